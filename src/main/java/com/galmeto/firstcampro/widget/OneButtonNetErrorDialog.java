/*
 * A full-screen error dialog with OK and cancel buttons, built by the static factory
 * createOneButton, which stores it in the static alertDialog field. setMsg, setOnDissmiss and
 * setOnCancle act on that shared field rather than on the instance they are called on, and return
 * it for chaining. Each needs createOneButton to run first. Otherwise setMsg and setOnCancle do
 * nothing and setOnDissmiss cancels its own instance. Creating a dialog replaces the shared one
 * for every caller.
 */
package com.galmeto.firstcampro.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.firstcampro.R;

public class OneButtonNetErrorDialog extends Dialog {
    private String mMsg;

    private INetDialogDismiss iDialogDismiss;
    private INetDialogCancle iDialogCancle;

    public OneButtonNetErrorDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
    }


    public OneButtonNetErrorDialog setOnDissmiss(INetDialogDismiss dimiss) {
        this.iDialogDismiss = dimiss;
        if (alertDialog != null) {
            Button mButton = (Button) alertDialog.findViewById(R.id.bt_dialog_ok);
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // OK dismisses the shared dialog, then tells the listener, if one is set.
                    if (alertDialog != null) {
                        alertDialog.dismiss();
                    }
                    if (iDialogDismiss != null) {
                        iDialogDismiss.onDismiss();
                    }

                }
            });

        } else {
            this.cancel();
        }
            return alertDialog;

    }
    public OneButtonNetErrorDialog setOnCancle(INetDialogCancle cancle) {
        this.iDialogCancle=cancle;
        if (alertDialog != null) {
            Button mButton = (Button) alertDialog.findViewById(R.id.bt_dialog_cancel);
            mButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (alertDialog != null) {
                        // Cancel uses cancel() rather than dismiss(), so a Dialog OnCancelListener
                        // would also fire, besides onCancle.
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
    public OneButtonNetErrorDialog setMsg(String msg) {
        this.mMsg = msg;
        if (alertDialog != null) {
            TextView mTextView = (TextView) alertDialog.findViewById(R.id.tv_dialog_msg);
            mTextView.setText(mMsg);
        }
        return alertDialog;
    }
    public static OneButtonNetErrorDialog alertDialog;

    public interface INetDialogDismiss {
        void onDismiss();
    }
    public interface INetDialogCancle{
        void onCancle();
    }

    public static OneButtonNetErrorDialog createOneButton(Context context) {
        alertDialog = new OneButtonNetErrorDialog(context);
        alertDialog.setContentView(R.layout.net_error_dialog);
        return alertDialog;
    }


}
