/*
 * Hosts RewardFragment on a screen with a back button, and on creation blanks the
 * "SelectProductPosi" and "SelectProductPosiId" preferences.
 */
package com.zalvenex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zalvenex.Fragment.RewardFragment;
import com.zalvenex.Others.AppsContants;

public class RewardActivity extends AppCompatActivity {

    ImageView img_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        getSupportActionBar().hide();


        img_back=findViewById(R.id.img_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RewardActivity.this.finish();
            }
        });





        // replace removes any fragment already in item_body, so the container holds only this one;
        // commit schedules the change rather than running it at once.
        RewardFragment rewardFragment=new RewardFragment();
        FragmentManager manager3=getSupportFragmentManager();
        FragmentTransaction transaction3=manager3.beginTransaction();
        transaction3.replace(R.id.item_body, rewardFragment);
        transaction3.commit();


        // Both keys are set to empty strings rather than removed, so later reads with an empty
        // default see the same value either way.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor   editor = AppsContants.sharedpreferences.edit();
        editor.putString("SelectProductPosi", "");
        editor.putString("SelectProductPosiId", "");
        editor.commit();
    }

}
