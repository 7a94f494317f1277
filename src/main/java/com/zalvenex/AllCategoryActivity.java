/*
 * Loads every product category from the server and shows them in a two-column grid that the search
 * box can filter. onCreate binds the views and calls ShowCategory once. ShowCategory shows the
 * loading card, fetches a JSON array, turns each element into an AllCatPogo and hands the list to
 * AllCatAdapter. The search listener is attached only after a successful load, so typing filters
 * through that adapter.
 */
package com.zalvenex;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Pogo.AllCatPogo;
import com.zalvenex.adapter.AllCatAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllCategoryActivity extends AppCompatActivity {
    RecyclerView recycle_cat;
    AllCatAdapter allCatAdapter;
    ArrayList<AllCatPogo> allCatPogos;
    EditText et_search;
    ImageView iv_back;
    /**
     * A card that acts as the loading indicator; it is visible only while the category request is
     * in flight.
     */
    CardView card;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_category);
        et_search = findViewById(R.id.et_search);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        card = findViewById(R.id.card);
        recycle_cat = findViewById(R.id.recycle_cat);
        getSupportActionBar().hide();
        // Runs once per activity creation, so the list is not refreshed on return from another
        // screen.
        ShowCategory();

    }


    public void ShowCategory() {
        // Shown before the request starts; each callback path below hides it again.
        card.setVisibility(View.VISIBLE);

        AndroidNetworking.get(API.BASEURL + API.show_category)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // A fresh list is built for each response, so no categories from an
                        // earlier call are carried over.
                        allCatPogos = new ArrayList<>();

                        try {
                            card.setVisibility(View.GONE);


                            // Every element must have "id", "category", "image" and "path"; if one
                            // key is missing a JSONException jumps to the catch, and no adapter is
                            // set, so the grid stays empty.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                String strID = jsonObject.getString("id");
                                String strName = jsonObject.getString("category");
                                String strImage = jsonObject.getString("image");
                                String strPath = jsonObject.getString("path");

                                // Arguments are passed as id, name, path, image, so path comes
                                // before image even though they are read in the other order above.
                                allCatPogos.add(new AllCatPogo(strID, strName, strPath, strImage));
                            }
                            allCatAdapter = new AllCatAdapter(allCatPogos, AllCategoryActivity.this);

                            recycle_cat.setHasFixedSize(true);
                            // A span count of 2 lays the categories out two per row; for example
                            // five items fill three rows, the last with one cell.
                            recycle_cat.setLayoutManager(new GridLayoutManager(AllCategoryActivity.this, 2));
                            // Cells animate in from the bottom when the grid first lays out.
                            LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(AllCategoryActivity.this, R.anim.layout_animation_from_bottom);
                            recycle_cat.setLayoutAnimation(controller);
                            recycle_cat.setAdapter(allCatAdapter);

                            // Attached here rather than in onCreate so the filter callback only
                            // runs once allCatAdapter exists.
                            et_search.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    // Each keystroke passes the whole current text to the
                                    // adapter's filter, not just the change.
                                    allCatAdapter.filter(String.valueOf(s));
                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }
                            });


                        } catch (Exception e) {
                            // A parse failure is logged and the loading card is hidden, with no
                            // message to the user.
                            Log.e("yhksxghaks", e.getMessage());
                            card.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network failures are also silent for the user: the card is hidden and
                        // the grid stays empty.
                        Log.e("yhksxghaks", anError.getMessage());
                        card.setVisibility(View.GONE);
                    }
                });
    }
}
