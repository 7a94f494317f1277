/*
 * Fragment that lists the user's promo codes. On view creation it reads the stored user id (""
 * when absent) and posts it to the promo code endpoint. A blocking progress dialog stays up until
 * either callback runs. Each element of the response becomes a RewardPogo in the list adapter.
 */
package com.zalvenex.Fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONArrayRequestListener;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Pogo.RewardPogo;
import com.zalvenex.R;
import com.zalvenex.adapter.RewardAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RewardFragment extends Fragment {
    RecyclerView recycle_view;
    ArrayList<RewardPogo> rewardPogos;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reward, container, false);
        recycle_view = view.findViewById(R.id.recycle_view);
        // The layout manager is set before the request, so the adapter can be attached directly
        // when the response arrives.
        recycle_view.setLayoutManager(new LinearLayoutManager(getActivity()));

        AppsContants.sharedpreferences = getActivity().getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        show_promocode(AppsContants.sharedpreferences.getString("Userid", ""));
        return view;
    }

    /**
     * Shows a progress dialog, posts user_id, and on success replaces the adapter with one row per
     * returned code.
     */
    public void show_promocode(String st_user_id) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage("please wait..");
        dialog.show();
        AndroidNetworking.post(API.BASEURL + API.show_promocode)
                .addBodyParameter("user_id", st_user_id)
                .setTag("test")
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONArray(new JSONArrayRequestListener() {
                    @Override
                    public void onResponse(JSONArray response) {
                        // The dialog is dismissed before parsing, so a parse failure does not
                        // leave it on screen.
                        dialog.dismiss();
                        try {
                            rewardPogos = new ArrayList<>();
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject jsonObject = response.getJSONObject(i);
                                // Each element needs code, purchase and discount; a missing key
                                // throws and stops the loop before any adapter is set.
                                rewardPogos.add(new RewardPogo(jsonObject.getString("code"), jsonObject.getString("purchase"), jsonObject.getString("discount")));
                            }
                            recycle_view.setAdapter(new RewardAdapter(rewardPogos, getActivity()));
                        } catch (Exception e) {
                            Log.e("show_promocode", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        dialog.dismiss();
                        Log.e("show_promocode", String.valueOf(anError));
                    }
                });
    }
}
