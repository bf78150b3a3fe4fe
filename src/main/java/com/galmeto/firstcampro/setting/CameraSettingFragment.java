/*
 * Drives a settings screen for one selected camera, shown inside SettingActivity. Loading is
 * chained: onCreateView asks for the time-zone list, and that callback reads the fragment
 * arguments, then requests the camera's current parameters, its quick-setup list and, when no
 * camera list was passed in, the camera list. The loaded CameraParameter in mParameter is the
 * shared working copy. Each settings row opens a child activity with startActivityForResult, and
 * onActivityResult writes the returned values into mParameter and redraws that row's summary. The
 * apply button shows a confirmation built from the remote-control values of the last load and then
 * sends mParameter to the camera. Picking a quick setup or the defaults swaps in another parameter
 * set but keeps the camera's phone number, time zone and summer time.
 */
package com.galmeto.firstcampro.setting;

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
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseFragment;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.CameraParameter;
import com.galmeto.firstcampro.bean.CameraParameterList;
import com.galmeto.firstcampro.bean.CameraStatuObject;
import com.galmeto.firstcampro.bean.QuickSetUp;
import com.galmeto.firstcampro.bean.QuickSetupList;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.bean.SettingCameraList;
import com.galmeto.firstcampro.bean.TimeZone;
import com.galmeto.firstcampro.bean.TimeZoneList;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every handler that opens a child activity passes one of the request codes below, and
 * onActivityResult matches on the same code, so each code must stay distinct.
 */
public class CameraSettingFragment extends BaseFragment {
    
    /**
     * Request codes for startActivityForResult; the numbers only need to differ from one another.
     */
    private static final int SELECT_CAMERA = 0;
    private static final int QUICK_SETUP = 1;
    private static final int CAMERA_MODE = 2;
    private static final int TRIGGER_MODE = 3;
    private static final int WORK_TIME = 4;
    private static final int SEND_MODE = 5;
    private static final int REMOTE_CONTROL = 6;
    private static final int TIME_ZONE = 7;
    private static final int SAVE_TO_QUICK_SETUP = 8;
    private static final int RENAME = 9;
   
    @ViewInject(R.id.rl_camera_main_news)
    private RelativeLayout mRlSelectCarmera;
    @ViewInject(R.id.rl_camera_main_news_explain)
    private RelativeLayout mRlSelectCameraExplain;

    @ViewInject(R.id.rl_camera_mode)
    private RelativeLayout mRlCameraMode;
    @ViewInject(R.id.rl_trigger_mode)
    private RelativeLayout mRlTriggerMode;
    @ViewInject(R.id.rl_work_time)
    private RelativeLayout mRlWorkTime;
    @ViewInject(R.id.rl_send_mode)
    private RelativeLayout mRlSendMode;
    @ViewInject(R.id.rl_remote_control)
    private RelativeLayout mRlRemoteControl;

    @ViewInject(R.id.tv_camera_model_explain)
    private TextView mTvCameraMode;
    @ViewInject(R.id.tv_camera_model_explain1)
    private TextView mTvCameraMode1;
    @ViewInject(R.id.tv_trigger_model_explain)
    private TextView mTvTriggerMode;
    @ViewInject(R.id.tv_work_time_explain)
    private TextView mTvWorkTime;
    @ViewInject(R.id.tv_send_mode_explain)
    private TextView mTvSendMode;
    @ViewInject(R.id.tv_remote_control_explain)
    private TextView mTvRemoteControl;
    @ViewInject(R.id.tv_time_calibration_explain)
    private TextView mTvTimeCalibration;
    @ViewInject(R.id.tv_time_calibration_new)
    private TextView mTvTimeCalibrationNew;


    // 以下为选中的摄像机显示
    @ViewInject(R.id.tv_camera_name)
    private TextView mTvCameraName;
    @ViewInject(R.id.tv_model_imei)
    private TextView mTvModelImei;
    @ViewInject(R.id.tv_quick_setup_explain)
    private TextView mTvQuickSetup;
    @ViewInject(R.id.rl_quick_set_up)
    private RelativeLayout mRlQuickSetUp;
    @ViewInject(R.id.bt_save_to_quickup)
    private Button mBtSaveToQuickUp;
    
    /**
     * Tapping this row flips isOverWrite, and mVoverWrit shows the result with an on or off icon.
     */
    @ViewInject(R.id.rl_overwrite)
    private RelativeLayout mRlOverwrite;
    @ViewInject(R.id.bt_apply_to_camera)
    private Button mBtApplyToCamera;
    /**
     * Its background icon mirrors isOverWrite and is set both in isOverwrite and in bindDate.
     */
    @ViewInject(R.id.v_overwrite)
    private View mVoverWrit;
    
    @ViewInject(R.id.rl_camera_name)
    private RelativeLayout mRlRename;
    /**
     * Holds the pending camera name. bindDate resets it from the header on every load, the RENAME
     * result changes it, and the save calls send it.
     */
    @ViewInject(R.id.tv_camera_rename)
    private TextView mTvRename;
    @ViewInject(R.id.v_modify_camera_name)
    private View mVmodifyCameraName;
    /**
     * Banner shown when the phone number differs from the stored one, either according to
     * SettingActivity at creation or after a camera selection returns a new number.
     */
    @ViewInject(R.id.tv_phone_number)
    private TextView mTvPhoneNumber;

    /**
     * Bound to the same view id as mVmodifyCameraName, so both fields refer to one view.
     */
    @ViewInject(R.id.v_modify_camera_name)
    private View mVModifyCamerName;

    
    /**
     * getCameraParameter and getDefaultParameter set this before each request, and
     * successCameraParameterListener reads it to choose between caching and restoring the camera's
     * phone number, time zone and summer time.
     */
    private String parameType = "1";// 1为camera当前,2为quick set up或默认值
    private String selectCameraName = "";// 当前选中的摄像机名称
    /**
     * Stays null until a camera arrives through the "SelectCamera" argument or a SELECT_CAMERA
     * result. Parameter, quick-setup and save requests use it as the camera id.
     */
    private String selectCamerID = null;// 当前选中的摄像机id
    private List<SettingCamera> mCameras;// 摄像机列表
    /**
     * Index into mSetUpStrings, where 0 is the N/A entry, the last index is the default entry, and
     * each index i in between maps to mSetUps.get(i - 1). For example, with two quick setups the
     * list has four entries, position 2 loads mSetUps.get(1), and position 3 loads the defaults.
     */
    private int quick_set_position = -1;// 当前选中的快速键位
    /**
     * Index into mCameras and mCameraName, with -1 meaning none. The save listener checks it
     * against mCameras.size() before writing a new name back.
     */
    private int seleck_camera_position = -1;// 当前选中的摄像机位置
    /**
     * mTimezoneName and mTimezoneid are filled in one loop from mTimeZones, so index i in each
     * refers to mTimeZones.get(i). Child activities get both lists and return a "Position" that is
     * read back against mTimeZones.
     */
    private ArrayList<String> mTimezoneName;
    private ArrayList<String> mCameraName;
    private ArrayList<String> mSetUpStrings;
    private ArrayList<String> mTimezoneid;
   
    
    /**
     * Mirrors the overwrite field of mParameter as "1" or "0". bindDate sets it from a loaded set
     * and isOverwrite flips it.
     */
    private boolean isOverWrite = true;
    
    private SettingCamera settingCamera;
    private CameraParameter mParameter;
    private QuickSetupList quickSetupList;
    private List<QuickSetUp> mSetUps;
    private List<TimeZone> mTimeZones;
    
    /**
     * Pending time zone and summer time from a SELECT_CAMERA result. The apply dialog's confirm
     * callback copies non-empty values into mParameter and clears them before saving.
     */
    private String newTzid = null;
    private String newSummerTime = null;
    
