/*
 * Collects a name, a validity period and a set of shared cameras, then creates a guest account on
 * the server. Each of the three rows opens a child screen with request code 0, 1 or 2, and
 * onActivityResult copies its result into the fields that save later reads. Saving is a two-step
 * chain: verifyUser checks the name, and only on success does guestRegister send the name, the
 * joined camera ids and the day count. After registration succeeds, the screen either returns
 * RESULT_OK to its caller or opens GuestAccountActivity, depending on the "FromGuestAccount"
 * extra. The save button stays disabled until a name is set and at least one device is chosen.
 */
package com.galmeto.firstcampro.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.Camera_Son;
import com.galmeto.firstcampro.bean.Device;
import com.galmeto.firstcampro.bean.VerifyResult;
import com.galmeto.firstcampro.setting.SingleSelectActivity;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.DeviceToShareSimpleAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 创建访客账号
 *
 */
public class CreateGuestAccountActivity extends BaseActivity {

	/**
	 * Set from the "FromGuestAccount" extra; it decides whether a successful save returns to the
	 * caller or opens the guest account list.
	 */
	private boolean isFromGuestAccount;
	@ViewInject(R.id.rl_account_name)
	private RelativeLayout mRlAccountName;
	@ViewInject(R.id.tv_account_name)
	private TextView mTvAccountName;
	@ViewInject(R.id.rl_account_validity)
	private RelativeLayout mRlAccountValidity;
	@ViewInject(R.id.tv_account_validity)
	private TextView mTvAccountValidity;
	@ViewInject(R.id.lv_devices)
	private ListView mLvDevices;
	@ViewInject(R.id.bt_save)
	private Button mBtSave;

	private boolean isSetAccountName = false;
	private boolean isSelectDevice = false;// 是否已选择了共享设备
	/**
	 * Comma-joined ids of the chosen items, rebuilt in full on every result from the device
	 * picker; it stays "" while nothing is picked.
	 */
	private String relationOrderId = "";// 共享相机id列表

	/**
	 * The same index selects both the label from R.array.Account_Validity and the value sent here,
	 * so the two arrays must keep matching order and length; the default position 2 sends "7".
	 */
	int[] days = { 1, 3, 7, 14, 30, 90, 180, -1 };

	private DeviceToShareSimpleAdapter mAdapter;

	/**
	 * The full flat list from the "Cameralist" extra; selection positions index into it.
	 */
	private List<Object> cameras = new ArrayList<Object>();
	private List<Object> selectCameras = new ArrayList<Object>();
	private List<String> selections = new ArrayList<String>();

	/**
	 * Default index 2; it also serves as the fallback when the picker result carries no
	 * "Position".
	 */
	private int account_validity_position = 2;

	@Event(R.id.rl_account_name)
	private void setAccountName(View view) {
		Intent it = new Intent(this, AccountNameActvitiy.class);
		startActivityForResult(it, 0);
	}

	@Event(R.id.rl_account_validity)
	private void setAccountValidity(View view) {
		Intent it = new Intent(this, SingleSelectActivity.class);
		it.putExtra("Title", getString(R.string.accountValidity));
		it.putStringArrayListExtra("StringArrayList", FormatUtils.getNativeStringList(this, R.array.Account_Validity));
		it.putExtra("Position", account_validity_position);
		startActivityForResult(it, 1);
	}

	@Event(R.id.rl_select_device_to_share)
	private void selectDeviceToShare(View view) {
		Intent it = new Intent(this, DeviceToShareActivity.class);
		it.putExtra("Cameralist", getIntent().getSerializableExtra("Cameralist"));
		// Passes the current positions so the picker can show them as already checked.
		it.putExtra("SelectPositions", (Serializable) selections);
		startActivityForResult(it, 2);
	}

	@Event(R.id.bt_save)
	private void save(View view) {
		// The dialog stays up across both requests and is dismissed only by a final outcome: a
		// verify failure, the register response or the error listener.
		showProgressDialog();
		FirstCamproRequest.verifyUser(getApplicationContext(), mTvAccountName.getText().toString(), "name", verifySuccessListener, errorResponseListener);
	}

	private FirstCamproCoreRequest.ErrorResponseListener errorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {

		@Override
		public void onErrorResponse(String volleyError) {
			dismissProgressDialog();
			showOneButtonDialog(getString(R.string.saveFail));
		}
	};

