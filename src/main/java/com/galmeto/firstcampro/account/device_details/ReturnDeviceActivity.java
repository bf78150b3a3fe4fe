/*
 * Lets the user ask to return one device, passed in as an intent extra, with free-text
 * instructions capped at MAX_WORD_COUNT. openActivityForResult stores the Device. initData reads
 * it back and binds it. initView sets up the title, the click handler and a live character
 * counter. onSubmitClicked asks for confirmation, then shows a progress dialog and sends the IMEI
 * and text through the view model; one of the two listener fields handles the reply. A server
 * result code of 0 shows a dialog whose dismissal sets RESULT_OK and leaves, other codes show the
 * server message in a dialog, and failures show a toast.
 */
package com.galmeto.firstcampro.account.device_details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProviders;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.device_details.viewmodel.ReturnDeviceViewModel;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.application.Base2Activity;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.Device;
import com.galmeto.firstcampro.databinding.ActivityMyDeviceReturnBinding;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

public class ReturnDeviceActivity extends Base2Activity<ActivityMyDeviceReturnBinding, ReturnDeviceViewModel> {
    /**
     * Extra key for the Device; openActivityForResult writes it and initData reads it, so both
     * must keep using this same constant.
     */
    public static final String ARGS_KEY_DEVICE = MyDeviceDetailsActivity.class.getSimpleName() + "_args_key_device";

    /**
     * The caller gets RESULT_OK only after a return succeeds and the user dismisses the success
     * dialog.
     */
    public static void openActivityForResult(Activity activity, int requestCode, Device device) {
        Intent intent = new Intent(activity, ReturnDeviceActivity.class);
        intent.putExtra(ARGS_KEY_DEVICE, device);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Passed to FormatUtils as the text limit; the counter is first set to 0 in initView and then
     * updated through changetext.
     */
    private static final int MAX_WORD_COUNT = 256;

    /**
     * Set in initData; onSubmitClicked reads its IMEI, so initData has to run before any
     * submission.
     */
    private Device device;

    @Override
    protected ReturnDeviceViewModel generateViewModel() {
        return ViewModelProviders.of(this).get(ReturnDeviceViewModel.class);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_my_device_return;
    }

    @Override
    protected boolean userDefaultStatusBar() {
        return true;
    }


    @Override
    protected void initView() {
        super.init(getString(R.string.my_device_return_title), R.layout.layout_back_with_icon, 0);

        binding.setHandler(this);

        // Sets the counter before any text change is reported, so it never starts out blank.
        updateWordCount(0);

        FormatUtils.addTextChangedListener(binding.etReturnInstructions, MAX_WORD_COUNT, new FormatUtils.TextLimit() {

            @Override
            public void changetext(int num) {
                updateWordCount(num);
            }

            @Override
            public void hasemoj() {
                showOneButtonDialog(getString(R.string.noemoji));
            }

            @Override
            public void textOver() {
            }
        });

    }

    @Override
    protected void initData() {
        // initData reads the Device back with getSerializableExtra, and binding.setData hands it
        // to the layout's binding adapters.
        device = (Device) getIntent().getSerializableExtra(ARGS_KEY_DEVICE);
        Log.d("Http", device.toString());
        binding.setData(device);
    }

    public void onSubmitClicked() {
        showTwoButtonDialog(getString(R.string.my_device_return_submit_warning), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                // Shown before the request starts; each listener dismisses it first thing, whether
                // the call succeeds or fails.
                showProgressDialog();

                // Sends the current text of the instructions field exactly as typed, which may be
                // empty.
                viewModel.returnDevice(device.getImei(), binding.etReturnInstructions.getText().toString(), successListener, errorListener);
            }
        }, null);
    }

    /**
     * A transport-level success still depends on the body: resultCode 0 means the return was
     * accepted. Any other code shows the server's resultMsg in a dialog. A null parse result or
     * any exception while parsing falls back to a toast with the generic load-failure string.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            dismissProgressDialog();

            try {
                BaseResponseBean base = JsonUtils.fromJson(result, BaseResponseBean.class);

                if (base != null) {
                    String resultMsg = base.getResultMsg();

                    if (base.getResultCode() == 0) {
                        showReturnDeviceSuccess(resultMsg);
                    } else {
                        showReturnDeviceFailed(resultMsg);
                    }
                } else {
                    showReturnDeviceError(getString(R.string.pageLoadFail));
                }
            } catch (Exception e) {
                showReturnDeviceError(getString(R.string.pageLoadFail));
            }
        }
    };

    /**
     * Shows the error text in a toast when it is non-empty, otherwise the generic load-failure
     * string.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorJsonMsg) {
            dismissProgressDialog();

            if (!TextUtils.isEmpty(errorJsonMsg)) {
                showReturnDeviceError(errorJsonMsg);
            } else {
                showReturnDeviceError(getString(R.string.pageLoadFail));
            }
        }
    };


    private void updateWordCount(int num) {
        // The count is a format argument of the string resource, so 12 typed characters renders
        // that resource with 12 filled in.
        String str = getString(R.string.my_device_return_instructions_count, num);

        binding.tvWordCount.setText(str);
    }

    private void showReturnDeviceSuccess(String msg) {
        // RESULT_OK is set only inside the dismiss callback, so the result exists only once the
        // user has closed the success dialog, after which clickLeft from the base class runs.
        showOneButtonDialog(msg, new AlertDialog.IDialogDismiss() {
            @Override
            public void onDismiss() {
                setResult(RESULT_OK);

                clickLeft();
            }
        });
    }

    private void showReturnDeviceFailed(String msg) {
        // The screen stays open on a rejected request, so the user can edit the text and submit
        // again.
        showOneButtonDialog(msg);
    }

    private void showReturnDeviceError(String msg) {
        // Errors appear as a long toast instead of a dialog, so no dismissal is needed.
        Toast.makeText(ReturnDeviceActivity.this, msg, Toast.LENGTH_LONG).show();
    }
}
