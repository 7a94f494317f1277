// Stand-in for the PayU payment gateway (a billing service, not rebuilt): shows what it was handed and answers unpaid.
package com.zalvenex.Others;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PayMentGateWay extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        text.setText("Name: " + getIntent().getStringExtra("FIRST_NAME")
                + "\nPhone: " + getIntent().getStringExtra("PHONE_NUMBER")
                + "\nEmail: " + getIntent().getStringExtra("EMAIL_ADDRESS")
                + "\nAmount: ₹ " + getIntent().getStringExtra("RECHARGE_AMT")
                + "\nPayU: the payment was not made.");
        layout.addView(text);
        Button close = new Button(this);
        close.setText("Close");
        close.setOnClickListener(v -> finish());
        layout.addView(close);
        setContentView(layout);
    }
}
