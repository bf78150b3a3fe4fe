/*
 * Drives the settings screen for one selected camera. It loads the time-zone list first, then the
 * camera's parameters and its saved quick-setup templates, shows a one-line summary per setting,
 * and writes the edited parameters back to the server. Each row opens a sub-screen with
 * startActivityForResult, and onActivityResult copies the returned values into the shared
 * mParameter object and redraws that row. Server replies arrive through the listener fields, which
 * parse JSON with Gson and call bindDate after each parameter load that has content. Parameter
 * loads start only from the time-zone reply or later user actions, because the rendering code
 * reads mTimeZones. The host must be SettingActivity, since the fragment casts to it for progress,
 * refresh flags and fragment switching.
 */
package com.galmeto.firstcampro.setting.um785;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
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

public class CameraSettingFragment_L4Plus extends BaseFragment {

    /**
     * The visibility of this row doubles as the "a camera is chosen" flag: isSelectCamera treats
     * GONE as no camera, and it is made VISIBLE once a camera's details are shown.
     */
    @ViewInject(R.id.rl_camera_main_news_explain)
    private RelativeLayout mRlSelectCameraExplain;
    @ViewInject(R.id.rl_quick_set_up)
    private RelativeLayout mRlQuickSetUp;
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

    @ViewInject(R.id.rl_camera_name)
    private RelativeLayout mRlRename;
    @ViewInject(R.id.rl_camera_main_news)
    private RelativeLayout mRlSelectCarmera;
    @ViewInject(R.id.rl_overwrite)
    private RelativeLayout mRlOverwrite;
    /**
     * Background of this view shows the overwrite switch state; isOverwrite and bindDate swap it
     * between the on and off icons together with isOverWrite.
     */
    @ViewInject(R.id.v_overwrite)
    private View mVoverWrit;

    @ViewInject(R.id.bt_save_to_quickup)
    private Button mBtSaveToQuickUp;
    @ViewInject(R.id.bt_apply_to_camera)
    private Button mBtApplyToCamera;

    @ViewInject(R.id.tv_quick_setup_explain)
    private TextView mTvQuickSetup;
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
    /**
     * Holds the pending camera name: rename writes into it, applyToCamera validates and sends it,
     * and only a successful save copies it into mTvCameraName, mCameraName and mCameras.
     */
    @ViewInject(R.id.tv_camera_rename)
    private TextView mTvRename;
    /**
     * Shows a time zone chosen on the camera-selection screen that has not been saved yet; it is
     * hidden when the choice matches the loaded value or is "0".
     */
    @ViewInject(R.id.tv_time_calibration_new)
    private TextView mTvTimeCalibrationNew;
    @ViewInject(R.id.tv_camera_model)
    private TextView mtv_camera_model;

    @ViewInject(R.id.tv_send_mode)
    private TextView mtv_send_mode;

    @ViewInject(R.id.tv_camera_name)
    private TextView mTvCameraName;
    @ViewInject(R.id.tv_phone_number)
    private TextView mTvPhoneNumber;
    @ViewInject(R.id.tv_model_imei)
    private TextView mTvModelImei;
    @ViewInject(R.id.v_modify_camera_name)
    private View mVModifyCamerName;
    @ViewInject(R.id.v_modify_camera_name)
    private View mVmodifyCameraName;

    /**
     * Request codes passed to startActivityForResult; onActivityResult switches on them to tell
     * which sub-screen replied, so each value must stay distinct.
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
     * Last parsed quick-setup reply, forwarded whole to SaveQuickUpActivity so it can show the
     * existing templates.
     */
    private QuickSetupList quickSetupList;

    private List<SettingCamera> mCameras;
    private List<QuickSetUp> mSetUps;
    /**
     * Titles shown by QuickSetupActivity: index 0 is the N/A entry, indexes 1..n are template
     * titles in mSetUps order, and the last index is the default entry. Template i in mSetUps
     * therefore sits at i + 1.
     */
    private ArrayList<String> mSetUpStrings;
    private List<TimeZone> mTimeZones;
    /**
     * Captions kept parallel to mCameras, so the same index selects the caption and the camera.
     */
    private ArrayList<String> mCameraName;
    /**
     * Time-zone names and ids kept parallel to mTimeZones; sub-screens return a position that
     * indexes all three lists.
     */
    private ArrayList<String> mTimezoneName;
    private ArrayList<String> mTimezoneid;
    /**
     * Kind of the last parameter request: "1" for the camera's own parameters, "2" for a template
     * or the default set. The success listener reads it to decide whether to cache or restore
     * phone and time-zone values.
     */
    private String parameType = "1";
    private String selectCameraName = "";
    private String selectCamerID = null;
    /**
     * Single working copy of the camera's parameters. Sub-screen results edit it in place,
     * applyToCamera sends it whole, and each successful load replaces it.
     */
    private CameraParameter_785 mParameter;
    private String triggerIntervalString;
    /**
     * Selected index into mSetUpStrings; 0 means N/A (the camera's own values), the last index
     * means the default parameters.
     */
    private int quick_set_position = -1;
    /**
     * Index of the shown camera in mCameras and mCameraName, or -1 when unknown; the save listener
     * writes the new name at this index.
     */
    private int seleck_camera_position = -1;
    /**
     * Mirrors the overwrite field of mParameter, where "1" means on and "0" means off.
     */
    private boolean isOverWrite = true;
    private SettingCamera settingCamera;

    /**
     * Remote-control level and type as loaded by bindDate, before any local edits;
     * checkRemoteControl builds its confirmation message from these.
     */
    private String originalRemoteControl, originalControlType;
    /**
     * Time zone and summer time picked on the camera-selection screen. They survive the parameter
     * reload that follows the selection and are written into mParameter just before the save in
     * checkRemoteControl.
     */
    private String newTzid = null;
    private String newSummerTime = null;
    /**
     * Snapshot of phone, country, time zone and summer time taken before a quick-setup reload. The
     * next successful load writes each non-empty one into the new parameters and clears it, so a
     * template does not replace these camera-specific values.
     */
    private String tempPhoneNumber = null;
    private String countryId = null;
    private String tempTzid = null;
    private String tempSummerTime = null;


