/*
 * Shows one order's line items and totals. onCreate reads the user id and order id from the app's
 * preferences, clears two product-selection keys, binds the views and then calls show_order.
 * show_order posts both ids to the orders endpoint and turns each element of the returned JSON
 * array into an OrderPogo for the list. The totals, delivery, promo and shipping views are
 * overwritten on every element, so the last element's values are the ones left on screen.
 */
package com.zalvenex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.zalvenex.Pogo.OrderPogo;
import com.zalvenex.adapter.OrderAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowOrderActivity extends AppCompatActivity {
    TextView txt_total,txt_delievery_charged,txt_applied_per,txt_grand_total,txt_applied_amount,txt_shipping_msg,txt_symbol_price;
    ArrayList<OrderPogo> orderPogos;
    /**
     * Both ids start empty and stay empty when the preferences lack the keys, so the request is
     * then sent with empty strings.
     */
    String st_user_id="",st_order_id="";
    OrderAdapter orderAdapter;
    RecyclerView recycle_view;
    RelativeLayout rl_applied_promo;
    ImageView iv_delieverd,iv_not_delieverd,iv_back;
    ProgressBar progress_bar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_order);
        getSupportActionBar().hide();

        // Reassigns the shared static preferences field, so other code that reads
        // AppsContants.sharedpreferences uses this instance.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        st_order_id = AppsContants.sharedpreferences.getString("order_id", "");

        Log.e("fhjdhf",st_order_id);
        Log.e("fhjdhf",st_user_id);

        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
        // Resets the selection keys by writing empty strings rather than removing them; commit
        // writes them synchronously before the views are bound.
        editor.putString("SelectProductPosi", "");
        editor.putString("SelectProductPosiId","");
        editor.commit();

        txt_symbol_price = findViewById(R.id.txt_symbol_price);
        progress_bar = findViewById(R.id.progress_bar);
        txt_shipping_msg = findViewById(R.id.txt_shipping_msg);
        iv_delieverd = findViewById(R.id.iv_delieverd);
        iv_not_delieverd = findViewById(R.id.iv_not_delieverd);
        txt_total = findViewById(R.id.txt_total);
        rl_applied_promo = findViewById(R.id.rl_applied_promo);
        txt_delievery_charged = findViewById(R.id.txt_delievery_charged);
        txt_applied_per = findViewById(R.id.txt_applied_per);
        txt_applied_amount = findViewById(R.id.txt_applied_amount);
        txt_grand_total = findViewById(R.id.txt_grand_total);
        recycle_view = findViewById(R.id.recycle_view);
        iv_back = findViewById(R.id.iv_back);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Called last because the response callbacks use progress_bar, recycle_view and the text
        // views, which must already be bound.
        show_order();
    }



    /**
     * Shows the progress bar, then posts user_id and order_id as form body fields and expects a
     * JSON array of order rows in reply.
     */
    public void show_order() {
        Log.e("fghjgf",st_user_id);
       Log.e("fghjgf",st_order_id);
        progress_bar.setVisibility(View.VISIBLE);
        AndroidNetworking.post(API.BASEURL + API.show_my_orders)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("order_id", st_order_id)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        Log.e("hkjhghg",response.toString());
                        progress_bar.setVisibility(View.GONE);
                        try {
                            // A fresh list is built for each response, so rows from an earlier
                            // call are never kept.
                            orderPogos = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {

                                JSONObject js_obj = response.getJSONObject(i);
                                // getString throws when a key is missing, which jumps to the catch
                                // block. A single incomplete element therefore stops the loop, and
                                // no adapter is set at all.
                                String id = js_obj.getString("id");
                                String product_id = js_obj.getString("product_id");
                                String price = js_obj.getString("price");
                                String name = js_obj.getString("name");
                                String date = js_obj.getString("date");
                                String path = js_obj.getString("path");
                                String image = js_obj.getString("image");
                                String promo_discount = js_obj.getString("promo_discount");
                                String grand_total = js_obj.getString("grand_total");
                                String delivery_charge = js_obj.getString("delivery_charge");
                                String cart_total = js_obj.getString("cart_total");
                                String promo_code = js_obj.getString("promo_code");
                                // ProCode is rewritten for each element, so after the loop it
                                // holds the promo code of the last element.
                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                editor.putString("ProCode", promo_code);
                                editor.commit();
                                String quantity = js_obj.getString("quantity");
                                String shipment_status = js_obj.getString("shipment_status");
                                String shipment_msz = js_obj.getString("shipment_msz");

                                txt_shipping_msg.setText(shipment_msz);
                                // Only the exact string "0" gives red; any other status, including
                                // an empty one, gives green.
                                if (shipment_status.equals("0")) {
                                    txt_shipping_msg.setTextColor(getResources().getColor(R.color.red));

                                } else {
                                    txt_shipping_msg.setTextColor(getResources().getColor(R.color.green));
                                }
                                // Date, price and quantity are prefixed with labels before
                                // display, so a quantity of "2" becomes "Qantity-: 2".
                                OrderPogo orderPogo = new OrderPogo(id, product_id, name, "Order date-: " + date,"Product price-: ₹ " + price, path, image, "Qantity-: " + quantity);
                                orderPogos.add(orderPogo);
                                txt_total.setText(cart_total);
                                Log.e("nvkjcmnv",delivery_charge);
                                // The match is exact and case-sensitive. A value of "free" shows
                                // "Free" in green and hides the currency symbol, while any other
                                // text, such as "40", is shown as is with the symbol visible.
                                if(delivery_charge.equals("free")) {
                                    txt_delievery_charged.setText("Free");
                                    txt_delievery_charged.setTextColor(getResources().getColor(R.color.green));
                                    txt_symbol_price.setVisibility(View.GONE);
                                }
                                else {
                                    txt_delievery_charged.setText(delivery_charge);
                                    txt_symbol_price.setVisibility(View.VISIBLE);
                                }
                                // Only an empty discount hides the promo row; a value such as "0"
                                // still shows it.
                                if (promo_discount.equals("")) {
                                    rl_applied_promo.setVisibility(View.GONE);
                                } else {
                                    txt_applied_amount.setText(promo_discount);
                                    rl_applied_promo.setVisibility(View.VISIBLE);
                                }

                                txt_grand_total.setText(grand_total);
                                // The promo code text is set even when the promo row is hidden.
                                txt_applied_per.setText(promo_code);
                            }

                            // The adapter is created once, after the loop. An empty array gives an
                            // empty list, and the total views keep whatever they held before.
                            orderAdapter = new OrderAdapter(orderPogos, ShowOrderActivity.this);
                            recycle_view.setHasFixedSize(true);
                            recycle_view.setLayoutManager(new LinearLayoutManager(ShowOrderActivity.this));
                            // The fall-down layout animation plays as the rows are first laid out.
                            LayoutAnimationController layoutAnimationController = AnimationUtils
                                    .loadLayoutAnimation(ShowOrderActivity.this, R.anim.layout_animation_fall_down);
                            recycle_view.setLayoutAnimation(layoutAnimationController);
                            recycle_view.setAdapter(orderAdapter);
                        } catch (Exception e) {
                            Log.e("palklala",String.valueOf(e.getMessage()));
                            progress_bar.setVisibility(View.GONE);
                            Toast.makeText(ShowOrderActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("palklala",String.valueOf(anError));
                        progress_bar.setVisibility(View.GONE);
                    }
                });

    }
}
