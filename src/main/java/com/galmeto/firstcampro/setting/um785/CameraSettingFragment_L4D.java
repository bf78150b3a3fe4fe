/*
 * Shows the settings of one selected camera as short summary lines, lets the user edit each group
 * of settings in its own screen, and sends the edited parameter set back to the server. Loading is
 * chained: the time zones come first, then the camera list, the camera's parameters and its quick
 * setup list. Each response callback fills shared fields such as mParameter, mTimeZones and
 * mSetUpStrings, and bindDate turns mParameter into the summary text. Each click handler passes
 * the current values to a sub-screen through startActivityForResult. onActivityResult writes the
 * returned values into mParameter and redraws the matching line. Apply and save-to-quick-setup
 * send mParameter with type "1" or "2".
 */
package com.galmeto.firstcampro.setting.um785;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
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

/**
 * 相机设置
 */
public class CameraSettingFragment_L4D extends BaseFragment {
    /**
     * 选择相机
     */
    private static final int SELECT_CAMERA = 0;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them, so every code
     * in this class must stay distinct.
     */
    private static final int REMOTE_CONTROL = 6;
    private static final int TIME_ZONE = 7;
    /**
     * 快速设置
     */
    private static final int QUICK_SETUP = 1;
    /**
     * 相机模式
     */
    private static final int CAMERA_MODE = 2;
    /**
     * 触发模式
     */
    private static final int TRIGGER_MODE = 3;
    /**
     * 工作时段
     */
    private static final int WORK_TIME = 4;
    /**
     * 设置发送模式
     */
    private static final int SEND_MODE = 5;
    /**
     * 设置新建快速设置
     */
    private static final int SAVE_TO_QUICK_SETUP = 8;
    /**
     * 修改相机名称
     */
    private static final int RENAME = 9;

    /**
     * 相机重命名
     */
    @ViewInject(R.id.rl_camera_name)
    private RelativeLayout mRlRename;
    /**
     * 相机重命名显示
     */
    @ViewInject(R.id.tv_camera_rename)
    private TextView mTvRename;
    /**
     * 选择相机
     */
    @ViewInject(R.id.rl_camera_main_news)
    private RelativeLayout mRlSelectCarmera;
    /**
     * 被选择相机说明
     */
    @ViewInject(R.id.rl_camera_main_news_explain)
    private RelativeLayout mRlSelectCameraExplain;
    /**
     * 选择相机名称
     */
    @ViewInject(R.id.tv_camera_name)
    private TextView mTvCameraName;
    /**
     * 选择相机型号,IMEI说明
     */
    @ViewInject(R.id.tv_model_imei)
    private TextView mTvModelImei;
    /**
     * 电话号码
     */
    @ViewInject(R.id.tv_phone_number)
    private TextView mTvPhoneNumber;
    /**
     * 快速设置
     */
    @ViewInject(R.id.rl_quick_set_up)
    private RelativeLayout mRlQuickSetUp;
    /**
     * 快速设置说明
     */
    @ViewInject(R.id.tv_quick_setup_explain)
    private TextView mTvQuickSetup;
    /**
     * 相机模式，视频分辨率，视频时长说明
     */
    @ViewInject(R.id.tv_camera_model_explain)
    private TextView mTvCameraMode;
    /**
     * 相机模式，视频分辨率，视频时长说明
     */
    @ViewInject(R.id.tv_camera_model_explain1)
    private TextView mTvCameraMode1;
    /**
     * 触发模式
     */
    @ViewInject(R.id.rl_trigger_mode)
    private RelativeLayout mRlTriggerMode;
    /**
     * 触发模式说明
     */
    @ViewInject(R.id.tv_trigger_model_explain)
    private TextView mTvTriggerMode;

    /**
     * 工作时段
     */
    @ViewInject(R.id.rl_work_time)
    private RelativeLayout mRlWorkTime;
    /**
     * 工作时段说明
     */
    @ViewInject(R.id.tv_work_time_explain)
    private TextView mTvWorkTime;

    /**
     * 发送模式说明
     */
    @ViewInject(R.id.rl_send_mode)
    private RelativeLayout mRlSendMode;
    /**
     * 发送模式说明
     */
    @ViewInject(R.id.tv_send_mode_explain)
    private TextView mTvSendMode;
    /**
     * 远程控制
     */
    @ViewInject(R.id.rl_remote_control)
    private RelativeLayout mRlRemoteControl;
    /**
     * 远程控制
     */
    @ViewInject(R.id.tv_remote_control_explain)
    private TextView mTvRemoteControl;
    /**
     * 保存到快速设置
     */
    @ViewInject(R.id.bt_save_to_quickup)
    private Button mBtSaveToQuickUp;
    /**
     * 应用到相机
     */
    @ViewInject(R.id.bt_apply_to_camera)
    private Button mBtApplyToCamera;
    /**
     * 时钟定时校准
     */
    @ViewInject(R.id.rl_time_calibration)
    private RelativeLayout mRlTimeCalibration;
    /**
     * 时钟定时校准
     */
    @ViewInject(R.id.tv_time_calibration_explain)
    private TextView mTvTimeCalibration;

    /**
     * 时钟校准
     */
    @ViewInject(R.id.tv_time_calibration_new)
    private TextView mTvTimeCalibrationNew;

    /**
     * 参数类型("1"相机参数,"2"快速设置/默认参数)
     */
    private String parameType = "1";
    /**
     * Selected camera's name; sent to the quick setup screen and used as the name when a quick
     * setup is saved from the SAVE_TO_QUICK_SETUP result.
     */
    private String selectCameraName = "";
    /**
     * 选择相机ID
     */
    private String selectCamerID = null;
    /**
     * 快速设置Position
     */
    private int quick_set_position = -1;
    /**
     * 当前选择的相机位置
     */
    private int seleck_camera_position = -1;
    /**
     * 快速设置的内容
     */
    private List<QuickSetUp> mSetUps;
    /**
     * Time zones from the server, in the same order as mTimezoneName and mTimezoneid because one
     * loop fills all three. The time zone screens return positions into this list.
     */
    private List<TimeZone> mTimeZones;
    /**
     * 快速设置标题列表
     */
    private ArrayList<String> mSetUpStrings;
    /**
     * 当前相机参数
     */
    private CameraParameter_785 mParameter;
    /**
     * 是否覆盖保存
     */
    private boolean isOverWrite = true;
    /**
     * 是否覆盖保存
     */
    @ViewInject(R.id.rl_overwrite)
    private RelativeLayout mRlOverwrite;
    /**
     * 是否覆盖保存
     */
    @ViewInject(R.id.v_overwrite)
    private View mVoverWrit;
    /**
     * 取消输入相机名称
     */
    @ViewInject(R.id.v_modify_camera_name)
    private View mVmodifyCameraName;
    /**
     * Bound to the same view id as mVmodifyCameraName, so after injection both fields hold the
     * same view.
     */
    @ViewInject(R.id.v_modify_camera_name)
    private View mVModifyCamerName;
    /**
     * 相机名称列表
     */
    private ArrayList<String> mCameraName;
    /**
     * 当前选择的相机
     */
    private SettingCamera settingCamera;
    /**
     * 当前选择的相机列表
     */
    private List<SettingCamera> mCameras;
    /**
     * 快速设置原始数据
     */
    private QuickSetupList quickSetupList;
    /**
     * PIR灵敏度说明
     */
    private String sensitivityString;
    /**
     * Trigger interval summary, the number followed by a localized unit, rebuilt in bindDate and
     * on every trigger mode result.
     */
    private String triggerIntervalString;

