package com.galmeto.firstcampro.setting;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import com.galmeto.firstcampro.AppTestBase;
import com.galmeto.firstcampro.R;
import com.galmeto.widget.date.wheelview.WheelView;

import org.junit.Before;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.HttpTask;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The steps the settings tests share: home to a camera's settings, the editors' round trips, the confirmations. */
abstract class SettingTestBase extends AppTestBase {

    protected static final String USER = "ann@example.com";
    protected Activity home;
    protected String cameraId;
    /** The screen and intent that started each editor, so back() hands its result to the right screen. */
    private final Map<Activity, Object[]> startedBy = new HashMap<>();

    @Before
    public void addUser() {
        server.addAccount(USER, "ann", "secret12");
    }

    /** Adds a camera of the product to the user's account; returns its id. */
    protected String addCamera(String productId, String name) {
        return server.addCamera(USER, productId, "SN" + name.hashCode(), "8600000" + Math.abs(name.hashCode()), name);
    }

    /** The user with one camera of the product logs in and opens Settings from home; returns the settings screen, loaded. */
    protected SettingActivity openSettings(String productId) {
        cameraId = addCamera(productId, "Cam" + productId);
        return openHomeSettings();
    }

    /** The user logs in and opens Settings from home, which shows the first camera. */
    protected SettingActivity openHomeSettings() {
        home = logIn(USER, "secret12");
        lastClick = System.currentTimeMillis(); // the login tap
        waitUntil("the cameras on home", () -> textOf(home.findViewById(R.id.lv_my_devices)).length() > 0);
        return reopen();
    }

    /** Opens Settings from home again, as the user would after leaving it. */
    protected SettingActivity reopen() {
        click(home.findViewById(R.id.ll_setting));
        SettingActivity settings = openStarted(home, SettingActivity.class);
        assertTrue(!text(settings, R.id.tv_camera_rename).isEmpty());
        return settings;
    }

    /** The settings page on show. */
    protected static Fragment page(SettingActivity settings) {
        List<Fragment> fragments = settings.getSupportFragmentManager().getFragments();
        for (Fragment f : fragments) {
            if (f.isVisible()) {
                return f;
            }
        }
        return null;
    }

    protected static View row(SettingActivity settings, int id) {
        return page(settings).getView().findViewById(id);
    }

    protected static String text(SettingActivity settings, int id) {
        return textOf(row(settings, id)).trim();
    }

    private static long lastClick;

    /**
     * Taps a view at a user's pace (xUtils drops a click that comes within 300 ms, real time, of the
     * one before) and waits for the replies to what it sent.
     */
    protected static void click(View view) {
        pace();
        view.performClick();
        waitIdle();
    }

    private static void pace() {
        long wait = lastClick + 310 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastClick = System.currentTimeMillis();
    }

    /** Waits until the screen starts one of the class, and opens it once its replies are in. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T openStarted(Activity host, Class<T> cls) {
        final Intent[] next = new Intent[1];
        waitUntil(cls.getSimpleName(), () -> {
            org.robolectric.shadows.ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
            next[0] = started == null ? null : started.intent;
            return next[0] != null && next[0].getComponent().getClassName().equals(cls.getName());
        });
        T screen = launch(new Intent(next[0])); // a copy: some screens retarget their own intent
        startedBy.put(screen, new Object[]{host, next[0]});
        waitIdle();
        return screen;
    }

    /** Taps a row of the settings page and opens the editor it starts. */
    protected <T extends Activity> T edit(SettingActivity settings, int rowId, Class<T> cls) {
        click(row(settings, rowId));
        return openStarted(settings, cls);
    }

    /** Taps a view of an editor and opens the screen it starts. */
    protected <T extends Activity> T tap(Activity screen, int viewId, Class<T> cls) {
        click(screen.findViewById(viewId));
        return openStarted(screen, cls);
    }

    /** Leaves the screen with its back arrow; the screen that started it gets its result. */
    protected void back(Activity screen) {
        click(screen.findViewById(R.id.bt_header_left));
        returned(screen);
    }

