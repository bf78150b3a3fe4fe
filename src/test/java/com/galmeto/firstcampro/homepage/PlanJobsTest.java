/*
 * Robolectric tests of buying a plan, built on PlanTestBase. Each test logs in with one camera of
 * a given product id and optional status pairs. It reaches a plan screen either by adding a second
 * camera or through the home card's subscription button. It then checks which plan activity that
 * product leads to and the price it lists, and pays. Card and PayPal payments never complete here,
 * so several tests read the resulting order back from the to-pay list. Prices come from textOf and
 * so end in a newline, as in "2.69\n".
 */
package com.galmeto.firstcampro.homepage;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.galmeto.firstcampro.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying a plan: the storage, traffic and HQ plan screens, the checkout, card and PayPal payment, the SIM check. */
public class PlanJobsTest extends PlanTestBase {

    /**
     * This is the notice that a suspended product-109 camera shows before its plan screen; the
     * 9.99 charge reappears as the activation price at checkout.
     */
    private static final String ACTIVATION = "Activating Trail cam costs 9.99 for 1 month.";

    @Test
    public void storagePlansAfterAddingACameraPayByCardAndTheOrderStaysToPay() {
        Activity home = logInWithCamera("101");
        // Adding a product-101 camera leads to SubscriptionPlansActivity; the tests below expect
        // product 108 to lead to the max-storage screen and 110 to the uml3-storage screen.
        Activity plans = addCameraThenPlans(home, "101");
        assertEquals(SubscriptionPlansActivity.class, plans.getClass());
        // Waiting for the first price means the plan list has loaded before any category is
        // clicked.
        waitUntil("the plan prices", () -> textOf(plans.findViewById(R.id.tv_list_price)).equals("2.69\n"));
        plans.findViewById(R.id.rb_category_senior).performClick();
        plans.findViewById(R.id.rb_plan_type_annually).performClick();
        // Choosing the senior category and the annual term moves the list price from 2.69 to
        // 53.89.
        assertEquals("53.89\n", textOf(plans.findViewById(R.id.tv_list_price)));

        payByCardStaysUnpaid(plans);
        // The unpaid card attempt still leaves an order on the server, listed as storage plan 13
        // awaiting payment.
        assertTrue(toPayList(home).contains("storage plan 13"));
    }

    @Test
    public void maxStoragePlansPayWithPaypalReportsThePaymentFailed() {
        Activity home = logInWithCamera("101");
        Activity plans = addCameraThenPlans(home, "108");
        assertEquals(SubscriptionPlansMaxStorageActivity.class, plans.getClass());
        waitUntil("the max plan prices", () -> textOf(plans.findViewById(R.id.tv_list_price)).equals("3.59\n"));
        payWithPaypalFails(plans);
        // Even after PayPal comes back without paying, the max-storage order is listed as awaiting
        // payment.
        assertTrue(toPayList(home).contains("maxStorage plan 101"));
    }

    @Test
    public void uml3StoragePlansPayByCard() {
        Activity home = logInWithCamera("101");
        Activity plans = addCameraThenPlans(home, "110");
        assertEquals(SubscriptionPlansUml3StorageActivity.class, plans.getClass());
        waitUntil("the uml3 plan prices", () -> textOf(plans.findViewById(R.id.tv_list_price)).equals("4.49\n"));
        payByCardStaysUnpaid(plans);
    }

    @Test
    public void trafficRenewalFromTheHomeCardGoesThroughCheckoutWithAnHqPackage() {
        Activity home = logInWithCamera("106");
        // A null notice means no dialog is expected between the tap and the plan screen, as for a
        // product-106 camera with no status set.
        Activity plans = tapSubscription(home, null);
        assertEquals(SubscriptionPlansFlowActivity.class, plans.getClass());
        waitUntil("the renewal plans", () -> textOf(plans.findViewById(R.id.tv_list_price)).equals("5.39\n"));
        tapRow(plans.findViewById(R.id.rg_categories), "Plus");
        tapRow(plans.findViewById(R.id.rg_plan_types), "12 month");
        // The count is two: the plan-type chips show exactly two looks, so the picked 12 month
        // chip is drawn apart from the others.
        assertEquals(2, shades(plans.findViewById(R.id.rg_plan_types)));
        // Plus with a 12 month term lists 107.89, up from the 5.39 shown first.
        assertEquals("107.89\n", textOf(plans.findViewById(R.id.tv_list_price)));

        plans.findViewById(R.id.btn_pay_with_card).performClick();
        // From this renewal screen, paying by card first opens a checkout screen with the plan
        // name and any add-ons.
        Activity checkout = launch(nextStarted(plans));
        assertTrue(textOf(checkout.findViewById(R.id.planname)).contains("Plus 1000"));
        // The HQ add-on row fills in after the checkout appears, hence the wait.
        waitUntil("the HQ add-on", () -> textOf(checkout.findViewById(R.id.hq_container)).contains("10 HQ photos"));
        checkout.findViewById(R.id.hqselect).performClick();
        // Selecting the 10 HQ photos package adds 1.99: 107.89 + 1.99 = 109.88.
        assertEquals("€109.88\n", textOf(checkout.findViewById(R.id.totalprice)));
        // a tap on the HQ row takes the package off again
        checkout.findViewById(R.id.hq_container).performClick();
        assertEquals("€107.89\n", textOf(checkout.findViewById(R.id.totalprice)));
        // The row is tapped once more before paying; after that the test checks only the order
        // name.
        checkout.findViewById(R.id.hq_container).performClick();
        payByCardStaysUnpaid(checkout);
        assertTrue(toPayList(home).contains("traffic pic plan 63"));
    }

