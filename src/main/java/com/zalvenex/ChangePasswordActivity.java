/*
 * Sets a new password for the account tied to the mobile number stored as "ForgotNumber" and sends
 * the user back to login. The button handler checks that the new and confirm fields are filled and
 * equal, showing a blocking alert for the first problem found, then calls chng_password.
 * chng_password posts the password and mobile number and acts on the server's "result" text. A
 * checkbox switches both password fields between masked and plain text.
 */
package com.zalvenex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;

import org.json.JSONObject;

public class ChangePasswordActivity extends AppCompatActivity {
    EditText edt_chng, edt_oldpass, edt_confirm;
    Button btn_change;
    ImageView iv_back;
    /**
     * Each value starts as "" so the comparisons and the post work even when a preference is
     * missing.
     */
    String st_current = "", st_chnge = "", st_user_id = "", st_confrm = "", StUserNumber = "";

    /**
     * Governs only the new and confirm fields; the old-password box is not switched by it.
     */
    CheckBox checkHideShowPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password);
        // Sets the shared static preferences handle in AppsContants before the two reads below.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        // The mobile number stored under "ForgotNumber", not the user id, identifies the account
        // to the server.
        StUserNumber = AppsContants.sharedpreferences.getString("ForgotNumber", "");
        Log.e("fgyshdhsvbj", StUserNumber);
        getSupportActionBar().hide();
        btn_change = findViewById(R.id.btn_change);
        edt_chng = findViewById(R.id.edt_chng);
        edt_oldpass = findViewById(R.id.edt_oldpass);
        edt_confirm = findViewById(R.id.edt_confirm);
        iv_back = findViewById(R.id.iv_back);
        checkHideShowPass = findViewById(R.id.checkHideShowPass);


        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Inputs are trimmed, so a password made only of spaces counts as empty and leading or
        // trailing spaces are never sent.
        btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                st_chnge = edt_chng.getText().toString().trim();
                st_confrm = edt_confirm.getText().toString().trim();
                // Checks run in the order new empty, confirm empty, mismatch, and only the first
                // failure is shown; each alert has setCancelable(false) and closes only through
                // OK.
                if (st_chnge.equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                    builder.setMessage("Please enter New Password")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else if (st_confrm.equals("")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                    builder.setMessage("Please enter confirm password")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else if (!st_chnge.equals(st_confrm)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                    builder.setMessage("Please enter valid password")
                            .setCancelable(false)
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
                else {
                    // Reread at submit time rather than reusing the value from onCreate, so a
                    // number saved after the screen opened is still used.
                    StUserNumber = AppsContants.sharedpreferences.getString("ForgotNumber", "");
                    chng_password(StUserNumber);
                }
            }
        });
        // True shows plain text, false masks it again; both fields always change together.
        checkHideShowPass.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    edt_chng.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    edt_confirm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Changing the transformation method can move the cursor, so each field's
                    // selection is reset to its end; for a 6-character text that is
                    // setSelection(6, 6).
                    int txtPassLength = edt_chng.getText().length();
                    int txtConfirmPassLength = edt_confirm.getText().length();
                    edt_chng.setSelection(txtPassLength, txtPassLength);
                    edt_confirm.setSelection(txtConfirmPassLength, txtConfirmPassLength);
                } else {
                    edt_chng.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    edt_confirm.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    int txtPassLength = edt_chng.getText().length();
                    int txtConfirmPassLength = edt_confirm.getText().length();
                    edt_chng.setSelection(txtPassLength, txtPassLength);
                    edt_confirm.setSelection(txtConfirmPassLength, txtConfirmPassLength);
                }
            }
        });
    }

    /**
     * Posts only the new password from the last validated tap and the given mobile number; the
     * reply arrives asynchronously through the listener below.
     */
    public void chng_password(String StUserNumber) {
        Log.e("fgyshdhsvbj", StUserNumber);

        AndroidNetworking.post(API.BASEURL + API.change_password)

                .addBodyParameter("password", st_chnge)
                .addBodyParameter("mobile", StUserNumber)


                .setTag("text")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.e("hhhhh", response.toString());

                        try {
                            // If the reply has no "result" key this getString throws, the catch
                            // logs it, and no dialog or toast appears.
                            String result = response.getString("result");
                            if (response.has("result")) {

                                // Success is detected only by this exact text; any other wording,
                                // including a change in case, is shown in an alert instead.
                                if (response.getString("result").equals("password changed Successfully")) {
                                    Toast toast = Toast.makeText(ChangePasswordActivity.this, "Password Changed Successfully", Toast.LENGTH_LONG);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    // Finishing before starting LoginActivity removes this screen
                                    // from the back stack, so Back from login does not return
                                    // here.
                                    finish();
                                    startActivity(new Intent(ChangePasswordActivity.this, LoginActivity.class));
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                                    // Server's result text is shown as the alert message.
                                    builder.setMessage(response.getString("result"))
                                            .setCancelable(false)
                                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                                public void onClick(DialogInterface dialog, int id) {
                                                }
                                            });

                                    AlertDialog alert = builder.create();
                                    alert.show();

                                    Log.e("dtruikjhk", result);


                                }
                                // An "id" key is required only for this log; if it is missing the
                                // JSONException is caught after the success or alert branch has
                                // already run.
                                Log.e("fjgfttrtrtjgjhg", "" + response.getString("id"));

                            } else {
                                // Builds the same kind of alert as the branch above, from the same
                                // "result" text.
                                AlertDialog.Builder builder = new AlertDialog.Builder(ChangePasswordActivity.this);
                                builder.setMessage(response.getString("result"))
                                        .setCancelable(false)
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int id) {
                                            }
                                        });

                                AlertDialog alert = builder.create();
                                alert.show();

                                Log.e("dtruikjhk", result);
                            }


                        } catch (Exception error) {
                            // JSON parse failures are only logged.
                            Log.e("sadcvbnughj", error.getMessage());

                        }


                    }

                    @Override
                    public void onError(ANError anError) {
                        Log.e("sadcvbnughj", String.valueOf(anError));
                        // Network or HTTP failures show a generic toast; the typed passwords stay
                        // in place so the user can retry.
                        Toast.makeText(ChangePasswordActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }


                });


    }
}