    /** Hands the result of a screen that has finished to the screen that started it. */
    protected void returned(Activity screen) {
        Object[] by = startedBy.remove(screen);
        shadowOf((Activity) by[0]).receiveResult((Intent) by[1], shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        waitIdle();
    }

    /** Taps a row of a list screen (lv_select). */
    protected static void choose(Activity list, int position) {
        ListView lv = list.findViewById(R.id.lv_select);
        pace();
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
    }

    /** On a screen, taps the row that opens a single-choice list, picks the item and comes back. */
    protected void select(Activity screen, int rowId, int position) {
        SingleSelectActivity list = tap(screen, rowId, SingleSelectActivity.class);
        choose(list, position);
        back(list);
    }

    /** Taps a time of a work-time screen and rolls the popup's hour and minute wheels to the time. */
    protected static void pickTime(Activity screen, int timeId, int hour, int minute) {
        click(screen.findViewById(timeId));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        for (int[] wheel : new int[][]{{R.id.hours, hour}, {R.id.min, minute}}) {
            WheelView view = popup.getContentView().findViewById(wheel[0]);
            view.setCurrentItem(wheel[1], true);
            waitUntil("the wheel", () -> view.getCurrentItem() == wheel[1]);
        }
        waitUntil("the wheels to rest", () -> true);
        popup.dismiss();
    }

    /** Taps OK on the dialog on show. */
    protected static void confirm() {
        shownDialog().findViewById(R.id.bt_dialog_ok).performClick();
        waitIdle();
    }

    protected static Dialog shownDialog() {
        final Dialog[] shown = new Dialog[1];
        waitUntil("a dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.bt_dialog_ok) != null) {
                    shown[0] = d;
                }
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** Taps Apply to camera and confirms. */
    protected static void apply(SettingActivity settings) {
        click(row(settings, R.id.bt_apply_to_camera));
        confirm();
    }

    /** Waits until the app has no request in flight and has handled every reply. */
    protected static void waitIdle() {
        waitUntil("the replies", () -> {
            ThreadPoolExecutor http = HTTP.getThreadPoolExecutor();
            return http.getActiveCount() == 0 && http.getQueue().isEmpty() && shadowOf(Looper.getMainLooper()).isIdle();
        });
    }

    /** The pool that runs the app's requests (xUtils' x.http()). */
    private static final PriorityExecutor HTTP;

    static {
        try {
            Field pool = HttpTask.class.getDeclaredField("HTTP_EXECUTOR");
            pool.setAccessible(true);
            HTTP = (PriorityExecutor) pool.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Leaves Settings with its back arrow; home gets RESULT_OK after a save. */
    protected void leave(SettingActivity settings) {
        click(settings.findViewById(R.id.bt_header_left));
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
    }

    /**
     * On the page of a camera of the product: renames it and sets 2 sends a day, applies; the server
     * then holds both, and Settings opened again shows them.
     */
    protected void renameSendAndApply(String productId, Class<?> pageClass) {
        SettingActivity settings = openSettings(productId);
        assertEquals(pageClass, page(settings).getClass());
        assertEquals("Cam" + productId, text(settings, R.id.tv_camera_rename));
        RenameActvitiy rename = edit(settings, R.id.rl_camera_name, RenameActvitiy.class);
        ((EditText) rename.findViewById(R.id.et_modify_camera_name)).setText("Gate");
        back(rename);
        SendModeActivity send = edit(settings, R.id.rl_send_mode, SendModeActivity.class);
        click(send.findViewById(R.id.bt_more));
        click(send.findViewById(R.id.bt_more));
        back(send);
        String sendMode = text(settings, R.id.tv_send_mode_explain);
        assertTrue(sendMode, sendMode.contains("2"));
        apply(settings);
        assertEquals("GATE", server.cameraSetting(cameraId, "name"));
        assertEquals("2", server.cameraSetting(cameraId, productId.matches("109|110") ? "sendMode" : "sendmode"));
        leave(settings);
        SettingActivity again = reopen();
        assertEquals("GATE", text(again, R.id.tv_camera_rename));
        assertEquals(sendMode, text(again, R.id.tv_send_mode_explain));
    }

    /**
     * Sets 1 send a day, saves it to a new quick setup of the name, and loads N/A and then that
     * quick setup from the quick-setup list; returns the send-mode texts shown after each load.
     */
    protected String[] saveQuickSetupAndLoadIt(SettingActivity settings, String name) {
        SendModeActivity send = edit(settings, R.id.rl_send_mode, SendModeActivity.class);
        click(send.findViewById(R.id.bt_more));
        back(send);
        SaveQuickUpActivity save = edit(settings, R.id.bt_save_to_quickup, SaveQuickUpActivity.class);
        click(save.findViewById(R.id.bt_add_quick_setup));
        ((EditText) shownDialog().findViewById(R.id.et_text)).setText(name);
        confirm();
        back(save);
        String[] shown = new String[2];
        for (int k = 0; k < 2; k++) {
            QuickSetupActivity quick = edit(settings, R.id.rl_quick_set_up, QuickSetupActivity.class);
            assertEquals("N/A\n" + name + "\nDefault", textOf(quick.findViewById(R.id.lv_select)).trim());
            choose(quick, k);
            back(quick);
            shown[k] = text(settings, R.id.tv_send_mode_explain);
        }
        return shown;
    }
}
