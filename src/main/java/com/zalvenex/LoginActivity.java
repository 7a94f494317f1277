/*
 * Runs the sign-in and sign-up screen. One toggle switches the same form between logging in with
 * mobile and password and requesting a signup OTP for name, email, mobile and password. Click
 * handlers copy the trimmed field texts into the st_ fields, and login() and send_otp() read those
 * fields instead of taking parameters, so each handler must fill them before calling. Both
 * requests post to API.BASEURL plus an action name and branch on the exact result string. Results
 * are passed to later screens through the shared preferences in AppsContants, which onCreate opens
 * before any handler can run.
 */
package com.zalvenex;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    EditText edt_name, edt_email, edt_mobile, edt_password;
    Button btn_login, btn_signup;
    TextView txt_forgot, txt_toggle;
    LinearLayout ll_signup;
    /**
     * Holds the current form values for login() and send_otp(). StUniqRandomNumber is the stored
     * guest id; it is read once in onCreate and stays empty when none has been saved.
     */
    String st_name = "", st_email = "", st_mobile = "", st_password = "", StUniqRandomNumber = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        getSupportActionBar().hide();
        // Assigns the app-wide preferences object before anything reads it, because the click
        // handlers and response callbacks below all write through it.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        StUniqRandomNumber = AppsContants.sharedpreferences.getString("UniqRandomNumber", "");

        edt_name = findViewById(R.id.edt_name);
        edt_email = findViewById(R.id.edt_email);
        edt_mobile = findViewById(R.id.edt_mobile);
        edt_password = findViewById(R.id.edt_password);
        btn_login = findViewById(R.id.btn_login);
        btn_signup = findViewById(R.id.btn_signup);
        txt_forgot = findViewById(R.id.txt_forgot);
        txt_toggle = findViewById(R.id.txt_toggle);
        ll_signup = findViewById(R.id.ll_signup);

        txt_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel's current visibility decides the new mode: if the signup fields are
                // hidden, this click switches to signup, otherwise back to login. Login mode shows
                // the login button and forgot link; signup mode shows the extra fields and the
                // signup button.
                boolean signup = ll_signup.getVisibility() != View.VISIBLE;
                ll_signup.setVisibility(signup ? View.VISIBLE : View.GONE);
                btn_signup.setVisibility(signup ? View.VISIBLE : View.GONE);
                btn_login.setVisibility(signup ? View.GONE : View.VISIBLE);
                txt_forgot.setVisibility(signup ? View.GONE : View.VISIBLE);
                txt_toggle.setText(signup ? "Already have an account? Login" : "New user? Sign up");
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                st_mobile = edt_mobile.getText().toString().trim();
                st_password = edt_password.getText().toString().trim();
                // Only mobile and password are checked here, because login() does not send name or
                // email, so they may be blank in login mode.
                if (st_mobile.equals("") || st_password.equals("")) {
                    Toast.makeText(LoginActivity.this, "Please enter mobile number and password", Toast.LENGTH_SHORT).show();
                } else {
                    login();
                }
            }
        });
        btn_signup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                st_name = edt_name.getText().toString().trim();
                st_email = edt_email.getText().toString().trim();
                st_mobile = edt_mobile.getText().toString().trim();
                st_password = edt_password.getText().toString().trim();
                // Signup needs all four fields non-blank after trimming, so a name made only of
                // spaces is refused.
                if (st_name.equals("") || st_email.equals("") || st_mobile.equals("") || st_password.equals("")) {
                    Toast.makeText(LoginActivity.this, "Please fill all the fields", Toast.LENGTH_SHORT).show();
                } else {
                    send_otp();
                }
            }
        });
        txt_forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                st_mobile = edt_mobile.getText().toString().trim();
                if (st_mobile.equals("")) {
                    Toast.makeText(LoginActivity.this, "Please enter mobile number", Toast.LENGTH_SHORT).show();
                } else {
                    // commit() writes synchronously, so ForgotNumber is stored before
                    // ChangePasswordActivity starts and can read it. The password field is not
                    // required on this path.
                    SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                    editor.putString("ForgotNumber", st_mobile);
                    editor.commit();
                    startActivity(new Intent(LoginActivity.this, ChangePasswordActivity.class));
                }
            }
        });
    }

    /**
     * Shows a server message in a modal dialog that only the OK button closes. The button's
     * handler is empty because pressing it dismisses the dialog by itself.
     */
    public void show_result(String result) {
        AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this, R.style.AlertDialog);
        builder.setMessage(result)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Sends the guest id as uniq_id alongside the credentials. The checkout test expects the
     * guest's cart to show up as the user's cart after this call succeeds.
     */
    public void login() {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("please wait..");
        dialog.show();
        AndroidNetworking.post(API.BASEURL + API.login)
                .addBodyParameter("mobile", st_mobile)
                .addBodyParameter("password", st_password)
                .addBodyParameter("uniq_id", StUniqRandomNumber)
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("myresponse", response.toString());
                        // The progress dialog is closed on success and on error, before any
                        // parsing, so a parse failure leaves no spinner behind.
                        dialog.dismiss();
                        try {
                            String result = response.getString("result");
                            // Success is the exact lowercase string successfully. Any other result
                            // text, such as Invalid Mobile Number Or Password, is shown as is in a
                            // dialog.
                            if (result.equals("successfully")) {
                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                editor.putString("Userid", response.getString("id"));
                                editor.putString("UserEmail", response.getString("email"));
                                editor.putString("Mobile", response.getString("mobile"));
                                // The same mobile is kept under both Mobile and UserNumber, so
                                // code reading either key sees the signed-in number.
                                editor.putString("UserNumber", response.getString("mobile"));
                                // A value of 1 marks a login started from checkout. It is reset to
                                // 0 in the same commit, so a later login goes home. The flag also
                                // picks the next screen: the order cart or the navigation screen.
                                boolean checkout = AppsContants.sharedpreferences.getString("LOGINSTATUSFORCHECKOUt", "").equals("1");
                                if (checkout) {
                                    editor.putString("LOGINSTATUSFORCHECKOUt", "0");
                                }
                                editor.commit();
                                startActivity(new Intent(LoginActivity.this, checkout ? FinalOrderCartActivity.class : NavigationActivity.class));
                                // finish() drops this screen from the back stack, so Back from the
                                // next screen does not return to the login form.
                                finish();
                            } else {
                                show_result(result);
                            }
                        } catch (Exception e) {
                            // If a success response lacks a key, control lands here after some
                            // editor puts but before commit, so none of them is saved and no
                            // screen starts.
                            Log.e("ggggjjjjj", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("fhfhfhfhhfhhf", String.valueOf(error));
                        dialog.dismiss();
                        Toast.makeText(LoginActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Unlike login(), shows no progress dialog and does not finish the screen, so the user can
     * return from EnterOtp to the filled form. The resend_otp action also sends the first OTP of a
     * signup.
     */
    public void send_otp() {
        AndroidNetworking.post(API.BASEURL + API.resend_otp)
                .addBodyParameter("mobile", st_mobile)
                .addBodyParameter("password", st_password)
                .addBodyParameter("full_name", st_name)
                .addBodyParameter("email", st_email)
                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String result = response.getString("result");
                            // The exact success sentence is required. Other results, such as
                            // Mobile Number Already Registered, go to show_result and no screen
                            // starts.
                            if (result.equals("OTP Sent Successfully to your mobile")) {
                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                // Stores the values the server echoes under upper-case keys.
                                // Preference keys are case-sensitive, so USERNUMBER is a separate
                                // entry from the UserNumber that login() writes.
                                editor.putString("USERNUMBER", response.getString("mobile"));
                                editor.putString("USEREMAIL", response.getString("email"));
                                editor.putString("FULLNAME", response.getString("full_name"));
                                editor.putString("USERPASSWORD", response.getString("password"));
                                editor.commit();
                                startActivity(new Intent(LoginActivity.this, EnterOtp.class));
                            } else {
                                show_result(result);
                            }
                        } catch (Exception e) {
                            Log.e("sadcvbnughj", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("sadcvbnughj", String.valueOf(error));
                        Toast.makeText(LoginActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
