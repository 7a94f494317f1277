/*
 * Shows product records as cards in a RecyclerView and turns taps on each card into cart and
 * wishlist requests, sent as form POSTs through AndroidNetworking. onBindViewHolder picks the
 * price lines to show and the unit price to charge from the record's discount price and offer
 * status. It then wires click handlers that call add_to_cart, update_cart and remove_cart, and
 * finally calls ShowWeight to fetch the product's size variants. Picking a variant in the weight
 * dialog runs ShowWeightFinal and then showNotifyDataPosition, which redraws the same card from
 * the variant's data and replaces its handlers. Most adapter fields are scratch state shared by
 * every row, while shared preferences hold the user id, a generated guest id and the running cart
 * count under AddToCartTotal.
 */
package com.zalvenex.adapter;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.zalvenex.LoginActivity;
import com.zalvenex.MyCartActivity;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.ProductsPogo;
import com.zalvenex.Pogo.WeightsPogo;
import com.zalvenex.ProductDetailedActtivity;
import com.zalvenex.R;
import com.zalvenex.SearchActivity;
import com.zalvenex.ShowAllCatProducts;
import com.zalvenex.ShowAllProductActivity;
import com.zalvenex.ShowProductsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds two lists. productsPogos is what the RecyclerView displays; filter clears and refills it.
 * arraylist is the snapshot filter searches. Almost every other field is shared by all rows rather
 * than kept per row: each bind, click handler and response callback overwrites them, so at any
 * moment they describe whichever row was touched last.
 */
