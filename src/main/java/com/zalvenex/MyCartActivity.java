/*
 * Shows the user's cart. It reads the user id, saved cart count and a unique id from shared
 * preferences, posts them to the show-cart endpoint, and builds MyCartPogo rows from the reply's
 * "product" array for a MyCartAdapter on the RecyclerView. The reply's "result" value and the row
 * count decide which click handler btn_next gets: an out-of-stock removal prompt, a stock and
 * login check, or an add-a-product prompt. Clearing the cart or removing out-of-stock items posts
 * to other endpoints and, on a "Cart Cleared" reply, restarts this activity so the list reloads.
 * The "AddToCartTotal" preference carries the cart count between these steps and onResume.
 */
package com.zalvenex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.MyCartPogo;
import com.zalvenex.adapter.MyCartAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Public static fields hold the cart list, two views and the cart values, so they can be reached
 * without a reference to this instance; each new instance overwrites them.
 */
public class MyCartActivity extends AppCompatActivity {


    ImageView iv_back;

    /**
     * Replaced by a new list in onCreate and again on each show_cart reply. onResume reads its
     * size, so it must be set before onResume runs, which onCreate does.
     */
    public static ArrayList<MyCartPogo> myCartPogos;
    Button btn_coninue_shopping,btn_continue,btn_next;

    MyCartAdapter myCartAdapter;

    public static TextView txt_cart_count, txt_cart_total;
    /**
     * Reset to 0 at the start of each show_cart reply.
     */
    public static double price = 0;
    /**
     * cart_total and st_stock are overwritten for every product row, so after a reply they hold
     * the last row's values. StockStatus is read from preferences only when btn_next is clicked.
     */
    public static String cart_total = "", StUniqRandomNumber = "",strTotal="", st_stock="",StockStatus="";

    TextView txt_clear;




    RecyclerView recycle_cart;

    RelativeLayout rl_cart;

