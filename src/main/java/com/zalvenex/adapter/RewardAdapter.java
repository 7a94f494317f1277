/*
 * Binds reward entries to rows of the promocode_list layout. Each row's three text views get the
 * code, the purchase value and the discount of the RewardPogo at that position. Rows have no click
 * handling and the adapter writes no shared state. The constructor keeps the caller's list itself,
 * so later changes to that list appear after a notify call.
 */
package com.zalvenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvenex.Pogo.RewardPogo;
import com.zalvenex.R;

import java.util.ArrayList;
import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {

    List<RewardPogo> rewardPogos;
    Context context;


    public RewardAdapter(ArrayList<RewardPogo> rewardArrayList, Context context) {
        this.rewardPogos = rewardArrayList;
        this.context = context;
    }


    @NonNull
    @Override
    public RewardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.promocode_list, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RewardAdapter.ViewHolder Viewholder, final int position) {

        final RewardPogo dataAdapterOBJ = rewardPogos.get(position);

       // The getters' values go straight into setText as given, with no formatting.
       Viewholder.txt_code.setText(dataAdapterOBJ.getCode());
       Viewholder.txt_purchase.setText(dataAdapterOBJ.getPurchase());
       Viewholder.txt_discount.setText(dataAdapterOBJ.getDiscount());



    }


    @Override
    public int getItemCount() {

        return rewardPogos.size();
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
     * Caches the code, purchase and discount text views of one inflated row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_code, txt_purchase, txt_discount;


        public ViewHolder(View v) {
            super(v);

            txt_code = v.findViewById(R.id.txt_code);
            txt_purchase = v.findViewById(R.id.txt_purchase);
            txt_discount = v.findViewById(R.id.txt_discount);
        }
    }
}
