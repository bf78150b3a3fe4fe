package com.galmeto.firstcampro.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.galmeto.firstcampro.R;

/**
 * The app's own toast (view_toast_custom), kept so that later messages reuse it.
 */
public class ToastUtil {

    private Toast toast;
    private TextView mTextView;

    public ToastUtil(Activity activity, String text) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_toast_custom, null);
        mTextView = (TextView) view.findViewById(R.id.tvToast);
        mTextView.setText(text);
        toast = new Toast(activity);
        // Same place as BaseActivity's toast: 200 px above the bottom edge.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);
    }

    public void setmText(String text) {
        mTextView.setText(text);
    }

    public void show() {
        toast.show();
    }
}
