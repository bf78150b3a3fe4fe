/*
 * Lets the user renew a camera whose SIM has expired by typing or scanning a card number and
 * sending it, with the imei from the launching intent, to FirstCamproRequest.checkICCID. onCreate
 * reads the intent extras (imei, cameraName, activeMsg, camera, isshowAddSuccess), and a text
 * watcher keeps the confirm button disabled while the field is empty. A successful check sets
 * isNeedFresh, calls clickLeft and opens SubscriptionPlansUml3Activity under
 * REQ_CODE_SUBSCRIPTION. Scanning first checks the storage permission, then the camera permission,
 * then starts CaptureActivity under request code 1, and onActivityResult writes the scan into the
 * field. The flag isNeedFresh is shared with clickLeft, which reports RESULT_OK to the caller once
 * it is set.
 */
package com.galmeto.firstcampro.homepage;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.google.gson.Gson;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.ActiveMsg;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.Camera;
import com.galmeto.firstcampro.bean.HomePageCheckSNResponse;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.PermissionUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.widget.EditTextWithDel;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

public class SIMExpireActivity extends BaseActivity {

    /**
     * Hidden after a successful check, and again when the subscription screen returns OK while
     * isshowAddSuccess is true.
     */
    @ViewInject(R.id.rl_add_layout)
    private ScrollView addDeviceLayout;

    @ViewInject(R.id.et_sn)
    private EditTextWithDel mEtSn;

    /**
     * Built in initTextWatcher; it must exist before onCreate registers it on mEtSn.
     */
    private TextWatcher mTextWatcher;

    /**
     * Status view for the number field: hidden when the user edits the field, marked as an error
     * through FormatUtils.setStatusView by checkInput and chargeLocation.
     */
    @ViewInject(R.id.v_sn_status)
    private View mVSn;
    @ViewInject(R.id.v_scan)
    private View mVScan;
    @ViewInject(R.id.bt_confirm_add)
    private Button mBtConfirmAdd;

    // 记录当前需要做输入错误提示的控件ID(都是EditText)
    private int currentEditId;

    /**
     * Set to true only by a successful check response; clickLeft reads it to decide whether to
     * return RESULT_OK.
     */
    private boolean isNeedFresh = false;

    /**
     * Remembers which view was touched last, so afterTextChanged knows whether the user is editing
     * the number field.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            currentEditId = v.getId();
            // Returning false leaves the touch unconsumed, so the EditText still gets focus and
            // moves its cursor as usual.
            return false;
        }
    };
    /**
     * Both this and mactiveMsg come from intent extras; when both are non-null, the success path
     * opens the paid plan with the values they hold.
     */
    private Camera mclickCamera;
    private ActiveMsg mactiveMsg;

