/*
 * Lets the user pick one of three payment rows and continue to the matching next step. onCreate
 * loads the user, address and delivery values from the shared preferences and fires a view_cart
 * request whose only effect is to fill st_grand_total. Tapping a row highlights it, whitens the
 * other two and stores a code "1", "2" or "3" in st_payment_type. btn_continue branches on that
 * code: "1" calls send_otp, which leads to EnterOrderOtpActivity; "2" opens checksum; "3" opens
 * PayMentGateWay with the address details and grand total. With no row tapped the code stays empty
 * and btn_continue does nothing.
 */
package com.zalvenex;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;

import org.json.JSONObject;

public class PaymentActivity extends AppCompatActivity {

    ImageView iv_back;
    LinearLayout ll_paytm, ll_payu, ll_cod;
    /**
     * Empty until a row is tapped; only "1", "2" and "3" are ever assigned.
     */
    String st_payment_type = "";
    Button btn_continue;
    String st_count = "";
    String st_user_id = "";
    String st_address_id = "";
    /**
     * Filled asynchronously by the view_cart response; stays empty if that request fails or has
     * not yet returned.
     */
    String st_grand_total = "";
    String st_address_name = "";
    String st_address_email = "";
    String st_address_number = "";
    /**
     * Delivdate and Delivtime are read once in onCreate and written back unchanged before leaving
     * for either the checksum or the PayMentGateWay screen.
     */
    String Delivdate = "";
    String Delivtime ="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);



        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        st_address_id = AppsContants.sharedpreferences.getString("address_id", "");
        st_address_name = AppsContants.sharedpreferences.getString("address_name", "");
        st_address_email = AppsContants.sharedpreferences.getString("address_email", "");
        st_address_number = AppsContants.sharedpreferences.getString("address_number", "");
        Delivdate = AppsContants.sharedpreferences.getString("Delivdate", "");
        Delivtime = AppsContants.sharedpreferences.getString("Delivtime", "");


        Log.e("jcdcd",st_user_id);
        Log.e("hkjghgfg",st_address_id);
        Log.e("hkjghgfg",st_address_name);
        Log.e("hkjghgfg",st_address_email);
        Log.e("hkjghgfg",st_address_number);


