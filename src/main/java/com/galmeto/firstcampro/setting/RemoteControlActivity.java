/*
 * Shows and edits two linked settings: a remote-control type taken from the RemoteControlType
 * array and a command response taken from the RemoteControl array. getIntentValue reads the
 * starting positions, along with camera, time-zone and contact values, from the launching intent.
 * remoteControl forwards all of these to ControlTypeActivity with request code 0, and
 * commandRespond opens CommandRespondActivity with request code 1. onActivityResult applies the
 * "Position" each picker returns. Type position 2 disables and greys the response row and clears
 * the country and phone values, and clickLeft returns both positions and a combined summary text.
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RemoteControlActivity extends BaseActivity {

	@ViewInject(R.id.rl_remote_control)
	private RelativeLayout mRlRemoteControl;

	@ViewInject(R.id.tv_remote_control)
	private TextView mTvRemoteControl;

	@ViewInject(R.id.rl_command_respond)
	private RelativeLayout mRlCommandRespond;

	@ViewInject(R.id.tv_command_respond_text)
	private TextView mTvCommandText;

	@ViewInject(R.id.tv_command_respond)
	private TextView mTvCommandRespond;

	private String countryId;

	private String phoneNumber;

	/**
	 * Index into the RemoteControlType array; the value 2 is the one case that locks the response
	 * row.
	 */
	private int typePosition = -1;

	/**
	 * Kept one higher than its index in the RemoteControl array, so every lookup subtracts one;
	 * for example, a value of 1 selects element 0, which setCommandRespondText draws with the
	 * icon_power_warn3 icon.
	 */
	private int commandPositon = -1;

	/**
	 * This list and the fields down to timeZoneListid, plus object and selectPosition, are only
	 * read from the launching intent and passed on to ControlTypeActivity; this class never
	 * changes them.
	 */
	private List<SettingCamera> settingCameras;

	private List<Object> DeviceObjects;

	private List<SettingCamera> mCameras;

	private String selectCamerID = null;

	/** 选择的相机 **/
	private int select_camera_position = -1;
	/** 选择相机列表 **/
	private ArrayList<String> mCameraNameList;
	/** 夏令时 **/
	private String summertime = "0";
	/** 时区ID **/
	private String tzid;
	private ArrayList<String> timeZoneList;
	private ArrayList<String> timeZoneListid;
	private Object object;
	private int selectPosition;

	@Event(R.id.rl_remote_control)
	private void remoteControl(View view) {

		Intent intent = new Intent(this, ControlTypeActivity.class);
		// The option list and the current typePosition let the picker show the current choice, and
		// request code 0 routes its result to the type branch of onActivityResult.
		intent.putStringArrayListExtra("StringArrayList",
				FormatUtils.getNativeStringList(this,
						R.array.RemoteControlType));
		intent.putExtra("Position", typePosition);
		intent.putExtra("CountryId", countryId);
		intent.putExtra("PhoneNumber", phoneNumber);
		intent.putExtra("mCameras", (Serializable) mCameras);
		intent.putStringArrayListExtra("mCameraNameList", mCameraNameList);
		intent.putExtra("select_camera_position", select_camera_position);
		intent.putExtra("Tzid", tzid);
		intent.putExtra("summertime", summertime);
		intent.putStringArrayListExtra("TimeZoneList", timeZoneList);
		intent.putStringArrayListExtra("TimeZoneListid", timeZoneListid);
		intent.putExtra("selectCamerID", selectCamerID);
		intent.putExtra("SelectCamera", (Serializable) object);
		intent.putExtra("SelectPosition", selectPosition);
		intent.putExtra("SettingCameras", (Serializable) settingCameras);
		intent.putExtra("DeviceObjects", (Serializable) DeviceObjects);
		startActivityForResult(intent, 0);
	}

	@Event(R.id.rl_command_respond)
	private void commandRespond(View view) {
		Intent intent = new Intent(this, CommandRespondActivity.class);
		intent.putStringArrayListExtra("StringArrayList",
				FormatUtils.getNativeStringList(this, R.array.RemoteControl));
		// The picker is given the array index, one less than commandPositon, while its result is
		// read back as one-based in onActivityResult.
		intent.putExtra("Position", commandPositon - 1);
		startActivityForResult(intent, 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_remote_control_layout);
		UovBaseUtils.inject(this);
		super.init(getResources().getString(R.string.remoteControl),
				R.layout.layout_back_with_icon, 0);
		getIntentValue();
	}

	/*
	 * 获取传递过来的值
	 */
	private void getIntentValue() {
		commandPositon = getIntent().getIntExtra("CommandPosition", 0);
		typePosition = getIntent().getIntExtra("TypePosition", 0);
		// The type row shows the array element at typePosition.
		mTvRemoteControl.setText(getResources().getStringArray(
				R.array.RemoteControlType)[typePosition]);
		// For type 2, the response row is made unclickable, its label is greyed and the grey icon
		// variant is drawn. Every other type gets a clickable row, black text and the coloured
		// icon.
		if (typePosition == 2) {
			mRlCommandRespond.setClickable(false);
			mTvCommandRespond.setText(getResources().getStringArray(
					R.array.RemoteControl)[commandPositon - 1]);
			mTvCommandText.setTextColor(getResources().getColor(
					R.color.gray_text_explain));
			// The plain array text set just above is passed back through setCommandRespondText,
			// which adds an icon or strips the period.
			setCommandRespondText(mTvCommandRespond.getText().toString(),
					commandPositon - 1, true);

		} else {
			mTvCommandRespond.setText(getResources().getStringArray(
					R.array.RemoteControl)[commandPositon - 1]);
			mRlCommandRespond.setClickable(true);
			mTvCommandText.setTextColor(getResources().getColor(
					R.color.black_title_text));
			setCommandRespondText(mTvCommandRespond.getText().toString(),
					commandPositon - 1, false);
		}
		countryId = getIntent().getStringExtra("CountryId");
		phoneNumber = getIntent().getStringExtra("PhoneNumber");
		selectCamerID = getIntent().getStringExtra("selectCamerID");
		// Here "Position" is the selected camera position, not one of the option positions the
		// pickers return.
		select_camera_position = getIntent().getIntExtra("Position", -1);
		mCameraNameList = getIntent().getStringArrayListExtra("StringArrayList");
		mCameras = (List<SettingCamera>) getIntent().getSerializableExtra(
				"mCameras");

		summertime = getIntent().getStringExtra("summertime");
		tzid = getIntent().getStringExtra("Tzid");
		timeZoneList = (ArrayList<String>) getIntent().getSerializableExtra(
				"TimeZoneList");
		timeZoneListid = (ArrayList<String>) getIntent().getSerializableExtra(
				"TimeZoneListid");
		
		object = getIntent().getSerializableExtra("SelectCamera");
		selectPosition = getIntent().getIntExtra("SelectPosition", -1);
		settingCameras = (List<SettingCamera>) getIntent().getSerializableExtra("SettingCameras");
		DeviceObjects = (List<Object>) getIntent().getSerializableExtra("DeviceObjects");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are applied, and a returned position of -1 leaves the current
		// choice as it is.
		if (resultCode == RESULT_OK) {
			int position = data.getIntExtra("Position", -1);
			switch (requestCode) {
			case 0:
				if (position != -1) {
					typePosition = position;
					mTvRemoteControl.setText(getResources().getStringArray(
							R.array.RemoteControlType)[position]);
					if (typePosition == 2) {
						// Choosing type 2 clears the country and phone to empty strings, and
						// clickLeft returns them in that state.
						countryId = "";
						phoneNumber = "";
						mRlCommandRespond.setClickable(false);
						mTvCommandText.setTextColor(getResources().getColor(
								R.color.gray_text_explain));
						// The response text already on screen is redrawn with the grey icon. A
						// missing trailing period is added again first.
						setCommandRespondText(mTvCommandRespond.getText()
								.toString(), commandPositon - 1, true);

					} else {
						countryId = data.getStringExtra("CountryId");
						phoneNumber = data.getStringExtra("PhoneNumber");
						mRlCommandRespond.setClickable(true);
						mTvCommandText.setTextColor(getResources().getColor(
								R.color.black_title_text));
						setCommandRespondText(mTvCommandRespond.getText()
								.toString(), commandPositon - 1, false);
					}
				}
				break;
			case 1:
				if (position != -1) {
					commandPositon = position;
					// The returned position is treated as one-based: element position - 1 is
					// shown. The colour flag is false because the row can only be tapped when the
					// type is not 2.
					setCommandRespondText(getResources().getStringArray(
							R.array.RemoteControl)[position - 1], commandPositon - 1, false);
				}
				break;
			}
		}
	}

	/*
	 * 为Respond设置不同的图片
	 */
	private void setCommandRespondText(String original, int position, boolean isGrey) {
		// position is the array index, not commandPositon. Index 0 gets the warn3 icon, indices 1
		// and 2 get the warn2 icon, and any other index gets no icon.
		LogUtil.i("original0=" + original);
		// The text must end in a period because the ImageSpan replaces the last character. For
		// example, "abc" becomes "abc." and the icon is drawn in place of the period.
		if (!original.endsWith(".")) {
			original += ".";
		}
		LogUtil.i("original1=" + original);
		Drawable drawable;
		if (position == 0) {
			SpannableString spanString = new SpannableString(original);
			drawable = getResources().getDrawable(
					isGrey ? R.mipmap.icon_power_warn3_g : R.mipmap.icon_power_warn3);
			// Each side is inset by 5 px, so a 40×40 icon gets the bounds (5, 5, 35, 35) and draws
			// at 30×30.
			drawable.setBounds(5, 5, drawable.getIntrinsicWidth() - 5,
					drawable.getIntrinsicHeight() - 5);
			ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			spanString.setSpan(span, spanString.length() - 1,
					spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTvCommandRespond.setText(spanString);
			return;
		}

		if (position >= 1 && position <= 2) {
			SpannableString spanString = new SpannableString(original);
			drawable = getResources().getDrawable(
					isGrey ? R.mipmap.icon_power_warn2_g : R.mipmap.icon_power_warn2);
			drawable.setBounds(5, 5, drawable.getIntrinsicWidth() - 5,
					drawable.getIntrinsicHeight() - 5);
			ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
			spanString.setSpan(span, spanString.length() - 1,
					spanString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			mTvCommandRespond.setText(spanString);
			return;
		}
		// With no icon, every period in the text is removed, not only the trailing one.
		mTvCommandRespond.setText(original.replace(".", ""));
	}

	@Override
	protected void clickLeft() {
		Intent intent = new Intent();
		intent.putExtra("TypePosition", typePosition);
		intent.putExtra("CommandPosition", commandPositon);
		// Builds the result for the caller: both positions, a summary string, and the country and
		// phone values.
		String oldString = mTvCommandRespond.getText().toString();
		// The response is wrapped in parentheses, and a trailing period moves outside them. "abc."
		// becomes "  (  abc  ).", while "abc" becomes "  (  abc  )".
		String respond = mTvCommandRespond.getText().toString().endsWith(".") ? "  (  "
				+ oldString.substring(0, oldString.length() - 1) + "  )."
				: "  (  " + oldString + "  )";
		// Type 2 returns only the type name with two leading spaces. Other types append the
		// bracketed response.
		intent.putExtra("RemoteControl", typePosition != 2 ? mTvRemoteControl
				.getText().toString() + respond : "  "
				+ mTvRemoteControl.getText().toString());

		intent.putExtra("CountryId", countryId);
		intent.putExtra("PhoneNumber", phoneNumber);
		setResult(RESULT_OK, intent);
		finish();
	}
}
