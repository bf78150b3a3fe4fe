/*
 * Runs a camera settings screen inside SettingActivity. It loads the time zone list first, then
 * the chosen camera's parameters and its quick setup list, and shows each group of values as
 * summary text. Tapping a row opens a child activity with the current values as extras, and
 * onActivityResult copies the returned values into the shared mParameter object and redraws that
 * row. Quick setup and default templates load through the same parameter listener, which keeps the
 * camera's own phone number, time zone and summer time over them. Apply sends mParameter to the
 * server after a confirmation dialog, and Save to quick setup stores it under a template id.
 */
package com.galmeto.firstcampro.setting.router;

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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseFragment;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.CameraSonParameter;
import com.galmeto.firstcampro.bean.CameraSonParameterList;
import com.galmeto.firstcampro.bean.CameraStatuObject;
import com.galmeto.firstcampro.bean.QuickSetUp;
import com.galmeto.firstcampro.bean.QuickSetupList;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.bean.SettingCameraList;
import com.galmeto.firstcampro.bean.TimeZone;
import com.galmeto.firstcampro.bean.TimeZoneList;
import com.galmeto.firstcampro.setting.QuickSetupActivity;
import com.galmeto.firstcampro.setting.RenameActvitiy;
import com.galmeto.firstcampro.setting.SaveQuickUpActivity;
import com.galmeto.firstcampro.setting.SelectDeviceMiddleActivity;
import com.galmeto.firstcampro.setting.SendModeActivity;
import com.galmeto.firstcampro.setting.SettingActivity;
import com.galmeto.firstcampro.setting.TimeCalibrationActivity;
import com.galmeto.firstcampro.setting.um785.CameraModeActivity_785;
import com.galmeto.firstcampro.setting.um785.CameraSettingFragment_785;
import com.galmeto.firstcampro.setting.um785.TriggerModeActivity_785;
import com.galmeto.firstcampro.setting.um785.WorkTimeActivity_785;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Expects its host to be a SettingActivity: progress display, the refresh flag and fragment
 * switching are all done by casting getActivity() to it.
 */
public class CameraSonSettingFragment extends BaseFragment {

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to know
     * which child screen returned and which extras to read.
     */
    private static final int SELECT_CAMERA = 0;
    private static final int QUICK_SETUP = 1;
    private static final int CAMERA_MODE = 2; //Settting Camera Model
    private static final int TRIGGER_MODE = 3;
    private static final int WORK_TIME = 4;
    private static final int SEND_MODE = 5;
    private static final int TIME_ZONE = 7;
    private static final int SAVE_TO_QUICK_SETUP = 8;//save Quick set up
    private static final int RENAME = 9;
    @ViewInject(R.id.rl_camera_main_news)
    private RelativeLayout mRlSelectCarmera;
    /**
     * The visibility of this row doubles as the camera-chosen flag. isSelectCamera treats GONE as
     * no selection, and both paths that bind a camera set it VISIBLE.
     */
    @ViewInject(R.id.rl_camera_main_news_explain)
    private RelativeLayout mRlSelectCameraExplain;
    @ViewInject(R.id.tv_model_imei) //ModelIme 显示
    private TextView mTvModelImei;
    @ViewInject(R.id.tv_camera_name)//相机名字 显示
    private TextView mTvCameraName;
    @ViewInject(R.id.tv_camera_model_explain)
    private TextView mTvCameraMode; //摄像机型号
    @ViewInject(R.id.tv_trigger_model_explain)
    private TextView mTvTriggerMode; //触发方式
    @ViewInject(R.id.tv_work_time_explain)
    private TextView mTvWorkTime;//工作日和时间
    @ViewInject(R.id.tv_camera_model_explain1)
    private TextView mTvCameraMode1; //摄像机型号 百分百闪光灯
    @ViewInject(R.id.tv_send_mode_explain)
    private TextView mTvSendMode;//发送模式
    @ViewInject(R.id.tv_time_calibration_explain)
    private TextView mTvTimeCalibration;//时间校正
    @ViewInject(R.id.rl_camera_name)
    private RelativeLayout mRlRename;//命名改变 tv_camera_rename
    @ViewInject(R.id.tv_camera_rename)
    private TextView mTvRename;
    @ViewInject(R.id.tv_quick_setup_explain)
    private TextView mTvQuickSetup;//Quick set up
    @ViewInject(R.id.rl_quick_set_up)
    private RelativeLayout mRlQuickSetUp;
    @ViewInject(R.id.rl_camera_mode)
    private RelativeLayout mRlCameraMode; //Camera Model
    @ViewInject(R.id.rl_work_time)
    private RelativeLayout mRlWorkTime; //Working Date & Time
    @ViewInject(R.id.rl_send_mode)
    private RelativeLayout mRlSendMode; //Send Mode
    @ViewInject(R.id.rl_overwrite)
    private RelativeLayout mRlOverwrite; //Overwrite
    @ViewInject(R.id.rl_trigger_mode)
    private RelativeLayout mRlTriggerMode; //Trigger Mode
    @ViewInject(R.id.bt_apply_to_camera)//apply
    private Button mBtApplyToCamera;
    @ViewInject(R.id.bt_save_to_quickup)//save to Quick set up
    private Button mBtSaveToQuickUp;
    @ViewInject(R.id.v_overwrite)//是否重新写入
    private View mVoverWrit;
    @ViewInject(R.id.tv_time_calibration_new)//TimeZone
    private TextView mTvTimeCalibrationNew;
    @ViewInject(R.id.v_modify_camera_name)//改变Rename
    private View mVModifyCamerName;
    @ViewInject(R.id.v_modify_camera_name)//修改名字
    private View mVmodifyCameraName;
    /**
     * Captions of mCameras in the same order, so seleck_camera_position indexes both lists.
     * Rebuilt from getDevicenamecaption when the camera list arrives, and one entry is replaced
     * after a successful save.
     */
    private ArrayList<String> mCameraName;//摄像头名字说
    private List<SettingCamera> mCameras;
    /**
     * Labels for the quick setup picker: N/A at index 0, one title per entry of mSetUps, then
     * Default last. A picker position p between those ends maps back to mSetUps as p - 1.
     */
    private ArrayList<String> mSetUpStrings; //显示设置
    private List<QuickSetUp> mSetUps; //快速启动
    /**
     * Working copy of the parameters being edited. Every child result is written into it and the
     * whole object is sent on apply or on save to a template. It is replaced each time a parameter
     * load succeeds with content.
     */
    private CameraSonParameter mParameter; //Camera参照值
    private List<TimeZone> mTimeZones;
    /**
     * Kept parallel to mTimeZones: entry i of mTimezoneName and mTimezoneid comes from
     * mTimeZones.get(i), so a position returned by a time zone picker indexes all three.
     */
    private ArrayList<String> mTimezoneName;
    private ArrayList<String> mTimezoneid;

