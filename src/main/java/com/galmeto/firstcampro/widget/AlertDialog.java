/*
 * Builds one shared full-screen confirmation dialog with a message, an OK button and a cancel
 * button. createOneButton creates and stores the static instance only when none exists, and the
 * setters then act on that instance, so createOneButton has to be called first. Each setter
 * returns the shared instance so calls can be chained.
 */
package com.galmeto.firstcampro.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.firstcampro.R;

public class AlertDialog extends Dialog {
    private String mMsg;
    private IDialogCancle iDialogCancle;
    private IDialogDismiss iDialogDismiss;

    public static AlertDialog alertDialog;


    public AlertDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
    }


    public static AlertDialog createOneButton(Context context) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog(context);
            alertDialog.setContentView(R.layout.dialog_layout);
            // The back key does not close the dialog; the buttons are the way out.
            alertDialog.setCancelable(false);
        }
        return alertDialog;
    }


    public AlertDialog setOnDissmiss(final IDialogDismiss dialogDismiss) {
        iDialogDismiss = dialogDismiss;
        if (alertDialog != null) {
            Button ok = (Button) alertDialog.findViewById(R.id.bt_dialog_ok);
            ok.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK dismisses the dialog and clears the static instance, so the next
                    // createOneButton builds a fresh dialog. The callback runs after that.
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                        alertDialog = null;
                    }
                    if (iDialogDismiss != null) {
                        dialogDismiss.onDismiss();
                    }
                }
            });
        } else {
            // With no shared instance, the dialog this method was called on is cancelled and null
            // is returned.
            this.cancel();
        }
        return alertDialog;
    }

    public interface IDialogDismiss {
        void onDismiss();
    }


    public AlertDialog setOnCancle(IDialogCancle dialogCancle) {
        iDialogCancle = dialogCancle;
        if (alertDialog != null) {
            Button cancel = (Button) alertDialog.findViewById(R.id.bt_dialog_cancel);
            cancel.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Cancel only cancels the dialog. The static instance stays set, so
                    // createOneButton returns the same dialog with its listeners and message.
                    if (alertDialog != null) {
                        alertDialog.cancel();
                    }
                    if (iDialogCancle != null) {
                        iDialogCancle.onCancle();
                    }
                }
            });
        }

        return alertDialog;
    }

    public interface IDialogCancle {

        void onCancle();
    }

    public AlertDialog setMsg(String msg) {
        mMsg = msg;
        if (alertDialog != null) {
            TextView textView = (TextView) alertDialog.findViewById(R.id.tv_dialog_msg);
            textView.setText(mMsg);
        }
        return alertDialog;
    }
}
