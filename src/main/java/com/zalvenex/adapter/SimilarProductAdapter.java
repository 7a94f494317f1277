/*
 * Binds a list of product rows in a RecyclerView and drives each row's cart, wishlist and
 * weight-variant actions through HTTP POST calls made with AndroidNetworking. onBindViewHolder
 * fills a row from a ProductsPogo, then ShowWeight asks the server for the variants that share the
 * product code. When there are several, tapping the weight area opens a dialog filled by
 * ShowWeightFinal, and picking a variant calls showNotifyDataPosition, which redraws the row and
 * rebinds its buttons. Cart changes go through add_to_cart, update_cart and remove_cart, which
 * also keep a running item count in shared preferences. Many adapter fields are shared by all rows
 * and overwritten by each click or response.
 */
package com.zalvenex.adapter;

import android.app.Activity;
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
 * One adapter instance serves every row, so its non-final fields act as scratch space shared by
 * all rows' click handlers and network callbacks rather than as per-row state. Values that must
 * stay tied to one row are passed as final parameters or captured locals, such as the ViewHolder,
 * product id, stock string and unit price, and any field is only reliable right after the handler
 * that last wrote it.
 */
public class SimilarProductAdapter extends RecyclerView.Adapter<SimilarProductAdapter.ViewHolder> {


    /**
     * rv_weight, ll_main and card are looked up from the weight dialog each time it opens and are
     * then used by ShowWeightFinal, so they always point at the most recently opened dialog, not
     * at any particular row.
     */
    RecyclerView rv_weight;
    List<ProductsPogo> productsPogos;
    WeightsAdapter weightsAdapter;
    /**
     * These views are static, so one set is shared by every instance of this adapter; of them,
     * this class assigns only txtproname, taking it from the weight dialog layout.
     */
    public static TextView txtproname, txtmrp1, txtoffer1, txtdis1, txtmrp2, txtoffer2, txtdis2;
    public static TextView txtmrp3, txtoffer3, txtdis3, txtlast, txtweight1, txtweight2, txtweight3;
    /**
     * Written by showNotifyDataPosition with the picked variant's name and copied into every
     * WeightsPogo that ShowWeightFinal builds; because it is static, the value carries over
     * between rows and between adapter instances until the next pick.
     */
    public static String strProductName = "";
    LinearLayout ll_main
            ;
    CardView card;
    Animation animBounce, animSliding;
    LinearLayout ll1, ll2, lllast, ll3;
    View view1, view2,view3;
    /**
     * showNotifyDataPosition declares locals with the same names as strDisPerc, offer_status,
     * strProductprice and offer_price, so its responses never write these four fields.
     */
    String strTotal = "",strDisPerc = "", offer_status = "", strProductprice = "", strProductUnit = "",offer_price = "";

    ArrayList<String> Arr_weight = new ArrayList<>();
    ArrayList<String> Arr_price = new ArrayList<>();
    ArrayList<String> Arr_Id = new ArrayList<>();


    /**
     * count and cart_count are working copies of the AddToCartTotal preference; each is reloaded
     * from the stored string before it is changed, so the preference, not these ints, holds the
     * real total.
     */
    int count = 0;
    /**
     * Overwritten on every bind and on every increment click, so it only holds the stock of
     * whichever row touched it last.
     */
    int stock = 0;
    int cart_count = 0;
    /**
     * update_cart sends this field as the cart total instead of taking a parameter, so every
     * caller must assign it immediately before calling update_cart.
     */
    String st_update_price = "";
    /**
     * Reloaded from preferences on each bind and on each add-to-cart click. An empty string means
     * no logged-in user: the wishlist click then opens LoginActivity, and the cart calls fall back
     * to a guest request keyed only by the unique id.
     */
    String st_user_id = "";
    String st_add_to_cart_id = "";
    /**
     * Guest cart key, a random UUID string stored under UniqRandomNumber; it is created on the
     * first guest add-to-cart and sent as uniq_id with every cart request, including those from
     * logged-in users.
     */
    String  StUniqRandomNumber = "";
    String product_img = "", offer_id = "", Available_status = "",
            wishlist_status = "";
    String strProdQ = "";
    /**
     * Unit price chosen by the most recent cart click; the handlers multiply it by the new
     * quantity to produce st_update_price.
     */
    String st_txt_price = "";
    String new_str = "";
    /**
     * Id of the variant last loaded by showNotifyDataPosition; ShowWeightFinal marks the list item
     * with this id as selected and every other item with "n".
     */
    String strselectedids = "";
    boolean isselected = false;

    /**
     * Rebuilt from scratch on every ShowWeightFinal response and handed to a brand-new
     * WeightsAdapter, so no selection state survives between dialog openings except through
     * strselectedids.
     */
    ArrayList<WeightsPogo> weightsPogos = new ArrayList<>();
    Context context;
    /**
     * Snapshot of the rows taken in the constructor; filter always rebuilds productsPogos from it,
     * so items hidden by one search come back with the next query.
     */
    private ArrayList<ProductsPogo> arraylist;
    /**
     * The weight dialog that is currently open; the variant-pick callback dismisses whatever this
     * field refers to when the pick arrives.
     */
    Dialog dialog ;

    /**
     * Keeps the caller's list object itself as productsPogos, so the clear and add calls in filter
     * change that same list the caller holds, while arraylist is a separate list holding the same
     * element references.
     */
    public SimilarProductAdapter(ArrayList<ProductsPogo> productsPogos, Context context) {
        this.productsPogos = productsPogos;
        this.context = context;
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(productsPogos);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public SimilarProductAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.products_list, viewGroup, false);

