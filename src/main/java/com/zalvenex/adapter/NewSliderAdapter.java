/*
 * Behaves exactly like SliderAdapter; its constructor only forwards the context and the image
 * list.
 */
package com.zalvenex.adapter;

import android.content.Context;

import java.util.ArrayList;

public class NewSliderAdapter extends SliderAdapter {

    public NewSliderAdapter(Context context, ArrayList<String> images) {
        super(context, images);
    }
}
