/*
 * Lets the user set a password for the account whose id is stored under Userid in shared
 * preferences. The click handler checks that the field is not empty, then Password posts the id
 * and password to the update-details endpoint. If the result is "successfully", it saves the
 * returned id and mobile and opens the login screen. Otherwise it shows a short toast.
 */
package com.zalvenex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;

import org.json.JSONObject;

public class EnterPassword extends Activity {
    Button btnSignUp;
    EditText edtPassword;
    /**
     * strUserId is read once in onCreate and is empty if no Userid was saved. strPassword is set
     * on each click just before Password() reads it.
     */
    String strPassword = "", strUserId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_password);
        edtPassword = findViewById(R.id.edtPassword);
        btnSignUp = findViewById(R.id.btnSignUp);
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, EnterPassword.MODE_PRIVATE);
        strUserId = AppsContants.sharedpreferences.getString("Userid", "");
        btnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strPassword = edtPassword.getText().toString().trim();
                // Only an entry that is empty after trimming is rejected. For example, "   " trims
                // to "" and shows the toast.
                if (strPassword.equals("")) {
                    Toast.makeText(EnterPassword.this, "Please enter password", Toast.LENGTH_SHORT).show();
                } else {
                    Password();
                }
            }
        });
    }

    public void Password() {

        AndroidNetworking.post(API.BASEURL + API.update_details)
                .addBodyParameter("user_id", strUserId)
                .addBodyParameter("password", strPassword)
                .setTag("test")
                .setPriority(Priority.MEDIUM)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // A response with no result key throws here and ends in the catch's
                            // error toast.
                            String result = response.getString("result");

                            if (result.equals("successfully")) {
                                Toast.makeText(EnterPassword.this, "successfully", Toast.LENGTH_SHORT).show();
                                // The returned id and mobile replace the stored values. The
                                // success toast is already showing, so if id or mobile is missing,
                                // the throw happens before commit, nothing is saved and the error
                                // toast follows.
                                AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, EnterPassword.MODE_PRIVATE);
                                SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
                                editor.putString("Userid", response.getString("id"));
                                editor.putString("Mobile", response.getString("mobile"));
                                editor.commit();

                                // finish is not called, so this screen stays behind the login
                                // screen.
                                Intent intent = new Intent(EnterPassword.this, LoginActivity.class);
                                startActivity(intent);
                                String id = response.getString("id");
                                Log.e("fjgfttrtrtjgjhg", "" + id);
                                Log.e("ghthtrh", result);
                            } else {
                                Toast.makeText(EnterPassword.this, "Unsuccess", Toast.LENGTH_SHORT).show();
                                Log.e("dtruikjhk", result);
                            }
                        } catch (Exception e) {
                            Log.e("sadcvbnughj", String.valueOf(e));
                            Toast.makeText(EnterPassword.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(ANError error) {
                        Log.e("dsfewtiopjkhnm", String.valueOf(error));
                        Toast.makeText(EnterPassword.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });

    }
}
