/*
 * Shows one- and two-button alert dialogs for an activity and tracks the dialogs it opens so they
 * can be closed together. Each show call replaces the current dialog field, moving a still-visible
 * predecessor into a matching list. dismissDialogs closes the listed dialogs, empties the lists,
 * then closes the current ones, and onDestroy runs it before the superclass teardown.
 */
package com.galmeto.firstcampro;

import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentActivity extends BaseActivity {
    /**
     * Most recent dialog of each kind; null until the first show, and reset to null only when
     * dismissDialogs finds it on screen.
     */
    private AlertDialog oneButtondialog;
    private TwoButtonAlertDialog twoButtondialog;
    /**
     * Dialogs that were still visible when a newer one replaced them; they are not removed when
     * the user closes them, only cleared by dismissDialogs.
     */
    private final List<AlertDialog> earlierOneButtonDialogs = new ArrayList<>();
    private final List<TwoButtonAlertDialog> earlierTwoButtonDialogs = new ArrayList<>();

    @Override
    protected void showOneButtonDialog(String message) {
        this.showOneButtonDialog(message, null);
    }

    @Override
    protected void showOneButtonDialog(String message, AlertDialog.IDialogDismiss iDialogDismiss) {
        // Null or empty messages show nothing. Each call builds a new dialog and overwrites the
        // stored reference; an earlier dialog still on screen is kept in a list for dismissal.
        if (message != null && message.length() != 0) {
            if (this.oneButtondialog != null && this.oneButtondialog.isShowing()) {
                this.earlierOneButtonDialogs.add(this.oneButtondialog);
            }
            this.oneButtondialog = AlertDialog.createOneButton(this);
            this.oneButtondialog.setOnDissmiss(iDialogDismiss);
            this.oneButtondialog.setMsg(message);
            this.oneButtondialog.show();
        }
    }

    @Override
    protected void showTwoButtonDialog(String message) {
        // Each shorter overload fills the missing listeners and button texts with null, ending in
        // the five-argument version, where a null text picks the default string resource.
        this.showTwoButtonDialog(message, (TwoButtonAlertDialog.ITwoButtonDialogDismiss) null, (TwoButtonAlertDialog.ITwoButtonDialogCancle) null);
    }

    @Override
    protected void showTwoButtonDialog(String message, TwoButtonAlertDialog.ITwoButtonDialogDismiss twoButtonDialogDismiss, TwoButtonAlertDialog.ITwoButtonDialogCancle twoButtonDialogCancle) {
        this.showTwoButtonDialog(message, twoButtonDialogDismiss, twoButtonDialogCancle, (String)null);
    }

    @Override
    protected void showTwoButtonDialog(String message, TwoButtonAlertDialog.ITwoButtonDialogDismiss twoButtonDialogDismiss, TwoButtonAlertDialog.ITwoButtonDialogCancle twoButtonDialogCancle, String cancelText) {
        this.showTwoButtonDialog(message, twoButtonDialogDismiss, twoButtonDialogCancle, cancelText, (String)null);
    }

    @Override
    protected void showTwoButtonDialog(String message, TwoButtonAlertDialog.ITwoButtonDialogDismiss twoButtonDialogDismiss, TwoButtonAlertDialog.ITwoButtonDialogCancle twoButtonDialogCancle, String cancelText, String restText) {
        // Unlike the one-button version, only null is rejected here, so an empty message still
        // opens a dialog. For example, calling this twice while the first dialog is open leaves
        // the first in the list and the second in the field.
        if (message != null) {
            if (this.twoButtondialog != null && this.twoButtondialog.isShowing()) {
                this.earlierTwoButtonDialogs.add(this.twoButtondialog);
            }
            this.twoButtondialog = TwoButtonAlertDialog.createTwoButton(this);
            if (cancelText != null) {
                this.twoButtondialog.setCancleText(cancelText);
            } else {
                this.twoButtondialog.setCancleText(this.getString(R.string.common_dialog_cancel));
            }

            if (restText != null) {
                this.twoButtondialog.setConfirmText(restText);
            } else {
                this.twoButtondialog.setConfirmText(this.getString(R.string.common_dialog_ok));
            }

            this.twoButtondialog.setOnDissmiss(twoButtonDialogDismiss);
            this.twoButtondialog.setOnCancle(twoButtonDialogCancle);
            this.twoButtondialog.setMsg(message);
            this.twoButtondialog.show();
        }
    }

    public void dismissDialogs() {
        for (AlertDialog dialog : this.earlierOneButtonDialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        this.earlierOneButtonDialogs.clear();

        for (TwoButtonAlertDialog dialog : this.earlierTwoButtonDialogs) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        this.earlierTwoButtonDialogs.clear();

        // A current dialog already closed by the user stays referenced here; the next show call
        // replaces it without listing it, since it no longer shows.
        if (this.oneButtondialog != null && this.oneButtondialog.isShowing()) {
            this.oneButtondialog.dismiss();
            this.oneButtondialog = null;
        }

        if (this.twoButtondialog != null && this.twoButtondialog.isShowing()) {
            this.twoButtondialog.dismiss();
            this.twoButtondialog = null;
        }

    }

    @Override
    protected void onDestroy() {
        // Closes every tracked dialog while the activity is still alive, before the superclass
        // teardown runs.
        this.dismissDialogs();
        super.onDestroy();
    }
}