public class ShowProductAdapter extends RecyclerView.Adapter<ShowProductAdapter.ViewHolder>{
    List<ProductsPogo> productsPogos;
    Context context;
    CardView card;
    /**
     * String scratch fields. showNotifyDataPosition declares locals with the same names as several
     * of these (strDisPerc, strProductprice, offer_status, offer_price, strProductUnit), so its
     * writes go to those locals and leave these fields alone.
     */
    String strTotal="",strDisPerc="",offer_status = "",strProductprice = "", strProductUnit = "", offer_price = "";
    /**
     * The weight dialog and its views (rv_weight, ll_main, card) are reassigned every time a row's
     * weight area is tapped. ShowWeightFinal and its callbacks read them, so they always refer to
     * the most recently opened dialog.
     */
    Dialog dialog;
    RecyclerView rv_weight;
    WeightsAdapter weightsAdapter;
    LinearLayout ll_main;
    /**
     * Replaced with a new empty list at the start of every ShowWeight response. Its size is logged
     * when the weight dialog opens.
     */
    ArrayList<String> Arr_weight = new ArrayList<>();
    ArrayList<String> Arr_price = new ArrayList<>();
    ArrayList<String> Arr_Id = new ArrayList<>();
    /**
     * These are static, so they are shared by every adapter instance. In this class only
     * txtproname is assigned, from the weight dialog layout.
     */
    public static TextView txtproname,txtmrp1,txtweight1,txtdis1,txtoffer1,txtmrp2,txtweight2,txtdis2,txtoffer2,txtmrp3,txtweight3,txtdis3,txtoffer3,txtlast;
    LinearLayout ll1,ll2,ll3,lllast;
    View view1,view2,view3;
    /**
     * count is the cart total rebuilt in add_to_cart. stock is the last stock value parsed by a
     * bind or a click. cart_count is the decremented total computed in remove_cart.
     */
    int count = 0, stock = 0, cart_count = 0;
    /**
     * st_user_id is the logged-in id, or empty for a guest. StUniqRandomNumber is the guest id, a
     * random UUID stored in preferences. Both are read on every bind and read again inside most
     * click handlers.
     */
    String st_update_price = "", st_user_id = "",st_add_to_cart_id = "", StUniqRandomNumber = "";
    /**
     * animBounce is loaded again on every bind and is played when a wishlist add succeeds.
     */
    Animation animSliding,animBounce;
    /**
     * Static, so it is shared across instances. showNotifyDataPosition sets it, and
     * ShowWeightFinal copies it into the name of every WeightsPogo it builds.
     */
    public static String strProductName = "";
    String product_img = "",offer_id = "",Available_status = "",wishlist_status = "";
    ArrayList<WeightsPogo> weightsPogos = new ArrayList<>();
    String strProdQ = "";
    String st_txt_price = "";
    String new_str = "";
    /**
     * Holds the id of the variant last drawn by showNotifyDataPosition. ShowWeightFinal marks the
     * variant with this id as selected and stamps every other variant with "n".
     */
    String strselectedids = "";
    boolean isselected = false;
    /**
     * The full item set that filter searches. It is filled only in the constructor.
     */
    private ArrayList<ProductsPogo> arraylist;
    /**
     * Keeps the caller's list itself as the displayed list, so filter's clear and add calls change
     * the caller's list object too. The current items are copied into arraylist as the search
     * source, so items added to the caller's list later are never searched.
     */
    public ShowProductAdapter(ArrayList<ProductsPogo> pogos, Context applicationContext) {
        this.productsPogos = pogos;
        this.context = applicationContext;
        this.arraylist = new ArrayList<ProductsPogo>();
        this.arraylist.addAll(productsPogos);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but does not attach (false); RecyclerView
        // adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.products_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Reads the preferences again on every bind so a login, a logout or a newly made guest id
        // takes effect. It also reassigns the static AppsContants.sharedpreferences, which the
        // click handlers below use.
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        st_add_to_cart_id = AppsContants.sharedpreferences.getString("add_to_Product_id", "");
        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");

        final ProductsPogo dataAdapterOBJ = productsPogos.get(position);

        // Loads the animation into a field on each bind. add_whishlist later plays whatever
        // instance was loaded last.
        animBounce = AnimationUtils.loadAnimation(context,
                R.anim.bounce);
        // Whatever cart_qty string the record holds is shown as is. The stepper handlers later run
        // Integer.parseInt on this text, so it must be a plain integer such as "0" or "2".
        holder.txt_qty.setText(dataAdapterOBJ.getCart_qty());

        // A non-empty offer_id shows the offer badge. The price branches below can set this badge
        // again: for example, an empty discount price with offer_status "0" always shows it.
        if (!dataAdapterOBJ.getOffer_id().equals("")){
            holder.iv_offer1.setVisibility(View.VISIBLE);
        }else {
            holder.iv_offer1.setVisibility(View.GONE);
        }

        // Availability is checked before cart state. Status "1" hides add-to-cart and shows the
        // unavailable button. Otherwise add_cart_status "0" shows the add button and "1" shows the
        // quantity stepper. Any other value leaves ll_qty and btn_add_cart as the recycled view
        // had them.
        if (dataAdapterOBJ.getAvailable_status().equals("1")){
            holder.btn_add_cart.setVisibility(View.GONE);
            holder.btn_unavailable.setVisibility(View.VISIBLE);
        }else {
            holder.btn_unavailable.setVisibility(View.GONE);
            if(dataAdapterOBJ.getAdd_cart_status().equals("0")){
                holder.ll_qty.setVisibility(View.GONE);
                holder.btn_add_cart.setVisibility(View.VISIBLE);
                holder.btn_add_cart.setBackground(context.getResources().getDrawable(R.drawable.primary_solid_rounded));
                holder.btn_add_cart.setText("Add to cart");
            }else if (dataAdapterOBJ.getAdd_cart_status().equals("1")){
                holder.ll_qty.setVisibility(View.VISIBLE);
                holder.btn_add_cart.setVisibility(View.GONE);
            }
        }

        if(dataAdapterOBJ.getWhishlist_status().equals("1")){
            holder.iv_added_whish.setVisibility(View.VISIBLE);
            holder.iv_add_fav.setVisibility(View.GONE);
        }else{
            holder.iv_added_whish.setVisibility(View.GONE);
            holder.iv_add_fav.setVisibility(View.VISIBLE);
        }

        // stock_status must be an integer string; anything else throws NumberFormatException out
        // of onBindViewHolder. Below 1 the blur overlay covers the card, and the cart and wishlist
        // buttons are made unclickable and disabled.
        stock = Integer.parseInt(dataAdapterOBJ.getStock_status());

        if (stock<1){
            holder.rl_main_blur.setVisibility(View.VISIBLE);
            holder.btn_add_cart.setClickable(false);
            holder.btn_add_cart.setEnabled(false);
            holder.iv_add_fav.setClickable(false);
            holder.iv_add_fav.setEnabled(false);
        }else {
            holder.rl_main_blur.setVisibility(View.GONE);
            holder.ll_main.setVisibility(View.VISIBLE);
            holder.btn_add_cart.setClickable(true);
            holder.btn_add_cart.setEnabled(true);
            holder.iv_add_fav.setClickable(true);
            holder.iv_add_fav.setEnabled(true);
        }

        // Resets state that a recycled holder may carry from an earlier item: discount line
        // visibility, price texts and both strike-through flags. A flag is cleared by ANDing with
        // its inverse, and the branches below set it again by ORing it in.
        holder.ll_discount_price.setVisibility(View.VISIBLE);
        holder.txt_discount_price.setText("");
        holder.txt_offer_price.setText("");
        holder.txt_price.setPaintFlags(holder.txt_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        holder.txt_discount_price.setPaintFlags(holder.txt_discount_price.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        // Four display cases. Empty discount price with offer_status "0" gives struck MRP, offer
        // price and a % Off button. Empty discount with any other status gives plain MRP and no
        // button. A discount price with status "1" strikes both MRP and discount and shows the
        // offer price. A discount with any other status strikes MRP and shows the discount
        // plainly.
        if (dataAdapterOBJ.getProduct_dicnt_price().equals("")){
            if (dataAdapterOBJ.getOffer_status().equals("0")){
                Log.e("bxblkjkljs", "hahaahif "+dataAdapterOBJ.getProduct_price() );

                holder.txt_price.setText("MRP-:\u20B9 "+dataAdapterOBJ.getProduct_price());
                holder.txt_price.setPaintFlags(holder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                holder.iv_offer1.setVisibility(View.VISIBLE);
                holder.iv_discount_offer1.setVisibility(View.GONE);
                holder.txt_offer_price.setText("Offer price-: "+dataAdapterOBJ.getOffer_price());
                holder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
                Log.e("fdihgkdfjg", ""+dataAdapterOBJ.getProduct_unit());
                // A unit of exactly "weight:" hides the weight area, and any other value is shown
                // as the label. ShowWeight's response can later override both views with the
                // variant's unit.
                if (dataAdapterOBJ.getProduct_unit().equals("weight:")){
                    holder.rl_weight.setVisibility(View.GONE);
                    holder.txt_weight.setVisibility(View.GONE);
                }else {
                    holder.rl_weight.setVisibility(View.VISIBLE);
                    holder.txt_weight.setVisibility(View.VISIBLE);
                    holder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());
                }
                holder.ll_discount_price.setVisibility(View.GONE);
                holder.btn_percent.setVisibility(View.VISIBLE);
                holder.btn_percent.setText(dataAdapterOBJ.getProduct_dicnt_per()+"% Off");

                // The image URL is the record's path with the file name appended. Glide loads it
                // asynchronously, so this catch only covers exceptions thrown while the request is
                // being set up.
                try {
                    Glide.with(context).load(dataAdapterOBJ.getProducts_path()+dataAdapterOBJ.getProduct_image()).into(holder.iv_products);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else{
                holder.iv_offer1.setVisibility(View.GONE);
                holder.iv_discount_offer1.setVisibility(View.GONE);
                holder.txt_price.setText("MRP-:\u20B9 "+dataAdapterOBJ.getProduct_price());
                holder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
                if (dataAdapterOBJ.getProduct_unit().equals("weight:")){
                    holder.rl_weight.setVisibility(View.GONE);
                    holder.txt_weight.setVisibility(View.GONE);
                }else {
                    holder.rl_weight.setVisibility(View.VISIBLE);
                    holder.txt_weight.setVisibility(View.VISIBLE);
                    holder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());
                }
                holder.btn_percent.setVisibility(View.GONE);

                try {
                    Glide.with(context).load(dataAdapterOBJ.getProducts_path()+dataAdapterOBJ.getProduct_image()).into(holder.iv_products);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }else {
            // When a discount price is present, offer status "1" is the offer case, the reverse of
            // the empty-discount branch above, where "0" selects the offer.
            if (dataAdapterOBJ.getOffer_status().equals("1")){
                holder.btn_percent.setVisibility(View.VISIBLE);
                Log.e("bxblkjkljs", "vvvv "+dataAdapterOBJ.getProduct_dicnt_price() );

                holder.txt_price.setText("MRP-:\u20B9 "+dataAdapterOBJ.getProduct_price());
                holder.txt_price.setPaintFlags(holder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                holder.txt_discount_price.setText("Discount price-: "+"\u20B9 "+dataAdapterOBJ.getProduct_dicnt_price());
                holder.txt_discount_price.setPaintFlags(holder.txt_discount_price.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);

                holder.iv_discount_offer1.setVisibility(View.VISIBLE);
                holder.iv_offer1.setVisibility(View.GONE);
                holder.txt_offer_price.setText("Offer price-: "+dataAdapterOBJ.getOffer_price());
                holder.btn_percent.setText(dataAdapterOBJ.getProduct_dicnt_per()+"% Off");
                holder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
                if (dataAdapterOBJ.getProduct_unit().equals("weight:")){
                    holder.rl_weight.setVisibility(View.GONE);
                    holder.txt_weight.setVisibility(View.GONE);
                }else {
                    holder.rl_weight.setVisibility(View.VISIBLE);
                    holder.txt_weight.setVisibility(View.VISIBLE);
                    holder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());
                }

                try {
                    Glide.with(context).load(dataAdapterOBJ.getProducts_path()+dataAdapterOBJ.getProduct_image()).into(holder.iv_products);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else {
                holder.iv_discount_offer1.setVisibility(View.GONE);
                holder.iv_offer1.setVisibility(View.GONE);
                holder.btn_percent.setVisibility(View.VISIBLE);
                Log.e("bxblkjkljs", "vvvv "+dataAdapterOBJ.getProduct_dicnt_price() );

                holder.txt_price.setText("MRP-:\u20B9 "+dataAdapterOBJ.getProduct_price());
                holder.txt_price.setPaintFlags(holder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                holder.txt_discount_price.setText("Discount price-: "+"\u20B9 "+dataAdapterOBJ.getProduct_dicnt_price());
                holder.btn_percent.setText(dataAdapterOBJ.getProduct_dicnt_per()+"% Off");
                holder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
                if (dataAdapterOBJ.getProduct_unit().equals("weight:")){
                    holder.rl_weight.setVisibility(View.GONE);
                    holder.txt_weight.setVisibility(View.GONE);
                }else {
                    holder.rl_weight.setVisibility(View.VISIBLE);
                    holder.txt_weight.setVisibility(View.VISIBLE);
                    holder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());
                }

                try {
                    Glide.with(context).load(dataAdapterOBJ.getProducts_path()+dataAdapterOBJ.getProduct_image()).into(holder.iv_products);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

        }

        // Saves the product's id, code, stock and cart status to preferences before opening the
        // detail screen. commit writes synchronously, so the values are stored before
        // startActivity runs.
        holder.iv_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("Product_id", dataAdapterOBJ.getProduct_id());
                editor.putString("ProCode", dataAdapterOBJ.getPro_Code());
                editor.putString("ApiStockSTatus", dataAdapterOBJ.getStock_status());
                editor.putString("AddCARTSTatus", dataAdapterOBJ.getAdd_cart_status());
                editor.commit();
                Intent intent = new Intent(context, ProductDetailedActtivity.class);
                context.startActivity(intent);
            }
        });



        // Picks the unit price with the same four cases as the display. Empty discount with
        // offer_status "0" uses the offer price, and any other status uses MRP. A discount with
        // status "1" uses the offer price, and otherwise the discount price. add_to_cart receives
        // this price and captures it in the stepper handlers it installs.
        holder.btn_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reads the user id again at click time, so a login that happened after this row
                // was bound is used.
                st_user_id = AppsContants.sharedpreferences.getString("Userid", "");

                if (dataAdapterOBJ.getProduct_dicnt_price().equals("")){
                    if (dataAdapterOBJ.getOffer_status().equals("0")){
                        st_txt_price = dataAdapterOBJ.getOffer_price();
                    }else{
                        st_txt_price = dataAdapterOBJ.getProduct_price();
                    }
                }else {
                    if (dataAdapterOBJ.getOffer_status().equals("1")){
                        st_txt_price = dataAdapterOBJ.getOffer_price();
                    }else {
                        st_txt_price = dataAdapterOBJ.getProduct_dicnt_price();
                    }
                }

                // Guests send an empty user id together with a guest id. If no guest id is stored
                // yet, a random UUID is made and committed first, so every later guest request
                // reuses the same value. A logged-in user sends user_id plus whatever guest id is
                // stored, possibly empty.
                if (st_user_id.equals("")){
                    StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
                    if (StUniqRandomNumber.equals("")){
                        String strUniqNo = UUID.randomUUID().toString();
                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                        editor.putString("UniqRandomNumber", strUniqNo);
                        editor.commit();
                        Log.e("okahdfidjfui", strUniqNo);
                        add_to_cart(dataAdapterOBJ.getProduct_id(), holder, strUniqNo, "", dataAdapterOBJ.getStock_status(), st_txt_price);
                    }else {
                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                        editor.putString("Product_id", dataAdapterOBJ.getProduct_id());
                        editor.commit();

                        add_to_cart(dataAdapterOBJ.getProduct_id(), holder, StUniqRandomNumber, "", dataAdapterOBJ.getStock_status(), st_txt_price);
                    }
                }else {
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("Product_id", dataAdapterOBJ.getProduct_id());
                    editor.commit();

                    add_to_cart(dataAdapterOBJ.getProduct_id(), holder, StUniqRandomNumber, st_user_id, dataAdapterOBJ.getStock_status(), st_txt_price);
                }

            }
        });

        // Adds one to the quantity shown on screen and compares the result with the record's
        // stock. Example: shown 3 with stock 3 gives 4 > 3, so an alert appears and StockStatus
        // becomes "Out Of Stock". Shown 2 gives 3, so the line total is computed, update_cart is
        // sent and the text shows 3.
        holder.iv_incre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
                strProdQ = holder.txt_qty.getText().toString();
                String new_str = String.valueOf(Integer.parseInt(strProdQ) + 1);
                stock = Integer.parseInt(dataAdapterOBJ.getStock_status());
                int new_qty = Integer.parseInt(new_str);
                Log.e("qantity", new_qty + " qty");
                Log.e("qantity", stock + " stock");
                if (dataAdapterOBJ.getProduct_dicnt_price().equals("")){
                    if (dataAdapterOBJ.getOffer_status().equals("0")){
                        st_txt_price = dataAdapterOBJ.getOffer_price();
                    }else{
                        st_txt_price = dataAdapterOBJ.getProduct_price();
                    }
                }else {
                    if (dataAdapterOBJ.getOffer_status().equals("1")){
                        st_txt_price = dataAdapterOBJ.getOffer_price();
                    }else {
                            st_txt_price = dataAdapterOBJ.getProduct_dicnt_price();
                    }
                }

                if (new_qty > stock) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Can't purchase more than stock Please select under the stock ");
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                            editor.putString("StockStatus", "In Stock");
                            editor.commit();
                        }
                    });

                    // show does not block. The "Out Of Stock" value is written right after the
                    // dialog opens, and pressing ok later overwrites it with "In Stock".
                    builder.create().show();
                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("StockStatus", "Out Of Stock");
                    editor.commit();

                } else {
                    // The line total is the new quantity times the unit price as a float. For
                    // example 3 × "49.5" gives "148.5", and 2 × "50" gives "100.0". It goes into a
                    // field because update_cart reads st_update_price rather than taking a price
                    // argument. A non-numeric price throws NumberFormatException here.
                    st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));
                    update_cart(dataAdapterOBJ.getProduct_id(), st_user_id, new_str, StUniqRandomNumber);
                    // The shown quantity changes at once, without waiting for the server.
                    // update_cart does not change this text on failure.
                    holder.txt_qty.setText(new_str);
                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("StockStatus", "In Stock");
                    editor.commit();
                }
            }
        });

        // Subtracts one from the shown quantity. Shown 2 gives 1, which is sent to update_cart.
        // Shown 1 gives 0, which is never sent: new_str becomes "0", the text stays at 1, and a
        // confirmation dialog asks first. Yes sets the text to 0 and calls remove_cart, and No
        // leaves everything as it was.
        holder.iv_descr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
                strProdQ = holder.txt_qty.getText().toString();
                // This writes the shared field new_str, not a local like the increment handler
                // uses. The check for "0" further down reads it in this same click.
                new_str = String.valueOf(Integer.parseInt(strProdQ) - 1);
                int new_qty = Integer.parseInt(strProdQ) - 1;
                if (dataAdapterOBJ.getProduct_dicnt_price().equals("")){
                    if (dataAdapterOBJ.getOffer_status().equals("0")){
                        st_txt_price = dataAdapterOBJ.getOffer_price();
                    }else{
                        st_txt_price = dataAdapterOBJ.getProduct_price();
                    }
                }else {
                    if (dataAdapterOBJ.getOffer_status().equals("1")){
                        st_txt_price = dataAdapterOBJ.getOffer_price();
                    }else {
                        st_txt_price = dataAdapterOBJ.getProduct_dicnt_price();
                    }
                }
                if (new_qty<1){
                    new_str = "0";
                }else {
                    holder.txt_qty.setText(new_str);
                    st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));
                    update_cart(dataAdapterOBJ.getProduct_id(), st_user_id, new_str, StUniqRandomNumber);
                }

                // Every decrement writes "In Stock", because going down always brings the quantity
                // back within stock.
                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("StockStatus", "In Stock");
                editor.commit();
                Log.e("treertret", new_str);

                if (new_str.equals("0") ){
                    new AlertDialog.Builder(context)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Remove")
                            .setMessage("Are you sure you want to remove product?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    holder.txt_qty.setText("0");
                                    remove_cart(st_user_id,dataAdapterOBJ.getProduct_id(), StUniqRandomNumber, holder);
                                }
                            })
                            .setNegativeButton("No", null)
                            .show();

                }
            }
        });

        // Guests are sent to LoginActivity. st_user_id here is the field as last set by a bind or
        // a handler; it is not read again from preferences before the request.
        holder.iv_add_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (st_user_id.equals("")){
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }else {
                    add_whishlist(dataAdapterOBJ.getProduct_id(), holder);
                }
            }
        });

        // Runs on every bind and asks the server for all variants sharing this product code. The
        // response adjusts the weight label and, when there are several variants, turns rl_weight
        // into a tap target for the weight dialog.
        ShowWeight(dataAdapterOBJ.getPro_Code(), holder, dataAdapterOBJ, position);

    }

    @Override
    public int getItemCount() {
        return productsPogos.size();
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id. No stable-ids flag is set in this class, so RecyclerView
        // does not rely on it.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type. RecyclerView only pools holders by type, so a
        // holder is reused only for the same position.
        return position;
    }

    /**
     * stock and strPrice are not sent to the server; they are captured by the stepper handlers
     * installed on success. On result "successfully" the returned cart id is stored and the card
     * switches to a stepper showing 1. The increment and decrement handlers are then replaced, the
     * local cart count goes up by one, and the host screen's badge is refreshed.
     */
    public void add_to_cart(String product_id, final ViewHolder holder, String st_uniqNo, String user_id, final String stock, final String strPrice) {

        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        // This read of the total is replaced inside the success callback, which reads the
        // preference again before counting.
        strTotal = AppsContants.sharedpreferences.getString("AddToCartTotal", "");

        AndroidNetworking.post(API.BASEURL + API.add_to_cart)
                .addBodyParameter("product_id", product_id)
                .addBodyParameter("user_id", user_id)
                .addBodyParameter("uniq_id", st_uniqNo)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("hkjhghg", response.toString());
                        try {

                            // A response without result, or with any other result value, is
                            // dropped without a message and the card keeps its add button.
                            if (response.has("result")) {

                                if (response.getString("result").equals("successfully")) {
                                    String id = response.getString("id");

                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                    editor.putString("add_to_Product_id", id);
                                    editor.commit();
                                    holder.btn_add_cart.setVisibility(View.GONE);
                                    holder.ll_qty.setVisibility(View.VISIBLE);
                                    holder.txt_qty.setText("1");


                                    // Replaces the handlers set in onBindViewHolder. The limit now
                                    // comes from the stock string passed in, which for a variant
                                    // picked in the weight dialog is the variant's stock rather
                                    // than the bound record's.
                                    holder.iv_incre.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
                                            strProdQ = holder.txt_qty.getText().toString();
                                            String new_str = String.valueOf(Integer.parseInt(strProdQ) + 1);
                                            int new_qty = Integer.parseInt(new_str);
                                            Log.e("qantity", new_qty + " qty");
                                            Log.e("qantity", count + " stock");

                                            // Uses the price captured at add time instead of
                                            // deriving it again from the record, so a variant's
                                            // price stays in force.
                                            st_txt_price = strPrice;

                                            // The captured stock string is parsed on every click;
                                            // a non-integer value throws here.
                                            if (new_qty > Integer.parseInt(stock)) {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                builder.setMessage("Can't purchase more than stock Please select under the stock ");
                                                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                        editor.putString("StockStatus", "In Stock");
                                                        editor.commit();
                                                    }
                                                });

                                                builder.create().show();
                                                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                editor.putString("StockStatus", "Out Of Stock");
                                                editor.commit();

                                            } else {
                                                // Same line total as in the bound handler, for
                                                // example 4 × "25" gives "100.0".
                                                st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));
                                                update_cart(product_id,st_user_id, new_str, StUniqRandomNumber);
                                                holder.txt_qty.setText(new_str);
                                                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                editor.putString("StockStatus", "In Stock");
                                                editor.commit();
                                            }
                                        }
                                    });

                                    holder.iv_descr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
                                            strProdQ = holder.txt_qty.getText().toString();
                                            // As in the bound decrement, reaching 0 is never sent
                                            // to update_cart; it opens the removal prompt instead.
                                            new_str = String.valueOf(Integer.parseInt(strProdQ) - 1);
                                            int new_qty = Integer.parseInt(strProdQ) - 1;

                                            st_txt_price = strPrice;
                                            if (new_qty<1){
                                                new_str = "0";
                                            }else {
                                                holder.txt_qty.setText(new_str);
                                                st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));
                                                update_cart(product_id, st_user_id, new_str, StUniqRandomNumber);
                                            }

                                            AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                            editor.putString("StockStatus", "In Stock");
                                            editor.commit();
                                            Log.e("treertret", new_str);

                                            if (new_str.equals("0") ){
                                                new AlertDialog.Builder(context)
                                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                                        .setTitle("Remove")
                                                        .setMessage("Are you sure you want to remove product?")
                                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                holder.txt_qty.setText("0");
                                                                remove_cart(st_user_id,product_id, StUniqRandomNumber, holder);
                                                            }
                                                        })
                                                        .setNegativeButton("No", null)
                                                        .show();

                                            }
                                        }
                                    });

                                    // Reads the total again because other rows may have changed it
                                    // while the request was in flight; empty counts as 0. Example:
                                    // stored "4" becomes "5", and empty becomes "1". The count is
                                    // stored as a string to match how it is read.
                                    strTotal = AppsContants.sharedpreferences.getString("AddToCartTotal", "");
                                    if (strTotal.equals("")) {
                                        count = 0;
                                    } else {
                                        count = Integer.parseInt(strTotal);
                                    }

                                    count = count + 1;

                                    Log.e("fgshbdgh", ""+count);
                                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);

                                    SharedPreferences.Editor editor2 = AppsContants.sharedpreferences.edit();
                                    editor2.putString("AddToCartTotal", count+"");
                                    editor2.commit();

                                    // Tells the host screen to refresh its cart badge after the
                                    // new total is committed.
                                    GetAddToCartCount();
                                }
                            }
                        } catch (Exception e) {
                            // Any JSON or parsing failure in the response lands here and is only
                            // logged, with no message to the user.
                            Log.e("palklala", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                        Log.e("palklala", String.valueOf(anError));
                    }
                });
    }


    /**
     * Calls the host screen's own refresh method, whose name differs between the four screens that
     * use this adapter. A context that is none of these four types gets no refresh.
     */
    public void GetAddToCartCount() {
        if (context instanceof ShowProductsActivity){
            ((ShowProductsActivity)context).GetAddToCartCount();
        }else if (context instanceof ShowAllCatProducts){
            ((ShowAllCatProducts)context).GetAddToCartCount2();
        }else if (context instanceof ShowAllProductActivity){
            ((ShowAllProductActivity)context).GetAddToCartCount1();
        }else if (context instanceof SearchActivity){
            ((SearchActivity)context).GetAddToCartCount2();
        }
    }

    /**
     * Sends the field st_user_id with the product id. Only the message "Added To wishlist" swaps
     * the heart icons and plays the bounce animation loaded at bind time. Any other message is
     * shown as a toast and the icons stay unchanged, and a network error shows a generic toast.
     */
    public void add_whishlist(String product_id, final ViewHolder holder) {

        AndroidNetworking.post(API.BASEURL + API.add_wishlist)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("pid", product_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            // getString throws if message is absent, which the catch below only
                            // logs.
                            if (response.getString("message").equals("Added To wishlist")) {
                                holder.iv_add_fav.setVisibility(View.GONE);
                                holder.iv_added_whish.setVisibility(View.VISIBLE);

                                holder.iv_added_whish.startAnimation(animBounce);

                            } else  {
                                Toast.makeText(context, ""+response.getString("message"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Lower-cases the query with the default locale and rebuilds the displayed list from
     * arraylist. An empty query restores every item; otherwise an item is kept when its
     * lower-cased name contains the query. Example: "App" matches "Green apple" but not "Grapes".
     * The caller's list object changes with it.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        productsPogos.clear();
        if (charText.length() == 0) {
            productsPogos.addAll(arraylist);
        }
        else
        {
            for (ProductsPogo wp : arraylist)
            {
                if (wp.getProduct_name().toLowerCase(Locale.getDefault()).contains(charText))
                {
                    SearchActivity.productsPogos = new ArrayList<>();
                    productsPogos.add(wp);
                    context.getApplicationContext();
                }
            }
        }
        // Redraws every row, which also rebinds each one and sends a new ShowWeight request per
        // visible row.
        notifyDataSetChanged();
    }

    /**
     * Fetches every variant for the product code. With more than one variant, the first variant's
     * unit labels the card, the dropdown arrow is shown and rl_weight opens the weight dialog.
     * With exactly one variant, its unit only labels the card and the arrow is hidden. A result
     * other than "true" hides llweightlist and the arrow.
     */
    public void ShowWeight(final String pro_code, final ViewHolder holder, final ProductsPogo dataAdapterOBJ, final int posi){
        Log.e("sdadaddcdada",pro_code);
        AndroidNetworking.post(API.BASEURL + API.show_productsBYid)
                .addBodyParameter("product_code", pro_code)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("dacfaddvddvd", response.toString());

                        Arr_weight = new ArrayList<>();

                        try {
                            if (response.has("result")) {
                                if (response.getString("result").equals("true")) {
                                    JSONArray jsonArray = new JSONArray(response.getString("data"));

                                    // When there are several variants, the click listener is set
                                    // once per element to an identical handler, so the last
                                    // assignment is the one that stays.
                                    for (int i=0; i<jsonArray.length(); i++) {
                                        JSONObject jobj = jsonArray.getJSONObject(i);

                                        if (jsonArray.length() > 1){
                                            if (i == 0){
                                                Log.e("rgfjhf", "1"+jobj.getString("unit"));
                                                Log.e("dfghdfhfdhfdh", "1"+jobj.getString("unit"));
                                                // An empty unit hides the weight area; otherwise the
                                                // card reads "Weight: " followed by the unit.
                                                if (jobj.getString("unit").equals("")){
                                                    holder.rl_weight.setVisibility(View.GONE);
                                                    holder.txt_weight.setVisibility(View.GONE);

                                                }else {
                                                    holder.rl_weight.setVisibility(View.VISIBLE);
                                                    holder.txt_weight.setVisibility(View.VISIBLE);
                                                    holder.txt_weight.setText("Weight: "+jobj.getString("unit"));
                                                }

                                            }

                                            holder.iv_weight.setVisibility(View.VISIBLE);

                                            holder.rl_weight.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                    // Builds a new dialog on each tap and stores its
                                                    // views in the adapter fields before calling
                                                    // ShowWeightFinal, which reads them. The order
                                                    // matters: calling it first would make it use the
                                                    // previous dialog's views. The dialog opens at once
                                                    // and the list fills in when the request returns.
                                                    dialog = new Dialog(context);
                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog.setCancelable(true);
                                                    dialog.setContentView(R.layout.weight_dialog);
                                                    txtproname = dialog.findViewById(R.id.txtproname);
                                                    rv_weight  = dialog.findViewById(R.id.rv_weight);
                                                    ll_main = dialog.findViewById(R.id.ll_main);
                                                    card = dialog.findViewById(R.id.card);
                                                    // Sets a static counter on WeightsAdapter before
                                                    // each new dialog loads.
                                                    WeightsAdapter.CountName = 1;
                                                    ShowWeightFinal(dataAdapterOBJ.getPro_Code(), holder, posi);

                                                    Log.e("sdfadfadfdfadaf", Arr_weight.size()+"");
                                                    dialog.show();
                                                }
                                            });

                                        }else {

                                            Log.e("rgfjhf", "2"+jobj.getString("unit"));

                                            if (jobj.getString("unit").equals("")){
                                                holder.rl_weight.setVisibility(View.GONE);
                                                holder.txt_weight.setVisibility(View.GONE);

                                            }else {
                                                holder.txt_weight.setVisibility(View.VISIBLE);
                                                holder.rl_weight.setVisibility(View.VISIBLE);
                                                holder.txt_weight.setText("Weight: "+jobj.getString("unit"));
                                            }

                                            holder.iv_weight.setVisibility(View.GONE);
                                        }

                                    }
                                }else {
                                    holder.llweightlist.setVisibility(View.GONE);
                                    holder.iv_weight.setVisibility(View.GONE);
                                }
                            }

                        } catch (Exception e) {
                            Log.e("shgdjadgadv", e.getMessage());
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("shgdjadgadv", error.getMessage()+ "error");
                    }
                });
    }

    /**
     * card is shown while the request runs and hidden on every outcome, including errors; a
     * successful reply also shows ll_main. Each variant becomes a WeightsPogo with id, names,
     * unit, discount, offer fields and MRP. Picking an item dismisses the dialog and redraws this
     * row through showNotifyDataPosition.
     */
    public void ShowWeightFinal(String pro_code, final ViewHolder holder, final int pos) {
        Log.e("SDDSSSS", pro_code);

        card.setVisibility(View.VISIBLE);
        AndroidNetworking.post(API.BASEURL + API.show_productsBYid)
                .addBodyParameter("product_code", pro_code)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        card.setVisibility(View.GONE);
                        ll_main.setVisibility(View.VISIBLE);
                        // Starts a fresh list per response, so reopening the dialog never shows
                        // duplicated variants.
                        weightsPogos = new ArrayList<>();
                        try {
                            if (response.has("result")) {
                                if (response.getString("result").equals("true")) {
                                    JSONArray jsonArray = new JSONArray(response.getString("data"));
                                    Log.e("adcvadvdvdvdv",jsonArray.length()+"");
                                    for (int i=0; i<jsonArray.length(); i++) {
                                        JSONObject jobj = jsonArray.getJSONObject(i);

                                        String strIds = jobj.getString("id");
                                        jobj.getString("offer_id");

                                        WeightsPogo weightsPogo = new WeightsPogo();
                                        weightsPogo.setId(jobj.getString("id"));
                                        weightsPogo.setProductName(jobj.getString("name"));
                                        strProductName.equals("");

                                        // Only the variant drawn last by showNotifyDataPosition
                                        // keeps its id as the selected marker; the rest get "n".
                                        // Before any variant has been picked, strselectedids is
                                        // empty and every entry gets "n".
                                        if (strselectedids.equals(strIds)) {
                                            weightsPogo.setSelectedId(strselectedids);
                                        } else {
                                            weightsPogo.setSelectedId("n");
                                        }

                                        weightsPogo.setName(strProductName);
                                        weightsPogo.setWeight(jobj.getString("unit"));
                                        weightsPogo.setDiscountprice(jobj.getString("discount_perc"));
                                        weightsPogo.setOfferprice(jobj.getString("offer_price"));
                                        weightsPogo.setOfferstatus(jobj.getString("offer_status"));
                                        weightsPogo.setMrp(jobj.getString("price"));
                                        weightsPogos.add(weightsPogo);

                                    }
                                    // A new WeightsAdapter is created for each response and bound
                                    // to the dialog's list, with a vertical LinearLayoutManager.
                                    rv_weight.setHasFixedSize(true);
                                    rv_weight.setLayoutManager(new LinearLayoutManager(context));
                                    weightsAdapter= new WeightsAdapter(weightsPogos, context);
                                    rv_weight.setAdapter(weightsAdapter);
                                    weightsAdapter.SetonClickItem(new WeightsAdapter.IWeightproduct() {
                                        @Override
                                        public void getproductid(String strID, String strName) {
                                            // The dialog is closed before the variant request
                                            // starts, and the holder captured when the dialog
                                            // opened receives the result.
                                            dialog.dismiss();
                                            Log.e("sdsddsdsdsdsd", strID);
                                            showNotifyDataPosition(pos,strID, holder);
                                        }
                                    });
                                }

                            }
                        }catch (Exception e) {
                            // A malformed response only hides the loading view; ll_main is already
                            // visible, so the dialog shows an empty list.
                            card.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        card.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Requests one variant by id, sending the user and guest ids so the reply carries cart and
     * wishlist state. It then redraws the given holder directly. productsPogos is not updated, so
     * a later rebind of this position draws the original record again.
     */
    public void showNotifyDataPosition(int position, final String strID, final ViewHolder holder) {

        Log.e("€sdcdfaddadadada", strID);
        AndroidNetworking.post(API.BASEURL + API.show_productsBYid)
                .addBodyParameter("product_id", strID)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {

                Log.e("dghedghgjjhjhjh", response.toString());
                try {
                    // getString throws when data is absent, which the catch logs. Each element
                    // overwrites the whole card, so with several elements the last one wins. The
                    // handlers set up below capture that element's strings.
                    JSONArray jsonArray = new JSONArray(response.getString("data"));
                    if (jsonArray.length() > 0) {
                        for (int i=0; i<jsonArray.length(); i++) {
                            JSONObject jobj = jsonArray.getJSONObject(i);
                                String strProductId = jobj.getString("id");
                                // Stored in the field so that reopening the dialog marks this
                                // variant as selected.
                                strselectedids = jobj.getString("id");

                                offer_id = jobj.getString("offer_id");
                                strProductName = jobj.getString("name");
                                String strProductUnit =  jobj.getString("unit");
                                product_img =  jobj.getString("image");
                                String strProductprice =  jobj.getString("price");
                                String strDisPerc =  jobj.getString("discount_perc");
                                String offer_status =  jobj.getString("offer_status");
                                String offer_price =  jobj.getString("offer_price");
                                String cart_status =  jobj.getString("cart_status");
                                Available_status =  jobj.getString("status");
                                String stocknew =  jobj.getString("stock");
                                wishlist_status =  jobj.getString("wishlist_status");
                                String product_code =  jobj.getString("product_code");

                                // discount_perc is used as the discount price (on the struck
                                // discount line and as a unit price), while discount_percentage is
                                // the number shown on the % Off button.
                                String strPer =  jobj.getString("discount_percentage");
                                String strPath =  jobj.getString("path");

                            // Unlike the bind, this Glide call has no try block of its own; a
                            // failure while setting it up reaches the outer catch.
                            Glide.with(context).load(strPath + product_img).into(holder.iv_products);

                            Log.e("rgfjhf", "3"+strProductUnit);

                            if (strProductUnit.equals("")){
                                holder.rl_weight.setVisibility(View.GONE);
                                holder.txt_weight.setVisibility(View.GONE);

                            }else {
                                holder.rl_weight.setVisibility(View.VISIBLE);
                                holder.txt_weight.setVisibility(View.VISIBLE);
                                holder.txt_weight.setText("Weight: "+strProductUnit);
                            }

                            holder.txt_weight.setText("Weight: "+strProductUnit);
                            holder.txt_product_name.setText(strProductName);

                            Log.e("dfsffddffddfs", "hahaahif "+strDisPerc);
                            Log.e("dfsffddffddfs", "hahaahif "+offer_status);
                            // Applies the same four price cases as onBindViewHolder, but also
                            // toggles the visibility of txt_price, txt_price_mrp, txt_offer_price
                            // and txt_discount_price. onBindViewHolder never sets those
                            // visibilities, so they stay as this method left them on that holder.
                            if (strDisPerc.equals("")){

                                if (offer_status.equals("0")){
                                    Log.e("bxblkjkljs", "hfhfh " + offer_status);

                                    holder.txt_price.setText("MRP-:\u20B9 "+strProductprice);
                                    holder.txt_price.setPaintFlags(holder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                    holder.txt_offer_price.setVisibility(View.VISIBLE);
                                    holder.iv_discount_offer1.setVisibility(View.GONE);
                                    holder.txt_price_mrp.setVisibility(View.GONE);
                                    holder.txt_price.setVisibility(View.VISIBLE);

                                    holder.iv_offer1.setVisibility(View.VISIBLE);

                                    holder.txt_offer_price.setText("Offer price-: "+offer_price);
                                    holder.txt_product_name.setText(strProductName);
                                    holder.txt_discount_price.setVisibility(View.GONE);
                                    holder.btn_percent.setVisibility(View.VISIBLE);
                                    holder.btn_percent.setText(strPer+"% Off");
                                }else {
                                    // Plain MRP goes to txt_price_mrp and txt_price is hidden, so
                                    // any strike flag left on txt_price does not show.
                                    holder.iv_discount_offer1.setVisibility(View.GONE);
                                    holder.txt_discount_price.setVisibility(View.GONE);
                                    holder.txt_offer_price.setVisibility(View.GONE);
                                    holder.iv_offer1.setVisibility(View.GONE);

                                    holder.txt_price_mrp.setVisibility(View.VISIBLE);
                                    holder.txt_price.setVisibility(View.GONE);

                                    holder.txt_price_mrp.setText("MRP-:\u20B9 "+strProductprice);

                                    holder.btn_percent.setVisibility(View.GONE);
                                }

                            }else {
                                if (offer_status.equals("1")){

                                    holder.txt_price.setText("MRP-:\u20B9 "+strProductprice);
                                    holder.txt_price.setPaintFlags(holder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                    holder.btn_percent.setVisibility(View.VISIBLE);
                                    holder.btn_percent.setText(strPer+"% Off");

                                    holder.txt_discount_price.setText("Discount price-: "+"\u20B9 "+strDisPerc);
                                    holder.txt_discount_price.setPaintFlags(holder.txt_discount_price.getPaintFlags() |  Paint.STRIKE_THRU_TEXT_FLAG);

                                    holder.iv_discount_offer1.setVisibility(View.VISIBLE);
                                    holder.txt_discount_price.setVisibility(View.VISIBLE);
                                    holder.txt_offer_price.setVisibility(View.VISIBLE);
                                    holder.iv_offer1.setVisibility(View.GONE);
                                    holder.txt_price_mrp.setVisibility(View.GONE);
                                    holder.txt_price.setVisibility(View.VISIBLE);
                                    holder.txt_offer_price.setText("Offer price-: "+offer_price);
                                    holder.txt_product_name.setText(strProductName);

                                }else{
                                    holder.iv_discount_offer1.setVisibility(View.GONE);
                                    holder.iv_offer1.setVisibility(View.GONE);
                                    holder.btn_percent.setVisibility(View.VISIBLE);
                                    holder.btn_percent.setText(strPer+"% Off");
                                    holder.txt_discount_price.setVisibility(View.VISIBLE);

                                    holder.txt_offer_price.setVisibility(View.GONE);
                                    holder.txt_price_mrp.setVisibility(View.GONE);
                                    holder.txt_price.setVisibility(View.VISIBLE);

                                    holder.txt_price.setText("MRP-:\u20B9 "+strProductprice);
                                    holder.txt_price.setPaintFlags(holder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                    holder.txt_discount_price.setText("Discount price-: "+"\u20B9 "+strDisPerc);

                                    holder.txt_product_name.setText(strProductName);
                                }

                            }

                            // The offer badge is set again from offer_id after the price cases, so
                            // it overrides whatever those cases chose.
                            if (!offer_id.equals("")){
                                holder.iv_offer1.setVisibility(View.VISIBLE);
                            }else {
                                holder.iv_offer1.setVisibility(View.GONE);
                            }

                            // Same availability-then-cart-status rule as onBindViewHolder, but
                            // this one uses the variant's own values.
                            if (Available_status.equals("1")){
                                holder.btn_add_cart.setVisibility(View.GONE);
                                holder.btn_unavailable.setVisibility(View.VISIBLE);
                            }else {
                                holder.btn_unavailable.setVisibility(View.GONE);
                                if (cart_status.equals("0")){
                                    holder.btn_add_cart.setVisibility(View.VISIBLE);
                                    holder.ll_qty.setVisibility(View.GONE);
                                    holder.btn_add_cart.setBackground(context.getResources().getDrawable(R.drawable.primary_solid_rounded));
                                    holder.btn_add_cart.setText("Add to cart");

                                }else if (cart_status.equals("1")){
                                    holder.btn_add_cart.setVisibility(View.GONE);
                            holder.ll_qty.setVisibility(View.VISIBLE);

                                    // cart_data is parsed from its string form only when the
                                    // variant is already in the cart. Its quantity replaces the
                                    // shown quantity, so the stepper starts from the server's
                                    // count.
                                    JSONObject joData = new JSONObject(jobj.getString("cart_data"));
                                    joData.getString("id");
                                    String strQty = joData.getString("quantity");

                                    holder.txt_qty.setText(strQty);

                                }
                            }

                            if (wishlist_status.equals("1")){
                                holder.iv_added_whish.setVisibility(View.VISIBLE);
                                holder.iv_add_fav.setVisibility(View.GONE);
                            }else {
                                holder.iv_added_whish.setVisibility(View.GONE);
                                holder.iv_add_fav.setVisibility(View.VISIBLE);
                            }

                            // Non-numeric stock throws here and the remaining handlers for this
                            // element are not set. Only the cart button's enabled state is
                            // toggled; the wishlist icon keeps whatever state the bind gave it.
                            stock = Integer.parseInt(stocknew);
                            if (stock<1){
                                holder.rl_main_blur.setVisibility(View.VISIBLE);

                                holder.btn_add_cart.setClickable(false);
                                holder.btn_add_cart.setEnabled(false);
                            }else {
                                holder.rl_main_blur.setVisibility(View.GONE);
                                holder.btn_add_cart.setClickable(true);
                                holder.btn_add_cart.setEnabled(true);
                            }

                            // Replaces the add handler so a tap adds the chosen variant, using its
                            // id, its stock string and a price from the same four-case rule.
                            holder.btn_add_cart.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
                                    if (st_user_id.equals("")){
                                        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
                                        if (strDisPerc.equals("")){
                                            if (offer_status.equals("0")){
                                                st_txt_price = offer_price;
                                            }else{
                                                st_txt_price = strProductprice;
                                            }
                                        }else {
                                            if (offer_status.equals("1")){
                                                st_txt_price = offer_price;
                                            }else {
                                                st_txt_price = strDisPerc;
                                            }
                                        }

                                        // Same guest-id rule as the bound handler: a UUID is made
                                        // and committed on first use, then reused.
                                        if (StUniqRandomNumber.equals("")){

                                            String strUniqNo = UUID.randomUUID().toString();

                                            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                            editor.putString("UniqRandomNumber", strUniqNo);
                                            editor.commit();

                                            Log.e("okahdfidjfui", strUniqNo);

                                            add_to_cart(strProductId, holder, strUniqNo, "", stocknew, st_txt_price);
                                        }else {
                                            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                            editor.putString("Product_id", strProductId);
                                            editor.commit();
                                            add_to_cart(strProductId, holder, StUniqRandomNumber, "", stocknew, st_txt_price);
                                        }
                                    }else {
                                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                        editor.putString("Product_id", strProductId);
                                        editor.commit();
                                        add_to_cart(strProductId, holder, StUniqRandomNumber, st_user_id, stocknew, st_txt_price);

                                    }
                                }
                            });

                            // Increment for the chosen variant. The limit is its own stock string,
                            // and the price comes from its own discount and offer fields.
                            holder.iv_incre.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
                                    strProdQ = holder.txt_qty.getText().toString();
                                    String new_str = String.valueOf(Integer.parseInt(strProdQ) + 1);
                                    int new_qty = Integer.parseInt(new_str);
                                    Log.e("qantity", new_qty + " qty");
                                    Log.e("qantity", count + " stock");

                                    if (strDisPerc.equals("")){
                                        if (offer_status.equals("0")){
                                            st_txt_price = offer_price;
                                        }else{
                                            st_txt_price = strProductprice;
                                        }
                                    }else {
                                        if (offer_status.equals("1")){
                                            st_txt_price = offer_price;

                                        }else {
                                            st_txt_price = strDisPerc;

                                        }
                                    }

                                    // Example: variant stock "5" and shown 5 gives 6 > 5, so the
                                    // alert appears and nothing is sent.
                                    stock = Integer.parseInt(stocknew);
                                    if (new_qty > stock) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                        builder.setMessage("Can't purchase more than stock Please select under the stock ");
                                        builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                editor.putString("StockStatus", "In Stock");
                                                editor.commit();
                                            }
                                        });

                                        builder.create().show();

                                        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                        editor.putString("StockStatus", "Out Of Stock");
                                        editor.commit();

                                    } else {
                                        st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));

                                        update_cart(strProductId, st_user_id, new_str, StUniqRandomNumber);
                                        holder.txt_qty.setText(new_str);
                                        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                        editor.putString("StockStatus", "In Stock");
                                        editor.commit();
                                    }
                                }
                            });

                            // Decrement for the chosen variant. It reaches 0 only through the
                            // removal prompt, exactly as in the bound handler.
                            holder.iv_descr.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
                                    strProdQ = holder.txt_qty.getText().toString();
                                    new_str = String.valueOf(Integer.parseInt(strProdQ) - 1);
                                    int new_qty = Integer.parseInt(strProdQ) - 1;
                                    if (strDisPerc.equals("")){
                                        if (offer_status.equals("0")){
                                            st_txt_price = offer_price;
                                        }else{
                                            st_txt_price = strProductprice;
                                        }
                                    }else {
                                        if (offer_status.equals("1")){
                                            st_txt_price = offer_price;
                                        }else {
                                            st_txt_price = strDisPerc;
                                        }
                                    }
                                    if (new_qty<1){
                                        new_str = "0";
                                    }else {
                                        holder.txt_qty.setText(new_str);
                                        st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));

                                        update_cart(strProductId, st_user_id, new_str,StUniqRandomNumber);
                                    }

                                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                    editor.putString("StockStatus", "In Stock");
                                    editor.commit();
                                    Log.e("treertret", new_str);

                                    if (new_str.equals("0") ){
                                        new AlertDialog.Builder(context)
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .setTitle("Remove")
                                                .setMessage("Are you sure you want to remove product?")
                                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        holder.txt_qty.setText("0");
                                                        remove_cart(st_user_id,strProductId, StUniqRandomNumber, holder);
                                                    }
                                                })
                                                .setNegativeButton("No", null)
                                                .show();

                                    }
                                }
                            });

                            // Opens the detail screen for the chosen variant rather than the bound
                            // record, passing its id, code, stock and cart status through
                            // preferences.
                            holder.iv_products.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                    editor.putString("Product_id", strProductId);
                                    editor.putString("ProCode", product_code);
                                    editor.putString("ApiStockSTatus", stocknew);
                                    editor.putString("AddCARTSTatus", cart_status);
                                    editor.commit();

                                    Intent intent = new Intent(context, ProductDetailedActtivity.class);
                                    context.startActivity(intent);
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    // A missing field in any element stops the redraw at that point, leaving the
                    // card partly updated.
                    Log.e("gdhfghftyhfg", e.getMessage());
                }

            }

            @Override
            public void onError(ANError anError) {
                Log.e("gdhfghftyhfg", String.valueOf(anError));
            }

        });

    }

    /**
     * Sends product id, quantity, user and guest ids and the line total from st_update_price, so
     * callers set that field first, as every stepper handler does. On "Cart Updated success" the
     * returned cart_total is written into the static MyCartActivity.txt_cart_total, and the
     * product id and quantity are saved to preferences. Any other msg shows the result field as a
     * toast.
     */
    public void update_cart(String product_id, String u_id, String qty, String uniq_id) {

        Log.e("sdsdaadasdasd", product_id + "proid");
        Log.e("sdsdaadasdasd", u_id + "user_id");
        Log.e("sdsdaadasdasd", st_update_price + "price");
        Log.e("sdsdaadasdasd", qty + "qty");
        Log.e("sdsdaadasdasd", uniq_id);

        AndroidNetworking.post(API.BASEURL + API.updt_cart)
                .addBodyParameter("product_id", product_id)
                .addBodyParameter("total", st_update_price)
                .addBodyParameter("user_id", u_id)
                .addBodyParameter("quantity", qty)
                .addBodyParameter("uniq_id", uniq_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("fgjdfgdfkdf", response.toString());
                            if (response.getString("msg").equals("Cart Updated success")){

                                String cart_total = response.getString("cart_total");
                                // If the static view is null, the NullPointerException is caught
                                // below and only logged, and the preference write after it does
                                // not happen.
                                MyCartActivity.txt_cart_total.setText("₹ "+cart_total);

                                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                editor.putString("UpdatedProdId", product_id);
                                editor.putString("UpdatedQtd", qty);
                                editor.commit();

                            }else {
                                Toast.makeText(context, ""+response.getString("result"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("sadcvbnughj", String.valueOf(error));
                        Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Caches each row's child views once, when the holder is created, so binding code and network
     * callbacks can update them directly.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_product_name, txt_weight,txt_price,txt_discount_per,txt_discount_price,txt_offer_price, txt_qty, txt_price_mrp;
        public ImageView iv_products, iv_offer,iv_offer1,iv_add_fav,iv_added_whish,iv_discount_offer1,iv_weight,iv_descr, iv_incre;
        public Button btn_add_cart,btn_percent,btn_already_add_cart,btn_out_stock,btn_view_cart, btn_unavailable;
        public LinearLayout ll_main,ll_discount_price, ll_offer,llweightlist, ll_qty;
        public Spinner sp_weight;
        public RelativeLayout rl_main_blur, rl_weight;
        public ViewHolder(View itemView) {
            super(itemView);

            txt_product_name = itemView.findViewById(R.id.txt_product_name);
            txt_weight = itemView.findViewById(R.id.txt_weight);
            txt_price = itemView.findViewById(R.id.txt_price);
            txt_discount_per = itemView.findViewById(R.id.txt_discount_per);
            txt_discount_price = itemView.findViewById(R.id.txt_discount_price);
            txt_offer_price = itemView.findViewById(R.id.txt_offer_price);
            iv_products = itemView.findViewById(R.id.iv_products);
            iv_offer = itemView.findViewById(R.id.iv_offer);
            iv_offer1 = itemView.findViewById(R.id.iv_offer1);
            btn_add_cart = itemView.findViewById(R.id.btn_add_cart);
            btn_percent = itemView.findViewById(R.id.btn_percent);
            btn_already_add_cart = itemView.findViewById(R.id.btn_already_add_cart);
            ll_main = itemView.findViewById(R.id.ll_main);
            ll_discount_price = itemView.findViewById(R.id.ll_discount_price);
            ll_offer = itemView.findViewById(R.id.ll_offer);
            iv_add_fav = itemView.findViewById(R.id.iv_add_fav);
            iv_added_whish = itemView.findViewById(R.id.iv_added_whish);
            btn_out_stock = itemView.findViewById(R.id.btn_out_stock);
            btn_view_cart = itemView.findViewById(R.id.btn_view_cart);
            rl_main_blur = itemView.findViewById(R.id.rl_main_blur);
            iv_discount_offer1 = itemView.findViewById(R.id.iv_discount_offer1);
            btn_unavailable = itemView.findViewById(R.id.btn_unavailable);
            llweightlist = itemView.findViewById(R.id.llweightlist);
            sp_weight = itemView.findViewById(R.id.sp_weight);
            iv_weight = itemView.findViewById(R.id.iv_weight);
            rl_weight = itemView.findViewById(R.id.rl_weight);
            ll_qty = itemView.findViewById(R.id.ll_qty);
            iv_descr = itemView.findViewById(R.id.iv_descr);
            iv_incre = itemView.findViewById(R.id.iv_incre);
            txt_qty = itemView.findViewById(R.id.txt_qty);
            txt_price_mrp = itemView.findViewById(R.id.txt_price_mrp);


        }
    }

    /**
     * Reads the cart count before the request and applies the change to that snapshot on success.
     * A stored count of 1 or less, or an empty one, is cleared to empty; any higher count is
     * lowered by one. Example: "3" becomes "2", "1" becomes "". On MyCartActivity the cart screen
     * also refreshes its count and list.
     */
    public void remove_cart(String user_id, String product_id, String uniq_id, final ViewHolder holder)
    {

        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES,
                Context.MODE_PRIVATE);

        // A final local that hides the field strTotal, so the callback uses the value read before
        // the request.
        final String strTotal = AppsContants.sharedpreferences.getString("AddToCartTotal", "");

        Log.e("fdgjdfhgdfgdf", strTotal);

        AndroidNetworking.post(API.BASEURL + API.remove_cart)
                .addBodyParameter("product_id", product_id)
                .addBodyParameter("user_id", user_id)
                .addBodyParameter("uniq_id", uniq_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build().getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                try {

                    // Only this exact message counts as success. The card then goes back to its
                    // add button, and any other message is shown as a toast.
                    if (response.getString("message").equals("Removed From Cart")) {
                        holder.ll_qty.setVisibility(View.GONE);
                        holder.btn_add_cart.setVisibility(View.VISIBLE);

                        // Parses the total only when it is not empty, so an empty stored value
                        // counts as 0 and is cleared.
                        if ((strTotal.equals("") ? 0 : Integer.parseInt(strTotal))<=1){
                            AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = AppsContants.sharedpreferences.edit();
                            editor2.putString("AddToCartTotal", "");
                            editor2.commit();
                        }else {
                            cart_count = Integer.parseInt(strTotal);

                            cart_count = cart_count -1;

                            AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = AppsContants.sharedpreferences.edit();
                            editor2.putString("AddToCartTotal", cart_count+"");
                            editor2.commit();
                        }

                        // The cart screen gets its own refresh calls. GetAddToCartCount runs
                        // afterwards for the four product-list screens.
                        if (context instanceof  MyCartActivity){
                            ((MyCartActivity)context).GetRemovedToCartCount();
                            ((MyCartActivity)context).show_cart_list();
                        }
                        GetAddToCartCount();
                    } else  {
                        Toast.makeText(context, ""+response.getString("message"), Toast.LENGTH_SHORT).show();

                    }

                } catch (Exception e) {
                    Log.e("sadcvbnughj", e.getMessage());
                }

            }
            @Override
            public void onError(ANError error) {
                // The quantity text was already set to "0" before this request, and it is left
                // that way when the request fails.
                Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
