package com.galmeto.firstcampro.account;

import android.app.Activity;
import android.app.Dialog;
import android.widget.AbsListView;

import com.galmeto.firstcampro.AppTestBase;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.widget.CustomProgressDialog;

import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/** Helpers for the account jobs: a user's taps, results handed back, dialogs. */
public abstract class AccountTestBase extends AppTestBase {

    /** The id of Ann's camera "Porch". */
    protected String porch;

    /** Ann with one camera, logged in; home's menu → account. */
    protected AccountActivity account() {
        server.addAccount("ann@example.com", "ann", "secret12");
        porch = server.addCamera("ann@example.com", "101", "SN0000000000001", "860000000000001", "Porch");
        return open(home(), R.id.rl_account);
    }

    /** Logs Ann in from the app's start and returns the home screen. */
    protected static Activity home() {
        return logIn("ann@example.com", "secret12");
    }

    static void tapItem(AbsListView list, int position) {
        pause();
        list.performItemClick(null, position, position);
    }

    /** Taps the view and returns the screen it opens. */
    static <T extends Activity> T open(Activity from, int id) {
        tap(from.findViewById(id));
        return launch(nextStarted(from));
    }

    /** Waits until the screen closes and hands its result to the screen that opened it. */
    static void resultTo(Activity to, Activity screen) {
        waitUntil(screen.getClass().getSimpleName() + " to close", screen::isFinishing);
        shadowOf(to).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    /** Leaves the screen by its back button and hands what it returns to the screen that opened it. */
    static void back(Activity to, Activity screen) {
        tap(screen.findViewById(R.id.bt_header_left));
        resultTo(to, screen);
    }

    /** Waits until no progress dialog shows: the replies the screens wait for have arrived. */
    static void settled() {
        waitUntil("the replies", () -> ShadowDialog.getShownDialogs().stream()
                .noneMatch(d -> d instanceof CustomProgressDialog && d.isShowing()));
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? textOf(d.getWindow().getDecorView()) : "";
    }

    static void confirmDialog(String text) {
        waitUntil("a dialog with " + text, () -> dialogText().contains(text));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok));
    }
}
