/*
 * Robolectric tests that drive the shop's browsing screens against a local shop server: picking a
 * city, the home list and cart badge, category, sub-category and child-category listings, the
 * all-products list, search, product detail and offers. Each test builds a real activity, clicks
 * or taps its views, then picks up the next started activity with the inherited next helper, so
 * the order of clicks decides which screen is checked. State passes between screens through shared
 * preferences (city, user and guest ids) and through cart rows posted to the server before a
 * screen loads. The static helpers here find the content root, a list row by adapter position, a
 * TextView's text, and simulate a real touch.
 */
package com.zalvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.zalvenex.Fragment.HomeFragment;
import com.zalvenex.server.ShopServer;
import java.util.List;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Browsing the shop: city, home, categories, all products, search, product detail, offers. */
public class CatalogueTest extends ShopTest {
    /**
     * Returns the content root of the activity, under which every view id of the screen is looked
     * up.
     */
    private static View screen(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    private static View row(RecyclerView list, int i) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
        // rows already bound can be asked for; the similar-products test scrolls before reading
        // its third row for that reason.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View root, int id) {
        // The cast is unchecked, so the id must name a TextView or a subclass such as a Button; an
        // id absent from root ends in a NullPointerException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** A finger tap: only a clickable view answers it. */
    private static void tap(View v) {
        // Both events share one down time so they form one gesture; the up comes 10 ms later, far
        // below the long-press timeout, so it reads as a click.
        long t = SystemClock.uptimeMillis();
        // Point (1, 1) lies inside any laid-out view, so the down is not rejected as outside its
        // bounds.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 1, 1, 0));
        // A clickable view posts its click to the main looper on ACTION_UP, so the paused looper
        // is idled to run it before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View home() {
        // commit writes synchronously, so the city is stored before setup runs the activity's
        // create, start and resume.
        prefs().edit().putString("ManualCity", "Patna").commit();
        return screen(Robolectric.buildActivity(NavigationActivity.class).setup().get());
    }

    private static void noScreenStarted() {
        // getNextStartedActivity removes the queued intent, so null means the preceding click
        // launched nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void homeCityDialogTakesAnAvailableCityOnce() {
        Robolectric.buildActivity(NavigationActivity.class).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The status value is written when the dialog appears, before any city is chosen.
        assertEquals("1", prefs().getString("CityPageStatus", ""));
        RecyclerView cities = rows(dialog.getWindow().getDecorView(), R.id.rv_city, 3);
        assertEquals("Muzaffarpur (Coming soon )", text(row(cities, 2), R.id.txt_city));
        // A real touch is used so the check holds whether the coming-soon row ignores clicks or is
        // not clickable at all.
        tap(row(cities, 2).findViewById(R.id.txt_city));
        assertTrue(dialog.isShowing());
        assertEquals("", prefs().getString("ManualCity", ""));
        noScreenStarted();
        // performClick calls the listener directly, skipping the touch path.
        row(cities, 1).findViewById(R.id.txt_city).performClick();
        assertFalse(dialog.isShowing());
        View again = screen(next(NavigationActivity.class));
        assertEquals("Gaya", text(again, R.id.txt_city));
        rows(again, R.id.recycle_view, 1);
        // The latest dialog is still the first one, so the relaunched home did not ask for a city
        // again.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void cityPageFillsTheAddressFormThatOpenedIt() {
        // User id, email and numbers are stored before any address form opens.
        prefs().edit().putString("Userid", "1").putString("UserEmail", "asha@example.com").putString("Mobile", "9000000001")
                .putString("UserNumber", "9000000001").commit();
        List<Class<? extends Activity>> forms = List.of(ShippingActivity.class, Shipping2Activity.class, AddressNew.class);
        for (int i = 0; i < forms.size(); i++) {
            Activity open = Robolectric.buildActivity(forms.get(i)).setup().get();
            // Opening the city page finishes the form, so the chosen city comes back through a
            // fresh launch of the same form class, which next picks up.
            open.findViewById(R.id.rl_city).performClick();
            assertTrue(open.isFinishing());
            CityActivity page = next(CityActivity.class);
            // i % 2 picks row 0 (Patna) for the first and third form and row 1 (Gaya) for the
            // second; for example i = 1 gives Shipping2Activity with Gaya.
            row(rows(screen(page), R.id.rv_city, 3), i % 2).findViewById(R.id.txt_city).performClick();
            assertTrue(page.isFinishing());
            assertEquals(i % 2 == 0 ? "Patna" : "Gaya", text(screen(next(forms.get(i))), R.id.new_city));
        }
    }

    @Test
    public void homeListsProductsAndShowsTheServersCartCount() {
        // The controller is kept to drive a stop and restart later; the city is stored before
        // setup reads it.
        ActivityController<NavigationActivity> nav = Robolectric.buildActivity(NavigationActivity.class);
        prefs().edit().putString("ManualCity", "Patna").commit();
        View home = screen(nav.setup().get());
        RecyclerView list = rows(home, R.id.recycle_view, 8);
        String shown = texts(list);
        assertTrue(shown, shown.contains("Shimla Apple") && shown.contains("Amul Butter"));
        // txt_cart_count is a static field of HomeFragment, read here straight from the class; it
        // stays hidden while the cart is empty.
        assertEquals(View.GONE, HomeFragment.txt_cart_count.getVisibility());
        View spinach = row(list, 3);
        // Row 3 is the spinach row; its quantity layout shows once the add has gone through, which
        // can lag, hence waitFor.
        spinach.findViewById(R.id.btn_add_cart).performClick();
        waitFor(() -> spinach.findViewById(R.id.ll_qty).getVisibility() == View.VISIBLE);
        // A full stop and restart cycle, after which the badge must read 1 and be visible.
        nav.pause().stop().restart().start().resume();
        waitFor(() -> "1".equals(HomeFragment.txt_cart_count.getText().toString()));
        assertEquals(View.VISIBLE, HomeFragment.txt_cart_count.getVisibility());
        home.findViewById(R.id.iv_cart).performClick();
        next(MyCartActivity.class);
    }

    @Test
    public void categoriesLeadToSubAndChildCategoryProducts() {
        home().findViewById(R.id.btn_category).performClick();
        AllCategoryActivity all = next(AllCategoryActivity.class);
        RecyclerView cats = rows(screen(all), R.id.recycle_cat, 4);
        // Typing "fru" narrows the four categories to one, Fruits.
        type(all, R.id.et_search, "fru");
        assertEquals(1, cats.getAdapter().getItemCount());
        // Rows are fetched again because filtering rebinds the holders.
        rows(screen(all), R.id.recycle_cat, 1);
        assertEquals("Fruits", text(row(cats, 0), R.id.txt_cat_name));
        row(cats, 0).performClick();
        // The intent is captured and the screen built from it with a controller, so the same
        // screen can be recreated at the end.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ShowProductsActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ShowProductsActivity> c = Robolectric.buildActivity(ShowProductsActivity.class, intent).setup();
        View cat = screen(c.get());
        RecyclerView whole = rows(cat, R.id.recycler_all_products, 3);
        assertTrue(texts(whole).contains("Blueberries"));
        RecyclerView subs = rows(cat, R.id.recycle_subcat, 2);
        assertEquals("Fresh Fruits", text(row(subs, 0), R.id.txt_sub_cat_name));
        // Choosing Fresh Fruits shows two child categories and two products without Blueberries,
        // and hides the whole-category list.
        row(subs, 0).performClick();
        RecyclerView children = rows(cat, R.id.recycle_childcat, 2);
        String shown = texts(rows(cat, R.id.recycler_products, 2));
        assertTrue(shown, shown.contains("Shimla Apple") && shown.contains("Nagpur Orange") && !shown.contains("Blueberries"));
        assertEquals(View.GONE, whole.getVisibility());
        assertEquals("Citrus", text(row(children, 1), R.id.txt_sub_cat_name));
        row(children, 1).performClick();
        RecyclerView products = cat.findViewById(R.id.recycler_products);
        // The Citrus list replaces the products asynchronously, so the count of one is awaited.
        waitFor(() -> products.getAdapter().getItemCount() == 1);
        shown = texts(rows(cat, R.id.recycler_products, 1));
        assertTrue(shown, shown.contains("Nagpur Orange") && !shown.contains("Shimla Apple"));
        // recreate imitates a configuration change; afterwards the sub-category row and the
        // three-product list must come back.
        c.recreate();
        View turned = screen(c.get());
        assertEquals("Fresh Fruits", text(row(rows(turned, R.id.recycle_subcat, 2), 0), R.id.txt_sub_cat_name));
        assertTrue(texts(rows(turned, R.id.recycler_all_products, 3)).contains("Blueberries"));
    }

    @Test
    public void categoryListsGiveTheCartQuantityOnlyToTheProductInTheCart() {
        prefs().edit().putString("UniqRandomNumber", "guest-17").commit();
        // The cart row is keyed by the guest id stored above: product 7, quantity 2, added before
        // any screen loads.
        post("add_to_cart", "uniq_id", "guest-17", "product_id", "7", "quantity", "2");
        home().findViewById(R.id.btn_category).performClick();
        row(rows(screen(next(AllCategoryActivity.class)), R.id.recycle_cat, 4), 1).performClick();
        View cat = screen(next(ShowProductsActivity.class));
        RecyclerView whole = rows(cat, R.id.recycler_all_products, 3);
        // Joining with "|" checks name and quantity in one assertion; Onion in the whole list
        // shows an empty quantity.
        assertEquals("Onion|", text(row(whole, 2), R.id.txt_product_name) + "|" + text(row(whole, 2), R.id.txt_qty));
        row(rows(cat, R.id.recycle_subcat, 2), 1).performClick();
        RecyclerView roots = rows(cat, R.id.recycler_products, 2);
        // In the sub-category list the first row carries quantity 2 and the Onion row stays blank,
        // so only the carted product gets a number.
        assertEquals("2||Onion", text(row(roots, 0), R.id.txt_qty) + "|" + text(row(roots, 1), R.id.txt_qty) + "|" + text(row(roots, 1), R.id.txt_product_name));
        // The adapter is kept because the child list also has two rows, so only a new adapter
        // shows the click took effect.
        RecyclerView.Adapter<?> sub = roots.getAdapter();
        row(rows(cat, R.id.recycle_childcat, 1), 0).performClick();
        waitFor(() -> roots.getAdapter() != sub);
        RecyclerView child = rows(cat, R.id.recycler_products, 2);
        assertEquals("2||Onion", text(row(child, 0), R.id.txt_qty) + "|" + text(row(child, 1), R.id.txt_qty) + "|" + text(row(child, 1), R.id.txt_product_name));
    }

    @Test
    public void mainCategoriesOpenTheirProductsAndAnEmptyOneSaysSo() {
        prefs().edit().putString("UniqRandomNumber", "guest-17").commit();
        // Product 10 is carted with quantity 3 for the same guest id.
        post("add_to_cart", "uniq_id", "guest-17", "product_id", "10", "quantity", "3");
        RecyclerView drawer = rows(home(), R.id.rv_drawer, 10);
        // Drawer entry 4 opens the main categories page.
        drawer.findViewHolderForAdapterPosition(4).itemView.performClick();
        ShowMainAllCategories main = next(ShowMainAllCategories.class);
        RecyclerView cats = rows(screen(main), R.id.recycle_cat, 4);
        assertEquals("Dairy", text(row(cats, 2), R.id.txt_cat_name));
        row(cats, 2).performClick();
        ShowAllCatProducts dairy = next(ShowAllCatProducts.class);
        String shown = texts(rows(screen(dairy), R.id.recycle_products, 2));
        assertTrue(shown, shown.contains("Toned Milk") && shown.contains("Amul Butter") && !shown.contains("Potato"));
        RecyclerView dairyRows = dairy.findViewById(R.id.recycle_products);
        // Only the first Dairy row shows the cart quantity 3; the second is blank.
        assertEquals("3|", text(row(dairyRows, 0), R.id.txt_qty) + "|" + text(row(dairyRows, 1), R.id.txt_qty));
        assertEquals(View.GONE, dairy.findViewById(R.id.ll_no_item).getVisibility());
        // The main categories list is still reachable after next, so its fourth row is clicked
        // from it.
        row(cats, 3).performClick();
        ShowAllCatProducts bakery = next(ShowAllCatProducts.class);
        // For this category the no-item view appears and the list adapter holds zero rows.
        waitFor(() -> bakery.findViewById(R.id.ll_no_item).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) bakery.findViewById(R.id.recycle_products)).getAdapter().getItemCount());
    }

    @Test
    public void allProductsListsEveryProductOnce() {
        home().findViewById(R.id.btn_all_products).performClick();
        ShowAllProductActivity all = next(ShowAllProductActivity.class);
        RecyclerView list = rows(screen(all), R.id.recyvle_products, 8);
        // Exactly eight rows plus all eight distinct names present means each product appears
        // once.
        assertEquals(8, list.getAdapter().getItemCount());
        String shown = texts(list);
        for (String name : new String[]{"Shimla Apple", "Nagpur Orange", "Blueberries", "Spinach", "Potato", "Onion", "Toned Milk", "Amul Butter"})
            assertTrue(name, shown.contains(name));
    }

    @Test
    public void searchFiltersByNameAsTheUserTypes() {
        home().findViewById(R.id.btn_search).performClick();
        SearchActivity search = next(SearchActivity.class);
        RecyclerView list = rows(screen(search), R.id.recycle_view, 8);
        // Uppercase "ONI" still finds Onion, so matching ignores case.
        type(search, R.id.et_search, "ONI");
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Onion", text(row(rows(screen(search), R.id.recycle_view, 1), 0), R.id.txt_product_name));
        View onion = row(list, 0);
        // For Onion the price line holds the MRP text, discount and offer are blank, and the
        // masked strike-through flag is 0, so the price is not struck.
        assertEquals("MRP-:\u20B9 50|||0", text(onion, R.id.txt_price) + "|" + text(onion, R.id.txt_discount_price) + "|" + text(onion, R.id.txt_offer_price) + "|" + (((TextView) onion.findViewById(R.id.txt_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG));
        type(search, R.id.et_search, "mango");
        assertEquals(0, list.getAdapter().getItemCount());
        // An empty query restores all eight products.
        type(search, R.id.et_search, "");
        assertEquals(8, list.getAdapter().getItemCount());
        // With the server stopped, a new search page finishes its progress and an IME search
        // leaves the list with no adapter.
        ShopServer.stop();
        SearchActivity offline = Robolectric.buildActivity(SearchActivity.class).setup().get();
        waitFor(() -> offline.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        ((TextView) offline.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertNull(((RecyclerView) offline.findViewById(R.id.recycle_view)).getAdapter());
    }

    @Test
    public void productDetailShowsGalleryWeightsAndSimilarProducts() {
        RecyclerView list = rows(home(), R.id.recycle_view, 8);
        row(list, 0).findViewById(R.id.iv_products).performClick();
        ProductDetailedActtivity detail = next(ProductDetailedActtivity.class);
        View page = screen(detail);
        RecyclerView weights = rows(page, R.id.rv_weights, 3);
        // The offer price of the default weight is awaited as the sign that detail has loaded.
        waitFor(() -> text(page, R.id.txt_offer_price).equals("\u20b9 150"));
        assertEquals("Shimla Apple", text(page, R.id.txt_product_name));
        // The test reads the request Glide tags on the image view and expects its text to name the
        // first gallery image.
        assertTrue(String.valueOf(page.findViewById(R.id.iv_product).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).contains("model=http://127.0.0.1/img/apple1.png"));
        assertEquals("1 kg", text(page, R.id.txt_unit));
        assertEquals("\u20b9 180", text(page, R.id.txt_product_mrp));
        assertEquals("\u20b9 160", text(page, R.id.txt_product_discount_price));
        assertEquals(View.VISIBLE, page.findViewById(R.id.rl_offer_price).getVisibility());
        ViewPager pager = detail.findViewById(R.id.pager);
        // The gallery pager gets its two images asynchronously.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertTrue(texts(row(weights, 1)).contains("Weight: 500 g"));
        // Selecting the 500 g weight swaps unit and prices: 180, 160, 150 become 95, 85, 80.
        row(weights, 1).performClick();
        waitFor(() -> text(page, R.id.txt_unit).equals("500 g"));
        assertEquals("\u20b9 95", text(page, R.id.txt_product_mrp));
        assertEquals("\u20b9 85", text(page, R.id.txt_product_discount_price));
        assertEquals("\u20b9 80", text(page, R.id.txt_offer_price));
        // The full-screen button opens a dialog whose pager holds the same two images.
        detail.findViewById(R.id.iv_full).performClick();
        ViewPager full = ShadowDialog.getLatestDialog().findViewById(R.id.pager_new);
        assertEquals(2, full.getAdapter().getCount());
        RecyclerView similar = rows(page, R.id.rv_item, 3);
        assertEquals(3, similar.getAdapter().getItemCount());
        // Row 2 has no holder until scrolled into view, so rows are fetched again after the
        // scroll.
        similar.scrollToPosition(2);
        View berries = row(rows(page, R.id.rv_item, 3), 2);
        assertEquals("Blueberries", text(berries, R.id.txt_product_name));
        berries.findViewById(R.id.iv_products).performClick();
        // A second detail screen opens, and its name is awaited because it loads after the
        // activity starts.
        View other = screen(next(ProductDetailedActtivity.class));
        waitFor(() -> text(other, R.id.txt_product_name).equals("Blueberries"));
    }

    @Test
    public void offersOpenTheirProductsButNotWhenExpired() {
        View home = home();
        View spinach = row(rows(home, R.id.recycle_view, 8), 3);
        // Spinach is carted first so the offer page can show it as added.
        spinach.findViewById(R.id.btn_add_cart).performClick();
        waitFor(() -> spinach.findViewById(R.id.ll_qty).getVisibility() == View.VISIBLE);
        home.findViewById(R.id.btn_offers).performClick();
        OfferFirstActivity offers = next(OfferFirstActivity.class);
        RecyclerView list = rows(screen(offers), R.id.recycle_view, 2);
        assertEquals("Berry Bonanza", text(row(list, 1), R.id.txt_title));
        // The second offer, Berry Bonanza, has its blur overlay shown; the first does not.
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.rl_main_blur).getVisibility());
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.rl_main_blur).getVisibility());
        // A real touch on the blurred offer starts no screen, unlike the first offer below.
        tap(row(list, 1));
        noScreenStarted();
        tap(row(list, 0));
        OfferProductActivity products = next(OfferProductActivity.class);
        RecyclerView offered = rows(screen(products), R.id.recycle_view, 3);
        String shown = texts(offered);
        assertTrue(shown, shown.contains("Shimla Apple") && shown.contains("Spinach") && !shown.contains("Blueberries"));
        assertEquals("Add to cart", text(row(offered, 0), R.id.btn_add_cart));
        // Only the third row reads Added to cart; the first still offers Add to cart.
        assertEquals("Added to cart", text(row(offered, 2), R.id.btn_add_cart));
    }
}
