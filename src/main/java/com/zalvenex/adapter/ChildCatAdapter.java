package com.zalvenex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.ChildCatPogo;
import com.zalvenex.R;
import com.zalvenex.ShowProductsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists child categories inside ShowProductsActivity and tracks one selected row. A click stores
 * the child id under "ChildCatId", records the position in selectedPosition, hides the activity's
 * all-products list, redraws every row and asks the activity to show products for that id. On each
 * bind, the row's border and text colour are taken from whether its position equals
 * selectedPosition.
 */
public class ChildCatAdapter extends RecyclerView.Adapter<ChildCatAdapter.ViewHolder> {

    List<ChildCatPogo> childCatPogos;
    Context context;
    public ChildCatAdapter(ArrayList<ChildCatPogo> childCatPogos, Context context){
        this.childCatPogos=childCatPogos;
        this.context=context;
    }
    /**
     * -1 matches no position, so every row starts with the red border and black text.
     */
    public int selectedPosition = -1;// no selection by default

    @Override
    public ChildCatAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_child_list, parent, false);
        return new ChildCatAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChildCatAdapter.ViewHolder Viewholder,final int position){


        final ChildCatPogo dataAdapterOBJ =childCatPogos.get(position);

        Viewholder.txt_sub_cat_name.setText(dataAdapterOBJ.getChild_cat_name());
        Viewholder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the static preferences handle as it is already set; this adapter never
                // assigns it, so it must have been initialised before the first click.
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("ChildCatId",dataAdapterOBJ.getChild_cat_id());
                editor.putString("ChildCatId",dataAdapterOBJ.getChild_cat_id());
                editor.commit();

                // Highlights the clicked row at once; the rebind from notifyDataSetChanged applies
                // the same styling through the selectedPosition check.
                Viewholder.ll_main.setBackground(context.getResources().getDrawable(R.drawable.green_bordershape));
                Viewholder.txt_sub_cat_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));

                // The selection, list hiding and product loading only happen when the adapter was
                // built with a ShowProductsActivity context; otherwise a click only stores the id
                // and recolours the row.
                if(context instanceof ShowProductsActivity){
                    ShowProductsActivity.recycler_all_products.setVisibility(View.GONE);
                    // Set before notifyDataSetChanged so that, during the rebind, the earlier
                    // selected row goes back to red and this row turns green.
                    selectedPosition=position;
                    notifyDataSetChanged();
                    ((ShowProductsActivity) context).ShowProduct(dataAdapterOBJ.getChild_cat_id());
                }
            }
        });

        // Shows or hides the activity's static child-category container according to the list
        // size, on every bind.
        if(childCatPogos.size()==0){
            ShowProductsActivity.ll_child_cat.setVisibility(View.GONE);
        }
        else {
            ShowProductsActivity.ll_child_cat.setVisibility(View.VISIBLE);
        }

        // The style is reapplied on every bind, so a reused holder never keeps the colours of
        // another row.
        if (selectedPosition == position) {
            Viewholder.ll_main.setBackground(context.getResources().getDrawable(R.drawable.green_bordershape));
            Viewholder.txt_sub_cat_name.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        } else {
            Viewholder.ll_main.setBackground(context.getResources().getDrawable(R.drawable.red_bordershape));
            Viewholder.txt_sub_cat_name.setTextColor(context.getResources().getColor(R.color.black));
        }


    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public int getItemCount(){
        return childCatPogos.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_sub_cat_name;
        public LinearLayout ll_main;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_sub_cat_name = itemView.findViewById(R.id.txt_sub_cat_name);
            ll_main= itemView.findViewById(R.id.ll_main);
        }
    }
}
