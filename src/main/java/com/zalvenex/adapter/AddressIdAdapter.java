/*
 * Fills a RecyclerView with one row per AddressIdPojo from the list given to the constructor. Each
 * row's label is built only from its position, as "ADDRESS n".
 */
package com.zalvenex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.AddressIdPojo;
import com.zalvenex.R;

import java.util.ArrayList;
import java.util.List;

public class AddressIdAdapter extends RecyclerView.Adapter<AddressIdAdapter.ViewHolder> {

    List<AddressIdPojo> addressIdPojos;
    Context context;
    public AddressIdAdapter(ArrayList<AddressIdPojo> addressIdPojos, Context context){
        this.addressIdPojos=addressIdPojos;
        this.context=context;
    }

    @Override
    public AddressIdAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_id_list, parent, false);
        return new AddressIdAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AddressIdAdapter.ViewHolder Viewholder,int position){
        // Reassigns the shared static preferences handle on every bind; nothing in this method
        // reads it afterwards.
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);

        final AddressIdPojo dataAdapterOBJ =addressIdPojos.get(position);

        // Positions start at zero, so the first row reads "ADDRESS 1" and the third "ADDRESS 3".
        String s=String.valueOf(position+1);
        Viewholder.txt_address.setText("ADDRESS "+s);


    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each row its own type, so a holder is
        // reused only for the same position.
        return position;
    }

    @Override
    public int getItemCount(){
        return addressIdPojos.size();
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_address;

        public ViewHolder(View itemView) {
            super(itemView);

            txt_address = itemView.findViewById(R.id.txt_address);
        }
    }
}
