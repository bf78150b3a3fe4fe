/*
 * Settings screen fragment that loads one camera's parameters from the server, shows each group as
 * a summary row and lets the user edit a group in a child activity before sending the whole
 * parameter object back. Loading is chained: onCreateView requests time zones, and that success
 * handler reads the selected camera and camera list from the fragment arguments, then requests the
 * camera's parameters and its quick-setup presets. Each row click packs fields of mParameter into
 * an Intent. onActivityResult writes the returned values back into mParameter and refreshes the
 * matching row. Apply and save-to-preset both post mParameter through saveCameraParameter_785,
 * with type "1" for the camera and "2" for a preset.
 */
package com.galmeto.firstcampro.setting.um785;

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
 * 设置页面
 */
public class CameraSettingFragment_785_4G extends BaseFragment {
    @ViewInject(R.id.bt_apply_to_camera)
    private Button mBtApplyToCamera;

    /**
     * Zero-based index into the photo-burst or video-length list. bindDate derives it from range
     * or videolength, CAMERA_MODE results overwrite it, and it is passed back to
     * CameraModeActivity_785. It is clamped so it never goes below 0.
     */
    private int videoLengthIndex;

    @ViewInject(R.id.bt_save_to_quickup)
    private Button mBtSaveToQuickUp;

    // select camera 
    @ViewInject(R.id.rl_camera_main_news)
    private RelativeLayout mRlSelectCarmera;
    /**
     * Its visibility doubles as the selection flag: isSelectCamera treats GONE as no camera
     * chosen, and it is set VISIBLE wherever a camera is bound, from the arguments or from the
     * selection screen.
     */
    @ViewInject(R.id.rl_camera_main_news_explain)
    private RelativeLayout mRlSelectCameraExplain;
    /**
     * Selected camera's name. Its text also goes into the apply dialog messages, and bindDate
     * copies it into mTvRename.
     */
    @ViewInject(R.id.tv_camera_name)
    private TextView mTvCameraName;
    /**
     * Filled with product name and IMEI through the setting_select_camera_explain format.
     */
    @ViewInject(R.id.tv_model_imei)
    private TextView mTvModelImei;
    // phone number
    @ViewInject(R.id.tv_phone_number)
    private TextView mTvPhoneNumber;
    // time calibration
    @ViewInject(R.id.rl_time_calibration)
    private RelativeLayout mRlTimeCalibration;
    /**
     * Current time zone name, or the off text when the stored tzid is "0".
     */
    @ViewInject(R.id.tv_time_calibration_explain)
    private TextView mTvTimeCalibration;
    /**
     * Shows the time zone picked on the camera selection screen. It is hidden when that equals the
     * stored zone or is "0".
     */
    @ViewInject(R.id.tv_time_calibration_new)
    private TextView mTvTimeCalibrationNew;

    // quick setup
    @ViewInject(R.id.rl_quick_set_up)
    private RelativeLayout mRlQuickSetUp;
    /**
     * Label of the chosen preset from mSetUpStrings; reset to the N/A text whenever a camera is
     * bound.
     */
    @ViewInject(R.id.tv_quick_setup_explain)
    private TextView mTvQuickSetup;
    // camera mode
    @ViewInject(R.id.rl_camera_mode)
    private RelativeLayout mRlCameraMode;
    /**
     * Mode, size and length summary. setCameraModeText may replace its last "." with a warning
     * icon.
     */
    @ViewInject(R.id.tv_camera_model_explain)
    private TextView mTvCameraMode;
    /**
     * Flash power line, shown only in photo mode ("0" or empty) and hidden for every other mode.
     */
    @ViewInject(R.id.tv_camera_model_explain1)
    private TextView mTvCameraMode1;
    // trigger mode
    @ViewInject(R.id.rl_trigger_mode)
    private RelativeLayout mRlTriggerMode;
    /**
     * Trigger summary written by setTriggerModeText.
     */
    @ViewInject(R.id.tv_trigger_model_explain)
    private TextView mTvTriggerMode;
    // work time
    @ViewInject(R.id.rl_work_time)
    private RelativeLayout mRlWorkTime;
    /**
     * One line per enabled work-time slot, written by bindWorkTimeDate.
     */
    @ViewInject(R.id.tv_work_time_explain)
    private TextView mTvWorkTime;
    // send mode
    @ViewInject(R.id.rl_send_mode)
    private RelativeLayout mRlSendMode;
    /**
     * Send mode summary; a send mode value of "0" is shown as the unlimited text.
     */
    @ViewInject(R.id.tv_send_mode_explain)
    private TextView mTvSendMode;

    // remote control
    @ViewInject(R.id.rl_remote_control)
    private RelativeLayout mRlRemoteControl;

    //modify Camera Name
    @ViewInject(R.id.rl_camera_name)
    private RelativeLayout mRlRename;
    /**
     * Name that apply sends. bindDate resets it to the camera name, and RENAME results replace it
     * with an upper-cased value.
     */
    @ViewInject(R.id.tv_camera_rename)
    private TextView mTvRename;
    /**
     * Camera-name toggle view.
     */
    @ViewInject(R.id.v_modify_camera_name)
    private View mVmodifyCameraName;

    /**
     * Row whose click runs isOverwrite.
     */
    @ViewInject(R.id.rl_overwrite)
    private RelativeLayout mRlOverwrite;
    /**
     * Overwrite switch image; icon_on and icon_off mirror isOverWrite.
     */
    @ViewInject(R.id.v_overwrite)
    private View mVoverWrit;
    /**
     * Injected from the same view id as mVmodifyCameraName, so both fields point at one view.
     */
    @ViewInject(R.id.v_modify_camera_name)
    private View mVModifyCamerName;

    /**
     * Remote control summary written by setRemoteControlText.
     */
    @ViewInject(R.id.tv_remote_control_explain)
    private TextView mTvRemoteControl;

    /**
     * Request codes for startActivityForResult. onActivityResult switches on them to tell which
     * child screen answered, so each value must stay distinct.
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
     * Display captions parallel to mCameras, index for index. It is handed to the selection
     * screen, and the entry at seleck_camera_position is renamed after a successful save.
     */
    private ArrayList<String> mCameraName;
    /**
     * Cameras from the fragment arguments or from getCameraList; indices returned by the selection
     * screen point into it.
     */
    private List<SettingCamera> mCameras;
    /**
     * Presets from the server; preset i appears at index i + 1 in mSetUpStrings because index 0 is
     * the N/A entry.
     */
    private List<QuickSetUp> mSetUps;
    /**
     * Working copy of all settings. successCameraParameterListener loads it, onActivityResult
     * edits it, and apply or preset save sends it as it stands. It stays null until the first load
     * succeeds, which is why the click handlers return early on null.
     */
    private CameraParameter_785 mParameter;
    /**
     * Firmware version captured from the first parameter load for the current camera; cleared when
     * another camera is selected.
     */
    private String fwversion;
    /**
     * Type of the last parameter request: "1" for the camera's own settings, "2" for a preset or
     * the defaults. The success listener reads it to decide whether cached phone and time zone
     * values are restored or refreshed.
     */
    private String parameType = "1";

    /**
     * Names and ids parallel to mTimeZones, in the same order, so a position from a time zone
     * screen means the same zone in all three lists.
     */
    private ArrayList<String> mTimezoneName;
    private ArrayList<String> mTimezoneid;
    /**
     * Zones from getTimeZone; bindDate searches it by id to name the stored zone.
     */
    private List<TimeZone> mTimeZones;
    /**
     * Name passed to the quick-setup screen and sent with preset saves.
     */
    private String selectCameraName = "";
    /**
     * Id of the bound camera; null until one is bound. Used for parameter, preset and save
     * requests.
     */
    private String selectCamerID = null;

