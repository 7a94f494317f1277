/*
 * Shows one product's details, prices, stock state, size variants and similar items, and lets the
 * user add it to a server-side cart and then change or remove its quantity. onCreate reads the
 * product id, user id and guest id from shared preferences, binds the views and calls
 * product_detail, and onPostResume calls product_detail again each time the activity returns to
 * the foreground. A detail response fills the string fields shared across the class, and the click
 * handlers registered inside that response read those fields later, so add_to_cart, update_cart
 * and remove_cart work with whatever the most recent response stored. product_detail then requests
 * variants through ShowWeightFinal and similar items through ShowSimilar, while the cart calls
 * keep a local item count in the AddToCartTotal preference that GetAddToCartCount shows on the
 * badge. The card view is a loading overlay that most requests show before they start and hide
 * when they answer or fail.
 */
package com.zalvenex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.ProductsPogo;
import com.zalvenex.Pogo.WeightsPogo;
import com.zalvenex.adapter.NewSliderAdapter;
import com.zalvenex.adapter.SimilarProductAdapter;
import com.zalvenex.adapter.SliderAdapter;
import com.zalvenex.adapter.WeightsDetailAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the loaded product as plain strings rather than as a model object. Network callbacks
 * overwrite these fields and the click listeners read them at click time, so a listener registered
 * during one load sees values stored by any later load.
 */
public class ProductDetailedActtivity extends AppCompatActivity {

    ImageView iv_discount_offer1,iv_offer,iv_descr,iv_cart,iv_back,iv_product,iv_incre;
    TextView txt_cart_count,txt_product_name,txt_product_discount_price,txt_product_discount_per,txt_product_mrp,txt_description,txt_unit,txt_again_name,txt_again_unit,txt_qty,txt_product_mrpmain;
    Button btn_percent,btn_add_cart,btn_out_of_stock,btn_unavailable;
    Spinner sp_weight;
    /**
     * Several of these containers (name, description, brand, disclaimer, return policy,
     * specification and the two weight rows) are the tab sections toggled by the DESCRIPTION,
     * FEATURES and SPECIFICATION buttons. ll_qty holds the quantity stepper that replaces the add
     * button once the product is in the cart.
     */
    LinearLayout linearSpecification,llweightlist,ll_qty,ll_center,linearDescription,linearWeight,linearName,linearBrand,linearDesclimer,linearReturnPolicy,lineaeWeightSecond;

    TextView txt_Specification,txt_brand,txt_size,txt_ideal,txt_feature,txt_type,txt_color,txt_waranty,txt_prices,txtNameHint;
    RelativeLayout rl_offer_price,rl_discount_price,rl_viewpager,rl_bottom,rel;
    TextView txt_offer_price;
    NestedScrollView nested;
    Button btn_DESCRIPTION,btn_FEATURES,btn_SPECIFICATION;
    SimilarProductAdapter similarProductAdapter;
    WeightsDetailAdapter weightsAdapter;
    RecyclerView rv_weights;
    RecyclerView rv_item;
    Toolbar toolbar;
    CardView card;
    CardView next,previouse;

    ViewPager pager;

    /**
     * Rebuilt from scratch on every ShowSimilar response and handed to a new
     * SimilarProductAdapter; it only receives products whose status is "0".
     */
    ArrayList<ProductsPogo> productsPogos;
    /**
     * Rebuilt on every ShowWeightFinal response, with one WeightsPogo for each variant returned
     * for the product code.
     */
    ArrayList<WeightsPogo> weightsPogos;
    /**
     * Static, so one reference is shared by every instance of this activity.
     * showNotifyDataPosition looks the pager up again and gives it a new SliderAdapter from the
     * app bar offset listener.
     */
    private static ViewPager mPager;
    private static int currentPage = 0;
    /**
     * Full image URLs for the gallery, each built as the response path followed by one multi_img
     * name. product_detail replaces it with a new list at the start of each call, and
     * showNotifyDataPosition replaces it for each product object.
     */
    private  ArrayList<String> Images_arr=new ArrayList<>();

    /**
     * Drawable resources that init copies into ImagesArray; their count becomes NUM_PAGES.
     */
    private static final Integer[] IMAGES= {R.drawable.fruit,R.drawable.veg,R.drawable.eleeee,R.drawable.offer};
    private ArrayList<Integer> ImagesArray = new ArrayList<Integer>();
    private static int NUM_PAGES = 0;
    FloatingActionButton iv_full;
    /**
     * Working value for the cart badge count. add_to_cart and remove_cart load it from the
     * AddToCartTotal preference, adjust it by one and write it back as a string, so a stored "4"
     * becomes "5" after an add.
     */
    int count = 0;
    /**
     * Posted as the quantity field by add_to_cart; nothing in this class assigns it after its
     * initial value.
     */
    String st_qantity = "";
    String st_user_id = "",st_multi_image = "";
    String st_return = "";

    String st_product_id = "",st_product_name = "",st_specification = "",st_product_image = "", st_product_unit = "",
            st_desc = "", st_mrp = "", st_discount_per = "", cart_qty = "",st_offer_id = "";
    /**
     * strProdQ and new_str hold the quantity text read and computed by the plus and minus
     * handlers. st_update_price holds the line total that update_cart posts as total, so it has to
     * be set before update_cart is called.
     */
    String strProdQ = "",new_str = "",st_update_price = "";

    String st_brand = "",st_size = "",st_ideal = "",st_feature = "",st_type = "",st_color = "",st_waranty = "";
    String st_path = "", product_code = "",category = "",st_add_to_cart_id = "",discount_percentage = "";

    /**
     * cart_status and stock from the latest detail response. A cart status of "1" means the
     * response also carries cart_data with the quantity already in the cart, and st_stock is
     * parsed as an integer cap by the plus handlers.
     */
    String st_add_cart_status = "",st_stock = "";
    /**
     * Read from preferences in onCreate and only logged in this class.
     */
    String ProCode = "";

    /**
     * st_offer_status, together with whether discount_perc is empty, picks which prices are shown
     * and which unit price is kept in st_txt_price.
     */
    String st_offer_price = "",st_offer_status = "";
    /**
     * Guest cart identifier stored under UniqRandomNumber. The add-to-cart handlers create a
     * random UUID for it when there is no user id and no stored value, and the plus and minus
     * handlers re-read it from preferences before each update.
     */
    String StUniqRandomNumber = "";
    /**
     * Unit price used for cart totals, chosen after each detail load from the offer price, the MRP
     * or the discount_perc amount depending on the offer state.
     */
    String st_txt_price = "";

    ArrayList<String> Arr_weight= new ArrayList<>();
    ArrayList<String> Arr_price= new ArrayList<>();
    ArrayList<String> Arr_Id= new ArrayList<>();
    /**
     * Set to true when the weight spinner receives a touch-down event.
     */
    boolean isselected = false;
    /**
     * Changed by the next and previous cards just before each of them calls ShowSimilar again.
     */
    int procount = 0;

