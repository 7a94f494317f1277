/*
 * Shows the products of an offer with name, weight, prices, image, stock state and cart and
 * wishlist state, and sends add-to-cart and add-to-wishlist requests from each row. State passes
 * through the static AppsContants.sharedpreferences: binding reads the user id, a row tap stores
 * the product id and its statuses before opening ProductDetailedActtivity, and a successful cart
 * add stores the returned entry id and raises a stored cart counter. The user id and bounce
 * animation are adapter fields refreshed on each bind and read by the callbacks of every row. A
 * guest without a user id is identified by a UUID that is created once and kept in preferences.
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import com.zalvenex.MyCartActivity;
import com.zalvenex.OfferProductActivity;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.OfferProductPogo;
import com.zalvenex.ProductDetailedActtivity;
import com.zalvenex.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

public class OfferProductAdapter extends RecyclerView.Adapter<OfferProductAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_product_name;
        public TextView txt_weight;
        public TextView txt_price;
        public TextView txt_discount_price;
        public TextView txt_offer_price;
        public ImageView iv_products;
        public ImageView iv_offer;
        public ImageView iv_add_fav;
        public ImageView iv_added_whish;
        public Button btn_add_cart;
        public Button btn_out_stock;
        public Button btn_view_cart;
        public Button btn_percent;
        public Button btn_already_add_cart;
        public LinearLayout ll_main;
        public RelativeLayout rl_main_blur;
        public ImageView iv_offer_discount;
        public ImageView iv_offer1;


        public ViewHolder(View view) {
            super(view);

            txt_product_name=view.findViewById(R.id.txt_product_name);
            txt_weight=view.findViewById(R.id.txt_weight);
            txt_price=view.findViewById(R.id.txt_price);
            txt_discount_price=view.findViewById(R.id.txt_discount_price);
            txt_offer_price=view.findViewById(R.id.txt_offer_price);
            iv_products=view.findViewById(R.id.iv_products);
            iv_offer=view.findViewById(R.id.iv_offer);
            iv_add_fav=view.findViewById(R.id.iv_add_fav);
            iv_added_whish=view.findViewById(R.id.iv_added_whish);
            btn_add_cart=view.findViewById(R.id.btn_add_cart);
            btn_out_stock= view.findViewById(R.id.btn_out_stock);
            btn_view_cart=view.findViewById(R.id.btn_view_cart);
            btn_percent=view.findViewById(R.id.btn_percent);
            btn_already_add_cart=view.findViewById(R.id.btn_already_add_cart);
            ll_main=view.findViewById(R.id.ll_main);
            rl_main_blur=view.findViewById(R.id.rl_main_blur);
            iv_offer_discount=view.findViewById(R.id.iv_offer_discount);
            iv_offer1=view.findViewById(R.id.iv_offer1);

        }
    }

    List<OfferProductPogo> offerProductPogos;
    Context context;
    /**
     * Cart total as last read from preferences, kept as text.
     */
    String strTotal="";
    /**
     * Working value for the incremented cart total, recomputed on each successful add.
     */
    int count=0;
    Animation animBounce;
    Animation animSliding;
    /**
     * Guest id read from preferences when a guest taps add-to-cart.
     */
    String StUniqRandomNumber="";
    /**
     * User id from "Userid"; an empty value means guest. It is one field for all rows, so both
     * requests send whatever the latest bind read.
     */
    String st_user_id="";
    public OfferProductAdapter(ArrayList<OfferProductPogo> offerProductPogos, Context context) {
        this.offerProductPogos = offerProductPogos;
        this.context = context;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup Parent, int viewType) {

        View view = LayoutInflater.from(Parent.getContext())
                .inflate(R.layout.offer_product_list, Parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder Viewholder, int position) {
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);

        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");

        final OfferProductPogo dataAdapterOBJ = offerProductPogos.get(position);
        // Reloaded on each bind into a single field; the wishlist callback plays whichever
        // instance is current when the response arrives.
        animBounce = AnimationUtils.loadAnimation(context, R.anim.bounce);
        Log.e("ghfudgfur",dataAdapterOBJ.getWhishlist_status());

        // Exactly one of the two icons shows: iv_added_whish for status "1", and iv_add_fav for
        // any other value.
        if(dataAdapterOBJ.getWhishlist_status().equals("1")){
            Viewholder.iv_added_whish.setVisibility(View.VISIBLE);
            Viewholder.iv_add_fav.setVisibility(View.GONE);
        } else {

            Viewholder.iv_added_whish.setVisibility(View.GONE);
            Viewholder.iv_add_fav.setVisibility(View.VISIBLE);

        }


        // Only "0" and "1" are handled; any other status leaves the button's previous background
        // and text untouched.
        if(dataAdapterOBJ.getAdd_cart_status().equals("0")){
            Viewholder.btn_add_cart.setBackground(context.getResources().getDrawable(R.drawable.primary_solid_rounded));
            Viewholder.btn_add_cart.setText("Add to cart");
        } else if(dataAdapterOBJ.getAdd_cart_status().equals("1")){
            Viewholder.btn_add_cart.setBackground(context.getResources().getDrawable(R.drawable.brown_rounded));
            Viewholder.btn_add_cart.setText("Added to cart");
        }


        // Stock "0" covers the row with the blur layer and disables the cart button and the
        // add-wishlist icon, so neither delivers clicks. Any other value re-enables both, which
        // undoes an earlier block when the holder is bound again.
        if(dataAdapterOBJ.getStock_status().equals("0")){
            Viewholder.rl_main_blur.setVisibility(View.VISIBLE);

            Viewholder.btn_add_cart.setClickable(false);
            Viewholder.btn_add_cart.setEnabled(false);
            Viewholder.iv_add_fav.setClickable(false);
            Viewholder.iv_add_fav.setEnabled(false);

        } else {
            Viewholder.rl_main_blur.setVisibility(View.GONE);
            Viewholder.ll_main.setVisibility(View.VISIBLE);

            Viewholder.btn_add_cart.setClickable(true);
            Viewholder.btn_add_cart.setEnabled(true);
            Viewholder.iv_add_fav.setClickable(true);
            Viewholder.iv_add_fav.setEnabled(true);

        }



        // Two flags pick one of four layouts. With an empty discount value, offer "0" strikes MRP
        // and shows the offer price, the percent badge and iv_offer1, while any other offer status
        // shows plain MRP only. With a discount value, offer "1" strikes both MRP and the discount
        // price and shows the offer price, badge and iv_offer_discount, while any other offer
        // status strikes MRP and shows the discount price unstruck plus the badge.
        if(dataAdapterOBJ.getProduct_dicnt_per().equals("")) {
            if(dataAdapterOBJ.getOffer_status().equals("0")) {
                Viewholder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
                Viewholder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());


                // Image URL is the products path concatenated with the image name, with no
                // separator added.
                Glide.with(context).load(dataAdapterOBJ.getProducts_path() + dataAdapterOBJ.getProduct_image()).into(Viewholder.iv_products);

                Viewholder.txt_price.setText("MRP-: " + dataAdapterOBJ.getProduct_price());
                // OR-ing the flag adds strike-through and keeps the view's other paint flags.
                // Nothing in this adapter clears it, so once set on a holder it stays.
                Viewholder.txt_price.setPaintFlags(Viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                Viewholder.txt_discount_price.setVisibility(View.GONE);
                Viewholder.txt_offer_price.setVisibility(View.VISIBLE);
                Viewholder.txt_offer_price.setText("Offer price-: " + dataAdapterOBJ.getOffer_price());
                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                // e.g. a percent of "10" is shown as "10 % Off".
                Viewholder.btn_percent.setText(dataAdapterOBJ.getDiscount_percent() + " % Off");
                Viewholder.iv_offer_discount.setVisibility(View.GONE);
                Viewholder.iv_offer1.setVisibility(View.VISIBLE);
            } else {
                Viewholder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
                Viewholder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());


                Glide.with(context).load(dataAdapterOBJ.getProducts_path() + dataAdapterOBJ.getProduct_image()).into(Viewholder.iv_products);

                // In this branch MRP is the only price shown, and it is left unstruck.
                Viewholder.txt_price.setText("MRP-: " + dataAdapterOBJ.getProduct_price());

                Viewholder.txt_offer_price.setVisibility(View.GONE);
                Viewholder.btn_percent.setVisibility(View.GONE);
                Viewholder.iv_offer_discount.setVisibility(View.GONE);
                Viewholder.iv_offer1.setVisibility(View.GONE);
            }
        } else {

            if(dataAdapterOBJ.getOffer_status().equals("1")) {
                Viewholder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
                Viewholder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());


                Glide.with(context).load(dataAdapterOBJ.getProducts_path() + dataAdapterOBJ.getProduct_image()).into(Viewholder.iv_products);

                Viewholder.txt_price.setText("MRP-: " + dataAdapterOBJ.getProduct_price());
                Viewholder.txt_price.setPaintFlags(Viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                // The same value whose emptiness chose this branch is shown here as the discount
                // price.
                Viewholder.txt_discount_price.setText("Discount price-: " + dataAdapterOBJ.getProduct_dicnt_per());
                Viewholder.txt_discount_price.setPaintFlags(Viewholder.txt_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                Viewholder.txt_offer_price.setVisibility(View.VISIBLE);
                Viewholder.txt_offer_price.setText("Offer price-: " + dataAdapterOBJ.getOffer_price());
                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                Viewholder.btn_percent.setText(dataAdapterOBJ.getDiscount_percent() + " % Off");
                Viewholder.iv_offer_discount.setVisibility(View.VISIBLE);
                Viewholder.iv_offer1.setVisibility(View.GONE);
            } else {
                Viewholder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
                Viewholder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());


                Glide.with(context).load(dataAdapterOBJ.getProducts_path() + dataAdapterOBJ.getProduct_image()).into(Viewholder.iv_products);

                Viewholder.txt_price.setText("MRP-: " + dataAdapterOBJ.getProduct_price());
                Viewholder.txt_price.setPaintFlags(Viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                Viewholder.txt_discount_price.setText("Discount price-: " + dataAdapterOBJ.getProduct_dicnt_per());

                Viewholder.txt_offer_price.setVisibility(View.GONE);
                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                Viewholder.btn_percent.setText(dataAdapterOBJ.getDiscount_percent() + " % Off");
                Viewholder.iv_offer_discount.setVisibility(View.GONE);
                Viewholder.iv_offer1.setVisibility(View.GONE);
            }
        }


        // Stores the product id and its stock and cart statuses, then opens the detail screen;
        // commit finishes the writes before startActivity runs.
        Viewholder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("Product_id", dataAdapterOBJ.getProduct_id());
                editor.putString("ApiStockSTatus", dataAdapterOBJ.getStock_status());
                editor.putString("AddCARTSTatus", dataAdapterOBJ.getAdd_cart_status());

                editor.commit();
                context.startActivity(new Intent(context, ProductDetailedActtivity.class));
            }
        });
        Viewholder.btn_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty user id means guest: the stored UUID is reused, or a new one is created
                // and stored, so every add from this guest shares one id. Only the first guest add
                // skips the "Product_id" write that the other branches make.
                if (st_user_id.equals("")) {
                    StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");

                    if (StUniqRandomNumber.equals("")) {
                        // Stored with commit before the request, so the next tap finds it and
                        // reuses it.
                        String numberAsString = UUID.randomUUID().toString();

                        SharedPreferences.Editor editor1 = AppsContants.sharedpreferences.edit();
                        editor1.putString("UniqRandomNumber", numberAsString);
                        editor1.commit();
                        Log.e("okahdfidjfui", numberAsString);

                        add_to_cart(dataAdapterOBJ.getProduct_id(), Viewholder, numberAsString);
                    } else {
                        SharedPreferences.Editor editor1 = AppsContants.sharedpreferences.edit();
                        editor1.putString("Product_id", dataAdapterOBJ.getProduct_id());
                        editor1.commit();
                        add_to_cart(dataAdapterOBJ.getProduct_id(), Viewholder, StUniqRandomNumber);
                    }
                } else {
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("Product_id", dataAdapterOBJ.getProduct_id());
                    editor.commit();
                    // A logged-in user sends an empty uniq_id along with the user id.
                    add_to_cart(dataAdapterOBJ.getProduct_id(), Viewholder, "");
                }


            }
        });
        Viewholder.iv_add_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Not reached for out-of-stock rows, because the icon was disabled during bind.
                add_whishlist(dataAdapterOBJ.getProduct_id(), Viewholder);
            }
        });
    }





    @Override
    public int getItemCount() {
        return offerProductPogos.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Posts the product id, the current st_user_id and unique_id to the add_to_cart endpoint. The
     * response arrives later on a callback that updates the given holder.
     */
    public void add_to_cart(String offer_product_id, final ViewHolder viewHolder, String unique_id){
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        // Read here only for logging. The total is read again when the response arrives, since
        // other adds may have changed it in the meantime.
        strTotal = AppsContants.sharedpreferences.getString("AddToCartTotal", "");
        Log.e("hkjhghg",strTotal);



        AndroidNetworking.post(API.BASEURL + API.add_to_cart)
                .addBodyParameter("product_id", offer_product_id)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", unique_id)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject object) {
                        Log.e("hkjhghg",object.toString());
                        try {
                            // Only a "result" of "successfully" counts. A missing key or any other
                            // value changes nothing, and a JSON error falls into the catch.
                            if(object.has("result")){
                                if(object.getString("result").equals("successfully")){
                                    // Id of the new cart entry, stored as "add_to_Product_id";
                                    // each success overwrites the last one.
                                    String addproduct_uniq_id=object.getString("id");
                                    viewHolder.btn_view_cart.setVisibility(View.VISIBLE);
                                    // The view-cart button appears only after a successful add,
                                    // and its listener is attached at that point.
                                    viewHolder.btn_view_cart.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            context.startActivity(new Intent(context,MyCartActivity.class));
                                        }
                                    });
                                    SharedPreferences.Editor editor1 = AppsContants.sharedpreferences.edit();
                                    editor1.putString("add_to_Product_id", addproduct_uniq_id);
                                    editor1.commit();

                                    viewHolder.btn_add_cart.setBackground(context.getResources().getDrawable(R.drawable.brown_rounded));
                                    viewHolder.btn_add_cart.setText("Added to cart");


                                    // The total is stored as text, and empty counts as 0: ""
                                    // becomes "1" and "4" becomes "5". Non-numeric text makes
                                    // parseInt throw into the catch, after the button has already
                                    // changed.
                                    strTotal = AppsContants.sharedpreferences.getString("AddToCartTotal", "");
                                    if (strTotal.equals("")) {
                                        count = 0;
                                    } else {
                                        count = Integer.parseInt(strTotal);

                                    }
                                    count++;
                                    Log.e("fgshbdgh", String.valueOf(count));
                                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                    editor.putString("AddToCartTotal", "" + count);
                                    editor.commit();

                                    // The screen is asked to refresh its cart count only when it
                                    // is an OfferProductActivity; any other Context just keeps the
                                    // stored total.
                                    if(context instanceof OfferProductActivity){
                                        OfferProductActivity offerProductActivity= (OfferProductActivity) context;
                                        offerProductActivity.GetAddToCartCount();
                                    }
                                    // Marking the model keeps the "Added to cart" look when this
                                    // row is bound again. The position is read now because the
                                    // holder may have moved while the request ran.
                                    offerProductPogos.get(viewHolder.getAdapterPosition()).setAdd_cart_status("1");

                                }
                            }

                        } catch (Exception e) {
                            Log.e("palklala", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // A network or HTTP failure is only logged, and the button keeps its old
                        // state.
                        Log.e("palklala", String.valueOf(error));

                    }
                });
    }
    /**
     * Posts the user id and product id. The icons swap only on the exact message "Added To
     * wishlist"; any other message is shown as a toast, and a failed request shows a generic
     * toast.
     */
    public void add_whishlist(String pro_id, final ViewHolder viewholder){


        AndroidNetworking.post(API.BASEURL + API.add_wishlist)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("pid", pro_id)

                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject object) {
                        try {

                            if (object.getString("message").equals("Added To wishlist")) {

                                viewholder.iv_add_fav.setVisibility(View.GONE);
                                viewholder.iv_added_whish.setVisibility(View.VISIBLE);
                                // Plays the shared bounce animation that was loaded in
                                // onBindViewHolder.
                                viewholder.iv_added_whish.startAnimation(animBounce);
                            } else {
                                Toast.makeText(context, "" + object.getString("message"), Toast.LENGTH_SHORT).show();

                            }

                        } catch (Exception e) {
                            // Reached when the response has no "message" key, among other JSON
                            // errors.
                            Log.e("sadcvbnughj", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
