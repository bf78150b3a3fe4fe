/*
 * Checks the order information screen against orders seeded on the server. The orders are never
 * paid, so the tests cover the cases that billing in these tests can reach. Those cases are
 * filtering by camera, the contents of each tab, and which plan or checkout screen Pay now opens
 * for each order type. The card and PayPal helpers from PlanTestBase check that the order stays
 * unpaid. The tests also show that refunds and transfers of an unpaid order are refused. row()
 * finds an order's row in the all-list by its visible text, so the buttons of that order can be
 * tapped.
 */
package com.galmeto.firstcampro.account.order_info;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.homepage.HQSubscriptionPlansActivity;
import com.galmeto.firstcampro.homepage.PlanTestBase;
import com.galmeto.firstcampro.homepage.SubscriptionPlansActivity;
import com.galmeto.firstcampro.homepage.SubscriptionPlansCheckoutActivity;
import com.galmeto.firstcampro.homepage.SubscriptionPlansFlowActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order information: the filters, the four tabs, paying an order now, and refunds and transfers (which need a paid order). */
public class OrderJobsTest extends PlanTestBase {

    /**
     * The server's reason, which the refund test expects in both the first dialog and the answer
     * after confirming.
     */
    private static final String REFUSED = "This order is unpaid, so it cannot be refunded or transferred.";

    @Test
    public void ordersFilterByCameraAndEachTabShowsItsList() {
        Activity home = logInWithCamera("101");
        // A second camera with its own order, so the camera filter has something to remove.
        String fieldCam = server.addCamera(EMAIL, "106", "SN0000000000002", "860000000000002", "Field cam");
        server.addOrder(cameraId, "storage", 13, 53.89);
        server.addOrder(fieldCam, "traffic_pic", 51, 5.39);
        FragmentActivity orders = openOrders(home);
        View all = page(orders, OrderInfoFragmentAllList.class);
        waitUntil("both orders", () -> textOf(all).contains("storage plan 13") && textOf(all).contains("traffic pic plan 51"));
        // Both seeded orders are unpaid, so the to-pay tab counts two.
        waitUntil("the count to pay", () -> textOf(orders.findViewById(R.id.rb_to_pay_2)).equals("To pay (2)\n"));

        // The header's right button opens the filter panel with its status and camera lists.
        orders.findViewById(R.id.bt_header_right).performClick();
        RecyclerView statuses = orders.findViewById(R.id.status);
        RecyclerView cameras = orders.findViewById(R.id.cameras);
        waitUntil("the filters", () -> textOf(statuses).contains("In use") && textOf(cameras).contains("Field cam"));
        tapRow(cameras, "Field cam");
        assertEquals(2, shades(cameras));
        orders.findViewById(R.id.bt_confirm).performClick();
        // After confirming, the traffic order of Field cam drops out while the storage order of
        // the first camera stays.
        waitUntil("the trail cam's order alone", () -> !textOf(all).contains("traffic pic plan 51"));
        assertTrue(textOf(all).contains("storage plan 13"));

        // Each tab is checked in turn: to pay holds both orders, while in use and after sales show
        // their empty text.
        orders.findViewById(R.id.rl_to_pay).performClick();
        View toPay = page(orders, OrderInfoFragmentToPayList.class);
        waitUntil("the to-pay list", () -> textOf(toPay).contains("traffic pic plan 51") && textOf(toPay).contains("storage plan 13"));
        orders.findViewById(R.id.rl_using).performClick();
        waitUntil("no plan in use", () -> textOf(page(orders, OrderInfoFragmentUsingList.class)).contains("No orders found"));
        orders.findViewById(R.id.rl_after_sale).performClick();
        waitUntil("no refund or transfer", () -> textOf(page(orders, OrderInfoFragmentAfterSalesList.class)).contains("No orders found"));
    }

    @Test
    public void payNowOfAStorageOrderPaysThatOrderWhichStaysToPay() {
        Activity home = logInWithCamera("101");
        server.addOrder(cameraId, "storage", 13, 53.89);
        FragmentActivity orders = openOrders(home);
        // A storage order's Pay now opens the plans screen, preset to the order's price, with the
        // monthly choice disabled.
        tapText(row(orders, "storage plan 13"), "Pay now");
        Activity plans = launch(nextStarted(orders));
        assertEquals(SubscriptionPlansActivity.class, plans.getClass());
        waitUntil("the order's plan", () -> textOf(plans.findViewById(R.id.tv_list_price)).equals("53.89\n"));
        assertFalse(plans.findViewById(R.id.rb_plan_type_monthly).isEnabled());

        payByCardStaysUnpaid(plans);
        // Counting the pieces between "Pay now" labels: one order's text splits into two pieces,
        // giving 1, so the order is still listed to pay.
        assertEquals(1, toPayList(home).split("Pay now").length - 1);
    }