        // Every row inflates products_list whatever viewType is passed; the type only keeps
        // positions apart for recycling.
        return new ViewHolder(itemLayoutView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder Viewholder, final int i) {
        // Reassigns the shared static preferences handle on every bind; later click handlers and
        // network callbacks read and edit through it without reopening it, so they rely on at
        // least one bind having run first.
        AppsContants.sharedpreferences = context.getSharedPreferences
                (AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);

        // These reads land in adapter-wide fields, so every row's handlers later see the values
        // from the most recent bind unless the handler reloads them itself.
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        st_add_to_cart_id = AppsContants.sharedpreferences.getString("add_to_Product_id", "");
        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");


        // - get data from your itemsData at this position
        // - replace the contents of the view with that itemsData
        final ProductsPogo dataAdapterOBJ = productsPogos.get(i);

        // Loaded on every bind into one field; the wishlist success path plays whichever instance
        // was loaded last.
        animBounce = AnimationUtils.loadAnimation(context, R.anim.bounce);
        // The cart quantity is shown exactly as the model gives it; the increment and decrement
        // handlers later parse this text with Integer.parseInt, so it has to be a whole number for
        // them to work.
        Viewholder.txt_qty.setText(dataAdapterOBJ.getCart_qty());

            // A first pass only: each of the four price branches below sets iv_offer1 again, and
            // their choice is what the row ends up showing.
            if (!dataAdapterOBJ.getOffer_id().equals("")) {
                Viewholder.iv_offer1.setVisibility(View.VISIBLE);
            } else {
                Viewholder.iv_offer1.setVisibility(View.GONE);
            }

            // Available status "1" shows the unavailable button in place of add-to-cart. Otherwise
            // add_cart_status "0" shows the add button and "1" shows the quantity stepper, and any
            // other value leaves both views as the holder last had them.
            if (dataAdapterOBJ.getAvailable_status().equals("1")) {

                Viewholder.btn_add_cart.setVisibility(View.GONE);
                Viewholder.btn_unavailable.setVisibility(View.VISIBLE);
            } else {
                Viewholder.btn_unavailable.setVisibility(View.GONE);
                if (dataAdapterOBJ.getAdd_cart_status().equals("0")) {

                    Viewholder.ll_qty.setVisibility(View.GONE);
                    Viewholder.btn_add_cart.setVisibility(View.VISIBLE);
                    // Background and label are restored here because a rebound holder may still
                    // show whatever state its previous bind or an earlier response left on the
                    // button.
                    Viewholder.btn_add_cart.setBackground(context.getResources().getDrawable(R.drawable.primary_solid_rounded));
                    Viewholder.btn_add_cart.setText("Add to cart");
                } else if (dataAdapterOBJ.getAdd_cart_status().equals("1")) {
                    Viewholder.ll_qty.setVisibility(View.VISIBLE);
                    Viewholder.btn_add_cart.setVisibility(View.GONE);

                }
            }


            // Exactly one heart icon is visible: the filled one for wishlist status "1", and for
            // any other value the outline one, which is the only icon with a click listener here.
            if (dataAdapterOBJ.getWhishlist_status().equals("1")) {
                Viewholder.iv_added_whish.setVisibility(View.VISIBLE);
                Viewholder.iv_add_fav.setVisibility(View.GONE);
            } else {
                Viewholder.iv_added_whish.setVisibility(View.GONE);
                Viewholder.iv_add_fav.setVisibility(View.VISIBLE);
            }


            // Integer.parseInt throws NumberFormatException for an empty or non-numeric stock
            // status, which ends the bind at this point and skips every listener set below.
            stock = Integer.parseInt(dataAdapterOBJ.getStock_status());

            // Zero or negative stock, for example stock status "0", covers the row with the blur
            // overlay and disables both the add button and the wishlist icon. The else branch
            // re-enables them explicitly, because the holder may carry the disabled state from an
            // earlier bind.
            if (stock < 1) {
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

        // Four display cases come from whether a discount price exists and from offer_status. No
        // discount price with status "0" shows a struck-through MRP, the offer price and a percent
        // badge. No discount price with any other status shows the plain MRP only. A discount
        // price with status "1" strikes both MRP and discount price and adds the offer price. A
        // discount price with any other status strikes the MRP and shows the discount price with
        // the badge.
        if (dataAdapterOBJ.getProduct_dicnt_price().equals("")) {
            if (dataAdapterOBJ.getOffer_status().equals("0")) {
                Log.e("bxblkjkljs", "hahaahif " + dataAdapterOBJ.getProduct_price());
                Viewholder.txt_price.setText("MRP-:" + "₹ " + dataAdapterOBJ.getProduct_price());
                Viewholder.txt_price.setPaintFlags(Viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                Viewholder.iv_offer1.setVisibility(View.VISIBLE);
                Viewholder.iv_discount_offer1.setVisibility(View.GONE);
                Viewholder.txt_offer_price.setText("Offer price-: " + dataAdapterOBJ.getOffer_price());
                Viewholder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
                Viewholder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());
                Viewholder.ll_discount_price.setVisibility(View.GONE);
                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                // The badge is the discount percentage followed by "% Off", so a value of "10"
                // reads "10% Off".
                Viewholder.btn_percent.setText(dataAdapterOBJ.getProduct_dicnt_per() + "% Off");

                // The image URL is the products path and the file name joined with nothing in
                // between, so the path must end with its own separator; any exception from Glide
                // here is only printed.
                try {
                    Glide.with(context).load(dataAdapterOBJ.getProducts_path() + dataAdapterOBJ.getProduct_image()).
                            into(Viewholder.iv_products);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Viewholder.iv_offer1.setVisibility(View.GONE);
                Viewholder.iv_discount_offer1.setVisibility(View.GONE);
                Viewholder.txt_price.setText("MRP-:" + "₹ " + dataAdapterOBJ.getProduct_price());
                    Viewholder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
                    Viewholder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());
                    // This is the only one of the four cases that hides the percent badge; the
                    // others make it visible.
                    Viewholder.btn_percent.setVisibility(View.GONE);
                try {
                    Glide.with(context).load(dataAdapterOBJ.getProducts_path() + dataAdapterOBJ.getProduct_image()).into(Viewholder.iv_products);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With a discount price present, status "1" is the case that shows the offer image and
            // the offer price line.
            if (dataAdapterOBJ.getOffer_status().equals("1")) {
                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                Log.e("bxblkjkljs", "vvvv " + dataAdapterOBJ.getProduct_dicnt_price());
                Viewholder.txt_price.setText("MRP-:" + "₹ " + dataAdapterOBJ.getProduct_price());
                Viewholder.txt_price.setPaintFlags(Viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                Viewholder.txt_discount_price.setText("Discount price-: ₹ " + dataAdapterOBJ.getProduct_dicnt_price());
                Viewholder.txt_discount_price.setPaintFlags(Viewholder.txt_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                Viewholder.iv_discount_offer1.setVisibility(View.VISIBLE);
                Viewholder.iv_offer1.setVisibility(View.GONE);
                Viewholder.txt_offer_price.setText("Offer price-: " + dataAdapterOBJ.getOffer_price());
                Viewholder.btn_percent.setText(dataAdapterOBJ.getProduct_dicnt_per() + "% Off");
                Viewholder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
                Viewholder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());
                try {
                    Glide.with(context).load(dataAdapterOBJ.getProducts_path() + dataAdapterOBJ.getProduct_image()).
                            into(Viewholder.iv_products);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Status other than "1" with a discount price keeps the discount line unstruck, so
                // it reads as the current price under a struck MRP.
                Viewholder.iv_discount_offer1.setVisibility(View.GONE);
                Viewholder.iv_offer1.setVisibility(View.GONE);
                Viewholder.btn_percent.setVisibility(View.VISIBLE);
                Log.e("bxblkjkljs", "vvvv " + dataAdapterOBJ.getProduct_dicnt_price());
                Viewholder.txt_price.setText("MRP-:" + "₹ " + dataAdapterOBJ.getProduct_price());
                Viewholder.txt_price.setPaintFlags(Viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                Viewholder.txt_discount_price.setText("Discount price-: ₹ " + dataAdapterOBJ.getProduct_dicnt_price());
                Viewholder.btn_percent.setText(dataAdapterOBJ.getProduct_dicnt_per() + "% Off");
                Viewholder.txt_product_name.setText(dataAdapterOBJ.getProduct_name());
                Viewholder.txt_weight.setText(dataAdapterOBJ.getProduct_unit());
                try {
                    Glide.with(context).load(dataAdapterOBJ.getProducts_path() + dataAdapterOBJ.getProduct_image()).
                            into(Viewholder.iv_products);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }




        // Passes the product to the detail screen through preferences rather than Intent extras,
        // then finishes the host screen; the cast requires the adapter's context to be an
        // Activity, otherwise it throws ClassCastException.
        Viewholder.iv_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("Product_id", dataAdapterOBJ.getProduct_id());
                editor.putString("ProCode", dataAdapterOBJ.getPro_Code());
                editor.putString("ApiStockSTatus", dataAdapterOBJ.getStock_status());
                editor.putString("AddCARTSTatus", dataAdapterOBJ.getAdd_cart_status());
                editor.commit();
                context.startActivity(new Intent(context, ProductDetailedActtivity.class));
                ((Activity)context).finish();
            }
        });
        // The user id is re-read at click time, so a login that happened after the bind is picked
        // up here.
        Viewholder.btn_add_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                st_user_id = AppsContants.sharedpreferences.getString("Userid", "");


                    // Picks the unit price with the same rules as the display: offer price when
                    // there is no discount price and status is "0", or when there is a discount
                    // price and status is "1"; otherwise the product price or the discount price.
                    // For example, an empty discount price, status "0" and offer price "45" give
                    // "45".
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
                // A guest is identified only by the stored random id; the first guest add creates
                // a UUID and saves it so later cart calls reuse the same key.
                if (st_user_id.equals("")) {

                    StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");

                    if (StUniqRandomNumber.equals("")) {
                        //generate a random id
                        String strUniqRamdomNo = UUID.randomUUID().toString();
                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                        editor.putString("UniqRandomNumber", strUniqRamdomNo);
                        editor.commit();
                        Log.e("okahdfidjfui", strUniqRamdomNo);
                        // For guests the user id goes to add_to_cart as an empty string, which is
                        // sent as the user_id body value unchanged.
                        add_to_cart(dataAdapterOBJ.getProduct_id(), Viewholder, strUniqRamdomNo, ""
                                , dataAdapterOBJ.getStock_status(), st_txt_price);
                    } else {
                        // When a guest key already exists, the product id is stored under
                        // Product_id before the request; the new-key branch above does not store
                        // it.
                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                        editor.putString("Product_id", dataAdapterOBJ.getProduct_id());
                        editor.commit();
                        add_to_cart(dataAdapterOBJ.getProduct_id(), Viewholder, StUniqRandomNumber, ""
                                , dataAdapterOBJ.getStock_status(), st_txt_price);
                    }

                } else {
                    // A logged-in user still sends the unique id field as read at bind time or by
                    // an earlier handler, which can be empty if no guest key was ever created.
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("Product_id", dataAdapterOBJ.getProduct_id());
                    editor.commit();
                    add_to_cart(dataAdapterOBJ.getProduct_id(), Viewholder, StUniqRandomNumber, st_user_id
                            , dataAdapterOBJ.getStock_status(), st_txt_price);
                }

            }
        });


        // Works from the quantity text the row shows, not from the model. Example: text "2" gives
        // new quantity 3; with stock status "3" the update is sent, while with "2" the stock alert
        // appears and nothing is sent.
        Viewholder.iv_incre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reloaded because a guest key may have been created by an add-to-cart click after
                // this row was bound.
                StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");

                strProdQ = Viewholder.txt_qty.getText().toString();

                // Declared locally, so it shadows the new_str field; the decrement handler below
                // writes the field instead.
                String new_str = String.valueOf((Integer.parseInt(strProdQ) + 1));

                // Re-parsed from the model on each click, since the stock field may have been
                // overwritten by another row.
                stock = Integer.parseInt(dataAdapterOBJ.getStock_status());

                int qty = Integer.parseInt(new_str);

                Log.e("qantity", qty + " qty");
                Log.e("qantity", stock + " stock");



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

                // Over stock: nothing is sent and the quantity text stays as it was. StockStatus
                // is set to "Out Of Stock" right away and set back to "In Stock" when the user
                // presses ok.
                if (qty > stock) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage("Can't purchase more than stock Please select under the stock ");

                    //Builder with message and ok button
                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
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

                    // Total is the new quantity times the unit price as a float, for example 3 ×
                    // 49.5 gives "148.5". Float.valueOf throws NumberFormatException on an empty
                    // price before update_cart is reached. This must be assigned before
                    // update_cart, which reads the field.
                    st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));
                    update_cart(dataAdapterOBJ.getProduct_id(), st_user_id, new_str, StUniqRandomNumber);

                    // The quantity text changes immediately instead of in update_cart's success
                    // callback, so the row shows the new quantity whatever the server replies.
                    Viewholder.txt_qty.setText(new_str);

                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("StockStatus", "In Stock");
                    editor.commit();

                }

            }


        });


        // Example: text "3" sends quantity 2 and shows "2"; text "1" gives 0, so nothing is sent
        // yet and a confirmation dialog decides whether the product is removed.
        Viewholder.iv_descr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
                strProdQ = Viewholder.txt_qty.getText().toString();

                new_str = String.valueOf((Integer.parseInt(strProdQ) - 1));

                // qty and new_str hold the same number; qty drives the branch and new_str is the
                // text that gets sent and shown.
                int qty = Integer.parseInt(strProdQ) - 1;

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


                // Any result below 1 leaves new_str at "0", which is the marker the removal check
                // further down reads.
                if (qty < 1) {
                    new_str = "0";

                } else {
                    Viewholder.txt_qty.setText(new_str);
                    st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));
                    update_cart(dataAdapterOBJ.getProduct_id(), st_user_id, new_str, StUniqRandomNumber);
                }


                // StockStatus goes back to "In Stock" on every decrement, including the removal
                // case, since lowering the quantity can never exceed stock.
                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("StockStatus", "In Stock");
                editor.commit();

                // remove cart
                Log.e("treertret", new_str);
                // Choosing No keeps the old quantity on screen, because the zero case never
                // changed the text; Yes sets it to "0" and asks the server to remove the item.
                if (new_str.equals("0")) {

                    new android.app.AlertDialog.Builder(context)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("Remove")
                            .setMessage("Are you sure you want to remove product?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Viewholder.txt_qty.setText("0");
                            remove_cart(st_user_id, dataAdapterOBJ.getProduct_id(), StUniqRandomNumber, Viewholder);
                        }
                    }).setNegativeButton("No", null).show();
                }

            }

        });


        // Uses the user id from the last bind; with none, it opens LoginActivity and leaves the
        // current screen running.
        Viewholder.iv_add_fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (st_user_id.equals("")) {
                    context.startActivity(new Intent(context, LoginActivity.class));

                } else {

                    add_whishlist(dataAdapterOBJ.getProduct_id(), Viewholder);

                }
            }
        });
        // Starts a variant lookup on every bind, so a row with several weights can be redrawn by
        // the response after it is already on screen.
        ShowWeight(dataAdapterOBJ.getPro_Code(),Viewholder,dataAdapterOBJ,i);
    }
    /**
     * Ids are plain positions, so an item's id changes whenever filter rebuilds the list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position is its own view type, so RecyclerView reuses a holder only for the same
     * position, and a callback holding a ViewHolder keeps writing to a holder of the position it
     * was started for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    // Return the size of your itemsData (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Counts the filtered list, not the snapshot, so the row count follows the last filter
        // call.
        return productsPogos.size();
    }

    // Provide a reference to the views for each dataAdapterOBJ item
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * txt_price_mrp is touched only by showNotifyDataPosition, which shows it instead of
         * txt_price for items without an offer.
         */
        public TextView txt_product_name, txt_weight, txt_price, txt_discount_per, txt_discount_price,
                txt_offer_price,txt_qty,
                txt_price_mrp;
        public ImageView iv_products, iv_offer,iv_descr, iv_incre,
                iv_offer1, iv_weight, iv_add_fav, iv_added_whish,iv_discount_offer1;
        public Button btn_add_cart, btn_out_stock, btn_view_cart, btn_already_add_cart,
                btn_percent, btn_unavailable;
        public LinearLayout ll_main, ll_discount_price, ll_offer,llweightlist,ll_qty;
        public Spinner sp_weight;
        public RelativeLayout rl_main_blur,rl_weight;

        /**
         * Looks every view up once per holder so binds and callbacks can use the fields without
         * repeated findViewById calls.
         */
        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            llweightlist = itemLayoutView.findViewById(R.id.llweightlist);
            sp_weight = itemLayoutView.findViewById(R.id.sp_weight);
            txt_product_name = itemLayoutView.findViewById(R.id.txt_product_name);
            txt_weight = itemLayoutView.findViewById(R.id.txt_weight);
            txt_price = itemLayoutView.findViewById(R.id.txt_price);
            txt_discount_per = itemLayoutView.findViewById(R.id.txt_discount_per);
            txt_discount_price = itemLayoutView.findViewById(R.id.txt_discount_price);
            txt_offer_price = itemLayoutView.findViewById(R.id.txt_offer_price);
            iv_products = itemLayoutView.findViewById(R.id.iv_products);
            iv_offer = itemLayoutView.findViewById(R.id.iv_offer);
            btn_add_cart = itemLayoutView.findViewById(R.id.btn_add_cart);
            btn_percent = itemLayoutView.findViewById(R.id.btn_percent);
            btn_already_add_cart = itemLayoutView.findViewById(R.id.btn_already_add_cart);
            ll_main = itemLayoutView.findViewById(R.id.ll_main);
            ll_discount_price = itemLayoutView.findViewById(R.id.ll_discount_price);
            ll_offer = itemLayoutView.findViewById(R.id.ll_offer);
            iv_offer1 = itemLayoutView.findViewById(R.id.iv_offer1);
            iv_add_fav = itemLayoutView.findViewById(R.id.iv_add_fav);
            iv_added_whish = itemLayoutView.findViewById(R.id.iv_added_whish);
            btn_out_stock = itemLayoutView.findViewById(R.id.btn_out_stock);
            btn_view_cart = itemLayoutView.findViewById(R.id.btn_view_cart);
            rl_main_blur = itemLayoutView.findViewById(R.id.rl_main_blur);
            iv_discount_offer1 = itemLayoutView.findViewById(R.id.iv_discount_offer1);
            btn_unavailable = itemLayoutView.findViewById(R.id.btn_unavailable);
            rl_weight = itemLayoutView.findViewById(R.id.rl_weight);
            iv_weight = itemLayoutView.findViewById(R.id.iv_weight);


            ll_qty = itemLayoutView.findViewById(R.id.ll_qty);
            txt_qty = itemLayoutView.findViewById(R.id.txt_qty);
            iv_descr = itemLayoutView.findViewById(R.id.iv_descr);
            iv_incre = itemLayoutView.findViewById(R.id.iv_incre);
            txt_price_mrp = itemLayoutView.findViewById(R.id.txt_price_mrp);


        }

    }


    /**
     * Sends a first add for one product and, on a "successfully" result, switches the row to a
     * quantity of 1 and raises the stored cart count by one. newstock and lastamount are the stock
     * string and unit price chosen by the caller; the replacement stepper listeners capture them,
     * so later steps check against newstock and price with lastamount. The st_user_id parameter
     * shadows the field of the same name.
     */
    public void add_to_cart(final String product_id, final ViewHolder viewHolder,
                            String strUniqRamdomNo, String st_user_id,
                            final String newstock, final String lastamount) {

        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        // This value is not used for the count; the success branch reads AddToCartTotal again, so
        // the increment starts from the value stored when the reply arrives.
        strTotal = AppsContants.sharedpreferences.getString("AddToCartTotal", "");


        AndroidNetworking.post(API.BASEURL + API.add_to_cart)
                .addBodyParameter("product_id", product_id)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", strUniqRamdomNo)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("hkjhghg", response.toString());


                        try {
                            // A missing result key or any result other than "successfully" leaves
                            // the row unchanged; JSON errors are only logged.
                            if (response.has("result")) {
                                if (response.getString("result").equals("successfully")) {
                                    String id = response.getString("id");

                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                    // Stores the cart entry id returned by the server under
                                    // add_to_Product_id, the same key onBindViewHolder reads.
                                    editor.putString("add_to_Product_id", id);
                                    editor.commit();
                                    viewHolder.btn_add_cart.setVisibility(View.GONE);
                                    viewHolder.ll_qty.setVisibility(View.VISIBLE);
                                    viewHolder.txt_qty.setText("1");


                                    // Replaces the stepper listeners set in onBindViewHolder with
                                    // ones bound to this call's product id, stock and unit price,
                                    // so the stock check uses newstock and the total uses
                                    // lastamount.
                                    viewHolder.iv_incre.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                                StUniqRandomNumber =
                                                        AppsContants.sharedpreferences.getString("UniqRandomNumber", "");

                                                strProdQ = viewHolder.txt_qty.getText().toString();

                                                String new_str = String.valueOf((Integer.parseInt(strProdQ) + 1));

                                                int qty = Integer.parseInt(new_str);
                                                Log.e("qantity", qty + " qty");
                                                Log.e("qantity", count + " stock");

                                                // The price comes from the captured lastamount
                                                // rather than being recomputed from offer and
                                                // discount fields.
                                                st_txt_price = lastamount;


                                                // Integer.parseInt(newstock) throws
                                                // NumberFormatException if the caller's stock string
                                                // is not a whole number.
                                                if (qty > Integer.parseInt(newstock)) {

                                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                                                    builder.setMessage("Can't purchase more than stock Please select under the stock ");

                                                    //Builder with message and ok button
                                                    builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                        public void onClick(DialogInterface dialog, int which) {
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
                                                    // SimilarProductAdapter.this selects the field, not
                                                    // the add_to_cart parameter, so the user id sent is
                                                    // whatever the field holds at click time.
                                                    update_cart(product_id, SimilarProductAdapter.this.st_user_id, new_str, StUniqRandomNumber);

                                                    viewHolder.txt_qty.setText(new_str);

                                                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                    editor.putString("StockStatus", "In Stock");
                                                    editor.commit();

                                                }

                                        }

                                    });



                                    // Same decrement rules as the bound handler, but always priced
                                    // with lastamount: with lastamount "20" and text "3", it sends
                                    // quantity 2 and total "40.0".
                                    viewHolder.iv_descr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
                                            strProdQ = viewHolder.txt_qty.getText().toString();

                                            new_str = String.valueOf((Integer.parseInt(strProdQ) - 1));

                                            int qty = Integer.parseInt(strProdQ) - 1;


                                            // The shared price field is overwritten here so the
                                            // multiplication below and any later reader see this
                                            // row's captured price.
                                            st_txt_price = lastamount;

                                            if (qty < 1) {
                                                new_str = "0";

                                            } else {
                                                viewHolder.txt_qty.setText(new_str);
                                                st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));
                                                update_cart(product_id, SimilarProductAdapter.this.st_user_id, new_str, StUniqRandomNumber);
                                            }


                                                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                editor.putString("StockStatus", "In Stock");
                                                editor.commit();

                                            // remove cart
                                            Log.e("treertret", new_str);
                                            // The removal prompt again depends on new_str having
                                            // been forced to "0" above; pressing Yes is what
                                            // actually calls remove_cart.
                                            if (new_str.equals("0")) {

                                                new android.app.AlertDialog.Builder(context)
                                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                                        .setTitle("Remove")
                                                        .setMessage("Are you sure you want to remove product?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        viewHolder.txt_qty.setText("0");
                                                        remove_cart(SimilarProductAdapter.this.st_user_id, product_id, StUniqRandomNumber, viewHolder);
                                                    }
                                                }).setNegativeButton("No", null).show();
                                            }

                                        }
                                    });

                                // Example: a stored total of "4" becomes "5"; an empty or missing
                                // value counts as 0 and becomes "1".
                                strTotal = AppsContants.sharedpreferences.getString("AddToCartTotal", "");
                                if (strTotal.equals("")) {
                                    count = 0;
                                } else {
                                    count = Integer.parseInt(strTotal);
                                }

                                count++;
                                Log.e("fgshbdgh", count + "");
                                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor2 = AppsContants.sharedpreferences.edit();
                                editor2.putString("AddToCartTotal", "" + count);
                                editor2.commit();
                                // Only these host screens get their cart badge refreshed right
                                // away; any other host just keeps the new count in preferences.
                                if (context instanceof ShowProductsActivity) {
                                    ((ShowProductsActivity) context).GetAddToCartCount();

                                } else if (context instanceof ShowAllCatProducts) {
                                    ((ShowAllCatProducts) context).GetAddToCartCount2();

                                } else if (context instanceof ShowAllProductActivity) {
                                    ((ShowAllProductActivity) context).GetAddToCartCount1();
                                } else if (context instanceof SearchActivity) {
                                    ((SearchActivity) context).GetAddToCartCount2();
                                } else if (context instanceof ProductDetailedActtivity) {
                                    ((ProductDetailedActtivity) context).GetAddToCartCount();
                                }
                            }
                            }
                        } catch (Exception e) {
                            Log.e("palklala", e.getMessage());
                        }
                    }

                    // Network failures are only logged; the row keeps showing the add button.
                    @Override
                    public void onError(ANError anError) {
                        Log.e("palklala", String.valueOf(anError));
                    }
                });


    }

    /**
     * Adds one product to the wishlist of the user held in the st_user_id field. Success is
     * recognised only by the exact message "Added To wishlist", which swaps the heart icons and
     * plays the bounce animation; any other message is shown in a short toast.
     */
    public void add_whishlist(String pid, final ViewHolder viewholder) {


        AndroidNetworking.post(API.BASEURL + API.add_wishlist)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("pid", pid)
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
                                // animBounce is assigned in onBindViewHolder, which has always run
                                // for this row before its wishlist icon can be tapped.
                                viewholder.iv_added_whish.startAnimation(animBounce);
                            } else {
                                Toast.makeText(context, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                        }


                    }

                    @Override
                    public void onError(ANError error) {
                        // Network failure shows a generic toast and leaves the outline heart in
                        // place.
                        Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }

    /**
     * Case-insensitive substring match on the product name using the default locale: "MILK"
     * becomes "milk", keeping "Toned Milk" and dropping "Butter". An empty query restores every
     * item from the snapshot. notifyDataSetChanged redraws every row, which also restarts each
     * row's variant lookup.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        // Clearing first means the result holds only snapshot items, so items added to the list
        // after construction disappear on the next filter.
        productsPogos.clear();
        if (charText.length() == 0) {
            productsPogos.addAll(arraylist);
        } else {
            for (ProductsPogo wp : arraylist) {
                if (wp.getProduct_name().toLowerCase(Locale.getDefault())
                        .contains(charText)) {
                    // Each match replaces SearchActivity's static list with a new empty one, so
                    // after any query with a match that list is empty.
                    SearchActivity.productsPogos  = new ArrayList<>();
                    productsPogos.add(wp);
                    context.getApplicationContext();
                }
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Asks the server for every variant sharing this product code. With more than one, the row
     * shows the first variant's unit, reveals the arrow and makes the weight area open the picker
     * dialog; with exactly one, it shows that unit and hides the arrow. A result other than "true"
     * hides the weight area and arrow, and an empty data array changes nothing.
     */
    public void ShowWeight(String pro_code, final ViewHolder viewholder,
                           final ProductsPogo dataAdapterOBJ, final int posi) {


    Log.e("sdadaddcdada",pro_code);

        AndroidNetworking.post(API.BASEURL + API.show_productsBYid)
                .addBodyParameter("product_code", pro_code)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("dacfaddvddvd",response.toString());
                        Arr_weight = new ArrayList<>();

                        try {
                            if (response.has("result")) {
                                if (response.getString("result").equals("true")) {


                                    JSONArray array = new JSONArray(response.getString("data"));
                                    for (int i = 0; i < array.length(); i++) {
                                        JSONObject object = array.getJSONObject(i);


                                            // The click listener is set again on every loop pass,
                                            // but each copy does the same thing; only the first
                                            // entry's unit reaches the row.
                                            if (array.length() > 1) {
                                                if (i == 0) {
                                                    viewholder.txt_weight.setText("Weight: " + object.getString("unit"));
                                                }
                                                viewholder.iv_weight.setVisibility(View.VISIBLE);
                                                viewholder.rl_weight.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {




                                                        // A new Dialog is built on every tap, and the shared
                                                        // fields below are pointed at it so ShowWeightFinal
                                                        // and the pick callback work on this dialog.
                                                        dialog = new Dialog(context);
                                                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                                        dialog.setCancelable(true);
                                                        dialog.setContentView(R.layout.weight_dialog);


                                                        txtproname = dialog.findViewById(R.id.txtproname);
                                                        rv_weight = dialog.findViewById(R.id.rv_weight);
                                                        ll_main = dialog.findViewById(R.id.ll_main);
                                                        card = dialog.findViewById(R.id.card);



                                                        // This static is set before ShowWeightFinal creates
                                                        // a new WeightsAdapter.
                                                        WeightsAdapter.CountName = 3;

                                                        // The variant list is fetched again rather than
                                                        // reused from the response above, and the dialog is
                                                        // shown straight away while that request is still
                                                        // running.
                                                        ShowWeightFinal(dataAdapterOBJ.getPro_Code(), viewholder, posi);

                                                        Log.e("sdfadfadfdfadaf", "" + Arr_weight.size());


                                                        dialog.show();
                                                    }
                                                });

                                            } else {
                                                // Single variant: the row shows its unit without the
                                                // arrow, and the weight area gets no listener from
                                                // this method.
                                                viewholder.txt_weight.setText("Weight: " + object.getString("unit"));
                                                viewholder.iv_weight.setVisibility(View.GONE);
                                            }
                                        }




                                } else {
                                    // A false result hides both the list area and the arrow, so
                                    // that row offers no weight choice.
                                    viewholder.llweightlist.setVisibility(View.GONE);
                                    viewholder.iv_weight.setVisibility(View.GONE);
                                }
                            }
                        } catch (Exception e) {
                            Log.e("shgdjadgadv", e.getMessage());
                        }


                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("shgdjadgadv", error.getMessage()+"error");

                    }
                });

    }

