/*
 * Robolectric tests of the account flows: login, sign-up, password reset, guest login, log out,
 * stored-login expiry, session renewal, being signed in elsewhere, account deletion and language
 * choice. Each test seeds the fake server from AppTestBase and drives the real screens by typing
 * into fields and tapping buttons. It waits for each dialog, dismisses it through its OK button,
 * and follows each started intent with nextStarted and launch. Codes the app has mailed are read
 * back from the server with mailCode. relaunch starts LogoActivity anew to show where stored login
 * state leads, and signInElsewhere posts to the server directly as a second device.
 */
package com.galmeto.firstcampro.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galmeto.firstcampro.AppTestBase;
import com.galmeto.firstcampro.LogoActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.WebActivity;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.homepage.GuestMainActivity;
import com.galmeto.firstcampro.homepage.Main2Activity;
import com.galmeto.firstcampro.utils.BaseActivityManager;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, login, sign-up, reset, guest login, log out, session renewal, account deletion, language. */
public class LoginJobsTest extends AppTestBase {

    private static final String EMAIL = "ann@example.com";

    @Test
    public void wrongPasswordMarksBothFieldsAndAnEmptyFieldKeepsLoginDisabled() {
        // The account is made with the user name annuser, but the tests log in with the email.
        server.addAccount(EMAIL, "annuser", "secret12");
        Activity login = startToLogin();
        type(login, R.id.et_user, EMAIL);
        // With only the user field filled the login button stays unclickable; it becomes clickable
        // once the password is typed too.
        assertFalse(login.findViewById(R.id.bt_login).isClickable());
        type(login, R.id.et_pwd, "wrong123");
        assertTrue(login.findViewById(R.id.bt_login).isClickable());

        tap(login.findViewById(R.id.bt_login));
        waitForDialog(login.getString(R.string.login_a_login_error_msg_enter_again));
        // A wrong password marks both fields in red2, not just the password field.
        assertTrue(marked(login, R.id.v_user_status));
        assertTrue(marked(login, R.id.v_pwd_status));
    }

    @Test
    public void signUpWithTheMailedCodeLogsInAndAWrongCodeMarksTheCodeField() {
        Activity login = startToLogin();
        tap(login.findViewById(R.id.ll_sign_up));
        Activity signUp = launch(nextStarted(login));
        tap(signUp.findViewById(R.id.tv_terms));
        Intent terms = nextStarted(signUp);
        // The terms link opens WebActivity with the terms address in the "Url" extra.
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        assertEquals(FirstCamproAPIConfig.getTermsUrl(), terms.getStringExtra("Url"));

        type(signUp, R.id.et_user, "bobuser");
        type(signUp, R.id.et_email, "bob@example.com");
        tap(signUp.findViewById(R.id.bt_code));
        // Sign-up needs a mailed code, and this dialog confirms that the server sent one.
        waitForDialog(signUp.getString(R.string.login_a_sign_up_have_sent_verification_code));
        clickOk();
        // 000000 is not the mailed code, so sign-up fails and the code field is marked.
        type(signUp, R.id.et_code, "000000");
        type(signUp, R.id.et_new_pwd, "Secret123");
        type(signUp, R.id.et_confirm_pwd, "Secret123");
        tap(signUp.findViewById(R.id.bt_sign_up));
        waitForDialog("verification code is not correct");
        assertTrue(marked(signUp, R.id.v_code_status));
        clickOk();

        // With the code the server mailed to this address, sign-up succeeds and, after its dialog,
        // starts the home screen.
        type(signUp, R.id.et_code, server.mailCode("bob@example.com", 1));
        tap(signUp.findViewById(R.id.bt_sign_up));
        waitForDialog(signUp.getString(R.string.login_a_sign_up_registered_success));
        clickOk();
        assertEquals(Main2Activity.class.getName(), nextStarted(signUp).getComponent().getClassName());
    }

