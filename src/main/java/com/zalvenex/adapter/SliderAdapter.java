/*
 * Feeds a pager one page per string in the list. Each page is an ImageView that Glide fills from
 * that string, and pages are created and removed as the pager asks.
 */
package com.zalvenex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class SliderAdapter extends PagerAdapter {

    Context context;
    ArrayList<String> images;

    public SliderAdapter(Context context, ArrayList<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // The list is stored by reference, so the count follows whatever that list holds when the
        // pager asks.
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity check is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        Glide.with(context).load(images.get(position)).into(imageView);
        // Glide loads asynchronously, so the view is added empty and filled once the image
        // arrives.
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
