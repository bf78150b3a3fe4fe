/*
 * Goes from the account screen to My devices and then into one device's detail screen, and checks
 * each action there against the server. details() opens the device list, keeps it in devices, and
 * calls openDevice(). openDevice() finds a device's row by its name through withText and opens the
 * detail screen. Because openDevice() reads devices, it can be called on its own only after
 * details() has run, as the activation test does for its second device. The tests cover the
 * settings button, return, delete, activation and firmware upgrade.
 */
package com.galmeto.firstcampro.account;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.device_details.MyDeviceDetailsActivity;
import com.galmeto.firstcampro.account.device_details.ReturnDeviceActivity;
import com.galmeto.firstcampro.homepage.SIMExpireActivity;
import com.galmeto.firstcampro.homepage.SubscriptionPlansFlowActivity;
import com.galmeto.firstcampro.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My devices and a device's details: settings, return, delete, activation, firmware upgrade. */
public class DeviceJobsTest extends AccountTestBase {

    /**
     * Set by details() and reused by openDevice() and by the delete test, which hands the detail
     * screen's result back to it.
     */
    private MyDevicesActivity devices;

    /** Account → My devices → the device of that name. */
    private MyDeviceDetailsActivity details(AccountActivity account, String name) {
        devices = open(account, R.id.rl_my_device);
        return openDevice(name);
    }

    private MyDeviceDetailsActivity openDevice(String name) {
        RecyclerView list = devices.findViewById(R.id.lv_my_devices);
        waitUntil(name + " listed", () -> textOf(list).contains(name));
        // withText returns the whole RecyclerView row that holds the name, so the tap lands on the
        // row and not on a label inside it.
        tap(withText(list, name));
        MyDeviceDetailsActivity details = launch(nextStarted(devices));
        // Waits out the detail screen's progress dialog, so its fields are filled before the tests
        // read them.
        settled();
        return details;
    }

    /** The shown view holding this text, or the row that holds it. */
    private static View withText(View root, String text) {
        // Depth-first search in child order; a TextView matches only if it is itself visible, and
        // the visibility of its parents is not checked.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)
                && root.getVisibility() == View.VISIBLE) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    // Under a RecyclerView the direct child, that is the row, is returned instead
                    // of the deeper match: for list → row → label "Porch" the row comes back. The
                    // result is null if nothing matches.
                    return root instanceof RecyclerView ? ((ViewGroup) root).getChildAt(i) : found;
                }
            }
        }
        return null;
    }

    @Test
    public void detailsShowTheDeviceAndOpenItsSettings() {
        MyDeviceDetailsActivity details = details(account(), "Porch");
        String shown = textOf(details.getWindow().getDecorView());
        // The assertion message is the whole screen text, so a failure shows what was on screen.
        assertTrue(shown, shown.contains("860000000000001") && shown.contains("SN0000000000001") && shown.contains("M101"));
        tap(details.findViewById(R.id.bt_header_right));
        assertEquals(SettingActivity.class.getName(), nextStarted(details).getComponent().getClassName());
    }

    @Test
    public void aReturnedDeviceCanNoLongerBeReturned() {
        MyDeviceDetailsActivity details = details(account(), "Porch");
        ReturnDeviceActivity ret = open(details, R.id.returnlayout);
        ((TextView) ret.findViewById(R.id.et_return_instructions)).setText("Broken lens");
        tap(withText(ret.getWindow().getDecorView(), "Submit"));
        // Two dialogs come in turn: the question first, then the notice that the request was
        // received.
        confirmDialog("Submit the return request for this device?");
        confirmDialog("The return request was received.");
        resultTo(details, ret);
        waitUntil("the return row hidden", () -> details.findViewById(R.id.returnlayout).getVisibility() == View.GONE);
    }

    @Test
    public void aDeletedDeviceLeavesMyDevicesAndHome() {
        // Seeds its own two cameras instead of calling account(), so that Barn can be deleted
        // while Porch stays listed.
        server.addAccount("ann@example.com", "ann", "secret12");
        server.addCamera("ann@example.com", "101", "SN0000000000001", "860000000000001", "Porch");
        server.addCamera("ann@example.com", "101", "SN0000000000002", "860000000000002", "Barn");
        Activity home = home();
        waitUntil("the home list", () -> textOf(home.findViewById(R.id.lv_my_devices)).contains("Barn"));
        MyDeviceDetailsActivity details = details(open(home, R.id.rl_account), "Barn");
        tap(details.findViewById(R.id.deletecamera));
        // The delete dialog is matched by the camera name alone.
        confirmDialog("Barn");
        resultTo(devices, details);
        RecyclerView list = devices.findViewById(R.id.lv_my_devices);
        waitUntil("Barn gone", () -> !textOf(list).contains("Barn") && textOf(list).contains("Porch"));
        // Home is resumed by hand, as if the user came back to it; the check after this expects
        // its list to drop Barn.
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(home);
        waitUntil("Barn gone from home", () -> !textOf(home.findViewById(R.id.lv_my_devices)).contains("Barn"));
    }

    @Test
    public void activationOpensThePlansOrTheSimScreen() {
        AccountActivity account = account();
        String trail = server.addCamera("ann@example.com", "106", "SN0000000000002", "860000000000002", "Trail");
        // Trail is marked suspended only, and Porch both suspended and iccidterminated; the first
        // case leads to the plans flow and the second to the SIM screen.
        server.setCameraStatus(trail, "suspended", "1");
        server.setCameraStatus(porch, "suspended", "1");
        server.setCameraStatus(porch, "iccidterminated", "1");
        MyDeviceDetailsActivity details = details(account, "Trail");
        tap(details.findViewById(R.id.activitebtn));
        confirmDialog("Activating Trail");
        assertEquals(SubscriptionPlansFlowActivity.class.getName(), nextStarted(details).getComponent().getClassName());

        // Trail's details are closed, so Porch opens from the same devices list that details()
        // kept.
        details.finish();
        MyDeviceDetailsActivity porchDetails = openDevice("Porch");
        tap(porchDetails.findViewById(R.id.activitebtn));
        confirmDialog("Activating Porch");
        assertEquals(SIMExpireActivity.class.getName(), nextStarted(porchDetails).getComponent().getClassName());
    }

    @Test
    public void firmwareUpgradeIsSentAfterTheHint() {
        MyDeviceDetailsActivity details = details(account(), "Porch");
        tap(withText(details.getWindow().getDecorView(), "Upgrade firmware"));
        confirmDialog("Upgrade Porch from firmware 1.0.0 to 1.1.0?");
        // Success is read from the server, whose version setting for the camera becomes 1.1.0.
        waitUntil("the new firmware", () -> "1.1.0".equals(server.cameraSetting(porch, "version")));
    }
}
