/*
 * Shows the items of a final cart: name, unit price times quantity, grand total with a rupee sign,
 * and an image from a path plus file name. An overlay is shown on out-of-stock rows, and a
 * percent-off badge is shown or hidden from the discount and offer status strings.
 */
package com.zalvenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.FinalCartPogo;
import com.zalvenex.R;

import java.util.ArrayList;
import java.util.List;

public class FinalCartAdapter extends RecyclerView.Adapter<FinalCartAdapter.ViewHolder> {

    List<FinalCartPogo> finalCartPogos;
    Context context;
    public FinalCartAdapter(ArrayList<FinalCartPogo> finalCartPogos, Context context){
        this.finalCartPogos=finalCartPogos;
        this.context=context;
    }

    @Override
    public FinalCartAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.final_cart_list, parent, false);
        return new FinalCartAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FinalCartAdapter.ViewHolder Viewholder,int position){
        // Assigns the shared static preferences handle; nothing in this method reads it.
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);

        final FinalCartPogo dataAdapterOBJ =finalCartPogos.get(position);


        Viewholder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
        // Price and quantity are shown as given, for example "250 x 2"; the grand total on the
        // next line comes from the data and is not computed here.
        Viewholder.txt_product_price.setText(dataAdapterOBJ.getProduct_price()+" x "+dataAdapterOBJ.getProduct_qty());
        Viewholder.txt_product_grand_total.setText("₹ "+dataAdapterOBJ.getGrand_total());

        // A stock value of exactly "0" shows the overlay; any other value, "00" included, hides
        // it.
        if(dataAdapterOBJ.getStock().equals("0")){
            Viewholder.rl_main_blur.setVisibility(View.VISIBLE);
        }
        else {
            Viewholder.rl_main_blur.setVisibility(View.GONE);
        }

        // When discount status is "1", both inner branches show the badge, so the offer status
        // makes no difference.
        if(dataAdapterOBJ.getDiscount_status().equals("1")){
            if(dataAdapterOBJ.getOffer_status().equals("1")){
                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                Viewholder.btn_percent.setText(dataAdapterOBJ.getDiscnt_percent()+"% Off");
            }
            else {
                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                Viewholder.btn_percent.setText(dataAdapterOBJ.getDiscnt_percent()+"% Off");
            }

        }
        else if(dataAdapterOBJ.getDiscount_status().equals("0")){
            // When discount status is "0", the badge shows only if offer status is also "0". If
            // the discount status is neither "0" nor "1", the badge is left as it was.
            if(dataAdapterOBJ.getOffer_status().equals("0")){
                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                Viewholder.btn_percent.setText(dataAdapterOBJ.getDiscnt_percent()+"% Off");
            }
            else {
                Viewholder.btn_percent.setVisibility(View.GONE);
            }
        }


        // The image address is the product path followed by the image file name, joined with no
        // separator.
        Glide.with(context).load(dataAdapterOBJ.getProduct_path()+dataAdapterOBJ.getProduct_image()).into(Viewholder.img_product);
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount(){
        return finalCartPogos.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_product_qty;
        public TextView txt_product_name;
        public TextView txt_product_price, txt_product_grand_total;
        public ImageView img_product;
        public Button btn_percent;
        RelativeLayout rl_main_blur;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_product_name = itemView.findViewById(R.id.txt_product_name);
            txt_product_price= itemView.findViewById(R.id.txt_product_price);
            txt_product_grand_total= itemView.findViewById(R.id.txt_product_grand_total);
            img_product = itemView.findViewById(R.id.img_product);
            btn_percent = itemView.findViewById(R.id.btn_percent);
            rl_main_blur = itemView.findViewById(R.id.rl_main_blur);

        }
    }
}