    //跳转到订阅页面
    public static final int REQ_CODE_SUBSCRIPTION = 256;
    /**
     * Sent with the entered number to checkICCID; used again for the subscription screen when
     * activeMsg or camera is missing.
     */
    private String imei;
    @ViewInject(R.id.tv_position_alter)
    private TextView tvpositionalter;
    private String cameraName;
    /**
     * Read from the intent and false if absent; decides what happens when the subscription screen
     * returns OK.
     */
    private boolean isshowAddSuccess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sim_expire_layout);
        // Injection has to come before any use of the @ViewInject fields below, which stay null
        // until then.
        UovBaseUtils.inject(this);
        isshowAddSuccess = getIntent().getBooleanExtra("isshowAddSuccess", false);
        super.init(getResources().getString(R.string.simexpired), R.layout.layout_back_with_icon, 0);
        // The field starts empty, so the button starts disabled; only the text watcher enables it
        // later.
        FormatUtils.setButtonClickAble(this, mBtConfirmAdd, false);

        initTextWatcher();
        // Registered before any text is set, so a scan result written into the field in
        // onActivityResult also runs the watcher.
        mEtSn.addTextChangedListener(mTextWatcher);
        mEtSn.setOnTouchListener(onTouchListener);
        imei = getIntent().getStringExtra("imei");
        cameraName = getIntent().getStringExtra("cameraName");
        mactiveMsg = (ActiveMsg) getIntent().getSerializableExtra("activeMsg");
        mclickCamera = (Camera) getIntent().getSerializableExtra("camera");
        tvpositionalter.setText(getString(R.string.simexpiredtips,cameraName));
    }


    private void initTextWatcher() {
        mTextWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the setText done for scan results, not just
                // after typing.
                LogUtil.i("afterTextChanged.currentEditId===" + currentEditId);
                //如果currentEditId是输入框的ID，则隐藏错误提示信息
                if (currentEditId == R.id.et_sn) {
                    LogUtil.i("currentEditId===R.id.et_sn");
                    mVSn.setVisibility(View.GONE);
                }


                // Only emptiness is tested here: a single character enables the button, and
                // clearing the field disables it again.
                if (!mEtSn.getText().toString().isEmpty()) {
                    FormatUtils.setButtonClickAble(SIMExpireActivity.this, mBtConfirmAdd, true);
                } else {
                    FormatUtils.setButtonClickAble(SIMExpireActivity.this, mBtConfirmAdd, false);
                }

            }
        };
    }


    private FirstCamproCoreRequest.SuccessResponseListener successCheckIccidListener = new FirstCamproCoreRequest
            .SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            BaseResponseBean baseResponseBean = new Gson().fromJson(response, BaseResponseBean.class);
            // On success the request counts as done, so the flag is set before clickLeft reads it.
            if (baseResponseBean.isSuccess()) {
                isNeedFresh = true;
                addDeviceLayout.setVisibility(View.GONE);

                // With both extras present the plan opens with type 1, the message's amount and
                // months, and the camera's id parsed to int; otherwise it opens with type 0, zeros
                // and the imei and cameraName from the intent.
                if (mactiveMsg != null && mclickCamera != null) {
                    // Because isNeedFresh is already true, this call sets RESULT_OK before the
                    // subscription screen starts.
                    clickLeft();

                    SubscriptionPlansUml3Activity.openActivityForResult(SIMExpireActivity.this, REQ_CODE_SUBSCRIPTION,
                            mclickCamera.getImei().toString().trim(), 1,
                            mactiveMsg.getActiveAmount(), Integer.parseInt(mclickCamera.getId()),
                            mactiveMsg.getNumMonth(), mclickCamera.getName());
                } else {
                    clickLeft();

                    SubscriptionPlansUml3Activity.openActivityForResult(SIMExpireActivity.this, REQ_CODE_SUBSCRIPTION,
                            imei, 0, 0, 0, 0, cameraName);
                }


            } else {
                // A rejected check goes to the same error path as a failed request: the progress
                // dialog closes and the server message is shown in a one-button dialog.
                errorCheckIccidListener.onErrorResponse(baseResponseBean.getResultMsg());
            }


        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorCheckIccidListener = new FirstCamproCoreRequest
            .ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            showOneButtonDialog(error);
        }
    };

    @Event(R.id.bt_confirm_add)
    private void addCamera(View view) {
        // Closed by whichever of the two check listeners runs.
        showProgressDialog();
        // The number is sent exactly as typed, without trimming.
        FirstCamproRequest.checkICCID(this, imei, mEtSn.getText().toString(),
                successCheckIccidListener, errorCheckIccidListener);
    }


    @Event(R.id.rl_my_camera)
    private void gotoMyDevices(View v) {
        clickLeft();
    }

    /**
     * Returns false and marks the status view when the text is shorter than 18 characters; for
     * example, a 17-character entry gives false and an 18-character entry gives true.
     */
    private boolean checkInput() {
        boolean bRet = true;

        if (mEtSn.getText().toString().length() < 18) {
            FormatUtils.setStatusView(mVSn, false);
            bRet = false;
        }

        return bRet;
    }


    @Event(value = R.id.v_scan)
    private void clickScan(View view) {
        // Request code 1, as from the input field: onActivityResult writes the scan result into the
        // field.
        enableStorage(1);
    }

    /**
     * 启用存储卡权限
     */
    private void enableStorage(int requestCode) {
        // The same requestCode passes through both permission steps, so the CaptureActivity result
        // later arrives under the code the scan was started with.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            enableCamera(requestCode);
        } else {
            // Asks directly when the stored flag has not yet been set or the system still allows a
            // rationale; otherwise it treats the permission as permanently denied and offers the
            // settings screen.
            if (SharedPreferencUitls.getSetting("requestPermissionStorage").equals("")
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // 如果是权限没有获取的情况,就需要去申请权限
                PermissionUtils.requestPermission(this, requestCode, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // Records that storage has been requested once, so later denials without a
                // rationale lead to the settings dialog.
                SharedPreferencUitls.setSetting("requestPermissionStorage","1");
            } else {
                // 如果获取失败，则说明应用已经永久禁止申请该权限，我们要去系统设置里开启此权限才能使用
                String msg = getResources().getString(R.string.l4plus_p2p_permission_forbidden);
                // The settings screen opens when the dialog is dismissed through this callback; no
                // second callback is given.
                showTwoButtonDialog(msg, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        openSystemSettings();
                    }
                }, null);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Once both permissions are granted the scanner starts at once. If only storage has just
        // been granted, the flow moves on to the camera check, and a camera denial here does
        // nothing further.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                && (PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA))) {
            // 权限申请成功
            Intent intent = new Intent(this, CaptureActivity.class);
            intent.putExtra("flag", true);
            startActivityForResult(intent, requestCode);
        } else if (permissions.length > 0
                && Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])
                && PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            enableCamera(requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and request code 0 is ignored.
        if (resultCode == RESULT_OK && requestCode != 0) {
            if (requestCode == 1) {
                // The field is cleared first, then filled from the "result" extra; the watcher
                // then enables the button for any non-empty scan.
                mEtSn.clean();
                mEtSn.setText(data.getStringExtra("result"));
            } else if (REQ_CODE_SUBSCRIPTION == requestCode) {
                // With isshowAddSuccess true the screen stays open and only the input layout is
                // hidden; otherwise clickLeft runs and reports RESULT_OK if a check has succeeded.
                if (isshowAddSuccess) {
                    addDeviceLayout.setVisibility(View.GONE);
                } else {
                    clickLeft();
                }
            }
        }
    }

    /**
     * 启用相机权限
     */
    private void enableCamera(int requestCode) {
        // Unlike storage, the camera's first request skips the rationale check; later requests use
        // the rationale to choose between asking again and showing the settings dialog.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.CAMERA)) {
            Intent intent = new Intent(this, CaptureActivity.class);
            intent.putExtra("flag", true);
            startActivityForResult(intent, requestCode);
        } else {
            if (SharedPreferencUitls.getSetting("requestPermissionCamera").equals("")) {
                //首次请求相机权限时直接申请，不弹出去系统设置的弹框
                PermissionUtils.requestPermission(this, requestCode, Manifest.permission.CAMERA);
                // Marks the camera permission as requested once, which sends the next denial into
                // the rationale branch.
                SharedPreferencUitls.setSetting("requestPermissionCamera","1");
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    // 如果是权限没有获取的情况,就需要去申请权限
                    PermissionUtils.requestPermission(this, requestCode, Manifest.permission.CAMERA);
                } else {
                    // 如果获取失败，则说明应用已经永久禁止申请该权限，我们要去系统设置里开启此权限才能使用
                    String msg = getResources().getString(R.string.capture_camera_failed);
                    showTwoButtonDialog(msg, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            openSystemSettings();
                        }
                    }, null);
                }
            }
        }
    }

    @Event(value = R.id.et_sn)
    private void clickSnScan(View view) {
        enableStorage(1);
    }
    /**
     * Only the value "2" changes the UI, by marking the number field's status view as an error.
     */
    private void chargeLocation(String location) {
        if (location.equals("1")) {
        } else if (location.equals("2")) {
            FormatUtils.setStatusView(mVSn, false);
        } else if (location.equals("3")) {
        }
    }

    private FirstCamproCoreRequest.SuccessResponseListener checkSnSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            // A parse failure or a null nested object throws here and is passed on to
            // checkSnErrorListener as the exception text.
            try {
                HomePageCheckSNResponse homePageCheckSNResponse = JsonUtils.fromJson(response, HomePageCheckSNResponse.class);
                // Continues only for a parsed response whose resultCode is 0.
                if (homePageCheckSNResponse != null && homePageCheckSNResponse.getResultCode() == 0) {
                    String resultFlag = homePageCheckSNResponse.getData().getContent().getResultFlag();

                    if (resultFlag.equals("2")) {
                        if (homePageCheckSNResponse.getData().getContent().getCameraType().equals("storage")) {
                        }else if(homePageCheckSNResponse.getData().getContent().getCameraType().equals("traffic")){
                        }
                    }
                }
            } catch (Exception e) {
                checkSnErrorListener.onErrorResponse(e.toString());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener checkSnErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            // Only closes the progress dialog; the error text is not shown.
            dismissProgressDialog();
        }
    };

    @Override
    protected void clickLeft() {
        // RESULT_OK is set only after a successful check, so the caller learns that its data
        // changed; otherwise the default result is left alone.
        if (isNeedFresh) {
            setResult(Activity.RESULT_OK);
        }
        super.clickLeft();
    }
}