    //判断控制命令是否改变
    private String originalRemoteControl;
    private String originalControlType;
    
    //切换快速键时暂存电话号码，时区，夏令时
    private String tempPhoneNumber = null;
    private String tempTzid = null;
    private String tempSummerTime = null;
    
    /**
     * Country code captured with the temp values above; the next successful parameter load writes
     * it into the new set and clears it.
     */
    private String countryId = null;

    /**
     * Derived in bindDate from the range value minus an offset that depends on the mode, clamped
     * to at least 0. It is passed to CameraModeActivity and replaced by that activity's result.
     */
    private int videoLengthIndex;

    /**
     * Holds the version from the first load, and from every later load whose type is not "2"; see
     * the note in successCameraParameterListener.
     */
    private String fwversion;

    // 当前摄像机的电话号码，时区，夏令时，读取快速键参数时沿用
    private String cachePhoneNumber;
    private String cacheTz;
    private String summerTime;

    private String temptype = "";
    private String tempid = "";
   
    
    /**
     * Shared by the apply-to-camera save and the save-to-quick-setup save. It tells
     * SettingActivity to refresh, hides progress, and on success copies the name in mTvRename into
     * mCameraName, the mCameras entry, the header and settingCamera.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successSaveParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        
        @Override
        public void onResponse(String response) {
            // The activity can be finishing or gone when the response arrives, so it is checked
            // before being cast and used.
            if (getActivity() != null && getActivity().isFinishing() == false) {
                ((SettingActivity) getActivity()).isNeedFresh = true;
                ((SettingActivity) getActivity()).dismissPorgress();
            }
            
            // handleBasicResponse is inherited from BaseFragment; when it returns false nothing
            // below runs.
            if (!handleBasicResponse(response))
                return;
            
            CameraStatuObject mCameraStatuObject = new Gson().fromJson(response, CameraStatuObject.class);
            // A reply that parses but reports failure is passed to the error listener with the
            // server's result message, so both paths show the same dialog.
            if (mCameraStatuObject.isSuccess() == false) {
                errorSaveParameterListener.onErrorResponse(mCameraStatuObject.getResultMsg());
            }
            else {
                // The bounds check avoids touching the lists when no camera position is known (-1)
                // or the list has become shorter.
                if(seleck_camera_position!=-1&&seleck_camera_position<mCameras.size()){
                    mCameraName.set(seleck_camera_position, mTvRename.getText().toString());
                    mCameras.get(seleck_camera_position).setCamera(mTvRename.getText().toString());
                    mTvCameraName.setText(mTvRename.getText().toString());
                    if(settingCamera!=null){
                        settingCamera.setCamera(mTvRename.getText().toString());
                    }
                }
            }
        }
    };
    
    /**
     * Hides progress and shows the message in a one-button dialog. A null, empty or "specialError"
     * message only hides progress, and a detached fragment does nothing.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorSaveParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        
        @Override
        public void onErrorResponse(String message) {
            if (getActivity() == null)
                return;
            if (getActivity().isFinishing() == false) {
                ((SettingActivity) getActivity()).dismissPorgress();
            }
            
            if(message!=null&&!message.equals("")&&!message.equals("specialError")){
                AlertDialog  mAlertDialog = AlertDialog.createOneButton(getActivity());
                mAlertDialog.setMsg(message);
                mAlertDialog.setOnDissmiss(null);
                mAlertDialog.show();
            }

          
        }
    };

    // 获取时区列表回调
    private FirstCamproCoreRequest.SuccessResponseListener successGetTimeZoneListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response))
                return;
            TimeZoneList mTimeZoneList = new Gson().fromJson(response, TimeZoneList.class);
            if (mTimeZoneList.isSuccess() == true) {
                mTimeZones = mTimeZoneList.getData().getContent();
                if (mTimezoneName == null) {
                    mTimezoneName = new ArrayList<String>();
                    mTimezoneid=new ArrayList<String>();
                } else {
                    // Both lists are cleared together so their indices keep matching mTimeZones
                    // after a reload.
                    mTimezoneName.clear();
                    mTimezoneid.clear();
                }
                for (int i = 0; i < mTimeZones.size(); i++) {
                    mTimezoneName.add(mTimeZones.get(i).getName());
                    mTimezoneid.add(mTimeZones.get(i).getId());
                }

                // 外部传入的相机列表和相机名集合.
                settingCamera = (SettingCamera) getArguments().getSerializable("SelectCamera");
                mCameras = (List<SettingCamera>) getArguments().getSerializable("SettingCameras");

                // With a camera passed in, the header and quick-setup row are filled and two
                // requests start at once: the camera's own parameters (type "1") and its
                // quick-setup list.
                if (settingCamera != null) {// 选择过相机
                    selectCamerID = settingCamera.getId();
                    selectCameraName = settingCamera.getCamera();
                    mTvCameraName.setText(settingCamera.getCamera());
                    mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain), settingCamera.getProductname(), settingCamera.getImei()));
                    mRlSelectCameraExplain.setVisibility(View.VISIBLE);
                    mTvQuickSetup.setText(getString(R.string.na));
                    // 0 is the N/A entry that successGetQuickSetupListener puts first, so this
                    // marks the camera's own parameters as active.
                    quick_set_position = 0;
                    mTvQuickSetup.setVisibility(View.VISIBLE);
                    // Lets errorCameraParameterListener retry this first parameter load once.
                    isfrom = true;
                    getCameraParameter("1", selectCamerID);
                    getQuickSetUpList(selectCamerID);
                }

                // Defaults to -1 when the caller gave no position, which the save listener and
                // SELECT_CAMERA treat as none.
                seleck_camera_position = getArguments().getInt("SelectPosition", -1);
                if (mCameras != null) {
                    if (mCameraName == null)
                        mCameraName = new ArrayList<String>();
                    else
                        mCameraName.clear();
                    for (int i = 0; i < mCameras.size(); i++) {
                        // The picker list uses getDevicenamecaption, while the header shows
                        // getCamera.
                        mCameraName.add(mCameras.get(i).getDevicenamecaption());
                    }
                } else {
                    ((SettingActivity) getActivity()).showProgress();
                    // 获取可用摄像机列表
                    FirstCamproRequest.getCameraList(getActivity(), successGetCameraListListener, errorGetCameraListListener);
                }
            }
            else {
                errorGetTimeZoneListener.onErrorResponse(mTimeZoneList.getResultMsg());
            }
        }
    };
    
    private FirstCamproCoreRequest.ErrorResponseListener errorGetTimeZoneListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String message) {
            // The message is ignored and a generic network error toast is shown. No camera or
            // parameter load follows, so the screen stays empty.
            dissmissProgress();
            showToast(getString(R.string.netWorkError));
        }
    };
    
    //获取可用摄像机列表回调
    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            dissmissProgress();
            if (!handleBasicResponse(response))
                return;
            SettingCameraList settingCameralist = new Gson().fromJson(response, SettingCameraList.class);
            if (settingCameralist.isSuccess() == true) {
                mCameras = settingCameralist.getData().getContent();
                if (mCameraName == null)
                    mCameraName = new ArrayList<String>();
                else
                    mCameraName.clear();
                for (int i = 0; i < mCameras.size(); i++) {
                    mCameraName.add(mCameras.get(i).getDevicenamecaption());
                }
            } else {
                errorGetCameraListListener.onErrorResponse(settingCameralist.getResultMsg());
            }
        }
    };
    
    /**
     * Hides progress and shows the server message as a toast unless it is null, empty or
     * "specialError".
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String message) {
            dissmissProgress();
            if(message!=null&&!message.equals("")&&!message.equals("specialError")){
                  showToast(message);
            }
        }
    };

    //获取摄像头快速键列表回调
    private FirstCamproCoreRequest.SuccessResponseListener successGetQuickSetupListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            dissmissProgress();
            if (!handleBasicResponse(response))
                return;
            quickSetupList = new Gson().fromJson(response, QuickSetupList.class);
            if (quickSetupList.isSuccess() == true) {
                // A raw response without the text "content" is treated as having no quick setups,
                // so mSetUps becomes an empty list instead of whatever getContent would return.
                if (!response.contains("content"))
                    mSetUps = new ArrayList<QuickSetUp>();
                else
                    mSetUps = quickSetupList.getData().getContent();
                if (mSetUpStrings == null) {
                    mSetUpStrings = new ArrayList<String>();
                }
                else {
                    mSetUpStrings.clear();
                }
                mSetUpStrings.add(getString(R.string.na));
                if (mSetUps != null && mSetUps.size() > 0) {
                    for (int i = 0; i < mSetUps.size(); i++) {
                        mSetUpStrings.add(mSetUps.get(i).getTitle());
                    }
                }
                mSetUpStrings.add(getString(R.string.default0));// 默认值

            } else {
                errorGetQuickSetupListener.onErrorResponse(quickSetupList.getResultMsg());
            }
        }
    };
    
    /**
     * Only hides progress, so mSetUpStrings keeps its previous entries, or stays null and blocks
     * selectQuickSetUp.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetQuickSetupListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String message) {
            dissmissProgress();
        }
    };

    /**
     * Needs mParameter, because the current country, phone number, time zone and summer time are
     * sent to the picker. The chosen position comes back in the SELECT_CAMERA branch of
     * onActivityResult.
     */
    @Event(R.id.rl_camera_main_news)
    private void selectCamera(View v) {
        if(mParameter==null)
            return;
        Intent cameraIntent = new Intent(getActivity(), SelectDeviceMiddleActivity.class);
        cameraIntent.putExtra("selectCamerID", selectCamerID);
        cameraIntent.putExtra("mCameras", (Serializable) mCameras);
        cameraIntent.putStringArrayListExtra("StringArrayList", mCameraName);
        cameraIntent.putExtra("Position", seleck_camera_position);
        cameraIntent.putExtra("CountryId", mParameter.getCodecountryid());
        cameraIntent.putExtra("PhoneNumber", mParameter.getPhonenumber());
        cameraIntent.putExtra("Tzid", mParameter.getTzid());
        cameraIntent.putExtra("summertime", mParameter.getSummertime());
        cameraIntent.putStringArrayListExtra("TimeZoneList", mTimezoneName);
        cameraIntent.putStringArrayListExtra("TimeZoneListid", mTimezoneid);
        startActivityForResult(cameraIntent, SELECT_CAMERA);
    }

