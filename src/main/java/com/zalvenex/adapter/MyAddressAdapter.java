/*
 * Shows a list of saved delivery addresses, lets the user pick one, delete one, or open the edit
 * screen. The chosen address is stored in the shared preferences held in the static field of
 * AppsContants, and each row's border colour is worked out by comparing its address id with the
 * stored "address_id". A tap on a row writes that id, then a full refresh rebinds every row so
 * only the matching one turns green. Deletion asks for confirmation, posts the id to the server,
 * and on success removes the item from the list and clears the stored selection if it was the
 * deleted one.
 */
package com.zalvenex.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.zalvenex.MyAddressActivity;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.MyAddressPogo;
import com.zalvenex.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.ViewHolder>
{
    /**
     * Holds the list passed to the constructor by reference, so removals in delete_address change
     * the caller's list too.
     */
    List<MyAddressPogo> myAddressPogos;
    Context context;
    /**
     * Starts at -1 before any row has been tapped; row colours are decided from the stored address
     * id, not from this value.
     */
    public int  selectedPosition = -1;
    public MyAddressAdapter(ArrayList<MyAddressPogo> myAddressPogos, Context context){
        super();
        this.myAddressPogos = myAddressPogos;
        this.context = context;
    }

    @Override
    public MyAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder Viewholder, final int position)
    {
        // Reassigns the static preferences field on every bind; delete_address reads the same
        // field later, so it depends on at least one bind having run first.
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        final MyAddressPogo dataAdapterOBJ =  myAddressPogos.get(position);

        Viewholder.txt_email.setText(dataAdapterOBJ.getEmail());
        Viewholder.txt_name.setText(dataAdapterOBJ.getName());
        Viewholder.txt_number.setText(dataAdapterOBJ.getNumber());
        Viewholder.txt_ward_no.setText(dataAdapterOBJ.getAddress());

        Viewholder.txt_colony.setText(dataAdapterOBJ.getColony());
        Viewholder.txt_landmark.setText(dataAdapterOBJ.getLandmark());
        // Joins city and pincode with a dash, so city "X" and pincode "123" show as "X-123".
        Viewholder.txt_city.setText(dataAdapterOBJ.getCity() + "-" + dataAdapterOBJ.getPincode());
        // The state label shows this fixed text for every address, whatever the item holds.
        Viewholder.txt_state.setText("Bihar");


        // Selecting a row saves its id, name, email and number under fixed keys that other screens
        // can read back from the same preferences.
        Viewholder.ll_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("address_id", dataAdapterOBJ.getAddress_id());
                editor.putString("address_name",dataAdapterOBJ.getName());
                editor.putString("address_email",dataAdapterOBJ.getEmail());
                editor.putString("address_number",dataAdapterOBJ.getNumber());


                // commit writes synchronously, so the rebind triggered below already sees the new
                // address_id when it picks border colours.
                editor.commit();


                Log.e("hghjghjgh",""+selectedPosition);
                Log.e("hghjghjgh",""+position);



                for(int i=0;i<=MyAddressActivity.myAddressPogos.size();i++){
                 Viewholder.ll_address.setBackground(context.getResources().getDrawable(R.drawable.green_bordershape));
                }
                selectedPosition = position;

                // Rebinds every row, so the previously selected row goes red and the tapped one
                // goes green through the id check at the end of onBindViewHolder.
                notifyDataSetChanged();

            }
        });
        // Delete is two-step: nothing is sent until the user presses Yes in the confirmation
        // dialog; No just closes it.
        Viewholder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                AlertDialog alertDialog = new AlertDialog.Builder(context)
                        // Set Icon
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        // Set Title
                        .setTitle("Delete")
                        // Set Message
                        .setMessage("Are you sure you want to delete address?")
                        // Set Positive Button
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which)
                            {
                               // Passes the adapter's own list; the position is forwarded but
                               // removal is done by matching the id.
                               delete_address(dataAdapterOBJ.getAddress_id(),myAddressPogos,position);

                            }
                        })
                        // Set Negative Button
                        .setNegativeButton("No", null).show();

            }
        });

        Viewholder.imgEdit
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v)
                    {
                        // Opens the edit screen without extras, so no address data is handed to it
                        // from here.
                        context.startActivity(new Intent(context, MyOwnMultipleAddress.class));
                    }
                });

        // Picks the border for every bind: green when this row's id equals the stored id, red
        // otherwise; with nothing stored the lookup returns "" as its default.
        if (dataAdapterOBJ.getAddress_id().equals(AppsContants.sharedpreferences.getString("address_id", ""))) {
            Viewholder.ll_address.setBackground(context.getResources().getDrawable(R.drawable.green_bordershape));
        }else{
            Viewholder.ll_address.setBackground(context.getResources().getDrawable(R.drawable.red_bordershape));
        }


    }

    @Override
    public int getItemCount()
    {
        return myAddressPogos.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so RecyclerView never reuses a
        // holder built for one position at another.
        return position;
    }
    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift for every row after a removed one.
        return position;
    }
    /**
     * Looks up each child view once when the row is inflated so binding only sets text, listeners
     * and backgrounds.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name;
        public TextView txt_number;
        public TextView txt_address;
        public TextView txt_email;
        public LinearLayout ll_address;
        public ImageView iv_delete,imgEdit;
        public TextView txt_ward_no;
        public TextView txt_colony;
        public TextView txt_landmark;
        public TextView txt_city;
        public TextView txt_state;

        public ViewHolder(View v) {
            super(v);
            this.txt_name = v.findViewById(R.id.txt_name);
            this.txt_number = v.findViewById(R.id.txt_number);
            this.txt_address = v.findViewById(R.id.txt_address);
            this.txt_email = v.findViewById(R.id.txt_email);
            this.ll_address = v.findViewById(R.id.ll_address);
            this.iv_delete = v.findViewById(R.id.iv_delete);
            this.imgEdit = v.findViewById(R.id.imgEdit);
            this.txt_ward_no = v.findViewById(R.id.txt_ward_no);
            this.txt_colony = v.findViewById(R.id.txt_colony);
            this.txt_landmark = v.findViewById(R.id.txt_landmark);
            this.txt_city = v.findViewById(R.id.txt_city);
            this.txt_state = v.findViewById(R.id.txt_state);

        }
    }

    /**
     * Sends the delete request asynchronously; list and preference changes happen only in the
     * callback after the server replies.
     */
    public void delete_address(String address_id, final List<MyAddressPogo> myAddressPogos, final int position)
    {

        AndroidNetworking.post(API.BASEURL + API.delt_addrs)
                .addBodyParameter("address_id", address_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {
                            // Counts as success only when the message equals this exact text; any
                            // other message is shown to the user unchanged and the list is left as
                            // it was.
                            if (response.getString("message").equals("Address Removed")) {
                                // Removes only the first item whose id matches and stops, so a
                                // duplicate id would leave its other copies in place.
                                for (int i = 0; i < myAddressPogos.size(); i++) {
                                    if (myAddressPogos.get(i).getAddress_id().equals(address_id)) {
                                        myAddressPogos.remove(i);
                                        break;
                                    }
                                }
                                // If the deleted address was the selected one, all four stored
                                // fields are blanked so no screen keeps using a removed address.
                                if (address_id.equals(AppsContants.sharedpreferences.getString("address_id", ""))) {
                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                    editor.putString("address_id", "");
                                    editor.putString("address_name", "");
                                    editor.putString("address_email", "");
                                    editor.putString("address_number", "");
                                    editor.commit();
                                }
                                // Refresh follows the removal so row count and colours reflect the
                                // shortened list.
                                notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                            }


                        } catch (Exception e) {
                            // Reached if the response lacks a "message" string, for example, since
                            // getString throws a JSONException; the user just sees a generic retry
                            // message.
                            Log.e("sadcvbnughj", String.valueOf(e));
                            Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network or HTTP failures leave the list and stored selection unchanged
                        // and only show the generic message.
                        Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
