/*
 * Gives fragments shared helpers: basic response checks that defer to the hosting BaseActivity, a
 * custom toast shown near the bottom, and two request callback hooks that subclasses override. The
 * nested listeners carry a request code and hold the fragment weakly, so a request answered after
 * the fragment is gone is dropped instead of keeping the fragment alive. When the fragment is
 * still reachable, its hook receives the result along with the same code passed at construction.
 */
package com.galmeto.firstcampro;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galmeto.firstcampro.api.FirstCamproCoreRequest;

import java.lang.ref.WeakReference;

public class BaseFragment extends Fragment {

    /**
     * Returns true without any check when the fragment is detached or its activity is not a
     * BaseActivity, since getActivity then yields null or another type and the instanceof test
     * fails.
     */
    protected boolean handleBasicResponse(String result) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).handleBasicResponse(result);
        }
        return true;
    }

    public void showToast(String message) {
        // Null, empty and the marker text "specialError" show no toast at all.
        if (message == null || message.length() == 0 || message.equals("specialError"))
            return;

        View layout = LayoutInflater.from(getContext()).inflate(R.layout.view_toast_custom, null);
        TextView tv_toast = (TextView) layout.findViewById(R.id.tvToast);
        tv_toast.setText(message);

        Toast toast = new Toast(getContext());
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Empty by default; override to handle results, telling concurrent requests apart by
     * requestCode.
     */
    protected void onRequestSuccessCallback(String result, int requestCode) {

    }

    protected void onRequestErrorCallback(String errorInfo, int requestCode) {

    }

    public static class OnRequestSuccessListener implements FirstCamproCoreRequest.SuccessResponseListener {
        private WeakReference<BaseFragment> fragmentWeakReference;
        private int requestCode;

        public OnRequestSuccessListener(BaseFragment fragment, int requestCode) {
            this.fragmentWeakReference = new WeakReference<>(fragment);
            this.requestCode = requestCode;
        }

        @Override
        public void onResponse(String result) {
            BaseFragment fragment = fragmentWeakReference.get();
            if (fragment != null) {
                fragment.onRequestSuccessCallback(result, requestCode);
            }
        }
    }

    public static class OnRequestErrorListener implements FirstCamproCoreRequest.ErrorResponseListener {
        private WeakReference<BaseFragment> fragmentWeakReference;
        private int requestCode;

        public OnRequestErrorListener(BaseFragment fragment, int requestCode) {
            this.fragmentWeakReference = new WeakReference<>(fragment);
            this.requestCode = requestCode;
        }

        @Override
        public void onErrorResponse(String errorInfo) {
            BaseFragment fragment = fragmentWeakReference.get();
            if (fragment != null) {
                fragment.onRequestErrorCallback(errorInfo, requestCode);
            }
        }
    }
}