    /**
     * Handles the reply to saveCameraParameter_785, which both the apply button and the
     * save-to-quick-setup result use.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successSaveParameterListener

            = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            // Sets the host's refresh flag before the reply is checked, so it is set even when the
            // server reports failure.
            if (getActivity() != null && !getActivity().isFinishing()) {
                ((SettingActivity) getActivity()).isNeedFresh = true;
                ((SettingActivity) getActivity()).dismissPorgress();
            }
            if (!handleBasicResponse(response)) {
                return;
            }

            Gson mGson = new Gson();
            CameraStatuObject cameraStatuObject = mGson.fromJson(response, CameraStatuObject.class);
            if (cameraStatuObject.isSuccess()) {
                // A successful save makes the pending name official everywhere it is shown; the
                // index check skips this when the camera's position in the list is unknown.
                if(seleck_camera_position != -1 && seleck_camera_position < mCameras.size()) {
                    mCameraName.set(seleck_camera_position, mTvRename.getText().toString());
                    mCameras.get(seleck_camera_position).setCamera(mTvRename.getText().toString());
                    mTvCameraName.setText(mTvRename.getText().toString());
                    if (settingCamera != null)
                        settingCamera.setCamera(mTvRename.getText().toString());
                }
            } else {
                // A reply with success false goes through the error listener with the server's
                // message, so the user sees the same dialog as for a request error.
                errorSaveParameterListener.onErrorResponse(cameraStatuObject.getResultMsg());
            }
        }
    };
    /**
     * Shows the error text in a one-button dialog after hiding both progress indicators.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorSaveParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String error) {
            // Returns at once when the fragment has no activity, since the dialog and the cast
            // both need one.
            if (getActivity() == null)
                return;
            dissmissProgress();
            if (!getActivity().isFinishing()) {
                ((SettingActivity) getActivity()).dismissPorgress();
            }
            // Null, empty and "specialError" messages close the progress indicators but show no
            // dialog.
            if (error != null && !error.equals("") && !error.equals("specialError")) {
                AlertDialog dialog = AlertDialog.createOneButton(getActivity());
                dialog.setMsg(error);
                dialog.setOnDissmiss(null);
                dialog.show();
            }
        }
    };

    /**
     * Entry point of the screen's loading chain: after the time zones arrive it reads the camera
     * passed in the arguments and starts the parameter and quick-setup requests.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetTimeZoneListener

            = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) return;
            Gson mGson = new Gson();
            TimeZoneList timeZoneList = mGson.fromJson(response, TimeZoneList.class);
            if (timeZoneList.isSuccess()) {
                mTimeZones = timeZoneList.getData().getContent();
                // The lists are created on first use and cleared on later replies, so repeated
                // loads never append duplicates.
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
                // The arguments are read here, not in onCreateView, so the parameter request
                // starts only after mTimeZones is filled, because bindDate and the time-zone
                // results look zones up in it.
                settingCamera = (SettingCamera) getArguments().getSerializable("SelectCamera");
                mCameras = (List<SettingCamera>) getArguments().getSerializable("SettingCameras");
                if (settingCamera != null) {
                    selectCamerID = settingCamera.getId();
                    selectCameraName = settingCamera.getCamera();
                    mTvCameraName.setText(settingCamera.getCamera());
                    mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain)
                            , settingCamera.getProductname(), settingCamera.getImei()));
                    mRlSelectCameraExplain.setVisibility(View.VISIBLE);
                    mTvQuickSetup.setText(getString(R.string.na));
                    // A new camera always starts on the N/A entry, meaning its own stored values.
                    quick_set_position = 0;
                    mTvQuickSetup.setVisibility(View.VISIBLE);
                    // Marks this as the first parameter load so errorCameraParameterListener
                    // retries it once.
                    isfrom = true;
                    getCameraParameter("1", selectCamerID);
                    getQuickSetUpList(selectCamerID);

                }
                // Defaults to -1 when the caller passed no position.
                seleck_camera_position = getArguments().getInt("SelectPosition", -1);
                // Captions come from the camera list in the arguments when present; otherwise the
                // list is fetched and successGetCameraListListener fills both lists.
                if (mCameras != null) {
                    if (mCameraName == null) {
                        mCameraName = new ArrayList<>();
                    } else {
                        mCameraName.clear();
                    }
                    for (int i = 0; i < mCameras.size(); i++) {
                        mCameraName.add(mCameras.get(i).getDevicenamecaption());
                    }
                } else {
                    ((SettingActivity) getActivity()).showProgress();
                    FirstCamproRequest.getCameraList(getActivity(), successGetCameraListListener, errorGetCameraListListener);
                }
            } else {
                errorGetTimeZoneListener.onErrorResponse(timeZoneList.getResultMsg());
            }
        }
    };
    /**
     * On failure nothing else is requested, so the screen shows no camera and isSelectCamera
     * blocks every row.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetTimeZoneListener

            = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String error) {
            dissmissProgress();
            showToast(getString(R.string.netWorkError));
        }
    };

    /**
     * Replaces mCameras with the server's list and rebuilds mCameraName in the same order.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener

            = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            dissmissProgress();
            if (!handleBasicResponse(response)) {
                return;
            }

            Gson mGson = new Gson();
            SettingCameraList list = mGson.fromJson(response, SettingCameraList.class);
            if (list.isSuccess()) {
                mCameras = list.getData().getContent();
                if (mCameraName == null) {
                    mCameraName = new ArrayList<>();
                } else {
                    mCameraName.clear();
                }
                for (int i = 0; i < mCameras.size(); i++) {
                    mCameraName.add(mCameras.get(i).getDevicenamecaption());
                }
            } else {
                // A failed result reuses the error listener, which toasts the message unless it is
                // empty or "specialError".
                errorGetCameraListListener.onErrorResponse(list.getResultMsg());
            }
        }
    };
    private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String error) {
            dissmissProgress();
            if (error != null && !error.equals("") && !error.equals("specialError")) {
                showToast(error);
            }
        }
    };

    /**
     * Rebuilds mSetUps and the title list for the quick-setup picker.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetQuickSetupListener
            = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            dissmissProgress();
            if (!handleBasicResponse(response)) {
                return;
            }

            Gson mGson = new Gson();
            quickSetupList = mGson.fromJson(response, QuickSetupList.class);
            if (quickSetupList.isSuccess()) {
                // A reply without a "content" key yields an empty template list instead of reading
                // the missing data.
                if (!response.contains("content")) {
                    mSetUps = new ArrayList<>();
                } else {
                    mSetUps = quickSetupList.getData().getContent();
                }
                if (mSetUpStrings == null) {
                    mSetUpStrings = new ArrayList<>();

                } else {
                    mSetUpStrings.clear();

                }
                // The N/A entry goes first and the default entry last, so positions 1..n map to
                // mSetUps[position - 1]; for example with two templates the list is N/A, A, B,
                // default, and position 2 selects mSetUps[1].
                mSetUpStrings.add(getString(R.string.na));

                if (mSetUps != null && mSetUps.size() > 0) {
                    for (int i = 0; i < mSetUps.size(); i++) {
                        mSetUpStrings.add(mSetUps.get(i).getTitle());
                    }
                }
                mSetUpStrings.add(getString(R.string.default0));// 为默认参数
            } else {
                errorGetQuickSetupListener.onErrorResponse(quickSetupList.getResultMsg());
            }
        }
    };
    /**
     * Only hides the progress indicator; mSetUpStrings keeps its earlier contents, and while it is
     * still null selectQuickSetUp returns without opening the picker.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetQuickSetupListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String error) {
            dissmissProgress();
        }
    };
    /**
     * True only while the first parameter load for the camera from the arguments is pending;
     * cleared on any reply and before the retry.
     */
    private boolean isfrom = false;
    /**
     * Parses a parameter reply, restores the values that must not change when a template or
     * default set is loaded, and renders the result.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successCameraParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dissmissProgress();
            isfrom = false;
            if (!handleBasicResponse(response)) {
                return;
            }
            Gson mGson = new Gson();
            CameraParameterList_785 parameterList = mGson.fromJson(response, CameraParameterList_785.class);

            if (parameterList.isSuccess()) {
                if (parameterList.getData().getContent() != null) {
                    mParameter = parameterList.getData().getContent();
                    // The snapshot taken in onActivityResult is applied first and cleared, so it
                    // affects only this one load.
                    if (!TextUtils.isEmpty(tempPhoneNumber)) {
                        mParameter.setPhonenumber(tempPhoneNumber);
                        tempPhoneNumber = null;
                    }
                    // The first successful load for the selected camera fixes fwversion. Every later
                    // load, template or default, is stamped with that same version.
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
                    // For a template or default load, the phone number and time zone saved from
                    // the camera's own last load override the template's values whenever they are
                    // non-null.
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
                        // For the camera's own parameters the values are cached, so a later
                        // template load can restore them.
                        cachePhoneNumber = mParameter.getPhonenumber();
                        cacheTz = mParameter.getTzid();
                        summerTime = mParameter.getSummertime();
                    }
                    // Runs only when content is present; a success reply without content leaves
                    // the old mParameter and display unchanged.
                    bindDate(mParameter);
                }
            } else {
                errorCameraParameterListener.onErrorResponse(parameterList.getResultMsg());
            }
        }
    };
    /**
     * Handles a failed parameter request; the "specialError" message is ignored entirely.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorCameraParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String error) {
            dissmissProgress();
            if (!"specialError".equals(error)) {
                // Only the first load is retried, and isfrom is cleared first, so a second failure
                // falls through to a toast instead of retrying again.
                if (isfrom) {
                    // retry once on the first load
                    showProgress();
                    isfrom = false;
                    getCameraParameter("1", selectCamerID);
                } else
                    showToast(error);
            }
        }
    };
    /**
     * Last rendered sensitivity and interval texts, rebuilt by bindDate and the trigger-mode
     * result.
     */
    private String sensitivityString;
    /**
     * Summer time, phone number and time zone from the camera's own last load (type "1"),
     * reapplied to every type "2" load.
     */
    private String summerTime;
    private String cachePhoneNumber;
    private String cacheTz;
    /**
     * Firmware version fixed by the first load for the shown camera; the SELECT_CAMERA result
     * clears it so the next camera's load captures its own.
     */
    private String fwversion;

