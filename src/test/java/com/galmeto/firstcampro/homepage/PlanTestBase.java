package com.galmeto.firstcampro.homepage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galmeto.firstcampro.AppTestBase;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.OrderInfoFragmentToPayList;
import com.stripe.android.view.CardInputWidget;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** Steps shared by the plan, payment and order tests: a user with a camera, taps, card payment, the order list. */
public abstract class PlanTestBase extends AppTestBase {

    protected static final String EMAIL = "ann@example.com";
    protected static final String SN = "SN0000000000001";
    protected static final String IMEI = "860000000000001";
    protected static final String UNPAID = "The payment was not completed. The order stays unpaid.";

    protected String cameraId;

    /**
     * An account with one camera of the product reporting the given status pairs (key, value), logged
     * in from the app's start; returns the home screen.
     */
    protected Activity logInWithCamera(String productId, String... status) {
        server.addAccount(EMAIL, "ann", "secret12");
        cameraId = server.addCamera(EMAIL, productId, SN, IMEI, "Trail cam");
        for (int i = 0; i < status.length; i += 2) {
            server.setCameraStatus(cameraId, status[i], status[i + 1]);
        }
        return logIn(EMAIL, "secret12");
    }

    /** Adds a new camera of the product with Add camera, as after unpacking it; returns the plan screen that follows. */
    protected Activity addCameraThenPlans(Activity home, String productId) {
        server.addCamera(null, productId, "SN0000000000009", "860000000000009", "Barn cam");
        tap(home.findViewById(R.id.ll_add_camera));
        Activity add = launch(nextStarted(home));
        ((EditText) add.findViewById(R.id.et_sn)).setText("SN0000000000009");
        ((EditText) add.findViewById(R.id.et_imei_number)).setText("860000000000009");
        ((EditText) add.findViewById(R.id.et_camera_name)).setText("Barn cam");
        tap(add.findViewById(R.id.bt_confirm_add));
        return launch(nextStarted(add));
    }

    /** Taps OK on the two-button dialog shown last. */
    protected static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_dialog_ok).performClick();
    }

    /** Waits until a dialog showing the text is up. */
    protected static void dialogSays(String text) {
        waitUntil("a dialog saying " + text, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.isShowing() && textOf(dialog.getWindow().getDecorView()).contains(text);
        });
    }

    /** Waits until the latest toast (the screens' own toast view) shows the text. */
    protected static void toastSays(String text) {
        waitUntil("a toast saying " + text, () -> ShadowToast.getLatestToast() != null
                && textOf(ShadowToast.getLatestToast().getView()).contains(text));
    }

    /** Taps the row of a list that shows the text. */
    protected static void tapRow(ViewGroup list, String text) {
        // lets the list lay out what changed, as the next frame would
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textOf(list.getChildAt(i)).contains(text)) {
                pause();
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row shows " + text + " in " + textOf(list));
    }

    /** How many looks the chips of a list show, as a selected chip is told from the rest. */
    protected static int shades(ViewGroup list) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Set<Integer> shades = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            Drawable d = list.getChildAt(i).findViewById(R.id.name).getBackground().getCurrent();
            shades.add(d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : ((GradientDrawable) d).getColor().getDefaultColor());
        }
        return shades.size();
    }

    /** Taps the text (shown or not) under the root: the click goes to it or the nearest view around it that takes clicks. */
    protected static void tapText(View root, String text) {
        View view = withText(root, text);
        if (view == null) {
            throw new AssertionError("nothing shows " + text + " in " + textOf(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * From a plan screen: pay by card, accept the notice, type a card and pay. The card screen says the
     * payment did not complete and neither screen closes with a result.
     */
    protected static void payByCardStaysUnpaid(Activity plans) {
        plans.findViewById(R.id.btn_pay_with_card).performClick();
        confirm();
        Activity pay = launch(nextStarted(plans));
        CardInputWidget card = pay.findViewById(R.id.card_input_widget);
        ((EditText) card.getChildAt(0)).setText("4242 4242 4242 4242");
        ((EditText) card.getChildAt(1)).setText("12/40");
        ((EditText) card.getChildAt(2)).setText("123");
        pay.findViewById(R.id.pay_button).performClick();
        dialogSays(UNPAID);
        assertFalse(pay.isFinishing() || plans.isFinishing());
        assertNotEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
    }

    /**
     * From a plan screen: pay with PayPal and come back from the PayPal page, which pays nothing. The
     * plan screen reports the payment failed and stays open.
     */
    protected static void payWithPaypalFails(Activity plans) {
        plans.findViewById(R.id.llayout_payment_paypal_container).performClick();
        plans.findViewById(R.id.btn_pay_with_paypal).performClick();
        Intent paypalIntent = nextStarted(plans);
        Activity paypal = launch(paypalIntent);
        paypal.onBackPressed();
        shadowOf(plans).receiveResult(paypalIntent, shadowOf(paypal).getResultCode(), shadowOf(paypal).getResultIntent());
        dialogSays(plans.getString(R.string.home_page_subscription_plans_pay_failed));
        assertFalse(plans.isFinishing());
    }

    /** Opens Order information from the home screen through the account screen. */
    protected static FragmentActivity openOrders(Activity home) {
        tap(home.findViewById(R.id.rl_account));
        Activity account = launch(nextStarted(home));
        tap(account.findViewById(R.id.rl_order_info));
        return launch(nextStarted(account));
    }

    /** Opens Order information and its to-pay tab; returns what that list shows once loaded. */
    protected static String toPayList(Activity home) {
        FragmentActivity orders = openOrders(home);
        orders.findViewById(R.id.rl_to_pay).performClick();
        View list = page(orders, OrderInfoFragmentToPayList.class);
        waitUntil("the to-pay list", () -> textOf(list).contains("Pay now") || textOf(list).contains("No orders found"));
        return textOf(list);
    }

    /** The view of the order list page of that class. */
    protected static View page(FragmentActivity orders, Class<? extends Fragment> type) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }
}
