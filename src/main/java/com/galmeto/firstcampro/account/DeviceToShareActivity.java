/*
 * Lets the user pick up to maxSelectNumber cameras to share and returns their positions to the
 * guest account creator. The list comes from the "Cameralist" extra; when that is empty, it is
 * fetched with getDevices and flattened so that each device is followed by its sub-cameras.
 * Selection is held in two forms that must stay in sync: string positions in selectPositions, and
 * the select flag on each Device or Camera_Son that the adapter draws. Returned positions are only
 * meaningful against the same flat list the caller holds.
 */
package com.galmeto.firstcampro.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.Camera_Son;
import com.galmeto.firstcampro.bean.Device;
import com.galmeto.firstcampro.bean.DevicesList;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.DeviceToShareAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用于选择共享的设备 创建访客账号->选择共享设备->DeviceToShareActivity
 *
 */
public class DeviceToShareActivity extends BaseActivity {

	@ViewInject(R.id.lv_my_devices)
	private ListView mLvDevices;
	private DeviceToShareAdapter mAdapter;

	private List<Object> cameras = new ArrayList<Object>();
	private List<String> selectPositions = new ArrayList<String>();
	/**
	 * Raw device list from the server, kept only so that parseCameraList can flatten it.
	 */
	private List<Device> mCameraList;
	private int maxSelectNumber = 12;// 最大选择数量

	@Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_my_devices)
	private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions are stored as strings, so remove matches by value through the Object overload
		// rather than removing by index.
		if (selectPositions.contains(String.valueOf(position))) {// 取消已选的
			selectPositions.remove(String.valueOf(position));
			if (cameras.get(position) instanceof Device) {
				((Device) cameras.get(position)).setSelect(false);
			} else if (cameras.get(position) instanceof Camera_Son) {
				((Camera_Son) cameras.get(position)).setSelect(false);
			}
			mAdapter.notifyDataSetChanged();
		} else {
			// Once 12 items are selected, a further tap shows the limit dialog and changes
			// nothing.
			if (selectPositions.size() < maxSelectNumber) {
				selectPositions.add(String.valueOf(position));
				if (cameras.get(position) instanceof Device) {
					((Device) cameras.get(position)).setSelect(true);
				} else if (cameras.get(position) instanceof Camera_Son) {
					((Camera_Son) cameras.get(position)).setSelect(true);
				}
				mAdapter.notifyDataSetChanged();
			} else {
				showOneButtonDialog(String.format(getString(R.string.maxCameraShare), maxSelectNumber));
			}
		}
	}

	/**
	 * get device list success callback
	 */
	private FirstCamproCoreRequest.SuccessResponseListener getDeviceListAndPhotoListSuccess = new FirstCamproCoreRequest.SuccessResponseListener() {

		@Override
		public void onResponse(String result) {
			dismissProgressDialog();
			if (!handleBasicResponse(result)) {
				return;
			}
			DevicesList response = new Gson().fromJson(result, DevicesList.class);
			// Only a result code of 0 is treated as success; any other code shows its message as a
			// toast.
			if (response.getResultCode() == 0) {
				mCameraList = response.getData().getCamlist();
				// Replaces the list and rebuilds the adapter.
				cameras = parseCameraList();
				initValue();
			} else {
				errorResponseListener.onErrorResponse(response.getResultMsg());
			}
		}
	};

	private FirstCamproCoreRequest.ErrorResponseListener errorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {

		@Override
		public void onErrorResponse(String volleyError) {
			dismissProgressDialog();
			showToast(volleyError);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_device_to_share);
		UovBaseUtils.inject(this);
		super.init(getResources().getString(R.string.deviceToShare), R.layout.layout_back_with_icon, 0);
		getIntentValue();
	}

	/**
	 * get device list through http
	 */
	public void getData() {
		showProgressDialog();
		FirstCamproRequest.getDevices(getApplicationContext(), "", "", getDeviceListAndPhotoListSuccess, errorResponseListener);
	}

	/**
	 * parse camera list
	 *
	 * @return list of devices, each followed by its sub cameras
	 */
	private List<Object> parseCameraList() {
		List<Object> cameraList = new ArrayList<Object>();
		if (null != mCameraList) {
			// For example, device A with two sub-cameras followed by device B gives [A, A's sub 0,
			// A's sub 1, B].
			for (int i = 0; i < mCameraList.size(); i++) {
				cameraList.add(mCameraList.get(i));
				if (mCameraList.get(i).getSubcamlist() != null) {
					for (int j = 0; j < mCameraList.get(i).getSubcamlist().size(); j++) {
						Camera_Son cameraSon = mCameraList.get(i).getSubcamlist().get(j);
						// Each sub-camera records its index within its parent and the parent's
						// sub-camera count, so in the example above both of A's sub-cameras get
						// size 2.
						cameraSon.setPosition(j);
						cameraSon.setSize(mCameraList.get(i).getSubcamlist().size());
						cameraList.add(cameraSon);
					}
				}
			}
		}
		return cameraList;
	}

	private void initValue() {
		mAdapter = new DeviceToShareAdapter(this, cameras);
		mLvDevices.setAdapter(mAdapter);
	}

	private void getIntentValue() {
		cameras = (List<Object>) getIntent().getSerializableExtra("Cameralist");
		selectPositions = (List<String>) getIntent().getSerializableExtra("SelectPositions");
		// Restores the check flags before the adapter is built, so returning to this screen shows
		// earlier choices; each position must index into the passed list.
		for (int i = 0; i < selectPositions.size(); i++) {
			if (cameras.get(Integer.valueOf(selectPositions.get(i))) instanceof Device) {
				((Device) cameras.get(Integer.valueOf(selectPositions.get(i)))).setSelect(true);
			} else if (cameras.get(Integer.valueOf(selectPositions.get(i))) instanceof Camera_Son) {
				((Camera_Son) cameras.get(Integer.valueOf(selectPositions.get(i)))).setSelect(true);
			}
		}
		// Fetches from the server only when the caller passed no cameras.
		if (cameras != null && cameras.size() > 0) {
			initValue();
		} else {
			getData();
		}
		LogUtil.i("相机数量：" + (cameras != null ? cameras.size() : 0));
	}

	/**
	 * The back arrow always returns RESULT_OK with the current positions, so leaving this way
	 * keeps the changes made here.
	 */
	@Override
	protected void clickLeft() {
		LogUtil.i("选择的数量为：" + selectPositions.size());
		if (selectPositions.size() > 0) {
			for (int i = 0; i < selectPositions.size(); i++) {
				LogUtil.i(String.format("第%1d个在列表中的位置为：%2d", i, Integer.valueOf(selectPositions.get(i))));
			}
		}
		Intent it = new Intent();
		it.putExtra("SelectPositions", (Serializable) selectPositions);
		setResult(RESULT_OK, it);
		finish();
	}
}
