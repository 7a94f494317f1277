/*
 * Collects a delivery address from a form and posts it to the server's add-address endpoint.
 * onCreate reads the user id, the city chosen earlier and other saved values from the shared
 * preferences held in AppsContants. Tapping the city row hands control to CityActivity. The
 * continue button trims every field, checks the email and then the required fields in a fixed
 * order, and calls add_address only when all of them pass. A "Successful" reply shows a thank-you
 * dialog that leads on to BuyDetailActivity.
 */
package com.zalvenex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Each String field starts as "" so the emptiness checks and the body parameters never see null
 * before the form is read.
 */
public class AddressNew extends AppCompatActivity {
    Button btn_continue;
    ImageView iv_back;
    EditText edt_colony;
    String st_pincode = "";
    String st_building = "";
    String st_state = "";
    String st_city = "";
    String st_landmark = "";
    String st_name = "";
    String st_mobile = "";
    /**
     * Filled from the "Userid" preference and sent as user_id; if that preference is absent the
     * post carries "".
     */
    String st_user_id = "";
    String st_email = "";
    String st_colony = "";
    String strAddressId = "";
    String strUpdateStatus = "";
    EditText edt_pincode, edt_buliding, edt_landmark, edt_name, edt_mobile, edt_email, edt_city, edt_state;
    TextView txt_city, txt_state, distric;
    Spinner sp_town;
    ArrayList<String> contactlist;
    RelativeLayout rl_city;

