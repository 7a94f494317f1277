/*
 * Drives the checkout screens under Robolectric against the local ShopServer: cart review,
 * delivery details, address choice, promo codes, date and time slots, payment modes and the order
 * OTP. Every test reaches checkout through fill, which signs in seed user 1 and puts two products
 * in the server cart. The helpers build on each other in order: fill, then review, then details,
 * then ready. The home activity is kept in a field so later steps can check its cart badge.
 * Assertions compare the text the screens show with replies from posted server requests, and
 * several tests stop the server midway to check the error toast and that no further screen opens.
 */
package com.zalvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvenex.Others.PayMentGateWay;
import com.zalvenex.server.ShopServer;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

public class CheckoutTest extends ShopTest {
    /**
     * Set by fill and null until it runs; its txt_cart_count badge is checked after an order to
     * see whether the cart was emptied.
     */
    private NavigationActivity home;

    /**
     * Covers the cart review, the totals on the details screen, and checkout again after the user
     * is signed out.
     */
    @Test
    public void reviewListsTheCartThenCheckoutOpensDetailsOrLoginForAGuest() throws Exception {
        FinalOrderCartActivity review = review();
        String shown = texts(rows(review.findViewById(android.R.id.content), R.id.recycle_cart, 2));
        // The two rows are products 1 and 7 added by fill; each row reads name, unit price "x"
        // quantity, then line total.
        assertTrue(shown, shown.contains("Shimla Apple\n₹ 150 x 1\n₹ 150\n") && shown.contains("Potato\n₹ 40 x 1\n₹ 40\n"));
        review.findViewById(R.id.btn_checkout).performClick();
        BuyDetailActivity details = details(next(BuyDetailActivity.class));
        // Worked numbers: cart 150 + 40 = 190, delivery 40, grand total 190 + 40 = 230; the grand
        // total is shown without the rupee sign.
        assertEquals("₹ 190|₹ 40|230", text(details, R.id.txt_cart_total) + "|" + text(details, R.id.txt_delievery) + "|" + text(details, R.id.txt_grand_total));
        review.findViewById(R.id.btn_continue).performClick();
        // Drawer position 9 is expected to sign the user out, because the next checkout click must
        // open LoginActivity instead of the details screen.
        rows(next(NavigationActivity.class).findViewById(android.R.id.content), R.id.rv_drawer, 10).findViewHolderForAdapterPosition(9).itemView.performClick();
        review.findViewById(R.id.btn_checkout).performClick();
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.edt_mobile, "9000000001");
        type(login, R.id.edt_password, "asha123");
        login.findViewById(R.id.btn_login).performClick();
        // After login the app returns to the review screen with both rows, so the cart survives
        // signing out and back in.
        rows(after(FinalOrderCartActivity.class).findViewById(android.R.id.content), R.id.recycle_cart, 2);
    }

    /**
     * Covers the saved address, adding one through the city list, picking from the saved list,
     * server-side changes to that list, and a failing add.
     */
    @Test
    public void deliveryAddressIsTheSavedOnePickedOrAddedWithACity() throws Exception {
        BuyDetailActivity details = details(null);
        // The address line is building, colony, landmark, city-pincode, state, then mobile, each
        // joined by commas.
        assertEquals("Asha Verma|12 Boring Road,Sri Krishna Puri,Near Park,Patna-800001,Bihar,9000000001", text(details, R.id.txt_name) + "|" + text(details, R.id.txt_newaddress));
        details.findViewById(R.id.btn_new_address).performClick();
        next(AddressNew.class).findViewById(R.id.rl_city).performClick();
        RecyclerView cities = rows(next(CityActivity.class).findViewById(android.R.id.content), R.id.rv_city, 3);
        assertTrue(texts(cities).contains("Muzaffarpur (Coming soon )"));
        // Row 1 of the city list is Gaya, as the reopened form then shows.
        cities.getChildAt(1).findViewById(R.id.txt_city).performClick();
        AddressNew form = next(AddressNew.class);
        assertEquals("Gaya", text(form, R.id.new_city));
        String[][] fields = {{"edt_name", "Ravi Kumar"}, {"edt_mobile", "9000000002"}, {"edt_email", "ravi@example.com"}, {"edt_buliding", "5 Station Road"},
                {"edt_colony", "Civil Lines"}, {"edt_landmark", "Near Temple"}, {"edt_pincode", "823001"}};
        // Ids are looked up by resource name so the same table fills this form and the offline
        // form below.
        for (String[] f : fields) type(form, form.getResources().getIdentifier(f[0], "id", form.getPackageName()), f[1]);
        form.findViewById(R.id.btn_continue).performClick();
        // The confirmation dialog appears only after the server replies, so the test waits until
        // its txt_ok view exists before clicking it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_ok).performClick();
        BuyDetailActivity again = details(next(BuyDetailActivity.class));
        // The reopened details screen loads the new address asynchronously, so the test waits for
        // its first field before comparing the whole line.
        waitFor(() -> text(again, R.id.txt_newaddress).startsWith("5 Station Road"));
        assertEquals("Ravi Kumar|5 Station Road,Civil Lines,Near Temple,Gaya-823001,Bihar,9000000002", text(again, R.id.txt_name) + "|" + text(again, R.id.txt_newaddress));
        again.findViewById(R.id.rl_address).performClick();
        // The picker dialog lists only building, colony and landmark for each saved address.
        RecyclerView saved = rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_address, 2);
        assertEquals("12 Boring Road,Sri Krishna Puri,Near Park\n5 Station Road,Civil Lines,Near Temple\n", texts(saved));
        saved.getChildAt(0).findViewById(R.id.txt_adress).performClick();
        waitFor(() -> text(again, R.id.txt_name).equals("Asha Verma"));
        // Picking the seed address stores its id "1" under AddressId in the shared preferences.
        assertEquals("12 Boring Road,Sri Krishna Puri,Near Park,Patna-800001,Bihar,9000000001|1", text(again, R.id.txt_newaddress) + "|" + prefs().getString("AddressId", ""));

        again.findViewById(R.id.rl_address).performClick();
        // Selects the second address, then changes the server list behind the app: a third address
        // is added and the seed address is deleted.
        rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_address, 2).getChildAt(1).findViewById(R.id.txt_adress).performClick();
        post("add_address", "user_id", "1", "name", "Third", "address", "7 Mall Road");
        post("delt_addrs", "address_id", "1");
        again.findViewById(R.id.rl_address).performClick();
        // The reopened picker still shows two rows, the second and third addresses, and the screen
        // keeps the second address selected with its id matching the stored AddressId.
        rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_address, 2);
        waitFor(() -> text(again, R.id.txt_newaddress).contains("Bihar"));
        assertEquals("5 Station Road,Civil Lines,Near Temple,Gaya-823001,Bihar,9000000002|" + prefs().getString("AddressId", ""), text(again, R.id.txt_newaddress) + "|" + again.Addressid);

        again.findViewById(R.id.btn_new_address).performClick();
        AddressNew offline = next(AddressNew.class);
        for (String[] f : fields) type(offline, offline.getResources().getIdentifier(f[0], "id", offline.getPackageName()), f[1]);
        // With the server stopped, saving the new address fails and the generic error toast is
        // expected.
        ShopServer.stop();
        offline.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Covers applying and removing a promo code, the date and time slot rules, and choosing a
     * payment mode.
     */
    @Test
    public void deliveryPromoDateTimeSlotAndPaymentMode() throws Exception {
        BuyDetailActivity details = details(null);
        // Typed in lower case; the applied message shows FRESH20, so lower-case input is accepted.
        type(details, R.id.edt_promo, "fresh20");
        details.findViewById(R.id.btn_apply_promo).performClick();
        // Applying a promo restarts BuyDetailActivity, so the new instance is taken once the start
        // is queued.
        BuyDetailActivity promo = details(after(BuyDetailActivity.class));
        waitFor(() -> promo.findViewById(R.id.btn_remove_promo).getVisibility() == View.VISIBLE);
        // Worked numbers: 230 - 20 = 210.
        assertEquals("-₹ 20|Promo code FRESH20 applied: you save Rs. 20|210", text(promo, R.id.txt_total_discount) + "|" + text(promo, R.id.txt_code_msg) + "|" + text(promo, R.id.txt_grand_total));
        promo.findViewById(R.id.btn_remove_promo).performClick();
        BuyDetailActivity plain = details(after(BuyDetailActivity.class));
        // Removing the promo restarts the screen again; the total returns to 230 and the promo
        // entry row is shown again.
        assertEquals("230|" + View.VISIBLE, text(plain, R.id.txt_grand_total) + "|" + plain.findViewById(R.id.ll_promocode).getVisibility());

        plain.findViewById(R.id.btn_time).performClick();
        // Choosing a time before a date is refused with an alert.
        assertEquals("Please Select Date Slot", message());
        // The picker allows dates from today to three days ahead, and the latest allowed day is
        // picked.
        assertEquals(day(0) + "|" + day(3), pickDate(plain, 3));
        assertEquals(day(3), text(plain, R.id.btn_date));
        RecyclerView slots = timeSlots(plain);
        View closed = slots.getChildAt(1);
        // On that day slot 1 is closed: its unavailable label shows and its select button is gone.
        assertEquals("11:00 AM - 02:00 PM|" + View.VISIBLE + "|" + View.GONE, text(closed, R.id.txt_time) + "|"
                + closed.findViewById(R.id.txt_unavalable).getVisibility() + "|" + closed.findViewById(R.id.btn_select).getVisibility());
        slots.getChildAt(2).findViewById(R.id.btn_select).performClick();
        assertEquals("04:00 PM - 07:00 PM", text(plain, R.id.btn_time));

        plain.findViewById(R.id.btn_continue).performClick();
        // Continuing without a payment mode is refused with an alert.
        assertEquals("Please select payment method", message());
        payment(plain, R.id.ll_code);
        // Choosing cash on delivery shows the cod icon and hides the cod text.
        assertEquals(View.VISIBLE + "|" + View.GONE, plain.findViewById(R.id.iv_cod).getVisibility() + "|" + plain.findViewById(R.id.txt_cod).getVisibility());
    }

    /**
     * Covers the OTP for a cash order, a resent code, the placed order's totals, the emptied cart
     * and a failed continue once the server is stopped.
     */
    @Test
    public void cashOnDeliveryNeedsTheOrderOtpThenPlacesTheOrderAndEmptiesTheCart() throws Exception {
        ConnectivityManager net = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The shadowed connectivity service reports no mobile network and an active connected
        // Wi-Fi, so any connectivity check in the app sees a network.
        Shadows.shadowOf(net).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Shadows.shadowOf(net).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        BuyDetailActivity details = details(null);
        type(details, R.id.edt_promo, "FRESH20");
        details.findViewById(R.id.btn_apply_promo).performClick();
        details = details(after(BuyDetailActivity.class));
        // FRESH20 is applied first, so the order total is 210.
        ready(details, R.id.ll_code);
        details.findViewById(R.id.btn_continue).performClick();
        EnterOrderOtpActivity otp = after(EnterOrderOtpActivity.class);
        // The code is not kept in AddresOTpCOmpare; it stays empty and must be read from the SMS.
        assertEquals("", prefs().getString("AddresOTpCOmpare", ""));
        String first = code();
        otp.findViewById(R.id.btnResend).performClick();
        // Resending issues a new code, so the first code must then be refused.
        EnterOrderOtpActivity resent = after(EnterOrderOtpActivity.class);
        type(resent, R.id.edt_otp, first);
        resent.findViewById(R.id.btnverify).performClick();
        waitFor(() -> "OTP not matched".equals(ShadowToast.getTextOfLatestToast()));
        // After the refused code no order exists and the home badge still shows items.
        assertEquals("[]", post("my_orders", "user_id", "1"));
        assertEquals(View.VISIBLE, home.findViewById(R.id.txt_cart_count).getVisibility());
        type(resent, R.id.edt_otp, code());
        resent.findViewById(R.id.btnverify).performClick();
        ThankyouActivity thanks = after(ThankyouActivity.class);
        // The thank-you screen shows the order number stored under order_no.
        String id = prefs().getString("order_no", "");
        assertEquals("Order No: " + id + "\nTotal: ₹ 210", text(thanks, R.id.txt_order_no));
        JSONObject line = new JSONArray(post("show_my_orders", "user_id", "1", "order_id", id)).getJSONObject(0);
        // The server stored 190 - 20 = 210 along with the promo code and its discount.
        assertEquals("210|190|FRESH20|20", line.getString("grand_total") + "|" + line.getString("cart_total") + "|" + line.getString("promo_code") + "|" + line.getString("promo_discount"));
        // The server cart is empty, and AddToCartTotal was written as an empty string rather than
        // left unset, since the "x" default is not returned.
        assertEquals("0|", new JSONObject(post("cart_count", "user_id", "1", "uniq_id", "")).getString("cart_count") + "|" + prefs().getString("AddToCartTotal", "x"));
        assertEquals(View.GONE, home.findViewById(R.id.txt_cart_count).getVisibility());
        thanks.findViewById(R.id.btn_continue).performClick();
        next(NavigationActivity.class);
        ShopServer.stop();
        details.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // After the failed request the latest dialog has been dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Covers the PayU and Paytm paths, which place no order, and a details screen whose totals
     * never loaded.
     */
    @Test
    public void payingOnlineReachesPayUAndPaytmWhichAnswerUnpaidAndNoOrderIsPlaced() throws Exception {
        FinalOrderCartActivity review = review();
        review.findViewById(R.id.btn_checkout).performClick();
        BuyDetailActivity details = details(next(BuyDetailActivity.class));
        ready(details, R.id.ll_payu);
        details.findViewById(R.id.btn_continue).performClick();
        String payu = texts(next(PayMentGateWay.class).findViewById(android.R.id.content));
        // With no promo the amount is the full 230, and the signed-in user's name, phone and email
        // are passed on.
        assertTrue(payu, payu.contains("Name: Asha Verma\nPhone: 9000000001\nEmail: asha@example.com\nAmount: ₹ 230\nPayU: the payment was not made."));
        payment(details, R.id.ll_paytm);
        details.findViewById(R.id.btn_continue).performClick();
        assertTrue(texts(next(checksum.class).findViewById(android.R.id.content)).contains("Paytm: the payment was not made."));
        // Neither gateway placed an order, and both products are still in the server cart.
        assertEquals("[]|2", post("my_orders", "user_id", "1") + "|" + new JSONObject(post("cart_count", "user_id", "1", "uniq_id", "")).getString("cart_count"));
        // An address id is stored so the details screen has an address even though the server is
        // down while it opens.
        prefs().edit().putString("AddressId", "1").commit();
        ShopServer.stop();
        review.findViewById(R.id.btn_checkout).performClick();
        BuyDetailActivity unpriced = next(BuyDetailActivity.class);
        // The progress bar hides once the failed load ends; the server then restarts, but the
        // totals stay unloaded.
        waitFor(() -> unpriced.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        ShopServer.start();
        ready(unpriced, R.id.ll_payu);
        unpriced.findViewById(R.id.btn_continue).performClick();
        // With no totals, continue starts no activity.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Covers the same payment steps starting from the address book instead of the cart review.
     */
    @Test
    public void addressBookCheckoutGoesThroughPaymentToTheSameSteps() throws Exception {
        fill();
        // Drawer position 6 opens the address book.
        rows(home.findViewById(android.R.id.content), R.id.rv_drawer, 10).findViewHolderForAdapterPosition(6).itemView.performClick();
        MyAddressActivity book = next(MyAddressActivity.class);
        RecyclerView list = rows(book.findViewById(android.R.id.content), R.id.recycle_view, 1);
        book.findViewById(R.id.btn_payment).performClick();
        // Paying before an address is selected is refused with an alert.
        assertEquals("Please add or select address", message());
        list.getChildAt(0).findViewById(R.id.ll_address).performClick();
        timeSlots(book).getChildAt(0).findViewById(R.id.btn_select).performClick();
        assertEquals("08:00 AM - 11:00 AM", text(book, R.id.btn_time));
        book.findViewById(R.id.btn_payment).performClick();
        PaymentActivity pay = next(PaymentActivity.class);
        // The payment screen fills st_grand_total from the server, so the test waits for it before
        // choosing a mode.
        waitFor(() -> !pay.st_grand_total.isEmpty());
        pay.findViewById(R.id.ll_payu).performClick();
        pay.findViewById(R.id.btn_continue).performClick();
        String payu = texts(next(PayMentGateWay.class).findViewById(android.R.id.content));
        assertTrue(payu, payu.contains("Name: Asha Verma\nPhone: 9000000001\nEmail: asha@example.com\nAmount: ₹ 230\nPayU: the payment was not made."));
        pay.findViewById(R.id.ll_paytm).performClick();
        pay.findViewById(R.id.btn_continue).performClick();
        next(checksum.class);
        // Neither gateway placed an order.
        assertEquals("[]", post("my_orders", "user_id", "1"));
        pay.findViewById(R.id.ll_cod).performClick();
        pay.findViewById(R.id.btn_continue).performClick();
        EnterOrderOtpActivity otp = after(EnterOrderOtpActivity.class);
        assertEquals("", prefs().getString("AddresOTpCOmpare", ""));
        type(otp, R.id.edt_otp, code());
        otp.findViewById(R.id.btnverify).performClick();
        after(ThankyouActivity.class);
        // The only order in the list is the one whose number the thank-you step stored under
        // order_no.
        assertEquals(prefs().getString("order_no", ""), new JSONArray(post("my_orders", "user_id", "1")).getJSONObject(0).getString("order_id"));
        assertEquals("0", new JSONObject(post("cart_count", "user_id", "1", "uniq_id", "")).getString("cart_count"));
        ShopServer.stop();
        pay.findViewById(R.id.btn_continue).performClick();
        waitFor(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
        // With the server stopped, continue shows the error toast and the latest dialog is
        // dismissed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        book.findViewById(R.id.btn_payment).performClick();
        PaymentActivity unpriced = next(PaymentActivity.class);
        unpriced.findViewById(R.id.ll_payu).performClick();
        unpriced.findViewById(R.id.btn_continue).performClick();
        // A payment screen opened while the server is down has no total, so continue starts no
        // activity.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Covers an unknown code and a code whose minimum purchase the cart misses.
     */
    @Test
    public void anUnknownOrTooSmallPromoCodeIsRefused() throws Exception {
        BuyDetailActivity details = details(null);
        // SAVE50 needs a purchase of 500, which the cart total of 190 does not reach.
        for (String[] c : new String[][]{{"BOGUS", "Invalid Promo Code"}, {"SAVE50", "Minimum purchase of Rs. 500 is required for this promo code"}}) {
            type(details, R.id.edt_promo, c[0]);
            details.findViewById(R.id.btn_apply_promo).performClick();
            // c is effectively final within each pass of the loop, so the lambda may capture it.
            waitFor(() -> text(details, R.id.txt_error_text).equals(c[1]));
        }
        // After both refusals the total stays 230 and no remove button is shown.
        assertEquals("230|" + View.GONE, text(details, R.id.txt_grand_total) + "|" + details.findViewById(R.id.btn_remove_promo).getVisibility());
        assertEquals("0", new JSONObject(post("view_cart", "user_id", "1", "uniq_id", "")).getString("status"));
    }

    /**
     * Waits until an activity start is queued before taking it, for starts that happen only after
     * a server reply rather than during the click itself.
     */
    private static <T extends Activity> T after(Class<T> screen) {
        waitFor(() -> Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(screen);
    }

    /**
     * Writes the signed-in state for seed user 1, adds products 1 and 7 to that user's server
     * cart, builds the home screen and waits for its badge to read 2.
     */
    private void fill() throws Exception {
        prefs().edit().putString("Userid", "1").putString("UserEmail", "asha@example.com").putString("Mobile", "9000000001").putString("UserNumber", "9000000001").commit();
        for (String id : new String[]{"1", "7"}) post("add_to_cart", "product_id", id, "user_id", "1", "quantity", "", "uniq_id", "");
        home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        waitFor(() -> "2".equals(text(home, R.id.txt_cart_count)));
    }

    /**
     * Goes from the home screen through drawer position 2 to the cart, waits for its two rows,
     * then presses next to reach the review screen.
     */
    private FinalOrderCartActivity review() throws Exception {
        fill();
        rows(home.findViewById(android.R.id.content), R.id.rv_drawer, 10).findViewHolderForAdapterPosition(2).itemView.performClick();
        MyCartActivity cart = next(MyCartActivity.class);
        rows(cart.findViewById(android.R.id.content), R.id.recycle_cart, 2);
        cart.findViewById(R.id.btn_next).performClick();
        return next(FinalOrderCartActivity.class);
    }

    /** Waits until the delivery details show the totals and the address; with null, comes there from the start. */
    private BuyDetailActivity details(BuyDetailActivity screen) throws Exception {
        // With null the screen is reached from the start through review and checkout; otherwise
        // the given instance is only waited on.
        if (screen == null) {
            review().findViewById(R.id.btn_checkout).performClick();
            screen = next(BuyDetailActivity.class);
        }
        // Copied into an effectively final local so the lambda can read it.
        BuyDetailActivity s = screen;
        waitFor(() -> !text(s, R.id.txt_grand_total).isEmpty() && !text(s, R.id.txt_newaddress).isEmpty());
        return s;
    }

    /**
     * The date is picked first because the time button is refused until a date is set, as the
     * promo test shows.
     */
    private void ready(BuyDetailActivity details, int mode) {
        pickDate(details, 1);
        timeSlots(details).getChildAt(0).findViewById(R.id.btn_select).performClick();
        payment(details, mode);
    }

    /** Picks the day so many days on; returns the first and last day the picker offers. */
    private static String pickDate(Activity screen, int days) {
        screen.findViewById(R.id.btn_date).performClick();
        // The date button is expected to open a DatePickerDialog, which is the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        // Calendar months are 0-based, matching what updateDate expects.
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !picker.isShowing());
        // Formats the picker's allowed range in the same d-M-yyyy pattern that day uses, so the
        // two strings can be compared.
        return new SimpleDateFormat("d-M-yyyy").format(picker.getDatePicker().getMinDate()) + "|" + new SimpleDateFormat("d-M-yyyy").format(picker.getDatePicker().getMaxDate());
    }

    /**
     * Gives the date so many days from today in d-M-yyyy, with no leading zeros on day or month.
     */
    private static String day(int days) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, days);
        return new SimpleDateFormat("d-M-yyyy").format(c.getTime());
    }

    /**
     * Opens the time slot dialog and expects exactly three slot rows in it.
     */
    private static RecyclerView timeSlots(Activity screen) {
        screen.findViewById(R.id.btn_time).performClick();
        return rows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_timeslot, 3);
    }

    /**
     * Opens the payment mode dialog and clicks the view with the given id, such as ll_code,
     * ll_payu or ll_paytm.
     */
    private static void payment(BuyDetailActivity details, int mode) {
        details.findViewById(R.id.rl_paymentmode).performClick();
        ShadowDialog.getLatestDialog().findViewById(mode).performClick();
    }

    /**
     * The code is taken as the ninth space-separated word of the last SMS sent to the seed number.
     */
    private static String code() {
        String[] sms = ShopServer.lastSms("9000000001").split(" ");
        return sms[8];
    }

    /**
     * Dismisses the alert before reading its message so it does not stay over later clicks.
     */
    private static String message() {
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        alert.dismiss();
        return Shadows.shadowOf(alert).getMessage().toString();
    }

    /**
     * Accepts an Activity or a View as root; the found view must be a TextView or the cast throws.
     */
    private static String text(Object root, int id) {
        View v = root instanceof Activity ? ((Activity) root).findViewById(id) : ((View) root).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