    /**
     * Zero-based length index worked out in bindDate or returned by the camera mode screen. It is
     * sent back to that screen, and in video mode setCameraModeText shows a warning icon when it
     * is above 1.
     */
    private int videoLengthIndex;
    /**
     * 新的时区Id
     */
    private String newTzid = null;
    /**
     * Summer time returned by the camera picker. It is written into mParameter before the apply
     * request and then cleared.
     */
    private String newSummerTime = null;
    /**
     * Display names and ids of mTimeZones, kept as parallel lists so the picker and time
     * calibration screens can show names and map a position back to an id.
     */
    private ArrayList<String> mTimezoneName;
    private ArrayList<String> mTimezoneid;
    /**
     * 电话号码
     */
    private String tempPhoneNumber = null;
    /**
     * Country id, time zone and summer time saved just before a quick setup or default set is
     * loaded. The parameter success callback puts them into the new set and clears them, so
     * loading a preset does not change these camera-specific values.
     */
    private String countryId = null;
    private String tempTzid = null;
    private String tempSummerTime = null;

    /**
     * 灵敏度值对应的PIR灵敏度数组项；录像分辨率对应的下标
     */
    public static String[] videoArraysen = {"off", "0", "1", "2"};
    /**
     * Maps a video size value of 1 to 3 onto 3, 2, 1; bindDate then subtracts one when the result
     * is above zero. Example: size "1" gives 3 and then index 2; size "3" gives 1 and then index
     * 0.
     */
    public static int[] videoArray = {3, 2, 1};
    /**
     * 远程控制备份
     */
    private String originalRemoteControl, originalControlType;

    /**
     * Version taken from the first parameter set loaded after a camera is chosen; the picker
     * result clears it before reloading.
     */
    private String fwversion;

    /**
     * Opens the rename screen with the current text of the rename field; the new name comes back
     * under RENAME and is only sent to the server on apply.
     */
    @Event(R.id.rl_camera_name)
    private void rename(View view) {
        if (!isSelectCamera()) {
            return;
        }
        Intent intent = new Intent(getActivity(), RenameActvitiy.class);
        intent.putExtra("CameraName", mTvRename.getText().toString());
        startActivityForResult(intent, RENAME);
    }

    /**
     * 选择相机
     *
     * @param view
     */
    @Event(R.id.rl_camera_main_news)
    private void selectCamera(View view) {
        // This handler checks only that parameters have loaded, not isSelectCamera. It also passes
        // the current phone, country and time zone so the picker can edit them along with the
        // camera choice.
        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SelectDeviceMiddleActivity.class);
        intent.putExtra("selectCamerID", selectCamerID);
        intent.putExtra("mCameras", (Serializable) mCameras);
        intent.putStringArrayListExtra("StringArrayList", mCameraName);
        intent.putExtra("Position", seleck_camera_position);
        intent.putExtra("CountryId", mParameter.getCodecountryid());
        intent.putExtra("PhoneNumber", mParameter.getPhonenumber());
        intent.putExtra("Tzid", mParameter.getTzid());
        intent.putExtra("summertime", mParameter.getSummertime());
        intent.putStringArrayListExtra("TimeZoneList", mTimezoneName);
        intent.putStringArrayListExtra("TimeZoneListid", mTimezoneid);

