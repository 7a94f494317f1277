/*
 * Lists order lines, showing each OrderPogo's product name, order date, price and quantity exactly
 * as received, plus an image that Glide loads from the path joined to the image name. Tapping the
 * image, not the row, stores the product id under "Product_id" in the shared preferences and opens
 * ProductDetailedActtivity with no Intent extras.
 */
package com.zalvenex.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.OrderPogo;
import com.zalvenex.ProductDetailedActtivity;
import com.zalvenex.R;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_name;
        public TextView txt_date;
        public TextView txt_price;
        public TextView txt_qty;
        public ImageView im_product;
        public RelativeLayout rl_main;




        public ViewHolder(View view) {
            super(view);

            txt_name=view.findViewById(R.id.txt_name);
            txt_date=view.findViewById(R.id.txt_date);
            txt_price=view.findViewById(R.id.txt_price);
            txt_qty=view.findViewById(R.id.txt_qty);
            im_product=view.findViewById(R.id.im_product);
            rl_main=view.findViewById(R.id.rl_main);
        }
    }
    /**
     * Kept by reference: the row count and bound data come straight from this list.
     */
    List<OrderPogo> orderPogos;
    Context context;

    public OrderAdapter(ArrayList<OrderPogo> orderPogos, Context context) {
        this.orderPogos = orderPogos;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup Parent, int viewType) {

        View view = LayoutInflater.from(Parent.getContext())
                .inflate(R.layout.order_list, Parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder Viewholder, int position) {
        // Refreshes the static preferences instance on every bind, so the image listener has one
        // to edit.
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);


        final OrderPogo dataAdapterOBJ = orderPogos.get(position);
        Viewholder.txt_name.setText(dataAdapterOBJ.getProduct_name());
        Viewholder.txt_date.setText(dataAdapterOBJ.getOrder_date());
        Viewholder.txt_price.setText(dataAdapterOBJ.getPrice());
        Viewholder.txt_qty.setText(dataAdapterOBJ.getQty());
        // Plain concatenation with no separator, e.g. "img/" plus "p.jpg" gives "img/p.jpg".
        Glide.with(context).load(dataAdapterOBJ.getPath()+dataAdapterOBJ.getImage()).into(Viewholder.im_product);

        Viewholder.im_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("Product_id", dataAdapterOBJ.getProduct_id());

                // commit() writes synchronously, so the id is saved before the detail screen
                // starts.
                editor.commit();

                context. startActivity(new Intent(context, ProductDetailedActtivity.class));
            }
        });

    }





    @Override
    public int getItemCount() {
        return orderPogos.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they shift if orders are inserted or removed.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // One view type per position, so a holder is only reused for the same row.
        return position;
    }
}