    TextView new_city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.address_new);
        // Assigns the static preferences handle in AppsContants, which other screens also read,
        // before any getString call below uses it.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        strAddressId = AppsContants.sharedpreferences.getString("ManualAddId", "");
        strUpdateStatus = AppsContants.sharedpreferences.getString("UpdateStatus", "");
        // An empty value here means no city has been picked yet and decides between text and hint
        // on new_city further down.
        st_city = AppsContants.sharedpreferences.getString("ManualCity", "");
        getSupportActionBar().hide();

        iv_back = findViewById(R.id.iv_back);
        edt_colony = findViewById(R.id.edt_colony);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edt_pincode = findViewById(R.id.edt_pincode);
        edt_buliding = findViewById(R.id.edt_buliding);
        txt_city = findViewById(R.id.txt_city);
        txt_state = findViewById(R.id.txt_state);
        edt_landmark = findViewById(R.id.edt_landmark);
        edt_name = findViewById(R.id.edt_name);
        edt_mobile = findViewById(R.id.edt_mobile);
        edt_email = findViewById(R.id.edt_email);
        st_city = AppsContants.sharedpreferences.getString("ManualCity", "");
        rl_city = findViewById(R.id.rl_city);
        // The city row does not edit a field here; it switches to the city picker screen.
        rl_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                // commit() writes synchronously, so "CityPageStatus" is already stored as "4" when
                // CityActivity starts.
                editor.putString("CityPageStatus", "4");
                editor.commit();
                Intent intent = new Intent(AddressNew.this, CityActivity.class);
                startActivity(intent);
                // Finishing means any later visit to this form runs onCreate again, which rereads
                // "ManualCity"; text typed so far is not kept.
                finish();
            }
        });
        new_city = findViewById(R.id.new_city);

        // With "ManualCity" set to, for example, "Pune", the label shows "Pune"; with "" it stays
        // empty and shows the "Select city" hint, which later fails the city check.
        if (!st_city.equals("")) {
            new_city.setText(st_city);
        } else {
            new_city.setHint("Select city");
        }


        btn_continue = findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every value is re-read and trimmed on each tap, so input made only of spaces
                // counts as empty.
                st_pincode = edt_pincode.getText().toString().trim();
                st_building = edt_buliding.getText().toString().trim();
                st_name = edt_name.getText().toString().trim();
                // State comes from the txt_state label and city from the new_city label, not from
                // an edit box, so the user can only change the city through the picker.
                st_state = txt_state.getText().toString().trim();
                st_landmark = edt_landmark.getText().toString().trim();
                st_colony = edt_colony.getText().toString().trim();
                st_city = new_city.getText().toString().trim();
                st_mobile = edt_mobile.getText().toString().trim();
                st_email = edt_email.getText().toString().trim();
                // Email is checked first and marks the email box with an error instead of a toast;
                // none of the other checks run until it passes.
                if (st_email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(st_email).matches()) {
                    edt_email.setError("enter a valid email address");
                } else {
                    // Checks run in the order name, pincode, address, city, state, mobile, and
                    // only the first empty one is reported; for example an empty name and pincode
                    // show just "Please enter name". Landmark and colony are optional and may be
                    // sent as "".
                    if (st_name.equals(""))
                        Toast.makeText(AddressNew.this, "Please enter name", Toast.LENGTH_SHORT).show();
                    else if (st_pincode.equals(""))
                        Toast.makeText(AddressNew.this, "Please enter pincode", Toast.LENGTH_SHORT).show();
                    else if (st_building.equals(""))
                        Toast.makeText(AddressNew.this, "Please enter address", Toast.LENGTH_SHORT).show();
                    else if (st_city.equals(""))
                        Toast.makeText(AddressNew.this, "Please enter city", Toast.LENGTH_SHORT).show();
                    else if (st_state.equals(""))
                        Toast.makeText(AddressNew.this, "Please enter state", Toast.LENGTH_SHORT).show();
                    else if (st_mobile.equals(""))
                        Toast.makeText(AddressNew.this, "Please enter number", Toast.LENGTH_SHORT).show();
                    else {
                        // Reached only when the email matches the platform email pattern and all
                        // six required values are non-empty.
                        add_address();
                    }
                }


            }
        });


    }


    /**
     * Sends the field values captured by the last continue tap as form body parameters; the reply
     * arrives asynchronously through the listener below.
     */
    public void add_address() {

        AndroidNetworking.post(API.BASEURL + API.add_address)
                .addBodyParameter("city", st_city)
                .addBodyParameter("state", st_state)
                .addBodyParameter("pincode", st_pincode)
                .addBodyParameter("address", st_building)
                .addBodyParameter("landmark", st_landmark)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("mobile", st_mobile)
                .addBodyParameter("email", st_email)
                .addBodyParameter("name", st_name)
                .addBodyParameter("colony", st_colony)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A reply without a "result" key is ignored: no dialog, no toast.
                            if (response.has("result")) {
                                // Only the exact text "Successful" counts as success; any other
                                // value, even in a different case, goes to the toast branch.
                                if (response.getString("result").equals("Successful")) {
                                    final Dialog dialog_newadd = new Dialog(AddressNew.this);
                                    dialog_newadd.setContentView(R.layout.thankyou_dialog);
                                    // Touching outside does not close the dialog, so the user has
                                    // to press OK to leave.
                                    dialog_newadd.setCanceledOnTouchOutside(false);
                                    TextView txt_ok = dialog_newadd.findViewById(R.id.txt_ok);
                                    txt_ok.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Dismissing before finish() closes the dialog before
                                            // its window goes away with the activity.
                                            dialog_newadd.dismiss();
                                            finish();

                                            startActivity(new Intent(AddressNew.this, BuyDetailActivity.class));


                                        }
                                    });


                                    dialog_newadd.show();
                                } else {
                                    // Server's own result text is shown to the user as it arrives.
                                    Toast.makeText(AddressNew.this, "" + response.getString("result"), Toast.LENGTH_SHORT).show();
                                }

                            }


                        } catch (Exception error) {
                            // JSON parse failures are only logged; the user sees nothing.
                            Log.e("sadcvbnughj", error.getMessage());

                        }


                    }

                    @Override
                    public void onError(ANError anError) {
                        // Network or HTTP failures show a generic message; the form stays filled
                        // so the user can tap continue again.
                        Toast.makeText(AddressNew.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }


                });
    }
}
