/*
 * Robolectric tests that drive the account screens as a user would. They fill fields, click views,
 * wait for the real requests to ShopServer to finish, then check dialogs, toasts, stored
 * preferences and the next started activity. Each test reaches the login screen through a fresh
 * NavigationActivity's drawer. 9000000001 with asha123 is a registered account whose Userid is 1,
 * while MOBILE is free for signup. ShopServer records the SMS it would send, which otpSms reads to
 * get the current OTP. Stopping the server is how the tests make a request fail.
 */
package com.zalvenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.view.View;
import android.widget.TextView;
import com.zalvenex.ReadOTP.SmsReceiver;
import com.zalvenex.server.ShopServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Base64;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class AccountTest extends ShopTest {
    /**
     * Not yet registered, so a signup with it reaches the OTP screen.
     */
    private static final String MOBILE = "9000000002";

    @Test
    public void signUpWithOtpAndResendLandsSignedInOnHome() {
        EnterOtp otp = signUpForm(MOBILE);
        String first = otpSms(MOBILE);
        // Resending clears the stored COMPAREOTP and sends a new code, so the first code must no
        // longer be the latest one.
        click(otp, R.id.btnResend);
        started();
        otp = next(EnterOtp.class);
        assertEquals("", prefs().getString("COMPAREOTP", ""));
        assertNotEquals(first, otpSms(MOBILE));
        // Only the newest code is typed, so signup has to accept the resent OTP.
        type(otp, R.id.edt_otp, otpSms(MOBILE));
        click(otp, R.id.btnSignUp);
        started();
        NavigationActivity home = next(NavigationActivity.class);
        assertEquals(MOBILE, prefs().getString("Mobile", ""));
        drawer(home, 1);
        NyAccountActivity account = next(NyAccountActivity.class);
        // The account screen loads its fields asynchronously, so the test waits for the email
        // before reading the rest.
        waitFor(() -> text(account, R.id.edt_email).equals("ravi@example.com"));
        assertEquals("Ravi Kumar", text(account, R.id.edt_frst_name));
        assertEquals(MOBILE, text(account, R.id.edt_mobile));
    }

    @Test
    public void otpSmsFillsTheOtpField() throws Exception {
        EnterOtp otp = signUpForm(MOBILE);
        // Wraps the server's last SMS to MOBILE in an SMS_RECEIVED broadcast carrying one 3gpp
        // PDU, the form in which the platform delivers it.
        Intent sms = new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("format", "3gpp")
                .putExtra("pdus", new Object[]{pdu("5551234", ShopServer.lastSms(MOBILE))});
        // Asks the package manager which receiver handles the broadcast, so the manifest
        // registration is checked as well as the receiver's code.
        ResolveInfo receiver = otp.getPackageManager().queryBroadcastReceivers(sms, 0).get(0);
        assertEquals(SmsReceiver.class.getName(), receiver.activityInfo.name);
        ((BroadcastReceiver) Class.forName(receiver.activityInfo.name).getDeclaredConstructor().newInstance()).onReceive(otp, sms);
        waitFor(() -> text(otp, R.id.edt_otp).equals(otpSms(MOBILE)));
        // Once the code is filled in, the countdown text is hidden.
        assertEquals(View.GONE, otp.findViewById(R.id.txt_timer).getVisibility());
    }

    @Test
    public void signUpRefusesRegisteredMobileAndWrongOrEmptyOtp() {
        LoginActivity login = loginScreen();
        click(login, R.id.txt_toggle);
        type(login, R.id.edt_name, "Asha");
        type(login, R.id.edt_email, "a@example.com");
        // 9000000001 is already registered, so the server refuses it and no activity may start.
        type(login, R.id.edt_mobile, "9000000001");
        type(login, R.id.edt_password, "x1");
        click(login, R.id.btn_signup);
        assertEquals("Mobile Number Already Registered", dialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        EnterOtp otp = signUpForm(MOBILE);
        // The screen rejects an empty OTP with its own message; the server rejects a wrong one
        // with Invalid OTP.
        click(otp, R.id.btnSignUp);
        assertEquals("Invalid Otp,Please Enter Valid Otp", dialog());
        type(otp, R.id.edt_otp, "000000");
        click(otp, R.id.btnSignUp);
        assertEquals("Invalid OTP", dialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        type(otp, R.id.edt_otp, otpSms(MOBILE));
        // With the server down, even the right OTP fails: the error toast shows and no Userid is
        // stored.
        ShopServer.stop();
        click(otp, R.id.btnSignUp);
        waitFor(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", prefs().getString("Userid", ""));
    }

    @Test
    public void guestSentFromCheckoutLogsInAndReturnsWithCart() {
        NavigationActivity home = Robolectric.buildActivity(NavigationActivity.class).setup().get();
        // Adds the first shown product of the home list as a guest and remembers its name, to look
        // for it later in the user's cart.
        View row = rows(home.findViewById(android.R.id.content), R.id.recycle_view, 1).getChildAt(0);
        String product = ((TextView) row.findViewById(R.id.txt_product_name)).getText().toString();
        row.findViewById(R.id.btn_add_cart).performClick();
        waitFor(() -> row.findViewById(R.id.ll_qty).getVisibility() == View.VISIBLE);
        FinalOrderCartActivity cart = Robolectric.buildActivity(FinalOrderCartActivity.class).setup().get();
        rows(cart.findViewById(android.R.id.content), R.id.recycle_cart, 1);
        // Checkout as a guest goes to the login screen. The login then returns to
        // FinalOrderCartActivity instead of home and resets the checkout flag to 0.
        click(cart, R.id.btn_checkout);
        LoginActivity login = next(LoginActivity.class);
        logIn(login, "9000000001", "asha123");
        FinalOrderCartActivity mine = next(FinalOrderCartActivity.class);
        assertEquals("1", prefs().getString("Userid", ""));
        assertEquals("asha@example.com", prefs().getString("UserEmail", ""));
        assertEquals("9000000001", prefs().getString("UserNumber", ""));
        assertEquals("0", prefs().getString("LOGINSTATUSFORCHECKOUt", ""));
        // The product added as a guest must be in the signed-in user's cart.
        String shown = texts(rows(mine.findViewById(android.R.id.content), R.id.recycle_cart, 1));
        assertTrue(shown, shown.contains(product));
    }

    @Test
    public void forgottenPasswordIsReplacedAndSignsIn() {
        LoginActivity login = loginScreen();
        type(login, R.id.edt_mobile, "9000000001");
        // Forgot needs only the mobile number; the new password is then entered twice on the
        // change screen.
        click(login, R.id.txt_forgot);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, R.id.edt_chng, "newpass1");
        type(change, R.id.edt_confirm, "newpass1");
        click(change, R.id.btn_change);
        started();
        assertEquals("Password Changed Successfully", ShadowToast.getTextOfLatestToast());
        // After the change the app returns to login, and the new password must sign in.
        logIn(next(LoginActivity.class), "9000000001", "newpass1");
        next(NavigationActivity.class);
        assertEquals("1", prefs().getString("Userid", ""));
    }

    @Test
    public void wrongPasswordAndDifferingConfirmationAreRefused() {
        LoginActivity login = loginScreen();
        type(login, R.id.edt_mobile, "9000000001");
        type(login, R.id.edt_password, "wrong");
        click(login, R.id.btn_login);
        // A wrong password leaves Userid empty.
        assertEquals("Invalid Mobile Number Or Password", dialog());
        assertEquals("", prefs().getString("Userid", ""));
        click(login, R.id.txt_forgot);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        type(change, R.id.edt_chng, "newpass1");
        // The screen refuses a new password that differs from its confirmation, and no activity
        // starts.
        type(change, R.id.edt_confirm, "newpass2");
        click(change, R.id.btn_change);
        assertEquals("Please enter valid password", dialog());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        // The old password still signs in, so the refused change had no effect.
        logIn(loginScreen(), "9000000001", "asha123");
        next(NavigationActivity.class);
    }

    @Test
    public void myAccountChangePasswordLinkSetsNewPassword() {
        drawer(signIn(), 1);
        click(next(NyAccountActivity.class), R.id.txt_chnge);
        EnterPassword enter = next(EnterPassword.class);
        type(enter, R.id.edtPassword, "fresh77");
        // The first attempt runs with the server down and must show the error toast. The second,
        // after a restart, succeeds.
        ShopServer.stop();
        click(enter, R.id.btnSignUp);
        waitFor(() -> "Something went wrong, please try again".equals(ShadowToast.getTextOfLatestToast()));
        ShopServer.start();
        click(enter, R.id.btnSignUp);
        started();
        assertEquals("successfully", ShadowToast.getTextOfLatestToast());
        // The Password preference stays empty after the change.
        assertEquals("", prefs().getString("Password", ""));
        logIn(next(LoginActivity.class), "9000000001", "fresh77");
        next(NavigationActivity.class);
    }

    @Test
    public void myAccountSavesEditsWithPhotoAndLoadsThemBack() throws Exception {
        NavigationActivity home = signIn();
        drawer(home, 1);
        NyAccountActivity account = next(NyAccountActivity.class);
        waitFor(() -> text(account, R.id.edt_frst_name).equals("Asha Verma"));
        assertEquals("Patna", text(account, R.id.edt_city));
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.png");
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserts an image row into MediaStore, then writes decoded bytes to the file path the row
        // reports, so picking this uri yields a readable file.
        Uri picked = account.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        Cursor row = account.getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File file = new File(row.getString(0));
        row.close();
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
        click(account, R.id.img_profile_male);
        // Item 1 of the photo chooser starts an activity for result. The first result carries a
        // content uri that resolves to nothing, and the test only goes on if the screen survives
        // it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(account).receiveResult(shadowOf(account).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://none/1")));
        click(account, R.id.img_profile_male);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        // The second pick must be an ACTION_PICK intent, and its result is the inserted image.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        type(account, R.id.edt_last_name, "Singh");
        type(account, R.id.edt_city, "Gaya");
        type(account, R.id.edt_gender, "Male");
        click(account, R.id.btn_submit);
        waitFor(() -> "Successfully".equals(ShadowToast.getTextOfLatestToast()));
        account.finish();
        drawer(home, 1);
        NyAccountActivity again = next(NyAccountActivity.class);
        // A new account screen loads the saved values from the server. The stored UserImage is the
        // chosen file's name.
        waitFor(() -> text(again, R.id.edt_city).equals("Gaya"));
        assertEquals("Singh", text(again, R.id.edt_last_name));
        assertEquals("Male", text(again, R.id.edt_gender));
        assertEquals(file.getName(), prefs().getString("UserImage", ""));
    }

    /**
     * Drawer item 9 of a fresh home screen opens the login screen.
     */
    private static LoginActivity loginScreen() {
        drawer(Robolectric.buildActivity(NavigationActivity.class).setup().get(), 9);
        return next(LoginActivity.class);
    }

    /**
     * Switches the login screen to signup mode and submits fixed details with the given mobile.
     * Returns the OTP screen that starts on success.
     */
    private static EnterOtp signUpForm(String mobile) {
        LoginActivity login = loginScreen();
        click(login, R.id.txt_toggle);
        type(login, R.id.edt_name, "Ravi Kumar");
        type(login, R.id.edt_email, "ravi@example.com");
        type(login, R.id.edt_mobile, mobile);
        type(login, R.id.edt_password, "ravi123");
        click(login, R.id.btn_signup);
        started();
        return next(EnterOtp.class);
    }

    private static NavigationActivity signIn() {
        logIn(loginScreen(), "9000000001", "asha123");
        return next(NavigationActivity.class);
    }

    /**
     * Waits until some activity starts; the caller names the expected class through next.
     */
    private static void logIn(LoginActivity login, String mobile, String password) {
        type(login, R.id.edt_mobile, mobile);
        type(login, R.id.edt_password, password);
        click(login, R.id.btn_login);
        started();
    }

    /**
     * In these tests, drawer position 1 opens the account screen and position 9 the login screen.
     */
    private static void drawer(Activity home, int item) {
        rows(home.findViewById(android.R.id.content), R.id.rv_drawer, 10).findViewHolderForAdapterPosition(item).itemView.performClick();
    }

    private static void started() {
        // peekNextStartedActivity leaves the intent queued, so it can still be taken after this
        // wait.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
    }

    /** Waits for a message dialog, reads and closes it. */
    private static String dialog() {
        // ProgressDialog extends AlertDialog, so the please-wait dialog is excluded here. The
        // message dialog is dismissed before returning, and since it is then no longer showing, a
        // later call cannot match it again.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        shown.dismiss();
        return shadowOf(shown).getMessage().toString();
    }

    private static String otpSms(String mobile) {
        // The code is the ninth space-separated word of the last SMS sent to the number.
        return ShopServer.lastSms(mobile).split(" ")[8];
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A GSM SMS-DELIVER PDU from the given number, 7-bit text. */
    private static byte[] pdu(String from, String body) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(4);
        // Writes the sender's digit count, followed by a fixed byte.
        out.write(from.length());
        out.write(0x81);
        // Digits are written two per byte, each pair swapped, with an F pad for an odd count. For
        // 5551234 the pairs 55, 51, 23 and 4F become the bytes 0x55, 0x15, 0x32 and 0xF4.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        out.write(0);
        out.write(0);
        out.writeBytes(new byte[]{0x42, 0x10, 0x20, 0x30, 0x40, 0x50, 0});
        // The length byte counts characters, not output bytes.
        out.write(body.length());
        // Packs each character into 7 bits, lowest bits first: acc collects the bits and each full
        // byte is written out. For AB, A (0x41) fills 7 bits; B brings the total to 14, so 0x41 is
        // written and 6 bits (0x21) remain, which the final write emits, giving 0x41 0x21.
        int bits = 0, acc = 0;
        for (char c : body.toCharArray()) {
            acc |= c << bits;
            for (bits += 7; bits >= 8; bits -= 8, acc >>= 8) out.write(acc & 0xFF);
        }
        if (bits > 0) out.write(acc);
        return out.toByteArray();
    }
}
