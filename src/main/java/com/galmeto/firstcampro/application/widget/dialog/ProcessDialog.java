/*
 * Shows a progress bar with a title, a formatted progress label, a message and a cancel button,
 * all set from the arguments Bundle that the nested Builder fills. The caller keeps the returned
 * instance and calls setProcess to move the bar and rewrite the label through the same format
 * string. The cancel button dismisses the dialog and reports BTN_ID_CANCEL, and since the dialog
 * is not cancelable that is the user's way out. onResume sizes the window and insets the bar from
 * both sides.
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
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.xutils.common.util.DensityUtil;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.databinding.WifiDialogProcessLayoutBinding;

/**
 * Process Dialog
 */
public class ProcessDialog extends DialogFragment {

    /**
     * Id reported to OnClickListener when the cancel button is tapped.
     */
    public static final int BTN_ID_CANCEL = 4;

    protected static final String ARG_TITLE = ProcessDialog.class.getSimpleName() + "_" + "title";
    protected static final String ARG_PROCESS_FORMAT_TEXT = ProcessDialog.class.getSimpleName() + "_" + "process_format_text";
    protected static final String ARG_CONTENT = ProcessDialog.class.getSimpleName() + "_" + "content";
    protected static final String ARG_BUTTON_TEXT = ProcessDialog.class.getSimpleName() + "_" + "button_text";

    private OnClickListener onClickListener;

    /**
     * Format string read from the arguments and reused by every setProcess call; it receives the
     * progress as its single argument.
     */
    private String processTextForm;

    private WifiDialogProcessLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args) {
        binding = DataBindingUtil.inflate(inflater, R.layout.wifi_dialog_process_layout, parent, false);

        bindDataFromArgs(getArguments());

        bindEventHandler();

        return binding.getRoot();
    }

    private void bindDataFromArgs(Bundle args) {
        processTextForm = args.getString(ARG_PROCESS_FORMAT_TEXT);
        binding.setTitle(args.getString(ARG_TITLE));
        // Builds the first label from the bar's current progress, e.g. format "process: %1$s" with
        // progress 0 gives "process: 0"; a null format makes String.format throw, so the Builder
        // must supply one.
        binding.setProcessText(String.format(processTextForm, binding.processBar.getProgress()));
        binding.setContent(args.getString(ARG_CONTENT));
        binding.setBtnText(args.getString(ARG_BUTTON_TEXT));
    }

    private void bindEventHandler() {
        binding.setHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first, then reports the cancel id if a listener is set.
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClick(BTN_ID_CANCEL);
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedState) {
        super.onViewCreated(view, savedState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Margin is the dp_50 dimension in pixels, subtracted once from the screen width.
        int margin = getResources().getDimensionPixelSize(R.dimen.dp_50);
        int windowWidth = DensityUtil.getScreenWidth() - margin;
        getDialog().getWindow().setLayout(windowWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Insets the bar by about 19% of the window width on each side, leaving it about 62% wide:
        // for a 930 px window, 930 * 0.38 = 353.4, truncated to 353, halved to 176. The cast
        // requires the bar's parent to be a LinearLayout.
        int processMarginLR = (int) (windowWidth * 0.38) / 2;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) binding.processBar.getLayoutParams();
        lp.leftMargin = processMarginLR;
        lp.rightMargin = processMarginLR;
        binding.processBar.setLayoutParams(lp);
    }

    private void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Callable only after onCreateView has run, since it uses the binding and the stored format;
     * for 40 and "process: %1$s" the label becomes "process: 40".
     */
    public void setProcess(int progressValue) {
        binding.processBar.setProgress(progressValue);
        binding.setProcessText(String.format(processTextForm, progressValue));
    }

    public ProcessDialog show(FragmentManager fm) {
        super.show(fm, ProcessDialog.class.getSimpleName());
        return this;
    }

    /**
     * Process Dialog Builder
     */
    public static class Builder {
        private Context context;
        private String titleText;
        private String processTextFormat;
        private String contentText;
        private String btnText;
        private OnClickListener onClickListener;

        public Builder(Context appContext) {
            // Keeps the application context, used only to resolve string resource ids.
            this.context = appContext.getApplicationContext();
        }

        public Builder setTitle(int resId) {
            this.titleText = context.getString(resId);
            return this;
        }

        public Builder setTitle(String title) {
            this.titleText = title;
            return this;
        }

        /**
         * Process text form.<br />
         * example: process: %1$s
         * @param resId text resource ID
         * @return this
         */
        public Builder setProcessTextFormat(int resId) {
            this.processTextFormat = context.getString(resId);
            return this;
        }

        /**
         * Process text form.<br />
         * example: process: %1$s
         * @param textFormat text format string
         * @return this
         */
        public Builder setProcessTextFormat(String textFormat) {
            this.processTextFormat = textFormat;
            return this;
        }

        public Builder setContentText(int resId) {
            this.contentText = context.getString(resId);
            return this;
        }

        public Builder setContentText(String text) {
            this.contentText = text;
            return this;
        }

        public Builder setBtnText(int resId) {
            this.btnText = context.getString(resId);
            return this;
        }

        public Builder setBtnText(String text) {
            this.btnText = text;
            return this;
        }

        public Builder setOnClickListener(OnClickListener listener) {
            this.onClickListener = listener;
            return this;
        }

        /**
         * Text goes into the arguments and the listener onto the instance; setCancelable(false)
         * blocks back and outside taps.
         */
        public ProcessDialog build() {
            Bundle args = new Bundle();
            args.putString(ARG_TITLE, titleText);
            args.putString(ARG_PROCESS_FORMAT_TEXT, processTextFormat);
            args.putString(ARG_CONTENT, contentText);
            args.putString(ARG_BUTTON_TEXT, btnText);

            ProcessDialog dialog = new ProcessDialog();
            dialog.setCancelable(false);
            dialog.setOnClickListener(onClickListener);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
