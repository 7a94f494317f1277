/*
 * Collects a new shipping address and posts it to the server. onCreate reads the user id and a
 * stored "ManualCity" from the shared preferences, clears two product-selection keys and shows the
 * stored city or a hint. The continue button copies the trimmed view text into the fields, checks
 * them in a fixed order and then calls add_address, which is declared inside that listener. On a
 * "Successful" result it opens MyAddressActivity with a slide animation; tapping the city row
 * stores "2" under "CityPageStatus" and hands over to CityActivity.
 */
package com.zalvenex;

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

public class ShippingActivity extends AppCompatActivity {
    ImageView iv_back;
    /**
     * ManualCity is the stored value used only for the initial display; st_city is read from the
     * city view at each tap, so it reflects whatever that view holds then.
     */
    String st_pincode = "",st_building = "",st_state = "",st_city = "",ManualCity = "",st_landmark = "",st_name = "",st_mobile = "",st_user_id ="",st_email ="",St_colony = "";
    EditText  edt_pincode,edt_buliding,edt_landmark,edt_mobile,edt_name,edt_email,edt_colony,edt_city,edt_state;
    TextView txt_city,txt_state,new_city;
    ArrayList<String> contactlist;
    RelativeLayout rl_city;
    Spinner sp_town;
    Button btn_continue;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping);
        // The preferences handle is a static field on AppsContants and is reassigned so the reads
        // below use this app's private store.
        AppsContants. sharedpreferences =getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id=AppsContants.sharedpreferences.getString("Userid","");
        ManualCity=AppsContants.sharedpreferences.getString("ManualCity","");
        getSupportActionBar().hide();
        iv_back=findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        edt_pincode=findViewById(R.id.edt_pincode);
        edt_buliding=findViewById(R.id.edt_buliding);
        AppsContants. sharedpreferences =getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        // Blanks both product selection keys each time the screen is created; commit writes them
        // synchronously.
        SharedPreferences.Editor editor=AppsContants.sharedpreferences.edit();
        editor.putString("SelectProductPosi","");
        editor.putString("SelectProductPosiId","");
        editor.commit();
        edt_colony=findViewById(R.id.edt_colony);
        txt_city=findViewById(R.id.txt_city);
        txt_state=findViewById(R.id.txt_state);
        edt_landmark=findViewById(R.id.edt_landmark);
        edt_name=findViewById(R.id.edt_name);
        edt_mobile=findViewById(R.id.edt_mobile);
        edt_email=findViewById(R.id.edt_email);
        btn_continue=findViewById(R.id.btn_continue);
        rl_city=findViewById(R.id.rl_city);
        rl_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Records "2" under "CityPageStatus" before starting CityActivity; this activity
                // finishes, so returning here runs onCreate again and rereads "ManualCity".
                AppsContants. sharedpreferences =getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=AppsContants.sharedpreferences.edit();
                editor.putString("CityPageStatus","2");
                editor.commit();
                startActivity(new Intent(ShippingActivity.this, CityActivity.class));
                finish();
            }
        });
        new_city=findViewById(R.id.new_city);
        // With no stored city only a hint is set, leaving the view's text empty, so the city check
        // on continue fails with "Please enter city".
        if(!ManualCity.equals("")){
            new_city.setText(ManualCity);
        }else{
            new_city.setHint("Select city");
        }

        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                st_pincode=edt_pincode.getText().toString().trim();
                st_building=edt_buliding.getText().toString().trim();
                st_name=edt_name.getText().toString().trim();
                st_state=txt_state.getText().toString().trim();
                st_city=new_city.getText().toString().trim();
                st_landmark=edt_landmark.getText().toString().trim();
                St_colony=edt_colony.getText().toString().trim();
                st_mobile=edt_mobile.getText().toString().trim();
                st_email=edt_email.getText().toString().trim();
                // The email is checked first: empty or malformed input sets an inline error and
                // stops there. Otherwise name, pincode, address, city, state and mobile are
                // checked in order and the first empty one shows a toast; landmark and colony may
                // be empty. Example: a valid email with a blank state shows "Please enter state"
                // and sends nothing.
                if (st_email.isEmpty() || !Patterns.EMAIL_ADDRESS.matcher(st_email).matches()) {
                    edt_email.setError("enter a valid email address");
                } else {
                    if (st_name.equals("")){
                        Toast.makeText(ShippingActivity.this, "Please enter name", Toast.LENGTH_SHORT).show();
                    }else if (st_pincode.equals("")){
                        Toast.makeText(ShippingActivity.this, "Please enter pincode", Toast.LENGTH_SHORT).show();
                    }else if (st_building.equals("")){
                        Toast.makeText(ShippingActivity.this, "Please enter address", Toast.LENGTH_SHORT).show();
                    }else if (st_city.equals("")){
                        Toast.makeText(ShippingActivity.this, "Please enter city", Toast.LENGTH_SHORT).show();
                    }else if (st_state.equals("")){
                        Toast.makeText(ShippingActivity.this, "Please enter state", Toast.LENGTH_SHORT).show();
                    }else if (st_mobile.equals("")){
                        Toast.makeText(ShippingActivity.this, "Please enter number", Toast.LENGTH_SHORT).show();
                    }else if (st_email.equals("")){
                        Toast.makeText(ShippingActivity.this, "Please enter email", Toast.LENGTH_SHORT).show();
                    }else {
                        add_address();
                    }
                }

            }
            // Declared on the anonymous click listener, so it is reachable only from inside that
            // listener; it reads the activity fields the tap has just filled.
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
                        .addBodyParameter("colony", St_colony)
                        .setTag("text")
                        .setPriority(Priority.HIGH)
                        .build().getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only the exact result "Successful" counts; a response without a
                            // "result" key does nothing.
                            if (response.has("result")) {
                                if (response.getString("result").equals("Successful")) {
                                    // This screen is not finished on success, so it stays on the
                                    // back stack behind MyAddressActivity;
                                    // overridePendingTransition applies the slide animation to
                                    // this launch.
                                    startActivity(new Intent(ShippingActivity.this, MyAddressActivity.class));
                                    overridePendingTransition(R.anim.left_to_right, R.anim.right_to_left);
                                } else {
                                    Toast.makeText(ShippingActivity.this, ""+response.getString("result"), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            // A JSON read failure is only logged, with no message to the user.
                            Log.e("sadcvbnughj", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        // On a network or server error the form keeps its contents so continue can
                        // be tapped again.
                        Toast.makeText(ShippingActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });


            }


        });
    }

}
