/*
 * Shows a confirmation screen with the order number and total read from the app's shared
 * preferences. Tapping continue or pressing back returns to NavigationActivity.
 */
package com.zalvenex;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvenex.Others.AppsContants;

public class ThankyouActivity extends AppCompatActivity {
    TextView txt_order_no;
    Button btn_continue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou);
        getSupportActionBar().hide();

        // Reassigns the shared static preferences handle before reading it. Both keys fall back to
        // an empty string, so a missing order shows "Order No: " with nothing after it.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        txt_order_no = findViewById(R.id.txt_order_no);
        txt_order_no.setText("Order No: " + AppsContants.sharedpreferences.getString("order_no", "")
                + "\nTotal: ₹ " + AppsContants.sharedpreferences.getString("order_total", ""));

        btn_continue = findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Continue reuses the back-press path, so both ways out leave the screen
                // identically.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(ThankyouActivity.this, NavigationActivity.class);
        // CLEAR_TOP removes any activities stacked above an existing NavigationActivity in the
        // task, and finish() drops this screen too, so pressing back there cannot return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}