    @Test
    public void activatingASuspendedUml3CameraChargesTheActivationAtCheckout() {
        // The pair suspended=1 makes the subscription tap show the activation notice first.
        Activity home = logInWithCamera("109", "suspended", "1");
        Activity plans = tapSubscription(home, ACTIVATION);
        assertEquals(SubscriptionPlansUml3Activity.class, plans.getClass());
        waitUntil("the plans to choose", () -> textOf(plans.findViewById(R.id.tv_list_price)).equals("5.39\n"));
        plans.findViewById(R.id.btn_pay_with_card).performClick();
        Activity checkout = launch(nextStarted(plans));
        assertEquals("9.99\n", textOf(checkout.findViewById(R.id.tv_list_activeprice)));
        // The total adds the 9.99 activation to the 5.39 plan price: 9.99 + 5.39 = 15.38.
        assertEquals("€15.38\n", textOf(checkout.findViewById(R.id.totalprice)));
        payByCardStaysUnpaid(checkout);
        // The to-pay list shows the same total as the checkout.
        assertTrue(toPayList(home).contains("€15.38\n"));
    }

    @Test
    public void simExpiredCameraChecksTheScannedIccidThenOffersPlans() {
        // A second pair, iccidterminated=1, turns the same subscription tap into the SIM check
        // screen instead of the plans.
        Activity home = logInWithCamera("109", "suspended", "1", "iccidterminated", "1");
        Activity sim = tapSubscription(home, ACTIVATION);
        assertEquals(SIMExpireActivity.class, sim.getClass());
        ((EditText) sim.findViewById(R.id.et_sn)).setText("8901000000000000000");
        tap(sim.findViewById(R.id.bt_confirm_add));
        // The server refuses this typed ICCID, and a dialog says so.
        dialogSays("The ICCID does not match this camera's SIM card.");

        tap(sim.findViewById(R.id.v_scan));
        Intent scan = nextStarted(sim);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan button starts CaptureActivity, and its result is handed back by hand with the
        // scanned code in the "result" extra, here "8901" followed by the camera's IMEI.
        shadowOf(sim).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "8901" + IMEI));
        // The scanned code replaces the value typed earlier.
        assertEquals("8901" + IMEI, ((EditText) sim.findViewById(R.id.et_sn)).getText().toString());
        tap(sim.findViewById(R.id.bt_confirm_add));
        // With the scanned value the check passes and the uml3 plan screen follows, still for the
        // camera named Trail cam.
        Activity plans = launch(nextStarted(sim));
        assertEquals(SubscriptionPlansUml3Activity.class, plans.getClass());
        assertEquals("Trail cam", ((TextView) plans.findViewById(R.id.cameraname)).getText().toString());
    }

    /** Taps the subscription button of the home screen's camera, accepts the server's notice if one is named, and opens the screen that follows. */
    private static Activity tapSubscription(Activity home, String notice) {
        // The button is looked up inside the device list, which holds it only once the camera card
        // has loaded.
        waitUntil("the camera card", () -> home.findViewById(R.id.lv_my_devices).findViewById(R.id.btn_subscription) != null);
        home.findViewById(R.id.lv_my_devices).findViewById(R.id.btn_subscription).performClick();
        // When a notice is named, the dialog must show that text and is accepted before the next
        // screen is taken.
        if (notice != null) {
            dialogSays(notice);
            confirm();
        }
        return launch(nextStarted(home));
    }
}