	private FirstCamproCoreRequest.SuccessResponseListener successResponseListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		@Override
		public void onResponse(String result) {
			dismissProgressDialog();
			if (!handleBasicResponse(result)) {
				return;
			}
			BaseResponseBean response = new Gson().fromJson(result, BaseResponseBean.class);
			if (response.isSuccess()) {
				if (isFromGuestAccount) {
					setResult(RESULT_OK);
				} else {
					Intent it = new Intent(CreateGuestAccountActivity.this, GuestAccountActivity.class);
					it.putExtra("Cameralist", (Serializable) cameras);
					startActivity(it);
				}
				finish();
			} else {
				// The server message is passed along but ignored there, so the user sees the
				// generic save-failure dialog.
				errorResponseListener.onErrorResponse(response.getResultMsg());
			}
		}

	};

	private FirstCamproCoreRequest.SuccessResponseListener verifySuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		@Override
		public void onResponse(String result) {
			if (!handleBasicResponse(result)) {
				return;
			}
			VerifyResult response = new Gson().fromJson(result, VerifyResult.class);
			if (response.isSuccess()) {
				// Runs only after the name passes verification; for example, position 2 sends
				// days[2] = 7 as the string "7".
				FirstCamproRequest.guestRegister(getApplicationContext(), mTvAccountName.getText().toString(), relationOrderId, days[account_validity_position] + "",
						successResponseListener, errorResponseListener);
			} else {

				dismissProgressDialog();
				showOneButtonDialog(FormatUtils.getReturnMsg(result));
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_guest_account);
		UovBaseUtils.inject(this);
		super.init(getResources().getString(R.string.createGusetAccount), R.layout.layout_back_with_icon, 0);
		isFromGuestAccount = getIntent().getBooleanExtra("FromGuestAccount", false);
		// Kept so it can be handed on to the device picker and to GuestAccountActivity unchanged.
		cameras = (List<Object>) getIntent().getSerializableExtra("Cameralist");
		mTvAccountValidity.setText(getResources().getStringArray(R.array.Account_Validity)[account_validity_position]);
		// Starts disabled, because neither the name nor a device has been set yet.
		setSaveButtonClickable();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 0:// 设置账号名称
				mTvAccountName.setText(data.getStringExtra("AccountName"));
				isSetAccountName = true;
				setSaveButtonClickable();
				break;
			case 1:// 访客账号有效期选择
				account_validity_position = data.getIntExtra("Position", 2);
				mTvAccountValidity.setText(getResources().getStringArray(R.array.Account_Validity)[account_validity_position]);
				break;
			case 2:// 选择的设备
				// Position strings returned by DeviceToShareActivity, each an index into cameras.
				selections = (List<String>) data.getSerializableExtra("SelectPositions");
				selectCameras.clear();
				relationOrderId = "";
				// Builds the id string in selection order; for example, positions "0" and "2",
				// pointing at a Device with id 5 and a Camera_Son with id 9, give "5,9,".
				for (int i = 0; i < selections.size(); i++) {
					selectCameras.add(cameras.get(Integer.valueOf(selections.get(i))));
					if (cameras.get(Integer.valueOf(selections.get(i))) instanceof Device) {
						relationOrderId = relationOrderId + ((Device) cameras.get(Integer.valueOf(selections.get(i)))).getId() + ",";
					} else if (cameras.get(Integer.valueOf(selections.get(i))) instanceof Camera_Son) {
						relationOrderId = relationOrderId + ((Camera_Son) cameras.get(Integer.valueOf(selections.get(i)))).getId() + ",";
					}
				}
				// Strips the trailing comma, so "5,9," becomes "5,9"; an empty string is left as
				// it is.
				if (relationOrderId.length() > 0) {
					int lastindex = relationOrderId.lastIndexOf(",");
					relationOrderId = relationOrderId.substring(0, lastindex);
				}
				// A new adapter lists only the chosen items below the row.
				mAdapter = new DeviceToShareSimpleAdapter(this, selectCameras);
				mLvDevices.setAdapter(mAdapter);
				// A result with no positions disables saving again.
				isSelectDevice = selections.size() <= 0 ? false : true;
				setSaveButtonClickable();
				break;
			default:
				break;
			}
		}

	}

	/**
	 * 没有选择共享设备不能保存
	 */
	private void setSaveButtonClickable() {
		// Updates the look and the clickability together, so a greyed-out button also ignores
		// taps.
		FormatUtils.setButtonClickAble(this, mBtSave, isSetAccountName && isSelectDevice);
		mBtSave.setClickable(isSetAccountName && isSelectDevice ? true : false);
	}
}
