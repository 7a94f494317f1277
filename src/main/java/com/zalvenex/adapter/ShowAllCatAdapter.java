/*
 * Shows categories as rows with a name and an image that Glide loads, and narrows them by name
 * through filter. The constructor keeps the caller's list as the displayed list and copies its
 * items into arraylist, the full set that filter rebuilds from. Tapping a row stores its category
 * id under "CatId" in shared preferences and starts ShowAllCatProducts. Binding also writes that
 * key, so before any tap the stored id is the one from whichever row was bound last.
 */
package com.zalvenex.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvenex.Pogo.AllCatPogo;
import com.zalvenex.R;
import com.zalvenex.ShowAllCatProducts;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static com.zalvenex.Others.AppsContants.MyPREFERENCES;
import static com.zalvenex.Others.AppsContants.sharedpreferences;

public class ShowAllCatAdapter extends RecyclerView.Adapter<ShowAllCatAdapter.ViewHolder> {

    List<AllCatPogo> allCatPogos;
    private ArrayList<AllCatPogo> arraylist;
    Context context;


    public ShowAllCatAdapter(ArrayList<AllCatPogo> allCatPogoArrayList, Context context) {
        this.allCatPogos = allCatPogoArrayList;
        this.context = context;
        // A snapshot taken at construction, so items added to the caller's list later are absent
        // from filter results.
        this.arraylist = new ArrayList<AllCatPogo>();
        this.arraylist.addAll(allCatPogoArrayList);
    }


    @NonNull
    @Override
    public ShowAllCatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.cat_list, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ShowAllCatAdapter.ViewHolder Viewholder, final int position) {
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        final AllCatPogo dataAdapterOBJ = allCatPogos.get(position);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("CatId", dataAdapterOBJ.getCat_id());
        editor.commit();

        Viewholder.txt_cat_name.setText(dataAdapterOBJ.getCat_name());
        // The image URL is the category path joined to the image file name by plain concatenation.
        Glide.with(context).load(dataAdapterOBJ.getCat_path() + dataAdapterOBJ.getCat_image()).into(Viewholder.iv_cat);

        Viewholder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // Overwrites the id left by the most recent bind with the tapped row's id before
                // the products screen reads it.
                editor.putString("CatId", dataAdapterOBJ.getCat_id());
                editor.commit();

                context.startActivity(new Intent(context, ShowAllCatProducts.class));


            }
        });


    }


    @Override
    public int getItemCount() {

        return allCatPogos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Matches by case-insensitive substring in the default locale, and an empty query restores
     * every item. For example, "fru" keeps "Fruits" and "Dry Fruits". The displayed list is the
     * caller's own list, so clearing it also empties that list. A null query throws on
     * toLowerCase.
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        allCatPogos.clear();
        if (charText.length() == 0) {
            allCatPogos.addAll(arraylist);
        } else {
            for (AllCatPogo wp : arraylist) {
                if (wp.getCat_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    allCatPogos.add(wp);
                    context.getApplicationContext();
                }
            }
        }
        // Rows may drop out at any index, so the whole list is redrawn.
        notifyDataSetChanged();
    }


    /**
     * Caches the name, image and container views of one category row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_cat_name;
        public ImageView iv_cat;
        public LinearLayout ll_main;

        public ViewHolder(View v) {
            super(v);

            txt_cat_name = v.findViewById(R.id.txt_cat_name);
            iv_cat = v.findViewById(R.id.iv_cat);
            ll_main = v.findViewById(R.id.ll_main);
        }
    }
}
