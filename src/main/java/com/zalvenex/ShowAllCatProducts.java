/*
 * Loads the products of one category and shows them in a vertical list with search, a cart badge
 * and an empty-list placeholder. onCreate reads the category id, user id and stored unique id from
 * shared preferences, clears the stored product selection, binds the views and then calls
 * ShowProduct. ShowProduct posts the three ids to the product endpoint and parses each returned
 * element into a ProductsPogo, keeping only entries whose status is "0". The kept entries go to
 * ShowProductAdapter, and the search box filters that adapter. The card view stays visible while
 * the request runs, and the badge is refreshed from the "AddToCartTotal" preference each time the
 * screen resumes.
 */
package com.zalvenex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.ProductsPogo;
import com.zalvenex.adapter.ShowProductAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowAllCatProducts extends AppCompatActivity  {

    /**
     * Cart badge; written by GetAddToCartCount2 from preferences and by cart_count from the
     * server.
     */
    public TextView  txt_cart_count;
    RecyclerView  recycle_products;
    ProgressBar progress_bar;
    /**
     * Replaced with a new list on every successful response; static, so it outlives this activity
     * instance and is shared by all instances.
     */
    public static ArrayList<ProductsPogo> productsPogos;
    LinearLayoutManager linearLayoutManager;
    ShowProductAdapter showProductAdapter;
    /**
     * Filled in onCreate from shared preferences; a missing key yields "" and that empty value is
     * still sent as a body parameter.
     */
    String st_cat_id = "",st_product_image="",st_user_id = "",StUniqRandomNumber= "";
    ImageView iv_back,img_baner_cat;
    RelativeLayout rl_cart;
    EditText et_search;
    /**
     * Last cart count returned by the server; static, so it keeps its value across instances.
     */
    public static String st_count = "";
    LinearLayout ll_no_item;
    /**
     * Serves as the loading indicator: shown when the request starts and hidden on success, on
     * parse failure and on network error.
     */
    CardView card;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_cat_products);

        // Reassigns the app-wide shared preferences field; the other methods here reassign it the
        // same way before using it.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_cat_id = AppsContants.sharedpreferences.getString("CatId", "");
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");

        Log.e("jcdcd",st_user_id);
        Log.e("jcdcd",StUniqRandomNumber);

        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        // Blanks the stored product selection each time this screen is created; commit writes
        // synchronously before the views are set up.
        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
        editor.putString("SelectProductPosi", "");
        editor.putString("SelectProductPosiId", "");
        editor.commit();

        getSupportActionBar().hide();

        txt_cart_count = findViewById(R.id.txt_cart_count);

        et_search = findViewById(R.id.et_search);

        rl_cart = findViewById(R.id.rl_cart);
        rl_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ShowAllCatProducts.this, MyCartActivity.class));
            }
        });

        ll_no_item = findViewById(R.id.ll_no_item);
        img_baner_cat = findViewById(R.id.img_baner_cat);
        card = findViewById(R.id.card);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recycle_products = findViewById(R.id.recycle_products);
        // Runs last because the response callbacks use card, ll_no_item, recycle_products and
        // et_search, so all of them must already be bound.
        ShowProduct();
    }

    /**
     * Hides the badge when "AddToCartTotal" is missing or empty; otherwise shows the stored text
     * as is, e.g. "3" makes the badge visible and shows 3.
     */
    public void GetAddToCartCount2()
    {
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        String AddToCart = AppsContants.sharedpreferences.getString("AddToCartTotal","");
        Log.e("fghkfghfghgf","ghghgg"+AddToCart);
        if(AddToCart.equals(""))
        {
            txt_cart_count.setVisibility(View.GONE);
        }
        else
        {
            txt_cart_count.setVisibility(View.VISIBLE);
            txt_cart_count.setText(AddToCart);
        }
    }

    /**
     * Builds a POST with cat_id, user_id and uniq_id; the listener reads the body as a JSON array
     * of product objects.
     */
    public void ShowProduct()
    {
        card.setVisibility(View.VISIBLE);
        Log.e("udhf",st_cat_id);
        Log.e("udhf",st_user_id);
        Log.e("udhf",StUniqRandomNumber);
        AndroidNetworking.post(API.BASEURL+API.show_products)
                .addBodyParameter("cat_id",st_cat_id)
                .addBodyParameter("user_id",st_user_id)
                .addBodyParameter("uniq_id",StUniqRandomNumber)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("hkjhghg",response.toString());
                card.setVisibility(View.GONE);
                // A fresh list on each response, so a repeated call replaces the products instead
                // of appending to them.
                productsPogos = new ArrayList<>();
                try {

                    // Each getString throws if its key is missing, which jumps to the catch below
                    // and leaves the list without a new adapter.
                    for (int i = 0; i < response.length(); i++) {
                        // Declared inside the loop, so every product starts with an empty
                        // quantity.
                        String quantity = "";
                        JSONObject jsonObject = response.getJSONObject(i);

                        String id = jsonObject.getString("id");
                        String offer_id = jsonObject.getString("offer_id");
                        String name = jsonObject.getString("name");
                        String unit = jsonObject.getString("unit");
                        String price = jsonObject.getString("price");
                        String discount_perc = jsonObject.getString("discount_perc");
                        String offer_status = jsonObject.getString("offer_status");
                        String offer_price = jsonObject.getString("offer_price");
                        String status = jsonObject.getString("status");
                        String product_code = jsonObject.getString("product_code");
                        String cart_status = jsonObject.getString("cart_status");
                        String stock = jsonObject.getString("stock");
                        String wishlist_status = jsonObject.getString("wishlist_status");
                        String discount_percentage = jsonObject.getString("discount_percentage");
                        String path = jsonObject.getString("path");

                        // The gallery value is read as text and parsed again, so the nested "main"
                        // image can be read whether the server sends an object or a JSON string.
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("gallery"));
                        String main_image = jsonObject1.getString("main");

                        Log.e("kflahfgihg",discount_perc);
                        Log.e("sdfafvdvfszdfvdsf",status);

                        // cart_data is read only for products already in the cart; any other
                        // cart_status keeps quantity as "".
                        if (cart_status.equals("1"))
                        {
                            JSONObject jsonobjectQty = new JSONObject(jsonObject.getString("cart_data"));
                            quantity = jsonobjectQty.getString("quantity");
                        }

                        // Only status "0" products are listed, yet every element is still parsed
                        // in full, so a bad element in a skipped product also aborts the whole
                        // list.
                        if(status.equals("0"))
                        {
                            // The unit is passed with a "weight: " prefix, e.g. unit "500g"
                            // becomes "weight: 500g".
                            productsPogos.add(new ProductsPogo(id, offer_id, name,price,discount_percentage,discount_perc, "weight: " + unit,path,main_image,cart_status,stock,wishlist_status,offer_price,offer_status,status,product_code,quantity));

                        }
                        if (response.equals(""))
                        {
                            ll_no_item.setVisibility(View.VISIBLE);
                            recycle_products.setVisibility(View.GONE);
                        }
                        else
                        {
                            ll_no_item.setVisibility(View.GONE);
                            recycle_products.setVisibility(View.VISIBLE);
                        }

                    }

                    // The adapter is built once, after the loop, from the finished list.
                    showProductAdapter =  new ShowProductAdapter(productsPogos,ShowAllCatProducts.this);
                    recycle_products.setHasFixedSize(true);
                    linearLayoutManager = new LinearLayoutManager(ShowAllCatProducts.this);
                    linearLayoutManager.setAutoMeasureEnabled(false);
                    recycle_products.setLayoutManager(linearLayoutManager);
                    // The fall-down animation plays when the list first lays out its rows.
                    LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(ShowAllCatProducts.this, R.anim.layout_animation_fall_down);
                    recycle_products.setLayoutAnimation(animationController);
                    recycle_products.setAdapter(showProductAdapter);

                    // The placeholder depends on the filtered count, not the raw response: three
                    // products that all have status "1" give size 0 and show it.
                    if (productsPogos.size() == 0)
                    {
                        ll_no_item.setVisibility(View.VISIBLE);
                        recycle_products.setVisibility(View.GONE);
                    }
                    else
                    {
                        ll_no_item.setVisibility(View.GONE);
                    }

                    // Registered only after showProductAdapter is assigned, so typing before a
                    // response has arrived does nothing.
                    et_search.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            // Passes the whole current text of the box, not just the changed part.
                            showProductAdapter.filter(String.valueOf(s));
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                } catch (Exception e) {
                    Log.e("palklala",e.getMessage());
                    card.setVisibility(View.GONE);

                }

            }

            @Override
            public void onError(ANError error) {
                // On failure only the loader is hidden; the list and placeholder stay as they
                // were.
                Log.e("palklala",String.valueOf(error));
                card.setVisibility(View.GONE);

            }
        });
    }
    /**
     * Posts only the user id and writes the "cart_count" field into the badge and st_count; it
     * leaves the badge's visibility unchanged.
     */
    public void cart_count() {

        AndroidNetworking.post(API.BASEURL + API.cart_count)
                .addBodyParameter("user_id", st_user_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("hhhhh", response.toString());
                        try {
                            st_count = response.getString("cart_count");
                            txt_cart_count.setText(st_count);


                        } catch (Exception e) {

                            Log.e("sadcvbnughj", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("sadcvbnughj", String.valueOf(error));
                    }
                });
    }

    /**
     * Rereads the stored cart total on every resume, including a return from MyCartActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetAddToCartCount2();
    }
}
