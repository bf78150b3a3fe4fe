/*
 * One Robolectric test of guest access. Ann's account gets five cameras, including a router with a
 * sub camera, and a guest key that shares four of them. The test logs in as that guest from the
 * login screen and checks that the guest home lists only the shared cameras and shows cards
 * without the pin control. It then checks that photos and history open for the right camera, opens
 * each menu screen and logs out. Screen starts are asserted through the helpers imported from
 * HomeJobsTest.
 */
package com.galmeto.firstcampro.homepage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.galmeto.firstcampro.AppTestBase;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.about.AboutActivity;
import com.galmeto.firstcampro.faq.FAQuestionActivity;
import com.galmeto.firstcampro.language.LanguageActivity;
import com.galmeto.firstcampro.login.GuestLoginActivity;
import com.galmeto.firstcampro.login.LoginActivity;
import com.galmeto.firstcampro.superview.GuestPhotoDetailActivityForZoom;
import com.galmeto.firstcampro.superview.SuperViewActivity;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;

import org.junit.Test;

import static com.galmeto.firstcampro.homepage.HomeJobsTest.card;
import static com.galmeto.firstcampro.homepage.HomeJobsTest.confirmDialog;
import static com.galmeto.firstcampro.homepage.HomeJobsTest.list;
import static com.galmeto.firstcampro.homepage.HomeJobsTest.opened;
import static com.galmeto.firstcampro.homepage.HomeJobsTest.tapPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class GuestHomeJobsTest extends AppTestBase {

    @Test
    public void aGuestSeesOnlyTheSharedCamerasReadOnlyAndLogsOut() {
        server.addAccount("ann@example.com", "ann", "secret12");
        String porch = server.addCamera("ann@example.com", "101", "SN0000000000001", "860000000000001", "Porch");
        server.addCamera("ann@example.com", "101", "SN0000000000002", "860000000000002", "Barn");
        server.addPhoto(porch, false, null);
        String router = server.addCamera("ann@example.com", "300", "SN0000000000003", "860000000000003", "Router");
        String sub = server.addCamera("ann@example.com", "301", "SN0000000000004", "860000000000004", "Sub");
        // Makes Sub a child of Router; on the guest list it takes its own row after Router, which
        // puts Pine on row 3.
        server.setCameraStatus(sub, "parentid", router);
        String pine = server.addCamera("ann@example.com", "101", "SN0000000000005", "860000000000005", "Pine");
        server.addPhoto(pine, false, null);
        // Shares Porch, Router, Sub and Pine but not Barn, as one comma-joined list of ids; with
        // -1 as the limit, the header shows the unlimited string.
        String key = server.addGuest("ann@example.com", "visitor", porch + "," + router + "," + sub + "," + pine, -1);

        Activity login = startToLogin();
        tap(login.findViewById(R.id.tv_guest_login));
        Activity guestLogin = launch(opened(login, GuestLoginActivity.class));
        ((TextView) guestLogin.findViewById(R.id.et_guest_name)).setText("visitor");
        ((TextView) guestLogin.findViewById(R.id.et_guest_key)).setText(key);
        tap(guestLogin.findViewById(R.id.bt_guest_login));
        // The guest home is launched from the intent the guest login screen started, the same way
        // the app would open it.
        GuestMainActivity guest = launch(opened(guestLogin, GuestMainActivity.class));
        waitUntil("the shared cameras", () -> textOf(list(guest)).contains("Porch") && textOf(list(guest)).contains("Router"));
        assertFalse(textOf(list(guest)).contains("Barn"));
        assertTrue(textOf(guest.findViewById(R.id.tv_user_email)).contains(guest.getString(R.string.unlimited)));
        // On a guest card the pin button is made invisible, so it still takes its space in the
        // layout.
        assertEquals(View.INVISIBLE, card(guest, 0).findViewById(R.id.btn_stick_top).getVisibility());

        // a photo opens read-only; back from it, the card's photos of that type are fetched again
        tapPhoto(card(guest, 0));
        // The detail intent is flagged as a guest view through the Guest extra.
        Intent photo = opened(guest, GuestPhotoDetailActivityForZoom.class);
        assertTrue(photo.getBooleanExtra("Guest", false));
        // A second photo is added while the detail screen is open; the grid reaches two only if
        // returning from that screen fetches the card's photos again.
        server.addPhoto(porch, false, null);
        shadowOf(guest).receiveResult(photo, Activity.RESULT_OK, null);
        waitUntil("the card's photos again", () -> ((GridView) card(guest, 0).findViewById(R.id.c_grid_view_pictures)).getAdapter().getCount() == 2);

        // Pine's card comes after the router's sub camera row, and shows and opens Pine
        tapPhoto(card(guest, 3));
        Intent pinePhoto = opened(guest, GuestPhotoDetailActivityForZoom.class);
        assertEquals("Pine", pinePhoto.getStringExtra("CameraName"));
        assertEquals(pine, pinePhoto.getStringExtra("CameraIDs"));
        tap(card(guest, 3).findViewById(R.id.tv_history));
        assertEquals(pine, opened(guest, SuperViewActivity.class).getStringExtra("cameraId"));

        tap(guest.findViewById(R.id.bt_header_right));
        opened(guest, FAQuestionActivity.class);
        tap(guest.findViewById(R.id.ll_about));
        opened(guest, AboutActivity.class);
        tap(guest.findViewById(R.id.ll_language));
        opened(guest, LanguageActivity.class);
        tap(guest.findViewById(R.id.ll_logout));
        // Logout needs the confirm dialog's OK before the login screen is started.
        confirmDialog();
        opened(guest, LoginActivity.class);
        assertTrue(guest.isFinishing());
        // Logging out empties the saved guest key setting.
        assertEquals("", SharedPreferencUitls.getSetting("GuestPassWord"));
    }
}