    /**
     * Sends the current rename label, which may hold an unsaved name, and handles the reply under
     * RENAME.
     */
    @Event(R.id.rl_camera_name)
    private void rename(View view) {
        if(!isSelectCamera())
            return;
        Intent i=new Intent(getActivity(),RenameActvitiy.class);
        i.putExtra("CameraName", mTvRename.getText().toString());
        startActivityForResult(i,RENAME);
    }

    /**
     * Opens only once a quick-setup list has loaded, because QuickSetupActivity returns an index
     * into mSetUpStrings.
     */
    @Event(R.id.rl_quick_set_up)
    private void selectQuickSetUp(View v) {
        if(isSelectCamera()){
            if(mSetUpStrings!=null&&!mSetUpStrings.isEmpty()){
                Intent quickSetIntent = new Intent(getActivity(), QuickSetupActivity.class);
                quickSetIntent.putStringArrayListExtra("StringArrayList", mSetUpStrings);
                quickSetIntent.putExtra("Position", quick_set_position);
                quickSetIntent.putExtra("CameraName", selectCameraName);// 摄像机名
                startActivityForResult(quickSetIntent, QUICK_SETUP);
            }
        }
        
    }

    /**
     * Each row handler needs a selected camera, a network connection and loaded parameters before
     * its child activity opens.
     */
    @Event(R.id.rl_camera_mode)
    private void selectCameraMode(View v) {
        if(!isSelectCamera())
            return;
        if(mParameter==null)
            return;
        Intent cameraModeIntent = new Intent(getActivity(), CameraModeActivity.class);
        // An empty mode is written back into mParameter as "0", so the saved set and the later
        // checks see photo mode.
        if(mParameter.getCameramode().equals(""))
            mParameter.setCameramode("0");
        cameraModeIntent.putExtra("CameraMode", mParameter.getCameramode());
        cameraModeIntent.putExtra("Size", mParameter.getSize());
        cameraModeIntent.putExtra("Range", mParameter.getRange());
        cameraModeIntent.putExtra("videoLengthIndex", videoLengthIndex);
        cameraModeIntent.putExtra("FlashPower", mParameter.getFlashpower());
        startActivityForResult(cameraModeIntent, CAMERA_MODE);
    }

    /**
     * Sends the current trigger values and product id. The edited values come back in the
     * TRIGGER_MODE branch.
     */
    @Event(R.id.rl_trigger_mode)
    private void selectTriggerMode(View v) {
        if(!isSelectCamera())
            return;
        if(mParameter==null)
            return;
        Intent triggerModeIntent = new Intent(getActivity(), TriggerModeActivity.class);
        triggerModeIntent.putExtra("Sensitivity", mParameter.getSensitivity());
        triggerModeIntent.putExtra("TriggerInterval", mParameter.getTriggerinterval());
        triggerModeIntent.putExtra("TriggerIntervalUnit", mParameter.getTriggerintervalunit());
        triggerModeIntent.putExtra("Timelapse", mParameter.getTimelapse());
        triggerModeIntent.putExtra("TimelapseUnit", mParameter.getTimelapseunit());
        triggerModeIntent.putExtra("productID", mParameter.getProductid());
        startActivityForResult(triggerModeIntent, TRIGGER_MODE);
    }

    /**
     * Both schedule slots go out with their on/off flags. WORK_TIME only copies back the times for
     * slots that are switched on.
     */
    @Event(R.id.rl_work_time)
    private void selectWorkTime(View v) {
        if(!isSelectCamera())
            return;
        if(mParameter==null)
            return;
        Intent workTimeIntent = new Intent(getActivity(), WorkTimeActivity.class);
        workTimeIntent.putExtra("Start1onoff", mParameter.getStart1onoff());
        workTimeIntent.putExtra("Start1", mParameter.getStart1());
        workTimeIntent.putExtra("Stop1", mParameter.getStop1());

        workTimeIntent.putExtra("Start2", mParameter.getStart2());
        workTimeIntent.putExtra("Stop2", mParameter.getStop2());
        workTimeIntent.putExtra("Start2onoff", mParameter.getStart2onoff());
        startActivityForResult(workTimeIntent, WORK_TIME);
    }

    /**
     * The on/off flag and the count are sent separately. SEND_MODE writes "0" into both when the
     * mode is switched off.
     */
    @Event(R.id.rl_send_mode)
    private void selectSendMode(View v) {
        if(!isSelectCamera())
            return;
        if(mParameter==null)
            return;
        Intent sendModeIntent = new Intent(getActivity(), SendModeActivity.class);
        sendModeIntent.putExtra("SendModeOnOff", mParameter.getSendmodeonoff());
        sendModeIntent.putExtra("SendMode", mParameter.getSendmode());
        startActivityForResult(sendModeIntent, SEND_MODE);
    }