    /**
     * Maps a video size value to a list index in bindDate. videosize "1" reads element 0, which is
     * 3, and becomes 2 after the minus one; "3" reads 1 and becomes 0.
     */
    public static int[] videoArray = {3, 2, 1};
    /**
     * Type of the last parameter request: "1" for the camera itself, "2" for a quick setup or
     * default template. The success listener reads it to decide whether to cache the camera's
     * phone, time zone and summer time or lay them back over the result.
     */
    private String parameType = "1";
    private String selectCameraName = "";//摄像机被名字   //被选拍摄拍照相机
    /**
     * Id of the bound camera, used for parameter, quick setup list and apply requests. Null until
     * a camera is bound.
     */
    private String selectCamerID = null;//相机ID
    private SettingCamera settingCamera;
    private QuickSetupList quickSetupList;
    /**
     * Index into mSetUpStrings last picked. It is -1 before a camera is bound and reset to 0 (N/A)
     * whenever one is bound.
     */
    private int quick_set_position = -1; //Quickset location
    /**
     * Index of the bound camera in mCameras, from the SelectPosition argument or the camera
     * picker. When it is -1 or past the list end, a successful save leaves the cached names alone.
     */
    private int seleck_camera_position = -1; //相机seleckID
    /**
     * Zero-based index of the photo burst or video length item. bindDate computes it, the camera
     * mode screen receives and returns it, and setCameraModeText uses it to decide on the video
     * warning icon.
     */
    private int videoLengthIndex; //录像时间指标
    private boolean isOverWrite = true; //是否重写
    private String triggerIntervalString;  //触发间隔
    private String sensitivityString;   //灵敏度
    /**
     * Firmware version of the bound camera, kept across template loads. It is set to null when a
     * new camera is picked so that the next parameter load captures that camera's version.
     */
    private String fwversion;
    /**
     * Time zone and summer time chosen in the camera picker. They are written into mParameter
     * again just before the apply request and then cleared, because a parameter load in between
     * replaces mParameter.
     */
    private String newTzid = null; //新建TimezoneID
    private String newSummerTime = null; //新建summertime
    /**
     * Snapshot of the camera's phone number, time zone and summer time taken just before a quick
     * setup load. The parameter listener puts back each non-empty value once and then clears it.
     */
    private String tempPhoneNumber = null;
    private String tempTzid = null;
    private String tempSummerTime = null;
    /**
     * Values from the last camera load of type "1". Every later template load of type "2" gets
     * these laid over it, so these three settings stay with the camera.
     */
    private String cachePhoneNumber; // 电话号码
    private String cacheTz; // 时区范围
    private String summerTime; //summer时间,冬天时间
    /**
     * Remote control type from the last bound parameters; checkRemoteControl picks its dialog text
     * and whether confirming saves from this value.
     */
    private String originalControlType = ""; //原控制控制型型
    // The page has no remote control row and its parameters carry none, so Apply asks with the
    // plain confirmation.
    private String originalRemoteControl = "0";
    /**
     * Opens the rename screen with the pending name. The result is only written to mTvRename; it
     * reaches the server with the next apply.
     */
    @Event(R.id.rl_camera_name)
    private void rename(View v) {
        if (!isSelectCamera()) return;
        Intent intent = new Intent(getActivity(), RenameActvitiy.class);
        intent.putExtra("CameraName", mTvRename.getText().toString());
        startActivityForResult(intent, RENAME);
    }

    /**
     * Opens the camera picker with the camera list, current position and the time zone lists. It
     * does nothing until parameters have loaded, since the current time zone and summer time come
     * from mParameter. The result is handled under SELECT_CAMERA.
     */
    @Event(R.id.rl_camera_main_news)//选择相机
    private void selectCamera(View v) {
        if (mParameter==null) return ;
        Intent intent = new Intent(getActivity(), SelectDeviceMiddleActivity.class);
        intent.putExtra("selectCamerID", selectCamerID);
        intent.putExtra("mCameras", (Serializable) mCameras);
        intent.putStringArrayListExtra("StringArrayList", mCameraName);
        intent.putExtra("Position", seleck_camera_position);
        ////增加电话号码，时区等参数
        intent.putExtra("noPhoneNumber", true);
        intent.putExtra("Tzid", mParameter.getTzid());
        intent.putExtra("summertime", mParameter.getSummertime());
        intent.putStringArrayListExtra("TimeZoneList", mTimezoneName);
        intent.putStringArrayListExtra("TimeZoneListid", mTimezoneid);
        startActivityForResult(intent, SELECT_CAMERA);
    }

    @Event(R.id.rl_quick_set_up)//选择快速启动
    private void selectQuickSetUp(View v) {
        if (!isSelectCamera()) return;
        Intent intent = new Intent(getActivity(), QuickSetupActivity.class);
        intent.putStringArrayListExtra("StringArrayList", mSetUpStrings);
        intent.putExtra("Position", quick_set_position);
        intent.putExtra("CameraName", selectCameraName);
        startActivityForResult(intent, QUICK_SETUP);
    }

    /**
     * Sends the camera mode screen the values of the current mode: for devicemode "1" Size and
     * Range carry videosize and videolength, otherwise size and range. The video pair is also sent
     * on its own so the screen has both modes' values.
     */
    @Event(R.id.rl_camera_mode)//选择相机模式
    private void selectCameraMode(View v) {
        if (!isSelectCamera()) return;
        if (mParameter==null) return; //参照值为空时
        Intent intent = new Intent(getActivity(), CameraModeActivity_785.class);
        // An empty devicemode is stored as "0" first, so the mode comparisons below and later
        // treat it as photo.
        if (mParameter.getDevicemode().equals("")) {
            mParameter.setDevicemode("0");
        }
        intent.putExtra("ProductID",mParameter.getProductid());
        intent.putExtra("CameraMode", mParameter.getDevicemode()); //devicemode,视频或拍照
        //拍照和播放时
        intent.putExtra("Size", mParameter.getDevicemode().equals("1")? mParameter.getVideosize():mParameter.getSize());//拍摄尺寸
        intent.putExtra("Range", mParameter.getDevicemode().equals("1")? mParameter.getVideolength():mParameter.getRange());
        //videosize和videorange
        intent.putExtra("videosize",mParameter.getVideosize());
        intent.putExtra("videorange",mParameter.getVideolength());
        intent.putExtra("videoLengthIndex",videoLengthIndex);
        intent.putExtra("FlashPower", mParameter.getFlashpower());//闪光大小
        intent.putExtra("BurstSpeed", mParameter.getBurstspeed());//爆发快
        intent.putExtra("Shutter", mParameter.getShutter());//快门
        ///SendingOptions
        intent.putExtra("SendingOptions", Integer.valueOf(mParameter.getSendingOptions()));
        //Version
        intent.putExtra("FWVersion", mParameter.getVersion());
        startActivityForResult(intent, CAMERA_MODE);
    }

    /**
     * Passes the current trigger settings and product id. The screen returns the same keys plus
     * display labels, handled under TRIGGER_MODE.
     */
    @Event(R.id.rl_trigger_mode)//选择触发模式
    private void selectTriggerMode(View v) {
        if (!isSelectCamera()) return;
        if (mParameter==null) return; //参照值为空时
        Intent intent = new Intent(getActivity(), TriggerModeActivity_785.class);
        intent.putExtra("Sensitivity", mParameter.getSensitivity());//敏感
        intent.putExtra("TriggerInterval",mParameter.getTriggerinterval()); //触发间隔
        intent.putExtra("TriggerIntervalUnit",mParameter.getTriggerintervalunit());//触发单位
        intent.putExtra("Timelapse",mParameter.getTimelapse());
        intent.putExtra("TimelapseUnit",mParameter.getTimelapseunit());
        intent.putExtra("ProductID",mParameter.getProductid());
        intent.putExtra("triggermode",mParameter.getTriggermode()); //触发模式
        startActivityForResult(intent, TRIGGER_MODE);
    }

    /**
     * Passes all four time slots with their on/off flags and week values. The WORK_TIME result
     * only overwrites the slots that come back switched on.
     */
    @Event(R.id.rl_work_time)//选择work時間
    private void selectWorkTime(View v) {
        if (!isSelectCamera()) return;
        if (mParameter==null) return; //参照值为空时
        Intent intent = new Intent(getActivity(), WorkTimeActivity_785.class);

        intent.putExtra("Start1onoff",mParameter.getStart1onoff());//工作时间开启关闭
        intent.putExtra("Start1",mParameter.getStart1());//开始时间1
        intent.putExtra("Stop1",mParameter.getStop1());//停止时间1
        intent.putExtra("Start2",mParameter.getStart2());//开始时间2
        intent.putExtra("Stop2",mParameter.getStop2());
        intent.putExtra("Start2onoff",mParameter.getStart2onoff());
        intent.putExtra("Start3",mParameter.getStart3());
        intent.putExtra("Stop3",mParameter.getStop3());
        intent.putExtra("Start3onoff",mParameter.getStart3onoff());
        intent.putExtra("Start4",mParameter.getStart4());
        intent.putExtra("Stop4",mParameter.getStop4());
        intent.putExtra("Start4onoff",mParameter.getStart4onoff());
        //Week
        intent.putExtra("Week1", mParameter.getWeek1());
        intent.putExtra("Week2", mParameter.getWeek2());
        intent.putExtra("Week3", mParameter.getWeek3());
        intent.putExtra("Week4", mParameter.getWeek4());
        startActivityForResult(intent, WORK_TIME);
    }

