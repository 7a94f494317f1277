package com.zalvenex;

import android.app.Dialog;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The README's start command (not part of the test run): opens the launcher and prints what its first screen shows. */
public class StartApp extends ShopTest {
    @Test
    public void start() {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        rows(home.findViewById(android.R.id.content), R.id.recycle_view, 1);
        // Taken to be the city picker that the home screen opens. Its list must fill before its
        // text is printed.
        Dialog city = ShadowDialog.getLatestDialog();
        rows(city.getWindow().getDecorView(), R.id.rv_city, 1);
        System.out.println("== NavigationActivity\n" + texts(home.getWindow().getDecorView()));
        System.out.println("== City dialog\n" + texts(city.getWindow().getDecorView()));
    }
}
