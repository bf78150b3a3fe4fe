/*
 * A progress dialog that can close itself after a timeout. Each time the dialog starts, onStart
 * schedules a one-shot Timer task for mTimeOut milliseconds. That task runs on the timer's own
 * thread and only posts a message to mHandler, whose handleMessage calls the listener and then
 * dismisses the dialog. onStop cancels the timer, so a dialog closed before the deadline never
 * fires it. setTimeOut takes effect from the next start.
 */
package com.galmeto.firstcampro.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.galmeto.firstcampro.R;

import java.util.Timer;
import java.util.TimerTask;

public class CustomProgressDialog extends Dialog {
    public static final String TAG = "CustomProgressDialog";
    private Context context = null;

    /**
     * Default timeout in milliseconds: 20 * 1000 = 20000, i.e. twenty seconds.
     */
    private long mTimeOut = 20 * 1000;


    private OnTimeOutListener mTimeOutListener = null;


    private Timer mTimer = null;
    /**
     * Created with no Looper argument, so messages are handled on the thread that constructed the
     * dialog rather than on the Timer thread. Without a listener the timeout message does nothing,
     * and the dialog stays open.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            if (mTimeOutListener != null) {
                mTimeOutListener.onTimeOut(CustomProgressDialog.this);
                dismiss();
            }

        }
    };


    public CustomProgressDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomProgressDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Applies the theme, the progress layout and centering. It also makes the dialog ignore Back
     * and outside touches, so it closes only by code or through the timeout path.
     */
    public static CustomProgressDialog createDialog(Context context) {
        CustomProgressDialog customProgressDialog = new CustomProgressDialog(context, R.style.customProgressDialog);
        customProgressDialog.setContentView(R.layout.dialog_custom_progress);
        customProgressDialog.getWindow().getAttributes().gravity = Gravity.CENTER;

        customProgressDialog.setCancelable(false);
        customProgressDialog.setCanceledOnTouchOutside(false);
        return customProgressDialog;
    }


    /**
     * A null listener keeps whichever listener was set before. A timeout of 0 turns the timer off,
     * because onStart then skips scheduling.
     */
    public void setTimeOut(long timeout, OnTimeOutListener onTimeOutListener) {
        mTimeOut = timeout;
        if (onTimeOutListener != null)
            mTimeOutListener = onTimeOutListener;
    }


    @Override
    protected void onStop() {
        super.onStop();
        // Cancel and clear the timer so a pending task cannot dismiss a dialog that is already
        // stopped. Clearing it also lets the next onStart create a fresh Timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Zero means no automatic close. A cancelled Timer cannot be reused, so each start builds
        // a new one.
        if (mTimeOut != 0) {
            mTimer = new Timer();

            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    Message msg = mHandler.obtainMessage();
                    mHandler.sendMessage(msg);
                }
            };

            mTimer.schedule(task, mTimeOut);
        }
    }


    public interface OnTimeOutListener {
        void onTimeOut(CustomProgressDialog dialog);
    }

}
