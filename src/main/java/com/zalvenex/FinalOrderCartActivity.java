/*
 * Shows the cart contents and lets the user keep shopping or check out. onCreate reads the stored
 * user id and UniqRandomNumber, wires up the buttons and calls show_view_cart. That method posts
 * both values to the view-cart endpoint, turns each product entry into a FinalCartPogo and hands
 * the list to a FinalCartAdapter. Checkout reads the user id again: with none, it stores a flag in
 * preferences and opens login; otherwise it opens the purchase-details screen.
 */
package com.zalvenex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.FinalCartPogo;
import com.zalvenex.adapter.FinalCartAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FinalOrderCartActivity extends AppCompatActivity {
    ImageView iv_back;
    RecyclerView recycle_cart;
    ProgressBar progress_bar;
    ArrayList<FinalCartPogo> finalCartPogos;
    FinalCartAdapter finalCartAdapter;
    Button btn_continue,btn_checkout;
    /**
     * Both are read from preferences in onCreate, and show_view_cart sends them as user_id and
     * uniq_id. Either can be empty. The checkout click overwrites st_user_id with a fresh read.
     */
    String st_user_id = "",StUniqRandomNumber="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final_order_cart);
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, FinalOrderCartActivity.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid","");
        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber","");
        Log.e("iuolulu", st_user_id);
        Log.e("iuolulu", StUniqRandomNumber);
        getSupportActionBar().hide();
        iv_back = findViewById(R.id.iv_back);
        progress_bar = findViewById(R.id.progress_bar);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });


        btn_continue = findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the navigation screen on top of this one; this screen is not finished.
                Intent orderintent = new Intent(FinalOrderCartActivity.this, NavigationActivity.class);
                startActivity(orderintent);
                overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
            }
        });

        btn_checkout = findViewById(R.id.btn_checkout);
        btn_checkout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read again at click time, so a Userid saved after onCreate ran is seen here.
                st_user_id = AppsContants.sharedpreferences.getString("Userid", "");

                if (st_user_id.equals("")) {
                    AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, FinalOrderCartActivity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    // The flag is saved as "1" under this exact key spelling. commit writes it
                    // before LoginActivity is started.
                    editor.putString("LOGINSTATUSFORCHECKOUt", "1");
                    editor.commit();
                    Intent orderintent = new Intent(FinalOrderCartActivity.this, LoginActivity.class);
                    startActivity(orderintent);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                } else {
                    // With a stored user id, the user goes straight to the purchase-details screen
                    // without a login check.
                    Intent orderintent = new Intent(FinalOrderCartActivity.this, BuyDetailActivity.class);
                    startActivity(orderintent);
                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                }
            }
        });
        recycle_cart = findViewById(R.id.recycle_cart);
        finalCartPogos = new ArrayList<>();
        show_view_cart();
    }

    public void show_view_cart() {
        // The list is recreated here and again in onResponse. The adapter receives the list built
        // in the response.
        finalCartPogos = new ArrayList<>();
        progress_bar.setVisibility(View.VISIBLE);
        Log.e("ofowinfjvf", st_user_id);
        Log.e("ofowinfjvf", StUniqRandomNumber);
        AndroidNetworking.post(API.BASEURL + API.view_cart)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id",StUniqRandomNumber)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("ggjgj", response.toString());
                        finalCartPogos = new ArrayList<>();
                        progress_bar.setVisibility(View.GONE);

                        try {
                            // getString returns the value's text whether the server sends an array
                            // or a string holding one, and JSONArray parses either form. For
                            // example, "[]" gives an empty list and an empty adapter.
                            String product = response.getString("product");
                            JSONArray jsonArrayItems = new JSONArray(product);
                            for (int i = 0; i < jsonArrayItems.length(); i++) {
                                JSONObject jsonObject = jsonArrayItems.getJSONObject(i);
                                // id is read but not passed to FinalCartPogo. Every key read here
                                // must be present, or the whole response fails.
                                String id = jsonObject.getString("id");
                                String prod_price = jsonObject.getString("prod_price");
                                String prod_total = jsonObject.getString("prod_total");
                                String prod_quantity = jsonObject.getString("prod_quantity");
                                String name = jsonObject.getString("name");
                                String path = jsonObject.getString("path");
                                String image = jsonObject.getString("image");
                                String DISCOUNT = jsonObject.getString("discount");
                                String DISCOUNT_STATUS = jsonObject.getString("discount_status");
                                String OFFERSTATUS = jsonObject.getString("offer_status");
                                // The variant id given to each FinalCartPogo is always an empty
                                // string here.
                                String varient_id = "";
                                String stock = jsonObject.getString("stock");

                                // The price gets a currency-symbol prefix and a space. The total,
                                // quantity, image path and discount fields are passed through as
                                // the server's strings.
                                finalCartPogos.add(new FinalCartPogo(varient_id, name, "\u20B9 " + prod_price, prod_quantity, path, image, prod_total, DISCOUNT_STATUS, DISCOUNT, OFFERSTATUS,stock));
                            }
                            // A new adapter is created and attached only after every item has
                            // parsed. If any item is missing a key, it throws first, so no list is
                            // shown and the toast appears.
                            finalCartAdapter = new FinalCartAdapter(finalCartPogos, FinalOrderCartActivity.this);
                            recycle_cart.setHasFixedSize(true);
                            recycle_cart.setLayoutManager(new LinearLayoutManager(FinalOrderCartActivity.this));
                            recycle_cart.setAdapter(finalCartAdapter);
                        } catch (Exception e) {
                            Log.e("dyugvhv", String.valueOf(e.getMessage()));
                            progress_bar.setVisibility(View.GONE);
                            Toast.makeText(FinalOrderCartActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("dyugvhv", String.valueOf(error));
                        // A network or parse failure hides the spinner and shows a toast. The cart
                        // list stays as it was, with no adapter set on the first load.
                        progress_bar.setVisibility(View.GONE);
                        Toast.makeText(FinalOrderCartActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
