/*
 * Changes the account password using three fields: current, new and confirmation. One shared text
 * watcher keeps the confirm button disabled until all three are non-empty. On press,
 * checkModifyStatus validates locally and shows a one-button dialog for the first problem it
 * finds, and only a passing check sends the request. A successful reply shows a confirmation
 * dialog whose dismissal stores the new password in preferences and closes the screen. Server and
 * transport errors are shown in a dialog with their message.
 */
package com.galmeto.firstcampro.account;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.EditTextWithDel;

public class ModifyPasswordActivity extends BaseActivity {
	
	@ViewInject(R.id.et_current_pwd)
	private EditTextWithDel mEtCurrentPwd;
	@ViewInject(R.id.et_new_pwd)
	private EditTextWithDel mEtNewPwd;
	@ViewInject(R.id.et_confirm_pwd)
	private EditTextWithDel mEtConfirmPwd;
	@ViewInject(R.id.bt_confirm)
	private Button mBtConfirm;
	
	private TextWatcher mTextWatcher;
	AlertDialog dialog;
	
	@Event(value = { R.id.bt_confirm })
	private void modifyPassword(View view) {
		// An empty string means every check passed; any other value is the message to show.
		String result = checkModifyStatus();
		if (!result.equals("")) {
			showOneButtonDialog(result);
			return;
		}
		showProgressDialog();
		FirstCamproRequest.modifyPassword(getApplicationContext(), mEtCurrentPwd
				.getText().toString(), mEtNewPwd.getText().toString(),
				mEtConfirmPwd.getText().toString(), successSaveListener,
				errorSaveListener);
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
			if (result.isSuccess()) { // 更改成功
				showOneButtonDialog(getString(R.string.resetPassworsSuccess1),new AlertDialog.IDialogDismiss() {
					
					@Override
					public void onDismiss() {
						// The stored password changes only after the user dismisses the success
						// dialog, and finish follows it.
						SharedPreferencUitls.setSetting("PassWord", mEtNewPwd.getText().toString());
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
			// Errors appear in a dialog here, not a toast, and this listener also handles failures
			// reported inside a parsed response.
			showOneButtonDialog(error);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password_layout);
		UovBaseUtils.inject(this);
		super.init(getResources().getString(R.string.modifyPassword),R.layout.layout_back_with_icon,0);
		
		initTextWatcher();
		mEtCurrentPwd.addTextChangedListener(mTextWatcher);
		mEtNewPwd.addTextChangedListener(mTextWatcher);
		mEtConfirmPwd.addTextChangedListener(mTextWatcher);
		mEtNewPwd.setTypeface(Typeface.DEFAULT);
		mEtConfirmPwd.setTypeface(Typeface.DEFAULT);
		mEtCurrentPwd.setTypeface(Typeface.DEFAULT);
		// The watcher reacts only to later edits, so the button starts disabled until a change
		// leaves all three fields non-empty.
		FormatUtils.setButtonClickAble(ModifyPasswordActivity.this, mBtConfirm, false);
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
				boolean isLegal = mEtCurrentPwd.getText().toString()
						.length() > 0
						&& mEtNewPwd.getText().toString().length() > 0
						&& mEtConfirmPwd.getText().toString().length() > 0;
				FormatUtils.setButtonClickAble(
						ModifyPasswordActivity.this, mBtConfirm, isLegal);
			}
		};

	}

	private String checkModifyStatus() {
		// The new password needs at least 8 characters and must pass isPassWord; "abc1234" fails
		// on length at 7, while "abc12345" reaches isPassWord. The length test runs first, so a
		// short value never reaches isPassWord.
		if (mEtNewPwd.getText().toString().length() < 8 || !FormatUtils.isPassWord(mEtNewPwd.getText().toString())) {
			return getResources().getString(R.string.newPasswordInvalid);
		} else if (mEtConfirmPwd.getText().toString().length() < 8 || !mEtConfirmPwd.getText().toString().equals(mEtNewPwd.getText().toString())) {
			return getResources().getString(R.string.login_a_sign_up_two_passwords_do_not_match);
		} else {
			return "";
		}

	}
	

	@Override
	protected void onDestroy() {
		// Dismisses a dialog that is still showing before the activity is torn down, then drops
		// the reference.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
		super.onDestroy();
	}
}
