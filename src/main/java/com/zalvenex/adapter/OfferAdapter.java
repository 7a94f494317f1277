/*
 * Shows a list of offers, one row per OfferPogo, with title, description, end date and an image
 * that Glide loads from the offer path joined to the image name. Tapping a row stores its offer id
 * in the shared preferences under "Offer_id" and then opens OfferProductActivity; the Intent
 * carries no extras, so the id is passed only through the preferences. Rows whose expiry status is
 * "1" get a blur overlay and stop taking taps.
 */
package com.zalvenex.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvenex.OfferProductActivity;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.OfferPogo;
import com.zalvenex.R;

import java.util.ArrayList;
import java.util.List;

public class OfferAdapter extends RecyclerView.Adapter<OfferAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_title;
        public TextView txt_desc;
        public TextView txt_discount;
        public TextView txt_validity;
        public ImageView iv_offer;
        public LinearLayout ll_main;
        public RelativeLayout rl_main_blur;



        public ViewHolder(View view) {
            super(view);

            txt_title=view.findViewById(R.id.txt_title);
            txt_desc=view.findViewById(R.id.txt_desc);
            txt_discount=view.findViewById(R.id.txt_discount);
            txt_validity=view.findViewById(R.id.txt_validity);
            iv_offer=view.findViewById(R.id.iv_offer);
            ll_main=view.findViewById(R.id.ll_main);
            rl_main_blur=view.findViewById(R.id.rl_main_blur);
        }
    }
    /**
     * Kept by reference: the row count and each bound row come straight from this list.
     */
    List<OfferPogo> offerPogos;
    Context context;

    public OfferAdapter(ArrayList<OfferPogo> offerPogos, Context context) {
        this.offerPogos = offerPogos;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup Parent, int viewType) {

        View view = LayoutInflater.from(Parent.getContext())
                .inflate(R.layout.first_offers_list, Parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder Viewholder, int position) {
        // Re-fetches the app's private preferences into the static AppsContants.sharedpreferences
        // on every bind, so the click listener below has an instance to edit.
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);

        final OfferPogo dataAdapterOBJ = offerPogos.get(position);
        Viewholder. txt_title.setText(dataAdapterOBJ.getOffers_title());
        Viewholder.txt_desc.setText(dataAdapterOBJ.getOffers_desc());

        Viewholder.txt_validity.setText("Offer Expired Date: "+dataAdapterOBJ.getEnd_date());
        // The URL is plain concatenation with no separator added, e.g. a path ending in "offers/"
        // and the name "a.png" give "offers/a.png".
        Glide.with(context).load(dataAdapterOBJ.getOffer_path()+dataAdapterOBJ.getOffer_image()).into(Viewholder.iv_offer);


        Viewholder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("Offer_id", dataAdapterOBJ.getOffer_id());
                // commit() writes synchronously, so the id is stored before the next activity
                // starts.
                editor.commit();

                context.startActivity(new Intent(context, OfferProductActivity.class));
            }
        });
        // This block must run after setOnClickListener, because setting a listener makes the view
        // clickable again; in the other order, expired offers would stay tappable. Any status
        // other than "1" counts as active, and a null status throws here.
        if(dataAdapterOBJ.getExpiry_status().equals("1")){
            Viewholder.rl_main_blur.setVisibility(View.VISIBLE);
            Viewholder.ll_main.setClickable(false);
        } else {
            Viewholder.rl_main_blur.setVisibility(View.GONE);
            Viewholder.ll_main.setClickable(true);
        }

    }





    @Override
    public int getItemCount() {
        return offerPogos.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }
}
