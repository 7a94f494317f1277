/*
 * Home screen fragment: it reads the stored user id, unique random number and manually chosen city
 * from shared preferences, wires the header and buttons to other screens, loads the product list
 * into a RecyclerView, and opens a city picker dialog when no city is stored. Each preference read
 * first reassigns the static handle in AppsContants. onResume reads the same three values again,
 * sets the city label, shows the cached cart total, and then asks the server for a fresh count.
 * That count is written back to preferences and shown again through GetAddToCartCount.
 */
package com.zalvenex.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.zalvenex.AllCategoryActivity;
import com.zalvenex.MyCartActivity;
import com.zalvenex.OfferFirstActivity;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.CityPogo;
import com.zalvenex.Pogo.ProductsPogo;
import com.zalvenex.R;
import com.zalvenex.SearchActivity;
import com.zalvenex.ShowAllProductActivity;
import com.zalvenex.adapter.CityAdapter;
import com.zalvenex.adapter.NewShowProductAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class HomeFragment extends Fragment {
    /**
     * Public static, so the dialog can be reached without a fragment reference; each ShowCity call
     * replaces it, so it holds only the most recent dialog.
     */
    public static Dialog citydialog;
    /**
     * Public static badge view, reassigned on every onCreateView, so it refers to the view of the
     * most recently created fragment.
     */
    public static TextView txt_cart_count;
    TextView txt_city;
    ImageView iv_menu, iv_cart;
    Button btn_search, btn_category, btn_all_products, btn_offers;
    RecyclerView recycle_view;
    ProgressBar progress_bar;
    Context context;
    /**
     * These start as empty strings so the equals checks never see null; empty means nothing was
     * stored under that key.
     */
    String st_user_id = "", StUniqRandomNumber = "", ManualCity = "";
    /**
     * Replaced by a new list on every product response rather than appended to.
     */
    ArrayList<ProductsPogo> productsPogos;
    ArrayList<CityPogo> cityPogos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // The hosting activity is kept as the context for preferences, intents, dialogs and
        // adapters, so the later calls depend on this fragment being attached when they run.
        context = getActivity();
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        // Every read uses "" as its default, so a missing key behaves the same as a value that was
        // stored empty.
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
        ManualCity = AppsContants.sharedpreferences.getString("ManualCity", "");

        txt_cart_count = view.findViewById(R.id.txt_cart_count);
        txt_city = view.findViewById(R.id.txt_city);
        iv_menu = view.findViewById(R.id.iv_menu);
        iv_cart = view.findViewById(R.id.iv_cart);
        btn_search = view.findViewById(R.id.btn_search);
        btn_category = view.findViewById(R.id.btn_category);
        btn_all_products = view.findViewById(R.id.btn_all_products);
        btn_offers = view.findViewById(R.id.btn_offers);
        recycle_view = view.findViewById(R.id.recycle_view);
        progress_bar = view.findViewById(R.id.progress_bar);

        txt_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowCity();
            }
        });
        iv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
            }
        });
        iv_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, MyCartActivity.class));
            }
        });
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SearchActivity.class));
            }
        });
        btn_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, AllCategoryActivity.class));
            }
        });
        btn_all_products.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, ShowAllProductActivity.class));
            }
        });
        btn_offers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, OfferFirstActivity.class));
            }
        });

        // Products are requested before the city check, so both requests can be in flight at once;
        // the dialog opens automatically only when ManualCity is empty.
        show_products();
        if (ManualCity.equals("")) {
            ShowCity();
        }
        return view;
    }

    /**
     * Saves CityPageStatus as "1", shows the city dialog at once with an empty list, and fills
     * that list only when the city request succeeds; on error or a bad entry the list stays empty.
     */
    public void ShowCity() {
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
        editor.putString("CityPageStatus", "1");
        // commit writes synchronously, so the flag is already stored before the dialog appears.
        editor.commit();
        citydialog = new Dialog(context);
        citydialog.setContentView(R.layout.city_dialog);
        final RecyclerView rv_city = citydialog.findViewById(R.id.rv_city);
        // The dialog is visible before the request is sent, so the user sees it even while the
        // list is still loading.
        citydialog.show();

        AndroidNetworking.post(API.BASEURL + API.show_city)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("fdadffdadfadafdfadfa", response.toString());
                        cityPogos = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                CityPogo cityPogo = new CityPogo();
                                // Each element must have id, name, status and message; getString
                                // throws on a missing key, which stops the loop before the adapter
                                // is set.
                                cityPogo.setCityId(jsonObject.getString("id"));
                                cityPogo.setCityname(jsonObject.getString("name"));
                                cityPogo.setCitystatus(jsonObject.getString("status"));
                                cityPogo.setCitytext(jsonObject.getString("message"));
                                cityPogos.add(cityPogo);
                            }
                            // The adapter is attached only after every element has parsed, so a
                            // partial list is never shown.
                            rv_city.setLayoutManager(new LinearLayoutManager(context));
                            rv_city.setAdapter(new CityAdapter(cityPogos, context));
                        } catch (Exception e) {
                            Log.e("zcvzdvzdv", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("zcvzdvzdv", String.valueOf(anError));
                    }
                });
    }

    /**
     * Posts user_id and uniq_id as form fields and shows the progress bar until either callback
     * runs. It then builds one row per product whose status is "0" and replaces the list adapter.
     */
    public void show_products() {
        progress_bar.setVisibility(View.VISIBLE);
        AndroidNetworking.post(API.BASEURL + API.show_products)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                Log.e("hkjhghg", response.toString());
                // The bar is hidden before parsing, so a parse failure does not leave the spinner
                // running.
                progress_bar.setVisibility(View.GONE);
                productsPogos = new ArrayList<>();
                try {
                    for (int i = 0; i < response.length(); i++) {
                        // Reset for each product, so an item not in the cart gets "" rather than
                        // the previous item's quantity.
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
                        String cart_status = jsonObject.getString("cart_status");
                        String stock = jsonObject.getString("stock");
                        String wishlist_status = jsonObject.getString("wishlist_status");
                        String product_code = jsonObject.getString("product_code");
                        String discount_percentage = jsonObject.getString("discount_percentage");
                        String path = jsonObject.getString("path");

                        // gallery is read as a string and parsed again as its own JSON object, and
                        // the main image is taken from its "main" key.
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("gallery"));
                        String main_image = jsonObject1.getString("main");

                        // cart_data is parsed only when cart_status is "1"; for any other value
                        // the quantity stays "".
                        if (cart_status.equals("1")) {
                            JSONObject jsonobjectQty = new JSONObject(jsonObject.getString("cart_data"));
                            quantity = jsonobjectQty.getString("quantity");
                        }

                        // Only status "0" products are kept; for three items with statuses "0",
                        // "1", "0" the list gets two rows.
                        if (status.equals("0")) {
                            // The unit is prefixed, so "500g" becomes "weight: 500g". Note the
                            // argument order: discount_percentage is passed before discount_perc.
                            productsPogos.add(new ProductsPogo(id, offer_id, name, price, discount_percentage, discount_perc, "weight: " + unit, path, main_image, cart_status, stock, wishlist_status, offer_price, offer_status, status, product_code, quantity));
                        }
                    }
                    // A new layout manager and adapter are set on every response, replacing
                    // whatever list was shown.
                    recycle_view.setLayoutManager(new LinearLayoutManager(context));
                    recycle_view.setAdapter(new NewShowProductAdapter(productsPogos, context, HomeFragment.this));
                } catch (Exception e) {
                    Log.e("palklala", e.getMessage());
                }
            }

            @Override
            public void onError(ANError error) {
                Log.e("palklala", String.valueOf(error));
                progress_bar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Reads the cached AddToCartTotal and hides the badge for "" or "0"; any other string, for
     * example "3", is shown as it is.
     */
    public void GetAddToCartCount() {
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        String AddToCart = AppsContants.sharedpreferences.getString("AddToCartTotal", "");
        if (AddToCart.equals("") || AddToCart.equals("0")) {
            txt_cart_count.setVisibility(View.GONE);
        } else {
            txt_cart_count.setVisibility(View.VISIBLE);
            txt_cart_count.setText(AddToCart);
        }
    }

    /**
     * Posts the ids, stores the response's cart_count as AddToCartTotal, then refreshes the badge
     * from preferences. On error, or when the key is missing, the stored total is left as it was.
     */
    public void cart_count() {
        AndroidNetworking.post(API.BASEURL + API.cart_count)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("hhhhh", response.toString());
                        try {
                            // This uses the shared handle that was last assigned; onResume sets it
                            // just before calling this method.
                            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                            editor.putString("AddToCartTotal", response.getString("cart_count"));
                            editor.commit();
                            GetAddToCartCount();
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
     * The stored values are read again here, so changes made on other screens, such as logging in
     * or picking a city, show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");
        ManualCity = AppsContants.sharedpreferences.getString("ManualCity", "");
        // Shows "Select City" when no city is stored, otherwise the stored name.
        txt_city.setText(ManualCity.equals("") ? "Select City" : ManualCity);
        // The cached total is shown at once, and cart_count replaces it after the network round
        // trip.
        GetAddToCartCount();
        cart_count();
    }
}
