/*
 * Lists the signed-in user's orders. onCreate reads the stored Userid, and my_orders posts it to
 * the my_orders action. The returned JSON array becomes one OrderIDPogo per element, holding its
 * order_id and order_date, and the list goes to an OrderIDAdapter on a vertical RecyclerView.
 */
package com.zalvenex;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.OrderIDPogo;
import com.zalvenex.adapter.OrderIDAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyOrderActivity extends AppCompatActivity {
    RecyclerView recycle_view;
    TextView txt_no_order;
    ArrayList<OrderIDPogo> orderIDPogos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        getSupportActionBar().hide();

        recycle_view = findViewById(R.id.recycle_view);
        txt_no_order = findViewById(R.id.txt_no_order);
        recycle_view.setLayoutManager(new LinearLayoutManager(MyOrderActivity.this));

        // Opens the shared preferences itself. With no stored Userid the request is sent with an
        // empty user_id.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        my_orders(AppsContants.sharedpreferences.getString("Userid", ""));
    }

    public void my_orders(String st_user_id) {
        final ProgressDialog dialog = new ProgressDialog(this);
        dialog.setMessage("please wait..");
        dialog.show();
        AndroidNetworking.post(API.BASEURL + API.my_orders)
                .addBodyParameter("user_id", st_user_id)
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // Dismissed first so the dialog closes even when parsing fails below.
                        dialog.dismiss();
                        try {
                            // Builds a new list for each response. If an element lacks order_id or
                            // order_date, the exception stops the loop, the adapter is not set,
                            // and the no-order text keeps its previous visibility.
                            orderIDPogos = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                orderIDPogos.add(new OrderIDPogo(jsonObject.getString("order_id"), jsonObject.getString("order_date")));
                            }
                            // Two orders in the array give two rows and hide the no-order text. An
                            // empty array shows that text over an empty list.
                            txt_no_order.setVisibility(orderIDPogos.isEmpty() ? View.VISIBLE : View.GONE);
                            recycle_view.setAdapter(new OrderIDAdapter(orderIDPogos, MyOrderActivity.this));
                        } catch (Exception e) {
                            Log.e("my_orders", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dialog.dismiss();
                        Log.e("my_orders", String.valueOf(anError));
                        Toast.makeText(MyOrderActivity.this, "Something went wrong, please try again", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
