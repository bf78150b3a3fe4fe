/*
 * Edits one camera's stored parameters. Creating the view loads the time zone list; its success
 * handler reads the selected camera and camera list from the fragment arguments (or fetches the
 * list), then requests the camera's parameters and its quick setup list. Every parameter load ends
 * in one success handler, which builds mParameter, merges in values held in the temp and cache
 * fields, and draws every summary row through bindDate. Tapping a row starts a picker activity
 * seeded from mParameter under one of the request codes; onActivityResult writes the result back
 * into mParameter and either refreshes that row's text or starts a reload. The time zone list has
 * to arrive before any parameter load, because bindDate and the time zone results look names up in
 * mTimeZones.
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
import com.galmeto.firstcampro.bean.BaseObjectBean;
import com.galmeto.firstcampro.bean.CameraParameter_L3;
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
 * Camera setting fragment;
 */
public class CameraSettingFragment_L3 extends BaseFragment {
	
	/**
	 * Firmware version taken from the first parameter load for the current camera. It is reset to
	 * null when another camera is chosen, so the next load captures that camera's version.
	 */
	private String fwversion;

	// select camera
	private static final int SELECT_CAMERA = 0;
	// quick set up
	private static final int QUICK_SETUP = 1;
	// Camera mode
	private static final int CAMERA_MODE = 2;
	// Trigger mode
	private static final int TRIGGER_MODE = 3;
	// Work time
	private static final int WORK_TIME = 4;
	// Send mode
	private static final int SEND_MODE = 5;
	// Remote Control
	private static final int REMOTE_CONTROL = 6;
	// Time zone
	private static final int TIME_ZONE = 7;
	// Save to quick up
	private static final int SAVE_TO_QUICK_SETUP = 8;
	// Rename
	private static final int RENAME = 9;
	
	/**
	 * Kind of the last parameter request: "1" is the camera's own parameters, "2" is a quick setup
	 * or the defaults. getCameraParameter and getDefaultParameter set it before sending. The
	 * success handler reads it to decide whether to restore or refresh the cached phone, time zone
	 * and summer time.
	 */
	private String parameType = "1";

	// which camera is setting is selected
	private String selectCameraName = "";

	/**
	 * Id string of the selected camera. It is sent with every camera request and parsed with
	 * Integer.parseInt into the order id when applying, so it must hold digits by then.
	 */
	private String selectCamerID = null;

	// when a quick set up is selected
	private int quick_set_position = -1;

	// which camera is selected
	private int seleck_camera_position = -1;
	
	// Over write?
	private boolean isOverWrite = true;
	
	// Time zone selected, never confirm it in camera
	private String newTzid = null;
	/**
	 * Summer time value returned by the camera picker. It is written into mParameter when the
	 * apply dialog is confirmed, then cleared.
	 */
	private String newSummerTime = null;
	/**
	 * Phone number, time zone id and summer time snapshot. It is taken after each type "1" load
	 * and written back over the values of each type "2" load, so a quick setup or the defaults do
	 * not replace them.
	 */
	private String cachePhoneNumber;
	private String cacheTz;
	private String summerTime;
	// Temp cached phone number
	private String tempPhoneNumber = null;
	/**
	 * Country id carried into the next parameter load. It is parsed as an int there, then cleared.
	 */
	private String countryId = null;

	// Temp cached time zone
	private String tempTzid = null;
	/**
	 * Summer time carried into the next parameter load, which parses it and clears it again.
	 */
	private String tempSummerTime = null;

	/**
	 * Views bound from the inflated layout by the inject call in onCreateView; code that touches
	 * them runs only after that.
	 */
	@ViewInject(R.id.rl_quick_set_up)
	private RelativeLayout mRlQuickSetUp;

	@ViewInject(R.id.rl_camera_name)
	private RelativeLayout mRlRename;

	/**
	 * Icon showing the overwrite flag; bindDate and the overwrite toggle switch its background
	 * between the on and off images.
	 */
	@ViewInject(R.id.v_overwrite)
	private View mVoverWrit;

	@ViewInject(R.id.rl_overwrite)
	private RelativeLayout mRlOverwrite;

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
	@ViewInject(R.id.bt_apply_to_camera)
	private Button mBtApplyToCamera;

	@ViewInject(R.id.bt_save_to_quickup)
	private Button mBtSaveToQuickUp;

	@ViewInject(R.id.tv_quick_setup_explain)
	private TextView mTvQuickSetup;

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

	@ViewInject(R.id.rl_trigger_mode)
	private RelativeLayout mRlTriggerMode;

	/**
	 * Camera name shown at the top; bindDate copies it into mTvRename on every load, and a
	 * successful save writes the renamed value back into it.
	 */
	@ViewInject(R.id.tv_camera_name)
	private TextView mTvCameraName;

	@ViewInject(R.id.tv_model_imei)
	private TextView mTvModelImei;

	@ViewInject(R.id.tv_camera_rename)
	private TextView mTvRename;

	@ViewInject(R.id.tv_camera_model_explain)
	private TextView mTvCameraMode;
	@ViewInject(R.id.tv_camera_model_explain1)
	private TextView mTvCameraMode1;

	@ViewInject(R.id.v_modify_camera_name)
	private View mVModifyCamerName;

	/**
	 * Its visibility doubles as the "camera selected" flag: isSelectCamera refuses every action
	 * while it is GONE, and it is made visible once a camera is chosen.
	 */
	@ViewInject(R.id.rl_camera_main_news_explain)
	private RelativeLayout mRlSelectCameraExplain;

	@ViewInject(R.id.rl_camera_main_news)
	private RelativeLayout mRlSelectCarmera;

	/**
	 * Shown only after the camera picker reports a changed phone number.
	 */
	@ViewInject(R.id.tv_phone_number)
	private TextView mTvPhoneNumber;

	// end

	// status
	private List<SettingCamera> mCameras;

	/**
	 * Quick setups from the server. Entry i of mSetUpStrings maps to mSetUps.get(i - 1), because
	 * index 0 of the strings is the "na" entry and the last index is the default entry.
	 */
	private List<QuickSetUp> mSetUps;

	/**
	 * Camera being edited; the argument bundle or the camera picker result sets it, and
	 * saveToQuickUp reads its product name.
	 */
	private SettingCamera settingCamera;

	/**
	 * Display names kept parallel to mCameras by index, so a picker position selects both.
	 */
	private ArrayList<String> mCameraName;

	private ArrayList<String> mSetUpStrings;

	/**
	 * Working copy of the camera parameters. Every picker result edits it in place, and apply or
	 * save to quick setup sends it to the server.
	 */
	private CameraParameter_L3 mParameter;

	private List<TimeZone> mTimeZones;

	/**
	 * Time zone names and ids built in the same order as mTimeZones, so a position returned by a
	 * time zone picker indexes all three lists.
	 */
	private ArrayList<String> mTimezoneName;
	private ArrayList<String> mTimezoneid;

