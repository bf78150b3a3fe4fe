/*
 * Shows and edits the settings of one selected camera. onCreateView calls initDate, which only
 * requests the time zone list; the success listener for that list then reads the fragment
 * arguments and requests the camera's parameters and its saved quick-setup templates. That order
 * matters because bindDate looks up zone names in mTimeZones. Each settings row opens an editor
 * activity through startActivityForResult with its own request code, and onActivityResult writes
 * the editor's result back into the shared CameraParameter_785 held in mParameter and refreshes
 * that row's summary text. Apply asks for confirmation in a two-button dialog and then saves
 * mParameter; choosing a camera outside product ids 102, 107, 108 and 111 hands the screen to
 * another fragment through SettingActivity.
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

public class CameraSettingFragment_L4E extends BaseFragment {

	/**
	 * Maps a one-based video size to a position in R.array.VideoSize_785 (see bindDate). Size "1"
	 * reads entry 3, which bindDate then makes zero-based as 2; size "3" reads 1 and becomes 0.
	 */
	public static int[] videoArray = {3, 2, 1};
	/**
	 * Indexed by the numeric sensitivity value, and the entry found is used as the key into the
	 * PIR sensitivity arrays. Sensitivity "0" gives key "off" and sensitivity "2" gives key "1".
	 */
	public static String[] videoArraysen = {"off", "0", "1", "2"};

	/**
	 * Its visibility doubles as the "a camera is selected" flag: isSelectCamera refuses every
	 * action while it is GONE, and it is made VISIBLE only when a camera is bound.
	 */
	@ViewInject(R.id.rl_camera_main_news_explain)
	private RelativeLayout mRlSelectCameraExplain;
	
	/**
	 * Made visible by bindDate only for product ids 107, 108 and 111.
	 */
	@ViewInject(R.id.rl_gps_wrapper)
	private RelativeLayout rlGpsWrapper;
	
	@ViewInject(R.id.rl_camera_main_news)
	private RelativeLayout mRlSelectCarmera;
	@ViewInject(R.id.tv_camera_name)
	private TextView mTvCameraName;
	@ViewInject(R.id.tv_model_imei)
	private TextView mTvModelImei;
	@ViewInject(R.id.tv_phone_number)
	private TextView mTvPhoneNumber;
	/**
	 * Shows the title of the chosen quick-setup template, or the N/A text after a camera is
	 * (re)selected.
	 */
	@ViewInject(R.id.tv_quick_setup_explain)
	private TextView mTvQuickSetup;

	/**
	 * Shows a time zone picked on the camera selection screen that has not been saved yet.
	 */
	@ViewInject(R.id.tv_time_calibration_new)
	private TextView mTvTimeCalibrationNew;
	@ViewInject(R.id.tv_time_calibration_explain)
	private TextView mTvTimeCalibration;
	@ViewInject(R.id.tv_send_mode_explain)
	private TextView mTvSendMode;
	@ViewInject(R.id.tv_remote_control_explain)
	private TextView mTvRemoteControl;
	@ViewInject(R.id.tv_work_time_explain)
	private TextView mTvWorkTime;
	@ViewInject(R.id.tv_trigger_model_explain)
	private TextView mTvTriggerMode;
	@ViewInject(R.id.tv_camera_model_explain)
	private TextView mTvCameraMode;
	/**
	 * Flash power line; setCameraModeText shows it only in photo mode.
	 */
	@ViewInject(R.id.tv_camera_model_explain1)
	private TextView mTvCameraMode1;
	/**
	 * Holds the camera name that will be sent on apply. bindDate resets it to the header name, and
	 * a successful save copies it back into the camera lists.
	 */
	@ViewInject(R.id.tv_camera_rename)
	private TextView mTvRename;
	@ViewInject(R.id.v_modify_camera_name)
	private View mVModifyCamerName;
	@ViewInject(R.id.bt_save_to_quickup)
	private Button mBtSaveToQuickUp;
	@ViewInject(R.id.bt_apply_to_camera)
	private Button mBtApplyToCamera;
	@ViewInject(R.id.rl_trigger_mode)
	private RelativeLayout mRlTriggerMode;
	@ViewInject(R.id.rl_camera_mode)
	private RelativeLayout mRlCameraMode;
	@ViewInject(R.id.rl_work_time)
	private RelativeLayout mRlWorkTime;
	@ViewInject(R.id.rl_send_mode)
	private RelativeLayout mRlSendMode;
	@ViewInject(R.id.rl_remote_control)
	private RelativeLayout mRlRemoteControl;
	@ViewInject(R.id.rl_time_calibration)
	private RelativeLayout mRlTimeCalibration;
	@ViewInject(R.id.rl_quick_set_up)
	private RelativeLayout mRlQuickSetUp;
	@ViewInject(R.id.rl_camera_name)
	private RelativeLayout mRlRename;
	@ViewInject(R.id.rl_overwrite)
	private RelativeLayout mRlOverwrite;
	/**
	 * Switch icon that mirrors isOverWrite.
	 */
	@ViewInject(R.id.v_overwrite)
	private View mVoverWrit;
	
	/**
	 * Switch icon that mirrors the GPS value of mParameter.
	 */
	@ViewInject(R.id.v_gps_switch)
	private View vGpsSwitch;
	
	
	// 存放时区名字的字符串
	private ArrayList<String> mTimezoneName;
	/**
	 * Device name captions in the same order as mCameras, so a position from the selection screen
	 * indexes both lists.
	 */
	private ArrayList<String> mCameraName;
	// 存放时区ID的字符串
	private ArrayList<String> mTimezoneid;
	/**
	 * The whole parsed template response, passed unchanged to SaveQuickUpActivity.
	 */
	private QuickSetupList quickSetupList;
	private List<SettingCamera> mCameras;
	private List<TimeZone> mTimeZones;
	/**
	 * Saved templates for the selected camera; becomes an empty list when the response has no
	 * "content" and null after a failed load.
	 */
	private List<QuickSetUp> mSetUps;
	/**
	 * Template picker entries laid out as N/A, then every template title, then the default entry.
	 * Position 0 reloads the camera's own parameters, the last position loads defaults, and
	 * position i in between maps to mSetUps.get(i - 1).
	 */
	private ArrayList<String> mSetUpStrings;
	/**
	 * Request codes are distinct so that onActivityResult can tell which editor returned.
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
	 * Type of the last parameter request: "1" for the camera's own parameters, "2" for a template
	 * or defaults. successCameraParameterListener reads it to decide whether to restore cached
	 * phone, zone and summer time.
	 */
	private String parameType = "1";

	private String selectCameraName = "";
	/**
	 * Stays null until a camera is bound from the arguments or from the selection screen.
	 */
	private String selectCamerID = null;

	private SettingCamera settingCamera;
	private CameraParameter_785 mParameter;

	/**
	 * -1 means nothing chosen yet; 0 is the N/A entry, meaning the camera's own parameters.
	 */
	private int quick_set_position = -1;
	/**
	 * Index into both mCameras and mCameraName; a successful save uses it to update those entries.
	 */
	private int seleck_camera_position = -1;
	/**
	 * Zero-based key into the burst or video length array, computed in bindDate and clamped at 0.
	 * It is sent to the camera mode editor and decides the warning icon in setCameraModeText.
	 */
	private int videoLengthIndex;
	/**
	 * Mirrors the overwrite field of mParameter, which holds "1" for on and "0" for off.
	 */
	private boolean isOverWrite=true;

	/**
	 * A time zone picked on the camera selection screen and kept apart from mParameter. The apply
	 * dialog writes it into mParameter just before saving and then clears it.
	 */
	private String newTzid = null;
	private String newSummerTime = null;
	/**
	 * Snapshot taken when a quick-setup entry is picked, so that loaded template values keep the
	 * current phone number, country and zone. successCameraParameterListener uses each value once
	 * and then sets it back to null.
	 */
	private String tempPhoneNumber = null,countryId = null;
	private String tempTzid = null,tempSummerTime = null;
	
	/**
	 * Remote control values as bindDate last loaded them; editor results do not change them, and
	 * checkRemoteControl picks its confirmation text from them.
	 */
	private String originalRemoteControl, originalControlType;

	/**
	 * Opens the rename editor with the current text; the RENAME branch of onActivityResult applies
	 * the result.
	 */
	@Event(R.id.rl_camera_name)
	private void rename(View view) {
		if(!isSelectCamera()){
			return;
		}else{
		Intent intent = new Intent(getActivity(), RenameActvitiy.class);
		intent.putExtra("CameraName", mTvRename.getText().toString());
		startActivityForResult(intent, RENAME);
		}
	}

	/**
	 * Needs only a loaded mParameter, not the selection or network check. The current phone
	 * number, country, zone and summer time are sent so that the selection screen can edit them
	 * together with the camera choice.
	 */
	@Event(R.id.rl_camera_main_news)
	private void selectCamera(View view) {
		if(mParameter== null)
		return;
		Intent intent = new Intent(getActivity(), SelectDeviceMiddleActivity.class);
		intent.putExtra("selectCamerID", selectCamerID);
		intent.putExtra("mCameras", (Serializable) mCameras);
		intent.putStringArrayListExtra("StringArrayList", this.mCameraName);
		intent.putExtra("Position", seleck_camera_position);
		intent.putExtra("CountryId", mParameter.getCodecountryid());
		intent.putExtra("PhoneNumber", mParameter.getPhonenumber());
		intent.putExtra("Tzid", mParameter.getTzid());
		intent.putExtra("summertime", mParameter.getSummertime());
		intent.putStringArrayListExtra("TimeZoneList", this.mTimezoneName);
		intent.putStringArrayListExtra("TimeZoneListid", this.mTimezoneid);
		startActivityForResult(intent, SELECT_CAMERA);
	}

	/**
	 * Does nothing when the template list never loaded or was cleared by
	 * errorGetQuickSetupListener.
	 */
	@Event(R.id.rl_quick_set_up)
	private void selectQuickSetUp(View view) {
		if(!isSelectCamera()){
			return;
		}else if (mSetUpStrings != null && !mSetUpStrings.isEmpty()) {
			Intent intent = new Intent(getActivity(), QuickSetupActivity.class);
			intent.putStringArrayListExtra("StringArrayList", this.mSetUpStrings);
			intent.putExtra("Position", quick_set_position);
			intent.putExtra("CameraName", selectCameraName);
			startActivityForResult(intent, QUICK_SETUP);
		}
	}

	/**
	 * An empty camera mode is normalised to "0" in mParameter itself before the editor opens.
	 * "Size" and "Range" carry the video values in mode "1" and the photo values otherwise, and
	 * the video pair is also sent on its own.
	 */
	@Event(R.id.rl_camera_mode)
	private void selectCameraMode(View view) {
		if(!isSelectCamera()){
			return;
		}else if(mParameter== null){
			return;
		}else{
			Intent intent = new Intent(getActivity(), CameraModeActivity_785.class);
			if (mParameter.getCameramode().equals("")) {
				mParameter.setCameramode("0");
			}
			intent.putExtra("ProductID", mParameter.getProductid());
			intent.putExtra("CameraMode", mParameter.getCameramode());
			intent.putExtra("Size", mParameter.getCameramode().equals("1") ? mParameter.getVideosize()
					: mParameter.getSize());
			intent.putExtra("Range", mParameter.getCameramode().equals("1") ? mParameter.getVideolength()
					: mParameter.getRange());
			intent.putExtra("videosize", mParameter.getVideosize());
			intent.putExtra("videorange", mParameter.getVideolength());
			intent.putExtra("videoLengthIndex", videoLengthIndex);
			intent.putExtra("FlashPower", mParameter.getFlashpower());
			intent.putExtra("BurstSpeed", mParameter.getBurstspeed());
			intent.putExtra("Shutter", mParameter.getShutter());
			intent.putExtra("SendingOptions", Integer.valueOf(mParameter.getSendingOptions()));
			// Sent as "CameraL4"; true only for product ids 102, 107, 108 and 111.
			boolean isCamera = "102".equals(mParameter.getProductid())
					|| "111".equals(mParameter.getProductid())
					|| "107".equals(mParameter.getProductid()) || "108".equals(mParameter.getProductid());
			intent.putExtra("CameraL4",isCamera);
			startActivityForResult(intent, CAMERA_MODE);
		}
	}

	/**
	 * Sends sensitivity, trigger interval, time lapse and their units; the TRIGGER_MODE branch of
	 * onActivityResult stores the results.
	 */
	@Event(R.id.rl_trigger_mode)
	private void selectTriggerMode(View view) {
		if(!isSelectCamera()){
			return;
		}else if(mParameter== null){
			return;
		}else{
			Intent intent = new Intent(getActivity(), TriggerModeActivity_785.class);
			intent.putExtra("Sensitivity", mParameter.getSensitivity());
			intent.putExtra("TriggerInterval", mParameter.getTriggerinterval());
			intent.putExtra("TriggerIntervalUnit", mParameter.getTriggerintervalunit());
			intent.putExtra("Timelapse", mParameter.getTimelapse());
			intent.putExtra("TimelapseUnit", mParameter.getTimelapseunit());
			intent.putExtra("triggermode", mParameter.getTriggermode());
			System.out.println("triggermode2:"+mParameter.toString());
			intent.putExtra("ProductID", mParameter.getProductid());
			startActivityForResult(intent, TRIGGER_MODE);
		}
	}

	/**
	 * Sends the four schedule slots, each with an on/off flag, start and stop times and week days.
	 */
	@Event(R.id.rl_work_time)
	private void selectWorkTime(View view) {
		if(!isSelectCamera()){
			return;
		}else if(mParameter== null){
			return;
		}else{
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
	}

	/**
	 * Sends the send-mode on/off flag and the count; the SEND_MODE branch stores them.
	 */
	@Event(R.id.rl_send_mode)
	private void selectSendMode(View view) {
		if(!isSelectCamera()){
			return;
		}else if(mParameter== null){
			return;
		}else{
			Intent intent = new Intent(getActivity(), SendModeActivity.class);
			intent.putExtra("SendModeOnOff", mParameter.getSendmodeonoff());
			intent.putExtra("SendMode", mParameter.getSendmode());
			startActivityForResult(intent, SEND_MODE);
		}
	}
	
	

	/**
	 * The stored remote control value is one-based, so one is subtracted to give the editor a list
	 * position. For example, stored "1" selects position 0.
	 */
	@Event(R.id.rl_remote_control)
	private void selectRemoteControl(View view) {
		if(!isSelectCamera()){
			return;
		}else if(mParameter== null){
			return;
		}else{
			Intent intent = new Intent(getActivity(), CommandRespondActivity.class);
			intent.putExtra("Position", Integer.valueOf(mParameter.getRemotecontrol()) - 1);
			intent.putStringArrayListExtra("StringArrayList",
					FormatUtils.getNativeStringList(getActivity(), R.array.RemoteControl));
			intent.putExtra("selectCamerID", selectCamerID);
			startActivityForResult(intent, REMOTE_CONTROL);
		}
	}
	
	

	/**
	 * Sends the current zone id, summer time and the parallel name and id lists; the TIME_ZONE
	 * branch stores the result.
	 */
	@Event(R.id.rl_time_calibration)
	private void selectTimeCalibration(View view) {
		if(!isSelectCamera()){
			return;
		}else if(mParameter== null){
			return;
		}else{
			Intent intent = new Intent(getActivity(), TimeCalibrationActivity.class);
			intent.putExtra("Tzid", mParameter.getTzid());
			intent.putExtra("summertime", mParameter.getSummertime());
			intent.putStringArrayListExtra("TimeZoneList", this.mTimezoneName);
			intent.putStringArrayListExtra("TimeZoneListid", this.mTimezoneid);
			startActivityForResult(intent, TIME_ZONE);
		}

	}

	/**
	 * Checks the name format first; the save itself runs only from the confirmation dialog that
	 * checkRemoteControl builds.
	 */
	@Event(R.id.bt_apply_to_camera)
	private void applyToCamera(View view) {
		if(!isSelectCamera()){
			return;
		}else if (mParameter == null) {
			return;
		}else if (!FormatUtils.isFormatCameraName(mTvRename.getText().toString())) {
			showToast(getString(R.string.notFormatName1));
		} else {
			checkRemoteControl();
		}
	}

	/**
	 * Passes the existing templates, the camera id and the model name. The SAVE_TO_QUICK_SETUP
	 * branch performs the save with the title that comes back.
	 */
	@Event(R.id.bt_save_to_quickup)
	private void saveToQuickUp(View view) {
		if(!isSelectCamera()){
		return;
		}else{
			Intent intent = new Intent(getActivity(), SaveQuickUpActivity.class);
			intent.putExtra("QuickSetups", quickSetupList);
			intent.putExtra("CameraID", selectCamerID);
			intent.putExtra("ModelName", settingCamera.getProductname());
			startActivityForResult(intent, SAVE_TO_QUICK_SETUP);
		}
	}
	
	/**
	 * The flag and the icon flip even before parameters have loaded; mParameter gets "1" or "0"
	 * only once it exists.
	 */
	@Event(R.id.rl_overwrite)
	private void isOverwrite(View view){
		if(!isSelectCamera()){
			return;
		}else{
		if(isOverWrite){
			isOverWrite=false;
			mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
		}else{
			isOverWrite=true;
			mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
		}
		if(mParameter!=null){
			mParameter.setOverwrite(isOverWrite?"1":"0");
		}
		}
		
	}
	
	/**
	 * A GPS value of 0 switches to 1 (on); any other value counts as on and switches to 0.
	 */
	@Event(R.id.rl_gps_wrapper)
	private void onGpsChanged(View view) {
		if (isSelectCamera()) {
			if (mParameter != null) {
				if (mParameter.getGps() == 0) {
					mParameter.setGps(1);
					vGpsSwitch.setBackgroundResource(R.mipmap.icon_on);
				} else {
					mParameter.setGps(0);
					vGpsSwitch.setBackgroundResource(R.mipmap.icon_off);
				}
			}
		}
	}

	/**
	 * Injection has to run before initDate, because the response listeners write to the injected
	 * views.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.frame_camera_settting_layout, container, false);
		UovBaseUtils.inject(this, contentView);
		initDate();
		return contentView;
	}

	/**
	 * <p>
	 * Description:初始化所有数据
	 * </p>
	 *
	*/
	private void initDate() {
		showProgress();
		FirstCamproRequest.getTimeZone(getActivity(), successGetTimeZoneListener, errorGetTimeZoneListener);

	}

	/**
	 * <p>
	 * Description:是否选中相机,是否有网络
	 * </p>
	 *
	 * @return
	 */
	private boolean isSelectCamera() {
		if(mRlSelectCameraExplain.getVisibility()==View.GONE){
			showToast(getString(R.string.pleaseSelectCamera));
			return false;
		}else if (!FirstCamproUtils.isNetworkConnected(getActivity())) {
			showToast(getString(R.string.netWorkError));
			return false;
		}
		return true;
	}

	/**
	 * Results other than RESULT_OK, and results with no data, are ignored for every request code.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			if (data == null)
				return;
			switch (requestCode) {
				case SELECT_CAMERA:
					// -1 means the selection screen returned no camera.
					int camera_position = data.getIntExtra("camera_position", -1);
					Fragment fragment;
					if (camera_position != -1) {
						this.seleck_camera_position = camera_position;
						LogUtil.i("productName====" + mCameras.get(camera_position).getProductname());
						// Cameras outside these four product ids get a different settings fragment
						// from FormatUtils, and SettingActivity swaps it in place of this one.
						if (!("102".equals(mCameras.get(camera_position).getProductid())
								|| "107".equals(mCameras.get(camera_position).getProductid())
								|| "111".equals(mCameras.get(camera_position).getProductid())
								|| "108".equals(mCameras.get(camera_position).getProductid()))) {
							fragment =FormatUtils.getFragment(mCameras, camera_position);
							((SettingActivity) getActivity()).switchContent2(this, fragment,
									camera_position);
						}else{
							// Rebinds the header for the chosen camera and applies the phone
							// number, country and zone from the selection screen to the mParameter
							// that is still loaded.
							SettingCamera sc = mCameras.get(camera_position);
							settingCamera=sc;
							mTvCameraName.setText(sc.getCamera());
							mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain),
									settingCamera.getProductname(), settingCamera.getImei()));
							mRlSelectCameraExplain.setVisibility(View.VISIBLE);
							boolean isPhoneNumberChanged=data.getBooleanExtra("isPhoneNumberChanged", false);
							if (isPhoneNumberChanged) {
								mTvPhoneNumber.setVisibility(View.VISIBLE);
								mTvPhoneNumber.setText(String.format(
										getString(R.string.setting_phone_number_explain),
										data.getStringExtra("PhoneNumber")));
							} else {
								mTvPhoneNumber.setVisibility(View.GONE);
							}
							mParameter.setCodecountryid(data.getStringExtra("CountryId"));
							mParameter.setPhonenumber(data.getStringExtra("PhoneNumber"));
							// An index into mTimeZones, which is in the same order as the lists
							// sent out; -1 means the zone is off and is stored as "0".
							int position_timezone = data.getIntExtra("Position",-1);
							this.newSummerTime = data.getStringExtra("summertime");
							LogUtil.i("position_timezone:"+position_timezone);
							if(position_timezone !=-1){
								LogUtil.i("position_timezone!=-1");
								mTvTimeCalibrationNew.setText(String.format(
										getResources().getString(R.string.setting_time_calibration_new_explain),
										mTimeZones.get(position_timezone).getName()));
								newTzid = mTimeZones.get(position_timezone).getId();
							}else{
								LogUtil.i("position_timezone == -1");
								mParameter.setTzid("0");
								mTvTimeCalibrationNew.setText(getResources().getString(
										R.string.setting_send_mode_explain_off));
								newTzid="0";
							}
							// An unchanged zone and summer time hide the pending line. Otherwise
							// both are written and the line shows unless the zone is "0". With -1,
							// mParameter's zone was already set to "0" above, so the line stays
							// hidden in either case.
							if (mParameter.getTzid().equals(newTzid)
									&& mParameter.getSummertime().equals(newSummerTime)) {
								mTvTimeCalibrationNew.setVisibility(View.GONE);
							} else {
								mParameter.setTzid(newTzid);
								mParameter.setSummertime(newSummerTime);
								mTvTimeCalibrationNew.setVisibility(mParameter.getTzid().equals("0") ? View.GONE : View.VISIBLE);
							}
							// A new camera starts on the N/A entry, that is, its own parameters.
							this.quick_set_position = 0;
							mTvQuickSetup.setText(getString(R.string.na));
							mTvQuickSetup.setVisibility(View.VISIBLE);
							selectCamerID = settingCamera.getId();
							selectCameraName = settingCamera.getCamera();
							// Cleared so that the next load records the new camera's firmware
							// version.
							fwversion = null;
							// The parameter load that follows replaces mParameter. The pending
							// zone survives only in newTzid and newSummerTime, which the apply
							// dialog writes back before saving.
							getQuickSetUpList(selectCamerID);
							getCameraParameter("1", selectCamerID);
						}
						((SettingActivity) getActivity()).setProductid(mCameras.get(camera_position).getProductid());
					}
					break;
				case QUICK_SETUP:
					// With two templates A and B the list is N/A, A, B, Default: 0 reloads the
					// camera with type "1", 3 loads the defaults, and 1 loads mSetUps.get(0) with
					// type "2".
					int quickset_up_position = data.getIntExtra("Position", -1);
					quick_set_position = quickset_up_position;
					if (quick_set_position != -1) {
						mTvQuickSetup.setText(mSetUpStrings.get(quick_set_position));
						// Snapshot of the values that must survive the template load;
						// successCameraParameterListener restores them.
						tempPhoneNumber = mParameter.getPhonenumber();
						countryId = mParameter.getCodecountryid();
						tempTzid = mParameter.getTzid();
						tempSummerTime = mParameter.getSummertime();
						if (quick_set_position == 0) {
							getCameraParameter("1", selectCamerID);
						} else if (quick_set_position == mSetUpStrings.size() - 1) {
							getDefaultParameter(selectCamerID);
						} else {
							getCameraParameter("2",
									mSetUps.get(quick_set_position - 1).getId());
						}
					}
					break;

				case CAMERA_MODE:
					// Mode "1" stores the video size and length, every other mode the photo size
					// and range. The summary is built from label extras supplied by the editor
					// instead of looking the arrays up again.
					mParameter.setSendingOptions(String.valueOf(data.getIntExtra("SendingOptions", 0)));
					mParameter.setCameramode(data.getStringExtra("CameraMode"));
					videoLengthIndex = data.getIntExtra("videoLengthIndex", 0);
					// A negative index from the editor is clamped to 0.
					videoLengthIndex=videoLengthIndex<0?0:videoLengthIndex;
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
					String camera_model_text_start = data.getStringExtra("CameraMode_Text");
					String size_string = data.getStringExtra("Size_Text");
					String length_string = data.getStringExtra("Length_Text");
					String flashpower_string = data.getStringExtra("FlashPower_Text");
					String cameraModelText = String.format(
							getActivity().getResources().getString(R.string.setting_camera_model_explain),
							camera_model_text_start, size_string, length_string);
					String camera_model_text = String.format(
							getString(R.string.setting_camera_model_explain1), flashpower_string);
					// The range passed here matters only in photo mode; video mode decides its
					// warning icon from videoLengthIndex.
					setCameraModeText(cameraModelText, mParameter.getCameramode(),
							mParameter.getRange(), mParameter.getFlashpower(), videoLengthIndex, camera_model_text);
					break;
				case TRIGGER_MODE:
					// All raw trigger values are stored first; the strings below only build the
					// summary.
					String time_lapse;
					mParameter.setTriggermode(data.getStringExtra("triggermode"));
					LogUtil.i("Sensitivityfrag:"+data.getStringExtra("Sensitivity"));
					mParameter.setSensitivity(data.getStringExtra("Sensitivity"));
					mParameter.setTriggerinterval(data.getStringExtra("TriggerInterval"));
					mParameter.setTriggerintervalunit(data.getStringExtra("TriggerIntervalUnit"));
					LogUtil.i("设置页收到的值，TriggerInterval="+data.getStringExtra("TriggerInterval")+"==TriggerIntervalUnit"+data.getStringExtra("TriggerIntervalUnit"));
					mParameter.setTimelapse(data.getStringExtra("Timelapse"));
					mParameter.setTimelapseunit(data.getStringExtra("TimelapseUnit"));
					LogUtil.i("设置页收到的值，Timelapse="+data.getStringExtra("Timelapse")+"==TimelapseUnit="+data.getStringExtra("TimelapseUnit"));

					if (data.getStringExtra("Pir_sensitivity") != null) {
						sensitivityString = data.getStringExtra("Pir_sensitivity");
					}
					if (data.getStringExtra("Pir_interval") != null) {
						triggerIntervalString = data.getStringExtra("Pir_interval");
					}
					// Products 302 and 301 look the raw sensitivity up in PIR_Sensitivity_302.
					// Every other product first maps it through videoArraysen and then looks it up
					// in PIR_Sensitivity_785.
					if (mParameter.getProductid().equalsIgnoreCase("302")) {
						String string = FormatUtils.getNativeStringListItem(getActivity(),
								R.array.PIR_Sensitivity_302, 
								data.getStringExtra("Sensitivity"));
						sensitivityString = string;
					} else if (mParameter.getProductid().equalsIgnoreCase("301")) {
						String string=FormatUtils.getNativeStringListItem(getActivity(),
								R.array.PIR_Sensitivity_302, 
								data.getStringExtra("Sensitivity"));
						sensitivityString = string;
					} else {
						String string=FormatUtils
								.getNativeStringListItem(getActivity(), R.array.PIR_Sensitivity_785,
								videoArraysen[Integer.valueOf(data.getStringExtra("Sensitivity"))]);
						sensitivityString = string;
					}
					// Trigger mode "1" forces the sensitivity text to "off" and mode "0" forces
					// the time lapse text to "off". setTriggerModeText compares these texts
					// without regard to case.
					if (data.getStringExtra("triggermode").equals("1")) {
						sensitivityString = "off";
					}
					time_lapse = data.getStringExtra("Time_lapse");
					if (data.getStringExtra("triggermode").equals("0")) {
						time_lapse = "off";
					}
					// Unit codes "s", "m" and "h" become localised words and any other code is
					// appended as it is. For example, interval "30" with "s" shows as "30"
					// followed by the seconds word.
					String unit = data.getStringExtra("TriggerIntervalUnit");
					if (unit.equals("s")) {
						unit = getString(R.string.sec);
					}
					if(unit.equals("m")){
						unit=getString(R.string.min);
					}
					unit=unit.equals("h")?getString(R.string.hour):unit;
					triggerIntervalString = data.getStringExtra("TriggerInterval") + unit;
					setTriggerModeText(sensitivityString, triggerIntervalString,
							time_lapse, data.getStringExtra("triggermode"));
					break;
				// All four on/off flags are always stored. Times and week days are copied only for
				// slots that come back as "1", so disabled slots keep their earlier values.
				case WORK_TIME:
					String sd1_enable = data.getStringExtra("Start1onoff");
					String sd2_enable = data.getStringExtra("Start2onoff");
					String sd3_enable = data.getStringExtra("Start3onoff");
					String sd4_enable = data.getStringExtra("Start4onoff");
					mParameter.setStart1onoff(sd1_enable);
					mParameter.setStart2onoff(sd2_enable);
					mParameter.setStart3onoff(sd3_enable);
					mParameter.setStart4onoff(sd4_enable);

					if (sd1_enable.equals("1")) {
						mParameter.setWeek1(data.getStringExtra("Week1"));
						mParameter.setStart1(data.getStringExtra("Start1"));
						mParameter.setStop1(data.getStringExtra("Stop1"));
					}
					if (sd2_enable.equals("1")) {
						mParameter.setWeek2(data.getStringExtra("Week2"));
						mParameter.setStart2(data.getStringExtra("Start2"));
						mParameter.setStop2(data.getStringExtra("Stop2"));
					}
					if (sd3_enable.equals("1")) {
						mParameter.setWeek3(data.getStringExtra("Week3"));
						mParameter.setStart3(data.getStringExtra("Start3"));
						mParameter.setStop3(data.getStringExtra("Stop3"));
					}
					if (sd4_enable.equals("1")) {
						mParameter.setWeek4(data.getStringExtra("Week4"));
						mParameter.setStart4(data.getStringExtra("Start4"));
						mParameter.setStop4(data.getStringExtra("Stop4"));
					}
					bindWorkTimeDate(mParameter);
					break;
				// When off, the send count is also stored as "0" and the row shows the off text; a
				// count of "0" while on shows as unlimited.
				case SEND_MODE:
					String send_onoff = data.getStringExtra("SendModeOnOff");
					String send_mode = data.getStringExtra("SendMode");
					mParameter.setSendmodeonoff(send_onoff);
					if (send_onoff.equals("0")) {
						mParameter.setSendmode(send_onoff);
						mTvSendMode.setText(getActivity().getResources()
								.getString(R.string.setting_send_mode_explain_off));
					} else {
						mParameter.setSendmode(send_mode);
						mTvSendMode.setText(String.format(
								getActivity().getResources().getString(R.string.setting_send_mode_explain_on),
								send_mode.equals("0") ? getString(R.string.unlimited) : send_mode));
					}

					break;
				case REMOTE_CONTROL:
					LogUtil.i("");
					// The returned position is stored only when it is not -1; otherwise the
					// earlier value stays.
					int remot_position = data.getIntExtra("Position", -1);
					if (remot_position != -1) {
						mParameter.setRemotecontrol(String.valueOf(remot_position));
					}
					String strings = data.getStringExtra("RemoteControl");
					// Positions 0 to 2 get a trailing period, which setRemoteControlText turns
					// into a warning icon. It also adds the period itself when missing.
					String originalStr = remot_position >= 0
							&& remot_position <= 2 ? "(  " + strings
							+ "  )." : "(  " + strings + "  )";
					setRemoteControlText(originalStr, mParameter.getRemotecontrol());
					break;
				// Summer time is always stored. Position -1 stores zone "0" and shows the off
				// text; any other position stores that zone's id and name.
				case TIME_ZONE:
					int position_timezone = data.getIntExtra("Position",-1);
					LogUtil.i("position_timezone:"+position_timezone);
					mParameter.setSummertime(data.getStringExtra("summertime"));
					if(position_timezone !=-1){
						LogUtil.i("position_timezone!=-1");
						mParameter.setTzid(mTimeZones.get(position_timezone).getId());
						mTvTimeCalibration.setText(mTimeZones.get(position_timezone).getName());
					}else{
						LogUtil.i("position_timezone == -1");
						mParameter.setTzid("0");
						mTvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
					}
					break;
				// A returned title means the current mParameter is saved as a type "2" template
				// with that title. This shares successSaveParameterListener with apply, so its
				// success path also copies the name text into the camera lists.
				case SAVE_TO_QUICK_SETUP:
					String title = data.getStringExtra("TitleId");
					if (title != null) {
						FirstCamproRequest.saveCameraParameter_785(getActivity(), "2", title, selectCameraName,
								mParameter, successSaveParameterListener, errorSaveParameterListener);
					}
					if (data.getBooleanExtra("IsNeedFresh", false)) {
						getQuickSetUpList(selectCamerID);
					}
					break;
				// An empty name shows the literal text "NULL", any other name is upper-cased, and
				// a missing extra leaves the field alone.
				case RENAME:
					String newName = data.getStringExtra("CameraName");
					if (newName != null) {
						mTvRename.setText(newName.length() == 0 ? "NULL" :newName.toUpperCase());
					}
					break;
			}
		}
	}

	/**
	 * The response is handled by successGetQuickSetupListener, which rebuilds mSetUpStrings.
	 */
	private void getQuickSetUpList(String cameraID) {
		this.showProgress();
		FirstCamproRequest.getQuickSetupList(getActivity(), cameraID, successGetQuickSetupListener,
				errorGetQuickSetupListener);
	}

	/**
	 * parameType is set before the request goes out because the shared success listener reads it
	 * to decide how to merge the response.
	 */
	private void getCameraParameter(String Type, String parameID) {
		LogUtil.i("getCameraParameter");
		showProgress();
		parameType = Type;
		FirstCamproRequest.getCameraParameter(getActivity(), Type, parameID, successCameraParameterListener,
				errorCameraParameterListener);
	}

	/**
	 * Marked as type "2" so that the defaults receive the camera's cached phone number, zone and
	 * summer time, in the same way as a template.
	 */
	private void getDefaultParameter(String selectCamerID) {
		showProgress();
		parameType = "2";
		FirstCamproRequest.getDefaultParameter(getActivity(), selectCamerID, successCameraParameterListener,
				errorCameraParameterListener);
	}

	// 保存设置的监听器
	private SuccessResponseListener successSaveParameterListener = new SuccessResponseListener() {

		// SettingActivity is flagged to refresh before the result is checked. A failed result goes
		// to errorSaveParameterListener; a success with a valid camera position copies the name
		// text into mCameraName, the mCameras entry, the header and settingCamera.
		@Override
		public void onResponse(String response) {
			if (getActivity() != null && !getActivity().isFinishing()) {
				((SettingActivity) getActivity()).isNeedFresh = true;
				((SettingActivity) getActivity()).dismissPorgress();
			}
			if (!handleBasicResponse(response)) {
				return;
			}
			Gson gson = new Gson();
			CameraStatuObject cameraStatuObject = gson.fromJson(response, CameraStatuObject.class);
			if (!cameraStatuObject.isSuccess()) {
				errorSaveParameterListener.onErrorResponse(cameraStatuObject.getResultMsg());
			} else if(seleck_camera_position!=-1&&seleck_camera_position<mCameras.size()){
				mCameraName.set(seleck_camera_position, mTvRename.getText().toString());
				mCameras.get(seleck_camera_position).setCamera(mTvRename.getText().toString());
				mTvCameraName.setText(mTvRename.getText().toString());
				if(settingCamera!=null)
				settingCamera.setCamera(mTvRename.getText().toString());
			}
		}
	};

	/**
	 * Shows a one-button dialog with the message unless it is null, empty or "specialError".
	 */
	private ErrorResponseListener errorSaveParameterListener = new ErrorResponseListener() {

		@Override
		public void onErrorResponse(String errorMsg) {
			if (getActivity() == null)
				return;
			if (!getActivity().isFinishing()) {
				((SettingActivity) getActivity()).dismissPorgress();
			}
			if (errorMsg != null && !errorMsg.equals("") && !errorMsg.equals("specialError")) {
				final AlertDialog alertDialog = AlertDialog.createOneButton(getActivity());
				alertDialog.setMsg(errorMsg);
				alertDialog.setOnDissmiss(null);
				alertDialog.show();
			}
		}
	};
	/**
	 * Rebuilds the name and id lists in the same order as mTimeZones, then reads the fragment
	 * arguments. With a camera argument it binds the header and loads that camera; with no camera
	 * list argument it fetches the camera list.
	 */
	@SuppressWarnings("unchecked")
	private SuccessResponseListener successGetTimeZoneListener = new SuccessResponseListener() {

		@Override
		public void onResponse(String response) {
			if (!handleBasicResponse(response)) {
				return;
			}
			Gson gson = new Gson();
			TimeZoneList timeZoneList = gson.fromJson(response, TimeZoneList.class);
			if (timeZoneList.isSuccess()) {
				mTimeZones = timeZoneList.getData().getContent();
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
				// These arguments are read only here, after the zones are known, so that bindDate
				// can resolve zone names.
				settingCamera = (SettingCamera) getArguments().getSerializable("SelectCamera");
				mCameras = (List<SettingCamera>) getArguments().getSerializable("SettingCameras");
				if (settingCamera != null) {
					selectCamerID = settingCamera.getId();
					selectCameraName = settingCamera.getCamera();
					mTvCameraName.setText(settingCamera.getCamera());
					mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain),
							settingCamera.getProductname(), settingCamera.getImei()));
					mRlSelectCameraExplain.setVisibility(View.VISIBLE);
					mTvQuickSetup.setText(getString(R.string.na));
					quick_set_position = 0;
					mTvQuickSetup.setVisibility(View.VISIBLE);
					// 查询设备参数和快速设定参数列
					isfrom = true;
					// isfrom, set just above, lets errorCameraParameterListener retry this first
					// load once. Both requests show progress, and each response dismisses it.
					getCameraParameter("1", selectCamerID);
					getQuickSetUpList(selectCamerID);
				}
				// -1 when the arguments carry no position.
				seleck_camera_position = getArguments().getInt("SelectPosition", -1);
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
					// Fetches the camera list only when none came in the arguments;
					// successGetCameraListListener fills mCameras and mCameraName.
					FirstCamproRequest.getCameraList(getActivity(), successGetCameraListListener, errorGetCameraListListener);
				}
			} else {
				errorGetTimeZoneListener.onErrorResponse(timeZoneList.getResultMsg());
			}
		}
	};

	/**
	 * Shows the network error for any failure. Nothing else loads, because every later request is
	 * chained from the success path.
	 */
	private ErrorResponseListener errorGetTimeZoneListener = new ErrorResponseListener() {

		@Override
		public void onErrorResponse(String errorMsg) {
			dissmissProgress();
			showToast(getString(R.string.netWorkError));
		}
	};
	/**
	 * True only between the first parameter request and its response; both listeners clear it.
	 */
	private boolean isfrom = false;
	/**
	 * Replaces mParameter with the loaded content and restores the snapshot values; a null content
	 * leaves the old parameters and display in place. A failed result goes to
	 * errorCameraParameterListener.
	 */
	private SuccessResponseListener successCameraParameterListener = new SuccessResponseListener() {

		@Override
		public void onResponse(String response) {
			dissmissProgress();
			isfrom = false;
			if (!handleBasicResponse(response)) {
				return;
			}
			Gson gson = new Gson();
			CameraParameterList_785 cameraParameterList = gson.fromJson(response, CameraParameterList_785.class);
			if (cameraParameterList.isSuccess()) {
				if (cameraParameterList.getData().getContent() != null) {
					mParameter = cameraParameterList.getData().getContent();
					// Each snapshot value is used once and then cleared; an empty string counts as
					// absent.
					if(!TextUtils.isEmpty(tempPhoneNumber)){
						mParameter.setPhonenumber(tempPhoneNumber);
						tempPhoneNumber = null;
					}
					// The firmware version from the first successful load for the selected camera is kept. Later loads,
					// including templates and defaults, get that version written back into them.
					if (fwversion == null) {
						fwversion = mParameter.getVersion();
					}else{
						mParameter.setVersion(fwversion);
					}
					if (!TextUtils.isEmpty(countryId)) {
						mParameter.setCodecountryid(countryId);
						countryId = null;
					}
					if(!TextUtils.isEmpty(tempTzid)){
						mParameter.setTzid(tempTzid);
						tempTzid = null;
					}
					if(!TextUtils.isEmpty(tempSummerTime)){
						mParameter.setSummertime(tempSummerTime);
						tempSummerTime = null;
					}
					// A type "2" load (template or defaults) takes the phone number, zone and
					// summer time cached from the last type "1" load, which win over the snapshot
					// restored above. A type "1" load refreshes that cache. For example, a camera
					// loaded with zone 5 keeps zone 5 after defaults that carry zone 0.
					if (parameType.equalsIgnoreCase("2")) {
						if(cachePhoneNumber!=null){
							mParameter.setPhonenumber(cachePhoneNumber);
						}
						if(cacheTz!=null){
							mParameter.setTzid(cacheTz);
						}
						if(summerTime!=null){
							mParameter.setSummertime(summerTime);
						}
					} else {
						cachePhoneNumber=mParameter.getPhonenumber();
						cacheTz=mParameter.getTzid();
						summerTime=mParameter.getSummertime();
					}
					bindDate(mParameter);
				}
			} else {
				errorCameraParameterListener.onErrorResponse(cameraParameterList.getResultMsg());
			}
		}
	};

	/**
	 * "specialError" is silent. During the first load it retries once with type "1"; any other
	 * failure shows the message as a toast.
	 */
	private ErrorResponseListener errorCameraParameterListener = new ErrorResponseListener() {

		@Override
		public void onErrorResponse(String errorMsg) {
			dissmissProgress();
			if(!"specialError".equals(errorMsg)){
			if (isfrom) {
				showProgress();
				isfrom = false;
				getCameraParameter("1", selectCamerID);
			}else{
			showToast(errorMsg);
			}
			}
		}
	};

	/**
	 * Renders every settings row from the given parameters and records the values that other steps
	 * use later. The first lines fix "null" strings directly on mParameter.
	 */
	protected void bindDate(CameraParameter_785 cameraParameter_785) {
		if(cameraParameter_785.getPhonenumber().equals("null")){
			mParameter.setPhonenumber("");
		}
		// An empty camera mode is treated as "0" (photo) for the label lookup.
		String camera_model_text = FormatUtils.getNativeStringListItem(getActivity(),
				R.array.CameraMode, cameraParameter_785.getCameramode().equals("") ? "0" : cameraParameter_785.getCameramode());
		
		// Video mode uses the video size and every other mode uses the photo size; either one must
		// parse as an integer.
		int videoIndex = Integer.parseInt(cameraParameter_785.getCameramode().equals("1") ? cameraParameter_785.getVideosize()
				: cameraParameter_785.getSize());
		LogUtil.i("position:"+videoIndex);
		if (cameraParameter_785.getCameramode().equals("1")) {
			// The stored one-based size is converted through videoArray and then made zero-based.
			// For example, video size "2" reads 2 and becomes key 1.
			videoIndex =videoArray[videoIndex-1];
				LogUtil.i("position:"+videoIndex);
			videoIndex=videoIndex>0?videoIndex-1:videoIndex;
			LogUtil.i("position:"+videoIndex);
		}
		
		// Photo mode reads PhotoSize_L4E for product ids 102, 107, 108 and 111 and PhotoSize_785
		// otherwise, using the raw size as the key; video mode reads VideoSize_785.
		String camera_model_text1 = FormatUtils.getNativeStringListItem(getActivity(),
				cameraParameter_785.getCameramode().equals("0") || cameraParameter_785.getCameramode().equals("") ? (

						 "111".equals(cameraParameter_785.getProductid())
						|| "107".equals(cameraParameter_785.getProductid())
						|| "108".equals(cameraParameter_785.getProductid())|| "102".equals(cameraParameter_785.getProductid())? R.array.PhotoSize_L4E
						: R.array.PhotoSize_785)
						: R.array.VideoSize_785, String.valueOf(videoIndex));
		String videoLength;
		videoLength=cameraParameter_785.getCameramode().equals("1")?cameraParameter_785.getVideolength()
				:cameraParameter_785.getRange();
		// Mode "0" or "" (photo) uses the burst count as it stands; every other mode divides the length by 5.
		// Both results are then made zero-based and clamped at 0. Example: video length 15 gives
		// 3, then key 2; photo range 1 gives key 0.
		videoLengthIndex = cameraParameter_785.getCameramode().equals("0") || cameraParameter_785.getCameramode().equals("")?Integer.valueOf(videoLength):Integer.valueOf(videoLength) / 5;
		videoLengthIndex=videoLengthIndex-1<0?0:videoLengthIndex-1;
		String camera_model_text2 = FormatUtils.getNativeStringListItem(getActivity(),
				cameraParameter_785.getCameramode().equals("0") || cameraParameter_785.getCameramode().equals("") ? (

						 R.array.PhotBurst_785) : R.array.VideoLength_785, String.valueOf(videoLengthIndex));
		String flash_power = FormatUtils.getNativeStringListItem(getActivity(), R.array.FlashPower,
				cameraParameter_785.getFlashpower());
		// Combines the mode, size and burst or length labels; the period in the format string is
		// where setCameraModeText may place an icon.
		String camera_mode_text_start = String.format(
				getActivity().getResources().getString(R.string.setting_camera_model_explain), camera_model_text,
				camera_model_text1, camera_model_text2);

		String camera_model_text_s = String.format(
				getActivity().getResources().getString(R.string.setting_camera_model_explain1), flash_power);

		setCameraModeText(camera_mode_text_start, cameraParameter_785.getCameramode(),
				cameraParameter_785.getRange(), cameraParameter_785.getFlashpower(), videoLengthIndex, camera_model_text_s);

		mTvCameraMode.setVisibility(View.VISIBLE);
		String sensitivity, triggerInteval, tiemlapse, triggerIntervalUnit, tiemlapseUnit;
		LogUtil.e("cameraParameter.getSensitivity()"+cameraParameter_785.getSensitivity());
		// Cached in sensitivityString as well as used for the trigger summary below.
		sensitivityString = FormatUtils.getNativeStringListItem(getActivity(),
				R.array.PIR_Sensitivity_785, videoArraysen[Integer.valueOf(cameraParameter_785.getSensitivity())]);
		LogUtil.e("cameraParameter.getSensitivity()0"+cameraParameter_785.getSensitivity());
		sensitivity = sensitivityString;
		triggerInteval = cameraParameter_785.getTriggerinterval();
		// "s" maps to seconds and every other code to minutes.
		triggerIntervalUnit = cameraParameter_785.getTriggerintervalunit().equals("s") ? getString(R.string.sec)
				: getString(R.string.min);
		LogUtil.e("cameraParameter.getSensitivity()1"+cameraParameter_785.getSensitivity());
		triggerIntervalString = triggerInteval + triggerIntervalUnit;
		tiemlapse = cameraParameter_785.getTimelapse();
		tiemlapseUnit = cameraParameter_785.getTimelapseunit();
		// Time lapse units "m" and "h" become localised words and any other unit is appended raw;
		// a time lapse of "0" shows as "Off".
		if(tiemlapseUnit.equals("m")){
			tiemlapseUnit=getString(R.string.min);
		}else if(tiemlapseUnit.equals("h")){
			tiemlapseUnit=getString(R.string.hour);
		}
		String tiemlapseText = tiemlapse + tiemlapseUnit;
		tiemlapseText = tiemlapse.equals("0") ? "Off" : tiemlapseText;
		LogUtil.e("cameraParameter.getSensitivity()2"+cameraParameter_785.getSensitivity());
		LogUtil.i(sensitivity+triggerIntervalString+tiemlapseText);
		setTriggerModeText(sensitivity, triggerInteval + triggerIntervalUnit, tiemlapseText,
				cameraParameter_785.getTriggermode());
		mTvTriggerMode.setVisibility(View.VISIBLE);

		mTvWorkTime.setVisibility(View.VISIBLE);
		bindWorkTimeDate(cameraParameter_785);

		cameraParameter_785.getSendmodeonoff();
		// The send row always uses the "on" text here, and a count of "0" shows as unlimited.
		String sensitivitySendTime = cameraParameter_785.getSendmode();
		mTvSendMode.setVisibility(View.VISIBLE);
		LogUtil.e("cameraParameter.getSensitivity()3"+cameraParameter_785.getSensitivity());
		mTvSendMode.setText(String.format(getActivity().getResources().getString(R.string.setting_send_mode_explain_on),
				sensitivitySendTime.equals("0") ? getString(R.string.unlimited) : sensitivitySendTime));

		String remotecontrol = cameraParameter_785.getRemotecontrol();
		// The string "null" counts as type "0"; that value is also written into mParameter just
		// below.
		String remotecontrolType = cameraParameter_785.getRemotecontroltype().equals("null") ? "0" : cameraParameter_785
				.getRemotecontroltype();
		
		// Recorded before any editing so that checkRemoteControl words its confirmation by the
		// loaded state.
		originalRemoteControl = remotecontrol;
		originalControlType = remotecontrolType;
		
		if(cameraParameter_785.getRemotecontroltype().equals("null")){
			mParameter.setRemotecontroltype("0");
		}
		LogUtil.e("cameraParameter.getSensitivity()4"+cameraParameter_785.getSensitivity());
		mTvRemoteControl.setVisibility(View.VISIBLE);
		// Type "2" shows the RemoteControlType entry at index 2 as it is. Otherwise the
		// RemoteControl entry at value minus one is wrapped in parentheses, for example value "1"
		// reads entry 0, and setRemoteControlText then decorates it.
		String remotecontrolStart = remotecontrolType.equals("2") ? getActivity().getResources().getStringArray(
				R.array.RemoteControlType)[Integer.parseInt(remotecontrolType)] : "(  "
				+ getActivity().getResources().getStringArray(R.array.RemoteControl)[Integer
				.parseInt(remotecontrol) - 1] + "  )";
		setRemoteControlText(remotecontrolStart, remotecontrol);
		String timezone = cameraParameter_785.getTzid();
		mTvTimeCalibration.setVisibility(View.VISIBLE);
		// Zone "0" shows the off text. Otherwise the name of the entry with a matching id is
		// shown; with no match the earlier text stays.
		if (timezone.equals("0")) {
			mTvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
		} else {
			// the time zone id must be numeric
			Integer.valueOf(timezone);
			for (TimeZone timeZone : mTimeZones) {
				if (timeZone.getId().equals(timezone)) {
					mTvTimeCalibration.setText(timeZone.getName());
				}
			}
		}
		LogUtil.e("cameraParameter.getSensitivity()5"+cameraParameter_785.getSensitivity());
		
		// "0" means off and any other value means on.
		if(cameraParameter_785.getOverwrite().equals("0")){
			isOverWrite=false;
			mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
		}else{
			isOverWrite=true;
			mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
		}
		// Resetting the rename field to the header name drops any rename that was not saved.
		mTvRename.setText(mTvCameraName.getText().toString());
		mTvRename.setVisibility(View.VISIBLE);
		// The GPS row exists only for product ids 107, 108 and 111.
		if ("111".equals(cameraParameter_785.getProductid())  || "107".equals(cameraParameter_785.getProductid())|| "108".equals(cameraParameter_785.getProductid())) {

			rlGpsWrapper.setVisibility(View.VISIBLE);

			if (cameraParameter_785.getGps() == 0) {
				vGpsSwitch.setBackgroundResource(R.mipmap.icon_off);
			} else {
				vGpsSwitch.setBackgroundResource(R.mipmap.icon_on);
			}

		}else{
			rlGpsWrapper.setVisibility(View.GONE);
		}
		// For those three products, apply is disabled when the status is 2 or the camera reports
		// no traffic; for all other products it is always enabled.
		if ("111".equals(cameraParameter_785.getProductid())  || "107".equals(cameraParameter_785.getProductid())|| "108".equals(cameraParameter_785.getProductid())) {
			if (cameraParameter_785.getStatus() == 2 || (settingCamera != null && settingCamera.isNoTraffic())) {
				mBtApplyToCamera.setEnabled(false);
			} else {
				mBtApplyToCamera.setEnabled(true);
			}
		} else {
			mBtApplyToCamera.setEnabled(true);
		}
	}

	/**
	 * Both texts "off" gives the all-off message. Mode "2" shows sensitivity, interval and time
	 * lapse, "1" only time lapse, and "0" sensitivity and interval; other modes leave the text
	 * unchanged. The unit test reads mParameter, not an argument: "s" turns the last period into a
	 * warning icon, any other unit strips the periods.
	 */
	private void setTriggerModeText(String sensitivity, String triggerInteval, String tiemlapseText,
			String trriggermode) {
		if (sensitivity.equalsIgnoreCase("off") && tiemlapseText.equalsIgnoreCase("off")) {
			String string = getString(R.string.setting_trigger_model_explain2);
			mTvTriggerMode.setText(string.replace(".", ""));
		} else if (trriggermode.equalsIgnoreCase("2")) {
			String str = String.format(getActivity().getString(R.string.setting_trigger_model_explain), sensitivity,
					triggerInteval, tiemlapseText);
			if (mParameter.getTriggerintervalunit().equals("s")) {
				int position = str.lastIndexOf(".");
				SpannableString ss2 = new SpannableString(str);
				Drawable d2 = getResources().getDrawable(R.mipmap.icon_power_warn2);
				// The icon is inset by 5 pixels on each side within its intrinsic size.
				d2.setBounds(5, 5, d2.getIntrinsicWidth() - 5, d2.getIntrinsicHeight() - 5);
				ImageSpan span2 = new ImageSpan(d2, ImageSpan.ALIGN_BASELINE);
				// Replaces the single period character at that position with the icon, so the
				// formatted text needs a period.
				ss2.setSpan(span2, position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTvTriggerMode.setText(ss2);
			} else {
				mTvTriggerMode.setText(str.replace(".", ""));
			}
		} else if (trriggermode.equalsIgnoreCase("1")) {
			String str = String.format(getActivity().getString(R.string.setting_trigger_model_explain1), tiemlapseText);
			mTvTriggerMode.setText(str.replace(".", ""));
		} else if (trriggermode.equalsIgnoreCase("0")) {
			String str = String.format(getActivity().getString(R.string.setting_trigger_model_explain3), sensitivity,
					triggerInteval);
			if (mParameter.getTriggerintervalunit().equalsIgnoreCase("s")) {
				int position = str.lastIndexOf(".");
				SpannableString ss2 = new SpannableString(str);
				Drawable d2 = getResources().getDrawable(R.mipmap.icon_power_warn2);
				d2.setBounds(5, 5, d2.getIntrinsicWidth() - 5, d2.getIntrinsicHeight() - 5);
				ImageSpan span2 = new ImageSpan(d2, ImageSpan.ALIGN_BASELINE);
				ss2.setSpan(span2, position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTvTriggerMode.setText(ss2);
			} else {
				mTvTriggerMode.setText(str.replace(".", ""));
			}
		}
	}

	/**
	 * Photo mode (mode "0" or "") puts icon_power_warn1 on the last period when the range parses
	 * above 3; other modes put icon_power_warn2 there when videoindex2 is above 1. Without an icon
	 * all periods are stripped. For example, range "5" gets the icon and range "2" does not.
	 */
	private void setCameraModeText(String camera_mode, String cameramode, String range, String flashpower, int videoindex2, String camera_model_text_s) {
		int position = 0;
		boolean sign = false;
		SpannableString ss1 = new SpannableString(camera_mode);
		if (cameramode.equals("0") || cameramode.equals("")) {
			if (Integer.parseInt(range) > 3) {
				sign = true;
				position = camera_mode.lastIndexOf(".");
				Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn1);
				d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
				ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
				ss1.setSpan(span, position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				sign = false;
			}
		} else {
			if (videoindex2 > 1) {
				sign = true;
				position = camera_mode.lastIndexOf(".");
				Drawable d1 = getResources().getDrawable(R.mipmap.icon_power_warn2);
				d1.setBounds(5, 5, d1.getIntrinsicWidth() - 5, d1.getIntrinsicHeight() - 5);
				ImageSpan span1 = new ImageSpan(d1, ImageSpan.ALIGN_BASELINE);
				ss1.setSpan(span1, position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				sign = false;
			}
		}
		if (sign) {
			mTvCameraMode.setText(ss1);
		} else {
			mTvCameraMode.setText(camera_mode.replace(".", ""));
		}

		// The flash power line shows only in photo mode; flash power 1 gets the warning icon and
		// any other value is shown with its periods removed.
		if ((cameramode.equals("0") || cameramode.equals(""))) {
			mTvCameraMode1.setVisibility(View.VISIBLE);
			if (Integer.parseInt(flashpower) == 1) {
				SpannableString ss2 = new SpannableString(camera_model_text_s);
				position = camera_model_text_s.lastIndexOf(".");
				Drawable d2 = getResources().getDrawable(R.mipmap.icon_power_warn2);
				d2.setBounds(5, 5, d2.getIntrinsicWidth() - 5, d2.getIntrinsicHeight() - 5);
				ImageSpan span2 = new ImageSpan(d2, ImageSpan.ALIGN_BASELINE);
				ss2.setSpan(span2, position, position + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTvCameraMode1.setText(ss2);
			} else {
				mTvCameraMode1.setText(camera_model_text_s.replace(".", ""));
			}
		} else {
			mTvCameraMode1.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Parenthesised text gets a trailing period when it lacks one, and that last character becomes
	 * the icon. Value "1" gives icon_power_warn3, values "2" and "3" give icon_power_warn2, and
	 * others strip the periods. Text without "(" is shown unchanged.
	 */
	private void setRemoteControlText(String original, String remotecontrol){
		LogUtil.i("original=="+original);
		LogUtil.i("remotecontrol=="+remotecontrol);
		if(original.contains("(")){
			if(!original.endsWith(".")){
				original+=".";
			}
			LogUtil.i("original1=="+original);
			int index = Integer.parseInt(remotecontrol) - 1;
			if(index==0){
				SpannableString ss2 = new SpannableString(original);
				Drawable d2 = getResources().getDrawable(R.mipmap.icon_power_warn3);
				d2.setBounds(5, 5, d2.getIntrinsicWidth() - 5, d2.getIntrinsicHeight() - 5);
				ImageSpan span2 = new ImageSpan(d2, ImageSpan.ALIGN_BASELINE);
				ss2.setSpan(span2, ss2.length()-1, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTvRemoteControl.setText(ss2);
			}else if(index>=1&&index<=2){
				SpannableString ss = new SpannableString(original);
				Drawable d2 = getResources().getDrawable(R.mipmap.icon_power_warn2);
				d2.setBounds(5, 5, d2.getIntrinsicWidth() - 5, d2.getIntrinsicHeight() - 5);
				ImageSpan span2 = new ImageSpan(d2, ImageSpan.ALIGN_BASELINE);
				ss.setSpan(span2, ss.length()-1, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTvRemoteControl.setText(ss);
			}else{
				mTvRemoteControl.setText(original.replace(".", ""));
			}
		}else {
			mTvRemoteControl.setText(original);
		}
	}

	/**
	 * Any on/off flag other than "0" counts as enabled, and each enabled slot adds one line. The
	 * last newline is cut, so slots 1 and 3 on give two lines; with all slots off, the all-off
	 * text shows.
	 */
	private void bindWorkTimeDate(CameraParameter_785 cameraParameter_785) {
		StringBuilder workTimeBuilder = new StringBuilder();
		String sd1_onoff = cameraParameter_785.getStart1onoff();
		String sd1_start_time = cameraParameter_785.getStart1();
		String sd1_stop_time = cameraParameter_785.getStop1();
		String sd2_onoff = cameraParameter_785.getStart2onoff();
		String sd2_start_time = cameraParameter_785.getStart2();
		String sd2_stop_time = cameraParameter_785.getStop2();
		String sd3_onoff = cameraParameter_785.getStart3onoff();
		String sd3_start_time = cameraParameter_785.getStart3();
		String sd3_stop_time = cameraParameter_785.getStop3();
		String sd4_onoff = cameraParameter_785.getStart4onoff();
		String sd4_start_time = cameraParameter_785.getStart4();
		String sd4_stop_time = cameraParameter_785.getStop4();
		if (!sd1_onoff.equals("0")) {
			workTimeBuilder.append(String.format(getString(R.string.setting_work_time_1), sd1_start_time, sd1_stop_time));
			workTimeBuilder.append("\n");
		}
		if (!sd2_onoff.equals("0")) {
			workTimeBuilder.append(String.format(getString(R.string.setting_work_time_2), sd2_start_time, sd2_stop_time));
			workTimeBuilder.append("\n");
		}
		if (!sd3_onoff.equals("0")) {
			workTimeBuilder.append(String.format(getString(R.string.setting_work_time_3), sd3_start_time, sd3_stop_time));
			workTimeBuilder.append("\n");
		}
		if (!sd4_onoff.equals("0")) {
			workTimeBuilder.append(String.format(getString(R.string.setting_work_time_4), sd4_start_time, sd4_stop_time));
			workTimeBuilder.append("\n");
		}

		String string = workTimeBuilder.toString();
		String str = string.length() > 0 ? string.substring(0, string.lastIndexOf("\n")) : getString(R.string.setting_work_time_explain_off_all);
		mTvWorkTime.setText(str);
	}

	/**
	 * Used only when the arguments carried no camera list; it fills mCameras and the parallel name
	 * list.
	 */
	private SuccessResponseListener successGetCameraListListener = new SuccessResponseListener() {

		@Override
		public void onResponse(String response) {
			dissmissProgress();
			if (!handleBasicResponse(response)) {
				return;
			}
			Gson gson = new Gson();
			SettingCameraList cameraList = gson.fromJson(response, SettingCameraList.class);
			if (cameraList.isSuccess()) {
				mCameras = cameraList.getData().getContent();
				if (mCameraName == null) {
					mCameraName = new ArrayList<>();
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
	private ErrorResponseListener errorGetCameraListListener = new ErrorResponseListener() {

		@Override
		public void onErrorResponse(String errorMsg) {
			dissmissProgress();
			if (errorMsg != null && !errorMsg.equals("") && !errorMsg.equals("specialError")) {
				showToast(errorMsg);
			}
		}
	};
	/**
	 * A response without "content" yields an empty template list. The picker list is rebuilt as
	 * N/A, the titles, then the default entry, so it always has at least two entries.
	 */
	private SuccessResponseListener successGetQuickSetupListener = new SuccessResponseListener() {

		@Override
		public void onResponse(String response) {
			dissmissProgress();
			if (!handleBasicResponse(response)) {
				return;
			}
			Gson gson = new Gson();
			quickSetupList = gson.fromJson(response, QuickSetupList.class);
			if (quickSetupList.isSuccess()) {
				if(!response.contains("content")){
					mSetUps=new ArrayList<>();
				}else{
				mSetUps = quickSetupList.getData().getContent();
				}
				if (mSetUpStrings == null) {
					mSetUpStrings = new ArrayList<>();
				} else {
					mSetUpStrings.clear();
				}
				mSetUpStrings.add(getString(R.string.na));
				if(mSetUps!=null&&mSetUps.size()>0){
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
	 * Clearing both lists makes selectQuickSetUp do nothing until a later load succeeds.
	 */
	private ErrorResponseListener errorGetQuickSetupListener = new ErrorResponseListener() {

		@Override
		public void onErrorResponse(String errorMsg) {
			dissmissProgress();
			mSetUps = null;
			if (mSetUpStrings != null)
				mSetUpStrings.clear();
			if (errorMsg != null && !errorMsg.equals("") && !errorMsg.equals("specialError"))
				showToast(errorMsg);
		}
	};
	/**
	 * Firmware version recorded from the first load after a camera is chosen; see the note in
	 * successCameraParameterListener.
	 */
	private String fwversion;
	/**
	 * Together with the next two fields, these are the values cached from the last type "1" load
	 * and restored into type "2" loads.
	 */
	private String summerTime;
	private String cachePhoneNumber;
	private String cacheTz;
	/**
	 * Last sensitivity and interval texts built for the trigger summary.
	 */
	private String triggerIntervalString;
	private String sensitivityString;

	/**
	 * Builds the apply confirmation from the loaded remote control state. Type "2" uses the
	 * remote-control-off message and attaches no dismiss callback, so that path never reaches the
	 * save below. Type "0" with value "1" uses the realtime message, type "0" with a higher value
	 * uses a delay message, and everything else uses the generic confirmation.
	 */
	private void checkRemoteControl() {
	      String title ;
	      int tag=0;
	      if(originalControlType.equals("2")){
	         
	         title = getString(R.string.remotecontrol_off);
	         tag=1;
	      }else if(originalControlType.equals("0") && originalRemoteControl.equals("1")){
	         
	         title = String.format(getString(R.string.remotecontrol_data_realtime),
	               mTvCameraName.getText().toString());
	      }else if(originalControlType.equals("0") && Integer.parseInt(originalRemoteControl)>1){
	         // The RemoteControl label at value minus one supplies the hours, with "Delay" and "H"
	         // removed. Values below 4 use the singular delay string and higher values the plural
	         // one.
	         int index = Integer.parseInt(originalRemoteControl);
	         String controltype = getResources().getStringArray(R.array.RemoteControl)[index - 1];
	         int hour =Integer.parseInt(originalRemoteControl);
	         String hours = controltype.replace("Delay", "").replace("H", "");
	         if(hour<4){
	            
	          title =String.format(
	            getResources().getString(R.string.remotecontrol_data_delay),
	            controltype.substring(0, controltype.length() - 1) ,
	            mTvCameraName.getText().toString(), hours);
	         }else{
	            title = String.format(
	                  getResources().getString(R.string.remotecontrol_data_delays),
	                  controltype.substring(0, controltype.length() - 1) ,
	                  mTvCameraName.getText().toString(), hours);
	         }
	         
	      }else{
	         title = String.format(getResources().getString(R.string.confirmApplySettings),
	               mTvCameraName.getText().toString());
	      }
	         TwoButtonAlertDialog twoButtonAlertDialog = TwoButtonAlertDialog.createTwoButton(getActivity());
	         twoButtonAlertDialog.setMsg(title);
	         twoButtonAlertDialog.setOnDissmiss(tag==1? null:new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
	            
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
	               FirstCamproRequest.saveCameraParameter_785(getActivity(), "1", selectCamerID,
	                     mTvRename.getText().toString(), mParameter, successSaveParameterListener, errorSaveParameterListener);
	            }
	         });
	         twoButtonAlertDialog.setOnCancle(null);
	         
	         twoButtonAlertDialog.show();


	      }

	/**
	 * Skips the call once the fragment has no activity or is detached, because late network
	 * callbacks can arrive after that.
	 */
	private void showProgress() {
		if (getActivity() != null && !isDetached()) {
			((SettingActivity) getActivity()).showProgress();
		}
	}

	/**
	 * Same guard as showProgress, for dismissing.
	 */
	private void dissmissProgress() {
		if (getActivity() != null && !isDetached()) {
			((SettingActivity) getActivity()).dismissPorgress();
		}
	}
}
