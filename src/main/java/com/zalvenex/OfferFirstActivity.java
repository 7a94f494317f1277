/*
 * Lists the offers for the stored user. onCreate reads the user id, binds the views and calls
 * show_offers, which posts the id to the offers endpoint and expects a JSON array back. Each array
 * element becomes an OfferPogo with its discount and validity text already formatted, and every
 * response installs a fresh adapter. The empty-state layout is shown when the array has no
 * elements.
 */
package com.zalvenex;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.OfferPogo;
import com.zalvenex.adapter.OfferAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class OfferFirstActivity extends AppCompatActivity {
    ImageView iv_back;
    RecyclerView recycle_view;
    ProgressBar progress_bar;
    LinearLayout ll_no_item;

    /**
     * Empty when no "Userid" is stored, and still sent as the user_id parameter.
     */
    String st_user_id = "";
    OfferAdapter offerAdapter;
    ArrayList<OfferPogo> offerPogos ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_first);
        AppsContants.sharedpreferences =getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid","");
        //Hide Action bar
        getSupportActionBar().hide();
        //LinearLayout
        ll_no_item = findViewById(R.id.ll_no_item);
        //ProgressBar
        progress_bar = findViewById(R.id.progress_bar);
        //RecycleView
        recycle_view = findViewById(R.id.recycle_view);
         //ImageView
        iv_back = findViewById(R.id.iv_back);

        //onClick

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //Method calling
        show_offers();
    }

    //Offers
    public void show_offers() {
        // The list is reset before the request and built again in the response.
        offerPogos = new ArrayList<>();
        progress_bar.setVisibility(View.VISIBLE);
        AndroidNetworking.post(API.BASEURL + API.show_offers)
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
                            offerPogos = new ArrayList<>();
                            // Every element must have all ten keys. A missing key throws and
                            // abandons the loop, so no adapter is set and the empty-state layout
                            // is left unchanged.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                String id = jsonObject.getString("id"),
                                        discount = jsonObject.getString("discount"),
                                        image = jsonObject.getString("image"),
                                        title = jsonObject.getString("title"),
                                        description = jsonObject.getString("description"),
                                        validity = jsonObject.getString("validity"),
                                        path = jsonObject.getString("path"),
                                        start_date = jsonObject.getString("start_date"),
                                        end_date = jsonObject.getString("end_date"),
                                        expiry_status = jsonObject.getString("expiry_status");
                                // Arguments are passed in a different order from the reads, with
                                // image before path. Discount "20" and validity "30" become
                                // "Discount: 20 % Off" and "Validity for 30 days".
                                offerPogos.add(new OfferPogo(id, image, path, title, description, "Discount: " + discount + " % Off","Validity for " + validity + " days",start_date, end_date,expiry_status));

                            }
                            // A new adapter and layout manager are installed on each response
                            // rather than updating an existing adapter.
                            offerAdapter = new OfferAdapter(offerPogos, OfferFirstActivity.this);
                            recycle_view.setHasFixedSize(true);
                            recycle_view.setLayoutManager(new LinearLayoutManager(OfferFirstActivity.this));

                            recycle_view.setAdapter(offerAdapter);
                            // An empty array shows ll_no_item over the empty list.
                            if (offerPogos.size() == 0) {
                                ll_no_item.setVisibility(View.VISIBLE);
                            } else {
                                ll_no_item.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            Log.e("palklala", e.getMessage());
                            progress_bar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // On error only the progress bar is hidden; the list and the empty-state
                        // layout are not touched.
                        Log.e("palklala", String.valueOf(error));
                        progress_bar.setVisibility(View.GONE);
                    }
                });
    }
}
