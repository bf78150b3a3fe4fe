/*
 * Presents a bottom-anchored, non-cancelable dialog with two wheels, hours 00 to 23 and minutes 00
 * to 59, and reports the chosen pair to a listener. The Builder puts the starting hour and minute
 * into the fragment arguments and sets the listener. onCreateView reads those arguments, fills
 * both wheels, wires the click handler and places the window at the bottom with a slide animation
 * style. onResume stretches the window to full screen width with content height. Every click
 * dismisses the dialog, and any click except cancel reports the two selected indexes, which equal
 * the hour and minute because labels start at index zero.
 */
package com.galmeto.firstcampro.application.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.xutils.common.util.DensityUtil;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.application.widget.wheel_view.IWheel;
import com.galmeto.firstcampro.application.widget.wheel_view.WheelItem;
import com.galmeto.firstcampro.databinding.WifiDialogTimePickerLayoutBinding;

public class TimePickerDialog extends DialogFragment {
    /**
     * Keys are prefixed with the class's simple name, for example TimePickerDialog_hour.
     */
    protected static final String ARG_HOUR = TimePickerDialog.class.getSimpleName() + "_hour";
    protected static final String ARG_MINUTE = TimePickerDialog.class.getSimpleName() + "_minute";

    private WifiDialogTimePickerLayoutBinding binding;
    private OnClickListener onClickListener;

    /**
     * When invoked, it unregisters itself from the decor view's observer and then applies the same
     * full-width, content-height sizing that onResume uses.
     */
    private ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getDialog().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
            int screenWidth = DensityUtil.getScreenWidth();
            getDialog().getWindow().setLayout(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.wifi_dialog_time_picker_layout, container, false);
        // bindDataFromArgs needs a non-null arguments bundle, which build() always supplies.
        bindDataFromArgs(getArguments());
        bindEventHandler();

        WindowManager.LayoutParams wlp = getDialog().getWindow().getAttributes();
        // Bottom gravity combined with the full-width sizing from onResume makes the dialog span
        // the bottom edge of the screen.
        wlp.gravity = Gravity.BOTTOM;
        wlp.windowAnimations = R.style.DialogBottomToTopAnim;
        getDialog().getWindow().setAttributes(wlp);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return binding.getRoot();
    }

    private void bindDataFromArgs(Bundle bundle) {
        // Bundle.getInt returns 0 for a missing key, so absent values start the wheels at 00:00.
        int hour = bundle.getInt(ARG_HOUR);
        int minute = bundle.getInt(ARG_MINUTE);
        initHourWheel(hour);
        initMinuteWheel(minute);
    }

    private void bindEventHandler() {
        binding.setHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed for every click, including cancel, but the selection is
                // reported only for a non-cancel click with a listener set. Indexes map straight
                // to values: index 7 on the hour wheel is 07.
                if (v.getId() != R.id.btn_cancel && onClickListener != null) {
                    onClickListener.onConfirm(binding.wvHour.getSelectedIndex(), binding.wvMinute.getSelectedIndex());
                }
            }
        });
    }

    /**
     * Labels get a leading zero below 10, so 5 becomes 05 and 12 stays 12. The item whose index
     * equals hour is selected; an hour outside 0 to 23 matches nothing and leaves index 0
     * selected.
     */
    private void initHourWheel(int hour) {
        IWheel[] items = new IWheel[24];
        int selectedIndex = 0;
        for (int i = 0; i < items.length; i++) {
            if (i < 10) {
                items[i] = new WheelItem("0" + i);
            } else {
                items[i] = new WheelItem(String.valueOf(i));
            }
            if (hour == i) {
                selectedIndex = i;
            }
        }
        binding.wvHour.setItems(items);
        binding.wvHour.setSelectedIndex(selectedIndex);
    }

    /**
     * Uses the same scheme for 60 minute labels; a minute outside 0 to 59 falls back to index 0.
     */
    private void initMinuteWheel(int minute) {
        IWheel[] items = new IWheel[60];
        int selectedIndex = 0;
        for (int i = 0; i < items.length; i++) {
            if (i < 10) {
                items[i] = new WheelItem("0" + i);
            } else {
                items[i] = new WheelItem(String.valueOf(i));
            }
            if (minute == i) {
                selectedIndex = i;
            }
        }
        binding.wvMinute.setItems(items);
        binding.wvMinute.setSelectedIndex(selectedIndex);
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
        // Runs on every resume, after onStart has shown the dialog, so the window takes the full
        // screen width each time the fragment returns to the foreground.
        getDialog().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
        int screenWidth = DensityUtil.getScreenWidth();
        getDialog().getWindow().setLayout(screenWidth, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * This setter is private, so the listener is set only through the Builder.
     */
    private void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public TimePickerDialog show(FragmentManager fragmentManager) {
        super.show(fragmentManager, TimePickerDialog.class.getSimpleName());
        return this;
    }

    public interface OnClickListener {
        /**
         * Both arguments are zero-based wheel indexes, which equal the selected hour and minute
         * values.
         */
        void onConfirm(int hour, int minute);
    }

    public static class Builder {
        private Context context;
        private int hour, minute;
        private OnClickListener onClickListener;

        public Builder(Context ctx) {
            this.context = ctx.getApplicationContext();
        }

        public Builder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public Builder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        /**
         * Hour and minute default to 0 when not set, which opens the picker at 00:00.
         */
        public TimePickerDialog build() {
            Bundle args = new Bundle();
            args.putInt(ARG_HOUR, hour);
            args.putInt(ARG_MINUTE, minute);
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.setCancelable(false);
            dialog.setOnClickListener(onClickListener);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
