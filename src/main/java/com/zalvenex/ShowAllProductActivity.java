/*
 * Shows all products for the current user in a plain vertical list with a progress bar and a cart
 * badge. onCreate reads the user id and stored unique id from shared preferences, clears the
 * stored product selection and then calls show_all_products. That method posts the two ids,
 * without a category id, to the same product endpoint used for a single category. It keeps the
 * returned products whose status is "0" and binds them to ShowProductAdapter. The badge text comes
 * from the "AddToCartTotal" preference on each resume.
 */
package com.zalvenex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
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

public class ShowAllProductActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Static, so the reference is replaced by whichever instance ran onCreate most recently.
     */
    public static TextView txt_cart_count;
    ShowProductAdapter showProductAdapter;
    /**
     * Rebuilt on each successful response and shared by all instances through the static field.
     */
    public static ArrayList<ProductsPogo> productsPogos;
    ProgressBar progress_bar;
    ImageView iv_back;
    /**
     * User and unique ids come from preferences in onCreate and are "" when absent; st_count holds
     * the last server cart count.
     */
    String  st_product_image="",st_count="", st_user_id = "",StUniqRandomNumber= "";
    LinearLayout ll_no_item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_all_product);

        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");

        Log.e("jcdcd",st_user_id);
        Log.e("jcdcd",StUniqRandomNumber);

        getSupportActionBar().hide();
        iv_back = findViewById(R.id.iv_back);

        progress_bar = findViewById(R.id.progress_bar);
        txt_cart_count = findViewById(R.id.txt_cart_count);
        // Binds the list by the layout id recyvle_products as it is named.
        recyclerView = findViewById(R.id.recyvle_products);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Clears the stored product selection before the product request starts.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
        editor.putString("SelectProductPosi", "");
        editor.putString("SelectProductPosiId", "");
        editor.commit();

        show_all_products();
    }

    /**
     * Shows the stored cart total in the badge, or hides the badge when the value is empty or
     * missing.
     */
    public void GetAddToCartCount1()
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
     * Sends user_id and uniq_id; the reply is expected to be a JSON array of product objects.
     */
    public void show_all_products()
    {
        progress_bar.setVisibility(View.VISIBLE);
        AndroidNetworking.post(API.BASEURL+API.show_products)
                .addBodyParameter("user_id",st_user_id)
                .addBodyParameter("uniq_id",StUniqRandomNumber)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("hkjhghg",response.toString());
                // The progress bar is hidden before parsing, so it is already gone if parsing then
                // fails.
                progress_bar.setVisibility(View.GONE);
                productsPogos = new ArrayList<>();
                String quantity = "";
                try {

                    for (int i = 0; i < response.length(); i++) {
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
                        String cart_status = jsonObject.getString("cart_status");
                        String stock = jsonObject.getString("stock");
                        String wishlist_status = jsonObject.getString("wishlist_status");
                        String product_code = jsonObject.getString("product_code");
                        String discount_percentage = jsonObject.getString("discount_percentage");
                        String path = jsonObject.getString("path");

                        // The gallery text is parsed again as its own object to reach the "main"
                        // image.
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("gallery"));
                        String main_image = jsonObject1.getString("main");

                        Log.e("kflahfgihg",discount_perc);

                        if (cart_status.equals("1"))
                        {
                            JSONObject jsonobjectQty = new JSONObject(jsonObject.getString("cart_data"));
                            quantity = jsonobjectQty.getString("quantity");
                        }

                        // Only status "0" products enter the list; the others are parsed and then
                        // dropped.
                        if(status.equals("0"))
                        {
                            productsPogos.add(new ProductsPogo(id, offer_id, name,price,discount_percentage,discount_perc, "weight: " + unit,path,main_image,cart_status,stock,wishlist_status,offer_price,offer_status,status,product_code,quantity));

                        }

                    }



                    // Unlike the category screen, this list has no layout animation, no search
                    // filter and no empty placeholder.
                    showProductAdapter =  new ShowProductAdapter(productsPogos,ShowAllProductActivity.this);
                    recyclerView.setHasFixedSize(true);
                    recyclerView.setLayoutManager(new LinearLayoutManager(ShowAllProductActivity.this));
                    recyclerView.setAdapter(showProductAdapter);



                } catch (Exception e) {
                    // Any JSON error abandons the whole list, so no adapter is set and the list
                    // stays empty.
                    Log.e("palklala",e.getMessage());
                    progress_bar.setVisibility(View.GONE);

                }

            }

            @Override
            public void onError(ANError error) {
                Log.e("palklala",String.valueOf(error));
                progress_bar.setVisibility(View.GONE);

            }
        });
    }


    /**
     * Fetches the cart count for st_user_id and writes it straight into the badge text.
     */
    public void cart_count() {

        AndroidNetworking.post(API.BASEURL+API.cart_count)
                .addBodyParameter("user_id",st_user_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("hhhhh",response.toString());
                        try {
                            st_count = response.getString("cart_count");
                            txt_cart_count.setText(st_count);

                        } catch (Exception e) {

                            Log.e("sadcvbnughj",e.getMessage());
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        Log.e("sadcvbnughj",error.getMessage());
                    }
                });
    }




    @Override
    protected void onResume() {
        super.onResume();
        GetAddToCartCount1();
    }
}
