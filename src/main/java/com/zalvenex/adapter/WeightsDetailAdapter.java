/*
 * Shows weight options as rows with a radio button and price text, using the same four
 * discount/offer cases as WeightsAdapter. A "Weight: " label is set only for a non-empty weight.
 * Selection lives in selectedposition, which starts at -1 so row 0 is checked by default. Tapping
 * the row or its radio button saves position and id to shared preferences, sets selectedposition
 * and rebinds every row. On each bind of the checked row, when the context is a
 * ProductDetailedActtivity, the row's id goes to showNotifyDataPosition, so the activity hears
 * about both the default and each new choice.
 */
package com.zalvenex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.WeightsPogo;
import com.zalvenex.ProductDetailedActtivity;
import com.zalvenex.R;

import java.util.ArrayList;

public class WeightsDetailAdapter  extends RecyclerView.Adapter<WeightsDetailAdapter.ViewHolder> {
    private ArrayList<WeightsPogo> weightsPogos;
    Context context;
    IWeightproduct weightproduct;
    String SelectProductPosi = "";
    String SelectProductPosiId = "";
    /**
     * -1 until the first tap, then the position of the last tapped row; read in onBindViewHolder
     * to decide which radio button is checked.
     */
    int selectedposition = -1;
    int cutomPos = 0;

    public WeightsDetailAdapter(ArrayList<WeightsPogo> weightsPogos1, Context context1) {
        this.weightsPogos = weightsPogos1;
        this.context = context1;
    }

    public void SetonClickItem(IWeightproduct weightproduct) {
        this.weightproduct = weightproduct;
    }

