/*
 * Lists the cities the server returns in a vertical list and lets CityAdapter handle what each row
 * does. ShowCity runs from onResume, so the list is fetched on first start and again each time the
 * screen returns to the front. While the request runs a loading card is shown, and every callback
 * path hides it.
 */
package com.zalvenex;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Pogo.CityPogo;
import com.zalvenex.adapter.CityAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class CityActivity extends AppCompatActivity {
    RecyclerView rv_city;
    ImageView iv_back;
    CardView card;
    ArrayList<CityPogo> cityPogos;

    /**
     * onCreate only binds views and the back button; loading is left to onResume.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choose_addresss);
        getSupportActionBar().hide();
        rv_city = findViewById(R.id.rv_city);
        iv_back = findViewById(R.id.iv_back);
        card = findViewById(R.id.card);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });



    }

    /**
     * Putting the call here instead of in onCreate refreshes the list on every return to this
     * screen, at the cost of one request per resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ShowCity();
    }


    /**
     * Sends a POST with no body parameters; the server reply must be a JSON array.
     */
    public void ShowCity() {
        card.setVisibility(View.VISIBLE);

        AndroidNetworking.post(API.BASEURL + API.show_city)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("fdadffdadfadafdfadfa",response.toString());
                        // The card is hidden before parsing, so the catch below hiding it again
                        // has no visible effect on this path.
                        card.setVisibility(View.GONE);
                        cityPogos = new ArrayList<>();

                        try {
                            // Every element must carry "id", "name", "status" and "message"; one
                            // missing key throws, skips the adapter setup and leaves the list as
                            // it was.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                CityPogo cityPogo = new CityPogo();
                                cityPogo.setCityId(jsonObject.getString("id"));
                                cityPogo.setCityname(jsonObject.getString("name"));
                                cityPogo.setCitystatus(jsonObject.getString("status"));
                                cityPogo.setCitytext(jsonObject.getString("message"));
                                cityPogos.add(cityPogo);
                            }
                            rv_city.setHasFixedSize(true);
                            rv_city.setLayoutManager(new LinearLayoutManager(CityActivity.this));
                            // A new adapter is created on each successful load, replacing any list
                            // shown after an earlier resume.
                            rv_city.setAdapter(new CityAdapter(cityPogos, CityActivity.this));


                        } catch (Exception e) {
                            Log.e("zcvzdvzdv", e.getMessage());
                            card.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("zcvzdvzdv", String.valueOf(anError));
                        card.setVisibility(View.GONE);
                        // Unlike a parse failure, a network failure tells the user with a toast.
                        Toast.makeText(CityActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
