/*
 * Shows the signed-in user's saved products, loaded from a server, along with a cart count badge.
 * onCreate wires the back and cart controls, reads the user id from shared preferences and calls
 * show_whishlist once. That method posts the id and turns the JSON reply into WhishlistPogo rows
 * for a RecyclerView. onResume refreshes only the badge, reading the stored total from preferences
 * rather than the network.
 */
package com.zalvenex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.WhishlistPogo;
import com.zalvenex.adapter.WhishlistAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WhishlistActivity extends AppCompatActivity {
    ImageView iv_back;
    String st_user_id = "";
    /**
     * Public static, so it can be reached without an instance of the activity; each onCreate
     * reassigns it to the badge of the newest instance.
     */
    public static TextView txt_cart_count;
    RelativeLayout rl_cart;
    LinearLayout ll_no_item;
    ProgressBar progress_bar;

    RecyclerView recycle_view;
    WhishlistAdapter whishlistAdapter;
    /**
     * Replaced with a new list at the start of each load and again when the reply arrives.
     */
    ArrayList<WhishlistPogo> whishlistPogos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whishlist);
        getSupportActionBar().hide();

        rl_cart = findViewById(R.id.rl_cart);
        rl_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(WhishlistActivity.this, MyCartActivity.class));
            }
        });

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Sets the shared static preferences handle in AppsContants before reading from it;
        // GetAddToCartCount uses the same handle.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);

        // Falls back to an empty string when no id is stored; that empty value is still posted as
        // user_id.
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");

        txt_cart_count = findViewById(R.id.txt_cart_count);
        recycle_view = findViewById(R.id.recycle_view);
        ll_no_item = findViewById(R.id.ll_no_item);
        progress_bar = findViewById(R.id.progress_bar);

        // Runs only on creation, so returning to this screen redraws the badge but does not reload
        // the list.
        show_whishlist();
    }

    /**
     * An empty "AddToCartTotal" hides the badge; any other value is shown as stored text without
     * parsing, so a stored "3" displays as 3.
     */
    public void GetAddToCartCount() {
        // Reassigns the handle here as well, so this read does not depend on onCreate having set
        // it first.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        String cart_total = AppsContants.sharedpreferences.getString("AddToCartTotal", "");
        Log.e("fghkfghfghgf", "ghghgg" + cart_total);
        if (cart_total.equals("")) {
            txt_cart_count.setVisibility(View.GONE);
        } else {
            txt_cart_count.setVisibility(View.VISIBLE);
            txt_cart_count.setText(cart_total);
        }
    }

    public void show_whishlist() {
        whishlistPogos = new ArrayList<>();
        Log.e("hkjhghg", st_user_id);

        // The spinner shown here is hidden on each of the three exit paths: success, parse failure
        // and network error.
        progress_bar.setVisibility(View.VISIBLE);
        // Sends user_id as a form body field and expects the reply body to be a top-level JSON
        // array of saved entries.
        AndroidNetworking.post(API.BASEURL + API.show_wishlist)
                .addBodyParameter("user_id", st_user_id)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("hkjhghg", response.toString());
                        progress_bar.setVisibility(View.GONE);

                        try {
                            whishlistPogos = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject11 = response.getJSONObject(i);

                                String f_id, f_product;

                                f_id = jsonObject11.getString("id");
                                // Overwrites the activity's user id field with each entry's
                                // user_id, and that value is the one stored in the rows built
                                // below.
                                st_user_id = jsonObject11.getString("user_id");
                                f_product = jsonObject11.getString("product");
                                // The "product" value is a string that holds a JSON array, so it
                                // is parsed on its own; one entry holding two products yields up
                                // to two rows, both carrying the same entry id f_id.
                                JSONArray jsonArrayProducts = new JSONArray(f_product);

                                for (int j = 0; j < jsonArrayProducts.length(); j++) {
                                    JSONObject jsonObject33 = jsonArrayProducts.getJSONObject(j);

                                    String fn_id, fn_name, fn_price, fn_image, fn_discount_perc, fn_new_price, fn_path, fn_unit, fn_stock, fn_cart_status, fn_approve_status, fn_dis_per, fn_offer_Status;

                                    // getString throws when any of these keys is missing, which
                                    // jumps to the catch and abandons the whole list, not just
                                    // this product.
                                    fn_id = jsonObject33.getString("id");
                                    fn_name = jsonObject33.getString("name");
                                    // offer_id must be present but its value is not used
                                    jsonObject33.getString("offer_id");
                                    fn_price = jsonObject33.getString("price");
                                    fn_image = jsonObject33.getString("image");
                                    fn_discount_perc = jsonObject33.getString("discount_perc");
                                    fn_new_price = jsonObject33.getString("newprice");
                                    fn_path = jsonObject33.getString("path");
                                    fn_unit = jsonObject33.getString("unit");
                                    fn_stock = jsonObject33.getString("stock");
                                    fn_cart_status = jsonObject33.getString("cart_status");
                                    fn_approve_status = jsonObject33.getString("status");
                                    fn_dis_per = jsonObject33.getString("discount_percentage");
                                    fn_offer_Status = jsonObject33.getString("offer_status");

                                    // Only products whose "status" is exactly "0" become rows; all
                                    // others are dropped without notice.
                                    if (fn_approve_status.equals("0")) {
                                        whishlistPogos.add(new WhishlistPogo(f_id, fn_id, fn_path, fn_image, fn_name, fn_unit, fn_price, st_user_id, fn_discount_perc, fn_cart_status, fn_stock, fn_offer_Status, fn_dis_per, fn_new_price, fn_approve_status));
                                    }
                                }
                            }
                            // A new adapter and layout manager are built on every successful
                            // reply, with the activity passed as the adapter's context.
                            whishlistAdapter = new WhishlistAdapter(whishlistPogos, com.zalvenex.WhishlistActivity.this);
                            recycle_view.setHasFixedSize(true);
                            recycle_view.setLayoutManager(new LinearLayoutManager(com.zalvenex.WhishlistActivity.this));
                            // The layout animation plays when the rows are first laid out after
                            // setAdapter.
                            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(com.zalvenex.WhishlistActivity.this, R.anim.layout_animation_from_bottom);
                            recycle_view.setLayoutAnimation(animation);
                            recycle_view.setAdapter(whishlistAdapter);
                            // The empty-state view appears when no product passes the status
                            // filter, including when the reply array is empty.
                            if (whishlistPogos.size() > 0) {
                                ll_no_item.setVisibility(View.GONE);
                            } else {
                                ll_no_item.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            // On a parse failure no adapter is set, so the list and the
                            // empty-state view keep whatever they showed before.
                            Log.e("iydfijsfbsj", e.getMessage());
                            progress_bar.setVisibility(View.GONE);

                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network or HTTP failures leave the list and the empty-state view as they
                        // were.
                        Log.e("iydfijsfbsj", String.valueOf(anError));
                        progress_bar.setVisibility(View.GONE);

                    }
                });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs every time the screen comes to the front, so a count stored while another screen
        // was open is shown on return.
        GetAddToCartCount();
    }
}
