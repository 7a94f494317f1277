/*
 * Shows notification texts, each with a view button whose action depends on the item's type
 * string. Order, shipment, offer and product notifications save the item's noti_type_id in shared
 * preferences, then start the matching screen. Promo opens RewardActivity and closes the current
 * activity. Every Intent is bare, so preferences are the only hand-off.
 */
package com.zalvenex.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvenex.OfferFirstActivity;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.NotiPogo;
import com.zalvenex.ProductDetailedActtivity;
import com.zalvenex.R;
import com.zalvenex.RewardActivity;
import com.zalvenex.ShowOrderActivity;

import java.util.ArrayList;
import java.util.List;

public class NotiAdapter extends RecyclerView.Adapter<NotiAdapter.ViewHolder> {

    public int selectedPosition = -1;
    Context context;
    List<NotiPogo> notiPogos;

    public NotiAdapter(ArrayList<NotiPogo> notiPogos, Context context) {
        this.notiPogos = notiPogos;
        this.context = context;
    }

    @Override
    public NotiAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.noti_list, viewGroup, false);
        return new NotiAdapter.ViewHolder(itemLayoutView);
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView noti_text;
        public Button btn_view;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            noti_text = itemLayoutView.findViewById(R.id.noti_text);
            btn_view = itemLayoutView.findViewById(R.id.btn_view);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        // Sets the static preferences handle that the click handler below edits. Because this runs
        // on every bind, it is set before any row can be tapped.
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        final NotiPogo dataAdapterOBJ = notiPogos.get(i);

        // The type checks below call equals on getType, so a null type would throw when the button
        // is tapped.
        Log.e("jgjdgjdgjdg", dataAdapterOBJ.getType());
        viewHolder.noti_text.setText(dataAdapterOBJ.getNoti_text());

        //this method calling for view button at notification adapter
        viewHolder.btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Matching is exact and case-sensitive. A type that equals none of the five
                // strings makes the button do nothing.
                if (dataAdapterOBJ.getType().equals("place order")) { //if order's given notification
                    Log.e("ihujh", "if"); //showing order details page
                    Log.e("ihujh", dataAdapterOBJ.getNoti_type_id());
                    // commit saves the id synchronously, so it is stored before ShowOrderActivity
                    // starts.
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("order_id", dataAdapterOBJ.getNoti_type_id());
                    editor.commit();
                    context.startActivity(new Intent(context, ShowOrderActivity.class));

                } else if (dataAdapterOBJ.getType().equals("shipment")) { //if order's shipped notification
                    // Shipment notifications use the same order_id key and the same screen as
                    // "place order".
                    Log.e("ihujh", "else"); //showing order details page
                    Log.e("ihujh", dataAdapterOBJ.getNoti_type_id());
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("order_id", dataAdapterOBJ.getNoti_type_id());
                    editor.commit();
                    context.startActivity(new Intent(context, ShowOrderActivity.class));

                } else if (dataAdapterOBJ.getType().equals("offer")) { //if notification of any type offer is send then it redirect to the offer page
                    // Offers store their id under "Offer_id" before OfferFirstActivity is started.
                    Log.e("ihujh", "elseif");
                    Log.e("ihujh", dataAdapterOBJ.getNoti_type_id());
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("Offer_id", dataAdapterOBJ.getNoti_type_id());
                    editor.commit();
                    context.startActivity(new Intent(context, OfferFirstActivity.class));

                } else if (dataAdapterOBJ.getType().equals("product")) {  //if notification of any product is send then it redirect to the respective product page
                    // Products store their id under "Product_id" before ProductDetailedActtivity
                    // is started.
                    Log.e("ihujh", "elseif");
                    Log.e("ihujh", dataAdapterOBJ.getNoti_type_id());
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("Product_id", dataAdapterOBJ.getNoti_type_id());
                    editor.commit();
                    context.startActivity(new Intent(context, ProductDetailedActtivity.class));

                } else if (dataAdapterOBJ.getType().equals("promo")) { //if any promo code notification is send then it opens the reward screen
                    // Promo stores nothing. It casts context to Activity to finish it, so this
                    // adapter must be created with an Activity as its Context or the cast throws.
                    Log.e("hjgjgfdfhjghjgjg", dataAdapterOBJ.getType());
                    context.startActivity(new Intent(context, RewardActivity.class));
                    ((Activity) context).finish();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return notiPogos.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }
}