    @Test
    public void aTrafficOrdersRowOpensItsPlansAndPayNowChecksOutItsPlan() {
        Activity home = logInWithCamera("106");
        server.addOrder(cameraId, "traffic_pic", 63, 107.89);
        FragmentActivity orders = openOrders(home);
        // Renew and Choose a plan show on orders in use or expired only, which billing here never makes
        tapText(row(orders, "traffic pic plan 63"), "Renew");
        Intent renew = nextStarted(orders);
        // Renew starts the plans flow with plan type 2 for the order's camera; Choose a plan,
        // checked next, passes 1.
        assertEquals(2, renew.getIntExtra(SubscriptionPlansFlowActivity.PLANTYPE, 0));
        assertEquals(Integer.parseInt(cameraId), renew.getIntExtra(SubscriptionPlansFlowActivity.CAMERAID, 0));
        tapText(row(orders, "traffic pic plan 63"), "Choose a plan");
        assertEquals(1, nextStarted(orders).getIntExtra(SubscriptionPlansFlowActivity.PLANTYPE, 0));

        tapText(row(orders, "traffic pic plan 63"), "Pay now");
        // A traffic order's Pay now goes straight to checkout, showing the plan name and the euro
        // total.
        Activity checkout = launch(nextStarted(orders));
        assertEquals(SubscriptionPlansCheckoutActivity.class, checkout.getClass());
        assertEquals("traffic pic plan 63\n", textOf(checkout.findViewById(R.id.planname)));
        assertEquals("€107.89\n", textOf(checkout.findViewById(R.id.totalprice)));
        payByCardStaysUnpaid(checkout);
    }

    @Test
    public void payNowOfAnHqOrderPaysItsPackageWhichStaysLocked() {
        Activity home = logInWithCamera("106");
        server.addOrder(cameraId, "traffic_hq", 82, 9.95);
        FragmentActivity orders = openOrders(home);
        tapText(row(orders, "traffic hq plan 82"), "Pay now");
        Activity hq = launch(nextStarted(orders));
        assertEquals(HQSubscriptionPlansActivity.class, hq.getClass());
        waitUntil("the order's package", () -> textOf(hq.findViewById(R.id.tv_list_price)).equals("9.95\n"));
        // The HQ screen asked the server for the plans of the order's camera, seen in the last
        // request it received.
        assertEquals("the plans of the order's camera", cameraId, server.lastReceived("cameraId"));
        // Choosing the 100 HQ photos package gives the order's own price as the total.
        tapRow(hq.findViewById(R.id.rg_categories), "100 HQ photos");
        assertEquals("9.95\n", textOf(hq.findViewById(R.id.totalprice)));
        payByCardStaysUnpaid(hq);
        payWithPaypalFails(hq);
    }

    @Test
    public void refundOfAnOrderNotPaidIsRefusedWithTheServersReason() {
        Activity home = logInWithCamera("101");
        server.addOrder(cameraId, "storage", 13, 53.89);
        FragmentActivity orders = openOrders(home);
        // the row offers Refund on paid orders only, and billing here pays none: its hidden button is tapped
        tapText(row(orders, "storage plan 13"), "Refund");
        Activity refund = launch(nextStarted(orders));
        assertEquals(OrderInfoActivityRefund.class, refund.getClass());
        // The refund screen's first query is refused, which shows the load failure toast.
        toastSays(refund.getString(R.string.pageLoadFail));
        tapText(refund.getWindow().getDecorView(), "Submit");
        dialogSays(REFUSED);
        // The question is kept so that the wait below can tell the server's answer apart, since
        // both dialogs carry the same text.
        Dialog question = ShadowDialog.getLatestDialog();
        confirm();
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != question);
        dialogSays(REFUSED);
        // A refused refund sets no OK result and leaves the screen open.
        assertNotEquals(Activity.RESULT_OK, shadowOf(refund).getResultCode());
        assertFalse(refund.isFinishing());
    }

    @Test
    public void transfersOfAnOrderNotPaidOfferNoDevice() {
        Activity home = logInWithCamera("106");
        // A second camera exists, yet the transfer screens offer no device to move the unpaid
        // plans to.
        server.addCamera(EMAIL, "106", "SN0000000000002", "860000000000002", "Field cam");
        server.addOrder(cameraId, "storage", 13, 53.89);
        server.addOrder(cameraId, "traffic_pic", 63, 107.89);
        FragmentActivity orders = openOrders(home);
        tapText(row(orders, "storage plan 13"), "Transfer plan");
        Activity transfer = launch(nextStarted(orders));
        tapText(row(orders, "traffic pic plan 63"), "Transfer plan");
        Activity flowTransfer = launch(nextStarted(orders));
        assertEquals(OrderInfoActivityTransfer.class, transfer.getClass());
        assertEquals(OrderInfoActivityFlowTransfer.class, flowTransfer.getClass());
        // Each transfer screen makes one refused query, so both toasts are awaited before the text
        // is checked.
        waitUntil("both refused queries", () -> ShadowToast.shownToastCount() == 2);
        toastSays(transfer.getString(R.string.pageLoadFail));
        // On both screens, choosing a device and confirming starts nothing and sets no OK result.
        for (Activity screen : new Activity[]{transfer, flowTransfer}) {
            tapText(screen.getWindow().getDecorView(), screen.getString(R.string.order_info_transfer_select_device));
            tapText(screen.getWindow().getDecorView(), screen.getString(R.string.confirm));
            assertNull(shadowOf(screen).getNextStartedActivity());
            assertNotEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        }
    }

    /** The row of the all-list that shows the text. */
    private static View row(FragmentActivity orders, String text) {
        // Waits for the text to appear, then scans only the laid-out rows; if no row holds the
        // text, an AssertionError naming it is thrown.
        View all = page(orders, OrderInfoFragmentAllList.class);
        waitUntil("the order " + text, () -> textOf(all).contains(text));
        ViewGroup list = all.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textOf(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text);
    }
}
