/*
 * Shows a one-button notice whose message and button label come from the arguments Bundle that the
 * nested Builder fills in. The layout's handler dismisses the dialog and then reports BTN_ID_ALERT
 * to the shared OnClickListener; since the dialog is not cancelable, that button is the user's way
 * to close it. onResume sizes the window to the screen width minus a fixed margin.
 */
package com.galmeto.firstcampro.application.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.xutils.common.util.DensityUtil;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.databinding.WifiDialogAlertLayoutBinding;

/**
 * Alert Dialog. <br />
 * It is used to notify user.
 */
public class AlertDialog extends DialogFragment {

    /**
     * Value passed to OnClickListener when the button is tapped; it differs from the ids the other
     * dialogs in this package report, so one listener can tell them apart.
     */
    public static final int BTN_ID_ALERT = 1;

    /**
     * Argument keys are prefixed with the class name, which keeps them apart from the keys of the
     * other dialogs.
     */
    protected static final String ARG_CONTENT = AlertDialog.class.getSimpleName() + "_" + "content";
    protected static final String ARG_BUTTON_TEXT = AlertDialog.class.getSimpleName() + "_" + "button_text";

    private OnClickListener onClickListener;

    private WifiDialogAlertLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args) {
        binding = DataBindingUtil.inflate(inflater, R.layout.wifi_dialog_alert_layout, parent, false);

        // Arguments must be non-null; build() always sets them. A null content or label is handed
        // to the binding as is.
        bindDataFromArgs(getArguments());

        bindEventHandler();

        return binding.getRoot();
    }

    private void bindDataFromArgs(Bundle args) {
        binding.setContent(args.getString(ARG_CONTENT));
        binding.setBtnText(args.getString(ARG_BUTTON_TEXT));
    }

    private void bindEventHandler() {
        binding.setHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the tap; with no listener the tap only closes the
                // dialog.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(BTN_ID_ALERT);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Width is the screen width less the dp_50 dimension in pixels, for example 1080 - 150 =
        // 930 where that dimension resolves to 150; height wraps the content.
        int rm = getResources().getDimensionPixelSize(R.dimen.dp_50);
        int windowWidth = DensityUtil.getScreenWidth() - rm;
        int windowHeight = getDialog().getWindow().getDecorView().getMeasuredHeight();
        getDialog().getWindow().setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public AlertDialog show(FragmentManager fm) {
        super.show(fm, AlertDialog.class.getSimpleName());
        return this;
    }

    /**
     * Alert Dialog Builder
     * <p>
     * Usage example
     * </p>
     * <h1>Simple</h1>
     * <code>
     * <pre>
     * AlertDialog alertDlg = new AlertDialog.Builder(context)
     *         .setContent("{content}")
     *         .setButtonText("OK")
     *         .setOnClickListener(new OnClickListener() {
     *             public void onClick(int btnId) {
     *                 // do sth.
     *             }
     *         })
     *         .build()
     *         .show(getSupportFragmentManager());
     * </pre>
     * </code>
     */
    public static class Builder {
        private Context context;
        private String contentText;
        private String buttonText;
        private OnClickListener onClickListener;

        /**
         * Stores the context as passed; it is used only to resolve string resource ids in the
         * setters.
         */
        public Builder(Context appContext) {
            this.context = appContext;
        }

        public Builder setContent(int resId) {
            this.contentText = context.getString(resId);
            return this;
        }

        public Builder setContent(String content) {
            this.contentText = content;
            return this;
        }

        public Builder setButtonText(int resId) {
            this.buttonText = context.getString(resId);
            return this;
        }

        public Builder setButtonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        /**
         * Text goes into the arguments, the listener onto the instance; setCancelable(false)
         * blocks back and outside-tap dismissal.
         */
        public AlertDialog build() {
            Bundle args = new Bundle();
            args.putString(ARG_CONTENT, contentText);
            args.putString(ARG_BUTTON_TEXT, buttonText);

            AlertDialog dialog = new AlertDialog();
            dialog.setCancelable(false);
            dialog.setOnClickListener(onClickListener);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