	// end
	@ViewInject(R.id.rl_gps_wrapper)
	private RelativeLayout rlGpsWrapper;
	/**
	 * Switch icon for the GPS flag; its row is hidden by bindDate.
	 */
	@ViewInject(R.id.v_gps_switch)
	private View vGpsSwitch;
	// listener
	private FirstCamproCoreRequest.SuccessResponseListener successSaveParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		// Handles the result of both the apply save and the quick setup save; a success also
		// copies the rename text into the camera caches.
		@Override
		public void onResponse(String json) {
			// The callback can arrive after the fragment left its activity; without an activity
			// there is nothing to update.
			if (getActivity() == null)
				return;
			// Tells the host activity to refresh its data and hides the progress shown before the
			// request.
			if (!getActivity().isFinishing()) {
				((SettingActivity) getActivity()).isNeedFresh = true;
				((SettingActivity) getActivity()).dismissPorgress();
			}

			// Stops when the shared base check in handleBasicResponse rejects the json.
			if (!handleBasicResponse(json))
				return;

			BaseObjectBean bean = new Gson().fromJson(json, BaseObjectBean.class);

			// A non-zero result code is routed through the error listener, so the user sees the
			// server message the same way as a request failure.
			if (bean.getResultCode() != 0) {
				errorSaveParameterListener.onErrorResponse(bean.getResultMsg());
			} else {

				// The bounds check skips the cache update when no camera position is known (-1) or
				// when the position no longer fits the list.
				if (seleck_camera_position != -1 && seleck_camera_position < mCameras.size()) {
					mCameraName.set(seleck_camera_position, mTvRename.getText().toString());
					mCameras.get(seleck_camera_position).setCamera(mTvRename.getText().toString());
					mTvCameraName.setText(mTvRename.getText().toString());

					if (settingCamera != null) {
						settingCamera.setCamera(mTvRename.getText().toString());

					}
				}

				// On success the server's message, if any, is shown in a one-button dialog.
				if (bean.getResultMsg() != null) {
					AlertDialog dialog = AlertDialog.createOneButton(getActivity());
					dialog.setMsg(bean.getResultMsg());
					dialog.setOnDissmiss(null);
					dialog.show();
				}
			}

		}
	};

	/**
	 * Shared failure handler for both saves: it hides the progress and shows the message in a
	 * dialog.
	 */
	private FirstCamproCoreRequest.ErrorResponseListener errorSaveParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {

		@Override
		public void onErrorResponse(String msg) {
			if (getActivity() == null)
				return;
			if (!getActivity().isFinishing()) {
				((SettingActivity) getActivity()).dismissPorgress();
			}

			// Null, empty and "specialError" messages produce no dialog.
			if (msg != null && !msg.equals("") && !msg.equals("specialError")) {
				AlertDialog dialog = AlertDialog.createOneButton(getActivity());
				dialog.setMsg(msg);
				dialog.setOnDissmiss(null);
				dialog.show();
			}
		}
	};

	// Get parameter of time zone listener
	private FirstCamproCoreRequest.SuccessResponseListener successGetTimeZoneListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		// First step of the load chain. It rebuilds the parallel name and id lists, then reads the
		// arguments "SelectCamera", "SettingCameras" and "SelectPosition"; getArguments() must not
		// be null here.
		@SuppressWarnings("unchecked")
		@Override
		public void onResponse(String json) {
			if (!handleBasicResponse(json))
				return;

			TimeZoneList list = new Gson().fromJson(json, TimeZoneList.class);

			if (list.isSuccess()) {

				// The fragment keeps this list; bindDate and the pickers look names and ids up in
				// it by position or by id.
				mTimeZones = list.getData().getContent();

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

				// Reading the arguments only after the time zones exist ensures bindDate finds
				// mTimeZones filled when the parameter request below returns.
				settingCamera = (SettingCamera) getArguments().getSerializable("SelectCamera");
				mCameras = (List<SettingCamera>) getArguments().getSerializable("SettingCameras");

				if (settingCamera != null) {
					selectCamerID = settingCamera.getId();
					selectCameraName = settingCamera.getCamera();

					mTvCameraName.setText(settingCamera.getCamera());
					mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain),
							settingCamera.getProductname(), settingCamera.getImei()));
					mRlSelectCameraExplain.setVisibility(View.VISIBLE);

					// Initlalize quick setup
					mTvQuickSetup.setText(getString(R.string.na));
					// Position 0 is the "na" entry that mSetUpStrings puts first, so the quick
					// setup row starts on "not applied".
					quick_set_position = 0;
					mTvQuickSetup.setVisibility(View.VISIBLE);

					// Arms the single retry in errorCameraParameterListener for this first load.
					isfrom = true;
					// The parameter and quick setup requests run concurrently; each shows
					// progress, and each response hides it.
					getCameraParameter("1", selectCamerID);
					getQuickSetUpList(selectCamerID);
				}

				seleck_camera_position = getArguments().getInt("SelectPosition", -1);

				// When the caller passed the camera list, only the names are rebuilt; otherwise
				// the list is fetched, and its handler fills both mCameras and mCameraName.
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
				errorGetTimeZoneListener.onErrorResponse(list.getResultMsg());
			}

		}

	};

	/**
	 * Any time zone failure hides progress and shows the network error toast; the msg text is not
	 * used.
	 */
	private FirstCamproCoreRequest.ErrorResponseListener errorGetTimeZoneListener = new FirstCamproCoreRequest.ErrorResponseListener() {

		@Override
		public void onErrorResponse(String msg) {
			dissmissProgress();
			
			showToast(getString(R.string.netWorkError));
		}
	};

	/**
	 * Replaces mCameras with the fetched list and rebuilds the names in the same order.
	 */
	private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		@Override
		public void onResponse(String json) {
			dissmissProgress();

			if (!handleBasicResponse(json))
				return;

			SettingCameraList list = new Gson().fromJson(json, SettingCameraList.class);

			if (list.isSuccess()) {

				mCameras = list.getData().getContent();

				if (mCameraName == null) {
					mCameraName = new ArrayList<String>();
				} else {
					mCameraName.clear();
				}

				for (int i = 0; i < mCameras.size(); i++) {
					mCameraName.add(mCameras.get(i).getDevicenamecaption());
				}
			} else {
				// A failed result is shown through the error listener with the server's message.
				errorGetCameraListListener.onErrorResponse(list.getResultMsg());
			}

		}
	};

	private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {

		@Override
		public void onErrorResponse(String msg) {
			dissmissProgress();

			// Null, empty and "specialError" messages produce no toast.
			if (msg != null && !msg.equals("") && !msg.equals("specialError")) {
				showToast(msg);
			}
		}
	};

	/**
	 * Kept whole so saveToQuickUp can pass the full list to the save screen.
	 */
	private QuickSetupList quickSetupList;
	/**
	 * Builds the picker entries as "na", then each quick setup title, then the default entry.
	 * Example: two setups "A" and "B" give [na, A, B, default], so size is 4 and position 3 means
	 * defaults.
	 */
	private FirstCamproCoreRequest.SuccessResponseListener successGetQuickSetupListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		@Override
		public void onResponse(String json) {
			dissmissProgress();

			if (!handleBasicResponse(json))
				return;

			quickSetupList = new Gson().fromJson(json, QuickSetupList.class);

			if (quickSetupList.isSuccess()) {
				// A successful response whose json has no "content" key is treated as an empty
				// list, so the picker still offers "na" and the default entry.
				if (!json.contains("content"))
					mSetUps = new ArrayList<QuickSetUp>();
				else
					mSetUps = quickSetupList.getData().getContent();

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

	/**
	 * Clearing the lists makes selectQuickSetUp return early until a later load succeeds.
	 */
	private FirstCamproCoreRequest.ErrorResponseListener errorGetQuickSetupListener = new FirstCamproCoreRequest.ErrorResponseListener() {

		@Override
		public void onErrorResponse(String msg) {
			dissmissProgress();
			mSetUps = null;
			if (mSetUpStrings != null)
				mSetUpStrings.clear();
			if (msg != null && !msg.equals("") && !msg.equals("specialError"))
				showToast(msg);
		}
	};

	/**
	 * True only while the first parameter load started by the time zone callback is in flight; the
	 * error handler uses it for one retry.
	 */
	private boolean isfrom = false;

	private FirstCamproCoreRequest.SuccessResponseListener successCameraParameterListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		@Override
		public void onResponse(String json) {
			// Every parameter request ends here: camera, quick setup and defaults alike.
			dissmissProgress();
			isfrom = false;
			if (!handleBasicResponse(json))
				return;

			BaseObjectBean bean = new Gson().fromJson(json, BaseObjectBean.class);

			if (bean.getResultCode() == 0) {
				if (bean.getData() != null) {

					// bean.getData() is turned back into json and parsed as CameraParameter_L3 to
					// get a typed object from the generic data field.
					mParameter = new Gson().fromJson(new Gson().toJson(bean.getData()), CameraParameter_L3.class);

					// The temp fields hold values saved just before a quick setup switch; they are
					// applied first and cleared, so they affect only this one load.
					if (!TextUtils.isEmpty(tempPhoneNumber)) {
						mParameter.setPhoneNumber(tempPhoneNumber);
						tempPhoneNumber = null;
					}
					// The first parameters loaded for the selected camera fix fwversion. Every later
					// load, including quick setup and defaults, gets that version written back so the
					// displayed version does not change.
					if (fwversion == null){
						fwversion = mParameter.getVersion();
					}else {
						mParameter.setVersion(fwversion);

					}

					// countryId must be digits here, since Integer.parseInt throws on anything
					// else.
					if (!TextUtils.isEmpty(countryId)) {
						mParameter.setCodeCountryId(Integer.parseInt(countryId));
						countryId = null;
					}

					if (!TextUtils.isEmpty(tempTzid)) {
						mParameter.setTzId(Integer.parseInt(tempTzid));
						tempTzid = null;
					}

					if (!TextUtils.isEmpty(tempSummerTime)) {
						mParameter.setSummerTimeOnOff(Integer.parseInt(tempSummerTime));
						tempSummerTime = null;
					}
					// The temp values are applied before this branch. For a type "2" load, any
					// non-null cached value then overrides them; for a type "1" load, the snapshot
					// is refreshed and so includes the carried values.
					if (parameType.equalsIgnoreCase("2")) {
						if (cachePhoneNumber != null) {
							mParameter.setPhoneNumber(cachePhoneNumber);
						}
						if (cacheTz != null) {
							mParameter.setTzId(Integer.parseInt(cacheTz));
						}
						if (summerTime != null) {
							mParameter.setSummerTimeOnOff(Integer.parseInt(summerTime));
						}
					} else {
						cachePhoneNumber = mParameter.getPhoneNumber();
						// Cached as strings so the type "2" branch can parse them back with
						// Integer.parseInt.
						cacheTz = mParameter.getTzId() +"";
						summerTime = mParameter.getSummerTimeOnOff() +"";
					}
					// Draws every summary row from the merged parameters.
					bindDate(mParameter);
				}
			} else {
				errorCameraParameterListener.onErrorResponse(bean.getResultMsg());
			}
		}

	};

	/**
	 * Hides progress, then either retries or shows a toast.
	 */
	private FirstCamproCoreRequest.ErrorResponseListener errorCameraParameterListener = new FirstCamproCoreRequest.ErrorResponseListener() {

		@Override
		public void onErrorResponse(String msg) {
			dissmissProgress();

			// A null msg counts as a plain failure. The first failed load started from the time zone callback
			// is retried once; isfrom is cleared both here and on success, so there is no second
			// retry.
			if (!"specialError".equals(msg)) {
				if (isfrom) {
					showProgress();
					isfrom = false;
					getCameraParameter("1", selectCamerID);
				} else {
					// A message that is null or empty falls back to the generic network error
					// text.
					showToast(TextUtils.isEmpty(msg) ? getString(R.string.netWorkError) : msg);
				}

			}
		}
	};

	// end

	// intent set up
	@Event(value = R.id.rl_camera_name)
	private void rename(View v) {

		if (!isSelectCamera())
			return;

		Intent intent = new Intent(getActivity(), RenameActvitiy.class);
		intent.putExtra("CameraName", mTvRename.getText().toString());
		startActivityForResult(intent, RENAME);
	}

	/**
	 * Last sensitivity and trigger interval labels built for the trigger mode summary.
	 */
	private String sensitivityString;
	private String triggerIntervalString;
	/**
	 * bindDate maps a stored video size v (1 to 5) to videoArray[v - 1], minus one when positive.
	 * Example: v = 2 gives 4, then 3. A v outside 1 to 5 throws.
	 */
	public static int[] videoArray={5,4,3,2,1};
	/**
	 * Maps a stored sensitivity value s to the key looked up in PIR_Sensitivity_l3. Example: 0
	 * gives "off" and 1 gives "0"; s must be 0 to 3.
	 */
	public static String[] videoArraysen={"off","0","1","2"};
	/**
	 * Zero-based index into the length or burst label arrays. bindDate and the camera mode result
	 * set it, and setCameraModeTextL3 uses it to decide whether to show the warning icon.
	 */
	private int videoLengthIndex;

	// Select camera
	@Event(value = R.id.rl_camera_main_news)
	private void selectCamera(View v) {

		if (mParameter == null) {
			return;
		}

		Intent intent = new Intent(getActivity(), SelectDeviceMiddleActivity.class);
		intent.putExtra("selectCamerID", selectCamerID);
		intent.putExtra("mCameras", (Serializable) mCameras);
		intent.putStringArrayListExtra("StringArrayList", mCameraName);
		intent.putExtra("Position", seleck_camera_position);
		intent.putExtra("CountryId", mParameter.getCodeCountryId() + "");
		intent.putExtra("PhoneNumber", mParameter.getPhoneNumber());
		intent.putExtra("Tzid", mParameter.getTzId() + "");
		intent.putExtra("summertime", mParameter.getSummerTimeOnOff() + "");
		intent.putStringArrayListExtra("TimeZoneList", mTimezoneName);
		intent.putStringArrayListExtra("TimeZoneListid", mTimezoneid);

		startActivityForResult(intent, SELECT_CAMERA);
	}

	// Select quick setup
	@Event(value = R.id.rl_quick_set_up)
	private void selectQuickSetUp(View v) {

		if (!isSelectCamera())
			return;

		if (mSetUpStrings == null || mSetUpStrings.isEmpty())
			return;

		Intent intent = new Intent(getActivity(), QuickSetupActivity.class);
		intent.putStringArrayListExtra("StringArrayList", mSetUpStrings);
		intent.putExtra("Position", quick_set_position);
		intent.putExtra("CameraName", selectCameraName);
		startActivityForResult(intent, QUICK_SETUP);
	}

	// Select camera mode
	@Event(value = R.id.rl_camera_mode)
	private void selectCameraMode(View v) {

		if (!isSelectCamera())
			return;
		
		if(mParameter == null){
			return;
		}
		
		Intent intent = new Intent(getActivity(), CameraModeActivity_L3.class);
		// Product id
		intent.putExtra("ProductID", mParameter.getKernelProductId()+"");
		// Camera mode
		intent.putExtra("CameraMode", mParameter.getDeviceMode() + "");
		// Camera resolrtion
		intent.putExtra("Size", (mParameter.getDeviceMode() + "").equals("1") ? mParameter.getVideoSize() + "" : mParameter.getPhotoSize() + "");
		// Cameria interval
		intent.putExtra("Range", (mParameter.getDeviceMode() + "").equals("1") ? mParameter.getVideoLength() + "" : mParameter.getPhotoBurst() + "");

		  intent.putExtra("videosize", mParameter.getVideoSize() + "");
		  intent.putExtra("videorange", mParameter.getVideoLength() + "");

		intent.putExtra("videoLengthIndex", videoLengthIndex);
		// Falsh power
		intent.putExtra("FlashPower", mParameter.getPhotoFlashPower() + "");
		//videoFlashPower
		intent.putExtra("VideoFlashPower", mParameter.getVideoFlashPower() + "");
		//SendingOption
		intent.putExtra("SendingOptions",mParameter.getSendingOption());

		// True when the kernel product id is 109 or 110.
		intent.putExtra("CameraL4",("109".equals(mParameter.getKernelProductId()+"") || "110".equals(mParameter.getKernelProductId()+"")));

		startActivityForResult(intent, CAMERA_MODE);
	}

	// Select trigger mode
	@Event(value = R.id.rl_trigger_mode)
	private void selectTriggerMode(View v) {

		if (!isSelectCamera())
			return;
		
		if(mParameter == null){
			return;
		}

		Intent intent = new Intent(getActivity(), TriggerModeActivity_785.class);
		// Sensitivity
		intent.putExtra("Sensitivity", mParameter.getSensitivity() + "");
		// PIR interval
		intent.putExtra("TriggerInterval", mParameter.getTriggerInterval() + "");
		intent.putExtra("TriggerIntervalUnit", mParameter.getTriggerIntervalUnit() + "");
		// Time lapse
		intent.putExtra("Timelapse", mParameter.getTimeLapse() + "");
		intent.putExtra("TimelapseUnit", mParameter.getTimeLapseUnit() + "");
		intent.putExtra("triggermode",mParameter.getTriggerMode()+"");
		System.out.println("triggermode2:"+mParameter.toString());
		intent.putExtra("ProductID", mParameter.getKernelProductId()+"");
		startActivityForResult(intent, TRIGGER_MODE);
	}

	// Select work time
	@Event(value = R.id.rl_work_time)
	private void selectWorkTime(View v) {

		if (!isSelectCamera())
			return;
		
		if(mParameter == null){
			return;
		}

		Intent intent = new Intent(getActivity(), WorkTimeActivity_785.class);
		intent.putExtra("Start1onoff", mParameter.getStart1OnOff() + "");
		intent.putExtra("Start1", mParameter.getStart1());
		intent.putExtra("Stop1", mParameter.getStop1());
		intent.putExtra("Start2", mParameter.getStart2());
		intent.putExtra("Stop2", mParameter.getStop2());
		intent.putExtra("Start2onoff", mParameter.getStart2OnOff() + "");
		intent.putExtra("Start3", mParameter.getStart3());
		intent.putExtra("Stop3", mParameter.getStop3());
		intent.putExtra("Start3onoff", mParameter.getStart3OnOff() + "");
		intent.putExtra("Start4", mParameter.getStart4());
		intent.putExtra("Stop4", mParameter.getStop4());
		intent.putExtra("Start4onoff", mParameter.getStart4OnOff() + "");
		intent.putExtra("Week1", mParameter.getWeek1());
		intent.putExtra("Week2", mParameter.getWeek2());
		intent.putExtra("Week3", mParameter.getWeek3());
		intent.putExtra("Week4", mParameter.getWeek4());
		startActivityForResult(intent, WORK_TIME);
	}

	// Select send mode
	@Event(value = R.id.rl_send_mode)
	private void selectSendMode(View v) {

		if (!isSelectCamera())
			return;
		
		if(mParameter == null){
			return;
		}

		Intent intent = new Intent(getActivity(), SendModeActivity.class);
		intent.putExtra("SendModeOnOff", "1");
		intent.putExtra("SendMode", mParameter.getSendMode() + "");
		startActivityForResult(intent, SEND_MODE);
	}

	// Select single or multu way communication
	@Event(value = R.id.rl_remote_control)
	private void selectRemoteControl(View v) {

		if (!isSelectCamera())
			return;
		
		if(mParameter == null){
			return;
		}

		Intent intent = new Intent(getActivity(), CommandRespondActivity.class);
		// The stored remote control value is passed minus one as the picker position; bindDate
		// reads the label at the stored value minus one.
		intent.putExtra("Position", mParameter.getRemoteControl() - 1);
		intent.putStringArrayListExtra("StringArrayList",
				FormatUtils.getNativeStringList(getActivity(), R.array.RemoteControl));
		intent.putExtra("selectCamerID", selectCamerID);
		startActivityForResult(intent, REMOTE_CONTROL);
	}

	// Select time zone
	@Event(value = R.id.rl_time_calibration)
	private void selectTimeCalibration(View v) {

		if (!isSelectCamera())
			return;
		
		if(mParameter == null){
			return;
		}

		Intent intent = new Intent(getActivity(), TimeCalibrationActivity.class);
		intent.putExtra("Tzid", mParameter.getTzId() + "");
		intent.putExtra("summertime", mParameter.getSummerTimeOnOff()+"");
		intent.putStringArrayListExtra("TimeZoneList", mTimezoneName);
		intent.putStringArrayListExtra("TimeZoneListid", mTimezoneid);
		startActivityForResult(intent, TIME_ZONE);
	}

	// Apply to camera
	@Event(value = R.id.bt_apply_to_camera)
	private void applyToCamera(View v) {
		if (!isSelectCamera()){
			return;
		}
		if (mParameter == null)
			return;

		 if (!FormatUtils.isFormatCameraName(mTvRename.getText()
		 .toString())) {
		 showToast(getString(R.string.notFormatName1));
		 return;
		 }

		checkRemoteControl();
	}

	// Check remote conroal type

	private String originalRemoteControl;
	private String originalControlType;

	/**
	 * Chooses the confirmation text. Control type "2" shows an off message whose dialog starts no
	 * save (type 1). Type "0" with value "1" shows the real-time text, and type "0" with a value
	 * above 1 shows a delay text. Any other case shows the generic confirm text.
	 */
	private void checkRemoteControl() {

		String message;

		int type = 0;
		if (originalControlType.equals("2"))// off
		{
			type = 1;
			message = getString(R.string.remotecontrol_off);
		} else {
			if (originalControlType.equals("0") && originalRemoteControl.equals("1")) {

				message = String.format(getString(R.string.remotecontrol_data_realtime),
						mTvCameraName.getText().toString());
			} else if (originalControlType.equals("0") && Integer.parseInt(originalRemoteControl) > 1) {
				// The delay label comes from the RemoteControl array at value minus one. It is
				// passed without its last character, and again with "Delay" and "H" removed.
				// Values below 4 use the delay string; 4 and above use the plural form.
				String type_str = getResources().getStringArray(R.array.RemoteControl)[Integer
						.parseInt(originalRemoteControl) - 1];
				message = String.format(
						getResources().getString(
								Integer.parseInt(originalRemoteControl) < 4 ? R.string.remotecontrol_data_delay
										: R.string.remotecontrol_data_delays), type_str.substring(0,
										type_str.length() - 1), mTvCameraName.getText().toString(), type_str
										.replace("Delay", "").replace("H", ""));
			} else
				message = String.format(getResources().getString(R.string.confirmApplySettings),
						mTvCameraName.getText().toString());
		}

		TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(getActivity());
		dialog.setMsg(message);

		// Only confirming starts the save. newTzid is only cleared here, since the time zone was
		// already written into mParameter when it was picked; the pending summer time is applied.
		// The order id and device name are then set from the selection and the rename text.
		dialog.setOnDissmiss(type == 1 ? null : new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
			@Override
			public void onDismiss() {
				showProgress();
				if (!TextUtils.isEmpty(newTzid)) {
					newTzid = null;
				}
				if (!TextUtils.isEmpty(newSummerTime)) {
					mParameter.setSummerTimeOnOff(Integer.parseInt(newSummerTime));
					newSummerTime = null;
				}
				mParameter.setOrderId(Integer.parseInt(selectCamerID));
				mParameter.setDeviceName(mTvRename.getText().toString());
				FirstCamproRequest.saveCameraParameter_L3(getActivity(), mParameter, successSaveParameterListener,
						errorSaveParameterListener);
			}
		});
		// Cancelling does nothing, and mParameter keeps its unsent edits.
		dialog.setOnCancle(null);
		dialog.show();
	}

	// Save to quick up
	@Event(value = R.id.bt_save_to_quickup)
	private void saveToQuickUp(View v) {

		if (!isSelectCamera())
			return;

		Intent intent = new Intent(getActivity(), SaveQuickUpActivity.class);
		intent.putExtra("QuickSetups", quickSetupList);
		intent.putExtra("CameraID", selectCamerID);
		intent.putExtra("ModelName", settingCamera.getProductname());

		startActivityForResult(intent, SAVE_TO_QUICK_SETUP);
	}

	// Overwrite
	@Event(value = R.id.rl_overwrite)
	private void isOverwrite(View v) {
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
			mParameter.setOverWrite(isOverWrite ?  1 : 0);
	}

	@Event(value = R.id.rl_gps_wrapper)
	private void onGpsChanged(View v) {
		if (!isSelectCamera()) {
			return;
		}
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

	// end

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frame_camera_settting_layout, parent, false);
		UovBaseUtils.inject(this, view);
		initDate();
		return view;
	}

	/**
	 * Starts the load chain with the time zone list; everything else is requested from its success
	 * handler.
	 */
	private void initDate() {
		showProgress();
		FirstCamproRequest.getTimeZone(getActivity(), successGetTimeZoneListener, errorGetTimeZoneListener);
	}

	/*-----------------public method----------------*/
	// Whether is camera which is setting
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

		if (resultCode != Activity.RESULT_OK)
			return;

		if (data == null)
			return;

		switch (requestCode) {
		// select camera
		case SELECT_CAMERA: {
			// -1 means the picker returned no camera position, and nothing changes.
			int position = data.getIntExtra("camera_position", -1);
			if (position == -1)
				break;
			seleck_camera_position = position;
			LogUtil.i("productName===="+mCameras.get(position).getProductname());
			// Product ids 109 and 110 are edited in this fragment. Any other product is handed to
			// a fragment chosen by FormatUtils.getFragment through the host activity.
			if("109".equals(mCameras.get(position).getProductid()) || "110".equals(mCameras.get(position).getProductid())){
				settingCamera = mCameras.get(position);
				mTvCameraName.setText(settingCamera.getCamera());
				mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain),
						settingCamera.getProductname(), settingCamera.getImei()));
				mRlSelectCameraExplain.setVisibility(View.VISIBLE);
				boolean isPhoneNumberChanged = data.getBooleanExtra("isPhoneNumberChanged",false);
				if(isPhoneNumberChanged){
					mTvPhoneNumber.setVisibility(View.VISIBLE);
					mTvPhoneNumber.setText(String.format(getString(R.string.setting_phone_number_explain),
							data.getStringExtra("PhoneNumber")));
				}else{
					mTvPhoneNumber.setVisibility(View.GONE);
				}
				// CountryId must be present and numeric, or Integer.parseInt throws.
				mParameter.setCodeCountryId(Integer.parseInt(data.getStringExtra("CountryId")));
				mParameter.setPhoneNumber(data.getStringExtra("PhoneNumber"));
				int position_timezone=  data.getIntExtra("Position", -1);
				newSummerTime = data.getStringExtra("summertime");
				LogUtil.i("position_timezone:"+position_timezone);
				// -1 means no time zone was picked: the time zone is set to 0, shown as off, and
				// newTzid becomes "0".
				if (position_timezone!=-1)
				{
					LogUtil.i("position_timezone!=-1");
					mTvTimeCalibrationNew.setText(String.format(getResources().getString(R.string.setting_time_calibration_new_explain),mTimeZones.get(position_timezone).getName()));
					newTzid = mTimeZones.get(position_timezone).getId();
				}
				else
				{
					LogUtil.i("position_timezone == -1");
					mParameter.setTzId(0);
					mTvTimeCalibrationNew.setText(getResources().getString(R.string.setting_send_mode_explain_off));
					newTzid = "0";
				}
				// When the returned time zone and summer time equal the current ones, the hint is
				// hidden. Example: tzId 5 with newTzid "5" and summer "0" against "0". Otherwise
				// both are written into mParameter, and the hint shows unless the id is 0.
				if (((mParameter.getTzId()+"").equals(newTzid)
						&&(mParameter.getSummerTimeOnOff()+"").equals(newSummerTime)))
				{
					mTvTimeCalibrationNew.setVisibility(View.GONE);
				}
				else
				{
					mParameter.setTzId( Integer.parseInt(newTzid));
					mParameter.setSummerTimeOnOff( Integer.parseInt(newSummerTime));
					mTvTimeCalibrationNew.setVisibility(mParameter.getTzId()==0?View.GONE:View.VISIBLE);
				}

                // A new camera starts on the "na" quick setup; its quick setups are reloaded.
                quick_set_position=0;
                mTvQuickSetup.setText(getString(R.string.na));
                mTvQuickSetup.setVisibility(View.VISIBLE);

                selectCamerID = settingCamera.getId();
                selectCameraName = settingCamera.getCamera();
                getQuickSetUpList(selectCamerID);

				// Clearing fwversion lets the reload below capture the new camera's version
				// instead of keeping the old one.
				fwversion = null;
				getCameraParameter("1", selectCamerID);
			}else {
				Fragment frag = FormatUtils.getFragment(mCameras, position);
				((SettingActivity) getActivity()).switchContent2(this, frag, position);
			}
			((SettingActivity) getActivity()).setProductid(mCameras.get(position).getProductid());
			break;
		}
		// select quick setup
		case QUICK_SETUP: {
			// The position is stored before the -1 check, so a cancelled choice leaves
			// quick_set_position at -1.
			int position = data.getIntExtra("Position", -1);
			quick_set_position = position;
			if (position != -1) {
				mTvQuickSetup.setText(mSetUpStrings.get(position));
				// If which quick set up is neither default and new, camera
				// parameter
				// will be loaded using quick set up parameter.
				tempPhoneNumber = mParameter.getPhoneNumber();
				countryId = mParameter.getCodeCountryId()+"";
				tempTzid = mParameter.getTzId() + "";
				tempSummerTime = mParameter.getSummerTimeOnOff()+"";
				// With entries [na, A, B, default], position 1 or 2 loads mSetUps.get(position -
				// 1) by id as type "2", position 3 loads the defaults, and position 0 reloads the
				// camera's own parameters.
				if (quick_set_position != 0 && quick_set_position != (mSetUpStrings.size() - 1)) {
					getCameraParameter("2", mSetUps.get(quick_set_position - 1).getId());
				} else {
					if (quick_set_position == (mSetUpStrings.size() - 1)) {
						getDefaultParameter(selectCamerID);
					} else if(quick_set_position == 0){
						getCameraParameter("1", selectCamerID);
					}
				}
			}

			break;
		}
		// select camera mode
		case CAMERA_MODE: {
			// SendingOptions defaults to 0 when the picker omits it.
			mParameter.setSendingOption(data.getIntExtra("SendingOptions",0));
			mParameter.setDeviceMode(Integer.parseInt(data.getStringExtra("CameraMode")));

			videoLengthIndex = data.getIntExtra("videoLengthIndex", 0);
			// Negative indexes are clamped to 0 for the icon check in setCameraModeTextL3.
			videoLengthIndex = videoLengthIndex < 0 ? 0 : videoLengthIndex;

			// Mode "0" updates only the photo size and burst, mode "1" only the video size and
			// length, and any other mode updates both.
			if(data.getStringExtra("CameraMode").equals("0")){
				mParameter.setPhotoSize(Integer.parseInt(data.getStringExtra("Size")));
				mParameter.setPhotoBurst(Integer.parseInt(data.getStringExtra("Range")));
			} else if (data.getStringExtra("CameraMode").equals("1")) {
				mParameter.setVideoSize(Integer.parseInt(data.getStringExtra("videosize")));
				mParameter.setVideoLength(Integer.parseInt(data.getStringExtra("videorange")));
			}else
			{
				mParameter.setVideoSize(Integer.parseInt(data.getStringExtra("videosize")));
				mParameter.setVideoLength(Integer.parseInt(data.getStringExtra("videorange")));

				mParameter.setPhotoSize(Integer.parseInt(data.getStringExtra("Size")));
				mParameter.setPhotoBurst(Integer.parseInt(data.getStringExtra("Range")));

			}
			mParameter.setPhotoFlashPower(Integer.parseInt(data.getStringExtra("FlashPower")));
			mParameter.setVideoFlashPower(Integer.parseInt(data.getStringExtra("VideoFlashPower")));
			String cameraMode = data.getStringExtra("CameraMode_Text");
			String size=data.getStringExtra("Size_Text");
			String range=data.getStringExtra("Length_Text");
			String VideoSize=data.getStringExtra("VideoSize_Text");
			String VideoRange=data.getStringExtra("VideoLength_Text");
			String FlashPower=data.getStringExtra("FlashPower_Text");
			String VideoFlashPower=data.getStringExtra("VideoFlashPower_Text");
			String cameraModeString = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain), cameraMode,size,range);
			String cameraModeString1= String.format(getString(R.string.setting_camera_model_explain1),FlashPower);
			// Mode 2 shows a video summary line, mode 1 the video flash line, and any other mode
			// the photo flash line.
			String cameraModeStringL4=mParameter.getDeviceMode()==2?String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain),getString(R.string.video),VideoSize,VideoRange):mParameter.getDeviceMode()==1?String.format(getString(R.string.setting_camera_model_explain1),VideoFlashPower):cameraModeString1;
			setCameraModeTextL3(cameraModeString,mParameter.getDeviceMode()+"",mParameter.getPhotoBurst()+"",mParameter.getDeviceMode()==0? mParameter.getPhotoFlashPower()+"": mParameter.getVideoFlashPower()+"",videoLengthIndex,cameraModeStringL4);
			break;
		}
		// select trigger mode
		case TRIGGER_MODE: {
			// Every trigger value arrives as a string and is parsed before being stored; missing
			// numeric extras throw.
			mParameter.setTriggerMode(Integer.parseInt(data.getStringExtra("triggermode")));
			LogUtil.i("Sensitivityfrag:"+data.getStringExtra("Sensitivity"));
			mParameter.setSensitivity(Integer.parseInt(data.getStringExtra("Sensitivity")));
			mParameter.setTriggerInterval(Integer.parseInt(data
					.getStringExtra("TriggerInterval")));
			mParameter.setTriggerIntervalUnit(data.getStringExtra("TriggerIntervalUnit"));
			LogUtil.i("设置页收到的值，TriggerInterval="+data.getStringExtra("TriggerInterval")+"==TriggerIntervalUnit"+data.getStringExtra("TriggerIntervalUnit"));
			mParameter.setTimeLapse(Integer.parseInt(data.getStringExtra("Timelapse")));
			mParameter.setTimeLapseUnit(data.getStringExtra("TimelapseUnit"));
			LogUtil.i("设置页收到的值，Timelapse="+data.getStringExtra("Timelapse")+"==TimelapseUnit="+data.getStringExtra("TimelapseUnit"));


			if (data.getStringExtra("Pir_sensitivity")!=null)
				sensitivityString = data.getStringExtra("Pir_sensitivity");

			if (data.getStringExtra("Pir_interval")!=null)
				triggerIntervalString = data.getStringExtra("Pir_interval");

			// The sensitivity label is rebuilt from the numeric extra through videoArraysen,
			// replacing any Pir_sensitivity text read above; the value must be 0 to 3.
			sensitivityString=FormatUtils.getNativeStringListItem(getActivity(),  R.array.PIR_Sensitivity_l3,
					videoArraysen[Integer.valueOf(data.getStringExtra("Sensitivity"))]);
			// Trigger mode "1" forces the sensitivity label to "off", and mode "0" forces the time
			// lapse label to "off".
			if(data.getStringExtra("triggermode").equals("1"))
				sensitivityString="off";

			String timeLapseTimeEnArray = data.getStringExtra("Time_lapse");

			if(data.getStringExtra("triggermode").equals("0"))
				timeLapseTimeEnArray="off";

			// Unit letters "s", "m" and "h" become localized labels. Example: "30" with "s" gives
			// 30 followed by the seconds label. Any other letter is appended as it is.
			String unit = data.getStringExtra("TriggerIntervalUnit");

			if (unit.equals("s")) {
				unit=getString(R.string.sec);
			}
			if (unit.equals("m")) {
				unit=getString(R.string.min);
			}
			if (unit.equals("h")) {
				unit=getString(R.string.hour);
			}

			triggerIntervalString = data.getStringExtra("TriggerInterval") +unit;

			
			// The mode string decides which summary template is used.
			setTriggerModeText(sensitivityString,triggerIntervalString,timeLapseTimeEnArray,data.getStringExtra("triggermode"));
			
			break;
		}
		// select work time
		case WORK_TIME: {
			// The four on/off flags are parsed and stored before the times.
			String workOn1 = data.getStringExtra("Start1onoff");
			String workOn2 = data.getStringExtra("Start2onoff");
			String workOn3 = data.getStringExtra("Start3onoff");
			String workOn4 = data.getStringExtra("Start4onoff");
			
			mParameter.setStart1OnOff(Integer.parseInt(workOn1));
			mParameter.setStart2OnOff(Integer.parseInt(workOn2));
			mParameter.setStart3OnOff(Integer.parseInt(workOn3));
			mParameter.setStart4OnOff(Integer.parseInt(workOn4));

			// Only enabled slots take new week, start and stop values; a disabled slot keeps its
			// previous times.
			if (workOn1.equals("1")) {
				mParameter.setWeek1(data.getStringExtra("Week1"));
				mParameter.setStart1(data.getStringExtra("Start1"));
				mParameter.setStop1(data.getStringExtra("Stop1"));
			}
			if (workOn2.equals("1")) {
				mParameter.setWeek2(data.getStringExtra("Week2"));
				mParameter.setStart2(data.getStringExtra("Start2"));
				mParameter.setStop2(data.getStringExtra("Stop2"));
			}
			if (workOn3.equals("1")) {
				mParameter.setWeek3(data.getStringExtra("Week3"));
				mParameter.setStart3(data.getStringExtra("Start3"));
				mParameter.setStop3(data.getStringExtra("Stop3"));
			}
			if (workOn4.equals("1")) {
				mParameter.setWeek4(data.getStringExtra("Week4"));
				mParameter.setStart4(data.getStringExtra("Start4"));
				mParameter.setStop4(data.getStringExtra("Stop4"));
			}

			bindWorkTimeDate(mParameter);
			
			break;
		}
		// select send mode
		case SEND_MODE: {
			
			// On/off "0" stores 0 and shows off; otherwise the returned count is stored, and a
			// count of "0" is shown as unlimited.
			String onoff = data.getStringExtra("SendModeOnOff");
			String times = data.getStringExtra("SendMode");
			if (onoff.equals("0")) {
				mParameter.setSendMode(Integer.parseInt(onoff));
				mTvSendMode.setText(getActivity().getResources().getString(R.string.setting_send_mode_explain_off));
			} else {
				mParameter.setSendMode(Integer.parseInt(times));
				mTvSendMode.setText(String.format(getActivity().getResources().getString(R.string.setting_send_mode_explain_on),times.equals("0") ?getString(R.string.unlimited):times));
			}
			
			break;
		}
		// select remote control
		case REMOTE_CONTROL:
			LogUtil.i("");
			// A returned position other than -1 is stored both in mParameter and as the value
			// checkRemoteControl reads.
			int position=  data.getIntExtra("Position",-1);
			if(position !=-1)
			{
				mParameter.setRemoteControl(position);
				originalRemoteControl = position+"";
			}
			String temp;
			String remotcontol=data.getStringExtra("RemoteControl");
			// Positions 0 to 2 get a trailing period, which setRemoteControlText replaces with a
			// warning icon.
			if((position>=0 && position<=2) )
			{
				temp="(  "+remotcontol+"  ).";
			}
			else
			{
				temp="(  "+remotcontol+"  )";
			}
			setRemoteControlText(temp, mParameter.getRemoteControl() + "");
			
			break;
		// select time zone
		case TIME_ZONE:
			// The summer time is parsed before the position check, so it updates even when no time
			// zone is picked.
			int position_timezone=  data.getIntExtra("Position", -1);
			LogUtil.i("position_timezone:"+position_timezone);
			mParameter.setSummerTimeOnOff(Integer.parseInt(data.getStringExtra("summertime")));
			// A picked position takes its id and name from mTimeZones; -1 stores 0 and shows the
			// off text.
			if (position_timezone!=-1)
			{
				LogUtil.i("position_timezone!=-1");
				mParameter.setTzId(Integer.parseInt(mTimeZones.get(position_timezone).getId()));
				mTvTimeCalibration.setText(mTimeZones.get(position_timezone).getName());
			}
			else
			{
				LogUtil.i("position_timezone == -1");
				mParameter.setTzId(0);
				mTvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
			}
			break;
		//Save quick up
		case SAVE_TO_QUICK_SETUP:{
			// A returned title id is stored as the order parameter id, and mParameter is saved
			// under it with the quick setup save request.
			String id = data.getStringExtra("TitleId");
			if(id != null){
				mParameter.setOrderParameterId(Integer.parseInt(id));
				FirstCamproRequest.saveCameraParameter_QSL3(getActivity(), mParameter, successSaveParameterListener,
						errorSaveParameterListener);
			}
			
			// The quick setup list is reloaded only when the save screen reports a change.
			if(data.getBooleanExtra("IsNeedFresh", false))
				getQuickSetUpList(selectCamerID);
			break;
		}
		// rename
		case RENAME:{
			// An empty name is shown as "NULL"; any other name is upper-cased, for example "cam1"
			// becomes "CAM1". apply validates this text with FormatUtils.isFormatCameraName.
			String name = data.getStringExtra("CameraName");
			
			if(name != null){
				mTvRename.setText((name.length()==0 ? "NULL":name.toUpperCase()));
			}
			
			break;
		}
		default:
			break;
		}

	}

	// Reflash quick up list
	private void getQuickSetUpList(String cameraId) {
		showProgress();
		FirstCamproRequest.getQuickSetupList(getActivity(), cameraId,
				successGetQuickSetupListener, errorGetQuickSetupListener);
	}

	// Reflash parameter
	private void getCameraParameter(String type, String cameraId) {
		LogUtil.i("getCameraParameter");
		showProgress();
		parameType = type;
		if(type.equals("2")){
    	    FirstCamproRequest.getUML3QsParams(getActivity(), cameraId, successCameraParameterListener,
                    errorCameraParameterListener);
        }else {
            FirstCamproRequest.getUML3Params(getActivity(), cameraId, successCameraParameterListener,
                    errorCameraParameterListener);
		}
	}

	// Reflash default parameter
	private void getDefaultParameter(String cameraId) {
		showProgress();
		parameType = "2";
		FirstCamproRequest.getUML3RestoreParams(getActivity(), cameraId, successCameraParameterListener,
                errorCameraParameterListener);
	}

	// Bing data to view
	protected void bindDate(CameraParameter_L3 parameter) {
		//temp start
		if(parameter.getPhoneNumber().equals("null")){
			mParameter.setPhoneNumber("");
		}
		//temp end
		String cameraModel = FormatUtils.getNativeStringListItem(getActivity(), R.array.CameraModePlus, parameter.getDeviceMode()+"");
		// Size index: the video size in mode 1, otherwise the photo size; mode 1 then remaps it
		// through videoArray.
		int position = (parameter.getDeviceMode()+"").equals("1") ? parameter.getVideoSize() : parameter.getPhotoSize();
		int VideoSize=parameter.getVideoSize();
		LogUtil.i("position:"+position);
		if(parameter.getDeviceMode() ==1)
		{
			position=videoArray[position-1];
			LogUtil.i("position:"+position);
			if(position>0) position=position-1;
			LogUtil.i("position:"+position);
		}
		// Every mode except 0 also remaps the video size for the separate video line, so it must
		// be 1 to 5 in those modes.
		if(parameter.getDeviceMode() !=0)
		{
			VideoSize=videoArray[VideoSize-1];
			LogUtil.i("videopostion:"+VideoSize);
			if(VideoSize>0) VideoSize=VideoSize-1;
			LogUtil.i("videopostion:"+VideoSize);
		}
		// Modes 0 and 2 use the photo size array, picked by whether the kernel product id is 109
		// or 110; mode 1 uses the video size array.
		String cameraSize = FormatUtils.getNativeStringListItem(getActivity(), (parameter.getDeviceMode()==0||parameter.getDeviceMode()==2) ?(("109".equals(parameter.getKernelProductId()+"") || "110".equals(parameter.getKernelProductId()+"")) ? R.array.PhotoSize_l3 : R.array.PhotoSize_785):R.array.VideoSize_l3, position +"");
		String Videosize = FormatUtils.getNativeStringListItem(getActivity(), R.array.VideoSize_l3,VideoSize+"");
		String range = (parameter.getDeviceMode()+"").equals("1") ? (parameter.getVideoLength()+"") : (parameter.getPhotoBurst()+"");
		// Modes 0 and 2 use the photo burst minus one; mode 1 uses the video length divided by 5,
		// minus one. Examples: a burst of 1 gives 0 and a length of 15 gives 2. Negative results
		// are clamped to 0 below.
		videoLengthIndex = ((parameter.getDeviceMode()+"").equals("0") || (parameter.getDeviceMode()+"").equals("2"))? Integer.valueOf(range).intValue() -1 : (Integer.valueOf(range).intValue()/5 -1);
		videoLengthIndex = videoLengthIndex < 0 ? 0 : videoLengthIndex;
		String cameraRange = ((parameter.getDeviceMode()+"").equals("0") || (parameter.getDeviceMode()+"").equals("2"))? FormatUtils.getNativeStringListItem(getActivity(), R.array.PhotBurst_785, videoLengthIndex+"")
				:FormatUtils.getNativeStringListItem(getActivity(), R.array.VideoLength_785, videoLengthIndex+"");
		// The separate video length label uses length / 5 - 1 without clamping, so a length of 0
		// looks up "-1".
		String Videorange = FormatUtils.getNativeStringListItem(getActivity(), R.array.VideoLength_785, (parameter.getVideoLength()/5 -1)+"");
		// Mode 0 labels the photo flash power from L3FlashPower; other modes label the video flash
		// power from FlashPower.
		String FlashPower= parameter.getDeviceMode()==0 ? FormatUtils.getNativeStringListItem(getActivity(), R.array.L3FlashPower,parameter.getPhotoFlashPower()+"") :
				FormatUtils.getNativeStringListItem(getActivity(), R.array.FlashPower,parameter.getVideoFlashPower()+"");
		String cameraModeString = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain), cameraModel,cameraSize, cameraRange);
		String cameraModeString1 = String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain1),FlashPower);
		String cameraModeStringL4 = mParameter.getDeviceMode()==2?String.format(getActivity().getResources().getString(R.string.setting_camera_model_explain),getString(R.string.video),Videosize, Videorange):(mParameter.getDeviceMode()==1?String.format(getString(R.string.setting_camera_model_explain1),FlashPower):cameraModeString1);
		setCameraModeTextL3(cameraModeString,mParameter.getDeviceMode()+"",mParameter.getPhotoBurst()+"",mParameter.getDeviceMode()==0? mParameter.getPhotoFlashPower()+"": mParameter.getVideoFlashPower()+"",videoLengthIndex,cameraModeStringL4);
		mTvCameraMode.setVisibility(View.VISIBLE);

		LogUtil.e("cameraParameter.getSensitivity()" + parameter.getSensitivity());
		// The sensitivity value must be 0 to 3 to index videoArraysen.
		sensitivityString=FormatUtils.getNativeStringListItem(getActivity(),  R.array.PIR_Sensitivity_l3,
				videoArraysen[Integer.valueOf(parameter.getSensitivity())]);
		LogUtil.e("cameraParameter.getSensitivity()0" + parameter.getSensitivity());
		String interval = parameter.getTriggerInterval()+"";
		String unit = parameter.getTriggerIntervalUnit();
		// "h" is labelled as hours; any other unit than "s" or "h" is labelled as minutes here.
		if (unit.equals("s"))
			unit=getString(R.string.sec);
		else if (unit.equals("h"))
			unit=getString(R.string.hour);
		else
			unit=getString(R.string.min);
		LogUtil.e("cameraParameter.getSensitivity()1" + parameter.getSensitivity());
		triggerIntervalString = interval +unit ;
		// Time lapse units "m", "h" and "s" get localized labels, and other units are shown raw; a
		// time lapse of "0" is shown as "Off".
		String timeLapse =  parameter.getTimeLapse()+"";
		String timeLapseUnit = parameter.getTimeLapseUnit();
		String lapseUnit;
		if (timeLapseUnit.equals("m")) {
			lapseUnit=getString(R.string.min);
		}else if (timeLapseUnit.equals("h")) {
			lapseUnit=getString(R.string.hour);
		}
		else if (timeLapseUnit.equals("s")) {
			lapseUnit=getString(R.string.sec);
		}else {
			lapseUnit=timeLapseUnit;
		}
		String timeLapseTimeEn = timeLapse + lapseUnit;

		if (timeLapse.equals("0")) {
			timeLapseTimeEn = "Off";
		}
		LogUtil.e("cameraParameter.getSensitivity()2" + parameter.getSensitivity());
		LogUtil.i(sensitivityString+triggerIntervalString+timeLapseTimeEn);
		setTriggerModeText(sensitivityString,triggerIntervalString,timeLapseTimeEn,parameter.getTriggerMode()+"");
		mTvTriggerMode.setVisibility(View.VISIBLE);

		mTvWorkTime.setVisibility(View.VISIBLE);
		bindWorkTimeDate(parameter);
		
		// Send mode 0 is shown as unlimited here, unlike the send mode result, which can also show
		// off.
		String sendModeTimes = parameter.getSendMode()+"";
		mTvSendMode.setVisibility(View.VISIBLE);
		
		LogUtil.e("cameraParameter.getSensitivity()3" + parameter.getSensitivity());
		mTvSendMode.setText(String.format(getActivity().getResources().getString(R.string.setting_send_mode_explain_on),sendModeTimes.equals("0") ?getString(R.string.unlimited):sendModeTimes)) ;

		
		// Stored as the original values for the apply confirmation. The label lookup at value
		// minus one requires a remote control value of at least 1.
		String remoteControl = parameter.getRemoteControl()+"";
		originalRemoteControl = remoteControl;
		originalControlType = "0";
		LogUtil.e("cameraParameter.getSensitivity()4" + parameter.getSensitivity());
		mTvRemoteControl.setVisibility(View.VISIBLE);
		setRemoteControlText("(  "+
				getActivity().getResources().getStringArray(R.array.RemoteControl)[Integer.parseInt(remoteControl) - 1]+"  )", remoteControl);
		
		String timezone = parameter.getTzId() +"";
		mTvTimeCalibration.setVisibility(View.VISIBLE);
		
		// Id 0 is shown as off. For other ids the matching name from mTimeZones is shown; with no
		// match, the previous text stays.
		if (timezone.equals("0"))
			mTvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
		else{
			int index = Integer.valueOf(timezone).intValue();
			
			for(TimeZone tz:mTimeZones){
				if(tz.getId().equals(timezone)){
					mTvTimeCalibration.setText(tz.getName());
				}
			}
		}
		LogUtil.e("cameraParameter.getSensitivity()5" + parameter.getSensitivity());
		// Syncs the overwrite flag and icon with the loaded value; anything other than 0 counts as
		// on.
		if((parameter.getOverWrite()+"").equals("0")){
			isOverWrite = false;
			mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
		}else{
			isOverWrite = true;
			mVoverWrit.setBackgroundResource(R.mipmap.icon_on);	
		}
		
		// Every load resets the rename field to the camera name shown at the top.
		mTvRename.setText(mTvCameraName.getText().toString());
		mTvRename.setVisibility(View.VISIBLE);


		/** gps **/
		if (parameter.getGps() == 0) {
			vGpsSwitch.setBackgroundResource(R.mipmap.icon_off);
		} else {
			vGpsSwitch.setBackgroundResource(R.mipmap.icon_on);
		}
		// GPS switch is always hidden
		rlGpsWrapper.setVisibility(View.GONE);
		// For kernel product ids 107 to 110, apply is enabled only when the status is not 2 and
		// the selected camera does not report isNoTraffic; other products always enable it.
		if("110".equals(parameter.getKernelProductId()+"") || "107".equals(parameter.getKernelProductId()+"")
				|| "108".equals(parameter.getKernelProductId()+"") || "109".equals(parameter.getKernelProductId()+"")){
			if(parameter.getStatus() != 2
					&& (settingCamera == null || !settingCamera.isNoTraffic())){
				mBtApplyToCamera.setEnabled(true);
			}else{
				mBtApplyToCamera.setEnabled(false);
			}
		}else{
			mBtApplyToCamera.setEnabled(true);
		}
	}

	// Bind work time data
	private void bindWorkTimeDate(CameraParameter_L3 parameter) {
		// Writes one line for each enabled slot, using that slot's template, and drops the final
		// newline. Example: slots 1 and 3 on give two lines. With every slot off, the all-off text
		// is shown.
		StringBuilder builder = new StringBuilder();
		// Work 1
		String workOn1 = parameter.getStart1OnOff()+"";
		String start1 = parameter.getStart1();
		String stop1 = parameter.getStop1();
		// Work 2
		String workOn2 = parameter.getStart2OnOff()+"";
		String start2 = parameter.getStart2();
		String stop2 = parameter.getStop2();
		// Work 3
		String workOn3 = parameter.getStart3OnOff()+"";
		String start3 = parameter.getStart3();
		String stop3 = parameter.getStop3();
		// Work 4
		String workOn4 = parameter.getStart4OnOff()+"";
		String start4 = parameter.getStart4();
		String stop4 = parameter.getStop4();
		
		if (!workOn1.equals("0")) {
			builder.append(String.format(getString(R.string.setting_work_time_1), start1, stop1));
			builder.append("\n");
		}
		if (!workOn2.equals("0")) {
			builder.append(String.format(getString(R.string.setting_work_time_2), start2, stop2));
			builder.append("\n");
		}
		if (!workOn3.equals("0")) {
			builder.append(String.format(getString(R.string.setting_work_time_3), start3, stop3));
			builder.append("\n");
		}
		if (!workOn4.equals("0")) {
			builder.append(String.format(getString(R.string.setting_work_time_4), start4, stop4));
			builder.append("\n");
		}
		
		String workTime = builder.toString();
		String workTimeString = workTime.length() > 0 ? workTime.substring(0,
				workTime.lastIndexOf("\n")) : getString(R.string.setting_work_time_explain_off_all);
		mTvWorkTime.setText(workTimeString);
	}

	/*----------- Trigger mode------------*/
	private void setTriggerModeText(String sensitivity, String interval, String timeLapse, String mode){
		// When both sensitivity and time lapse are "off", the off template is shown with its
		// periods removed.
		if(sensitivity.equalsIgnoreCase("off")&&timeLapse.equalsIgnoreCase("off"))
		{
			String text = String.format(getActivity().getString(R.string.setting_trigger_model_explain4),sensitivity);
			text=text.replace(".", "");
			mTvTriggerMode.setText(text);
			return;
		}
		// Mode "2" shows sensitivity, interval and time lapse. With the interval unit "s" in
		// mParameter, the last period becomes a warning icon; otherwise periods are removed. Modes
		// other than 0, 1 and 2 leave the text unchanged.
		if (mode.equalsIgnoreCase("2"))
		{
			if(sensitivity.equalsIgnoreCase("off"))
			{

				String text = String.format(getActivity().getString(R.string.setting_trigger_model_explain_off),sensitivity,timeLapse);
				text=text.replace(".", "");
				mTvTriggerMode.setText(text);
				return;
			}
			String text = String.format(getActivity().getString(R.string.setting_trigger_model_explain),sensitivity,interval,timeLapse);
			if (mParameter.getTriggerIntervalUnit().equals("s"))
			{
				int position=text.lastIndexOf(".");
				SpannableString spannableString= new SpannableString(text);
				Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
				d.setBounds(5 , 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
				spannableString.setSpan(new ImageSpan(d,ImageSpan.ALIGN_BASELINE), position,position+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTvTriggerMode.setText(spannableString);
			}
			else {
				text = text.replace(".", "");
				mTvTriggerMode.setText(text);
			}
		}
		else if (mode.equalsIgnoreCase("1")) {
			String text = String.format(getActivity().getString(R.string.setting_trigger_model_explain1),timeLapse);
			text = text.replace(".", "");
			mTvTriggerMode.setText(text);
		}
		else if (mode.equalsIgnoreCase("0")) {
			String text = String.format(getActivity().getString(R.string.setting_trigger_model_explain3),sensitivity,interval);
			if (mParameter.getTriggerIntervalUnit().equalsIgnoreCase("s"))
			{
				int position=text.lastIndexOf(".");
				SpannableString spannableString= new SpannableString(text);
				Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
				d.setBounds(5 , 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
				spannableString.setSpan(new ImageSpan(d,ImageSpan.ALIGN_BASELINE), position,position+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTvTriggerMode.setText(spannableString);
			}
			else {
				text = text.replace(".", "");
				mTvTriggerMode.setText(text);
			}
		}
	}
	
	/*----------- Camera mode ------------*/
	private void setCameraModeTextL3(String text, String mode, String photoBurst,String Flashpower,int LengthIndex,String text3){
		// The template's last character is taken to be a period. It is replaced by an icon when
		// the setting earns a warning, and dropped otherwise.
		boolean isQulified = true;

		SpannableString spannableString = new SpannableString(text);

		if(!mode.equals("0") && !mode.equals("")){
			// Mode "1" warns when LengthIndex is above 1 (for example, index 2). Other modes warn
			// when the photo burst is above 3, so the burst must parse as an int.
			if(mode.equals("1")){
				if(LengthIndex > 1){
					isQulified = true;
					int position=text.lastIndexOf(".");
					Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
					d.setBounds(5 , 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
					spannableString.setSpan(new ImageSpan(d,ImageSpan.ALIGN_BASELINE), position,position+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
					isQulified = false;
				}
			}else 
				if(Integer.parseInt(photoBurst) > 3){
					isQulified = true;
					int position=text.lastIndexOf(".");
					Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn1);
					d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
					spannableString.setSpan(new ImageSpan(d,ImageSpan.ALIGN_BASELINE), position,position+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}else{
					isQulified = false;
				}
		}else 
			if(Integer.parseInt(photoBurst) > 3){
				isQulified = true;
				int position=text.lastIndexOf(".");
				Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn1);
				d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
				spannableString.setSpan(new ImageSpan(d,ImageSpan.ALIGN_BASELINE), position,position+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}else{
				isQulified = false;
			}
		
		mTvCameraMode.setText(isQulified ? spannableString : text.substring(0, text.length() - 1));
		mTvCameraMode1.setVisibility(View.VISIBLE);
		// The second line warns for mode "1" with flash power 1 and for mode "0" with flash power
		// 2. Mode "2" warns when the video length is above 10, and otherwise drops the last
		// character. Any other case removes the periods.
		if((mode.equals("1") && Integer.parseInt(Flashpower) == 1) || (mode.equals("0") && Integer.parseInt(Flashpower) == 2)){
			SpannableString spannableString2 = new SpannableString(text3);
			int position2=text3.lastIndexOf(".");
			Drawable d2 = getResources().getDrawable(R.mipmap.icon_power_warn2);
			d2.setBounds(5, 5, d2.getIntrinsicWidth() - 5, d2.getIntrinsicHeight() - 5);
			spannableString2.setSpan(new ImageSpan(d2,ImageSpan.ALIGN_BASELINE), position2,position2+1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTvCameraMode1.setText(spannableString2);
		} else if (mode.equals("2")) {
			if(mParameter.getVideoLength()>10)
			{
				SpannableString spannableString2 = new SpannableString(text3);
				int position2 = text3.lastIndexOf(".");
				Drawable d2 = getResources().getDrawable(R.mipmap.icon_power_warn2);
				d2.setBounds(5, 5, d2.getIntrinsicWidth() - 5, d2.getIntrinsicHeight() - 5);
				spannableString2.setSpan(new ImageSpan(d2, ImageSpan.ALIGN_BASELINE), position2, position2 + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTvCameraMode1.setText(spannableString2);
			}
			else {
				mTvCameraMode1.setText(text3.substring(0, text3.length() - 1));
			}
		}
		else
			mTvCameraMode1.setText(text3.replace(".", ""));
	}

	// Single or multi way communication
	private void setRemoteControlText(String original, String remotecontrol){
		LogUtil.i("original=="+original);
		LogUtil.i("remotecontrol=="+remotecontrol);
		if(original.contains("(")){

			if(!original.endsWith("."))
				original = original+".";
			LogUtil.i("original1=="+original);
			int position = Integer.parseInt(remotecontrol);
			
			if((position - 1) == 0){
				SpannableString spannableString= new SpannableString(original);
				Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn3);
				d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
				spannableString.setSpan(new ImageSpan(d,ImageSpan.ALIGN_BASELINE), spannableString.length() - 1,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTvRemoteControl.setText(spannableString);
			}else if((position - 1) >=1 && (position - 1) <= 2){
				SpannableString spannableString= new SpannableString(original);
				Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
				d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
				spannableString.setSpan(new ImageSpan(d,ImageSpan.ALIGN_BASELINE), spannableString.length() - 1,spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				mTvRemoteControl.setText(spannableString);
			}else{
				mTvRemoteControl.setText(original.replace(".", ""));
			}
		}else{
			mTvRemoteControl.setText(original);
		}
	}
	
	//Show progress dialog
	private void showProgress(){
		if(getActivity() == null || isDetached())
			return;
		((SettingActivity) getActivity()).showProgress();
	}

	//Dissmiss progress dialog
	private void dissmissProgress(){
		if(getActivity() == null || isDetached())
			return;
		((SettingActivity) getActivity()).dismissPorgress();
	}
}
