package com.galmeto.firstcampro.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galmeto.firstcampro.R;

/**
 * Full-screen message dialog with a confirm and a cancel button, the two-button sibling of
 * AlertDialog. Unlike AlertDialog it keeps no shared instance: every createTwoButton call builds a
 * new dialog on the given Context. Either button closes the dialog before its listener is told, so
 * a null listener just closes it.
 */
public class TwoButtonAlertDialog extends Dialog {
    private ITwoButtonDialogDismiss iDialogDismiss;
    private ITwoButtonDialogCancle iDialogCancle;

    public TwoButtonAlertDialog(Context context) {
        super(context, R.style.Dialog_Fullscreen);
        setContentView(R.layout.dialog_two_button_layout);
        setCancelable(false);
        Button ok = (Button) findViewById(R.id.bt_dialog_ok);
        ok.setText(R.string.common_dialog_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (iDialogDismiss != null) {
                    iDialogDismiss.onDismiss();
                }
            }
        });
        Button cancel = (Button) findViewById(R.id.bt_dialog_cancel);
        cancel.setText(R.string.common_dialog_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                if (iDialogCancle != null) {
                    iDialogCancle.onCancle();
                }
            }
        });
    }

    public static TwoButtonAlertDialog createTwoButton(Context context) {
        return new TwoButtonAlertDialog(context);
    }

    /**
     * The listener runs after the confirm button has closed the dialog.
     */
    public TwoButtonAlertDialog setOnDissmiss(ITwoButtonDialogDismiss dialogDismiss) {
        iDialogDismiss = dialogDismiss;
        return this;
    }

    public interface ITwoButtonDialogDismiss {
        void onDismiss();
    }

    /**
     * The listener runs after the cancel button has closed the dialog.
     */
    public TwoButtonAlertDialog setOnCancle(ITwoButtonDialogCancle dialogCancle) {
        iDialogCancle = dialogCancle;
        return this;
    }

    public interface ITwoButtonDialogCancle {
        void onCancle();
    }

    public TwoButtonAlertDialog setMsg(String msg) {
        ((TextView) findViewById(R.id.tv_dialog_msg)).setText(msg);
        return this;
    }

    public TwoButtonAlertDialog setConfirmText(String text) {
        ((Button) findViewById(R.id.bt_dialog_ok)).setText(text);
        return this;
    }

    public TwoButtonAlertDialog setCancleText(String text) {
        ((Button) findViewById(R.id.bt_dialog_cancel)).setText(text);
        return this;
    }
}