    /**
     * Opens the rename screen with the current rename text. The answer comes back under RENAME.
     */
    @Event(value = R.id.rl_camera_name)
    private void rename(View view) {
        // isSelectCamera shows its own toast before returning false, so the handlers just stop.
        if (!isSelectCamera()) {
            return;
        }
        // Only the text is passed; the result is applied to mTvRename and is not sent until apply.
        Intent intent = new Intent(getActivity(), RenameActvitiy.class);
        intent.putExtra("CameraName", mTvRename.getText().toString());
        startActivityForResult(intent, RENAME);
    }

    /**
     * Preset chooser labels. Index 0 is N/A, then each preset title, and the last entry is the
     * default item; with two presets the list has four entries.
     */
    private ArrayList<String> mSetUpStrings;
    /**
     * Chosen index in mSetUpStrings; -1 before any choice, 0 for N/A.
     */
    private int quick_set_position = -1;
    /**
     * Index of the bound camera in mCameras and mCameraName; -1 when unknown, which stops the
     * post-save rename of list entries.
     */
    private int seleck_camera_position = -1;

    /**
     * Skips isSelectCamera because this is how a camera gets chosen. It needs only mParameter,
     * whose country, phone and time zone are passed as the selection screen's starting values.
     */
    @Event(value = R.id.rl_camera_main_news)
    private void selectCamera(View view) {
        if (null == mParameter) return;
        Intent intent = new Intent(getActivity(), SelectDeviceMiddleActivity.class);
        intent.putExtra("selectCamerID", selectCamerID);
        // The cast is needed because putExtra has no List overload; the concrete list object must
        // itself be Serializable.
        intent.putExtra("mCameras", (Serializable) mCameras);
        intent.putStringArrayListExtra("StringArrayList", mCameraName);
        intent.putExtra("Position", seleck_camera_position);


        // The selection screen also edits phone and time zone; its result is handled under
        // SELECT_CAMERA.
        intent.putExtra("CountryId", mParameter.getCodecountryid());
        intent.putExtra("PhoneNumber", mParameter.getPhonenumber());
        intent.putExtra("Tzid", mParameter.getTzid());
        intent.putExtra("summertime", mParameter.getSummertime());

        intent.putStringArrayListExtra("TimeZoneList", mTimezoneName);
        intent.putStringArrayListExtra("TimeZoneListid", mTimezoneid);
        startActivityForResult(intent, SELECT_CAMERA);
    }

    /**
     * Returns without any message while the preset list has not loaded.
     */
    @Event(value = R.id.rl_quick_set_up)
    private void selectQuickSetUp(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (null == mSetUpStrings || mSetUpStrings.isEmpty()) {
            return;
        }

        Intent intent = new Intent(getActivity(), QuickSetupActivity.class);
        intent.putStringArrayListExtra("StringArrayList", mSetUpStrings);
        intent.putExtra("Position", quick_set_position);
        intent.putExtra("CameraName", selectCameraName);
        startActivityForResult(intent, QUICK_SETUP);
    }

    /**
     * An empty camera mode is normalised to "0" in mParameter itself before the extras are read.
     */
    @Event(value = R.id.rl_camera_mode)
    private void selectCameraMode(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (null == mParameter) return;
        Intent intent = new Intent(getActivity(), CameraModeActivity_785.class);
        if (mParameter.getCameramode().equals("")) {
            mParameter.setCameramode("0");
        }
        intent.putExtra("ProductID", mParameter.getProductid());
        intent.putExtra("CameraMode", mParameter.getCameramode());
        // In video mode ("1") the Size and Range extras come from videosize and videolength,
        // otherwise from size and range. Both video values are also sent on their own.
        intent.putExtra("Size", mParameter.getCameramode().equals("1") ? mParameter.getVideosize() : mParameter.getSize());
        intent.putExtra("Range", mParameter.getCameramode().equals("1") ? mParameter.getVideolength() : mParameter.getRange());
        intent.putExtra("videosize", mParameter.getVideosize());
        intent.putExtra("videorange", mParameter.getVideolength());
        intent.putExtra("videoLengthIndex", videoLengthIndex);
        intent.putExtra("FlashPower", mParameter.getFlashpower());
        intent.putExtra("BurstSpeed", mParameter.getBurstspeed());
        intent.putExtra("Shutter", mParameter.getShutter());
        // sendingOptions must be a decimal integer string, since Integer.valueOf throws on
        // anything else.
        intent.putExtra("SendingOptions", Integer.valueOf(mParameter.getSendingOptions()));
        // True only when the product id equals "102", compared without regard to case.
        intent.putExtra("CameraL4", mParameter.getProductid().equalsIgnoreCase("102"));
        intent.putExtra("FWVersion", mParameter.getVersion());
        startActivityForResult(intent, CAMERA_MODE);
    }

