/*
 * Serves as the common base screen: onCreate applies the stored language and status bar style,
 * loads the header layout, and registers the activity with BaseActivityManager and EventBus, and
 * onDestroy undoes each of these. Subclasses call an init overload after super.onCreate to fill
 * the header, and onGlobalLayout later measures the side buttons to center the title. Dialog
 * helpers keep the newest one-button and two-button dialogs in fields and move still-showing older
 * ones into earlierDialogs, so onDestroy can dismiss them all. Network results arrive through the
 * weak-reference listener classes, which dismiss the progress dialog and forward to overridable
 * hooks, while handleBasicResponse intercepts some result codes to show the multi-login or
 * force-upgrade popups.
 */
package com.galmeto.firstcampro;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.alivc.player.VcPlayerLog;
import org.xutils.common.util.DensityUtil;
import com.galmeto.firstcampro.api.ApiConstant;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.event.UpdateDataEvent;
import com.galmeto.firstcampro.login.GuestLoginActivity;
import com.galmeto.firstcampro.login.LoginActivity;
import com.galmeto.firstcampro.login.ResetPwdActivity;
import com.galmeto.firstcampro.login.SignUpActivity;
import com.galmeto.firstcampro.map.MapHelper;
import com.galmeto.firstcampro.superview.AliVcMediaPlayerActivity;
import com.galmeto.firstcampro.utils.AppLanguageUtil;
import com.galmeto.firstcampro.utils.BaseActivityManager;
import com.galmeto.firstcampro.utils.Constants;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.PopupWindowUtil;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.StatusBarUtil;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.CustomProgressDialog;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnGlobalLayoutListener so that init can register this activity on the header buttons'
 * tree observers and read their widths once layout has run.
 */
public class BaseActivity extends FragmentActivity implements ViewTreeObserver.OnGlobalLayoutListener {
	/** 自定义菜单实例化  */
	private LayoutInflater inflater;
	/**
	 * The header views are null until an init overload runs, which is why onGlobalLayout checks
	 * each one before use.
	 */
	protected LinearLayout mBtLeft;
	protected LinearLayout mBtRight;
	protected TextView mTvTitle;

	/**
	 * Always points at the most recently created two-button dialog; onBackPressed and onDestroy
	 * look only at this one.
	 */
	private TwoButtonAlertDialog towButtondialog;
	private AlertDialog oneButtondialog;
	// Dialogs replaced by a newer one while still showing, dismissed at destroy.
	private final List<Dialog> earlierDialogs = new ArrayList<>();

	/**
	 * Created lazily and set to null on dismiss, so the next show builds a fresh dialog with that
	 * call's timeout.
	 */
	private CustomProgressDialog mProgressDialog;
	private Toast toast;
	/**
	 * Set while the multi-login popup is on screen, and cleared in its dismiss listener; the
	 * one-argument showNetErrorDialog does nothing while it is true.
	 */
	private boolean isShowingMultiLogin = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.setStatusBarMode(this, true, R.color.black_title_text);
		setLanguage();
		setContentView(R.layout.part_header);
		// 自定义菜单实例化
		if (null == inflater) {
			inflater = LayoutInflater.from(this);
		}
		BaseActivityManager.getAppManager().addActivity(this);
		// Paired with the unregister in onDestroy; a subclass must not register again, because
		// EventBus throws when the same subscriber registers twice.
		EventBus.getDefault().register(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Reads the stored choice again on each resume, so a language picked on another screen is
		// applied on return.
		setLanguage();
	}


	/**
	 * 设置权限
	 */
	public void openSystemSettings() {
		// On this branch, if starting the permission-editor action throws, the activity finishes
		// rather than opening the generic settings page.
		if (MapHelper.isMiui()) {
			try {
				Intent localIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
				localIntent.addCategory(Intent.CATEGORY_DEFAULT);
				localIntent.putExtra("extra_pkgname", this.getPackageName());
				this.startActivity(localIntent);
			} catch (Exception e) {
				this.finish();
			}
		}
		else {
			// Other devices open this app's system details page, addressed by a package: URI built
			// from the package name.
			Intent intent = new Intent();
			intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
			Uri uri = Uri.fromParts("package", this.getPackageName(), null);
			intent.setData(uri);
			this.startActivity(intent);
		}
	}

