/*
 * Exercises the message-settings tab of the classic camera page: battery, SD card, cloud, unread
 * and new-file reminders, the temperature alarm and the list of e-mail addresses. Settings is
 * opened for a product 100 camera and switched to the tab, editors are opened and closed through
 * the base helpers, and Apply's confirmed save is checked on the fake server. Results are then
 * read back in a reopened Settings. One test also tears Settings down while a save is pending.
 */
package com.galmeto.firstcampro.setting;

import android.app.Instrumentation;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.R;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message settings tab: reminders, temperature alarm and e-mail addresses, saved with order/setMessage. */
public class MessageSettingTest extends SettingTestBase {

    /**
     * The camera is named "Cam100" by openSettings; seeing that name in the select-camera explain
     * after the tab switch shows the tab has loaded.
     */
    private SettingActivity openMessages() {
        SettingActivity settings = openSettings("100");
        click(settings.findViewById(R.id.bt_message_setting));
        assertEquals("Cam100", text(settings, R.id.tv_select_camera_explain));
        return settings;
    }

    /**
     * The address editor finishes on its own when tv_title is tapped, so returned passes its
     * result without a back-arrow click.
     */
    private void addEmail(SettingActivity settings, String email) {
        EditEmailAddressActivity mail = edit(settings, R.id.tv_add_email_sb, EditEmailAddressActivity.class);
        ((EditText) mail.findViewById(R.id.et_modify_text)).setText(email);
        click(mail.findViewById(R.id.tv_title));
        returned(mail);
    }

    @Test
    public void eachReminderAndTheEmailsSaveAndReadBack() {
        SettingActivity settings = openMessages();
        BatteryReminderActivity battery = edit(settings, R.id.rl_battery_power_reminder, BatteryReminderActivity.class);
        // choose taps a row of lv_select at a paced interval but does not wait for replies; the
        // saved comma lists such as "50,30,20,10" are what the test expects from these picks.
        choose(battery, 0);
        back(battery);
        MultiSelectActivity sd = edit(settings, R.id.rl_sdcard_storage_reminder, MultiSelectActivity.class);
        choose(sd, 1);
        back(sd);
        MultiSelectActivity cloud = edit(settings, R.id.rl_first_cloud_reminder, MultiSelectActivity.class);
        choose(cloud, 0);
        back(cloud);
        // row searches only the visible page fragment, so these switches must belong to the
        // message tab now on show.
        click(row(settings, R.id.rl_unread_files_reminder));
        click(row(settings, R.id.v_new_picture));
        TempAlarmActivity temp = edit(settings, R.id.rl_temperature_alarm, TempAlarmActivity.class);
        select(temp, R.id.rl_number, 0);
        back(temp);
        click(row(settings, R.id.rl_send_mode));
        // The expected receiveemail lists the account address first, then each added one, joined
        // by commas.
        addEmail(settings, "bob@example.com");

        apply(settings);
        assertEquals("50,30,20,10", server.cameraSetting(cameraId, "batteryreminder"));
        assertEquals("20,0", server.cameraSetting(cameraId, "sdreminder"));
        assertEquals("50,0", server.cameraSetting(cameraId, "cloudstoragereminder"));
        assertEquals("0", server.cameraSetting(cameraId, "unreadreminder"));
        assertEquals("1", server.cameraSetting(cameraId, "isNewFileReminder"));
        assertEquals("-20", server.cameraSetting(cameraId, "temperaturelowerlimit"));
        assertEquals("1", server.cameraSetting(cameraId, "receiveswitch"));
        assertEquals(USER + ",bob@example.com", server.cameraSetting(cameraId, "receiveemail"));

        // finish is used instead of leave, so home's result code is not checked here.
        settings.finish();
        SettingActivity again = reopen();
        click(again.findViewById(R.id.bt_message_setting));
        assertEquals("20%  |  0%", text(again, R.id.tv_sdcard_storage_reminder_explain));
        assertEquals("50%  |  30%  |  20%  |  10%", text(again, R.id.tv_battery_power_reminder_explain));
        assertEquals("50%  |  0%", text(again, R.id.tv_first_cloud_reminder_explain));
        // The address list fills after its request returns, so waitUntil polls; (?s) lets .* run
        // across the line breaks between rows.
        waitUntil("the e-mails", () -> textOf(row(again, R.id.swd_recycleview)).matches("(?s).*" + USER + ".*bob@example.com.*"));
    }

    @Test
    public void theEmailsTurnedOnStartWithTheAccountEmailAndTakeUpToFour() {
        SettingActivity settings = openMessages();
        // The unread reminder switch is checked as on by the resource its background drawable came
        // from, and the save below keeps it "1".
        assertEquals(R.mipmap.icon_on, shadowOf(row(settings, R.id.v_unread_files_reminder).getBackground()).getCreatedFromResId());
        click(row(settings, R.id.rl_send_mode));
        waitUntil("the account e-mail", () -> textOf(row(settings, R.id.swd_recycleview)).contains(USER));
        apply(settings);
        assertEquals("1", server.cameraSetting(cameraId, "receiveswitch"));
        assertEquals(USER, server.cameraSetting(cameraId, "receiveemail"));
        assertEquals("1", server.cameraSetting(cameraId, "unreadreminder"));
        // an address opened for editing and left unchanged stays when another is added
        RecyclerView emails = (RecyclerView) row(settings, R.id.swd_recycleview);
        View first = emails.getChildAt(0);
        // A raw ACTION_DOWN at the first row's top-left corner is sent to the RecyclerView before
        // that row's tv_edit_email view is tapped.
        emails.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, first.getLeft() + 1, first.getTop() + 1, 0));
        click(first.findViewById(R.id.tv_edit_email));
        // The editor opened for the account address is left with the back arrow unchanged; the
        // later asserts require that address to stay first.
        back(openStarted(settings, EditEmailAddressActivity.class));
        // Three additions plus the account address make four.
        for (String name : new String[]{"bob", "cy", "di"}) {
            addEmail(settings, name + "@example.com");
        }
        // With four addresses the add row is no longer shown.
        assertFalse(row(settings, R.id.tv_add_email_sb).isShown());
        assertTrue(textOf(emails).matches("(?s).*" + USER + ".*bob@.*cy@.*di@.*"));
    }

    @Test
    public void leavingBeforeTheSaveIsAnsweredLeavesNothingToFail() {
        SettingActivity settings = openMessages();
        // The OK tap below skips waitIdle, so the save request can still be in flight when the
        // screen is torn down.
        click(row(settings, R.id.bt_apply_to_camera));
        shownDialog().findViewById(R.id.bt_dialog_ok).performClick();
        // the user leaves Settings at once: it is paused, stopped and destroyed
        Instrumentation system = ReflectionHelpers.getField(settings, "mInstrumentation");
        system.callActivityOnPause(settings);
        system.callActivityOnStop(settings);
        system.callActivityOnDestroy(settings);
        // The pending request and its reply run after destroy; the test passes only if that raises
        // nothing.
        waitIdle();
    }
}
