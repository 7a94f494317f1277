/*
 * Confirms an order with a one-time code and then places it. onCreate reads the user id, address
 * id and delivery date and time from the shared AppsContants.sharedpreferences and starts a
 * countdown that drives a seek bar and an mm:ss label; when the countdown ends, the resend button
 * is shown. Verify posts the typed code through check_otp, and only the exact reply "OTP matched"
 * leads on to place_order, which posts the order, rewrites the order keys in preferences and opens
 * ThankyouActivity. Resend calls send_otp, which on success saves the returned address id and
 * restarts this activity, so onCreate reads that id again.
 */
package com.zalvenex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.zalvenex.Fragment.HomeFragment;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.ReadOTP.SmsListener;
import com.zalvenex.ReadOTP.SmsReceiver;

import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class EnterOrderOtpActivity extends AppCompatActivity {

    Button btnContinue,btnResend;
    EditText edt_otp;
    EditText edt_one, edt_two, edt_three, edt_four;
    /**
     * StrOpt holds the trimmed code taken from edt_otp on each verify tap, and check_otp sends it.
     * Delivdate and Delivtime are read once in onCreate and go unchanged into the place_order
     * request.
     */
    String st_user_id = "", StrOpt = "", Delivdate = "", Delivtime = "";

    /**
     * st_payment_type is never assigned here and is only logged, since place_order sends a fixed
     * pay_type. The cart fields are filled from preferences at the start of place_order.
     */
    String st_address_id = "", st_add_to_cart_id = "", st_add_to_detail_cart_id = "", st_payment_type = "",
            st_count = "";
    SeekBar seekbar;
    CountDownTimer countDownTimer;
    /**
     * The countdown length in seconds and also the seek bar maximum. A drag on the seek bar
     * overwrites it, so a later restart uses the dragged value.
     */
    private int seconds = 60;
    TextView txt_timer;
    Button btnverify;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_order_otp);


        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);

        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        // A missing key gives the empty-string default, so an empty user or address id is sent on
        // to the server without any local check.
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        st_address_id = AppsContants.sharedpreferences.getString("address_id", "");

        Delivdate = AppsContants.sharedpreferences.getString("Delivdate", "");
        Delivtime = AppsContants.sharedpreferences.getString("Delivtime", "");

        Log.e("gkchbv", st_address_id);
        Log.e("gkchbv", st_user_id);

        getSupportActionBar().hide();

        edt_otp = findViewById(R.id.edt_otp);
        btnverify = findViewById(R.id.btnverify);
        edt_one = findViewById(R.id.edt_one);
        edt_two = findViewById(R.id.edt_two);
        edt_three = findViewById(R.id.edt_three);
        edt_four = findViewById(R.id.edt_four);

        btnResend = findViewById(R.id.btnResend);

        seekbar = findViewById(R.id.seekbar);
        txt_timer = findViewById(R.id.txt_timer);

        // The maximum and the starting progress are both 60, so the bar starts full and each tick
        // lowers it toward zero as time runs out.
        seekbar.setMax(seconds);
        seekbar.setProgress(seconds);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Only drags by the user change seconds. The progress updates made by onTick
                // arrive with fromUser false and leave it alone.
                if (fromUser) {
                    seconds = progress;
                    Log.e("pocjudic", "SeekUser");
                }
                Log.e("pocjudic", "Seekprogress");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                Log.e("pocjudic", "ONstart");


            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Letting go of the bar restarts the countdown from the dragged position. For
                // example, a drag to 20 gives startTimer(20000), a 20-second countdown.
                startTimer(seconds * 1000);
                Log.e("pocjudic", "StartTimer");

            }
        });
        // With seconds still at 60, the first countdown runs 60000 ms.
        startTimer(seconds * 1000);

        btnverify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StrOpt = edt_otp.getText().toString().trim();

                // the entered code goes to the server (check_otp), which places the order when it matches
                if (!StrOpt.equals("")){

                    ConnectivityManager conMgr = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = conMgr.getActiveNetworkInfo();
                    // getActiveNetworkInfo returns null when no network is active, so both the
                    // null case and the not-connected case show the alert, and no request is sent.
                    if (info == null || !info.isConnected()){
                        new AlertDialog.Builder(EnterOrderOtpActivity.this)
                                .setTitle("Connectivity")
                                .setMessage("There is no internet connection")
                                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialoginterface, int i) {
                                        dialoginterface.cancel();
                                    }
                                }).show();
                    }else {

                        // check_otp reads StrOpt and st_user_id from the fields instead of taking
                        // arguments, so those must be set before this call.
                        check_otp();

                    }

                }else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(EnterOrderOtpActivity.this);
                    builder.setMessage("Invalid Otp,Please Enter Valid Otp").setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(final DialogInterface dialog, final int id) {
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();

                }

            }
        });

        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Preferences are read again here instead of reusing the fields, so the ids sent
                // are the values stored at the moment of the tap.
                AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
                st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
                st_address_id = AppsContants.sharedpreferences.getString("address_id", "");
                send_otp(st_user_id, st_address_id);

            }
        });

        // The listener puts the received text into edt_otp exactly as it arrives and hides the
        // timer views. The countdown itself keeps running, so onFinish still reveals the resend
        // button later.
        SmsReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                edt_otp.setText(messageText);

                seekbar.setVisibility(View.GONE);
                txt_timer.setVisibility(View.GONE);

            }
        });



    }

    /**
     * Cancels any running countdown before it creates the next one, so a restart from the seek bar
     * never leaves two timers updating the same views.
     */
    private void startTimer(long timeleft) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            Log.e("pocjudic", "Cancle");
        }
        Log.e("pocjudic", "count");
        // Ticks every 500 ms, so the displayed second is refreshed about twice per second.
        countDownTimer = new CountDownTimer(timeleft, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.e("pocjudic", "ontick");
                // Integer division cuts off the fraction. For example, 45500 ms left gives a
                // progress of 45.
                int progress = (int) millisUntilFinished / 1000;
                seekbar.setProgress(progress);
                // Minutes are computed first, and the seconds shown are total seconds minus whole
                // minutes in seconds. For 45500 ms this is 0 minutes and 45 − 0 = 45, shown as
                // "00:45"; for 60000 ms it is 1 and 60 − 60 = 0, shown as "01:00".
                txt_timer.setText(String.format("%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            @Override
            public void onFinish() {
                Log.e("pocjudic", "Finish");

                // The resend button is made visible only when a countdown runs to its end. A
                // countdown cancelled by a restart does not reach this.
                btnResend.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Posts user_id, the entered otp and address_id. The progress dialog is dismissed on every
     * path: success, mismatch, parse failure and network error.
     */
    public void check_otp() {
        Log.e("kjcbkjxn", st_user_id);

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("please wait..");
        dialog.setProgress(0);
        dialog.show();


        AndroidNetworking.post(API.BASEURL + API.check_address_otp)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("otp", StrOpt)
                .addBodyParameter("address_id", st_address_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("hhhhh", response.toString());
                        dialog.dismiss();
                        try {

                            // The result must equal "OTP matched" exactly, letter case included.
                            // Any other text, such as an error message from the server, is shown
                            // as a toast, and no order is placed.
                            if (response.getString("result").equals("OTP matched")) {

                                place_order();

                            } else {

                                Toast.makeText(EnterOrderOtpActivity.this, "" + response.getString("result"), Toast.LENGTH_SHORT).show();

                            }

                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("sadcvbnughj", String.valueOf(error));
                        dialog.dismiss();
                        Toast.makeText(EnterOrderOtpActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * The parameters shadow the fields of the same names, so the values read in the resend click
     * handler are the ones posted.
     */
    public void send_otp(String st_user_id, String st_address_id) {
        Log.e("kjcbkjxn", st_user_id);
        Log.e("kjcbkjxn", st_address_id);

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("please wait..");
        dialog.setProgress(0);
        dialog.show();


        AndroidNetworking.post(API.BASEURL + API.send_address_otp)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("address_id", st_address_id)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // optString is used for logging so that a missing key does not throw
                        // before the dialog is dismissed. The getString call in the check below
                        // can still throw.
                        Log.e("hhhhh", response.optString("result"));
                        dialog.dismiss();


                        try {

                            if (response.getString("result").equals("OTP Sent Successfully")) {

                                // The server may return a different address id than the one sent.
                                // It is stored under the same "address_id" key that onCreate
                                // reads.
                                String Addressid = response.getString("address_id");


                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                editor.putString("address_id", Addressid);
                                editor.commit();

                                // A fresh instance of this same activity is started and this one
                                // finished. The new instance rereads preferences and starts a new
                                // 60-second countdown, with the seek bar and timer label reset.
                                Intent i = new Intent(EnterOrderOtpActivity.this,EnterOrderOtpActivity.class);
                                startActivity(i);
                                finish();

                            } else {

                                AlertDialog.Builder builder = new AlertDialog.Builder(EnterOrderOtpActivity.this,R.style.AlertDialog);
                                builder.setMessage(response.getString("result")).setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(final DialogInterface dialog, final int id) {
                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();

                            }

                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("sadcvbnughj", String.valueOf(error));
                        dialog.dismiss();
                        Toast.makeText(EnterOrderOtpActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Runs only after the code has matched. Posts the order with the user, address and delivery
     * slot and a fixed pay_type of "1", then reads a JSON array reply.
     */
    public void place_order() {


        Log.e("hkjghgfg", st_user_id);
        Log.e("hkjghgfg", st_payment_type);
        Log.e("hkjghgfg", st_address_id);

        // These cart values are read from preferences just before the request. Of them, only
        // st_count is used again, in the empty branch check below; none are posted.
        st_add_to_cart_id = AppsContants.sharedpreferences.getString("add_to_Product_id", "");
        st_add_to_detail_cart_id = AppsContants.sharedpreferences.getString("add_to_Product_detail_id", "");
        st_count = AppsContants.sharedpreferences.getString("AddToCartTotal", "");


        Log.e("jghjdghkjhgkjhbcv", st_count);
        Log.e("jghjdghkjhgkjhbcv", Delivdate);
        Log.e("jghjdghkjhgkjhbcv", Delivtime);

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("please wait..");
        dialog.setProgress(0);
        dialog.show();

        AndroidNetworking.post(API.BASEURL + API.place_order)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("pay_type", "1")
                .addBodyParameter("address_id", st_address_id)
                .addBodyParameter("delivery_date", Delivdate)
                .addBodyParameter("delivery_time", Delivtime)
                .setTag("Categories")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {

                        Log.e("jyfuytr75y6re65r7", response.toString());
                        try {

                            // Every element of the array is handled in turn. With more than one
                            // element, each could start ThankyouActivity or show its own alert.
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);

                                // Only the exact text "order placed" counts as success. The
                                // grand_total, order_id and status keys must then be present, or
                                // getString throws into the catch below.
                                if (jsonObject.getString("result").equals("order placed")) {

                                    String   OrderTotal, st_orderid, statsu;

                                    OrderTotal = jsonObject.getString("grand_total");
                                    st_orderid = jsonObject.getString("order_id");
                                    statsu= jsonObject.getString("status");



                                    if (st_count.equals("")) {

                                    } else {
                                    }

                                    // Saves the order number, total and status for later screens,
                                    // and clears AddToCartTotal, UniqRandomNumber,
                                    // SelectedAddressPosition and AddressId by storing empty
                                    // strings.
                                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();

                                    editor.putString("order_no", st_orderid);
                                    editor.putString("order_total", OrderTotal);
                                    editor.putString("AddToCartTotal", "");
                                    editor.putString("CountOrderSTatus", statsu);
                                    editor.putString("UniqRandomNumber", "");
                                    editor.putString("SelectedAddressPosition", "");
                                    editor.putString("AddressId", "");

                                    editor.commit();

                                    // Uses a static view held by HomeFragment, so that fragment's
                                    // view must already exist when this runs.
                                    HomeFragment.txt_cart_count.setVisibility(View.GONE);

                                    dialog.dismiss();
                                    // finish closes this screen so that back navigation from the
                                    // thank-you screen does not return to code entry.
                                    Intent intent = new Intent(EnterOrderOtpActivity.this, ThankyouActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {

                                    // For a reply other than "order placed", the same result text
                                    // appears twice, first as a toast and then in an alert that
                                    // only an OK tap can close.
                                    dialog.dismiss();

                                    Toast.makeText(EnterOrderOtpActivity.this, "" + jsonObject.getString("result"), Toast.LENGTH_SHORT).show();



                                    AlertDialog.Builder builder = new AlertDialog.Builder(EnterOrderOtpActivity.this,R.style.AlertDialog);
                                    builder.setMessage(jsonObject.getString("result")).setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(final DialogInterface dialog, final int id) {


                                                }
                                            });

                                    AlertDialog alert = builder.create();
                                    alert.show();

                                }
                            }

                        } catch (Exception e) {

                            dialog.dismiss();
                            Log.e("palklala", e.getMessage());
                        }

                    }

                    @Override
                    public void onError(ANError error) {
                        // A network failure while placing the order only closes the dialog and
                        // logs. No toast is shown, unlike the other two requests.
                        dialog.dismiss();

                        Log.e("palklala", String.valueOf(error));

                    }
                });

    }


}