    /**
     * Integer.valueOf needs numeric strings here. bindDate has already replaced an empty control
     * type with "0", and a non-numeric value would throw NumberFormatException.
     */
    @Event(R.id.rl_remote_control)
    private void selectRemoteControl(View v) {
        if(!isSelectCamera())
            return;
        if(mParameter==null)
            return;
        Intent remoteControlIntent = new Intent(getActivity(), RemoteControlActivity.class);
        remoteControlIntent.putExtra("CommandPosition", Integer.valueOf(mParameter.getRemotecontrol()));
        remoteControlIntent.putExtra("TypePosition", Integer.valueOf(mParameter.getRemotecontroltype()));
        remoteControlIntent.putExtra("CountryId", mParameter.getCodecountryid());
        remoteControlIntent.putExtra("PhoneNumber", mParameter.getPhonenumber());
        remoteControlIntent.putExtra("selectCamerID", selectCamerID);
        remoteControlIntent.putExtra("mCameras", (Serializable) mCameras);
        remoteControlIntent.putStringArrayListExtra("StringArrayList", mCameraName);
        remoteControlIntent.putExtra("Position", seleck_camera_position);
        remoteControlIntent.putExtra("Tzid", mParameter.getTzid());
        remoteControlIntent.putExtra("summertime", mParameter.getSummertime());
        remoteControlIntent.putStringArrayListExtra("TimeZoneList", mTimezoneName);
        remoteControlIntent.putStringArrayListExtra("TimeZoneListid", mTimezoneid);
        // The last four extras come from SettingActivity rather than this fragment, so the
        // remote-control screen gets the activity's own selection state.
        remoteControlIntent.putExtra("DeviceObjects", (Serializable) ((SettingActivity) getActivity()).getDeviceObjects());
        remoteControlIntent.putExtra("SelectCamera", (Serializable) ((SettingActivity) getActivity()).getObjectData());
        remoteControlIntent.putExtra("SelectPosition", ((SettingActivity) getActivity()).getselectPosition());
        remoteControlIntent.putExtra("SettingCameras", (Serializable) ((SettingActivity) getActivity()).getSettingCameras());
        startActivityForResult(remoteControlIntent, REMOTE_CONTROL);
    }

    /**
     * The current time-zone id and summer time go out with the parallel name and id lists.
     * TIME_ZONE reads the returned "Position" against mTimeZones.
     */
    @Event(R.id.rl_time_calibration)
    private void selectTimeCalibration(View v) {
        if(!isSelectCamera())
            return;
        if(mParameter==null)
            return;
        Intent timeCalibrationIntent = new Intent(getActivity(), TimeCalibrationActivity.class);
        timeCalibrationIntent.putExtra("Tzid", mParameter.getTzid());
        timeCalibrationIntent.putExtra("summertime", mParameter.getSummertime());
        timeCalibrationIntent.putStringArrayListExtra("TimeZoneList", mTimezoneName);
        timeCalibrationIntent.putStringArrayListExtra("TimeZoneListid", mTimezoneid);
        startActivityForResult(timeCalibrationIntent, TIME_ZONE);
    }

    /**
     * The trimmed name must pass FormatUtils.isFormatCameraName before any confirmation is shown;
     * otherwise a toast is shown and nothing is saved.
     */
    @Event(R.id.bt_apply_to_camera)
    private void applyToCamera(View v) {
        if (!isSelectCamera())
            return;
        if (mParameter == null)
            return;
        if (!FormatUtils.isFormatCameraName(mTvRename.getText().toString().trim())) {
            showToast(getString(R.string.notFormatName1));
            return;
        }
        checkRemoteControl();
    }

    // 根据当前控制命令提示后保存参数到摄像机
    private void checkRemoteControl() {
        String mMessage;
        boolean isOff = false;
        // bindDate sets both originals on every load and replaces an empty type with "0".
        // applyToCamera requires mParameter, which is assigned just before bindDate runs.
        if (originalControlType.equals("2")) {
            mMessage = getString(R.string.remotecontrol_off);
            isOff = true;
        }
        else if (originalControlType.equals("0") && originalRemoteControl.equals("1")) {
            mMessage = String.format(getString(R.string.remotecontrol_data_realtime), mTvCameraName.getText().toString());
        }
        else if (originalControlType.equals("0") && Integer.parseInt(originalRemoteControl) > 1) {
            // Commands start at 1, so the array index is command minus 1. For example, command "3"
            // uses item 2 with the remotecontrol_data_delay wording because 3 < 4, and command "5"
            // uses item 4 with the remotecontrol_data_delays wording.
            String mDelay = getResources().getStringArray(R.array.RemoteControl)[Integer.parseInt(originalRemoteControl) - 1];
            mMessage = String.format(getResources().getString(Integer.parseInt(originalRemoteControl) < 4 ? R.string.remotecontrol_data_delay : R.string.remotecontrol_data_delays), mDelay.substring(0, mDelay.length() - 1), mTvCameraName.getText().toString(), mDelay.replace("Delay", "").replace("H", ""));
        }
        else {
            mMessage = String.format(getResources().getString(R.string.confirmApplySettings), mTvCameraName.getText().toString());
        }

        TwoButtonAlertDialog mDialog = TwoButtonAlertDialog.createTwoButton(getActivity());
        mDialog.setMsg(mMessage);
        // In the off case no dismiss callback is set, so that dialog cannot start a save.
        mDialog.setOnDissmiss(isOff ? null : new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {

            @Override
            public void onDismiss() {
                showProgress();
                // Pending time-zone values from a camera selection are applied only at confirm
                // time and then cleared, so a later apply does not reuse them.
                if (!TextUtils.isEmpty(newTzid)) {
                    mParameter.setTzid(newTzid);
                    newTzid = null;
                }
                if (!TextUtils.isEmpty(newSummerTime)) {
                    mParameter.setSummertime(newSummerTime);
                    newSummerTime = null;
                }
                // Type "1" targets the camera itself, and the name sent is the possibly edited
                // rename label. The reply goes to successSaveParameterListener.
                FirstCamproRequest.saveCameraParameter(getActivity(), "1", selectCamerID, mTvRename.getText().toString(), mParameter, successSaveParameterListener, errorSaveParameterListener);
            }
        });
        mDialog.setOnCancle(null);
        mDialog.show();
    }

    /**
     * Sends the whole quick-setup list plus the camera id and product name. SAVE_TO_QUICK_SETUP
     * then saves mParameter under the returned title id.
     */
    @Event(R.id.bt_save_to_quickup)
    private void saveToQuickUp(View v) {
        if(!isSelectCamera())
            return;
        Intent saveToQuickUpIntent = new Intent(getActivity(), SaveQuickUpActivity.class);
        saveToQuickUpIntent.putExtra("QuickSetups", quickSetupList);
        saveToQuickUpIntent.putExtra("CameraID", selectCamerID);// id
        saveToQuickUpIntent.putExtra("ModelName", settingCamera.getProductname());// model
        startActivityForResult(saveToQuickUpIntent, SAVE_TO_QUICK_SETUP);
    }
    
    /**
     * Changes the UI toggle even before parameters load. In that case only the icon changes, and
     * the next bindDate replaces it with the loaded value.
     */
    @Event(R.id.rl_overwrite)
    private void isOverwrite(View v){
        if(!isSelectCamera())
            return;
        
        if (isOverWrite) {
            isOverWrite = false;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isOverWrite = true;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
        }
        
        if(mParameter!=null){
            mParameter.setOverwrite(isOverWrite?"1":"0");
        }
    }
    