    public WeightsDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weight_detail_list, parent, false);
        WeightsDetailAdapter.ViewHolder viewHolder = new WeightsDetailAdapter.ViewHolder(view);
        // Reassigns the shared static preferences field, as WeightsAdapter does.
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        SelectProductPosi = AppsContants.sharedpreferences.getString("SelectProductPosi", "");
        SelectProductPosiId = AppsContants.sharedpreferences.getString("SelectProductPosiId", "");
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        final WeightsPogo dataAdapterOBJ = weightsPogos.get(position);

        // Empty discount: status "0" shows struck MRP and the offer price, other statuses show MRP
        // only. Non-empty discount: status "1" strikes MRP and discount and shows the offer, other
        // statuses strike MRP and show the discount.
        if (dataAdapterOBJ.getDiscountprice().equals("")) {
            if (dataAdapterOBJ.getOfferstatus().equals("0")) {
                holder.txtmrp1.setVisibility(View.VISIBLE);
                holder.txtoffer1.setVisibility(View.VISIBLE);
                holder.txtdis1.setVisibility(View.GONE);
                holder.txtmrp1.setText("MRP-:" + "₹ " + dataAdapterOBJ.getMrp());
                holder.txtmrp1.setPaintFlags(holder.txtmrp1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtoffer1.setText("Offer price-: " + dataAdapterOBJ.getOfferprice());
                // An empty weight leaves the label text as inflated from the layout.
                if (!dataAdapterOBJ.getWeight().equals("")) {
                    holder.txtweight1.setText("Weight: "+dataAdapterOBJ.getWeight());
                }

            } else {
                holder.txtmrp1.setVisibility(View.VISIBLE);
                holder.txtoffer1.setVisibility(View.GONE);
                holder.txtdis1.setVisibility(View.GONE);
                holder.txtmrp1.setText("MRP-:" + "₹ " + dataAdapterOBJ.getMrp());
                if (!dataAdapterOBJ.getWeight().equals("")) {
                    holder.txtweight1.setText("Weight: "+dataAdapterOBJ.getWeight());
                }
            }
        } else {
            if (dataAdapterOBJ.getOfferstatus().equals("1")) {
                holder.txtmrp1.setVisibility(View.VISIBLE);
                holder.txtoffer1.setVisibility(View.VISIBLE);
                holder.txtdis1.setVisibility(View.VISIBLE);
                if (!dataAdapterOBJ.getWeight().equals("")) {
                    holder.txtweight1.setText("Weight: "+dataAdapterOBJ.getWeight());
                }
                holder.txtmrp1.setText("MRP-:" + "₹ " + dataAdapterOBJ.getMrp());
                holder.txtmrp1.setPaintFlags(holder.txtmrp1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtdis1.setText("Discount price-: " + "₹ " + dataAdapterOBJ.getDiscountprice());
                holder.txtdis1.setPaintFlags(holder.txtdis1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtoffer1.setText("Offer price-: " + dataAdapterOBJ.getOfferprice());

            } else {
                holder.txtmrp1.setVisibility(View.VISIBLE);
                holder.txtoffer1.setVisibility(View.GONE);
                holder.txtdis1.setVisibility(View.VISIBLE);
                holder.txtmrp1.setText("MRP-:" + "₹ " + dataAdapterOBJ.getMrp());
                holder.txtmrp1.setPaintFlags(holder.txtmrp1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtdis1.setText("Discount price-: " + "₹ " + dataAdapterOBJ.getDiscountprice());
                if (!dataAdapterOBJ.getWeight().equals("")) {
                    holder.txtweight1.setText("Weight: "+dataAdapterOBJ.getWeight());
                }
            }
        }


        // Tapping the row and tapping the radio button run the same steps. notifyDataSetChanged
        // rebinds every row, so the previously checked row reaches the final else and is
        // unchecked.
        holder.ll1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("SelectProductPosi", ""+position);
                editor.putString("SelectProductPosiId", dataAdapterOBJ.getId());
                editor.commit();
                selectedposition=position;
                notifyDataSetChanged();

            }

        });

       holder.rd_select.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
               SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
               editor.putString("SelectProductPosi", ""+position);
               editor.putString("SelectProductPosiId", dataAdapterOBJ.getId());
               editor.commit();
               selectedposition=position;
               notifyDataSetChanged();
            }
       });
        // Example: at start selectedposition is -1, so row 0 is checked and its id is reported.
        // After tapping row 2, row 2 is checked and reported, and rows 0 and 1 fall to the else
        // and are unchecked.
        if (position == selectedposition) {
            holder.rd_select.setChecked(true);
            if (context instanceof ProductDetailedActtivity) {
                ((ProductDetailedActtivity) context).showNotifyDataPosition(dataAdapterOBJ.getId());
            }
        } else if (selectedposition == -1) { // This condition makes the first item selected at the beginning
            if (position == 0) {
                holder.rd_select.setChecked(true);
                if (context instanceof ProductDetailedActtivity) {
                    ((ProductDetailedActtivity) context).showNotifyDataPosition(dataAdapterOBJ.getId());
                }
            }
        } else {
            holder.rd_select.setChecked(false);
        }
    }

    public int getItemCount() {
        return this.weightsPogos.size();
    }

    /**
     * The position doubles as view type, so a holder is only reused for the row at the same
     * position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the weight_detail_list child views; ll1 is the clickable row and rd_select marks the
     * chosen option.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtweight1;
        public TextView txtmrp1;
        public TextView txtdis1;
        public TextView txtoffer1;
        RelativeLayout ll1;
        RadioButton rd_select;

        public ViewHolder(View itemView) {
            super(itemView);
            txtweight1 = itemView.findViewById(R.id.txtweight1);
            txtmrp1 = itemView.findViewById(R.id.txtmrp1);
            txtdis1 = itemView.findViewById(R.id.txtdis1);
            txtoffer1 = itemView.findViewById(R.id.txtoffer1);
            rd_select= itemView.findViewById(R.id.rd_select);
            ll1 = itemView.findViewById(R.id.ll1);

        }
    }


    /**
     * Listener type stored by SetonClickItem, taking only an option id.
     */
    public interface IWeightproduct {
        void getproductid(String id);
    }
}
