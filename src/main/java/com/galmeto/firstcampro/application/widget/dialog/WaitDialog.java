/*
 * Shows a non-cancelable, titleless dialog fragment with a transparent window that displays a
 * fixed layout and has no handlers or callbacks. The Builder only marks it non-cancelable. show()
 * adds it with the class's simple name as the tag and returns the instance, so the caller can
 * dismiss it later.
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

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.databinding.WifiDialogWaitLayoutBinding;

public class WaitDialog extends DialogFragment {
    private WifiDialogWaitLayoutBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.wifi_dialog_wait_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public WaitDialog show(FragmentManager fragmentManager) {
        super.show(fragmentManager, WaitDialog.class.getSimpleName());
        return this;
    }

    public static class Builder {
        private Context context;

        public Builder(Context ctx) {
            context = ctx.getApplicationContext();
        }

        public WaitDialog build() {
            WaitDialog dialog = new WaitDialog();
            // Back presses and outside taps do not close it, so whoever shows it must call
            // dismiss().
            dialog.setCancelable(false);
            return dialog;
        }
    }
}
