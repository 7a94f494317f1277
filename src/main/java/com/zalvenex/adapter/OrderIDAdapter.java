/*
 * Shows orders as rows, each with the order id on a button and the order date beside it. A click
 * on a row saves that order id under "order_id" in the shared preferences file, remembers the row
 * in selectedPosition, redraws the list so only that row keeps the light gray background, and then
 * starts ShowOrderActivity. The static sharedpreferences field is reassigned on every bind, so it
 * is set before any click handler reads it.
 */
package com.zalvenex.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvenex.Pogo.OrderIDPogo;
import com.zalvenex.R;
import com.zalvenex.ShowOrderActivity;

import java.util.ArrayList;
import java.util.List;

import static com.zalvenex.Others.AppsContants.MyPREFERENCES;
import static com.zalvenex.Others.AppsContants.sharedpreferences;

public class OrderIDAdapter extends RecyclerView.Adapter<OrderIDAdapter.ViewHolder> {

    List<OrderIDPogo> orderIDPogos;
    Context context;
    /**
     * Index of the last clicked row. The value -1 matches no position, so no row starts
     * highlighted.
     */
    public int selectedPosition = -1;

    public OrderIDAdapter(ArrayList<OrderIDPogo> orderIDArrayList, Context context) {
        this.orderIDPogos = orderIDArrayList;
        this.context = context;
    }


    @NonNull
    @Override
    public OrderIDAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.order_id_list, viewGroup, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OrderIDAdapter.ViewHolder Viewholder, final int position) {
        // Assigns the shared static preferences field that the click handler below uses, so it
        // must run before any click.
        sharedpreferences = context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

        final OrderIDPogo dataAdapterOBJ = orderIDPogos.get(position);


        Viewholder.btn_order_id.setText(dataAdapterOBJ.getOrder_id());
        Viewholder.txt_order_date.setText(dataAdapterOBJ.getOrder_date());

        Viewholder.ll_main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("order_id", dataAdapterOBJ.getOrder_id());
                // commit writes synchronously, so the id is stored before ShowOrderActivity starts
                // and reads it.
                editor.commit();
                Viewholder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorLightGray));

                selectedPosition = position;
                // Rebinding every row lets the check below repaint the previously selected row
                // white.
                notifyDataSetChanged();
                context.startActivity(new Intent(context, ShowOrderActivity.class));
            }
        });
        // A recycled view keeps its old background, so both branches set the color explicitly.
        if (selectedPosition == position) {
            Viewholder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.colorLightGray));

        } else {
            Viewholder.ll_main.setBackgroundColor(context.getResources().getColor(R.color.white));

        }
    }


    @Override
    public int getItemCount() {

        return orderIDPogos.size();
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
     * Looks up the three row views once per inflated layout and caches them for binding.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public Button btn_order_id;
        public TextView txt_order_date;
        public LinearLayout ll_main;


        public ViewHolder(View v) {
            super(v);

            txt_order_date = v.findViewById(R.id.order_date);
            btn_order_id = v.findViewById(R.id.btn_order_id);
            ll_main = v.findViewById(R.id.ll_main);
        }
    }
}
