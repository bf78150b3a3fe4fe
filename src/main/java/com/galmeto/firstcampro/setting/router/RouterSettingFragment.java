/*
 * Shows and edits the router settings of one selected camera, with the data fetched through
 * FirstCamproRequest. onCreateView injects the views and requests the time-zone list. That list's
 * success listener reads the fragment arguments and then requests the camera's parameters and its
 * quick-setup list; if no camera list was passed in, it fetches that too. The parameter response
 * is kept in mParameter and drawn by bindDate. The click handlers open child activities by request
 * code, and onActivityResult writes their results back into mParameter and the pending time-zone
 * fields. Apply asks for confirmation, and the dialog's dismiss callback sends
 * saveRouterParameter; progress is routed to the host, which is cast to SettingActivity
 * throughout.
 */
package com.galmeto.firstcampro.setting.router;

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
import com.galmeto.firstcampro.bean.CameraStatuObject;
import com.galmeto.firstcampro.bean.QuickSetUp;
import com.galmeto.firstcampro.bean.QuickSetupList;
import com.galmeto.firstcampro.bean.RouterParameter;
import com.galmeto.firstcampro.bean.RouterParameterList;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.bean.SettingCameraList;
import com.galmeto.firstcampro.bean.TimeZone;
import com.galmeto.firstcampro.bean.TimeZoneList;
import com.galmeto.firstcampro.setting.CommandRespondActivity;
import com.galmeto.firstcampro.setting.RenameActvitiy;
import com.galmeto.firstcampro.setting.SelectDeviceMiddleActivity;
import com.galmeto.firstcampro.setting.SettingActivity;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//路由器设置
public class RouterSettingFragment extends BaseFragment
{

	@ViewInject(R.id.tv_phone_number)
	private TextView mTvPhoneNumber;
	@ViewInject(R.id.tv_model_imei)
	private TextView mTvModelImei;
	@ViewInject(R.id.tv_remote_control_explain)
	private TextView mTvRemoteControl;
	@ViewInject(R.id.tv_camera_name)
	private TextView mTvCameraName;
	@ViewInject(R.id.tv_time_calibration_explain)
	private TextView mTvTimeCalibration;
	@ViewInject(R.id.tv_time_calibration_new)
	private TextView mTvTimeCalibrationNew;

	/**
	 * The visibility of this row doubles as the "camera selected" flag: isSelectCamera rejects
	 * every action while it is GONE, and it is set VISIBLE once a camera is taken from the
	 * arguments or from the selection result.
	 */
	@ViewInject(R.id.rl_camera_main_news_explain)
	private RelativeLayout mRlSelectCameraExplain;
	@ViewInject(R.id.rl_camera_main_news)
	private RelativeLayout mRlSelectCarmera;

	@ViewInject(R.id.rl_remote_control)
	private RelativeLayout mRlRemoteControl;
	@ViewInject(R.id.rl_camera_name)
	private RelativeLayout mRlRename;
	@ViewInject(R.id.rl_overwrite)
	private RelativeLayout mRlOverwrite;

	/**
	 * The request codes SELECT_CAMERA, RENAME, REMOTE_CONTROL and TIME_ZONE are the values
	 * onActivityResult switches on to tell which child activity returned.
	 */
	private static final int SELECT_CAMERA = 0;

	@ViewInject(R.id.bt_apply_to_camera)
	private Button mBtApplyToCamera;
	private static final int RENAME = 9;
	@ViewInject(R.id.tv_camera_rename)
	private TextView mTvRename;
	@ViewInject(R.id.v_modify_camera_name)
	private View mVModifyCamerName;
	@ViewInject(R.id.v_modify_camera_name)
	private View mVmodifyCameraName;
	@ViewInject(R.id.v_overwrite)
	private View mVoverWrit;

	private static final int REMOTE_CONTROL = 6;
	private static final int TIME_ZONE = 7;

	/**
	 * mCameras and mCameraName are parallel lists, with mCameraName[i] holding the caption of
	 * mCameras[i]; seleck_camera_position indexes both when a rename is saved.
	 */
	private List<SettingCamera> mCameras;
	private ArrayList<String> mCameraName;
	/**
	 * mTimeZones, mTimezoneName and mTimezoneid are rebuilt together by the time-zone listener, so
	 * the "Position" extras returned by child activities index all three alike.
	 */
	private List<TimeZone> mTimeZones;
	private List<QuickSetUp> mSetUps;
	private ArrayList<String> mTimezoneName;
	private ArrayList<String> mTimezoneid;
	private ArrayList<String> mSetUpStrings;

