/*
 * Robolectric tests of carts and wishlists across the home, all-products, offer, product detail,
 * cart and wishlist screens. Each test clicks views in recycler rows and waits for the requests to
 * finish. It then checks what the screens show and what the server holds, read back by posting
 * show_cart or show_wishlist and flattening the JSON to space-separated values. A guest cart is
 * keyed by the UniqRandomNumber preference; a user cart is keyed by user_id 1 after signing in as
 * 9000000001. In these tests Spinach is product 6, Potato 7 and Onion 9.
 */
package com.zalvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvenex.Fragment.HomeFragment;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CartTest extends ShopTest {
    @Test
    public void guestCartFromHomeOffersDetailAndSimilar() {
        View home = home();
        View spinach = row(home, R.id.recycle_view, "Spinach");
        // Adding to the wishlist as a guest opens the login screen instead.
        click(spinach, R.id.iv_add_fav);
        next(LoginActivity.class);
        click(spinach, R.id.btn_add_cart);
        waitFor(() -> text(spinach, R.id.txt_qty).equals("1"));
        assertEquals("1", text(home, R.id.txt_cart_count));
        click(spinach, R.id.iv_incre);
        // The server's guest cart now holds product 6 with quantity 2.
        waitFor(() -> guest().equals("6 2"));
        assertEquals("2", text(spinach, R.id.txt_qty));
        click(home, R.id.btn_offers);
        click(row(screen(OfferFirstActivity.class), R.id.recycle_view, "Fruit Fiesta"), R.id.ll_main);
        View offer = screen(OfferProductActivity.class);
        // The offer list marks products already in the cart: the Spinach row shows Added to cart
        // and the 1 kg row does not.
        assertEquals("Added to cart", text(row(offer, R.id.recycle_view, "Spinach"), R.id.btn_add_cart));
        assertEquals("Add to cart", text(row(offer, R.id.recycle_view, "1 kg"), R.id.btn_add_cart));
        // The badge counts distinct products, so it stays 1 even though Spinach has quantity 2.
        assertEquals("1", text(offer, R.id.txt_cart_count));
        click(row(home, R.id.recycle_view, "Potato"), R.id.iv_products);
        View detail = screen(ProductDetailedActtivity.class);
        waitFor(() -> detail.findViewById(R.id.btn_add_cart).getVisibility() == View.VISIBLE);
        // The weight list must hold two rows before the detail's add button is used.
        rows(detail, R.id.rv_weights, 2);
        click(detail, R.id.btn_add_cart);
        waitFor(() -> text(detail, R.id.txt_qty).equals("1"));
        assertEquals("2", text(detail, R.id.txt_cart_count));
        View onion = row(detail, R.id.rv_item, "Onion");
        click(onion, R.id.btn_add_cart);
        waitFor(() -> text(onion, R.id.txt_qty).equals("1"));
        assertEquals("3", text(detail, R.id.txt_cart_count));
        // Spinach at 2, Potato at 1 from the detail and Onion at 1 from its similar list are all
        // in the guest cart, while user 1's cart stays empty.
        assertEquals("6 2 7 1 9 1", guest());
        assertEquals("", held("1", ""));
    }

    @Test
    public void userCartFromAllProductsAndOffers() {
        View home = login();
        click(home, R.id.btn_all_products);
        View all = screen(ShowAllProductActivity.class);
        View onion = row(all, R.id.recyvle_products, "Onion");
        click(onion, R.id.btn_add_cart);
        waitFor(() -> text(onion, R.id.txt_qty).equals("1"));
        assertEquals("1", text(all, R.id.txt_cart_count));
        click(onion, R.id.iv_incre);
        // Once signed in, the cart belongs to user 1: Onion at quantity 2.
        waitFor(() -> held("1", "").equals("9 2"));
        click(home, R.id.btn_offers);
        click(row(screen(OfferFirstActivity.class), R.id.recycle_view, "Fruit Fiesta"), R.id.ll_main);
        View offer = screen(OfferProductActivity.class);
        View apple = row(offer, R.id.recycle_view, "500 g");
        click(apple, R.id.btn_add_cart);
        // Adding from the offer list reveals the view-cart button. The 500 g row adds product 2,
        // which joins the user cart after Onion.
        waitFor(() -> apple.findViewById(R.id.btn_view_cart).getVisibility() == View.VISIBLE);
        assertEquals("2", text(offer, R.id.txt_cart_count));
        assertEquals("9 2 2 1", held("1", ""));
    }

    @Test
    public void cartScreenTotalsRemoveClearAndNextForGuestThenUser() {
        View home = home();
        for (String name : new String[]{"Spinach", "Potato"}) {
            View r = row(home, R.id.recycle_view, name);
            click(r, R.id.btn_add_cart);
            waitFor(() -> text(r, R.id.txt_qty).equals("1"));
        }
        click(home, R.id.iv_cart);
        View cart = screen(MyCartActivity.class);
        rows(cart, R.id.recycle_cart, 2);
        // Spinach and Potato total 65 and Potato costs 40, so Spinach costs 25.
        assertEquals("\u20b9 65", text(cart, R.id.txt_cart_total));
        View potato = row(cart, R.id.recycle_cart, "Potato");
        assertTrue(texts(potato), texts(potato).contains("MRP-: \u20b9 40"));
        View spinach = row(cart, R.id.recycle_cart, "Spinach");
        // Decreasing from 1 asks for confirmation first; answering No keeps the quantity at 1.
        click(spinach, R.id.iv_decrease);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("1", text(spinach, R.id.txt_qty));
        click(potato, R.id.iv_increae);
        // Potato at quantity 2 gives 25 + 2 × 40 = 105.
        waitFor(() -> text(cart, R.id.txt_cart_total).equals("\u20b9 105"));
        assertEquals("6 1 7 2", guest());
        click(row(cart, R.id.recycle_cart, "Spinach"), R.id.txt_remove_cart);
        yes();
        // Removing Spinach leaves one row and a total of 80.
        waitFor(() -> count(cart, R.id.recycle_cart) == 1 && text(cart, R.id.txt_cart_total).equals("\u20b9 80"));
        assertEquals("1", text(cart, R.id.txt_cart_count));
        // Next as a guest leads to login. Once signed in, the user's cart holds the guest's Potato
        // at quantity 2.
        click(cart, R.id.btn_next);
        click(signIn(screen(LoginActivity.class)), R.id.iv_cart);
        View mine = screen(MyCartActivity.class);
        assertEquals("Potato\n", texts(row(mine, R.id.recycle_cart, "Potato").findViewById(R.id.txt_product_name)));
        assertEquals("7 2", held("1", ""));
        click(mine, R.id.btn_next);
        next(FinalOrderCartActivity.class);
        // Clearing the cart and confirming with Yes opens a new cart screen in its empty state,
        // and the server cart is empty.
        click(mine, R.id.txt_clear);
        yes();
        View empty = screen(MyCartActivity.class);
        waitFor(() -> empty.findViewById(R.id.ll_no_item).getVisibility() == View.VISIBLE);
        assertEquals("", held("1", ""));
    }

    @Test
    public void wishlistFromListsToCartAndRemoved() {
        View home = login();
        View potato = row(home, R.id.recycle_view, "Potato");
        click(potato, R.id.iv_add_fav);
        waitFor(() -> potato.findViewById(R.id.iv_added_whish).getVisibility() == View.VISIBLE);
        click(home, R.id.btn_all_products);
        View onion = row(screen(ShowAllProductActivity.class), R.id.recyvle_products, "Onion");
        click(onion, R.id.iv_add_fav);
        waitFor(() -> onion.findViewById(R.id.iv_added_whish).getVisibility() == View.VISIBLE);
        click(home, R.id.btn_offers);
        click(row(screen(OfferFirstActivity.class), R.id.recycle_view, "Fruit Fiesta"), R.id.ll_main);
        View spinach = row(screen(OfferProductActivity.class), R.id.recycle_view, "Spinach");
        click(spinach, R.id.iv_add_fav);
        waitFor(() -> spinach.findViewById(R.id.iv_added_whish).getVisibility() == View.VISIBLE);
        // Wishlist ids are listed in the order they were added from three different lists.
        assertEquals("7 9 6", wished());
        // A fresh home screen loads the wished state from the server.
        assertEquals(View.VISIBLE, row(home(), R.id.recycle_view, "Onion").findViewById(R.id.iv_added_whish).getVisibility());
        View added = row(home, R.id.recycle_view, "Spinach");
        click(added, R.id.btn_add_cart);
        waitFor(() -> text(added, R.id.txt_qty).equals("1"));
        // Spinach goes into the cart and back out, so afterwards only the wishlist holds it.
        downToZero(added);
        // Drawer position 3 opens the wishlist.
        rows(home, R.id.rv_drawer, 10).findViewHolderForAdapterPosition(3).itemView.performClick();
        View wish = screen(WhishlistActivity.class);
        View r = row(wish, R.id.recycle_view, "Onion");
        click(r, R.id.btn_movetocart);
        // Moving Onion to the cart swaps in the remove button and puts product 9 at quantity 1 in
        // the user cart.
        waitFor(() -> r.findViewById(R.id.btn_remove).getVisibility() == View.VISIBLE);
        assertEquals("1", text(wish, R.id.txt_cart_count));
        assertEquals("9 1", held("1", ""));
        click(row(wish, R.id.recycle_view, "Spinach"), R.id.iv_delete);
        // Deleting Spinach leaves two rows, with ids 7 and 9.
        waitFor(() -> count(wish, R.id.recycle_view) == 2);
        assertEquals("7 9", wished());
    }

    @Test
    public void quantityDownToZeroRemovesAndCountStartsAgainFromOne() {
        View home = home();
        // Runs twice to check that removal resets the row, so the next add starts again from
        // quantity 1.
        for (int i = 0; i < 2; i++) {
            View spinach = row(home, R.id.recycle_view, "Spinach");
            click(spinach, R.id.btn_add_cart);
            waitFor(() -> text(spinach, R.id.txt_qty).equals("1"));
            assertEquals("1", text(home, R.id.txt_cart_count));
            downToZero(spinach);
            // text() returns empty for a hidden badge, so this passes whether the badge is hidden
            // or blank.
            assertEquals("", text(home, R.id.txt_cart_count));
        }
        assertEquals("", guest());
        click(home, R.id.btn_all_products);
        View all = screen(ShowAllProductActivity.class);
        assertEquals("", text(all, R.id.txt_cart_count));
        View onion = row(all, R.id.recyvle_products, "Onion");
        click(onion, R.id.btn_add_cart);
        waitFor(() -> text(onion, R.id.txt_qty).equals("1"));
        assertEquals("1", text(all, R.id.txt_cart_count));
        downToZero(onion);
        assertEquals("", text(all, R.id.txt_cart_count));
        // Opens the Onion detail from the all-products row. Only the similar Potato is added,
        // leaving product 7 at quantity 1.
        click(onion, R.id.iv_products);
        View detail = screen(ProductDetailedActtivity.class);
        View potato = row(detail, R.id.rv_item, "Potato");
        click(potato, R.id.btn_add_cart);
        waitFor(() -> text(potato, R.id.txt_qty).equals("1"));
        assertEquals("1", text(detail, R.id.txt_cart_count));
        assertEquals("7 1", guest());
    }

    @Test
    public void outOfStockProductInCartIsDroppedBeforeCheckout() {
        View home = home();
        for (String name : new String[]{"Amul Butter", "Onion"}) {
            View r = row(home, R.id.recycle_view, name);
            click(r, R.id.btn_add_cart);
            waitFor(() -> text(r, R.id.txt_qty).equals("1"));
        }
        // As user 1, buys 25 of product 12 through the API, so Amul Butter shows as out of stock
        // in the guest cart.
        post("add_to_cart", "user_id", "1", "product_id", "12", "quantity", "25");
        assertTrue(post("place_order", "user_id", "1", "address_id", "1", "pay_type", "COD").contains("order placed"));
        click(home, R.id.iv_cart);
        View cart = screen(MyCartActivity.class);
        View butter = row(cart, R.id.recycle_cart, "Amul Butter");
        // The out-of-stock row is blurred, and its wishlist link asks a guest to log in.
        assertEquals(View.VISIBLE, butter.findViewById(R.id.rl_main_blur).getVisibility());
        click(butter, R.id.ll_whishlist);
        waitFor(() -> "Please Login".equals(ShadowToast.getTextOfLatestToast()));
        click(cart, R.id.btn_next);
        // Next warns about the out-of-stock product. Confirming drops it, and a new cart screen
        // shows Onion alone.
        assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).startsWith("This product is in out of stock"));
        yes();
        View left = screen(MyCartActivity.class);
        rows(left, R.id.recycle_cart, 1);
        assertEquals("Onion\n", texts(left.findViewById(R.id.txt_product_name)));
        assertEquals("9 1", guest());
        // With only stocked items left, Next as a guest goes to login.
        click(left, R.id.btn_next);
        next(LoginActivity.class);
    }

    @Test
    public void wishlistToggledTwiceFromTheCart() {
        View home = login();
        View potato = row(home, R.id.recycle_view, "Potato");
        click(potato, R.id.btn_add_cart);
        waitFor(() -> text(potato, R.id.txt_qty).equals("1"));
        click(home, R.id.iv_cart);
        View r = row(screen(MyCartActivity.class), R.id.recycle_cart, "Potato");
        click(r, R.id.ll_whishlist);
        // The same link adds to the wishlist on the first click and removes on the second.
        waitFor(() -> "Added To wishlist".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7", wished());
        click(r, R.id.ll_whishlist);
        waitFor(() -> "Removed From wishlist".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", wished());
    }

    @Test
    public void guestCartKeptApartFromUserCart() {
        View home = login();
        View onion = row(home, R.id.recycle_view, "Onion");
        click(onion, R.id.btn_add_cart);
        waitFor(() -> text(onion, R.id.txt_qty).equals("1"));
        // Logging out through drawer position 9 replaces the home fragment, so the test waits
        // until the static badge field points to a new view.
        View badge = HomeFragment.txt_cart_count;
        rows(home, R.id.rv_drawer, 10).findViewHolderForAdapterPosition(9).itemView.performClick();
        waitFor(() -> HomeFragment.txt_cart_count != badge);
        assertEquals("", prefs().getString("Userid", ""));
        View guest = HomeFragment.txt_cart_count.getRootView();
        // The guest's new home shows no badge, and Onion is not in the guest cart.
        waitFor(() -> text(guest, R.id.txt_cart_count).isEmpty());
        assertEquals(View.VISIBLE, row(guest, R.id.recycle_view, "Onion").findViewById(R.id.btn_add_cart).getVisibility());
        View spinach = row(guest, R.id.recycle_view, "Spinach");
        click(spinach, R.id.btn_add_cart);
        waitFor(() -> text(spinach, R.id.txt_qty).equals("1"));
        assertEquals("1", text(guest, R.id.txt_cart_count));
        click(guest, R.id.iv_cart);
        View cart = screen(MyCartActivity.class);
        rows(cart, R.id.recycle_cart, 1);
        assertTrue(texts(cart), texts(cart).contains("Spinach") && !texts(cart).contains("Onion"));
        assertEquals("6 1", guest());
        // The guest cart holds only Spinach, while user 1 keeps Onion.
        assertEquals("9 1", held("1", ""));
    }

    @Test
    public void weightPickedInTwoRowsEachRowKeepsItsOwnVariant() {
        View home = home();
        click(home, R.id.btn_all_products);
        // Runs the same steps on the home list and on the all-products list.
        for (View list : new View[]{home, screen(ShowAllProductActivity.class)}) {
            int id = list == home ? R.id.recycle_view : R.id.recyvle_products;
            View apple = row(list, id, "Shimla Apple");
            pick(apple, "2 kg");
            // Picking 5 kg on Potato after 2 kg on the apple must not change the apple row's
            // variant; the added id 3 is the one the apple's own pick yields.
            pick(row(list, id, "Potato"), "5 kg");
            click(apple, R.id.btn_add_cart);
            waitFor(() -> text(apple, R.id.txt_qty).equals("1"));
            assertEquals("3 1", guest());
            // Decreasing from 1 and answering Yes empties the cart before the next list.
            click(apple, R.id.iv_descr);
            yes();
            waitFor(() -> guest().isEmpty());
        }
    }

    @Test
    public void quantityDownFromOneAnsweredNoKeepsTheItem() {
        View first = home();
        for (String name : new String[]{"Spinach", "Onion"}) {
            View r = row(first, R.id.recycle_view, name);
            click(r, R.id.btn_add_cart);
            waitFor(() -> text(r, R.id.txt_qty).equals("1"));
        }
        // A second fresh home screen must show the cart quantities from the server, so that
        // keptOnNo finds each row at 1.
        View home = home();
        keptOnNo(row(home, R.id.recycle_view, "Spinach"));
        // No kept Spinach at 1, and the extra add raised it to 2; Onion is unchanged.
        waitFor(() -> guest().equals("6 2 9 1"));
        click(home, R.id.btn_all_products);
        keptOnNo(row(screen(ShowAllProductActivity.class), R.id.recyvle_products, "Onion"));
        waitFor(() -> guest().equals("6 2 9 2"));
    }

    @Test
    public void guestCartIdFromTheSimilarListIsARandomUuid() {
        click(row(home(), R.id.recycle_view, "Potato"), R.id.iv_products);
        View onion = row(screen(ProductDetailedActtivity.class), R.id.rv_item, "Onion");
        click(onion, R.id.btn_add_cart);
        waitFor(() -> text(onion, R.id.txt_qty).equals("1"));
        // UUID.fromString throws unless the stored guest id has UUID form, which is the check
        // here.
        UUID.fromString(prefs().getString("UniqRandomNumber", ""));
        assertEquals("9 1", guest());
    }

    @Test
    public void detailGuestGetsAUuidCartAndNoKeepsTheLastItem() {
        click(row(home(), R.id.recycle_view, "Potato"), R.id.iv_products);
        View detail = screen(ProductDetailedActtivity.class);
        waitFor(() -> detail.findViewById(R.id.btn_add_cart).getVisibility() == View.VISIBLE);
        rows(detail, R.id.rv_weights, 2);
        click(detail, R.id.btn_add_cart);
        waitFor(() -> text(detail, R.id.txt_qty).equals("1"));
        UUID.fromString(prefs().getString("UniqRandomNumber", ""));
        click(detail, R.id.iv_descr);
        // No keeps the detail's quantity at 1. Yes then removes the item, and the add button
        // returns.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("1", text(detail, R.id.txt_qty));
        assertEquals("7 1", guest());
        click(detail, R.id.iv_descr);
        yes();
        waitFor(() -> detail.findViewById(R.id.btn_add_cart).getVisibility() == View.VISIBLE);
        assertEquals("", guest());
    }

    /** Picks a weight in the row's weight dialog and waits for the row to show it. */
    private static void pick(View row, String unit) {
        // The weight icon appears once the row has its weights.
        waitFor(() -> row.findViewById(R.id.iv_weight).getVisibility() == View.VISIBLE);
        click(row, R.id.rl_weight);
        // The weight rows live in the latest dialog's window and are found through its decor view.
        click(row(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.rv_weight, unit), R.id.ll1);
        waitFor(() -> text(row, R.id.txt_weight).equals("Weight: " + unit));
    }

    /** Takes the quantity from one down, answers No, and adds one more. */
    private static void keptOnNo(View row) {
        click(row, R.id.iv_descr);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals("1", text(row, R.id.txt_qty));
        click(row, R.id.iv_incre);
    }

    private static void downToZero(View row) {
        click(row, R.id.iv_descr);
        // The quantity still reads 1 while the confirmation is open.
        assertEquals("1", text(row, R.id.txt_qty));
        yes();
        waitFor(() -> row.findViewById(R.id.btn_add_cart).getVisibility() == View.VISIBLE);
    }

    /**
     * Builds a fresh NavigationActivity on each call, so the screen reflects the current stored
     * and server state.
     */
    private static View home() {
        return Robolectric.buildActivity(NavigationActivity.class).setup().get().findViewById(android.R.id.content);
    }

    private static View login() {
        // On a fresh home screen, drawer position 9 opens the login screen.
        rows(home(), R.id.rv_drawer, 10).findViewHolderForAdapterPosition(9).itemView.performClick();
        return signIn(screen(LoginActivity.class));
    }

    private static View signIn(View login) {
        ((TextView) login.findViewById(R.id.edt_mobile)).setText("9000000001");
        ((TextView) login.findViewById(R.id.edt_password)).setText("asha123");
        click(login, R.id.btn_login);
        return screen(NavigationActivity.class);
    }

    private static View screen(Class<? extends Activity> c) {
        // Waits for a queued start, takes it as the given class and returns its content view.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(c).findViewById(android.R.id.content);
    }

    /** The row of the list that shows the text, laid out and ready to click. */
    private static View row(View root, int id, String name) {
        RecyclerView list = rows(root, id, 1);
        // Only laid-out rows have view holders, so each position is scrolled to and the list is
        // forced through a 1000 by 10000 pixel layout before its holder is read. The first row
        // whose text contains the name is returned, so a name can also match part of a longer
        // text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 10000);
            View v = list.findViewHolderForAdapterPosition(i).itemView;
            if (texts(v).contains(name)) return v;
        }
        throw new AssertionError(name + " not in " + texts(list));
    }

    private static int count(View root, int id) {
        // Counts adapter items, not laid-out rows.
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Gives waitFor a condition that is already true, so whatever waitFor does before its
        // first check runs after every click.
        waitFor(() -> true);
    }

    private static String text(View root, int id) {
        View v = root.findViewById(id);
        // Hidden views read as empty, so an empty badge and a hidden one compare equal.
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    private static void yes() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The server's cart of the user or guest: "product quantity" per line. */
    private static String held(String user, String uniq) {
        // Sends both ids; the caller leaves the unused one empty.
        return join(post("show_cart", "user_id", user, "uniq_id", uniq), "product_id", "quantity");
    }

    private static String guest() {
        // Reads the guest id on every call, because it can be set during the test.
        return held("", prefs().getString("UniqRandomNumber", ""));
    }

    private static String wished() {
        // Returns the ids in user 1's wishlist, in server order.
        return join(post("show_wishlist", "user_id", "1"), "id");
    }

    private static String join(String json, String... keys) {
        try {
            // A response may be an object with a product array or a bare array; both become one
            // list.
            JSONArray a = json.startsWith("{") ? new JSONObject(json).getJSONArray("product") : new JSONArray(json);
            StringBuilder b = new StringBuilder();
            // Appends each key of each item, separated by single spaces. Items {product_id 6,
            // quantity 2} and {7, 1} give 6 2 7 1, and an empty array gives an empty string.
            for (int i = 0; i < a.length(); i++) for (String k : keys) b.append(b.length() == 0 ? "" : " ").append(a.getJSONObject(i).getString(k));
            return b.toString();
        } catch (Exception e) {
            // Parse failures are rethrown unchecked so the test fails at once.
            throw new RuntimeException(e);
        }
    }
}
