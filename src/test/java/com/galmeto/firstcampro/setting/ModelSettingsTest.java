/*
 * Checks which settings page Settings shows for each product id, and that the page's editors save
 * through Apply. Most tests hand a product id and the expected fragment class to
 * renameSendAndApply. That helper renames the camera and sets two sends a day. It applies and
 * checks the server, and it reads both values back after reopening. Other tests cover edits
 * particular to one model: the L3 time zone and modes, quick setup, capture mode, GPS and the
 * router's command response. For the router page, the hub camera and a child camera are linked on
 * the server before login.
 */
package com.galmeto.firstcampro.setting;

import android.widget.EditText;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.setting.router.CameraSonSettingFragment;
import com.galmeto.firstcampro.setting.router.RouterSettingFragment;
import com.galmeto.firstcampro.setting.um785.CameraModeActivity_L3;
import com.galmeto.firstcampro.setting.um785.CameraModeActivity_L4Plus;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_785_4G;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_CONDOR_LTE;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_L3;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_L4D;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_L4E;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_L4Plus;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Each model's settings page: Settings picks it for the product, it shows the camera, and Apply saves what it edits. */
public class ModelSettingsTest extends SettingTestBase {

    @Test
    public void page102() {
        // renameSendAndApply asserts the exact page class; it expects the name stored upper-cased
        // as "GATE" and send mode "2", under the key sendMode for 109 and 110 and sendmode
        // otherwise.
        renameSendAndApply("102", CameraSettingFragment_L4E.class);
    }

    @Test
    public void page103() {
        renameSendAndApply("103", CameraSettingFragment_L4D.class);
    }

    @Test
    public void page104() {
        renameSendAndApply("104", CameraSettingFragment_785_4G.class);
    }

    @Test
    public void page105() {
        renameSendAndApply("105", CameraSettingFragment_CONDOR_LTE.class);
    }

    @Test
    public void page106() {
        renameSendAndApply("106", CameraSettingFragment_L4Plus.class);
    }

    @Test
    public void page109() {
        renameSendAndApply("109", CameraSettingFragment_L3.class);
    }

    @Test
    public void page301AloneCannotApply() {
        // A lone 301 camera with no parent still gets CameraSonSettingFragment.
        SettingActivity settings = openSettings("301");
        assertTrue(page(settings) instanceof CameraSonSettingFragment);
        // Its Apply button is expected not to be clickable.
        assertFalse(row(settings, R.id.bt_apply_to_camera).isClickable());
    }

    @Test
    public void page302() {
        // A 302 camera uses the same fragment class as 301 but goes through the full rename, send
        // and Apply round trip.
        renameSendAndApply("302", CameraSonSettingFragment.class);
    }

    @Test
    public void page109SetsTheTimeZoneAndBothModes() {
        SettingActivity settings = openSettings("109");
        TimeCalibrationActivity time = edit(settings, R.id.rl_time_calibration, TimeCalibrationActivity.class);
        click(time.findViewById(R.id.rl_time_calibration));
        select(time, R.id.rl_time_calibration_text, 3);
        back(time);
        String zone = text(settings, R.id.tv_time_calibration_explain);
        CameraModeActivity_L3 mode = edit(settings, R.id.rl_camera_mode, CameraModeActivity_L3.class);
        // Inside the L3 mode editor, rl_camera_mode opens a multi-select list; picking items 0 and
        // 1 is expected to save deviceMode "2".
        MultiSelectActivity modes = tap(mode, R.id.rl_camera_mode, MultiSelectActivity.class);
        choose(modes, 0);
        choose(modes, 1);
        back(modes);
        back(mode);
        apply(settings);
        assertEquals("4", server.cameraSetting(cameraId, "tzId"));
        assertEquals("2", server.cameraSetting(cameraId, "deviceMode"));
        leave(settings);
        // The zone text captured before Apply must reappear unchanged in a reopened Settings.
        assertEquals(zone, text(reopen(), R.id.tv_time_calibration_explain));
    }

