/*
 * Shows a list of WeightsPogo weight options as rows with weight and price text. The row whose
 * selected id equals its own id is highlighted in yellow with white text. If no item has a
 * selected id other than "n", row 0 is highlighted instead. The highlighted row also writes its
 * product name into the txtproname view of ShowProductAdapter, NewShowProductAdapter or
 * SimilarProductAdapter, chosen by the static CountName, which callers set before binding. Tapping
 * a row saves its position and id to shared preferences, then passes the id and name to the
 * IWeightproduct listener given to SetonClickItem.
 */
package com.zalvenex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.WeightsPogo;
import com.zalvenex.R;

import java.util.ArrayList;
import java.util.List;

public class WeightsAdapter  extends RecyclerView.Adapter<WeightsAdapter.ViewHolder> {
    private ArrayList<WeightsPogo> weightsPogos;
    Context context;
    IWeightproduct weightproduct;
    IWeightproductName weightproductName;
    /**
     * Static, so it is shared by every instance; 1, 2 and 3 pick which adapter's txtproname gets
     * the highlighted product name, and any other value leaves all three untouched.
     */
    public static int CountName;

    /**
     * Reloaded from shared preferences in onCreateViewHolder; an absent key gives an empty string.
     */
    String SelectProductPosi = "";
    String SelectProductPosiId = "";
    int selectedposition = -1;

    public WeightsAdapter(ArrayList<WeightsPogo> weightsPogos1, Context context1) {
        this.weightsPogos = weightsPogos1;
        this.context = context1;
    }

    public void SetonClickItem(IWeightproduct weightproduct) {
        this.weightproduct = weightproduct;
    }

    public void SetonClickItemName(IWeightproductName weightproductName) {
        this.weightproductName = weightproductName;
    }


