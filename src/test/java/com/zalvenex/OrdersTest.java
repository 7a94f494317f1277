/*
 * Checks the screens opened from the drawer: order history and order detail, the address book's
 * add, edit and delete, rewards and notifications. order() places orders directly through server
 * calls, in the same sequence the checkout screens send them (cart, optional promo, address OTP,
 * place order), so each test opens only the screen under test. drawer() writes seed user 1's
 * signed-in state to the shared preferences before building the home screen, so each opened screen
 * loads that user's data. Failure handling is checked by stopping ShopServer and waiting for the
 * generic error toast.
 */
package com.zalvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvenex.Others.API;
import com.zalvenex.adapter.MyOwnMultipleAddress;
import com.zalvenex.server.ShopServer;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class OrdersTest extends ShopTest {
    /** Signs in seed user 1 as LoginActivity writes it (city picked on the home screen) and opens a drawer entry. */
    private static <T extends Activity> T drawer(int entry, Class<T> screen) {
        prefs().edit().putString("Userid", "1").putString("UserEmail", "asha@example.com").putString("Mobile", "9000000001")
                .putString("UserNumber", "9000000001").putString("ManualCity", "Patna").commit();
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Drawer positions used below: 5 orders, 6 addresses, 7 rewards, 8 notifications.
        rows(home.findViewById(android.R.id.content), R.id.rv_drawer, 10).findViewHolderForAdapterPosition(entry).itemView.performClick();
        return next(screen);
    }

    /** Places a cash order for user 1 at address 1 as the checkout screens send it; returns the order id. */
    private static String order(String promo, String... productQty) throws Exception {
        // Arguments come in pairs, a product id then its quantity; an odd count throws
        // ArrayIndexOutOfBoundsException on the missing quantity.
        for (int i = 0; i < productQty.length; i += 2)
            post(API.add_to_cart, "product_id", productQty[i], "user_id", "1", "uniq_id", "", "quantity", productQty[i + 1]);
        if (promo != null) post(API.apply_promo, "user_id", "1", "promo_code", promo, "total_amount", "");
        // The address OTP is sent to the seed mobile, read from the ninth word of that SMS,
        // checked for six characters, and then confirmed before the order is placed.
        post(API.send_address_otp, "user_id", "1", "address_id", "1");
        String otp = ShopServer.lastSms("9000000001").split(" ")[8];
        assertEquals(6, otp.length());
        post(API.check_address_otp, "user_id", "1", "otp", otp, "address_id", "1");
        // Address 1 and a fixed future delivery date and slot are sent, and the reply's first
        // element carries the result and the new order id.
        JSONObject placed = new JSONArray(post(API.place_order, "user_id", "1", "pay_type", "1", "address_id", "1",
                "delivery_date", "1-1-2030", "delivery_time", "08:00 AM - 11:00 AM")).getJSONObject(0);
        assertEquals("order placed", placed.getString("result"));
        return placed.getString("order_id");
    }

    private static View screen(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    /**
     * Waits until the screen text contains the given text, then returns the whole text.
     */
    private static String shownWhen(Activity a, String text) {
        waitFor(() -> texts(screen(a)).contains(text));
        return texts(screen(a));
    }

    @Test
    public void myOrdersListsTheUsersOrdersAndOpensOneWithItsLinesAndTotals() throws Exception {
        MyOrderActivity none = drawer(5, MyOrderActivity.class);
        waitFor(() -> none.findViewById(R.id.txt_no_order).getVisibility() == View.VISIBLE);
        // Before any order, the list is empty and the no-order label shows.
        assertEquals(0, ((RecyclerView) none.findViewById(R.id.recycle_view)).getAdapter().getItemCount());

        String first = order(null, "7", "1");
        for (int i = 0; i < 10; i++) order(null, "7", "1");
        // Twelve orders in all: the first, ten more, and a SAVE50 order of product 3 x 2 and
        // product 10 x 1.
        String id = order("SAVE50", "3", "2", "10", "1");
        MyOrderActivity orders = drawer(5, MyOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.recycle_view);
        // Checks the adapter count of 12 while only some rows are laid out.
        waitFor(() -> list.getChildCount() > 0 && list.getAdapter().getItemCount() == 12);
        assertEquals(View.GONE, orders.findViewById(R.id.txt_no_order).getVisibility());
        // The newest order is listed first.
        assertTrue(texts(list.getChildAt(0)).startsWith(id + "\n"));
        list.getChildAt(0).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        ShowOrderActivity shown = next(ShowOrderActivity.class);
        // Scrolling to the last row shows the first order, and scrolling back shows the newest;
        // scrolling starts no extra activity.
        list.scrollToPosition(11);
        waitFor(() -> texts(list).contains(first));
        list.scrollToPosition(0);
        waitFor(() -> texts(list).startsWith(id));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        rows(screen(shown), R.id.recycle_view, 2);
        String s = shownWhen(shown, "Toned Milk");
        assertTrue(s, s.contains("Shimla Apple\n") && s.contains("Product price-: ₹ 350\nQantity-: 2") && s.contains("Order placed, it will be shipped soon"));
        // Total 728 meets SAVE50's 500 minimum; delivery is free and 728 - 50 = 678.
        assertTrue(s, s.contains("Total\n728\nDelivery\nFree\nSAVE50\n50\nGrand total\n678"));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row not yet laid out, so callers wait
     * for the rows first.
     */
    private static View row(RecyclerView list, int i, int id) {
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(id);
    }

    /** Opens the city list from a form and picks a city; returns the form the app reopens. */
    private static <T extends Activity> T city(Activity form, int pick, Class<T> back) {
        form.findViewById(R.id.rl_city).performClick();
        CityActivity cities = next(CityActivity.class);
        row(rows(screen(cities), R.id.rv_city, 3), pick, R.id.txt_city).performClick();
        return next(back);
    }

    @Test
    public void addressBookAddsEditsThenDeletesAnAddressWithTheCityFromTheCityList() throws Exception {
        MyAddressActivity book = drawer(6, MyAddressActivity.class);
        rows(screen(book), R.id.recycle_view, 1);
        book.findViewById(R.id.btn_add_adrres).performClick();
        // City row 1 is Gaya, as the saved address then shows.
        ShippingActivity add = city(next(ShippingActivity.class), 1, ShippingActivity.class);
        type(add, R.id.edt_name, "Ravi Kumar");
        type(add, R.id.edt_mobile, "9000000002");
        type(add, R.id.edt_email, "ravi@example.com");
        type(add, R.id.edt_buliding, "5 Station Road");
        type(add, R.id.edt_colony, "Civil Lines");
        type(add, R.id.edt_landmark, "Near Temple");
        type(add, R.id.edt_pincode, "823001");
        add.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        MyAddressActivity book2 = next(MyAddressActivity.class);
        RecyclerView list = rows(screen(book2), R.id.recycle_view, 2);
        assertTrue(texts(list), texts(list).contains("Ravi Kumar\n9000000002\n") && texts(list).contains("Gaya-823001"));

        row(list, 1, R.id.imgEdit).performClick();
        MyOwnMultipleAddress mine = next(MyOwnMultipleAddress.class);
        row(rows(screen(mine), R.id.recycle_address, 2), 1, R.id.imgUpdate).performClick();
        Shipping2Activity edit = next(Shipping2Activity.class);
        // The edit form is filled from the saved address, with city Gaya and state Bihar.
        assertTrue(texts(screen(edit)), texts(screen(edit)).contains("Ravi Kumar\n9000000002\nravi@example.com\n5 Station Road\nCivil Lines\nNear Temple\n823001\nCity: \nGaya\nBihar"));
        // City row 0 is Patna, as the saved address then shows.
        edit = city(edit, 0, Shipping2Activity.class);
        type(edit, R.id.edt_landmark, "Opp. Bank");
        type(edit, R.id.edt_pincode, "800002");
        edit.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> "Successful".equals(ShadowToast.getTextOfLatestToast()));
        MyOwnMultipleAddress mine2 = next(MyOwnMultipleAddress.class);
        list = rows(screen(mine2), R.id.recycle_address, 2);
        // The list shows an empty line between the email and the building.
        assertTrue(texts(list), texts(list).contains("Ravi Kumar\n9000000002\nravi@example.com\n\n5 Station Road\nCivil Lines\nOpp. Bank\nPatna-800002"));
        // Index 1 is the address added above; the seed address is index 0.
        JSONObject saved = new JSONArray(post(API.show_address, "user_id", "1")).getJSONObject(1);
        assertEquals("Patna|800002|Opp. Bank|Ravi Kumar", saved.getString("city") + "|" + saved.getString("pincode") + "|" + saved.getString("landmark") + "|" + saved.getString("name"));

        row(list, 1, R.id.iv_delete).performClick();
        // Deleting needs the confirm dialog's positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RecyclerView left = list;
        waitFor(() -> left.getAdapter().getItemCount() == 1);
        assertFalse(texts(left), texts(left).contains("Ravi Kumar"));
        JSONArray after = new JSONArray(post(API.show_address, "user_id", "1"));
        assertEquals(1, after.length());
        // Only the seed address with id "1" is left.
        assertEquals("1", after.getJSONObject(0).getString("id"));

        row(rows(screen(mine2), R.id.recycle_address, 1), 0, R.id.imgUpdate).performClick();
        Shipping2Activity offline = next(Shipping2Activity.class);
        ShopServer.stop();
        offline.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toasts makes the next wait see only the toast from the add below, not the
        // earlier one.
        ShadowToast.reset();
        // An add with colony and landmark left empty, sent while the server is down, shows the
        // same error toast.
        mine2.findViewById(R.id.ll_add_address).performClick();
        Shipping2Activity adding = next(Shipping2Activity.class);
        type(adding, R.id.edt_name, "Ravi Kumar");
        type(adding, R.id.edt_mobile, "9000000002");
        type(adding, R.id.edt_email, "ravi@example.com");
        type(adding, R.id.edt_buliding, "5 Station Road");
        type(adding, R.id.edt_pincode, "823001");
        adding.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void deletingTheSelectedAddressClearsTheSelection() throws Exception {
        // A second address is added on the server so that one row remains after the deletion.
        post(API.add_address, "user_id", "1", "name", "Ravi Kumar", "address", "5 Station Road");
        MyAddressActivity book = drawer(6, MyAddressActivity.class);
        RecyclerView list = rows(screen(book), R.id.recycle_view, 2);
        // Selects the seed address and then deletes that same row.
        row(list, 0, R.id.ll_address).performClick();
        row(rows(screen(book), R.id.recycle_view, 2), 0, R.id.iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The test expects the remaining row to be drawn with red_bordershape.
        assertEquals(R.drawable.red_bordershape, shadowOf(row(rows(screen(book), R.id.recycle_view, 1), 0, R.id.ll_address).getBackground()).getCreatedFromResId());
        book.findViewById(R.id.btn_payment).performClick();
        // Once the selected address is deleted, paying is refused as if no address were chosen.
        assertEquals("Please add or select address", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void rewardsListThePromoCodesThatApplyPromoAccepts() throws Exception {
        RewardActivity rewards = drawer(7, RewardActivity.class);
        RecyclerView list = rows(screen(rewards), R.id.recycle_view, 2);
        // Each row shows code, minimum purchase and discount.
        assertEquals("SAVE50\n500\n50\nFRESH20\n199\n20\n", texts(list));
        post(API.add_to_cart, "product_id", "3", "user_id", "1", "uniq_id", "", "quantity", "2");
        for (int i = 0; i < 2; i++) {
            String code = ((android.widget.TextView) row(list, i, R.id.txt_code)).getText().toString();
            // A total of 700 is above both minimums, 500 and 199, so each listed code is accepted.
            assertEquals("promo code applied", new JSONObject(post(API.apply_promo, "user_id", "1", "promo_code", code, "total_amount", "700")).getString("result"));
        }
    }

    @Test
    public void notificationsIncludeThePlacedOrderAndEachButtonOpensWhatItsTypeNames() throws Exception {
        String id = order(null, "7", "1");
        NotificationActivity notes = drawer(8, NotificationActivity.class);
        RecyclerView list = rows(screen(notes), R.id.recycle_view, 4);
        // The four notifications come in this order: the placed order, a promo, a product and an
        // offer.
        assertEquals("Your order " + id + " of Rs. 80 has been placed\nView\nUse FRESH20 to save Rs. 20 on orders of Rs. 199 or more\nView\n"
                + "Amul Butter is back in stock\nView\nFruit Fiesta: special prices on apples and greens\nView\n", texts(list));
        // Each View button opens the screen for its notification type: order, product, offer, then
        // promo to rewards.
        row(list, 0, R.id.btn_view).performClick();
        shownWhen(next(ShowOrderActivity.class), "Potato");
        row(list, 2, R.id.btn_view).performClick();
        shownWhen(next(ProductDetailedActtivity.class), "Amul Butter");
        row(list, 3, R.id.btn_view).performClick();
        shownWhen(next(OfferFirstActivity.class), "Fruit Fiesta");
        row(list, 1, R.id.btn_view).performClick();
        rows(screen(next(RewardActivity.class)), R.id.recycle_view, 2);
        // After the promo's View button, the notification screen is finishing.
        assertTrue(notes.isFinishing());
    }
}
