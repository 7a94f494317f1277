/*
 * Shows the saved delivery addresses in a RecyclerView, one card per MyOwnAddressPogo, each with a
 * delete icon and an edit icon. Delete asks for confirmation and posts the address id to the
 * server. On success it removes the matching entry from the same list the adapter shows, then
 * redraws. Edit copies the item's fields into shared preferences under Manual* keys, sets
 * UpdateStatus to "1" and starts Shipping2Activity. The Intent carries no extras, so preferences
 * are the only hand-off to that screen.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.MyOwnAddressPogo;
import com.zalvenex.R;
import com.zalvenex.Shipping2Activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MyOwnAddressAdapter extends RecyclerView.Adapter<MyOwnAddressAdapter.ViewHolder> {
    public int selectedPosition = -1;
    Context context;
    /**
     * Holds the caller's list by reference, not a copy, so removals made in delete_address also
     * change the list owned by MyOwnMultipleAddress.
     */
    List<MyOwnAddressPogo> myOwnAddressPogos;

    public MyOwnAddressAdapter(ArrayList<MyOwnAddressPogo> myOwnAddressPogos, Context context) {
        this.myOwnAddressPogos = myOwnAddressPogos;
        this.context = context;
    }

    @Override
    public MyOwnAddressAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself.
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_own_address_list, viewGroup, false);
        return new MyOwnAddressAdapter.ViewHolder(itemLayoutView);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_name, txt_colony, txt_number, txt_address, txt_email, txt_city, txt_state, txt_landmark, txt_ward_no;
        public ImageView iv_delete, imgUpdate;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            txt_name = itemLayoutView.findViewById(R.id.txt_name);
            txt_colony = itemLayoutView.findViewById(R.id.txt_colony);
            txt_number = itemLayoutView.findViewById(R.id.txt_number);
            iv_delete = itemLayoutView.findViewById(R.id.iv_delete);
            imgUpdate = itemLayoutView.findViewById(R.id.imgUpdate);
            txt_address = itemLayoutView.findViewById(R.id.txt_address);
            txt_email = itemLayoutView.findViewById(R.id.txt_email);
            txt_ward_no = itemLayoutView.findViewById(R.id.txt_ward_no);
            txt_landmark = itemLayoutView.findViewById(R.id.txt_landmark);
            txt_city = itemLayoutView.findViewById(R.id.txt_city);
            txt_state = itemLayoutView.findViewById(R.id.txt_state);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int i) {
        AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        final MyOwnAddressPogo dataAdapterOBJ = myOwnAddressPogos.get(i);

        viewHolder.txt_name.setText(dataAdapterOBJ.getName());
        viewHolder.txt_number.setText(dataAdapterOBJ.getNumber());
        viewHolder.txt_email.setText(dataAdapterOBJ.getEmail());
        viewHolder.txt_ward_no.setText(dataAdapterOBJ.getOnlyAddress());
        viewHolder.txt_colony.setText(dataAdapterOBJ.getColony());
        viewHolder.txt_landmark.setText(dataAdapterOBJ.getLandmark());
        // City and pincode share one line, so city "Town" with pincode "123456" shows as
        // "Town-123456".
        viewHolder.txt_city.setText(dataAdapterOBJ.getCity() + "-" + dataAdapterOBJ.getPincode());
        // The state line always shows this fixed text, whatever the item's own state field holds.
        viewHolder.txt_state.setText("Bihar");

        // Nothing is sent until the user confirms with "Yes"; "No" has a null listener and just
        // closes the dialog.
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //showing dialog for identifying and taking choice yes or no
                new AlertDialog.Builder(context).setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Delete")
                        .setMessage("Are you sure you want to delete address?")

                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                // Passes the adapter's own list, so a removal inside
                                // delete_address changes what this adapter displays.
                                delete_address(dataAdapterOBJ.getAddress_id(), myOwnAddressPogos, i);
                            }
                        }).setNegativeButton("No", null).show();
            }
        });

        //Code for update button
        viewHolder.imgUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Initialize shared preference
                AppsContants.sharedpreferences = context.getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                // The fields needed to prefill the edit form go into shared preferences, because
                // the Intent started below carries no data.
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                editor.putString("ManualAddId", dataAdapterOBJ.getAddress_id());
                editor.putString("ManualUserName", dataAdapterOBJ.getName());
                editor.putString("ManualCity", dataAdapterOBJ.getCity());
                editor.putString("ManualState", dataAdapterOBJ.getState());
                editor.putString("ManualPinCode", dataAdapterOBJ.getPincode());
                editor.putString("ManualLandmark", dataAdapterOBJ.getLandmark());
                editor.putString("ManualBuilding", dataAdapterOBJ.getOnlyAddress());
                editor.putString("ManualAdddress", dataAdapterOBJ.getCurrentState());
                editor.putString("ManualMobile", dataAdapterOBJ.getNumber());
                editor.putString("ManualEmail", dataAdapterOBJ.getEmail());
                editor.putString("ManualColony", dataAdapterOBJ.getColony());
                // "1" is what sets this path apart from the add button in MyOwnMultipleAddress,
                // which stores "" before starting the same activity.
                editor.putString("UpdateStatus", "1");
                // commit writes synchronously, so all values are stored before Shipping2Activity
                // is started on the next line.
                editor.commit();
                context.startActivity(new Intent(context, Shipping2Activity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return myOwnAddressPogos.size();
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position gets its own view type, so RecyclerView only reuses a holder for the same
        // position and never recycles a row across positions.
        return i;
    }

    //this method calling for deleting address
    public void delete_address(final String address_id, final List<MyOwnAddressPogo> myOwnAddressPogos, final int pos) {
        // The request runs asynchronously, and the list is changed only inside onResponse after
        // the server replies. The "text" tag and HIGH priority are passed to the networking
        // library.
        AndroidNetworking.post(API.BASEURL + API.delt_addrs)
                .addBodyParameter("address_id", address_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only this exact message counts as success. Any other message text is
                            // shown to the user as a toast, and the list is left untouched.
                            if (response.getString("message").equals("Address Removed")) {
                                // Searches by address id rather than using pos, so the right entry
                                // is removed even if the list order has changed. Only the first
                                // match is removed.
                                for (int i = 0; i < myOwnAddressPogos.size(); i++) {
                                    if (myOwnAddressPogos.get(i).getAddress_id().equals(address_id)) {
                                        myOwnAddressPogos.remove(i);
                                        break;
                                    }
                                }
                                // A full refresh rebinds every row, so each row's click handlers
                                // capture its new position after the removal.
                                notifyDataSetChanged();
                            } else {
                                Toast.makeText(context, "" + response.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            // Reached when the response has no "message" key. The list stays as it
                            // was.
                            Log.e("sadcvbnughj", String.valueOf(e));
                            Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onError(ANError anError) {
                        // Network or parsing failures only show a toast, and the list is not
                        // changed.
                        Toast.makeText(context, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