    LinearLayout ll_bottom, ll_no_item;
    /**
     * result keeps the "result" string of the latest show_cart reply, which is compared against
     * "false" to choose the btn_next handler.
     */
    String st_user_id = "", result = "";
    /**
     * Progress card: shown while show_cart is in flight and hidden on reply, on parse failure and
     * on network error.
     */
    CardView card;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_cart);



        // fetching the user id, cart count and cart id
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        // Each key defaults to an empty string. An empty user id is still sent to the server, and
        // the checkout click treats it as "not logged in".
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        strTotal = AppsContants.sharedpreferences.getString("AddToCartTotal", "");
        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
        Log.e("jcdcd", st_user_id);
        Log.e("jcdcd", StUniqRandomNumber);
        Log.e("kfdggg", strTotal);




        getSupportActionBar().hide();
        myCartPogos = new ArrayList<>();

        ll_no_item = findViewById(R.id.ll_no_item);
        ll_bottom = findViewById(R.id.ll_bottom);

        rl_cart = findViewById(R.id.rl_cart);
        txt_cart_total = findViewById(R.id.txt_cart_total);
        txt_cart_count = findViewById(R.id.txt_cart_count);
        // Shows the saved count straight away, before the server replies; it is blank if no count
        // was saved.
        txt_cart_count.setText(strTotal);
        btn_continue = findViewById(R.id.btn_continue);

        txt_clear = findViewById(R.id.txt_clear);

        card=findViewById(R.id.card);


        txt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cart is cleared only on "Yes"; "No" passes a null listener, which just
                // dismisses the dialog.
                new AlertDialog.Builder(MyCartActivity.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("")
                        .setMessage("Are you sure you want to clear your cart")
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {

                                CartClear();

                            }

                        })
                        .setNegativeButton("No", null)
                        .show();


            }
        });



        // No listener is set here. btn_next gets its handler later, from onResume or from the
        // show_cart reply, whichever runs last.
        btn_next = findViewById(R.id.btn_next);

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the home screen but keeps this activity on the back stack, unlike iv_back
                // below, which finishes it.
                startActivity(new Intent(MyCartActivity.this, NavigationActivity.class));
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCartActivity.this, NavigationActivity.class));
                finish();
            }
        });

        btn_coninue_shopping = findViewById(R.id.btn_coninue_shopping);
        btn_coninue_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyCartActivity.this, NavigationActivity.class));
            }
        });

        recycle_cart = findViewById(R.id.recycle_cart);

        // Started last so every view the reply touches (card, txt_clear, btn_next, layouts) is
        // already bound.
        show_cart_list();


    }

    /**
     * Re-reads the saved count after returning from another screen. An empty value leaves the
     * current text unchanged. A value of "0" is not empty, so it is shown.
     */
    public void GetRemovedToCartCount() {
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        String strCart = AppsContants.sharedpreferences.getString("AddToCartTotal", "");
        Log.e("retetererfwe", "ghghgg" + strCart);
        if (!strCart.equals("")) {
            txt_cart_count.setVisibility(View.VISIBLE);
            txt_cart_count.setText(strCart);
        }

    }


    public void show_cart_list() {

        Log.e("uchjxzc", st_user_id);
        Log.e("uchjxzc", StUniqRandomNumber);
        card.setVisibility(View.VISIBLE);
        // Async POST; the listener runs later on the main thread, so onResume normally runs before
        // this reply arrives.
        AndroidNetworking.post(API.BASEURL + API.show_cart)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        price = 0;
                        card.setVisibility(View.GONE);
                        // A fresh list is built on every reply and a new adapter is made for it
                        // below, so the previous adapter's rows are not modified.
                        myCartPogos = new ArrayList<>();
                        Log.e("yusxuhsvx", response.toString());

                        try {
                            Log.e("iifvvfe", response.getString("result"));
                            result = response.getString("result");
                            // "product" is read as a string and parsed. If it is missing or not an
                            // array, an exception jumps to the catch block, and no adapter or
                            // btn_next handler is set by this reply.
                            JSONArray jsonArray = new JSONArray(response.getString("product"));
                            // A missing key in any element throws. That stops the loop and skips
                            // the adapter setup, leaving the rows added so far only in
                            // myCartPogos.
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                Log.e("siufgjbjk", "" + jsonArray.length());
                                String id = jsonObject.getString("id");

                                String StProductid = jsonObject.getString("product_id");
                                String StUserid = jsonObject.getString("user_id");
                                String StTotal = jsonObject.getString("total");
                                String StPrice = jsonObject.getString("price");
                                // The value is discarded, but getString still requires the key, so
                                // a row without "grand_total" fails the whole parse. The same
                                // holds for "qty" and "delivery_charge" below.
                                jsonObject.getString("grand_total");
                                String StUnit = jsonObject.getString("unit");
                                // Overwritten per row; the label set below ends up showing the
                                // last row's cart_total.
                                cart_total = jsonObject.getString("cart_total");
                                String StName = jsonObject.getString("name");
                                String StQty = jsonObject.getString("quantity");
                                jsonObject.getString("qty");
                                st_stock = jsonObject.getString("in_stock");
                                jsonObject.getString("delivery_charge");
                                String Stwishlist = jsonObject.getString("wishlist");
                                String Stpath = jsonObject.getString("path");
                                String StImage = jsonObject.getString("image");
                                String mrp_price = jsonObject.getString("mrp_price");
                                String discount_status = jsonObject.getString("discount_status");
                                String discount_percentage = jsonObject.getString("discount_percentage");
                                String offer_price = jsonObject.getString("offer_price");
                                String offer_status = jsonObject.getString("offer_status");
                                String StDiscountPerc = jsonObject.getString("discount_perc");

                                // Saves each row's in_stock under "stock_values" with a
                                // synchronous commit per row, so after the loop the preference
                                // holds the last row's value.
                                AppsContants.sharedpreferences=getSharedPreferences(AppsContants.MyPREFERENCES,Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor=AppsContants.sharedpreferences.edit();
                                editor.putString("stock_values",st_stock);
                                editor.commit();


                                txt_cart_total.setText("₹ " + cart_total);




                                // The unit gets a "Unit-: " prefix; for example, "500g" becomes
                                // "Unit-: 500g". Arguments are positional, so their order must
                                // match the MyCartPogo constructor.
                                myCartPogos.add(new MyCartPogo(id,StProductid, StUserid, StName, StTotal, StPrice, "Unit-: " + StUnit, StQty, Stwishlist, Stpath,
                                        StImage, cart_total,st_stock,mrp_price,discount_status,discount_percentage,offer_price,offer_status,StDiscountPerc));
                                // Runs only inside the loop, so an empty product array leaves
                                // these layouts as they were.
                                ll_bottom.setVisibility(View.VISIBLE);
                                rl_cart.setVisibility(View.VISIBLE);
                            }


                            myCartAdapter = new MyCartAdapter(myCartPogos, MyCartActivity.this);
                            recycle_cart.setHasFixedSize(true);
                            recycle_cart.setLayoutManager(new LinearLayoutManager(MyCartActivity.this));
                            recycle_cart.setAdapter(myCartAdapter);
                            // saving the current count of the cart list

                            AppsContants.sharedpreferences=getSharedPreferences(AppsContants.MyPREFERENCES,Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor=AppsContants.sharedpreferences.edit();
                            // Saves the row count as text; 3 rows give "3" and an empty array
                            // gives "0", not "", so the cart badge still shows a number.
                            editor.putString("AddToCartTotal",""+myCartPogos.size());
                            editor.commit();
                            // "false" is checked first, so even a cart with rows gets the
                            // out-of-stock prompt instead of checkout. Only when result is not
                            // "false" does the row count choose between checkout and the
                            // empty-cart prompt.
                            if (result.equals("false")) {
                                txt_clear.setClickable(true);
                                btn_next.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MyCartActivity.this, R.style.AlertDialog);
                                        builder.setMessage("This product is in out of stock so cant be able to purchase it...Please remove in the cart.")

                                                .setCancelable(false)
                                                .setPositiveButton("Remove",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                // Asks the server to drop the out-of-stock items; on
                                                                // success the activity restarts and reloads the
                                                                // list.
                                                                RemoveStockProduct();

                                                            }
                                                        });


                                        android.app.AlertDialog alert = builder.create();
                                        alert.show();
                                    }
                                });

                            } else if (myCartPogos.size() > 0) {
                                ll_no_item.setVisibility(View.GONE);
                                txt_clear.setClickable(true);

                                btn_next.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        // Stock status and user id are read from preferences at
                                        // click time, not from this reply. Any value other than
                                        // "In Stock" or "Out Of Stock", including the empty
                                        // default, makes the click do nothing.
                                        StockStatus = AppsContants.sharedpreferences.getString("StockStatus", "");
                                        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
                                        Log.e("kdckuj", StockStatus);

                                        if (StockStatus.equals("In Stock"))
                                        {
                                            // Without a saved user id, checkout goes to login
                                            // instead of the final order screen.
                                            if (st_user_id.equals("")) {
                                                startActivity(new Intent(MyCartActivity.this, LoginActivity.class));
                                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);

                                            } else {

                                                AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                editor.putString("Userid", st_user_id);
                                                editor.commit();

                                                // Only reached when the status is "In Stock" and a
                                                // user id is present.
                                                startActivity(new Intent(MyCartActivity.this, FinalOrderCartActivity.class));
                                                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                                            }

                                        }
                                        else if(StockStatus.equals("Out Of Stock")){
                                            Toast.makeText(MyCartActivity.this, "Please select quantity In stock", Toast.LENGTH_SHORT).show();
                                        }



                                    }
                                });

                            } else {
                                // Empty cart: the "no items" layout is shown, clearing is
                                // disabled, and checkout leads back to the home screen.
                                ll_no_item.setVisibility(View.VISIBLE);
                                txt_clear.setClickable(false);
                                btn_next.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MyCartActivity.this, R.style.AlertDialog);
                                        builder.setMessage("Please add atleast one product")

                                                .setCancelable(false)
                                                .setPositiveButton("OK",
                                                        new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int id) {
                                                                startActivity(new Intent(MyCartActivity.this, NavigationActivity.class));

                                                            }
                                                        });


                                        android.app.AlertDialog alert = builder.create();
                                        alert.show();
                                    }
                                });
                            }


                        } catch (Exception e) {
                            // Any parse error lands here. The progress card is hidden and btn_next
                            // stays visible, but the handler set by onResume or an earlier reply
                            // is kept.
                            card.setVisibility(View.GONE);
                            btn_next.setVisibility(View.VISIBLE);

                            Log.e("jdss", e.getMessage());
                            Toast.makeText(MyCartActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                        // On network failure btn_next is hidden, so checkout cannot start from a
                        // cart that was never loaded.
                        btn_next.setVisibility(View.GONE);

                        Log.e("jdss", String.valueOf(anError));
                        card.setVisibility(View.GONE);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the badge from preferences each time the screen comes back, for example after
        // items were removed on another screen.
        GetRemovedToCartCount();
        AppsContants.sharedpreferences=getSharedPreferences(AppsContants.MyPREFERENCES,Context.MODE_PRIVATE);
        // The value is read and discarded; nothing here depends on it.
        AppsContants.sharedpreferences.getString("stock_values","");

        // On first launch the show_cart reply has usually not arrived, so the list is empty and
        // the empty-cart handler is installed. The reply then replaces it. On later resumes, the
        // list from the last reply decides.
        if (myCartPogos.size() == 0) {

            // Both branches show the bottom bar and cart layout. They differ only in whether
            // clearing is allowed and which btn_next handler is set.
            ll_bottom.setVisibility(View.VISIBLE);
            rl_cart.setVisibility(View.VISIBLE);
            txt_clear.setClickable(false);
            btn_next.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(MyCartActivity.this, R.style.AlertDialog);
                    builder.setMessage("Please add atleast one product")

                            .setCancelable(false)
                            .setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            startActivity(new Intent(MyCartActivity.this, NavigationActivity.class));

                                        }
                                    });


                    android.app.AlertDialog alert = builder.create();
                    alert.show();
                }
            });
        } else {

            ll_bottom.setVisibility(View.VISIBLE);
            rl_cart.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Posts the unique id and user id to the clear-cart endpoint. The list is not changed locally;
     * the restart on success reloads it from the server.
     */
    public void CartClear() {
        Log.e("kjcbkjxn", st_user_id);
        Log.e("kjcbkjxn", StUniqRandomNumber);
        AndroidNetworking.post(API.BASEURL + API.clear_cart)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .addBodyParameter("user_id", st_user_id)

                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {


                        Log.e("hhhhh", response.toString());
                        try {

                            // Only the exact text "Cart Cleared" counts as success. Any other
                            // result string is shown to the user as a toast.
                            if (response.getString("result").equals("Cart Cleared")) {
                                // Launching a new MyCartActivity and finishing this one makes
                                // onCreate run again, so the emptied cart is fetched fresh.
                                startActivity(new Intent(MyCartActivity.this, MyCartActivity.class));
                                finish();

                                AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                // The count is reset to "", so GetRemovedToCartCount in the new
                                // instance leaves the badge alone until its show_cart reply saves
                                // the real row count.
                                editor.putString("AddToCartTotal", "");
                                editor.commit();
                                // This activity is already finishing; the text only matters
                                // through the static reference, which the new instance rebinds in
                                // onCreate.
                                txt_cart_count.setText("0");

                            } else {
                                Toast.makeText(MyCartActivity.this, "" + response.getString("result"), Toast.LENGTH_SHORT).show();
                            }


                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                            Toast.makeText(MyCartActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                        Log.e("sadcvbnughj", String.valueOf(anError));
                    }
                });

    }

    /**
     * Same flow as CartClear, but posts to the clear-out-of-stock endpoint and is called from the
     * out-of-stock dialog. It restarts this screen on a "Cart Cleared" reply.
     */
    public void RemoveStockProduct() {
        Log.e("kjcbkjxn", st_user_id);
        Log.e("kjcbkjxn", StUniqRandomNumber);
        AndroidNetworking.post(API.BASEURL + API.clear_out_cart)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .addBodyParameter("user_id", st_user_id)

                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {


                        Log.e("hhhhh", response.toString());
                        try {

                            // The same success string as clearing the whole cart; anything else is
                            // shown as a toast.
                            if (response.getString("result").equals("Cart Cleared")) {
                                startActivity(new Intent(MyCartActivity.this, MyCartActivity.class));
                                finish();

                                AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                editor.putString("AddToCartTotal", "");
                                editor.commit();
                                txt_cart_count.setText("0");

                            } else {
                                Toast.makeText(MyCartActivity.this, "" + response.getString("result"), Toast.LENGTH_SHORT).show();
                            }


                        } catch (Exception e) {
                            // A parse failure here is only logged; unlike CartClear, no toast is
                            // shown.
                            Log.e("sadcvbnughj", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {

                        // Network errors are only logged, and the dialog that started the request
                        // is already closed.
                        Log.e("sadcvbnughj", String.valueOf(anError));
                    }
                });

    }



}
