/*
 * Shows the products of the category whose id is stored in shared preferences, along with a
 * horizontal strip of its sub-categories and, on request, a strip of child categories. onCreate
 * reads the category, user and unique ids from preferences, binds the views, and fires two
 * asynchronous POSTs: one for sub-categories and one for every product in the category.
 * ShowChildCategory, ShowSUBProduct and ShowProduct are public entry points that take an id and
 * load a narrower list into recycler_products, hiding the category-wide list. The `card` view acts
 * as a loading indicator: the five listing requests show it before sending and hide it on success,
 * on parse failure and on error. Whichever product load finished last leaves its adapter in
 * showProductAdapter, and the search box filters that adapter.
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
import com.zalvenex.Pogo.ChildCatPogo;
import com.zalvenex.Pogo.ProductsPogo;
import com.zalvenex.Pogo.SubCatPogo;
import com.zalvenex.adapter.ChildCatAdapter;
import com.zalvenex.adapter.ShowProductAdapter;
import com.zalvenex.adapter.SubCatAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowProductsActivity extends AppCompatActivity {
    /**
     * Replaced by each of the three product loaders, so it always points at the most recently
     * loaded product list; the search watchers read this field at each keystroke rather than
     * holding their own copy.
     */
    ShowProductAdapter showProductAdapter;
    /**
     * Static, so every instance shares them and each onCreate overwrites them.
     * recycler_all_products holds the whole-category list; recycler_products holds the
     * sub-category or child-category list.
     */
    public static RecyclerView recycler_all_products,recycler_products;
    ProgressBar progress_bar,progress_bar_cat,progress_bar_subcat,progress_bar_all_pro;
    SubCatAdapter subCatAdapter;
    public static RecyclerView recycle_subcat;
    public static LinearLayout ll_sub_cat,ll_child_cat;
    EditText et_search;
    public static RecyclerView  recycle_childcat;
    ChildCatAdapter childCatAdapter;
    /**
     * productsPogos is filled by show_all_cat_product, productsPogosCat by ShowSUBProduct
     * (sub-category results) and productsPogosSubCat by ShowProduct (child-category results). Each
     * loader assigns a fresh list before parsing.
     */
    public static ArrayList<ProductsPogo> productsPogos,productsPogosCat,productsPogosSubCat;
    public static ArrayList<ChildCatPogo> childCatPogos;
    /**
     * One empty-state view per product list. After a successful parse, at most one of the three is
     * visible: the one matching the list that just came back empty.
     */
    LinearLayout ll_no_item,ll_no_item_cat,ll_no_item_subcat;
    ArrayList<SubCatPogo>subCatPogos;
    String st_cat_id="";
    /**
     * Overwritten for every sub-category row parsed in ShowSubCategory, so once parsing finishes
     * they hold the values of the last row.
     */
    String id="", subcategory = "";
    /**
     * Set only by cart_count from the server's "cart_count" field, and written to the badge at the
     * same moment.
     */
    public static String st_count="";
    public static TextView txt_cart_count;
    RelativeLayout rl_cart;
    String st_user_id="",st_add_to_cart_id="";
    /**
     * Sent as "uniq_id" with every product request, next to user_id; read from preferences with an
     * empty default.
     */
    String StUniqRandomNumber="";
    /**
     * Loading indicator. It is made visible before each listing request and hidden as soon as any
     * response, parse failure or error arrives.
     */
    CardView card;
    ImageView iv_back;
    /**
     * Sets up the screen and starts the first two loads. The preference reads must happen before
     * the requests, because the requests send these values as body parameters. `card` must be
     * bound before ShowSubCategory runs, since that method makes it visible straight away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_products);
        // Stores the preferences handle in a static field that other methods re-read. Each missing
        // key defaults to an empty string, so a missing CatId sends an empty cat_id.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_cat_id = AppsContants.sharedpreferences.getString("CatId", "");
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        st_add_to_cart_id = AppsContants.sharedpreferences.getString("add_to_Product_id", "");
        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
        Log.e("jcdcd",st_user_id);
        Log.e("jcdcd",StUniqRandomNumber);
        getSupportActionBar().hide();
        Log.e("oskidoaf",st_cat_id);
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        // Clears both product-selection keys so this screen starts with no product selected.
        // commit() writes synchronously, so the cleared values are on disk before the requests
        // below are sent.
        SharedPreferences.Editor edit = AppsContants.sharedpreferences.edit();
        edit.putString("SelectProductPosi", "");
        edit.putString("SelectProductPosiId", "");
        edit.commit();
        ll_no_item = findViewById(R.id.ll_no_item);
        ll_child_cat = findViewById(R.id.ll_child_cat);
        ll_child_cat = findViewById(R.id.ll_child_cat);
        ll_sub_cat = findViewById(R.id.ll_sub_cat);
        progress_bar_subcat = findViewById(R.id.progress_bar_subcat);
        progress_bar_cat = findViewById(R.id.progress_bar_cat);
        progress_bar_all_pro = findViewById(R.id.progress_bar_all_pro);
        ll_no_item_cat = findViewById(R.id.ll_no_item_cat);
        ll_no_item_subcat = findViewById(R.id.ll_no_item_subcat);
        rl_cart = findViewById(R.id.rl_cart);
        card = findViewById(R.id.card);
        // The cart area opens MyCartActivity. When the user returns, onResume refreshes the badge
        // from preferences.
        rl_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ShowProductsActivity.this,MyCartActivity.class));
            }
        });
        recycler_all_products =findViewById(R.id.recycler_all_products);
        progress_bar =findViewById(R.id.progress_bar);
        recycle_subcat =findViewById(R.id.recycle_subcat);
        et_search =findViewById(R.id.et_search);
        recycle_childcat =findViewById(R.id.recycle_childcat);
        recycler_products =findViewById(R.id.recycler_products);
        iv_back =findViewById(R.id.iv_back);
        // The back arrow finishes this activity and returns to the previous screen.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The sub-category request and the all-products request run at the same time and may
        // complete in either order. Each fills its own views, so the order does not matter.
        ShowSubCategory();
        // Bound before onResume runs, because onResume calls GetAddToCartCount, which writes to
        // this view.
        txt_cart_count = findViewById(R.id.txt_cart_count);
        show_all_cat_product();

    }

    /**
     * Shows the cart badge from the "AddToCartTotal" preference instead of asking the server. An
     * empty value hides the badge. Any other value shows it as text; for example "3" makes the
     * badge visible with the text 3.
     */
    public void GetAddToCartCount(){
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        String st_cart_count= AppsContants.sharedpreferences.getString("AddToCartTotal", "");
        Log.e("fghkfghfghgf","ghghgg"+st_cart_count);
        if (st_cart_count.equals("")){
            txt_cart_count.setVisibility(View.GONE);
        }else{
            txt_cart_count.setVisibility(View.VISIBLE);
            txt_cart_count.setText(st_cart_count);
        }

    }

    /**
     * Posts cat_id to the show_category endpoint. The response is an array of category objects,
     * each carrying its sub-categories in "subcat_list". All of them are flattened into one list
     * for the horizontal sub-category strip.
     */
    public void ShowSubCategory(){
        card.setVisibility(View.VISIBLE);
        Log.e("oskidoaf",st_cat_id);
        AndroidNetworking.post(API.BASEURL + API.show_category)
                .addBodyParameter("cat_id", st_cat_id)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        Log.e("subcat",jsonArray.toString());
                        card.setVisibility(View.GONE);
                        String category,st_subcat="";
                        // A new list is made on every response, so results from an earlier call
                        // are not appended to.
                        subCatPogos = new ArrayList<>();
                        try
                        {
                            for (int a = 0; a < jsonArray.length(); a++){
                                JSONObject jsonObject = jsonArray.getJSONObject(a);
                                // The value is discarded, but the call still throws if a category
                                // has no "id". That sends control to the catch block and stops
                                // parsing the remaining categories.
                                jsonObject.getString("id");
                                st_subcat = jsonObject.getString("subcat_list");

                                // getString returns the text of subcat_list, which is parsed again
                                // here as an array. Either a nested array or a string holding JSON
                                // text ends up as a JSONArray.
                                JSONArray  jsonArray1 = new JSONArray(st_subcat);
                                for (int b = 0; b < jsonArray1.length(); b++){
                                    JSONObject jsonObject1 = jsonArray1.getJSONObject(b);
                                    id = jsonObject1.getString("id");
                                    category = jsonObject1.getString("category");
                                    subcategory = jsonObject1.getString("subcategory");
                                    // Constructor order is category, id, subcategory. Rows from
                                    // all categories go into the same list.
                                    subCatPogos.add(new SubCatPogo(category,id,subcategory));
                                }
                                // The adapter is rebuilt after each outer category, always over
                                // the shared cumulative list. For example, two categories with 2
                                // and 3 sub-categories set the adapter twice, and the second
                                // adapter shows all 5.
                                subCatAdapter = new SubCatAdapter(subCatPogos, ShowProductsActivity.this);
                                recycle_subcat.setHasFixedSize(true);
                                // Horizontal layout with no reversal, so sub-categories scroll
                                // sideways in response order.
                                LinearLayoutManager layoutManager1 = new LinearLayoutManager(ShowProductsActivity.this, LinearLayoutManager.HORIZONTAL, false);
                                recycle_subcat.setLayoutManager(layoutManager1);
                                recycle_subcat.setAdapter(subCatAdapter);

                            }


                        }
                        catch (Exception e)
                        {
                            Log.e("joijoiioa",e.getMessage());
                            card.setVisibility(View.GONE);
                        }

                    }
                    @Override
                    public void onError(ANError anError) {
                        Log.e("joijoiioa",anError.toString());
                        card.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Posts cat_id, user_id and uniq_id to show_products. It builds productsPogos from rows whose
     * status is "0", attaches them to recycler_all_products with a bottom-up animation, updates
     * the empty-state views and hooks the search box to the new adapter.
     */
    public void show_all_cat_product(){
        card.setVisibility(View.VISIBLE);
        Log.e("hkjhghg",st_cat_id);
        Log.e("hkjhghg",st_user_id);
        AndroidNetworking.post(API.BASEURL + API.show_products)
                .addBodyParameter("cat_id", st_cat_id)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        Log.e("hkjhghg",jsonArray.toString());
                        card.setVisibility(View.GONE);
                        // The defaults only give the locals a starting value. Every row assigns
                        // each of them before use, except quantity, which is reset per row.
                        String id,offer_id,name,unit,price,discount_perc,offer_status,offer_price,status,cart_status,
                                wishlist_status,discount_percentage,path,st_img = "",st_cart = "",quantity = "",stock="",product_code="";
                        productsPogos = new ArrayList<>();
                        try
                        {
                            for (int a = 0; a < jsonArray.length(); a++) {
                                // Reset for each row, so a product without cart data gets an empty
                                // quantity instead of inheriting the previous row's quantity.
                                quantity = "";
                                JSONObject jsonObject = jsonArray.getJSONObject(a);
                                id = jsonObject.getString("id");
                                offer_id = jsonObject.getString("offer_id");
                                name = jsonObject.getString("name");
                                unit = jsonObject.getString("unit");
                                price = jsonObject.getString("price");
                                discount_perc = jsonObject.getString("discount_perc");
                                offer_status = jsonObject.getString("offer_status");
                                offer_price = jsonObject.getString("offer_price");
                                status = jsonObject.getString("status");
                                cart_status = jsonObject.getString("cart_status");
                                stock = jsonObject.getString("stock");
                                wishlist_status = jsonObject.getString("wishlist_status");
                                discount_percentage = jsonObject.getString("discount_percentage");
                                product_code = jsonObject.getString("product_code");
                                path = jsonObject.getString("path");
                                // "gallery" holds a JSON object, possibly as text. Only its "main"
                                // entry is kept as the image. A row without "main" throws and
                                // aborts the whole list.
                                st_img = jsonObject.getString("gallery");

                                JSONObject jsonObjectimage = new JSONObject(st_img);
                                st_img = jsonObjectimage.getString("main");

                                Log.e("kflahfgihg",discount_perc);

                                // cart_data is read only when cart_status is exactly "1". Any
                                // other value leaves quantity empty and never touches cart_data.
                                if (cart_status.equals("1")){
                                    st_cart = jsonObject.getString("cart_data");
                                    JSONObject jsonObjectcart = new JSONObject(st_cart);
                                    quantity = jsonObjectcart.getString("quantity");
                                }

                                // Only rows with status "0" are listed. For example, five rows
                                // with statuses 0, 1, 0, 0, 1 produce three products, and the size
                                // check below uses that filtered count.
                                if (status.equals("0")){
                                    // The unit gets a "weight: " prefix before storage, so unit
                                    // "500g" becomes "weight: 500g". discount_percentage is passed
                                    // before discount_perc in the constructor.
                                    productsPogos.add(
                                            new ProductsPogo(
                                                    id,
                                                    offer_id,
                                                    name,
                                                    price,
                                                    discount_percentage,
                                                    discount_perc,
                                                    "weight: "+unit,
                                                    path,
                                                    st_img,
                                                    cart_status,
                                                    stock,
                                                    wishlist_status,
                                                    offer_price,
                                                    offer_status,
                                                    status,
                                                    product_code,
                                                    quantity));
                                }
                            }

                            // The new adapter replaces the field, so from now on the search box
                            // filters the whole-category list until a sub-category or child load
                            // replaces it.
                            showProductAdapter = new ShowProductAdapter(productsPogos, ShowProductsActivity.this);
                            recycler_all_products.setHasFixedSize(true);
                            recycler_all_products.setLayoutManager(new LinearLayoutManager(ShowProductsActivity.this));
                            // The layout animation plays when the adapter is attached, so items
                            // slide in from the bottom on each successful load.
                            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(ShowProductsActivity.this, R.anim.layout_animation_from_bottom);
                            recycler_all_products.setLayoutAnimation(animation);
                            recycler_all_products.setAdapter(showProductAdapter);

                            Log.e("iugvsjfvjj",""+productsPogos.size());

                            // A non-empty result hides all three empty-state views. An empty
                            // result shows only ll_no_item, the empty view for this whole-category
                            // list.
                            if (productsPogos.size()>0){
                                ll_no_item.setVisibility(View.GONE);
                                ll_no_item_cat.setVisibility(View.GONE);
                                ll_no_item_subcat.setVisibility(View.GONE);
                            }else {
                                ll_no_item.setVisibility(View.VISIBLE);
                                ll_no_item_cat.setVisibility(View.GONE);
                                ll_no_item_subcat.setVisibility(View.GONE);
                            }
                            // Registered on each successful load. onTextChanged passes the full
                            // current text to filter on whatever adapter showProductAdapter holds
                            // at that moment.
                            et_search.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    showProductAdapter.filter(String.valueOf(charSequence));

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {

                                }
                            });
                        }
                        catch (Exception e)
                        {
                            Log.e("palklala",e.getMessage());
                            card.setVisibility(View.GONE);
                        }

                    }
                    @Override
                    public void onError(ANError anError) {
                        Log.e("palklala",String.valueOf(anError));
                        card.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Uses the same show_category endpoint as ShowSubCategory, but sends the given id as
     * "sub_cat". The response is a flat array of child categories, each needing "id" and
     * "childcategory", which fill the horizontal child strip.
     */
    public void ShowChildCategory(String id){
        Log.e("oskidoaf",id);
        card.setVisibility(View.VISIBLE);
        AndroidNetworking.post(API.BASEURL + API.show_category)
                .addBodyParameter("sub_cat",id)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        Log.e("cild_response",jsonArray.toString());
                        card.setVisibility(View.GONE);
                        // These locals shadow the id field inside the callback, so parsing child
                        // rows does not overwrite the field that ShowSubCategory set.
                        String id,childcategory;
                        childCatPogos = new ArrayList<>();
                        try
                        {
                            for (int a = 0; a < jsonArray.length(); a++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(a);
                                id = jsonObject.getString("id");
                                childcategory = jsonObject.getString("childcategory");
                                // Only the id and name come from the response. The first two
                                // constructor arguments are always empty strings here.
                                childCatPogos.add(new ChildCatPogo(
                                        "",
                                        "",
                                        id,
                                        childcategory));
                            }

                            // Built once after the loop, unlike the sub-category strip. If any row
                            // fails to parse, no child adapter is attached at all.
                            childCatAdapter = new ChildCatAdapter(childCatPogos, ShowProductsActivity.this);
                            recycle_childcat.setHasFixedSize(true);
                            LinearLayoutManager layoutManager1 = new LinearLayoutManager(ShowProductsActivity.this, LinearLayoutManager.HORIZONTAL, false);
                            recycle_childcat.setLayoutManager(layoutManager1);
                            recycle_childcat.setAdapter(childCatAdapter);
                        }
                        catch (Exception e)
                        {
                            Log.e("ljfllkjd",e.getMessage());
                            card.setVisibility(View.GONE);
                        }

                    }
                    @Override
                    public void onError(ANError anError) {
                        Log.e("ljfllkjd",String.valueOf(anError));
                        card.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Loads the products of one sub-category by sending it as "subcat_id" with user_id and
     * uniq_id. Parsing matches show_all_cat_product, but results go to productsPogosCat and
     * recycler_products, and ll_no_item_cat is the empty-state view.
     */
    public void ShowSUBProduct(String sub_cat_id){
        card.setVisibility(View.VISIBLE);
        Log.e("hkjhghg",sub_cat_id);
        Log.e("hkjhghg",st_user_id);
        AndroidNetworking.post(API.BASEURL + API.show_products)
                .addBodyParameter("subcat_id", sub_cat_id)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        Log.e("hkjhghg",jsonArray.toString());
                        card.setVisibility(View.GONE);
                        String id,offer_id,name,unit,price,discount_perc,offer_status,offer_price,status,cart_status,
                                wishlist_status,discount_percentage,path,st_img = "",st_cart = "",quantity = "",stock="",product_code="";
                        productsPogosCat = new ArrayList<>();
                        // Hides the whole-category list before parsing. That list stays hidden
                        // whether the response is empty, fails to parse or never arrives, since
                        // the catch block and onError hide it too.
                        recycler_all_products.setVisibility(View.GONE);
                        try
                        {
                            for (int a = 0; a < jsonArray.length(); a++) {
                                quantity = "";
                                JSONObject jsonObject = jsonArray.getJSONObject(a);
                                id = jsonObject.getString("id");
                                offer_id = jsonObject.getString("offer_id");
                                name = jsonObject.getString("name");
                                unit = jsonObject.getString("unit");
                                price = jsonObject.getString("price");
                                discount_perc = jsonObject.getString("discount_perc");
                                offer_status = jsonObject.getString("offer_status");
                                offer_price = jsonObject.getString("offer_price");
                                status = jsonObject.getString("status");
                                cart_status = jsonObject.getString("cart_status");
                                stock = jsonObject.getString("stock");
                                wishlist_status = jsonObject.getString("wishlist_status");
                                discount_percentage = jsonObject.getString("discount_percentage");
                                product_code = jsonObject.getString("product_code");
                                path = jsonObject.getString("path");
                                st_img = jsonObject.getString("gallery");

                                JSONObject jsonObjectimage = new JSONObject(st_img);
                                st_img = jsonObjectimage.getString("main");

                                Log.e("kflahfgihg",discount_perc);
                                // As in the category-wide load, cart_data is read only when
                                // cart_status is "1". Otherwise quantity stays empty for that row.
                                if (cart_status.equals("1")){
                                    st_cart = jsonObject.getString("cart_data");
                                    JSONObject jsonObjectcart = new JSONObject(st_cart);
                                    quantity = jsonObjectcart.getString("quantity");
                                }

                                if (status.equals("0")){
                                    productsPogosCat.add(
                                            new ProductsPogo(
                                                    id,
                                                    offer_id,
                                                    name,
                                                    price,
                                                    discount_percentage,
                                                    discount_perc,
                                                    "weight: "+unit,
                                                    path,
                                                    st_img,
                                                    cart_status,
                                                    stock,
                                                    wishlist_status,
                                                    offer_price,
                                                    offer_status,
                                                    status,
                                                    product_code,
                                                    quantity));
                                }
                            }

                            // Replaces showProductAdapter, so the search box now filters the
                            // sub-category results instead of the whole-category list.
                            showProductAdapter = new ShowProductAdapter(productsPogosCat, ShowProductsActivity.this);
                            recycler_products.setHasFixedSize(true);
                            recycler_products.setLayoutManager(new LinearLayoutManager(ShowProductsActivity.this));
                            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(ShowProductsActivity.this, R.anim.layout_animation_from_bottom);
                            recycler_products.setLayoutAnimation(animation);
                            recycler_products.setAdapter(showProductAdapter);

                            Log.e("iugvsjfvjj",""+productsPogosCat.size());

                            // An empty sub-category result shows only ll_no_item_cat. For example,
                            // a response whose rows all have status "1" counts as empty here.
                            if (productsPogosCat.size()>0){
                                ll_no_item.setVisibility(View.GONE);
                                ll_no_item_cat.setVisibility(View.GONE);
                                ll_no_item_subcat.setVisibility(View.GONE);
                            }else {
                                ll_no_item.setVisibility(View.GONE);
                                ll_no_item_cat.setVisibility(View.VISIBLE);
                                ll_no_item_subcat.setVisibility(View.GONE);
                            }
                            // Adds a search watcher on each successful sub-category load. Like the
                            // others, it filters through the current showProductAdapter.
                            et_search.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    showProductAdapter.filter(String.valueOf(charSequence));

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {

                                }
                            });
                        }
                        catch (Exception e)
                        {
                            // Any parse failure leaves recycler_products on its previous adapter
                            // and keeps the whole-category list hidden.
                            Log.e("palklala",e.getMessage());
                            recycler_all_products.setVisibility(View.GONE);
                            card.setVisibility(View.GONE);
                        }

                    }
                    @Override
                    public void onError(ANError anError) {
                        Log.e("palklala",String.valueOf(anError));
                        recycler_all_products.setVisibility(View.GONE);
                        card.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Loads the products of one child category by sending it as "child_id" with user_id and
     * uniq_id. Results go to productsPogosSubCat and recycler_products, and ll_no_item_subcat is
     * the empty-state view.
     */
    public void ShowProduct(String child_id){
        card.setVisibility(View.VISIBLE);
        AndroidNetworking.post(API.BASEURL + API.show_products)
                .addBodyParameter("child_id", child_id)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray jsonArray) {
                        Log.e("hkjhghg",jsonArray.toString());
                        card.setVisibility(View.GONE);
                        String id,offer_id,name,unit,price,discount_perc,offer_status,offer_price,status,cart_status,
                                wishlist_status,discount_percentage,path,st_img = "",st_cart = "",quantity = "",stock="",product_code="";
                        productsPogosSubCat = new ArrayList<>();
                        // As with the sub-category load, the whole-category list is hidden up
                        // front and stays hidden on every outcome.
                        recycler_all_products.setVisibility(View.GONE);
                        try
                        {
                            for (int a = 0; a < jsonArray.length(); a++) {
                                quantity = "";
                                JSONObject jsonObject = jsonArray.getJSONObject(a);
                                id = jsonObject.getString("id");
                                offer_id = jsonObject.getString("offer_id");
                                name = jsonObject.getString("name");
                                unit = jsonObject.getString("unit");
                                price = jsonObject.getString("price");
                                discount_perc = jsonObject.getString("discount_perc");
                                offer_status = jsonObject.getString("offer_status");
                                offer_price = jsonObject.getString("offer_price");
                                status = jsonObject.getString("status");
                                cart_status = jsonObject.getString("cart_status");
                                stock = jsonObject.getString("stock");
                                // Reads the same keys as the other product loaders, in a slightly
                                // different order. Any missing key still aborts the entire
                                // response.
                                product_code = jsonObject.getString("product_code");
                                wishlist_status = jsonObject.getString("wishlist_status");
                                discount_percentage = jsonObject.getString("discount_percentage");
                                path = jsonObject.getString("path");
                                st_img = jsonObject.getString("gallery");

                                JSONObject jsonObjectimage = new JSONObject(st_img);
                                st_img = jsonObjectimage.getString("main");

                                Log.e("kflahfgihg",discount_perc);
                                if (cart_status.equals("1")){
                                    st_cart = jsonObject.getString("cart_data");
                                    JSONObject jsonObjectcart = new JSONObject(st_cart);
                                    quantity = jsonObjectcart.getString("quantity");

                                }
                                if (status.equals("0")){
                                    productsPogosSubCat.add(
                                            new ProductsPogo(
                                                    id,
                                                    offer_id,
                                                    name,
                                                    price,
                                                    discount_percentage,
                                                    discount_perc,
                                                    "weight: "+unit,
                                                    path,
                                                    st_img,
                                                    cart_status,
                                                    stock,
                                                    wishlist_status,
                                                    offer_price,
                                                    offer_status,
                                                    status,
                                                    product_code,
                                                    quantity));
                                }
                            }

                            // Replaces showProductAdapter, so later searches filter the
                            // child-category results.
                            showProductAdapter = new ShowProductAdapter(productsPogosSubCat, ShowProductsActivity.this);
                            recycler_products.setHasFixedSize(true);
                            recycler_products.setLayoutManager(new LinearLayoutManager(ShowProductsActivity.this));
                            LayoutAnimationController animation = AnimationUtils.loadLayoutAnimation(ShowProductsActivity.this, R.anim.layout_animation_from_bottom);
                            recycler_products.setLayoutAnimation(animation);
                            recycler_products.setAdapter(showProductAdapter);

                            Log.e("iugvsjfvjj",""+productsPogosSubCat.size());

                            // An empty child-category result shows only ll_no_item_subcat and
                            // hides the other two empty-state views.
                            if (productsPogosSubCat.size()>0){
                                ll_no_item.setVisibility(View.GONE);
                                ll_no_item_cat.setVisibility(View.GONE);
                                ll_no_item_subcat.setVisibility(View.GONE);
                            }else {
                                ll_no_item.setVisibility(View.GONE);
                                ll_no_item_cat.setVisibility(View.GONE);
                                ll_no_item_subcat.setVisibility(View.VISIBLE);
                            }
                            // Adds a search watcher on each successful child-category load. It
                            // filters through the current showProductAdapter.
                            et_search.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                                }

                                @Override
                                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                                    showProductAdapter.filter(String.valueOf(charSequence));

                                }

                                @Override
                                public void afterTextChanged(Editable editable) {

                                }
                            });
                        }
                        catch (Exception e)
                        {
                            // On a parse failure, recycler_products keeps its previous adapter and
                            // the whole-category list stays hidden.
                            Log.e("palklala",e.getMessage());
                            recycler_all_products.setVisibility(View.GONE);
                            card.setVisibility(View.GONE);
                        }

                    }
                    @Override
                    public void onError(ANError anError) {
                        Log.e("palklala",String.valueOf(anError));
                        recycler_all_products.setVisibility(View.GONE);
                        card.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Asks the cart_count endpoint for this user's count, at a higher priority than the listing
     * requests. It stores the result in st_count and sets the badge text without changing the
     * badge's visibility. Failures are only logged, and the badge keeps its old text.
     */
    public void cart_count(){
        AndroidNetworking.post(API.BASEURL + API.cart_count)
                .addBodyParameter("user_id", st_user_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        Log.e("hhhhh",jsonObject.toString());
                        try {
                            st_count = jsonObject.getString("cart_count");
                            txt_cart_count.setText(st_count);
                        }catch (Exception e){
                            Log.e("sadcvbnughj",e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("sadcvbnughj",String.valueOf(anError));
                    }
                });
    }

    /**
     * Runs after onCreate and again each time the screen returns to the front, for example after
     * leaving MyCartActivity. It refreshes the badge from preferences rather than from the server.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GetAddToCartCount();
    }
}