        startActivityForResult(intent, SELECT_CAMERA);
    }

    /**
     * 快速设置
     *
     * @param view
     */
    @Event(R.id.rl_quick_set_up)
    private void selectQuickSetUp(View view) {
        // The list holds at least the N/A and default entries once a quick setup response has been
        // parsed, so it is empty only before the first successful load.
        if (isSelectCamera()) {
            if (mSetUpStrings != null && !mSetUpStrings.isEmpty()) {
                Intent intent = new Intent(getActivity(), QuickSetupActivity.class);
                intent.putStringArrayListExtra("StringArrayList", mSetUpStrings);
                intent.putExtra("Position", quick_set_position);
                intent.putExtra("CameraName", selectCameraName);
                startActivityForResult(intent, QUICK_SETUP);
            }
        }
    }

    /**
     * 相机模式
     */
    @Event(R.id.rl_camera_mode)
    private void selectCameraMode(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CameraModeActivity_785.class);
        // An empty mode is written back as "0" in the parameter itself, so the checks below and
        // the later save both treat it as photo mode.
        if (mParameter.getCameramode().equals("")) {
            mParameter.setCameramode("0");
        }
        intent.putExtra("ProductID", mParameter.getProductid());
        intent.putExtra("CameraMode", mParameter.getCameramode());
        // The generic Size and Range extras take the video pair in mode "1" and the photo size and
        // burst range in other modes; both pairs are also sent separately.
        intent.putExtra("Size", mParameter.getCameramode().equals("1") ? mParameter.getVideosize() : mParameter.getSize());
        intent.putExtra("Range", mParameter.getCameramode().equals("1") ? mParameter.getVideolength() : mParameter.getRange());
        intent.putExtra("videosize", mParameter.getVideosize());
        intent.putExtra("videorange", mParameter.getVideolength());
        intent.putExtra("videoLengthIndex", videoLengthIndex);
        intent.putExtra("FlashPower", mParameter.getFlashpower());
        intent.putExtra("BurstSpeed", mParameter.getBurstspeed());
        intent.putExtra("Shutter", mParameter.getShutter());
        // The sending option string must hold a decimal integer, or Integer.valueOf throws
        // NumberFormatException.
        intent.putExtra("SendingOptions", Integer.valueOf(mParameter.getSendingOptions()));

        // The flag is true only for product id "103", compared without regard to case.
        intent.putExtra("CameraL4", mParameter.getProductid().equalsIgnoreCase("103") ? true : false);

        startActivityForResult(intent, CAMERA_MODE);
    }

    /**
     * 触发模式
     */
    @Event(R.id.rl_trigger_mode)
    private void selectTriggerMode(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), TriggerModeActivity_785.class);
        // Sends every trigger field, both time lapse fields and the product id; the TRIGGER_MODE
        // result writes each of them back.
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
     * 工作时段
     */
    @Event(R.id.rl_work_time)
    private void selectWorkTime(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), WorkTimeActivity_785.class);
        // Sends all four work periods with their on/off flags and weekday values; the WORK_TIME
        // result keeps the times only for periods that come back enabled.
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
     * 选择发送模式
     */
    @Event(R.id.rl_send_mode)
    private void selectSendMode(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SendModeActivity.class);
        // The send mode screen receives the on/off flag and the count; the SEND_MODE result stores
        // "0" as the count when the flag comes back off.
        intent.putExtra("SendModeOnOff", mParameter.getSendmodeonoff());
        intent.putExtra("SendMode", mParameter.getSendmode());
        startActivityForResult(intent, SEND_MODE);
    }

    /**
     * 选择远程控制
     */
    @Event(R.id.rl_remote_control)
    private void selectRemoteControl(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), CommandRespondActivity.class);
        // The stored remote control value counts from 1 and the list position counts from 0, so
        // "1" opens with the first entry selected. The value must be numeric or Integer.valueOf
        // throws.
        intent.putExtra("Position", Integer.valueOf(mParameter.getRemotecontrol()) - 1);
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(getActivity(), R.array.RemoteControl));
        intent.putExtra("selectCamerID", selectCamerID);
        startActivityForResult(intent, REMOTE_CONTROL);
    }

    /**
     * 选择时间校准
     */
    @Event(R.id.rl_time_calibration)
    private void selectTimeCalibration(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), TimeCalibrationActivity.class);
        // Sends the current time zone id, summer time and both time zone lists; the result comes
        // back as a position into mTimeZones.
        intent.putExtra("Tzid", mParameter.getTzid());
        intent.putExtra("summertime", mParameter.getSummertime());
        intent.putStringArrayListExtra("TimeZoneList", mTimezoneName);
        intent.putStringArrayListExtra("TimeZoneListid", mTimezoneid);

        startActivityForResult(intent, TIME_ZONE);
    }

    /**
     * 应用到相机
     */
    @Event(R.id.bt_apply_to_camera)
    private void applyToCamera(View view) {
        // Apply runs the camera check, needs loaded parameters and a name that passes the format
        // check, and then asks for confirmation before any request is sent.
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null)
            return;
        if (!FormatUtils.isFormatCameraName(mTvRename.getText().toString())) {
            showToast(getString(R.string.notFormatName1));
            return;
        }
        checkRemoteControl();

    }

    /**
     * Builds the confirmation text from the remote control values saved by bindDate when the
     * parameters loaded, not from changes made since. Type "2" gives the SMS-only text; type "0"
     * with control "1" gives the real-time text; type "0" with a higher control gives a delay
     * text; anything else gives the generic confirmation.
     */
    private void checkRemoteControl() {
        String remoteMessage;
        boolean isDefaultDialog = false;
        if (originalControlType.equals("2")) {
            remoteMessage = getString(R.string.remotecontrol_off);//"只能SMS控制相机";
            isDefaultDialog = true;//使用默认弹出提醒框的样式
        } else {
            if (originalControlType.equals("0") && originalRemoteControl.equals("1")) {
                remoteMessage = String.format(getString(R.string.remotecontrol_data_realtime), mTvCameraName.getText().toString());
                //"相机可以通过SMS和实时上传多张相
            } else if (originalControlType.equals("0") && Integer.parseInt(originalRemoteControl) > 1) {
                //相机可以通过SMS和GPRS多张相片上传，每30分钟上传相片
                String[] remoteArray = getResources().getStringArray(R.array.RemoteControl);
                String remote = remoteArray[Integer.parseInt(originalRemoteControl) - 1];
                // Uses the RemoteControl entry at control minus one. Controls below 4 use the
                // singular delay template and 4 and above the plural one. The first argument drops
                // the entry's last character, and the third removes "Delay" and "H" from it.
                remoteMessage = String.format(getResources().getString(Integer.parseInt(originalRemoteControl) < 4 ? R.string.remotecontrol_data_delay : R.string.remotecontrol_data_delays), remote.substring(0, (remote.length() - 1)), mTvCameraName.getText().toString(), remote.replace("Delay", "").replace("H", ""));

            } else {
                //相机应在发送图像后返回队列中。
                remoteMessage = String.format(getResources().getString(R.string.confirmApplySettings), mTvCameraName.getText().toString());
            }
        }

        TwoButtonAlertDialog twoButtonAlertDialog = TwoButtonAlertDialog.createTwoButton(getActivity());
        twoButtonAlertDialog.setMsg(remoteMessage);
        // With the SMS-only message there is no dismiss listener, so that dialog saves nothing. In
        // every other case, dismissing first applies and clears any pending time zone and summer
        // time from the picker, then saves mParameter as a camera setting (type "1") under the
        // edited name.
        twoButtonAlertDialog.setOnDissmiss(isDefaultDialog ? null : new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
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
                FirstCamproRequest.saveCameraParameter_785(getActivity(), "1", selectCamerID, mTvRename.getText().toString(), mParameter, successSaveParameterListener, errorSaveParameterListener);
            }
        });
        // Cancelling closes the dialog without sending anything.
        twoButtonAlertDialog.setOnCancle(null);
        twoButtonAlertDialog.show();
    }

    /**
     * 保存到快速设置
     */
    @Event(R.id.bt_save_to_quickup)
    private void saveToQuickUp(View view) {
        if (!isSelectCamera()) {
            return;
        }
        Intent intent = new Intent(getActivity(), SaveQuickUpActivity.class);
        // Passes the raw quick setup response so the save screen can list existing presets;
        // settingCamera supplies the model name and has been set whenever the camera check passes.
        intent.putExtra("QuickSetups", quickSetupList);
        intent.putExtra("CameraID", selectCamerID);
        intent.putExtra("ModelName", settingCamera.getProductname());
        startActivityForResult(intent, SAVE_TO_QUICK_SETUP);
    }

    /**
     * 是否覆盖保存
     */
    @Event(R.id.rl_overwrite)
    private void isOverwrite(View view) {
        if (!isSelectCamera()) {
            return;
        }
        // Toggles the flag and its icon together. If parameters are loaded the flag is also
        // written as "1" or "0", so the next save carries it; bindDate later sets the flag back
        // from the parameter.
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
        // The annotated views are injected before initDate, so the request callbacks find them
        // bound.
        View v = inflater.inflate(R.layout.frame_camera_settting_layout, container, false);
        UovBaseUtils.inject(this, v);

        initDate();
        return v;
    }

    /**
     * 获取时区，之后初始化相机列表和快速设置
     */
    private void initDate() {
        // Only time zones are requested here. The camera list and parameter requests start from
        // the time zone success callback, because bindDate and the result handlers look up names
        // in mTimeZones.
        showProgress();
        FirstCamproRequest.getTimeZone(getActivity(), successGetTimeZoneListener, errorGetTimeZoneListener);
    }

    /**
     * 判断相机是否已选择
     *
     * @return
     */
    private boolean isSelectCamera() {
        // The visibility of the camera detail layout acts as the "camera chosen" flag; it is made
        // visible when a camera comes from the fragment arguments or from the picker. A network
        // connection is also required, and each failure shows its own toast.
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
        // Only results marked RESULT_OK that carry an intent are handled; cancelled screens leave
        // every field unchanged.
        if (Activity.RESULT_OK != resultCode) {
            return;
        }
        if (null == data) {
            return;
        }

        switch (requestCode) {
            case SELECT_CAMERA:
                // A camera whose product id is not "103" is passed to another fragment chosen by
                // FormatUtils.getFragment through the activity. A "103" camera stays here and is
                // reloaded. In both cases the activity records the product id.
                int position = data.getIntExtra("camera_position", -1);
                if (position != -1) {
                    seleck_camera_position = position;
                    LogUtil.i("productName====" + mCameras.get(position).getProductname());
                    if (!mCameras.get(position).getProductid().equals("103")) {
                        Fragment fragment = FormatUtils.getFragment(mCameras, position);
                        ((SettingActivity) getActivity()).switchContent2(this, fragment, position);
                    } else {
                        settingCamera = mCameras.get(position);
                        mTvCameraName.setText(settingCamera.getCamera());
                        mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain), settingCamera.getProductname(), settingCamera.getImei()));
                        mRlSelectCameraExplain.setVisibility(View.VISIBLE);

                        // The phone line is shown only when the picker reports that the number
                        // changed.
                        if (data.getBooleanExtra("isPhoneNumberChanged", false)) {
                            mTvPhoneNumber.setVisibility(View.VISIBLE);
                            mTvPhoneNumber.setText(String.format(getString(R.string.setting_phone_number_explain), data.getStringExtra("PhoneNumber")));
                        } else {
                            mTvPhoneNumber.setVisibility(View.GONE);
                        }

                        mParameter.setCodecountryid(data.getStringExtra("CountryId"));
                        mParameter.setPhonenumber(data.getStringExtra("PhoneNumber"));
                        // A position of -1 means no time zone: the id becomes "0" and the line
                        // shows the "off" text. Otherwise the chosen zone's name and id become
                        // pending.
                        int position_timezone = data.getIntExtra("Position", -1);
                        newSummerTime = data.getStringExtra("summertime");
                        LogUtil.i("position_timezone:" + position_timezone);
                        if (position_timezone != -1) {
                            LogUtil.i("position_timezone!=-1");
                            mTvTimeCalibrationNew.setText(String.format(getResources().getString(R.string.setting_time_calibration_new_explain), mTimeZones.get(position_timezone).getName()));
                            newTzid = mTimeZones.get(position_timezone).getId();
                        } else {
                            LogUtil.i("position_timezone == -1");
                            mParameter.setTzid("0");
                            mTvTimeCalibrationNew.setText(getResources().getString(R.string.setting_send_mode_explain_off));
                            newTzid = "0";
                        }

                        // If the chosen zone and summer time match the current parameters the
                        // "new" line is hidden. Otherwise both are written into mParameter and the
                        // line is shown unless the id is "0".
                        if (mParameter.getTzid().equals(newTzid) && mParameter.getSummertime().equals(newSummerTime)) {
                            mTvTimeCalibrationNew.setVisibility(View.GONE);
                        } else {
                            mParameter.setTzid(newTzid);
                            mParameter.setSummertime(newSummerTime);
                            mTvTimeCalibrationNew.setVisibility(mParameter.getTzid().equals("0") ? View.GONE : View.VISIBLE);
                        }
                        // The quick setup choice is reset to N/A, the preset list is reloaded, and
                        // fwversion is cleared before the camera's own parameters (type "1") are
                        // requested, so the version is taken from this camera's response.
                        quick_set_position = 0;
                        mTvQuickSetup.setText(getString(R.string.na));
                        mTvQuickSetup.setVisibility(View.VISIBLE);
                        selectCamerID = settingCamera.getId();
                        selectCameraName = settingCamera.getCamera();
                        getQuickSetUpList(selectCamerID);
                        fwversion = null;
                        getCameraParameter("1", selectCamerID);
                    }
                    ((SettingActivity) getActivity()).setProductid(mCameras.get(position).getProductid());
                }
                break;
            case QUICK_SETUP:
                // 快速设置Position
                quick_set_position = data.getIntExtra("Position", -1);
                if (quick_set_position != -1) {
                    mTvQuickSetup.setText(mSetUpStrings.get(quick_set_position));
                    // Saves phone, country, time zone and summer time before the request so the
                    // success callback can put them into the preset just loaded.
                    tempPhoneNumber = mParameter.getPhonenumber();
                    countryId = mParameter.getCodecountryid();
                    tempTzid = mParameter.getTzid();
                    tempSummerTime = mParameter.getSummertime();
                    if (quick_set_position == 0 || quick_set_position == mSetUpStrings.size() - 1) {
                        if (quick_set_position == mSetUpStrings.size() - 1) {
                            // 默认
                            getDefaultParameter(selectCamerID);
                        } else if (quick_set_position == 0) {
                            // N/A
                            getCameraParameter("1", selectCamerID);
                        }
                    } else {
                        getCameraParameter("2", mSetUps.get(quick_set_position - 1).getId());
                    }
                }
                break;
            case CAMERA_MODE:
                // 设置相机模式
                mParameter.setSendingOptions(String.valueOf(data.getIntExtra("SendingOptions", 0)));
                mParameter.setCameramode(data.getStringExtra("CameraMode"));
                videoLengthIndex = data.getIntExtra("videoLengthIndex", 0);
                videoLengthIndex = videoLengthIndex < 0 ? 0 : videoLengthIndex;
                if (data.getStringExtra("CameraMode").equals("1")) {
                    mParameter.setVideosize(data.getStringExtra("videosize"));
                    mParameter.setVideolength(data.getStringExtra("videorange"));
                } else {
                    mParameter.setSize(data.getStringExtra("Size"));
                    mParameter.setRange(data.getStringExtra("Range"));
                }
                mParameter.setFlashpower(data.getStringExtra("FlashPower"));
                mParameter.setBurstspeed(data.getStringExtra("BurstSpeed"));
                mParameter.setShutter(data.getStringExtra("Shutter"));
                String CameraMode_Text = data.getStringExtra("CameraMode_Text");
                String Size_Text = data.getStringExtra("Size_Text");
                String Length_Text = data.getStringExtra("Length_Text");
                String FlashPower_Text = data.getStringExtra("FlashPower_Text");
                // The summary is built from display texts returned by the mode screen rather than
                // looked up again from resource arrays as bindDate does.
                String explain1 = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain), CameraMode_Text, Size_Text, Length_Text);
                String explain2 = String.format(getString(R.string.setting_camera_model_explain1), FlashPower_Text);
                setCameraModeText(explain1, mParameter.getCameramode(), mParameter.getRange(), mParameter.getFlashpower(), videoLengthIndex, explain2);
                break;
            case TRIGGER_MODE:
                // 设置触发模式
                mParameter.setTriggermode(data.getStringExtra("triggermode"));
                LogUtil.i("Sensitivityfrag:" + data.getStringExtra("Sensitivity"));
                mParameter.setSensitivity(data.getStringExtra("Sensitivity"));
                mParameter.setTriggerinterval(data.getStringExtra("TriggerInterval"));
                mParameter.setTriggerintervalunit(data.getStringExtra("TriggerIntervalUnit"));

                LogUtil.i("设置页收到的值，TriggerInterval=" + data.getStringExtra("TriggerInterval") + "==TriggerIntervalUnit" + data.getStringExtra("TriggerIntervalUnit"));
                mParameter.setTimelapse(data.getStringExtra("Timelapse"));
                mParameter.setTimelapseunit(data.getStringExtra("TimelapseUnit"));
                LogUtil.i("设置页收到的值，Timelapse=" + data.getStringExtra("Timelapse") + "==TimelapseUnit=" + data.getStringExtra("TimelapseUnit"));
                if (data.getStringExtra("Pir_sensitivity") != null)
                    sensitivityString = data.getStringExtra("Pir_sensitivity");
                if (data.getStringExtra("Pir_interval") != null)
                    triggerIntervalString = data.getStringExtra("Pir_interval");

                // Products "302" and "301" look up the raw sensitivity in PIR_Sensitivity_302; all
                // others first map it through videoArraysen. Example: "0" gives the key "off" and
                // "2" gives "1". The value must lie between 0 and 3.
                if (mParameter.getProductid().equalsIgnoreCase("302")) {
                    sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_302, data.getStringExtra("Sensitivity"));
                } else if (mParameter.getProductid().equalsIgnoreCase("301")) {
                    sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_302, data.getStringExtra("Sensitivity"));
                } else {
                    sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_785, videoArraysen[Integer.valueOf(data.getStringExtra("Sensitivity"))]);
                }

                // Trigger mode "1" forces the sensitivity text to "off", and mode "0" forces the
                // time lapse text to the "off" string, so setTriggerModeText shows only the active
                // part.
                if (data.getStringExtra("triggermode").equals("1")) {
                    sensitivityString = "off";
                }

                String time_lapse = data.getStringExtra("Time_lapse");
                if (data.getStringExtra("triggermode").equals("0"))
                    time_lapse = getString(R.string.off);
                String triggerIntervalUnit = data.getStringExtra("TriggerIntervalUnit");
                // Unit codes "s", "m" and "h" become localized words; any other code is appended
                // as it stands. Example: interval "30" with "s" gives 30 followed by the seconds
                // word.
                if (triggerIntervalUnit.equals("s")) {
                    triggerIntervalUnit = getString(R.string.sec);
                }
                if (triggerIntervalUnit.equals("m")) {
                    triggerIntervalUnit = getString(R.string.min);
                }
                triggerIntervalUnit = triggerIntervalUnit.equals("h") ? getString(R.string.hour) : triggerIntervalUnit;
                triggerIntervalString = data.getStringExtra("TriggerInterval") + triggerIntervalUnit;
                setTriggerModeText(sensitivityString, triggerIntervalString, time_lapse, data.getStringExtra("triggermode"));
                break;
            case WORK_TIME:
                // 工作时段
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
                // 设置发送模式
                String SendModeOnOff = data.getStringExtra("SendModeOnOff");
                String SendMode = data.getStringExtra("SendMode");
                mParameter.setSendmodeonoff(SendModeOnOff);
                if (SendModeOnOff.equals("0")) {
                    mParameter.setSendmode(SendModeOnOff);
                    mTvSendMode.setText(getActivity().getResources().getString(R.string.setting_send_mode_explain_off));
                } else {
                    mParameter.setSendmode(SendMode);
                    // 数目为0时，改变为无限制
                    if (SendMode.equals("0")) {
                        SendMode = getString(R.string.unlimited);
                    }
                    mTvSendMode.setText(String.format(getActivity().getResources().getString(R.string.setting_send_mode_explain_on), SendMode));
                }
                break;
            case REMOTE_CONTROL:
                LogUtil.i("");
                // 远程控制
                int remoteControl = data.getIntExtra("Position", -1);
                if (remoteControl != -1) {
                    mParameter.setRemotecontrol(String.valueOf(remoteControl));
                }
                String remoteControlStr = data.getStringExtra("RemoteControl");

                if (remoteControl >= 0 && remoteControl <= 2) {
                    remoteControlStr = "(  " + remoteControlStr + "  )" + ".";//添加标点
                } else {
                    remoteControlStr = "(  " + remoteControlStr + "  )";
                }
                setRemoteControlText(remoteControlStr, mParameter.getRemotecontrol());
                break;
            case TIME_ZONE:
                // Summer time is always taken from the result. Position -1 stores time zone "0"
                // and shows the "off" text; otherwise the zone at that position gives the id and
                // the name shown.
                int position1 = data.getIntExtra("Position", -1);
                LogUtil.i("position_timezone:" + position1);
                mParameter.setSummertime(data.getStringExtra("summertime"));
                if (position1 != -1) {
                    LogUtil.i("position_timezone!=-1");
                    mParameter.setTzid(mTimeZones.get(position1).getId());
                    mTvTimeCalibration.setText(mTimeZones.get(position1).getName());
                } else {
                    LogUtil.i("position_timezone == -1");
                    mParameter.setTzid("0");
                    mTvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
                }
                break;
            case SAVE_TO_QUICK_SETUP:
                // A returned preset id causes mParameter to be saved into that preset (type "2")
                // under the selected camera's name. The preset list is reloaded separately when
                // the save screen asks for a refresh; both can happen for the same result.
                String titleId = data.getStringExtra("TitleId");
                if (titleId != null) {
                    FirstCamproRequest.saveCameraParameter_785(getActivity(), "2", titleId, selectCameraName, mParameter, successSaveParameterListener, errorSaveParameterListener);
                }
                // 判断是否需要重新获取快速设置列表
                if (data.getBooleanExtra("IsNeedFresh", false)) {
                    getQuickSetUpList(selectCamerID);
                }
                break;
            case RENAME:
                // An empty name is shown as the literal text "NULL", and other names are
                // upper-cased; example: "cam a" becomes "CAM A". The server sees it only on apply.
                String cameraName = data.getStringExtra("CameraName");
                if (cameraName != null) {
                    mTvRename.setText(cameraName.length() == 0 ? "NULL" : cameraName.toUpperCase());
                }
                break;
        }
    }

    /**
     * 获取快速设置列表
     */
    private void getQuickSetUpList(String id) {
        // Shows the shared progress indicator; both quick setup callbacks dismiss it.
        showProgress();
        FirstCamproRequest.getQuickSetupList(getActivity(), id, successGetQuickSetupListener, errorGetQuickSetupListener);
    }

    /**
     * 获取相机参数或快速设置参数
     */
    private void getCameraParameter(String cameraType, String id) {
        LogUtil.i("getCameraParameter");
        showProgress();
        // The type is recorded before the request because the success callback uses it to decide
        // whether to cache or restore phone and time zone; "1" loads camera settings and "2" a
        // preset.
        parameType = cameraType;
        FirstCamproRequest.getCameraParameter(getActivity(), parameType, id, successCameraParameterListener, errorCameraParameterListener);
    }

    /**
     * 获取默认相机参数
     */
    private void getDefaultParameter(String id) {
        showProgress();
        // Defaults are tagged "2", so like a preset they keep the phone and time zone cached from
        // the camera's own settings.
        parameType = "2";
        FirstCamproRequest.getDefaultParameter(getActivity(), id, successCameraParameterListener, errorCameraParameterListener);
    }

    /**
     * 绑定相机数据到UI上
     *
     * @param mParameter
     */
    protected void bindDate(CameraParameter_785 mParameter) {
        // Every caller passes the mParameter field, so normalizing the field here also fixes the
        // argument: a null or "null" phone becomes an empty string.
        if (mParameter.getPhonenumber() == null || mParameter.getPhonenumber().equals("null")) {
            this.mParameter.setPhonenumber("");
        }

        // An empty mode is shown with the label for "0". The size value used next must be numeric
        // for parseInt.
        String CameraModeString = FormatUtils.getNativeStringListItem(getActivity(), R.array.CameraMode, mParameter.getCameramode().equals("") ? "0" : mParameter.getCameramode());
        String video_Int = mParameter.getCameramode().equals("1") ? mParameter.getVideosize() : mParameter.getSize();

        int position = Integer.parseInt(video_Int);
        LogUtil.i("position:" + position);

        if (mParameter.getCameramode().equals("1")) {
            // In video mode the stored size is turned into an array index through videoArray;
            // example: "2" gives 2 and then index 1.
            position = videoArray[(position - 1)];
            LogUtil.i("position:" + position);
            if (position > 0) {
                position -= 1;
            }
            LogUtil.i("position:" + position);
        }

        // Photo mode (including empty) uses PhotoSize_L4D for product "103" and PhotoSize_785
        // otherwise; every other mode uses VideoSize_785.
        int resID = mParameter.getCameramode().equals("0") || mParameter.getCameramode().equals("") ? (mParameter.getProductid().equals("103") ? R.array.PhotoSize_L4D : R.array.PhotoSize_785) : R.array.VideoSize_785;
        String VideoSizeString = FormatUtils.getNativeStringListItem(getActivity(), resID, String.valueOf(position));

        String video_Range = mParameter.getCameramode().equals("1") ? mParameter.getVideolength() : mParameter.getRange();

        // Photo mode uses the burst count as it stands and video mode divides the length by 5,
        // then one is subtracted and the result is clamped at zero. Example: video length "10"
        // gives 2 and then 1; photo range "0" gives -1 and then 0. The result also sets
        // videoLengthIndex.
        int range = Integer.valueOf(video_Range);
        range = mParameter.getCameramode().equals("0") || mParameter.getCameramode().equals("") ? range : range / 5;
        range = range - 1;
        range = range < 0 ? 0 : range;
        videoLengthIndex = range;
        String VideoRangeString = FormatUtils.getNativeStringListItem(getActivity(), mParameter.getCameramode().equals("0") || mParameter.getCameramode().equals("") ? R.array.PhotBurst_785 : R.array.VideoLength_785, String.valueOf(range));

        String FlashPowerString = FormatUtils.getNativeStringListItem(getActivity(), R.array.FlashPower, mParameter.getFlashpower());

        String explain1 = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain), CameraModeString, VideoSizeString, VideoRangeString);
        String explain2 = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain1), FlashPowerString);
        // The photo burst range and the length index are both passed; photo mode checks the range
        // and video mode checks the index when deciding on the warning icon.
        setCameraModeText(explain1, mParameter.getCameramode(), mParameter.getRange(), mParameter.getFlashpower(), videoLengthIndex, explain2);
        mTvCameraMode.setVisibility(View.VISIBLE);

        LogUtil.e("cameraParameter.getSensitivity()" + mParameter.getSensitivity());
        // The sensitivity must lie between 0 and 3; it is mapped through videoArraysen before the
        // label lookup, as in the TRIGGER_MODE result for products other than "301" and "302".
        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_785, videoArraysen[Integer.valueOf(mParameter.getSensitivity())]);
        LogUtil.e("cameraParameter.getSensitivity()0" + mParameter.getSensitivity());
        String triggerInterval = mParameter.getTriggerinterval();
        String triggerIntervalUnit = mParameter.getTriggerintervalunit();

        // Here only "s" counts as seconds and every other unit code is shown as minutes.
        if (triggerIntervalUnit.equals("s")) {
            triggerIntervalUnit = getString(R.string.sec);
        } else {
            triggerIntervalUnit = getString(R.string.min);
        }
        LogUtil.e("cameraParameter.getSensitivity()1" + mParameter.getSensitivity());
        triggerIntervalString = triggerInterval + triggerIntervalUnit;
        String timelapse = mParameter.getTimelapse();
        String timelapseunit = mParameter.getTimelapseunit();
        // Time lapse units "m" and "h" become localized words and others are appended as they
        // stand; a time lapse of "0" shows the "off" text instead. Example: "2" with "h" gives 2
        // followed by the hour word.
        if (timelapseunit.equals("m")) {
            timelapseunit = getString(R.string.min);
        } else if (timelapseunit.equals("h")) {
            timelapseunit = getString(R.string.hour);
        }
        String time_lapse = timelapse + timelapseunit;
        if (timelapse.equals("0"))
            time_lapse = getString(R.string.off);

        LogUtil.e("cameraParameter.getSensitivity()2" + mParameter.getSensitivity());
        LogUtil.i(sensitivityString + triggerIntervalString + time_lapse);
        setTriggerModeText(sensitivityString, triggerIntervalString, time_lapse, mParameter.getTriggermode());
        mTvTriggerMode.setVisibility(View.VISIBLE);
        mTvWorkTime.setVisibility(View.VISIBLE);
        bindWorkTimeDate(mParameter);
        mParameter.getSendmodeonoff();
        String SendMode = mParameter.getSendmode();
        mTvSendMode.setVisibility(View.VISIBLE);
        LogUtil.e("cameraParameter.getSensitivity()3" + mParameter.getSensitivity());
        // The count "0" is shown as unlimited.
        mTvSendMode.setText(String.format(getActivity().getResources().getString(R.string.setting_send_mode_explain_on), SendMode.equals("0") ? getString(R.string.unlimited) : SendMode));
        String remoteControl = mParameter.getRemotecontrol();
        // The literal "null" type is read as "0". The remote control values are saved here for
        // checkRemoteControl, so its confirmation describes the settings as loaded, and the
        // parameter's own type is then changed to "0".
        String type = mParameter.getRemotecontroltype().equals("null") ? "0" : mParameter.getRemotecontroltype();

        //记录远程控制原始数据
        originalRemoteControl = remoteControl;
        originalControlType = type;

        if (mParameter.getRemotecontroltype().equals("null")) {
            this.mParameter.setRemotecontroltype("0");
        }
        LogUtil.e("cameraParameter.getSensitivity()4" + mParameter.getSensitivity());
        mTvRemoteControl.setVisibility(View.VISIBLE);

        // Type "2" shows the RemoteControlType entry at index 2 with no brackets, so
        // setRemoteControlText prints it plain. Other types show the RemoteControl entry at
        // control minus one inside brackets; example: control "1" uses index 0.
        String explainString = type.equals("2") ? getActivity().getResources().getStringArray(R.array.RemoteControlType)[Integer.parseInt(type)] : "(  " + getActivity().getResources().getStringArray(R.array.RemoteControl)[Integer.parseInt(remoteControl) - 1] + "  )";
        setRemoteControlText(explainString, remoteControl);

        String tzid = mParameter.getTzid();
        mTvTimeCalibration.setVisibility(View.VISIBLE);
        // Id "0" shows the "off" text; otherwise the name of the zone with the matching id is
        // shown, and if no zone matches the line keeps its previous text.
        if (tzid.equals("0")) {
            mTvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
        } else {
            Integer.valueOf(tzid);
            for (TimeZone timeZone : mTimeZones) {
                if (timeZone.getId().equals(tzid)) {
                    mTvTimeCalibration.setText(timeZone.getName());
                }
            }
        }

        LogUtil.e("cameraParameter.getSensitivity()5" + mParameter.getSensitivity());
        // Only "0" switches overwrite off; any other value switches it on, and the icon follows.
        if (mParameter.getOverwrite().equals("0")) {
            isOverWrite = false;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isOverWrite = true;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
        }
        // The rename field is reset to the selected camera's name on each bind, so loading a
        // preset discards a rename that has not yet been applied.
        mTvRename.setText(mTvCameraName.getText().toString());
        mTvRename.setVisibility(View.VISIBLE);
    }

    /**
     * Lists the enabled work periods, one line each, in period order. A period counts as enabled
     * unless its flag is "0".
     */
    private void bindWorkTimeDate(CameraParameter_785 mParameter) {
        // 工作时间
        StringBuilder begainBuilder = new StringBuilder();

        String start1onoff = mParameter.getStart1onoff();
        String start1 = mParameter.getStart1();
        String stop1 = mParameter.getStop1();
        String start2onoff = mParameter.getStart2onoff();
        String start2 = mParameter.getStart2();
        String stop2 = mParameter.getStop2();
        String start3onoff = mParameter.getStart3onoff();
        String start3 = mParameter.getStart3();
        String stop3 = mParameter.getStop3();
        String start4onoff = mParameter.getStart4onoff();
        String start4 = mParameter.getStart4();
        String stop4 = mParameter.getStop4();

        if (!start1onoff.equals("0")) {
            String begin = String.format(getString(R.string.setting_work_time_1), start1, stop1);
            begainBuilder.append(begin);
            begainBuilder.append("\n");// 换行
        }
        if (!start2onoff.equals("0")) {
            String begin = String.format(getString(R.string.setting_work_time_2), start2, stop2);
            begainBuilder.append(begin);
            begainBuilder.append("\n");// 换行
        }
        if (!start3onoff.equals("0")) {
            String begin = String.format(getString(R.string.setting_work_time_3), start3, stop3);
            begainBuilder.append(begin);
            begainBuilder.append("\n");// 换行
        }
        if (!start4onoff.equals("0")) {
            String begin = String.format(getString(R.string.setting_work_time_4), start4, stop4);
            begainBuilder.append(begin);
            begainBuilder.append("\n");// 换行
        }
        String chang_appointment = begainBuilder.toString();
        String work_time_tex = null;
        // The last newline is cut off using lastIndexOf. Example: periods 1 and 3 enabled give two
        // lines with no trailing break. With no periods enabled, the "all off" text is shown.
        if (chang_appointment.length() > 0) {
            work_time_tex = chang_appointment.substring(0, chang_appointment.lastIndexOf("\n"));
        } else {
            work_time_tex = getString(R.string.setting_work_time_explain_off_all);
        }
        mTvWorkTime.setText(work_time_tex);
    }

    /**
     * 获取相机参数Callback
     */
    private FirstCamproCoreRequest.SuccessResponseListener successCameraParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // Dismisses progress before parsing. A response rejected by handleBasicResponse ends
            // the one-time retry window without retrying.
            dissmissProgress();
            if (!handleBasicResponse(response)) {
                isfrom = false;
                return;
            }
            CameraParameterList_785 cameraParameter = new Gson().fromJson(response, CameraParameterList_785.class);
            if (cameraParameter.isSuccess()) {
                isfrom = false;
                if (cameraParameter.getData().getContent() != null) {
                    // 获取到当前设置相机的参数
                    mParameter = cameraParameter.getData().getContent();
                    // Phone, country, time zone and summer time saved by the QUICK_SETUP result
                    // override the loaded values and are cleared after one use.
                    if (!TextUtils.isEmpty(tempPhoneNumber)) {
                        mParameter.setPhonenumber(tempPhoneNumber);
                        tempPhoneNumber = null;
                    }
                    // The version from the first loaded parameters of the selected camera is kept
                    // until another camera is picked. It is written into every later parameter set,
                    // so loading a quick setup or default does not change it.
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

                    // For presets and defaults ("2"), the phone, time zone and summer time cached
                    // from the last camera load are copied in. A camera load ("1") refreshes that
                    // cache, so switching presets never changes these values.
                    if (parameType.equalsIgnoreCase("2")) {
                        if (cachePhoneNumber != null) {
                            mParameter.setPhonenumber(cachePhoneNumber);
                        }
                        if (cacheTz != null) {
                            mParameter.setTzid(cacheTz);
                        }
                        if (summerTime != null) {
                            mParameter.setSummertime(summerTime);
                        }
                    } else {
                        cachePhoneNumber = mParameter.getPhonenumber();
                        cacheTz = mParameter.getTzid();
                        summerTime = mParameter.getSummertime();
                    }
                    bindDate(mParameter);
                }
            } else {
                // A parsed response that reports failure goes to the error listener with the
                // server's result message.
                errorCameraParameterListener.onErrorResponse(cameraParameter.getResultMsg());
            }
        }
    };
    /**
     * Set only just before the first parameter request from the fragment arguments. One failure in
     * that window triggers a single retry as a camera load, and every response clears it.
     */
    private boolean isfrom = false;
    /**
     * 获取相机参数Callback
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorCameraParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMessage) {
            dissmissProgress();
            // "specialError" is ignored. Other errors retry once while the retry window is open
            // and otherwise appear as a toast.
            if (!"specialError".equals(errorMessage)) {
                if (isfrom) {
                    showProgress();
                    isfrom = false;
                    getCameraParameter("1", selectCamerID);
                } else {
                    showToast(errorMessage);
                }
            }
        }
    };
    /**
     * 获取时区
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetTimeZoneListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // This callback does not dismiss progress itself; the requests started below handle it
            // when they respond.
            if (!handleBasicResponse(response)) {
                return;
            }
            TimeZoneList timeZoneList = new Gson().fromJson(response, TimeZoneList.class);
            if (timeZoneList.isSuccess()) {
                mTimeZones = timeZoneList.getData().getContent();
                // The existing lists are cleared and refilled rather than replaced, so both stay
                // parallel to mTimeZones.
                if (mTimezoneName == null) {
                    mTimezoneName = new ArrayList<>();
                    mTimezoneid = new ArrayList<>();
                } else {
                    mTimezoneName.clear();
                    mTimezoneid.clear();
                }
                for (int i = 0; i < mTimeZones.size(); i++) {
                    mTimezoneName.add(mTimeZones.get(i).getName());
                    mTimezoneid.add(mTimeZones.get(i).getId());
                }

                // The selected camera and camera list come from the fragment arguments, so
                // arguments must be present; either entry may be missing.
                settingCamera = (SettingCamera) getArguments().getSerializable("SelectCamera");// 当前选择的相机，如果进入时传递下来的话
                mCameras = (List<SettingCamera>) getArguments().getSerializable("SettingCameras");// 相机列表，如果进入时传递下来的话
                if (settingCamera != null) {
                    selectCamerID = settingCamera.getId();
                    selectCameraName = settingCamera.getCamera();
                    mTvCameraName.setText(settingCamera.getCamera());
                    mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain), settingCamera.getProductname(), settingCamera.getImei()));
                    mRlSelectCameraExplain.setVisibility(View.VISIBLE);
                    mTvQuickSetup.setText(getString(R.string.na));
                    quick_set_position = 0;
                    mTvQuickSetup.setVisibility(View.VISIBLE);
                    // The retry window opens just before the first camera load.
                    isfrom = true;
                    getCameraParameter("1", selectCamerID);
                    getQuickSetUpList(selectCamerID);

                }
                // With no selected position passed, -1 is kept, and the save callback then skips
                // updating the name lists.
                seleck_camera_position = getArguments().getInt("SelectPosition", -1);// 当前选择的位置
                if (mCameras != null) {
                    if (mCameraName == null) {
                        mCameraName = new ArrayList<>();
                    } else {
                        mCameraName.clear();
                    }
                    for (int i = 0; i < mCameras.size(); i++) {
                        // The display names use the device caption and keep the same order as
                        // mCameras, so positions from the picker index both.
                        mCameraName.add(mCameras.get(i).getDevicenamecaption());
                    }
                } else {// 获取相机列表
                    ((SettingActivity) getActivity()).showProgress();
                    FirstCamproRequest.getCameraList(getActivity(), successGetCameraListListener, errorGetCameraListListener);
                }
            } else {
                // Any failure, including a server message, ends with the generic network toast
                // from the error listener.
                errorGetTimeZoneListener.onErrorResponse(timeZoneList.getResultMsg());
            }
        }
    };
    /**
     * 获取时区
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetTimeZoneListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMessage) {
            dissmissProgress();
            showToast(getString(R.string.netWorkError));
        }
    };

    /**
     * 获取相机列表Callback
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dissmissProgress();
            if (!handleBasicResponse(response)) {
                return;
            }
            SettingCameraList settingCameraList = new Gson().fromJson(response, SettingCameraList.class);
            if (settingCameraList.isSuccess()) {
                // Replaces the camera list and rebuilds the caption list in the same order,
                // reusing the existing list object when there is one.
                mCameras = settingCameraList.getData().getContent();
                if (mCameraName == null) {
                    mCameraName = new ArrayList<>();
                } else {
                    mCameraName.clear();
                }
                for (int i = 0; i < mCameras.size(); i++) {
                    mCameraName.add(mCameras.get(i).getDevicenamecaption());
                }
            } else {
                errorGetCameraListListener.onErrorResponse(settingCameraList.getResultMsg());
            }
        }
    };
    /**
     * 获取相机列表Callback
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMessage) {
            dissmissProgress();
            if (errorMessage != null && !errorMessage.equals("") && !errorMessage.equals("specialError")) {
                showToast(errorMessage);
            }
        }
    };

    /**
     * 获取快速设置Callback
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetQuickSetupListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dissmissProgress();
            if (!handleBasicResponse(response)) {
                return;
            }
            // The raw parsed list is kept for the save-to-quick-setup screen. If the response text
            // has no "content" key, the preset list is empty.
            quickSetupList = new Gson().fromJson(response, QuickSetupList.class);
            if (quickSetupList.isSuccess()) {
                if (response.contains("content")) {
                    mSetUps = quickSetupList.getData().getContent();
                } else {
                    mSetUps = new ArrayList<>();
                }
                // 快速设置UI内容绑定
                if (mSetUpStrings == null) {
                    mSetUpStrings = new ArrayList<String>();
                } else {
                    mSetUpStrings.clear();
                }
                // N/A is added first and Default last, around the preset titles; the QUICK_SETUP
                // result relies on this layout. Example: no presets give [N/A, Default], so
                // position 1 loads the defaults.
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
    /**
     * 获取快速设置Callback
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetQuickSetupListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMessage) {
            // Only the progress indicator is dismissed; mSetUpStrings keeps whatever it held
            // before.
            dissmissProgress();
        }
    };
    /**
     * Phone, time zone and summer time from the last camera load (type "1"), copied into each
     * preset or default set that is loaded afterwards.
     */
    private String cachePhoneNumber;
    private String cacheTz;
    private String summerTime;

    /**
     * 保存相机参数Callback
     */
    private FirstCamproCoreRequest.SuccessResponseListener successSaveParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // When the activity is still there, it is flagged to refresh and its progress
            // indicator is dismissed before the response is checked.
            if (getActivity() != null && !getActivity().isFinishing()) {
                ((SettingActivity) getActivity()).isNeedFresh = true;
                ((SettingActivity) getActivity()).dismissPorgress();
            }
            if (!handleBasicResponse(response)) {
                return;
            }
            CameraStatuObject save = new Gson().fromJson(response, CameraStatuObject.class);
            if (save.isSuccess()) {
                // After a successful save, the name in the rename field is copied into the caption
                // list, the camera list entry, the header and the selected camera, but only when
                // the stored position is a valid index into mCameras.
                if (seleck_camera_position != -1 && seleck_camera_position < mCameras.size()) {
                    mCameraName.set(seleck_camera_position, mTvRename.getText().toString());
                    mCameras.get(seleck_camera_position).setCamera(mTvRename.getText().toString());
                    mTvCameraName.setText(mTvRename.getText().toString());
                    if (settingCamera != null) {
                        settingCamera.setCamera(mTvRename.getText().toString());
                    }
                }
            } else {
                errorSaveParameterListener.onErrorResponse(save.getResultMsg());
            }
        }
    };
    /**
     * 保存相机参数Callback
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorSaveParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMessage) {
            // Does nothing once the fragment has no activity. Otherwise it shows the message in a
            // one-button dialog, unless the message is null, empty or "specialError".
            if (getActivity() == null)
                return;
            if (!getActivity().isFinishing()) {
                ((SettingActivity) getActivity()).dismissPorgress();
            }
            if (errorMessage != null && !errorMessage.equals("") && !errorMessage.equals("specialError")) {
                AlertDialog dialog = AlertDialog.createOneButton(getActivity());
                dialog.setMsg(errorMessage);
                dialog.setOnDissmiss(null);
                dialog.show();
            }
        }
    };

    /**
     * Chooses the trigger summary: both sensitivity and time lapse "off" gives the plain text.
     * Type "2" shows all three values, "1" only the time lapse and "0" sensitivity and interval.
     * Any other type leaves the line unchanged.
     */
    private void setTriggerModeText(String sensitividity, String triggerInterval, String timeLapse, String type) {
        if (sensitividity.equalsIgnoreCase("off") && timeLapse.equalsIgnoreCase("off")) {
            String explain = getString(R.string.setting_trigger_model_explain2);
            mTvTriggerMode.setText(explain.replace(".", ""));
        } else if (type.equalsIgnoreCase("2")) {
            String explain = String.format(getActivity().getString(R.string.setting_trigger_model_explain), sensitividity, triggerInterval, timeLapse);
            // When the stored interval unit is seconds, the last period is replaced by a warning
            // icon; otherwise every period is removed from the text.
            if (mParameter.getTriggerintervalunit().equalsIgnoreCase("s")) {
                int start = explain.lastIndexOf(".");
                int end = start + 1;
                SpannableString spanner = new SpannableString(explain);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_power_warn2);
                // The icon is drawn inset by 5 pixels on every side of its natural size.
                drawable.setBounds(5, 5, drawable.getIntrinsicWidth() - 5, drawable.getIntrinsicHeight() - 5);
                spanner.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTriggerMode.setText(spanner);
            } else {
                mTvTriggerMode.setText(explain.replace(".", ""));
            }
        } else if (type.equalsIgnoreCase("1")) {
            String explain = String.format(getActivity().getString(R.string.setting_trigger_model_explain1), timeLapse);
            mTvTriggerMode.setText(explain.replace(".", ""));

        } else if (type.equalsIgnoreCase("0")) {
            String explain = String.format(getActivity().getString(R.string.setting_trigger_model_explain3), sensitividity, triggerInterval);
            if (mParameter.getTriggerintervalunit().equalsIgnoreCase("s")) {
                int start = explain.lastIndexOf(".");
                int end = start + 1;
                SpannableString spanner = new SpannableString(explain);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_power_warn2);
                drawable.setBounds(5, 5, drawable.getIntrinsicWidth() - 5, drawable.getIntrinsicHeight() - 5);
                spanner.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTriggerMode.setText(spanner);
            } else {
                mTvTriggerMode.setText(explain.replace(".", ""));
            }
        }
    }


    /**
     * In photo mode (including empty) a burst range above 3 puts a warning icon in place of the
     * last period; example: "4" shows the icon and "3" does not. In video mode the icon appears
     * when the length index is above 1. Without the icon, periods are removed.
     */
    private void setCameraModeText(String explain1, String CameraMode, String videolength, String FlashPower, int position, String explain2) {
        boolean isShowflag = true;
        SpannableString spanner = new SpannableString(explain1);
        //拍照模式
        if (CameraMode.equals("0") || CameraMode.equals("")) {
            if (Integer.parseInt(videolength) <= 3) {
                isShowflag = false;
            } else {
                int start = explain1.lastIndexOf(".");
                int end = start + 1;
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_power_warn1);
                drawable.setBounds(5, 5, drawable.getIntrinsicWidth() - 5, drawable.getIntrinsicHeight() - 5);
                spanner.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


        } else {//录像模式
            if (position <= 1) {
                isShowflag = false;
            } else {
                int start = explain1.lastIndexOf(".");
                int end = start + 1;
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_power_warn2);
                drawable.setBounds(5, 5, drawable.getIntrinsicWidth() - 5, drawable.getIntrinsicHeight() - 5);
                spanner.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        mTvCameraMode.setText(isShowflag ? spanner : explain1.replace(".", ""));
        // The flash line is visible only in photo mode. Flash power 1 gets a warning icon at the
        // last period; other values remove the periods. The value must be numeric.
        if (CameraMode.equals("0") || CameraMode.equals("")) {
            mTvCameraMode1.setVisibility(View.VISIBLE);
            if (Integer.parseInt(FlashPower) == 1) {
                SpannableString sppanner = new SpannableString(explain2);
                int start = explain2.lastIndexOf(".");
                int end = start + 1;
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_power_warn2);
                drawable.setBounds(5, 5, drawable.getIntrinsicWidth() - 5, drawable.getIntrinsicHeight() - 5);
                sppanner.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvCameraMode1.setText(sppanner);

            } else {
                mTvCameraMode1.setText(explain2.replace(".", ""));
            }

        } else {
            mTvCameraMode1.setVisibility(View.GONE);
        }
    }

    /**
     * 根据远程控制档位在说明末尾添加耗电提示图标
     *
     * @param explain
     * @param remotecontrol
     */
    private void setRemoteControlText(String explain, String remotecontrol) {
        LogUtil.i("original==" + explain);
        LogUtil.i("remotecontrol==" + remotecontrol);
        // Text without a bracket, the type "2" label, is shown as it stands. Bracketed text is
        // made to end in a period, and that final character is replaced by the icon.
        if (!explain.contains("(")) {
            mTvRemoteControl.setText(explain);
        } else {
            explain = explain.endsWith(".") ? explain : explain + ".";
            LogUtil.i("original1==" + explain);
            // The stored value counts from 1. Index 0 uses the warn3 icon, indexes 1 and 2 the
            // warn2 icon, and higher indexes get no icon and lose their periods. Example: "2"
            // gives index 1 and the warn2 icon.
            int remoteControlInt = Integer.parseInt(remotecontrol) - 1;
            if (remoteControlInt == 0) {
                SpannableString sppanner = new SpannableString(explain);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_power_warn3);
                drawable.setBounds(5, 5, drawable.getIntrinsicWidth() - 5, drawable.getIntrinsicHeight() - 5);
                sppanner.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), sppanner.length() - 1, sppanner.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvRemoteControl.setText(sppanner);
            } else if (remoteControlInt >= 1 && remoteControlInt <= 2) {
                SpannableString sppanner = new SpannableString(explain);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_power_warn2);
                drawable.setBounds(5, 5, drawable.getIntrinsicWidth() - 5, drawable.getIntrinsicHeight() - 5);
                sppanner.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), sppanner.length() - 1, sppanner.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvRemoteControl.setText(sppanner);
            } else {
                mTvRemoteControl.setText(explain.replace(".", ""));
            }
        }

    }

    /**
     * The progress indicator belongs to the hosting activity, so showing and hiding it is skipped
     * when the fragment has no activity or is detached.
     */
    private void showProgress() {
        if (getActivity() != null && !isDetached()) {
            ((SettingActivity) getActivity()).showProgress();
        }
    }

    private void dissmissProgress() {
        if (getActivity() != null && !isDetached()) {
            ((SettingActivity) getActivity()).dismissPorgress();
        }
    }
}