    /**
     * Passes the send mode switch and mode value; SEND_MODE stores the result and redraws the
     * summary.
     */
    @Event(R.id.rl_send_mode)//选择send模式
    private void selectSendMode(View v) {
        if (!isSelectCamera()) return;
        if (mParameter==null) return; //参照值为空时
        Intent intent = new Intent(getActivity(), SendModeActivity.class);
        intent.putExtra("SendModeOnOff", mParameter.getSendmodeonoff());//开关
        intent.putExtra("SendMode", mParameter.getSendmode());//发送模式
        startActivityForResult(intent, SEND_MODE);
    }
    /**
     * Passes the current time zone id and summer time with the name and id lists. The returned
     * Position indexes mTimeZones, or is -1 for calibration off.
     */
    @Event(R.id.rl_time_calibration) //时间校正
    private void selectTimeCalibration(View v) {
        if (!isSelectCamera()) return;
        if (mParameter==null) return; //参照值为空时
        Intent intent = new Intent(getActivity(), TimeCalibrationActivity.class);
        intent.putExtra("Tzid",mParameter.getTzid());
        intent.putExtra("summertime",mParameter.getSummertime());
        intent.putStringArrayListExtra("TimeZoneList",mTimezoneName);
        intent.putStringArrayListExtra("TimeZoneListid",mTimezoneid);
        startActivityForResult(intent, TIME_ZONE);
    }
    /**
     * Needs a bound camera and a network connection, then checks the pending name with
     * FormatUtils.isFormatCameraName. A name that fails the check only shows a toast; otherwise
     * the confirmation dialog decides whether to save.
     */
    @Event(R.id.bt_apply_to_camera)//点击相机应用的字段
    private void applyToCamera(View v) {
        if (!isSelectCamera()) return;
        if (!FormatUtils.isFormatCameraName(mTvRename.getText().toString())) {
            showToast(getString(R.string.notFormatName1));
            return;
        }
        checkRemoteControl();//校验数据控制
    }

