/*
 * Binds a list of wishlist items to RecyclerView rows, each showing name, unit, image, a price
 * layout chosen from the item's discount and offer fields, and its stock and cart state. Tapping
 * the image opens the product detail screen, the move button posts an add-to-cart request, and the
 * remove button and delete icon post a removal request. The image, move and remove handlers first
 * store the product id under "Product_id" in the preferences that onBindViewHolder loads into
 * AppsContants.sharedpreferences. A successful add bumps the stored "AddToCartTotal" and asks a
 * hosting WhishlistActivity to refresh, while a successful removal drops the item from the backing
 * list and redraws every row.
 */
package com.zalvenex.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.WhishlistPogo;
import com.zalvenex.ProductDetailedActtivity;
import com.zalvenex.R;
import com.zalvenex.WhishlistActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Each row's listeners capture that row's item and bind position, so they stay correct only until
 * the next rebind replaces them.
 */
public class WhishlistAdapter extends RecyclerView.Adapter<WhishlistAdapter.ViewHolder> {

    /**
     * Holds the caller's list itself rather than a copy, so removals done in remove_whishlist also
     * change the list the caller passed in.
     */
    List<WhishlistPogo> whishlistPogos;
    Context context;
    /**
     * Scratch cart total, recomputed from strTotal and incremented by one on each successful
     * add-to-cart response.
     */
    int count=0;
    /**
     * Cart total read from preferences when add_to_cart starts; the response handler increments
     * this snapshot rather than re-reading preferences.
     */
    String strTotal="";
    /**
     * Set from the "Userid" preference on every bind and sent as user_id by add_to_cart, so it
     * stays empty until at least one row has been bound.
     */
    String st_user_id="";

    public WhishlistAdapter(ArrayList<WhishlistPogo> whishlistPogos, Context context) {
        this.whishlistPogos = whishlistPogos;
        this.context = context;
    }

