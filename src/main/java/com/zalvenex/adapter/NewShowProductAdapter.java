/*
 * Shows product cards in a RecyclerView and turns card taps into cart, wishlist and variant
 * requests whose callbacks redraw the same holder and replace its click listeners. Switching
 * variants is a chain: ShowWeight fetches the variants for a product code, a tap on the weight row
 * opens a dialog that ShowWeightFinal fills, and a pick there calls showNotifyDataPosition to
 * reload the card. Unit price, stock and the guest cart key sit in fields shared by all rows, so
 * handlers recompute them before use. update_cart reads its total from st_update_price, which
 * callers set first. Shared preferences carry the user id, the guest UUID and the cart count.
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.zalvenex.Fragment.HomeFragment;
import com.zalvenex.LoginActivity;
import com.zalvenex.MyCartActivity;
import com.zalvenex.Others.API;
import com.zalvenex.Pogo.ProductsPogo;
import com.zalvenex.Pogo.WeightsPogo;
import com.zalvenex.ProductDetailedActtivity;
import com.zalvenex.R;
import com.zalvenex.SearchActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.zalvenex.Others.AppsContants.MyPREFERENCES;
import static com.zalvenex.Others.AppsContants.sharedpreferences;

/**
 * One adapter serves every row, but most working values below are single fields rather than
 * per-row state, so the handlers rewrite them from their own row just before reading them.
 */
public class NewShowProductAdapter extends RecyclerView.Adapter<NewShowProductAdapter.ViewHolder> {

    /**
     * Name of the variant most recently loaded by showNotifyDataPosition, used there for the card
     * title; being public static, it is shared by every instance of this adapter.
     */
    public static String strProductName = "";
    /**
     * Reassigned to the title view of the weight dialog each time that dialog is built; because it
     * is static, the last dialog opened by any instance wins.
     */
    public static TextView txtproname;
    /**
     * Loaded once in the constructor and replayed on the filled heart icon whenever a wishlist add
     * succeeds.
     */
    Animation animBounce;
    Animation animSliding;
    /**
     * The weight dialog and three of its views are built in the rl_weight click handler and then
     * read by ShowWeightFinal and its callback, so that method works only after the handler has
     * assigned them.
     */
    CardView card;
    Dialog dialog;
    RecyclerView rv_weight;
    LinearLayout ll_main;
    /**
     * Cached copy of the "AddToCartTotal" preference, read again inside add_to_cart right before
     * the count is raised.
     */
    String strTotal = "";
    /**
     * The list shown on screen; it is the caller's list object itself, so when filter clears and
     * refills it, the caller's list changes too.
     */
    List<ProductsPogo> productsPogos;
    ArrayList<String> Arr_weight = new ArrayList<>();
    ArrayList<String> Arr_price = new ArrayList<>();
    ArrayList<String> Arr_Id = new ArrayList<>();
    HomeFragment homeFragment;
    Context context;
    /**
     * Working counters: count is the cart total rebuilt from "AddToCartTotal" in add_to_cart, and
     * cart_count is the lowered total in remove_cart.
     */
    int count = 0;
    int cart_count = 0;
    /**
     * Stock of the row handled last; it is rewritten at every bind and before each increment
     * check, so it does not belong to any one row.
     */
    int stock = 0;
    String strProdQ = "";
    /**
     * Line total sent as the "total" field by update_cart; callers compute it as quantity times
     * st_txt_price just before the call, because update_cart takes no price argument.
     */
    String st_update_price = "";
    /**
     * Unit price chosen by the price rules for whichever row was handled last; click handlers
     * recompute it from their own row before using it.
     */
    String st_txt_price = "";
    /**
     * Logged-in user id from preferences; the add-to-cart and wishlist handlers treat an empty
     * value as a guest.
     */
    String st_user_id = "";
    String product_img = "";
    String st_add_to_cart_id = "";
    /**
     * Guest cart key stored under "UniqRandomNumber": a random UUID created on the first guest add
     * and sent as "uniq_id" with every cart call.
     */
    String StUniqRandomNumber = "";
    /**
     * Filled from each variant response in showNotifyDataPosition; Available_status decides the
     * unavailable button there, while offer_id and wishlist_status are only logged.
     */
    String offer_id = "";
    String Available_status = "";
    String wishlist_status = "";
    /**
     * Decremented quantity as text, shared by the minus handlers; the value "0" marks the case
     * that asks whether to remove the item.
     */
    String new_str = "";
    /**
     * Id of the variant last loaded by showNotifyDataPosition; ShowWeightFinal gives the matching
     * dialog entry this id as its selected marker and gives every other entry "n".
     */
    String strselectedids = "";
    WeightsAdapter weightsAdapter;
    ArrayList<WeightsPogo> weightsPogos = new ArrayList<>();
    /**
     * Raised on a touch-down on any row's spinner and lowered after one handled selection, so only
     * selections the user makes trigger a reload.
     */
    boolean isselected = false;
    /**
     * Snapshot of the items present at construction; filter rebuilds the visible list from it, so
     * items added to the caller's list later are dropped once a filter runs.
     */
    private ArrayList<ProductsPogo> arraylist;

    /**
     * Keeps the caller's list by reference and the host fragment for cart-count refreshes, and
     * loads the bounce animation once so each wishlist success can reuse it.
     */
    public NewShowProductAdapter(ArrayList<ProductsPogo> productsPogos, Context context, HomeFragment homeFragment) {
        this.productsPogos = productsPogos;
        this.context = context;
        this.homeFragment = homeFragment;
        this.animBounce = AnimationUtils.loadAnimation(context, R.anim.bounce);

        // we make copy data list to array list, if there is a filtered text
        this.arraylist = new ArrayList<ProductsPogo>();
        this.arraylist.addAll(productsPogos);
    }

