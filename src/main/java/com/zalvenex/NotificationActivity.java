/*
 * Activity that lists notifications for the stored user. onCreate reads the user id ("" when
 * absent) and calls show_notification. That method shows a blocking progress dialog, posts the id,
 * and builds one NotiPogo per returned element for the list adapter. The dialog is dismissed on
 * both success and error.
 */
package com.zalvenex;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.NotiPogo;
import com.zalvenex.adapter.NotiAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationActivity extends AppCompatActivity {
    RecyclerView recycle_view;
    ArrayList<NotiPogo> notiPogos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        getSupportActionBar().hide();

        recycle_view = findViewById(R.id.recycle_view);
        // The layout manager is set up front, so the response handler only has to attach an
        // adapter.
        recycle_view.setLayoutManager(new LinearLayoutManager(NotificationActivity.this));

        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        show_notification(AppsContants.sharedpreferences.getString("Userid", ""));
    }

    /**
     * Posts user_id and replaces the adapter with the parsed notifications; on error only the
     * dialog is dismissed and the list stays empty.
     */
    public void show_notification(String st_user_id) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("please wait..");
        dialog.show();
        AndroidNetworking.post(API.BASEURL + API.show_notification)
                .addBodyParameter("user_id", st_user_id)
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The dialog is dismissed before parsing, so a bad response cannot leave
                        // it showing.
                        dialog.dismiss();
                        try {
                            notiPogos = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // Each element needs type, noti_text and noti_type_id; a missing
                                // key throws and stops the loop before the adapter is set.
                                notiPogos.add(new NotiPogo(jsonObject.getString("type"), jsonObject.getString("noti_text"), jsonObject.getString("noti_type_id")));
                            }
                            recycle_view.setAdapter(new NotiAdapter(notiPogos, NotificationActivity.this));
                        } catch (Exception e) {
                            Log.e("show_notification", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dialog.dismiss();
                        Log.e("show_notification", String.valueOf(anError));
                    }
                });
    }
}
