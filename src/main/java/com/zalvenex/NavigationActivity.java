/*
 * Main activity: it puts HomeFragment in the item_body container and shows a side drawer list
 * built from three parallel arrays indexed by drawer position. onResume rebuilds the drawer items
 * and switches the last title between Login and Logout depending on whether a user id is stored.
 * Clicks are bound to each drawer row as it attaches, and open_screen turns the clicked position
 * into an action.
 */
package com.zalvenex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalvenex.Fragment.HomeFragment;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.Others.NavDrawerItem;
import com.zalvenex.adapter.NavigationDrawerAdapter;

import java.util.ArrayList;

public class NavigationActivity extends AppCompatActivity {
    DrawerLayout drawer_layout;
    RecyclerView rv_drawer;
    String st_user_id = "";
    ArrayList<NavDrawerItem> navDrawerItems;
    /**
     * titles, icons and screens are parallel arrays of ten entries; index i of each describes the
     * same row, and titles[9] is rewritten on every resume.
     */
    String[] titles = {"Home", "My Account", "My Cart", "My Wishlist", "Categories", "My Orders", "My Address", "Rewards", "Notifications", "Login"};
    int[] icons = {android.R.drawable.ic_menu_myplaces, android.R.drawable.ic_menu_manage, android.R.drawable.ic_menu_agenda,
            android.R.drawable.btn_star_big_on, android.R.drawable.ic_menu_sort_by_size, android.R.drawable.ic_menu_recent_history,
            android.R.drawable.ic_menu_mapmode, android.R.drawable.ic_menu_send, android.R.drawable.ic_popup_reminder,
            android.R.drawable.ic_lock_power_off};
    /**
     * Index 0 is null because Home is handled by an early return in open_screen and never starts
     * an activity.
     */
    Class[] screens = {null, NyAccountActivity.class, MyCartActivity.class, WhishlistActivity.class,
            ShowMainAllCategories.class, MyOrderActivity.class, MyAddressActivity.class, RewardActivity.class,
            NotificationActivity.class, LoginActivity.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation);
        getSupportActionBar().hide();
        drawer_layout = findViewById(R.id.drawer_layout);
        rv_drawer = findViewById(R.id.rv_drawer);

        HomeFragment homeFragment = new HomeFragment();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // replace swaps out any fragment already in item_body rather than stacking a second one.
        transaction.replace(R.id.item_body, homeFragment);
        transaction.commit();

        rv_drawer.setLayoutManager(new LinearLayoutManager(this));
        // Each row view gets its click listener when it attaches; the position is looked up at
        // click time, so recycled views report their current position.
        rv_drawer.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(final View view) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        open_screen(rv_drawer.getChildAdapterPosition(view));
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The shared handle is assigned here, and open_screen later uses it for the logout edit.
        AppsContants.sharedpreferences = getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
        st_user_id = AppsContants.sharedpreferences.getString("Userid", "");
        // An empty user id means logged out, so the last row reads "Login"; otherwise it reads
        // "Logout".
        titles[9] = st_user_id.equals("") ? "Login" : "Logout";
        navDrawerItems = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            navDrawerItems.add(new NavDrawerItem(titles[i], ContextCompat.getDrawable(this, icons[i])));
        }
        // A new adapter is built on every resume, so the Login/Logout label follows the latest
        // stored state.
        rv_drawer.setAdapter(new NavigationDrawerAdapter(this, navDrawerItems));
    }

    /**
     * Always closes the drawer first. Position 0 or less returns. A logged-in tap on 9 logs out. A
     * guest can open only My Cart (2) and Categories (4), and other taps go to LoginActivity; for
     * example, a guest tapping 5 gets the login screen. Otherwise the matching screen opens.
     */
    public void open_screen(int position) {
        drawer_layout.closeDrawer(GravityCompat.START);
        // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a view without a
        // position, so this check also covers that case.
        if (position <= 0) {
            return;
        }
        if (position == 9 && !st_user_id.equals("")) {
            // Clears the four user keys, which relies on AppsContants.sharedpreferences having
            // been set in onResume.
            SharedPreferences.Editor editor = AppsContants.sharedpreferences.edit();
            editor.putString("Userid", "");
            editor.putString("Mobile", "");
            editor.putString("UserEmail", "");
            editor.putString("UserNumber", "");
            editor.commit();
            // Recreating runs onCreate and onResume again; they read the now empty Userid and show
            // "Login".
            recreate();
        } else if (st_user_id.equals("") && position != 2 && position != 4) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            startActivity(new Intent(this, screens[position]));
        }
    }
}