    /**
     * Inflates one card and also refreshes the shared preference handle, the user id and the guest
     * key; those values then apply to every row until the next holder is created or a handler
     * reads them again.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_product_list, parent, false);
        ViewHolder myviewHolder = new ViewHolder(view);
        // The click handlers call sharedpreferences without reopening it, so they rely on this
        // assignment having run at least once.
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = sharedpreferences.getString("Userid", "");
        st_add_to_cart_id = sharedpreferences.getString("add_to_Product_id", "");
        StUniqRandomNumber = sharedpreferences.getString("UniqRandomNumber", "");
        return myviewHolder;
    }

    /**
     * Fills one card from its model in three passes (availability and cart controls, stock
     * overlay, then the price block), installs the row's listeners and starts the variant lookup.
     * Each listener closes over holder and dataAdapterOBJ, so taps act on this row even though the
     * price and stock fields are shared.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ProductsPogo dataAdapterOBJ = productsPogos.get(position);
        Log.e("dzdddsfsdfdfadfadfa", StUniqRandomNumber + "iff");

        // The offer badge follows offer_id first; the price rules below may set it again, and the
        // later branch decides its final state.
        if (!dataAdapterOBJ.getOffer_id().equals("")) {
            holder.iv_offer1.setVisibility(View.VISIBLE);
        } else {
            holder.iv_offer1.setVisibility(View.GONE);
        }


        // Status "1" swaps the add button for the unavailable button. Otherwise cart status "0"
        // shows the add button and "1" shows the quantity stepper; any other cart status leaves
        // both as the recycled view had them.
        if (dataAdapterOBJ.getAvailable_status().equals("1")) {
            holder.btn_add_cart.setVisibility(View.GONE);
            holder.btn_unavailable.setVisibility(View.VISIBLE);
        } else {
            holder.btn_unavailable.setVisibility(View.GONE);
            if (dataAdapterOBJ.getAdd_cart_status().equals("0")) {
                holder.ll_qty.setVisibility(View.GONE);
                holder.btn_add_cart.setVisibility(View.VISIBLE);
                holder.btn_add_cart.setBackground(context.getResources().getDrawable(R.drawable.primary_solid_rounded));
                holder.btn_add_cart.setText("Add to cart");
            } else if (dataAdapterOBJ.getAdd_cart_status().equals("1")) {
                holder.ll_qty.setVisibility(View.VISIBLE);
                holder.btn_add_cart.setVisibility(View.GONE);
            }

        }

        Log.e("saxdascdad", dataAdapterOBJ.getPro_Code());
        // The plus and minus handlers parse this text back as an int, so it must hold a plain
        // decimal count such as "2".
        holder.txt_qty.setText(dataAdapterOBJ.getCart_qty());
        // parseInt throws NumberFormatException for an empty or non-numeric stock value, and
        // nothing in this method catches it.
        stock = Integer.parseInt(dataAdapterOBJ.getStock_status());
        Log.e("ouvosjfvfjv", stock + dataAdapterOBJ.getProduct_name());
        // Zero or negative stock shows the overlay and disables the add button; the stepper is not
        // disabled, so a quantity already in the cart can still be changed.
        if (stock < 1) {
            holder.rl_main_blur.setVisibility(View.VISIBLE);
            holder.btn_add_cart.setClickable(false);
            holder.btn_add_cart.setEnabled(false);

        } else {
            holder.rl_main_blur.setVisibility(View.GONE);
            holder.btn_add_cart.setClickable(true);
            holder.btn_add_cart.setEnabled(true);

        }

        // Price rules, chosen by the discount field and offer status. No discount with offer
        // status "0" strikes the MRP and uses the offer price. No discount with any other status
        // shows the plain MRP. A discount with status "1" strikes the MRP and the discount and
        // uses the offer price. A discount with any other status uses the discount value. Example:
        // discount "", status "0", MRP "100", offer "80" shows a struck "MRP-:₹ 100" and sets
        // st_txt_price to "80".
        if (dataAdapterOBJ.getProduct_dicnt_price().equals("")) {

            if (dataAdapterOBJ.getOffer_status().equals("0")) {
                Log.e("bxblkjkljs", "hahaahif " + dataAdapterOBJ.getProduct_price());

                holder.txt_price.setText("MRP-:\u20B9 " + dataAdapterOBJ.getProduct_price());
                holder.txt_price.setPaintFlags(holder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                holder.txt_offer_price.setVisibility(View.VISIBLE);
                holder.iv_discount_offer1.setVisibility(View.GONE);
                holder.iv_offer1.setVisibility(View.VISIBLE);
                holder.txt_offer_price.setText("Offer price-: " + dataAdapterOBJ.getOffer_price());
                holder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
                holder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());
                holder.txt_discount_price.setVisibility(View.GONE);
                st_txt_price = dataAdapterOBJ.getOffer_price();
                try {
                    // The image URL is the base path joined with the file name; an exception
                    // thrown while starting the load is printed and the bind goes on.
                    Glide.with(context).load(dataAdapterOBJ.getProducts_path() + dataAdapterOBJ.getProduct_image()).into(holder.iv_products);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else {

                holder.iv_discount_offer1.setVisibility(View.GONE);
                holder.iv_offer1.setVisibility(View.GONE);
                holder.txt_price.setText("MRP-:\u20B9 " + dataAdapterOBJ.getProduct_price());
                holder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
                st_txt_price = dataAdapterOBJ.getProduct_price();
                holder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());
                try {
                    Glide.with(context).load(dataAdapterOBJ.getProducts_path() + dataAdapterOBJ.getProduct_image()).into(holder.iv_products);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (dataAdapterOBJ.getOffer_status().equals("1")) {
            Log.e("bxblkjkljs", "vvvv " + dataAdapterOBJ.getProduct_dicnt_price());

            holder.txt_price.setText("MRP-:\u20B9 " + dataAdapterOBJ.getProduct_price());
            holder.txt_price.setPaintFlags(holder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            holder.txt_discount_price.setText("Discount price-: \u20B9 " + dataAdapterOBJ.getProduct_dicnt_price());
            holder.txt_discount_price.setPaintFlags(holder.txt_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.iv_discount_offer1.setVisibility(View.VISIBLE);
            holder.iv_offer1.setVisibility(View.GONE);

            holder.txt_offer_price.setText("Offer price-: " + dataAdapterOBJ.getOffer_price());
            holder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
            holder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());
            st_txt_price = dataAdapterOBJ.getOffer_price();
            try {
                Glide.with(context).load(dataAdapterOBJ.getProducts_path() + dataAdapterOBJ.getProduct_image()).into(holder.iv_products);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            holder.iv_discount_offer1.setVisibility(View.GONE);
            holder.iv_offer1.setVisibility(View.GONE);
            Log.e("bxblkjkljs", "vvvv " + dataAdapterOBJ.getProduct_dicnt_price());
            holder.txt_price.setText("MRP-:\u20B9 " + dataAdapterOBJ.getProduct_price());
            holder.txt_price.setPaintFlags(holder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            holder.txt_discount_price.setText("Discount price-: \u20B9 " + dataAdapterOBJ.getProduct_dicnt_price());

            holder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
            holder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());
            st_txt_price = dataAdapterOBJ.getProduct_dicnt_price();
            try {
                Glide.with(context).load(dataAdapterOBJ.getProducts_path() + dataAdapterOBJ.getProduct_image()).into(holder.iv_products);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Increment: reads the count from the stepper text, adds one and checks it against this
        // row's stock. Within stock it computes the line total, sends update_cart and shows the
        // new count; above stock it shows an alert instead. Example: text "2", stock 3 and unit
        // price "80" send quantity "3" with total "240.0".
        holder.iv_incre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read again because an add-to-cart tap may have created a guest UUID after this
                // holder stored its copy.
                StUniqRandomNumber = sharedpreferences.getString("UniqRandomNumber", "");
                strProdQ = holder.txt_qty.getText().toString();
                String new_qty1 = String.valueOf(Integer.parseInt(strProdQ) + 1);
                stock = Integer.parseInt(dataAdapterOBJ.getStock_status());
                int new_qty = Integer.parseInt(new_qty1);
                Log.e("qantity", new_qty + " qty");
                Log.e("qantity", stock + " stock");


                // Recomputed on tap because st_txt_price is shared and may hold another row's
                // price by now; the four cases match the price rules used when binding.
                if (dataAdapterOBJ.getProduct_dicnt_price().equals("")) {

                    if (dataAdapterOBJ.getOffer_status().equals("0")) {
                        st_txt_price = dataAdapterOBJ.getOffer_price();
                    } else {
                        st_txt_price = dataAdapterOBJ.getProduct_price();
                    }
                } else {

                    if (dataAdapterOBJ.getOffer_status().equals("1")) {
                        st_txt_price = dataAdapterOBJ.getOffer_price();
                    } else {
                        st_txt_price = dataAdapterOBJ.getProduct_dicnt_price();
                    }
                }

                // With stock 3 and text "3", new_qty is 4, so the alert opens and no request is
                // sent.
                if (new_qty > stock) {
                    // show a dialog
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Can't purchase more than stock Please select under the stock ");
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("StockStatus", "In Stock");

                            editor.commit();
                        }
                    });

                    builder.create().show();


                    // show() does not block, so this "Out Of Stock" write lands first and the OK
                    // button later overwrites it with "In Stock".
                    sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("StockStatus", "Out Of Stock");

                    editor.commit();

                } else {

                    // Integer times Float gives a float, so the text carries a decimal part: 3
                    // times 80 gives "240.0". Float.valueOf throws on an empty price, which ends
                    // the handler before any request.
                    st_update_price = String.valueOf(Integer.valueOf(new_qty1) *
                            Float.valueOf(st_txt_price));

                    // Must follow the line above, since update_cart sends the st_update_price
                    // field rather than a value passed in.
                    update_cart(dataAdapterOBJ.getProduct_id(), st_user_id, new_qty1, StUniqRandomNumber);

                    // The count on screen changes without waiting for the response, and a failed
                    // update does not roll it back.
                    holder.txt_qty.setText(new_qty1);
                    sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("StockStatus", "In Stock");

                    editor.commit();
                }

            }
        });

        // Decrement: a result of one or more updates the count and the server, while a result
        // below one sets new_str to "0" and only asks whether to remove the item. Example: text
        // "1" gives 0, so the confirm dialog opens and the count stays "1" unless Yes is tapped.
        holder.iv_descr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StUniqRandomNumber = sharedpreferences.getString("UniqRandomNumber", "");
                strProdQ = holder.txt_qty.getText().toString();
                new_str = String.valueOf(Integer.parseInt(strProdQ) - 1);
                int new_int = Integer.parseInt(strProdQ) - 1;

                if (dataAdapterOBJ.getProduct_dicnt_price().equals("")) {

                    if (dataAdapterOBJ.getOffer_status().equals("0")) {
                        st_txt_price = dataAdapterOBJ.getOffer_price();
                    } else {
                        st_txt_price = dataAdapterOBJ.getProduct_price();
                    }
                } else {

                    if (dataAdapterOBJ.getOffer_status().equals("1")) {
                        st_txt_price = dataAdapterOBJ.getOffer_price();
                    } else {
                        st_txt_price = dataAdapterOBJ.getProduct_dicnt_price();
                    }
                }

                if (new_int < 1) {
                    new_str = "0";
                } else {

                    holder.txt_qty.setText(new_str);
                    st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));
                    update_cart(dataAdapterOBJ.getProduct_id(), st_user_id, new_str, StUniqRandomNumber);
                }
                // Runs on both branches, so any decrement resets the stock flag to "In Stock".
                sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("StockStatus", "In Stock");

                editor.commit();
                Log.e("treertret", new_str);
                if (new_str.equals("0")) {
                    new AlertDialog.Builder(context)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Remove")
                            .setMessage("Are you sure you want to remove product?")
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Yes sets the count to "0" before the remove request returns;
                                    // its success handler then swaps the stepper for the add
                                    // button.
                                    holder.txt_qty.setText("0");
                                    remove_cart(st_user_id, dataAdapterOBJ.getProduct_id(), StUniqRandomNumber, holder);
                                }

                            })
                            .setNegativeButton("No", null)
                            .show();

                }

            }
        });

        // Hands the product to the detail screen through preferences rather than Intent extras;
        // commit writes synchronously, so the values are stored before the activity starts.
        holder.iv_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("Product_id", dataAdapterOBJ.getProduct_id());
                editor.putString("ProCode", dataAdapterOBJ.getPro_Code());
                editor.putString("ApiStockSTatus", dataAdapterOBJ.getStock_status());
                editor.putString("AddCARTSTatus", dataAdapterOBJ.getAdd_cart_status());
                editor.commit();
                Log.e("afeaefaaaa", dataAdapterOBJ.getPro_Code());
                context.startActivity(new Intent(context, ProductDetailedActtivity.class));

            }
        });

        // Add to cart: reads the user id again, recomputes the unit price, then picks the cart
        // key. A guest without a stored UUID gets a new one saved under "UniqRandomNumber", and a
        // guest with one reuses it. A logged-in user sends both the user id and the current guest
        // key field.
        holder.btn_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                st_user_id = sharedpreferences.getString("Userid", "");
                if (dataAdapterOBJ.getProduct_dicnt_price().equals("")) {

                    if (dataAdapterOBJ.getOffer_status().equals("0")) {
                        st_txt_price = dataAdapterOBJ.getOffer_price();
                    } else {
                        st_txt_price = dataAdapterOBJ.getProduct_price();
                    }
                } else {

                    if (dataAdapterOBJ.getOffer_status().equals("1")) {
                        st_txt_price = dataAdapterOBJ.getOffer_price();
                    } else {
                        st_txt_price = dataAdapterOBJ.getProduct_dicnt_price();
                    }
                }
                if (st_user_id.equals("")) {
                    StUniqRandomNumber = sharedpreferences.getString("UniqRandomNumber", "");

                    if (StUniqRandomNumber.equals("")) {
                        // The new UUID is passed directly because this branch does not update the
                        // StUniqRandomNumber field; later handlers read it from preferences. This
                        // path also skips the "Product_id" write that the other two make.
                        String uniqNumber = UUID.randomUUID().toString();
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("UniqRandomNumber", uniqNumber);
                        editor.commit();
                        Log.e("okahdfidjfui", uniqNumber);
                        add_to_cart(dataAdapterOBJ.getProduct_id(), holder, uniqNumber, "", dataAdapterOBJ.getStock_status(), st_txt_price);
                    } else {
                        SharedPreferences.Editor editor = sharedpreferences.edit();
                        editor.putString("Product_id", dataAdapterOBJ.getProduct_id());
                        editor.commit();

                        //Call api
                        add_to_cart(dataAdapterOBJ.getProduct_id(), holder, StUniqRandomNumber, "", dataAdapterOBJ.getStock_status(), st_txt_price);
                    }
                } else {
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("Product_id", dataAdapterOBJ.getProduct_id());
                    editor.commit();

                    //Call api
                    add_to_cart(dataAdapterOBJ.getProduct_id(), holder, StUniqRandomNumber, st_user_id, dataAdapterOBJ.getStock_status(), st_txt_price);

                }
            }
        });

        // Restyles the spinner's shown item on every selection, then reloads the card for the
        // picked id only when the touch flag has been raised.
        holder.sp_weight.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextSize(12);
                ((TextView) adapterView.getChildAt(0)).setTextColor(context.getResources().getColor(R.color.black));

                // only react to selections the user made by touching the spinner
                if (isselected) {
                    // Lowering the flag after one reload means the next programmatic selection on
                    // a spinner does nothing.
                    showNotifyDataPosition(i, Arr_Id.get(i), holder);
                    isselected = false;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Marks a touch-down so the next selection counts as the user's; returning false leaves
        // the touch to the spinner, which still opens its list.
        holder.sp_weight.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    isselected = true;
                }
                return false;
            }
        });

        // Wishlist status "1" shows the filled icon and any other value shows the add icon; only
        // the add icon gets a click listener here.
        if (dataAdapterOBJ.getWhishlist_status().equals("1")) {
            holder.iv_added_whish.setVisibility(View.VISIBLE);
            holder.iv_add_fav.setVisibility(View.GONE);
        } else {
            holder.iv_added_whish.setVisibility(View.GONE);
            holder.iv_add_fav.setVisibility(View.VISIBLE);
        }

        // Uses the user id held in the field, so a login made after this holder was created shows
        // up only once the field is refreshed, for example by an add-to-cart tap.
        holder.iv_add_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (st_user_id.equals("")) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    add_whishlist(dataAdapterOBJ.getProduct_id(), holder);
                }
            }
        });

        // Starts a variant request on every bind; its response overwrites the weight text set
        // above and may install the weight-row listener.
        ShowWeight(dataAdapterOBJ.getPro_Code(), holder, dataAdapterOBJ, position);

    }

    @Override
    public int getItemCount() {
        return productsPogos.size();
    }

    /**
     * The item id equals the position, so after filtering the same id can point to a different
     * product.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each position gets its own view type, so RecyclerView reuses a holder only for the position
     * it was made for, and the first time a position appears it gets a new holder, which also
     * rereads preferences in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    /**
     * Posts the product, user and guest key, and only a "successfully" result changes anything.
     * The card then shows the stepper at "1", the returned cart row id is stored, the plus and
     * minus listeners are replaced with versions fixed to newstock and lastamount, and the stored
     * cart count goes up by one before the fragment refreshes. Other results change nothing on
     * screen, and network errors are only logged.
     */
    public void add_to_cart(final String product_id, final ViewHolder viewHolder, String uniqId, String userId, final String newstock, final String lastamount) {
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // This read is only logged; the total is read again after the response, just before it is
        // raised.
        strTotal = sharedpreferences.getString("AddToCartTotal", "");
        Log.e("hkjhghg", strTotal);

        Log.e("hkjhghg", product_id);
        Log.e("hkjhghg", userId);
        Log.e("hkjhghg", uniqId);
        Log.e("hkjhghg", lastamount);
        AndroidNetworking.post(API.BASEURL + API.add_to_cart)
                .addBodyParameter("product_id", product_id)
                .addBodyParameter("user_id", userId)
                .addBodyParameter("uniq_id", uniqId)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("hkjhghg", response.toString());
                        try {
                            if (response.has("result")) {
                                if (response.getString("result").equals("successfully")) {

                                    // If the response lacks "id", getString throws, the catch
                                    // below logs it, and none of the later steps run, including
                                    // the count increase.
                                    String s = response.getString("id");
                                    viewHolder.btn_add_cart.setVisibility(View.GONE);
                                    viewHolder.ll_qty.setVisibility(View.VISIBLE);
                                    viewHolder.txt_qty.setText("1");
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("add_to_Product_id", s);
                                    editor.commit();
                                    viewHolder.btn_add_cart.setBackground(context.getResources().getDrawable(R.drawable.brown_rounded));
                                    // Replaces the bind-time listener so later taps check against
                                    // the stock and price known when the item was added, not the
                                    // model's fields.
                                    viewHolder.iv_incre.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            StUniqRandomNumber = sharedpreferences.getString("UniqRandomNumber", "");
                                            strProdQ = viewHolder.txt_qty.getText().toString();
                                            String new_qty1 = String.valueOf(Integer.parseInt(strProdQ) + 1);

                                            int new_qty = Integer.parseInt(new_qty1);
                                            Log.e("qantity", new_qty + " qty");
                                            Log.e("qantity", count + " stock");

                                            // The unit price stays at the value passed in when the
                                            // item was added.
                                            st_txt_price = lastamount;


                                            // newstock is parsed on each tap; with newstock "5", a
                                            // tap that would make the count 6 opens the alert.
                                            if (new_qty > Integer.parseInt(newstock)) {
                                                // show a dialog
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                builder.setMessage("Can't purchase more than stock Please select under the stock ");
                                                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                                        editor.putString("StockStatus", "In Stock");

                                                        editor.commit();
                                                    }
                                                });

                                                builder.create().show();

                                                sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                                editor.putString("StockStatus", "Out Of Stock");

                                                editor.commit();

                                            } else {


                                                st_update_price = String.valueOf(Integer.valueOf(new_qty1) *
                                                        Float.valueOf(st_txt_price));

                                                update_cart(product_id, st_user_id, new_qty1, StUniqRandomNumber);

                                                viewHolder.txt_qty.setText(new_qty1);
                                                sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                                editor.putString("StockStatus", "In Stock");

                                                editor.commit();
                                            }

                                        }
                                    });

                                    viewHolder.iv_descr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                            // Same flow as the bind-time decrement, but with
                                            // product_id and lastamount taken from this
                                            // add_to_cart call.
                                            StUniqRandomNumber = sharedpreferences.getString("UniqRandomNumber", "");
                                            strProdQ = viewHolder.txt_qty.getText().toString();
                                            new_str = String.valueOf(Integer.parseInt(strProdQ) - 1);
                                            int new_int = Integer.parseInt(strProdQ) - 1;

                                            st_txt_price = lastamount;

                                            if (new_int < 1) {
                                                new_str = "0";
                                            } else {

                                                viewHolder.txt_qty.setText(new_str);
                                                st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));
                                                update_cart(product_id, st_user_id, new_str, StUniqRandomNumber);
                                            }

                                            sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedpreferences.edit();
                                            editor.putString("StockStatus", "In Stock");

                                            editor.commit();
                                            Log.e("treertret", new_str);
                                            if (new_str.equals("0")) {
                                                new AlertDialog.Builder(context)
                                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                                        .setTitle("Remove")
                                                        .setMessage("Are you sure you want to remove product?")
                                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                viewHolder.txt_qty.setText("0");
                                                                remove_cart(st_user_id, product_id, StUniqRandomNumber, viewHolder);
                                                            }

                                                        })
                                                        .setNegativeButton("No", null)
                                                        .show();

                                            }
                                        }


                                    });

                                    // Rebuilds the running count: an empty preference counts as 0,
                                    // so the first add stores "1" and a stored "4" becomes "5".
                                    strTotal = sharedpreferences.getString("AddToCartTotal", "");
                                    if (strTotal.equals("")) {
                                        count = 0;
                                    } else {
                                        count = Integer.parseInt(strTotal);

                                    }

                                    count++;

                                    Log.e("fgshbdgh", count + "");
                                    sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor1 = sharedpreferences.edit();
                                    editor1.putString("AddToCartTotal", count + "");
                                    editor1.commit();
                                    // Called after the commit, once the raised count is stored.
                                    homeFragment.GetAddToCartCount();
                                }
                            }
                        } catch (Exception e) {
                            Log.e("palklala", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("palklala", "" + anError);
                    }
                });
    }

    /**
     * Posts the user id field and the product id. The exact message "Added To wishlist" brings in
     * the filled icon and plays the bounce; any other message appears as a toast, and a network
     * error shows a generic toast.
     */
    public void add_whishlist(String pro_id, final ViewHolder viewholder) {
        AndroidNetworking.post(API.BASEURL + API.add_wishlist)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("pid", pro_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("message").equals("Added To wishlist")) {
                                viewholder.iv_add_fav.setVisibility(View.GONE);
                                viewholder.iv_added_whish.setVisibility(View.VISIBLE);
                                viewholder.iv_added_whish.startAnimation(animBounce);
                            } else {
                                Toast.makeText(context, response.getString("message") + "", Toast.LENGTH_SHORT).show();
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

    /**
     * Lowercases the query with the default locale, empties the visible list and refills it from
     * the snapshot. An empty query restores every item; otherwise items whose lowercased name
     * contains the query are kept, in snapshot order. Example: "Rice" becomes "rice" and keeps
     * "Basmati Rice". Only the list contents change; no change notification is sent here.
     */
    public void filter(String charText) {


// Set filtered data's inside Array List Function
        charText = charText.toLowerCase(Locale.getDefault());

        // Clearing in place is why the caller's shared list changes too; the snapshot is never
        // touched, so repeated filters start from the same set.
        productsPogos.clear();

        if (charText.length() == 0) {

            productsPogos.addAll(arraylist);

        } else {

            for (ProductsPogo wp : arraylist) {
                // if any products name contains a searched charaters so , this wp data set to temporary data set for display

                if (wp.getProduct_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    SearchActivity.productsPogos = new ArrayList<ProductsPogo>();
                    productsPogos.add(wp);

                    context.getApplicationContext();
                }

            }

        }

    }

    /**
     * Posts the product code and reads the variant array. With more than one variant it shows the
     * first unit and the arrow and makes the weight row open the variant dialog; with one variant
     * it shows that unit and hides the arrow. A result other than "true" hides the weight area,
     * while a missing "result" or an empty array changes nothing. Example: units "1kg" and "500g"
     * show "Weight: 1kg" with the arrow.
     */
    public void ShowWeight(String proCode, final ViewHolder viewholder, final ProductsPogo dataAdapterOBJ, final int posi) {

        Log.e("sdadaddcdada", proCode);
        AndroidNetworking.post(API.BASEURL + API.show_productsBYid)
                .addBodyParameter("product_code", proCode)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("dacfaddvddvd", response.toString());
                        // Reset for each response before parsing starts.
                        Arr_weight = new ArrayList<>();
                        try {

                            if (response.has("result")) {
                                if (response.getString("result").equals("true")) {

                                    JSONArray jsonArray = new JSONArray(response.getString("data"));
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                                        if (jsonArray.length() > 1) {

                                            if (i == 0) {
                                                viewholder.txt_weight.setText("Weight: " + jsonObject.getString("unit"));
                                            }
                                            viewholder.iv_weight.setVisibility(View.VISIBLE);

                                            // Installed once per variant inside the loop; every
                                            // copy is the same, so the last one set is the one
                                            // that runs.
                                            viewholder.rl_weight.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {

                                                    // Builds a fresh dialog on each tap and stores its
                                                    // views in the shared fields before ShowWeightFinal
                                                    // runs, because that method and its callback write
                                                    // to them.
                                                    dialog = new Dialog(context);
                                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                    dialog.setCancelable(true);
                                                    dialog.setContentView(R.layout.weight_dialog);
                                                    txtproname = dialog.findViewById(R.id.txtproname);
                                                    rv_weight = dialog.findViewById(R.id.rv_weight);
                                                    ll_main = dialog.findViewById(R.id.ll_main);
                                                    card = dialog.findViewById(R.id.card);
                                                    // A static setting on WeightsAdapter, assigned
                                                    // before ShowWeightFinal creates the adapter.
                                                    WeightsAdapter.CountName = 2;
                                                    // Asynchronous: the dialog is shown at once below,
                                                    // and the list fills when the response arrives.
                                                    ShowWeightFinal(dataAdapterOBJ.getPro_Code(), viewholder, posi);
                                                    Log.e("sdfadfadfdfadaf", "" + Arr_weight.size());

                                                    dialog.show();
                                                }
                                            });

                                        } else {
                                            viewholder.txt_weight.setText("Weight: " + jsonObject.getString("unit"));

                                            viewholder.iv_weight.setVisibility(View.GONE);


                                        }

                                    }

                                } else {
                                    viewholder.llweightlist.setVisibility(View.GONE);
                                    viewholder.iv_weight.setVisibility(View.GONE);
                                }
                            }

                        } catch (Exception e) {
                            Log.e("shgdjadgadv", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("shgdjadgadv", anError.getMessage() + "error");
                    }
                });

    }



    /**
     * Fetches the variants for the code again and fills the dialog list. The card view stays
     * visible while the request runs and is hidden on response, error or parse failure; ll_main
     * appears only on a response. A pick closes the dialog and reloads the row through
     * showNotifyDataPosition, using the viewholder captured when the dialog opened.
     */
    public void ShowWeightFinal(String proCode, final ViewHolder viewholder, final int pos) {

        Log.e("SDDSSSS", proCode);
        card.setVisibility(View.VISIBLE);
        AndroidNetworking.post(API.BASEURL + API.show_productsBYid)
                .addBodyParameter("product_code", proCode)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        card.setVisibility(View.GONE);
                        ll_main.setVisibility(View.VISIBLE);

                        // A new list for each response, filled with id, name, unit, discount,
                        // offer fields and MRP for every variant.
                        weightsPogos = new ArrayList<>();
                        try {

                            if (response.has("result")) {
                                if (response.getString("result").equals("true")) {

                                    JSONArray jsonArray = new JSONArray(response.getString("data"));
                                    Log.e("adcvadvdvdvdv", strselectedids + "null");
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                                        String id = jsonObject.getString("id");

                                        jsonObject.getString("offer_id");


                                        WeightsPogo weightsPogo = new WeightsPogo();
                                        weightsPogo.setId(jsonObject.getString("id"));

                                        weightsPogo.setProductName(jsonObject.getString("name"));
                                        Log.e("nchchchgchgchg", strProductName + "proname");
                                        strProductName.equals("");
                                        // Selected marker: with strselectedids "12" and variant
                                        // ids "11" and "12", the entries get "n" and "12".
                                        if (strselectedids.equals(id)) {

                                            weightsPogo.setSelectedId(strselectedids);


                                        } else {

                                            weightsPogo.setSelectedId("n");
                                        }
                                        weightsPogo.setWeight(jsonObject.getString("unit"));

                                        // The "discount_perc" value fills the discount price slot,
                                        // the same value the card uses as its discount price.
                                        weightsPogo.setDiscountprice(jsonObject.getString("discount_perc"));
                                        weightsPogo.setOfferprice(jsonObject.getString("offer_price"));
                                        weightsPogo.setOfferstatus(jsonObject.getString("offer_status"));
                                        weightsPogo.setMrp(jsonObject.getString("price"));

                                        weightsPogos.add(weightsPogo);


                                    }

                                    rv_weight.setHasFixedSize(true);
                                    rv_weight.setLayoutManager(new LinearLayoutManager(context));
                                    // A new WeightsAdapter is built for each response, so each
                                    // dialog shows only the entries from its own response.
                                    weightsAdapter = new WeightsAdapter(weightsPogos, context);
                                    rv_weight.setAdapter(weightsAdapter);
                                    weightsAdapter.SetonClickItem(new WeightsAdapter.IWeightproduct() {
                                        @Override
                                        public void getproductid(String id, String name) {
                                            dialog.dismiss();
                                            Log.e("sdsddsdsdsdsd", id);
                                            // Refreshed because showNotifyDataPosition sends the
                                            // StUniqRandomNumber field as the guest key.
                                            StUniqRandomNumber = sharedpreferences.getString("UniqRandomNumber", "");


                                            showNotifyDataPosition(pos, id, viewholder);

                                        }
                                    });

                                }
                            }

                        } catch (Exception e) {
                            // A parse failure still hides the card view; ll_main is already
                            // visible by then.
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
     * Loads one variant by product id together with the user and guest key, so the response can
     * carry its cart state, and redraws the card from it. For each element of "data" it sets
     * image, weight, name, prices, availability, cart count and stock, then replaces the add,
     * image, plus and minus listeners with versions bound to this variant's id, stock and prices.
     * It also records the id in strselectedids so the next dialog marks this variant.
     */
    public void showNotifyDataPosition(final int position, String proid, final ViewHolder viewholder) {
        Log.e("€sdcdfaddadadada", proid);
        Log.e("€sdcdfaddadadada", st_user_id);
        Log.e("€sdcdfaddadadada", StUniqRandomNumber);
        AndroidNetworking.post(API.BASEURL + API.show_productsBYid)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .addBodyParameter("product_id", proid)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("dghedghgjjhjhjh", response.toString());
                        try {

                            // A response without "data" makes getString throw; the catch below
                            // only logs, and the card stays as it was.
                            JSONArray jsonArray = new JSONArray(response.getString("data"));

                            if (jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {

                                    JSONObject jsonObject = jsonArray.getJSONObject(i);

                                    // Locals such as strProductId, stocknew and the price strings
                                    // are captured by the listeners installed below, which keeps
                                    // each listener tied to this variant.
                                    String strProductId = jsonObject.getString("id");
                                    strselectedids = jsonObject.getString("id");
                                    offer_id = jsonObject.getString("offer_id");
                                    strProductName = jsonObject.getString("name");
                                    String unit = jsonObject.getString("unit");
                                    product_img = jsonObject.getString("image");
                                    String price = jsonObject.getString("price");
                                    String discount_perc = jsonObject.getString("discount_perc");
                                    String offer_status = jsonObject.getString("offer_status");
                                    String offer_price = jsonObject.getString("offer_price");
                                    String cart_status = jsonObject.getString("cart_status");
                                    Available_status = jsonObject.getString("status");
                                    String stocknew = jsonObject.getString("stock");
                                    wishlist_status = jsonObject.getString("wishlist_status");
                                    String productcode = jsonObject.getString("product_code");
                                    jsonObject.getString("discount_percentage");
                                    String path = jsonObject.getString("path");



                                    Glide.with(context).load(path + product_img).into(viewholder.iv_products);

                                    viewholder.txt_weight.setText("Weight: " + unit);
                                    viewholder.txt_product_name.setText(strProductName);

                                    Log.e("dfsffddffddfs", "hahaahif " + discount_perc);
                                    Log.e("dfsffddffddfs", "hahaahif " + offer_status);
                                    stock = Integer.parseInt(stocknew);

                                    // Same four price rules as binding, keyed on discount_perc and
                                    // offer_status, but every price view's visibility is set
                                    // explicitly and the plain MRP goes to txt_price_mrp. Example:
                                    // discount_perc "", offer_status "1" and price "150" hide
                                    // txt_price, show "MRP-:₹ 150" in txt_price_mrp and set
                                    // st_txt_price to "150".
                                    if (discount_perc.equals("")) {

                                        if (offer_status.equals("0")) {


                                            Log.e("bxblkjkljs", "hfhfh " + offer_status);

                                            viewholder.txt_price.setText("MRP-:\u20B9 " + price);

                                            viewholder.txt_price.setVisibility(View.VISIBLE);
                                            viewholder.txt_price_mrp.setVisibility(View.GONE);
                                            viewholder.txt_price.setPaintFlags(viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            viewholder.txt_offer_price.setVisibility(View.VISIBLE);
                                            viewholder.iv_discount_offer1.setVisibility(View.GONE);
                                            viewholder.iv_offer1.setVisibility(View.VISIBLE);
                                            viewholder.txt_offer_price.setText("Offer price-: " + offer_price);
                                            viewholder.txt_product_name.setText(strProductName);
                                            viewholder.txt_discount_price.setVisibility(View.GONE);
                                            st_txt_price = offer_price;

                                        } else {
                                            viewholder.iv_discount_offer1.setVisibility(View.GONE);
                                            viewholder.txt_discount_price.setVisibility(View.GONE);
                                            viewholder.txt_offer_price.setVisibility(View.GONE);
                                            viewholder.iv_offer1.setVisibility(View.GONE);
                                            viewholder.txt_price.setVisibility(View.GONE);
                                            viewholder.txt_price_mrp.setVisibility(View.VISIBLE);
                                            viewholder.txt_price_mrp.setText("MRP-:\u20B9 " + price);
                                            st_txt_price = price;
                                        }
                                    } else
                                    {
                                        if (offer_status.equals("1")) {
                                            viewholder.txt_price.setText("MRP-:\u20B9 " + price);

                                            viewholder.txt_price.setPaintFlags(viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                            viewholder.txt_discount_price.setText("Discount price-: \u20B9 " + discount_perc);
                                            viewholder.txt_discount_price.setPaintFlags(viewholder.txt_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            viewholder.iv_discount_offer1.setVisibility(View.VISIBLE);

                                            viewholder.txt_discount_price.setVisibility(View.VISIBLE);
                                            viewholder.txt_offer_price.setVisibility(View.VISIBLE);
                                            viewholder.iv_offer1.setVisibility(View.GONE);
                                            viewholder.txt_price.setVisibility(View.VISIBLE);
                                            viewholder.txt_price_mrp.setVisibility(View.GONE);
                                            viewholder.txt_offer_price.setText("Offer price-: " + offer_price);
                                            viewholder.txt_product_name.setText(strProductName);
                                            st_txt_price = offer_price;

                                        } else {
                                            viewholder.iv_discount_offer1.setVisibility(View.GONE);
                                            viewholder.iv_offer1.setVisibility(View.GONE);
                                            viewholder.txt_discount_price.setVisibility(View.VISIBLE);
                                            viewholder.txt_offer_price.setVisibility(View.GONE);
                                            viewholder.txt_price.setVisibility(View.VISIBLE);
                                            viewholder.txt_price_mrp.setVisibility(View.GONE);
                                            viewholder.txt_price.setText("MRP-:\u20B9 " + price);
                                            viewholder.txt_price.setPaintFlags(viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            viewholder.txt_discount_price.setText("Discount price-: \u20B9 " + discount_perc);
                                            viewholder.txt_product_name.setText(strProductName);
                                            st_txt_price = discount_perc;
                                        }
                                    }


                                    // Status "1" shows the unavailable button. Otherwise cart
                                    // status "0" shows the add button, and "1" shows the stepper
                                    // with the count read from cart_data.
                                    if (Available_status.equals("1")) {
                                        viewholder.btn_add_cart.setVisibility(View.GONE);
                                        viewholder.btn_unavailable.setVisibility(View.VISIBLE);
                                    } else {
                                        if (cart_status.equals("0")) {
                                            viewholder.ll_qty.setVisibility(View.GONE);
                                            viewholder.btn_add_cart.setVisibility(View.VISIBLE);
                                            viewholder.btn_add_cart.setBackground(context.getResources().getDrawable(R.drawable.primary_solid_rounded));
                                            viewholder.btn_add_cart.setText("Add to cart");
                                        } else if (cart_status.equals("1")) {
                                            viewholder.ll_qty.setVisibility(View.VISIBLE);
                                            viewholder.btn_add_cart.setVisibility(View.GONE);

                                            // org.json getString returns JSON text whether
                                            // cart_data holds a nested object or a string, so
                                            // parsing it again works for both forms; with
                                            // cart_data {"id":"7","quantity":"2"} the stepper
                                            // shows "2".
                                            JSONObject jsonObject1 = new JSONObject(jsonObject.getString("cart_data"));
                                            jsonObject1.getString("id");
                                            String quantity = jsonObject1.getString("quantity");
                                            viewholder.txt_qty.setText(quantity);
                                        }
                                        viewholder.btn_unavailable.setVisibility(View.GONE);
                                    }
                                    // Parsed again from the same text, so stock keeps the value
                                    // computed above.
                                    stock = Integer.parseInt(stocknew);
                                    if (stock < 1) {
                                        viewholder.rl_main_blur.setVisibility(View.VISIBLE);
                                        viewholder.btn_add_cart.setClickable(false);
                                        viewholder.btn_add_cart.setEnabled(false);

                                    } else {
                                        viewholder.rl_main_blur.setVisibility(View.GONE);
                                        viewholder.btn_add_cart.setClickable(true);
                                        viewholder.btn_add_cart.setEnabled(true);

                                    }


                                    // Replaces the bind-time add listener so a tap adds this
                                    // variant and passes its stock and price to add_to_cart for
                                    // the stepper listeners that method installs.
                                    viewholder.btn_add_cart.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            st_user_id = sharedpreferences.getString("Userid", "");


                                            if (discount_perc.equals("")) {

                                                if (offer_status.equals("0")) {
                                                    st_txt_price = offer_price;
                                                } else {
                                                    st_txt_price = price;
                                                }
                                            } else {
                                                if (offer_status.equals("1")) {
                                                    st_txt_price = offer_price;
                                                } else {
                                                    st_txt_price = discount_perc;
                                                }
                                            }

                                            if (st_user_id.equals("")) {

                                                StUniqRandomNumber = sharedpreferences.getString("UniqRandomNumber", "");

                                                if (StUniqRandomNumber.equals("")) {
                                                    // Unlike the bind-time path, this one also sets the
                                                    // shared field, so later cart calls from this
                                                    // adapter send the new key right away.
                                                    StUniqRandomNumber = UUID.randomUUID().toString();
                                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                                    editor.putString("UniqRandomNumber", StUniqRandomNumber);
                                                    editor.commit();
                                                    Log.e("okahdfidjfui", StUniqRandomNumber);
                                                    add_to_cart(strProductId, viewholder, StUniqRandomNumber, "", stocknew, st_txt_price);
                                                } else {
                                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                                    editor.putString("Product_id", strProductId);
                                                    editor.commit();

                                                    //Call api
                                                    add_to_cart(strProductId, viewholder, StUniqRandomNumber, "", stocknew, st_txt_price);
                                                }
                                            } else {
                                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                                editor.putString("Product_id", strProductId);
                                                editor.commit();

                                                //Call api
                                                add_to_cart(strProductId, viewholder, StUniqRandomNumber, st_user_id, stocknew, st_txt_price);

                                            }
                                        }
                                    });

                                    // Points the detail screen at this variant rather than at the
                                    // model the row was bound with.
                                    viewholder.iv_products.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferences.Editor editor = sharedpreferences.edit();

                                            editor.putString("Product_id", strProductId);
                                            editor.putString("ProCode", productcode);
                                            editor.putString("ApiStockSTatus", stocknew);
                                            editor.putString("AddCARTSTatus", cart_status);
                                            editor.commit();

                                            context.startActivity(new Intent(context, ProductDetailedActtivity.class));

                                        }
                                    });


                                    Log.e("uufjgjjvjh", offer_id + "offerid");
                                    Log.e("uufjgjjvjh", Available_status + "Available_status");
                                    Log.e("uufjgjjvjh", wishlist_status + "wishlist_status");
                                    Log.e("uufjgjjvjh", cart_status + "cart_status");
                                    Log.e("uufjgjjvjh", stocknew + "stock");


                                    // Increment bound to this variant: it recomputes the unit
                                    // price from the captured strings and checks the captured
                                    // stock on every tap.
                                    viewholder.iv_incre.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            StUniqRandomNumber = sharedpreferences.getString("UniqRandomNumber", "");
                                            strProdQ = viewholder.txt_qty.getText().toString();
                                            String new_qty1 = String.valueOf(Integer.parseInt(strProdQ) + 1);

                                            int new_qty = Integer.parseInt(new_qty1);
                                            Log.e("qantity", new_qty + " qty");
                                            Log.e("qantity", count + " stock");

                                            if (discount_perc.equals("")) {

                                                if (offer_status.equals("0")) {
                                                    st_txt_price = offer_price;
                                                } else {
                                                    st_txt_price = price;
                                                }
                                            } else {
                                                if (offer_status.equals("1")) {
                                                    st_txt_price = offer_price;
                                                } else {
                                                    st_txt_price = discount_perc;
                                                }
                                            }
                                            stock = Integer.parseInt(stocknew);
                                            if (new_qty > stock) {
                                                // show a dialog
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                builder.setMessage("Can't purchase more than stock Please select under the stock ");
                                                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                                        editor.putString("StockStatus", "In Stock");

                                                        editor.commit();
                                                    }
                                                });

                                                builder.create().show();

                                                sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                                editor.putString("StockStatus", "Out Of Stock");

                                                editor.commit();
                                            } else {


                                                st_update_price = String.valueOf(Integer.valueOf(new_qty1) *
                                                        Float.valueOf(st_txt_price));

                                                update_cart(strProductId, st_user_id, new_qty1, StUniqRandomNumber);

                                                viewholder.txt_qty.setText(new_qty1);
                                                sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                                editor.putString("StockStatus", "In Stock");

                                                editor.commit();

                                            }

                                        }
                                    });

                                    // Decrement bound to this variant: a result below one asks
                                    // whether to remove the item and passes strProductId to
                                    // remove_cart.
                                    viewholder.iv_descr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {


                                            StUniqRandomNumber = sharedpreferences.getString("UniqRandomNumber", "");
                                            strProdQ = viewholder.txt_qty.getText().toString();
                                            new_str = String.valueOf(Integer.parseInt(strProdQ) - 1);
                                            int new_int = Integer.parseInt(strProdQ) - 1;
                                            if (discount_perc.equals("")) {

                                                if (offer_status.equals("0")) {
                                                    st_txt_price = offer_price;
                                                } else {
                                                    st_txt_price = price;
                                                }
                                            } else {
                                                if (offer_status.equals("1")) {
                                                    st_txt_price = offer_price;
                                                } else {
                                                    st_txt_price = discount_perc;
                                                }
                                            }
                                            if (new_int < 1) {
                                                new_str = "0";
                                            } else {

                                                viewholder.txt_qty.setText(new_str);
                                                st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));
                                                update_cart(strProductId, st_user_id, new_str, StUniqRandomNumber);
                                            }

                                            sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = sharedpreferences.edit();
                                            editor.putString("StockStatus", "In Stock");

                                            editor.commit();
                                            Log.e("treertret", new_str);
                                            if (new_str.equals("0")) {
                                                new AlertDialog.Builder(context)
                                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                                        .setTitle("Remove")
                                                        .setMessage("Are you sure you want to remove product?")
                                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                                                            @Override
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                viewholder.txt_qty.setText("0");
                                                                remove_cart(st_user_id, strProductId, StUniqRandomNumber, viewholder);
                                                            }

                                                        })
                                                        .setNegativeButton("No", null)
                                                        .show();

                                            }

                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {

                            Log.e("gdhfghftyhfg", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("gdhfghftyhfg", anError + "");
                    }
                });

    }

    /**
     * The parameters st_user_id and StUniqRandomNumber shadow the fields of the same name, so the
     * request sends the arguments; only the total comes from the st_update_price field. On the
     * exact message "Cart Updated success" it writes the returned cart total into MyCartActivity's
     * static total view and stores the product id and quantity under "UpdatedProdId" and
     * "UpdatedQtd"; otherwise it shows the "result" text as a toast.
     */
    public void update_cart(String product_id, String st_user_id, String st_txt_qty, String StUniqRandomNumber) {


        Log.e("sdsdaadasdasd", product_id + "proid");
        Log.e("sdsdaadasdasd", st_user_id + "user_id");
        Log.e("sdsdaadasdasd", st_update_price + "price");
        Log.e("sdsdaadasdasd", st_txt_qty + "qty");
        Log.e("sdsdaadasdasd", StUniqRandomNumber);
        AndroidNetworking.post(API.BASEURL + API.updt_cart)
                .addBodyParameter("product_id", product_id)
                .addBodyParameter("total", st_update_price)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("quantity", st_txt_qty)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("fgjdfgdfkdf", response.toString());
                            if (response.getString("msg").equals("Cart Updated success")) {


                                String cart_total = response.getString("cart_total");
                                // If that static view is null, setText throws, the catch logs it,
                                // and the two preference writes below are skipped.
                                MyCartActivity.txt_cart_total.setText("\u20B9 " + cart_total);


                                sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedpreferences.edit();
                                editor.putString("UpdatedProdId", product_id);
                                editor.putString("UpdatedQtd", st_txt_qty);
                                editor.commit();
                            } else {
                                // If the response lacks "result" here, getString throws and the
                                // error is logged instead of shown.
                                Toast.makeText(context, response.getString("result") + "", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("sadcvbnughj", String.valueOf(anError));
                        Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Reads the stored cart count before the request so the success handler can lower it. On the
     * exact message "Removed From Cart" the stepper gives way to the add button and the count
     * drops by one. The cart screen reloads when it is the context, and the home fragment
     * refreshes its count; any other message appears as a toast.
     */
    public void remove_cart(String user_id, String product_id, final String uniq_id, final ViewHolder viewHolder) {
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        final String count_number = sharedpreferences.getString("AddToCartTotal", "");
        Log.e("fdgjdfhgdfgdf", count_number);
        AndroidNetworking.post(API.BASEURL + API.remove_cart)
                .addBodyParameter("product_id", product_id)
                .addBodyParameter("user_id", user_id)
                .addBodyParameter("uniq_id", uniq_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("message").equals("Removed From Cart")) {

                                viewHolder.ll_qty.setVisibility(View.GONE);
                                viewHolder.btn_add_cart.setVisibility(View.VISIBLE);
                                // An empty count or one of at most 1 clears the preference to "";
                                // otherwise it stores one less. Example: "3" becomes "2", and "1"
                                // becomes "".
                                if ((count_number.equals("") ? 0 : Integer.parseInt(count_number)) <= 1) {
                                    sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor1 = sharedpreferences.edit();
                                    editor1.putString("AddToCartTotal", "");
                                    editor1.commit();
                                } else {
                                    cart_count = Integer.parseInt(count_number);
                                    cart_count--;
                                    sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor1 = sharedpreferences.edit();
                                    editor1.putString("AddToCartTotal", cart_count + "");
                                    editor1.commit();
                                }

                                // Only when the adapter was built with the cart activity as its
                                // context does it ask that activity to refresh its count and list.
                                if (context instanceof MyCartActivity) {
                                    ((MyCartActivity) context).GetRemovedToCartCount();
                                    ((MyCartActivity) context).show_cart_list();
                                }
                                homeFragment.GetAddToCartCount();
                            } else {
                                Toast.makeText(context, response.getString("message") + "", Toast.LENGTH_SHORT).show();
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



    /**
     * Looks up the card's views once per holder; bind code and network callbacks keep a reference
     * to the holder and write into these fields long after it is created.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txt_product_name;
        public TextView txt_weight;
        public TextView txt_price;
        public TextView txt_discount_per;
        public TextView txt_discount_price;
        public TextView txt_offer_price;
        public ImageView iv_products;
        public ImageView iv_offer;
        public ImageView iv_offer1;
        public Button btn_already_add_cart;
        public Button btn_add_cart;
        public Button btn_percent;
        public ImageView iv_add_fav;
        public ImageView iv_added_whish;
        public Button btn_out_stock;
        public Button btn_view_cart;

        public RelativeLayout rl_main_blur;
        public RelativeLayout rl_main;
        public ImageView iv_discount_offer1;
        public Button btn_unavailable;
        public LinearLayout llweightlist;
        public Spinner sp_weight;
        public ImageView iv_weight;
        public RelativeLayout rl_weight;
        public LinearLayout ll_qty;
        public TextView txt_qty;
        public ImageView iv_incre;
        public ImageView iv_descr;
        public TextView txt_price_mrp;

        /**
         * findViewById returns null for an id missing from the layout, and a later call on that
         * field would throw, so views used in bind, such as txt_qty and btn_add_cart, must exist
         * in new_product_list.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.txt_price_mrp = itemView.findViewById(R.id.txt_price_mrp);
            this.txt_discount_price = itemView.findViewById(R.id.txt_discount_price);
            this.iv_incre = itemView.findViewById(R.id.iv_incre);
            this.iv_descr = itemView.findViewById(R.id.iv_descr);
            this.txt_qty = itemView.findViewById(R.id.txt_qty);
            this.ll_qty = itemView.findViewById(R.id.ll_qty);
            this.rl_weight = itemView.findViewById(R.id.rl_weight);
            this.sp_weight = itemView.findViewById(R.id.sp_weight);
            this.iv_weight = itemView.findViewById(R.id.iv_weight);
            this.llweightlist = itemView.findViewById(R.id.llweightlist);
            txt_product_name = itemView.findViewById(R.id.txt_product_name);
            txt_weight = itemView.findViewById(R.id.txt_weight);
            txt_price = itemView.findViewById(R.id.txt_price);
            txt_discount_per = itemView.findViewById(R.id.txt_discount_per);
            iv_products = itemView.findViewById(R.id.iv_products);
            iv_offer = itemView.findViewById(R.id.iv_offer);
            iv_offer1 = itemView.findViewById(R.id.iv_offer1);
            btn_add_cart = itemView.findViewById(R.id.btn_add_cart);
            btn_already_add_cart = itemView.findViewById(R.id.btn_already_add_cart);
            btn_out_stock = itemView.findViewById(R.id.btn_out_stock);
            btn_view_cart = itemView.findViewById(R.id.btn_view_cart);
            btn_percent = itemView.findViewById(R.id.btn_percent);
            rl_main_blur = itemView.findViewById(R.id.rl_main_blur);
            rl_main = itemView.findViewById(R.id.rl_main);
            iv_add_fav = itemView.findViewById(R.id.iv_add_fav);
            iv_added_whish = itemView.findViewById(R.id.iv_added_whish);
            txt_offer_price = itemView.findViewById(R.id.txt_offer_price);
            iv_discount_offer1 = itemView.findViewById(R.id.iv_discount_offer1);
            btn_unavailable = itemView.findViewById(R.id.btn_unavailable);


        }
    }


}
