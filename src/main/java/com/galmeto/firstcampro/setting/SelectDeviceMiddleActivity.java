/*
 * Shows the settings of one chosen camera: its name, a phone-number row, a time-calibration switch
 * with the chosen zone, and a summer-time switch. The starting values come from intent extras.
 * Picking another camera in SingleSelectActivity loads that camera's parameters from the server.
 * The response listeners overwrite the shared fields phoneNumber, countryId, summertime and tzid,
 * then redraw through setTimeCalibrationView. Each change to a time switch or zone calls
 * saveTimeZone with the current selectCamerID, tzid and summertime. On back, clickLeft either
 * restarts SettingActivity with the carried-over extras or hands the edited values back as this
 * screen's result.
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseObjectBean;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.CameraParameterList_785;
import com.galmeto.firstcampro.bean.CameraParameter_785;
import com.galmeto.firstcampro.bean.CameraParameter_L3;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.setting.um785.PhoneNumberActivity_785;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectDeviceMiddleActivity extends BaseActivity {
    @ViewInject(R.id.tv_command_respond_text)
    private TextView mtv_command_respond_text;
    @ViewInject(R.id.tv_device_name)
    private TextView mTvDeviceName;
    @ViewInject(R.id.v_above_quick_set_up) //新增是否顯示如何快速設定, 沒電話號碼時
    private View mVAboveQuickSetUp;

    @ViewInject(R.id.v_under_phone_number) //新增是否顯示如何快速設定, 沒電話號碼時
    private View mVUnderPhoneNumber;
    @ViewInject(R.id.rl_edit_phone_number)
    private RelativeLayout mRlEditPhoneNumber;
    @ViewInject(R.id.rl_time_calibration_text)
    private RelativeLayout mRlTimeCalibrationText;
    @ViewInject(R.id.v_time_calibration)
    private View mVswitch;
    @ViewInject(R.id.rl_time_calibration_summer)
    private RelativeLayout mRlTimeCalibrationText_summer;
    @ViewInject(R.id.v_time_calibration_summer)
    private View summerSwith;
    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell the
     * camera picker, phone editor and zone picker apart.
     */
    private static final int SELECT_CAMERA = 0;
    private static final int EDIT_PHONE_NUMBER = 1;
    private static final int CHOOSE_TIME_CALIBRATION = 2;
    @ViewInject(R.id.tv_time_calibration_text)
    private TextView mTvTimeZone;
    /**
     * When true, the quick set-up divider, the phone-number row and the divider under it are all
     * hidden.
     */
    private boolean noPhoneNumber;
    /**
     * Together with object, selectPosition and settingCameras, this is only read back in clickLeft
     * to rebuild SettingActivity's extras.
     */
    private List<Object> DeviceObjects;
    private Object object;
    private int selectPosition;
    private List<SettingCamera> settingCameras;
    private String countryId;
    private String phoneNumber;
    private ArrayList<String> timeZoneList;
    /**
     * Runs parallel to timeZoneList: the id at index i belongs to the label at index i, so every
     * lookup goes through indexOf on this list.
     */
    private ArrayList<String> timeZoneListid;

    /**
     * Camera id sent with every parameter request and every saveTimeZone call.
     */
    private String selectCamerID = null;
    /**
     * -1 means no camera is picked, so onCreate leaves the device name and phone-row state as the
     * layout sets them.
     */
    private int select_camera_position = -1;
    private int position = 0;
    /**
     * Mirrors the calibration switch; isSummer mirrors the summer switch, and the toggle handlers
     * flip these rather than re-reading tzid.
     */
    private boolean isTurnOn = true;
    private boolean isSummer = true;
    private String tzid;
    private boolean returnSettingActivity;
    private ArrayList<String> mCameraNameList;
    private List<SettingCamera> mCameras;
    private boolean isPhoneNumberChanged = false;
    /**
     * Only "1" is drawn as on; any other value counts as off.
     */
    private String summertime = "0";

    /**
     * Handles getCameraParameter responses for products other than 109 and 110.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successCameraParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String successString) {
            dismissProgress();
            // Returns early when the shared base check rejects the response; the progress dialog
            // is already dismissed by then.
            if (!handleBasicResponse(successString)) {
                return;
            }
            Gson gson = new Gson();
            CameraParameterList_785 bean = gson.fromJson(successString, CameraParameterList_785.class);
            if (bean.isSuccess()) {
                // A null content block leaves the previous camera's phone, zone and summer values
                // in place.
                if (bean.getData().getContent() != null) {

                    CameraParameter_785 temp = bean.getData().getContent();
                    phoneNumber = temp.getPhonenumber();
                    countryId = temp.getCodecountryid();
                    summertime = temp.getSummertime();

                    tzid = temp.getTzid();
                    setTimeCalibrationView();
                }
            } else {
                // Reuses the error listener, so a failed result is shown as a toast of its
                // message.
                errorCameraParameterListener.onErrorResponse(bean.getResultMsg());
            }
        }
    };
    /**
     * Handles getUML3Params responses. The data arrives as a generic object, so it is serialized
     * back to JSON and parsed as CameraParameter_L3. Its numeric fields are turned into strings
     * with + "", so the same string checks apply as for the other listener.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successCameraParameterListenerl3 = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String successString) {
            dismissProgress();
            if (!handleBasicResponse(successString)) {
                return;
            }
            Gson gson = new Gson();
            BaseObjectBean bean = gson.fromJson(successString, BaseObjectBean.class);
            // Success is judged by result code 0 here, not by isSuccess as in the other listener.
            if (bean.getResultCode() == 0) {
                if (bean.getData() != null) {
                    Gson gson2 = new Gson();
                    CameraParameter_L3 temp = gson2.fromJson(gson2.toJson(bean.getData()), CameraParameter_L3.class);
                    phoneNumber = temp.getPhoneNumber();
                    countryId = temp.getCodeCountryId() + "";
                    summertime = temp.getSummerTimeOnOff() + "";
                    tzid = temp.getTzId() + "";
                    setTimeCalibrationView();
                }
            } else {
                errorCameraParameterListener.onErrorResponse(bean.getResultMsg());
            }
        }
    };
    private FirstCamproCoreRequest.ErrorResponseListener errorCameraParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String errorString) {
            dismissProgress();
            // A "specialError" message only closes the progress dialog and shows no toast.
            if (!"specialError".equals(errorString)) {
                showToast(errorString);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_device_middle);
        // Must run before any @ViewInject field is touched below, or those fields are still null.
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.selectCamera), R.layout.layout_back_with_icon, 0);
        selectCamerID = getIntent().getStringExtra("selectCamerID");
        returnSettingActivity = getIntent().getBooleanExtra("returnSettingActivity", false);
        object = getIntent().getSerializableExtra("SelectCamera");
        selectPosition = getIntent().getIntExtra("SelectPosition", -1);
        settingCameras = (List<SettingCamera>) getIntent().getSerializableExtra("SettingCameras");
        DeviceObjects = (List<Object>) getIntent().getSerializableExtra("DeviceObjects");
        countryId = getIntent().getStringExtra("CountryId");
        phoneNumber = getIntent().getStringExtra("PhoneNumber");
        System.out.println("PhoneNumber2=" + phoneNumber);
        noPhoneNumber = getIntent().getBooleanExtra("noPhoneNumber", false);
        select_camera_position = getIntent().getIntExtra("Position", -1);
        mCameraNameList = getIntent().getStringArrayListExtra("StringArrayList");
        mCameras = (List<SettingCamera>) getIntent().getSerializableExtra("mCameras");
        // Hides or shows the phone-number row and both dividers together.
        mVAboveQuickSetUp.setVisibility(noPhoneNumber ? View.GONE : View.VISIBLE);
        mRlEditPhoneNumber.setVisibility(noPhoneNumber ? View.GONE : View.VISIBLE);
        mVUnderPhoneNumber.setVisibility(noPhoneNumber ? View.GONE : View.VISIBLE);

        // Reads the device name and phone-row state from mCameras only when the caller passed a
        // valid position.
        if (select_camera_position != -1) {
            SettingCamera camera = mCameras.get(select_camera_position);
            mTvDeviceName.setText(camera.getCamera());

            // For products 108, 109 and 110 the phone row is disabled and its text grayed.
            if (camera.getProductid().equals("108") || camera.getProductid().equals("110") || camera.getProductid().equals("109")) {
                mtv_command_respond_text.setTextColor(getResources().getColor(R.color.gray_text_explain));
                mRlEditPhoneNumber.setEnabled(false);
            } else {
                mtv_command_respond_text.setTextColor(getResources().getColor(R.color.black_title_text));
                mRlEditPhoneNumber.setEnabled(true);
            }
        }
        // Without a summertime extra, the field keeps its default of "0".
        if(getIntent().getStringExtra("summertime")!=null){
            summertime=getIntent().getStringExtra("summertime");
        }
        tzid = getIntent().getStringExtra("Tzid");
        // Both lists must be set before setTimeCalibrationView runs, because a non-"0" tzid
        // indexes into them.
        timeZoneList = (ArrayList<String>) getIntent().getSerializableExtra("TimeZoneList");
        timeZoneListid = (ArrayList<String>) getIntent().getSerializableExtra("TimeZoneListid");

        setTimeCalibrationView();
    }


    /**
     * Opens the camera picker with the camera names and the current position; the pick comes back
     * under SELECT_CAMERA.
     */
    @Event(2131296822)
    private void selectDevice(View view) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.selectCamera));
        intent.putStringArrayListExtra("StringArrayList", mCameraNameList);
        intent.putExtra("Position", select_camera_position);
        startActivityForResult(intent, SELECT_CAMERA);
    }

    /**
     * Passes the current country id, number and camera id to the phone editor; its edits return
     * under EDIT_PHONE_NUMBER.
     */
    @Event(R.id.rl_edit_phone_number)
    private void edit_phone_number(View view) {
        Intent intent = new Intent(this, PhoneNumberActivity_785.class);
        intent.putExtra("CountryId", countryId);
        intent.putExtra("PhoneNumber", phoneNumber);
        intent.putExtra("selectCamerID", selectCamerID);
        startActivityForResult(intent, EDIT_PHONE_NUMBER);
    }

    /**
     * Redraws both switches and the zone label from tzid and summertime without saving. A tzid of
     * "0" turns calibration off and hides both rows. Otherwise, for example, tzid "5" sets
     * position 4 and shows the label at the index of "5" in timeZoneListid. Math.max falls back to
     * the first label when the id is not in the list.
     */
    public void setTimeCalibrationView() {

        if ("0".equals(tzid)) {
            isTurnOn = false;
            mVswitch.setBackgroundResource(R.mipmap.icon_off);
            mRlTimeCalibrationText.setVisibility(View.GONE);
            mRlTimeCalibrationText_summer.setVisibility(View.GONE);
        } else {
            position = Integer.valueOf(tzid) - 1;
            isTurnOn = true;
            mVswitch.setBackgroundResource(R.mipmap.icon_on);
            mRlTimeCalibrationText.setVisibility(View.VISIBLE);
            mRlTimeCalibrationText_summer.setVisibility(View.VISIBLE);
            mTvTimeZone.setText(timeZoneList.get(Math.max(0, timeZoneListid.indexOf(tzid))));
        }
        // A null summertime also lands in the off branch.
        if ("1".equals(summertime)) {
            isSummer = true;
            summerSwith.setBackgroundResource(R.mipmap.icon_on);
        } else {
            isSummer = false;
            summerSwith.setBackgroundResource(R.mipmap.icon_off);
        }

    }

    /**
     * Flips summer time and saves straight away, so each tap is one server request.
     */
    @Event(R.id.v_time_calibration_summer)
    private void setSummerTimeStatus(View view) {
        if (isSummer) {
            isSummer = false;
            summerSwith.setBackgroundResource(R.mipmap.icon_off);
            summertime = "0";
        } else {
            isSummer = true;
            summerSwith.setBackgroundResource(R.mipmap.icon_on);
            summertime = "1";
        }
        saveTimeZone();
    }

    /**
     * Turning calibration off sends tzid "0" and also forces summer time off. Turning it on picks
     * the first zone in the list.
     */
    @Event(R.id.v_time_calibration)
    private void isTurnOnTimeCalibration(View view) {
        if (isTurnOn) {
            isTurnOn = false;
            mVswitch.setBackgroundResource(R.mipmap.icon_off);
            mRlTimeCalibrationText.setVisibility(View.GONE);
            mRlTimeCalibrationText_summer.setVisibility(View.GONE);
            tzid = "0";
            isSummer = false;
            summertime = "0";
            summerSwith.setBackgroundResource(R.mipmap.icon_off);
        } else {
            isTurnOn = true;
            mVswitch.setBackgroundResource(R.mipmap.icon_on);
            mRlTimeCalibrationText.setVisibility(View.VISIBLE);
            mRlTimeCalibrationText_summer.setVisibility(View.VISIBLE);
            mTvTimeZone.setText(timeZoneList.get(0));
            tzid = timeZoneListid.get(0);
        }
        saveTimeZone();
    }

    /**
     * Opens the zone picker preselected at the current tzid's index, or at 0 if the id is not
     * found.
     */
    @Event(2131297159)
    private void selecTimeCalibration(View v) {
        Intent intent = new Intent(this, SingleSelectActivity.class);
        intent.putExtra("Title", getResources().getString(R.string.timeCalibration));
        intent.putExtra("StringArrayList", timeZoneList);
        position = timeZoneListid.indexOf(tzid);
        if (position < 0) {
            position = 0;
        }
        intent.putExtra("Position", position);
        startActivityForResult(intent, CHOOSE_TIME_CALIBRATION);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SELECT_CAMERA:
                // This local shadows the position field; its scope runs through the rest of the
                // switch block.
                int position = data.getIntExtra("Position", -1);
                if (position != -1) {
                    select_camera_position = position;
                    SettingCamera camera = mCameras.get(position);
                    // Products 301 and 302 hide the phone row; every other product shows it.
                    if(camera.getProductid().equalsIgnoreCase("302") || camera.getProductid().equalsIgnoreCase("301")){
                        noPhoneNumber = true;
                    }else {
                        noPhoneNumber = false;
                    }
                    mVAboveQuickSetUp.setVisibility(noPhoneNumber ? View.GONE : View.VISIBLE);
                    mRlEditPhoneNumber.setVisibility(noPhoneNumber ? View.GONE : View.VISIBLE);
                    mVUnderPhoneNumber.setVisibility(noPhoneNumber ? View.GONE : View.VISIBLE);

                    mTvDeviceName.setText(camera.getCamera());

                    if (camera.getProductid().equals("108") || camera.getProductid().equals("110") || camera.getProductid().equals("109")) {
                        mtv_command_respond_text.setTextColor(getResources().getColor(R.color.gray_text_explain));
                        mRlEditPhoneNumber.setEnabled(false);
                    } else {
                        mtv_command_respond_text.setTextColor(getResources().getColor(R.color.black_title_text));
                        mRlEditPhoneNumber.setEnabled(true);
                    }

                    // Updated before the request, so later saveTimeZone calls target the newly
                    // chosen camera.
                    selectCamerID = camera.getId();
                    showProgressDialog();
                    // Products 109 and 110 use the L3 parameter request; all others use
                    // getCameraParameter with "1".
                    if (camera.getProductid().equals("109") || camera.getProductid().equals("110")) {
                        FirstCamproRequest.getUML3Params(this, selectCamerID, successCameraParameterListenerl3, errorCameraParameterListener);
                    } else {
                        FirstCamproRequest.getCameraParameter(this, "1", selectCamerID, successCameraParameterListener, errorCameraParameterListener);
                    }
                }
                break;
            case EDIT_PHONE_NUMBER:
                // Keeps the editor's results so clickLeft can pass them on.
                isPhoneNumberChanged = data.getBooleanExtra("isPhoneNumberChanged", false);
                countryId = data.getStringExtra("CountryId");
                phoneNumber = data.getStringExtra("PhoneNumber");
                break;
            case CHOOSE_TIME_CALIBRATION:
                // Assigns the local declared in the SELECT_CAMERA case, not the field.
                position = data.getIntExtra("Position", -1);
                if (position != -1) {
                    mTvTimeZone.setText(timeZoneList.get(position));
                    tzid = timeZoneListid.get(position);
                }
                // Runs even when nothing was picked (-1), which resends the unchanged tzid and
                // summertime.
                saveTimeZone();
                break;
        }
    }

    /**
     * Only reacts to a failed result, by routing its message to the error listener.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successSaveTimeZoneListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String successString) {
            dismissProgress();
            if (!handleBasicResponse(successString)) {
                return;
            }
            Gson gson = new Gson();
            BaseResponseBean bean = gson.fromJson(successString, BaseResponseBean.class);
            if (!bean.isSuccess()) {
                errorSaveTimeZoneListener.onErrorResponse(bean.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorSaveTimeZoneListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorString) {
            dismissProgressDialog();
            showToast(errorString);
        }
    };

    /**
     * Sends the current tzid and summertime for selectCamerID, so callers must update those fields
     * first.
     */
    public void saveTimeZone() {
        showProgressDialog();
        FirstCamproRequest.saveTimeZone(this, selectCamerID, tzid, summertime, successSaveTimeZoneListener, errorSaveTimeZoneListener);
    }


    /**
     * With returnSettingActivity set, this starts SettingActivity again with the original extras
     * plus the phone-number change. Otherwise it returns the camera position, phone data,
     * summertime and zone index as the result.
     */
    @Override
    protected void clickLeft() {
        Intent intent = new Intent();
        if (returnSettingActivity) {
            intent.setClass(this, SettingActivity.class);
            intent.putExtra("DeviceObjects", (Serializable) DeviceObjects);
            intent.putExtra("SelectCamera", (Serializable) object);
            intent.putExtra("SelectPosition", selectPosition);
            intent.putExtra("SettingCameras", (Serializable) settingCameras);
            intent.putExtra("returnToMainPageFromSettingPage", true);
            intent.putExtra("isPhoneNumberChanged", isPhoneNumberChanged);
            intent.putExtra("newPhoneNumber_595", phoneNumber);
            startActivity(intent);
        } else {
            intent.putExtra("camera_position", select_camera_position);
            intent.putExtra("CountryId", countryId);
            intent.putExtra("PhoneNumber", phoneNumber);
            intent.putExtra("isPhoneNumberChanged", isPhoneNumberChanged);
            position = timeZoneListid.indexOf(tzid);
            if (position < 0) {
                position = 0;
            }
            intent.putExtra("summertime", summertime);
            // -1 tells the caller calibration is off; otherwise it is the zone index, clamped to 0
            // when tzid is not found.
            intent.putExtra("Position", isTurnOn ? position : -1);
            setResult(RESULT_OK, intent);
        }
        super.clickLeft();
    }
}
