/*
 * Edits one profile field on a single screen. Intent extras set the title, whether the value can
 * be edited, whether the explanation and save button show, and which server field name is sent.
 * onCreate reads those extras before the base init uses the title, then adds a text watcher that
 * enables save only while the input is non-empty. Pressing save shows a progress dialog and posts
 * the field name with the current text. Success closes the screen with RESULT_OK; a failure,
 * including a parsed reply that reports no success, ends in the error listener's toast.
 */
package com.galmeto.firstcampro.account;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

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
import com.galmeto.firstcampro.widget.EditTextWithDel;

public class ModifyInformationActivity extends BaseActivity {

	@ViewInject(R.id.tv_modify_text)
	private TextView mTvModifyName;
	@ViewInject(R.id.tv_explain)
	private TextView mTvExplain;
	@ViewInject(R.id.et_modify_text)
	private EditTextWithDel mEtModifyName;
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
	/**
	 * Server-side key sent with the new value; the literal "username" also triggers a local name
	 * update on success.
	 */
	private String filedName;

	@Event(value = {R.id.bt_save})
	private void save(View view) {
		showProgressDialog();
		FirstCamproRequest.savePersonalInfo(this, filedName, mEtModifyName.getText().toString(), successSaveListener, errorSaveListener);
	}

	private FirstCamproCoreRequest.SuccessResponseListener successSaveListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		@Override
		public void onResponse(String response) {
			dismissProgressDialog();
			// When the basic check rejects the response, the method returns after dismissing the
			// progress dialog, so the screen stays open for another try.
			if (!handleBasicResponse(response)) {
				return;
			}
			BaseResponseBean result = new Gson().fromJson(
					response, BaseResponseBean.class);

			if (result.isSuccess()) {
				// A changed user name is also cached under "UserName", and the static refreshName
				// flag is raised.
				if (filedName.equals("username")) {

					SharedPreferencUitls.setSetting(
							"UserName", mEtModifyName
									.getText().toString());
					FirstCamproConfig.refreshName = true;
				}
				setResult(RESULT_OK);
				finish();
			} else {
				// A failure reported in the body reuses the error listener, so both paths dismiss
				// the dialog and toast the server message.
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
		setContentView(R.layout.activity_modify_information_layout);
		UovBaseUtils.inject(this);
		
		// Must run before init, because it fills title, which init receives.
		getIntentValue();
		super.init(title,R.layout.layout_back_with_icon,0);
		
		initTextWatcher();
		mEtModifyName.addTextChangedListener(mTextWatcher);
		// The watcher fires only on later edits, so a visible save button with an empty field is
		// disabled once here; a prefilled value leaves the button as the layout set it.
		if(mBtSave.getVisibility() == View.VISIBLE && mEtModifyName.getText().toString().length() == 0){
			FormatUtils.setButtonClickAble(ModifyInformationActivity.this, mBtSave, false);
		}
	}

	private void getIntentValue(){
		// Each missing boolean extra defaults to false, so unless the caller asks otherwise the
		// explanation and save button stay hidden and the read-only TextView is shown instead of
		// the editor.
		isShowExpainText = getIntent().getBooleanExtra("IsShowExpainText", false);
		isShowSaveButton = getIntent().getBooleanExtra("IsShowSaveButton", false);
		isCanEditText = getIntent().getBooleanExtra("IsCanEditText", false);
		modifyText = getIntent().getStringExtra("ModifyText");
		modifyHintText = getIntent().getStringExtra("ModifyHintText");
		filedName = getIntent().getStringExtra("FiledName");
		title = getIntent().getStringExtra("Title");
		explainText = getIntent().getStringExtra("ExplainText");
		
		// INVISIBLE keeps the explanation's space in the layout, whereas the save button uses GONE
		// and collapses.
		mTvExplain.setVisibility(isShowExpainText ? View.VISIBLE : View.INVISIBLE);
		mTvExplain.setText(explainText);
		mBtSave.setVisibility(isShowSaveButton ? View.VISIBLE : View.GONE);
		
		
		mEtModifyName.setVisibility(isCanEditText ? View.VISIBLE : View.GONE);
		mTvModifyName.setVisibility(isCanEditText ? View.GONE : View.VISIBLE);
		if (isCanEditText) {
			// A null ModifyText becomes an empty string; any other value passes through
			// formatReceive before display.
			mEtModifyName.setText(modifyText != null ? FormatUtils.formatReceive(modifyText) : "");
			mEtModifyName.setHint(modifyHintText);
		} else {
			mTvModifyName.setText(modifyText != null ? FormatUtils.formatReceive(modifyText) : "");
			mTvModifyName.setHint(modifyHintText);
		}
	}
	
	private void initTextWatcher() {
		mTextWatcher = new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Reads the field directly instead of s; with one watched field both hold the same
				// text.
				boolean isLegal = mEtModifyName.getText().toString().length() > 0;
				FormatUtils.setButtonClickAble(ModifyInformationActivity.this, mBtSave, isLegal);
			}
		};

	}
}
