/*
 * Fills navigation drawer rows, each showing a title and an icon taken from a NavDrawerItem, using
 * one row layout for every item. The list is held by reference and can be shrunk through delete.
 */
package com.zalvenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvenex.Others.NavDrawerItem;
import com.zalvenex.R;

import java.util.Collections;
import java.util.List;

public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.MyViewHolder> {
    private Context context;
    /**
     * The initial empty list is immutable and the constructor replaces it straight away. A null
     * list passed in would make getItemCount throw.
     */
    List<NavDrawerItem> data = Collections.emptyList();
    private LayoutInflater inflater;
    private Object Context;

    public NavigationDrawerAdapter(Context context, List<NavDrawerItem> data) {
        this.context = context;
        // Builds the inflater once from the constructor's Context and reuses it for every row.
        inflater = LayoutInflater.from(context);
        this.data = data;
    }

    /**
     * position must be from 0 to size-1, and the list passed in must support remove.
     * notifyItemRemoved updates only that row instead of rebinding all of them.
     */
    public void delete(int position) {
        data.remove(position);
        notifyItemRemoved(position);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.nav_drawer_row, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int i) {
        NavDrawerItem current = data.get(i);
        viewHolder.title.setText(current.getTitle());
        viewHolder.iv_img.setImageDrawable(current.getNav_image());

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        public Object container;
        ImageView iv_img;

        public MyViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            iv_img = itemView.findViewById(R.id.iv_img);
        }
    }

}