    /**
     * Binds views and listeners, then starts the detail request. The product id is read from
     * preferences rather than from the Intent, so it has to be stored under Product_id before this
     * activity starts; a missing key falls back to the empty default.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_detail_screen);
        // AppsContants.sharedpreferences is a static field that many methods here reassign before
        // reading or writing. Every assignment opens the same MyPREFERENCES file in private mode,
        // so all reads and writes in this class go to one preference file.
        AppsContants.sharedpreferences = this.getSharedPreferences(AppsContants.MyPREFERENCES,
                Context.MODE_PRIVATE);

        st_product_id = AppsContants.sharedpreferences.getString("Product_id", "");
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        // Cart line id that add_to_cart saves after a successful add; it is read here into
        // st_add_to_cart_id.
        st_add_to_cart_id = AppsContants.sharedpreferences.getString("add_to_Product_detail_id", "");
        // Holds the default until a guest add-to-cart stores a UUID, so a guest's first visit
        // posts uniq_id with that default.
        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
        ProCode = AppsContants.sharedpreferences.getString("ProCode", "");
        Log.e("jcdcd",st_user_id);
        Log.e("jcdcd",StUniqRandomNumber);
        Log.e("jcdcd",ProCode);

        // The layout supplies its own toolbar, so the theme's action bar is hidden;
        // getSupportActionBar returns null when the theme has no action bar, in which case this
        // call throws.
        getSupportActionBar().hide();
        btn_percent = findViewById(R.id.btn_percent);
        iv_discount_offer1 = findViewById(R.id.iv_discount_offer1);
        rl_viewpager = findViewById(R.id.rl_viewpager);

        rl_offer_price = findViewById(R.id.rl_offer_price);
        rl_discount_price = findViewById(R.id.rl_discount_price);
        txt_offer_price = findViewById(R.id.txt_offer_price);
        iv_offer = findViewById(R.id.iv_offer);
        btn_unavailable = findViewById(R.id.btn_unavailable);
        txt_prices = findViewById(R.id.txt_prices);
        rv_weights =  findViewById(R.id.rv_weights);

        toolbar = findViewById(R.id.toolbar);
        rel = findViewById(R.id.rel);
        rv_item = findViewById(R.id.rv_item);
        previouse = findViewById(R.id.previouse);
        next = findViewById(R.id.next);

        ll_qty = findViewById(R.id.ll_qty);
        iv_incre = findViewById(R.id.iv_incre);
        iv_descr = findViewById(R.id.iv_descr);
        txt_qty = findViewById(R.id.txt_qty);

        rl_bottom = findViewById(R.id.rl_bottom);
        ll_center = findViewById(R.id.ll_center);
        txt_product_mrpmain = findViewById(R.id.txt_product_mrpmain);
        nested = findViewById(R.id.nested);
        linearWeight = findViewById(R.id.linearWeight);
        lineaeWeightSecond = findViewById(R.id.lineaeWeightSecond);
        btn_DESCRIPTION = findViewById(R.id.btn_DESCRIPTION);
        btn_FEATURES = findViewById(R.id.btn_FEATURES);
        btn_SPECIFICATION = findViewById(R.id.btn_SPECIFICATION);
        txtNameHint = findViewById(R.id.txtNameHint);

        linearName = findViewById(R.id.linearName);
        linearDescription = findViewById(R.id.linearDescription);
        linearBrand = findViewById(R.id.linearBrand);
        linearDesclimer = findViewById(R.id.linearDesclimer);
        linearReturnPolicy = findViewById(R.id.linearReturnPolicy);
        linearSpecification=findViewById(R.id.linearSpecification);
        txt_Specification = findViewById(R.id.txt_Specification);

        // Start in the DESCRIPTION tab state, with only the description section shown, which
        // matches what the DESCRIPTION button handler sets.
        linearName.setVisibility(View.GONE);
        lineaeWeightSecond.setVisibility(View.GONE);
        linearWeight.setVisibility(View.GONE);
        linearDescription.setVisibility(View.VISIBLE);
        linearBrand.setVisibility(View.GONE);
        linearDesclimer.setVisibility(View.GONE);
        linearReturnPolicy.setVisibility(View.GONE);
        linearReturnPolicy.setVisibility(View.GONE);
        linearSpecification.setVisibility(View.GONE);

        Log.e("gcdgcd","&");
        Log.e("lvdxdd",st_add_cart_status);

        txt_cart_count = findViewById(R.id.txt_cart_count);
        iv_back = findViewById(R.id.iv_back);
        iv_cart = findViewById(R.id.iv_cart);

        // Opens the cart screen. The user id re-read here is not put into the Intent.
        iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsContants.sharedpreferences = ProductDetailedActtivity.this.getSharedPreferences(AppsContants.MyPREFERENCES,
                        Context.MODE_PRIVATE);
                st_user_id = AppsContants.sharedpreferences.getString("Userid","");
                Intent intent = new Intent(ProductDetailedActtivity.this,MyCartActivity.class);
                startActivity(intent);
            }
        });


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               finish();
            }
        });

        // Binds the static mPager; showNotifyDataPosition fills it with images through the app bar
        // listener.
        mPager = findViewById(R.id.pager);

        iv_product = findViewById(R.id.iv_product);
        txt_again_unit = findViewById(R.id.txt_again_unit);
        txt_again_name = findViewById(R.id.txt_again_name);
        txt_product_name = findViewById(R.id.txt_product_name);
        txt_unit = findViewById(R.id.txt_unit);
        txt_description = findViewById(R.id.txt_description);
        txt_product_mrp = findViewById(R.id.txt_product_mrp);
        txt_product_discount_per = findViewById(R.id.txt_product_discount_per);
        txt_product_discount_price = findViewById(R.id.txt_product_discount_price);

        txt_brand = findViewById(R.id.txt_brand);
        txt_size = findViewById(R.id.txt_size);
        txt_ideal = findViewById(R.id.txt_ideal);
        txt_feature = findViewById(R.id.txt_feature);
        txt_type = findViewById(R.id.txt_type);
        txt_color = findViewById(R.id.txt_color);
        txt_waranty = findViewById(R.id.txt_waranty);

        btn_add_cart = findViewById(R.id.btn_add_cart);
        btn_out_of_stock = findViewById(R.id.btn_out_of_stock);
        llweightlist = findViewById(R.id.llweightlist);
        sp_weight = findViewById(R.id.sp_weight);

        card = findViewById(R.id.card);

        Log.e("ouggfeouw",st_stock);

        // Shows the cached badge count from preferences at once, before any network call, so the
        // badge is visible while the detail request runs.
        GetAddToCartCount();
        iv_full = findViewById(R.id.iv_full);
        iv_full.setBackgroundColor(Color.parseColor("#F5F8E207"));

        // Logs scroll positions and detects the bottom. NestedScrollView holds a single child,
        // read with getChildAt(0), and the view is at its end when scrollY equals that child's
        // height minus the viewport height; content 2400 px tall in an 1800 px viewport reaches
        // the end at scrollY 600.
        nested.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Log.e("fafafafaf",view+"vv");
                Log.e("fafafafaf",scrollX+"scrollX");
                Log.e("fafafafaf",scrollY+"scrollY");
                Log.e("fafafafaf",oldScrollX+"oldScrollX");
                Log.e("fafafafaf",oldScrollY+"oldScrollY");
                if ( scrollY == (view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight())) {
                    Log.d("CHECK>>>>>>>>>>", "onScrollChange: "+ "SRCOLLED ==> scrollY: ======================================> THIS IS THE VERY END ");
                }
            }
        });
        // First detail load. Android calls onPostResume after the first onResume too, and that
        // calls product_detail again, so a fresh start sends two identical detail requests.
        product_detail();
    }
    /**
     * Appends the four IMAGES entries to ImagesArray and sets NUM_PAGES to 4. The list is not
     * cleared first, so after two successful detail loads it holds 8 entries; Images_arr is only
     * logged here.
     */
    private void init() {

        for(int i=0;i<IMAGES.length;i++)
            ImagesArray.add(IMAGES[i]);
        Log.e("dfdfdfadfadfafaf",Images_arr.size()+"");

        NUM_PAGES =IMAGES.length;
    }

    /**
     * Only calls super; reloading happens in onPostResume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shows the cart badge from the AddToCartTotal preference string. An empty value hides the
     * badge, and any other value, for example "3", is shown as it is without being parsed.
     */
    public void GetAddToCartCount() {
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,
                Context.MODE_PRIVATE);
        String AddToCartTotal = AppsContants.sharedpreferences.getString("AddToCartTotal", "");

        Log.e("fghkfghfghgf","ghghgg"+AddToCartTotal);

