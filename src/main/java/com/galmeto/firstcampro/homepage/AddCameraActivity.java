/*
 * Registers a camera from a form with a serial number, an IMEI, an optional name and a
 * description. The two scan views go first through a storage permission check, then a camera
 * permission check, before opening CaptureActivity. Request code 0 fills the IMEI field and
 * request code 1 fills the serial number field. The confirm button sends addCamera. On success the
 * code either opens SIMExpireActivity, or shows the success panel and checks the serial number,
 * which can open a subscription-plan screen chosen by camera type. After a subscription screen
 * returns, the activity either shows the success panel or goes back. Once a camera has been added,
 * going back reports RESULT_OK to the caller.
 */
package com.galmeto.firstcampro.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.HomePageCheckSNResponse;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.PermissionUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.widget.EditTextWithDel;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

public class AddCameraActivity extends BaseActivity {

    /**
     * SIMExpireActivity and every subscription-plan screen share this request code (256). It
     * differs from 0 and 1, the scanner codes, so onActivityResult can tell the three kinds of
     * result apart.
     */
    public static final int REQ_CODE_SUBSCRIPTION = 0x0100;
    @ViewInject(R.id.bt_my_device)
    private Button mBtMyDevices;

    @ViewInject(R.id.rl_add_layout)
    private ScrollView addDeviceLayout;

    @ViewInject(R.id.v_scan)
    private View mVScan;

    @ViewInject(R.id.v_scan_sn)
    private View mVSnScan;

    @ViewInject(R.id.et_camera_name)
    private EditTextWithDel mEtCameraName;

    @ViewInject(R.id.et_position_descripe)
    private EditText mEtDescription;

    @ViewInject(R.id.v_imei_status)
    private View mVImei;

    @ViewInject(R.id.v_sn_status)
    private View mVSn;

    @ViewInject(R.id.v_camera_name_status)
    private View mVCameraName;

    @ViewInject(R.id.et_sn)
    private EditTextWithDel mEtSn;

    @ViewInject(R.id.et_imei_number)
    private EditTextWithDel mEtImeiNumber;

    @ViewInject(R.id.bt_confirm_add)
    private Button mBtConfirmAdd;

    @ViewInject(R.id.tv_twos)
    private TextView tv_two;

    @ViewInject(R.id.ll_add_success)
    private LinearLayout mLlAddSuccess;

    @ViewInject(R.id.ll_select_model)
    private LinearLayout mLlModels;

