/*
 * Lists a camera's quick-setup entries, lets the user check one and adds new ones through a
 * dialog. The entries come from the "QuickSetups" extra, or from a getQuickSetupList request when
 * that extra is absent. initValue then fills the parallel titles and ids lists and the adapter. An
 * add sends addQuickSetup with the typed name, and on success appends that name with the returned
 * id and checks the new row. clickLeft returns the checked entry's id and whether an add
 * succeeded.
 */
package com.galmeto.firstcampro.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.QuickSetUp;
import com.galmeto.firstcampro.bean.QuickSetUpTagList;
import com.galmeto.firstcampro.bean.QuickSetupList;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.EditDialog;
import com.galmeto.firstcampro.widget.SelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class SaveQuickUpActivity extends BaseActivity {

	private QuickSetupList mQuickSetupList;

	private List<QuickSetUp> mList;

	@ViewInject(R.id.tv_explain)
	private TextView mTvExplain;

	@ViewInject(R.id.bt_add_quick_setup)
	private Button mBtAddQuickUp;

	private String cameraId;

	@ViewInject(R.id.lv_quick_setup)
	private ListView mLvQuickSetUp;

	private SelectAdapter mSelecAdapter;

	/**
	 * Parallel to ids: index i in both lists refers to the same entry, and position indexes both.
	 */
	private ArrayList<String> titles;

	private ArrayList<String> ids;

	@ViewInject(R.id.tv_model)
	private TextView mTvModel;

	private EditDialog dialog;

	/**
	 * Set to true only after an add succeeds, and returned as "IsNeedFresh".
	 */
	private boolean isNeedFresh = false;

	/**
	 * Index of the checked row, or -1 when no row is checked.
	 */
	private int position = -1;

	/**
	 * Holds the submitted name so the success callback can append it and find its row.
	 */
	private String msg = "";

	private QuickSetupList quickSetupList;

	@Event(R.id.bt_add_quick_setup)
	private void addQuickUp(View view) {
		// The dialog is created once and reused; later opens clear the previous input.
		if (dialog == null) {
			dialog = new EditDialog(this,
					getResources().getString(R.string.addQuickSetup), null,
					this.getString(R.string.quickSetupName));
		} else {
			dialog.cleanMsg();
		}
		dialog.setDialogDismiss(new EditDialog.IDialogDismiss() {

			@Override
			public void onDismiss() {
				// A name is accepted only when it is non-empty, at most 20 characters long and
				// passes FormatUtils.isLetterDigit. A 21-character name, for example, only shows
				// the noValidTag toast and sends no request.
				if (dialog.getMsg().toString().length() > 0
						&& FormatUtils
								.isLetterDigit(dialog.getMsg().toString())
						&& dialog.getMsg().toString().length() <= 20) {
					msg = dialog.getMsg();
					showProgressDialog();
					FirstCamproRequest.addQuickSetup(SaveQuickUpActivity.this,
							cameraId, dialog.getMsg(), successResponseListener,
							errorResponseListener);
				} else {
					showToast(getString(R.string.noValidTag));
				}
			}

			// end onDismiss
		});
		dialog.show();
	}

	@Event(value = R.id.lv_quick_setup, type = AdapterView.OnItemClickListener.class)
	private void onItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		// Tapping the checked row again unchecks it and resets position to -1.
		if (position == this.position) {
			mLvQuickSetUp.setItemChecked(position, false);
			this.position = -1;
		} else {
			this.position = position;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_save_quick_up_layout);
		UovBaseUtils.inject(this);
		super.init(getResources().getString(R.string.savaToQuickSetup),
				R.layout.layout_back_with_icon, 0);
		getIntentValue();
		initValue();
	}

	/*
	 * 显示快捷设置项
	 */
	private void initValue() {
		titles = new ArrayList<String>();
		ids = new ArrayList<String>();
		if (null != mList && mList.size() > 0) {
			for (int i = 0; i < mList.size(); i++) {
				titles.add(mList.get(i).getTitle());
				ids.add(mList.get(i).getId());
			}
		}
		// The add button is shown only while there are fewer than 3 entries. INVISIBLE keeps its
		// layout space, whereas the explanation text is removed entirely when the list is empty.
		mBtAddQuickUp.setVisibility(titles.size() < 3 ? View.VISIBLE
				: View.INVISIBLE);
		mTvExplain.setVisibility(titles.size() > 0 ? View.VISIBLE : View.GONE);
		mSelecAdapter = new SelectAdapter(this, R.layout.adapter_tag_item_layout,
				titles);
		mLvQuickSetUp.setAdapter(mSelecAdapter);
	}

	/*
	 * 获取快捷设置项
	 */
	private void getIntentValue() {
		cameraId = getIntent().getStringExtra("CameraID");
		mQuickSetupList = (QuickSetupList) getIntent().getSerializableExtra(
				"QuickSetups");
		String modelName = getIntent().getStringExtra("ModelName");
		mTvModel.setText(modelName);
		// When a list must be fetched, mList is still null when onCreate calls initValue, so an
		// empty adapter is shown first. The success callback later calls initValue again to
		// rebuild it.
		if (mQuickSetupList == null)
			getQuickSetUpList(cameraId);
		else {
			mList = mQuickSetupList.getData().getContent();
			if (mList == null) {
				// finish() does not stop onCreate, so initValue still runs after this call.
				finish();
			}
		}
	}

	private void getQuickSetUpList(String cameraID) {
		showProgressDialog();
		FirstCamproRequest.getQuickSetupList(this, cameraID,
				successGetQuickSetupListener, errorGetQuickSetupListener);
	}

	/**
	 * 获取快捷设置项
	 */
	private FirstCamproCoreRequest.SuccessResponseListener successGetQuickSetupListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		@Override
		public void onResponse(String response) {
			dismissProgressDialog();
			// When handleBasicResponse returns false, processing stops; the progress dialog has
			// already been dismissed.
			if (!handleBasicResponse(response)) {
				return;
			}
			mQuickSetupList = new Gson().fromJson(response,
					QuickSetupList.class);
			if (mQuickSetupList.isSuccess()) {
				mList = mQuickSetupList.getData().getContent();
				if (mList == null) {
					finish();
				} else {
					initValue();
				}
			} else {
				// An unsuccessful result goes to the error listener, which shows the server's
				// resultMsg as a toast.
				errorGetQuickSetupListener.onErrorResponse(mQuickSetupList
						.getResultMsg());
			}
		}
	};

	private FirstCamproCoreRequest.ErrorResponseListener errorGetQuickSetupListener = new FirstCamproCoreRequest.ErrorResponseListener() {

		@Override
		public void onErrorResponse(String errorMessage) {
			// A failed fetch closes the progress dialog and shows the message.
			dismissProgressDialog();
			showToast(errorMessage);
		}
	};

	/**
	 * 添加快捷设置项成功回调
	 */
	private FirstCamproCoreRequest.SuccessResponseListener successResponseListener = new FirstCamproCoreRequest.SuccessResponseListener() {

		@Override
		public void onResponse(String response) {
			dismissProgressDialog();
			if (!handleBasicResponse(response)) {
				return;
			}
			QuickSetUpTagList mQuickSetUpTagList = new Gson().fromJson(
					response, QuickSetUpTagList.class);
			if (mQuickSetUpTagList.isSuccess()) {
				isNeedFresh = true;
				if (mTvExplain.getVisibility() == View.GONE) {
					mTvExplain.setVisibility(View.VISIBLE);
				}
				// Both lists are appended before the adapter is notified, which keeps titles and
				// ids aligned by index.
				titles.add(msg);
				mBtAddQuickUp.setVisibility(titles.size() < 3 ? View.VISIBLE
						: View.INVISIBLE);
				ids.add(mQuickSetUpTagList.getData().getContent().getId());
				mSelecAdapter.notifyDataSetChanged();
				// The row whose title equals the submitted name is checked and all others are
				// unchecked. If titles are duplicated, position ends on the last matching row.
				for (int i = 0; i < mSelecAdapter.getCount(); i++) {
					String tag = (String) mSelecAdapter.getItem(i);
					if (msg.equals(tag)) {
						mLvQuickSetUp.setItemChecked(i, true);
						position = i;
					} else {
						mLvQuickSetUp.setItemChecked(i, false);
					}
				}
			} else {
				errorResponseListener.onErrorResponse(mQuickSetUpTagList
						.getResultMsg());
			}
		}
	};

	/**
	 * 添加快捷命令失败回调
	 */
	private FirstCamproCoreRequest.ErrorResponseListener errorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {

		@Override
		public void onErrorResponse(String errorMessage) {
			dismissProgressDialog();
			showToast(errorMessage);
		}
	};

	@Override
	protected void clickLeft() {
		Intent intent = new Intent();
		if (position != -1) {
			// The id is sent only when a row is checked, so the caller gets no "TitleId" when
			// nothing is checked.
			intent.putExtra("TitleId", ids.get(position));
		}
		intent.putExtra("IsNeedFresh", isNeedFresh);
		setResult(RESULT_OK, intent);
		super.clickLeft();
	}

	@Override
	protected void onDestroy() {
		// A dialog that is still showing is dismissed before the activity is destroyed.
		if (dialog != null) {
			if (dialog.isShowing()) {
				dialog.dismiss();
			}
			dialog = null;
		}
		super.onDestroy();
	}

}