/**
 * Fills the open weight dialog. card is visible while the request runs and hidden on every
 * outcome, ll_main appears once a reply arrives, and the variants are rebuilt as WeightsPogo items
 * for a new WeightsAdapter. card, ll_main, rv_weight and dialog must already be set by the
 * ShowWeight tap handler, since they are used directly. The item callback closes the dialog and
 * passes the chosen id to showNotifyDataPosition with the same position and holder.
 */
public void ShowWeightFinal(final String pro_code,
                                             final ViewHolder viewholder, final int posi){

    Log.e("SDDSSSS",pro_code);

    card.setVisibility(View.VISIBLE);

    // Same request as ShowWeight, so the dialog lists the server's current variants rather than
    // the ones seen at bind time.
    AndroidNetworking.post(API.BASEURL + API.show_productsBYid)
            .addBodyParameter("product_code", pro_code)
            .setTag("text")
            .setPriority(Priority.HIGH)
            .build()
            .getAsJSONObject(new JSONObjectRequestListener() {

                @Override
                public void onResponse(JSONObject response) {

                    // Runs before the result check, so even a false result removes card and
                    // reveals ll_main, leaving an empty list.
                    card.setVisibility(View.GONE);
                    ll_main.setVisibility(View.VISIBLE);

                    weightsPogos= new ArrayList<>();

                    try {
                        if (response.has("result")) {
                            if (response.getString("result").equals("true")) {


                                JSONArray array = new JSONArray(response.getString("data"));
                                Log.e("adcvadvdvdvdv",array.length()+"");
                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    String id = object.getString("id");
                                    // The value is discarded, but getString throws JSONException
                                    // if offer_id is absent; that ends the loop, and the catch
                                    // only hides card.
                                    object.getString("offer_id");


                                    WeightsPogo weightsPogo = new WeightsPogo();

                                    weightsPogo.setId(object.getString("id"));
                                    weightsPogo.setProductName(object.getString("name"));
                                    // Only the variant last picked through showNotifyDataPosition
                                    // carries its id: with strselectedids "12", the item with id
                                    // "12" is marked and the one with id "13" gets "n".
                                    if(strselectedids.equals(id)){
                                        weightsPogo.setSelectedId(strselectedids);
                                    }else {
                                        weightsPogo.setSelectedId("n");

                                    }
                                        // Every item gets the same name, the one last stored by
                                        // showNotifyDataPosition, in addition to the per-variant
                                        // name set above.
                                        weightsPogo.setName(strProductName);

                                    weightsPogo.setWeight(object.getString("unit"));
                                    weightsPogo.setDiscountprice(object.getString("discount_perc"));
                                    weightsPogo.setOfferprice(object.getString("offer_price"));
                                    weightsPogo.setOfferstatus(object.getString("offer_status"));
                                    weightsPogo.setMrp(object.getString("price"));




                                        weightsPogos.add(weightsPogo);



                                }



                                // Fixed size tells RecyclerView that adapter updates do not change
                                // the list view's own dimensions.
                                rv_weight.setHasFixedSize(true);
                                rv_weight.setLayoutManager(new LinearLayoutManager(context));

                                    weightsAdapter = new WeightsAdapter(weightsPogos, context);
                                    rv_weight.setAdapter(weightsAdapter);
                                // The pick callback runs for whichever holder and position opened
                                // this dialog, because both are captured from the ShowWeight tap.
                                weightsAdapter.SetonClickItem(new WeightsAdapter.IWeightproduct() {
                                    @Override
                                    public void getproductid(String proid,String proname) {

                                        dialog.dismiss();

                                      Log.e("sdsddsdsdsdsd",proid);
                                        showNotifyDataPosition(posi,proid,viewholder);


                                    }
                                });


                            }
                        }
                    } catch (Exception e) {
                        card.setVisibility(View.GONE);
                    }


                }

                @Override
                public void onError(ANError error) {
                    card.setVisibility(View.GONE);

                }
            });

}
    /**
     * Loads one chosen variant by product id, sending the user and unique ids so the reply can
     * carry cart and wishlist state, and rewrites the row in place: image, unit, name, price
     * layout, offer icon, availability, stepper, hearts and stock overlay. It then rebinds the
     * add, stepper and image listeners so they act on this variant's own id, stock and prices.
     */
    public void showNotifyDataPosition(final int posi, String proid,final ViewHolder viewholder ) {
        Log.e("€sdcdfaddadadada",proid);

        // Same endpoint as the variant lists, but keyed by product_id together with the user and
        // unique ids.
        AndroidNetworking.post(API.BASEURL + API.show_productsBYid)
                .addBodyParameter("product_id",  proid)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("dghedghgjjhjhjh", response.toString());

                        try {
                            // Each entry in data runs the whole update on the same holder, so with
                            // several entries the last one decides what the row shows and which
                            // listeners remain.
                            JSONArray array = new JSONArray(response.getString("data"));
                            if (array.length()>0)
                            {


                                for (int i = 0; i < array.length(); i++) {
                                    JSONObject object = array.getJSONObject(i);
                                    String strProductId = object.getString("id");
                                    // Remembered so the next ShowWeightFinal marks this variant as
                                    // selected.
                                    strselectedids = object.getString("id");
                                    offer_id = object.getString("offer_id");

                                    // Stored in the static name field, so every dialog opened
                                    // afterwards labels its items with this name.
                                    strProductName = object.getString("name");
                                    String unit = object.getString("unit");
                                    product_img = object.getString("image");

                                     // These locals shadow fields with the same names; the
                                     // listeners below capture them, so each click uses this
                                     // variant's prices and not shared state.
                                     String  strProductprice = object.getString("price");
                                     String strDisPerc = object.getString("discount_perc");
                                     String offer_status = object.getString("offer_status");
                                     String  offer_price = object.getString("offer_price");

                                    String cart_status = object.getString("cart_status");
                                    Available_status = object.getString("status");
                                    String stocknew = object.getString("stock");
                                    wishlist_status = object.getString("wishlist_status");
                                    String pro_Code = object.getString("product_code");
                                    String strProductDiscountper = object.getString("discount_percentage");

                                    String  path  = object.getString("path");

                                    // The image is loaded directly without the try-catch used in
                                    // onBindViewHolder, so a Glide exception here goes to the
                                    // outer catch and stops the rest of the update.
                                    Glide.with(context).load(path + product_img).into(viewholder.iv_products);
                                    viewholder.txt_weight.setText("Weight: " + unit);
                                    viewholder.txt_product_name.setText(strProductName);


                                    Log.e("dfsffddffddfs", "hahaahif " + strDisPerc);
                                    Log.e("dfsffddffddfs", "hahaahif " + offer_status);

                                    // The branch tests discount_perc, and that same value fills
                                    // the "Discount price" line and becomes the unit price when
                                    // offer_status is not "1"; discount_percentage feeds the
                                    // percent badge.
                                    if ( strDisPerc.equals("")) {

                                        // Unlike onBindViewHolder, these branches also toggle text
                                        // visibility: status "0" shows the struck MRP in txt_price
                                        // with the offer line, while any other status hides
                                        // txt_price and shows the unstruck MRP in txt_price_mrp.
                                        if (offer_status.equals("0")) {
                                            Log.e("bxblkjkljs", "hfhfh " + offer_status);


                                            viewholder.txt_price.setText("MRP-:" + "₹ " + strProductprice);
                                            viewholder.txt_price.setPaintFlags(viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            viewholder.txt_offer_price.setVisibility(View.VISIBLE);
                                            viewholder.iv_discount_offer1.setVisibility(View.GONE);
                                            viewholder.txt_price_mrp.setVisibility(View.GONE);
                                            viewholder.txt_price.setVisibility(View.VISIBLE);
                                            viewholder.iv_offer1.setVisibility(View.VISIBLE);
                                            viewholder.txt_offer_price.setText("Offer price-: " + offer_price);

                                            viewholder.txt_product_name.setText(strProductName);


                                            viewholder.txt_discount_price.setVisibility(View.GONE);
                                            viewholder.btn_percent.setVisibility(View.VISIBLE);
                                            viewholder.btn_percent.setText(strProductDiscountper + "% Off");
                                        } else {

                                            viewholder.iv_discount_offer1.setVisibility(View.GONE);
                                            viewholder.txt_discount_price.setVisibility(View.GONE);
                                            viewholder.txt_offer_price.setVisibility(View.GONE);
                                            viewholder.iv_offer1.setVisibility(View.GONE);
                                            viewholder.txt_price_mrp.setVisibility(View.VISIBLE);
                                            viewholder.txt_price.setVisibility(View.GONE);
                                            viewholder.btn_percent.setVisibility(View.GONE);
                                            viewholder.txt_price_mrp.setText("MRP-:" + "₹ " + strProductprice);


                                        }
                                    } else {

                                        // With a discount value and status "1", the row shows
                                        // struck MRP, struck discount line and offer line
                                        // together.
                                        if (offer_status.equals("1")) {


                                            viewholder.txt_price.setText("MRP-:" + "₹ " + strProductprice);
                                            viewholder.txt_price.setPaintFlags(viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                            viewholder.txt_discount_price.setText("Discount price-: ₹ " + strDisPerc);
                                            viewholder.txt_discount_price.setPaintFlags(viewholder.txt_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                            viewholder.iv_discount_offer1.setVisibility(View.VISIBLE);
                                            viewholder.txt_discount_price.setVisibility(View.VISIBLE);


                                            viewholder.txt_offer_price.setVisibility(View.VISIBLE);
                                            viewholder.iv_offer1.setVisibility(View.GONE);
                                            viewholder.txt_price_mrp.setVisibility(View.GONE);

                                            viewholder.btn_percent.setVisibility(View.VISIBLE);
                                            viewholder.btn_percent.setText(strProductDiscountper + "% Off");
                                            viewholder.txt_price.setVisibility(View.VISIBLE);
                                            viewholder.txt_offer_price.setText("Offer price-: " + offer_price);
                                            viewholder.txt_product_name.setText(strProductName);
                                        } else {


                                            // With a discount value but a status other than "1",
                                            // the discount line stays unstruck beneath the struck
                                            // MRP.
                                            viewholder.iv_discount_offer1.setVisibility(View.GONE);
                                            viewholder.iv_offer1.setVisibility(View.GONE);
                                            viewholder.txt_discount_price.setVisibility(View.VISIBLE);


                                            viewholder.txt_offer_price.setVisibility(View.GONE);
                                            viewholder.txt_price_mrp.setVisibility(View.GONE);
                                            viewholder.txt_price.setVisibility(View.VISIBLE);
                                            viewholder.btn_percent.setVisibility(View.VISIBLE);
                                            viewholder.btn_percent.setText(strProductDiscountper + "% Off");

                                            viewholder.txt_price.setText("MRP-:" + "₹ " + strProductprice);
                                            viewholder.txt_price.setPaintFlags(viewholder.txt_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                            viewholder.txt_discount_price.setText("Discount price-: ₹ " + strDisPerc);
                                            viewholder.txt_product_name.setText(strProductName);


                                        }

                                    }


                                    // Runs after the price branches, so a non-empty offer_id shows
                                    // iv_offer1 even where a branch just hid it.
                                    if (!offer_id.equals("")) {
                                        viewholder.iv_offer1.setVisibility(View.VISIBLE);

                                    } else {
                                        viewholder.iv_offer1.setVisibility(View.GONE);
                                    }
                                    // Same availability and cart rules as onBindViewHolder, but
                                    // the cart state comes from this reply instead of the model.
                                    if (Available_status.equals("1")) {

                                        viewholder.btn_add_cart.setVisibility(View.GONE);
                                        viewholder.btn_unavailable.setVisibility(View.VISIBLE);
                                    } else {
                                        viewholder.btn_unavailable.setVisibility(View.GONE);
                                        if (cart_status.equals("0")) {
                                            viewholder.btn_add_cart.setVisibility(View.VISIBLE);

                                            viewholder.ll_qty.setVisibility(View.GONE);

                                            viewholder.btn_add_cart.setBackground(context.getResources().getDrawable(R.drawable.primary_solid_rounded));
                                            viewholder.btn_add_cart.setText("Add to cart");
                                        } else if (cart_status.equals("1")) {
                                            viewholder.btn_add_cart.setVisibility(View.GONE);
                                            viewholder.ll_qty.setVisibility(View.VISIBLE);
                                            // cart_data is read as a string and parsed again
                                            // before its quantity is taken; reading id still
                                            // throws if that key is missing, which aborts the
                                            // update.
                                            JSONObject obj = new JSONObject(object.getString("cart_data"));
                                            obj.getString("id");
                                            String cartqty = obj.getString("quantity");
                                            viewholder.txt_qty.setText(cartqty);
                                        }
                                    }


                                    if (wishlist_status.equals("1")) {
                                        viewholder.iv_added_whish.setVisibility(View.VISIBLE);
                                        viewholder.iv_add_fav.setVisibility(View.GONE);
                                    } else {
                                        viewholder.iv_added_whish.setVisibility(View.GONE);
                                        viewholder.iv_add_fav.setVisibility(View.VISIBLE);
                                    }


                                    // Unlike onBindViewHolder, this stock check leaves the
                                    // wishlist icon's enabled state as it was.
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



                                    // Replaces the add listener so a first add targets this
                                    // variant's id and stock. Only the guest branch recomputes
                                    // st_txt_price; the logged-in branch passes the field's
                                    // current value.
                                    viewholder.btn_add_cart.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
                                            if (st_user_id.equals("")) {

                                                StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");

                                                // strDisPerc and offer_status here are the captured
                                                // locals, so the rules apply to this variant even
                                                // after other rows change the fields.
                                                if ( strDisPerc.equals("")) {
                                                    if ( offer_status.equals("0")) {
                                                        st_txt_price =  offer_price;

                                                    } else {
                                                        st_txt_price =  strProductprice;
                                                    }
                                                } else {
                                                    if ( offer_status.equals("1")) {

                                                        st_txt_price =  offer_price;

                                                    } else {

                                                        st_txt_price =  strDisPerc;

                                                    }

                                                }



                                                // As in onBindViewHolder, the first guest add
                                                // creates and stores a new UUID before the request
                                                // is sent.
                                                if (StUniqRandomNumber.equals("")) {
                                                    //generate a random id
                                                    String strUniqRamdomNo = UUID.randomUUID().toString();
                                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                    editor.putString("UniqRandomNumber", strUniqRamdomNo);
                                                    editor.commit();
                                                    Log.e("okahdfidjfui", strUniqRamdomNo);
                                                    add_to_cart(strProductId, viewholder, strUniqRamdomNo, ""
                                                            , stocknew, st_txt_price);

                                                } else {
                                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                    editor.putString("Product_id", strProductId);
                                                    editor.commit();
                                                    add_to_cart(strProductId, viewholder, StUniqRandomNumber, ""
                                                            , stocknew, st_txt_price);

                                                }


                                            } else {
                                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                editor.putString("Product_id", strProductId);
                                                editor.commit();
                                                add_to_cart(strProductId, viewholder, StUniqRandomNumber, st_user_id
                                                        , stocknew, st_txt_price);
                                            }

                                        }
                                    });


                                    // Same stock check as the bound handler but against this
                                    // variant's stocknew: stock "5" allows moving from "4" to "5"
                                    // and shows the alert on the next tap.
                                    viewholder.iv_incre.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            StUniqRandomNumber =
                                                    AppsContants.sharedpreferences.getString("UniqRandomNumber", "");

                                            strProdQ = viewholder.txt_qty.getText().toString();

                                            String new_str = String.valueOf((Integer.parseInt(strProdQ) + 1));

                                            int qty = Integer.parseInt(new_str);
                                            Log.e("qantity", qty + " qty");
                                            Log.e("qantity", count + " stock");




                                            if (strDisPerc.equals("")) {
                                                if (offer_status.equals("0")) {
                                                    st_txt_price = offer_price;

                                                } else {
                                                    st_txt_price = strProductprice;
                                                }
                                            } else {
                                                if (offer_status.equals("1")) {

                                                    st_txt_price = offer_price;

                                                } else {

                                                    st_txt_price = strDisPerc;

                                                }

                                            }



                                            // The stock field is refreshed from the captured
                                            // string each click, since another row may have
                                            // changed it.
                                            stock = Integer.parseInt(stocknew);

                                            if (qty > stock) {

                                                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
                                                builder.setMessage("Can't purchase more than stock Please select under the stock ");

                                                //Builder with message and ok button
                                                builder.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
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

                                                viewholder.txt_qty.setText(new_str);

                                                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                editor.putString("StockStatus", "In Stock");
                                                editor.commit();

                                            }

                                        }


                                    });



                                    // Same zero-means-confirm flow as the bound decrement handler,
                                    // applied to strProductId with this variant's prices.
                                    viewholder.iv_descr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
                                            strProdQ = viewholder.txt_qty.getText().toString();

                                            new_str = String.valueOf((Integer.parseInt(strProdQ) - 1));

                                            int qty = Integer.parseInt(strProdQ) - 1;

                                            if (strDisPerc.equals("")) {
                                                if (offer_status.equals("0")) {
                                                    st_txt_price = offer_price;

                                                } else {
                                                    st_txt_price = strProductprice;
                                                }
                                            } else {
                                                if (offer_status.equals("1")) {

                                                    st_txt_price = offer_price;

                                                } else {

                                                    st_txt_price = strDisPerc;

                                                }

                                            }


                                            // Quantities below 1 again leave new_str at "0" so the
                                            // removal prompt below appears instead of an update.
                                            if (qty < 1) {
                                                new_str = "0";

                                            } else {
                                                viewholder.txt_qty.setText(new_str);
                                                st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));
                                                update_cart(strProductId, st_user_id, new_str, StUniqRandomNumber);
                                            }


                                            AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                            editor.putString("StockStatus", "In Stock");
                                            editor.commit();

                                            // remove cart
                                            Log.e("treertret", new_str);
                                            if (new_str.equals("0")) {

                                                new android.app.AlertDialog.Builder(context)
                                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                                        .setTitle("Remove")
                                                        .setMessage("Are you sure you want to remove product?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                        viewholder.txt_qty.setText("0");
                                                        remove_cart(st_user_id, strProductId, StUniqRandomNumber, viewholder);
                                                    }
                                                }).setNegativeButton("No", null).show();
                                            }

                                        }
                                    });
                                    // Unlike the bound image handler, this one opens the detail
                                    // screen without finishing the current one.
                                    viewholder.iv_products.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                            editor.putString("Product_id", strProductId);
                                            editor.putString("ProCode", pro_Code);
                                            editor.putString("ApiStockSTatus", stocknew);
                                            editor.putString("AddCARTSTatus", cart_status);
                                            editor.commit();
                                            context.startActivity(new Intent(context, ProductDetailedActtivity.class));
                                        }
                                    });

                                }
                            }
                        } catch (Exception e) {
                            // Any missing key or bad number stops the update part-way; views and
                            // listeners already changed keep their new state.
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
     * Sends the new quantity and the precomputed st_update_price total for one product. On the
     * exact message "Cart Updated success", it writes the server's cart_total into
     * MyCartActivity's static total view and records the product and quantity under UpdatedProdId
     * and UpdatedQtd; any other message shows the result field in a toast.
     */
    public void update_cart(String product_id, String st_user_id, String new_str, String strUniqRamdomNo) {
        Log.e("sdsdaadasdasd", product_id+"proid");
        Log.e("sdsdaadasdasd", st_user_id+"user_id");
        Log.e("sdsdaadasdasd", st_update_price+"price");
        Log.e("sdsdaadasdasd", new_str+"qty");
        Log.e("sdsdaadasdasd", strUniqRamdomNo);

        // The total sent is the field at call time, so callers must set st_update_price first; the
        // quantity is the string the caller passes.
        AndroidNetworking.post(API.BASEURL + API.updt_cart)
                .addBodyParameter("product_id", product_id)
                .addBodyParameter("total", st_update_price)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("quantity", new_str)
                .addBodyParameter("uniq_id", strUniqRamdomNo)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            Log.e("fgjdfgdfkdf", response.toString());
                            if (response.getString("msg").equals("Cart Updated success")) {

                                String tot = response.getString("cart_total");

                                // The total view is set before the preferences are written, so if
                                // this line throws, the catch logs it and both keys stay
                                // unchanged.
                                MyCartActivity.txt_cart_total.setText("₹ " + tot);
                                AppsContants.sharedpreferences = context.getSharedPreferences
                                        (AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                editor.putString("UpdatedProdId", product_id);
                                editor.putString("UpdatedQtd", new_str);
                                editor.commit();
                            } else {
                                Toast.makeText(context, "" + response.getString("result"), Toast.LENGTH_SHORT).show();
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
     * Removes one product from the cart for a user or guest id and, on "Removed From Cart", swaps
     * the stepper for the add button and lowers the stored count.
     */
    public void remove_cart(String st_user_id, String strProductId, String strUniqRamdomNo,
                            final ViewHolder viewHolder) {

        AppsContants.sharedpreferences = context.getSharedPreferences
                (AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);


        // The count is read before the request and used in the callback, so any change stored
        // while the request runs is overwritten.
        String AddToCartTotals = AppsContants.sharedpreferences.getString("AddToCartTotal", "");

        Log.e("fdgjdfhgdfgdf", AddToCartTotals);

        AndroidNetworking.post(API.BASEURL + API.remove_cart)
                .addBodyParameter("product_id", strProductId)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", strUniqRamdomNo)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Success is recognised only by this exact message; any other message
                            // is shown in a toast and the row keeps its stepper.
                            if (response.getString("message").equals("Removed From Cart")) {

                                viewHolder.ll_qty.setVisibility(View.GONE);

                                viewHolder.btn_add_cart.setVisibility(View.VISIBLE);

                                // Example: a stored "3" becomes "2", while "1", "0" or an empty
                                // value is stored as an empty string rather than "0".
                                if ((AddToCartTotals.equals("") ? 0 : Integer.parseInt(AddToCartTotals)) <= 1) {

                                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor2 = AppsContants.sharedpreferences.edit();
                                    editor2.putString("AddToCartTotal", "");
                                    editor2.commit();
                                } else {
                                    cart_count = Integer.parseInt(AddToCartTotals);
                                    cart_count--;
                                    AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor2 = AppsContants.sharedpreferences.edit();
                                    editor2.putString("AddToCartTotal", "" + cart_count);
                                    editor2.commit();
                                }

                                // Only a MyCartActivity host has its count and cart list reloaded
                                // here; other hosts just see the new preference value.
                                if(context instanceof MyCartActivity){
                                    ((MyCartActivity) context).GetRemovedToCartCount();
                                    ((MyCartActivity) context).show_cart_list();
                                }

                            } else {
                                Toast.makeText(context, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // Network failure leaves the row showing "0" in the stepper, since the
                        // text was set before remove_cart was called.
                        Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
