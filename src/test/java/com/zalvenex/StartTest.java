/*
 * Opens the launcher screen, waits for the server's products to appear, and checks that one of
 * them is shown, that the drawer's sixth row reads "My Orders", and that tapping the fifth row
 * opens the all-categories screen.
 */
package com.zalvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends ShopTest {
    @Test
    public void launcherOpensHomeWithDrawerAndProductsFromServer() {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        View screen = home.findViewById(android.R.id.content);
        // Waiting for at least one product row before reading the text keeps the check from
        // running on an empty list.
        rows(screen, R.id.recycle_view, 1);
        String shown = texts(screen);
        assertTrue(shown, shown.contains("Shimla Apple"));
        RecyclerView drawer = rows(screen, R.id.rv_drawer, 10);
        assertEquals("My Orders", ((android.widget.TextView) drawer.getChildAt(5).findViewById(R.id.title)).getText().toString());
        // Adapter position 4 is the row just above "My Orders"; next then asserts which screen
        // that click started.
        drawer.findViewHolderForAdapterPosition(4).itemView.performClick();
        next(ShowMainAllCategories.class);
    }
}
