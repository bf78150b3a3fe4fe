package com.galmeto.firstcampro;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.galmeto.cloud.CameraCloudServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the cloud server stand-in: starts the server, points the
 * app at it with the firstcampro.api property and grants the permissions a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String[] USER_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO};

    protected CameraCloudServer server;

    @Before
    public void startServer() throws Exception {
        server = new CameraCloudServer();
        server.start();
        System.setProperty("firstcampro.api", server.url());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(USER_PERMISSIONS);
        // the app's one shared message dialog would outlive a test left with it open, as in a new process it doesn't
        com.galmeto.firstcampro.widget.AlertDialog.alertDialog = null;
    }

    @After
    public void stopServer() {
        System.clearProperty("firstcampro.api");
        server.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds, as the app's timers and replies arrive. */
    protected static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            main.idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Creates, starts and resumes the activity that an earlier screen started with this intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        assertNotNull("no activity was started", intent);
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app (splash, guide) up to the login screen. */
    protected static Activity startToLogin() {
        Activity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        return launch(nextStarted(logo));
    }

    /** From the app's start, logs in as a user would, and returns the home screen it opens. */
    protected static Activity logIn(String user, String password) {
        Activity login = startToLogin();
        ((EditText) login.findViewById(R.id.et_user)).setText(user);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
        tap(login.findViewById(R.id.bt_login));
        return launch(nextStarted(login));
    }

    /** When the last tap of any test was made, in real time. */
    private static long lastTap;

    /**
     * A user's tap. The app drops a tap that comes too soon, in real time, after the one before:
     * xUtils' click handler within 300 ms of any other, the screens within 500 ms (the live-view
     * button within 1 s); so a user's pause is kept first.
     */
    protected static void tap(View view) {
        pause();
        assertTrue("nothing took the tap", view.performClick());
    }

    /** A user's pause since the last tap, through which the app's clock runs too; then counts a tap. */
    protected static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(0, lastTap + 1100 - System.currentTimeMillis())));
        while (System.currentTimeMillis() < lastTap + 1100) {
            LockSupport.parkNanos(10_000_000);
        }
        lastTap = System.currentTimeMillis();
    }

    /** Every text shown under the view, for asserting what the user sees. */
    protected static String textOf(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    /** Waits until the activity starts another one, and returns that intent. */
    protected static Intent nextStarted(Activity activity) {
        final Intent[] next = new Intent[1];
        waitUntil("the next screen of " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }
}
