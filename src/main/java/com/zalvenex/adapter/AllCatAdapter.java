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

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.AllCatPogo;
import com.zalvenex.R;
import com.zalvenex.ShowProductsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows categories as name-and-image rows that open ShowProductsActivity on click, after storing
 * the clicked category id under "CatId" in the shared preferences. The constructor keeps the given
 * list as the displayed list and copies it into arraylist. filter rebuilds the displayed list from
 * that copy and redraws.
 */
public class AllCatAdapter extends RecyclerView.Adapter<AllCatAdapter.ViewHolder> {

    List<AllCatPogo> allCatPogos;
    Context context;
    /**
     * Full copy of the categories taken at construction; filter always rebuilds from this list,
     * never from the displayed one.
     */
    private ArrayList<AllCatPogo> arraylist;
    public AllCatAdapter(ArrayList<AllCatPogo> allCatPogos, Context context){
        this.allCatPogos=allCatPogos;
        this.context=context;
        // A separate copy is needed because filter clears allCatPogos, which is the same list
        // object the caller passed in, so the caller's list changes too.
        arraylist = new ArrayList<>();
        arraylist.addAll(allCatPogos);
    }

    @Override
    public AllCatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cat_list, parent, false);
        return new AllCatAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AllCatAdapter.ViewHolder Viewholder,int position){
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);

        final AllCatPogo dataAdapterOBJ =allCatPogos.get(position);


        // Every bind overwrites "CatId" with the row being bound, so after scrolling it holds the
        // last bound row; the click handler writes it again so the clicked category is the stored
        // one when the activity starts.
        SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
        editor.putString("CatId",dataAdapterOBJ.getCat_id());
        editor.commit();
        Viewholder.txt_cat_name.setText(dataAdapterOBJ.getCat_name());
        // The image address is the row's path string followed by its image file name, joined with
        // no separator added.
        Glide.with(context).load(dataAdapterOBJ.getCat_path()+dataAdapterOBJ.getCat_image()).into(Viewholder.iv_cat);
        Viewholder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit writes synchronously, so the new "CatId" is stored before startActivity
                // runs.
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("CatId",dataAdapterOBJ.getCat_id());
                editor.commit();
                context.startActivity(new Intent(context, ShowProductsActivity.class));
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount(){
        return allCatPogos.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_cat_name;
        public ImageView iv_cat;
        public LinearLayout ll_main;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_cat_name = itemView.findViewById(R.id.txt_cat_name);
            iv_cat= itemView.findViewById(R.id.iv_cat);
            ll_main = itemView.findViewById(R.id.ll_main);
        }
    }

    // Filters the categories by name
    public void filter(String charText) {
        // Both the query and each name are lowercased with the default locale, so the match
        // ignores case.
        charText = charText.toLowerCase(Locale.getDefault());
        allCatPogos.clear();
        // An empty query restores every category from the copy.
        if (charText.length() == 0) {
            allCatPogos.addAll(arraylist);
        } else {
            for (AllCatPogo wp : arraylist) {
                // Substring match: query "Fru" becomes "fru" and keeps a category named "Dry
                // Fruits".
                if (wp.getCat_name().toLowerCase(Locale.getDefault()).contains(charText)) {
                    allCatPogos.add(wp);
                    context.getApplicationContext();
                }
            }
        }
        notifyDataSetChanged();
    }
}