        if (AddToCartTotal.equals("")){
            txt_cart_count.setVisibility(View.GONE);
        }else {
            txt_cart_count.setVisibility(View.VISIBLE);
            txt_cart_count.setText(AddToCartTotal+"");
        }
    }

    /**
     * Reloads the detail every time the activity comes back to the foreground, so cart status and
     * quantity are taken from the server again after the user visits another screen.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        product_detail();
    }

    /**
     * Posts product_id, user_id and uniq_id and expects a JSON array of product objects. Each
     * object overwrites the shared fields, so with several objects the last one wins, and buttons,
     * texts and tabs are updated from those values. After the loop it requests variants and
     * similar items, sets the price used for cart totals and registers the add, plus and minus
     * handlers, replacing any registered earlier.
     */
    public void product_detail() {
        Log.e("fghdfhdfhdfh","first");
        Log.e("hhhhhhhhhh",st_product_id);
        Log.e("hhhhhhhhhh",st_user_id);
        Log.e("hhhhhhhhhh",StUniqRandomNumber);
         // A new list for each request; gallery images are appended while the response is parsed,
         // so images from an earlier load are dropped.
         Images_arr = new ArrayList<String>();
// Shows the loading overlay; both the response and the error callback hide it.
card.setVisibility(View.VISIBLE);
        AndroidNetworking.post(API.BASEURL + API.prod_detail)
                .addBodyParameter("product_id", st_product_id)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        card.setVisibility(View.GONE);
                        Log.e("dfgdfsdfsadf",response.toString());
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = response.getJSONObject(i);

                                // getString throws JSONException when any of these keys is
                                // missing. That jumps to the catch below and leaves the rest of
                                // this response unapplied, while the fields already assigned keep
                                // their new values.
                                st_product_id = object.getString("id");
                                st_product_name = object.getString("name");
                                st_specification = object.getString("specification");
                                st_mrp = object.getString("price");
                                st_desc = object.getString("description");
                                st_discount_per = object.getString("discount_perc");
                                st_product_unit = object.getString("unit");
                                st_offer_id = object.getString("offer_id");
                                st_color = object.getString("color");
                                st_size = object.getString("size");
                                st_waranty = object.getString("warranty");
                                st_brand = object.getString("brand");
                                st_feature = object.getString("features");
                                st_offer_price = object.getString("offer_price");
                                st_offer_status = object.getString("offer_status");
                                String status = object.getString("status");
                                product_code = object.getString("product_code");
                                st_product_image = object.getString("image");
                                category = object.getString("category");

                                st_return = object.getString("return_policy");
                                st_path = object.getString("path");
                                st_stock = object.getString("stock");
                                st_add_cart_status = object.getString("cart_status");
                                discount_percentage = object.getString("discount_percentage");

                                Log.e("kflahfgihg",st_stock);
                                // gallery arrives as a JSON string that is parsed again into an
                                // array. Each element must have multi_img, which is appended to
                                // the path, so path "img/" and multi_img "a.jpg" give "img/a.jpg".
                                JSONArray array = new JSONArray(object.getString("gallery"));
                                       for (int j = 0; j < array.length(); j++){
                                           JSONObject JsonObject = array.getJSONObject(j);
                                           st_multi_image = JsonObject.getString("multi_img");
                                           Images_arr.add(st_path+st_multi_image);
                                       }

                                // Button state, checked in order: status "1" shows the unavailable
                                // button; otherwise stock "0" shows out of stock; otherwise the
                                // cart state decides. The third test is reached whenever status is
                                // not "1" and stock is not "0". For example, status "0", stock "5"
                                // and cart_status "1" with cart_data quantity "2" hide the add
                                // button and show the stepper at 2.
                                if (status.equals("1")) {
                                    btn_add_cart.setVisibility(View.GONE);
                                    btn_unavailable.setVisibility(View.VISIBLE);
                                }
                                else if (st_stock.equals("0")){
                                    btn_add_cart.setVisibility(View.GONE);
                                    btn_out_of_stock.setVisibility(View.VISIBLE);
                                    btn_unavailable.setVisibility(View.GONE);
                                }
                                else if (!status.equals("1")) {
                                    btn_out_of_stock.setVisibility(View.GONE);
                                    btn_unavailable.setVisibility(View.GONE);
                                    if (st_add_cart_status.equals("1")){
                                        btn_add_cart.setVisibility(View.GONE);
                                        ll_qty.setVisibility(View.VISIBLE);
                                        // cart_data is another JSON string. It is needed whenever
                                        // cart_status is "1" and must contain quantity, otherwise
                                        // the exception ends processing of this response.
                                        JSONObject cartData = new JSONObject(object.getString("cart_data"));
                                        txt_qty.setText(cartData.getString("quantity"));
                                    }else if (st_add_cart_status.equals("0")){
                                        btn_add_cart.setVisibility(View.VISIBLE);
                                        btn_add_cart.setBackground(getResources().getDrawable(R.drawable.primary_solid_rounded));
                                        btn_add_cart.setText("Add to cart");
                                    }

                                }

                                txt_again_name.setText(st_product_name);
                                // Specification and description arrive as HTML and are rendered
                                // with Html.fromHtml.
                                txt_Specification.setText(Html.fromHtml(st_specification));
                                txt_product_name.setText(st_product_name);

                                Log.e("dfjghdfjkhg",st_product_unit);
                                // An empty unit hides both weight rows; otherwise both rows show
                                // the unit text.
                                if (st_product_unit.equals("")){

                                    linearWeight.setVisibility(View.GONE);
                                    lineaeWeightSecond.setVisibility(View.GONE);

                                }else {

                                    linearWeight.setVisibility(View.VISIBLE);
                                    lineaeWeightSecond.setVisibility(View.VISIBLE);

                                    txt_unit.setText(st_product_unit);
                                    txt_again_unit.setText(st_product_unit);
                                }
                                // Tab handlers are registered inside the response, so each load
                                // replaces them, because setOnClickListener keeps only the latest
                                // listener.
                                btn_DESCRIPTION.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        btn_DESCRIPTION.setBackground(getResources().getDrawable(R.drawable.brown_rounded));
                                        btn_FEATURES.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                        btn_SPECIFICATION.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                                        linearName.setVisibility(View.GONE);
                                        lineaeWeightSecond.setVisibility(View.GONE);
                                        linearWeight.setVisibility(View.GONE);
                                        linearDescription.setVisibility(View.VISIBLE);
                                        linearBrand.setVisibility(View.GONE);
                                        linearDesclimer.setVisibility(View.GONE);
                                        linearReturnPolicy.setVisibility(View.GONE);
                                        linearSpecification.setVisibility(View.GONE);
                                    }
                                });

                                // FEATURES shows the name, brand, disclaimer and return policy
                                // sections and hides description and specification. The weight
                                // rows follow st_product_unit as it stands at click time.
                                btn_FEATURES.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        if (st_product_unit.equals("")){

                                            lineaeWeightSecond.setVisibility(View.GONE);
                                            linearWeight.setVisibility(View.GONE);

                                        }else {

                                            linearWeight.setVisibility(View.VISIBLE);
                                            lineaeWeightSecond.setVisibility(View.VISIBLE);

                                            txt_unit.setText(st_product_unit);
                                            txt_again_unit.setText(st_product_unit);
                                        }

                                        btn_FEATURES.setBackground(getResources().getDrawable(R.drawable.brown_rounded));
                                        btn_DESCRIPTION.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                        btn_SPECIFICATION.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                                        linearName.setVisibility(View.VISIBLE);
                                        linearDescription.setVisibility(View.GONE);
                                        linearBrand.setVisibility(View.VISIBLE);
                                        linearDesclimer.setVisibility(View.VISIBLE);
                                        linearReturnPolicy.setVisibility(View.VISIBLE);
                                        linearSpecification.setVisibility(View.GONE);

                                    }
                                });

                                // SPECIFICATION leaves only the specification section visible.
                                btn_SPECIFICATION.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        btn_SPECIFICATION.setBackground(getResources().getDrawable(R.drawable.brown_rounded));
                                        btn_DESCRIPTION.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                        btn_FEATURES.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                                        linearName.setVisibility(View.GONE);
                                        lineaeWeightSecond.setVisibility(View.GONE);
                                        linearWeight.setVisibility(View.GONE);
                                        linearDescription.setVisibility(View.GONE);
                                        linearBrand.setVisibility(View.GONE);
                                        linearDesclimer.setVisibility(View.GONE);
                                        linearReturnPolicy.setVisibility(View.GONE);
                                        linearSpecification.setVisibility(View.VISIBLE);
                                    }
                                });

                                // Four price layouts, chosen by whether discount_perc is empty and
                                // by offer_status. discount_perc carries a price amount shown with
                                // ₹, while discount_percentage carries the percent for the badge.
                                // With price "100", discount_perc "80", offer_status "1" and
                                // offer_price "70", 100 and 80 are struck through and 70 is shown
                                // as the offer.
                                txt_description.setText(Html.fromHtml(st_desc));
                                if (!st_discount_per.equals("")) {
                                    if (st_offer_status.equals("1")) {
                                        rl_offer_price.setVisibility(View.VISIBLE);

                                        rl_discount_price.setVisibility(View.VISIBLE);
                                        txt_product_mrp.setText("₹ " + st_mrp);
                                        // The strike-through flag is OR-ed into the existing paint
                                        // flags. Nothing in this class clears it, so a view that
                                        // was struck once stays struck through later loads.
                                        txt_product_mrp.setPaintFlags(txt_product_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        txt_product_discount_price.setText("₹ " + st_discount_per);
                                        txt_product_discount_price.setPaintFlags(txt_product_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        txt_offer_price.setText("₹ " + st_offer_price);

                                        btn_percent.setVisibility(View.VISIBLE);
                                        btn_percent.setText(discount_percentage + "% Off");
                                        iv_discount_offer1.setVisibility(View.VISIBLE);
                                        iv_offer.setVisibility(View.GONE);

                                    } else {
                                        iv_discount_offer1.setVisibility(View.GONE);
                                        rl_discount_price.setVisibility(View.VISIBLE);
                                        iv_offer.setVisibility(View.GONE);
                                        rl_offer_price.setVisibility(View.GONE);
                                        txt_product_mrp.setText("₹ " + st_mrp);
                                        txt_product_mrp.setPaintFlags(txt_product_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                        txt_product_discount_price.setText("₹ " + st_discount_per);

                                        btn_percent.setVisibility(View.VISIBLE);
                                        btn_percent.setText(discount_percentage + "% Off");
                                        iv_offer.setVisibility(View.GONE);
                                    }
                                } else if (st_discount_per.equals("")){
                                    // No discount but offer_status "0": the MRP is struck and the
                                    // offer price is shown with the offer icon.
                                    if (st_offer_status.equals("0")) {
                                        iv_offer.setVisibility(View.VISIBLE);

                                        rl_discount_price.setVisibility(View.GONE);
                                        txt_product_mrp.setText("₹ " + st_mrp);
                                        txt_product_mrp.setPaintFlags(txt_product_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                        rl_offer_price.setVisibility(View.VISIBLE);
                                        txt_offer_price.setText("₹ " + st_offer_price);
                                        iv_discount_offer1.setVisibility(View.GONE);
                                        iv_offer.setVisibility(View.VISIBLE);

                                        btn_percent.setVisibility(View.VISIBLE);
                                        btn_percent.setText(discount_percentage + "% Off");

                                    } else {

                                        rl_discount_price.setVisibility(View.GONE);
                                        txt_product_mrp.setText("₹ " + st_mrp);

                                        rl_offer_price.setVisibility(View.GONE);
                                        iv_discount_offer1.setVisibility(View.GONE);
                                        iv_offer.setVisibility(View.GONE);
                                        btn_percent.setVisibility(View.GONE);
                                    }
                                }

                                txt_brand.setText(st_brand);
                                txt_size.setText(st_size);
                                txt_ideal.setText(st_ideal);
                                txt_feature.setText(st_feature);
                                txt_color.setText(st_waranty);
                                txt_waranty.setText(st_return);
                                // Exceptions thrown while starting the image load are logged, and
                                // the rest of the parsing carries on.
                                try {
                                    Glide.with(ProductDetailedActtivity.this).load(st_path + st_product_image).into(iv_product);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                           // Runs once after the loop with the product_code of the last parsed
                           // object, so variants are fetched for the product the fields now hold.
                           ShowWeightFinal(product_code);
                            Log.e("rqereeqee",ProCode);

                            // Returns false, so the spinner still gets the event and opens as
                            // usual.
                            sp_weight.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    if (event.getAction() == MotionEvent.ACTION_DOWN){
                                        isselected = true;
                                    }
                                    return false;
                                }
                            });

                            // Similar products come from the category of the last parsed object.
                            ShowSimilar(category);

                            // The next and previous cards change procount and send the same
                            // ShowSimilar request for the same category.
                            next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    procount++;
                                    ShowSimilar(category);
                                }
                            });

                            previouse.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    procount--;
                                    ShowSimilar(category);
                                }
                            });

                            // The unit price for cart totals follows the same four cases as the
                            // display. An empty discount with offer_status "0" uses offer_price,
                            // and an empty discount with any other status uses price. A discount
                            // with offer_status "1" uses offer_price, and a discount with any
                            // other status uses the discount_perc amount.
                            if (st_discount_per.equals("")){
                                if (st_offer_status.equals("0")) {
                                    st_txt_price = st_offer_price;
                                }else {
                                    st_txt_price = st_mrp;
                                }
                            }else {
                                if (st_offer_status.equals("1")){
                                    st_txt_price = st_offer_price;
                                }else {
                                    st_txt_price = st_discount_per;
                                }
                            }

                            // Re-reads the user id at click time, so a login after this screen
                            // opened is used. Logged-in users send user_id with an empty uniq_id.
                            // Guests send the stored UUID with an empty user_id, and a new one is
                            // created and committed first if none exists.
                            btn_add_cart.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    AppsContants.sharedpreferences = ProductDetailedActtivity.this.getSharedPreferences(AppsContants.MyPREFERENCES,
                                            Context.MODE_PRIVATE);
                                    st_user_id = AppsContants.sharedpreferences.getString("Userid","");
                                    if (st_user_id.equals("")) {
                                        if (st_user_id.equals("")) {
                                            StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber","");

                                            if (StUniqRandomNumber.equals("")){
                                                String randomNumber = UUID.randomUUID().toString();
                                                Log.e("okahdfidjfui",randomNumber+"");
                                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                editor.putString("UniqRandomNumber", randomNumber+"");
                                                // commit stores the new id before the request
                                                // starts, so later reads of UniqRandomNumber, such
                                                // as in the plus and minus handlers, see it.
                                                editor.commit();
                                                String uniq_id = String.valueOf(randomNumber);
                                                StUniqRandomNumber = String.valueOf(randomNumber);
                                                // st_stock and st_txt_price are passed as arguments
                                                // here, so the stepper that add_to_cart installs
                                                // keeps these values even if a later load changes
                                                // the fields.
                                                add_to_cart(uniq_id,"",st_stock,st_txt_price);

                                            }else {
                                                add_to_cart(StUniqRandomNumber,"",st_stock,st_txt_price);
                                            }
                                        }
                                    } else {
                                        add_to_cart("",st_user_id,st_stock,st_txt_price);
                                    }
                                }
                            });

                            // Plus: parses the shown quantity, adds one and compares the result
                            // with stock. With "2" shown, stock "3" and unit price "49.5", the new
                            // quantity 3 is within stock, so total "148.5" is posted and 3 is
                            // shown. The next tap gives 4, which is more than 3, so the alert
                            // appears and StockStatus "Out Of Stock" is stored. Integer.parseInt
                            // throws unless both the shown text and st_stock are integer strings.
                            iv_incre.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The guest id is read again so an id created by a later add
                                    // is used.
                                    StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber","");
                                    strProdQ = txt_qty.getText().toString();
                                    String strInc = String.valueOf(Integer.parseInt(strProdQ) + 1);
                                    int qty = Integer.parseInt(strInc);

                                    Log.e("qantity",qty+" qty");
                                    Log.e("qantity",count+" stock");
                                    st_txt_price = st_txt_price;
                                    if (qty > Integer.parseInt(st_stock)){
                                            AlertDialog.Builder builder1 = new AlertDialog.Builder(ProductDetailedActtivity.this);
                                            builder1.setMessage("Can't purchase more than stock Please select under the stock ");
                                            builder1.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int id) {
                                                }
                                            });

                                            AlertDialog alert11 = builder1.create();
                                            alert11.show();

                                        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,
                                                Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                        editor.putString("StockStatus", "Out Of Stock");
                                        editor.commit();

                                    }else {
                                        // The total is an int times a float, so "3" times "49.5"
                                        // gives "148.5" and a price of "50" gives "150.0".
                                        // st_update_price is set first because update_cart posts
                                        // this field, not an argument.
                                        st_update_price = String.valueOf(Integer.valueOf(strInc) * Float.valueOf(st_txt_price));
                                        update_cart(st_product_id,st_user_id,strInc,StUniqRandomNumber);
                                        // The shown quantity changes at once and is not rolled
                                        // back if the update request fails.
                                        txt_qty.setText(strInc);
                                        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,
                                                Context.MODE_PRIVATE);
                                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                        editor.putString("StockStatus", "In Stock");
                                        editor.commit();
                                    }
                                }
                            });

                            // Minus: one below the shown quantity. Going below 1 sends no update
                            // and asks for confirmation instead, and Yes sets the quantity to 0
                            // and calls remove_cart. A shown "3" posts quantity "2", while a shown
                            // "1" opens the dialog. Every tap stores StockStatus "In Stock".
                            iv_descr.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber","");
                                    strProdQ = txt_qty.getText().toString();
                                    new_str = String.valueOf(Integer.parseInt(strProdQ) - 1);
                                    int qty = Integer.parseInt(strProdQ) - 1;

                                    st_txt_price = st_txt_price;
                                    if (qty < 1){
                                        new_str = "0";
                                    }else {
                                        txt_qty.setText(new_str);
                                        st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));
                                        update_cart(st_product_id,st_user_id,new_str,StUniqRandomNumber);
                                    }

                                    AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                    editor.putString("StockStatus", "In Stock");
                                    editor.commit();
                                    Log.e("treertret",new_str);
                                    // new_str is "0" only when the quantity would fall below 1,
                                    // because the other branch leaves it at "1" or more.
                                    if (new_str.equals("0")){
                                        new android.app.AlertDialog.Builder(ProductDetailedActtivity.this)
                                                .setIcon(android.R.drawable.ic_dialog_alert)
                                                .setTitle("Remove")
                                                .setMessage("Are you sure you want to remove product?")
                                                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        txt_qty.setText("0");
                                                        // Arguments are user id, product id and guest id,
                                                        // matching remove_cart's parameter order.
                                                        remove_cart(st_user_id,st_product_id,StUniqRandomNumber);
                                                    }
                                                })
                                                .setNegativeButton("No",null)
                                                .show();
                                    }
                                }
                            });
                            // Runs only when the whole response parsed without an exception.
                            ProductDetailedActtivity.this.init();
                        }

                        catch (Exception e) {
                            // A parse failure is logged and hides the overlay. Fields and views
                            // already updated by this response keep their new values, and any
                            // handlers that come after the failure point are not installed.
                            Log.e("sdddf",e.getMessage());
                            card.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        // A network error only hides the overlay; the screen keeps whatever it
                        // showed before.
                        Log.e("sdddf",String.valueOf(error));
                        card.setVisibility(View.GONE);
                    }

                });

        }

    /**
     * Posts the product held in st_product_id with either a user id or a guest id. On a
     * "successfully" result it turns the add button into a stepper at quantity 1, saves the
     * returned cart id and raises the badge count by one. The stock and txt_price arguments are
     * captured by new plus and minus listeners, which replace the ones set by the detail load.
     */
    public void add_to_cart( String uniq_id,String user_id,String stock,String txt_price) {
        Log.e("hkjhghg", st_product_id);
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,
                Context.MODE_PRIVATE);
        // The badge count is read before the request, so the value written on success is computed
        // from this earlier read.
        String AddToCartTotal = AppsContants.sharedpreferences.getString("AddToCartTotal","");
        card.setVisibility(View.VISIBLE);
        AndroidNetworking.post(API.BASEURL + API.add_to_cart)
                .addBodyParameter("product_id", st_product_id)
                .addBodyParameter("user_id", user_id)
                .addBodyParameter("quantity",st_qantity)
                .addBodyParameter("uniq_id",uniq_id)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("hkjhghg", response.toString());
                        card.setVisibility(View.GONE);
                        try {
                            // A response without result, or with any other result, changes nothing
                            // except hiding the overlay.
                            if (response.has("result")) {
                                String success = response.getString("result");
                                if (success.equals("successfully")){
                                    // id is required on success; if it is missing the code throws
                                    // before any view changes.
                                    String cart_id = response.getString("id");
                                    btn_add_cart.setVisibility(View.GONE);
                                    ll_qty.setVisibility(View.VISIBLE);
                                    // The stepper starts at 1, whatever quantity was posted.
                                    txt_qty.setText("1");
                                    // These handlers match the ones set in product_detail except
                                    // that stock and price come from this method's arguments
                                    // rather than from st_stock and st_txt_price.
                                    iv_incre.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber","");
                                            strProdQ = txt_qty.getText().toString();
                                            String strInc = String.valueOf(Integer.parseInt(strProdQ) + 1);
                                            int qty = Integer.parseInt(strInc);

                                            Log.e("qantity",qty+" qty");
                                            Log.e("qantity",count+" stock");
                                            // Copies the captured price back into st_txt_price, so
                                            // totals posted by update_cart use the price from the
                                            // time of the add.
                                            st_txt_price = txt_price;
                                            if (qty > Integer.parseInt(stock)){
                                                AlertDialog.Builder builder1 = new AlertDialog.Builder(ProductDetailedActtivity.this);
                                                builder1.setMessage("Can't purchase more than stock Please select under the stock ");
                                                builder1.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int id) {
                                                    }
                                                });

                                                AlertDialog alert11 = builder1.create();
                                                alert11.show();

                                                AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,
                                                        Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                editor.putString("StockStatus", "Out Of Stock");
                                                editor.commit();
                                            }else {
                                                st_update_price = String.valueOf(Integer.valueOf(strInc) * Float.valueOf(st_txt_price));
                                                update_cart(st_product_id,st_user_id,strInc,StUniqRandomNumber);
                                                txt_qty.setText(strInc);
                                                AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,
                                                        Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                editor.putString("StockStatus", "In Stock");
                                                editor.commit();
                                            }

                                        }
                                    });

                                    iv_descr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber","");
                                            strProdQ = txt_qty.getText().toString();
                                            new_str = String.valueOf(Integer.parseInt(strProdQ) - 1);
                                            int qty = Integer.parseInt(strProdQ) - 1;

                                            st_txt_price = txt_price;
                                            if (qty < 1){
                                                new_str = "0";
                                            }else {
                                                txt_qty.setText(new_str);
                                                st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));
                                                update_cart(st_product_id,st_user_id,new_str,StUniqRandomNumber);
                                            }

                                            AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,
                                                    Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                            editor.putString("StockStatus", "In Stock");
                                            editor.commit();
                                            Log.e("treertret",new_str);
                                            if (new_str.equals("0")){
                                                new android.app.AlertDialog.Builder(ProductDetailedActtivity.this)
                                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                                        .setTitle("Remove")
                                                        .setMessage("Are you sure you want to remove product?")
                                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                txt_qty.setText("0");
                                                                remove_cart(st_user_id,st_product_id,StUniqRandomNumber);
                                                            }
                                                        })
                                                        .setNegativeButton("No",null)
                                                        .show();
                                            }
                                        }
                                    });

                                    // The returned cart id is saved under the key that onCreate
                                    // reads into st_add_to_cart_id.
                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                    editor.putString("add_to_Product_detail_id", cart_id);
                                    editor.commit();

                                    // With no stored total, the count field goes up from whatever
                                    // value it holds, which gives "1" on a fresh screen where it
                                    // is still 0. Otherwise the stored total is parsed and raised,
                                    // so "4" becomes "5". A non-numeric stored total throws and is
                                    // caught below after the stepper is already showing.
                                    if (AddToCartTotal.equals("")){
                                        count = count + 1;
                                    }else {
                                        count = Integer.parseInt(AddToCartTotal);
                                        count++;
                                    }
                                    Log.e("vglshgoi",count+"");
                                    AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,
                                            Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor6 = AppsContants.sharedpreferences.edit();
                                    editor6.putString("AddToCartTotal", count+"");
                                    editor6.commit();
                                    // Refreshes the badge from the value just written.
                                    GetAddToCartCount();

                                }
                            }


                        } catch (Exception e) {
                            Log.e("palklala",e.getMessage());
                            card.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("palklala",String.valueOf(error));
                        card.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Fetches the product's variants by product_code and lists them in rv_weights. It expects an
     * object with result "true" and data holding a JSON array string. Each entry becomes a
     * WeightsPogo with id, unit as weight, discount_perc, offer_price, offer_status and price as
     * MRP. Any other result leaves the earlier list and visibility as they were.
     */
    public void ShowWeightFinal(String id) {
        Log.e("SDDSSSS",id);
        card.setVisibility(View.VISIBLE);
        AndroidNetworking.post(API.BASEURL + API.show_productsBYid)
                .addBodyParameter("product_code", id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject response) {

                        card.setVisibility(View.GONE);
                        // The list is replaced before parsing, even when the response then fails
                        // to parse.
                        weightsPogos = new ArrayList<>();
                        try {
                            if (response.has("result")){
                                String successMessage = response.getString("result");
                                if (successMessage.equals("true")){
                                    JSONArray productArray = new JSONArray(response.getString("data"));
                                    Log.e("adcvadvdvdvdv",productArray.length()+"");
                                    for (int i = 0; i < productArray.length(); i++) {
                                        JSONObject object = productArray.getJSONObject(i);
                                        // These values are read and discarded, but getString still
                                        // throws when id or offer_id is missing, and that aborts
                                        // the whole list.
                                        object.getString("id");
                                        object.getString("offer_id");

                                        WeightsPogo weightsPogo = new WeightsPogo();

                                        weightsPogo.setId(object.getString("id"));

                                        weightsPogo.setWeight(object.getString("unit"));
                                        weightsPogo.setDiscountprice(object.getString("discount_perc"));
                                        weightsPogo.setOfferprice(object.getString("offer_price"));
                                        weightsPogo.setOfferstatus(object.getString("offer_status"));
                                        weightsPogo.setMrp(object.getString("price"));

                                        weightsPogos.add(weightsPogo);
                                    }

                                    // With at least one variant the caption and the list are
                                    // shown; an empty data array hides both.
                                    if (productArray.length() >= 1){
                                        txt_prices.setVisibility(View.VISIBLE);
                                        rv_weights.setVisibility(View.VISIBLE);
                                    }else {
                                        txt_prices.setVisibility(View.GONE);
                                        rv_weights.setVisibility(View.GONE);
                                    }
                                    // Each response creates a new layout manager and adapter
                                    // instead of updating the old adapter.
                                    rv_weights.setHasFixedSize(true);
                                    rv_weights.setLayoutManager(new LinearLayoutManager(ProductDetailedActtivity.this));
                                    weightsAdapter = new WeightsDetailAdapter(weightsPogos, ProductDetailedActtivity.this);
                                    rv_weights.setAdapter(weightsAdapter);
                                }
                            }
                        } catch (Exception e) {
                            card.setVisibility(View.GONE);
                            Log.e("sdsdsdasdsaasdsdasd",e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        card.setVisibility(View.GONE);
                        Log.e("sdsdsdasdsaasdsdasd",String.valueOf(error));
                    }
                });

    }

    /**
     * Reloads the screen for another product id through the show_productsBYid endpoint, posting
     * product_id with the user and guest ids and expecting result "true" with data as a JSON array
     * string. It refills the same fields and views as product_detail, also switches between
     * txt_product_mrpmain and txt_product_mrp, and registers the slider, full-screen gallery, tab,
     * add, plus and minus handlers. It does not request variants or similar items and does not
     * call init.
     */
    public void showNotifyDataPosition(String product_id) {

        Log.e("fghdfhdfhdfh","second");
        Log.e("€sdcdfaddadadada",product_id);
        Log.e("€sdcdfaddadadada",st_user_id);
        Log.e("€sdcdfaddadadada",StUniqRandomNumber);
        card.setVisibility(View.VISIBLE);
        AndroidNetworking.post(API.BASEURL + API.show_productsBYid)
                .addBodyParameter("product_id", product_id)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("dghedghgjjhjhjh", response.toString());
                        card.setVisibility(View.GONE);
                        try {
                            if (response.has("result")){
                                String successMessage = response.getString("result");
                                if (successMessage.equals("true")){


                                    JSONArray productArray = new JSONArray(response.getString("data"));
                                    Log.e("adcvadvdvdvdv",productArray.length()+"");
                                    for (int i = 0; i < productArray.length(); i++) {
                                        JSONObject product_object = productArray.getJSONObject(i);

                                        st_product_id = product_object.getString("id");
                                        st_product_name = product_object.getString("name");
                                        st_specification = product_object.getString("specification");
                                        st_mrp = product_object.getString("price");
                                        st_desc = product_object.getString("description");
                                        st_discount_per = product_object.getString("discount_perc");
                                        st_product_unit = product_object.getString("unit");
                                        st_offer_id = product_object.getString("offer_id");
                                        st_color = product_object.getString("color");
                                        st_size = product_object.getString("size");
                                        st_waranty = product_object.getString("warranty");
                                        st_brand = product_object.getString("brand");
                                        st_feature = product_object.getString("features");
                                        st_offer_price = product_object.getString("offer_price");
                                        st_offer_status = product_object.getString("offer_status");
                                        String status = product_object.getString("status");
                                        product_code = product_object.getString("product_code");
                                        st_product_image = product_object.getString("image");

                                        st_return = product_object.getString("return_policy");
                                        st_path = product_object.getString("path");
                                        st_stock = product_object.getString("stock");
                                        st_add_cart_status = product_object.getString("cart_status");
                                        discount_percentage = product_object.getString("discount_percentage");

                                        Log.e("kflahfgihg",st_stock);
                                        // Images_arr is replaced for each product object. The app
                                        // bar listener reads the field when it fires, so it always
                                        // uses the latest list.
                                        Images_arr = new ArrayList<String>();
                                        JSONArray multiImage = new JSONArray(product_object.getString("gallery"));
                                        for (int j = 0;j < multiImage.length();j++){
                                            JSONObject image_object = multiImage.getJSONObject(j);
                                            st_multi_image = image_object.getString("multi_img");
                                            Images_arr.add(st_path + st_multi_image);
                                        }
                                        // addOnOffsetChangedListener adds a listener rather than
                                        // replacing one, so each call of this method leaves one
                                        // more listener on the app bar.
                                        AppBarLayout appBarLayout = findViewById(R.id.app_bar_layout);
                                        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

                                            boolean isShow = false;
                                            int scrollRange = -1;

                                            @Override
                                            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                                                // scrollRange -1 marks the first callback, which
                                                // caches the total scroll range and fills the pager
                                                // once.
                                                if (scrollRange == -1) {
                                                    scrollRange = appBarLayout.getTotalScrollRange();
                                                    mPager = findViewById(R.id.pager);
                                                    ll_center.setVisibility(View.VISIBLE);
                                                    mPager.setVisibility(View.VISIBLE);
                                                    SliderAdapter Adapter = new SliderAdapter(ProductDetailedActtivity.this,Images_arr);
                                                    mPager.setAdapter(Adapter);
                                                }
                                                // verticalOffset runs from 0 when the bar is
                                                // expanded to minus the range when it is collapsed,
                                                // so with a range of 600 an offset of -600 sums to
                                                // 0. The bar then counts as collapsed: the toolbar
                                                // appears and the pager gets a new adapter over the
                                                // current images.
                                                if (scrollRange + verticalOffset == 0) {
                                                    toolbar.setVisibility(View.VISIBLE);
                                                    mPager = findViewById(R.id.pager);
                                                    ll_center.setVisibility(View.VISIBLE);
                                                    mPager.setVisibility(View.VISIBLE);
                                                    SliderAdapter Adapter = new SliderAdapter(ProductDetailedActtivity.this,Images_arr);
                                                    mPager.setAdapter(Adapter);
                                                } else if (isShow) {
                                                    toolbar.setVisibility(View.GONE);
                                                    mPager = findViewById(R.id.pager);
                                                    ll_center.setVisibility(View.VISIBLE);
                                                    mPager.setVisibility(View.VISIBLE);
                                                    SliderAdapter Adapter = new SliderAdapter(ProductDetailedActtivity.this,Images_arr);
                                                    mPager.setAdapter(Adapter);
                                                }
                                            }
                                        });
                                        Log.e("dsdvsvvvc","status"+status);
                                        Log.e("dsdvsvvvc","st_stock"+st_stock);
                                        Log.e("dsdvsvvvc","st_add_cart_status"+st_add_cart_status);
                                        // Same button logic as product_detail, except that
                                        // cart_status "0" also hides the stepper, which matters
                                        // when the earlier product was in the cart and this one is
                                        // not.
                                        if (status.equals("1")) {
                                            btn_add_cart.setVisibility(View.GONE);
                                            btn_unavailable.setVisibility(View.VISIBLE);
                                        }
                                        else if (st_stock.equals("0")){
                                            btn_add_cart.setVisibility(View.GONE);
                                            btn_out_of_stock.setVisibility(View.VISIBLE);
                                            btn_unavailable.setVisibility(View.GONE);
                                        }
                                        else {
                                            btn_out_of_stock.setVisibility(View.GONE);
                                            btn_unavailable.setVisibility(View.GONE);
                                            if (st_add_cart_status.equals("1")){
                                                btn_add_cart.setVisibility(View.GONE);
                                                ll_qty.setVisibility(View.VISIBLE);
                                                JSONObject cartData = new JSONObject(product_object.getString("cart_data"));
                                                txt_qty.setText(cartData.getString("quantity"));
                                            }else if (st_add_cart_status.equals("0")){
                                                btn_add_cart.setVisibility(View.VISIBLE);
                                                ll_qty.setVisibility(View.GONE);
                                                btn_add_cart.setBackground(getResources().getDrawable(R.drawable.primary_solid_rounded));
                                                btn_add_cart.setText("Add to cart");
                                            }
                                        }
                                        // An empty unit hides both weight rows; otherwise both
                                        // show the unit.
                                        if (st_product_unit.equals("")){
                                            linearWeight.setVisibility(View.GONE);
                                            lineaeWeightSecond.setVisibility(View.GONE);
                                        }else {
                                            linearWeight.setVisibility(View.VISIBLE);
                                            lineaeWeightSecond.setVisibility(View.VISIBLE);
                                            txt_unit.setText(st_product_unit);

                                            txt_again_unit.setText(st_product_unit);
                                        }

                                        // Same tab handlers as product_detail, replacing any set
                                        // earlier.
                                        btn_DESCRIPTION.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                btn_DESCRIPTION.setBackground(getResources().getDrawable(R.drawable.brown_rounded));
                                                btn_FEATURES.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                                btn_SPECIFICATION.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                                                linearName.setVisibility(View.GONE);
                                                lineaeWeightSecond.setVisibility(View.GONE);
                                                linearWeight.setVisibility(View.GONE);
                                                linearDescription.setVisibility(View.VISIBLE);
                                                linearBrand.setVisibility(View.GONE);
                                                linearDesclimer.setVisibility(View.GONE);
                                                linearReturnPolicy.setVisibility(View.GONE);
                                                linearSpecification.setVisibility(View.GONE);
                                            }
                                        });

                                        btn_FEATURES.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {

                                                if (st_product_unit.equals("")){

                                                    lineaeWeightSecond.setVisibility(View.GONE);
                                                    linearWeight.setVisibility(View.GONE);

                                                }else {

                                                    linearWeight.setVisibility(View.VISIBLE);
                                                    lineaeWeightSecond.setVisibility(View.VISIBLE);
                                                    txt_unit.setText(st_product_unit);
                                                    txt_again_unit.setText(st_product_unit);
                                                }

                                                btn_FEATURES.setBackground(getResources().getDrawable(R.drawable.brown_rounded));
                                                btn_DESCRIPTION.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                                btn_SPECIFICATION.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                                                linearName.setVisibility(View.VISIBLE);
                                                linearDescription.setVisibility(View.GONE);
                                                linearBrand.setVisibility(View.VISIBLE);
                                                linearDesclimer.setVisibility(View.VISIBLE);
                                                linearReturnPolicy.setVisibility(View.VISIBLE);
                                                linearSpecification.setVisibility(View.GONE);
                                            }
                                        });

                                        btn_SPECIFICATION.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                btn_SPECIFICATION.setBackground(getResources().getDrawable(R.drawable.brown_rounded));
                                                btn_DESCRIPTION.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                                                btn_FEATURES.setBackgroundColor(getResources().getColor(R.color.colorPrimary));

                                                linearName.setVisibility(View.GONE);
                                                lineaeWeightSecond.setVisibility(View.GONE);
                                                linearWeight.setVisibility(View.GONE);
                                                linearDescription.setVisibility(View.GONE);
                                                linearBrand.setVisibility(View.GONE);
                                                linearDesclimer.setVisibility(View.GONE);
                                                linearReturnPolicy.setVisibility(View.GONE);
                                                linearSpecification.setVisibility(View.VISIBLE);
                                            }
                                        });

                                        txt_again_name.setText(st_product_name);
                                        txt_Specification.setText(Html.fromHtml(st_specification));
                                        txt_product_name.setText(st_product_name);
                                        txt_description.setText(Html.fromHtml(st_desc));
                                        Log.e("fegsgegaefaqqrq",st_discount_per+"st_discount_per");
                                        Log.e("fegsgegaefaqqrq",st_offer_status+"st_offer_status");
                                        // Same four price cases as product_detail, with each price
                                        // view's visibility set explicitly. In the plain-price
                                        // case the MRP moves to txt_product_mrpmain, which nothing
                                        // in this class strikes through, and txt_product_mrp is
                                        // hidden.
                                        if (!st_discount_per.equals("")) {
                                            if (st_offer_status.equals("1")) {
                                                rl_offer_price.setVisibility(View.VISIBLE);

                                                rl_discount_price.setVisibility(View.VISIBLE);
                                                txt_product_mrp.setText("₹ " + st_mrp);
                                                txt_product_mrpmain.setVisibility(View.GONE);
                                                txt_product_mrp.setVisibility(View.VISIBLE);
                                                txt_product_discount_price.setVisibility(View.VISIBLE);
                                                txt_offer_price.setVisibility(View.VISIBLE);
                                                txt_product_mrp.setPaintFlags(txt_product_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                txt_product_discount_price.setText("₹ " + st_discount_per);
                                                txt_product_discount_price.setPaintFlags(txt_product_discount_price.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                txt_offer_price.setText("₹ " + st_offer_price);

                                                btn_percent.setVisibility(View.VISIBLE);
                                                btn_percent.setText(discount_percentage + "% Off");
                                                iv_discount_offer1.setVisibility(View.VISIBLE);
                                                iv_offer.setVisibility(View.GONE);

                                            } else {
                                                txt_product_discount_price.setVisibility(View.VISIBLE);
                                                iv_discount_offer1.setVisibility(View.GONE);
                                                iv_offer.setVisibility(View.GONE);
                                                rl_offer_price.setVisibility(View.GONE);
                                                txt_product_mrpmain.setVisibility(View.GONE);
                                                txt_product_mrp.setVisibility(View.VISIBLE);
                                                rl_discount_price.setVisibility(View.VISIBLE);
                                                txt_product_mrp.setText("₹ " + st_mrp);
                                                txt_product_mrp.setPaintFlags(txt_product_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                                                txt_product_discount_price.setText("₹ " + st_discount_per);

                                                btn_percent.setVisibility(View.VISIBLE);
                                                btn_percent.setText(discount_percentage + "% Off");
                                                iv_offer.setVisibility(View.GONE);
                                            }
                                        } else if (st_discount_per.equals("")) {
                                            if (st_offer_status.equals("0")) {
                                                iv_offer.setVisibility(View.VISIBLE);

                                                rl_discount_price.setVisibility(View.GONE);
                                                txt_product_mrpmain.setVisibility(View.GONE);
                                                txt_product_mrp.setVisibility(View.VISIBLE);
                                                txt_offer_price.setVisibility(View.VISIBLE);
                                                txt_product_mrp.setText("₹ " + st_mrp);
                                                txt_product_mrp.setPaintFlags(txt_product_mrp.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                                                rl_offer_price.setVisibility(View.VISIBLE);
                                                txt_offer_price.setText("₹ " + st_offer_price);
                                                iv_discount_offer1.setVisibility(View.GONE);
                                                iv_offer.setVisibility(View.VISIBLE);

                                                btn_percent.setVisibility(View.VISIBLE);
                                                btn_percent.setText(discount_percentage + "% Off");

                                            } else {

                                                rl_discount_price.setVisibility(View.GONE);
                                                txt_product_mrpmain.setVisibility(View.VISIBLE);
                                                txt_product_mrp.setVisibility(View.GONE);
                                                txt_product_mrpmain.setText("₹ " + st_mrp);

                                                rl_offer_price.setVisibility(View.GONE);
                                                iv_discount_offer1.setVisibility(View.GONE);
                                                iv_offer.setVisibility(View.GONE);
                                                btn_percent.setVisibility(View.GONE);
                                            }
                                        }

                                        txt_brand.setText(st_brand);
                                        txt_size.setText(st_size);
                                        txt_ideal.setText(st_ideal);
                                        txt_feature.setText(st_feature);
                                        txt_color.setText(st_waranty);
                                        txt_waranty.setText(st_return);
                                        // Logs the main image URL; no image is loaded into
                                        // iv_product here.
                                        Log.e("rgrrgdrrtrtert",st_path + st_product_image);
                                    }

                                    // The unit price for cart totals uses the same four cases as
                                    // in product_detail.
                                    if (st_discount_per.equals("")){
                                        if (st_offer_status.equals("0")) {
                                            st_txt_price = st_offer_price;
                                        }else {
                                            st_txt_price = st_mrp;
                                        }
                                    }else {
                                        if (st_offer_status.equals("1")){
                                            st_txt_price = st_offer_price;
                                        }else {
                                            st_txt_price = st_discount_per;
                                        }
                                    }

                                    // Same add-to-cart handler as product_detail, choosing between
                                    // the user id and the guest UUID at click time.
                                    btn_add_cart.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AppsContants.sharedpreferences = ProductDetailedActtivity.this.getSharedPreferences(AppsContants.MyPREFERENCES,
                                                    Context.MODE_PRIVATE);
                                            st_user_id = AppsContants.sharedpreferences.getString("Userid","");
                                            if (st_user_id.equals("")) {
                                                if (st_user_id.equals("")) {
                                                    StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber","");

                                                    if (StUniqRandomNumber.equals("")){
                                                        String randomNumber = UUID.randomUUID().toString();
                                                        Log.e("okahdfidjfui",randomNumber+"");
                                                        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                        editor.putString("UniqRandomNumber", randomNumber+"");
                                                        editor.commit();
                                                        String uniq_id = String.valueOf(randomNumber);
                                                        StUniqRandomNumber = String.valueOf(randomNumber);
                                                        add_to_cart(uniq_id,"",st_stock,st_txt_price);

                                                    }else {
                                                        add_to_cart(StUniqRandomNumber,"",st_stock,st_txt_price);
                                                    }
                                                }
                                            } else {
                                                add_to_cart("",st_user_id,st_stock,st_txt_price);
                                            }
                                        }
                                    });
                                    // Same plus handler as product_detail, capped by st_stock and
                                    // priced with st_txt_price.
                                    iv_incre.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber","");
                                            strProdQ = txt_qty.getText().toString();
                                            String strInc = String.valueOf(Integer.parseInt(strProdQ) + 1);
                                            int qty = Integer.parseInt(strInc);

                                            Log.e("qantity",qty+" qty");
                                            Log.e("qantity",count+" stock");
                                            st_txt_price = st_txt_price;
                                            if (qty > Integer.parseInt(st_stock)){
                                                AlertDialog.Builder builder1 = new AlertDialog.Builder(ProductDetailedActtivity.this);
                                                builder1.setMessage("Can't purchase more than stock Please select under the stock ");
                                                builder1.setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int id) {
                                                    }
                                                });

                                                AlertDialog alert11 = builder1.create();
                                                alert11.show();

                                                AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,
                                                        Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                editor.putString("StockStatus", "Out Of Stock");
                                                editor.commit();
                                            }else {
                                                st_update_price = String.valueOf(Integer.valueOf(strInc) * Float.valueOf(st_txt_price));
                                                update_cart(st_product_id,st_user_id,strInc,StUniqRandomNumber);
                                                txt_qty.setText(strInc);
                                                AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,
                                                        Context.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                                editor.putString("StockStatus", "In Stock");
                                                editor.commit();
                                            }
                                        }
                                    });
                                    // Same minus handler as product_detail, with confirmation
                                    // before removing at zero.
                                    iv_descr.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber","");
                                            strProdQ = txt_qty.getText().toString();
                                            new_str = String.valueOf(Integer.parseInt(strProdQ) - 1);
                                            int qty = Integer.parseInt(strProdQ) - 1;

                                            st_txt_price = st_txt_price;
                                            if (qty < 1){
                                                new_str = "0";
                                            }else {
                                                txt_qty.setText(new_str);
                                                st_update_price = String.valueOf(Integer.valueOf(new_str) * Float.valueOf(st_txt_price));
                                                update_cart(st_product_id,st_user_id,new_str,StUniqRandomNumber);
                                            }

                                            AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,
                                                    Context.MODE_PRIVATE);
                                            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                            editor.putString("StockStatus", "In Stock");
                                            editor.commit();
                                            Log.e("treertret",new_str);
                                            if (new_str.equals("0")){
                                                new android.app.AlertDialog.Builder(ProductDetailedActtivity.this)
                                                        .setIcon(android.R.drawable.ic_dialog_alert)
                                                        .setTitle("Remove")
                                                        .setMessage("Are you sure you want to remove product?")
                                                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                                            public void onClick(DialogInterface dialog, int which) {
                                                                txt_qty.setText("0");
                                                                remove_cart(st_user_id,st_product_id,StUniqRandomNumber);
                                                            }
                                                        })
                                                        .setNegativeButton("No",null)
                                                        .show();
                                            }
                                        }
                                    });
                                    // Each tap builds a new dialog with a pager over the current
                                    // Images_arr through NewSliderAdapter. This handler is set
                                    // only here, not in product_detail.
                                    iv_full.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Dialog dialog = new Dialog(ProductDetailedActtivity.this);
                                            dialog.setContentView(R.layout
                                                    .multi_image_dialog);
                                            ViewPager pager = dialog.findViewById(R.id.pager_new);
                                            NewSliderAdapter Adapter = new NewSliderAdapter(ProductDetailedActtivity.this,Images_arr);
                                            pager.setAdapter(Adapter);

                                           dialog.show();
                                        }
                                    });
                                }
                            }
                        } catch (Exception e) {
                            // A parse failure is logged and hides the overlay; handlers after the
                            // failure point are not installed.
                            Log.e("rgtrgrrrrrrrr",e.getMessage());
                            card.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("rgtrgrrrrrrrr",String.valueOf(error));
                        card.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Posts the new quantity, with st_update_price as total, for the product identified by the
     * user_id or uniq_id the caller passes. On "Cart Updated success" the returned cart_total is
     * written into MyCartActivity's static txt_cart_total view, and the product id and quantity
     * are saved under UpdatedProdId and UpdatedQtd. Any other msg shows the response's result
     * field as a toast.
     */
    public void update_cart(String product_id,String user_id,String quantity,String uniq_id) {
        AndroidNetworking.post(API.BASEURL + API.updt_cart)
                .addBodyParameter("product_id",product_id)
                .addBodyParameter("total",st_update_price)
                .addBodyParameter("user_id",user_id)
                .addBodyParameter("quantity",quantity)
                .addBodyParameter("uniq_id",uniq_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            Log.e("fgjdfgdfkdf",response.toString());
                            // msg is required; if it is missing the exception is logged and
                            // neither branch runs.
                            String message = response.getString("msg");
                            if (message.equals("Cart Updated success")){
                                String CartTotal =  response.getString("cart_total");
                                // Any exception here, including one from the static view owned by
                                // MyCartActivity, is caught below and only logged, and the
                                // UpdatedProdId and UpdatedQtd writes after it are then skipped.
                                MyCartActivity.txt_cart_total.setText("₹ "+CartTotal);

                                AppsContants.sharedpreferences = ProductDetailedActtivity.this.getSharedPreferences(AppsContants.MyPREFERENCES,
                                        Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                editor.putString("UpdatedProdId", product_id);
                                editor.putString("UpdatedQtd", quantity);
                                editor.commit();
                            }else {
                                Toast.makeText(ProductDetailedActtivity.this, ""+response.getString("result"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.e("sadcvbnughj",e.getMessage());
                        }
                    }
                    @Override
                    public void onError(ANError error) {
                        // Network errors are only logged, and the quantity already shown is not
                        // reverted.
                        Log.e("sadcvbnughj",String.valueOf(error));
                    }
                });
    }

    /**
     * Removes the product from the server cart. On the message "Removed From Cart" it swaps the
     * stepper back to the add button and lowers the badge count, using the AddToCartTotal value
     * read before the request.
     */
    public void remove_cart(String user_id,String product_id,String uniq_id) {

        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,
                Context.MODE_PRIVATE);
        String AddToCartTotal = AppsContants.sharedpreferences.getString("AddToCartTotal", "");

        AndroidNetworking.post(API.BASEURL + API.remove_cart)
                .addBodyParameter("product_id",product_id)
                .addBodyParameter("user_id",user_id)
                .addBodyParameter("uniq_id",uniq_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {

                            String message = response.getString("message");
                            if (message.equals("Removed From Cart")) {
                                 ll_qty.setVisibility(View.GONE);
                                 btn_add_cart.setVisibility(View.VISIBLE);

                                 // A stored count of 1 or less clears the preference so the badge
                                 // hides, and larger counts drop by one, so "3" becomes "2". An
                                 // empty stored count makes parseInt throw; that is caught and
                                 // logged after the buttons are already swapped, and the badge is
                                 // not refreshed.
                                 if (Integer.parseInt(AddToCartTotal) <= 1){
                                     AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES,
                                             Context.MODE_PRIVATE);
                                     SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                     editor.putString("AddToCartTotal", "");
                                     editor.commit();
                                 }else {
                                     count = Integer.parseInt(AddToCartTotal);
                                     count--;
                                     AppsContants.sharedpreferences = ProductDetailedActtivity.this.getSharedPreferences(AppsContants.MyPREFERENCES,
                                             Context.MODE_PRIVATE);
                                     SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                     editor.putString("AddToCartTotal", count+"");
                                     editor.commit();
                                 }
                                GetAddToCartCount();

                            }else {
                                Toast.makeText(ProductDetailedActtivity.this, ""+response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.e("sadcvbnughj",e.getMessage());
                        }
                    }
                    // Errors are ignored, so after a failed request the stepper stays visible
                    // showing the 0 that the confirm dialog set.
                    @Override
                    public void onError(ANError error) {
                    }
                });
    }

    /**
     * Loads products of the given category for the horizontal similar-items list. Every array
     * element must have each key read below, and a missing key throws, which skips the adapter
     * update so the earlier list stays. Only products with status "0" are added, and rl_bottom is
     * hidden when none remain.
     */
    public void ShowSimilar(String category_id) {
        card.setVisibility(View.VISIBLE);
        Log.e("udhf",category_id);
        Log.e("udhf",st_user_id);
        Log.e("udhf",StUniqRandomNumber);
        AndroidNetworking.post(API.BASEURL + API.show_products)
                .addBodyParameter("cat_id", category_id)
                .addBodyParameter("user_id",st_user_id)
                .addBodyParameter("uniq_id",StUniqRandomNumber)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("hkjhghg", response.toString());
                        card.setVisibility(View.GONE);
                        productsPogos = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject object = response.getJSONObject(i);
                                String id = object.getString("id");
                                String offer_id = object.getString("offer_id");
                                String name = object.getString("name");
                                String unit = object.getString("unit");
                                String price = object.getString("price");
                                String discount_perc = object.getString("discount_perc");
                                String offer_status = object.getString("offer_status");
                                String offer_price = object.getString("offer_price");
                                String status = object.getString("status");
                                String product_code = object.getString("product_code");
                                String cart_status = object.getString("cart_status");
                                String stock = object.getString("stock");
                                String wishlist_status = object.getString("wishlist_status");
                                String discount_percentage = object.getString("discount_percentage");
                                String path = object.getString("path");

                                // Here gallery is a JSON object string whose main entry is the
                                // single image passed to the adapter, unlike the detail response,
                                // where gallery is an array.
                                JSONObject gallery = new JSONObject(object.getString("gallery"));
                                String multi_img = gallery.getString("main");

                                String cart_quantity = "";

                                Log.e("kflahfgihg",discount_perc);
                                Log.e("sdfafvdvfszdfvdsf",status);

                                // cart_data is parsed only when cart_status is "1"; otherwise the
                                // quantity passed on stays empty.
                                if (cart_status.equals("1")){
                                    JSONObject cart_data = new JSONObject(object.getString("cart_data"));
                                    cart_quantity = cart_data.getString("quantity");
                                }

                                if (status.equals("0")) {
                                    // The unit is passed with a "weight: " prefix, so unit "500g"
                                    // becomes "weight: 500g"; the argument order follows the
                                    // ProductsPogo constructor.
                                    productsPogos.add(new ProductsPogo(id, offer_id, name, price,discount_percentage, discount_perc,"weight: "+unit, path, multi_img,cart_status,stock,wishlist_status,offer_price,offer_status,status,product_code,cart_quantity));
                                }
                            }

                            // A new adapter and layout manager are created on every response,
                            // including when the list is empty.
                            similarProductAdapter = new SimilarProductAdapter(productsPogos, ProductDetailedActtivity.this);
                            rv_item.setHasFixedSize(true);
                            rv_item.setLayoutManager(new LinearLayoutManager(ProductDetailedActtivity.this, LinearLayoutManager.HORIZONTAL, false));
                            rv_item.setAdapter(similarProductAdapter);

                            // The similar-items area is shown only when at least one product
                            // passed the status filter.
                            if (productsPogos.size() == 0){
                                rl_bottom.setVisibility(View.GONE);
                            }else {
                                rl_bottom.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            Log.e("palklala",e.getMessage());
                            card.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("palklala",String.valueOf(error));
                        card.setVisibility(View.GONE);
                    }
                });
    }

}
