/*
 * Robolectric tests of the signed-in home screen, plus static helpers that AddCameraJobsTest and
 * GuestHomeJobsTest import. The helpers find the camera list and its cards after forcing a full
 * layout, tap a card's first photo, read or confirm the latest dialog, and assert which screen an
 * activity started. Each test sets up an account, cameras, photos or messages on the fake server,
 * logs Ann in and waits for the list. It then drives cards, the drawer or push notifications and
 * checks the started intents, badge counts and saved settings.
 */
package com.galmeto.firstcampro.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.galmeto.firstcampro.AppTestBase;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.about.AboutActivity;
import com.galmeto.firstcampro.account.AccountActivity;
import com.galmeto.firstcampro.account.device_details.MyDeviceDetailsActivity;
import com.galmeto.firstcampro.bean.Camera;
import com.galmeto.firstcampro.bean.Device;
import com.galmeto.firstcampro.camera_l4plus.p2p.P2PMainActivity;
import com.galmeto.firstcampro.faq.FAQuestionActivity;
import com.galmeto.firstcampro.language.LanguageActivity;
import com.galmeto.firstcampro.login.LoginActivity;
import com.galmeto.firstcampro.map.LocationActivity;
import com.galmeto.firstcampro.notifications.CustomerReplyActivity;
import com.galmeto.firstcampro.notifications.NewPictureActivity;
import com.galmeto.firstcampro.notifications.NocificationSystemActivity;
import com.galmeto.firstcampro.notifications.SetMessageActivity;
import com.galmeto.firstcampro.notifications.SystemNotificationActivity;
import com.galmeto.firstcampro.setting.SettingActivity;
import com.galmeto.firstcampro.superview.PhotoDetailActivityForZoom;
import com.galmeto.firstcampro.superview.SuperViewActivity;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends AppTestBase {

    /**
     * Id of the Porch camera as the server returned it, set by home() or by the test itself and
     * compared with intent extras.
     */
    String porch;

    /** Ann's account with two storage cameras, the porch one with a photo; logged in at home. */
    Main2Activity home() {
        server.addAccount("ann@example.com", "ann", "secret12");
        porch = server.addCamera("ann@example.com", "101", "SN0000000000001", "860000000000001", "Porch");
        server.addCamera("ann@example.com", "101", "SN0000000000002", "860000000000002", "Barn");
        server.addPhoto(porch, false, null);
        Main2Activity home = logInAsAnn();
        waitUntil("the camera list", () -> textOf(list(home)).contains("Barn"));
        return home;
    }

    /** Logs Ann in from the app's start. */
    static Main2Activity logInAsAnn() {
        return (Main2Activity) logIn("ann@example.com", "secret12");
    }

    /** The card at this row, laid out. */
    static View card(Activity home, int row) {
        // The layout manager returns null for a row it has not laid out, so this relies on list
        // laying out every row first.
        return list(home).getLayoutManager().findViewByPosition(row);
    }

    /** The home list laid out in full (a tall screen), as the user sees it by scrolling. */
    static RecyclerView list(Activity home) {
        RecyclerView list = home.findViewById(R.id.lv_my_devices);
        // Both zero specs are UNSPECIFIED with size 0. The explicit layout then gives the list a
        // 1080 by 20000 area, tall enough that every card in these tests is laid out and reachable
        // by position.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    /** Taps the first photo on the card. */
    static void tapPhoto(View card) {
        GridView grid = card.findViewById(R.id.c_grid_view_pictures);
        // Builds grid cell 0 afresh from the adapter, with no recycled view, and taps its rl_grid
        // view; the card must hold at least one photo.
        tap(grid.getAdapter().getView(0, null, grid).findViewById(R.id.rl_grid));
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns an empty string when there is no dialog or the latest one is dismissed, so
        // waitUntil predicates can call contains on it at any time.
        return d != null && d.isShowing() ? textOf(d.getWindow().getDecorView()) : "";
    }

    static void confirmDialog() {
        // Needs a dialog to have been shown, since it reads the latest one; it taps that dialog's
        // OK button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok));
    }

    /** Waits until the activity starts the screen, and returns its intent. */
    static Intent opened(Activity from, Class<?> screen) {
        Intent next = nextStarted(from);
        // Compares class names only; the caller checks the extras on the returned intent.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void homeListsTheCamerasWithPhotosStatusAndUnreadCount() {
        server.addAccount("ann@example.com", "ann", "secret12");
        porch = server.addCamera("ann@example.com", "101", "SN0000000000001", "860000000000001", "Porch");
        // Status values are set as strings and shown on the card with a percent sign, so 35
        // appears as 35%.
        server.setCameraStatus(porch, "battery", "35");
        server.setCameraStatus(porch, "sdcard", "15");
        server.addPhoto(porch, false, null);
        server.pushMessage("ann@example.com", 4, "Notice", "Maintenance tonight");
        Main2Activity home = logInAsAnn();
        waitUntil("the camera list", () -> textOf(list(home)).contains("Porch"));
        View card = card(home, 0);
        assertEquals("35%", ((TextView) card.findViewById(R.id.tv_battery_percent)).getText().toString());
        assertEquals("15%", ((TextView) card.findViewById(R.id.tv_sdcard_percent)).getText().toString());
        assertEquals(1, ((GridView) card.findViewById(R.id.c_grid_view_pictures)).getAdapter().getCount());
        // the notice and the new-photo message are unread
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_message_not_read_count)).getText().toString());

        server.addCamera("ann@example.com", "101", "SN0000000000003", "860000000000003", "Gate");
        // pull to refresh; a reply to a refresh from before the new camera may land last, so pull again then
        waitUntil("the refreshed list", () -> {
            // onRefresh runs only when no refresh is in progress, so each pass of the wait starts
            // at most one request.
            if (!home.<SwipeRefreshLayout>findViewById(R.id.swipe_refresh).isRefreshing()) {
                home.onRefresh();
            }
            return textOf(list(home)).contains("Gate");
        });
    }

    @Test
    public void pinMovesACameraToTheTopAndClearEmptiesItsCard() {
        Main2Activity home = home();
        // Pins row 1, Barn, so the list reorders with Barn first and Porch moved down to row 1.
        tap(card(home, 1).findViewById(R.id.btn_stick_top));
        waitUntil("Barn on top", () -> textOf(card(home, 0)).contains("Barn"));

        // Row 1 is now Porch, the camera with the photo. The first dialog is a confirm, and the
        // second asks for a password.
        tap(card(home, 1).findViewById(R.id.btn_clear_storage));
        confirmDialog();
        Dialog password = ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.et_text)).setText("secret12");
        // The password entered is Ann's login password, secret12.
        tap(password.findViewById(R.id.bt_dialog_ok));
        // The card's no-file cover and the StorageCleared message must both show in the same
        // check.
        waitUntil("the cleared card", () -> card(home, 1).findViewById(R.id.tv_no_file_cover).getVisibility() == View.VISIBLE
                && dialogText().contains(home.getString(R.string.StorageCleared)));
    }

    @Test
    public void realTimePictureIsTakenAfterTheHint() {
        Main2Activity home = home();
        // Row 1 is Barn, which was set up with no photo; the wait below needs its grid to turn
        // visible.
        tap(card(home, 1).findViewById(R.id.btn_get_picture));
        waitUntil("the hint", () -> dialogText().contains("Barn will take a photo now"));
        confirmDialog();
        // the command goes out on its own thread; pull to refresh until the photo shows on the card
        waitUntil("the new photo", () -> {
            if (!home.<SwipeRefreshLayout>findViewById(R.id.swipe_refresh).isRefreshing()) {
                home.onRefresh();
            }
            return card(home, 1).findViewById(R.id.c_grid_view_pictures).getVisibility() == View.VISIBLE;
        });
    }

    @Test
    public void aCardOpensHistoryPhotoDetailsSubscriptionAndLiveView() {
        server.addAccount("ann@example.com", "ann", "secret12");
        // Uses model 106 here instead of 101; this card is expected to offer the live view button
        // tapped below.
        porch = server.addCamera("ann@example.com", "106", "SN0000000000001", "860000000000001", "Porch");
        server.addPhoto(porch, false, null);
        Main2Activity home = logInAsAnn();
        waitUntil("the camera list", () -> textOf(list(home)).contains("Porch"));

        tap(card(home, 0).findViewById(R.id.tv_history));
        assertEquals(porch, opened(home, SuperViewActivity.class).getStringExtra("cameraId"));
        tapPhoto(card(home, 0));
        Intent photo = opened(home, PhotoDetailActivityForZoom.class);
        assertEquals(porch, photo.getStringExtra("CameraIDs"));
        // The photo list travels in the intent as a Serializable and holds the one photo added for
        // Porch.
        assertEquals(1, ((List<?>) photo.getSerializableExtra("Photos")).size());
        tap(card(home, 0).findViewById(R.id.iv_camera_icon));
        assertEquals(porch, ((Camera) opened(home, MyDeviceDetailsActivity.class).getSerializableExtra("SelectCamera")).getId());
        tap(card(home, 0).findViewById(R.id.btn_subscription));
        Intent plans = opened(home, SubscriptionPlansFlowActivity.class);
        assertEquals("860000000000001", plans.getStringExtra(SubscriptionPlansFlowActivity.ARGS_KEY_IMEI));
        // The camera id string must parse as an int, because the plan screen gets it as an int
        // extra; 0 is only the default for a missing extra.
        assertEquals(Integer.parseInt(porch), plans.getIntExtra(SubscriptionPlansFlowActivity.CAMERAID, 0));

        tap(card(home, 0).findViewById(R.id.btn_p2p_entry));
        waitUntil("the live view hint", () -> dialogText().contains("Open the live view of Porch"));
        confirmDialog();
        assertEquals(porch, ((Device) opened(home, P2PMainActivity.class)
                .getSerializableExtra(P2PMainActivity.ARGS_KEY_DEVICE)).getId());
    }

    @Test
    public void theDrawerOpensEachScreenAndLogsOut() {
        Main2Activity home = home();
        tap(home.findViewById(R.id.rl_account));
        // Both cameras from home() go to the account screen in the Cameralist extra.
        assertEquals(2, ((List<?>) opened(home, AccountActivity.class).getSerializableExtra("Cameralist")).size());
        tap(home.findViewById(R.id.ll_superview));
        opened(home, SuperViewActivity.class);
        tap(home.findViewById(R.id.ll_location));
        opened(home, LocationActivity.class);
        tap(home.findViewById(R.id.ll_setting));
        // The settings screen is given Porch, the first camera in the list, as SelectCamera.
        assertEquals(porch, ((Camera) opened(home, SettingActivity.class).getSerializableExtra("SelectCamera")).getId());
        tap(home.findViewById(R.id.ll_add_camera));
        opened(home, AddCameraActivity.class);
        tap(home.findViewById(R.id.ll_language));
        opened(home, LanguageActivity.class);
        tap(home.findViewById(R.id.bt_header_right));
        opened(home, FAQuestionActivity.class);
        tap(home.findViewById(R.id.ll_about));
        opened(home, AboutActivity.class);

        // the message centre hands back the unread count for the badge
        tap(home.findViewById(R.id.ll_system_notification));
        Intent centre = opened(home, SystemNotificationActivity.class);
        Activity notifications = launch(centre);
        // The new-picture count reaches 1 once the centre has loaded Porch's unread photo message.
        waitUntil("the unread counts", () -> textOf(notifications.findViewById(R.id.tv_new_picture_count)).contains("1"));
        tap(notifications.findViewById(R.id.bt_header_left));
        // Hands the message centre's own result intent to home, and home sets its badge from it.
        shadowOf(home).receiveResult(centre, Activity.RESULT_OK, shadowOf(notifications).getResultIntent());
        assertEquals("1", ((TextView) home.findViewById(R.id.tv_message_not_read_count)).getText().toString());

        tap(home.findViewById(R.id.ll_logout));
        confirmDialog();
        opened(home, LoginActivity.class);
        // Finishing is waited for rather than asserted, because it may complete after
        // LoginActivity is started.
        waitUntil("the log-out", home::isFinishing);
        // Logout leaves the saved NewToken setting as an empty string.
        assertEquals("", SharedPreferencUitls.getSetting("NewToken"));
    }

    @Test
    public void aPushRefreshesHomeAndItsNotificationOpensTheScreenOfItsType() {
        Main2Activity home = home();
        server.addCamera("ann@example.com", "101", "SN0000000000003", "860000000000003", "Gate");
        server.pushMessage("ann@example.com", 3, "Reply", "We answered your question");
        // Payload template with a content count and a body whose type comes from %d and whose
        // orderid is Porch's id; format with 3 gives a body type of "3".
        String p = "{\"content\":[{\"type\":\"0\",\"count\":\"2\"}],\"body\":{\"type\":\"%d\",\"orderid\":\"" + porch + "\"}}";
        Context app = RuntimeEnvironment.getApplication();
        // Delivering this type 3 payload makes home reload, which brings in the Gate camera added
        // above.
        PushServiceFactory.deliverNotification(app, "Reply", "We answered", Collections.singletonMap("p", String.format(p, 3)));
        waitUntil("the refreshed list", () -> textOf(list(home)).contains("Gate"));
        // the new-photo message and the reply are unread
        assertEquals("2", ((TextView) home.findViewById(R.id.tv_message_not_read_count)).getText().toString());

        // Indexed by type minus one: type 1 maps to SetMessageActivity, type 2 to
        // NewPictureActivity, type 3 to CustomerReplyActivity and type 4 to
        // NocificationSystemActivity.
        Class<?>[] screens = {SetMessageActivity.class, NewPictureActivity.class, CustomerReplyActivity.class, NocificationSystemActivity.class};
        for (int type = 1; type <= 4; type++) {
            // deliverNotification returns an id, and openNotification takes that id to open the
            // notification.
            String id = PushServiceFactory.deliverNotification(app, "t", "s", Collections.singletonMap("p", String.format(p, type)));
            assertTrue(PushServiceFactory.openNotification(app, id));
            // Idling the main looper lets the queued start run before the next started activity is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            // The start is read from the application rather than from home, since it is the
            // application that records the start the notification makes.
            assertEquals(screens[type - 1].getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        }
        // a plain notification, with no message entry, opens home
        String plain = PushServiceFactory.deliverNotification(app, "t", "s", Collections.emptyMap());
        assertTrue(PushServiceFactory.openNotification(app, plain));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Main2Activity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
