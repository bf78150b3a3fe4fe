/*
 * Shows a non-cancelable dialog fragment built from a data-bound layout, whose one click handler
 * passes each click on to a listener supplied by the caller. The Builder creates the fragment,
 * marks it non-cancelable and stores the listener; show() then attaches it with the class's simple
 * name as the fragment tag. The window has no title and a fully transparent background, so only
 * the layout's own content is visible.
 */
package com.galmeto.firstcampro.application.widget.dialog;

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
import com.galmeto.firstcampro.databinding.WifiMainDialogSearchingCameraBinding;

public class SearchCameraDialog extends DialogFragment {
    private WifiMainDialogSearchingCameraBinding binding;
    private View.OnClickListener onClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.wifi_main_dialog_searching_camera, container, false);
        // The layout's handler reads the listener at click time, so setOnClickHandler can still
        // change or clear it after the view exists; with a null listener, clicks do nothing.
        binding.setHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
    }

    public void setOnClickHandler(@Nullable View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public SearchCameraDialog show(FragmentManager fragmentManager) {
        // Returns this, so a caller can build and show in one chain and keep the reference to
        // dismiss it later.
        super.show(fragmentManager, SearchCameraDialog.class.getSimpleName());
        return this;
    }

    public static class Builder {
        private View.OnClickListener onClickHandler;

        public Builder setOnClickHandler(View.OnClickListener handler) {
            this.onClickHandler = handler;
            return this;
        }

        public SearchCameraDialog build() {
            SearchCameraDialog dialog = new SearchCameraDialog();
            dialog.setCancelable(false);
            dialog.setOnClickHandler(onClickHandler);
            return dialog;
        }
    }
}
