/*
 * Immutable pair of a drawer row's title and icon drawable; NavigationActivity builds one per
 * drawer position and reads them through the getters.
 */
package com.zalvenex.Others;

import android.graphics.drawable.Drawable;

public class NavDrawerItem {
    private String title;
    private Drawable nav_image;

    public NavDrawerItem(String title, Drawable nav_image) {
        this.title = title;
        this.nav_image = nav_image;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getNav_image() {
        return nav_image;
    }
}
