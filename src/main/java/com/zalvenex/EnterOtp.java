/*
 * Runs the one-time-code step of sign-up. It loads registration details from shared preferences,
 * runs a countdown the user can drag, and sends the entered code with those details to the sign-up
 * endpoint. startTimer replaces the single CountDownTimer on each call. Each tick moves the seek
 * bar and the timer text, and when the countdown ends the resend button appears. Resend posts the
 * same details to the resend endpoint, writes the echoed values back under the same preference
 * keys and opens a fresh instance of this screen. An SMS listener can fill the code field
 * directly, and a successful sign-up saves the returned id, email and mobile before moving to the
 * navigation screen.
 */
package com.zalvenex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.ReadOTP.SmsListener;
import com.zalvenex.ReadOTP.SmsReceiver;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class EnterOtp extends Activity {
    Button btnSignUp, btnResend;
    EditText edt_one, edt_two, edt_three, edt_four;
    String st_user_id = "", StrOpt = "", StUserEmail = "", StUserNumber = "";
    /**
     * Registration details read from the preference keys USERNUMBER, FULLNAME, USEREMAIL and
     * USERPASSWORD, or empty strings when a key is absent. They are what SignUp and checkResend
     * send.
     */
    String USERNUMBER = "", USERNAME = "", USEREMAIL = "", USERPASSWORD = "";
    EditText edt_otp;
    CountDownTimer countDownTimer;
    /**
     * Countdown length in whole seconds. It starts at 60 and is also the seek bar's maximum. Only
     * a drag by the user changes it, so a restart after a drag uses the dragged value.
     */
    private int seconds = 60;
    SeekBar seekbar;
    TextView txt_timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_otp);
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, EnterOtp.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        StUserEmail = AppsContants.sharedpreferences.getString("UserEmail", "");
        StUserNumber = AppsContants.sharedpreferences.getString("Mobile", "");
        USERNUMBER = AppsContants.sharedpreferences.getString("USERNUMBER", "");
        USERNAME = AppsContants.sharedpreferences.getString("FULLNAME", "");
        USEREMAIL = AppsContants.sharedpreferences.getString("USEREMAIL", "");
        USERPASSWORD = AppsContants.sharedpreferences.getString("USERPASSWORD", "");
        Log.e("puyhxgcuyh", USERNUMBER);
        Log.e("puyhxgcuyh", USERNAME);
        Log.e("puyhxgcuyh", USEREMAIL);

        btnSignUp = findViewById(R.id.btnSignUp);
        edt_one = findViewById(R.id.edt_one);
        edt_two = findViewById(R.id.edt_two);
        edt_three = findViewById(R.id.edt_three);
        edt_four = findViewById(R.id.edt_four);
        btnResend = findViewById(R.id.btnResend);
        edt_otp = findViewById(R.id.edt_otp);
        seekbar = findViewById(R.id.seekbar);
        txt_timer = findViewById(R.id.txt_timer);
        // Max and progress are both 60, so the bar starts full and empties as the timer ticks
        // down.
        seekbar.setMax(seconds);
        seekbar.setProgress(seconds);
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Timer ticks call setProgress too, but they arrive with fromUser false, so only a
                // drag updates seconds. For example, dragging to 20 sets seconds to 20.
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
                // Releasing the thumb restarts the countdown from the dragged position: 20 gives
                // startTimer(20000). Dragging to 0 gives a zero-length timer that finishes almost
                // at once and shows the resend button.
                startTimer(seconds * 1000);
                Log.e("pocjudic", "StartTimer");
            }
        });
        // The first countdown runs for 60 × 1000 = 60000 ms.
        startTimer(seconds * 1000);
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are read again on every click, so details saved by a resend are sent
                // rather than the ones loaded in onCreate.
                USERNUMBER = AppsContants.sharedpreferences.getString("USERNUMBER", "");
                USERNAME = AppsContants.sharedpreferences.getString("FULLNAME", "");
                USEREMAIL = AppsContants.sharedpreferences.getString("USEREMAIL", "");
                USERPASSWORD = AppsContants.sharedpreferences.getString("USERPASSWORD", "");
                StrOpt = edt_otp.getText().toString().trim();
                // Only an entry that is empty after trimming is rejected here. Anything else, of
                // any length, goes to the server, which decides whether the code is right.
                if (StrOpt.equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(EnterOtp.this, R.style.AlertDialog);
                    builder.setMessage("Invalid Otp,Please Enter Valid Otp")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();

                    // Sets the same "Verify" label that the timer's onFinish sets.
                    btnSignUp.setText("Verify");


                } else {
                    // Argument order matches SignUp(mobile, full_name, email, password, otp).
                    SignUp(USERNUMBER, USERNAME, USEREMAIL, USERPASSWORD, StrOpt);
                }

            }
        });


        btnResend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Argument order matches checkResend(mobile, email, fullname, password).
                checkResend(USERNUMBER, USEREMAIL, USERNAME, USERPASSWORD);
            }
        });

        // Fill in the OTP read from an incoming SMS
        SmsReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                // The text passed by SmsReceiver goes into the field as it is. The seek bar and
                // timer text are hidden, but the countdown is not cancelled, so its onFinish still
                // runs and shows the resend button.
                edt_otp.setText(messageText);
                seekbar.setVisibility(View.GONE);
                txt_timer.setVisibility(View.GONE);


            }

        });


    }

    /**
     * Any running timer is cancelled first, so only one countdown updates the seek bar and text at
     * a time. Without this, an old timer and a new one would both write to the same views. Ticks
     * come every 500 ms so the shown second keeps up with the remaining time.
     */
    private void startTimer(long millisInFuture) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            Log.e("pocjudic", "Cancle");

        }
        Log.e("pocjudic", "count");
        countDownTimer = new CountDownTimer(millisInFuture, 500) {
            public void onTick(long millisUntilFinished) {
                Log.e("pocjudic", "ontick");
                // Whole seconds left, rounded down: 45300 ms gives 45. The cast applies before the
                // division, which works while the millisecond value fits in an int.
                int progress = (int) millisUntilFinished / 1000;
                seekbar.setProgress(progress);
                // Shows whole minutes, then the seconds left after removing those minutes. For
                // example, 60000 ms shows "01:00" and 45300 ms shows "00:45".
                txt_timer.setText(String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished), TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));

            }

            public void onFinish() {
                Log.e("pocjudic", "Finish");
                // The resend button is made visible here, when the countdown completes.
                btnResend.setVisibility(View.VISIBLE);
                btnSignUp.setText("Verify");

            }
        };
        countDownTimer.start();
    }

    public void check_otp() {
        Log.e("kjcbkjxn", st_user_id);
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("please wait..");
        dialog.setProgress(0);
        dialog.show();
        AndroidNetworking.post(API.BASEURL + API.check_otp)
                .addBodyParameter("user_id", st_user_id)
                .addBodyParameter("otp", StrOpt)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("hhhhh", response.toString());
                        dialog.dismiss();
                        try {
                            String result = response.getString("result");

                            if (result.equals("Otp matched")) {
                                Intent intent = new Intent(EnterOtp.this, LoginActivity.class);
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(EnterOtp.this, "" + response.getString("result"), Toast.LENGTH_SHORT).show();

                            }
                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                            dialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("sadcvbnughj", String.valueOf(error));
                        if (dialog.isShowing()) dialog.dismiss();
                        Toast.makeText(EnterOtp.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Posts the registration details to the resend endpoint. No progress dialog is shown, and this
     * screen stays open while the request runs.
     */
    public void checkResend(String mobile, String email, String fullname, String password) {
        Log.e("kjcbkjxn", mobile);
        Log.e("kjcbkjxn", email);
        Log.e("kjcbkjxn", fullname);
        AndroidNetworking.post(API.BASEURL + API.resend_otp)
                .addBodyParameter("mobile", mobile)
                .addBodyParameter("password", password)
                .addBodyParameter("full_name", fullname)
                .addBodyParameter("email", email)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String result = response.getString("result");
                            // Success is an exact match on this message text. Any other result
                            // text is shown in a dialog with a single OK button.
                            if (result.equals("OTP Sent Successfully to your mobile")) {

                                // The server sends the details back, and they overwrite the keys
                                // read in onCreate and by the sign-up click. A missing key throws
                                // before commit, so nothing is saved and the error is only logged.
                                String password = response.getString("password");
                                String email = response.getString("email");
                                String full_name = response.getString("full_name");
                                String mobile = response.getString("mobile");
                                AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, EnterOtp.MODE_PRIVATE);
                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                editor.putString("USERNUMBER", mobile);
                                editor.putString("USEREMAIL", email);
                                editor.putString("FULLNAME", full_name);
                                editor.putString("USERPASSWORD", password);
                                editor.commit();
                                // A new EnterOtp starts while this one is not finished. Its
                                // onCreate reads the just-saved details and starts a fresh
                                // 60-second countdown.
                                Intent intent = new Intent(EnterOtp.this, EnterOtp.class);
                                startActivity(intent);


                            } else {
                                final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(EnterOtp.this, R.style.AlertDialog);
                                builder.setMessage(response.getString("result"))
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });
                                android.app.AlertDialog alert = builder.create();
                                alert.show();


                            }
                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("sadcvbnughj", String.valueOf(error));
                        Toast.makeText(EnterOtp.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * Sends the details and the code in one request, and the only success case is the result
     * "successfully". The progress dialog is dismissed on every response and error path.
     */
    public void SignUp(String mobile, String full_name, String email, String password, String strOpt) {

        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("please wait..");
        dialog.setProgress(0);
        dialog.show();
        AndroidNetworking.post(API.BASEURL + "signup")
                .addBodyParameter("email", email)
                .addBodyParameter("password", password)
                .addBodyParameter("mobile", mobile)
                .addBodyParameter("first_name", full_name)
                .addBodyParameter("otp", strOpt)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("myresponse", "jjj" + response);
                        dialog.dismiss();
                        try {
                            String result = response.getString("result");
                            // On success the server's id, email and mobile are saved. The mobile
                            // is stored under both Mobile and UserNumber. Userid is the key
                            // FinalOrderCartActivity checks at checkout to decide whether to send
                            // the user to login.
                            if (result.equals("successfully")) {
                                String id = response.getString("id");
                                String email = response.getString("email");
                                String mobile = response.getString("mobile");
                                AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, EnterOtp.MODE_PRIVATE);
                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                editor.putString("Userid", id);
                                editor.putString("UserEmail", email);
                                editor.putString("Mobile", mobile);
                                editor.putString("UserNumber", mobile);
                                editor.commit();
                                // finish only marks this activity to close after the callback
                                // returns, so the startActivity call that follows still runs.
                                EnterOtp.this.finish();

                                Intent intent = new Intent(EnterOtp.this, NavigationActivity.class);
                                startActivity(intent);
                            } else {

                                final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(EnterOtp.this, R.style.AlertDialog);
                                // Any result other than "successfully" is shown to the user word
                                // for word, and they stay on this screen to try again.
                                builder.setMessage(response.getString("result"))
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });
                                android.app.AlertDialog alert = builder.create();
                                alert.show();


                            }
                        } catch (Exception e) {
                            // Reached when a response has no result, id, email or mobile key. The
                            // dialog was already dismissed at the top of onResponse, and
                            // dismissing it again here has no visible effect.
                            Log.e("ggggjjjjj", String.valueOf(e));
                            dialog.dismiss();
                            Toast.makeText(EnterOtp.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("fhfhfhfhhfhhf", String.valueOf(error));
                        dialog.dismiss();
                        Toast.makeText(EnterOtp.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }

}