	protected void init(String title) {
		this.init(title, false, false);
	}

	protected void init(String title, boolean isLeft, boolean isRight) {
		this.init(title, isLeft, isRight, 0, 0, null);
	}

	/**
	 * Passing layout ids always shows both buttons; an id of 0 leaves that button area empty but
	 * still clickable.
	 */
	protected void init(String title, int leftId, int rightId) {
		this.init(title, true, true, leftId, rightId, null);
	}

	protected void init(String title, int leftId, int rightId, String rightTitle) {
		this.init(title, true, true, leftId, rightId, rightTitle);
	}



	/**
	 * Main header setup: it looks up bt_header_left, bt_header_right and tv_header_title in the
	 * current content view and trims the title, so a null title throws. rightTitle is applied only
	 * when rightId is non-zero, because it is written into the inflated layout's tv_title.
	 */
	protected void init(String title, boolean isLeft, boolean isRight, int leftId, int rightId,
			String rightTitle) {
		mBtLeft = (LinearLayout) findViewById(R.id.bt_header_left);
		mBtRight = (LinearLayout) findViewById(R.id.bt_header_right);
		mTvTitle = (TextView) findViewById(R.id.tv_header_title);
		mTvTitle.setText(title.trim());

		if (isLeft) {
			mBtLeft.removeAllViews();
			mBtLeft.setVisibility(View.VISIBLE);
			mBtLeft.setOnClickListener(onLeftButtonClickListener);

			if (leftId != 0) {
				View vLeft = inflater.inflate(leftId, null);
				mBtLeft.addView(vLeft);
			}
			// Lets onGlobalLayout measure the left button after layout; the listener removes
			// itself after the first callback, and every init call adds it again.
			mBtLeft.getViewTreeObserver().addOnGlobalLayoutListener(this);
		}
		else {
			mBtLeft.setVisibility(View.GONE);
		}

		if (isRight) {
			mBtRight.removeAllViews();
			mBtRight.setVisibility(View.VISIBLE);
			mBtRight.setOnClickListener(onRightButtonClickListener);

			if (rightId != 0) {
				View vRight = inflater.inflate(rightId, null);
				TextView rightViewTitleView = (TextView) (vRight.findViewById(R.id.tv_title));
				if (rightViewTitleView != null) {
					String right = "";
					// Text of 10 or more characters after trimming is cut to its first 9
					// characters plus "...", so "Settings and more" becomes "Settings ...".
					if (rightViewTitleView.getText().toString().trim().length() >= 10) {
						right = rightViewTitleView.getText().toString().substring(0, 9);
						right += "...";
						rightViewTitleView.setText(right);
					} else
						rightViewTitleView.setText(rightViewTitleView.getText().toString());
				}
				mBtRight.addView(vRight);
				// rightTitle replaces the layout's own text under the same 10-character rule, so
				// "Notifications" (13) becomes "Notificat...".
				if (rightTitle != null) {
					TextView rightTitleView = (TextView) vRight.findViewById(R.id.tv_title);
					String right = "";
					if (rightTitle.length() >= 10) {
						right = rightTitle.substring(0, 9);
						right += "...";
						rightTitleView.setText(right);
					} else
						rightTitleView.setText(rightTitle);
				}
			}
			mBtRight.getViewTreeObserver().addOnGlobalLayoutListener(this);
		}
		else {
			mBtRight.setVisibility(View.GONE);
		}
	}

