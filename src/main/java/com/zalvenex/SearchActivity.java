/*
 * Lists products from the show_products endpoint and filters them as the user types or presses
 * search. onCreate reads the user id and UniqRandomNumber, blanks the two "SelectProductPosi"
 * preference keys, wires the back and cart buttons and starts the download. onResume refreshes the
 * cart badge from "AddToCartTotal". When the JSON array arrives, products whose status is "0"
 * become ProductsPogo rows in a ShowProductAdapter. Only then is the text-change listener
 * attached, so filtering by typing works only after a successful load. Presses of the search key
 * call the same filter but are ignored while the adapter is still null.
 */
package com.zalvenex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.zalvenex.Pogo.ProductsPogo;
import com.zalvenex.adapter.ShowProductAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity {

    EditText et_search;
    RecyclerView recycle_view;
    /**
     * Static, so one list is shared by all SearchActivity instances and can be reached without
     * one; each response replaces it with a new list.
     */
    public  static  ArrayList<ProductsPogo> productsPogos;
    ShowProductAdapter showProductAdapter;
    ImageView iv_back;
    /**
     * Static like productsPogos; each onCreate points it at the view of the newest instance.
     */
    public static ProgressBar progress_bar;
    RelativeLayout rl_cart;
     TextView  txt_cart_count;
    String StUniqRandomNumber="";
    String st_user_id="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);


        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");


        // The same preferences file as above; the assignment is repeated before the editor is
        // opened.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,Context.  MODE_PRIVATE);
        SharedPreferences.Editor    editor = AppsContants.sharedpreferences.edit();
        editor.putString("SelectProductPosi", "");
        editor.putString("SelectProductPosiId", "");
        editor.commit();


        getSupportActionBar().hide();

        et_search = findViewById(R.id.et_search);

        txt_cart_count =findViewById(R.id.txt_cart_count);

        recycle_view = findViewById(R.id.recycle_view);
        progress_bar = findViewById(R.id.progress_bar);


        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                SearchActivity.this.finish();

            }
        });



        rl_cart=findViewById(R.id.rl_cart);

        rl_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(SearchActivity.this,MyCartActivity.class));
            }
        });






        // Started before the et_search listeners are set. The response arrives later, on the
        // callback, so the editor listener below must handle an adapter that does not exist yet.
        show_all_products();


        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed, by returning true; other actions return
                // false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (showProductAdapter != null)
                        showProductAdapter.filter(et_search.getText().toString());

                    return true;
                }
                return false;
            }
        });
    }




    /**
     * Works like the cart badge in the offer screen: an empty "AddToCartTotal" hides
     * txt_cart_count, otherwise its text is shown, e.g. "2".
     */
    public void GetAddToCartCount2() {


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







    @Override
    protected void onResume() {
        super.onResume();

        GetAddToCartCount2();
    }






    public  void  show_all_products(){
        progress_bar.setVisibility(View.VISIBLE);
        AndroidNetworking.post(API.BASEURL + API.show_products)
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
                        productsPogos = new ArrayList<>();


                        try {
                            // A missing key makes getString throw. That ends the loop, skips the
                            // adapter setup and lands in the catch, which shows a toast.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);

                                String id = jsonObject.getString("id");
                                String offer_id = jsonObject.getString("offer_id");
                                String name = jsonObject.getString("name");
                                String weight = jsonObject.getString("unit");
                                String price = jsonObject.getString("price");
                                String discount = jsonObject.getString("discount_perc");


                                String Offer_Status = jsonObject.getString("offer_status");
                                String Offer_Price = jsonObject.getString("offer_price");
                                String Status = jsonObject.getString("status");


                                String cart_status = jsonObject.getString("cart_status");
                                String stock = jsonObject.getString("stock");
                                String wishlist_status = jsonObject.getString("wishlist_status");
                                String M_discount_Perc = jsonObject.getString("discount_percentage");
                                String ProductCode =jsonObject.getString("product_code");
                                String path = jsonObject.getString("path");



                                // "gallery" is read as a string and parsed again as its own JSON
                                // object; only its "main" entry is used, as the image.
                                JSONObject jsonObject_image = new JSONObject(jsonObject.getString("gallery"));
                                String Mainimage = jsonObject_image.getString("main");
                                Log.e("kflahfgihg",discount);


                                // Quantity stays empty unless cart_status is "1"; only then is
                                // "cart_data" required and parsed for "quantity".
                                String Quantity_cart ="";
                                if (cart_status.equals("1")){
                                    JSONObject jsonObject_Cart_Data = new JSONObject(jsonObject.getString("cart_data"));
                                    Quantity_cart = jsonObject_Cart_Data.getString("quantity");

                                }




                                ProductsPogo pogo;
                                // A row is kept only when its status is "0". For example, three
                                // elements with statuses "0", "1", "0" give a list of two rows, in
                                // response order.
                                if (Status.equals("0")) {
                                    pogo = new ProductsPogo(id,offer_id, name, price, M_discount_Perc, discount, "weight: " + weight
                                            , path, Mainimage, cart_status,stock,wishlist_status,Offer_Price,Offer_Status,Status,ProductCode,Quantity_cart);
                                    productsPogos.add(pogo);
                                }


                            }



                            // Set up only once the whole array has parsed without error.
                            showProductAdapter = new ShowProductAdapter(productsPogos, SearchActivity.this);
                            recycle_view.setHasFixedSize(true);
                            recycle_view.setLayoutManager(new LinearLayoutManager(SearchActivity.this));
                            recycle_view.setAdapter(showProductAdapter);


                             // Attached only on the success path, so the adapter it calls is never
                             // null; a watcher is added to et_search for each successful response.
                             et_search.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Filters on every change and passes the whole current text each
                                // time.
                                showProductAdapter.filter(String.valueOf(s));


                            }

                            @Override
                            public void afterTextChanged(Editable editable) {
                            }
                        });

                        } catch (Exception e) {
                            Log.e("palklala", String.valueOf(e));
                            progress_bar.setVisibility(View.GONE);
                            Toast.makeText(SearchActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();

                        }
                    }

                    // On error only the spinner is hidden. The adapter stays null, so search-key
                    // presses do nothing.
                    @Override
                    public void onError(ANError error) {
                        Log.e("palklala", String.valueOf(error));
                        progress_bar.setVisibility(View.GONE);

                    }
                });




    }



}
