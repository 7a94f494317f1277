/*
 * Screen that loads the saved addresses for the user id stored under "Userid" and shows them
 * through MyOwnAddressAdapter. onCreate reads the id, wires the back and add buttons, then calls
 * show_address. Each response is turned into a new list and a new adapter. The add button clears
 * UpdateStatus and opens Shipping2Activity, the same screen the adapter opens for editing after it
 * sets UpdateStatus to "1".
 */
package com.zalvenex.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.MyOwnAddressPogo;
import com.zalvenex.R;
import com.zalvenex.Shipping2Activity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOwnMultipleAddress extends AppCompatActivity {

    ImageView iv_back;
    LinearLayout ll_add_address;
    RecyclerView recycle_address;
    MyOwnAddressAdapter myOwnAddressAdapter;
    /**
     * Stays empty until onCreate reads Userid. If no id is stored, an empty string is what gets
     * posted.
     */
    String st_user_id = "";
    ArrayList<MyOwnAddressPogo> myOwnAddressPogos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_own_multiple_address);

        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");

        // Needs a theme with an action bar, since getSupportActionBar returns null otherwise and
        // this call would throw.
        getSupportActionBar().hide();
        //back button
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ll_add_address = findViewById(R.id.ll_add_address);
        ll_add_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                // Clears the flag that MyOwnAddressAdapter sets to "1" on its edit path, so this
                // launch is told apart from an edit. commit stores it before the activity starts.
                editor.putString("UpdateStatus", "");
                editor.commit();
                startActivity(new Intent(MyOwnMultipleAddress.this, Shipping2Activity.class));
            }
        });

        recycle_address = findViewById(R.id.recycle_address);
        // show_address is only called here, so the list is loaded once each time the activity is
        // created.
        show_address();
    }

    //this method calling for showing all address of that user
    public void show_address() {
        // Keeps the field non-null while the request is in flight. onResponse replaces it again
        // with the list it builds.
        myOwnAddressPogos = new ArrayList<>();
        AndroidNetworking.post(API.BASEURL + API.show_address)
                .addBodyParameter("user_id", st_user_id)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        Log.e("hkjhghg", response.toString());
                        myOwnAddressPogos = new ArrayList<>();
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // getString throws if any key is missing. That jumps to the catch
                                // and skips the adapter setup below, so one bad record leaves the
                                // whole list off screen.
                                String id = jsonObject.getString("id");
                                String name = jsonObject.getString("name");
                                String city = jsonObject.getString("city");
                                String state = jsonObject.getString("state");
                                String pincode = jsonObject.getString("pincode");
                                String landmark = jsonObject.getString("landmark");
                                String address = jsonObject.getString("address");
                                String email = jsonObject.getString("email");
                                String mobile = jsonObject.getString("mobile");
                                String colony = jsonObject.getString("colony");

                                // The fourth argument is a one-line summary: address "House 4",
                                // city "Town", state "State" and pincode "123456" give "House 4,
                                // Town, State, 123456". state is passed twice, in two argument
                                // slots.
                                MyOwnAddressPogo obj = new MyOwnAddressPogo(id, name, mobile, address + ", " + city + ", " + state + ", " + pincode, email, state,
                                        city, landmark, pincode, address, state, colony);
                                myOwnAddressPogos.add(obj);
                            }

                            // Creates a new adapter on each response and gives it this activity as
                            // its Context. The adapter uses that Context for its dialogs, toasts
                            // and activity starts.
                            myOwnAddressAdapter = new MyOwnAddressAdapter(myOwnAddressPogos, MyOwnMultipleAddress.this);
                            // Tells RecyclerView that changes to the items do not change its own
                            // size, so adapter updates need no relayout of the parent.
                            recycle_address.setHasFixedSize(true);
                            recycle_address.setLayoutManager(new LinearLayoutManager(MyOwnMultipleAddress.this));
                            recycle_address.setAdapter(myOwnAddressAdapter);
                        } catch (Exception e) {
                            Log.e("palklala", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // Failures are only logged, so the screen stays empty or keeps what it
                        // showed before.
                        Log.e("palklala", String.valueOf(anError));
                    }
                });
    }
}