    /**
     * Passes the stored trigger values unchanged; TRIGGER_MODE in onActivityResult maps the answer
     * to display text.
     */
    @Event(value = R.id.rl_trigger_mode)
    private void selectTriggerMode(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (null == mParameter) return;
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
     * Sends all four schedule slots: on/off flag, start, stop and weekday string for each.
     */
    @Event(value = R.id.rl_work_time)
    private void selectWorkTime(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (null == mParameter) return;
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
     * The answer under SEND_MODE writes both values back.
     */
    @Event(value = R.id.rl_send_mode)
    private void selectSendMode(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (null == mParameter) return;
        Intent intent = new Intent(getActivity(), SendModeActivity.class);
        intent.putExtra("SendModeOnOff", mParameter.getSendmodeonoff());
        intent.putExtra("SendMode", mParameter.getSendmode());
        startActivityForResult(intent, SEND_MODE);
    }

    /**
     * Offers the RemoteControl string array as the choice list and the camera id.
     */
    @Event(value = R.id.rl_remote_control)
    private void selectRemoteControl(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (null == mParameter) return;
        Intent intent = new Intent(getActivity(), CommandRespondActivity.class);
        // The stored value is 1-based and the list position 0-based, so "3" opens with position 2.
        // The value must be numeric.
        intent.putExtra("Position", Integer.valueOf(mParameter.getRemotecontrol()) - 1);
        intent.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(getActivity(), R.array.RemoteControl));


        intent.putExtra("selectCamerID", selectCamerID);
        startActivityForResult(intent, REMOTE_CONTROL);
    }

    /**
     * Sends the stored zone id and summer time with the zone name and id lists.
     */
    @Event(value = R.id.rl_time_calibration)
    private void selectTimeCalibration(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (null == mParameter) return;
        Intent intent = new Intent(getActivity(), TimeCalibrationActivity.class);
        intent.putExtra("Tzid", mParameter.getTzid());
        intent.putExtra("summertime", mParameter.getSummertime());
        intent.putStringArrayListExtra("TimeZoneList", mTimezoneName);
        intent.putStringArrayListExtra("TimeZoneListid", mTimezoneid);
        startActivityForResult(intent, TIME_ZONE);
    }

    /**
     * Checks run in order: a camera is chosen and the network is up, the rename text passes
     * isFormatCameraName, and the parameters are loaded. Only then does the confirmation dialog
     * open.
     */
    @Event(value = R.id.bt_apply_to_camera)
    private void applyToCamera(View view) {
        if (!isSelectCamera()) {
            return;
        }
        if (!FormatUtils.isFormatCameraName(mTvRename.getText().toString())) {
            showToast(getString(R.string.notFormatName1));
            return;
        }
        if (null == mParameter) return;
        checkRemoteControl();
    }

    /**
     * Picks the confirmation text from the remote control values bindDate saved at load time. Type
     * "2" gives the off message. Type "0" with value "1" gives the realtime message, and type "0"
     * with larger values gives a delay message. Anything else gives the generic confirmation.
     */
    private void checkRemoteControl() {
        boolean hasRemoteControl = false;
        String msg = null;
        if (originalControlType.equals("2")) {
            msg = getString(R.string.remotecontrol_off);
            hasRemoteControl = true;
        } else if (originalControlType.equals("0") && originalRemoteControl.equals("1")) {
            msg = String.format(getString(R.string.remotecontrol_data_realtime), mTvCameraName.getText().toString());
        } else if (originalControlType.equals("0") && Integer.parseInt(originalRemoteControl) > 1) {
            // The value is 1-based, so value 3 reads entry index 2 of RemoteControl. The substring
            // drops the entry's last character, and the replace calls strip "Delay" and "H" to
            // leave just the number.
            String[] remoteControls = getResources().getStringArray(R.array.RemoteControl);
            String remotecontrolresult = remoteControls[Integer.parseInt(originalRemoteControl) - 1];
            // Values 2 and 3 use remotecontrol_data_delay; 4 and above use
            // remotecontrol_data_delays.
            if (Integer.parseInt(originalRemoteControl) < 4) {
                msg = String.format(getResources().getString(R.string.remotecontrol_data_delay), remotecontrolresult.substring(0, remotecontrolresult.length() - 1), mTvCameraName.getText().toString(), remotecontrolresult.replace("Delay", "").replace("H", ""));
            } else {
                msg = String.format(getResources().getString(R.string.remotecontrol_data_delays), remotecontrolresult.substring(0, remotecontrolresult.length() - 1), mTvCameraName.getText().toString(), remotecontrolresult.replace("Delay", "").replace("H", ""));
            }
        } else {
            msg = String.format(getResources().getString(R.string.confirmApplySettings), mTvCameraName.getText().toString());
        }
        TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(getActivity());
        dialog.setMsg(msg);
        // For type "2" the dismiss callback is null, so the dialog only informs and nothing is
        // saved.
        dialog.setOnDissmiss(hasRemoteControl ? null : new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {

            @Override
            public void onDismiss() {
                // Runs when the user confirms. The progress shown here is dismissed by the save
                // listeners.
                showProgress();

                // Pending zone values from the camera selection screen are written just before
                // sending, then cleared so they apply only once.
                if (!TextUtils.isEmpty(newTzid)) {
                    mParameter.setTzid(newTzid);
                    newTzid = null;
                }
                if (!TextUtils.isEmpty(newSummerTime)) {
                    mParameter.setSummertime(newSummerTime);
                    newSummerTime = null;
                }

                // Type "1" targets the camera by selectCamerID and sends the rename text as its
                // name.
                FirstCamproRequest.saveCameraParameter_785(getActivity(), "1", selectCamerID, mTvRename.getText().toString(), mParameter, successSaveParameterListener, errorSaveParameterListener);
            }
        });
        dialog.setOnCancle(null);
        dialog.show();
    }


    /**
     * Passes the whole QuickSetupList. The chosen preset id comes back under SAVE_TO_QUICK_SETUP,
     * and the save request is sent from there.
     */
    @Event(value = R.id.bt_save_to_quickup)
    private void saveToQuickUp(View view) {
        if (!isSelectCamera()) {
            return;
        }
        Intent intent = new Intent(getActivity(), SaveQuickUpActivity.class);
        intent.putExtra("QuickSetups", quickSetupList);
        intent.putExtra("CameraID", selectCamerID);
        // Relies on settingCamera having been set when the camera was bound.
        intent.putExtra("ModelName", settingCamera.getProductname());
        startActivityForResult(intent, SAVE_TO_QUICK_SETUP);
    }

    /**
     * Flips the flag and the switch image, and writes "1" or "0" into mParameter when it is
     * loaded. bindDate resets the flag from each loaded parameter set.
     */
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
        if (null != mParameter) {
            mParameter.setOverwrite(isOverWrite ? "1" : "0");
        }
    }

