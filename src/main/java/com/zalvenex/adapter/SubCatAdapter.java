/*
 * Shows subcategories as bordered chips holding the subcategory name. Tapping a chip stores its
 * category and subcategory ids under "CatId" and "SubCatId". When the context is
 * ShowProductsActivity, the tap also hides that activity's all-products list and asks it for child
 * categories and then for the subcategory's products. selectedPosition marks the tapped chip, and
 * every bind gives it a green border with primary-colored text, while other chips get a red border
 * with black text. The static sharedpreferences is never assigned here, so it must be set before
 * the first tap.
 */
package com.zalvenex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvenex.Pogo.SubCatPogo;
import com.zalvenex.R;
import com.zalvenex.ShowProductsActivity;

import java.util.ArrayList;
import java.util.List;

import static com.zalvenex.Others.AppsContants.sharedpreferences;

public class SubCatAdapter extends RecyclerView.Adapter<SubCatAdapter.ViewHolder> {

    List<SubCatPogo> subCatPogos;
    Context context;
    public int selectedPosition = -1;


    public SubCatAdapter(ArrayList<SubCatPogo> subCatArrayList, Context context) {
        this.subCatPogos = subCatArrayList;
        this.context = context;
    }


    @NonNull
    @Override
    public SubCatAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sub_child_list, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull SubCatAdapter.ViewHolder Viewholder, final int position) {

        final SubCatPogo dataAdapterOBJ = subCatPogos.get(position);

        Viewholder.txt_sub_cat_name.setText(dataAdapterOBJ.getSub_cat_name());
        // Logs every bound name at error level under a fixed tag.
        Log.e("dyfcdg", dataAdapterOBJ.getSub_cat_name());
        // A row is only bound when the list has items, so this in effect makes the activity's
        // static subcategory container visible.
        if (subCatPogos.size() == 0) {
            ShowProductsActivity.ll_sub_cat.setVisibility(View.GONE);
        } else {
            ShowProductsActivity.ll_sub_cat.setVisibility(View.VISIBLE);

        }

        Viewholder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("CatId", dataAdapterOBJ.getCat_id());
                editor.putString("SubCatId", dataAdapterOBJ.getSub_cat_id());
                editor.commit();

                // Styles the tapped chip at once. The later notifyDataSetChanged restyles all
                // chips from selectedPosition.
                Viewholder.ll_main.setBackground(context.getResources().getDrawable(R.drawable.green_bordershape) );
                Viewholder.txt_sub_cat_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                // Child categories are requested before the products of the subcategory.
                if (context instanceof ShowProductsActivity) {
                    ((ShowProductsActivity) context).ShowChildCategory(dataAdapterOBJ.getSub_cat_id());

                }
                if (context instanceof ShowProductsActivity) {

                    // Hides the full product list so that the subcategory's products take its
                    // place.
                    ShowProductsActivity.recycler_all_products.setVisibility(View.GONE);
                    selectedPosition = position;
                    notifyDataSetChanged();

                    ((ShowProductsActivity) context).ShowSUBProduct(dataAdapterOBJ.getSub_cat_id());

                }

                // Runs for any context, so the highlight moves even outside ShowProductsActivity.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
        // Both branches set the border and text color, because recycled views keep the styling of
        // their previous row.
        if (selectedPosition == position) {

            Viewholder.ll_main.setBackground(context.getResources().getDrawable(R.drawable.green_bordershape) );
            Viewholder.txt_sub_cat_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));


        } else {
            Viewholder.ll_main.setBackground(context.getResources().getDrawable(R.drawable.red_bordershape));
            Viewholder.txt_sub_cat_name.setTextColor(context.getResources().getColor(R.color.black));

        }
    }

    @Override
    public int getItemCount() {

        return subCatPogos.size();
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
     * Caches the name text and chip container of one row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_sub_cat_name;
        public LinearLayout ll_main;


        public ViewHolder(View v) {
            super(v);

            txt_sub_cat_name = v.findViewById(R.id.txt_sub_cat_name);
            ll_main = v.findViewById(R.id.ll_main);
        }
    }
}