    /**
     * Opens the rename screen with the pending name; the result only updates mTvRename and is
     * saved with the next apply.
     */
    @Event(R.id.rl_camera_name)
    private void rename(View v) {
        if (!isSelectCamera())
            return;
        Intent intent = new Intent(getActivity(), RenameActvitiy.class);
        intent.putExtra("CameraName", mTvRename.getText().toString());
        startActivityForResult(intent, RENAME);
    }

    /**
     * Opens the camera picker. It checks only that parameters have loaded and passes their
     * country, phone and time-zone values so the picker can edit them.
     */
    @Event(R.id.rl_camera_main_news)
    private void selectCamera(View v) {
        if (mParameter == null)
            return;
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
     * Opens the quick-setup picker at the current position; requires the title list to exist and
     * hold at least one entry.
     */
    @Event(R.id.rl_quick_set_up)
    private void selectQuickSetUp(View v) {
        if (!isSelectCamera()) return;
        if (mSetUpStrings == null || mSetUpStrings.isEmpty()) return;
        Intent intent = new Intent(getActivity(), QuickSetupActivity.class);
        intent.putStringArrayListExtra("StringArrayList", mSetUpStrings);
        intent.putExtra("Position", quick_set_position);
        intent.putExtra("CameraName", selectCameraName);
        startActivityForResult(intent, QUICK_SETUP);
    }

    /**
     * Passes the current capture settings to the L4Plus camera-mode screen.
     */
    @Event(R.id.rl_camera_mode)
    private void selectCameraMode(View v) {
        if (!isSelectCamera()) return;
        if (mParameter == null)
            return;
        Intent intent = new Intent(getActivity(), CameraModeActivity_L4Plus.class);

        // An empty camera mode is stored as "0" before use, so the comparisons below never see an
        // empty string.
        if (mParameter.getCameramode().equals(""))
            mParameter.setCameramode("0");
        intent.putExtra("ProductID", mParameter.getProductid());
        intent.putExtra("CameraMode", mParameter.getCameramode());
        // In mode "1" the size and range sent are the video values; every other mode sends the
        // photo size and range.
        intent.putExtra("Size", mParameter.getCameramode().equals("1") ? mParameter.getVideosize() : mParameter.getSize());
        intent.putExtra("Range", mParameter.getCameramode().equals("1") ? mParameter.getVideolength() : mParameter.getRange());
        intent.putExtra("videosize", mParameter.getVideosize());
        intent.putExtra("videorange", mParameter.getVideolength());
        intent.putExtra("videoLengthIndex", videoLengthIndex);
        intent.putExtra("FlashPower", mParameter.getFlashpower());
        intent.putExtra("BurstSpeed", mParameter.getBurstspeed());
        intent.putExtra("Shutter", mParameter.getShutter());
        // Integer.valueOf throws if the sending option is not a number.
        intent.putExtra("SendingOptions", Integer.valueOf(mParameter.getSendingOptions()));
        // Flags product id "102" for the camera-mode screen.
        intent.putExtra("CameraL4", mParameter.getProductid().equalsIgnoreCase("102"));

        startActivityForResult(intent, CAMERA_MODE);
    }

    /**
     * Passes the trigger settings; the result is rendered by the TRIGGER_MODE branch of
     * onActivityResult.
     */
    @Event(R.id.rl_trigger_mode)
    private void selectTriggerMode(View v) {
        if (!isSelectCamera()) return;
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
     * Passes all four schedule slots: each one's on/off flag, start, stop and week value.
     */
    @Event(R.id.rl_work_time)
    private void selectWorkTime(View v) {
        if (!isSelectCamera()) return;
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
     * Passes the send-mode switch, count and product id.
     */
    @Event(R.id.rl_send_mode)
    private void selectSendMode(View v) {
        if (!isSelectCamera()) return;
        if (mParameter == null)
            return;
        Intent intent = new Intent(getActivity(), SendModeActivity.class);
        intent.putExtra("SendModeOnOff", mParameter.getSendmodeonoff());
        intent.putExtra("SendMode", mParameter.getSendmode());
        intent.putExtra("productid", mParameter.getProductid());
        startActivityForResult(intent, SEND_MODE);
    }

    @Event(R.id.rl_remote_control)
    private void selectRemoteControl(View v) {
        if (!isSelectCamera()) return;
        if (mParameter == null)
            return;
        Intent intent = new Intent(getActivity(), CommandRespondActivity.class);
        // The picker position is the stored level minus one, so level "1" opens at position 0; a
        // non-numeric value throws here.
        intent.putExtra("Position", Integer.valueOf(mParameter.getRemotecontrol()) - 1);
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(getActivity(), R.array.RemoteControl_L4Plus));
        intent.putExtra("selectCamerID", selectCamerID);
        startActivityForResult(intent, REMOTE_CONTROL);
    }

    /**
     * Passes the current time zone and summer time with the zone name and id lists.
     */
    @Event(R.id.rl_time_calibration)
    private void selectTimeCalibration(View v) {
        if (!isSelectCamera()) return;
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
     * Requires a chosen camera, loaded parameters and a well-formed name before asking for
     * confirmation.
     */
    @Event(R.id.bt_apply_to_camera)
    private void applyToCamera(View v) {
        if (!isSelectCamera()) return;
        if (mParameter == null)
            return;
        if (!FormatUtils.isFormatCameraName(mTvRename.getText().toString())) {
            showToast(getString(R.string.notFormatName1));
            return;
        } else {
            checkRemoteControl();
        }
    }

    /**
     * Builds the confirmation message from the remote-control settings as loaded, not as edited,
     * and saves only if the user confirms.
     */
    private void checkRemoteControl() {

        String pop;
        String remoteLevel;
        boolean isOffControl = false;

        // Type "2" shows its own message and installs no dismiss action, so this dialog leads to
        // no save.
        if (originalControlType.equals("2")) {
            pop = getString(R.string.remotecontrol_off);
            isOffControl = true;
        } else if (originalControlType.equals("0") && originalRemoteControl.equals("1")) {
            pop = String.format(getString(R.string.remotecontrol_data_realtime), mTvCameraName.getText().toString());
        } else if (originalControlType.equals("0") && Integer.parseInt(originalRemoteControl) > 1) {
            remoteLevel = getResources().getStringArray(R.array.RemoteControl)[Integer.parseInt(originalRemoteControl) - 1];
            pop = String.format(getResources().getString(Integer.parseInt(originalRemoteControl) < 4 ?
                    R.string.remotecontrol_data_delay : R.string.remotecontrol_data_delays),
                    remoteLevel.substring(0, remoteLevel.length() - 1),
                    mTvCameraName.getText().toString(),
                    remoteLevel.replace("Delay", "").replace("H", ""));
        } else {
            // Any other type and level combination gets the generic confirmation with the camera's
            // name.
            pop = String.format(getResources().getString(R.string.confirmApplySettings), mTvCameraName.getText().toString());
        }

        TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(getActivity());
        dialog.setMsg(pop);
        dialog.setOnDissmiss(!isOffControl ? new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {

            @Override
            public void onDismiss() {
                showProgress();
                // Pending time-zone choices from the camera picker are written just before
                // sending, because the reload after selection replaced mParameter; each is cleared
                // so it is applied only once.
                if (!TextUtils.isEmpty(newTzid)) {
                    mParameter.setTzid(newTzid);
                    newTzid = null;
                }
                if (!TextUtils.isEmpty(newSummerTime)) {
                    mParameter.setSummertime(newSummerTime);
                    newSummerTime = null;
                }
                // Type "1" saves to the camera itself, under the pending name in mTvRename.
                FirstCamproRequest.saveCameraParameter_785(getActivity()
                        , "1", selectCamerID
                        , mTvRename.getText().toString(), mParameter
                        , successSaveParameterListener, errorSaveParameterListener);
            }
        } : null);

        dialog.setOnCancle(null);
        dialog.show();
    }

    /**
     * Opens the save-as-template screen. The result's TitleId drives the actual save in
     * onActivityResult.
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
     * Flips the overwrite switch and its icon; the flag is written into mParameter only when
     * parameters have loaded.
     */
    @Event(R.id.rl_overwrite)
    private void isOverwrite(View v) {
        if (!isSelectCamera()) return;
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_camera_settting_layout, container, false);
        // Injection must precede initDate and the text calls below, since they use the injected
        // views.
        UovBaseUtils.inject(this, view);
        initDate();
        mtv_camera_model.setText(getString(R.string.cameraModeL4Plus));
        mtv_send_mode.setText(getString(R.string.sendModeL4Plus));

        return view;
    }

    /**
     * Starts the loading chain at the time-zone request; everything else follows from its reply.
     */
    private void initDate() {
        showProgress();
        FirstCamproRequest.getTimeZone(getActivity(), successGetTimeZoneListener, errorGetTimeZoneListener);

    }

    /**
     * Gate for every row and button: it needs a shown camera, detected through the explain row's
     * visibility, and a network connection, and toasts the reason otherwise.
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
        // Canceled results and results without data are ignored, so mParameter keeps its values.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            switch (requestCode) {
                case SELECT_CAMERA:
                    // A position of -1 means no camera was picked, and the whole branch is
                    // skipped.
                    int position = data.getIntExtra("camera_position", -1);

                    if (position != -1) {
                        seleck_camera_position = position;
                        LogUtil.i("productName====" + mCameras.get(position).getProductname());
                        // Any product id other than "106" is handed to the fragment chosen by
                        // FormatUtils.getFragment and swaps it in; "106" is handled on this
                        // screen.
                        if (!mCameras.get(position).getProductid().equals("106")) {
                            Fragment fragment = FormatUtils.getFragment(mCameras, position);
                            ((SettingActivity) getActivity()).switchContent2(this, fragment, position);
                        } else {
                            settingCamera = mCameras.get(position);
                            mTvCameraName.setText(settingCamera.getCamera());
                            mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain)
                                    , settingCamera.getProductname(), settingCamera.getImei()));

                            mRlSelectCameraExplain.setVisibility(View.VISIBLE);
                            // The phone-number line is shown only when the picker reports a
                            // change.
                            boolean isPhoneChanged = data.getBooleanExtra("isPhoneNumberChanged", false);
                            if (isPhoneChanged) {
                                mTvPhoneNumber.setVisibility(View.VISIBLE);
                                mTvPhoneNumber.setText(String.format(getString(R.string.setting_phone_number_explain), data.getStringExtra("PhoneNumber")));

                            } else {
                                mTvPhoneNumber.setVisibility(View.GONE);
                            }
                            // Country and phone go into the current mParameter, and the reload
                            // below carries them over through the parameType "1" caching path.
                            mParameter.setCodecountryid(data.getStringExtra("CountryId"));

                            mParameter.setPhonenumber(data.getStringExtra("PhoneNumber"));

                            // With position -1 the time zone becomes "0" in both mParameter and
                            // newTzid, so the new-zone label always ends up hidden on that path.
                            int position_timezone = data.getIntExtra("Position", -1);
                            newSummerTime = data.getStringExtra("summertime");
                            LogUtil.i("position_timezone:" + position_timezone);
                            if (position_timezone != -1) {
                                LogUtil.i("position_timezone!=-1");

                                mTvTimeCalibrationNew.setText(String.format(getResources().
                                        getString(R.string.setting_time_calibration_new_explain), mTimeZones.get(position_timezone).getName()));
                                newTzid = mTimeZones.get(position_timezone).getId();
                            } else {
                                LogUtil.i("position_timezone == -1");
                                mParameter.setTzid("0");
                                mTvTimeCalibrationNew.setText(getResources().getString(R.string.setting_send_mode_explain_off));
                                newTzid = "0";
                            }
                            // When the pick matches the loaded values the label is hidden;
                            // otherwise they are stored and the label is shown unless the zone is
                            // "0".
                            if (mParameter.getTzid().equals(newTzid) && mParameter.getSummertime().equals(newSummerTime))
                                mTvTimeCalibrationNew.setVisibility(View.GONE);
                            else {
                                mParameter.setTzid(newTzid);
                                mParameter.setSummertime(newSummerTime);
                                mTvTimeCalibrationNew.setVisibility(mParameter.getTzid().equals("0") ? View.GONE : View.VISIBLE);
                            }
                            // Switching camera resets the template choice to N/A and reloads both
                            // the template list and the camera's own parameters.
                            quick_set_position = 0;
                            mTvQuickSetup.setText(getString(R.string.na));
                            mTvQuickSetup.setVisibility(View.VISIBLE);
                            selectCamerID = settingCamera.getId();
                            selectCameraName = settingCamera.getCamera();
                            getQuickSetUpList(selectCamerID);
                            // Clearing the version lets the next load record this camera's
                            // firmware version.
                            fwversion = null;
                            getCameraParameter("1", selectCamerID);
                        }
                        // 将选中相机的productid保存到SettingActivity中
                        ((SettingActivity) getActivity()).setProductid(mCameras.get(position).getProductid());
                    }
                    break;
                case QUICK_SETUP:
                    // The picker position is stored even when it is -1, but loading happens only
                    // for a real position.
                    int position1 = data.getIntExtra("Position", -1);

                    quick_set_position = position1;

                    if (position1 != -1) {
                        mTvQuickSetup.setText(mSetUpStrings.get(position1));
                        // Snapshot the camera-specific values; the success listener puts them back
                        // into whatever parameter set loads next.
                        tempPhoneNumber = mParameter.getPhonenumber();
                        countryId = mParameter.getCodecountryid();
                        tempTzid = mParameter.getTzid();
                        tempSummerTime = mParameter.getSummertime();
                        // Middle positions load template mSetUps[position - 1] as type "2", the
                        // last position loads the defaults, and position 0 reloads the camera's
                        // own values. With three templates the list has five entries, and position
                        // 4 is the default set.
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
                    // The sending option comes back as an int and is stored as a string,
                    // defaulting to 0.
                    mParameter.setSendingOptions(String.valueOf(data.getIntExtra("SendingOptions", 0)));
                    mParameter.setCameramode(data.getStringExtra("CameraMode"));
                    // A negative length index is raised to 0, matching the clamp in bindDate.
                    videoLengthIndex = data.getIntExtra("videoLengthIndex", 0);
                    if (videoLengthIndex < 0)
                        videoLengthIndex = 0;
                    // Modes "1" and "2" update the video size and length; other modes update the
                    // photo size and range.
                    if (!(data.getStringExtra("CameraMode").equals("1") || data.getStringExtra("CameraMode").equals("2") )) {
                        mParameter.setSize(data.getStringExtra("Size"));
                        mParameter.setRange(data.getStringExtra("Range"));

                    } else {
                        mParameter.setVideosize(data.getStringExtra("videosize"));
                        mParameter.setVideolength(data.getStringExtra("videorange"));
                    }
                    mParameter.setFlashpower(data.getStringExtra("FlashPower"));
                    mParameter.setBurstspeed(data.getStringExtra("BurstSpeed"));
                    mParameter.setShutter(data.getStringExtra("Shutter"));
                    String CameraMode = data.getStringExtra("CameraMode_Text");
                    String Size = data.getStringExtra("Size_Text");
                    String group_Text = data.getStringExtra("Length_Text");
                    String FlashPower_Text = data.getStringExtra("FlashPower_Text");
                    String secondline2 = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain_new), CameraMode, group_Text);

                    // Mode "0" uses the three-part photo summary with fixed "Photo" and "5MP"
                    // words; other modes use the two-part summary with the returned mode and
                    // length texts. The third-line argument is passed as an empty string.
                    setCameraModeText(data.getStringExtra("CameraMode").equals("0") ?

                            String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain), "Photo", "5MP", group_Text)
                                    : secondline2, mParameter.getCameramode(), mParameter.getRange(), mParameter.getFlashpower(), videoLengthIndex, "");

                    break;
                case TRIGGER_MODE:
                    // Copies the trigger values into mParameter before building the summary from
                    // them.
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
                    // The sensitivity label's array and key depend on the product id. "302" and
                    // "301" use the raw value with the 302 array. "106" uses the value minus one,
                    // so "2" becomes key "1". Others map the value through videoArraysen, so "2"
                    // becomes key "1" and "0" becomes "off".
                    if (mParameter.getProductid().equalsIgnoreCase("302")) {
                        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_302, data.getStringExtra("Sensitivity"));
                    } else if (mParameter.getProductid().equalsIgnoreCase("301")) {
                        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_302, data.getStringExtra("Sensitivity"));
                    } else if (mParameter.getProductid().equalsIgnoreCase("106")) {
                        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_L4plus, String.valueOf(Integer.parseInt(data.getStringExtra("Sensitivity")) - 1));

                    } else {
                        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_785, videoArraysen[Integer.valueOf(data.getStringExtra("Sensitivity"))]);
                    }
                    // Trigger mode "1" has no sensor sensitivity, so the summary shows "off" for
                    // it.
                    if (data.getStringExtra("triggermode").equals("1")) {
                        sensitivityString = "off";
                    }
                    String time_lapse = data.getStringExtra("Time_lapse");
                    // Trigger mode "0" has no time lapse, so that part shows "off".
                    if (data.getStringExtra("triggermode").equals("0")) {
                        time_lapse = "off";
                    }
                    // The unit letters "s", "m" and "h" become localized words, and any other unit
                    // is kept as sent; for example "30" with "s" gives "30" followed by the
                    // seconds string.
                    String intervalUnit = data.getStringExtra("TriggerIntervalUnit");
                    if (intervalUnit.equals("s")) {
                        intervalUnit = getString(R.string.sec);
                    }
                    if (intervalUnit.equals("m")) {
                        intervalUnit = getString(R.string.min);
                    }
                    if (intervalUnit.equals("h")) {
                        intervalUnit = getString(R.string.hour);
                    }
                    triggerIntervalString = data.getStringExtra("TriggerInterval") + intervalUnit;

                    setTriggerModeText(sensitivityString, triggerIntervalString, time_lapse, data.getStringExtra("triggermode"));
                    break;
                case WORK_TIME:
                    // All four on/off flags are always stored.
                    String start1onoff = data.getStringExtra("Start1onoff");
                    String start2onoff = data.getStringExtra("Start2onoff");
                    String start3onoff = data.getStringExtra("Start3onoff");
                    String start4onoff = data.getStringExtra("Start4onoff");

                    mParameter.setStart1onoff(start1onoff);
                    mParameter.setStart2onoff(start2onoff);
                    mParameter.setStart3onoff(start3onoff);
                    mParameter.setStart4onoff(start4onoff);

                    // A slot's week, start and stop are copied only when it is switched on ("1"),
                    // so a slot switched off keeps its previous times.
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
                    // Sending off stores "0" as the mode as well.
                    String sendmodeonoff = data.getStringExtra("SendModeOnOff");
                    String sendmode = data.getStringExtra("SendMode");
                    mParameter.setSendmodeonoff(sendmodeonoff);
                    if (sendmodeonoff.equals("0")) {
                        mParameter.setSendmode(sendmodeonoff);
                        mTvSendMode.setText(getActivity().getResources().getString(R.string.setting_send_mode_explain_off));
                    } else {
                        mParameter.setSendmode(sendmode);
                        // A send count of "0" is displayed as unlimited.
                        mTvSendMode.setText(String.format(getActivity().getResources().getString(R.string.setting_send_mode_explain_on),
                                sendmode.equals("0") ? getString(R.string.unlimited) : sendmode));
                    }
                    break;
                case REMOTE_CONTROL:
                    LogUtil.i("");
                    // The returned position is stored as the remote-control value unchanged when
                    // it is not -1. The label is redrawn either way, and setRemoteControlText
                    // picks the warning icon from the stored value.
                    int position_remote = data.getIntExtra("Position", -1);
                    if (position_remote != -1) {
                        mParameter.setRemotecontrol(String.valueOf(position_remote));
                    }
                    setRemoteControlText("(  " + data.getStringExtra("RemoteControl") + "  )", mParameter.getRemotecontrol());
                    break;
                case TIME_ZONE:
                    // Summer time is always taken from the result, even when no zone was picked.
                    int position_timezone = data.getIntExtra("Position", -1);
                    LogUtil.i("position_timezone:" + position_timezone);
                    mParameter.setSummertime(data.getStringExtra("summertime"));
                    // A real position stores that zone's id and shows its name; -1 stores "0" and
                    // shows the off text.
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
                    // A TitleId means a template was chosen: the current parameters are saved
                    // under it as type "2" with the camera's name.
                    String id = data.getStringExtra("TitleId");
                    if (id != null)
                        FirstCamproRequest.saveCameraParameter_785(getActivity(), "2", id
                                , selectCameraName, mParameter, successSaveParameterListener, errorSaveParameterListener);
                    // Reloads the template list when the save screen reports that it changed.
                    if (data.getBooleanExtra("IsNeedFresh", false)) {
                        getQuickSetUpList(selectCamerID);
                    }
                    break;
                case RENAME:
                    String rename = data.getStringExtra("CameraName");
                    if (rename != null) {
                        // An empty name is shown as "NULL", and any other name is upper-cased
                        // before being validated on apply.
                        mTvRename.setText(rename.length() == 0 ? "NULL" : rename.toUpperCase());
                    }
            }
        }
    }

    /**
     * Fetches the camera's templates into mSetUps and mSetUpStrings through
     * successGetQuickSetupListener.
     */
    private void getQuickSetUpList(String camerID) {
        showProgress();
        FirstCamproRequest.getQuickSetupList(getActivity(), camerID, successGetQuickSetupListener, errorGetQuickSetupListener);
    }

    /**
     * Records the request type before sending, because the success listener reads parameType when
     * the reply arrives.
     */
    private void getCameraParameter(String type, String id) {
        LogUtil.i("getCameraParameter");
        showProgress();
        parameType = type;
        FirstCamproRequest.getCameraParameter(getActivity(), type, id, successCameraParameterListener, errorCameraParameterListener);
    }

    /**
     * The default set counts as type "2", so the camera's cached phone number and time zone are
     * restored onto it.
     */
    private void getDefaultParameter(String id) {
        showProgress();
        parameType = "2";
        FirstCamproRequest.getDefaultParameter(getActivity(), id, successCameraParameterListener, errorCameraParameterListener);
    }

    /**
     * Renders every summary row from a freshly loaded parameter set and captures the state that
     * later edits are checked against. It reads mTimeZones and several resource arrays by index,
     * so bad values in the reply throw here.
     */
    protected void bindDate(CameraParameter_785 cameraParameter) {
        // A phone number of the literal text "null" is stored as empty.
        if (cameraParameter.getPhonenumber().equals("null")) {
            mParameter.setPhonenumber("");
        }
        String cameraMode = cameraParameter.getCameramode();

        // The size value is parsed here, which throws if it is not numeric; apart from that,
        // position feeds only the log lines.
        int position = Integer.parseInt(cameraParameter.getCameramode().equals("1") ? cameraParameter.getVideosize() : cameraParameter.getSize());
        LogUtil.i("position:" + position);
        if (cameraParameter.getCameramode().equals("1")) {
            LogUtil.i("position:" + videoArray[position]);
        }
        // Mode "0" takes the photo range and every other mode the video length.
        String range = cameraParameter.getCameramode().equals("0") ? cameraParameter.getRange() : cameraParameter.getVideolength();


        boolean isVideo = (!cameraParameter.getCameramode().equals("0"));


        // Video length is divided by 5 and the photo burst count has 1 subtracted: a video length
        // of "15" gives index 3, and a photo range of "3" gives index 2. Negative results are
        // raised to 0.
        videoLengthIndex = isVideo ? Integer.valueOf(range) / 5 : Integer.valueOf(range) - 1;
        if (videoLengthIndex < 0)
            videoLengthIndex = 0;
        // Video modes read the L4Plus video-length array and photo mode reads the burst array,
        // using the index as the key.
        String group_Text = FormatUtils.getNativeStringListItem(getActivity(),isVideo&&!cameraParameter.getCameramode().equals("")?R.array.VideoLength_785_L4Plus:R.array.PhotBurst_785, videoLengthIndex + "");
        String FlashPower_Text = FormatUtils.getNativeStringListItem(getActivity(), R.array.FlashPower, cameraParameter.getFlashpower());

        String CameraMode_Text;
        // Mode "0" and mode "2" use fixed entries 5 and 4 of CameraModePlusNew; any other mode
        // uses the video size as the index.
        if (cameraMode.equals("0")) {
            CameraMode_Text = getResources().getStringArray(R.array.CameraModePlusNew)[5];
        } else if (cameraMode.equals("2")) {
            CameraMode_Text = getResources().getStringArray(R.array.CameraModePlusNew)[4];
        } else {
            CameraMode_Text = getResources().getStringArray(R.array.CameraModePlusNew)[Integer.parseInt(cameraParameter.getVideosize())];
        }

        String secondline = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain_new),
                CameraMode_Text, group_Text);

        String thirdline = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain1),
                FlashPower_Text);
        // The camera's photo range is passed so setCameraModeText can decide on the photo warning
        // icon.
        setCameraModeText(secondline, cameraParameter.getCameramode(), cameraParameter.getRange(),
                cameraParameter.getFlashpower(), videoLengthIndex, thirdline);
        mTvCameraMode.setVisibility(View.VISIBLE);

        LogUtil.e("cameraParameter.getSensitivity()" + cameraParameter.getSensitivity());

        // The sensitivity value is mapped through videoArraysen before the lookup, so "0" gives
        // key "off" and "3" gives key "2".
        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_L4plus, videoArraysen[Integer.valueOf(cameraParameter.getSensitivity())]);
        LogUtil.e("cameraParameter.getSensitivity()0" + cameraParameter.getSensitivity());

        triggerIntervalString = cameraParameter.getTriggerinterval();
        String intervalUnit = cameraParameter.getTriggerintervalunit();

        // Only "s" shows as seconds; any other interval unit is displayed as minutes.
        if (intervalUnit.equals("s")) {
            intervalUnit = getString(R.string.sec);
        } else {
            intervalUnit = getString(R.string.min);
        }
        LogUtil.e("cameraParameter.getSensitivity()1" + cameraParameter.getSensitivity());
        triggerIntervalString += intervalUnit;
        final String timeString = cameraParameter.getTimelapse();
        String unitString = cameraParameter.getTimelapseunit();
        // Time-lapse units "m" and "h" are localized, any other unit is appended as-is, and a
        // value of "0" shows as "Off".
        if (unitString.equals("m")) {
            unitString = getString(R.string.min);
        } else if (unitString.equals("h")) {
            unitString = getString(R.string.hour);
        }
        String timeString2 = timeString + unitString;
        if (timeString.equals("0")) {
            timeString2 = "Off";
        }
        LogUtil.e("cameraParameter.getSensitivity()2" + cameraParameter.getSensitivity());
        LogUtil.i(sensitivityString + triggerIntervalString + timeString2);

        setTriggerModeText(sensitivityString, triggerIntervalString
                , timeString2, cameraParameter.getTriggermode());
        mTvTriggerMode.setVisibility(View.VISIBLE);

        mTvWorkTime.setVisibility(View.VISIBLE);
        bindWorkTimeDate(cameraParameter);

        // The send row always uses the "on" wording here, with "0" shown as unlimited.
        String sendmodeonoff = cameraParameter.getSendmodeonoff();
        String sendmode = cameraParameter.getSendmode();
        mTvSendMode.setVisibility(View.VISIBLE);
        LogUtil.e("cameraParameter.getSensitivity()3" + cameraParameter.getSensitivity());
        mTvSendMode.setText(String.format(getActivity().getResources().getString(R.string.setting_send_mode_explain_on)
                , sendmode.equals("0") ? getString(R.string.unlimited) : sendmode));

        String remotecontrol = cameraParameter.getRemotecontrol();
        String remotecontroltype = cameraParameter.getRemotecontroltype();
        // A type of the literal text "null" is treated as "0", both for the captured original and
        // in mParameter.
        if (cameraParameter.getRemotecontroltype().equals("null")) {
            remotecontroltype = "0";
        }
        originalRemoteControl = remotecontrol;
        originalControlType = remotecontroltype;
        if (cameraParameter.getRemotecontroltype().equals("null")) {
            mParameter.setRemotecontroltype("0");
        }
        LogUtil.e("cameraParameter.getSensitivity()4" + cameraParameter.getSensitivity());
        mTvRemoteControl.setVisibility(View.VISIBLE);
        // Type "2" shows entry 2 of RemoteControlType; other types show the L4Plus level label at
        // level - 1, wrapped in parentheses.
        if ("2".equalsIgnoreCase(remotecontroltype)) {
            setRemoteControlText(getResources().getStringArray(R.array.RemoteControlType)[Integer.parseInt(remotecontroltype)], remotecontrol);

        } else {
            setRemoteControlText("(  " + (getResources().
                    getStringArray(R.array.RemoteControl_L4Plus)[Integer.parseInt(remotecontrol) - 1]) + "  )", remotecontrol);
        }

        String tz = cameraParameter.getTzid();
        mTvTimeCalibration.setVisibility(View.VISIBLE);
        // Zone "0" shows the off text; otherwise the name of the zone with a matching id is shown,
        // and the label stays unchanged if none matches.
        if (tz.equals("0")) {
            mTvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
        } else {
            int tzInt = Integer.valueOf(tz);
            for (TimeZone timeZone : mTimeZones) {
                if (timeZone.getId().equals(tz))
                    mTvTimeCalibration.setText(timeZone.getName());
            }
        }
        LogUtil.e("cameraParameter.getSensitivity()5" + cameraParameter.getSensitivity());
        // Only "0" turns the overwrite switch off; any other value shows it on.
        if (cameraParameter.getOverwrite().equals("0")) {
            isOverWrite = false;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isOverWrite = true;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
        }
        // Each load resets the pending name to the name in the header, discarding an unsaved
        // rename.
        mTvRename.setText(mTvCameraName.getText().toString());
        mTvRename.setVisibility(View.VISIBLE);

        // Apply is disabled when the parameters report status 2 or the selected camera reports no
        // traffic.
        if (cameraParameter.getStatus() == 2 || (settingCamera != null && settingCamera.isNoTraffic())) {
            mBtApplyToCamera.setEnabled(false);
        } else {
            mBtApplyToCamera.setEnabled(true);
        }

    }

    /**
     * Lists each enabled schedule slot on its own line, or shows the all-off text when none is
     * enabled.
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

        // Any flag other than "0" counts as on: with slots 1 and 3 on, the text has two lines,
        // using the slot 1 and slot 3 formats.
        if (!start1onoff.equals("0")) {
            builder.append(String.format(getString(R.string.setting_work_time_1),
                    start1, stop1));
            builder.append("\n");
        }
        if (!start2onoff.equals("0")) {
            builder.append(String.format(getString(R.string.setting_work_time_2),
                    start2, stop2));
            builder.append("\n");
        }
        if (!start3onoff.equals("0")) {
            builder.append(String.format(getString(R.string.setting_work_time_3),
                    start3, stop3));
            builder.append("\n");
        }
        if (!start4onoff.equals("0")) {
            builder.append(String.format(getString(R.string.setting_work_time_4),
                    start4, stop4));
            builder.append("\n");
        }
        String text = builder.toString();
        // The trailing newline is cut off; empty text means every slot is off.
        String finalText = text.length() > 0 ? text.substring(0, text.lastIndexOf("\n"))
                : getString(R.string.setting_work_time_explain_off_all);

        mTvWorkTime.setText(finalText);
    }

    /**
     * Chooses the trigger summary wording by mode and decides whether the warning icon is shown.
     */
    private void setTriggerModeText(String sensitiviString, String intervalString
            , String timeString, String triggerMode) {

        // When both sensitivity and time lapse are "off", the fixed text is shown whatever the
        // mode.
        if (sensitiviString.equalsIgnoreCase("off") && timeString.equalsIgnoreCase("off")) {

            String sensLevel = getString(R.string.setting_trigger_model_explain2);
            mTvTriggerMode.setText(sensLevel.replace(".", ""));
        } else if (triggerMode.equalsIgnoreCase("2")) {//表示是PIR和Time lapse
            String sensLevel = String.format(getActivity().getString(R.string.setting_trigger_model_explain), sensitiviString, intervalString, timeString);
            // The interval unit is read from mParameter, not from the argument. In seconds, the
            // last "." of the text is covered by the warning icon; otherwise every "." is removed.
            if (mParameter.getTriggerintervalunit().equalsIgnoreCase("s")) {
                int index = sensLevel.lastIndexOf(".");
                SpannableString spannableString = new SpannableString(sensLevel);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_power_warn2);
                drawable.setBounds(5, 5, drawable.getIntrinsicWidth() - 5, drawable.getIntrinsicHeight() - 5);
                ImageSpan is = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(is, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTriggerMode.setText(spannableString);
            } else {
                mTvTriggerMode.setText(sensLevel.replace(".", ""));
            }

        } else if (triggerMode.equalsIgnoreCase("1")) {//表示是Time lapse模式
            // Time-lapse-only mode shows just the time-lapse part, with its dots removed.
            String sensLevel = String.format(getActivity().getString(R.string.setting_trigger_model_explain1), timeString);
            mTvTriggerMode.setText(sensLevel.replace(".", ""));


        } else if (triggerMode.equalsIgnoreCase("0")) {//表示是PIR模式
            String sensLevel = String.format(getActivity().getString(R.string.setting_trigger_model_explain3), sensitiviString, intervalString);
            if (mParameter.getTriggerintervalunit().equalsIgnoreCase("s")) {
                int index = sensLevel.lastIndexOf(".");
                SpannableString spannableString = new SpannableString(sensLevel);
                Drawable drawable = getResources().getDrawable(R.mipmap.icon_power_warn2);
                drawable.setBounds(5, 5, drawable.getIntrinsicWidth() - 5, drawable.getIntrinsicHeight() - 5);
                ImageSpan is = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
                spannableString.setSpan(is, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTriggerMode.setText(spannableString);
            } else {
                mTvTriggerMode.setText(sensLevel.replace(".", ""));
            }
        }
    }

    /**
     * Sets the camera-mode summary and decides on a warning icon; when shown, the icon covers the
     * last "." of the text.
     */
    private void setCameraModeText(String text, String cameraMode, String range, String flashPower, int indexLength, String thirdline) {
        int index = text.lastIndexOf(".");
        SpannableString spannableString = new SpannableString(text);
        Drawable drawable = null;
        boolean isWarn = false;
        // Photo mode, or an empty mode, warns when the burst range exceeds 3, so "4" warns and "3"
        // does not. Other modes warn when the length index exceeds 2, so a video length of 15
        // (index 3) warns.
        if (cameraMode.equals("0") || cameraMode.equals("")) {
            if (Integer.parseInt(range) > 3) {
                isWarn = true;
                drawable = getResources().getDrawable(R.mipmap.icon_power_warn1);
            }
        } else if (indexLength > 2) {
            isWarn = true;
            drawable = getResources().getDrawable(R.mipmap.icon_power_warn2);
        }
        if (isWarn) {
            drawable.setBounds(5, 5, drawable.getIntrinsicWidth() - 5, drawable.getIntrinsicHeight() - 5);
            ImageSpan is = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spannableString.setSpan(is, index, index + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without a warning every "." is stripped, so the marker character never shows as text.
        mTvCameraMode.setText(isWarn ? spannableString : text.replace(".", ""));
        if (cameraMode.equals("0") || cameraMode.equals("")) {
            mTvCameraMode1.setVisibility(View.GONE);
        } else {
            mTvCameraMode1.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the remote-control label and adds a warning icon that depends on the level string.
     */
    private void setRemoteControlText(String text, String length) {
        SpannableString spannableString;
        Drawable drawable = null;

        // Level "1" gives 0 and the strongest warning icon. Levels "2" and "3" give the second
        // icon. Level "4" and up get no icon.
        int lengthInt = Integer.parseInt(length) - 1;
        if (lengthInt < 1) {
            drawable = getResources().getDrawable(R.mipmap.icon_power_warn3);
        } else if (lengthInt < 3) {
            drawable = getResources().getDrawable(R.mipmap.icon_power_warn2);
        }
        if (drawable != null) {
            // Appends a "." only to act as the character the icon span covers.
            text += ".";
            spannableString = new SpannableString(text);
            drawable.setBounds(5, 5, drawable.getIntrinsicWidth() - 5, drawable.getIntrinsicHeight() - 5);
            ImageSpan is = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE);
            spannableString.setSpan(is, spannableString.length() - 1, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRemoteControl.setText(spannableString);
        } else {
            mTvRemoteControl.setText(text);
        }
    }

    public static int[] videoArray = {3, 2, 1, 0};
    /**
     * Maps a numeric sensitivity value, used as the index, to the key passed to the sensitivity
     * lookup; index 0 maps to "off".
     */
    public static String[] videoArraysen = {"off", "0", "1", "2"};

    /**
     * Index into the length or burst array, set by bindDate and the camera-mode result and passed
     * back to the camera-mode screen.
     */
    private int videoLengthIndex;

    /**
     * Shows the host's progress only while the fragment is attached to an activity, since replies
     * can arrive after it leaves.
     */
    private void showProgress() {
        if (getActivity() != null && !isDetached())
            ((SettingActivity) getActivity()).showProgress();
    }

    /**
     * Same guard as showProgress, so late network replies do not reach a missing activity.
     */
    private void dissmissProgress() {
        if (getActivity() != null && !isDetached())
            ((SettingActivity) getActivity()).dismissPorgress();
    }
}
