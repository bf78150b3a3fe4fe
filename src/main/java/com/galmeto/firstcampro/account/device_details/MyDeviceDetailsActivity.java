/*
 * Shows one camera's details and lets the user return it, delete it, reactivate a suspended
 * device, request a firmware upgrade or open its settings. initData reads the device and an
 * optional device list from the intent, shows progress and asks for the full camera list. That
 * list's success handler stores the settings entries and then requests this device's info by id,
 * and the info handler fills the bound layout and replaces the device field. The callbacks share
 * device, settingCameras, DeviceObjects, selectPosition and object. Leaving through clickLeft
 * always returns RESULT_OK with previousViewRefresh, which becomes true after a delete or a
 * successful return flow.
 */
package com.galmeto.firstcampro.account.device_details;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.application.Base2Activity;
import com.galmeto.firstcampro.application.Base2ViewModel;
import com.galmeto.firstcampro.application.widget.dialog.ActionSheetDialog;
import com.galmeto.firstcampro.bean.ActiveMsgResponse;
import com.galmeto.firstcampro.bean.BaseCamera;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.Camera;
import com.galmeto.firstcampro.bean.Camera_Son;
import com.galmeto.firstcampro.bean.Device;
import com.galmeto.firstcampro.bean.DevicesList;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.bean.SettingCameraList;
import com.galmeto.firstcampro.databinding.ActivityMyDeviceDetailsBinding;
import com.galmeto.firstcampro.homepage.SIMExpireActivity;
import com.galmeto.firstcampro.homepage.SubscriptionPlansFlowActivity;
import com.galmeto.firstcampro.homepage.SubscriptionPlansUml3Activity;
import com.galmeto.firstcampro.setting.SettingActivity;
import com.galmeto.firstcampro.utils.ToastUtil;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen built on the generic base activity, with the layout binding generated for
 * activity_my_device_details and the plain base view model.
 */
public class MyDeviceDetailsActivity extends Base2Activity<ActivityMyDeviceDetailsBinding, Base2ViewModel> {

    /**
     * Extra keys are prefixed with the simple class name, so this one is
     * "MyDeviceDetailsActivity_args_key_device" and the refresh key below ends in
     * "_args_key_refresh".
     */
    public final static String ARGS_KEY_DEVICE = MyDeviceDetailsActivity.class.getSimpleName() + "_args_key_device";
    public final static String ARGS_KEY_REFRESH = MyDeviceDetailsActivity.class.getSimpleName() + "_args_key_refresh";

    /**
     * Starts as the intent extra, which may be null, and is replaced by the first camlist entry
     * after each successful info load.
     */
    private Device device;
    /**
     * Used for the return-device screen and the SIM-expired screen; onActivityResult reloads the
     * device info when either comes back with RESULT_OK under this code.
     */
    public final static int REQ_CODE_OPEN_DEVICE_RETURN = 1;
    /**
     * Sent back to the caller under ARGS_KEY_REFRESH; set true after a successful delete or a
     * RESULT_OK from the return flow.
     */
    private boolean previousViewRefresh = false;
    private ActionSheetDialog actionSheetDialog;
    /**
     * Filled from the camera list response, passed to SettingActivity, and the entry at
     * selectPosition gets its imei updated after each info load.
     */
    private List<SettingCamera> settingCameras = new ArrayList<>();
    /**
     * Comes from the "DeviceObjects" extra or, if absent, from FirstcamproApplication.list;
     * entries are read as BaseCamera, Camera or Camera_Son.
     */
    private List<Object> DeviceObjects;
    /**
     * Stays -1 when the intent has no "SelectPosition" and the name lookup in initData finds no
     * match.
     */
    private int selectPosition;
    /**
     * The selected camera, taken from the "SelectCamera" extra or from the matching DeviceObjects
     * entry.
     */
    private Object object;

    //打开设备详情页面，传入一个 device
    public static void openActivityForResult(Activity activity, int requestCode, Device device) {
        // The device travels as a serializable extra and is read back in initData with
        // getSerializableExtra.
        Intent intent = new Intent(activity, MyDeviceDetailsActivity.class);
        intent.putExtra(ARGS_KEY_DEVICE, device);
        activity.startActivityForResult(intent, requestCode);
    }

