/*
 * Shows and edits the parameter set of one selected camera, and sends the edited set back to the
 * server. Loading is chained: onCreateView calls initDate, which fetches time zones; that listener
 * reads the fragment arguments and starts the parameter and quick-setup requests, and the
 * parameter listener stores mParameter and calls bindDate to fill every summary row. Each row
 * opens an editor activity with the current values as extras, and onActivityResult writes the
 * returned values into mParameter and redraws that row. The time zone list is loaded before any
 * parameter response, because bindDate looks up mTimeZones. Several temp and cache fields carry
 * the phone number, country, time zone and summer time across reloads.
 */
package com.galmeto.firstcampro.setting.um785;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
 * The class keeps one editable CameraParameter_785 and a set of parallel lists. Most row handlers
 * return early until isSelectCamera passes and mParameter has arrived, so no editor opens on empty
 * data.
 */
public class CameraSettingFragment_CONDOR_LTE extends BaseFragment {
    @ViewInject(R.id.bt_apply_to_camera)
    private Button mBtApplyToCamera;
    @ViewInject(R.id.bt_save_to_quickup)
    private Button mBtSaveToQuickUp;
    @ViewInject(R.id.tv_camera_rename)
    private TextView mTvRename;
    @ViewInject(R.id.tv_camera_name)
    private TextView mTvCameraName;
    @ViewInject(R.id.tv_model_imei)
    private TextView mTvModelImei;
    @ViewInject(R.id.tv_phone_number)
    private TextView mTvPhoneNumber;
    @ViewInject(R.id.tv_quick_setup_explain)
    private TextView mTvQuickSetup;
    @ViewInject(R.id.tv_camera_model_explain)
    private TextView mTvCameraMode;
    /**
     * Second camera-mode line. setCameraModeText shows it only in photo mode ("0" or empty) and
     * hides it in every other mode.
     */
    @ViewInject(R.id.tv_camera_model_explain1)
    private TextView mTvCameraMode1;//camera mode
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
    /**
     * Shows the time zone picked in the camera picker. It is hidden when that choice matches the
     * loaded parameters or is "0".
     */
    @ViewInject(R.id.tv_time_calibration_new)
    private TextView mTvTimeCalibrationNew;
    /**
     * Its visibility is what isSelectCamera checks. GONE means no camera is selected yet, and
     * VISIBLE is set together with settingCamera.
     */
    @ViewInject(R.id.rl_camera_main_news_explain)
    private RelativeLayout mRlSelectCameraExplain;
    @ViewInject(R.id.rl_camera_main_news)
    private RelativeLayout mRlSelectCarmera;
    /**
     * Its background shows the overwrite switch: icon_on when isOverWrite is true, icon_off when
     * it is false.
     */
    @ViewInject(R.id.v_overwrite)
    private View mVoverWrit;
    @ViewInject(R.id.rl_quick_set_up)
    private RelativeLayout mRlQuickSetUp;
    @ViewInject(R.id.rl_overwrite)
    private RelativeLayout mRlOverwrite;
    @ViewInject(R.id.rl_camera_name)
    private RelativeLayout mRlRename;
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
    @ViewInject(R.id.rl_time_calibration)
    private RelativeLayout mRlTimeCalibration;
    @ViewInject(R.id.v_modify_camera_name)
    private View mVmodifyCameraName;
    @ViewInject(R.id.v_modify_camera_name)
    private View mVModifyCamerName;
    /**
     * The parameter set on screen. Each successful parameter response replaces it. Every editor
     * result writes into it, and the apply and save-to-quick-setup actions send it as is.
     */
    private CameraParameter_785 mParameter;
    /**
     * Written by getCameraParameter and getDefaultParameter before each request.
     * successCameraParameterListener reads it to choose between caching and restoring the phone,
     * time zone and summer time.
     */
    private String parameType = "1";// 1 current parameters, 2 quick setup or default
    private String selectCameraName = "";
    private String selectCamerID = null;
    /**
     * Index into the burst or video-length array. bindDate derives it, the camera mode editor can
     * return it, and it is clamped to 0 or more. setCameraModeText adds a warning icon when it is
     * above 1 outside photo mode.
     */
    private int videoLengthIndex;
    /**
     * Index into mSetUpStrings. 0 is the "na" entry, meaning the camera's current parameters, the
     * last index is the default set, and each index in between is a saved setup shifted by one.
     */
    private int quick_set_position = -1;
    /**
     * Index of the selected camera in mCameras and mCameraName. -1 means none, and every use is
     * guarded against -1.
     */
    private int seleck_camera_position = -1;
    /**
     * Mirrors mParameter's overwrite flag. bindDate sets it from the loaded value and isOverwrite
     * flips it.
     */
    private boolean isOverWrite = true;
    /**
     * mCameras and mCameraName are parallel lists: entry i of the name list is the caption of
     * camera i.
     */
    private List<SettingCamera> mCameras;
    private ArrayList<String> mCameraName;
    /**
     * Parallel lists built from mTimeZones in the same order. An editor's returned position can
     * therefore index mTimeZones directly.
     */
    private ArrayList<String> mTimezoneName;
    private ArrayList<String> mTimezoneid;
    /**
     * Labels for the quick setup picker: "na" first, then one title per saved setup, then the
     * default label.
     */
    private ArrayList<String> mSetUpStrings;
    private List<QuickSetUp> mSetUps;
    private List<TimeZone> mTimeZones;
    /**
     * tempSummerTime, tempTzid, tempPhoneNumber and countryId hold the current values while a
     * quick setup loads; they are applied once and then nulled. summerTime, cacheTz and
     * cachePhoneNumber remember the last type "1" load. newTzid and newSummerTime are pending from
     * the camera picker and are applied on apply. fwversion keeps the version of the selected
     * camera.
     */
    private String triggerIntervalString, sensitivityString, tempSummerTime, summerTime, tempTzid, tempPhoneNumber, savePhoneNumber, countryId, newTzid, cacheTz, newSummerTime, cachePhoneNumber, fwversion;
    /**
     * Remote-control value and type as they were when the parameters were last bound.
     * checkRemoteControl reads these, not the edited ones, to choose the confirmation text.
     */
    private String originalRemoteControl, originalControlType;
    private SettingCamera settingCamera;
    /**
     * Handles the reply to both save types. It flags the activity for refresh, and on success it
     * copies the rename text into the name list, the camera list, the header and settingCamera, so
     * the new name shows without a reload.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successSaveParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String s) {
            // A detached fragment has no activity to update, so the reply is dropped.
            if (getActivity() == null)
                return;
            if (!getActivity().isFinishing()) {
                ((SettingActivity) getActivity()).isNeedFresh = true;
                ((SettingActivity) getActivity()).dismissPorgress();
            }
            // handleBasicResponse in the base class decides whether the body is worth parsing. A
            // false result ends the handling here.
            if (handleBasicResponse(s) == false)
                return;
            CameraStatuObject cameraStatuObject = new Gson().fromJson(s, CameraStatuObject.class);
            if (cameraStatuObject.isSuccess()) {
                // The position can be -1 or stale after the camera list is replaced, so the name
                // is copied only for a valid index.
                if (seleck_camera_position != -1 && seleck_camera_position < mCameras.size()) {
                    mCameraName.set(seleck_camera_position, mTvRename.getText().toString());
                    mCameras.get(seleck_camera_position).setCamera(mTvRename.getText().toString());
                    mTvCameraName.setText(mTvRename.getText().toString());
                    if (settingCamera != null)
                        settingCamera.setCamera(mTvRename.getText().toString());
                }
            } else
                errorSaveParameterListener.onErrorResponse(cameraStatuObject.getResultMsg());
        }
    };
    /**
     * Shared error path for saves and for save replies that report failure. It hides the progress
     * and shows the message in a one-button dialog.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorSaveParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String s) {
            if (getActivity() == null)
                return;
            if (!getActivity().isFinishing())
                ((SettingActivity) getActivity()).dismissPorgress();
            // A null or empty message, or the "specialError" marker, closes the progress without
            // any dialog.
            if (s != null && !s.equals("") && !s.equals("specialError")) {
                AlertDialog dailog = AlertDialog.createOneButton(getActivity());
                dailog.setMsg(s);
                dailog.setOnDissmiss(null);
                dailog.show();
            }

        }
    };
    /**
     * First step of the loading chain. It rebuilds the time zone name and id lists, then reads the
     * selected camera from the arguments and starts its parameter and quick-setup requests.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetTimeZoneListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String s) {
            dissmissProgress();
            if (handleBasicResponse(s) == false)
                return;
            TimeZoneList timeZoneList = new Gson().fromJson(s, TimeZoneList.class);
            if (timeZoneList.isSuccess()) {
                mTimeZones = timeZoneList.getData().getContent();
                // The lists are created once and cleared on later replies, so any references
                // already handed out stay the same objects.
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
                // The arguments are read only after time zones arrive, so bindDate can always
                // resolve a non-zero tzid against mTimeZones.
                settingCamera = (SettingCamera) getArguments().getSerializable("SelectCamera");
                mCameras = (List<SettingCamera>) getArguments().getSerializable("SettingCameras");
                if (settingCamera != null) {
                    selectCamerID = settingCamera.getId();
                    selectCameraName = settingCamera.getCamera();
                    mTvCameraName.setText(settingCamera.getCamera());
                    mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain), settingCamera.getProductname(), settingCamera.getImei()));
                    mRlSelectCameraExplain.setVisibility(View.VISIBLE);
                    mTvQuickSetup.setText(getString(R.string.na));
                    // Position 0 matches the "na" label set on the line above, meaning the current
                    // parameters.
                    quick_set_position = 0;
                    mTvQuickSetup.setVisibility(View.VISIBLE);
                    // Marks the first parameter request. If it fails, errorCameraParameterListener
                    // retries it once with type "1".
                    isfrom = true;
                    getCameraParameter("1", selectCamerID);
                    getQuickSetUpList(selectCamerID);
                }
                // A missing argument gives -1, and the save listener then skips the name copy.
                seleck_camera_position = getArguments().getInt("SelectPosition", -1);
                // When the caller passed no camera list, it is fetched from the server, and
                // successGetCameraListListener fills both lists.
                if (mCameras != null) {
                    if (mCameraName == null)
                        mCameraName = new ArrayList<String>();
                    else
                        mCameraName.clear();
                    for (int i = 0; i < mCameras.size(); i++)
                        mCameraName.add(mCameras.get(i).getDevicenamecaption());
                } else {
                    ((SettingActivity) getActivity()).showProgress();
                    FirstCamproRequest.getCameraList(getActivity(), successGetCameraListListener, errorGetCameraListListener);
                }
            } else
                errorGetTimeZoneListener.onErrorResponse(timeZoneList.getResultMsg());
        }
    };
    /**
     * A time zone failure stops the chain. No camera is bound, and only a network toast is shown.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetTimeZoneListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String s) {
            dissmissProgress();
            showToast(getString(R.string.netWorkError));
        }
    };
    /**
     * Replaces mCameras with the server list and rebuilds mCameraName from each camera's caption,
     * in the same order.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String s) {
            dissmissProgress();
            if (handleBasicResponse(s) == false)
                return;
            SettingCameraList settingCameraList = new Gson().fromJson(s, SettingCameraList.class);
            if (settingCameraList.isSuccess()) {
                mCameras = settingCameraList.getData().getContent();
                if (mCameraName == null)
                    mCameraName = new ArrayList<String>();
                else
                    mCameraName.clear();
                for (int i = 0; i < mCameras.size(); i++)
                    mCameraName.add(mCameras.get(i).getDevicenamecaption());

            } else
                errorGetCameraListListener.onErrorResponse(settingCameraList.getResultMsg());
        }
    };
    /**
     * Hides the progress and shows the server message, except when it is null, empty or
     * "specialError".
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String s) {
            dissmissProgress();
            if (s != null && !s.equals("") && !s.equals("specialError"))
                showToast(s);
        }
    };
    /**
     * Builds the picker labels around the saved setups. Example: with setups A and B the list is
     * ["na", A, B, default], size 4. The default is at index 3, and B at index 2 maps to
     * mSetUps.get(1).
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetQuickSetupListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String s) {
            dissmissProgress();
            if (handleBasicResponse(s) == false)
                return;
            // The whole parsed list is kept because saveToQuickUp passes it to
            // SaveQuickUpActivity.
            quickSetupList = new Gson().fromJson(s, QuickSetupList.class);
            if (quickSetupList.isSuccess()) {
                // A reply whose raw text has no "content" key gives an empty setup list, leaving
                // only "na" and the default.
                if (!s.contains("content"))
                    mSetUps = new ArrayList<>();
                else
                    mSetUps = quickSetupList.getData().getContent();
                if (mSetUpStrings == null)
                    mSetUpStrings = new ArrayList<String>();
                else
                    mSetUpStrings.clear();
                mSetUpStrings.add(getString(R.string.na));
                if (mSetUps != null && mSetUps.size() > 0) {
                    for (int i = 0; i < mSetUps.size(); i++)
                        mSetUpStrings.add(mSetUps.get(i).getTitle());
                }
                mSetUpStrings.add(getString(R.string.default0));
            } else
                errorGetQuickSetupListener.onErrorResponse(quickSetupList.getResultMsg());
        }
    };
    /**
     * A failed setup list leaves mSetUpStrings as it was. If it was never built, selectQuickSetUp
     * does nothing.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetQuickSetupListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String s) {
            dissmissProgress();
        }
    };
    private boolean isfrom = false;
    /**
     * Takes a parameter set, whether current, quick setup or default. It merges in values carried
     * across the reload, then calls bindDate.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successCameraParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String s) {
            dissmissProgress();
            // Cleared on any reply, so later failures show a toast instead of retrying.
            isfrom = false;
            if (handleBasicResponse(s) == false)
                return;
            CameraParameterList_785 cameraParameterList = new Gson().fromJson(s, CameraParameterList_785.class);
            if (cameraParameterList.isSuccess()) {
                // An empty content keeps the previous mParameter and the screen unchanged.
                if (cameraParameterList.getData().getContent() == null)
                    return;
                mParameter = cameraParameterList.getData().getContent();

                // The temp values were snapshotted in the QUICK_SETUP case. Applying them and
                // nulling them keeps the phone, country, time zone and summer time of the set the
                // user had before, and only for this one reply.
                if (!TextUtils.isEmpty(tempPhoneNumber)) {
                    mParameter.setPhonenumber(tempPhoneNumber);
                    tempPhoneNumber = null;
                }
                // The firmware version is taken from the first parameter response for the selected
                // camera. Every later response, including quick setups and the default set, is
                // given that same version.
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
                // Type "2" (quick setup or default) restores the values cached from the last type
                // "1" load, after the temp values were applied. Type "1" refreshes that cache
                // instead. Example: default loads with tzid "0", and a cached "12" replaces it.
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
            } else
                errorCameraParameterListener.onErrorResponse(cameraParameterList.getResultMsg());

        }
    };
    /**
     * Parameter load failure. "specialError" is silent, the first load after selection retries
     * once, and later failures show the message.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorCameraParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String s) {
            dissmissProgress();
            if ("specialError".equals(s))
                return;
            // isfrom is true only between the first request and its reply, so at most one retry is
            // sent.
            if (isfrom) {
                showProgress();
                isfrom = false;
                getCameraParameter("1", selectCamerID);
            } else {
                showToast(s);
            }
        }
    };
    private QuickSetupList quickSetupList;
    /**
     * Maps a video size of 1 to 3 onto another step in bindDate. Example: videosize "1" reads
     * videoArray[0] = 3, and bindDate then lowers it to 2.
     */
    public static int[] videoArray= new int[]{3, 2,1};
    /**
     * Indexed by the numeric sensitivity to get the key looked up in PIR_Sensitivity_785. Example:
     * sensitivity "0" gives "off" and "2" gives "1".
     */
    public static String[] videoArraysen = new String[]{"off", "0", "1","2"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_camera_settting_layout, container, false);
        UovBaseUtils.inject(this, view);
        initDate();
        return view;
    }

    /**
     * Shows progress and requests the time zone list. Its listener continues the chain.
     */
    private void initDate() {
        showProgress();
        FirstCamproRequest.getTimeZone(getActivity(), successGetTimeZoneListener, errorGetTimeZoneListener);
    }

    /**
     * Opens the rename editor with the current rename text. The RENAME case shows the result, and
     * the name is sent only on apply.
     */
    @Event(R.id.rl_camera_name)
    private void rename(View view) {
        if (!isSelectCamera())
            return;
        Intent renameIntent = new Intent(getActivity(), RenameActvitiy.class);
        renameIntent.putExtra("CameraName", mTvRename.getText().toString());
        startActivityForResult(renameIntent, RENAME);
    }

    /**
     * Request codes for startActivityForResult. Each editor has its own value so onActivityResult
     * can route its result.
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

    /**
     * Opens the camera picker once parameters exist. It passes the current phone, country, time
     * zone and summer time so the picker can prefill them, and passes the time zone lists for its
     * own selection.
     */
    @Event(R.id.rl_camera_main_news)
    private void selectCamera(View view) {
        if (mParameter == null)
            return;
        Intent intent = new Intent(getActivity(), SelectDeviceMiddleActivity.class);
        intent.putExtra("selectCamerID", selectCamerID);
        intent.putExtra("mCameras", ((Serializable) mCameras));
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
     * Needs the label list from the quick-setup reply. The picker returns a position in that same
     * list.
     */
    @Event(R.id.rl_quick_set_up)
    private void selectQuickSetUp(View view) {
        if (isSelectCamera()) {
            if (mSetUpStrings == null || mSetUpStrings.isEmpty())
                return;
            Intent intent = new Intent(getActivity(), QuickSetupActivity.class);
            intent.putStringArrayListExtra("StringArrayList", mSetUpStrings);
            intent.putExtra("Position", quick_set_position);
            intent.putExtra("CameraName", selectCameraName);
            startActivityForResult(intent, QUICK_SETUP);
        }
    }

    /**
     * Opens the camera mode editor. Size and Range carry the video values in mode "1" and the
     * photo values otherwise, and the video pair is also sent separately.
     */
    @Event(R.id.rl_camera_mode)
    private void selectCameraMode(View view) {
        if (!isSelectCamera())
            return;
        if (mParameter == null)
            return;
        Intent intent = new Intent(getActivity(), CameraModeActivity_785.class);
        // An empty mode is stored as "0" in mParameter itself, so the editor and later reads see
        // photo mode.
        if (mParameter.getCameramode().equals(""))
            mParameter.setCameramode("0");
        intent.putExtra("ProductID", mParameter.getProductid());
        intent.putExtra("CameraMode", mParameter.getCameramode());
        intent.putExtra("Size", "1".equals(mParameter.getCameramode()) ? mParameter.getVideosize() : mParameter.getSize());
        intent.putExtra("Range", "1".equals(mParameter.getCameramode()) ? mParameter.getVideolength() : mParameter.getRange());
        intent.putExtra("videosize", mParameter.getVideosize());
        intent.putExtra("videorange", mParameter.getVideolength());
        intent.putExtra("videoLengthIndex", videoLengthIndex);
        intent.putExtra("FlashPower", mParameter.getFlashpower());
        intent.putExtra("BurstSpeed", mParameter.getBurstspeed());
        intent.putExtra("Shutter", mParameter.getShutter());
        intent.putExtra("SendingOptions", Integer.valueOf(mParameter.getSendingOptions()));
        // The CameraL4 flag is true only for product id "102".
        intent.putExtra("CameraL4", mParameter.getProductid().equalsIgnoreCase("102"));
        startActivityForResult(intent, CAMERA_MODE);
    }

    @Event(R.id.rl_trigger_mode)
    private void selectTriggerMode(View view) {
        if (!isSelectCamera())
            return;
        if (mParameter == null)
            return;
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
     * Passes all four work-time slots: on/off, start, stop and weekdays for each.
     */
    @Event(R.id.rl_work_time)
    private void selectWorkTime(View view) {
        if (!isSelectCamera())
            return;
        if (mParameter == null)
            return;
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
     * The product id comes from the activity, not from mParameter.
     */
    @Event(R.id.rl_send_mode)
    private void selectSendMode(View view) {
        if (!isSelectCamera())
            return;
        if (mParameter == null)
            return;
        Intent intent = new Intent(getActivity(), SendModeActivity.class);
        intent.putExtra("SendModeOnOff", mParameter.getSendmodeonoff());
        intent.putExtra("SendMode", mParameter.getSendmode());

        intent.putExtra("productid", ((SettingActivity) getActivity()).getProductid());
        startActivityForResult(intent, SEND_MODE);
    }

    /**
     * Opens the remote-control picker. The stored value counts from 1 and the picker position from
     * 0, so remotecontrol "3" opens at position 2.
     */
    @Event(R.id.rl_remote_control)
    private void selectRemoteControl(View view) {
        if (!isSelectCamera())
            return;
        if (mParameter == null)
            return;
        Intent intent = new Intent(getActivity(), CommandRespondActivity.class);
        intent.putExtra("Position", Integer.valueOf(mParameter.getRemotecontrol()) - 1);
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(getActivity(), R.array.RemoteControl));
        intent.putExtra("selectCamerID", selectCamerID);
        startActivityForResult(intent, REMOTE_CONTROL);
    }

    /**
     * Opens the time zone editor with the current tzid and summer time, plus the name and id
     * lists, so the returned position indexes mTimeZones.
     */
    @Event(R.id.rl_time_calibration)
    private void selectTimeCalibration(View view) {
        if (!isSelectCamera())
            return;
        if (mParameter == null)
            return;
        Intent intent = new Intent(getActivity(), TimeCalibrationActivity.class);
        intent.putExtra("Tzid", mParameter.getTzid());
        intent.putExtra("summertime", mParameter.getSummertime());
        intent.putStringArrayListExtra("TimeZoneList", mTimezoneName);
        intent.putStringArrayListExtra("TimeZoneListid", mTimezoneid);
        startActivityForResult(intent, TIME_ZONE);
    }

    /**
     * Apply runs the selection and network check, needs loaded parameters, and checks the rename
     * text with FormatUtils.isFormatCameraName before asking for confirmation.
     */
    @Event(R.id.bt_apply_to_camera)
    private void applyToCamera(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (mParameter == null)
            return;
        if (FormatUtils.isFormatCameraName(mTvRename.getText().toString()) == false) {
            showToast(getString(R.string.notFormatName1));
            return;
        }
        checkRemoteControl();
    }

    /**
     * Chooses the confirmation text from the remote-control state captured at the last bindDate.
     * Type "2" gives the "off" text and no save action. Type "0" with value "1" gives the
     * real-time text. Type "0" with a higher value gives the delay text. Anything else gives the
     * general confirmation.
     */
    private void checkRemoteControl() {
        int messageType = 0;
        String message = null;

        if (originalControlType.equals("2")) {
            message = getString(R.string.remotecontrol_off);
            messageType = 1;
        } else if (originalControlType.equals("0") && originalRemoteControl.equals("1")) {
            message = String.format(getString(R.string.remotecontrol_data_realtime), mTvCameraName.getText().toString());
        } else if (originalControlType.equals("0") && Integer.parseInt(originalRemoteControl) > 1) {
            // The delay label is read at value minus 1. It is passed once with its last character
            // dropped and once with "Delay" and "H" removed. Values below 4 pick the singular
            // template and higher values the plural one.
            String delay = getResources().getStringArray(R.array.RemoteControl)[Integer.parseInt(originalRemoteControl) - 1];
            message = String.format(getResources().getString(Integer.parseInt(originalRemoteControl) < 4 ? R.string.remotecontrol_data_delay : R.string.remotecontrol_data_delays), delay.substring(0, delay.length() - 1), mTvCameraName.getText().toString(), delay.replace("Delay", "").replace("H", ""));
        } else {
            message = String.format(getResources().getString(R.string.confirmApplySettings), mTvCameraName.getText().toString());
        }

        TwoButtonAlertDialog dailog = TwoButtonAlertDialog.createTwoButton(getActivity());
        dailog.setMsg(message);


        // With messageType 1 the dialog has no dismiss action, so confirming does not send
        // anything.
        dailog.setOnDissmiss(messageType == 1 ? null : new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                // Pending time zone and summer time from the camera picker are applied just before
                // the save and then cleared, so they are sent once. The camera is saved as type
                // "1" under the rename text.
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
        dailog.setOnCancle(null);
        dailog.show();

    }

    /**
     * Opens the save-to-quick-setup screen with the existing setups, the camera id and model name.
     * The SAVE_TO_QUICK_SETUP case performs the save.
     */
    @Event(R.id.bt_save_to_quickup)
    private void saveToQuickUp(View view) {
        if (!isSelectCamera())
            return;

        Intent intent = new Intent(getActivity(), SaveQuickUpActivity.class);
        intent.putExtra("QuickSetups", quickSetupList);
        intent.putExtra("CameraID", selectCamerID);
        intent.putExtra("ModelName", settingCamera.getProductname());
        startActivityForResult(intent, SAVE_TO_QUICK_SETUP);
    }

    /**
     * Flips the overwrite flag and its icon. mParameter gets "1" or "0" only if parameters are
     * loaded; bindDate later resets both from the loaded value.
     */
    @Event(R.id.rl_overwrite)
    private void isOverwrite(View view) {
        if (!isSelectCamera())
            return;
        if (isOverWrite) {
            isOverWrite = false;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isOverWrite = true;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
        }
        if (mParameter != null)
            mParameter.setOverwrite(isOverWrite ? "1" : "0");
    }

    /**
     * Gate for most actions. It fails with a toast when no camera is bound (the explain row is
     * GONE) or when there is no network.
     */
    private boolean isSelectCamera() {
        if (mRlSelectCameraExplain.getVisibility() == View.GONE) {
            this.showToast(getString(R.string.pleaseSelectCamera));
            return false;
        }
        if (!FirstCamproUtils.isNetworkConnected(getActivity())) {
            showToast(getString(R.string.netWorkError));
            return false;
        }
        return true;
    }

    /**
     * Only RESULT_OK results with data are handled. Each case writes the editor's values into
     * mParameter and redraws its row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (data == null)
                return;
            switch (requestCode) {
                case SELECT_CAMERA:
                    // -1 means nothing was picked. A product id other than "105" hands over to the
                    // fragment chosen by FormatUtils.getFragment. "105" stays here and reloads
                    // this camera.
                    int position = data.getIntExtra("camera_position", -1);
                    if (position != -1) {
                        seleck_camera_position = position;
                        LogUtil.i("productName====" + mCameras.get(position).getProductname());

                        if (!mCameras.get(position).getProductid().equals("105")) {
                            Fragment fragment = FormatUtils.getFragment(mCameras, position);
                            ((SettingActivity) getActivity()).switchContent2(this, fragment, position);
                        } else {
                            settingCamera = mCameras.get(position);
                            mTvCameraName.setText(settingCamera.getCamera());
                            mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain), settingCamera.getProductname(), settingCamera.getImei()));
                            mRlSelectCameraExplain.setVisibility(View.VISIBLE);


                            // 新加的，显示手机号码
                            boolean isPhoneNumberChanged = data.getBooleanExtra("isPhoneNumberChanged", false);
                            // The phone line is shown only when the picker reports a changed
                            // number.
                            if (isPhoneNumberChanged) {
                                mTvPhoneNumber.setVisibility(View.VISIBLE);
                                mTvPhoneNumber.setText(String.format(getString(R.string.setting_phone_number_explain), data.getStringExtra("PhoneNumber")));
                            } else {
                                mTvPhoneNumber.setVisibility(View.GONE);
                            }
                            mParameter.setCodecountryid(data.getStringExtra("CountryId"));
                            mParameter.setPhonenumber(data.getStringExtra("PhoneNumber"));

                            // 时区给值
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

                            // When the picked zone and summer time equal the current ones, the
                            // "new" line is hidden. Example: an off choice sets tzid "0" just
                            // above, so with the same summer time the comparison matches.
                            // Otherwise both are written and the line is shown unless tzid is "0".
                            if (mParameter.getTzid().equals(newTzid) && mParameter.getSummertime().equals(newSummerTime)) {
                                mTvTimeCalibrationNew.setVisibility(View.GONE);
                            } else {
                                mParameter.setTzid(newTzid);
                                mParameter.setSummertime(newSummerTime);
                                mTvTimeCalibrationNew.setVisibility(mParameter.getTzid().equals("0") ? View.GONE : View.VISIBLE);
                            }
                            quick_set_position = 0;

                            mTvQuickSetup.setText(getString(R.string.na));
                            mTvQuickSetup.setVisibility(View.VISIBLE);
                            selectCamerID = settingCamera.getId();
                            selectCameraName = settingCamera.getCamera();
                            getQuickSetUpList(selectCamerID);
                            // Cleared before the reload so the next parameter reply sets the
                            // firmware version of the newly selected camera.
                            fwversion = null;
                            getCameraParameter("1", selectCamerID);

                        }
                        ((SettingActivity) getActivity()).setProductid(mCameras.get(position).getProductid());
                    }
                    break;
                case QUICK_SETUP:
                    // Example with labels ["na", A, B, default]: 0 reloads the current parameters,
                    // 3 loads the default set, and 1 loads setup A through mSetUps.get(0) as type
                    // "2".
                    int quick_position = data.getIntExtra("Position", -1);
                    quick_set_position = quick_position;
                    if (quick_set_position != -1) {
                        mTvQuickSetup.setText(mSetUpStrings.get(quick_set_position));
                        // The current phone, country, time zone and summer time are snapshotted so
                        // the success listener can put them onto the loaded set.
                        tempPhoneNumber = mParameter.getPhonenumber();
                        countryId = mParameter.getCodecountryid();
                        tempTzid = mParameter.getTzid();
                        tempSummerTime = mParameter.getSummertime();

                        if (quick_set_position == 0 || quick_set_position == mSetUpStrings.size() - 1) {
                            if (quick_set_position == mSetUpStrings.size() - 1)
                                getDefaultParameter(selectCamerID);
                            else if (quick_set_position == 0)
                                getCameraParameter("1", selectCamerID);
                        } else
                            getCameraParameter("2", mSetUps.get(quick_set_position - 1).getId());
                    }
                    break;
                case CAMERA_MODE:
                    String cameraMode = data.getStringExtra("CameraMode");
                    mParameter.setSendingOptions(String.valueOf(data.getIntExtra("SendingOptions", 0)));
                    mParameter.setCameramode(cameraMode);
                    videoLengthIndex = data.getIntExtra("videoLengthIndex", 0);
                    // A negative index from the editor is clamped to 0 so the warning test and
                    // later lookups stay in range.
                    if (videoLengthIndex < 0) {
                        videoLengthIndex = 0;
                    }
                    // Only the active mode's size and length are written. The pair of the other
                    // mode keeps its previous value.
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

                    // 新加的set方法,为了使详情显示文字与设置页面相同
                    String detail_cameramode = data.getStringExtra("CameraMode_Text");
                    String detail_size = data.getStringExtra("Size_Text");
                    String detail_videolength = data.getStringExtra("Length_Text");
                    String tempFlashPower = data.getStringExtra("FlashPower_Text");
                    // The summary uses the display texts returned by the editor instead of
                    // deriving them again through bindDate's lookups.
                    String finalContext0 = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain), detail_cameramode, detail_size, detail_videolength);
                    String finalContext = String.format(getString(R.string.setting_camera_model_explain1), tempFlashPower);
                    setCameraModeText(finalContext0, mParameter.getCameramode(), mParameter.getRange(), mParameter.getFlashpower(),videoLengthIndex,finalContext);
                    break;
                case TRIGGER_MODE:
                    mParameter.setTriggermode(data.getStringExtra("triggermode"));
                    LogUtil.i("Sensitivityfrag:" + data.getStringExtra("Sensitivity"));
                    mParameter.setSensitivity(data.getStringExtra("Sensitivity"));
                    mParameter.setTriggerinterval(data.getStringExtra("TriggerInterval"));
                    mParameter.setTriggerintervalunit(data.getStringExtra("TriggerIntervalUnit"));
                    LogUtil.i("设置页收到的值，TriggerInterval="+data.getStringExtra("TriggerInterval")+"==TriggerIntervalUnit"+data.getStringExtra("TriggerIntervalUnit"));
                    mParameter.setTimelapse(data.getStringExtra("Timelapse"));
                    mParameter.setTimelapseunit(data.getStringExtra("TimelapseUnit"));
                    LogUtil.i("设置页收到的值，Timelapse="+data.getStringExtra("Timelapse")+"==TimelapseUnit="+data.getStringExtra("TimelapseUnit"));

                    // 新加的set方法,为了使详情显示文字和设置页面相同
                    if (data.getStringExtra("Pir_sensitivity") != null) {
                        sensitivityString = data.getStringExtra("Pir_sensitivity");
                    }
                    if (data.getStringExtra("Pir_interval") != null) {
                        triggerIntervalString = data.getStringExtra("Pir_interval");
                    }
                    // Products "302" and "301" look up the raw sensitivity in PIR_Sensitivity_302.
                    // Other products first map it through videoArraysen. Example: "0" becomes
                    // "off" before the PIR_Sensitivity_785 lookup.
                    if (mParameter.getProductid().equalsIgnoreCase("302")) {
                        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_302, data.getStringExtra("Sensitivity"));
                    } else if (mParameter.getProductid().equalsIgnoreCase("301")) {
                        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_302, data.getStringExtra("Sensitivity"));
                    } else {
                        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_785, videoArraysen[ Integer.valueOf(data.getStringExtra("Sensitivity"))]);
                    }
                    // Mode "1" shows sensitivity as "off" and mode "0" shows time lapse as "off".
                    // setTriggerModeText uses only time lapse for mode "1" and only sensitivity
                    // and interval for mode "0".
                    if (data.getStringExtra("triggermode").equals("1")) {
                        sensitivityString = "off";
                    }
                    String timeLapse = data.getStringExtra("Time_lapse");
                    if (data.getStringExtra("triggermode").equals("0")) {
                        timeLapse = "off";
                    }


                    // Turns the unit letter s, m or h into its localized word; any other unit is
                    // kept as is. Example: "30" with "s" becomes "30" followed by the sec string.
                    String trigger2 = data.getStringExtra("TriggerIntervalUnit");
                    if(trigger2.equals("s"))
                    {
                        trigger2=getString(R.string.sec);
                    }
                    if(trigger2.equals("m"))
                    {
                        trigger2=getString(R.string.min);
                    }
                    if(trigger2.equals("h"))
                    {
                        trigger2=getString(R.string.hour);
                    }
                    triggerIntervalString = data.getStringExtra("TriggerInterval") + trigger2;


                    setTriggerModeText(sensitivityString, triggerIntervalString, timeLapse, data.getStringExtra("triggermode"));
                    break;
                // Each slot's on/off is always stored, but times and weekdays only for slots
                // switched on ("1"). Slots switched off keep their earlier times.
                case WORK_TIME:
                    String start1Onoff = data.getStringExtra("Start1onoff");
                    String start2Onoff = data.getStringExtra("Start2onoff");
                    String start3Onoff = data.getStringExtra("Start3onoff");
                    String start4Onoff = data.getStringExtra("Start4onoff");
                    mParameter.setStart1onoff(start1Onoff);
                    mParameter.setStart2onoff(start2Onoff);
                    mParameter.setStart3onoff(start3Onoff);
                    mParameter.setStart4onoff(start4Onoff);
                    if (start1Onoff.equals("1")) {
                        mParameter.setWeek1(data.getStringExtra("Week1"));
                        mParameter.setStart1(data.getStringExtra("Start1"));
                        mParameter.setStop1(data.getStringExtra("Stop1"));
                    }
                    if (start2Onoff.equals("1")) {
                        mParameter.setWeek2(data.getStringExtra("Week2"));
                        mParameter.setStart2(data.getStringExtra("Start2"));
                        mParameter.setStop2(data.getStringExtra("Stop2"));
                    }
                    if (start3Onoff.equals("1")) {
                        mParameter.setWeek3(data.getStringExtra("Week3"));
                        mParameter.setStart3(data.getStringExtra("Start3"));
                        mParameter.setStop3(data.getStringExtra("Stop3"));
                    }
                    if (start4Onoff.equals("1")) {
                        mParameter.setWeek4(data.getStringExtra("Week4"));
                        mParameter.setStart4(data.getStringExtra("Start4"));
                        mParameter.setStop4(data.getStringExtra("Stop4"));
                    }
                    bindWorkTimeDate(mParameter);
                    break;
                case SEND_MODE:
                    String sendModeOnOff = data.getStringExtra("SendModeOnOff");
                    String sendMode = data.getStringExtra("SendMode");
                    mParameter.setSendmodeonoff(sendModeOnOff);
                    // Off stores "0" as the send mode too. A count of "0" is shown as unlimited.
                    if (sendModeOnOff.equals("0")) {
                        mParameter.setSendmode(sendModeOnOff);
                        mTvSendMode.setText(getActivity().getResources().getString(R.string.setting_send_mode_explain_off));
                    } else {
                        mParameter.setSendmode(sendMode);
                        String finalInfo = String.format(getActivity().getResources().getString(R.string.setting_send_mode_explain_on), sendMode.equals("0") ? getString(R.string.unlimited) : sendMode);
                        mTvSendMode.setText(finalInfo);
                    }

                    break;
                case REMOTE_CONTROL:
                    LogUtil.i("");
                    // -1 leaves the stored value unchanged. Positions 0 to 2 get a trailing period
                    // so setRemoteControlText can put its icon there.
                    int resultPosition = data.getIntExtra("Position", -1);
                    if (resultPosition != -1)
                        mParameter.setRemotecontrol(String.valueOf(resultPosition));
                    String remoteControl = data.getStringExtra("RemoteControl");
                    setRemoteControlText((resultPosition >= 0 && resultPosition <= 2) ? "(  " + remoteControl + "  )." : "(  " + remoteControl + "  )", mParameter.getRemotecontrol());
                    break;
                case TIME_ZONE:
                    // Summer time is always stored. -1 stores tzid "0" and shows the off text; any
                    // other value indexes mTimeZones.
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
                        mTvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
                    }

                    break;
                case SAVE_TO_QUICK_SETUP:
                    // A returned TitleId saves mParameter as type "2" under that id. IsNeedFresh
                    // reloads the setup labels, and that request can go out before the save reply.
                    String titleId = data.getStringExtra("TitleId");
                    if (titleId != null)
                        FirstCamproRequest.saveCameraParameter_785(getActivity(), "2", titleId, selectCameraName, mParameter, successSaveParameterListener, errorSaveParameterListener);
                    if (data.getBooleanExtra("IsNeedFresh", false))
                        getQuickSetUpList(selectCamerID);
                    break;
                case RENAME:
                    String name = data.getStringExtra("CameraName");
                    // An empty name is shown as "NULL" and any other name in upper case. It is
                    // sent only when apply runs.
                    if (name != null)
                        mTvRename.setText(name.length() == 0 ? "NULL" : name.toUpperCase());
                    break;
            }
        }
    }

    private void getQuickSetUpList(String selectCamerID) {
        showProgress();
        FirstCamproRequest.getQuickSetupList(getActivity(), selectCamerID, successGetQuickSetupListener, errorGetQuickSetupListener);
    }

    /**
     * parameType is set before the request so the success listener treats the reply as current
     * ("1") or as a setup ("2").
     */
    private void getCameraParameter(String type, String id) {
        LogUtil.i("getCameraParameter");
        showProgress();
        parameType = type;
        FirstCamproRequest.getCameraParameter(getActivity(), type, id, successCameraParameterListener, errorCameraParameterListener);
    }

    /**
     * Default parameters count as type "2", so the cached phone, time zone and summer time are put
     * back onto them.
     */
    private void getDefaultParameter(String selectCamerID2) {
        showProgress();
        parameType = "2";
        FirstCamproRequest.getDefaultParameter(getActivity(), selectCamerID2, successCameraParameterListener, errorCameraParameterListener);
    }

    /**
     * Fills every summary row from p. Summary texts get a warning icon placed on the last period
     * of the template, and rows without a warning have their periods removed. It also captures the
     * remote-control originals and the overwrite state.
     */
    protected void bindDate(CameraParameter_785 mParameter) {
        // A phone number that arrives as the text "null" is stored as empty.
        if (mParameter.getPhonenumber().equals("null")) {
            this.mParameter.setPhonenumber("");
        }
        String cameramode = FormatUtils.getNativeStringListItem(getActivity(), R.array.CameraMode, mParameter.getCameramode().equals("") ? "0" : mParameter.getCameramode());
        // The size index comes from videosize in mode "1" and from size otherwise. Both must be
        // numeric, and videosize must be 1 to 3 for videoArray.
        int position = Integer.parseInt(mParameter.getCameramode().equals("1") ? mParameter.getVideosize() : mParameter.getSize());
        LogUtil.i("position:" + position);
        // Example: videosize "2" reads videoArray[1] = 2, then is lowered to 1 for the lookup in
        // VideoSize_785.
        if (mParameter.getCameramode().equals("1")) {
            position = videoArray[position - 1];
            LogUtil.i("position:" + position);
            if (position > 0) {
                position = position - 1;
            }
            LogUtil.i("position:" + position);
        }
        int resten = 0;
        // Photo mode picks the photo size array by product id ("102", "105" or any other). Every
        // other mode uses VideoSize_785.
        if (mParameter.getCameramode().equals("0") || mParameter.getCameramode().equals("") ){
            switch (mParameter.getProductid()) {
                case "102":
                    resten = R.array.PhotoSize_L4E;
                    break;
                case "105":
                    resten = R.array.PhotoSize_LTE;
                    break;
                default:
                    resten = R.array.PhotoSize_785;
            }

        } else
            resten = R.array.VideoSize_785;
        String size = FormatUtils.getNativeStringListItem(getActivity(), resten, String.valueOf(position));

        // Photo mode reads burst labels and every other mode reads video-length labels, both at
        // videoLengthIndex.
        int rangeresten = 0;
        if (mParameter.getCameramode().equals("1"))
            rangeresten = R.array.VideoLength_785;
        else if (mParameter.getCameramode().equals("0") || mParameter.getCameramode().equals(""))
            rangeresten = R.array.PhotBurst_785;
        else
            rangeresten = R.array.VideoLength_785;
        String strRange = "";
        strRange = mParameter.getCameramode().equals("1") ? mParameter.getVideolength() : mParameter.getRange();
        // In mode "0" or "" (photo) the range is counted from 1, so range 3 gives index 2. In
        // every other mode the length is taken in steps of 5: a length of 10 gives index 1, and
        // any length under 10 clamps to index 0.
        if (mParameter.getCameramode().equals("0") || mParameter.getCameramode().equals("")) {
            videoLengthIndex = Integer.valueOf(strRange) - 1;
        }else{
            videoLengthIndex = (Integer.valueOf(strRange) / 5) - 1;
        }
        if (videoLengthIndex < 0) {
            videoLengthIndex = 0;
        }
        String length = FormatUtils.getNativeStringListItem(getActivity(), rangeresten, String.valueOf(videoLengthIndex));
        String flashpower = FormatUtils.getNativeStringListItem(getActivity(), R.array.FlashPower, mParameter.getFlashpower());

        String finalContext0 = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain), cameramode, size, length);
        String finalContext = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain1), flashpower);

        setCameraModeText(finalContext0, mParameter.getCameramode(), mParameter.getRange(), mParameter.getFlashpower(),videoLengthIndex,finalContext);

        mTvCameraMode.setVisibility(View.VISIBLE);

        // 测试详情显示页和设置页面的Trigger Mode是否一致
        LogUtil.e("cameraParameter.getSensitivity()" + mParameter.getSensitivity());

        String tempSensitivity="";
        // The numeric sensitivity indexes videoArraysen, so it must be 0 to 3. Example: "1" gives
        // key "0".
        tempSensitivity=videoArraysen[Integer.valueOf(mParameter.getSensitivity())];

        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_785, tempSensitivity);
        LogUtil.e("cameraParameter.getSensitivity()0" + mParameter.getSensitivity());
        String triggerInterval = mParameter.getTriggerinterval();
        // Here any unit other than "s" is shown as minutes. The TRIGGER_MODE case also handles
        // "h".
        String timeUnit = mParameter.getTriggerintervalunit().equals("s") ? getString(R.string.sec) : getString(R.string.min);
        LogUtil.e("cameraParameter.getSensitivity()1" + mParameter.getSensitivity());


        triggerIntervalString = triggerInterval + timeUnit;
        String timelapse = mParameter.getTimelapse();
        String timelapseunit = mParameter.getTimelapseunit();
        if (timelapseunit.equals("m")) {
            timelapseunit = getString(R.string.min);
        } else if (timelapseunit.equals("h")) {
            timelapseunit = getString(R.string.hour);
        }
        String Time_lapse = timelapse + timelapseunit;
        // A time lapse of "0" is shown as "Off". setTriggerModeText compares it ignoring case.
        if (timelapse.equals("0")) {
            Time_lapse = "Off";
        }

        LogUtil.e("cameraParameter.getSensitivity()2" + mParameter.getSensitivity());
        LogUtil.i(sensitivityString + triggerIntervalString + Time_lapse);
        setTriggerModeText(sensitivityString, triggerIntervalString, Time_lapse, mParameter.getTriggermode());
        mTvTriggerMode.setVisibility(View.VISIBLE);


        mTvWorkTime.setVisibility(View.VISIBLE);
        bindWorkTimeDate(mParameter);


        String startOnoff = mParameter.getSendmodeonoff();
        String sendMode = mParameter.getSendmode();
        mTvSendMode.setVisibility(View.VISIBLE);

        LogUtil.e("cameraParameter.getSensitivity()3" + mParameter.getSensitivity());
        // 详情页显示发送照片数量文字和设置页面相同
        mTvSendMode.setText(String.format(getActivity().getResources().getString(R.string.setting_send_mode_explain_on), sendMode.equals("0") ? getString(R.string.unlimited) : sendMode));


        String remoteControl = mParameter.getRemotecontrol();
        // A remote-control type of the text "null" is treated as "0" for display and for the
        // dialog, and is stored as "0".
        String remoteControlType = mParameter.getRemotecontroltype().equals("null") ? "0" : mParameter.getRemotecontroltype();
        originalRemoteControl = remoteControl;// 用于把最初的remoteControl值保存起来，便于后面弹出对话框做判断
        originalControlType = remoteControlType;// 用于把最初的remoteControlType值保存起来，便于后面弹出对话框做判断
        if (mParameter.getRemotecontroltype().equals("null")) {
            this.mParameter.setRemotecontroltype("0");
        }
        LogUtil.e("cameraParameter.getSensitivity()4" + mParameter.getSensitivity());

        mTvRemoteControl.setVisibility(View.VISIBLE);
        // 详情页显示Remote control类型文字和设置页面相同
        setRemoteControlText(remoteControlType.equals("2") ? getActivity().getResources().getStringArray(R.array.RemoteControlType)[Integer.parseInt(remoteControlType)] : "(  " + getActivity().getResources().getStringArray(R.array.RemoteControl)[Integer.parseInt(remoteControl) - 1] + "  )", remoteControl);



        String timeZone = mParameter.getTzid();
        mTvTimeCalibration.setVisibility(View.VISIBLE);
        // "0" shows off. Other ids are matched by string against mTimeZones, and without a match
        // the row keeps its previous text.
        if (timeZone.equals("0")) {
            mTvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
        } else {
            int id = Integer.valueOf(timeZone);
            for (TimeZone timeZone2 : mTimeZones) {

                if (timeZone2.getId().equals(timeZone)) {
                    mTvTimeCalibration.setText(timeZone2.getName());
                }
            }
        }


        LogUtil.e("cameraParameter.getSensitivity()5" + mParameter.getSensitivity());

        // Only "0" switches overwrite off; any other value shows it on.
        if (mParameter.getOverwrite().equals("0")) {
            isOverWrite = false;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isOverWrite = true;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
        }
        // The rename field starts from the header name, so apply sends the current name unless the
        // user renamed it.
        mTvRename.setText(mTvCameraName.getText().toString());
        mTvRename.setVisibility(View.VISIBLE);
    }

    /**
     * Builds one line per work-time slot whose on/off is not "0", then removes the last newline.
     * Example: slots 1 and 3 on give two lines. With all slots off, the all-off text is shown.
     */
    private void bindWorkTimeDate(CameraParameter_785 mParameter) {
        StringBuilder stringBuilder = new StringBuilder();
        String start1Onoff = mParameter.getStart1onoff();
        String start1 = mParameter.getStart1();
        String stop1 = mParameter.getStop1();

        String start2Onoff = mParameter.getStart2onoff();
        String start2 = mParameter.getStart2();
        String stop2 = mParameter.getStop2();

        String start3Onoff = mParameter.getStart3onoff();
        String start3 = mParameter.getStart3();
        String stop3 = mParameter.getStop3();

        String start4Onoff = mParameter.getStart4onoff();
        String start4 = mParameter.getStart4();
        String stop4 = mParameter.getStop4();

        if (!start1Onoff.equals("0")) {
            stringBuilder.append(String.format(getString(R.string.setting_work_time_1), start1, stop1));
            stringBuilder.append("\n");
        }
        if (!start2Onoff.equals("0")) {
            stringBuilder.append(String.format(getString(R.string.setting_work_time_2), start2, stop2));
            stringBuilder.append("\n");
        }
        if (!start3Onoff.equals("0")) {
            stringBuilder.append(String.format(getString(R.string.setting_work_time_3), start3, stop3));
            stringBuilder.append("\n");
        }
        if (!start4Onoff.equals("0")) {
            stringBuilder.append(String.format(getString(R.string.setting_work_time_4), start4, stop4));
            stringBuilder.append("\n");
        }
        String workTime = stringBuilder.toString();
        workTime = workTime.length() > 0 ? workTime.substring(0, workTime.lastIndexOf("\n")) : getString(R.string.setting_work_time_explain_off_all);
        mTvWorkTime.setText(workTime);
    }

    /**
     * When sensitivity and time lapse are both off, explain2 is shown. Mode "2" shows all three
     * values, "1" only the time lapse, and "0" sensitivity and interval. The last period of the
     * template takes a warning icon when mParameter's interval unit is "s"; otherwise all periods
     * are removed. Any other mode leaves the row unchanged.
     */
    private void setTriggerModeText(String originalStr1, String originalStr2, String originalStr3, String mode) {
        String tempText = "";
        if (originalStr1.equalsIgnoreCase("off") && originalStr3.equalsIgnoreCase("off")) {
            tempText = getString(R.string.setting_trigger_model_explain2);
            mTvTriggerMode.setText(tempText.replace(".", ""));
        } else  if (mode.equalsIgnoreCase("2")) {
            tempText = String.format(getActivity().getString(R.string.setting_trigger_model_explain), originalStr1, originalStr2, originalStr3);
            if(mParameter.getTriggerintervalunit().equalsIgnoreCase("s")){
                int curentIndex=tempText.lastIndexOf(".");
                SpannableString tempSP1 = new SpannableString(tempText);
                Drawable imgTop = getResources().getDrawable(R.mipmap.icon_power_warn2);
                imgTop.setBounds(5, 5, imgTop.getIntrinsicWidth() - 5, imgTop.getIntrinsicHeight() - 5);
                ImageSpan imgSpanTop = new ImageSpan(imgTop,ImageSpan.ALIGN_BASELINE);
                tempSP1.setSpan(imgSpanTop, curentIndex, (curentIndex)+1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTriggerMode.setText(tempSP1);
            }else{
                mTvTriggerMode.setText(tempText.replace(".", ""));
            }

        } else if (mode.equalsIgnoreCase("1")) {
            tempText = String.format(getActivity().getString(R.string.setting_trigger_model_explain1), originalStr3);
            mTvTriggerMode.setText(tempText.replace(".", ""));
        } else if (mode.equalsIgnoreCase("0")) {

            tempText = String.format(getActivity().getString(R.string.setting_trigger_model_explain3), originalStr1, originalStr2);
            if(mParameter.getTriggerintervalunit().equalsIgnoreCase("s")){
                int curentIndex=tempText.lastIndexOf(".");
                SpannableString tempSP1 = new SpannableString(tempText);
                Drawable imgTop = getResources().getDrawable(R.mipmap.icon_power_warn2);
                imgTop.setBounds(5, 5, imgTop.getIntrinsicWidth() - 5, imgTop.getIntrinsicHeight() - 5);
                ImageSpan imgSpanTop = new ImageSpan(imgTop,ImageSpan.ALIGN_BASELINE);
                tempSP1.setSpan(imgSpanTop, curentIndex, (curentIndex)+1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTriggerMode.setText(tempSP1);
            }else{
                mTvTriggerMode.setText(tempText.replace(".", ""));
            }

        }
    }

    /**
     * Photo mode puts warn1 on the last period when the burst range is above 3. Other modes put
     * warn2 there when play is above 1. Example: length 15 gives index 2 and an icon, while 10
     * gives index 1 and none.
     */
    private void setCameraModeText(String str, String cameramode, String range, String flash, int play,String explain_imei_text) {
        boolean needing = false;
        SpannableString ss = new SpannableString(str);
        if (cameramode.equals("0") || cameramode.equals("")) {
            if (Integer.parseInt(range) > 3) {
                needing = true;
                int end = str.lastIndexOf(".");
                Drawable imgTop = getResources().getDrawable(R.mipmap.icon_power_warn1);
                imgTop.setBounds(5, 5, imgTop.getIntrinsicWidth() - 5, imgTop.getIntrinsicHeight() - 5);
                ImageSpan imgSpanTop = new ImageSpan(imgTop, ImageSpan.ALIGN_BASELINE);
                ss.setSpan(imgSpanTop, end, end + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
        } else {
            if(play>1) {
                needing = true;
                int end = str.lastIndexOf(".");
                Drawable imgTop = getResources().getDrawable(R.mipmap.icon_power_warn2);
                imgTop.setBounds(5, 5, imgTop.getIntrinsicWidth() - 5, imgTop.getIntrinsicHeight() - 5);
                ImageSpan imgSpanTop = new ImageSpan(imgTop, ImageSpan.ALIGN_BASELINE);
                ss.setSpan(imgSpanTop, end, end + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        // Without an icon, every period is removed from the text.
        if (needing) {
            mTvCameraMode.setText(ss);
        } else {
            mTvCameraMode.setText(str.replace(".",""));
        }
        // In photo mode the second line shows flash power, with an icon on its last period when
        // flash is 1.
        if (cameramode.equals("0")||cameramode.equals("")) {
            mTvCameraMode1.setVisibility(View.VISIBLE);
            if (Integer.parseInt(flash) == 1) {
                SpannableString ss1 = new SpannableString(explain_imei_text);
                int end = explain_imei_text.lastIndexOf(".");
                Drawable imgTop = getResources().getDrawable(R.mipmap.icon_power_warn2);
                imgTop.setBounds(5, 5, imgTop.getIntrinsicWidth() - 5, imgTop.getIntrinsicHeight() - 5);
                ImageSpan imgSpanTop = new ImageSpan(imgTop, ImageSpan.ALIGN_BASELINE);
                ss1.setSpan(imgSpanTop, end, end + 1, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvCameraMode1.setText(ss1);

            } else {
                mTvCameraMode1.setText(explain_imei_text.replace(".",""));
            }

        }else{
            mTvCameraMode1.setVisibility(View.GONE);
        }
    }

    /**
     * Text without "(" (the type label) is set as is. Otherwise a trailing period is ensured and
     * the icon is chosen by value minus 1: 0 gets warn3, 1 or 2 get warn2, and others have their
     * periods removed. Example: value "2" gives 1 and warn2.
     */
    private void setRemoteControlText(String originalStr, String remoteControl) {
        LogUtil.i("original==" + originalStr);
        LogUtil.i("remotecontrol==" + remoteControl);
        if (!originalStr.contains("(")) {
            mTvRemoteControl.setText(originalStr);
            return;
        }
        if (!originalStr.endsWith(".")) originalStr += ".";
        LogUtil.i("original1==" + originalStr);
        int i = Integer.parseInt(remoteControl) - 1;
        if (i == 0) {
            SpannableString ss = new SpannableString(originalStr);
            Drawable imgTop = getResources().getDrawable(R.mipmap.icon_power_warn3);
            imgTop.setBounds(5, 5, imgTop.getIntrinsicWidth() - 5, imgTop.getIntrinsicHeight() - 5);
            ImageSpan imgSpanTop = new ImageSpan(imgTop, ImageSpan.ALIGN_BASELINE);
            ss.setSpan(imgSpanTop, ss.length() - 1, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRemoteControl.setText(ss);
        } else if (i >= 1 && i <= 2) {
            SpannableString ss = new SpannableString(originalStr);
            Drawable imgTop = getResources().getDrawable(R.mipmap.icon_power_warn2);
            imgTop.setBounds(5, 5, imgTop.getIntrinsicWidth() - 5, imgTop.getIntrinsicHeight() - 5);
            ImageSpan imgSpanTop = new ImageSpan(imgTop, ImageSpan.ALIGN_BASELINE);
            ss.setSpan(imgSpanTop, ss.length() - 1, ss.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRemoteControl.setText(ss);
        } else {
            mTvRemoteControl.setText(originalStr.replace(".",""));
        }
    }

    /**
     * Both progress helpers do nothing when the fragment has no activity or is detached, so late
     * network replies do not reach a missing activity.
     */
    private void showProgress() {
        if (getActivity() == null || isDetached())
            return;
        ((SettingActivity) getActivity()).showProgress();
    }

    private void dissmissProgress() {
        if (getActivity() == null || isDetached())
            return;
        ((SettingActivity) getActivity()).dismissPorgress();
    }
}
