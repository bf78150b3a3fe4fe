/*
 * Walks the classic product 100 camera page through each of its editors, then Apply, then a
 * reopened Settings. It also covers saving and loading quick setups, and the camera picker that
 * switches Settings to another camera. Edits stay on the page until apply confirms the save. The
 * picker's time-zone and summer-time changes are checked on the server before any Apply.
 */
package com.galmeto.firstcampro.setting;

import android.widget.EditText;

import com.galmeto.firstcampro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The classic camera page (product 100), its editors, Apply, the quick setups and the host screen. */
public class SettingJobsTest extends SettingTestBase {

    @Test
    public void page100ShowsTheCameraEditsEachRowAndApplies() {
        SettingActivity settings = openSettings("100");
        assertTrue(page(settings) instanceof CameraSettingFragment);
        // text reads the view in the visible page fragment and trims it.
        assertEquals("Cam100", text(settings, R.id.tv_camera_rename));
        assertEquals("On, Unlimited per day", text(settings, R.id.tv_send_mode_explain));
        assertTrue(text(settings, R.id.tv_camera_model_explain), text(settings, R.id.tv_camera_model_explain).startsWith("Photo"));

        RenameActvitiy rename = edit(settings, R.id.rl_camera_name, RenameActvitiy.class);
        ((EditText) rename.findViewById(R.id.et_modify_camera_name)).setText("Barn");
        back(rename);
        // The page shows the name upper-cased as soon as the rename editor returns, before Apply.
        assertEquals("BARN", text(settings, R.id.tv_camera_rename));

        SendModeActivity send = edit(settings, R.id.rl_send_mode, SendModeActivity.class);
        // Starting from "Unlimited", two bt_more taps give "2 per day"; click spaces the taps 310
        // ms apart so the xUtils repeat-click filter keeps the second.
        click(send.findViewById(R.id.bt_more));
        click(send.findViewById(R.id.bt_more));
        back(send);
        assertEquals("On, 2 per day", text(settings, R.id.tv_send_mode_explain));

        CameraModeActivity mode = edit(settings, R.id.rl_camera_mode, CameraModeActivity.class);
        // Mode position 1 then video size position 1 show "Video, 720P" and are expected to save
        // cameramode "1" and size "1".
        select(mode, R.id.rl_camera_mode, 1);
        select(mode, R.id.rl_video_size, 1);
        back(mode);
        assertTrue(text(settings, R.id.tv_camera_model_explain).startsWith("Video, 720P, 5"));

        TriggerModeActivity trigger = edit(settings, R.id.rl_trigger_mode, TriggerModeActivity.class);
        select(trigger, R.id.rl_pir_sensitivity, 3);
        back(trigger);
        assertTrue(text(settings, R.id.tv_trigger_model_explain), text(settings, R.id.tv_trigger_model_explain).startsWith("PIR: High"));

        WorkTimeActivity work = edit(settings, R.id.rl_work_time, WorkTimeActivity.class);
        click(work.findViewById(R.id.rl_start_stop1));
        // Only the stop time is set, so the start of the enabled first period remains 00:00,
        // giving "00:00-18:30".
        pickTime(work, R.id.rl_stop1_time, 18, 30);
        back(work);
        assertEquals("00:00-18:30", text(settings, R.id.tv_work_time_explain));

        TimeCalibrationActivity time = edit(settings, R.id.rl_time_calibration, TimeCalibrationActivity.class);
        click(time.findViewById(R.id.rl_time_calibration));
        select(time, R.id.rl_time_calibration_text, 3);
        back(time);
        String zone = text(settings, R.id.tv_time_calibration_explain);
        assertTrue(zone, zone.startsWith("(UTC"));

        RemoteControlActivity remote = edit(settings, R.id.rl_remote_control, RemoteControlActivity.class);
        // The control-type and command-respond lists are opened from the remote editor and each is
        // closed before remote, because returned needs each screen's recorded starter.
        ControlTypeActivity type = tap(remote, R.id.rl_remote_control, ControlTypeActivity.class);
        choose(type, 1);
        back(type);
        CommandRespondActivity respond = tap(remote, R.id.rl_command_respond, CommandRespondActivity.class);
        choose(respond, 2);
        back(respond);
        back(remote);
        // Control type position 1 reads "Data and SMS" and respond position 2 reads "Delay2H";
        // they are expected to save remotecontroltype "1" and remotecontrol "3".
        assertTrue(text(settings, R.id.tv_remote_control_explain), text(settings, R.id.tv_remote_control_explain).startsWith("Data and SMS  (  Delay2H"));

        apply(settings);
        assertEquals("2", server.cameraSetting(cameraId, "sendmode"));
        assertEquals("BARN", server.cameraSetting(cameraId, "name"));
        assertEquals("1", server.cameraSetting(cameraId, "cameramode"));
        assertEquals("1", server.cameraSetting(cameraId, "size"));
        assertEquals("3", server.cameraSetting(cameraId, "sensitivity"));
        assertEquals("1", server.cameraSetting(cameraId, "start1onoff"));
        assertEquals("4", server.cameraSetting(cameraId, "tzid"));
        assertEquals("3", server.cameraSetting(cameraId, "remotecontrol"));
        assertEquals("1", server.cameraSetting(cameraId, "remotecontroltype"));
        // timelapseunit is never edited here yet is expected to be saved as "m".
        assertEquals("m", server.cameraSetting(cameraId, "timelapseunit"));

        leave(settings);
        SettingActivity again = reopen();
        assertEquals("BARN", text(again, R.id.tv_camera_rename));
        assertEquals("On, 2 per day", text(again, R.id.tv_send_mode_explain));
        assertEquals(zone, text(again, R.id.tv_time_calibration_explain));
    }