    //获取相机列表回调失败
    private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String t) {
            // Closes the progress shown by initData and toasts only a non-empty message, so a null
            // or empty error fails silently.
            dismissProgressDialog();
            if (t != null && !t.equals("")) {
                showToast(t);
            }
        }

    };

    //获取相机列表回调成功
    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {


        @Override
        public void onResponse(String t) {
            // Stops when the base response check rejects the body; the progress dialog is then
            // left to that check.
            if (!handleBasicResponse(t)) {
                return;
            }
            SettingCameraList settingCameraList = new Gson().fromJson(t, SettingCameraList.class);
            try {
                if (settingCameraList.isSuccess()) {
                    // Clearing first keeps the list equal to the latest response instead of
                    // growing with each load.
                    settingCameras.clear();
                    settingCameras.addAll(settingCameraList.getData().getContent());
                    // Without an intent device, the title and the id come from DeviceObjects at
                    // selectPosition, so that list and index must be valid here.
                    if (device == null) {
                        init(((BaseCamera) DeviceObjects.get(selectPosition)).getName(), R.layout.layout_back_with_icon, R.layout.my_device_layout_right_button_with_setting_icon);
                        FirstCamproRequest.getOneDeviceInfo(MyDeviceDetailsActivity.this, ((BaseCamera) DeviceObjects.get(selectPosition)).getId(),
                                loadCurrentDeviceInfoSuccessCallback, loadCurrentDeviceInfoFailedCallback);//根据id  通过获取一台相机信息的接口获取相机信息
                    } else {
                        FirstCamproRequest.getOneDeviceInfo(MyDeviceDetailsActivity.this, device.getId(),
                                loadCurrentDeviceInfoSuccessCallback, loadCurrentDeviceInfoFailedCallback);//根据id  通过获取一台相机信息的接口获取相机信息
                    }

                } else {
                    // A non-success body reuses the error listener, which closes progress and
                    // toasts the server message.
                    errorGetCameraListListener.onErrorResponse(settingCameraList.getResultMsg());
                }
            } catch (Exception e) {
                // Parse or lookup exceptions are only printed, and no device info request is sent.
                System.out.println(e.getMessage());
            }

        }
    };

    //加载当前相机信息 成功回调
    private FirstCamproCoreRequest.SuccessResponseListener loadCurrentDeviceInfoSuccessCallback = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String json) {
            // Progress is dismissed before any check so it closes on every response this listener
            // gets.
            dismissProgressDialog();

            if (!handleBasicResponse(json)) {
                return;
            }

            final DevicesList devicesList = (new Gson()).fromJson(json, DevicesList.class);//获取一台相机信息的bean

            // Every guard must hold; otherwise the failure callback shows a dialog that closes the
            // screen.
            if (devicesList != null && devicesList.isSuccess()
                    && devicesList.getData() != null && devicesList.getData().getCamlist() != null
                    && !devicesList.getData().getCamlist().isEmpty()) {

                // The first camlist entry becomes the current device for all later actions.
                device = devicesList.getData().getCamlist().get(0);
                //可返回时间
                binding.returnlayout.setVisibility(device.getReturnEnabled() == 1 ? View.VISIBLE : View.GONE);
                //是否可删除
                binding.deletecamera.setEnabled(device.getDeleteEnabled() == 1);
                //只有流量类型相机才显示到期时间
                binding.expireline.setVisibility(
                        device.getCameraType() != null && (device.getCameraType().equals("traffic") || device.getCameraType().equals("uml3Traffic")) ? //相机类型是否是流量类型
                                View.VISIBLE : View.GONE);
                //删除颜色
                if (device.getDeleteEnabled() == 0) {
                    // Delete text is gray for 0 and red for 1; any other value keeps the layout's
                    // colour.
                    binding.deletecamera.setTextColor(getResources().getColor(R.color.gray_color));
                } else if (device.getDeleteEnabled() == 1) {
                    binding.deletecamera.setTextColor(getResources().getColor(R.color.red2));
                }
                //能不能显示ICCODE
                if (device.getProductid().equals("110")) {
                    // ICCID is shown only for product id "110", as the localized label, a colon
                    // and the value.
                    binding.iccid.setVisibility(View.VISIBLE);
                    binding.iccid.setText(getString(R.string.iccid)+":"+device.getIccid());
                } else {
                    binding.iccid.setVisibility(View.GONE);
                }
                // The reactivation block appears only while the device is suspended.
                binding.activitylayout.setVisibility(device.isSuspended() ? View.VISIBLE : View.GONE);//设备是否是暂停状态
                // 流量过期状态显示
                if(device.getExpireFlagShow()==1 && device.getStatus()!=2){
                    binding.tvSubscriptionExpiredIconCover.setVisibility(View.VISIBLE);
                }else if (device.isNoQuota()&&device.getExpireFlagShow()==0) {
                    binding.tvSubscriptionExpiredIconCover.setVisibility(View.VISIBLE);
                    binding.tvSubscriptionExpiredIconCover.setText(getString(R.string.outofflow));
                }else {
                    binding.tvSubscriptionExpiredIconCover.setVisibility(View.GONE);
                }//已过期且状态不为2时显示过期；未过期但流量用完时显示超流量；否则隐藏

                // The activate listener is attached only for suspended devices; its reply goes to
                // getActivePriceSuccessListener and errors to commonErrorResponseListener.
                if (device.isSuspended()) {
                    binding.downtime.setText(getString(R.string.downtime) + ":" + device.getSuspendDate());//停机日期
                    binding.activitebtn.setOnClickListener(new View.OnClickListener() {//激活按钮
                        @Override
                        public void onClick(View v) {//点击激活
                            FirstCamproRequest.getCAMERAACTIVTYMSG(MyDeviceDetailsActivity.this,//获取激活的消息
                                    device.getId(), getActivePriceSuccessListener, commonErrorResponseListener);


                        }
                    });

                }
                // Pushes the loaded device into the data-bound layout.
                binding.setData(device);//设备信息

                //同步imei
                if (settingCameras != null && selectPosition != -1) {
                    // Copies the fresh imei into settingCameras at the same index used for
                    // DeviceObjects, so the settings screen gets the current value.
                    settingCameras.get(selectPosition).setImei(device.getImei());
                }
                // Only a Device selection is updated; a Camera or Camera_Son found by the name
                // lookup keeps its own imei.
                if (object != null && object instanceof Device) {
                    ((Device) object).setImei(device.getImei());
                }

            } else {
                // Any failed guard is reported like a load error, closing the screen after the
                // dialog.
                loadCurrentDeviceInfoFailedCallback.onErrorResponse(getString(R.string.pageLoadFail));
            }
        }
    };

    //获取激活价格推送消息
    private FirstCamproCoreRequest.SuccessResponseListener getActivePriceSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String jsonString) {
            try {
                // Parse errors fall into the catch below and show the generic load-failure toast.
                final ActiveMsgResponse baseData = JsonUtils.fromJson(jsonString,
                        ActiveMsgResponse.class);
                if (baseData.isSuccess()) {
                    final TwoButtonAlertDialog dialog = TwoButtonAlertDialog
                            .createTwoButton(MyDeviceDetailsActivity.this);
                    dialog.setMsg(baseData.getResultMsg());
                    // Navigation happens only when the dialog reports dismissal; the cancel
                    // handler set below is null.
                    dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            if (device != null) {
                                // Only "traffic" opens the flow plans; every other type, including
                                // "uml3Traffic", takes the branch on whether the ICCID was
                                // cancelled.
                                if (device.getCameraType().equals("traffic")) {
                                    // Passes request code 1, the same number as
                                    // REQ_CODE_OPEN_DEVICE_RETURN, and parses the device id as an
                                    // int, so it must be numeric.
                                    SubscriptionPlansFlowActivity.openActivityForResult(
                                            MyDeviceDetailsActivity.this,
                                            1,
                                            device.getImei().toString().trim(),
                                            1,
                                            baseData.getData().getActiveAmount(),
                                            Integer.parseInt(device.getId()),
                                            baseData.getData().getNumMonth(),
                                            device.getName()
                                    );
                                } else {
                                    // A cancelled ICCID opens SIMExpireActivity with imei, name,
                                    // the activation data and a Camera built from the device's id,
                                    // imei and name.
                                    if(baseData.getData().isIccidIsCancelled()){
                                        Intent e = new Intent(MyDeviceDetailsActivity.this, SIMExpireActivity.class);
                                        e.putExtra("imei", device.getImei());
                                        e.putExtra("cameraName", device.getName());
                                        e.putExtra("activeMsg", baseData.getData());
                                        Camera camera = new Camera();
                                        camera.setId(device.getId());
                                        camera.setImei(device.getImei());
                                        camera.setName(device.getName());
                                        e.putExtra("camera", camera);
                                        // Started under REQ_CODE_OPEN_DEVICE_RETURN, so a
                                        // RESULT_OK from it reloads the device info.
                                        startActivityForResult(e, REQ_CODE_OPEN_DEVICE_RETURN);
                                    }else{//未停卡
                                        SubscriptionPlansUml3Activity.openActivityForResult(
                                                MyDeviceDetailsActivity.this,
                                                1,
                                                device.getImei().trim(),
                                                1,
                                                baseData.getData().getActiveAmount(),
                                                Integer.parseInt(device.getId()),
                                                baseData.getData().getNumMonth(),
                                                device.getName()
                                        );
                                    }

                                }
                            }
                        }
                    });
                    // No cancel action, so cancelling only closes the dialog.
                    dialog.setOnCancle(null);
                    dialog.show();

                } else {
                    // Shows the server message when present, else the generic load-failure text.
                    if (!TextUtils.isEmpty(baseData.getResultMsg())) {
                        showToast(baseData.getResultMsg());
                    } else {
                        showToast(getString(R.string.pageLoadFail));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Uses ToastUtil directly rather than showToast, with the generic message.
                new ToastUtil(MyDeviceDetailsActivity.this,
                        getString(R.string.pageLoadFail)).show();
            }
        }
    };

    //加载当前相机信息 失败回调
    private FirstCamproCoreRequest.ErrorResponseListener loadCurrentDeviceInfoFailedCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String t) {
            // A null or empty message becomes the generic load-failure text.
            String msg = t;
            if (TextUtils.isEmpty(msg)) {
                msg = getString(R.string.pageLoadFail);
            }
            showOneButtonDialog(msg, new AlertDialog.IDialogDismiss() {
                @Override
                public void onDismiss() {
                    // Dismissing the dialog leaves the screen through clickLeft, so the caller
                    // still gets the refresh flag.
                    clickLeft();
                }
            });
        }
    };

    //删除的回调
    private FirstCamproCoreRequest.SuccessResponseListener deleteResponseCallback = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String json) {
            dismissProgressDialog();

            if (!handleBasicResponse(json)) {
                return;
            }

            // A non-success body closes progress and nothing more is shown.
            BaseResponseBean baseResponseBean = JsonUtils.fromJson(json, BaseResponseBean.class);
            if (baseResponseBean.isSuccess()) {
                // The flag tells the caller to refresh before the screen returns.
                previousViewRefresh = true;
                MyDeviceDetailsActivity.this.clickLeft();
            }
        }
    };

    //删除错误
    private FirstCamproCoreRequest.ErrorResponseListener deleteErrorResponse = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String t) {
            dismissProgressDialog();
            // The raw error text is toasted, with no fallback for an empty one.
            showToast(t);
        }
    };
    //布局初始化
    @Override
    protected void initView() {
        // No extra setup; the bindings and listeners are set in initData.
        super.initView();
    }
    //数据初始化
    @Override
    protected void initData() {
        // May be null when the caller passes only list extras; the title is then set in the camera
        // list success handler.
        device = (Device) getIntent().getSerializableExtra(ARGS_KEY_DEVICE);

        if (device != null) {
            super.init(device.getName(), R.layout.layout_back_with_icon, R.layout.my_device_layout_right_button_with_setting_icon);
        }

        // Lets the layout call gotoReturn, gotoDeleteCamera and the upgrade handler.
        binding.setHandler(this);

        // Unchecked cast of the serialized extra to a list of objects.
        DeviceObjects = (List<Object>) getIntent().getSerializableExtra("DeviceObjects");
        selectPosition = getIntent().getIntExtra("SelectPosition", -1);
        // The request goes out before the lookup below fills DeviceObjects, selectPosition and
        // object, which its handlers read.
        showProgressDialog();
        FirstCamproRequest.getCameraList(getApplicationContext(), successGetCameraListListener, errorGetCameraListListener);//获取相机列表

        object = getIntent().getSerializableExtra("SelectCamera");//选择的相机   Device

        // Fallback: search the application-wide list for the first Camera or Camera_Son whose name
        // equals the device's. Example: a match at index 3 sets selectPosition to 3 and object to
        // that entry. This path reads device's name, so it needs an intent device.
        if (DeviceObjects == null) { //DeviceObjects 所有列表 如果等于空
            DeviceObjects = FirstcamproApplication.list;

            if (DeviceObjects != null) {

                for (int i = 0; i < DeviceObjects.size(); i++) {
                    if (DeviceObjects.get(i) instanceof Camera && ((Camera) DeviceObjects.get(i)).getName().equals(device.getName())) {
                        selectPosition = i;
                        object = DeviceObjects.get(i);
                        break;
                    } else if (DeviceObjects.get(i) instanceof Camera_Son && ((Camera_Son) DeviceObjects.get(i)).getName().equals(device.getName())) {
                        selectPosition = i;
                        object = DeviceObjects.get(i);
                        break;
                    }
                }
            }
        }
    }

    //点击右边按钮  打开相机设置页面
    @Override
    protected void clickRight() {
        // Hands over the list, the selection, its index and the settings entries; request code 0
        // is not handled in onActivityResult.
        Intent intent = new Intent(this, SettingActivity.class);

        intent.putExtra("DeviceObjects", (java.io.Serializable) DeviceObjects);
        intent.putExtra("SelectCamera", (java.io.Serializable) object);
        intent.putExtra("SelectPosition", selectPosition);
        intent.putExtra("SettingCameras", (Serializable) settingCameras);
        startActivityForResult(intent, 0);
    }

    //返回时间点击
    public void gotoReturn(View view) {
        // Opened under REQ_CODE_OPEN_DEVICE_RETURN so a RESULT_OK reloads the device.
        ReturnDeviceActivity.openActivityForResult(this, REQ_CODE_OPEN_DEVICE_RETURN,
                device);
    }

    //点击删除
    public void gotoDeleteCamera(View view) {
        deleteDevice();
    }
    //删除相机
    private void deleteDevice() {
        String msg = "";
        // Message choice: center "1" gives delete_device; center "0" gives delete_camera only when
        // parentid is "0", else delete_device; any other center, null included, gives
        // delete_camera.
        if (!"1".equals(device.getCenter()) && (!"0".equals(device.getCenter()) || "0".equals(device.getParentid()))) {
            msg = String.format(getString(R.string.delete_camera), new Object[]{device.getName()});
        } else {
            msg = String.format(getString(R.string.delete_device), new Object[]{device.getName()});
        }

        // The delete request runs on the confirm callback; the null third argument leaves cancel
        // with no action.
        showTwoButtonDialog(msg, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                showProgressDialog();
                FirstCamproRequest.deleteCamera(getApplicationContext(), device.getId(), deleteResponseCallback, deleteErrorResponse);

            }
        },null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK under the return code marks refresh and reloads; other results are
        // ignored here.
        if (requestCode == REQ_CODE_OPEN_DEVICE_RETURN && resultCode == RESULT_OK) {//退货返回
            previousViewRefresh = true;
            loadCurrentDeviceInfo();
        }
    }
    //加载当前信息
    private void loadCurrentDeviceInfo() {
        // Reuses the same callbacks, so a reload re-renders the screen and a failure closes it.
        FirstCamproRequest.getOneDeviceInfo(this, device.getId(), loadCurrentDeviceInfoSuccessCallback,
                loadCurrentDeviceInfoFailedCallback);
    }
    //返回
    @Override
    protected void clickLeft() {
        Intent intent = new Intent();
        // The result is always RESULT_OK; the caller learns whether anything changed only from
        // this flag.
        intent.putExtra(ARGS_KEY_REFRESH, previousViewRefresh);

        // Set before the base clickLeft runs so the result is already in place.
        setResult(RESULT_OK, intent);

        super.clickLeft();
    }
    //布局
    @Override
    protected int initContentView(Bundle savedInstanceState) {
        // Layout used by the base class for the binding.
        return R.layout.activity_my_device_details;
    }
    //状态栏颜色 true
    @Override
    protected boolean userDefaultStatusBar() {
        // Asks the base class for its default status bar.
        return true;
    }

    //获取升级的回调
    private FirstCamproCoreRequest.SuccessResponseListener getUpgradeSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String jsonString) {
            try {
                final BaseResponseBean baseData = JsonUtils.fromJson(jsonString,
                        BaseResponseBean.class);
                // Success shows the server hint as a confirmation; a failure with text shows a
                // dialog, and one without text toasts the generic message.
                if (baseData.isSuccess()) {
                    showConfirmBeforeUpgrade(baseData.getResultMsg());
                } else {
                    if (!TextUtils.isEmpty(baseData.getResultMsg())) {
                        showUpgradeErrorMsg(baseData.getResultMsg(), true);
                    } else {
                        showUpgradeErrorMsg(getString(R.string.pageLoadFail), false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showUpgradeErrorMsg(getString(R.string.pageLoadFail), false);
            }
        }
    };


    //点击升级
    public void onUpgradeClicked(){
        // Asks the server for the upgrade hint text first; the command is sent only after the user
        // confirms it.
        FirstCamproRequest.queryUpgradeHintText(MyDeviceDetailsActivity.this, device.getId(), getUpgradeSuccessListener, commonErrorResponseListener);
    }

    //升级之前提醒确认框
    private void showConfirmBeforeUpgrade(String msg) {
        // Confirming sends the upgrade command; the null cancel handler does nothing.
        showTwoButtonDialog(msg, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                sendUpgradeCommand();
            }
        },null);
    }

    //升级错误信息
    private void showUpgradeErrorMsg(String msg, boolean useDialog) {
        // Dialogs are used for server-supplied messages and toasts for the generic fallback.
        if (useDialog) {
            showOneButtonDialog(msg);
        } else {
            showToast(msg);
        }
    }

    /**
     * Sends both the imei and the id of the current device.
     */
    public void sendUpgradeCommand() {
        FirstCamproRequest.sendUpgradeCommand(MyDeviceDetailsActivity.this,
                device.getImei(),
                device.getId(),
                sendCommandSuccessListener,
                commonErrorResponseListener);
    }

    private FirstCamproCoreRequest.SuccessResponseListener sendCommandSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String jsonString) {
            try {
                final BaseResponseBean baseData = JsonUtils.fromJson(jsonString,
                        BaseResponseBean.class);
                // Success shows nothing; only failures reach the user.
                if (!baseData.isSuccess()) {
                    if (!TextUtils.isEmpty(baseData.getResultMsg())) {
                        showUpgradeErrorMsg(baseData.getResultMsg(), true);
                    } else {
                        showUpgradeErrorMsg(getString(R.string.pageLoadFail), false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                showUpgradeErrorMsg(getString(R.string.pageLoadFail), false);
            }
        }
    };

    //通用的错误回调
    private FirstCamproCoreRequest.ErrorResponseListener commonErrorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String t) {
            // Shared by activation, upgrade hint and upgrade command requests; a non-empty error
            // shows a dialog, otherwise a generic toast.
            if (!TextUtils.isEmpty(t)) {
                showUpgradeErrorMsg(t, true);
            } else {
                showUpgradeErrorMsg(getString(R.string.pageLoadFail), false);
            }
        }

    };
}