    /**
     * Injection has to run before any field is touched. After the phone-number banner is set from
     * SettingActivity's state, initDate starts the loading chain.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_camera_595_settting_layout, container, false);
        UovBaseUtils.inject(this, view);
      
        // 电话号码是否已更改
        if (((SettingActivity) getActivity()).getPhoneNumberChangeStatus_595()) {
            mTvPhoneNumber.setVisibility(View.VISIBLE);
            mTvPhoneNumber.setText(String.format(getString(R.string.setting_phone_number_explain), ((SettingActivity) getActivity()).getNewPhoneNumber_595()));
        } else {
            mTvPhoneNumber.setVisibility(View.GONE);
        }
        
        initDate();// 初始化数据
        return view;
    }
    
    /**
     * Only the time-zone request starts here. Camera, parameter and quick-setup loads are all
     * triggered from its success listener, so mTimeZones is filled before bindDate needs it.
     */
    private void initDate() {
        showProgress();
        FirstCamproRequest.getTimeZone(getActivity(), successGetTimeZoneListener, errorGetTimeZoneListener);
    }

    /**
     * Returns true only when the selected-camera row is visible and the network is connected. The
     * toasts use the application context, so they can be shown without the activity.
     */
    private boolean isSelectCamera() {

        if (mRlSelectCameraExplain.getVisibility() == View.GONE) {
            Toast.makeText(FirstcamproApplication.getInstance(), FirstcamproApplication.getInstance().getResources().getString(R.string.pleaseSelectCamera), Toast.LENGTH_SHORT).show();
            return false;
        } else if(FirstCamproUtils.isNetworkConnected(getActivity())==false){
            Toast.makeText(FirstcamproApplication.getInstance(), FirstcamproApplication.getInstance().getResources().getString(R.string.netWorkError), Toast.LENGTH_SHORT).show();
            return false;
        }

        return true;
    }