    @Test
    public void resetPasswordWithTheMailedCodeReplacesTheOldPassword() {
        server.addAccount(EMAIL, "annuser", "secret12");
        Activity login = startToLogin();
        tap(login.findViewById(R.id.tv_forget_pwd));
        Activity reset = launch(nextStarted(login));
        type(reset, R.id.et_mail_address, EMAIL);
        tap(reset.findViewById(R.id.bt_code));
        waitForDialog(reset.getString(R.string.login_a_reset_password_have_sent_verification_code));
        clickOk();
        type(reset, R.id.et_code, server.mailCode(EMAIL, 2));
        type(reset, R.id.et_new_pwd, "Newpass123");
        type(reset, R.id.et_confirm_pwd, "Newpass123");
        tap(reset.findViewById(R.id.bt_reset));
        waitForDialog(reset.getString(R.string.login_a_reset_password_response_success));
        clickOk();
        // A successful reset closes the reset screen, so the login screen beneath it is used next.
        assertTrue(reset.isFinishing());

        type(login, R.id.et_user, EMAIL);
        type(login, R.id.et_pwd, "secret12");
        tap(login.findViewById(R.id.bt_login));
        // After the reset the old password is refused.
        waitForDialog(login.getString(R.string.login_a_login_error_msg_enter_again));
        clickOk();
        type(login, R.id.et_pwd, "Newpass123");
        tap(login.findViewById(R.id.bt_login));
        assertEquals(Main2Activity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void guestLogsInToTheSharedCamerasAndALaterLaunchReturnsToGuestHome() {
        server.addAccount(EMAIL, "annuser", "secret12");
        String camera = server.addCamera(EMAIL, "101", "SN0000000000001", "860000000000001", "Porch camera");
        server.addCamera(EMAIL, "101", "SN0000000000002", "860000000000002", "Barn camera");
        // The guest key is issued for the porch camera only.
        String key = server.addGuest(EMAIL, "guestone", camera, 0);
        Activity login = startToLogin();
        tap(login.findViewById(R.id.tv_guest_login));
        Activity guestLogin = launch(nextStarted(login));
        type(guestLogin, R.id.et_guest_name, "guestone");
        type(guestLogin, R.id.et_guest_key, key);
        tap(guestLogin.findViewById(R.id.bt_guest_login));
        Activity guestHome = launch(nextStarted(guestLogin));
        assertEquals(GuestMainActivity.class, guestHome.getClass());
        waitUntil("the shared camera", () -> textOf(guestHome.findViewById(R.id.lv_my_devices)).contains("Porch camera"));
        // The owner's barn camera stays hidden from the guest.
        assertFalse(textOf(guestHome.findViewById(R.id.lv_my_devices)).contains("Barn camera"));

        // The guest login is stored, so a fresh start goes straight to the guest home.
        assertEquals(GuestMainActivity.class.getName(), relaunch());
    }

    @Test
    public void logOutClearsTheStoredLoginSoTheNextLaunchOpensLogin() {
        server.addAccount(EMAIL, "annuser", "secret12");
        Activity home = logIn(EMAIL, "secret12");
        tap(home.findViewById(R.id.ll_logout));
        clickOk();
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
        // The login screen is started before the log-out reply arrives, and the home screen
        // finishes only once it does; after that, the next launch must find no stored login.
        waitUntil("the log-out reply", home::isFinishing);
        assertEquals(LoginActivity.class.getName(), relaunch());
    }

    @Test
    public void aStoredLoginOlderThanTwentyDaysOpensLogin() {
        server.addAccount(EMAIL, "annuser", "secret12");
        logIn(EMAIL, "secret12");
        // TokenTime is set 21 days back: 21 × 24 × 3600 × 1000 = 1,814,400,000 ms, just past the
        // twenty days in the test's name, so the next launch treats the stored login as too old.
        SharedPreferencUitls.setSetting("TokenTime", System.currentTimeMillis() - 21L * 24 * 3600 * 1000);
        assertEquals(LoginActivity.class.getName(), relaunch());
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheRequestReplayed() {
        server.addAccount(EMAIL, "annuser", "secret12");
        Main2Activity home = (Main2Activity) logIn(EMAIL, "secret12");
        // All sessions are invalidated and only then is a camera added, so a refresh can show it
        // only if the app gets a new session and sends the list request again.
        server.expireSessions();
        server.addCamera(EMAIL, "101", "SN0000000000001", "860000000000001", "Porch camera");
        home.onRefresh();
        waitUntil("the camera list", () -> textOf(home.findViewById(R.id.lv_my_devices)).contains("Porch camera"));
    }

    @Test
    public void signingInElsewhereShowsThePopupThatLeadsToLogin() throws Exception {
        server.addAccount(EMAIL, "annuser", "secret12");
        Main2Activity home = (Main2Activity) logIn(EMAIL, "secret12");
        // A second login to the same account under another device id is what the next refresh
        // finds out about.
        signInElsewhere(EMAIL, "secret12");
        home.onRefresh();
        // A one-slot array lets the lambda, which may only capture effectively final locals, hand
        // back the popup it found.
        final PopupWindow[] popup = new PopupWindow[1];
        waitUntil("the logged-in-elsewhere popup", () -> (popup[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null);
        assertTrue(textOf(popup[0].getContentView()).contains("another device"));
        popup[0].getContentView().findViewById(R.id.bt_dialog_ok).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(home).getComponent().getClassName());
    }

    @Test
    public void deletedAccountCanNoLongerLogIn() {
        server.addAccount(EMAIL, "annuser", "secret12");
        Activity home = logIn(EMAIL, "secret12");
        tap(home.findViewById(R.id.rl_account));
        Activity account = launch(nextStarted(home));
        tap(account.findViewById(R.id.rl_deleteaccount));
        Activity code = launch(nextStarted(account));
        // The deletion screen opens with a notice that names the account's email.
        waitForDialog(code.getString(R.string.deleteaccounttips, EMAIL));
        clickOk();
        type(code, R.id.et_mail_address, EMAIL);
        tap(code.findViewById(R.id.bt_code));
        waitForDialog(code.getString(R.string.login_a_reset_password_have_sent_verification_code));
        clickOk();
        type(code, R.id.et_mail_address, EMAIL);
        // A countdown runs after a code is sent; retyping the email does not make the code button
        // clickable again while it lasts.
        assertFalse("the countdown keeps the code button disabled", code.findViewById(R.id.bt_code).isClickable());
        type(code, R.id.et_code, server.mailCode(EMAIL, 3));
        tap(code.findViewById(R.id.next));
        Activity confirm = launch(nextStarted(code));
        tap(confirm.findViewById(R.id.bt_delete_account));
        clickOk();
        // Confirming the deletion leads back to a login screen.
        Activity login = launch(nextStarted(confirm));

        type(login, R.id.et_user, EMAIL);
        type(login, R.id.et_pwd, "secret12");
        tap(login.findViewById(R.id.bt_login));
        // The deleted account's credentials now fail like a wrong password.
        waitForDialog(login.getString(R.string.login_a_login_error_msg_enter_again));
    }

    @Test
    public void pickingALanguageChangesTheTextsAndTheLangSent() {
        server.addAccount(EMAIL, "annuser", "secret12");
        Activity home = logIn(EMAIL, "secret12");
        assertEquals("Log out", textOf(home.findViewById(R.id.tv_name_logout)).trim());
        tap(home.findViewById(R.id.ll_language));
        Activity languages = launch(nextStarted(home));
        ((ListView) languages.findViewById(R.id.lv_language)).performItemClick(null, 2, 2);

        // Changing the language destroys the home screen, so the replacement is fetched from
        // BaseActivityManager.
        waitUntil("home in German", () -> home.isDestroyed());
        Activity german = BaseActivityManager.getAppManager().getActivity(Main2Activity.class);
        assertEquals("Abmelden", textOf(german.findViewById(R.id.tv_name_logout)).trim());
        // Requests sent after the change carry lang=de.
        waitUntil("a request in German", () -> "de".equals(server.lastReceived("lang")));
    }

    // ---- what a user types, and sees ----

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static boolean marked(Activity activity, int statusId) {
        // A field counts as marked when its status bar is visible and has a plain red2 colour; any
        // other background, including a drawable that is not a ColorDrawable, counts as unmarked.
        View status = activity.findViewById(statusId);
        return status.getVisibility() == View.VISIBLE && status.getBackground() instanceof ColorDrawable
                && ((ColorDrawable) status.getBackground()).getColor() == activity.getResources().getColor(R.color.red2);
    }

    private static void waitForDialog(String text) {
        // The latest dialog must still be showing, so a dialog that was already dismissed does not
        // end the wait even if its text matches.
        waitUntil("a dialog saying " + text, () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && textOf(d.getWindow().getDecorView()).contains(text);
        });
    }

    private static void clickOk() {
        // This clicks OK on whichever dialog Robolectric recorded last, so the intended dialog
        // must already be up.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
    }

    /** Launches the app again, and returns the screen it goes on to. */
    private static String relaunch() {
        // setup() takes the start screen through create, start and resume; then the class name of
        // the screen it starts next is returned.
        return nextStarted(Robolectric.buildActivity(LogoActivity.class).setup().get()).getComponent().getClassName();
    }

    /** Another phone signs in to the account, as the app would. */
    private void signInElsewhere(String email, String password) throws Exception {
        // The request goes straight to the test server's visitingUser/login endpoint without
        // passing through the app.
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "visitingUser/login").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The body is form data with one content field holding URL-encoded JSON, and its
            // deviceid differs from that of the phone under test.
            out.write(("content=" + URLEncoder.encode("{\"email\":\"" + email + "\",\"pwd\":\"" + password
                    + "\",\"deviceid\":\"another phone\"}", "UTF-8")).getBytes("UTF-8"));
        }
        // Opening and closing the response stream makes the request finish before the test goes
        // on.
        c.getInputStream().close();
    }
}