        // Runs in the background while the screen is built. onResponse copies only grand_total,
        // and optString turns a missing key into an empty string rather than an exception. onError
        // only logs, which leaves st_grand_total empty.
        AndroidNetworking.post(API.BASEURL + API.view_cart)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("uniq_id", AppsContants.sharedpreferences.getString("UniqRandomNumber", ""))
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        st_grand_total = response.optString("grand_total");
                    }
                    @Override
                    public void onError(ANError error) {
                        Log.e("sadcvbnughj", String.valueOf(error));
                    }
                });



        getSupportActionBar().hide();


        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PaymentActivity.this.finish();
            }
        });

        // This listener refers to ll_paytm and ll_payu, which are assigned further down. That
        // works because a click can only be handled after onCreate has returned and all three
        // fields are set.
        ll_cod = findViewById(R.id.ll_cod);
        ll_cod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The chosen row turns yellow and the other two white, so after any tap exactly
                // one row looks selected.
                ll_cod.setBackgroundColor(getResources().getColor(R.color.yellow));
                ll_paytm.setBackgroundColor(getResources().getColor(R.color.white));
                ll_payu.setBackgroundColor(getResources().getColor(R.color.white));
                st_payment_type = "1";


            }
        });


        ll_paytm = findViewById(R.id.ll_paytm);
        ll_paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ll_paytm.setBackgroundColor(getResources().getColor(R.color.yellow));
                ll_cod.setBackgroundColor(getResources().getColor(R.color.white));
                ll_payu.setBackgroundColor(getResources().getColor(R.color.white));

                st_payment_type = "2";

            }
        });


        ll_payu = findViewById(R.id.ll_payu);
        ll_payu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                ll_payu.setBackgroundColor(getResources().getColor(R.color.yellow));
                ll_cod.setBackgroundColor(getResources().getColor(R.color.white));
                ll_paytm.setBackgroundColor(getResources().getColor(R.color.white));



                st_payment_type = "3";



            }
        });


        btn_continue = findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("uhuuhj",st_payment_type);

                if (st_payment_type.equals("1")) {

                    st_count = AppsContants.sharedpreferences.getString("AddToCartTotal", "");
                    st_count.equals(" ");



                    // Code "1" takes the OTP route with the address id read in onCreate.
                    send_otp(st_address_id);
                    Log.e("dtyusfgau",st_address_id);

                } else if (st_payment_type.equals("2")) {



                    // commit writes synchronously, so both values are saved before the next
                    // activity starts.
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("Delivdate", Delivdate);
                    editor.putString("Delivtime",Delivtime);
                    editor.commit();

                    startActivity(new Intent(PaymentActivity.this, com.zalvenex.checksum.class));



                }

                // This is a separate if, not an else-if. Because st_payment_type holds a single
                // value, at most one of the three branches runs.
                if (st_payment_type.equals("3")) {

                    // no amount for PayU until view_cart has answered with the grand total
                    if (st_grand_total.equals("")) {
                        Toast.makeText(PaymentActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("Delivdate", Delivdate);
                    editor.putString("Delivtime",Delivtime);
                    editor.commit();



                    // Passes name, phone, email and amount as extras under these key names. The
                    // amount is the view_cart string as received, so "250.00" is sent as "250.00".
                    Intent intent = new Intent(getApplicationContext(), com.zalvenex.Others.PayMentGateWay.class);
                    intent.putExtra("FIRST_NAME", st_address_name);
                    intent.putExtra("PHONE_NUMBER", st_address_number);
                    intent.putExtra("EMAIL_ADDRESS", st_address_email);
                    intent.putExtra("RECHARGE_AMT", st_grand_total);
                    startActivity(intent);



                }

            }
        });


    }


    /**
     * Posts user_id and the given address id to send_address_otp while a ProgressDialog is shown.
     * Only the exact result text "OTP Sent Successfully" counts as success; then the returned
     * address_id overwrites the stored "address_id" and EnterOrderOtpActivity starts. Any other
     * result text is shown in a toast. A response lacking "result", or a successful one lacking
     * "address_id", ends in the catch, which only logs.
     */
    public void send_otp(String AddressId) {



        Log.e("kjcbkjxn",st_user_id);
        Log.e("kjcbkjxn",AddressId);
        final ProgressDialog  progressDialog = new ProgressDialog(PaymentActivity.this);
        progressDialog.setMessage("please wait..");
        progressDialog.setProgress(0);
        progressDialog.show();
        AndroidNetworking.post(API.BASEURL + API.send_address_otp)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("address_id", AddressId)
                .setTag("text")
                .setPriority(Priority.HIGH)

                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("hhhhh", response.optString("result"));
                        // Dismissed before parsing, so the dialog closes whatever the result text
                        // says.
                        progressDialog.dismiss();

                        try {

                            String Result = response.getString("result");

                            if (Result.equals("OTP Sent Successfully")) {

                                String address_id = response.getString("address_id");


                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                editor.putString("address_id", address_id);
                                editor.commit();
                                startActivity(new Intent(PaymentActivity.this, EnterOrderOtpActivity.class));

                            } else {
                                Toast.makeText(PaymentActivity.this, "" + response.getString("result"), Toast.LENGTH_SHORT).show();


                            }

                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());

                            progressDialog.dismiss();


                        }


                    }
                    // On a network or server failure the dialog is closed and a generic toast is
                    // shown instead of the result text.
                    @Override
                    public void onError(ANError error) {
                        Log.e("sadcvbnughj", String.valueOf(error));
                        progressDialog.dismiss();
                        Toast.makeText(PaymentActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