    /**
     * Results other than RESULT_OK change nothing. The RESULT_OK branch falls through into
     * RESULT_CANCELED, which only breaks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 得到选择返回数据

        switch (resultCode) {
        case Activity.RESULT_OK:
            if (data == null) {
                return;
            }
            switch (requestCode) {

            case SELECT_CAMERA:// 选择摄像机回调
                int position = data.getIntExtra("camera_position", -1);
                if (position != -1) {
                    int previous_position = seleck_camera_position;
                    seleck_camera_position = position;

                    // A camera whose product id is not "100" is handed to a different fragment
                    // through SettingActivity.switchContent2. A "100" camera is updated in place
                    // below.
                    if (!mCameras.get(position).getProductid().equals("100")) {// 不是595
                        Fragment from = FormatUtils.getFragment(mCameras, position);
                        SettingActivity settingActivity = (SettingActivity) getActivity();
                        settingActivity.switchContent2(CameraSettingFragment.this, from, position);
                    }
                    else{
                        SettingCamera mcamera = mCameras.get(position);
                        settingCamera = mcamera;
                        
                        mTvCameraName.setText(mcamera.getCamera());
                        mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain), settingCamera.getProductname(), settingCamera.getImei()));
                        mRlSelectCameraExplain.setVisibility(View.VISIBLE);

                        // 更新电话号码
                        if (!mParameter.getPhonenumber().equals(data.getStringExtra("PhoneNumber"))) {
                            mTvPhoneNumber.setVisibility(View.VISIBLE);
                            mTvPhoneNumber.setText(String.format(getString(R.string.setting_phone_number_explain), data.getStringExtra("PhoneNumber")));
                        }else {
                            mTvPhoneNumber.setVisibility(View.GONE);
                        }
                        mParameter.setCodecountryid(data.getStringExtra("CountryId"));
                        mParameter.setPhonenumber(data.getStringExtra("PhoneNumber"));
                        
                        // This "Position" indexes the time-zone lists sent in the intent, which
                        // follow mTimeZones order.
                        int timezone_position = data.getIntExtra("Position", -1);
                        newSummerTime = data.getStringExtra("summertime");
                        LogUtil.i("position_timezone:" + timezone_position);
                        if (timezone_position != -1) {
                            LogUtil.i("position_timezone!=-1");
                            mTvTimeCalibrationNew.setText(String.format(getResources().getString(R.string.setting_time_calibration_new_explain), mTimeZones.get(timezone_position).getName()));
                            newTzid = mTimeZones.get(timezone_position).getId();
                        } else {
                            LogUtil.i("position_timezone == -1");
                            // -1 means time calibration is off, stored as tz id "0".
                            mParameter.setTzid("0");
                            mTvTimeCalibrationNew.setText(getResources().getString(R.string.setting_send_mode_explain_off));
                            newTzid = "0";
                        }
                        // In the -1 case both ids are already "0", so only a summer-time change
                        // shows the banner. For example, returning index 3 with the same summer
                        // time still differs when the current tz id is not
                        // mTimeZones.get(3).getId(). The banner is hidden whenever the resulting
                        // id is "0".
                        if (mParameter.getTzid().equals(newTzid) && mParameter.getSummertime().equals(newSummerTime)) {
                            mTvTimeCalibrationNew.setVisibility(View.GONE);
                        } else {
                            mParameter.setTzid(newTzid);
                            mParameter.setSummertime(newSummerTime);
                            mTvTimeCalibrationNew.setVisibility(mParameter.getTzid().equals("0") ? View.GONE : View.VISIBLE);
                        }
                        
                        // camera重设允许自选项目信息
                        // 清空快速键
                        quick_set_position = 0;
                        mTvQuickSetup.setText(getString(R.string.na));
                        mTvQuickSetup.setVisibility(View.VISIBLE);

                        selectCamerID = settingCamera.getId();
                        selectCameraName = settingCamera.getCamera();
                        getQuickSetUpList(selectCamerID);
                        // 获取当前摄像机的参数

                        if (previous_position != position) {
                            getCameraParameter("1", selectCamerID);
                        }

                    }
                    ((SettingActivity) getActivity()).setProductid(mCameras.get(position).getProductid());

                }

                break;

            case QUICK_SETUP:// 快速键回调
                int quick_setup_position = data.getIntExtra("Position", -1);
                // -1 is stored too, which leaves no quick setup marked as chosen.
                quick_set_position = quick_setup_position;
                if (quick_setup_position != -1) {
                    mTvQuickSetup.setText(mSetUpStrings.get(quick_setup_position));

                    // Snapshot of the camera-specific fields so that
                    // successCameraParameterListener can put them back into the newly loaded set.
                    if (mParameter != null) {
                        tempPhoneNumber = mParameter.getPhonenumber();
                        countryId = mParameter.getCodecountryid();
                        tempTzid = mParameter.getTzid();
                        tempSummerTime = mParameter.getSummertime();
                    }

                    // Middle indices load quick setup i - 1, the last index loads the defaults,
                    // and 0 reloads the camera's own parameters. For example, with [N/A, A, B,
                    // default], position 1 loads A's id with type "2".
                    if (quick_set_position != 0 && quick_set_position != mSetUpStrings.size() - 1) {
                        getCameraParameter("2", mSetUps.get(quick_set_position - 1).getId());// 获得quick
                    }
                    else if (quick_set_position == mSetUpStrings.size() - 1) {// 默认键
                        getDefaultParameter(selectCamerID);
                    }
                    else if (quick_set_position == 0) {
                        getCameraParameter("1", selectCamerID);
                    }

                }
                break;
                
            case CAMERA_MODE:// 照相机模式回调
                // Raw codes go into mParameter, while the *_Text extras are only used for the
                // summary line.
                mParameter.setCameramode(data.getStringExtra("CameraMode"));
                mParameter.setSize(data.getStringExtra("Size"));
                mParameter.setRange(data.getStringExtra("Range"));
                mParameter.setFlashpower(data.getStringExtra("FlashPower"));

                videoLengthIndex = data.getIntExtra("videoLengthIndex", 0);
                // Keeps the index non-negative, matching the clamp in bindDate.
                if (videoLengthIndex < 0)
                    videoLengthIndex = 0;

                String camera_mode = data.getStringExtra("CameraMode_Text");
                String camera_size = data.getStringExtra("Size_Text");
                String PIR_sensitivity = data.getStringExtra("Length_Text");
                String Flash_power = data.getStringExtra("FlashPower_Text");

                String camera_mode1 = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain), camera_mode, camera_size, PIR_sensitivity);
                String camera_mode2 = String.format(getString(R.string.setting_camera_model_explain1), Flash_power);
                setCameraModeText(camera_mode1, mParameter.getCameramode(), mParameter.getRange(), mParameter.getFlashpower(), videoLengthIndex, camera_mode2);
                break;

            case TRIGGER_MODE:// 触发模式回调
                mParameter.setSensitivity(data.getStringExtra("Sensitivity"));
                mParameter.setTriggerinterval(data.getStringExtra("TriggerInterval"));
                mParameter.setTriggerintervalunit(data.getStringExtra("TriggerIntervalUnit"));
                LogUtil.i("设置页收到的值，TriggerInterval=" + data.getStringExtra("TriggerInterval") + "==TriggerIntervalUnit" + data.getStringExtra("TriggerIntervalUnit"));
                mParameter.setTimelapse(data.getStringExtra("Timelapse"));
                mParameter.setTimelapseunit(data.getStringExtra("TimelapseUnit"));

                String Pir_sensitivity = data.getStringExtra("Pir_sensitivity");
                String Pir_interval = data.getStringExtra("Pir_interval");
                String Time_lapse = data.getStringExtra("Time_lapse");
                String mText = "";
                // Compared with the display text returned by the child activity, which picks the
                // shorter format without an interval.
                if (Pir_sensitivity.equals("Off")) {
                    mText = String.format(getActivity().getString(R.string.setting_trigger_model_explain_off), Pir_sensitivity, Time_lapse);
                } else {
                    mText = String.format(getActivity().getString(R.string.setting_trigger_model_explain), Pir_sensitivity, Pir_interval, Time_lapse);
                }
                setTriggerModeText(mText);

                break;

            case WORK_TIME:// 工作时间回调
                String start1onoff = data.getStringExtra("Start1onoff");
                String start2onoff = data.getStringExtra("Start2onoff");
                mParameter.setStart1onoff(start1onoff);
                mParameter.setStart2onoff(start2onoff);
                // Times are copied only for enabled slots, so a disabled slot keeps its previous
                // start and stop in mParameter.
                if (start1onoff.equals("1")) {
                    mParameter.setStart1(data.getStringExtra("Start1"));
                    mParameter.setStop1(data.getStringExtra("Stop1"));
                }
                if (start2onoff.equals("1")) {
                    mParameter.setStart2(data.getStringExtra("Start2"));
                    mParameter.setStop2(data.getStringExtra("Stop2"));
                }

                bindWorkTimeDate(mParameter);

                break;

            case SEND_MODE:// 发送模式回调
                String SendModeOnOff = data.getStringExtra("SendModeOnOff");
                String SendMode = data.getStringExtra("SendMode");

                mParameter.setSendmodeonoff(SendModeOnOff);
                // When switched off, the count is also set to "0". When on, a count of "0" is
                // displayed as unlimited.
                if (SendModeOnOff.equals("0")) {
                    mParameter.setSendmode(SendModeOnOff);
                    mTvSendMode.setText(getActivity().getResources().getString(R.string.setting_send_mode_explain_off));
                }
                else {
                    mParameter.setSendmode(SendMode);
                    mTvSendMode.setText(String.format(getActivity().getResources().getString(R.string.setting_send_mode_explain_on), SendMode.equals("0") ? getString(R.string.unlimited) : SendMode));
                }

                break;

            case REMOTE_CONTROL:// 远程控制回调
                int TypePosition = data.getIntExtra("TypePosition", -1);
                int CommandPosition = data.getIntExtra("CommandPosition", -1);

                // -1 means the extra was absent, and that field keeps its previous value.
                if (CommandPosition != -1) {
                    mParameter.setRemotecontrol(String.valueOf(CommandPosition));
                }
                if (TypePosition != -1) {
                    mParameter.setRemotecontroltype(String.valueOf(TypePosition));
                }
                // Type 1 also brings back a country code and phone number, which replace the
                // stored ones.
                if (TypePosition == 1) {
                    mParameter.setCodecountryid(data.getStringExtra("CountryId"));
                    mParameter.setPhonenumber(data.getStringExtra("PhoneNumber"));
                }
                setRemoteControlText(data.getStringExtra("RemoteControl"), mParameter.getRemotecontrol());
                break;

            case TIME_ZONE:// 时区回调
                int position_timezone = data.getIntExtra("Position", -1);
                // Summer time is taken as returned, even when no time zone was chosen.
                mParameter.setSummertime(data.getStringExtra("summertime"));
                LogUtil.i("position_timezone:" + position_timezone);
                if (position_timezone != -1) {
                    LogUtil.i("position_timezone!=-1");
                    // The returned position indexes mTimeZones, whose order matches the lists sent
                    // to TimeCalibrationActivity.
                    mParameter.setTzid(mTimeZones.get(position_timezone).getId());
                    mTvTimeCalibration.setText(mTimeZones.get(position_timezone).getName());
                } else {
                    LogUtil.i("position_timezone == -1");
                    mParameter.setTzid("0");
                    mTvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
                }
                break;

            case SAVE_TO_QUICK_SETUP:// 保存到快速键
                String titleId = data.getStringExtra("TitleId");

                // Type "2" saves the current parameters under the returned quick-setup id, and the
                // reply goes through the shared save listener.
                if (titleId != null) {
                    FirstCamproRequest.saveCameraParameter(getActivity(), "2", titleId, selectCameraName, mParameter, successSaveParameterListener, errorSaveParameterListener);// 2表示快速键上保存当前相机的设置

                }
                boolean isNeedFresh = data.getBooleanExtra("IsNeedFresh", false);
                // When the child activity reports a new entry, the list is reloaded so
                // mSetUpStrings and mSetUps include it.
                if (isNeedFresh)// 快速键先前没有，储存后需要刷新快速键列表
                    getQuickSetUpList(selectCamerID);
                break;
                
            case RENAME:// 重命名摄像机
                String newName = data.getStringExtra("CameraName");
                if(newName!=null){
                    // An empty name becomes the literal "NULL"; others are upper-cased. Only the
                    // label changes until the next apply.
                    mTvRename.setText(newName.length() == 0 ? "NULL" : newName.toUpperCase());
                }
                break;

            default:
                break;
            }
        case Activity.RESULT_CANCELED:

            break;

        default:
            break;
        }

    }

    
    /**
     * Shows progress and requests the quick-setup list for one camera;
     * successGetQuickSetupListener rebuilds mSetUps and mSetUpStrings from the reply.
     */
    private void getQuickSetUpList(String cameraID) {
        showProgress();
        FirstCamproRequest.getQuickSetupList(getActivity(), cameraID, successGetQuickSetupListener, errorGetQuickSetupListener);
    }
    
    /**
     * parameType is set before the request because the shared success listener reads it to decide
     * how to merge cached values.
     */
    private void getCameraParameter(String type, String productID) {//type:1为camera当前,2为quick set up
        showProgress();
        parameType = type;
        FirstCamproRequest.getCameraParameter(getActivity(), type, productID, successCameraParameterListener, errorCameraParameterListener);
    }
    
    
    /**
     * Default parameters are marked type "2", so they are merged like a quick setup and keep the
     * camera's cached phone number, time zone and summer time.
     */
    private void getDefaultParameter(String cameraId) {
        showProgress();
        parameType="2";
        FirstCamproRequest.getDefaultParameter(getActivity(), cameraId, successCameraParameterListener, errorCameraParameterListener);
    }

