/*
 * Lets the user edit a camera's address and send it to the server. onCreate builds the screen,
 * adds an editable field and fills it from the "Address" and "CameraId" intent extras. The save
 * button sends the field's text, and the two listeners handle the reply. After a confirmed save,
 * leaving with the back control returns the saved address as a RESULT_OK extra.
 */
package com.galmeto.firstcampro.map;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.ModifiedEditTextSingleView;

public class ModifyCameraAddressActivity extends BaseActivity {

	@ViewInject(R.id.bt_save)
	private Button mBtSave;
	private String cameraId;
	private LinearLayout ll_container;
	private ModifiedEditTextSingleView views;

	/**
	 * Becomes true only after the server confirms a save, and tells clickLeft whether to set a
	 * result.
	 */
	private boolean fresh=false;
	/**
	 * Holds the text as it was when sent, so a success copies the value actually sent, even if the
	 * field changed while waiting.
	 */
	private String pendingAddress;
	private String savedAddress;
	@Event(value = R.id.bt_save)
	private void save(View view) {
		showProgressDialog();
		pendingAddress = views.getValue();
		FirstCamproRequest.updateAddress(getApplicationContext(), cameraId,
				pendingAddress, successUpdateLocationListener,
				errorUpdateLocationListener);

	}

	private FirstCamproCoreRequest.SuccessResponseListener successUpdateLocationListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		@Override
		public void onResponse(String response) {
			dismissProgressDialog();
			// When handleBasicResponse returns false, the body is not parsed.
			if (!handleBasicResponse(response)) {
				return;
			}
			BaseResponseBean responseBean = new Gson().fromJson(response,
					BaseResponseBean.class);
			if (responseBean.isSuccess()) {
				showOneButtonDialog(getString(R.string.modifyAddressSuccess));
				savedAddress = pendingAddress;
				fresh=true;
			} else {
				// A parsed reply that reports failure goes through the error listener, which shows
				// its result message as a toast.
				errorUpdateLocationListener.onErrorResponse(responseBean
						.getResultMsg());
			}
		}
	};

	private FirstCamproCoreRequest.ErrorResponseListener errorUpdateLocationListener = new FirstCamproCoreRequest.ErrorResponseListener() {

		@Override
		public void onErrorResponse(String errorMsg) {
			dismissProgressDialog();
			showToast(errorMsg);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_camera_address_layout);
		UovBaseUtils.inject(this);
		super.init(getString(R.string.address), R.layout.layout_back_with_icon,
				0);
		// The field must exist before getIntentValue runs, because that method writes the default
		// address into it.
		views = new ModifiedEditTextSingleView(this);
		ll_container = (LinearLayout) this.findViewById(R.id.ll_address_container);
		ll_container.addView(views);
		getIntentValue();
	}

	private void getIntentValue() {
		String address = getIntent().getStringExtra("Address");

		cameraId = getIntent().getStringExtra("CameraId");
		if (address != null) {
			views.setDeValue(address);
		}
	}

	@Override
	protected void clickLeft() {
		// Without a confirmed save, the activity finishes without setting a result.
		if (fresh) {
			Intent result = new Intent();
			// Returns the address the server last confirmed.
			result.putExtra("Address", savedAddress);
			setResult(Activity.RESULT_OK, result);

		}
		finish();
	}
}
