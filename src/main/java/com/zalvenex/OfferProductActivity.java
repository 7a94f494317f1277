/*
 * Shows the products of one offer in a list. onCreate reads the offer id, user id and
 * UniqRandomNumber from the shared preferences, wires the back and cart buttons, and calls
 * show_offer_product. That method posts those three values to the show_offers endpoint and fills
 * the RecyclerView from the JSON array it returns. onResume runs GetAddToCartCount each time the
 * screen comes to the front, so the cart badge follows whatever "AddToCartTotal" value other
 * screens have saved. The ids are read only once, in onCreate, so a later change to them in the
 * preferences is not seen until the activity is created again.
 */
package com.zalvenex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.OfferProductPogo;
import com.zalvenex.adapter.OfferProductAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfferProductActivity extends AppCompatActivity {

    ImageView iv_back, iv_cart;
    RecyclerView recycle_view;
    OfferProductAdapter offerProductAdapter;
    /**
     * Replaced by a new list on each load and again in each response, so it never holds rows from
     * an earlier load.
     */
    ArrayList<OfferProductPogo> offerProductPogos;
   ProgressBar progress_bar;
    String st_offer_id = "";
    String st_user_id = "";
    TextView txt_cart_count,tv_availabilty;
    String StUniqRandomNumber="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_product);

        // AppsContants.sharedpreferences is a static field; every screen in these files points it
        // at the same preferences file before reading, and this activity never reads it before
        // this line sets it.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_offer_id = AppsContants.sharedpreferences.getString("Offer_id", "");
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
        getSupportActionBar().hide();

        // The views must be found before show_offer_product runs below, since it shows
        // progress_bar at once and its callback later uses recycle_view.
        progress_bar = findViewById(R.id.progress_bar);
        recycle_view = findViewById(R.id.recycle_view);
        txt_cart_count = findViewById(R.id.txt_cart_count);
        tv_availabilty=findViewById(R.id.tv_availabilty);


        iv_cart = findViewById(R.id.iv_cart);
        iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(OfferProductActivity.this, MyCartActivity.class));
            }
        });


        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OfferProductActivity.this.finish();
            }
        });

        // Called last so that all views and listeners are in place; the product list arrives
        // later, on the request callback.
        show_offer_product();
    }




    /**
     * Sets the cart badge from the stored "AddToCartTotal" string. An empty or absent value hides
     * txt_cart_count; anything else, e.g. "3", makes it visible with that text. The value is shown
     * as stored, not parsed as a number.
     */
    public void GetAddToCartCount() {


        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        String CartCount = AppsContants.sharedpreferences.getString("AddToCartTotal", "");
        Log.e("fghkfghfghgf","ghghgg"+CartCount);
        if (CartCount.equals("")) {

            txt_cart_count.setVisibility(View.GONE);

        }
        else {
            txt_cart_count.setVisibility(View.VISIBLE);
            txt_cart_count.setText(CartCount);
        }


    }



    public void show_offer_product() {

        progress_bar.setVisibility(View.VISIBLE);
        offerProductPogos = new ArrayList<>();

        // Sends offer_id, user_id and uniq_id as body fields; a key that was never stored is sent
        // as an empty string.
        AndroidNetworking.post(API.BASEURL + API.show_offers)
                .addBodyParameter("offer_id", st_offer_id)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("hkjhghg", response.toString());
                        progress_bar.setVisibility(View.GONE);
                        offerProductPogos = new ArrayList<>();


                        try {
                            // Each array element becomes one row, in response order. getString
                            // throws if any listed key is missing, which ends the loop in the
                            // catch below, so no adapter is set and the list on screen stays as it
                            // was.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);

                                String id = jsonObject.getString("id");
                                String name = jsonObject.getString("name");
                                String price = jsonObject.getString("price");
                                String discount = jsonObject.getString("discount_perc");
                                String weight = jsonObject.getString("unit");
                                String image = jsonObject.getString("image");
                                String stock = jsonObject.getString("stock");
                                String OfferStatus = jsonObject.getString("offer_status");
                                String OfferPrice = jsonObject.getString("offer_price");
                                String disc_percentage = jsonObject.getString("discount_percentage");
                                String cart_status = jsonObject.getString("cart_status");
                                String wishlist_status = jsonObject.getString("wishlist_status");
                                String path = jsonObject.getString("path");

                                // The second constructor argument is always passed empty, and the
                                // unit gets a prefix, so a unit of "500g" becomes "weight: 500g".
                                OfferProductPogo pogo = new OfferProductPogo(id, "", name, price, discount, "weight: " + weight
                                        , path, image, cart_status, stock, OfferStatus, OfferPrice,wishlist_status,disc_percentage);


                                offerProductPogos.add(pogo);

                            }



                            // Reached only when every element parsed; an empty array gives an
                            // adapter with no rows.
                            offerProductAdapter = new OfferProductAdapter(offerProductPogos, OfferProductActivity.this);
                            recycle_view.setHasFixedSize(true);
                            recycle_view.setLayoutManager(new LinearLayoutManager(OfferProductActivity.this));
                            recycle_view.setAdapter(offerProductAdapter);

                        } catch (Exception e) {
                            Log.e("juisug8s", String.valueOf(e));
                            progress_bar.setVisibility(View.GONE);
                            Toast.makeText(OfferProductActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();

                        }
                    }

                    // On a network or server error only the spinner is hidden; no message and no
                    // rows are shown.
                    @Override
                    public void onError(ANError error) {
                        Log.e("juisug8s", String.valueOf(error));
                        progress_bar.setVisibility(View.GONE);

                    }
                });
    }



    @Override
    protected void onResume() {
        super.onResume();

        // Runs after onCreate on first start too, and again on return from MyCartActivity, so the
        // badge reflects any change made there.
        GetAddToCartCount();
    }
}