    public WeightsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.weight_list, parent, false);
        WeightsAdapter.ViewHolder viewHolder = new WeightsAdapter.ViewHolder(view);
        // Reassigns the static AppsContants.sharedpreferences, so any other code that reads that
        // field afterwards gets this preferences file.
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        SelectProductPosi = AppsContants.sharedpreferences.getString("SelectProductPosi", "");
        SelectProductPosiId = AppsContants.sharedpreferences.getString("SelectProductPosiId", "");
        return viewHolder;
    }

    @Override
    public void onBindViewHolder( final ViewHolder holder,  @SuppressLint("RecyclerView") final int position) {
        final WeightsPogo dataAdapterOBJ = weightsPogos.get(position);

        Log.e("fbxfbxfbfbsss", dataAdapterOBJ.getSelectedId());
        Log.e("fbxfbxfbfbsss", dataAdapterOBJ.getId());
        Log.e("fbxfbxfbfbsss", SelectProductPosi);

        Log.e("testing", dataAdapterOBJ.getSelectedId() );
        Log.e("testingkk", "" + isListMatch(weightsPogos));
        // True when some item in the list carries a real selection. In that case rows that don't
        // match stay plain; otherwise row 0 becomes the default highlight. Example: ids "5","6"
        // with selected ids both "n" highlights row 0; selected ids both "6" highlight only the
        // row with id "6".
        boolean isPresent = isListMatch(weightsPogos);
        if (dataAdapterOBJ.getSelectedId().equals(dataAdapterOBJ.getId())) {
            Log.e("xcCZCZC", dataAdapterOBJ.getSelectedId() + "selectedif");
            Log.e("xcCZCZC", dataAdapterOBJ.getId() + "Idsif");
            holder.ll1.setBackground(context.getResources().getDrawable(R.drawable.yellow_rounded));
            holder.txtmrp1.setTextColor(context.getResources().getColor(R.color.white));
            holder.txtdis1.setTextColor(context.getResources().getColor(R.color.white));
            holder.txtoffer1.setTextColor(context.getResources().getColor(R.color.white));
            holder.txtweight1.setTextColor(context.getResources().getColor(R.color.white));
            if (CountName == 1) {
                ShowProductAdapter.txtproname.setText(dataAdapterOBJ.getProductName());
            } else if (CountName == 2) {
                NewShowProductAdapter.txtproname.setText(dataAdapterOBJ.getProductName());
            } else if (CountName == 3) {
                SimilarProductAdapter.txtproname.setText(dataAdapterOBJ.getProductName());
            }

        }
         else {
            if (isPresent) {
                Log.e("sjcdskjsk", ""+isPresent);
            } else {
                Log.e("sjcdskjsk", ""+isPresent);
                if (position == 0) {
                    holder.ll1.setBackground(context.getResources().getDrawable(R.drawable.yellow_rounded));
                    holder.txtmrp1.setTextColor(context.getResources().getColor(R.color.white));
                    holder.txtdis1.setTextColor(context.getResources().getColor(R.color.white));
                    holder.txtoffer1.setTextColor(context.getResources().getColor(R.color.white));
                    holder.txtweight1.setTextColor(context.getResources().getColor(R.color.white));
                    if (CountName == 1) {
                        ShowProductAdapter.txtproname.setText(dataAdapterOBJ.getProductName());
                    } else if (CountName == 2) {
                        NewShowProductAdapter.txtproname.setText(dataAdapterOBJ.getProductName());
                    } else if (CountName == 3) {
                        SimilarProductAdapter.txtproname.setText(dataAdapterOBJ.getProductName());
                    }
                }
            }
        }

        // Four price layouts. An empty discount with offer status "0" shows MRP struck through
        // plus the offer price. An empty discount with any other status shows MRP alone. A
        // discount with status "1" strikes both MRP and discount and shows the offer price. A
        // discount with any other status strikes MRP and shows the discount.
        if (dataAdapterOBJ.getDiscountprice().equals("")) {
            if (dataAdapterOBJ.getOfferstatus().equals("0")) {
                holder.txtmrp1.setVisibility(View.VISIBLE);
                holder.txtoffer1.setVisibility(View.VISIBLE);
                holder.txtdis1.setVisibility(View.GONE);
                holder.txtmrp1.setText("MRP-:" + "₹ " + dataAdapterOBJ.getMrp());
                // OR-ing keeps the view's existing paint flags and only adds strike-through.
                holder.txtmrp1.setPaintFlags(holder.txtmrp1.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                holder.txtoffer1.setText("Offer price-: " + dataAdapterOBJ.getOfferprice());
                holder.txtweight1.setText(dataAdapterOBJ.getWeight());

            } else {
                holder.txtmrp1.setVisibility(View.VISIBLE);
                holder.txtoffer1.setVisibility(View.GONE);
                holder.txtdis1.setVisibility(View.GONE);
                holder.txtmrp1.setText("MRP-:" + "₹ " + dataAdapterOBJ.getMrp());
                holder.txtweight1.setText(dataAdapterOBJ.getWeight());
            }
        } else {
            if (dataAdapterOBJ.getOfferstatus().equals("1")) {
                holder.txtmrp1.setVisibility(View.VISIBLE);
                holder.txtoffer1.setVisibility(View.VISIBLE);
                holder.txtdis1.setVisibility(View.VISIBLE);
                holder.txtweight1.setText(dataAdapterOBJ.getWeight());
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
                holder.txtweight1.setText(dataAdapterOBJ.getWeight());
            }
        }


        // position and dataAdapterOBJ are captured at bind time. commit() writes synchronously, so
        // the listener can already read the new values when it is called.
        holder.ll1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("SelectProductPosi", ""+position);
                editor.putString("SelectProductPosiId", dataAdapterOBJ.getId());
                editor.commit();
                weightproduct.getproductid(dataAdapterOBJ.getId(), dataAdapterOBJ.getName());
            }

        });
    }
    /**
     * Returns true at the first item whose selected id is not "n"; an empty list returns false.
     */
    public boolean isListMatch(List<WeightsPogo> getRecord) {
        for (WeightsPogo weightsPogo : getRecord) {
            if (!weightsPogo.getSelectedId().equals("n")) {
                return true;
            }
        }
        return false;
    }

    public int getItemCount() {
        return this.weightsPogos.size();
    }

    /**
     * Using the position as view type gives each row its own holder pool, so a recycled holder is
     * only rebound at the same position.
     */
    public int getItemViewType(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Caches the weight_list child views once per holder; ll1 is the row container that takes the
     * highlight background and the click.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtweight1;
        public TextView txtmrp1;
        public TextView txtdis1;
        public TextView txtoffer1;
        LinearLayout ll1;

        public ViewHolder(View itemView) {
            super(itemView);
            txtweight1 = itemView.findViewById(R.id.txtweight1);
            txtmrp1 = itemView.findViewById(R.id.txtmrp1);
            txtdis1 = itemView.findViewById(R.id.txtdis1);
            txtoffer1 = itemView.findViewById(R.id.txtoffer1);
            ll1 = itemView.findViewById(R.id.ll1);
        }
    }


    /**
     * Receives the id and name of the tapped weight option.
     */
    public interface IWeightproduct {
        void getproductid(String id, String name);
    }
    /**
     * Listener type stored by SetonClickItemName, taking a product name.
     */
    public interface IWeightproductName {
        void getProName(String proname);
    }
}
