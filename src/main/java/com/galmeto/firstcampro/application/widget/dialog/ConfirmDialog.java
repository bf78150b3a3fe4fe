/*
 * Shows a message with left and right buttons as a non-cancelable DialogFragment created by the
 * nested Builder, which stores the message and both labels in the arguments Bundle and sets the
 * listener on the instance. onCreateView binds those strings and one handler that dismisses the
 * dialog and maps the tapped view's id to BTN_ID_LEFT or BTN_ID_RIGHT. onResume narrows the window
 * by a fixed margin and gives it a minimum height of half that width. A private helper holds the
 * steps that keep the screen on and hide the system bars for a given window.
 */
package com.galmeto.firstcampro.application.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.xutils.common.util.DensityUtil;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.databinding.WifiDialogConfirmLayoutBinding;

/**
 * Confirm Dialog
 */
public class ConfirmDialog extends DialogFragment {

    /**
     * Ids reported to OnClickListener; they differ from AlertDialog's and ProcessDialog's so one
     * listener can serve several dialogs.
     */
    public static final int BTN_ID_LEFT = 2;
    public static final int BTN_ID_RIGHT = 3;

    protected static final String ARG_CONTENT = ConfirmDialog.class.getSimpleName() + "_" + "content";
    protected static final String ARG_LEFT_BUTTON_TEXT = ConfirmDialog.class.getSimpleName() + "_" + "left_button_text";
    protected static final String ARG_RIGHT_BUTTON_TEXT = ConfirmDialog.class.getSimpleName() + "_" + "right_button_text";

    private OnClickListener onClickListener;

    private WifiDialogConfirmLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args) {
        binding = DataBindingUtil.inflate(inflater, R.layout.wifi_dialog_confirm_layout, parent, false);

        // Arguments must be non-null; build() always sets them.
        bindDataFromArgs(getArguments());

        bindEventHandler();

        return binding.getRoot();
    }

    private void bindDataFromArgs(Bundle args) {
        binding.setContent(args.getString(ARG_CONTENT));
        binding.setLeftBtnText(args.getString(ARG_LEFT_BUTTON_TEXT));
        binding.setRightBtnText(args.getString(ARG_RIGHT_BUTTON_TEXT));
    }

    private void bindEventHandler() {
        binding.setHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any tap closes the dialog; a view that is neither button closes it without a
                // callback, as does a missing listener.
                dismiss();
                if (onClickListener != null) {
                    if (v.getId() == R.id.btn_left) {
                        onClickListener.onClick(BTN_ID_LEFT);
                    } else if (v.getId() == R.id.btn_right) {
                        onClickListener.onClick(BTN_ID_RIGHT);
                    }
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
        // Width is the screen width less the dp_50 dimension in pixels.
        int rm = getResources().getDimensionPixelSize(R.dimen.dp_50);
        int windowWidth = DensityUtil.getScreenWidth() - rm;
        int windowHeight = getDialog().getWindow().getDecorView().getMeasuredHeight();
        // Reads the decor view's last measured height and keeps the window at least half as tall
        // as it is wide: with a width of 930 the threshold is 465, so a measured 300 gives a fixed
        // 465 and a measured 600 gives wrap content.
        if(windowHeight > windowWidth / 2) {
            getDialog().getWindow().setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            getDialog().getWindow().setLayout(windowWidth, windowWidth / 2);
        }
    }


    /**
     * Public here, so a listener can also be set on an existing instance, not only through the
     * Builder.
     */
    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ConfirmDialog show(FragmentManager fm) {
        super.show(fm, ConfirmDialog.class.getSimpleName());
        return this;
    }

    private void setFullScreenMode(Window window) {
        // FLAG_KEEP_SCREEN_ON is passed as both value and mask, so only that flag changes.
        int flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        window.setFlags(flag, flag);
        // request low profile mode
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE);
        // hide status bar
        View decorView = window.getDecorView();
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
            decorView.setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= 19) {
            // On API 19 and later this call replaces the low-profile value set above rather than
            // adding to it, and sticky immersive mode lets the bars reappear briefly on a swipe.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        // listen mode change
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Whenever the system changes bar visibility, the flags for the running API level
                // are set again so the bars stay hidden; the comparison skips the call when the
                // flags already match.
                View decorView = getDialog().getWindow().getDecorView();
                int uiOption = decorView.getSystemUiVisibility();
                if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                    if (uiOption != View.GONE) {
                        decorView.setSystemUiVisibility(View.GONE);
                    }
                } else if (Build.VERSION.SDK_INT >= 19) {
                    int fullScreenOption = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                    if (uiOption != fullScreenOption) {
                        decorView.setSystemUiVisibility(fullScreenOption);
                    }
                }
            }
        });
    }

    /**
     * Confirm dialog builder.
     */
    public static class Builder {
        private Context context;
        private String contentText;
        private String leftButtonText;
        private String rightButtonText;
        private OnClickListener onClickListener;

        public Builder(Context appContext) {
            // Keeps the application context, used only to resolve string resource ids.
            this.context = appContext.getApplicationContext();
        }

        public Builder setContent(int resId) {
            this.contentText = context.getString(resId);
            return this;
        }

        public Builder setContent(String content) {
            this.contentText = content;
            return this;
        }

        public Builder setLeftButtonText(int resId) {
            this.leftButtonText = context.getString(resId);
            return this;
        }

        public Builder setLeftButtonText(String leftBtnText) {
            this.leftButtonText = leftBtnText;
            return this;
        }

        public Builder setRightButtonText(int resId) {
            this.rightButtonText = context.getString(resId);
            return this;
        }

        public Builder setRightButtonText(String rightBtnText) {
            this.rightButtonText = rightBtnText;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        /**
         * Strings go into the arguments and the listener onto the instance; the dialog is not
         * cancelable, so only taps in the layout close it.
         */
        public ConfirmDialog build() {
            Bundle args = new Bundle();
            args.putString(ARG_CONTENT, contentText);
            args.putString(ARG_LEFT_BUTTON_TEXT, leftButtonText);
            args.putString(ARG_RIGHT_BUTTON_TEXT, rightButtonText);

            ConfirmDialog dialog = new ConfirmDialog();
            dialog.setCancelable(false);
            dialog.setOnClickListener(onClickListener);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
