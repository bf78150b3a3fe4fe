/*
 * Edits a single address-style value with a custom one-line editor view that is built in code and
 * added to a container, not inflated from the layout. onCreate creates that view first, because
 * getIntentValue writes its hint and default value. It then reads the extras, sets the title, and
 * registers a change callback that enables save only while the value is non-empty. Saving posts
 * the field name and the editor's value. On success a one-button dialog confirms the change, and
 * only its dismissal returns RESULT_OK and closes the screen.
 */
package com.galmeto.firstcampro.account;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.ModifiedEditTextSingleView;

public class ModifyInformationAddressActivity extends BaseActivity {

	/**
	 * Looked up by id in onCreate rather than injected, and used only as the parent of the editor
	 * view.
	 */
	private LinearLayout ll_person_edit;
	@ViewInject(R.id.bt_save)
	private Button mBtSave;

	private TextWatcher mTextWatcher;
	private boolean isShowExpainText = false;
	private boolean isShowSaveButton = false;
	private boolean isCanEditText = true;
	private String title;
	private String modifyText;
	private String explainText;
	private String modifyHintText;
	private String filedName;
	/**
	 * Shares its name with the save handler's parameter, so the handler reaches the field through
	 * this.view.
	 */
	private ModifiedEditTextSingleView view;

	@Event(value = {R.id.bt_save})
	private void save(View view) {
		showProgressDialog();
		FirstCamproRequest.savePersonalInfo(getApplicationContext(), filedName, this.view.getValue(), successSaveListener, errorSaveListener);
	}

	private FirstCamproCoreRequest.SuccessResponseListener successSaveListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		@Override
		public void onResponse(String response) {
			dismissProgressDialog();
			if (!handleBasicResponse(response)) {
				return;
			}
			BaseResponseBean result = new Gson().fromJson(
					response, BaseResponseBean.class);

			if (result.isSuccess()) {
				if (filedName.equals("username")) {

					SharedPreferencUitls.setSetting(
							"UserName", ModifyInformationAddressActivity.this.view
									.getValue());
					FirstCamproConfig.refreshName = true;
				}
				// A title equal to the address string, ignoring case, gets a fixed address
				// message; any other title is put into the generic template, so a title of
				// "Company" yields that template with "Company" filled in.
				String msg = title.equalsIgnoreCase(getString(R.string.address)) ? getString(R.string.modifyAddressSuccess) : String.format(getString(R.string.modifyPersonalInfoSuccess), title);
				showOneButtonDialog(msg, new AlertDialog.IDialogDismiss() {

					@Override
					public void onDismiss() {
						// The result and finish wait for the dialog's dismissal, so the user sees
						// the confirmation before the screen closes.
						setResult(RESULT_OK);
						finish();
						
					}
				});
			} else {
				errorSaveListener.onErrorResponse(result.getResultMsg());
			}
		}
	};

	private FirstCamproCoreRequest.ErrorResponseListener errorSaveListener = new FirstCamproCoreRequest.ErrorResponseListener() {

		@Override
		public void onErrorResponse(String error) {
			dismissProgressDialog();
			showToast(error);
		}
	};

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_information_address_layout);
		UovBaseUtils.inject(this);
		
		ll_person_edit = (LinearLayout) findViewById(R.id.ll_person_info_edit);
		// Must exist before getIntentValue, which calls setHiden and setDeValue on it.
		view = new ModifiedEditTextSingleView(
				this);
		ll_person_edit.addView(view);
		
		getIntentValue();
		super.init(title,R.layout.layout_back_with_icon,0);
		
		view.setafterListener(new ModifiedEditTextSingleView.afterChange() {
			
			@Override
			public void afterchange() {
				boolean isLegal = view.getValue().length() > 0;
				FormatUtils.setButtonClickAble(
						ModifyInformationAddressActivity.this, mBtSave,
						isLegal);
				
			}
		});
	
		// The callback covers later edits only, so a visible save button is disabled here when the
		// starting value is empty.
		if(mBtSave.getVisibility() == View.VISIBLE && view.getValue().length() == 0){
			FormatUtils.setButtonClickAble(ModifyInformationAddressActivity.this, mBtSave, false);
		}
	}

	private void getIntentValue(){
		isShowExpainText = getIntent().getBooleanExtra("IsShowExpainText", false);
		isShowSaveButton = getIntent().getBooleanExtra("IsShowSaveButton", false);
		isCanEditText = getIntent().getBooleanExtra("IsCanEditText", false);
		modifyText = getIntent().getStringExtra("ModifyText");
		modifyHintText = getIntent().getStringExtra("ModifyHintText");
		filedName = getIntent().getStringExtra("FiledName");
		title = getIntent().getStringExtra("Title");
		explainText = getIntent().getStringExtra("ExplainText");
		
		// The editor's hint comes from the contract-address string resource, not from an extra.
		view.setHiden(getResources().getString(R.string.contract_address));
		
		// A null ModifyText leaves the editor at whatever default value it already had.
		if (modifyText != null) {
			view.setDeValue(modifyText);
		}
		mBtSave.setVisibility(isShowSaveButton ? View.VISIBLE : View.GONE);
	}
	
}