	/**
	 * This variant also sets the left area to a horizontal, vertically centered row and can append
	 * a text label after the icon. The right title is cut one character earlier: 9 or more
	 * characters keep the first 8, so "Favourites" becomes "Favourit...".
	 */
	protected void init(String title, boolean isLeft, boolean isRight, int leftId, int rightId, String rightTitle
			, String leftTitle) {
		mBtLeft = (LinearLayout) findViewById(R.id.bt_header_left);
		mBtRight = (LinearLayout) findViewById(R.id.bt_header_right);
		mTvTitle = (TextView) findViewById(R.id.tv_header_title);
		mTvTitle.setText(title.trim());

		if (isLeft) {
			mBtLeft.removeAllViews();
			mBtLeft.setVisibility(View.VISIBLE);
			mBtLeft.setOrientation(LinearLayout.HORIZONTAL);
			mBtLeft.setGravity(Gravity.CENTER_VERTICAL);
			if (leftId != 0) {
				View vLeft = inflater.inflate(leftId, null);
				mBtLeft.addView(vLeft);
			}
			if (leftTitle != null) {
				TextView backTitleView = new TextView(this);
				backTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				backTitleView.setTextSize(getResources().getDimensionPixelSize(R.dimen.px_12));
				backTitleView.setTextColor(getResources().getColor(R.color.black_title_text));
				backTitleView.setText(leftTitle);
				backTitleView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.px_5), 0);
				mBtLeft.addView(backTitleView);
			}
			// The click listener is set after the children are added, so taps anywhere in the row
			// reach clickLeft.
			mBtLeft.setOnClickListener(onLeftButtonClickListener);
			mBtLeft.getViewTreeObserver().addOnGlobalLayoutListener(this);
		} else {
			mBtLeft.setVisibility(View.GONE);
		}

		if (isRight) {
			mBtRight.removeAllViews();
			mBtRight.setVisibility(View.VISIBLE);
			mBtRight.setOnClickListener(onRightButtonClickListener);

			if (rightId != 0) {
				View vRight = inflater.inflate(rightId, null);
				TextView rightViewTitleView = (TextView) (vRight.findViewById(R.id.tv_title));
				if (rightViewTitleView != null) {
					String right = "";
					if (rightViewTitleView.getText().toString().trim().length() >= 9) {
						right = rightViewTitleView.getText().toString().substring(0, 8);
						right += "...";
						rightViewTitleView.setText(right);
					} else
						rightViewTitleView.setText(rightViewTitleView.getText().toString());
				}
				mBtRight.addView(vRight);
				if (rightTitle != null) {
					TextView rightTitleView = (TextView) vRight.findViewById(R.id.tv_title);
					String right = "";
					if (rightTitle.length() >= 9) {
						right = rightTitle.substring(0, 8);
						right += "...";
						rightTitleView.setText(right);
					} else
						rightTitleView.setText(rightTitle);
				}
			}
			mBtRight.getViewTreeObserver().addOnGlobalLayoutListener(this);
		} else {
			mBtRight.setVisibility(View.GONE);
		}
	}

	/**
	 * Debounce for click handlers: it accepts a touch only when more than 500 ms have passed since
	 * the last accepted one, and records that time. For example, after acceptance at t=1000, a
	 * call at 1400 returns false and one at 1501 returns true.
	 */
	protected boolean isTouchEnable() {
		long now = System.currentTimeMillis();
		if ((now - touchTime) > 500) {
			touchTime = now;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same check with a 1000 ms window; it shares touchTime with the other two variants, so
	 * acceptance by any of them restarts the window for all.
	 */
	protected boolean isTouchEnable2() {
		long now = System.currentTimeMillis();
		if ((now - touchTime) > 1000) {
			touchTime = now;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same check with a 300 ms window.
	 */
	protected boolean isTouchEnable1() {
		long now = System.currentTimeMillis();
		if ((now - touchTime) > 300) {
			touchTime = now;
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Starts at 0, so the first call to any isTouchEnable variant always passes.
	 */
	private long touchTime;
	/** 左键监听  */
	View.OnClickListener onLeftButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			clickLeft();
		}
	};
	/** 右键监听  */

	View.OnClickListener onRightButtonClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			clickRight();
		}
	};

	/**
	 * Default back action, used both by the header's left button and by onBackPressed: it removes
	 * the activity from the manager's list and finishes it. Subclasses override it to change both.
	 */
	protected void clickLeft() {
		BaseActivityManager.getAppManager().finishActivity(this);
		this.finish();
	}

	/**
	 * No-op hook for the right header button; subclasses override it.
	 */
	protected void clickRight() {
	}
	public void showProgressDialog() {
		showProgressDialog(0, null);
	}
	/**
	 * It returns early when the activity is destroyed or finishing, since showing a dialog on a
	 * dead window fails. When a dialog already exists it is shown again as is, so stepinterval
	 * only takes effect when a new dialog is created.
	 */
	protected void showProgressDialog(int stepinterval, String journey) {
		if (isDestroyed() || isFinishing()) {
			return;
		}
		if (mProgressDialog == null) {
			mProgressDialog = CustomProgressDialog.createDialog(this);

			// Only the player screen makes the progress dialog cancelable; dismissProgressDialog
			// resets this before dismissing.
			if (this instanceof AliVcMediaPlayerActivity) {
				mProgressDialog.setCancelable(true);
			}
			mProgressDialog.setTimeOut(stepinterval, new CustomProgressDialog.OnTimeOutListener() {

				@Override
				public void onTimeOut(final CustomProgressDialog dialog) {
				}
			});

			mProgressDialog.setCanceledOnTouchOutside(false);

		}
		mProgressDialog.show();
	}

	/**
	 * Used by onBackPressed to decide whether back goes to clickLeft.
	 */
	protected boolean isShowProgress() {
		if (mProgressDialog != null) {
			return mProgressDialog.isShowing();
		} else {
			return false;
		}
	}

	protected CustomProgressDialog getCustomProgressDialog () {
		return mProgressDialog;
	}

	protected void dismissProgressDialog() {
		if (mProgressDialog != null) {
			if (this instanceof AliVcMediaPlayerActivity) {
				mProgressDialog.setCancelable(false);
			}
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	/**
	 * The dismiss callback is empty; each call creates a new dialog that no field holds.
	 */
	protected void showNetErrorDialog(String strmsg) {
		if (isShowingMultiLogin) return;
		showNetErrorDialog(strmsg, new OneButtonNetErrorDialog.INetDialogDismiss() {
			@Override
			public void onDismiss() {

			}
		});
	}

	protected void showNetErrorDialog(String strmsg, OneButtonNetErrorDialog.INetDialogDismiss iNetDialogDismiss) {
		if (isDestroyed() || isFinishing()) {
			return;
		}
		OneButtonNetErrorDialog netdialog = OneButtonNetErrorDialog.createOneButton(this);
		netdialog.setMsg(strmsg);
		netdialog.setOnDissmiss(iNetDialogDismiss);
		netdialog.show();
	}

	protected void showTwoButtonDialog(String strmsg) {
		showTwoButtonDialog(strmsg, null, null);
	}

	protected void showTwoButtonDialog(String strmsg, TwoButtonAlertDialog.ITwoButtonDialogDismiss idismiss,
			TwoButtonAlertDialog.ITwoButtonDialogCancle iDialogCancle) {
		showTwoButtonDialog(strmsg, idismiss, iDialogCancle, null);
	}

	protected void showTwoButtonDialog(String strmsg, TwoButtonAlertDialog.ITwoButtonDialogDismiss idismiss,
			TwoButtonAlertDialog.ITwoButtonDialogCancle iDialogCancle, String cancleText) {
		showTwoButtonDialog(strmsg, idismiss, iDialogCancle, cancleText, null);
	}
	/**
	 * Main two-button dialog: a null message returns without showing, but an empty one still
	 * shows. Buttons fall back to the common cancel and OK strings when their texts are null.
	 */
	protected void showTwoButtonDialog(String strmsg, TwoButtonAlertDialog.ITwoButtonDialogDismiss idismiss,
									   TwoButtonAlertDialog.ITwoButtonDialogCancle iDialogCancle, String cancleText, String confirmText) {

		if (strmsg == null) {
			return;
		}

		if (isDestroyed() || isFinishing()) {
			return;
		}

		// A still-showing older dialog is parked in earlierDialogs before the field is
		// overwritten, so onDestroy can still dismiss it.
		if (towButtondialog != null && towButtondialog.isShowing())
			earlierDialogs.add(towButtondialog);
		towButtondialog = TwoButtonAlertDialog.createTwoButton(this);
		if (cancleText != null) {
			towButtondialog.setCancleText(cancleText);
		} else {
			towButtondialog.setCancleText(getString(R.string.common_dialog_cancel));
		}

		if (confirmText != null) {
			towButtondialog.setConfirmText(confirmText);
		} else {
			towButtondialog.setConfirmText(getString(R.string.common_dialog_ok));
		}

		towButtondialog.setOnDissmiss(idismiss);
		towButtondialog.setOnCancle(iDialogCancle);
		towButtondialog.setMsg(strmsg);
		towButtondialog.show();
	}


	protected void showOneButtonDialog(String strmsg) {
		showOneButtonDialog(strmsg, null);
	}

	/**
	 * Null or empty messages are ignored. Unlike the two-button variant, there is no destroyed or
	 * finishing check here.
	 */
	protected void showOneButtonDialog(String strmsg, AlertDialog.IDialogDismiss idismiss) {

		if (strmsg == null || 0 == strmsg.length()) {
			return;
		}

		if (oneButtondialog != null && oneButtondialog.isShowing())
			earlierDialogs.add(oneButtondialog);
		oneButtondialog = AlertDialog.createOneButton(this);
		oneButtondialog.setOnDissmiss(idismiss);
		oneButtondialog.setMsg(strmsg);
		if (!oneButtondialog.isShowing())
			oneButtondialog.show();

	}

	public void showToast(String message) {
		// Skips null, empty and the literal marker "specialError". Each call inflates the custom
		// layout into a new long toast placed at the bottom center, 200 px up.
		if (message != null && message.length() != 0 && !message.equals("specialError")) {

			View toastRoot = LayoutInflater.from(this).inflate(R.layout.view_toast_custom, null);
			TextView msgView = ((TextView)toastRoot.findViewById(R.id.tvToast));
			msgView.setText(message);
			Toast toast = new Toast(this);
			toast.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 0, 200);
			toast.setDuration(Toast.LENGTH_LONG);
			toast.setView(toastRoot);
			toast.show();
		}
	}

	/**
	 * When no progress dialog and neither tracked dialog is showing, back goes through clickLeft
	 * so it matches the header's left button; otherwise FragmentActivity's default handling runs.
	 */
	@Override
	public void onBackPressed() {
		if (!isShowProgress()) {
			if (null == oneButtondialog || (null != oneButtondialog && !oneButtondialog.isShowing())) {
				if (null == towButtondialog || (null != towButtondialog && !towButtondialog.isShowing())) {
					clickLeft();
					return;
				}
			}
		}
		super.onBackPressed();

	}

	protected boolean isStrangePhone() {
		// Returns true when Build.DEVICE matches one of the listed names, ignoring case, or for
		// two specific manufacturer and device pairs, and logs the result.
		boolean isStrange = "mx5".equalsIgnoreCase(Build.DEVICE) || "Redmi Note2".equalsIgnoreCase(Build.DEVICE)
				|| "Z00A_1".equalsIgnoreCase(Build.DEVICE) || "hwH60-L02".equalsIgnoreCase(Build.DEVICE)
				|| "hermes".equalsIgnoreCase(Build.DEVICE)
				|| ("Meitu".equalsIgnoreCase(Build.MANUFACTURER) && "V4".equalsIgnoreCase(Build.DEVICE))
				|| ("Meizu".equalsIgnoreCase(Build.MANUFACTURER) && "m1metal".equalsIgnoreCase(Build.DEVICE));
		VcPlayerLog.e("lfj1115 ", " Build.Device = " + Build.DEVICE + " , isStrange = " + isStrange);
		return isStrange;
	}

	@Override
	protected void onDestroy() {
		// Dismisses the tracked dialogs, the parked earlier ones and the progress dialog before
		// the window goes away. It then unregisters from EventBus and drops the activity from the
		// manager before super.onDestroy.
		if (null != oneButtondialog && oneButtondialog.isShowing()) {
			oneButtondialog.dismiss();
			oneButtondialog = null;
		}
		if (null != towButtondialog && towButtondialog.isShowing()) {
			towButtondialog.dismiss();
			towButtondialog = null;
		}
		for (Dialog dialog : earlierDialogs) {
			if (dialog.isShowing())
				dialog.dismiss();
		}

		dismissProgressDialog();
		if (toast != null) {
			toast = null;
		}
		EventBus.getDefault().unregister(this);
		BaseActivityManager.getAppManager().finishActivity(this);

		super.onDestroy();
	}

	public void dismissProgress() {
		dismissProgressDialog();
	}

	/**
	 * 配置变化时重新应用语言设置
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setLanguage();
	}

	/**
	 * Maps the stored id to a locale: 1 to 5 pick the listed languages, and any other value
	 * selects English.
	 */
	private void setLanguage() {
		int language_id = (Integer) SharedPreferencUitls.getSetting("language_choice", "id", Integer.class);
		// 1-FI, 2-GER, 3-NO, 4-SV, 5-CS, 其他为英语
		AppLanguageUtil.changeAppLanguage(this,
				language_id == 1 ? Constants.FI
						: language_id == 2 ? Constants.GER
						: language_id == 3 ? Constants.NO
						: language_id == 4 ? Constants.SV
						: language_id == 5 ? Constants.CS
						: Constants.ENGLISH);
	}

	/**
	 * 弹出框背景透明度
	 *
	 * @param bgAlpha
	 */
	public void setBackgroundAlpha(float bgAlpha) {
		// Changes the alpha of the whole activity window; for example, 0.5f dims it behind a popup
		// and 1f restores it.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = bgAlpha;
		getWindow().setAttributes(lp);
	}

	/**
	 * No-op hooks that subclasses override; the listener classes below call them with the
	 * requestCode the listener was built with.
	 */
	protected void onRequestSuccessCallback(String response, int requestCode) {
	}

	protected void onRequestErrorCallback(String error, int requestCode) {
	}


	/**
	 * Holds the activity only weakly, so a pending request does not keep a closed screen alive; if
	 * the activity has been collected, the response is dropped. The progress dialog is dismissed
	 * before the hook runs, so the hook may show a new one.
	 */
	public static class OnRequestSuccessListener implements FirstCamproCoreRequest.SuccessResponseListener {
		private WeakReference<BaseActivity> activityWeakReference;
		private int requestCode;

		public OnRequestSuccessListener(BaseActivity activity, int requestCode) {
			this.activityWeakReference = new WeakReference<>(activity);
			this.requestCode = requestCode;
		}

		@Override
		public void onResponse(String response) {
			BaseActivity activity = activityWeakReference.get();
			if (activity != null) {
				activity.dismissProgress();
				activity.onRequestSuccessCallback(response, requestCode);
			}
		}
	}

	/**
	 * Error counterpart of the success listener, with the same weak-reference and dismiss-first
	 * order.
	 */
	public static class OnRequestErrorListener implements FirstCamproCoreRequest.ErrorResponseListener {
		private WeakReference<BaseActivity> activityWeakReference;
		private int requestCode;

		public OnRequestErrorListener(BaseActivity activity, int requestCode) {
			this.activityWeakReference = new WeakReference<>(activity);
			this.requestCode = requestCode;
		}

		@Override
		public void onErrorResponse(String error) {
			BaseActivity activity = activityWeakReference.get();

			if (activity != null) {
				activity.dismissProgress();
				activity.onRequestErrorCallback(error, requestCode);

			}
		}
	}

	/**
	 * 解析基础返回值
	 *
	 * @return true-默认返回为true,如果不确定请不要修改此处代码
	 */
	protected boolean handleBasicResponse(String response) {
		// Returns false when it has handled the response itself: codes API_CODE_88882 and
		// API_CODE_88889 show the multi-login popup, and 88890 shows the force-upgrade popup. Any
		// other code, and any response that is not valid JSON, returns true, so callers go on
		// parsing only on true.
		boolean isGoodJson = FirstCamproUtils.isGoodJson(response);

		if(isGoodJson) {
			int resultCode = FormatUtils.getReturnCode(response);
			switch (resultCode) {
				case ApiConstant.API_CODE_88882:
				case ApiConstant.API_CODE_88889:
					showMultiLogin(response);
					return false;
				case 88890:
					showForceUpgrade(response);
					return false;
			}
		}

		return true;
	}

	/**
	 * 显示被动强制升级界面
	 */
	private void showForceUpgrade(final String result) {

		// Shows the returned message in a full-window popup and dismisses the progress dialog
		// afterwards. The button opens the market URI when the package com.android.vending is
		// installed and the returned link points at this app's details page. Otherwise it opens
		// the returned link with ACTION_VIEW and shows a toast.
		PopupWindow mPopupWindow = PopupWindowUtil.createPopupWindow4(this, R.layout.force_update_layout);

		View contentView = mPopupWindow.getContentView();

		((TextView)contentView.findViewById(R.id.tv_content)).setText(FormatUtils.getReturnMsg(result));

		contentView.findViewById(R.id.bt_upgrade).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				String linkUrl = FormatUtils.getReturnUrl(result);
				if(FirstCamproUtils.packageExits("com.android.vending")
						&& linkUrl.contains("details?id=com.galmeto.firstcampro")) {
					try {
						Uri uri = Uri.parse("market://details?id=com.galmeto.firstcampro");
						Intent intent = new Intent(Intent.ACTION_VIEW, uri);
						intent.setPackage("com.android.vending");
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					Uri content_url = Uri.parse(linkUrl);
					intent.setData(content_url);
					startActivity(intent);

					showToast("Please install Google store firs");
				}
			}
		});
		mPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);

		dismissProgressDialog();
	}

	/**
	 * 显示账号被挤电超登陆弹出框
	 */
	public void showMultiLogin(String result) {
		// Screens are matched by simple class name, ignoring case, so a subclass of a listed
		// screen with another name still gets the popup.
		String currentClassName = this.getClass().getSimpleName();

		if(LogoActivity.class.getSimpleName().equalsIgnoreCase(currentClassName)
				|| LoginActivity.class.getSimpleName().equalsIgnoreCase(currentClassName)
				|| ResetPwdActivity.class.getSimpleName().equalsIgnoreCase(currentClassName)
				|| SignUpActivity.class.getSimpleName().equalsIgnoreCase(currentClassName)
				|| GuestLoginActivity.class.getSimpleName().equalsIgnoreCase(currentClassName)
				|| WebActivity.class.getSimpleName().equalsIgnoreCase(currentClassName)) {
			// 启动，登录，注册，重置密码，访客，网页 页面不会显示账号被挤电超登陆弹出框
		} else {
			// 账号被挤电超登陆弹出框显示

			final PopupWindow popupWindow = PopupWindowUtil.createPopupWindow4(this, R.layout.multi_login_dialog_layout);
			popupWindow.setFocusable(true);

			View contentView = popupWindow.getContentView();
			((TextView) contentView.findViewById(R.id.tv_dialog_msg)).setText(FormatUtils.getReturnMsg(result));

			Button okButton = (Button) contentView.findViewById(R.id.bt_dialog_ok);

			// 清除保存的密码
			SharedPreferencUitls.setSetting("PassWord", "");
			SharedPreferencUitls.setSetting("NewToken", FirstCamproAPIConfig.TOKEN);

			okButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					popupWindow.dismiss();
				}
			});

			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					isShowingMultiLogin = false;

					// Dismissal, whether from the OK button or otherwise, starts LoginActivity
					// with NEW_TASK and CLEAR_TASK, which removes every activity in the current
					// task.
					Intent loginIntent = new Intent(BaseActivity.this, LoginActivity.class);
					loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					startActivity(loginIntent);

				}
			});
			// Set before the popup appears, so net-error dialogs raised meanwhile by the
			// one-argument overload are suppressed.
			isShowingMultiLogin = true;
			popupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
			dismissProgressDialog();
		}
	}

	/** 记录弹框的最后一次弹出的时间，相同日期只显示一次 */
	private static final String APP_UPGRADE_SETTINGS = "AppUpgrade";
	private static final String KEY_LAST_SHOW_DATE = "AppUpgrade" + "_LAST_SHOW_DATE";

	/**
	 * Shows the upgrade prompt at most once per date string from DateUtils.getDate. The date is
	 * stored as soon as the dialog is shown, whatever the user picks. Its callback opens the
	 * market page, or shows a one-button message when com.android.vending is missing.
	 */
	protected void showAppNewVersionDialog() {
		String lastShowDate = (String) SharedPreferencUitls.getSetting(APP_UPGRADE_SETTINGS, KEY_LAST_SHOW_DATE, String.class);
		String currentDate = DateUtils.getDate();
		if(TextUtils.isEmpty(lastShowDate) || !lastShowDate.equals(currentDate)) {
			showTwoButtonDialog(getString(R.string.app_upgrade_new_version_available), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
				@Override
				public void onDismiss() {
					if(FirstCamproUtils.packageExits("com.android.vending")) {
						try {
							Uri uri = Uri.parse("market://details?id=com.galmeto.firstcampro");
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							intent.setPackage("com.android.vending");
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						showOneButtonDialog(getString(R.string.app_upgrade_install_google_play));
					}
				}
			}, null, getString(R.string.dialog_cancel), getString(R.string.app_upgrade_do_upgrade));

			SharedPreferencUitls.setSetting(APP_UPGRADE_SETTINGS, KEY_LAST_SHOW_DATE, currentDate);
		}
	}


	/**
	 * 当接收到 EventBus 发送过来的信息并进行处理.
	 * 	参数 sticky 表示设置为粘性事件
	 * 	参数 threadMode ThreadMode.MAIN 表示带有该注解的方法将会在 Android 的主线程中执行。(和主线程执行方法同步)
	 * @param updateDataEvent
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void updateDataAfterOperation(UpdateDataEvent updateDataEvent) {
	}



	@Override
	public void onGlobalLayout() {
		// The wider button's width plus the gap from px_20 (passed through DensityUtil.dip2px)
		// becomes both title margins, so the title stays centered. For example, with the left
		// button 120 and the right 80, both margins are 120 plus that gap.
		int leftWidth =0 , rightWidth = 0;
		if(mBtLeft != null) {
			leftWidth = mBtLeft.getWidth();
			mBtLeft.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}

		if(mBtRight != null) {
			rightWidth = mBtRight.getWidth();
			mBtRight.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}

		if(mTvTitle != null) {
			int maxMargin = leftWidth < rightWidth ? rightWidth : leftWidth;

			maxMargin = maxMargin + DensityUtil.dip2px(getResources().getDimension(R.dimen.px_20));

			// The cast requires the title's parent in the header layout to be a RelativeLayout.
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTvTitle.getLayoutParams();
			layoutParams.leftMargin = maxMargin;
			layoutParams.rightMargin = maxMargin;
			mTvTitle.setLayoutParams(layoutParams);
		}
	}

}
