/*
 * Lists addresses as single-line rows in a picker and reports the chosen one to BuyDetailActivity.
 * The saved choice is kept in shared preferences under AddressId. Binding highlights the row whose
 * id matches it and sends that row to BuyDetailActivity.SelectAddress. Tapping a row saves its id
 * and position, dismisses BuyDetailActivity.dialog_newadd and sends the selection.
 */
package com.zalvenex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvenex.BuyDetailActivity;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.NewAddressPogo;
import com.zalvenex.R;

import java.util.ArrayList;
import java.util.List;

public class NewAddressAdapter extends RecyclerView.Adapter<NewAddressAdapter.ViewHolder> {
    Context context;
    List<NewAddressPogo> newAddressPogos;
    /**
     * Copy of the saved AddressId, refreshed when a holder is created and not on every bind.
     */
    String strAddPosition = "";
    int cutomPos = 0;

    public NewAddressAdapter(ArrayList<NewAddressPogo> newAddressPogos, Context context) {
        this.newAddressPogos = newAddressPogos;
        this.context = context;
    }

    @Override
    public NewAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.new_address_list, viewGroup, false);
        NewAddressAdapter.ViewHolder viewHolder = new NewAddressAdapter.ViewHolder(itemLayoutView);
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        // getItemViewType gives each position its own type, so a holder, and with it this read, is
        // made the first time each position is shown.
        strAddPosition = AppsContants.sharedpreferences.getString("AddressId", "");
        return viewHolder;
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_adress;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txt_adress = itemLayoutView.findViewById(R.id.txt_adress);
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int i) {
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);

        final NewAddressPogo dataAdapterOBJ = newAddressPogos.get(i);
        // Joins three fields with bare commas, e.g. "House 4,Colony,Near park".
        viewHolder.txt_adress.setText(dataAdapterOBJ.getAddress() + "," + dataAdapterOBJ.getColony() + "," + dataAdapterOBJ.getLandmark());

        Log.e("dfgdfdfhhrgirherw", "khali h kya" + strAddPosition);
        Log.e("asdcascasdc", dataAdapterOBJ.getAddress());
        Log.e("asdcascasdc", dataAdapterOBJ.getColony());
        Log.e("asdcascasdc", dataAdapterOBJ.getLandmark());

        // An empty value means nothing has been saved yet, so no row is highlighted or reported.
        if (!strAddPosition.equals("")) {
            Log.e("asdcascasdc", "Else" + strAddPosition);
            if (strAddPosition.equals(dataAdapterOBJ.getAddress_id())) {
                viewHolder.txt_adress.setTextColor(context.getResources().getColor(R.color.colorPrimary));
                String st_text = viewHolder.txt_adress.getText().toString().trim();
                // SelectAddress is called only when the adapter runs inside BuyDetailActivity. In
                // any other Context, only the highlight is applied.
                if(context instanceof BuyDetailActivity){
                    ((BuyDetailActivity) context).SelectAddress(dataAdapterOBJ.getAddress_id(), st_text);
                }
            }
        }

        viewHolder.txt_adress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                // Stores the position as text, so position 2 is saved as "2".
                editor.putString("SelectedAddressPosition", i + "");
                editor.putString("AddressId", dataAdapterOBJ.getAddress_id());
                editor.commit();

                Log.e("gjkhdfjk", dataAdapterOBJ.getAddress_id());
                // Static dialog on BuyDetailActivity. It must exist before any row is tapped,
                // because dismiss is called without a check.
                BuyDetailActivity.dialog_newadd.dismiss();
                // Reads back the text shown, trimmed, so the caller receives the same string the
                // user saw.
                String st_text = viewHolder.txt_adress.getText().toString().trim();
                if(context instanceof BuyDetailActivity){
                    ((BuyDetailActivity) context).SelectAddress(dataAdapterOBJ.getAddress_id(), st_text);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return newAddressPogos.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // A view type per position means rows are only recycled for the position they were made
        // for.
        return i;
    }
}