    /**
     * Merges a freshly loaded set. Values saved when a quick setup was picked are applied first,
     * then for type "2" the cached camera values are applied over them, then bindDate redraws
     * every row. For example, with cacheTz "12" and tempTzid "5", a quick-setup load ends with tz
     * "12".
     */
    private FirstCamproCoreRequest.SuccessResponseListener successCameraParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            // Any response, good or bad, ends the one-retry window of the first load.
            isfrom = false;
            dissmissProgress();

            if (!handleBasicResponse(response))
                return;
            CameraParameterList mList = new Gson().fromJson(response, CameraParameterList.class);
            if (mList.isSuccess() == true) {
                // A successful reply with null content changes nothing, and the previous
                // mParameter stays in use.
                if (mList.getData().getContent() != null) {
                    mParameter = mList.getData().getContent();
                    if(!TextUtils.isEmpty(tempPhoneNumber)){
                        tempPhoneNumber=null;
                    }
                    
                    // The firmware version read from the camera itself is kept and written onto
                    // quick setup and default parameter sets. Quick setups and defaults therefore
                    // carry the camera's own version.
                    if(fwversion==null||!parameType.equalsIgnoreCase("2")){
                        fwversion=mParameter.getVersion();
                    }else{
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
                    
                    // Camera loads refresh the cache, and quick-setup and default loads read from
                    // it, so a camera load has to have happened first for the cache to apply.
                    if (parameType.equalsIgnoreCase("2")) {
                        if (cachePhoneNumber != null)
                            mParameter.setPhonenumber(cachePhoneNumber);
                        if (cacheTz != null)
                            mParameter.setTzid(cacheTz);
                        if (summerTime != null)
                            mParameter.setSummertime(summerTime);
                    }else {
                        cachePhoneNumber = mParameter.getPhonenumber();
                        cacheTz = mParameter.getTzid();
                        summerTime = mParameter.getSummertime();
                    }
                    
                    bindDate(mParameter);
                }
            }
            else {
                errorCameraParameterListener.onErrorResponse(mList.getResultMsg());
            }

        }
    };
    
    /**
     * "specialError" is silent. While isfrom is still set, one retry of the camera's own
     * parameters is made. Other failures show the message as a toast.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorCameraParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String message) {
            dissmissProgress();
            if(!"specialError".equals(message)){
                if (isfrom) {
                    showProgress();
                    isfrom = false;
                    getCameraParameter("1", selectCamerID);
                }
                else {
                    Toast.makeText(FirstcamproApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * True from the first parameter request in successGetTimeZoneListener until any parameter
     * response arrives.
     */
    private boolean isfrom = false;
    /**
     * Turns a parameter set into every row summary, records the remote-control originals and the
     * overwrite state, and resets the rename label. It is called only with mParameter, so writes
     * to mParameter here change the same object.
     */
    protected void bindDate(CameraParameter parameter) {
        
        // A stored literal "null" phone number is cleared to empty.
        if(parameter.getPhonenumber().equals("null"))
            mParameter.setPhonenumber("");
        
        // 绑定
        String mCameraMode = FormatUtils.getNativeStringListItem(getActivity(), R.array.CameraMode, parameter.getCameramode().equals("") ? "0" : parameter.getCameramode());
        String mCameraSize = FormatUtils.getNativeStringListItem(getActivity(), (parameter.getCameramode().equals("0") || parameter.getCameramode().equals("") ? R.array.PhotoSize : R.array.VideoSize), parameter.getSize());
       
        // 初始化videoLengthIndex
        int mLengthIndex = Integer.valueOf(parameter.getRange()) - (parameter.getCameramode().equals("0") || parameter.getCameramode().equals("") ? 1 : 5);
        videoLengthIndex = mLengthIndex;
        if (videoLengthIndex < 0)
            videoLengthIndex = 0;

        String mVideLength = FormatUtils.getNativeStringListItem(getActivity(), (parameter.getCameramode().equals("0") || parameter.getCameramode().equals("") ? R.array.PhotBurst_595 : R.array.VideoLength), String.valueOf(videoLengthIndex));

        String mFlashPower = FormatUtils.getNativeStringListItem(getActivity(), R.array.FlashPower, parameter.getFlashpower());

        String camera_mode1 = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain), mCameraMode, mCameraSize, mVideLength);
        String camera_mode2 = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain1), mFlashPower);

        setCameraModeText(camera_mode1,parameter.getCameramode(), parameter.getRange(), parameter.getFlashpower(), videoLengthIndex, camera_mode2);
        mTvCameraMode.setVisibility(View.VISIBLE);

        String mSensitivty = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity, parameter.getSensitivity());
        // Unit "s" is shown as seconds; any other unit is shown as minutes.
        String mPIRInterval = parameter.getTriggerinterval() + (parameter.getTriggerintervalunit().equals("s") ? getString(R.string.sec) : getString(R.string.min));
        String Time_lapse = parameter.getTimelapse();
        String Time_lapse_modet = parameter.getTimelapseunit();
        // Units "m" and "h" are translated, other units are appended as they are, and a time-lapse
        // of "0" is shown as off.
        if (Time_lapse_modet.equals("m"))
            Time_lapse_modet = getString(R.string.min);
        else if (Time_lapse_modet.equals("h"))
            Time_lapse_modet = getString(R.string.hour);
        String mTimeLapseText = Time_lapse + Time_lapse_modet;
        if (Time_lapse.equals("0"))
            mTimeLapseText = getString(R.string.off);

        String mText = "";
        // Compared with the resolved array text, so the off format applies when the sensitivity
        // item reads "Off".
        if (mSensitivty.equals("Off")) {
            mText = String.format(getActivity().getString(R.string.setting_trigger_model_explain_off), mSensitivty, mTimeLapseText);
        }
        else {
            mText = String.format(getActivity().getString(R.string.setting_trigger_model_explain), mSensitivty, mPIRInterval, mTimeLapseText);
        }
        setTriggerModeText(mText);

        mTvTriggerMode.setVisibility(View.VISIBLE);

        mTvWorkTime.setVisibility(View.VISIBLE);
        bindWorkTimeDate(parameter);
        
        String mSendModeOnOff = parameter.getSendmodeonoff();
        String mSendMode = parameter.getSendmode();
        mTvSendMode.setVisibility(View.VISIBLE);
        // A send count of "0" is displayed as unlimited.
        mTvSendMode.setText(String.format(getActivity().getResources().getString(R.string.setting_send_mode_explain_on), mSendMode.equals("0") ? getString(R.string.unlimited) : mSendMode));

        String mBroadcastCommand = parameter.getRemotecontrol();
        // An empty control type is treated as "0" for the display, the originals and mParameter
        // itself.
        String mBroadcastCommandType=TextUtils.isEmpty(parameter.getRemotecontroltype())?"0":parameter.getRemotecontroltype();
        
        originalRemoteControl = mBroadcastCommand;
        originalControlType = mBroadcastCommandType ;
        
        if(TextUtils.isEmpty(parameter.getRemotecontroltype())){
            mParameter.setRemotecontroltype("0");
        }
        
        mTvRemoteControl.setVisibility(View.VISIBLE);
        String mText2 = "";
        // Type "2" shows only the type label. Other types add the command from index command minus
        // 1, so type "0" with command "2" shows RemoteControlType[0] followed by RemoteControl[1]
        // in parentheses.
        if (mBroadcastCommandType.equals("2")) {
            mText2 = getActivity().getResources().getStringArray(R.array.RemoteControlType)[Integer.parseInt(mBroadcastCommandType)];
        } else {
            String mType = getActivity().getResources().getStringArray(R.array.RemoteControlType)[Integer.parseInt(mBroadcastCommandType)];
            String mCommand = getActivity().getResources().getStringArray(R.array.RemoteControl)[Integer.parseInt(mBroadcastCommand)-1];
            mText2 = mType + "  (  " + mCommand + "  )";

        }
        setRemoteControlText(mText2, mBroadcastCommand);

        String mTimeCalibration = parameter.getTzid();
        mTvTimeCalibration.setVisibility(View.VISIBLE);
        // Tz "0" shows off. Otherwise the name comes from a linear search of mTimeZones, and the
        // label stays unchanged when no id matches. Integer.valueOf throws on a non-numeric id.
        if (mTimeCalibration.equals("0"))// 关闭
        {
            mTvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
        }
        else {
            int ID = Integer.valueOf(mTimeCalibration);
            for (TimeZone mTimeZone : mTimeZones) {
                if (mTimeZone.getId().equals(mTimeCalibration)) {
                    mTvTimeCalibration.setText(mTimeZone.getName());
                }
            }

        }

        
        // Only "0" turns overwrite off; any other value counts as on.
        if (parameter.getOverwrite().equals("0")) {
            isOverWrite = false;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isOverWrite = true;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
        }
        
        // Every load copies the header name into the rename label, so an unapplied rename is lost
        // after a reload.
        mTvRename.setText(mTvCameraName.getText().toString());
        mTvRename.setVisibility(View.VISIBLE);
        

    }

    /**
     * Chooses one of four texts from the two on/off flags, where "0" is off and any other value is
     * on. For example, slot 1 "0" and slot 2 "1" uses the one2 format with start2 and stop2.
     */
    private void bindWorkTimeDate(CameraParameter parameter) {
        String mStart1_onoff = parameter.getStart1onoff();
        String mStart1 = parameter.getStart1();
        String mStop1 = parameter.getStop1();
        String mStart2_onoff = parameter.getStart2onoff();
        String mStart2 = parameter.getStart2();
        String mStop2 = parameter.getStop2();

        if (mStart1_onoff.equals("0") && mStart2_onoff.equals("0")) {
            mTvWorkTime.setText(getActivity().getResources().getString(R.string.setting_work_time_explain_off_all));
        }
        else if (mStart1_onoff.equals("0") && !mStart2_onoff.equals("0")) {
            mTvWorkTime.setText(String.format(getActivity().getResources().getString(R.string.setting_work_time_explain_on_one2), mStart2, mStop2));
        }
        else if (!mStart1_onoff.equals("0") && mStart2_onoff.equals("0")) {
            mTvWorkTime.setText(String.format(getActivity().getResources().getString(R.string.setting_work_time_explain_on_one), mStart1, mStop1));
        }
        else if (!mStart1_onoff.equals("0") && !mStart2_onoff.equals("0")) {
            mTvWorkTime.setText(String.format(getActivity().getResources().getString(R.string.setting_work_time_explain_on_all), mStart1, mStop1, mStart2, mStop2));
        }
    }

    // 设置触发模式textview样式
    private void setTriggerModeText(String mText) {
        if (mParameter.getTriggerintervalunit().equals("s")) {
            int index = mText.lastIndexOf(".");
            SpannableString ss = new SpannableString(mText);
            Drawable drawable = getResources().getDrawable(R.mipmap.icon_power_warn2);
            // Insets the icon by 5 pixels on each side, giving bounds (5, 5, width - 5, height -
            // 5).
            int dimen = 5;
            drawable.setBounds(dimen, dimen, drawable.getIntrinsicWidth() - dimen, drawable.getIntrinsicHeight() - dimen);
            ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvTriggerMode.setText(ss);
        }
        else {
            mTvTriggerMode.setText(mText.replace(".", ""));
        }
    }

    // 照相机型号text样式
    private void setCameraModeText(String mCameraModTipString, String mCameraMode, String mLength, String mFlashPower, int mLengthIndex, String mCameraModeTip) {
        SpannableString ss = new SpannableString(mCameraModTipString);
        boolean isChange = false;// 是否显示耗电提示图标
        int index = -1;
        if (mCameraMode.equals("0") || mCameraMode.equals(""))// 是照片模式
        {
            if (Integer.parseInt(mLength) > 3) {
                isChange = true;
                index = mCameraModTipString.lastIndexOf(".");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_power_warn1);
                int dimen = 5;
                drawable.setBounds(dimen, dimen, drawable.getIntrinsicWidth() - dimen, drawable.getIntrinsicHeight() - dimen);
                ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        else {// 是视频模式（video length》
            if (mLengthIndex > 5) {
                isChange = true;// 图片显示！
                index = mCameraModTipString.lastIndexOf(".");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_power_warn2);
                int dimen = 5;
                drawable.setBounds(dimen, dimen, drawable.getIntrinsicWidth() - dimen, drawable.getIntrinsicHeight() - dimen);
                ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        
        if (isChange) {
            mTvCameraMode.setText(ss);
        }
        else {
            mTvCameraMode.setText(mCameraModTipString.replace(".", ""));
        }

        if (mCameraMode.equals("0") || mCameraMode.equals("")) {
            mTvCameraMode1.setVisibility(View.VISIBLE);

            // The flash power must be numeric, because Integer.parseInt throws otherwise.
            if (Integer.parseInt(mFlashPower) == 1) {
                ss = new SpannableString(mCameraModeTip);
                index = mCameraModeTip.lastIndexOf(".");
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_power_warn2);
                int dimen = 5;
                drawable.setBounds(dimen, dimen, drawable.getIntrinsicWidth() - dimen, drawable.getIntrinsicHeight() - dimen);
                ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvCameraMode1.setText(ss);
            }
            else {
                mTvCameraMode1.setText(mCameraModeTip.replace(".", ""));

            }
        }
        else {
            mTvCameraMode1.setVisibility(View.GONE);
        }

    }

    // 远程控制命令text样式
    private void setRemoteControlText(String mText2, String mBroadcastCommand) {
        LogUtil.i("original==" + mText2);
        LogUtil.i("remotecontrol==" + mBroadcastCommand);

        if (mText2.contains("(") == false) {
            mTvRemoteControl.setText(mText2);
        }
        else {
            if(mText2.endsWith(".") == false){
                mText2+=".";
            }
            LogUtil.i("original1==" + mText2);
            SpannableString ss = null;
            Drawable drawable = null;
            int dimen = 5;

            // Command "1" maps to position 0 and gets the warn3 icon, commands "2" and "3" get
            // warn2, and any other command shows plain text with dots removed.
            int commandPosition = Integer.parseInt(mBroadcastCommand) - 1;
            if (commandPosition == 0) {
                ss = new SpannableString(mText2);
                drawable = getResources().getDrawable(R.mipmap.icon_power_warn3);
                drawable.setBounds(dimen, dimen, drawable.getIntrinsicWidth() - dimen, drawable.getIntrinsicHeight() - dimen);
                ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvRemoteControl.setText(ss);
            }
            else if (commandPosition >= 1 && commandPosition <= 2) {
                ss = new SpannableString(mText2);
                drawable = getResources().getDrawable(R.mipmap.icon_power_warn2);
                drawable.setBounds(dimen, dimen, drawable.getIntrinsicWidth() - dimen, drawable.getIntrinsicHeight() - dimen);
                ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvRemoteControl.setText(ss);
            }
            else {
                mTvRemoteControl.setText(mText2.replace(".", ""));
            }

        }

    }

    /**
     * 显示加载进度
     */
    private void showProgress() {
        // Checked so a late callback after detachment does not call into a missing activity;
        // dissmissProgress uses the same guard.
        if (getActivity() == null || isDetached())
            return;
        else
            ((SettingActivity) getActivity()).showProgress();
    }

    /**
     * 隐藏加载进度
     */
    private void dissmissProgress() {
        if (getActivity() == null || isDetached())
            return;
        else
            ((SettingActivity) getActivity()).dismissPorgress();
    }

}