    @Override
    public WhishlistAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.whishlis_list, parent, false);

        return new WhishlistAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder Viewholder, int position) {
        // Reassigns the shared static preferences field on every bind; the click handlers below
        // call AppsContants.sharedpreferences.edit() and depend on this assignment having run.
        AppsContants.sharedpreferences=context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id=AppsContants.sharedpreferences.getString("Userid","");
        final WhishlistPogo dataAdapterOBJ = whishlistPogos.get(position);
        Viewholder.txt_name.setText(dataAdapterOBJ.getProduct_name());
        Viewholder.txt_unit.setText(dataAdapterOBJ.getProduct_unit());

        // The image URL is built by appending the image name directly to the item's path, so the
        // path must already end with any needed separator.
        Glide.with(context).load(dataAdapterOBJ.getProduct_path()+dataAdapterOBJ.getProduct_image()).into(Viewholder.iv_product);
        Viewholder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal uses the user id stored on the item, not st_user_id, and passes the
                // position captured at bind time.
                remove_whishlist(dataAdapterOBJ.getUser_id(),dataAdapterOBJ.getProduct_id(),whishlistPogos,position);
            }
        });
        // An availability status of "1" shows the unavailable button and hides the cart area; any
        // other value does the reverse.
        if(dataAdapterOBJ.getAvailavble_status().equals("1")){
            Viewholder.btn_unavailable.setVisibility(View.VISIBLE);
            Viewholder.rl_cart.setVisibility(View.GONE);
        }else{
            Viewholder.btn_unavailable.setVisibility(View.GONE);
            Viewholder.rl_cart.setVisibility(View.VISIBLE);
        }
        // An empty discount field selects the first pair of layouts: offer status "0" strikes
        // through the MRP and shows the percentage badge, offer price and offer icon, while any
        // other status shows only the plain MRP with all extras hidden.
        if (dataAdapterOBJ.getDiscount_perc().equals("")) {
            if(dataAdapterOBJ.getOfferStatus().equals("0"))
            {
                Viewholder.txt_price.setText("MRP-:\u20B9 "+dataAdapterOBJ.getProduct_price());
                Viewholder.txt_price.setPaintFlags(Viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                Viewholder.btn_percent.setText(dataAdapterOBJ.getDiscountPercentage()+"% Off");
                Viewholder.txt_offer_price.setVisibility(View.VISIBLE);
                Viewholder.txt_offer_price.setText("Offer price-:\u20B9 "+dataAdapterOBJ.getOfferPrice());
                Viewholder.iv_offer1.setVisibility(View.VISIBLE);

                Viewholder.iv_discount_offer1.setVisibility(View.GONE);
                Viewholder.txt_discount_price.setVisibility(View.GONE);
            }else{
                Viewholder.txt_price.setText("MRP-:\u20B9 "+dataAdapterOBJ.getProduct_price());

                Viewholder.btn_percent.setVisibility(View.GONE);
                Viewholder.txt_offer_price.setVisibility(View.GONE);
                Viewholder.iv_offer1.setVisibility(View.GONE);

                Viewholder.iv_discount_offer1.setVisibility(View.GONE);
                Viewholder.txt_discount_price.setVisibility(View.GONE);

            }

        } else {
            // A non-empty discount field shows the struck-through MRP with the discount field's
            // text as the discount price; offer status "1" also strikes through that discount
            // price and adds the offer price and discount-offer icon.
            if(dataAdapterOBJ.getOfferStatus().equals("1"))
            {
                Viewholder.txt_price.setText("MRP-:\u20B9 " + dataAdapterOBJ.getProduct_price());
                Viewholder.txt_price.setPaintFlags(Viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                Viewholder.txt_discount_price.setText("Discount price-: \u20B9 " + dataAdapterOBJ.getDiscount_perc());
                Viewholder.txt_discount_price.setPaintFlags(Viewholder.txt_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                Viewholder.btn_percent.setText(dataAdapterOBJ.getDiscountPercentage() + "% Off");
                Viewholder.txt_offer_price.setVisibility(View.VISIBLE);
                Viewholder.txt_offer_price.setText("Offer price-:\u20B9 " + dataAdapterOBJ.getOfferPrice());
                Viewholder.iv_discount_offer1.setVisibility(View.VISIBLE);

                Viewholder.iv_offer1.setVisibility(View.GONE);
            }else{
                // Here the discount price stays unstruck and the offer price and both offer icons
                // are hidden, leaving MRP, discount price and percentage badge.
                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                Viewholder.btn_percent.setText(dataAdapterOBJ.getDiscountPercentage() + "% Off");
                Viewholder.txt_price.setText("MRP-:\u20B9 " + dataAdapterOBJ.getProduct_price());
                Viewholder.txt_price.setPaintFlags(Viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                Viewholder.txt_discount_price.setText("Discount price-: \u20B9 " + dataAdapterOBJ.getDiscount_perc());
                Viewholder.txt_offer_price.setVisibility(View.GONE);
                Viewholder.iv_discount_offer1.setVisibility(View.GONE);

                Viewholder.iv_offer1.setVisibility(View.GONE);
            }
        }
        Viewholder.iv_product.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so "Product_id" is already stored when the detail
                // activity starts and reads it.
                SharedPreferences.Editor mEditor =AppsContants.sharedpreferences.edit();
                mEditor.putString("Product_id",dataAdapterOBJ.getProduct_id());
                mEditor.commit();
                context.startActivity(new Intent(context, ProductDetailedActtivity.class));
            }
        });
        Viewholder.btn_movetocart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor mEditor =AppsContants.sharedpreferences.edit();
                mEditor.putString("Product_id",dataAdapterOBJ.getProduct_id());
                mEditor.commit();
                // The holder is passed along so the success handler can swap this row's move and
                // remove buttons without a rebind.
                add_to_cart(dataAdapterOBJ.getProduct_id(),Viewholder);
            }
        });
        Viewholder.btn_remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor mEditor =AppsContants.sharedpreferences.edit();
                mEditor.putString("Product_id",dataAdapterOBJ.getProduct_id());
                mEditor.commit();
                // Despite the button label, this calls the same wishlist removal as the delete
                // icon, not a cart removal.
                remove_whishlist(dataAdapterOBJ.getUser_id(),dataAdapterOBJ.getProduct_id(),whishlistPogos,position);
            }
        });

        // Cart status "1" shows the remove button in place of move-to-cart; add_to_cart makes the
        // same swap after a successful request.
        if (dataAdapterOBJ.getCart_status().equals("1")) {
            Viewholder.btn_movetocart.setVisibility(View.GONE);
            Viewholder.btn_remove.setVisibility(View.VISIBLE);
        } else {
            Viewholder.btn_movetocart.setVisibility(View.VISIBLE);
            Viewholder.btn_remove.setVisibility(View.GONE);
        }

        // Integer.parseInt needs the stock string to be a decimal integer; a value such as "" or
        // "5.0" throws NumberFormatException out of the bind.
        int stock=Integer.parseInt(dataAdapterOBJ.getStock());
        Log.e("uisvjbsfv",""+stock);
        if(stock < 1){
            Viewholder.rl_main_blur.setVisibility(View.VISIBLE);
            // This must follow setOnClickListener above, which makes the view clickable again;
            // with stock 0 the button ends up unclickable while the overlay is shown.
            Viewholder.btn_movetocart.setClickable(false);
            Viewholder.btn_remove.setEnabled(false);
        }else{
            Viewholder.rl_main_blur.setVisibility(View.GONE);
            Viewholder.ll_main.setVisibility(View.VISIBLE);
            Viewholder.btn_movetocart.setClickable(true);
            Viewholder.btn_remove.setEnabled(true);
        }
    }

    @Override
    public int getItemCount() {
        return whishlistPogos.size();
    }


    /**
     * Looks up every row view once per inflated layout so onBindViewHolder can set text and
     * visibility without repeated findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_unit, txt_price, txt_discount_price,txt_offer_price;
        public ImageView iv_product,iv_delete,iv_offer1,iv_discount_offer1;
        public LinearLayout ll_main;
        public RelativeLayout rl_main_blur,rl_cart;
        public Button btn_movetocart, btn_remove, btn_stock,btn_percent,btn_unavailable;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_name = itemView.findViewById(R.id.txt_name);
            txt_unit = itemView.findViewById(R.id.txt_unit);
            txt_price = itemView.findViewById(R.id.txt_price);
            txt_discount_price = itemView.findViewById(R.id.txt_discount_price);

            iv_product = itemView.findViewById(R.id.iv_product);
            iv_delete = itemView.findViewById(R.id.iv_delete);
            ll_main = itemView.findViewById(R.id.ll_main);

            btn_movetocart=itemView.findViewById(R.id.btn_movetocart);
            btn_remove=itemView.findViewById(R.id.btn_remove);
            btn_stock=itemView.findViewById(R.id.btn_stock);
            txt_offer_price = itemView.findViewById(R.id.txt_offer_price);

            iv_offer1 = itemView.findViewById(R.id.iv_offer1);
            iv_discount_offer1 = itemView.findViewById(R.id.iv_discount_offer1);
            btn_percent = itemView.findViewById(R.id.btn_percent);
            rl_main_blur=itemView.findViewById(R.id.rl_main_blur);
            btn_unavailable=itemView.findViewById(R.id.btn_unavailable);
            rl_cart=itemView.findViewById(R.id.rl_cart);


        }
    }

    /**
     * Reads the stored cart total before sending, then posts product_id and st_user_id; the row
     * and counter change only when the response's result equals "successfully".
     */
    public void add_to_cart(String id,final ViewHolder holder) {
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        strTotal = AppsContants.sharedpreferences.getString("AddToCartTotal", "");
        Log.e("hkjhghg", strTotal);
        AndroidNetworking.post(API.BASEURL + API.add_to_cart)
                .addBodyParameter("product_id", id)
                .addBodyParameter("user_id", st_user_id)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("fuyfyufuy", response.toString());
                        try {
                            if (response.has("result")) {
                                if (response.getString("result").equals("successfully")) {
                                    // The value is discarded, but getString throws JSONException
                                    // when "id" is missing, which sends control to the catch block
                                    // before the buttons or counter change.
                                    response.getString("id");
                                    holder.btn_movetocart.setVisibility(View.GONE);
                                    holder.btn_remove.setVisibility(View.VISIBLE);
                                    // An empty stored total counts as zero, so the first
                                    // successful add stores "1"; a stored "3" becomes 4 and is
                                    // written back as "4".
                                    if (strTotal.equals("")) {
                                        count = 0;
                                    } else {
                                        count = Integer.parseInt(strTotal);
                                    }
                                    count = count + 1;
                                    Log.e("huhu", count + "");
                                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor mEditor = AppsContants.sharedpreferences.edit();
                                    mEditor.putString("AddToCartTotal", count + "");
                                    mEditor.commit();
                                    // Only a WhishlistActivity context is asked to refresh its
                                    // cart count; any other host gets no refresh beyond the stored
                                    // value.
                                    if (context instanceof WhishlistActivity) {
                                        ((WhishlistActivity) context).GetAddToCartCount();
                                    }
                                }
                            }
                        } catch (Exception e) {
                            // A JSONException or a NumberFormatException from a non-numeric stored
                            // total both end here with the same toast.
                            Log.e("palklala", e.getMessage());
                            Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("palklala", String.valueOf(error));
                        Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }
    /**
     * Posts the user id and product id as user_id and pid to the add_wishlist endpoint and treats
     * only the exact message "Removed From wishlist" as success.
     */
    public void remove_whishlist(String user_id, String product_id,List<WhishlistPogo> whishlistPogos1,int position)
    {
        AndroidNetworking.post(API.BASEURL + API.add_wishlist)
                .addBodyParameter("user_id", user_id)
                .addBodyParameter("pid", product_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Any other message text is shown to the user as is, and the list is
                            // left unchanged.
                            if (response.getString("message").equals("Removed From wishlist")) {
                                // Removes by the position captured at bind; notifyDataSetChanged
                                // then rebinds every row so the remaining listeners capture
                                // updated positions.
                                whishlistPogos1.remove(position);
                                notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                            }


                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public int getItemViewType(int position)
    {
        // Giving each position its own view type means RecyclerView only reuses a holder for the
        // same position, so one row's visibility and strike-through changes are not carried into
        // another row.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        // Uses the position as the item id, so an id follows the slot rather than the product and
        // changes after a removal shifts items.
        return position;
    }

}
