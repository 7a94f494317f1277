package com.zalvenex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zalvenex.Others.API;
import com.zalvenex.Others.AppsContants;
import com.zalvenex.server.ShopServer;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the stand-in shop server for each test and drives the app's screens as a user would. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    /**
     * Started before every test, so the requests that screens send while they are being set up
     * find a server listening.
     */
    @Before
    public void startServer() {
        ShopServer.start();
    }

    /**
     * Stopped after every test, so the next test's start does not meet a server that is still
     * running.
     */
    @After
    public void stopServer() {
        ShopServer.stop();
    }

    /** Runs the main looper, where the server's answers arrive, until the condition holds. */
    public static void waitFor(BooleanSupplier done) {
        // Ten seconds at most: a condition that never holds fails the test with "timed out"
        // instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            // Runs only what was posted to the main looper so far; without this, answers queued
            // there never run and the condition never changes.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // A short pause lets the network thread make progress without a busy spin.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // waitFor declares no checked exceptions, so an interrupt ends the wait as an
                // unchecked failure.
                throw new RuntimeException(e);
            }
        }
    }

    /** Opens the screen that the app started last, which must be of the given class. */
    public static <T extends Activity> T next(Class<T> screen) {
        // Taking the intent removes it from the started list, so a second call gets the activity
        // started after it. With none started, intent is null and the next line throws.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the same intent hands its extras to the screen, as a real start would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(AppsContants.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    /** Waits until the list shows at least n rows. */
    public static RecyclerView rows(View root, int id, int n) {
        RecyclerView list = root.findViewById(id);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= n);
        // Without a measure and layout pass the list creates no row views, so getChildAt and
        // findViewHolderForAdapterPosition find nothing. The 10000 height lets many rows exist at
        // once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 10000);
        return list;
    }

    /** Sends an action to the stand-in server as the app does (a form post) and returns its answer. */
    public static String post(String action, String... kv) {
        try {
            StringBuilder body = new StringBuilder();
            // kv holds key, value pairs. Only values are encoded: "a b" is sent as "a+b". An odd
            // count throws, and the failure is rethrown as unchecked.
            for (int i = 0; i < kv.length; i += 2) body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            HttpURLConnection c = (HttpURLConnection) new URL(API.BASEURL + action).openConnection();
            // Writing a body turns the request into a POST.
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            // Reading the answer is what sends the request. A status of 400 or more throws there.
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    /** Every text shown under the view, one line each. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // A hidden or gone view adds nothing, and neither do its children.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Buttons and edit fields are TextViews too, so their text is included.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