    @Test
    public void saveToQuickSetupAddsAPresetThatTheQuickSetupListOffers() {
        SettingActivity settings = openSettings("100");
        // Saving the preset "Night" also makes it the quick-setup value shown on the page.
        String[] shown = saveQuickSetupAndLoadIt(settings, "Night");
        assertEquals("On, Unlimited per day", shown[0]);
        assertEquals("On, 1 per day", shown[1]);
        assertEquals("Night", text(settings, R.id.tv_quick_setup_explain));

        QuickSetupActivity quick = edit(settings, R.id.rl_quick_set_up, QuickSetupActivity.class);
        // Position 2 is "Default" in the list "N/A, Night, Default"; loading it asks for
        // confirmation, and the screen then finishes on its own, hence returned.
        choose(quick, 2);
        confirm();
        returned(quick);
        // Loading Default brings send mode back to Unlimited.
        assertEquals("On, Unlimited per day", text(settings, R.id.tv_send_mode_explain));
    }

    @Test
    public void switchingToAnotherCameraShowsItsSettingsAndSavesItsTimeZone() {
        // Two product 100 cameras are added: Barn's id goes into cameraId, and Shed gets send mode
        // 7 on the server.
        cameraId = addCamera("100", "Barn");
        String shed = addCamera("100", "Shed");
        server.setCameraSetting(shed, "sendmode", "7");
        SettingActivity settings = openHomeSettings();
        SelectDeviceMiddleActivity picker = edit(settings, R.id.rl_camera_main_news, SelectDeviceMiddleActivity.class);
        // Picker position 1 selects Shed. Its zone and summer-time switch are saved at once, since
        // the server is checked before back with no Apply.
        select(picker, R.id.rl_select_device, 1);
        click(picker.findViewById(R.id.v_time_calibration));
        select(picker, R.id.rl_time_calibration_text, 2);
        click(picker.findViewById(R.id.v_time_calibration_summer));
        assertEquals("3", server.cameraSetting(shed, "tzid"));
        assertEquals("1", server.cameraSetting(shed, "summertime"));
        back(picker);
        // After the picker returns, the page shows Shed's name and its send mode from the server.
        assertEquals("Shed", text(settings, R.id.tv_camera_name));
        assertEquals("On, 7 per day", text(settings, R.id.tv_send_mode_explain));
    }
}
