/*
 * Creates, lists, edits and deletes guest accounts from the account screen, and logs in as a
 * guest. The first test builds a guest on the create screen and shares Porch with it. It checks
 * that a name already used by an account is refused, copies the new guest's key, and logs in as
 * the guest with that key. The second test seeds a guest on the server, marks it invalid through
 * the status screen, saves, and deletes it. name() fills the name screen and returns its result by
 * the back button. guests() waits for the list's first laid-out row.
 */
package com.galmeto.firstcampro.account;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.homepage.GuestMainActivity;
import com.galmeto.firstcampro.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Guest accounts: create, list, copy the key, edit, delete, and the guest's own login. */
public class GuestJobsTest extends AccountTestBase {

    private static ListView guests(Activity list) {
        ListView guests = list.findViewById(R.id.lv_guest_account);
        // Waits for a laid-out row, so it suits only lists expected to hold a guest.
        waitUntil("the guest list", () -> guests.getChildCount() > 0);
        return guests;
    }

    private static void name(CreateGuestAccountActivity create, String name) {
        AccountNameActvitiy account = open(create, R.id.rl_account_name);
        ((TextView) account.findViewById(R.id.et_modify_camera_name)).setText(name);
        // Leaving by the back button is what hands the typed name back to the create screen.
        back(create, account);
    }

    @Test
    public void aGuestCreatedWithACheckedNameAndASharedCameraLogsInWithItsCopiedKey() {
        // An account named bob exists, so the first name tried for the guest is refused as taken.
        server.addAccount("bob@example.com", "bob", "secret12");
        GuestAccountActivity empty = open(account(), R.id.rl_guest_account);
        // The empty guest list opens the create screen by itself, with no tap.
        CreateGuestAccountActivity create = launch(nextStarted(empty));
        name(create, "bob");
        DeviceToShareActivity devices = open(create, R.id.rl_select_device_to_share);
        // Position 0 is Ann's only camera, Porch.
        tapItem(devices.findViewById(R.id.lv_my_devices), 0);
        back(create, devices);
        waitUntil("the shared camera", () -> textOf(create.findViewById(R.id.lv_devices)).contains("Porch"));
        tap(create.findViewById(R.id.bt_save));
        confirmDialog("This name is already taken.");
        name(create, "hunter_1");
        tap(create.findViewById(R.id.bt_save));

        // Saving a valid guest opens the guest list as a new screen.
        GuestAccountActivity list = launch(nextStarted(create));
        ListView guests = guests(list);
        assertTrue(textOf(guests).contains("hunter_1") && textOf(guests).contains("Porch"));
        TextView key = guests.getChildAt(0).findViewById(R.id.tv_key_value);
        // Tapping the key copies it to the clipboard and shows a "Copied" toast.
        tap(key);
        ClipboardManager clipboard = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(key.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", textOf(ShadowToast.getLatestToast().getView()).trim());

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Activity guestLogin = open(login, R.id.tv_guest_login);
        ((TextView) guestLogin.findViewById(R.id.et_guest_name)).setText("hunter_1");
        ((TextView) guestLogin.findViewById(R.id.et_guest_key)).setText(clipboard.getPrimaryClip().getItemAt(0).getText());
        tap(guestLogin.findViewById(R.id.bt_guest_login));
        assertEquals(GuestMainActivity.class.getName(), nextStarted(guestLogin).getComponent().getClassName());
    }

    @Test
    public void aGuestThatNeverLoggedInIsEditedThenDeleted() {
        AccountActivity account = account();
        server.addGuest("ann@example.com", "hunter_1", porch, 7);
        GuestAccountActivity list = open(account, R.id.rl_guest_account);
        ListView guests = guests(list);
        assertTrue(textOf(guests).contains("hunter_1") && textOf(guests).contains("Porch"));
        tap(guests.getChildAt(0).findViewById(R.id.ll_title));
        EditGuestAccountActivity edit = launch(nextStarted(list));
        // A guest that never logged in shows an empty last visit time.
        assertEquals("", textOf(edit.findViewById(R.id.tv_recent_visit_time)).trim());
        AccountStatusActivity status = open(edit, R.id.rl_account_status);
        // Tapping the status row switches the guest to Invalid, shown on the edit screen after
        // back.
        tap(status.findViewById(R.id.rl_account_status));
        back(edit, status);
        assertEquals("Invalid", textOf(edit.findViewById(R.id.tv_account_status)).trim());
        tap(edit.findViewById(R.id.bt_save));
        resultTo(list, edit);
        waitUntil("the guest made invalid", () -> textOf(guests).contains("Invalid"));

        // After the edit, the first row is still hunter_1, now shown as Invalid.
        tap(guests.getChildAt(0).findViewById(R.id.bt_delete));
        confirmDialog("Delete the guest account hunter_1?");
        waitUntil("the guest gone", () -> guests.getAdapter().getCount() == 0);
    }
}