    /**
     * Builds the confirmation text from originalControlType and originalRemoteControl and shows a
     * two-button dialog whose dismiss action performs the save. With control type "2" the text is
     * the remote-control-off message and no dismiss action is set, so confirming saves nothing.
     */
    private void checkRemoteControl() {
        String msg;
        int index=0;
        if (originalControlType.equals("2")) { //发现原始数据为NoControl,需要更改为手机
            index=1;  //不校验
            msg=getString(R.string.remotecontrol_off);
        } else if (originalControlType.equals("0") && originalRemoteControl.equals("1"))  {
            msg= String.format(getString(R.string.remotecontrol_data_realtime),mTvCameraName.getText().toString());
        } else if (originalControlType.equals("0") && Integer.parseInt(originalRemoteControl)>1)  {
            String[] d=getResources().getStringArray(R.array.RemoteControl);
            String hour=d[Integer.parseInt(originalRemoteControl)-1];
            // The array label is used twice: with its last character dropped as the first
            // argument, and with "Delay" and "H" removed as the third, around the camera name.
            msg= String.format(getResources().getString(
                    Integer.parseInt(originalRemoteControl)<4?R.string.remotecontrol_data_delay:R.string.remotecontrol_data_delays),hour.substring(0,hour.length()-1),mTvCameraName.getText().toString(),hour.replace("Delay","").replace("H",""));

        }  else{
            msg = String.format(getResources().getString(R.string.confirmApplySettings), mTvCameraName.getText().toString());
        }

        TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(getActivity());
        dialog.setMsg(msg);
        // The dismiss callback is the confirm path. It shows progress, moves any time zone or
        // summer time picked with the camera into mParameter, clears those pending values, and
        // sends the save as type "1" under the camera id with the name from mTvRename.
        dialog.setOnDissmiss(index==1?null:new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                showProgress();
                //add date time
                if (!TextUtils.isEmpty(newTzid)) { //应用Tzid -时区
                    mParameter.setTzid(newTzid);
                    newTzid = null;
                }
                if (!TextUtils.isEmpty(newSummerTime)) { //应用夏令时间
                    mParameter.setSummertime(newSummerTime);
                    newSummerTime = null;
                }
                FirstCamproRequest.saveCameraSonParameter(getActivity(), "1", selectCamerID, mTvRename.getText().toString(), mParameter, successSaveParameterListener, errorSaveParameterListener);
            }
        });
        dialog.setOnCancle(null);
        dialog.show();
    }

    /**
     * Opens the save screen with the current quick setup list, camera id and model name. It reads
     * settingCamera, which the same steps that show the camera row also set.
     */
    @Event(R.id.bt_save_to_quickup)
    private void saveToQuickUp(View v) {
        if (!isSelectCamera()) return;
        Intent intent = new Intent(getActivity(), SaveQuickUpActivity.class);
        intent.putExtra("QuickSetups", quickSetupList);
        intent.putExtra("CameraID", selectCamerID);
        intent.putExtra("ModelName", settingCamera.getProductname());
        startActivityForResult(intent, SAVE_TO_QUICK_SETUP);
    }

    /**
     * Flips the overwrite switch and its icon, and stores "1" or "0" in mParameter when parameters
     * are loaded. bindDate sets the switch again from each load, so the choice holds only until
     * the next parameter load.
     */
    @Event(R.id.rl_overwrite)//写入覆盖功能
    private void isOverwrite(View v) {
        if (!isSelectCamera()) return;
        if (isOverWrite) {
            isOverWrite = false;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isOverWrite = true;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
        }
        if (mParameter!=null) {
             mParameter.setOverwrite(isOverWrite?"1":"0");
        }
    }

    /**
     * The framework needs a public no-argument constructor to recreate the fragment; all inputs
     * come through the arguments Bundle, read when the time zones arrive.
     */
    public CameraSonSettingFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views and click handlers are injected before initDate, because the time zone callback
        // writes to those views.
        View view = inflater.inflate(R.layout.fragment_camera_son_setting, container, false);
        UovBaseUtils.inject(this, view);
        initDate();
        return view;
    }
    // 初始化数据------------------------------------------------
    private void initDate() {
        //先加载timeZone,如果mCameras为null则再加载设备列表
        showProgress();
        // Only the time zone request starts here. Its success listener reads the arguments and
        // starts the camera, quick setup and camera list requests, so mTimeZones is filled before
        // any parameters are bound.
        FirstCamproRequest.getTimeZone(getActivity(), successGetTimeZoneListener, errorGetTimeZoneListener);
    }

    /**
     * Returns false with a toast when no camera is bound (the explain row is GONE) or the device
     * is offline. Every row handler and button except the camera picker calls it first.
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
        // Cancelled results and results without data are ignored, so mParameter keeps its values.
        if (resultCode == Activity.RESULT_OK) { //当点击勾的时候，下面操作
            if (data == null) return;
            switch (requestCode) {
                case SELECT_CAMERA: //当选择下拉框的时候，也就是点击相机时，选择相机内容
                    // A camera_position of -1 means nothing was picked and leaves the screen as it
                    // was.
                    int camera_position = data.getIntExtra("camera_position", -1);
                    if (camera_position != -1) {
                        seleck_camera_position = camera_position;
                        LogUtil.i("productName====" + mCameras.get(camera_position).getProductname());
                        // Cameras whose product id is neither 301 nor 302 are shown by another
                        // fragment: FormatUtils.getFragment picks it and the host swaps it in. For
                        // 301 and 302 the camera is bound here in place.
                        if (!mCameras.get(camera_position).getProductid().equals("301") && !mCameras.get(camera_position).getProductid().equals("302")) {
                            Fragment f = FormatUtils.getFragment(mCameras, camera_position);
                            ((SettingActivity) getActivity()).switchContent2(this, f, camera_position);
                        } else {
                            settingCamera = mCameras.get(camera_position);
                            mTvCameraName.setText(settingCamera.getCamera());
                            mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain),
                                    settingCamera.getProductname(), settingCamera.getImei()));
                            mRlSelectCameraExplain.setVisibility(View.VISIBLE);
                            // The picker returns a time zone position and a summer time; -1 means
                            // calibration off, stored as tz id "0" with the off label.
                            int position_timezone=data.getIntExtra("Position", -1);
                            newSummerTime=data.getStringExtra("summertime");
                            LogUtil.i("position_timezone:"+position_timezone);

                            if (position_timezone!=-1) {
                                LogUtil.i("position_timezone!=-1");
                                mTvTimeCalibrationNew.setText(String.format(getResources().getString(R.string.setting_time_calibration_new_explain), mTimeZones.get(position_timezone).getName()));
                                newTzid=mTimeZones.get(position_timezone).getId();
                            } else {
                                LogUtil.i("position_timezone == -1");
                                mParameter.setTzid("0");
                                mTvTimeCalibrationNew.setText(getResources().getString(R.string.setting_send_mode_explain_off));
                                newTzid="0";
                            }
                            // When the picked zone and summer time equal the loaded ones the
                            // new-zone label is hidden; otherwise they go into mParameter and the
                            // label shows unless the zone is "0". The parameter load below
                            // replaces mParameter, so newTzid and newSummerTime stay pending and
                            // are applied again on confirm.
                            if (mParameter.getTzid().equals(newTzid)&&mParameter.getSummertime().equals(newSummerTime)) {
                                mTvTimeCalibrationNew.setVisibility(View.GONE);
                            } else {
                                mParameter.setTzid(newTzid);
                                mParameter.setSummertime(newSummerTime);
                                mTvTimeCalibrationNew.setVisibility(mParameter.getTzid().equals("0")?View.GONE:View.VISIBLE);
                            }
                            // Binding a new camera resets the quick setup choice to N/A, reloads
                            // that camera's quick setup list, and clears fwversion so the
                            // parameter load that follows captures this camera's version.
                            quick_set_position = 0;
                            mTvQuickSetup.setText(getString(R.string.na));
                            mTvQuickSetup.setVisibility(View.VISIBLE);
                            selectCamerID = settingCamera.getId();
                            selectCameraName = settingCamera.getCamera();
                            getQuickSetUpList(selectCamerID);
                            fwversion = null;
                            getCameraParameter("1", selectCamerID);
                        }
                    }
                    break;
                case RENAME: //重命名
                    // A null name leaves the text unchanged. An empty name becomes "NULL"; others
                    // are upper-cased, so "cam 1" shows as "CAM 1".
                    String cameraName = data.getStringExtra("CameraName");
                    if (cameraName != null)
                        mTvRename.setText(cameraName.length() == 0 ? "NULL" : cameraName.toUpperCase());
                    break;
                case QUICK_SETUP: //快速启动
                    // Position indexes mSetUpStrings. With two saved setups the list is N/A, A, B,
                    // Default: positions 1 and 2 load mSetUps entry position - 1 as type "2", 3
                    // loads the defaults, and 0 reloads the camera's own values. A -1 is stored
                    // but loads nothing.
                    int position = data.getIntExtra("Position", -1);

                    quick_set_position = position;
                    if (position != -1) { //当选择内容时
                        mTvQuickSetup.setText(mSetUpStrings.get(position)); //显示快速启动名字
                        // The camera's phone number, time zone and summer time are saved before
                        // the load, so the parameter listener restores them onto whatever arrives.
                        tempPhoneNumber=mParameter.getPhonenumber();
                        tempTzid=mParameter.getTzid();
                        tempSummerTime=mParameter.getSummertime();
                        if (quick_set_position != 0 && quick_set_position != mSetUpStrings.size() - 1) {  // 不等于NA和default
                            getCameraParameter("2", mSetUps.get(position - 1).getId());
                        } else if (quick_set_position == mSetUpStrings.size() - 1) {//default
                            getDefaultParameter(selectCamerID);
                        } else if (quick_set_position == 0) {
                            getCameraParameter("1", selectCamerID);
                        }
                    }
                    break;
                case CAMERA_MODE: //选择拍摄相机型号
                    // The screen returns raw values for mParameter and display texts in the _Text
                    // extras for the summary. Only the size and range pair of the returned mode is
                    // stored, so the other mode's pair stays as loaded.
                    mParameter.setSendingOptions(String.valueOf(data.getIntExtra("SendingOptions", 0))); //发送
                    //选择拍摄时
                    mParameter.setDevicemode(data.getStringExtra("CameraMode"));
                    videoLengthIndex=data.getIntExtra("videoLengthIndex",0); //0 based
                    // Negative indexes are clamped to 0, the same rule bindDate applies.
                    if (videoLengthIndex<0) videoLengthIndex=0;

                    if (data.getStringExtra("CameraMode").equals("1")) { // Video //为1是视频
                        mParameter.setVideosize(data.getStringExtra("videosize"));
                        mParameter.setVideolength(data.getStringExtra("videorange"));
                    } else { //为0是拍照
                        mParameter.setSize(data.getStringExtra("Size"));
                        mParameter.setRange(data.getStringExtra("Range"));
                    }
                    mParameter.setFlashpower(data.getStringExtra("FlashPower"));
                    mParameter.setBurstspeed(data.getStringExtra("BurstSpeed"));
                    mParameter.setShutter(data.getStringExtra("Shutter"));
                    String cameraMode = data.getStringExtra("CameraMode_Text");
                    String size = data.getStringExtra("Size_Text");
                    String length = data.getStringExtra("Length_Text");
                    String flashPower = data.getStringExtra("FlashPower_Text");
                    String str = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain), cameraMode, size, length);
                    String str1 = String.format(getString(R.string.setting_camera_model_explain1), flashPower);
                    // In video mode setCameraModeText ignores the range argument and decides the
                    // warning icon from videoLengthIndex instead.
                    setCameraModeText(str, mParameter.getDevicemode(), mParameter.getRange(), mParameter.getFlashpower(),videoLengthIndex, str1);
                    break;
                case TRIGGER_MODE: ///触发模式
                    // The raw trigger values go into mParameter first; the rest of this case only
                    // builds the summary labels.
                    mParameter.setTriggermode(data.getStringExtra("triggermode"));
                    mParameter.setSensitivity(data.getStringExtra("Sensitivity"));
                    mParameter.setTriggerinterval(data.getStringExtra("TriggerInterval"));
                    mParameter.setTriggerintervalunit(data.getStringExtra("TriggerIntervalUnit"));
                    LogUtil.i("设置页收到的值，TriggerInterval="+data.getStringExtra("TriggerInterval")+"==TriggerIntervalUnit"+data.getStringExtra("TriggerIntervalUnit"));
                    mParameter.setTimelapse(data.getStringExtra("Timelapse"));
                    mParameter.setTimelapseunit(data.getStringExtra("TimelapseUnit"));
                    LogUtil.i("设置页收到的值，Timelapse="+data.getStringExtra("Timelapse")+"==TimelapseUnit="+data.getStringExtra("TimelapseUnit"));
                    String time_lapse;
                    if (data.getStringExtra("Pir_sensitivity")!=null){
                        sensitivityString = data.getStringExtra("Pir_sensitivity");
                    }
                    if (data.getStringExtra("Pir_interval")!=null){
                        triggerIntervalString =  data.getStringExtra("Pir_interval");
                    }
                    time_lapse = data.getStringExtra("Time_lapse");
                    // Trigger mode "0" shows the time lapse as off, and mode "1" further down
                    // shows sensitivity as off; setTriggerModeText then picks its template from
                    // the mode.
                    if (data.getStringExtra("triggermode").equals("0")){
                        time_lapse = "off";
                    }
                    // The sensitivity label is rebuilt from the raw value every time: the value
                    // indexes CameraSettingFragment_785.videoArraysen, and that entry picks an
                    // item from the 302 list for products 301 and 302, or from the 785 list for
                    // others.
                    if (mParameter.getProductid().equalsIgnoreCase("302")){
                        sensitivityString=FormatUtils.getNativeStringListItem(getActivity(), com.galmeto.firstcampro.R.array.PIR_Sensitivity_302,
                                CameraSettingFragment_785.videoArraysen[Integer.valueOf(data.getStringExtra("Sensitivity"))]);
                    }else if(mParameter.getProductid().equalsIgnoreCase("301")){
                        sensitivityString=FormatUtils.getNativeStringListItem(getActivity(), com.galmeto.firstcampro.R.array.PIR_Sensitivity_302,
                                CameraSettingFragment_785.videoArraysen[Integer.valueOf(data.getStringExtra("Sensitivity"))]);
                    }else {
                        sensitivityString=FormatUtils.getNativeStringListItem(getActivity(), com.galmeto.firstcampro.R.array.PIR_Sensitivity_785,
                                CameraSettingFragment_785.videoArraysen[Integer.valueOf(data.getStringExtra("Sensitivity"))]);
                    }
                    if (data.getStringExtra("triggermode").equals("1")){
                        sensitivityString ="off";
                    }
                    // Unit letters s, m and h become localized labels; any other unit is appended
                    // as it came. For example "30" with "s" gives 30 followed by the seconds
                    // label.
                    String intervalUnitStr = data.getStringExtra("TriggerIntervalUnit");
                    if (intervalUnitStr.equals("s")){
                        intervalUnitStr= getString(R.string.sec);
                    }
                    if (intervalUnitStr.equals("m")){
                        intervalUnitStr= getString(R.string.min);
                    }
                    if (intervalUnitStr.equals("h")){
                        intervalUnitStr= getString(R.string.hour);
                    }
                    triggerIntervalString =  data.getStringExtra("TriggerInterval")+ intervalUnitStr;
                    setTriggerModeText(sensitivityString, triggerIntervalString, time_lapse ,data.getStringExtra("triggermode"));
                    break;
                case WORK_TIME:
                    // All four on/off flags are stored, but a slot's week, start and stop are
                    // copied only when its flag is "1", so a switched-off slot keeps its old times
                    // in mParameter. Each flag extra must be present, since equals is called on
                    // it.
                    String start1_onoff = data.getStringExtra("Start1onoff");
                    String start2_onoff = data.getStringExtra("Start2onoff");
                    String start3_onoff = data.getStringExtra("Start3onoff");
                    String start4_onoff = data.getStringExtra("Start4onoff");
                    //Start_Time
                    mParameter.setStart1onoff(start1_onoff);
                    mParameter.setStart2onoff(start2_onoff);
                    mParameter.setStart3onoff(start3_onoff);
                    mParameter.setStart4onoff(start4_onoff);
                    if (start1_onoff.equals("1")) {
                        mParameter.setWeek1(data.getStringExtra("Week1"));
                        mParameter.setStart1(data.getStringExtra("Start1"));
                        mParameter.setStop1(data.getStringExtra("Stop1"));
                    }
                    if (start2_onoff.equals("1")) {
                        mParameter.setWeek2(data.getStringExtra("Week2"));
                        mParameter.setStart2(data.getStringExtra("Start2"));
                        mParameter.setStop2(data.getStringExtra("Stop2"));
                    }
                    if (start3_onoff.equals("1")) {
                        mParameter.setWeek3(data.getStringExtra("Week3"));
                        mParameter.setStart3(data.getStringExtra("Start3"));
                        mParameter.setStop3(data.getStringExtra("Stop3"));
                    }
                    if (start4_onoff.equals("1")) {
                        mParameter.setWeek4(data.getStringExtra("Week4"));
                        mParameter.setStart4(data.getStringExtra("Start4"));
                        mParameter.setStop4(data.getStringExtra("Stop4"));
                    }
                    bindWorkTimeDate(mParameter);
                    break;
                case SEND_MODE:
                    // When sending is off the mode is stored as "0" as well and the off text is
                    // shown. Otherwise the returned mode is stored, and a mode of "0" is shown as
                    // unlimited.
                    String on_off = data.getStringExtra("SendModeOnOff"); //开关
                    String sendMode = data.getStringExtra("SendMode"); //发送模式
                    mParameter.setSendmodeonoff(on_off);
                    if (on_off.equals("0")) {
                        mParameter.setSendmode(on_off);
                        mTvSendMode.setText(getActivity().getResources().getString(R.string.setting_send_mode_explain_off));
                    } else {
                        mParameter.setSendmode(sendMode);
                        mTvSendMode.setText(String.format(getActivity().getResources().getString(R.string.setting_send_mode_explain_on), sendMode.equals("0") ? getString(R.string.unlimited) : sendMode));
                    }
                    break;
                case TIME_ZONE:
                    // Summer time is stored as returned. Position indexes mTimeZones for the id
                    // and name; -1 stores tz id "0" and shows the off label.
                    mParameter.setSummertime(data.getStringExtra("summertime"));
                    int position_timezone=data.getIntExtra("Position", -1);
                    LogUtil.i("position_timezone:"+position_timezone);

                    if (position_timezone!=-1) {
                        mParameter.setTzid(mTimeZones.get(position_timezone).getId());
                        mTvTimeCalibration.setText(mTimeZones.get(position_timezone).getName());
                    } else {
                        LogUtil.i("position_timezone == -1");
                        mParameter.setTzid("0");
                        mTvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
                    }
                    break;
                case SAVE_TO_QUICK_SETUP:
                    // A returned TitleId saves the current mParameter as a type "2" template under
                    // that id, with the camera's name. IsNeedFresh reloads the quick setup list so
                    // the picker shows the change.
                    String titleId = data.getStringExtra("TitleId");
                    if (titleId != null) {
                        FirstCamproRequest.saveCameraSonParameter(getActivity(), "2", titleId, selectCameraName, mParameter, successSaveParameterListener, errorSaveParameterListener);
                    }
                    boolean isNeedFresh = data.getBooleanExtra("IsNeedFresh", false);
                    if (isNeedFresh) getQuickSetUpList(selectCamerID);
                    break;
            }
        }
    }
    // 获取快速设置的列表-----------------------
    private void getQuickSetUpList(String id) {
        // The success listener rebuilds quickSetupList and mSetUpStrings; a failure only hides the
        // progress.
        showProgress();
        FirstCamproRequest.getQuickSetupList(getActivity(), id, successGetQuickSetupListener, errorGetQuickSetupListener);
    }
    // 获取摄像机参数-------------------------
    private void getCameraParameter(String parametype, String id) {
        // The request type is recorded before sending, because the shared success listener
        // branches on parameType. The id is a camera id for "1" and a quick setup id for "2".
        showProgress();
        this.parameType = parametype;
        FirstCamproRequest.getCameraParameter(getActivity(), parametype, id, successCameraParameterListener, errorCameraParameterListener);
    }
    // 获取默认参数----------------------------
    private void getDefaultParameter(String id) {
        showProgress();
        // Marks the request as type "2", so the default values are treated like a template and
        // keep the camera's phone number, time zone and summer time.
        this.parameType="2";
        FirstCamproRequest.getDefaultParameter(getActivity(), id, successCameraParameterListener, errorCameraParameterListener);
    }
    // 把数据绑定到界面上-------------------------------
    protected void bindDate(CameraSonParameter parameter) {
        //Model
        originalControlType=parameter.getRemotecontroltype();
        // A phone number of the literal text "null" is blanked on mParameter. The success listener
        // passes mParameter itself, so both names refer to the same object on that path.
        if (parameter.getPhonenumber().equals("null")){
            mParameter.setPhonenumber("");
        }


        LogUtil.i("111");
        // An empty devicemode is treated as "0", photo, throughout this method.
        String cameraMode = FormatUtils.getNativeStringListItem(getActivity(), R.array.CameraMode, parameter.getDevicemode().equals("") ? "0" : parameter.getDevicemode());
        LogUtil.i("222");
        // Size is read from videosize in video mode and from size otherwise. For video it is
        // remapped through videoArray and lowered by one: videosize "1" gives 3 then 2, and "3"
        // gives 1 then 0.
        int size = Integer.parseInt(parameter.getDevicemode().equals("1")? parameter.getVideosize():parameter.getSize());
        //假使为视频时，数量大小减一
        if (parameter.getDevicemode().equals("1")){
            size = videoArray[size - 1];
            if (size>0) size-=1;
        }
        LogUtil.i("333");
        String sizeStr;
        // Products other than 302 use the 785 photo or video size list. For 302 in photo mode,
        // unless the version ends in ".H" ignoring case, a size above 3 drops to 3 in both the
        // label and mParameter, so the next apply sends 3; then the 302 photo list is used.
        if (!parameter.getProductid().equalsIgnoreCase("302")){
            sizeStr = FormatUtils.getNativeStringListItem(getActivity(), parameter.getDevicemode().equals("0") || parameter.getDevicemode().equals("")? R.array.PhotoSize_785 :R.array.VideoSize_785, String.valueOf(size));
       }else {
               //如果机器型号为302,而版本号不是以H结尾，机器拍摄模式为照片，则照片大小限制到档位3
               if(!mParameter.getVersion().toUpperCase().endsWith(".H")) {
                   if (!mParameter.getDevicemode().equals("1") ) {
                       if (size > 3) {
                           mParameter.setSize("3");
                           size = 3;
                       }
                   }
               }
            String t =String.valueOf(size);
            sizeStr = FormatUtils.getNativeStringListItem(getActivity(), parameter.getDevicemode().equals("0") || parameter.getDevicemode().equals("")? R.array.PhotoSize_302_H :R.array.VideoSize_785, t);
}
        String range=parameter.getDevicemode().equals("1")? parameter.getVideolength():parameter.getRange();
        // Only devicemode "0" or empty (photo) uses range-1. Any other mode divides by 5 first, for example
        // videolength "15" gives 15/5-1 = 2 and range "3" in photo mode gives 2. The result is
        // clamped at 0 and used as the list index.
        videoLengthIndex=(parameter.getDevicemode().equals("0") || parameter.getDevicemode().equals("")? Integer.valueOf(range):Integer.valueOf(range)/5)-1;
        if (videoLengthIndex<0) videoLengthIndex=0;

        LogUtil.i("444");
        // Photo mode reads the burst list and other modes the video length list, at
        // videoLengthIndex.
        String rangeStr = FormatUtils.getNativeStringListItem(getActivity(), parameter.getDevicemode().equals("0") || parameter.getDevicemode().equals("")? R.array.PhotBurst_785 :R.array.VideoLength_785, String.valueOf(videoLengthIndex));
        LogUtil.i("555");
        // The flash label is looked up with the raw flashpower value as the list key.
        String flash = FormatUtils.getNativeStringListItem(getActivity(), R.array.FlashPower, parameter.getFlashpower());
        LogUtil.i("666");
        String str = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain), cameraMode, sizeStr, rangeStr);
        LogUtil.i("777");
        String str1 = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain1), flash);
        // setCameraModeText gets the raw range and flash values as well, to decide on the warning
        // icons.
        setCameraModeText(str, parameter.getDevicemode(), parameter.getRange(), parameter.getFlashpower(),videoLengthIndex , str1 );
        LogUtil.i("888");
        mTvCameraMode.setVisibility(View.VISIBLE);

        //Trigger Mode

        try{
            // The sensitivity lookup is wrapped so a value that cannot be parsed or mapped keeps
            // the previous sensitivityString instead of stopping the bind.
            if (parameter.getProductid().equalsIgnoreCase("302") || parameter.getProductid().equalsIgnoreCase("301")){
                sensitivityString= FormatUtils.getNativeStringListItem(getActivity(), com.galmeto.firstcampro.R.array.PIR_Sensitivity_302,
                        CameraSettingFragment_785.videoArraysen[Integer.valueOf(parameter.getSensitivity())]);
            }else {
                sensitivityString=FormatUtils.getNativeStringListItem(getActivity(), com.galmeto.firstcampro.R.array.PIR_Sensitivity_785,
                        CameraSettingFragment_785.videoArraysen[Integer.valueOf(parameter.getSensitivity())]);
            }
        }catch (Exception e){
        }
        LogUtil.i("999");
        // Units "s" and "h" get their own labels. Any other unit is labelled as minutes here.
        triggerIntervalString = (parameter.getTriggerinterval()) + (parameter.getTriggerintervalunit().equals("s")? getString(R.string.sec) : parameter.getTriggerintervalunit().equals("h")? getString(R.string.hour) : getString(R.string.min));
        // Time lapse units m and h get localized labels; other units are appended unchanged. A
        // time lapse of "0" shows the off label, and trigger mode "0" or "1" then replaces the
        // time lapse or the sensitivity text with "off".
        String timeLapse = parameter.getTimelapse();
        String timeLapseUnit = parameter.getTimelapseunit();
        if (timeLapseUnit.equals("m")) timeLapseUnit = getString(R.string.min);
        else if (timeLapseUnit.equals("h")) timeLapseUnit = getString(R.string.hour);
        String timeLapseStr = timeLapse + timeLapseUnit;
        if (timeLapse.equals("0")) timeLapseStr = getResources().getString(R.string.setting_send_mode_explain_off);
        LogUtil.i("999");
        if (parameter.getTriggermode().equals("0")) {
            timeLapseStr="off";
        } else if (parameter.getTriggermode().equals("1")) {
            sensitivityString="off";
        }
        setTriggerModeText(sensitivityString, triggerIntervalString, timeLapseStr, parameter.getTriggermode());
        mTvTriggerMode.setVisibility(View.VISIBLE);
        //Worke Date & Time
        mTvWorkTime.setVisibility(View.VISIBLE);
        bindWorkTimeDate(parameter);
        //Send Mode
        String strSendModeOn = parameter.getSendmodeonoff();
        String strSendMode = parameter.getSendmode();

        mTvSendMode.setVisibility(View.VISIBLE);
        mTvSendMode.setText(String.format(getActivity().getResources().getString(R.string.setting_send_mode_explain_on), strSendMode.equals("0") ? getString(R.string.unlimited) : strSendMode));
        //Time Calibration 时间校准
        String timezoneid=parameter.getTzid();
        mTvTimeCalibration.setVisibility(View.VISIBLE);
        // Tz id "0" shows Off. Otherwise the id is parsed as an integer and the name of the time
        // zone with the same id is shown; when none matches, the text from the previous bind
        // remains.
        if (timezoneid.equals("0")) {
            mTvTimeCalibration.setText("Off");
        } else {
            int tid=Integer.valueOf(timezoneid);
            for (TimeZone t:mTimeZones) {
                if (t.getId().equals(timezoneid)) {
                    mTvTimeCalibration.setText(t.getName());
                }
            }
        }
        //Overwrite
        if (parameter.getOverwrite().equals("0")) {
            isOverWrite = false;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isOverWrite = true;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
        }
        // The pending name is reset to the camera's current name on every load, so a rename not
        // yet applied is dropped when parameters reload.
        mTvRename.setText(mTvCameraName.getText().toString());
        mTvRename.setVisibility(View.VISIBLE);
    }
    //工作日和日期封装到  Working Date & Time-------------------------------------
    private void bindWorkTimeDate(CameraSonParameter parameter) {
        // Builds one line per slot whose flag is not "0" from that slot's start and stop, then
        // cuts the trailing newline. With slots 1 and 3 on the text has two lines; with all four
        // off it is the all-off text.
        StringBuilder str = new StringBuilder();
        String start1_onoff = parameter.getStart1onoff();
        String start1 = parameter.getStart1();
        String stop1 = parameter.getStop1();
        String start2_onoff = parameter.getStart2onoff();
        String start2 = parameter.getStart2();
        String stop2 = parameter.getStop2();
        String start3_onoff = parameter.getStart3onoff();
        String start3 = parameter.getStart3();
        String stop3 = parameter.getStop3();
        String start4_onoff = parameter.getStart4onoff();
        String start4 = parameter.getStart4();
        String stop4 = parameter.getStop4();
        if (!start1_onoff.equals("0")) {
            str.append(String.format(getString(R.string.setting_work_time_1), start1, stop1));
            str.append("\n");
        }
        if (!start2_onoff.equals("0")) {
            str.append(String.format(getString(R.string.setting_work_time_2), start2, stop2));
            str.append("\n");
        }
        if (!start3_onoff.equals("0")) {
            str.append(String.format(getString(R.string.setting_work_time_3), start3, stop3));
            str.append("\n");
        }
        if (!start4_onoff.equals("0")) {
            str.append(String.format(getString(R.string.setting_work_time_4), start4, stop4));
            str.append("\n");
        }
        String s1 = str.toString();
        if (s1.length() > 0) {
            s1 = s1.substring(0, s1.lastIndexOf("\n"));
        } else {
            s1 = getString(R.string.setting_work_time_explain_off_all);
        }
        mTvWorkTime.setText(s1);
    }

    //设置触发模式---------------------------(敏感话，触发间隔)
    private void setTriggerModeText(String sensitivity, String triggerintervel, String timeLapse, String trigger_Mode) {
        // Picks the template from the labels and mode. Sensitivity and time lapse both off gives
        // the off text; mode "2" shows sensitivity, interval and time lapse, "1" only time lapse,
        // "0" sensitivity and interval; any other mode leaves the text unchanged. The interval
        // unit is read from mParameter.
        String modelExplain;
        if (sensitivity.equalsIgnoreCase("Off") && timeLapse.equalsIgnoreCase("Off")) { //默认发为off时
            modelExplain = getString(R.string.setting_trigger_model_explain2);
            mTvTriggerMode.setText(modelExplain);
        } else if (trigger_Mode.equalsIgnoreCase("2")) {  //同时使能
            modelExplain = String.format(getActivity().getString(R.string.setting_trigger_model_explain), sensitivity, triggerintervel, timeLapse);
            // With a seconds interval the last '.' in the text is covered by a warning icon span;
            // otherwise every '.' in the text is removed.
            if (mParameter.getTriggerintervalunit().equals("s")) {
                int pos1 = modelExplain.lastIndexOf(".");
                SpannableString ss1 = new SpannableString(modelExplain);
                Drawable warnd = getResources().getDrawable(R.mipmap.icon_power_warn2);
                // The drawable's bounds run from 5 to its intrinsic size minus 5 on each axis, so
                // it draws 10 pixels narrower and shorter than its natural size.
                warnd.setBounds(5, 5, warnd.getIntrinsicWidth() - 5, warnd.getIntrinsicHeight() - 5);
                ss1.setSpan(new ImageSpan(warnd, ImageSpan.ALIGN_BASELINE), pos1, pos1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTriggerMode.setText(ss1);
            } else {
                modelExplain=modelExplain.replace(".","");
                mTvTriggerMode.setText(modelExplain);
            }
        } else if (trigger_Mode.equalsIgnoreCase("1")) {
            modelExplain = String.format(getActivity().getString(R.string.setting_trigger_model_explain1), timeLapse);
            modelExplain=modelExplain.replace(".","");
            mTvTriggerMode.setText(modelExplain);
        } else if (trigger_Mode.equalsIgnoreCase("0")) {//PIR模式
            modelExplain = String.format(getActivity().getString(R.string.setting_trigger_model_explain3), sensitivity, triggerintervel);
            if (mParameter.getTriggerintervalunit().equals("s")) {
                int pos11 = modelExplain.lastIndexOf(".");
                SpannableString ss11 = new SpannableString(modelExplain);
                Drawable warnd1 = getResources().getDrawable(R.mipmap.icon_power_warn2);
                warnd1.setBounds(5, 5, warnd1.getIntrinsicWidth() - 5, warnd1.getIntrinsicHeight() - 5);
                ss11.setSpan(new ImageSpan(warnd1, ImageSpan.ALIGN_BASELINE), pos11, pos11 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTriggerMode.setText(ss11);
            } else {
                modelExplain=modelExplain.replace(".","");
                mTvTriggerMode.setText(modelExplain);
            }
        }
    }

    // 设置模式----------------------------(Fps，下面是warn)
    private void setCameraModeText(String str, String devicemode, String range, String flash, int videoLengthIndex,String str1) {
        //warm notice
        SpannableString ss = new SpannableString(str);
        // Photo mode (devicemode "0" or empty) adds a warning icon when range is above 3, for
        // example "5"; other modes add it when videoLengthIndex is above 1. Without an icon every
        // '.' is removed. The second line shows only in photo mode, where flash power 1 gets the
        // icon and other values lose their dots.
        boolean canShow = true;
        if (devicemode.equals("0") || devicemode.equals("")) {
            // range is parsed as an integer in photo mode, and flash further down, so both must
            // hold decimal numbers on this path.
            int num = Integer.parseInt(range);
            if (num <= 3) {
                canShow = false;
            } else {
                int pos = str.lastIndexOf(".");
                Drawable warnd = getResources().getDrawable(R.mipmap.icon_power_warn1);
                warnd.setBounds(5, 5, warnd.getIntrinsicWidth() - 5, warnd.getIntrinsicHeight() - 5);
                ss.setSpan(new ImageSpan(warnd, ImageSpan.ALIGN_BASELINE), pos, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } else {
            if (videoLengthIndex<=1) {
               canShow = false;
            } else {
                int pos = str.lastIndexOf(".");
                Drawable warnd = getResources().getDrawable(R.mipmap.icon_power_warn2);
                warnd.setBounds(5, 5, warnd.getIntrinsicWidth() - 5, warnd.getIntrinsicHeight() - 5);
                ss.setSpan(new ImageSpan(warnd, ImageSpan.ALIGN_BASELINE), pos, pos + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        mTvCameraMode.setText(canShow ? ss : str.replace(".",""));
        if (devicemode.equals("0") || devicemode.equals("")) {
            mTvCameraMode1.setVisibility(View.VISIBLE);
            int flashpower = Integer.parseInt(flash);
            if (flashpower == 1) { //此处是图标这是感叹号
                SpannableString str2 = new SpannableString(str1);
                int pos1 = str1.lastIndexOf(".");
                Drawable warnd1 = getResources().getDrawable(R.mipmap.icon_power_warn2);
                warnd1.setBounds(5, 5, warnd1.getIntrinsicWidth() - 5, warnd1.getIntrinsicHeight() - 5);
                str2.setSpan(new ImageSpan(warnd1, ImageSpan.ALIGN_BASELINE), pos1, pos1 + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvCameraMode1.setText(str2);
            } else {//为100%时不加感叹号
                str1=str1.replace(".","");
                mTvCameraMode1.setText(str1);
            }
        } else {
            mTvCameraMode1.setVisibility(View.GONE);
        }
    }


    //接口回调-------------------------------------------------
    //1.保存参数成功
    private FirstCamproCoreRequest.SuccessResponseListener successSaveParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        // Used for both apply and template saves. It flags the host to refresh and hides progress
        // while the host is not finishing, then reads the status. A failed status shows its
        // message; on success with a valid camera position the pending name goes into the caption
        // list, the camera list, the title and settingCamera.
        @Override
        public void onResponse(String responseString) {
            if (getActivity() == null) return;
            if (!getActivity().isFinishing()) {
                ((SettingActivity) getActivity()).isNeedFresh = true; //需要刷新时
                ((SettingActivity) getActivity()).dismissPorgress();
            }
            if (!handleBasicResponse(responseString)) return;
            Gson gson = new Gson();
            CameraStatuObject object = gson.fromJson(responseString, CameraStatuObject.class);
            if (!object.isSuccess()) {
                errorSaveParameterListener.onErrorResponse(object.getResultMsg());
            } else {
                if (seleck_camera_position != -1&& seleck_camera_position < mCameras.size()) {
                    mCameraName.set(seleck_camera_position, mTvRename.getText().toString());
                    mCameras.get(seleck_camera_position).setCamera(mTvRename.getText().toString());
                    mTvCameraName.setText(mTvRename.getText().toString());
                    if (settingCamera != null) {
                        settingCamera.setCamera(mTvRename.getText().toString());
                    }
                }
                // On success the server's result message is shown through the error listener,
                // which skips null, empty and "specialError" messages.
                errorSaveParameterListener.onErrorResponse(object.getResultMsg());
            }
        }
    };
    //2.保存参数失败
    private FirstCamproCoreRequest.ErrorResponseListener errorSaveParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        // Hides the host progress, then shows the message in a one-button dialog; null, empty and
        // "specialError" messages only hide the progress.
        @Override
        public void onErrorResponse(String message) {
            if (getActivity() == null) return;
            if (!getActivity().isFinishing()) {
                ((SettingActivity) getActivity()).dismissPorgress();
            }
            if (message == null || message.equals("") || message.equals("specialError")) return;
            AlertDialog dialog = AlertDialog.createOneButton(getActivity());
            dialog.setMsg(message);
            dialog.setOnDissmiss(null);
            dialog.show();
        }
    };
    //3.获取时区
    private boolean cameraSonAlone = false;
    /**
     * Stores the time zone list and appends names and ids to the parallel lists, then reads the
     * arguments. CameraSonAlone true greys out the apply button and makes it unclickable. A camera
     * passed as SelectCamera is bound at once and its parameter and quick setup loads start; the
     * camera list comes from SettingCameras or, when that is missing, from a camera list request.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetTimeZoneListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String responseString) {
            if (!handleBasicResponse(responseString)) return;
            Gson gson = new Gson();
            TimeZoneList list = gson.fromJson(responseString, TimeZoneList.class);
            if (list.isSuccess()) {
                mTimeZones = list.getData().getContent();
                // The name and id lists are created only when both are null; after that, entries
                // are appended to the existing lists.
                if (mTimezoneName==null&&mTimezoneid==null) {
                    mTimezoneName = new ArrayList<>();
                    mTimezoneid = new ArrayList<>();
                }
                for (int i =0 ;i<mTimeZones.size(); i++) {
                    mTimezoneName.add(mTimeZones.get(i).getName());
                    mTimezoneid.add(mTimeZones.get(i).getId());
                }

                cameraSonAlone = getArguments().getBoolean("CameraSonAlone", false);
                LogUtil.i("cameraSonAlone===" + cameraSonAlone);
                if (cameraSonAlone) {
                    mBtApplyToCamera.setTextColor(getResources().getColor(R.color.gray_edittext_below_explain));
                    mBtApplyToCamera.setBackgroundResource(R.drawable.applay_device_un_clickable);
                    mBtApplyToCamera.setClickable(false);
                }
                settingCamera = (SettingCamera) getArguments().getSerializable("SelectCamera");
                mCameras = (List<SettingCamera>) getArguments().getSerializable("SettingCameras");

                if (settingCamera != null) {
                    selectCamerID = settingCamera.getId();
                    selectCameraName = settingCamera.getCamera();
                    mTvCameraName.setText(settingCamera.getCamera());
                    mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain), settingCamera.getProductname(), settingCamera.getImei()));
                    mRlSelectCameraExplain.setVisibility(View.VISIBLE);
                    mTvQuickSetup.setText(getString(R.string.na));
                    quick_set_position = 0;
                    mTvQuickSetup.setVisibility(View.VISIBLE);
                    //获取参数
                    isfrom=true;
                    getCameraParameter("1", selectCamerID);
                    //获取快速启动列表
                    getQuickSetUpList(selectCamerID);
                }
                // Position of the passed camera in SettingCameras; -1 when the argument is absent.
                seleck_camera_position = getArguments().getInt("SelectPosition", -1);
                //从相机进入
                if (mCameras != null) {  //相机设置
                    if (mCameraName==null) {
                        mCameraName = new ArrayList<>();
                    } else {
                        mCameraName.clear();
                    }
                    for (int i = 0; i < mCameras.size(); i++) {
                        mCameraName.add(mCameras.get(i).getDevicenamecaption());
                    }
                } else { //从远程进入
                    ((SettingActivity) getActivity()).showProgress();
                    FirstCamproRequest.getCameraList(getActivity(), successGetCameraListListener, errorGetCameraListListener);
                }
            } else {
                errorGetTimeZoneListener.onErrorResponse(list.getResultMsg());
            }
        }
    };
    //4.获取时区失败
    private FirstCamproCoreRequest.ErrorResponseListener errorGetTimeZoneListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        // Any time zone failure, including an unsuccessful status passed on above, hides progress
        // and shows the network error toast.
        @Override
        public void onErrorResponse(String message) {
            dissmissProgress();
            showToast(getString(R.string.netWorkError));
        }
    };
    //5.------------------------------------------------5.获取摄像机列表
    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        // Replaces mCameras with the server list and rebuilds the caption list in the same order,
        // so picker positions index both.
        @Override
        public void onResponse(String responseString) {
            dissmissProgress();
            if (!handleBasicResponse(responseString)) return;
            Gson gson = new Gson();
            SettingCameraList list = gson.fromJson(responseString, SettingCameraList.class);
            if (list.isSuccess()) {
                mCameras = list.getData().getContent();
                if (mCameraName==null){
                    mCameraName = new ArrayList<>();
                } else {
                    mCameraName.clear();
                }
                for (int i = 0; i < mCameras.size(); i++) {
                    mCameraName.add(mCameras.get(i).getDevicenamecaption());
                }
            } else {
                errorGetCameraListListener.onErrorResponse(list.getResultMsg());
            }
        }
    };
    //6.获取摄像机列表失败
    private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        // Hides progress and shows the message as a toast, skipping null, empty and "specialError"
        // messages.
        @Override
        public void onErrorResponse(String message) {
            dissmissProgress();
            if (message == null || message.equals("") || message.equals("specialError")) return;
            showToast(message);
        }
    };
    //7.---------------------------------------------获取快速启动列表
    private FirstCamproCoreRequest.SuccessResponseListener successGetQuickSetupListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        // A response without the text "content" counts as no saved setups. The label list always
        // gets N/A first and Default last around the titles, which is the layout the QUICK_SETUP
        // result depends on.
        @Override
        public void onResponse(String responseString) {
            dissmissProgress();
            if (!handleBasicResponse(responseString)) return;
            Gson gson = new Gson();
            quickSetupList = gson.fromJson(responseString, QuickSetupList.class);
            if (quickSetupList.isSuccess()) {
                if (!responseString.contains("content")) {
                    mSetUps = new ArrayList<>();
                } else {
                    mSetUps = quickSetupList.getData().getContent();
                }
                if (mSetUpStrings==null) {
                    mSetUpStrings = new ArrayList<>();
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
    //8.获取快速启动列表失败
    private FirstCamproCoreRequest.ErrorResponseListener errorGetQuickSetupListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        // Only hides progress; the previous quick setup labels and list stay in place.
        @Override
        public void onErrorResponse(String message) {
            dissmissProgress();
        }
    };
    //9.获取摄像机参数
    private boolean isfrom =false;
    /**
     * Handles parameter loads for both a camera (parameType "1") and a quick setup or default
     * template (parameType "2"). The first load for each camera fixes fwversion, and later loads get that version
     * written back. Pending temp values are applied next, then for "2" the cached camera values
     * are laid over them. So a template never replaces the camera's phone number, time zone or
     * summer time.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successCameraParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String responseString) {
            // Any reply to a parameter request clears the retry flag, so only a failure of the
            // first load leads to the retry.
            isfrom = false;
            dissmissProgress();
            if (!handleBasicResponse(responseString)) return;
            Gson gson = new Gson();
            CameraSonParameterList list = gson.fromJson(responseString, CameraSonParameterList.class);
            if (list.isSuccess()) {
                // A successful reply without content leaves the previous mParameter and screen in
                // place.
                if (list.getData().getContent()==null) return;
                mParameter = list.getData().getContent();
                // fwversion is taken from the first parameters received for the selected camera. bindDate checks the
                // version for a ".H" suffix, so a template loaded later must carry the camera's
                // version, not its own.
                if (fwversion==null) {
                    fwversion = mParameter.getVersion();
                } else {
                    mParameter.setVersion(fwversion);
                }

                // Temp values from a quick setup pick are applied once; for type "2" the cached
                // camera values below are then laid over them.
                if (!TextUtils.isEmpty(tempPhoneNumber)){
                    mParameter.setPhonenumber(tempPhoneNumber);
                    tempPhoneNumber=null;
                }
                if (!TextUtils.isEmpty(tempTzid)){
                    mParameter.setTzid(tempTzid);
                    tempTzid=null;
                }
                if (!TextUtils.isEmpty(tempSummerTime)){
                    mParameter.setSummertime(tempSummerTime);
                    tempSummerTime=null;
                }
                if (parameType.equalsIgnoreCase("2")) {
                    if (cachePhoneNumber!=null){
                        mParameter.setPhonenumber(cachePhoneNumber);
                    }
                    if (cacheTz!=null) {
                        mParameter.setTzid(cacheTz);
                    }
                    if (summerTime!=null) {
                        mParameter.setSummertime(summerTime);
                    }
                } else {
                    //暂时缓存phonenumber,Tzid
                    cachePhoneNumber=mParameter.getPhonenumber();
                    cacheTz=mParameter.getTzid();
                    summerTime=mParameter.getSummertime();
                }
                bindDate(mParameter);
            } else {
                errorCameraParameterListener.onErrorResponse(list.getResultMsg());
            }
        }
    };
    //10.获取摄像机参数失败
    private FirstCamproCoreRequest.ErrorResponseListener errorCameraParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        // Hides progress first. "specialError" ends silently; other failures retry once or show a
        // toast, with the network error text when the message is null.
        int count=0;
        @Override
        public void onErrorResponse(String message) {
            dissmissProgress();
            if ("specialError".equals(message)) return;
            // isfrom is set only before the first parameter load. A failed first load requests the
            // camera parameters once more, while later failures just show the message.
            if(isfrom){
                showProgress();
                isfrom = false;
                getCameraParameter("1", selectCamerID);
            }else{
                showToast(message == null ? getString(R.string.netWorkError) : message);}
        }
    };

    private void showProgress() {
        // Goes through the host only while the fragment has an activity and is not detached, so
        // callbacks that arrive after it leaves do nothing here.
        if (getActivity() != null && !isDetached()) {
            ((SettingActivity) getActivity()).showProgress();
        }
    }
    private void dissmissProgress() {
        // Same guard as showProgress, so a late callback does not call the host without an
        // activity.
        if (getActivity() != null && !isDetached()) {
            ((SettingActivity) getActivity()).dismissPorgress();
        }
    }
}
