/*
 * Shows and edits the settings of one selected camera whose parameters arrive as a
 * CameraParameter_785. On creation it loads the time-zone list first; that success handler reads
 * the fragment arguments, then requests the camera's parameters and its quick-setup list. Each row
 * click opens an editing activity with values from the shared mParameter; onActivityResult writes
 * the returned values back into mParameter and redraws that row's summary text. "Apply" sends
 * mParameter with save type "1" under the camera id, and saving to a quick setup sends it with
 * type "2" under the returned title id. The host activity is cast to SettingActivity for the
 * progress indicator, the refresh flag and fragment switching.
 */
package com.galmeto.firstcampro.setting.um785;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseFragment;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest.ErrorResponseListener;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest.SuccessResponseListener;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.CameraParameterList_785;
import com.galmeto.firstcampro.bean.CameraParameter_785;
import com.galmeto.firstcampro.bean.CameraStatuObject;
import com.galmeto.firstcampro.bean.QuickSetUp;
import com.galmeto.firstcampro.bean.QuickSetupList;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.bean.SettingCameraList;
import com.galmeto.firstcampro.bean.TimeZone;
import com.galmeto.firstcampro.bean.TimeZoneList;
import com.galmeto.firstcampro.setting.CommandRespondActivity;
import com.galmeto.firstcampro.setting.QuickSetupActivity;
import com.galmeto.firstcampro.setting.RenameActvitiy;
import com.galmeto.firstcampro.setting.SaveQuickUpActivity;
import com.galmeto.firstcampro.setting.SelectDeviceMiddleActivity;
import com.galmeto.firstcampro.setting.SendModeActivity;
import com.galmeto.firstcampro.setting.SettingActivity;
import com.galmeto.firstcampro.setting.TimeCalibrationActivity;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CameraSettingFragment_785 extends BaseFragment {
    /**
     * Its visibility is the "a camera is selected" flag: isSelectCamera treats GONE as no
     * selection, and it becomes VISIBLE once a camera is bound in the time-zone handler or in the
     * SELECT_CAMERA result.
     */
    @ViewInject(R.id.rl_camera_main_news_explain)
    private RelativeLayout mRlSelectCameraExplain;

    @ViewInject(R.id.tv_quick_setup_explain)
    private TextView mTvQuickSetup;

    @ViewInject(R.id.v_modify_camera_name)
    private View mVmodifyCameraName;

    @ViewInject(R.id.tv_camera_model_explain)
    private TextView mTvCameraMode;

    @ViewInject(R.id.tv_camera_model_explain1)
    private TextView mTvCameraMode1;

    @ViewInject(R.id.v_modify_camera_name)
    private View mVModifyCamerName;

    @ViewInject(R.id.rl_camera_name)
    private RelativeLayout mRlRename;

    /**
     * Holds the name the user may edit through RenameActvitiy; this text is the name sent on
     * apply. bindDate resets it to the header name on every parameter load.
     */
    @ViewInject(R.id.tv_camera_rename)
    private TextView mTvRename;

    @ViewInject(R.id.tv_camera_name)
    private TextView mTvCameraName;

    @ViewInject(R.id.tv_model_imei)
    private TextView mTvModelImei;

    @ViewInject(R.id.tv_phone_number)
    private TextView mTvPhoneNumber;

    @ViewInject(R.id.rl_camera_main_news)
    private RelativeLayout mRlSelectCarmera;

    @ViewInject(R.id.rl_quick_set_up)
    private RelativeLayout mRlQuickSetUp;

    @ViewInject(R.id.rl_camera_mode)
    private RelativeLayout mRlCameraMode;

    @ViewInject(R.id.rl_overwrite)
    private RelativeLayout mRlOverwrite;

    @ViewInject(R.id.tv_trigger_model_explain)
    private TextView mTvTriggerMode;

    @ViewInject(R.id.rl_trigger_mode)
    private RelativeLayout mRlTriggerMode;

    @ViewInject(R.id.tv_work_time_explain)
    private TextView mTvWorkTime;

    @ViewInject(R.id.rl_work_time)
    private RelativeLayout mRlWorkTime;

    @ViewInject(R.id.tv_send_mode_explain)
    private TextView mTvSendMode;

    @ViewInject(R.id.tv_remote_control_explain)
    private TextView mTvRemoteControl;

    @ViewInject(R.id.rl_remote_control)
    private RelativeLayout mRlRemoteControl;

    @ViewInject(R.id.rl_send_mode)
    private RelativeLayout mRlSendMode;

    @ViewInject(R.id.tv_time_calibration_explain)
    private TextView mTvTimeCalibration;

    /**
     * Shows the time zone picked on the camera-selection screen; it is hidden when the pick
     * matches the current parameters or resolves to "0".
     */
    @ViewInject(R.id.tv_time_calibration_new)
    private TextView mTvTimeCalibrationNew;

    @ViewInject(R.id.bt_apply_to_camera)
    private Button mBtApplyToCamera;

    @ViewInject(R.id.bt_save_to_quickup)
    private Button mBtSaveToQuickUp;

    /**
     * Its on/off icon mirrors isOverWrite, which in turn is written into mParameter as "1" or "0".
     */
    @ViewInject(R.id.v_overwrite)
    private View mVoverWrit;

    // 时区列表
    private List<TimeZone> mTimeZones;

    // 快速设置列表
    private List<QuickSetUp> mSetUps;

    /**
     * Picker labels in a fixed layout: index 0 is the "na" entry (the camera's own parameters),
     * then one title per entry of mSetUps in order, and the last index is the default entry. The
     * QUICK_SETUP result depends on this layout.
     */
    private ArrayList<String> mSetUpStrings;

    // 相机列表
    private List<SettingCamera> mCameras;

    /**
     * Captions in the same order as mCameras, so an index into one is valid for the other; the
     * save handler overwrites the entry at seleck_camera_position after a rename.
     */
    private ArrayList<String> mCameraName;

    // 请求码
    private static final int SELECT_CAMERA = 0, QUICK_SETUP = 1, CAMERA_MODE = 2, TRIGGER_MODE = 3, WORK_TIME = 4,
            SEND_MODE = 5, REMOTE_CONTROL = 6, TIME_ZONE = 7, SAVE_TO_QUICK_SETUP = 8, RENAME = 9;

    // 默认参数和当前相机参数
    private CameraParameter_785 mParameter;
    /**
     * "1" while the camera's own parameters are loading, "2" while a quick setup or the default
     * parameters load. successCameraParameterListener reads it to decide whether to refresh or to
     * reapply the cached phone number, time zone and summer time.
     */
    private String parameType = "1";

    /**
     * The last parsed quick-setup response; it is handed whole to SaveQuickUpActivity and is null
     * until the first list request succeeds.
     */
    private QuickSetupList quickSetupList;
    private SettingCamera settingCamera;

    private String selectCameraName = "";
    /**
     * Stays null until a camera is bound from the arguments or from the selection screen; every
     * request for the camera uses it.
     */
    private String selectCamerID = null;
    /**
     * Index into mSetUpStrings for the current quick-setup choice; 0 selects the camera's own
     * parameters and -1 means no selection has come back.
     */
    private int quick_set_position = -1;
    /**
     * Index into mCameras and mCameraName of the bound camera, from the "SelectPosition" argument
     * or the selection result; -1 leaves the lists untouched after a save.
     */
    private int seleck_camera_position = -1;

    private boolean isOverWrite = true;
    /**
     * newTzid and newSummerTime hold a time-zone pick from the selection screen until
     * checkRemoteControl copies them into mParameter just before a save. The temp values and
     * countryId keep the current phone, country, zone and summer time across a quick-setup reload;
     * the next parameter load consumes each of them once.
     */
    private String newTzid = null, newSummerTime = null, tempPhoneNumber = null, countryId = null, tempTzid = null, tempSummerTime = null;

    /**
     * These three copy the fields of the last type "1" load. A type "2" load writes them back, so
     * choosing a quick setup or the defaults does not replace the camera's phone number, zone or
     * summer time.
     */
    private String cachePhoneNumber;
    private String cacheTz;
    private String summerTime;
    /**
     * Null until a parameter load records it; SELECT_CAMERA resets it so the next camera's version
     * is recorded afresh.
     */
    private String fwversion;

    @Event(value = R.id.rl_camera_name)
    private void rename(View view) {
        if (!isSelectCamera()) {
            return;
        }

        Intent intent = new Intent(getActivity(), RenameActvitiy.class);
        intent.putExtra("CameraName", mTvRename.getText().toString());
        startActivityForResult(intent, RENAME);
    }

    @Event(value = R.id.rl_camera_main_news)
    private void selectCamera(View view) {
        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SelectDeviceMiddleActivity.class);
        intent.putExtra("selectCamerID", selectCamerID);
        intent.putExtra("mCameras", (Serializable) mCameras);
        intent.putStringArrayListExtra("StringArrayList", mCameraName);
        intent.putExtra("Position", seleck_camera_position);
        //入参必须传当前相机的参数
        intent.putExtra("CountryId", mParameter.getCodecountryid());
        intent.putExtra("PhoneNumber", mParameter.getPhonenumber());
        intent.putExtra("Tzid", mParameter.getTzid());
        intent.putExtra("summertime", mParameter.getSummertime());

        intent.putStringArrayListExtra("TimeZoneList", mTimezoneName);
        intent.putStringArrayListExtra("TimeZoneListid", mTimezoneid);
        System.out.println("PhoneNumber1 = " + mParameter.getPhonenumber());
        startActivityForResult(intent, SELECT_CAMERA);
    }

    @Event(value = R.id.rl_quick_set_up)
    private void selectQuickSetUp(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (mSetUpStrings == null || mSetUpStrings.isEmpty()) {
            return;
        }

        Intent intent = new Intent(getActivity(), QuickSetupActivity.class);
        intent.putStringArrayListExtra("StringArrayList", mSetUpStrings);
        intent.putExtra("Position", quick_set_position);
        intent.putExtra("CameraName", selectCameraName);
        startActivityForResult(intent, QUICK_SETUP);
    }

    @Event(value = R.id.rl_camera_mode)
    private void selectCameraMode(View view) {

        if (!isSelectCamera()) {
            return;
        }

        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CameraModeActivity_785.class);
        // An empty mode is stored back into mParameter as "0", so every later equals("1") check
        // and the picker see a concrete photo mode.
        if (mParameter.getCameramode().equals("")) {
            mParameter.setCameramode("0");
        }
        intent.putExtra("ProductID", mParameter.getProductid());
        intent.putExtra("CameraMode", mParameter.getCameramode());
        intent.putExtra("Size", mParameter.getCameramode().equals("1") ? mParameter.getVideosize() : mParameter.getSize());
        intent.putExtra("Range", mParameter.getCameramode().equals("1") ? mParameter.getVideolength() : mParameter.getRange());
        intent.putExtra("videosize", mParameter.getVideosize());
        intent.putExtra("videorange", mParameter.getVideolength());
        intent.putExtra("videoLengthIndex", videoLengthIndex);
        intent.putExtra("FlashPower", mParameter.getFlashpower());
        intent.putExtra("BurstSpeed", mParameter.getBurstspeed());
        intent.putExtra("Shutter", mParameter.getShutter());
        // Integer.valueOf throws NumberFormatException if the sending option is not numeric text.
        intent.putExtra("SendingOptions", Integer.valueOf(mParameter.getSendingOptions()));
        // 用于判断当前相机是否为L4相机
        intent.putExtra("CameraL4", (mParameter.getProductid().equalsIgnoreCase("102") ? true : false));
        intent.putExtra("FWVersion", mParameter.getVersion());

        startActivityForResult(intent, CAMERA_MODE);
    }

    /**
     * 触发模式
     */
    @Event(value = R.id.rl_trigger_mode)
    private void selectTriggerMode(View view) {
        if (!isSelectCamera()) {
            return;
        }

        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), TriggerModeActivity_785.class);

        intent.putExtra("Sensitivity", mParameter.getSensitivity());
        intent.putExtra("TriggerInterval", mParameter.getTriggerinterval());
        intent.putExtra("TriggerIntervalUnit", mParameter.getTriggerintervalunit());
        intent.putExtra("Timelapse", mParameter.getTimelapse());
        intent.putExtra("TimelapseUnit", mParameter.getTimelapseunit());
        intent.putExtra("triggermode", mParameter.getTriggermode());
        System.out.println("triggermode2:" + mParameter.toString());
        intent.putExtra("ProductID", mParameter.getProductid());
        startActivityForResult(intent, TRIGGER_MODE);
    }

    /**
     * 工作时间
     */
    @Event(value = R.id.rl_work_time)
    private void selectWorkTime(View view) {
        if (!isSelectCamera()) {
            return;
        }

        if (mParameter == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), WorkTimeActivity_785.class);

        intent.putExtra("Start1onoff", mParameter.getStart1onoff());
        intent.putExtra("Start1", mParameter.getStart1());
        intent.putExtra("Stop1", mParameter.getStop1());

        intent.putExtra("Start2", mParameter.getStart2());
        intent.putExtra("Stop2", mParameter.getStop2());
        intent.putExtra("Start2onoff", mParameter.getStart2onoff());

        intent.putExtra("Start3", mParameter.getStart3());
        intent.putExtra("Stop3", mParameter.getStop3());
        intent.putExtra("Start3onoff", mParameter.getStart3onoff());

        intent.putExtra("Start4", mParameter.getStart4());
        intent.putExtra("Stop4", mParameter.getStop4());
        intent.putExtra("Start4onoff", mParameter.getStart4onoff());

        intent.putExtra("Week1", mParameter.getWeek1());
        intent.putExtra("Week2", mParameter.getWeek2());
        intent.putExtra("Week3", mParameter.getWeek3());
        intent.putExtra("Week4", mParameter.getWeek4());

        startActivityForResult(intent, WORK_TIME);
    }

    /**
     * 通信模式
     */
    @Event(value = R.id.rl_send_mode)
    private void selectSendMode(View view) {
        if (!isSelectCamera()) {
            return;
        }

        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SendModeActivity.class);
        intent.putExtra("SendModeOnOff", mParameter.getSendmodeonoff());
        intent.putExtra("SendMode", mParameter.getSendmode());

        startActivityForResult(intent, SEND_MODE);
    }

    /**
     * 遥控回应
     */
    @Event(value = R.id.rl_remote_control)
    private void selectRemoteControl(View view) {
        if (!isSelectCamera()) {
            return;
        }

        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CommandRespondActivity.class);

        int resultPosition = Integer.valueOf(mParameter.getRemotecontrol()) - 1;
        intent.putExtra("Position", resultPosition);

        intent.putStringArrayListExtra("StringArrayList",
                FormatUtils.getNativeStringList(getActivity(), R.array.RemoteControl));
        intent.putExtra("selectCamerID", selectCamerID);
        startActivityForResult(intent, REMOTE_CONTROL);
    }

    /**
     * 时间校正
     */
    @Event(value = R.id.rl_time_calibration)
    private void selectTimeCalibration(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null) {
            return;
        }

        Intent intent = new Intent(getActivity(), TimeCalibrationActivity.class);
        //入参必须传当前相机的参数
        intent.putExtra("Tzid", mParameter.getTzid());
        intent.putExtra("summertime", mParameter.getSummertime());

        intent.putStringArrayListExtra("TimeZoneList", mTimezoneName);
        intent.putStringArrayListExtra("TimeZoneListid", mTimezoneid);
        startActivityForResult(intent, TIME_ZONE);
    }

    /**
     * 应用到相机
     */
    @Event(value = R.id.bt_apply_to_camera)
    private void applyToCamera(View view) {
        if (!isSelectCamera()) {
            return;
        }

        if (mParameter == null) {
            return;
        }

        if (!FormatUtils.isFormatCameraName(mTvRename.getText().toString())) {
            showToast(getString(R.string.notFormatName1));
            return;
        }
        checkRemoteControl();

    }

    /**
     * 根据不同情况弹出对应的提示窗口
     */
    private void checkRemoteControl() {
        String message = "";
        int flag = 0;//有不同的遥控设置，不同的弹窗提示
        // Control type "2" sets flag 1, and the dialog then gets no dismiss listener, so
        // confirming it does not save anything.
        if (originalControlType.equals("2")) {//管控开启，则改遥控设置提示管控开启
            message = getString(R.string.remotecontrol_off);
            flag = 1;
        } else if (originalControlType.equals("0") && (originalRemoteControl.equals("1"))) {
            message = String.format(getString(R.string.remotecontrol_data_realtime), mTvCameraName.getText().toString());
        } else if (originalControlType.equals("0") && Integer.parseInt(originalRemoteControl) > 1) {
            String[] tempArray = getResources().getStringArray(R.array.RemoteControl);
            String Remotecontrol = tempArray[Integer.parseInt(originalRemoteControl) - 1];
            message = String.format(getResources().getString(Integer.parseInt(originalRemoteControl) < 4 ? R.string.remotecontrol_data_delay : R.string.remotecontrol_data_delays), Remotecontrol.substring(0, Remotecontrol.length() - 1), mTvCameraName.getText().toString(), Remotecontrol.replace("Delay", "").replace("H", ""));
        } else {
            //待确认修改设置
            message = String.format(getResources()
                    .getString(R.string.confirmApplySettings), mTvCameraName.getText().toString());
        }
        TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(getActivity());
        dialog.setMsg(message);
        // The save runs only when the dialog's dismiss listener fires. Pending zone and
        // summer-time picks are copied in first and then cleared, so a later apply does not write
        // them again.
        dialog.setOnDissmiss(flag == 1 ? null : new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                showProgress();
                if (!TextUtils.isEmpty(newTzid)) {
                    mParameter.setTzid(newTzid);
                    newTzid = null;
                }
                if (!TextUtils.isEmpty(newSummerTime)) {
                    mParameter.setSummertime(newSummerTime);
                    newSummerTime = null;
                }
                // Save type "1" targets the camera itself: it is keyed by selectCamerID and
                // carries the edited name and the whole mParameter.
                FirstCamproRequest.saveCameraParameter_785(getActivity(), "1", selectCamerID, mTvRename.getText().toString(), mParameter, successSaveParameterListener, errorSaveParameterListener);
            }
        });
        dialog.setOnCancle(null);
        dialog.show();
    }

    /**
     * 保存到快速设置
     */
    @Event(value = R.id.bt_save_to_quickup)
    private void saveToQuickUp(View view) {
        if (!isSelectCamera()) {
            return;
        }
        Intent intent = new Intent(getActivity(), SaveQuickUpActivity.class);
        intent.putExtra("QuickSetups", quickSetupList);
        intent.putExtra("CameraID", selectCamerID);
        intent.putExtra("ModelName", settingCamera.getProductname());
        startActivityForResult(intent, SAVE_TO_QUICK_SETUP);
    }

    @Event(value = R.id.rl_overwrite)
    private void isOverwrite(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (isOverWrite) {
            isOverWrite = false;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isOverWrite = true;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
        }
        if (mParameter != null) {
            mParameter.setOverwrite(isOverWrite ? "1" : "0");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_camera_settting_layout, container, false);
        UovBaseUtils.inject(this, view);
        initDate();
        return view;
    }

    /**
     * 请求时区数据
     */
    private void initDate() {
        showProgress();
        FirstCamproRequest.getTimeZone(getActivity(), successGetTimeZoneListener, errorGetTimeZoneListener);
    }

    /**
     * 请求所有相机返回的时区列表
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetTimeZoneListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String responseInfo) {

            if (!handleBasicResponse(responseInfo)) {
                return;
            }

            TimeZoneList timeZoneList = new Gson().fromJson(responseInfo, TimeZoneList.class);
            if (timeZoneList.isSuccess()) {
                mTimeZones = timeZoneList.getData().getContent();
                // The two lists are created together and cleared together, so they keep the same
                // length and index order as mTimeZones.
                if (mTimezoneName == null) {
                    mTimezoneName = new ArrayList<String>();
                    mTimezoneid = new ArrayList<String>();

                } else {
                    mTimezoneName.clear();
                    mTimezoneid.clear();
                }

                for (int i = 0; i < mTimeZones.size(); i++) {
                    mTimezoneName.add(mTimeZones.get(i).getName());
                    mTimezoneid.add(mTimeZones.get(i).getId());
                }
                settingCamera = (SettingCamera) getArguments().getSerializable("SelectCamera");
                mCameras = (List<SettingCamera>) getArguments().getSerializable("SettingCameras");
                if (settingCamera != null) {
                    selectCamerID = settingCamera.getId();
                    selectCameraName = settingCamera.getCamera();

                    mTvCameraName.setText(settingCamera.getCamera());
                    mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain),
                            settingCamera.getProductname(), settingCamera.getImei()));	// 选择相機区域
                    mRlSelectCameraExplain.setVisibility(View.VISIBLE);

                    // 快速设置
                    mTvQuickSetup.setText(getString(R.string.na));
                    // Position 0 is the "na" entry, meaning the camera's own parameters are shown.
                    quick_set_position = 0;
                    mTvQuickSetup.setVisibility(View.VISIBLE);
                    // Marks the first parameter request, so errorCameraParameterListener retries
                    // it once with type "1" instead of showing the error.
                    isfrom = true;
                    getCameraParameter("1", selectCamerID);
                    getQuickSetUpList(selectCamerID);

                }
                seleck_camera_position = getArguments().getInt("SelectPosition", -1);
                if (mCameras != null) {
                    if (mCameraName == null) {
                        mCameraName = new ArrayList<String>();
                    } else {
                        mCameraName.clear();
                    }
                    for (int i = 0; i < mCameras.size(); i++) {
                        mCameraName.add(mCameras.get(i).getDevicenamecaption());
                    }
                } else {
                    ((SettingActivity) getActivity()).showProgress();
                    FirstCamproRequest.getCameraList(getActivity(), successGetCameraListListener,
                            errorGetCameraListListener);
                }

            } else {
                // A response that parses but reports failure is handled like a network failure.
                errorGetTimeZoneListener.onErrorResponse(timeZoneList.getResultMsg());
            }
        }
    };

    /**
     * 请求时区数据失败
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetTimeZoneListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dissmissProgress();
            showToast(getString(R.string.netWorkError));
            return;
        }
    };

    /**
     * 判断是否選擇相機
     */
    private boolean isSelectCamera() {
        if (mRlSelectCameraExplain.getVisibility() == View.GONE) {
            showToast(getString(R.string.pleaseSelectCamera));
            return false;
        }
        if (!FirstCamproUtils.isNetworkConnected(getActivity())) {
            showToast(getString(R.string.netWorkError));
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case SELECT_CAMERA:
                    int position = data.getIntExtra("camera_position", -1);
                    if (position != -1) {
                        seleck_camera_position = position;
                        LogUtil.i("productName====" + mCameras.get(position).getProductname());
                        // For any product id other than "101" the host swaps in the fragment that
                        // FormatUtils.getFragment returns for that camera. For "101" this fragment
                        // rebinds itself to the new camera.
                        if (!mCameras.get(position).getProductid().equals("101")) {
                            Fragment fragment = FormatUtils.getFragment(mCameras, position);
                            ((SettingActivity) getActivity()).switchContent2(this, fragment, position);
                        } else {
                            settingCamera = mCameras.get(position);
                            mTvCameraName.setText(settingCamera.getCamera());
                            mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain),
                                    settingCamera.getProductname(), settingCamera.getImei()));	// 选择相機区域
                            mRlSelectCameraExplain.setVisibility(View.VISIBLE);

                            // 选择了国家和手机号
                            boolean isPhoneNumberChanged = data.getBooleanExtra("isPhoneNumberChanged", false);
                            if (isPhoneNumberChanged) {
                                mTvPhoneNumber.setVisibility(View.VISIBLE);
                                mTvPhoneNumber.setText(String.format(getString(R.string.setting_phone_number_explain),
                                        data.getStringExtra("PhoneNumber")));
                            } else {
                                mTvPhoneNumber.setVisibility(View.GONE);
                            }

                            // 国家code和手机号已经选择上了，直接把值存在参数里边

                            mParameter.setCodecountryid(data.getStringExtra("CountryId"));
                            mParameter.setPhonenumber(data.getStringExtra("PhoneNumber"));
                            // 时区还没有选择的情况下，默认为0

                            int position_timezone = data.getIntExtra("Position", -1);
                            // Kept as a pending value; it is compared with the loaded one below
                            // and cleared when the apply dialog uses it.
                            newSummerTime = data.getStringExtra("summertime");
                            LogUtil.i("position_timezone:" + position_timezone);
                            // The returned position indexes mTimeZones, which matches the order of
                            // the name and id lists sent to the picker.
                            if (position_timezone != -1) {
                                LogUtil.i("position_timezone!=-1");
                                mTvTimeCalibrationNew.setText(
                                        String.format(getResources().getString(R.string.setting_time_calibration_new_explain),mTimeZones.get(position_timezone).getName()));
                                newTzid = mTimeZones.get(position_timezone).getId();
                            } else {
                                LogUtil.i("position_timezone == -1");
                                // No zone picked stores "0" both in mParameter and as the pending
                                // id. The comparison below then matches whenever summer time is
                                // unchanged, so the "new zone" line stays hidden.
                                mParameter.setTzid("0");
                                mTvTimeCalibrationNew
                                        .setText(getResources().getString(R.string.setting_send_mode_explain_off));
                                newTzid = "0";
                            }

                            // Example: loaded zone "8" and the user picks the zone whose id is "8"
                            // with the same summer flag, so nothing is pending to show. Any
                            // difference is written into mParameter and shown, unless the new zone
                            // is "0".
                            if (mParameter.getTzid().equals(newTzid) && mParameter.getSummertime().equals(newSummerTime)) {
                                mTvTimeCalibrationNew.setVisibility(View.GONE);
                            } else {
                                mParameter.setTzid(newTzid);
                                mParameter.setSummertime(newSummerTime);
                                mTvTimeCalibrationNew.setVisibility(mParameter.getTzid().equals("0") ? View.GONE : View.VISIBLE);//新定时校准的界面
                            }

                            // The quick-setup choice goes back to "na", because the next load
                            // fetches the new camera's own parameters.
                            quick_set_position = 0;
                            mTvQuickSetup.setText(getString(R.string.na));
                            mTvQuickSetup.setVisibility(View.VISIBLE);

                            selectCamerID = settingCamera.getId();
                            selectCameraName = settingCamera.getCamera();

                            getQuickSetUpList(selectCamerID);
                            // Clearing the pinned version lets the next parameter load record the
                            // newly selected camera's firmware version.
                            fwversion = null;
                            getCameraParameter("1", selectCamerID);
                        }
                        ((SettingActivity) getActivity()).setProductid(mCameras.get(position).getProductid());
                    }
                    break;

                case QUICK_SETUP:
                    // Maps the picker index onto requests. 0 reloads the camera (type "1"), the
                    // last index loads defaults, and any index p in between loads mSetUps[p - 1]
                    // as type "2". Example: with setups A and B the labels are [na, A, B,
                    // default]; index 2 loads B and index 3 loads the defaults.
                    int position_quick = data.getIntExtra("Position", -1);
                    quick_set_position = position_quick;
                    if (position_quick != -1) {
                        mTvQuickSetup.setText(mSetUpStrings.get(position_quick));

                        // Current phone, country, zone and summer time are saved first, so the
                        // reloaded parameters keep them rather than taking the quick setup's
                        // values.
                        tempPhoneNumber = mParameter.getPhonenumber();
                        countryId = mParameter.getCodecountryid();
                        tempTzid = mParameter.getTzid();
                        tempSummerTime = mParameter.getSummertime();

                        if (quick_set_position != 0 && quick_set_position != mSetUpStrings.size() - 1) {
                            getCameraParameter("2", mSetUps.get(quick_set_position - 1).getId());
                        } else if (quick_set_position == mSetUpStrings.size() - 1) {
                            getDefaultParameter(selectCamerID);
                        } else if (quick_set_position == 0) {
                            getCameraParameter("1", selectCamerID);
                        }
                    }
                    break;
                case CAMERA_MODE:
                    // 更新参数列表
                    // 拍照模式
                    mParameter.setSendingOptions(
                            String.valueOf(data.getIntExtra("SendingOptions", 0)));
                    mParameter.setCameramode(data.getStringExtra("CameraMode"));
                    // Negative indexes from the picker are clamped to 0, because the index is
                    // later used to pick an array entry and the warning icon.
                    videoLengthIndex = data.getIntExtra("videoLengthIndex", 0);
                    if (videoLengthIndex < 0) {
                        videoLengthIndex = 0;
                    }

                    // Only the fields for the returned mode are written: video size and length in
                    // mode "1", photo size and burst range otherwise. The other mode's stored
                    // values stay as they were.
                    if (data.getStringExtra("CameraMode").equals("1")) {
                        mParameter.setVideosize(data.getStringExtra("videosize"));
                        mParameter.setVideolength(data.getStringExtra("videorange"));
                    } else {
                        mParameter.setSize(data.getStringExtra("Size"));
                        // 拍照次数
                        mParameter.setRange(data.getStringExtra("Range"));
                    }
                    // 闪光灯
                    mParameter.setFlashpower(data.getStringExtra("FlashPower"));
                    mParameter.setBurstspeed(data.getStringExtra("BurstSpeed"));
                    // 镜头
                    mParameter.setShutter(data.getStringExtra("Shutter"));

                    // 显示在界面上
                    String cameramodestr = data.getStringExtra("CameraMode_Text");
                    String sizestr = data.getStringExtra("Size_Text");
                    String rangestr = data.getStringExtra("Length_Text");
                    String flashpowerstr = data.getStringExtra("FlashPower_Text");

                    // The summary is built from the display texts the picker returns, not by
                    // looking the codes up again as bindDate does.
                    String temp = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain),
                            cameramodestr, sizestr, rangestr);
                    String temp2 = String.format(getString(R.string.setting_camera_model_explain1), flashpowerstr);

                    setCameraModeText(temp, mParameter.getCameramode(), mParameter.getRange(),
                            mParameter.getFlashpower(), videoLengthIndex, temp2);

                    break;
                case TRIGGER_MODE:
                    mParameter.setTriggermode(data.getStringExtra("triggermode"));
                    LogUtil.i("Sensitivityfrag:" + data.getStringExtra("Sensitivity"));
                    mParameter.setSensitivity(data.getStringExtra("Sensitivity"));
                    mParameter.setTriggerinterval(data.getStringExtra("TriggerInterval"));
                    mParameter.setTriggerintervalunit(data.getStringExtra("TriggerIntervalUnit"));
                    LogUtil.i("设置页收到的值，TriggerInterval=" + data.getStringExtra("TriggerInterval") + "==TriggerIntervalUnit"
                            + data.getStringExtra("TriggerIntervalUnit"));
                    // 定时拍摄
                    mParameter.setTimelapse(data.getStringExtra("Timelapse"));
                    mParameter.setTimelapseunit(data.getStringExtra("TimelapseUnit"));
                    LogUtil.i("设置页收到的值，Timelapse=" + data.getStringExtra("Timelapse") + "==TimelapseUnit="
                            + data.getStringExtra("TimelapseUnit"));

                    sensitivityString = data.getStringExtra("Pir_sensitivity") != null ? data.getStringExtra("Pir_sensitivity") : sensitivityString;
                    triggerIntervalString = data.getStringExtra("Pir_interval") != null ? data.getStringExtra("Pir_interval") : triggerIntervalString;
                    // 全部要转换一下PIR设置的shownameid
                    if (mParameter.getProductid().equalsIgnoreCase("302")) {
                        // Products "302" and "301" look up the raw sensitivity code in
                        // PIR_Sensitivity_302. Others first map it through videoArraysen; for
                        // example "2" becomes "1", and that key is looked up in
                        // PIR_Sensitivity_785.
                        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_302, data.getStringExtra("Sensitivity"));
                    } else if (mParameter.getProductid().equalsIgnoreCase("301")) {
                        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_302, data.getStringExtra("Sensitivity"));
                    } else {
                        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_785, videoArraysen[Integer.valueOf(data.getStringExtra("Sensitivity"))]);
                    }
                    // Trigger mode "1" forces the sensitivity text to "off", and mode "0" forces
                    // the time-lapse text to "off". When both are off, setTriggerModeText uses its
                    // no-interval message.
                    sensitivityString = data.getStringExtra("triggermode").equals("1") ? "off" : sensitivityString;
                    String str = data.getStringExtra("Time_lapse");
                    str = data.getStringExtra("triggermode").equals("0") ? "off" : str;
                    String unitStr = data.getStringExtra("TriggerIntervalUnit");
                    // Interval units "s", "m" and "h" become localized words; any other unit text
                    // is appended as it is.
                    unitStr = unitStr.equals("s") ? getString(R.string.sec) : unitStr;
                    unitStr = unitStr.equals("m") ? getString(R.string.min) : unitStr;
                    unitStr = unitStr.equals("h") ? getString(R.string.hour) : unitStr;
                    triggerIntervalString = data.getStringExtra("TriggerInterval") + unitStr;
                    setTriggerModeText(sensitivityString, triggerIntervalString, str, data.getStringExtra("triggermode"));
                    break;
                case WORK_TIME:
                    // Every slot's on/off flag is written, but its week, start and stop only when
                    // the flag is "1". A slot switched off keeps its previous times in mParameter.
                    String start1onoff = data.getStringExtra("Start1onoff");
                    String start2onoff = data.getStringExtra("Start2onoff");
                    String start3onoff = data.getStringExtra("Start3onoff");
                    String start4onoff = data.getStringExtra("Start4onoff");
                    mParameter.setStart1onoff(start1onoff);
                    mParameter.setStart2onoff(start2onoff);
                    mParameter.setStart3onoff(start3onoff);
                    mParameter.setStart4onoff(start4onoff);

                    if (start1onoff.equals("1")) {
                        mParameter.setWeek1(data.getStringExtra("Week1"));
                        mParameter.setStart1(data.getStringExtra("Start1"));
                        mParameter.setStop1(data.getStringExtra("Stop1"));
                    }
                    if (start2onoff.equals("1")) {
                        mParameter.setWeek2(data.getStringExtra("Week2"));
                        mParameter.setStart2(data.getStringExtra("Start2"));
                        mParameter.setStop2(data.getStringExtra("Stop2"));
                    }
                    if (start3onoff.equals("1")) {
                        mParameter.setWeek3(data.getStringExtra("Week3"));
                        mParameter.setStart3(data.getStringExtra("Start3"));
                        mParameter.setStop3(data.getStringExtra("Stop3"));
                    }
                    if (start4onoff.equals("1")) {
                        mParameter.setWeek4(data.getStringExtra("Week4"));
                        mParameter.setStart4(data.getStringExtra("Start4"));
                        mParameter.setStop4(data.getStringExtra("Stop4"));
                    }

                    bindWorkTimeDate(mParameter);
                    break;
                case SEND_MODE:
                    String sendmodeonoff = data.getStringExtra("SendModeOnOff");
                    String sendmode = data.getStringExtra("SendMode");
                    mParameter.setSendmodeonoff(sendmodeonoff);

                    // Switching sending off also stores "0" as the send-mode value; when it is on,
                    // a value of "0" is displayed as unlimited.
                    if (sendmodeonoff.equals("0")) {
                        mParameter.setSendmode(sendmodeonoff);
                        mTvSendMode
                                .setText(getActivity().getResources().getString(R.string.setting_send_mode_explain_off));
                    } else {
                        mParameter.setSendmode(sendmode);
                        String temp0 = sendmode.equals("0") ? getString(R.string.unlimited) : sendmode;
                        mTvSendMode.setText(String.format(
                                getActivity().getResources().getString(R.string.setting_send_mode_explain_on), temp0));
                    }
                    break;
                case REMOTE_CONTROL:
                    LogUtil.i("");
                    // The returned position is stored as it comes, and only when it is not -1; the
                    // display still uses the stored value.
                    int position_remotecontorl = data.getIntExtra("Position", -1);
                    if (position_remotecontorl != -1) {
                        mParameter.setRemotecontrol(String.valueOf(position_remotecontorl));
                    }

                    String value = data.getStringExtra("RemoteControl");
                    // Positions 0 to 2 get a trailing period. setRemoteControlText adds one to any
                    // text containing "(", and it replaces that period with an icon for stored
                    // values 1 to 3.
                    String temp1 = (position_remotecontorl >= 0 && position_remotecontorl <= 2) ? "(  " + value + "  )." : "(  " + value + "  )";
                    setRemoteControlText(temp1, mParameter.getRemotecontrol());
                    break;
                case TIME_ZONE:
                    // Summer time is written even when no zone was picked; no pick stores zone "0"
                    // and shows the off text.
                    int position_timezone = data.getIntExtra("Position", -1);
                    LogUtil.i("position_timezone:" + position_timezone);
                    mParameter.setSummertime(data.getStringExtra("summertime"));
                    if (position_timezone != -1) {

                        LogUtil.i("position_timezone!=-1");
                        mParameter.setTzid(mTimeZones.get(position_timezone).getId());
                        mTvTimeCalibration.setText(mTimeZones.get(position_timezone).getName());
                    } else {
                        LogUtil.i("position_timezone == -1");
                        mParameter.setTzid("0");
                        mTvTimeCalibration
                                .setText(getResources().getString(R.string.setting_send_mode_explain_off));
                    }
                    break;
                case SAVE_TO_QUICK_SETUP:
                    // A null title id means nothing was chosen, so no save is sent. Otherwise type
                    // "2" stores mParameter under that quick-setup id with the camera name.
                    String returnID = data.getStringExtra("TitleId");
                    if (returnID != null) {
                        FirstCamproRequest.saveCameraParameter_785(getActivity(), "2", returnID, selectCameraName, mParameter,
                                successSaveParameterListener, errorSaveParameterListener);
                    }
                    // The list reload is separate from the save, so the picker can show a new
                    // title even if no save was sent.
                    if (data.getBooleanExtra("IsNeedFresh", false)) {
                        getQuickSetUpList(selectCamerID);
                    }

                    break;
                case RENAME:
                    String cameraName = data.getStringExtra("CameraName");
                    if (cameraName != null) {
                        // An empty name becomes the literal "NULL"; any other name is shown in
                        // upper case.
                        mTvRename.setText(cameraName.length() == 0 ? "NULL" : cameraName.toUpperCase());
                    }

                    break;
            }
        }
    }

    /**
     * 获取快速设置集合
     */
    private void getQuickSetUpList(String cameraID) {
        showProgress();
        FirstCamproRequest.getQuickSetupList(getActivity(), cameraID, successGetQuickSetupListener,
                errorGetQuickSetupListener);
    }

    /**
     * 获取相机参数
     */
    private void getCameraParameter(String parameType, String cameraID) {
        LogUtil.i("getCameraParameter");
        showProgress();
        this.parameType = parameType;
        FirstCamproRequest.getCameraParameter(getActivity(), parameType, cameraID, successCameraParameterListener,
                errorCameraParameterListener);
    }

    /**
     * 通过相机Id恢复参数
     */
    private void getDefaultParameter(String cameraID) {
        showProgress();
        parameType = "2";
        FirstCamproRequest.getDefaultParameter(getActivity(), cameraID, successCameraParameterListener,
                errorCameraParameterListener);
    }

    /**
     * 加载所有相机列表
     */
    private SuccessResponseListener successGetCameraListListener = new SuccessResponseListener() {

        @Override
        public void onResponse(String responseInfo) {
            dissmissProgress();
            if (!handleBasicResponse(responseInfo)) {
                return;
            }
            SettingCameraList cameraList = new Gson().fromJson(responseInfo, SettingCameraList.class);
            if (cameraList.isSuccess()) {

                mCameras = cameraList.getData().getContent();
                if (mCameraName == null) {
                    mCameraName = new ArrayList<String>();
                } else {
                    mCameraName.clear();
                }
                for (int i = 0; i < mCameras.size(); i++) {
                    mCameraName.add(mCameras.get(i).getDevicenamecaption());
                }

            } else {
                errorGetCameraListListener.onErrorResponse(cameraList.getResultMsg());
            }
        }
    };

    /**
     * 加载所有相机列表失败
     */
    private ErrorResponseListener errorGetCameraListListener = new ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dissmissProgress();
            // Null, empty and "specialError" messages are not shown; other messages appear as a
            // toast.
            if (error != null && !error.equals("") && !error.equals("specialError")) {
                showToast(error);
            }
        }
    };

    private SuccessResponseListener successGetQuickSetupListener = new SuccessResponseListener() {

        @Override
        public void onResponse(String responseInfo) {
            dissmissProgress();
            if (!handleBasicResponse(responseInfo)) {
                return;
            }

            quickSetupList = new Gson().fromJson(responseInfo, QuickSetupList.class);
            if (quickSetupList.isSuccess()) {
                if (!responseInfo.contains("content")) {
                    // 这里是相机本身的参数的时候
                    mSetUps = new ArrayList<QuickSetUp>();
                } else {
                    mSetUps = quickSetupList.getData().getContent();
                }

                if (mSetUpStrings == null) {
                    mSetUpStrings = new ArrayList<String>();
                } else {
                    mSetUpStrings.clear();
                }
                mSetUpStrings.add(getString(R.string.na));
                if (mSetUps != null && mSetUps.size() > 0) {
                    for (int i = 0; i < mSetUps.size(); i++) {
                        mSetUpStrings.add(mSetUps.get(i).getTitle());
                    }
                }

                mSetUpStrings.add(getString(R.string.default0));
            } else {
                errorGetQuickSetupListener.onErrorResponse(quickSetupList.getResultMsg());
            }
        }
    };

    private ErrorResponseListener errorGetQuickSetupListener = new ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dissmissProgress();

        }
    };
    /**
     * Set only when the arguments bind a camera; both parameter listeners clear it, so the retry
     * in errorCameraParameterListener happens at most once per binding.
     */
    private boolean isfrom = false;
    private SuccessResponseListener successCameraParameterListener = new SuccessResponseListener() {
        @Override
        public void onResponse(String responseInfo) {
            dissmissProgress();
            isfrom = false;
            if (!handleBasicResponse(responseInfo)) {
                return;
            }

            CameraParameterList_785 cameraParameter = new Gson().fromJson(responseInfo, CameraParameterList_785.class);

            if (cameraParameter.isSuccess()) {
                if (cameraParameter.getData().getContent() != null) {

                    mParameter = cameraParameter.getData().getContent();
                    // Each pending value is used once and then cleared, so only the reload started
                    // from QUICK_SETUP is affected.
                    if (!TextUtils.isEmpty(tempPhoneNumber)) {
                        mParameter.setPhonenumber(tempPhoneNumber);
                        tempPhoneNumber = null;
                    }
                    // The first firmware version loaded for the selected camera is kept and written
                    // onto every later load. Later bindDate calls therefore pick the photo size list
                    // from the same version.
                    if (fwversion == null) {
                        fwversion = mParameter.getVersion();
                    } else {
                        mParameter.setVersion(fwversion);
                    }
                    if (!TextUtils.isEmpty(countryId)) {
                        mParameter.setCodecountryid(countryId);
                        countryId = null;
                    }
                    if (!TextUtils.isEmpty(tempTzid)) {
                        mParameter.setTzid(tempTzid);
                        tempTzid = null;
                    }
                    if (!TextUtils.isEmpty(tempSummerTime)) {
                        mParameter.setSummertime(tempSummerTime);
                        tempSummerTime = null;
                    }

                    // Example: the camera loads with phone P and zone Z, and the cache keeps P and
                    // Z. Picking a quick setup loads type "2" data, and P and Z replace whatever
                    // the setup holds. Null cache fields are skipped.
                    if (parameType.equalsIgnoreCase("2")) {
                        if (cachePhoneNumber != null)
                            mParameter.setPhonenumber(cachePhoneNumber);
                        if (cacheTz != null)
                            mParameter.setTzid(cacheTz);
                        if (summerTime != null)
                            mParameter.setSummertime(summerTime);
                    } else {
                        cachePhoneNumber = mParameter.getPhonenumber();
                        cacheTz = mParameter.getTzid();
                        summerTime = mParameter.getSummertime();
                    }

                    // bindDate also resets originalRemoteControl and originalControlType, which
                    // the next apply dialog reads.
                    bindDate(mParameter);
                }
            } else {
                errorCameraParameterListener.onErrorResponse(cameraParameter.getResultMsg());
            }
        }
    };
    private ErrorResponseListener errorCameraParameterListener = new ErrorResponseListener() {
        // "specialError" is ignored without a message. The first failed load after binding retries
        // once with the camera's own parameters; later failures show the error text.
        @Override
        public void onErrorResponse(String error) {
            dissmissProgress();
            if ("specialError".equals(error)) {
                return;
            }

            if (isfrom) {
                showProgress();
                isfrom = false;
                getCameraParameter("1", selectCamerID);
            } else {
                showToast(error);
            }
        }
    };

    private SuccessResponseListener successSaveParameterListener = new SuccessResponseListener() {

        @Override
        public void onResponse(String responseInfo) {
            if (getActivity() == null)
                return;
            if (!getActivity().isFinishing()) {
                ((SettingActivity) getActivity()).isNeedFresh = true;
                ((SettingActivity) getActivity()).dismissPorgress();
            }
            if (!handleBasicResponse(responseInfo)) {
                return;
            }
            CameraStatuObject statuObject = new Gson().fromJson(responseInfo, CameraStatuObject.class);
            if (statuObject.isSuccess()) {
                // 这里是相机改变自己的定制的时候需要在这里更新一下下拉菜单
                if (seleck_camera_position == -1 || seleck_camera_position >= mCameras.size()) {
                    return;
                }
                mCameraName.set(seleck_camera_position, mTvRename.getText().toString());
                mCameras.get(seleck_camera_position).setCamera(mTvRename.getText().toString());
                mTvCameraName.setText(mTvRename.getText().toString());
                if (settingCamera != null) {
                    settingCamera.setCamera(mTvRename.getText().toString());
                }

            } else {
                errorSaveParameterListener.onErrorResponse(statuObject.getResultMsg());
            }

        }
    };

    private ErrorResponseListener errorSaveParameterListener = new ErrorResponseListener() {
        // A failed save shows its message in a one-button dialog; null, empty and "specialError"
        // messages show nothing.
        @Override
        public void onErrorResponse(String error) {
if (getActivity() == null)
    return;

            if (!getActivity().isFinishing()) {
                ((SettingActivity) getActivity()).dismissPorgress();
            }

            if (error != null && !error.equals("") && !error.equals("specialError")) {
                AlertDialog dialog = AlertDialog.createOneButton(getActivity());
                dialog.setMsg(error);
                dialog.setOnDissmiss(null);
                dialog.show();
            }
        }
    };

    protected void bindDate(CameraParameter_785 cameraParameter) {

        if (cameraParameter.getPhonenumber().equals("null")) {
            mParameter.setPhonenumber("");
        }
        // 功能模式
        String mode = FormatUtils.getNativeStringListItem(getActivity(), R.array.CameraMode,
                cameraParameter.getCameramode().equals("") ? "0" : cameraParameter.getCameramode());
        // The size code indexes the photo-size list in photo mode; in video mode it is first
        // remapped below. Non-numeric text makes parseInt throw.
        int position = Integer.parseInt(cameraParameter.getCameramode().equals("1") ? cameraParameter.getVideosize() : cameraParameter.getSize());
        LogUtil.i("position:" + position);
        // Video sizes 1 to 3 are mapped through videoArray to 3, 2, 1 and then reduced by one. For
        // example size "1" gives index 2 and size "3" gives index 0. Codes outside 1 to 3 fall
        // outside videoArray and throw.
        if ((cameraParameter.getCameramode().equals("1"))) {
            position = videoArray[position - 1];
            LogUtil.i("position:" + position);
            position = position > 0 ? position - 1 : position;
            LogUtil.i("position:" + position);
        }
        String photomodestr = "";
        if (cameraParameter.getCameramode().equals("0") || cameraParameter.getCameramode().equals("")) {
            // The photo-size list depends on the product id. For "101" and "104" a version ending
            // in ".H" or ".S" in any letter case selects the alternative list; that version is the
            // one pinned in fwversion.
            if ("102".equalsIgnoreCase(cameraParameter.getProductid())|| "107".equalsIgnoreCase(cameraParameter.getProductid())||"108".equalsIgnoreCase(cameraParameter.getProductid())) {
                photomodestr = FormatUtils.getNativeStringListItem(getActivity(), R.array.PhotoSize,
                        String.valueOf(position));
            } else if ("101".equalsIgnoreCase(cameraParameter.getProductid())|| "104".equalsIgnoreCase(cameraParameter.getProductid())){
                if((!TextUtils.isEmpty(cameraParameter.getVersion())&&cameraParameter.getVersion().toUpperCase().endsWith(".H"))
                        ||(!TextUtils.isEmpty(cameraParameter.getVersion())&&cameraParameter.getVersion().toUpperCase().endsWith(".S"))) {
                    photomodestr = FormatUtils.getNativeStringListItem(getActivity(), R.array.PhotoSize_785_for_dot_h,
                            String.valueOf(position));
                }else{
                    photomodestr = FormatUtils.getNativeStringListItem(getActivity(), R.array.PhotoSize_785,
                            String.valueOf(position));
                }

            } else {
                photomodestr = FormatUtils.getNativeStringListItem(getActivity(), R.array.PhotoSize_785,
                        String.valueOf(position));
            }
        } else {
            photomodestr = FormatUtils.getNativeStringListItem(getActivity(), R.array.VideoSize_785,
                    String.valueOf(position));

        }

        String rangestr = cameraParameter.getCameramode().equals("1") ? cameraParameter.getVideolength()
                : cameraParameter.getRange();
        // In photo mode ("0" or empty) the range is used as is. In every other mode it is divided by 5.
        // Example: video length "10" gives 2, so videoLengthIndex is 1; burst "3" gives index 2.
        // The text must be numeric, or Integer.valueOf throws.
        int range = (cameraParameter.getCameramode().equals("0") || cameraParameter.getCameramode().equals("")) ? Integer.valueOf(rangestr)
                : Integer.valueOf(rangestr) / 5;
        // The burst or video-length index is the range minus one, clamped at 0, and it is also
        // stored for the next CameraModeActivity launch.
        videoLengthIndex = range - 1;
        if (videoLengthIndex < 0) {
            videoLengthIndex = 0;
        }
        // The index is used as the lookup key into the burst list in photo mode and into the
        // video-length list otherwise.
        String rangestr1 = FormatUtils.getNativeStringListItem(getActivity(),
                (cameraParameter.getCameramode().equals("0") || cameraParameter.getCameramode().equals(""))
                        ? R.array.PhotBurst_785 : R.array.VideoLength_785,
                String.valueOf(videoLengthIndex));

        // 闪光灯
        String flashpower = FormatUtils.getNativeStringListItem(getActivity(), R.array.FlashPower,
                cameraParameter.getFlashpower());

        String temp = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain),
                mode, photomodestr, rangestr1);
        String temp1 = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain1),
                flashpower);
        setCameraModeText(temp, cameraParameter.getCameramode(), cameraParameter.getRange(),
                cameraParameter.getFlashpower(), videoLengthIndex, temp1);

        mTvCameraMode.setVisibility(View.VISIBLE);

        // 触发模式
        String triggerinterval = "";
        String timelapse = "";

        LogUtil.e("cameraParameter.getSensitivity()" + cameraParameter.getSensitivity());
        // The sensitivity code indexes videoArraysen, and the resulting key is looked up in
        // PIR_Sensitivity_785. Codes 0 to 3 are valid; others throw.
        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_785, videoArraysen[Integer.valueOf(cameraParameter.getSensitivity())]);
        LogUtil.e("cameraParameter.getSensitivity()0" + cameraParameter.getSensitivity());
        triggerinterval = cameraParameter.getTriggerinterval();
        // Only unit "s" is shown as seconds; every other unit is shown as minutes.
        triggerIntervalString = cameraParameter.getTriggerintervalunit()
                .equals("s") ? triggerinterval + getString(R.string.sec)
                : triggerinterval + getString(R.string.min);

        LogUtil.e("cameraParameter.getSensitivity()1" + cameraParameter.getSensitivity());
        timelapse = cameraParameter.getTimelapse();
        String unit = cameraParameter.getTimelapseunit();
        unit = unit.equals("m") ? getString(R.string.min) : unit;
        unit = unit.equals("h") ? getString(R.string.hour) : unit;

        // A time-lapse of "0" is shown as off; otherwise "m" and "h" become localized words and
        // other units are appended as they are.
        timelapse = (timelapse.equals("0")) ? getString(R.string.off) : timelapse + unit;

        LogUtil.e("cameraParameter.getSensitivity()2" + cameraParameter.getSensitivity());

        LogUtil.i(sensitivityString+triggerIntervalString+timelapse);
        setTriggerModeText(sensitivityString, triggerIntervalString, timelapse,
                cameraParameter.getTriggermode());
        mTvTriggerMode.setVisibility(View.VISIBLE);

        // 工作时间
        mTvWorkTime.setVisibility(View.VISIBLE);
        bindWorkTimeDate(cameraParameter);

        // 通信模式
        String sendmodeonoff = cameraParameter.getSendmodeonoff();
        String sendMode = cameraParameter.getSendmode();
        mTvSendMode.setVisibility(View.VISIBLE);

        LogUtil.e("cameraParameter.getSensitivity()3" + cameraParameter.getSensitivity());

        // The "on" format is used whatever the on/off flag is, with a send mode of "0" shown as
        // unlimited.
        mTvSendMode.setText(String.format(getActivity().getResources().getString(R.string.setting_send_mode_explain_on),
                (sendMode.equals("0") ? getString(R.string.unlimited) : sendMode)));

        // 遥控回应
        String remotecontrolStr = cameraParameter.getRemotecontrol();
        //加管控相关
        String remotecontrolType = cameraParameter.getRemotecontroltype().equals("null") ? "0"
                : cameraParameter.getRemotecontroltype();

        // Kept as loaded, so the apply dialog reflects the camera's stored remote settings rather
        // than later edits.
        originalRemoteControl = remotecontrolStr;
        originalControlType = remotecontrolType;

        // The literal text "null" is normalized to type "0" in mParameter, matching the local
        // value used here.
        if (cameraParameter.getRemotecontroltype().equals("null")) {
            mParameter.setRemotecontroltype("0");
        }

        LogUtil.e("cameraParameter.getSensitivity()4" + cameraParameter.getSensitivity());
        mTvRemoteControl.setVisibility(View.VISIBLE);

        //管控类型为2
        String remoteString="";
        // Control type "2" shows RemoteControlType[2] without parentheses, so setRemoteControlText
        // sets it unchanged. Other types show RemoteControl[value - 1] in parentheses and may get
        // a warning icon.
        if (remotecontrolType.equals("2")) {
            remoteString=getActivity().getResources().getStringArray(R.array.RemoteControlType)[Integer.parseInt(remotecontrolType)];
        }else{
            remoteString="(  "+getActivity().getResources().getStringArray(R.array.RemoteControl)[Integer
                    .parseInt(remotecontrolStr) - 1]+"  )";
        }

        // 管控模式
        setRemoteControlText(remoteString, remotecontrolStr);

        // 时区 如果为0关闭掉
        String timezone = cameraParameter.getTzid();

        mTvTimeCalibration.setVisibility(View.VISIBLE);
        // Zone "0" shows the off text. Otherwise the name of the time zone with the same id is
        // shown; if none matches, the previous text stays.
        if (timezone.equals("0")) {
            mTvTimeCalibration
                    .setText(getResources().getString(R.string.setting_send_mode_explain_off));
        } else {
            int timezoneInt = Integer.valueOf(timezone);
            for (TimeZone timeZone : mTimeZones) {
                if (timeZone.getId().equals(timezone)) {
                    mTvTimeCalibration.setText(timeZone.getName());
                }
            }
        }
        LogUtil.e("cameraParameter.getSensitivity()5" + cameraParameter.getSensitivity());

        // 是否覆盖
        if (cameraParameter.getOverwrite().equals("0")) {
            isOverWrite = false;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isOverWrite = true;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
        }

        // The edit field is reset to the header name, so an unsaved rename is dropped whenever
        // parameters are loaded again.
        mTvRename.setText(mTvCameraName.getText().toString());
        mTvRename.setVisibility(View.VISIBLE);
    }

    /**
     * 设置工作时间
     *
     */
    private void bindWorkTimeDate(CameraParameter_785 cameraParameter) {
        StringBuilder builder = new StringBuilder();
        String start1onoff = cameraParameter.getStart1onoff();
        String start1 = cameraParameter.getStart1();
        String stop1 = cameraParameter.getStop1();

        String start2onoff = cameraParameter.getStart2onoff();
        String start2 = cameraParameter.getStart2();
        String stop2 = cameraParameter.getStop2();

        String start3onoff = cameraParameter.getStart3onoff();
        String start3 = cameraParameter.getStart3();
        String stop3 = cameraParameter.getStop3();

        String start4onoff = cameraParameter.getStart4onoff();
        String start4 = cameraParameter.getStart4();
        String stop4 = cameraParameter.getStop4();
        // 分4行显示
        if (!start1onoff.equals("0")) {
            builder.append(String.format(getString(R.string.setting_work_time_1), start1, stop1));
            builder.append("\n");
        }
        if (!start2onoff.equals("0")) {
            builder.append(String.format(getString(R.string.setting_work_time_2), start2, stop2));
            builder.append("\n");
        }
        if (!start3onoff.equals("0")) {
            builder.append(String.format(getString(R.string.setting_work_time_3), start3, stop3));
            builder.append("\n");
        }
        if (!start4onoff.equals("0")) {
            builder.append(String.format(getString(R.string.setting_work_time_4), start4, stop4));
            builder.append("\n");
        }
        String text = builder.toString();
        if (text.length() > 0) {
            text = text.substring(0, text.lastIndexOf("\n"));
        } else {
            text = getString(R.string.setting_work_time_explain_off_all);
        }
        mTvWorkTime.setText(text);
    }

    /**
     * 保存原始的值，以便拼接,更改后的值变化
     */
    private String sensitivityString;
    private String triggerIntervalString;
    private String originalRemoteControl;
    private String originalControlType;

    /**
     * 设置触发模式
     *
     */
    private void setTriggerModeText(String sensitivity, String triggerInterval, String timeLapse,
                                    String triggerInterval_new) {
        // When both parts are "off" the no-interval message is used regardless of the mode; its
        // periods are removed.
        if (sensitivity.equalsIgnoreCase("off") && timeLapse.equalsIgnoreCase("off")) {
            String notTimeInterval = getString(R.string.setting_trigger_model_explain2);
            mTvTriggerMode.setText(notTimeInterval.replace(".", ""));
        } else {
            if (triggerInterval_new.equalsIgnoreCase("2")) {//高级
                String temp = String
                        .format(getActivity().getString(R.string.setting_trigger_model_explain),
                                sensitivity, triggerInterval, timeLapse);
                if (mParameter.getTriggerintervalunit().equalsIgnoreCase("s")) {
                    // The ImageSpan covers the last period and draws the icon in its place. The
                    // formatted text must contain a period, or the span start is -1 and setSpan
                    // fails.
                    int position = temp.lastIndexOf(".");
                    SpannableString spanString = new SpannableString(temp);
                    Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
                    // The bounds pull the drawable in by 5 pixels on each side of its natural
                    // size, making it 10 pixels narrower and shorter.
                    d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5); //设置边界
                    spanString.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //1.图片，2.显示方式
                    mTvTriggerMode.setText(spanString);
                } else {
                    mTvTriggerMode.setText(temp.replace(".", ""));
                }

            } else if (triggerInterval_new.equalsIgnoreCase("1")) {//定时
                String temp = String
                        .format(getActivity().getString(R.string.setting_trigger_model_explain1),
                                timeLapse);
                mTvTriggerMode.setText(temp.replace(".", ""));
            } else if (triggerInterval_new.equalsIgnoreCase("0")) {//感应
                String temp = String
                        .format(getActivity().getString(R.string.setting_trigger_model_explain3),
                                sensitivity, triggerInterval);
                if (mParameter.getTriggerintervalunit().equalsIgnoreCase("s")) {
                    int position = temp.lastIndexOf(".");
                    SpannableString spanString = new SpannableString(temp);
                    Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
                    d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5); //设置边界
                    spanString.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //1.图片，2.显示方式
                    mTvTriggerMode.setText(spanString);
                } else {
                    mTvTriggerMode.setText(temp.replace(".", ""));
                }
            }
        }

    }

    /**
     * 设置拍摄模式
     *
     */
    private void setCameraModeText(String text, String cameramode, String range, String flashpower, int videoLengthIndex, String flashmode) {
        SpannableString spanString = new SpannableString(text);
        boolean isShow;
        if (cameramode.equals("0") || cameramode.equals("")) {
            // Example: range "3" has no icon, while "4" gets icon_power_warn1. Non-numeric text
            // makes parseInt throw.
            int temp = Integer.parseInt(range);
            if (temp <= 3) {
                isShow = false;
            } else {
                int position = text.lastIndexOf(".");
                Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn1);
                d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5); //设置边界
                spanString.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //1.图片，2.显示方式
                isShow = true;
            }

        } else {
            if (videoLengthIndex <= 1) {
                isShow = false;
            } else {
                int position = text.lastIndexOf(".");
                Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
                d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5); //设置边界
                spanString.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //1.图片，2.显示方式
                isShow = true;
            }
        }
        mTvCameraMode.setText(isShow ? spanString : text.replace(".", ""));

        if (cameramode.equals("0") || cameramode.equals("")) {
            mTvCameraMode1.setVisibility(View.VISIBLE);
            // 只有照相要提示
            int power = Integer.parseInt(flashpower);
            if (power == 1) {
                SpannableString spanString1 = new SpannableString(flashmode);
                // 设置图片
                int position = flashmode.lastIndexOf(".");
                Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
                d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5); //设置边界
                spanString1.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), position, position + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //1.图片，2.显示方式
                mTvCameraMode1.setText(spanString1);
            } else {
                mTvCameraMode1.setText(flashmode.replace(".", ""));
            }

        } else {
            mTvCameraMode1.setVisibility(View.GONE);
        }
    }

    /**
     * 管控:此区域的颜色需要改变
     *
     */
    private void setRemoteControlText(String text, String remotecontrol) {
        LogUtil.i("original==" + text);
        LogUtil.i("remotecontrol==" + remotecontrol);
        if (!text.contains("(")) {
            mTvRemoteControl.setText(text);
            return;
        }
        text = text.endsWith(".") ? text : (text + ".");
        LogUtil.i("original1==" + text);
        if ((Integer.valueOf(remotecontrol) - 1) == 0) {
            SpannableString spanString = new SpannableString(text);
            Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn3);
            d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5); //设置边界
            // The span covers the final character, which the line above guarantees is the period.
            spanString.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), spanString.length() - 1, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //1.图片，2.显示方式
            mTvRemoteControl.setText(spanString);
        } else if ((Integer.valueOf(remotecontrol) - 1) >= 1 && (Integer.valueOf(remotecontrol) - 1) <= 2) {
            SpannableString spanString = new SpannableString(text);
            Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
            d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5); //设置边界
            spanString.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BASELINE), spanString.length() - 1, spanString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); //1.图片，2.显示方式
            mTvRemoteControl.setText(spanString);
        } else {
            mTvRemoteControl.setText(text.replace(".", ""));
        }
    }

    private void showProgress() {
        // These calls are skipped once the fragment has no activity or is detached, so late
        // network callbacks do not reach the host.
        if (getActivity() != null && !this.isDetached()) {
            ((SettingActivity) getActivity()).showProgress();
        }
    }


    private void dissmissProgress() {
        if (getActivity() != null && !this.isDetached()) {
            ((SettingActivity) getActivity()).dismissPorgress();
        }
    }

    /**
     * Maps video size codes 1 to 3, through index code - 1, to 3, 2 and 1 before bindDate
     * subtracts one to get a VideoSize_785 lookup key.
     */
    public static int[] videoArray = {3, 2, 1};
    /**
     * Zone names and ids in the order of mTimeZones; they are passed to the selection and
     * time-calibration screens.
     */
    private ArrayList<String> mTimezoneName;
    private ArrayList<String> mTimezoneid;
    /**
     * Set by bindDate and by the CAMERA_MODE result, always clamped at 0; it is passed to
     * CameraModeActivity_785 and decides the video warning icon.
     */
    private int videoLengthIndex;
    /**
     * Turns a sensitivity code used as index into the key looked up in the PIR sensitivity list:
     * code 0 gives "off", and codes 1 to 3 give "0" to "2".
     */
    public static String[] videoArraysen = {"off", "0", "1", "2"};
}
