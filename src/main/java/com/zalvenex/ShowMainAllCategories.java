/*
 * Lists every category in a two-column grid with a search box. onCreate binds the views, starts
 * ShowCategory and then clears the stored product selection. ShowCategory fetches the categories
 * with a GET request and turns each element into an AllCatPogo. It then attaches ShowAllCatAdapter
 * with a bottom-up layout animation and hooks the search box to the adapter's filter.
 */
package com.zalvenex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.AllCatPogo;
import com.zalvenex.adapter.ShowAllCatAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShowMainAllCategories extends AppCompatActivity {

    ImageView iv_back;
    ProgressBar progress_bar;
    RecyclerView recycle_cat;
    ShowAllCatAdapter showAllCatAdapter;
    /**
     * Rebuilt from scratch on every successful response.
     */
    ArrayList<AllCatPogo> allCatPogos;
    EditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_main_all_categories);

        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progress_bar = findViewById(R.id.progress_bar);
        et_search = findViewById(R.id.et_search);
        recycle_cat = findViewById(R.id.recycle_cat);

        getSupportActionBar().hide();

        // This only starts the request; the callback runs later, so the preference clearing below
        // still happens before any category is shown.
        ShowCategory();
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
        editor.putString("SelectProductPosi", "");
        editor.putString("SelectProductPosiId", "");
        editor.commit();


    }

    /**
     * A plain GET with no parameters; the progress bar shows until a response or error arrives.
     */
    public void ShowCategory()
    {
        progress_bar.setVisibility(View.VISIBLE);
        AndroidNetworking.get(API.BASEURL+API.show_category)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build().getAsJSONArray(new JSONArrayRequestListener() {
            @Override
            public void onResponse(JSONArray response) {
                progress_bar.setVisibility(View.GONE);
                allCatPogos = new ArrayList<>();
                try {

                    for (int i = 0; i < response.length(); i++) {
                        JSONObject jsonObject = response.getJSONObject(i);

                        String id= jsonObject.getString("id");
                        String category = jsonObject.getString("category");
                        String image = jsonObject.getString("image");
                        String path = jsonObject.getString("path");

                        // The constructor receives path before image, in a different order from
                        // the reads above.
                        allCatPogos.add(new AllCatPogo(id,category,path,image));
                    }
                    showAllCatAdapter =  new ShowAllCatAdapter(allCatPogos,ShowMainAllCategories.this);
                    recycle_cat.setHasFixedSize(true);
                    // A span count of 2 lays the categories out two per row.
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(ShowMainAllCategories.this, 2);
                    recycle_cat.setLayoutManager(gridLayoutManager);
                    LayoutAnimationController animationController = AnimationUtils.loadLayoutAnimation(ShowMainAllCategories.this, R.anim.layout_animation_from_bottom);
                    recycle_cat.setLayoutAnimation(animationController);
                    recycle_cat.setAdapter(showAllCatAdapter);

                    // Attached only after showAllCatAdapter is set, so each keystroke filters the
                    // adapter just built, passing the full text.
                    et_search.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            showAllCatAdapter.filter(String.valueOf(s));
                        }
                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                } catch (Exception e) {
                  // A parse error only hides the bar, which leaves the grid without an adapter.
                  progress_bar.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(ANError error) {
                progress_bar.setVisibility(View.GONE);

            }
        });
    }


}
