/*
 * Robolectric tests of adding a camera from the home screen. A shared helper logs Ann in with one
 * camera, opens the add-camera screen from the menu and keeps the home activity and its launching
 * intent in fields. Each test drives the add form against the fake server, checks which screen the
 * confirm button starts, and, where the flow returns, hands the add screen's result back to home
 * through the stored intent so home reloads its list.
 */
package com.galmeto.firstcampro.homepage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galmeto.firstcampro.AppTestBase;
import com.galmeto.firstcampro.R;

import org.junit.Test;

import static com.galmeto.firstcampro.homepage.HomeJobsTest.dialogText;
import static com.galmeto.firstcampro.homepage.HomeJobsTest.list;
import static com.galmeto.firstcampro.homepage.HomeJobsTest.logInAsAnn;
import static com.galmeto.firstcampro.homepage.HomeJobsTest.opened;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddCameraJobsTest extends AppTestBase {

    private Main2Activity home;
    /**
     * The intent home used to start the add screen; receiveResult looks up home's pending request
     * by this intent.
     */
    private Intent request;

    /** Ann at home with one camera; the add-camera screen opened from the menu. */
    private AddCameraActivity addCamera() {
        server.addAccount("ann@example.com", "ann", "secret12");
        server.addCamera("ann@example.com", "101", "SN0000000000001", "860000000000001", "Porch");
        home = logInAsAnn();
        waitUntil("the camera list", () -> textOf(list(home)).contains("Porch"));
        tap(home.findViewById(R.id.ll_add_camera));
        request = opened(home, AddCameraActivity.class);
        return launch(request);
    }

    /**
     * Sets the text directly, without key events; the view must be a TextView or subclass or the
     * cast fails.
     */
    private static void type(Activity screen, int field, String text) {
        ((TextView) screen.findViewById(field)).setText(text);
    }

    @Test
    public void aCameraAddedWithAScannedImeiShowsOnHome() {
        // Registered with no owner, so it is free for Ann to add; its IMEI and SN are what the
        // form sends.
        server.addCamera(null, "101", "SN0000000000009", "860000000000009", "M101");
        AddCameraActivity add = addCamera();

        tap(add.findViewById(R.id.v_scan));
        Intent scan = opened(add, CaptureActivity.class);
        // Acts as the scanner returning the IMEI under the result extra; the assert shows it lands
        // in the IMEI field.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "860000000000009"));
        assertEquals("860000000000009", textOf(add.findViewById(R.id.et_imei_number)).trim());
        type(add, R.id.et_sn, "SN0000000000009");
        type(add, R.id.et_camera_name, "gate");
        tap(add.findViewById(R.id.bt_confirm_add));
        // product/checkSN: a storage camera goes on to its plan screen
        assertEquals("860000000000009", opened(add, SubscriptionPlansActivity.class)
                .getStringExtra(SubscriptionPlansActivity.ARGS_KEY_IMEI));
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_add_success).getVisibility());

        tap(add.findViewById(R.id.bt_header_left));
        // Passes the add screen's result code to home, which then reloads its list; the name typed
        // as gate is expected there in capitals.
        shadowOf(home).receiveResult(request, shadowOf(add).getResultCode(), null);
        waitUntil("the new camera on home", () -> textOf(list(home)).contains("GATE"));
    }

    @Test
    public void anUnknownSerialShowsTheServersMessageAndATerminatedSimGoesToTheSimCheck() {
        // The camera's SIM is marked terminated, so a matching SN is sent on to the SIM check.
        String uml3 = server.addCamera(null, "109", "SN0000000000008", "860000000000008", "M109");
        server.setCameraStatus(uml3, "iccidterminated", "1");
        AddCameraActivity add = addCamera();

        type(add, R.id.et_imei_number, "860000000000008");
        // Differs from the registered SN in one digit, so the server rejects the pair.
        type(add, R.id.et_sn, "SN0000000000007");
        tap(add.findViewById(R.id.bt_confirm_add));
        waitUntil("the server's message", () -> dialogText().contains("The SN does not belong to this IMEI."));
        assertEquals(View.VISIBLE, add.findViewById(R.id.v_sn_status).getVisibility());

        type(add, R.id.et_sn, "SN0000000000008");
        tap(add.findViewById(R.id.bt_confirm_add));
        Intent expired = opened(add, SIMExpireActivity.class);
        assertEquals("860000000000008", expired.getStringExtra("imei"));
        SIMExpireActivity sim = launch(expired);
        // Confirming this number opens the plan screen, and the SIM screen closes with RESULT_OK
        // for its caller.
        type(sim, R.id.et_sn, "8901860000000000008");
        tap(sim.findViewById(R.id.bt_confirm_add));
        opened(sim, SubscriptionPlansUml3Activity.class);
        assertTrue(sim.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sim).getResultCode());
    }
}