    private TextWatcher mTextWatcher;
    /**
     * Holds the id of the edit text touched last, set by onTouchListener. The shared text watcher
     * reads it to decide which field's error marker to hide.
     */
    private int currentEditId;
    /**
     * Read from the "isshowAddSuccess" intent extra. After a subscription screen returns OK, it
     * decides between showing the success panel and going back.
     */
    private boolean isshowAddSuccess;
    /**
     * Set once the server accepts the camera, so that clickLeft reports RESULT_OK to the caller.
     */
    private boolean isNeedFresh = false;

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override public boolean onTouch(View v, MotionEvent event) {
            currentEditId = v.getId();
            // Returning false leaves the touch unconsumed, so the EditText still gets focus and
            // cursor handling.
            return false;
        }
    };

    /**
     * The title bar's right icon goes through clickLeft, so it reports the result the same way as
     * the back action.
     */
    @Event(R.id.iv_right) private void gotoMyDevices(View view) {
        clickLeft();
    }

    /**
     * Nothing is sent unless checkInput passes. An empty name is replaced by the camera_default
     * string, and a non-empty name is sent in upper case. The response arrives in
     * successAddCameraListener or errorAddCameraListener.
     */
    @Event(R.id.bt_confirm_add) private void addCamera(View view) {
        if (!checkInput()) {
            return;
        }

        showProgressDialog();
        FirstCamproRequest.addCamera(this, mEtSn.getText().toString(), mEtImeiNumber.getText().toString(),
            mEtCameraName.getText().toString().length() == 0 ?
                getString(R.string.camera_default) :
                mEtCameraName.getText().toString().toUpperCase(), mEtDescription.getText().toString(),
            successAddCameraListener, errorAddCameraListener);
    }

    /**
     * Both checks always run, so both error markers can be shown at once. The serial number must
     * be exactly 15 characters, untrimmed. The IMEI must be 12 to 15 characters after trimming.
     * For example, an IMEI of " 12345678901 " trims to 11 characters and is rejected.
     */
    private boolean checkInput() {
        boolean isInputRight = true;
        if (mEtSn.getText().toString().length() != 15) {
            isInputRight = false;
            FormatUtils.setStatusView(mVSn, false);
        }
        if (mEtImeiNumber.getText().toString().trim().length() < 12
            || mEtImeiNumber.getText().toString().trim().length() > 15) {
            isInputRight = false;
            FormatUtils.setStatusView(mVImei, false);
        }

        return isInputRight;
    }

    @Event(R.id.v_scan) private void clickScan(View view) {
        enableStorage(0);
    }

    /**
     * Storage permission is checked before camera permission, and requestCode (0 for IMEI, 1 for
     * serial number) is passed through to the scanner. If storage is already granted, the code
     * goes straight to enableCamera.
     */
    private void enableStorage(int requestCode) {
        if (PermissionUtils.isPermissionGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
           enableCamera(requestCode);
        } else {
            // A request is made when no request has been recorded yet, or when the system says a
            // rationale is due. Otherwise a dialog is shown, and dismissing it opens the system
            // settings instead of asking again.
            if (SharedPreferencUitls.getSetting("requestPermissionStorage").equals("")
                    || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                // Records that the storage permission has been requested at least once, which
                // changes the branch taken on later clicks.
                SharedPreferencUitls.setSetting("requestPermissionStorage","1");
                PermissionUtils.requestPermission(this, requestCode, "android.permission.WRITE_EXTERNAL_STORAGE");
            } else {
                showTwoButtonDialog(getResources().getString(R.string.l4plus_p2p_permission_forbidden),
                    new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            openSystemSettings();
                        }
                    }, null);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionUtils.isPermissionGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE") &&
                PermissionUtils.isPermissionGranted(this, "android.permission.CAMERA"))
        {
            startActivityForResult(new Intent(this, CaptureActivity.class), requestCode);

        } else if (PermissionUtils.isPermissionGranted(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                && permissions.length > 0
                && "android.permission.WRITE_EXTERNAL_STORAGE".equals(permissions[0])) {
            enableCamera(requestCode);
        }
    }

    /**
     * Follows the same pattern as enableStorage for CAMERA. The first request is made
     * unconditionally and marked in the settings afterwards. Later requests need a rationale to be
     * due; otherwise a dialog is shown that leads to the system settings.
     */
    private void enableCamera(int requestCode) {
        if (PermissionUtils.isPermissionGranted(this, "android.permission.CAMERA")) {
            startActivityForResult(new Intent(this, CaptureActivity.class), requestCode);
        } else {
            if(SharedPreferencUitls.getSetting("requestPermissionCamera").equals("")){
                PermissionUtils.requestPermission(this, requestCode,"android.permission.CAMERA");
                SharedPreferencUitls.setSetting("requestPermissionCamera", "1");
            }else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.CAMERA")) {
                    PermissionUtils.requestPermission(this, requestCode, "android.permission.CAMERA");
                } else {
                    showTwoButtonDialog(getResources().getString(R.string.capture_camera_failed),
                            new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                                @Override
                                public void onDismiss() {
                                    openSystemSettings();
                                }
                            }, null);
                }
            }
        }
    }

    @Event(R.id.v_scan_sn) private void clickSnScan(View view) {
        enableStorage(1);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_camera_layout);
        UovBaseUtils.inject(this);

        // Defaults to false, so without the extra a finished subscription flow leads back through
        // clickLeft.
        isshowAddSuccess = getIntent().getBooleanExtra("isshowAddSuccess", false);

        super.init(getResources().getString(R.string.addCamera),R.layout.layout_back_with_icon, 0);
        // The confirm button starts disabled. The shared text watcher enables it once the serial
        // number and IMEI are both non-empty.
        FormatUtils.setButtonClickAble(this, mBtConfirmAdd, false);

        initTextWatcher();

        // The same watcher serves three fields and tells them apart through currentEditId, so each
        // field also gets onTouchListener below.
        mEtCameraName.addTextChangedListener(mTextWatcher);
        mEtImeiNumber.addTextChangedListener(mTextWatcher);
        mEtSn.addTextChangedListener(mTextWatcher);

        mEtCameraName.setOnTouchListener(onTouchListener);
        mEtImeiNumber.setOnTouchListener(onTouchListener);
        mEtSn.setOnTouchListener(onTouchListener);

        mEtCameraName.setTransformationMethod(FormatUtils.getTransMethod());
        mEtDescription.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the text seen in onTextChanged so that afterTextChanged can check its
                // length.
                temp = s;
            }

            @Override public void afterTextChanged(Editable s) {
                selectionStart = mEtDescription.getSelectionStart();
                selectionEnd = mEtDescription.getSelectionEnd();
                // Above 256 characters, one character before the cursor is removed. setText then
                // re-runs this watcher, and the cursor is placed where the removed character was.
                if (temp.length() > 256) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart - 1;
                    mEtDescription.setText(s);
                    mEtDescription.setSelection(tempSelection);
                }
                // Shows the current length against the limit, for example "12/256".
                tv_two.setText(mEtDescription.getText().length() + "/256");
            }
        });


    }

    /**
     * Parses the reply into a BaseResponseBean. On success the activity is marked for refresh. A
     * msgKey of "iccid_terminated_status" opens SIMExpireActivity with the IMEI and the
     * upper-cased name. Any other success shows the success panel and checks the serial number to
     * learn whether a subscription is needed.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successAddCameraListener =
        new FirstCamproCoreRequest.SuccessResponseListener() {
            @Override
            public void onResponse(String jsonString) {
                dismissProgressDialog();
                BaseResponseBean baseResponseBean = new Gson().fromJson(jsonString, BaseResponseBean.class);
                if (baseResponseBean.isSuccess()) {
                    isNeedFresh = true;
                    if (baseResponseBean.getMsgKey() != null && baseResponseBean.getMsgKey().equals("iccid_terminated_status")) {
                        Intent intent = new Intent(AddCameraActivity.this, SIMExpireActivity.class);
                        intent.putExtra("imei",mEtImeiNumber.getText().toString());
                        intent.putExtra("cameraName",mEtCameraName.getText().toString().toUpperCase());
                        startActivityForResult(intent,REQ_CODE_SUBSCRIPTION);
                    }else {
                        mLlAddSuccess.setVisibility(View.VISIBLE);
                        addDeviceLayout.setVisibility(View.GONE);
                        FirstCamproRequest.checkSN(AddCameraActivity.this, mEtSn.getText().toString(), checkSnSuccessListener, checkSnErrorListener);
                    }

                } else {
                    // On failure, msgKey first marks the offending field, and then the server's
                    // resultMsg is shown through the shared error listener.
                    chargeLocation(baseResponseBean.getMsgKey());
                    errorAddCameraListener.onErrorResponse(baseResponseBean.getResultMsg());
                }

            }
        };

    /**
     * Used both for request errors and for rejected replies. It dismisses the progress dialog and
     * shows the message in a one-button dialog.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorAddCameraListener =
        new FirstCamproCoreRequest.ErrorResponseListener() {
            @Override
            public void onErrorResponse(String errorMessage) {
                dismissProgressDialog();
                showOneButtonDialog(errorMessage);

            }
        };

    /**
     * A plan screen opens only when resultCode is 0 and resultFlag is "2". The camera type chooses
     * the screen. The "traffic" and "uml3Traffic" screens receive the IMEI, zeros and the
     * upper-cased name; the storage types receive only the IMEI. An unknown type does nothing.
     */
    private FirstCamproCoreRequest.SuccessResponseListener checkSnSuccessListener =
            new FirstCamproCoreRequest.SuccessResponseListener() {
                @Override
                public void onResponse(String jsonString) {
                    dismissProgressDialog();
                    try {
                        HomePageCheckSNResponse response = JsonUtils.fromJson(jsonString, HomePageCheckSNResponse.class);
                        if(response!= null) {
                            if (response.getResultCode() == 0) {
                                if (response.getData().getContent().getResultFlag().equals("2")) {
                                    if (response.getData().getContent().getCameraType().equals("storage")) {
                                        SubscriptionPlansActivity.openActivityForResult(
                                                AddCameraActivity.this,
                                                REQ_CODE_SUBSCRIPTION,
                                                mEtImeiNumber.getText().toString().trim());
                                    } else if (response.getData().getContent().getCameraType().equals("traffic")) {
                                        SubscriptionPlansFlowActivity.openActivityForResult(
                                                AddCameraActivity.this,
                                                REQ_CODE_SUBSCRIPTION,
                                                mEtImeiNumber.getText().toString().trim(),
                                                0, 0.0, 0, 0,mEtCameraName.getText().toString().toUpperCase());
                                    } else if (response.getData().getContent().getCameraType().equals("uml3Traffic")) {
                                        SubscriptionPlansUml3Activity.openActivityForResult(
                                                AddCameraActivity.this,
                                                REQ_CODE_SUBSCRIPTION,
                                                mEtImeiNumber.getText().toString().trim(),
                                                0, 0.0, 0, 0,mEtCameraName.getText().toString().toUpperCase());
                                    } else if (response.getData().getContent().getCameraType().equals("uml3Storage")) {
                                        SubscriptionPlansUml3StorageActivity.openActivityForResult(
                                                AddCameraActivity.this,
                                                REQ_CODE_SUBSCRIPTION,
                                                mEtImeiNumber.getText().toString().trim());
                                    }else if (response.getData().getContent().getCameraType().equals("maxStorage")) {
                                        SubscriptionPlansMaxStorageActivity.openActivityForResult(
                                                AddCameraActivity.this,
                                                REQ_CODE_SUBSCRIPTION,
                                                mEtImeiNumber.getText().toString().trim());
                                    }
                                }
                            }
                        }
                    }catch (Exception e){
                        checkSnErrorListener.onErrorResponse(e.toString());
                    }

                }
            };

    private FirstCamproCoreRequest.ErrorResponseListener checkSnErrorListener =
            new FirstCamproCoreRequest.ErrorResponseListener() {
                @Override
                public void onErrorResponse(String errorMessage) {
                    dismissProgressDialog();
                }
            };

    private void initTextWatcher() {
        mTextWatcher = new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Any edit clears the error marker of the field touched last. The three marker views
            // are shown again by checkInput or chargeLocation.
            @Override public void afterTextChanged(Editable s) {
                LogUtil.i("afterTextChanged.currentEditId===" + currentEditId);
                switch (currentEditId) {
                    case R.id.et_camera_name:
                        LogUtil.i("currentEditId===R.id.et_camera_name");
                        mVCameraName.setVisibility(View.GONE);
                        break;

                    case R.id.et_imei_number:
                        LogUtil.i("currentEditId===R.id.et_imei_number");
                        mVImei.setVisibility(View.GONE);
                        break;

                    case R.id.et_sn:
                        LogUtil.i("currentEditId===R.id.et_sn");
                        mVSn.setVisibility(View.GONE);
                        break;
                }

                // Only emptiness is checked here; the length rules are enforced later by
                // checkInput when the button is pressed.
                if (!mEtSn.getText().toString().isEmpty() && !mEtImeiNumber.getText().toString().isEmpty()) {
                    FormatUtils.setButtonClickAble(AddCameraActivity.this, mBtConfirmAdd, true);
                } else {
                    FormatUtils.setButtonClickAble(AddCameraActivity.this, mBtConfirmAdd, false);
                }
            }
        };
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the fields keep their content.
        if(resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // The field is cleared through clean() before the scanned "result" extra is set,
                // so the scan replaces the old input rather than adding to it.
                mEtImeiNumber.clean();
                mEtImeiNumber.setText(data.getStringExtra("result"));
            } else if (requestCode == 1) {
                mEtSn.clean();
                mEtSn.setText(data.getStringExtra("result"));
            } else if (REQ_CODE_SUBSCRIPTION  == requestCode) {
                if (isshowAddSuccess) {
                    mLlAddSuccess.setVisibility(View.VISIBLE);
                    addDeviceLayout.setVisibility(View.GONE);
                } else {
                    clickLeft();
                }
            }
        }

    }

    @Override
    protected void clickLeft() {
        // The result is set before calling the base clickLeft, so the caller sees RESULT_OK once a
        // camera has been added.
        if (isNeedFresh)
            setResult(RESULT_OK);
        super.clickLeft();
    }

    /**
     * Maps the server's msgKey to a field marker: "1" is the name, "2" is the serial number and
     * "3" is the IMEI. Calling equals on the constant means a null or unknown key marks nothing.
     */
    private void chargeLocation(String msgKey) {
        if ("1".equals(msgKey)) {
            FormatUtils.setStatusView(mVCameraName, false);
        } else if ("2".equals(msgKey)) {
            FormatUtils.setStatusView(mVSn, false);
        } else if ("3".equals(msgKey)) {
            FormatUtils.setStatusView(mVImei, false);
        }
    }

}