	/**
	 * Holds the parameters currently being edited; it stays null until the parameter request
	 * succeeds, and several handlers return early until then.
	 */
	private RouterParameter mParameter;
	private int position = 0;
	/**
	 * Set to the type argument by getCameraParameter ("1" here) and to "2" by getDefaultParameter,
	 * recording which request last filled the parameters.
	 */
	private String parameType = "1";
	private String selectCameraName = "";
	private String selectCamerID = null;
	/**
	 * Both positions use -1 to mean that nothing has been chosen yet.
	 */
	private int quick_set_position = -1;
	private int seleck_camera_position = -1;

	/**
	 * Mirrors the overwrite switch; bindDate and isOverwrite keep it, the switch icon and
	 * mParameter's "1"/"0" value in step.
	 */
	private boolean isOverWrite = true;
	/**
	 * Holds time-zone and summer-time values picked during camera selection; they are copied into
	 * mParameter only when the apply dialog is confirmed, and are then reset to null.
	 */
	private String newTzid = null;
	private String newSummerTime = null;

	/**
	 * Passes the name currently shown to the rename screen; the edited name comes back through the
	 * RENAME case of onActivityResult.
	 */
	@Event(value = { R.id.rl_camera_name })
	private void rename(View view)
	{
		if (!isSelectCamera())
			return;

		Intent intent = new Intent(getActivity(), RenameActvitiy.class);
		intent.putExtra("CameraName", mTvRename.getText().toString());
		startActivityForResult(intent, RENAME);
	}

	@Event(value = { R.id.rl_set_time_calibration })
	private void settimecalibration(View view)
	{
		if (!isSelectCamera())
			return;
	}