    /**
     * Starts on; bindDate sets it from the loaded overwrite value.
     */
    private boolean isOverWrite = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are injected before initDate, since the network callbacks it starts write into
        // them.
        View view = inflater.inflate(R.layout.frame_camera_settting_layout, container, false);
        UovBaseUtils.inject(this, view);
        initDate();
        return view;
    }

    /**
     * Starts the load chain with time zones. Parameter loading only begins in that success
     * handler, so mTimeZones is ready when bindDate looks up the zone name.
     */
    private void initDate() {
        showProgress();
        FirstCamproRequest.getTimeZone(getActivity(), successGetTimeZoneListener,
                errorGetTimeZoneListener);
    }

    /**
     * Returns false with a toast when no camera is bound or the network is down.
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


    /**
     * Only RESULT_OK answers with data are handled, so a cancelled child screen leaves mParameter
     * and the rows unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == getActivity().RESULT_OK) {
            if (null == data)
                return;
            switch (requestCode) {
                case SELECT_CAMERA:
                    // -1 means the selection screen returned no camera, and nothing changes.
                    int position = data.getIntExtra("camera_position", -1);
                    if (position != -1) {
                        seleck_camera_position = position;
                        LogUtil.i("productName====" + mCameras.get(position).getProductname());
                        // Any product id other than "104" hands over to a fragment from
                        // FormatUtils.getFragment through switchContent2. Only "104" stays here
                        // and rebinds this screen.
                        if (!mCameras.get(position).getProductid().equals("104")) {//根据型号改变当前界面内容。
                            Fragment fragment = FormatUtils.getFragment(mCameras, position);
                            ((SettingActivity) getActivity()).switchContent2(this, fragment, position);
                        } else {
                            settingCamera = mCameras.get(position);
                            mTvCameraName.setText(settingCamera.getCamera());
                            mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain), settingCamera.getProductname(), settingCamera.getImei()));
                            mRlSelectCameraExplain.setVisibility(View.VISIBLE);
                            // The phone row is shown only when the selection screen reports a
                            // changed number.
                            boolean ischange = data.getBooleanExtra("isPhoneNumberChanged", false);
                            if (ischange) {
                                mTvPhoneNumber.setVisibility(View.VISIBLE);
                                String phonestr = data.getStringExtra("PhoneNumber");
                                mTvPhoneNumber.setText(String.format(getString(R.string.setting_phone_number_explain), phonestr));

                            } else {
                                mTvPhoneNumber.setVisibility(View.GONE);
                            }
                            mParameter.setCodecountryid(data.getStringExtra("CountryId"));
                            mParameter.setPhonenumber(data.getStringExtra("PhoneNumber"));
                            // Position -1 means time calibration was turned off, which stores tzid
                            // "0".
                            int position_timezone = data.getIntExtra("Position", -1);
                            // newTzid and newSummerTime stay set after this block. The reload
                            // started below replaces mParameter, and the apply dialog writes them
                            // again just before sending.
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
                            // Compares before overwriting. When zone and summer time both match,
                            // the new-zone line hides; otherwise both are written and the line
                            // shows unless the id is "0".
                            if (mParameter.getTzid().equals(newTzid) && mParameter.getSummertime().equals(newSummerTime)) {
                                mTvTimeCalibrationNew.setVisibility(View.GONE);
                            } else {
                                mParameter.setTzid(newTzid);
                                mParameter.setSummertime(newSummerTime);
                                mTvTimeCalibrationNew.setVisibility(mParameter.getTzid().equals("0") ? View.GONE : View.VISIBLE);
                            }

                            // Resets the preset choice to N/A and reloads presets and parameters
                            // for the new id. fwversion is cleared first so the new camera's
                            // version is captured.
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
                    // The chosen index is stored even when it is -1.
                    int position1 = data.getIntExtra("Position", -1);
                    quick_set_position = position1;
                    if (position1 != -1) {
                        mTvQuickSetup.setText(mSetUpStrings.get(position1));
                        /// select quick set up don't recover time calibration
                        tempPhoneNumber = mParameter.getPhonenumber();
                        // The success listener reads and clears these temp values, so phone,
                        // country and time zone survive loading a preset or the defaults.
                        countryId = mParameter.getCodecountryid();
                        tempTzid = mParameter.getTzid();
                        tempSummerTime = mParameter.getSummertime();
                        /// end recover time calibration
                        if (quick_set_position != 0 && quick_set_position != mSetUpStrings.size() - 1) {
                            // Middle entries are presets at index minus one. With presets A and B
                            // the list is N/A, A, B, Default, so position 2 loads B with type "2"
                            // and position 3 loads the defaults. Position 0 reloads the camera's
                            // own settings.
                            getCameraParameter("2", mSetUps.get(quick_set_position - 1).getId());
                        } else if (quick_set_position == mSetUpStrings.size() - 1) {
                            getDefaultParameter(selectCamerID);
                        } else if (quick_set_position == 0) {
                            getCameraParameter("1", selectCamerID);
                        }
                    }
                    break;
                case CAMERA_MODE:
                    // SendingOptions falls back to 0 when the extra is missing.
                    mParameter.setSendingOptions(String.valueOf(data.getIntExtra("SendingOptions", 0)));
                    mParameter.setCameramode(data.getStringExtra("CameraMode"));
                    videoLengthIndex = data.getIntExtra("videoLengthIndex", 0);
                    if (videoLengthIndex < 0) {
                        videoLengthIndex = 0;
                    }
                    // Only the fields for the returned mode are updated; the other mode's size and
                    // length keep their values.
                    if (data.getStringExtra("CameraMode").equals("1")) {
                        mParameter.setVideosize(data.getStringExtra("videosize"));
                        mParameter.setVideolength(data.getStringExtra("videorange"));
                    } else {
                        mParameter.setSize(data.getStringExtra("Size"));// 根据选择的相机模式是照片还是录像来确定从给出的数组中确定哪个字段的哪个属性，可以方便直观的从数值的大小得出数组的角标，从角标得知选中项的名字。
                        mParameter.setRange(data.getStringExtra("Range"));
                    }
                    mParameter.setFlashpower(data.getStringExtra("FlashPower"));
                    mParameter.setBurstspeed(data.getStringExtra("BurstSpeed"));
                    mParameter.setShutter(data.getStringExtra("Shutter"));
                    String cameramode_text = data.getStringExtra("CameraMode_Text");
                    String size_text = data.getStringExtra("Size_Text");
                    String length_text = data.getStringExtra("Length_Text");
                    String flash_text = data.getStringExtra("FlashPower_Text");
                    // The summary uses the display texts returned by the child screen, not the
                    // string arrays bindDate reads.
                    String cameramodestr = String.format(getActivity().getResources().getString(
                            R.string.setting_camera_model_explain), cameramode_text, size_text, length_text);
                    String flashtext1 = String.format(getString(
                            R.string.setting_camera_model_explain1), flash_text);
                    setCameraModeText(cameramodestr, mParameter.getCameramode(), mParameter
                            .getRange(), mParameter.getFlashpower(), videoLengthIndex, flashtext1);
                    break;
                case TRIGGER_MODE:
                    // Raw values are copied into mParameter first; the lines below only build
                    // display text.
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

                    // Product ids "302" and "301" look up the raw sensitivity in
                    // PIR_Sensitivity_302. Others first map it through videoArraysen and then look
                    // it up in PIR_Sensitivity_785.
                    if (mParameter.getProductid().equalsIgnoreCase("302")) {
                        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(),
                                R.array.PIR_Sensitivity_302, data.getStringExtra("Sensitivity"));
                    } else if (mParameter.getProductid().equalsIgnoreCase("301")) {
                        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(),
                                R.array.PIR_Sensitivity_302, data.getStringExtra("Sensitivity"));
                    } else {
                        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(),
                                R.array.PIR_Sensitivity_785,
                                videoArraysen[Integer
                                        .valueOf(data.getStringExtra("Sensitivity"))]);
                    }

                    // Trigger mode "1" shows sensitivity as off, and mode "0" shows time lapse as
                    // off.
                    if (data.getStringExtra("triggermode").equals("1"))
                        sensitivityString = "off";
                    String time_lapse = data.getStringExtra("Time_lapse");
                    if (data.getStringExtra("triggermode").equals("0"))
                        time_lapse = "off";
                    // Units "s", "m" and "h" become localized labels; any other unit is appended
                    // raw. Interval "30" with unit "s" gives "30" followed by the seconds label.
                    String units = data.getStringExtra("TriggerIntervalUnit");
                    if (units.equals("s")) {
                        units = getString(R.string.sec);
                    }
                    if (units.equals("m")) {
                        units = getString(R.string.min);
                    }
                    if (units.equals("h")) {
                        units = getString(R.string.hour);
                    }
                    triggerIntervalString = data.getStringExtra("TriggerInterval") + units;
                    setTriggerModeText(sensitivityString, triggerIntervalString, time_lapse, data.getStringExtra("triggermode"));
                    break;
                case WORK_TIME:
                    // All four on/off flags are always written, but times and weekdays are copied
                    // only for slots switched on ("1"), so a slot turned off keeps its earlier
                    // times.
                    String Start1onoff = data.getStringExtra("Start1onoff");
                    String Start2onoff = data.getStringExtra("Start2onoff");
                    String Start3onoff = data.getStringExtra("Start3onoff");
                    String Start4onoff = data.getStringExtra("Start4onoff");

                    mParameter.setStart1onoff(Start1onoff);
                    mParameter.setStart2onoff(Start2onoff);
                    mParameter.setStart3onoff(Start3onoff);
                    mParameter.setStart4onoff(Start4onoff);
                    if (Start1onoff.equals("1")) {
                        mParameter.setWeek1(data.getStringExtra("Week1"));
                        mParameter.setStart1(data.getStringExtra("Start1"));
                        mParameter.setStop1(data.getStringExtra("Stop1"));
                    }
                    if (Start2onoff.equals("1")) {
                        mParameter.setWeek2(data.getStringExtra("Week2"));
                        mParameter.setStart2(data.getStringExtra("Start2"));
                        mParameter.setStop2(data.getStringExtra("Stop2"));
                    }
                    if (Start3onoff.equals("1")) {
                        mParameter.setWeek3(data.getStringExtra("Week3"));
                        mParameter.setStart3(data.getStringExtra("Start3"));
                        mParameter.setStop3(data.getStringExtra("Stop3"));
                    }
                    if (Start4onoff.equals("1")) {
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
                    // Turning send mode off also stores "0" as the send mode.
                    if (sendModeOnOff.equals("0")) {
                        mParameter.setSendmode(sendModeOnOff);
                        mTvSendMode.setText(getActivity().getResources().getString(
                                R.string.setting_send_mode_explain_off));
                    } else {
                        mParameter.setSendmode(sendMode);
                        mTvSendMode.setText(String.format(getActivity().getResources().getString(
                                        R.string.setting_send_mode_explain_on),
                                sendMode.equals("0") ? getString(R.string.unlimited) : sendMode));
                    }
                    break;
                case REMOTE_CONTROL:
                    LogUtil.i("");
                    // The returned Position is stored as given. Entries 0 to 2 get a trailing "."
                    // that setRemoteControlText replaces with an icon.
                    position = data.getIntExtra("Position", -1);
                    if (position != -1) {// remotecontrol
                        mParameter.setRemotecontrol(String.valueOf(position));

                    }
                    String remotecontrol = data.getStringExtra("RemoteControl");
                    String original = "(" + "  " + remotecontrol + "  " + ")" + ((position >= 0 && position <= 2) ? "." : "");
                    setRemoteControlText(original, mParameter.getRemotecontrol());
                    break;
                case TIME_ZONE:
                    // Summer time is always written. Position -1 stores tzid "0" and shows the off
                    // text.
                    int position_timezone = data.getIntExtra("Position", -1);
                    LogUtil.i("position_timezone:" + position_timezone);
                    mParameter.setSummertime(data.getStringExtra("summertime"));
                    if (position_timezone != -1) {// time zone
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
                    // A null TitleId means no preset was picked, and nothing is saved. When one is
                    // picked, the current mParameter is saved under that preset id with type "2".
                    String id = data.getStringExtra("TitleId");
                    if (id != null) {
                        FirstCamproRequest.saveCameraParameter_785(getActivity(), "2", id, selectCameraName, mParameter, successSaveParameterListener, errorSaveParameterListener);
                    }
                    // Reloads the preset labels when the save screen reports a change.
                    if (data.getBooleanExtra("IsNeedFresh", false)) {
                        getQuickSetUpList(selectCamerID);
                    }
                    break;
                case RENAME:
                    // A null result leaves the name alone. An empty one becomes "NULL", and any
                    // other is upper-cased, so "cam1" becomes "CAM1".
                    String rename = data.getStringExtra("CameraName");
                    if (rename != null) {
                        rename = rename.length() == 0 ? "NULL" : rename.toUpperCase();
                        mTvRename.setText(rename);
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * Bound camera; used for its product name when saving to a preset and renamed after a
     * successful save.
     */
    private SettingCamera settingCamera;

    /**
     * Remaps video size values in bindDate: value v becomes videoArray[v - 1] - 1, so 1 becomes
     * key 2, 2 becomes 1 and 3 becomes 0. Values outside 1 to 3 fall outside the array.
     */
    public static int[] videoArray = {3, 2, 1};

    /**
     * Indexed by the numeric sensitivity value: 0 gives "off", 1 gives "0", 2 gives "1" and 3
     * gives "2". The result is the key looked up in PIR_Sensitivity_785.
     */
    public static String[] videoArraysen = {"off", "0", "1", "2"};

    /**
     * Shared by camera and preset saves, so either success copies the rename text into the camera
     * entry at seleck_camera_position, in both lists and the view. It also sets isNeedFresh on
     * SettingActivity.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successSaveParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            if (getActivity() == null)
                return;
            if (!getActivity().isFinishing()) {
                ((SettingActivity) getActivity()).isNeedFresh = true;
                ((SettingActivity) getActivity()).dismissPorgress();
            }
            if (!handleBasicResponse(response)) {
                return;
            }
            CameraStatuObject statuObject = new Gson().fromJson(response, CameraStatuObject.class);
            if (statuObject.isSuccess()) {
                // The bounds check skips the list update when the position is -1 or past the end
                // of mCameras.
                if (seleck_camera_position != -1 && seleck_camera_position < mCameras.size()) {
                    mCameraName.set(seleck_camera_position, mTvRename.getText().toString());
                    mCameras.get(seleck_camera_position).setCamera(mTvRename.getText().toString());
                    mTvCameraName.setText(mTvRename.getText().toString());
                    if (settingCamera != null) {
                        settingCamera.setCamera(mTvRename.getText().toString());
                    }
                }
            } else {
                // A server-side failure goes through the error listener so both cases show the
                // same dialog.
                errorSaveParameterListener.onErrorResponse(statuObject.getResultMsg());
            }
        }
    };
    /**
     * Hides progress. A null, empty or "specialError" message ends quietly; any other is shown in
     * a one-button dialog.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorSaveParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String tips) {
            if (getActivity() == null)
                return;
            if (!getActivity().isFinishing()) {
                ((SettingActivity) getActivity()).dismissPorgress();
            }
            if (null == tips || tips.equals("") || tips.equals("specialError")) {
                return;
            }
            AlertDialog dialog = AlertDialog.createOneButton(getActivity());
            dialog.setMsg(tips);
            dialog.setOnDissmiss(null);
            dialog.show();
        }
    };


    /**
     * Last parsed preset response; null until getQuickSetupList answers, and passed whole to
     * SaveQuickUpActivity.
     */
    private QuickSetupList quickSetupList;

    /**
     * Second stage of startup. It fills the zone lists, binds the camera from the arguments and
     * requests its parameters and presets. It then takes the camera list from the arguments or,
     * failing that, from the server.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetTimeZoneListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) {
                return;
            }
            TimeZoneList timeZoneList = new Gson().fromJson(response, TimeZoneList.class);
            if (timeZoneList.isSuccess()) {
                mTimeZones = timeZoneList.getData().getContent();
                if (null == mTimezoneName) {
                    mTimezoneName = new ArrayList<String>();
                    mTimezoneid = new ArrayList<>();
                }
                // Names and ids are appended in mTimeZones order to keep the three lists aligned.
                for (int i = 0; i < mTimeZones.size(); i++) {
                    mTimezoneName.add(mTimeZones.get(i).getName());
                    mTimezoneid.add(mTimeZones.get(i).getId());
                }
                settingCamera = (SettingCamera) getArguments().getSerializable("SelectCamera");
                mCameras = (List<SettingCamera>) getArguments().getSerializable("SettingCameras");
                if (null != settingCamera) {
                    selectCamerID = settingCamera.getId();
                    selectCameraName = settingCamera.getCamera();
                    mTvCameraName.setText(settingCamera.getCamera());
                    mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain), settingCamera.getProductname(), settingCamera.getImei()));
                    mRlSelectCameraExplain.setVisibility(View.VISIBLE);
                    mTvQuickSetup.setText(getString(R.string.na));
                    quick_set_position = 0;
                    mTvQuickSetup.setVisibility(View.VISIBLE);

                    // Marks the first load for this camera so a failure retries once.
                    isfrom = true;
                    getCameraParameter("1", selectCamerID);
                    getQuickSetUpList(selectCamerID);
                }
                // Defaults to -1 when the arguments carry no position.
                seleck_camera_position = getArguments().getInt("SelectPosition", -1);
                if (null != mCameras) {
                    if (null == mCameraName) {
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
                errorGetTimeZoneListener.onErrorResponse(timeZoneList.getResultMsg());
            }
        }
    };
    /**
     * Hides progress and shows the message. No camera data is loaded after this failure.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetTimeZoneListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String tips) {
            dissmissProgress();
            showToast(tips);
        }
    };
    /**
     * Replaces mCameras and rebuilds mCameraName from each camera's caption in the same order.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dissmissProgress();
            if (!handleBasicResponse(response)) {
                return;
            }
            SettingCameraList cameraList = new Gson().fromJson(response, SettingCameraList.class);
            if (cameraList.isSuccess()) {
                mCameras = cameraList.getData().getContent();
                if (null == mCameraName) {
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
     * Hides progress. A null, empty or "specialError" message gives no toast.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String tips) {
            dissmissProgress();
            if (null == tips || tips.equals("") || tips.equals("specialError")) {
                return;
            }
            showToast(tips);
        }
    };

    /**
     * Shows progress until successGetQuickSetupListener or errorGetQuickSetupListener hides it.
     */
    private void getQuickSetUpList(String cameraid) {
        showProgress();
        FirstCamproRequest.getQuickSetupList(getActivity(), cameraid,
                successGetQuickSetupListener, errorGetQuickSetupListener);
    }

    /**
     * Rebuilds mSetUpStrings as N/A, one title per preset, then the default entry. A list with no
     * presets still has two entries.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetQuickSetupListener = new FirstCamproCoreRequest.SuccessResponseListener() {


        @Override
        public void onResponse(String response) {
            dissmissProgress();
            if (!handleBasicResponse(response)) {
                return;
            }
            quickSetupList = new Gson().fromJson(response,
                    QuickSetupList.class);
            if (quickSetupList.isSuccess()) {
                // A response with no "content" text anywhere is treated as having no presets.
                if (!response.contains("content")) {
                    mSetUps = new ArrayList<QuickSetUp>();
                } else {
                    mSetUps = quickSetupList.getData().getContent();
                }
                if (null == mSetUpStrings) {
                    mSetUpStrings = new ArrayList<String>();
                } else {
                    mSetUpStrings.clear();
                }
                mSetUpStrings.add(getString(R.string.na));
                if (null != mSetUps && mSetUps.size() > 0) {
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
     * Only hides progress. mSetUpStrings keeps its earlier labels, or stays null, which makes
     * selectQuickSetUp return.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetQuickSetupListener = new FirstCamproCoreRequest.ErrorResponseListener() {


        @Override
        public void onErrorResponse(String tips) {
            dissmissProgress();

        }
    };
    /**
     * True only while the first parameter load for a bound camera is pending; its failure triggers
     * one retry.
     */
    private boolean isfrom = false;

    /**
     * Stores the type before the request so the success listener knows how to treat cached values.
     */
    private void getCameraParameter(String parameType, String cameraid) {
        LogUtil.i("getCameraParameter");
        showProgress();
        this.parameType = parameType;
        FirstCamproRequest.getCameraParameter(getActivity(), parameType,
                cameraid, successCameraParameterListener,
                errorCameraParameterListener);
    }

    /**
     * Marks type "2" so the camera's cached phone and time zone replace those in the defaults.
     */
    private void getDefaultParameter(String cameraid) {
        showProgress();
        this.parameType = "2";
        FirstCamproRequest.getDefaultParameter(getActivity(), cameraid,
                successCameraParameterListener, errorCameraParameterListener);
    }

    /**
     * Replaces mParameter with the loaded set, restores user-kept values onto it, and calls
     * bindDate to redraw every row.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successCameraParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            dissmissProgress();
            isfrom = false;
            if (!handleBasicResponse(response)) {
                return;
            }
            CameraParameterList_785 parametList = new Gson().fromJson(
                    response, CameraParameterList_785.class);
            if (parametList.isSuccess()) {
                // A response with null content keeps the previous mParameter and the current rows.
                if (null != parametList.getData().getContent()) {
                    mParameter = parametList.getData().getContent();
                    // Temp values set by a QUICK_SETUP choice are applied once and cleared.
                    if (!TextUtils.isEmpty(tempPhoneNumber)) {
                        mParameter.setPhonenumber(tempPhoneNumber);
                        tempPhoneNumber = null;
                    }
                    // The first firmware version seen for the selected camera is kept and written
                    // onto every later result. Presets therefore carry the camera's version, which
                    // the size table choice in bindDate depends on.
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
                    // For type "2" these cached camera values are applied after the temp ones, so
                    // they win when set. Type "1" loads refresh the cache instead.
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
                errorCameraParameterListener.onErrorResponse(parametList.getResultMsg());
            }
        }

    };

    /**
     * Phone, zone and summer time from the last type "1" load, reapplied to presets and defaults.
     */
    private String cachePhoneNumber;
    private String cacheTz;
    private String summerTime;

    /**
     * "specialError" is ignored. While isfrom is set, one failure retries a type "1" load; after
     * that the message is toasted.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorCameraParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String tips) {
            dissmissProgress();
            if (!"specialError".equals(tips)) {
                if (isfrom) {
                    showProgress();
                    isfrom = false;
                    getCameraParameter("1", selectCamerID);
                } else {
                    showToast(tips);
                }
            }
        }
    };


    /**
     * Only called with mParameter, so both names point to the same object. Every field read here
     * must be non-null, and the numeric ones must parse.
     */
    protected void bindDate(CameraParameter_785 mCameraParameter) {
        // The literal text "null" from the server becomes an empty phone number.
        if (mCameraParameter.getPhonenumber().equals("null")) {
            mParameter.setPhonenumber("");
        }
        // An empty camera mode is shown as mode "0".
        String cameramode = FormatUtils.getNativeStringListItem(
                getActivity(), R.array.CameraMode, mCameraParameter
                        .getCameramode().equals("") ? "0" : mCameraParameter.getCameramode());
        String selid = mCameraParameter.getCameramode().equals("1") ? mCameraParameter.getVideosize()
                : mCameraParameter.getSize();
        int position = Integer.parseInt(selid);
        LogUtil.i("position:" + position);
        // Only video mode remaps the size value through videoArray, so video size 1 becomes key 2.
        // The photo size is used as its own key.
        if (mCameraParameter.getCameramode().equals("1")) {
            position = videoArray[position - 1];
            LogUtil.i("position:" + position);
            if (position > 0)
                position = position - 1;
            LogUtil.i("position:" + position);
        }

        // photo mode uses a product/firmware specific size list, any other mode the video sizes
        String size = FormatUtils
                .getNativeStringListItem(
                        getActivity(),
                        (mCameraParameter.getCameramode().equals("0") || mCameraParameter.getCameramode().equals(""))
                                ? ((("102".equalsIgnoreCase(mCameraParameter.getProductid())) || ("108".equalsIgnoreCase(mCameraParameter.getProductid())) || ("107".equalsIgnoreCase(mCameraParameter.getProductid())))
                                ? R.array.PhotoSize
                                : (((("101".equalsIgnoreCase(mCameraParameter.getProductid())) || ("104".equalsIgnoreCase(mCameraParameter.getProductid())))
                                && ((!TextUtils.isEmpty(mCameraParameter.getVersion()) && ((mCameraParameter.getVersion().toUpperCase().endsWith(".H") || mCameraParameter.getVersion().toUpperCase().endsWith(".S")))))
                                ? R.array.PhotoSize_785_for_dot_h
                                : R.array.PhotoSize_785)))
                                : R.array.VideoSize_785,
                        String.valueOf(position));

        // Photo mode uses range; video mode uses videolength divided by 5. Video length "15" gives
        // 3 and index 2, and "12" gives 2 and index 1. Photo range "1" gives index 0.
        String lenthselid = mCameraParameter.getCameramode().equals("1") ? mCameraParameter.getVideolength()
                : mCameraParameter.getRange();

        boolean picisselected = mCameraParameter.getCameramode().equals("0") || mCameraParameter.getCameramode().equals("");
        int id = Integer.valueOf(lenthselid);
        if (!picisselected) {
            id = id / 5;
        }
        videoLengthIndex = (id - 1);
        // Range "0" would give -1, so the index is clamped to 0.
        if (videoLengthIndex < 0) {
            videoLengthIndex = 0;
        }
        String length = FormatUtils
                .getNativeStringListItem(getActivity(),
                        (mCameraParameter.getCameramode().equals("0") || mCameraParameter.getCameramode().equals("")
                        ) ? R.array.PhotBurst_785
                                : R.array.VideoLength_785
                        , String.valueOf(videoLengthIndex));
        // The raw flash power value is the key into FlashPower.
        String flashpower = FormatUtils.getNativeStringListItem(
                getActivity(), R.array.FlashPower, mCameraParameter
                        .getFlashpower());
        String cameramodestr = String.format(getActivity().getResources().getString(
                R.string.setting_camera_model_explain), cameramode, size, length);
        String flashtext1 = String.format(getString(
                R.string.setting_camera_model_explain1), flashpower);
        // Passes range as the photo length test value and videoLengthIndex for the video test.
        setCameraModeText(cameramodestr, mCameraParameter
                .getCameramode(), mCameraParameter.getRange(), mCameraParameter
                .getFlashpower(), videoLengthIndex, flashtext1);
        mTvCameraMode.setVisibility(View.VISIBLE);
        LogUtil.e("cameraParameter.getSensitivity()" + mCameraParameter.getSensitivity());
        // Same videoArraysen mapping as the trigger result, so sensitivity must be 0 to 3.
        sensitivityString = FormatUtils.getNativeStringListItem(getActivity(),
                R.array.PIR_Sensitivity_785,
                videoArraysen[Integer
                        .valueOf(mCameraParameter.getSensitivity())]);
        LogUtil.e("cameraParameter.getSensitivity()0" + mCameraParameter.getSensitivity());

        String temp = mCameraParameter.getTriggerinterval();
        // Any unit other than "s" shows the minutes label.
        String unit = mCameraParameter.getTriggerintervalunit().equals("s") ? getString(R.string.sec) : getString(R.string.min);
        LogUtil.e("cameraParameter.getSensitivity()1" + mCameraParameter.getSensitivity());
        triggerIntervalString = temp + unit;

        String timeLapse = mCameraParameter.getTimelapse();
        String timeLapseUnit = mCameraParameter.getTimelapseunit();
        // Units "m" and "h" become localized labels and other units stay raw. Lapse "0" shows off,
        // so "2" with "h" reads as 2 plus the hour label.
        if (timeLapseUnit.equals("m")) {
            timeLapseUnit = getString(R.string.min);
        } else if (timeLapseUnit.equals("h")) {
            timeLapseUnit = getString(R.string.hour);
        }
        String timeLapseTemp2 = timeLapse + timeLapseUnit;
        if (timeLapse.equals("0")) {
            timeLapseTemp2 = getString(R.string.off);
        }
        LogUtil.e("cameraParameter.getSensitivity()2" + mCameraParameter.getSensitivity());
        LogUtil.i(sensitivityString + triggerIntervalString + timeLapseTemp2);
        setTriggerModeText(sensitivityString, triggerIntervalString,
                timeLapseTemp2, mCameraParameter.getTriggermode());

        mTvTriggerMode.setVisibility(View.VISIBLE);

        mTvWorkTime.setVisibility(View.VISIBLE);
        bindWorkTimeDate(mCameraParameter);
        mCameraParameter.getSendmodeonoff();
        // A send mode value of "0" is displayed as the unlimited text.
        String sendMode = mCameraParameter.getSendmode();
        mTvSendMode.setVisibility(View.VISIBLE);
        LogUtil.e("cameraParameter.getSensitivity()3" + mCameraParameter.getSensitivity());
        mTvSendMode.setText(String
                .format(getActivity().getResources().getString(
                                R.string.setting_send_mode_explain_on),
                        sendMode.equals("0") ? getString(R.string.unlimited) : sendMode));

        String remotecontrol = mCameraParameter.getRemotecontrol();
        // A literal "null" type counts as "0" and is also written back into mParameter.
        String remotecontroltype = mCameraParameter.getRemotecontroltype().equals("null") ? "0" : mCameraParameter.getRemotecontroltype();
        // These loaded values drive the apply dialog, so later edits in the remote control screen
        // do not change its message.
        originalRemoteControl = remotecontrol;
        originalControlType = remotecontroltype;
        if (mCameraParameter.getRemotecontroltype().equals("null")) {
            mParameter.setRemotecontroltype("0");
        }
        LogUtil.e("cameraParameter.getSensitivity()4" + mCameraParameter.getSensitivity());
        mTvRemoteControl.setVisibility(View.VISIBLE);
        // Type "2" shows RemoteControlType entry 2 without parentheses, so setRemoteControlText
        // prints it plain. Other types wrap RemoteControl entry value - 1 in parentheses.
        setRemoteControlText((remotecontroltype.equals("2") ? getActivity().getResources().getStringArray(R.array.RemoteControlType)[Integer
                .parseInt(remotecontroltype)] : "(" + "  " + getActivity().getResources().getStringArray(R.array.RemoteControl)[Integer
                .parseInt(remotecontrol) - 1] + "  " + ")"), remotecontrol);

        String timezone = mCameraParameter.getTzid();
        mTvTimeCalibration.setVisibility(View.VISIBLE);
        // Zone "0" shows off. Otherwise the zone with a matching id names the row, and no match
        // leaves the old text.
        if (timezone.equals("0")) {
            mTvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
        } else {
            Integer.valueOf(timezone);
            for (TimeZone timeZone : mTimeZones) {
                if (timeZone.getId().equals(timezone)) {
                    mTvTimeCalibration.setText(timeZone.getName());
                }
            }
        }
        LogUtil.e("cameraParameter.getSensitivity()5" + mCameraParameter.getSensitivity());
        // Only "0" turns overwrite off; any other value turns it on.
        if (mCameraParameter.getOverwrite().equals("0")) {
            isOverWrite = false;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isOverWrite = true;
            mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
        }
        // Resets the rename field to the camera name, so loading a preset or the defaults drops an
        // unsaved rename.
        mTvRename.setText(mTvCameraName.getText().toString());
        mTvRename.setVisibility(View.VISIBLE);
    }

    /**
     * Lists each slot whose flag is not "0" on its own line, in slot order. With slots 1 and 3 on
     * it gives two lines; the final newline is trimmed. With all off it shows the all-off text.
     */
    private void bindWorkTimeDate(CameraParameter_785 mCameraParameter) {
        StringBuilder sb = new StringBuilder();
        String Start1onoff = mCameraParameter.getStart1onoff();
        String Start1 = mCameraParameter.getStart1();
        String Stop1 = mCameraParameter.getStop1();
        String Start2onoff = mCameraParameter.getStart2onoff();
        String Start2 = mCameraParameter.getStart2();
        String Stop2 = mCameraParameter.getStop2();
        String Start3onoff = mCameraParameter.getStart3onoff();
        String Start3 = mCameraParameter.getStart3();
        String Stop3 = mCameraParameter.getStop3();
        String Start4onoff = mCameraParameter.getStart4onoff();
        String Start4 = mCameraParameter.getStart4();
        String Stop4 = mCameraParameter.getStop4();
        if (!Start1onoff.equals("0")) {
            sb.append(String.format(getString(R.string.setting_work_time_1), Start1, Stop1)).append("\n");
        }
        if (!Start2onoff.equals("0")) {
            sb.append(String.format(getString(R.string.setting_work_time_2), Start2, Stop2)).append("\n");
        }
        if (!Start3onoff.equals("0")) {
            sb.append(String.format(getString(R.string.setting_work_time_3), Start3, Stop3)).append("\n");
        }
        if (!Start4onoff.equals("0")) {
            sb.append(String.format(getString(R.string.setting_work_time_4), Start4, Stop4)).append("\n");
        }
        //work time explain:
        //1：4:20-20:00
        //2:4:20-20:00
        //3:4:20-20:00
        //4:4:20-20:00
        String workTimeExplain = sb.toString();
        workTimeExplain = workTimeExplain.length() > 0 ? workTimeExplain.substring(0, workTimeExplain.lastIndexOf("\n")) : getString(R.string.setting_work_time_explain_off_all);
        mTvWorkTime.setText(workTimeExplain);
    }

    /**
     * Sensitivity text from the last bind or trigger result.
     */
    private String sensitivityString;//设置页main界面
    /**
     * Interval with its unit label, built the same way.
     */
    private String triggerIntervalString;

    /**
     * Both off shows the off text. Modes "2" and "0" show sensitivity and interval, plus time
     * lapse for "2". Mode "1" shows only time lapse, and any other mode leaves the row unchanged.
     * The seconds test reads mParameter's unit, not the arguments.
     */
    private void setTriggerModeText(String sensitivity, String triggerinterval, String timelapse, String triggermode) {
        /*
         * triggermode
		 * 0 Pir mode
		 * 1 time lapse mode
		 * 2 pir+ time lapse mode
		 * */
        String triggerModeText;
        if (sensitivity.equalsIgnoreCase("off") && timelapse.equalsIgnoreCase("off")) {
            triggerModeText = getString(R.string.setting_trigger_model_explain2);
            mTvTriggerMode.setText(triggerModeText.replace(".", ""));
        } else if (triggermode.equalsIgnoreCase("2")) {
            triggerModeText = String.format(getActivity().getString(R.string.setting_trigger_model_explain), sensitivity, triggerinterval, timelapse);
            // With a seconds unit the last "." becomes the warning icon; otherwise every "." is
            // removed.
            if (mParameter.getTriggerintervalunit().equalsIgnoreCase("s")) {
                int lastIndexOf = triggerModeText.lastIndexOf(".");
                SpannableString ss = new SpannableString(triggerModeText);
                Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
                d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                ss.setSpan(span, lastIndexOf, lastIndexOf + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTriggerMode.setText(ss);
            } else {
                mTvTriggerMode.setText(triggerModeText.replace(".", ""));
            }
        } else if (triggermode.equalsIgnoreCase("1")) {
            triggerModeText = String.format(getActivity().getString(R.string.setting_trigger_model_explain1), timelapse);
            mTvTriggerMode.setText(triggerModeText.replace(".", ""));
        } else if (triggermode.equalsIgnoreCase("0")) {
            triggerModeText = String.format(getActivity().getString(R.string.setting_trigger_model_explain3), sensitivity, triggerinterval);
            if (mParameter.getTriggerintervalunit().equalsIgnoreCase("s")) {
                int lastIndexOf = triggerModeText.lastIndexOf(".");
                SpannableString ss = new SpannableString(triggerModeText);
                Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
                d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                ss.setSpan(span, lastIndexOf, lastIndexOf + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvTriggerMode.setText(ss);
            } else {
                mTvTriggerMode.setText(triggerModeText.replace(".", ""));
            }
        }
    }

    /**
     * Photo mode shows the icon when the length value is above 3, so range "4" gets it. Video mode
     * shows it when position is above 1, so index 2 gets it. The icon replaces the last ".";
     * without it all dots are removed.
     */
    private void setCameraModeText(String text, String cameraMode,
                                   String length, String fullesd, int position, String flashtext) {
        boolean isIcon = false;
        SpannableString ss = new SpannableString(text);
        if (cameraMode.equals("0") || cameraMode.equals("")) {
            if (Integer.parseInt(length) <= 3) {// 当录像长度【和照片连拍张数】的选项序号超过3时就会提示。
                isIcon = false;
            } else {
                int lastIndexOf = text.lastIndexOf(".");
                Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn1);
                d.setBounds(5, 5, d.getIntrinsicWidth() - 5,
                        d.getIntrinsicHeight() - 5);
                ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
                ss.setSpan(span, lastIndexOf, lastIndexOf + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                isIcon = true;
            }
        } else {
			if (position <= 1) {
				isIcon = false;
			} else {
				int lastIndexOf = text.lastIndexOf(".");
				Drawable d = getResources().getDrawable(
						R.mipmap.icon_power_warn2);
				d.setBounds(5, 5, d.getIntrinsicWidth() - 5,
						d.getIntrinsicHeight() - 5);
				ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
				ss.setSpan(span, lastIndexOf, lastIndexOf + 1,
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				isIcon = true;
			}
        }
        mTvCameraMode.setText(isIcon ? ss : text.replace(".", ""));
        if (cameraMode.equals("0") || cameraMode.equals("")) {
            mTvCameraMode1.setVisibility(View.VISIBLE);
            // A flash power value of 1 puts the warning icon on the flash line; other values strip
            // its dots.
            if (Integer.parseInt(fullesd) == 1) {
                int lastIndexOf2 = flashtext.lastIndexOf(".");
                SpannableString ss2 = new SpannableString(flashtext);
                Drawable d2 = getResources().getDrawable(
                        R.mipmap.icon_power_warn2);
                d2.setBounds(5, 5, d2.getIntrinsicWidth() - 5,
                        d2.getIntrinsicHeight() - 5);
                ImageSpan span2 = new ImageSpan(d2, ImageSpan.ALIGN_BASELINE);
                ss2.setSpan(span2, lastIndexOf2, lastIndexOf2 + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvCameraMode1.setText(ss2);
            } else {
                mTvCameraMode1.setText(flashtext.replace(".", ""));
            }
        } else {
            mTvCameraMode1.setVisibility(View.GONE);
        }
    }

    /**
     * Text without "(" is a type label and is shown as is. Otherwise a "." is ensured at the end,
     * and value 1 puts icon_power_warn3 there. Values 2 and 3 use icon_power_warn2, and larger
     * values remove every ".".
     */
    private void setRemoteControlText(String original, String remotecontrol) {
        LogUtil.i("original==" + original);
        LogUtil.i("remotecontrol==" + remotecontrol);
        if (!original.contains("(")) {
            mTvRemoteControl.setText(original);
            return;
        } else {
            if (!original.endsWith(".")) {
                original += ".";
            }
        }
        LogUtil.i("original1==" + original);
        int position = Integer.parseInt(remotecontrol) - 1;
        if (position == 0) {
            SpannableString ss = new SpannableString(original);
            Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn3);
            d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            ss.setSpan(span, ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRemoteControl.setText(ss);
        } else if (position >= 1 && position <= 2) {
            SpannableString ss = new SpannableString(original);
            Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
            d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
            ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
            ss.setSpan(span, ss.length() - 1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvRemoteControl.setText(ss);
        } else {
            mTvRemoteControl.setText(original.replace(".", ""));
        }
    }

    /**
     * Network callbacks can arrive after the fragment leaves its activity, so both progress
     * helpers check for an attached activity first.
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

    /**
     * Zone and summer time picked on the camera selection screen, written into mParameter when
     * apply is confirmed.
     */
    private String newTzid = null;
    private String newSummerTime = null;
    /**
     * Remote control value and type saved by bindDate for the apply dialog.
     */
    private String originalRemoteControl;
    private String originalControlType;
    /**
     * Values saved before a preset or default load, reapplied and cleared by the parameter success
     * listener.
     */
    private String tempPhoneNumber = null;
    private String countryId = null;
    private String tempTzid = null;
    private String tempSummerTime = null;
}
