/*
 * Drives the settings page that Settings picks for a product 101 camera through its um785 editors.
 * After each editor closes, the test checks the explain texts on the page, then the values the
 * fake server holds after Apply, then what a reopened Settings shows. The helpers in
 * SettingTestBase set the order of calls. edit and tap open an editor and record which screen
 * started it. back and returned then hand the editor's result to that screen, so each editor must
 * be closed before its host page is read. Apply writes only once the confirmation dialog's OK is
 * tapped.
 */
package com.galmeto.firstcampro.setting;

import android.widget.EditText;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.setting.um785.CameraModeActivity_785;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_785;
import com.galmeto.firstcampro.setting.um785.DaySelectActivity;
import com.galmeto.firstcampro.setting.um785.DiagramActivity;
import com.galmeto.firstcampro.setting.um785.PhoneNumberActivity_785;
import com.galmeto.firstcampro.setting.um785.TriggerModeActivity_785;
import com.galmeto.firstcampro.setting.um785.WorkTimeActivity_785;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product 101 page and the um785 editors it opens. */
public class Camera785SettingsTest extends SettingTestBase {

    @Test
    public void page101EditsModeTriggerAndWorkTimeAndApplies() {
        // openSettings adds one camera of product 101 named "Cam101", keeps its id in cameraId for
        // the server checks below, and returns Settings already loaded.
        SettingActivity settings = openSettings("101");
        assertTrue(page(settings) instanceof CameraSettingFragment_785);
        assertEquals("Photo, 5MP, 1 Photo", text(settings, R.id.tv_camera_model_explain));

        CameraModeActivity_785 mode = edit(settings, R.id.rl_camera_mode, CameraModeActivity_785.class);
        // select opens the single-choice list from this row, taps position 2 and backs out; the
        // test expects that pick to store size "2" and show 12MP.
        select(mode, R.id.rl_photo_size, 2);
        back(mode);
        assertTrue(text(settings, R.id.tv_camera_model_explain).startsWith("Photo, 12MP"));

        TriggerModeActivity_785 trigger = edit(settings, R.id.rl_trigger_mode, TriggerModeActivity_785.class);
        // PIR list position 2 is expected to store sensitivity "3" and read "High", so list
        // position and stored value differ by one here.
        select(trigger, R.id.rl_pir_sen, 2);
        back(trigger);
        assertTrue(text(settings, R.id.tv_trigger_model_explain), text(settings, R.id.tv_trigger_model_explain).contains("High"));

        WorkTimeActivity_785 work = edit(settings, R.id.rl_work_time, WorkTimeActivity_785.class);
        // Tapping rl_start_stop1 turns the first work period on, which the server is later
        // expected to hold as start1onoff "1".
        click(work.findViewById(R.id.rl_start_stop1));
        pickTime(work, R.id.rl_start1_time, 6, 15);
        DaySelectActivity days = tap(work, R.id.rl_first_day, DaySelectActivity.class);
        choose(days, 1);
        back(days);
        click(work.findViewById(R.id.bt_header_right));
        // The diagram is not opened through openStarted, because its intent is read with
        // getNextStartedActivity rather than the for-result queue.
        DiagramActivity diagram = launch(shadowOf(work).getNextStartedActivity());
        assertTrue(textOf(diagram.getWindow().getDecorView()).contains("06:15"));
        // The work-time screen is still recorded from edit, so back can hand its result to
        // Settings after the diagram check.
        back(work);

        apply(settings);
        assertEquals("2", server.cameraSetting(cameraId, "size"));
        assertEquals("3", server.cameraSetting(cameraId, "sensitivity"));
        assertEquals("1", server.cameraSetting(cameraId, "start1onoff"));
        assertEquals("06:15", server.cameraSetting(cameraId, "start1"));
        assertEquals("0111111", server.cameraSetting(cameraId, "week1"));

        // leave asserts Settings ends with RESULT_OK after a save; reopen then opens Settings
        // again from home, so the texts that follow are read back from the server.
        leave(settings);
        SettingActivity again = reopen();
        assertTrue(text(again, R.id.tv_camera_model_explain).startsWith("Photo, 12MP"));
        assertTrue(text(again, R.id.tv_work_time_explain), text(again, R.id.tv_work_time_explain).contains("06:15"));
    }

    @Test
    public void pirSensitivityOffStillOpensItsPickerAndAnIntervalInHoursStays() {
        cameraId = addCamera("101", "Porch");
        server.setCameraSetting(cameraId, "sensitivity", "0");
        server.setCameraSetting(cameraId, "triggerintervalunit", "h");
        SettingActivity settings = openHomeSettings();
        TriggerModeActivity_785 trigger = edit(settings, R.id.rl_trigger_mode, TriggerModeActivity_785.class);
        select(trigger, R.id.rl_pir_sen, 0);
        back(trigger);
        assertTrue(text(settings, R.id.tv_trigger_model_explain), text(settings, R.id.tv_trigger_model_explain).contains("Low"));
        apply(settings);
        assertEquals("h", server.cameraSetting(cameraId, "triggerintervalunit"));
    }

    @Test
    public void phoneNumberFromTheCameraPickerIsSavedAndShown() {
        SettingActivity settings = openSettings("101");
        SelectDeviceMiddleActivity picker = edit(settings, R.id.rl_camera_main_news, SelectDeviceMiddleActivity.class);
        PhoneNumberActivity_785 phone = tap(picker, R.id.rl_edit_phone_number, PhoneNumberActivity_785.class);
        ((EditText) phone.findViewById(R.id.et_modify_text)).setText("15551234");
        click(phone.findViewById(R.id.tv_save));
        returned(phone);
        assertEquals("15551234", server.cameraSetting(cameraId, "phonenumber"));
        back(picker);
        assertEquals("New phone number: 15551234", text(settings, R.id.tv_phone_number));
    }
}
