/*
 * Launch screen that waits briefly after the storage permission check and then routes the user. On
 * first launch it shows a three-page guide pager that auto-advances and ends with a countdown to
 * the login screen. Otherwise it opens the user or guest home screen when the saved credentials
 * allow it, and the login screen when they don't. All timing runs through one Handler: delayed
 * messages trigger the routing step, page advances and the once-per-second countdown, and each
 * page selection cancels and reschedules them. Leaving the guide clears the first-launch flag, and
 * onDestroy drops all pending messages.
 */
package com.galmeto.firstcampro;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.galmeto.firstcampro.homepage.GuestMainActivity;
import com.galmeto.firstcampro.homepage.Main2Activity;
import com.galmeto.firstcampro.login.LoginActivity;
import com.galmeto.firstcampro.utils.PermissionUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.GuideAdapter;

import java.util.ArrayList;
import java.util.List;

public class LogoActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The first-launch flag is read and cleared under the "Customer" group; the credentials are
     * read through the single-argument getSetting.
     */
    private static final String SP_KEY_IS_FIRST_LAUNCH = "isFirstIn";
    private static final String SP_KEY_USER_NAME = "UserName";
    private static final String SP_KEY_PASSWORD = "PassWord";
    private static final String SP_KEY_LOGIN_TYPE = "LoginType";
    private static final String SP_KEY_GUEST_PASSWORD = "GuestPassWord";

    /**
     * Delays, in milliseconds, for the Handler messages below.
     */
    private static final long LOGO_SHOW_TIME = 500L;
    private static final long GUIDE_IMAGE_SHOW_TIME = 3000L;
    private static final long COUNTDOWN_UPDATE_TIME = 1000L;
    /**
     * Message ids are consecutive (1, 2, 3) and are only compared in handleMessage.
     */
    private static final int MSG_HANDLE_NEXT_ACTION = 1;
    private static final int MSG_SHOW_NEXT_GUIDE = MSG_HANDLE_NEXT_ACTION + 1;
    private static final int MSG_UPDATE_COUNTDOWN = MSG_SHOW_NEXT_GUIDE + 1;
    /**
     * Sets the number of guide pages, the number of indicator points read from guide_point_layout,
     * and the countdown's starting value in seconds.
     */
    private static final int GUIDE_IMG_COUNT = 3;

    //引导界面开始
    private TextView tvCountdown;
    private ViewPager vpGuide;
    private LinearLayout llPointWrapper;
    private Button btnStart;
    //引导界面结束

    private ImageView[] mGuideImages;
    /**
     * Stays -1 until initView marks page 0; after that it is the index of the disabled indicator
     * point, which marks the current page.
     */
    private int mCurrentItem = -1;
    private int mRemainSeconds = GUIDE_IMG_COUNT;

    /**
     * Created with no looper argument, so it uses the creating thread's looper, the UI thread
     * here. Every scheduled step can therefore touch views directly.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_HANDLE_NEXT_ACTION:
                    handleNextAction();
                    break;
                case MSG_SHOW_NEXT_GUIDE:
                    showNextGuide();
                    break;
                case MSG_UPDATE_COUNTDOWN:
                    updateCountdown();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_layout);
        UovBaseUtils.inject(this);        // VIewInject主要用于注入View和Event

        // Without the permission, the routing step waits for onRequestPermissionsResult to
        // schedule it; with it, the step is queued after the logo delay.
        if (!PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionUtils.requestPermission(this, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        } else {
            mHandler.sendEmptyMessageDelayed(MSG_HANDLE_NEXT_ACTION, LOGO_SHOW_TIME);
        }
    }

    private void handleNextAction() {
        // The guide layout replaces the logo layout, so views must be looked up again in initView
        // before the adapter is attached. The first auto-advance is queued GUIDE_IMAGE_SHOW_TIME
        // later.
        if ((Boolean) SharedPreferencUitls.getSetting("Customer", SP_KEY_IS_FIRST_LAUNCH, Boolean.class)) {
            setContentView(R.layout.activity_new_guide);
            initView();
            initBanner();
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_NEXT_GUIDE, GUIDE_IMAGE_SHOW_TIME);
        } else {
            // Token age in ms. Example: saved at 1000 and now 5000 gives xTime 4000, under the
            // 1728000000 limit, so a type-0 user with a non-empty saved name and password goes
            // straight to Main2Activity. A saved time of 0 always sends the user to login.
            long setTime = (Long) SharedPreferencUitls.getSetting("DeviceInfo", "TokenTime", Long.class);
            Long nowTime = System.currentTimeMillis();
            Long xTime = nowTime - setTime;
            String userName = SharedPreferencUitls.getSetting(SP_KEY_USER_NAME);
            String password = SharedPreferencUitls.getSetting(SP_KEY_PASSWORD);
            //User
            if (((Integer) SharedPreferencUitls.getSetting("DeviceInfo", "LoginType", Integer.class)) == 0) {
                if (setTime != 0 && xTime < 1728000000L && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                    startActivity(new Intent(this, Main2Activity.class));
                    finish();
                } else {
                    gotoLoginActivity();
                }
            } else {
                //Guest
                String GuestpassWord = SharedPreferencUitls.getSetting(SP_KEY_GUEST_PASSWORD);
                String GuestuserName = SharedPreferencUitls.getSetting("GuestUserName");
                // The guest home screen needs both the guest name and the guest password to be
                // non-empty; otherwise the login screen opens.
                if (null != GuestpassWord && null != GuestuserName && !TextUtils.isEmpty(GuestuserName) && !TextUtils.isEmpty(GuestpassWord)) {
                    startActivity(new Intent(this, GuestMainActivity.class));
                    finish();
                } else {
                    gotoLoginActivity();
                }
            }
        }
    }

    private void initView() {
        tvCountdown = (TextView) findViewById(R.id.tv_countdown);
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        llPointWrapper = (LinearLayout) findViewById(R.id.guide_point_layout);
        btnStart = (Button) findViewById(R.id.guide_start);
        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoLoginActivity();
            }
        });
        // The indicator points are the first GUIDE_IMG_COUNT children of the wrapper layout.
        // Enabled means "not current", so page 0's point starts disabled.
        mGuideImages = new ImageView[GUIDE_IMG_COUNT];
        ImageView ivGuide;
        for (int i = 0; i < GUIDE_IMG_COUNT; i++) {
            ivGuide = mGuideImages[i] = (ImageView) llPointWrapper.getChildAt(i);
            ivGuide.setEnabled(true);
            ivGuide.setTag(i);
        }
        mCurrentItem = 0;
        mGuideImages[mCurrentItem].setEnabled(false);
    }

    private void initBanner() {
        List<Integer> drawableIDs = new ArrayList<>();
        drawableIDs.add(R.mipmap.guide_1);
        drawableIDs.add(R.mipmap.guide_2);
        drawableIDs.add(R.mipmap.guide_3);
        GuideAdapter adapter = new GuideAdapter(this, drawableIDs);
        vpGuide.setAdapter(adapter);
        // Page changes, whether by swipe or by showNextGuide, reach onPageSelected, which updates
        // the indicator and the timers.
        vpGuide.addOnPageChangeListener(this);
        vpGuide.setCurrentItem(mCurrentItem);
    }

    private void gotoLoginActivity() {
        // Cancels the countdown before leaving and stores false for the first-launch flag, so the
        // next launch skips the guide.
        mHandler.removeMessages(MSG_UPDATE_COUNTDOWN);
        SharedPreferencUitls.setSetting("Customer", SP_KEY_IS_FIRST_LAUNCH, false);
        LoginActivity.openActivity(this);
        finish();
    }

    private void setCurrentPoint(int newPosition) {
        // Ignores out-of-range positions. For a valid one, the old point is re-enabled and the new
        // point disabled.
        if (newPosition < 0 || newPosition > GUIDE_IMG_COUNT - 1) {
            return;
        }
        mGuideImages[mCurrentItem].setEnabled(true);
        mGuideImages[newPosition].setEnabled(false);
        mCurrentItem = newPosition;
    }

    private void showNextGuide() {
        // Does nothing on the last page. Advancing triggers onPageSelected, which queues the next
        // advance.
        if (mCurrentItem < GUIDE_IMG_COUNT - 1) {
            vpGuide.setCurrentItem(mCurrentItem + 1);
        }
    }

    private void updateCountdown() {
        // Example: after onPageSelected shows "3s", the calls at 1 s, 2 s and 3 s show "3s", "2s"
        // and "1s", and the call at 4 s finds 0 and opens login.
        if (mRemainSeconds <= 0) {
            gotoLoginActivity();
        } else {
            tvCountdown.setText(mRemainSeconds + "s");
            mRemainSeconds--;
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_COUNTDOWN, COUNTDOWN_UPDATE_TIME);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Schedules the routing step whatever grantResults contain, so the flow continues after
        // the dialog either way.
        mHandler.sendEmptyMessageDelayed(MSG_HANDLE_NEXT_ACTION, LOGO_SHOW_TIME);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any page change first cancels a running countdown. The last page restarts it from
        // GUIDE_IMG_COUNT and shows the start button. Earlier pages replace the pending
        // auto-advance so only one is queued, and they hide the countdown and the button.
        mHandler.removeMessages(MSG_UPDATE_COUNTDOWN);
        setCurrentPoint(position);
        if (position == GUIDE_IMG_COUNT - 1) {
            mRemainSeconds = GUIDE_IMG_COUNT;
            tvCountdown.setText(mRemainSeconds + "s");
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_COUNTDOWN, COUNTDOWN_UPDATE_TIME);
            tvCountdown.setVisibility(View.VISIBLE);
            btnStart.setVisibility(View.VISIBLE);
        } else {
            mHandler.removeMessages(MSG_SHOW_NEXT_GUIDE);
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_NEXT_GUIDE, GUIDE_IMAGE_SHOW_TIME);
            tvCountdown.setVisibility(View.GONE);
            btnStart.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending message, so no delayed step runs on a destroyed
        // activity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