	/**
	 * Skips isSelectCamera, since this is how a camera becomes selected, but it needs mParameter
	 * because the phone, country and time-zone fields are forwarded from it.
	 */
	@Event(value = { R.id.rl_camera_main_news })
	private void selectCamera(View view)
	{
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

	@Event(value = { R.id.rl_remote_control })
	private void selectRemoteControl(View view)
	{
		if (!isSelectCamera())
			return;

		if (mParameter == null)
			return;
		Intent intent = new Intent(getActivity(), CommandRespondActivity.class);
		// The stored remote control value is 1-based while the list position is 0-based; for
		// example, "3" opens with position 2, and a non-numeric value makes Integer.valueOf throw.
		intent.putExtra("Position", Integer.valueOf(mParameter.getRemotecontrol()) - 1);
		intent.putStringArrayListExtra("StringArrayList",
				FormatUtils.getNativeStringList(getActivity(), R.array.RemoteControl));
		intent.putExtra("PhoneNumber", mParameter.getPhonenumber());
		intent.putExtra("selectCamerID", selectCamerID);
		startActivityForResult(intent, REMOTE_CONTROL);
	}

	/**
	 * Only validates here; after a valid name, checkRemoteControl shows the dialog, and the save
	 * request goes out only from that dialog's dismiss callback.
	 */
	@Event(value = { R.id.bt_apply_to_camera })
	private void applyToCamera(View view)
	{
		if (!isSelectCamera())
			return;
		if (mParameter == null)
			return;

		if (!FormatUtils.isFormatCameraName(mTvRename.getText().toString())) {
			showToast(getString(R.string.notFormatName1));
			return;
		}
		checkRemoteControl();
	}

	// Asks for confirmation with a message matching the camera's current remote control mode
	private void checkRemoteControl()
	{
		// When the control type is "2", dialog becomes true and the dismiss callback is set to
		// null, so confirming only closes the message and nothing is sent.
		boolean dialog = false;
		String msg = "";
		// The original values are the snapshot bindDate takes when the parameters load; the
		// mParameter check in applyToCamera keeps them from being read before that has happened.
		if (originalControlType.equals("2")) {
			msg = getString(R.string.remotecontrol_off);
			dialog = true;
		}
		else if (originalControlType.equals("0") && originalRemoteControl.equals("1")) {
			msg = String.format(getString(R.string.remotecontrol_data_realtime), mTvRename.getText().toString());
		}
		else if (originalControlType.equals("0") && Integer.parseInt(originalRemoteControl) > 1) {
			// The 1-based value picks the array entry and the message template; for example, "3"
			// uses index 2 with the singular delay text, and "5" uses index 4 with the plural one.
			String only = getResources().getStringArray(R.array.RemoteControl)[Integer.parseInt(originalRemoteControl)
					- 1];
			msg = String.format(
					getResources().getString(Integer.parseInt(originalRemoteControl) < 4 ? R.string.remotecontrol_data_delay : R.string.remotecontrol_data_delays),
					only.substring(0, only.length() - 1), mTvRename.getText().toString(),
					only.replace("Delay", "").replace("H", ""));
		}
		else
			msg = String.format(getResources().getString(R.string.confirmApplySettings), mTvRename.getText().toString());
		TwoButtonAlertDialog alertDialog = TwoButtonAlertDialog.createTwoButton(getActivity());
		alertDialog.setMsg(msg);
		alertDialog.setOnDissmiss(dialog ? null : new TwoButtonAlertDialog.ITwoButtonDialogDismiss()
		{

			@Override
			public void onDismiss()
			{
				// 这里是真正的发送修改parameter的地方
				showProgress();
				// The pending time-zone values are applied only at send time and cleared at once,
				// so a later save does not apply them again.
				if (!TextUtils.isEmpty(newTzid)) {
					mParameter.setTzid(newTzid);
					newTzid = null;
				}
				if (!TextUtils.isEmpty(newSummerTime)) {
					mParameter.setSummertime(newSummerTime);
					newSummerTime = null;
				}
				// Sends with type "1" for the selected camera id and the edited name; the outcome
				// arrives at the save listeners.
				FirstCamproRequest.saveRouterParameter(getActivity(), "1", selectCamerID, mTvRename.getText().toString(),
						mParameter, successSaveParameterListener, errorSaveParameterListener);
			}
		});
		alertDialog.setOnCancle(null);
		alertDialog.show();
	}

	@Event(value = { R.id.rl_overwrite })
	private void isOverwrite(View view)
	{
		if (!isSelectCamera())
			return;

		// Flips the switch and then stores the result as "1"/"0" in mParameter, if the parameters
		// are loaded.
		if (!isOverWrite) {
			isOverWrite = true;
			mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
		}
		else {
			isOverWrite = false;
			mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
		}

		if (mParameter != null) {
			mParameter.setOverwrite(isOverWrite ? "1" : "0");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_router_setting, container, false);
		UovBaseUtils.inject(this, rootView);
		initDate();
		return rootView;
	}

	/**
	 * Only the time-zone request starts here; every other request is chained from its success
	 * listener, so the time-zone lists exist before any selection result indexes them.
	 */
	private void initDate()
	{
		showProgress();
		FirstCamproRequest.getTimeZone(getActivity(), successGetTimeZoneListener, errorGetTimeZoneListener);
	}

	/**
	 * Checks for a selected camera first and network access second, showing a toast for the first
	 * check that fails.
	 */
	private boolean isSelectCamera()
	{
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
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results that carry data are handled; a cancelled child changes nothing.
		if (resultCode == Activity.RESULT_OK) {
			if (data == null) {
				return;
			}
			int cameraposition;
			int position;
			switch (requestCode) {
			case RENAME:
				String cameraName = data.getStringExtra("CameraName");
				if (cameraName != null) {
					// An empty name is shown as the literal "NULL"; any other name is upper-cased,
					// so "cam1" becomes "CAM1".
					mTvRename.setText(cameraName.length() == 0 ? "NULL" : cameraName.toUpperCase());
				}
				break;
			case SELECT_CAMERA:
				// camera_position indexes mCameras; -1 means no camera was picked.
				cameraposition = data.getIntExtra("camera_position", -1);
				if (cameraposition != -1) {
					seleck_camera_position = cameraposition;
					LogUtil.i("productName====" + mCameras.get(cameraposition).getProductname());
					// if true, then execute the following code, that is using
					// setting
					// fragment to replace routersettingfragment
					if (!mCameras.get(cameraposition).getProductid().equals("300")) {
						Fragment f = FormatUtils.getFragment(mCameras, cameraposition);
						((SettingActivity) getActivity()).switchContent2(this, f, cameraposition);
					}
					else {
						settingCamera = mCameras.get(cameraposition);
						mTvCameraName.setText(settingCamera.getCamera());
						mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain), settingCamera.getProductname(), settingCamera.getImei()));
						mRlSelectCameraExplain.setVisibility(View.VISIBLE);
						// The phone number line is shown only when the child reports the number
						// changed, and hidden otherwise.
						boolean isPhoneNumberChanged = data.getBooleanExtra("isPhoneNumberChanged", false);
						if (isPhoneNumberChanged) {
							mTvPhoneNumber.setVisibility(View.VISIBLE);
							String phoneNumber = data.getStringExtra("PhoneNumber");
							mTvPhoneNumber.setText(String.format(getString(R.string.setting_phone_number_explain), phoneNumber));
						}
						else {
							mTvPhoneNumber.setVisibility(View.GONE);
						}
						mParameter.setCodecountryid(data.getStringExtra("CountryId"));
						mParameter.setPhonenumber(data.getStringExtra("PhoneNumber"));
						// A position indexes mTimeZones; -1 means time calibration is off, which
						// is stored as tzid "0" and shown with the "off" text.
						int position_timezone = data.getIntExtra("Position", -1);
						newSummerTime = data.getStringExtra("summertime");
						LogUtil.i("position_timezone:" + position_timezone);
						if (position_timezone != -1) {
							LogUtil.i("position_timezone!=-1");
							mTvTimeCalibrationNew.setText(String.format(
									getResources().getString(R.string.setting_time_calibration_new_explain), mTimeZones
											.get(position_timezone).getName()));
							newTzid = mTimeZones.get(position_timezone).getId();
						}
						else {
							LogUtil.i("position_timezone == -1");
							mParameter.setTzid("0");
							mTvTimeCalibrationNew.setText(getResources().getString(R.string.setting_send_mode_explain_off));
							newTzid = "0";
						}

						// If neither the time zone nor summer time differs, the "new" line is
						// hidden; otherwise both go into mParameter and the line shows unless tzid
						// is "0".
						if (mParameter.getTzid().equals(newTzid) && mParameter.getSummertime().equals(newSummerTime)) {
							mTvTimeCalibrationNew.setVisibility(View.GONE);
						}
						else {
							mParameter.setTzid(newTzid);
							mParameter.setSummertime(newSummerTime);
							mTvTimeCalibrationNew.setVisibility(!mParameter.getTzid().equals("0") ? View.VISIBLE
									: View.GONE);
						}

						// Resets the quick-setup choice and reloads the quick-setup list and the
						// parameters for the newly selected camera.
						quick_set_position = 0;

						selectCamerID = settingCamera.getId();
						selectCameraName = settingCamera.getCamera();
						getQuickSetUpList(selectCamerID);
						getCameraParameter("1", selectCamerID);
					}
				}
				break;
			case REMOTE_CONTROL:
				position = data.getIntExtra("Position", -1);
				if (position != -1) {
					mParameter.setRemotecontrol(String.valueOf(position));
				}
				String remotecontrol = data.getStringExtra("RemoteControl");
				// The text always contains "(", so setRemoteControlText adds the icon or strips
				// the dot depending on the stored value rather than on the suffix built here.
				setRemoteControlText(position >= 0 && position <= 2 ? "(  " + remotecontrol + "  )." : "(  "
						+ remotecontrol + "  )", mParameter.getRemotecontrol());
				break;
			// A chosen position sets both the tzid and the shown name from mTimeZones[position];
			// -1 switches calibration off with tzid "0".
			case TIME_ZONE:
				position = data.getIntExtra("Position", -1);
				if (position != -1) {
					mParameter.setTzid(mTimeZones.get(position).getId());
					mTvTimeCalibration.setText(mTimeZones.get(position).getName());
				}
				else {
					mParameter.setTzid("0");
					mTvTimeCalibration.setText(getResources().getString(R.string.setting_send_mode_explain_off));
				}
				break;
			default:
				break;
			}
		}

	}

	private void getQuickSetUpList(String udid)
	{
		showProgress();
		FirstCamproRequest.getQuickSetupList(getActivity(), udid, successGetQuickSetupListener,
				errorGetQuickSetupListener);
	}

	/**
	 * getCameraParameter and getDefaultParameter share one pair of listeners, so whichever
	 * response arrives becomes mParameter and is redrawn by bindDate.
	 */
	private void getCameraParameter(String type, String position)
	{
		showProgress();
		parameType = type;
		FirstCamproRequest.getCameraParameter(getActivity(), type, position, successCameraParameterListener,
				errorCameraParameterListener);
	}

	private void getDefaultParameter(String position)
	{
		showProgress();
		parameType = "2";
		FirstCamproRequest.getDefaultParameter(getActivity(), position, successCameraParameterListener,
				errorCameraParameterListener);
	}

	/**
	 * The server's literal string "null" marks a missing phone number or control type; they are
	 * replaced with "" and "0", writing into mParameter, which is the same object the listener
	 * passes in.
	 */
	protected void bindDate(RouterParameter parameter)
	{
		if (parameter.getPhonenumber().equals("null")) {
			mParameter.setPhonenumber("");
		}
		String remotecontrol = parameter.getRemotecontrol();
		String remotecontroltype = parameter.getRemoteControltype().equals("null") ? "0" : parameter
				.getRemoteControltype();

		originalRemoteControl = remotecontrol;
		originalControlType = remotecontroltype;
		if (parameter.getRemoteControltype().equals("null"))
			mParameter.setRemoteControltype("0");
		mTvRemoteControl.setVisibility(View.VISIBLE);
		// Type "2" shows RemoteControlType[2] without parentheses, so setRemoteControlText sets it
		// as-is; otherwise RemoteControl[value-1] is wrapped, so value "1" shows entry 0.
		setRemoteControlText(remotecontroltype.equals("2") ? getActivity().getResources().getStringArray(
				R.array.RemoteControlType)[Integer.parseInt(remotecontroltype)]
				: "(  "
						+ getActivity().getResources().getStringArray(R.array.RemoteControl)[Integer
								.parseInt(remotecontrol) - 1] + "  )", remotecontrol);

		// Only "0" turns overwrite off; any other value turns it on.
		if (parameter.getOverwrite().equals("0")) {
			isOverWrite = false;
			mVoverWrit.setBackgroundResource(R.mipmap.icon_off);
		}
		else {
			isOverWrite = true;
			mVoverWrit.setBackgroundResource(R.mipmap.icon_on);
		}

		mTvTimeCalibration.setVisibility(View.VISIBLE);
		// The rename field starts from the camera name shown in the header, which the caller has
		// already set.
		mTvRename.setText(mTvCameraName.getText().toString());
		mTvRename.setVisibility(View.VISIBLE);
	}

	private String originalRemoteControl;
	private String originalControlType;

	/**
	 * Text without "(" is shown unchanged; otherwise a trailing "." is ensured and then replaced
	 * by a warning icon for values "1" to "3", while any other value drops every dot.
	 */
	private void setRemoteControlText(String original, String remotecontrol)
	{
		LogUtil.i("original==" + original);
		LogUtil.i("remotecontrol==" + remotecontrol);
		if (!original.contains("(")) {
			mTvRemoteControl.setText(original);
			return;
		}
		if (!original.endsWith("."))
			original += ".";
		LogUtil.i("original1==" + original);
		int remote = Integer.parseInt(remotecontrol) - 1;
		// remote is the 0-based value: "1" gives 0 and icon_power_warn3, "2" or "3" give 1 or 2
		// and icon_power_warn2.
		if (remote == 0) {
			SpannableString s = new SpannableString(original);
			Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn3);
			// Insets the drawable by 5 pixels on each side of its intrinsic size, so it sits
			// inside the line height.
			d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
			// 这里分别是被替换的字符串的开始位置和结束位置
			ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			// The span covers only the last character, which is the "." ensured above, so the icon
			// takes the dot's place.
			s.setSpan(span, s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTvRemoteControl.setText(s);
		}
		else if (remote >= 1 && remote <= 2) {
			SpannableString s = new SpannableString(original);
			Drawable d = getResources().getDrawable(R.mipmap.icon_power_warn2);
			d.setBounds(5, 5, d.getIntrinsicWidth() - 5, d.getIntrinsicHeight() - 5);
			// 这里分别是被替换的字符串的开始位置和结束位置
			ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
			s.setSpan(span, s.length() - 1, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTvRemoteControl.setText(s);
		}
		else {
			mTvRemoteControl.setText(original.replace(".", ""));
		}
	}

	/**
	 * Marks the host as needing a refresh and stops its progress before parsing; on success the
	 * new name is copied into both lists, the header and settingCamera, but only while the saved
	 * position is within mCameras.
	 */
	private SuccessResponseListener successSaveParameterListener = new SuccessResponseListener()
	{

		@Override
		public void onResponse(String response)
		{
			if (getActivity() != null && !getActivity().isFinishing()) {
				((SettingActivity) getActivity()).isNeedFresh = true;
				((SettingActivity) getActivity()).dismissPorgress();
			}
			if (!handleBasicResponse(response)) {
				return;
			}
			CameraStatuObject cameraStatuObject = new Gson().fromJson(response, CameraStatuObject.class);
			if (cameraStatuObject.isSuccess()) {
				if (seleck_camera_position != -1 && seleck_camera_position < mCameras.size()) {
					mCameraName.set(seleck_camera_position, mTvRename.getText().toString());
					mCameras.get(seleck_camera_position).setCamera(mTvRename.getText().toString());
					mTvCameraName.setText(mTvRename.getText().toString());
					if (settingCamera != null)
						settingCamera.setCamera(mTvRename.getText().toString());
				}
			}
			else {
				errorSaveParameterListener.onErrorResponse(cameraStatuObject.getResultMsg());
			}
		}

	};

	/**
	 * Stops progress if the activity is still running, and shows messages in a one-button dialog;
	 * null, empty and "specialError" messages are not shown.
	 */
	private ErrorResponseListener errorSaveParameterListener = new ErrorResponseListener()
	{

		@Override
		public void onErrorResponse(String response)
		{
			if (getActivity() == null)
				return;
			if (!getActivity().isFinishing())
				((SettingActivity) getActivity()).dismissPorgress();
			if (response != null && !response.equals("") && !response.equals("specialError")) {
				AlertDialog alertDialog = AlertDialog.createOneButton(getActivity());
				alertDialog.setMsg(response);
				alertDialog.setOnDissmiss(null);
				alertDialog.show();
			}
		}
	};

	/**
	 * Fills the three time-zone lists, then reads the "SelectCamera", "SettingCameras" and
	 * "SelectPosition" arguments; getArguments() is used without a null check.
	 */
	private SuccessResponseListener successGetTimeZoneListener = new SuccessResponseListener()
	{

		@Override
		public void onResponse(String response)
		{
			if (!handleBasicResponse(response)) {
				return;
			}
			TimeZoneList timeZoneList = new Gson().fromJson(response, TimeZoneList.class);
			if (timeZoneList.isSuccess()) {
				mTimeZones = timeZoneList.getData().getContent();
				if (mTimezoneName == null) {
					mTimezoneName = new ArrayList<String>();
					mTimezoneid = new ArrayList<String>();
				}
				else {
					mTimezoneName.clear();
					mTimezoneid.clear();
				}
				for (int i = 0; i < mTimeZones.size(); i++) {
					mTimezoneName.add(mTimeZones.get(i).getName());
					mTimezoneid.add(mTimeZones.get(i).getId());
				}

				settingCamera = (SettingCamera) getArguments().getSerializable("SelectCamera");
				mCameras = (List<SettingCamera>) getArguments().getSerializable("SettingCameras");
				// A camera passed in marks it as selected at once and starts its parameter and
				// quick-setup requests.
				if (settingCamera != null) {
					selectCamerID = settingCamera.getId();
					selectCameraName = settingCamera.getCamera();
					mTvCameraName.setText(settingCamera.getCamera());
					mTvModelImei.setText(String.format(getString(R.string.setting_select_camera_explain),
							settingCamera.getProductname(), settingCamera.getImei()));
					mRlSelectCameraExplain.setVisibility(View.VISIBLE);

					quick_set_position = 0;
					getCameraParameter("1", selectCamerID);
					getQuickSetUpList(selectCamerID);
				}
				// Without a camera list argument, the list is fetched and mCameraName is built in
				// the camera-list success listener instead.
				seleck_camera_position = getArguments().getInt("SelectPosition", -1);
				if (mCameras != null) {
					if (mCameraName == null) {
						mCameraName = new ArrayList<String>();
					}
					else {
						mCameraName.clear();
					}
					for (int i = 0; i < mCameras.size(); i++) {
						mCameraName.add(mCameras.get(i).getDevicenamecaption());
					}
				}
				else {
					// no camera list passed in, load it from the server
					((SettingActivity) getActivity()).showProgress();
					FirstCamproRequest.getCameraList(getActivity(), successGetCameraListListener,
							errorGetCameraListListener);
				}
			}
			else {
				errorGetTimeZoneListener.onErrorResponse(timeZoneList.getResultMsg());
			}

		}
	};
	/**
	 * Any failure to load time zones is reported as a network error, whatever message came back.
	 */
	private ErrorResponseListener errorGetTimeZoneListener = new ErrorResponseListener()
	{

		@Override
		public void onErrorResponse(String response)
		{
			dissmissProgress();
			showToast(getString(R.string.netWorkError));
		}
	};

	/**
	 * Replaces mCameras with the server list and rebuilds the matching caption list.
	 */
	private SuccessResponseListener successGetCameraListListener = new SuccessResponseListener()
	{

		@Override
		public void onResponse(String response)
		{
			dissmissProgress();
			if (!handleBasicResponse(response)) {
				return;
			}
			SettingCameraList cameralist = new Gson().fromJson(response, SettingCameraList.class);
			if (cameralist.isSuccess()) {
				mCameras = cameralist.getData().getContent();
				if (mCameraName == null) {
					mCameraName = new ArrayList<String>();
				}
				else {
					mCameraName.clear();
				}
				for (int i = 0; i < mCameras.size(); i++) {
					mCameraName.add(mCameras.get(i).getDevicenamecaption());
				}
			}
			else {
				errorGetCameraListListener.onErrorResponse(cameralist.getResultMsg());
			}
		}
	};
	/**
	 * Shows the error text as a toast unless it is null, empty or "specialError".
	 */
	private ErrorResponseListener errorGetCameraListListener = new ErrorResponseListener()
	{

		@Override
		public void onErrorResponse(String response)
		{
			dissmissProgress();
			if (response != null && !response.equals("") && !response.equals("specialError")) {
				showToast(response);
			}
		}
	};

	private QuickSetupList quickSetupList;
	private SettingCamera settingCamera;

	/**
	 * Builds the choice labels as the "na" text, then each setup title, then the "default0" text;
	 * a response without "content" is treated as an empty list, giving just the two fixed entries.
	 */
	private SuccessResponseListener successGetQuickSetupListener = new SuccessResponseListener()
	{

		@Override
		public void onResponse(String response)
		{
			dissmissProgress();
			if (!handleBasicResponse(response)) {
				return;
			}
			quickSetupList = new Gson().fromJson(response, QuickSetupList.class);
			if (quickSetupList.isSuccess()) {
				if (!response.contains("content")) {
					mSetUps = new ArrayList<QuickSetUp>();
				}
				else {
					mSetUps = quickSetupList.getData().getContent();
				}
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
				mSetUpStrings.add(getString(R.string.default0));
			}
			else {
				errorGetQuickSetupListener.onErrorResponse(quickSetupList.getResultMsg());
			}
		}
	};

	/**
	 * A quick-setup failure only stops progress and shows no message.
	 */
	private ErrorResponseListener errorGetQuickSetupListener = new ErrorResponseListener()
	{

		@Override
		public void onErrorResponse(String response)
		{
			dissmissProgress();
		}
	};

	/**
	 * A successful response with null content leaves the previous mParameter and the views
	 * unchanged.
	 */
	private SuccessResponseListener successCameraParameterListener = new SuccessResponseListener()
	{

		@Override
		public void onResponse(String response)
		{
			dissmissProgress();
			if (!handleBasicResponse(response)) {
				return;
			}
			RouterParameterList parameterList = new Gson().fromJson(response, RouterParameterList.class);
			if (parameterList.isSuccess()) {
				if (parameterList.getData().getContent() != null) {
					mParameter = parameterList.getData().getContent();
					bindDate(mParameter);
				}
			}
			else {
				errorCameraParameterListener.onErrorResponse(parameterList.getResultMsg());
			}
		}
	};

	/**
	 * Shows any non-null message except "specialError".
	 */
	private ErrorResponseListener errorCameraParameterListener = new ErrorResponseListener()
	{

		@Override
		public void onErrorResponse(String response)
		{
			dissmissProgress();
			if (response != null && !response.equals("specialError")) {
				showToast(response);
			}
		}
	};

	/**
	 * Both progress helpers do nothing without an attached activity, because the response
	 * listeners can fire after the fragment has left its host.
	 */
	private void showProgress()
	{
		if ((getActivity() == null || isDetached()))
			return;
		((SettingActivity) getActivity()).showProgress();
	}

	private void dissmissProgress()
	{
		if ((getActivity() == null || isDetached()))
			return;
		((SettingActivity) getActivity()).dismissPorgress();
	}
}