    @Test
    public void page109SavesToAQuickSetup() {
        // The helper loads N/A first and then the new preset. shown[0] is the N/A send mode, and
        // shown[1] is the one send a day set before saving.
        String[] shown = saveQuickSetupAndLoadIt(openSettings("109"), "Dusk");
        assertEquals("On, Unlimited per day", shown[0]);
        assertEquals("On, 1 per day", shown[1]);
    }

    @Test
    public void page106CaptureMode() {
        SettingActivity settings = openSettings("106");
        CameraModeActivity_L4Plus mode = edit(settings, R.id.rl_camera_mode, CameraModeActivity_L4Plus.class);
        // Picking mode position 1 is expected to save both cameramode "1" and videosize "1",
        // though only the mode row is touched.
        select(mode, R.id.rl_camera_mode, 1);
        back(mode);
        assertTrue(text(settings, R.id.tv_camera_model_explain).startsWith("Video 720P"));
        apply(settings);
        assertEquals("1", server.cameraSetting(cameraId, "cameramode"));
        assertEquals("1", server.cameraSetting(cameraId, "videosize"));
    }

    @Test
    public void routerPageRenamesAndSetsTheCommandResponse() {
        // The product 300 camera's id goes into cameraId; the 301 camera's parentid points at it,
        // and Settings is then expected to show the router page.
        cameraId = addCamera("300", "Hub");
        server.setCameraStatus(addCamera("301", "Cub"), "parentid", cameraId);
        SettingActivity settings = openHomeSettings();
        assertTrue(page(settings) instanceof RouterSettingFragment);
        RenameActvitiy rename = edit(settings, R.id.rl_camera_name, RenameActvitiy.class);
        ((EditText) rename.findViewById(R.id.et_modify_camera_name)).setText("Mast");
        back(rename);
        CommandRespondActivity respond = edit(settings, R.id.rl_remote_control, CommandRespondActivity.class);
        // Command response position 2 is expected to save remotecontrol "3" and to read "Delay2H"
        // after reopening.
        choose(respond, 2);
        back(respond);
        apply(settings);
        assertEquals("MAST", server.cameraSetting(cameraId, "name"));
        assertEquals("3", server.cameraSetting(cameraId, "remotecontrol"));
        leave(settings);
        assertTrue(text(reopen(), R.id.tv_remote_control_explain).contains("Delay2H"));
    }

    @Test
    public void commandResponseLeftWithoutAChoiceKeepsTheValue() {
        cameraId = addCamera("300", "Hub");
        server.setCameraStatus(addCamera("301", "Cub"), "parentid", cameraId);
        // Both remote-control values are placed on the server before login, so the page shows them
        // on load.
        server.setCameraSetting(cameraId, "remotecontroltype", "2");
        server.setCameraSetting(cameraId, "remotecontrol", "0");
        SettingActivity settings = openHomeSettings();
        String shown = text(settings, R.id.tv_remote_control_explain);
        // The editor is opened and closed by the back arrow with no choice made; the explain text
        // must match what was shown before.
        back(edit(settings, R.id.rl_remote_control, CommandRespondActivity.class));
        assertEquals(shown, text(settings, R.id.tv_remote_control_explain));
    }

    @Test
    public void page107GpsSwitch() {
        SettingActivity settings = openSettings("107");
        assertTrue(page(settings) instanceof CameraSettingFragment_L4E);
        // One tap on the GPS row is expected to save gps "1".
        click(row(settings, R.id.rl_gps_wrapper));
        apply(settings);
        assertEquals("1", server.cameraSetting(cameraId, "gps"));
    }

    @Test
    public void page108IsL4E() {
        // Product 108 shares the L4E page with 102 and 107.
        assertTrue(page(openSettings("108")) instanceof CameraSettingFragment_L4E);
    }

    @Test
    public void page111IsL4E() {
        assertTrue(page(openSettings("111")) instanceof CameraSettingFragment_L4E);
    }

    @Test
    public void page110IsL3() {
        // Product 110 shares the L3 page with 109.
        assertTrue(page(openSettings("110")) instanceof CameraSettingFragment_L3);
    }

    @Test
    public void anUnknownModelGetsTheClassicPage() {
        // A product id matched by no page gets the classic CameraSettingFragment.
        assertTrue(page(openSettings("199")) instanceof CameraSettingFragment);
    }
}
