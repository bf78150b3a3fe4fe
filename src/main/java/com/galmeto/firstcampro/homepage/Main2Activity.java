/*
 * Drives the home screen that lists the signed-in user's cameras with their recent photos. It also
 * hosts the side menu and the actions each list row offers. Device data comes from the server in
 * pages of ten, and a successful page feeds several structures in turn: the shared mCameraList, a
 * flattened list that the RecyclerView adapter holds (each Camera followed by its Camera_Son
 * rows), the photo SparseArray map, and the id lookup maps. Every full reload sends two list
 * requests: the paged one updates the screen, and the unpaged one fills
 * FirstcamproApplication.list. Row callbacks record clickPosition before any request whose reply
 * writes back into list, map or the adapter at that position. Startup order matters: views are
 * injected before use, and the refresh and recycler setup run before initData can trigger a load.
 */
package com.galmeto.firstcampro.homepage;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions3.RxPermissions;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.about.AboutActivity;
import com.galmeto.firstcampro.account.AccountActivity;
import com.galmeto.firstcampro.account.device_details.MyDeviceDetailsActivity;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.api.FirstCamproConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.ActiveMsgResponse;
import com.galmeto.firstcampro.bean.BaseCamera;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.Camera;
import com.galmeto.firstcampro.bean.Camera_Son;
import com.galmeto.firstcampro.bean.Device;
import com.galmeto.firstcampro.bean.HomePageAutoLogin;
import com.galmeto.firstcampro.bean.HomePageData;
import com.galmeto.firstcampro.bean.HomePagePhoto;
import com.galmeto.firstcampro.bean.HomePagePhotoList;
import com.galmeto.firstcampro.bean.LoginResponse;
import com.galmeto.firstcampro.bean.P2Puid;
import com.galmeto.firstcampro.bean.PhotoInfo;
import com.galmeto.firstcampro.bean.PushBody;
import com.galmeto.firstcampro.bean.PushMsg;
import com.galmeto.firstcampro.bean.PushMsgList;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.bean.ThreePicFromHistoryModel;
import com.galmeto.firstcampro.camera_l4plus.p2p.P2PMainActivity;
import com.galmeto.firstcampro.camera_l4plus.utils.FfmpegHelper;
import com.galmeto.firstcampro.event.UpdateDataEvent;
import com.galmeto.firstcampro.faq.FAQuestionActivity;
import com.galmeto.firstcampro.language.LanguageActivity;
import com.galmeto.firstcampro.login.LoginActivity;
import com.galmeto.firstcampro.map.LocationActivity;
import com.galmeto.firstcampro.notifications.SystemNotificationActivity;
import com.galmeto.firstcampro.setting.SettingActivity;
import com.galmeto.firstcampro.superview.PhotoDetailActivityForZoom;
import com.galmeto.firstcampro.superview.SuperViewActivity;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.GpsUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.ToastUtil;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.utils.WifiUtils;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.DeviceRecyclerAdapter;
import com.galmeto.firstcampro.widget.EditTextWithDel;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.widget.ProgressActivity;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Implements OnRefreshListener so a pull-down on swipeRefreshLayout calls onRefresh. onRefresh is
 * also the entry point reused by push broadcasts, returning screens and the base class's update
 * event.
 */
public class Main2Activity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Page size for the paged device-list request. With 10, load-more asks for page currentPage +
     * 1, and stops once mCameraList holds sumCount cameras.
     */
    private static final int pageSize = 10;

    @ViewInject(R.id.drawer_layout)
    private DrawerLayout mDrawerLayout;
    /**
     * Filled from the "LoginStatus" intent extra in initData. When it is null, the activity signs
     * in again with saved credentials instead; getData also uses it to decide whether to show the
     * loading page.
     */
    private LoginResponse.Data loginStatus;
    @ViewInject(R.id.left_drawer)
    private LinearLayout mMenusLayout;
    @ViewInject(R.id.tv_user_email)
    private TextView mTvUserEmail;
    @ViewInject(R.id.tv_user_name)
    private TextView mTvUserName;
    private DeviceRecyclerAdapter mAdapter;
    @ViewInject(R.id.ll_setting)
    private LinearLayout mLlSetting;
    @ViewInject(R.id.ll_location)
    private LinearLayout mLlLocation;
    @ViewInject(R.id.ll_superview)
    private LinearLayout mLlSuperView;
    @ViewInject(R.id.ll_nocamera)
    private LinearLayout mLlNoCamera;

    /**
     * Top-level cameras for all pages loaded so far. Page 1 replaces it, and later pages append to
     * it. Its size is compared with sumCount to decide whether scrolling may load more.
     */
    private List<Camera> mCameraList;

    @ViewInject(R.id.bt_add_camera)
    private Button mBtAddCamera;
    @ViewInject(R.id.tv_message_not_read_count)
    private TextView mTvSystemMsgCount;
    @ViewInject(R.id.ll_add_camera)
    private LinearLayout mLlAddCamera;
    @ViewInject(R.id.ll_system_notification)
    private LinearLayout mLlSystemNotification;
    @ViewInject(R.id.ll_language)
    private LinearLayout mLlLanguage;
    @ViewInject(R.id.lv_my_devices)
    private RecyclerView mLvDevices;
    @ViewInject(R.id.ll_about)
    private LinearLayout mLlAbout;

    @ViewInject(R.id.rl_my_devices)
    private RelativeLayout mLlMyDevices;
    @ViewInject(R.id.ll_logout)
    private LinearLayout mLlLogout;

    //下拉刷新控件
    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipeRefreshLayout;
    //蒙层
    @ViewInject(R.id.tv_cover_layer)
    private TextView tvCoverlayer;
    //加载数据loading
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;
    @ViewInject(R.id.rl_load_more)
    private RelativeLayout mRlLoadMore;
    @ViewInject(R.id.rl_account)
    private RelativeLayout mRlAccount;

    /**
     * Flattened adapter rows: each Camera, followed by the Camera_Son entries of its sub-camera
     * list. Positions passed in from the adapter, clickPosition and the keys of map all index into
     * this one object, which the adapter also receives in its constructor.
     */
    List<Object> list;
    /**
     * Camera id of the screen last opened for a result, keyed by request code (1 for photo detail,
     * 2 for SuperView). onActivityResult reads each entry back and then removes it.
     */
    Map<Integer,String> AlltempID=new HashMap<>();
    /**
     * Created with the activity so that registerBroadcast and onDestroy act on the same instance.
     */
    private aliyunReceiver receiver = new aliyunReceiver();
    /**
     * Set by onRefresh and by pin-to-top, and cleared by a location or settings result.
     * setNewMessage clears it only while it runs and then puts it back.
     */
    private boolean isForceRefresh = false;
    /**
     * Count from the last server message of type "0". A response with no such message keeps the
     * previous value, which is then shown again on the badge.
     */
    private int totalNewsCount = 0;
    /**
     * Every camera and sub-camera currently in mCameraList, rebuilt after each successful list
     * page. setNewMessage searches it by id.
     */
    private List<BaseCamera> tempCamera = new ArrayList<>();
    /**
     * Passed to the adapter when one camera's photos are refreshed. onRefresh and the today tap
     * set it to true, and opening a photo recomputes it from that camera's today total.
     */
    private boolean istodaystatus = true;
    /**
     * Set after a storage clear succeeds. The next successful list response shows the "storage
     * cleared" dialog once and then resets it.
     */
    private boolean isclear = false;
    /**
     * Set by a today tap. While true, setNewMessage shows and dismisses the progress dialog around
     * its requests.
     */
    private boolean clickstatus = false;
    /**
     * Makes the network-error dialog appear only once. After that dialog is dismissed, later
     * failures go straight to the error page.
     */
    private boolean tempbool = false;
    /**
     * Number of consecutive list failures. It is reset to 0 on a successful page and passed to the
     * error page so that page can reflect repeated retries.
     */
    private int retryCount = 0;
    /**
     * Adapter position of the last tapped row, -1 before any tap. The photo callbacks read it when
     * their reply arrives, so it must be set before their request is sent.
     */
    private int clickPosition = -1;
    /**
     * Flat copy of cameras and sub-cameras in the form the settings, FAQ and device-detail screens
     * take. changeToSettingCamera rebuilds it after each page.
     */
    private List<SettingCamera> mSettingCameras = new ArrayList<>();
    /**
     * Photo list for each flattened position, rebuilt by getAllCameraPictrue with keys 0 to n-1.
     * Because every position gets a key (null rows included), a key's index equals the key, so
     * setValueAt(clickPosition, ...) reaches that same row.
     */
    private SparseArray<List<HomePagePhoto>> map = new SparseArray<>();
    /**
     * Camera id mapped to its index in mCameraList, not in the flattened list. It is handed to
     * LocationActivity as the starting position.
     */
    private HashMap<String, Integer> addressMap = new HashMap<>();
    /**
     * Parent camera id mapped to whether its sub-camera rows are expanded. parseCameraList sets
     * each entry to false, and the router count tap toggles it.
     */
    private HashMap<String, Boolean> showCameraSon = new HashMap<>();
    /**
     * Camera id mapped to true only when the camera's center is "0" and its productid is "301".
     * The map is passed unchanged to the SuperView and photo-detail screens.
     */
    private HashMap<String,Boolean> cameraSonAloneMap = new HashMap<>();
    private int position = 0;
    /**
     * Request code for every subscription and SIM screen started here. A result with this code
     * reloads the list only when HomePageConfig asks for a refresh.
     */
    private static final int REQ_CODE_SUBSCRIPTION = 4096;

    /**
     * 1-based page of the paged device request. Full reloads reset it to 1, load-more increments
     * it, and the error path steps it back so the failed page is asked for again.
     */
    private int currentPage = 1;
    /**
     * Device whose live video was last requested. The live-video dialog callbacks use it after the
     * reply arrives.
     */
    private Device selectDevice = null;
    /**
     * Total camera count reported by the server. It sets the title and bounds load-more.
     */
    private int sumCount = 0;//总条数
    /**
     * Suspended camera whose activation message was requested. The dialog in
     * getActivePriceSuccessListener reads it once the reply arrives.
     */
    private Camera clickCamera = null;
    /**
     * Id from the last remote-capture tap. It is kept in a field because the capture request goes
     * out only later, from the confirmation dialog.
     */
    String tempgetpicID;
    private String tempProducID;
    /**
     * Kept in a field so the scroll listener can ask it for the last fully visible row.
     */
    private LinearLayoutManager layoutManager;
    // Held while "clear pictures" waits for its reply, since the request keeps listeners weakly.
    private FirstCamproCoreRequest.SuccessResponseListener clearPicSuccessListener;
    private FirstCamproCoreRequest.ErrorResponseListener clearPicErrorListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.devices), R.layout.layout_menu_with_icon, R.layout.layout_right_button_with_text);
        // The drawer starts locked closed, so an edge swipe cannot open it; only the menu button
        // in clickLeft does.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                // Unlocks the drawer while it is open so the user can also swipe it shut.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                // Locks it again once closed so edge swipes stay inactive.
                mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        // Only logs the bundled ffmpeg helper's version string at startup; nothing else reads it.
        String ffmpegVersion = FfmpegHelper.getInstance().getVersion();
        System.out.println("ffmpeg verison" + ffmpegVersion);

        // Refresh and recycler setup come first because initData can call onRefresh, which touches
        // swipeRefreshLayout, and the list responses set the adapter on mLvDevices.
        initSwipFresh();
        initRecycler();
        initData();
        // Registered last; onDestroy unregisters this same receiver instance.
        registerBroadcast();
    }

    private boolean isGranted = false;

    /**
     * Asks for location access: fine and coarse on Android 10 and later, fine only on older
     * releases. For each grant, it opens the location settings if GPS is off, or marks isGranted
     * if it is on. The current Wi-Fi name is then stored in FirstcamproApplication.wifiName only
     * if isGranted is already true when the check below runs.
     */
    private void requestPermissions() {
        RxPermissions rxPermissions = new RxPermissions(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            rxPermissions.requestEach(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
            ).subscribe(permission -> {
                if (permission.granted) {
                    if (!GpsUtils.isGPSOPen(Main2Activity.this)) {
                        // 已授权但GPS未开启，跳转到定位设置
                        openGpsSettings();
                    } else {
                        isGranted = true;
                    }

                }
            });
        } else {
            rxPermissions.requestEach(
                    Manifest.permission.ACCESS_FINE_LOCATION
            ).subscribe(permission -> {
                if (permission.granted) {
                    if (!GpsUtils.isGPSOPen(Main2Activity.this)) {
                        // 已授权但GPS未开启，跳转到定位设置
                        openGpsSettings();
                    } else {
                        isGranted = true;
                    }

                }
            });
        }

        // An empty SSID from WifiUtils leaves any previously stored network name in place.
        if (isGranted) {
            String currentWifi = WifiUtils.getConnectWifiSsid(this);
            if (!currentWifi.equals("")) {
                FirstcamproApplication.wifiName = currentWifi;
            }
        }
    }

    /**
     * Opens the system location-source settings. The new-task flag is added to the intent before
     * it is started.
     */
    private void openGpsSettings() {
        Intent gpsIntent = new Intent();
        gpsIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivity(gpsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 创建布局
     */
    private void initRecycler() {
        // The manager is also stored in the field so the scroll listener can query it.
        layoutManager = new LinearLayoutManager(this);
        mLvDevices.setLayoutManager(layoutManager);
        // 设置固定大小
        mLvDevices.setHasFixedSize(true);
        // Load-more runs only when all of these hold: the last scroll moved toward the end (dy >
        // 0), scrolling has stopped, the last fully visible row is the adapter's last row, no
        // refresh is running, and fewer top-level cameras are loaded than sumCount. Example: with
        // sumCount 23, page 2 is fetched at 10 loaded, page 3 at 20, and nothing more at 23.
        mLvDevices.addOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItemPos = 0;
            private boolean isSwipeUp = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (isSwipeUp) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        if (lastVisibleItemPos + 1 == mAdapter.getItemCount() && !swipeRefreshLayout.isRefreshing() && mCameraList != null && mCameraList.size() < sumCount) {
                            if (mRlLoadMore.getVisibility() == View.GONE) {
                                mRlLoadMore.setVisibility(View.VISIBLE);
                            }
                            // The 500 ms delay re-checks isRefreshing before incrementing the
                            // page. A pull-to-refresh started in between resets currentPage to 1
                            // and must not be followed by a stray page increment. Only the paged
                            // request is sent here.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (!swipeRefreshLayout.isRefreshing()) {
                                        currentPage = currentPage + 1;
                                        FirstCamproRequest.getDeviceListAndPhotoList(getApplicationContext(), currentPage, pageSize, getDeviceListAndPhotoListSuccess, errorResponseListener);
                                    }
                                }
                            }, 500);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Positive dy means the content moved toward the list's end. The flag and the last
                // fully visible position are saved for onScrollStateChanged.
                isSwipeUp = dy > 0 ? true : false;
                lastVisibleItemPos = layoutManager.findLastCompletelyVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerBroadcast in onCreate, which registers this same instance.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        super.onDestroy();
    }

    /**
     * Listens for the app's own push action string, which triggers a full refresh, and for
     * connectivity changes, which update the Wi-Fi name shown by the adapter.
     */
    private void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.galmeto.receive");
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(receiver, intentFilter);
    }

    /**
     * Runs on the main thread, so it can call onRefresh and redraw the adapter directly.
     */
    private class aliyunReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, final Intent intent) {

            if (intent.getAction().equals("com.galmeto.receive")) {//接收到推送消息时刷新数据
                onRefresh();
            } else if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {//判断wifi是否打开，并更新当前wifi名称
                // With Wi-Fi off the adapter gets an empty SSID. Otherwise it gets
                // WifiInfo.getSSID() as the platform returns it, and the whole list is redrawn so
                // each row can compare against it.
                WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                boolean wifiEnable = wifiManager.isWifiEnabled();
                if (!wifiEnable) {
                    if (mAdapter != null) {
                        mAdapter.setCurrentSsid("");
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                    if (mAdapter != null) {
                        mAdapter.setCurrentSsid(wifiInfo.getSSID());
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    /**
     * Refreshes the photos of every camera in tempCamera whose id matches the body's orderid,
     * ignoring case. It fetches type "2" when ishistory is true and "1" otherwise. If that request
     * fails, it asks once for the other type and shows only that count, and a second failure shows
     * the reason with a count of "0". Synchronized, so overlapping calls do not interleave the
     * flag handling.
     */
    private synchronized void setNewMessage(PushMsgList obj, final boolean ishistory) {
        boolean isRefresh = false;
        if (isForceRefresh) {
            isForceRefresh = false;
            isRefresh = true;
        }
        // isForceRefresh has just been cleared, so this test depends only on mCameraList. The
        // saved isRefresh puts the flag back after the loop.
        if (mCameraList != null && !isForceRefresh) {
            for (BaseCamera mCamera : tempCamera) {
                if (mCamera.getId().equalsIgnoreCase(obj.getBody().getOrderid())) {
                    //刷新界面中的单个Item的照片（仅刷新历史或者今日），并通知刷新adapter
                    if (clickstatus)
                        showProgressDialog();
                    // clickstatus is true only after a today tap. Pushes and other callers
                    // therefore update rows without a progress dialog.
                    FirstCamproRequest.getPictrueByType(getApplicationContext(), mCamera.getId(), (ishistory ? "2" : "1"), new FirstCamproCoreRequest.SuccessResponseListener() {
                        @Override
                        public void onResponse(String response) {
                            if (!handleBasicResponse(response)) {
                                return;
                            }
                            if (clickstatus) {
                                dismissProgressDialog();
                            }
                            if (clickstatus && isShowProgress()) {
                                dismissProgressDialog();
                            }
                            // The reply's count belongs to the requested type; the other tab gets
                            // total minus count.
                            ThreePicFromHistoryModel mModel = new Gson().fromJson(response, ThreePicFromHistoryModel.class);
                            if (mModel.isSuccess() && mModel.getData() != null) {
                                mCamera.setTotal(mModel.getData().getTotal().getTotal());
                                if (mAdapter != null) {
                                    // Example: total "12" and count "5" with ishistory false give
                                    // today "5" and history "7"; with ishistory true they give
                                    // history "5" and today "7". Integer.valueOf throws on a
                                    // non-numeric total or count.
                                    String history = ishistory ? mModel.getData().getTotal().getCount() : String.valueOf(Integer.valueOf(mModel.getData().getTotal().getTotal()) - Integer.valueOf(mModel.getData().getTotal().getCount()));
                                    String today = ishistory ? String.valueOf(Integer.valueOf(mModel.getData().getTotal().getTotal()) - Integer.valueOf(mModel.getData().getTotal().getCount())) : mModel.getData().getTotal().getCount();
                                    mAdapter.setCameraChange(mCamera.getId(), mModel.getData().getContent(), today, history, ishistory, istodaystatus);
                                    // Leaves only the newest photos for this camera in tempMap,
                                    // where a later thumbnail tap looks them up first.
                                    if (tempMap.containsKey(mCamera.getId())) {
                                        tempMap.remove(mCamera.getId());
                                    }
                                    tempMap.put(mCamera.getId(), mModel.getData().getContent());
                                }
                            } else {
                                // An unsuccessful reply, or one without data, marks the row as
                                // having no files and a count of "0".
                                mAdapter.setCameraNoFile(mCamera.getId(), istodaystatus, "0");
                            }
                        }
                    }, new FirstCamproCoreRequest.ErrorResponseListener() {
                        @Override
                        public void onErrorResponse(String reason) {

                            // Fallback request for the opposite type: "1" when ishistory is true,
                            // "2" otherwise.
                            FirstCamproRequest.getPictrueByType(getApplicationContext(), mCamera.getId(), (!ishistory ? "2" : "1"), new FirstCamproCoreRequest.SuccessResponseListener() {
                                @Override
                                public void onResponse(String response) {
                                    if (clickstatus) {
                                        dismissProgressDialog();
                                    }
                                    if (clickstatus && isShowProgress()) {
                                        dismissProgressDialog();
                                    }
                                    if (!handleBasicResponse(response)) {
                                        return;
                                    }
                                    ThreePicFromHistoryModel mModel = new Gson().fromJson(response, ThreePicFromHistoryModel.class);
                                    if (mAdapter != null) {
                                        if (ishistory) {
                                            mAdapter.setCameraNoFile(mCamera.getId(), istodaystatus, mModel.getData().getTotal().getCount());
                                        } else {
                                            mAdapter.setCameraNoFile(mCamera.getId(), istodaystatus, mModel.getData().getTotal().getCount());
                                        }
                                    }
                                }
                            }, new FirstCamproCoreRequest.ErrorResponseListener() {
                                @Override
                                public void onErrorResponse(String reason) {
                                    if (clickstatus) {
                                        dismissProgressDialog();
                                    }
                                    showToast(reason);
                                    // Both requests failed, so the reason is shown and the row
                                    // gets a count of "0".
                                    mAdapter.setCameraNoFile(mCamera.getId(), istodaystatus, "0");
                                }
                            });
                        }
                    });
                }
            }
        }
        // Restores isForceRefresh, so a refresh that was pending before this call still applies to
        // later list handling.
        if (isRefresh) {
            isForceRefresh = true;
        }
    }

    /**
     * Has two entry paths. With a LoginStatus extra, it shows the user's email and name; unless
     * the type is "100", it registers the push device id, refreshes, and offers an app upgrade
     * when upgradeApp is 1. Without the extra, it signs in again from saved settings, or goes to
     * LoginActivity and finishes when no token is stored. retryListener calls this method again,
     * so a retry repeats whichever path applies.
     */
    private void initData() {
        loginStatus = (LoginResponse.Data) getIntent().getSerializableExtra("LoginStatus");
        if (loginStatus != null) {
            mTvUserEmail.setText(loginStatus.getEmail());
            mTvUserName.setText(loginStatus.getName());
            // With type "100" no list request is started from here, so the screen keeps its
            // initial state.
            if (!loginStatus.getType().equals("100")) {
                loginStatus.getUid();
                CloudPushService pushService = PushServiceFactory.getCloudPushService();
                String registerID = pushService.getDeviceId();
                FirstcamproApplication.getInstance().setRegisterData(registerID);
                onRefresh();
                if (loginStatus.getUpgradeApp() == 1)
                    showAppNewVersionDialog();

            }
        } else {
            // Display values come from saved settings. The stored user name and password are also
            // the credentials for autoLogin below.
            String userName = SharedPreferencUitls.getSetting("UserName");
            String pwd = SharedPreferencUitls.getSetting("PassWord");
            String email = SharedPreferencUitls.getSetting("Email");
            mTvUserEmail.setText(email);
            mTvUserName.setText(userName);
            // isEmpty covers both a missing and a blank token; either one sends the user to the
            // login screen.
            if (TextUtils.isEmpty(SharedPreferencUitls.getSetting("NewToken"))) {
                LoginActivity.openActivity(this);
                finish();
            } else {
                // The loading page stays up until successResponseListener calls getData, or until
                // the error listener replaces it.
                typePageProgress.showLoading();
                FirstCamproRequest.autoLogin(this.getApplicationContext(), userName, pwd, successResponseListener, errorResponseListener);
            }
        }
    }

    /**
     * Swipe-refresh spinner is orange and starts idle, and the touch-blocking cover layer starts
     * hidden.
     */
    private void initSwipFresh() {
        //设置刷新加载颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        //设置下拉刷新监听器
        swipeRefreshLayout.setOnRefreshListener(this);
        //关闭刷新状态
        swipeRefreshLayout.setRefreshing(false);
        //设置蒙版不可见
        tvCoverlayer.setVisibility(View.GONE);

    }

    /**
     * Reloads everything from page 1. It shows the spinner and the cover layer, resets the today
     * state, sets isForceRefresh, and clears tempMap so photos cached by setNewMessage do not
     * outlive the reload. It then sends the paged request, which drives the screen, and the
     * unpaged request, which fills FirstcamproApplication.list. When offline, it shows the
     * network-error page, whose button calls onRefresh again.
     */
    @Override
    public void onRefresh() {
        currentPage = 1;
        swipeRefreshLayout.setRefreshing(true);
        tvCoverlayer.setVisibility(View.VISIBLE);
        istodaystatus = true;
        isForceRefresh = true;
        if (tempMap != null) {
            tempMap.clear();
        }
        if (FirstCamproUtils.isNetworkConnected(this)) {
            FirstCamproRequest.getDeviceListAndPhotoList(getApplicationContext(), currentPage, pageSize, getDeviceListAndPhotoListSuccess, errorResponseListener);
            FirstCamproRequest.getDeviceListAndPhotoList(getApplicationContext(), getDeviceListAndPhotoListSuccess1, errorResponseListener);
        } else {
            typePageProgress.showNetWorkError(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRefresh();
                }
            });
        }
    }

    /**
     * Used after a successful automatic sign-in, to load page 1 of the list plus the full unpaged
     * list.
     */
    private void getData() {
        if (FirstCamproUtils.isNetworkConnected(this)) {
            // The loading page is shown here only on the LoginStatus path; the sign-in path
            // already showed it in initData.
            if (loginStatus != null) {
                typePageProgress.showLoading();
            }
            currentPage = 1;
            FirstCamproRequest.getDeviceListAndPhotoList(getApplicationContext(), currentPage, pageSize, getDeviceListAndPhotoListSuccess, errorResponseListener);
            FirstCamproRequest.getDeviceListAndPhotoList(getApplicationContext(), getDeviceListAndPhotoListSuccess1, errorResponseListener);
        } else {
            // When offline, the error page replaces the screen only if it is not already showing
            // content.
            if (!typePageProgress.isContent()) {
                typePageProgress.showNetWorkError(retryListener);
            }
        }
    }

    /**
     * Flattens cameras without touching any lookup map. Each sub-camera records its index j and
     * its siblings' count. Example: camera A with two sub-cameras gives [A, A0 (0 of 2), A1 (1 of
     * 2)]. The result is passed to the adapter's addClick for a newly loaded page.
     */
    private List<Object> parseCameraList1(List<Camera> mCameraList) {
        List<Object> mList = new ArrayList<>();
        for (int i = 0; i < mCameraList.size(); i++) {
            mList.add(mCameraList.get(i));
            if (mCameraList.get(i).getSubcamlist() != null) {
                for (int j = 0; j < mCameraList.get(i).getSubcamlist().size(); j++) {
                    Camera_Son camera_son = mCameraList.get(i).getSubcamlist().get(j);
                    camera_son.setPosition(j);
                    camera_son.setSize(mCameraList.get(i).getSubcamlist().size());
                    mList.add(camera_son);
                }
            }
        }
        return mList;
    }

    //解析设备列表,将代表副设备的Camera_Son放入同一List
    private List<Object> parseCameraList(List<Camera> mCameraList) {
        // Page 1 starts the three lookup maps afresh; later pages add to them. The index formula
        // below assumes mCameraList already includes this page, so the caller must update
        // mCameraList before calling.
        if (currentPage == 1){
            cameraSonAloneMap.clear();
            addressMap.clear();
            showCameraSon.clear();
        }
        List<Object> mList = new ArrayList<>();
        for (int i = 0; i < mCameraList.size(); i++) {
            // The rule for cameraSonAloneMap is applied per top-level camera: true only for center
            // "0" together with productid "301".
            if (mCameraList.get(i).getCenter().equalsIgnoreCase("0")
                    && mCameraList.get(i).getProductid().equalsIgnoreCase("301")){
                cameraSonAloneMap.put(mCameraList.get(i).getId(),true);
            }else {
                cameraSonAloneMap.put(mCameraList.get(i).getId(),false);
            }
            // Converts the page index i to an absolute index. Example: on page 2, mCameraList
            // holds 20 cameras and this page 10, so i = 3 maps to 13.
            addressMap.put(mCameraList.get(i).getId(), this.mCameraList.size() - mCameraList.size() + i);
            mList.add(mCameraList.get(i));
            if (mCameraList.get(i).getSubcamlist() != null) {
                for (int j = 0; j < mCameraList.get(i).getSubcamlist().size(); j++) {
                    Camera_Son camera_son = mCameraList.get(i).getSubcamlist().get(j);
                    camera_son.setPosition(j);
                    camera_son.setSize(mCameraList.get(i).getSubcamlist().size());
                    mList.add(camera_son);
                    // Keyed by the sub-camera's parentid. Every parent with sub-cameras therefore
                    // starts collapsed.
                    showCameraSon.put(camera_son.getParentid(), false);
                }
            }
        }
        return mList;
    }

    /**
     * Same flattening as parseCameraList1, applied to the unpaged full list before it is stored
     * app-wide. The sub-camera objects get their position and size set in place.
     */
    private List<Object> parseCameraListAll(List<Camera> mCameraList) {
        List<Object> mList = new ArrayList<>();
        for (int i = 0; i < mCameraList.size(); i++) {
            mList.add(mCameraList.get(i));
            if (mCameraList.get(i).getSubcamlist() != null) {
                for (int j = 0; j < mCameraList.get(i).getSubcamlist().size(); j++) {
                    Camera_Son camera_son = mCameraList.get(i).getSubcamlist().get(j);
                    camera_son.setPosition(j);
                    camera_son.setSize(mCameraList.get(i).getSubcamlist().size());
                    mList.add(camera_son);
                }
            }
        }

        return mList;
    }

    /**
     * Unread badge in the menu. It is hidden for 0 or less. Counts above 99 show "99+" on the
     * wider px_48 background; others show the number on the px_36 one. Example: 150 shows "99+", 7
     * shows "7".
     */
    private void setSystemNewCount(int count) {
        mTvSystemMsgCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = mTvSystemMsgCount.getLayoutParams();
        if (count > 99) {
            mTvSystemMsgCount.setText("99+");
            layoutParams.width = (int) (getResources().getDimension(R.dimen.px_48));
            mTvSystemMsgCount.setBackgroundResource(R.mipmap.icon_news_img);
        } else {
            mTvSystemMsgCount.setText(count + "");
            layoutParams.width = (int) (getResources().getDimension(R.dimen.px_36));
            mTvSystemMsgCount.setBackgroundResource(R.mipmap.icon_news_img_s_new);
        }
        mTvSystemMsgCount.setLayoutParams(layoutParams);
    }

    /**
     * Rebuilds mSettingCameras from the given cameras, each parent followed by its sub-cameras. A
     * null or empty input returns early and leaves the previous contents untouched.
     */
    private void changeToSettingCamera(List<Camera> CameraList) {
        if (CameraList == null || CameraList.size() == 0) {
            return;
        }
        if (mSettingCameras != null && mSettingCameras.size() > 0) {
            mSettingCameras.clear();
        }
        for (Camera mCamera : CameraList) {
            SettingCamera mSettingCamera = new SettingCamera();
            mSettingCamera.setCamera(mCamera.getName());
            mSettingCamera.setId(mCamera.getId());
            mSettingCamera.setImei(mCamera.getImei());
            mSettingCamera.setProductname(mCamera.getModel());
            mSettingCamera.setProductid(mCamera.getProductid());
            mSettingCamera.setCenter(mCamera.getCenter());
            mSettingCamera.setParentid(mCamera.getParentid());
            mSettingCamera.setDevicenamecaption(mCamera.getDevicenamecaption());
            // Only top-level entries copy the no-quota flag; sub-camera entries below leave it at
            // its default.
            mSettingCamera.setNoTraffic(mCamera.isNoQuota());
            mSettingCameras.add(mSettingCamera);
            if (mCamera.getSubcamlist() != null) {
                for (Camera_Son chilren : mCamera.getSubcamlist()) {
                    SettingCamera chilrenCamera = new SettingCamera();
                    chilrenCamera.setCamera(chilren.getName());
                    chilrenCamera.setId(chilren.getId());
                    chilrenCamera.setImei(chilren.getImei());
                    chilrenCamera.setProductname(chilren.getModel());
                    chilrenCamera.setProductid(chilren.getProductid());
                    chilrenCamera.setCenter(chilren.getCenter());
                    chilrenCamera.setParentid(chilren.getParentid());
                    chilrenCamera.setDevicenamecaption(chilren.getDevicenamecaption());
                    mSettingCameras.add(chilrenCamera);
                }
            }
        }

    }

    /**
     * The only way to open the drawer, since edge swipes are locked while it is closed.
     */
    @Override
    protected void clickLeft() {
        mDrawerLayout.openDrawer(mMenusLayout);
    }

    /**
     * The camera list is attached to the FAQ screen only when it has at least one entry.
     */
    @Override
    protected void clickRight() {
        if (isTouchEnable()) {
            Intent intent = new Intent(this, FAQuestionActivity.class);
            if (mSettingCameras != null && mSettingCameras.size() > 0) {
                intent.putExtra("SettingCameras", (Serializable) mSettingCameras);
            }
            startActivity(intent);
        }
    }

    /**
     * Each flag below is consumed once, so a change made on another screen shows up here on the
     * first resume after it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (FirstCamproConfig.refreshName) {
            String name = SharedPreferencUitls.getSetting("UserName");
            mTvUserName.setText(name);
            FirstCamproConfig.refreshName = false;
        }
        if (HomePageConfig.shouldRefresh()) {
            onRefresh();
            HomePageConfig.setShouldRefresh(false);
        }

    }

    /**
     * Only RESULT_OK results act. Code 0 comes from the location, settings and add-camera screens,
     * 1 from photo detail, 2 from SuperView via "more", 13 from system notifications, 22 from the
     * menu's SuperView, 100 from device details, and REQ_CODE_SUBSCRIPTION from the plan and SIM
     * screens.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Closes the drawer if the child screen was opened from it. Then it reloads page 1 of
            // both lists under a progress dialog, without the pull-down spinner.
            if (requestCode == 0) {
                showProgressDialog();
                isForceRefresh = false;
                currentPage = 1;
                if (mDrawerLayout.isDrawerOpen(mMenusLayout)) {
                    mDrawerLayout.closeDrawer(mMenusLayout);
                }
                FirstCamproRequest.getDeviceListAndPhotoList(getApplicationContext(), currentPage, pageSize, getDeviceListAndPhotoListSuccess, errorResponseListener);
                FirstCamproRequest.getDeviceListAndPhotoList(getApplicationContext(), getDeviceListAndPhotoListSuccess1, errorResponseListener);
            } else if (requestCode == 1) {
                // The id saved when the photo detail was opened is read and dropped. The list is
                // then reloaded from page 1.
                dismissProgressDialog();
                String temp=AlltempID.get(1);
                AlltempID.remove(1);
                showProgressDialog();
                currentPage = 1;
                FirstCamproRequest.getDeviceListAndPhotoList(getApplicationContext(), currentPage, pageSize, getDeviceListAndPhotoListSuccess, errorResponseListener);
                FirstCamproRequest.getDeviceListAndPhotoList(getApplicationContext(), getDeviceListAndPhotoListSuccess1, errorResponseListener);
            } else if (requestCode == 2) {
                    // Same reload for the SuperView opened from a row's "more" action, with its
                    // saved id dropped.
                    String temp=AlltempID.get(2);
                    AlltempID.remove(2);
                    showProgressDialog();
                    currentPage = 1;
                    FirstCamproRequest.getDeviceListAndPhotoList(getApplicationContext(), currentPage, pageSize, getDeviceListAndPhotoListSuccess, errorResponseListener);
                    FirstCamproRequest.getDeviceListAndPhotoList(getApplicationContext(), getDeviceListAndPhotoListSuccess1, errorResponseListener);
            } else if (requestCode == 13) {
                // The notification screen returns the remaining unread count; a missing extra
                // shows 0.
                setSystemNewCount(data.getIntExtra("count", 0));
            } else if (requestCode == 22) {
                // The menu's SuperView triggers a full refresh only when it returns a data intent.
                if (data != null) {
                    onRefresh();
                }
            }else if (requestCode == REQ_CODE_SUBSCRIPTION) {
                // Subscription screens refresh only when they set HomePageConfig's refresh flag.
                if (HomePageConfig.shouldRefresh()) {
                    onRefresh();
                }
            }else if (requestCode == 100) {
                // Device details ask for a refresh through a boolean extra that defaults to false.
                boolean refresh = data.getBooleanExtra(MyDeviceDetailsActivity.ARGS_KEY_REFRESH,false);
                if (refresh){
                    onRefresh();
                }
            }
        }
    }

    /**
     * Rebuilds map with one entry per flattened row: the row's photos, or null for anything that
     * is neither a Camera nor a Camera_Son. It also sets each row's today/history flag from
     * checkShowToday. An empty list returns before clearing, so the previous map stays.
     */
    private void getAllCameraPictrue(List<Object> mList) {
        if (mList.size()<=0){
            return;
        }
        map.clear();
        position=0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i) instanceof Camera) {
                Camera camera = (Camera) mList.get(i);
                checkShowToday(i);
                map.put(i, camera.getPhotoApp());
                mAdapter.setToday(i,checkShowToday(i));

            } else if (mList.get(i) instanceof Camera_Son) {
                Camera_Son camera = (Camera_Son) mList.get(i);
                checkShowToday(i);
                map.put(i, camera.getPhotoApp());
                mAdapter.setToday(i,checkShowToday(i));
            } else {
                map.put(i, null);
            }
        }
        LogUtil.i("map.size==" + map.size());
        mAdapter.setTodayPicture(map);
    }

    /**
     * 判断是否可以显示today
     */
    private boolean checkShowToday(int position) {
        // Chooses the today tab unless the today count is 0 and history holds photos. Example:
        // today "5" gives true; today "0" with history "4" gives false; "0" and "0" give true.
        // Integer.parseInt throws on a non-numeric count. A row of any other type gives false.
        if (mAdapter == null){
            return true;
        }
        if (mAdapter.getItem(position) instanceof Camera) {
            Camera camera = (Camera) mAdapter.getItem(position);
            if (Integer.parseInt(camera.getTotal_today()) > 0) {
                return true;
            } else if (Integer.parseInt(camera.getTotal_history()) <= 0) {
                return true;
            } else {
                return false;
            }
        } else if (mAdapter.getItem(position) instanceof Camera_Son) {
            Camera_Son camera = (Camera_Son) mAdapter.getItem(position);
            if (Integer.parseInt(camera.getTotal_today()) > 0) {
                return true;
            } else if (Integer.parseInt(camera.getTotal_history()) <= 0) {
                return true;
            } else {
                return false;
            }
        }
        return false;
    }

    /**
     * Fetches one row's photos of the given type into sigleSuccessResponse. A failure flips the
     * row's tab back. The callback reads clickPosition, so the caller must set it first.
     */
    private void getPictureByID2(final int position, String type) {
        showProgressDialog();
        String idss = getCameraId(position);
        FirstCamproRequest.getPictrueByType(getApplicationContext(), idss, type, sigleSuccessResponse, siglerrorResponseCallback);
    }

    /**
     * Same fetch but into pushSuccessResponse, which also zeroes the tab's count when no photos
     * come back. It depends on clickPosition in the same way.
     */
    private void getPictureByID3(int position, String type) {
        showProgressDialog();
        String idss = getCameraId(position);
        FirstCamproRequest.getPictrueByType(getApplicationContext(), idss, type, pushSuccessResponse, errorResponseCallback);
    }

    /**
     * Enables or greys out a menu entry. The text and icon children are found by name from key;
     * for example "setting" gives tv_name_setting and iv_icon_setting. The icon switches to its
     * "_g" variant when disabled. A view id not handled in the switch keeps its icon unchanged.
     */
    private void setViewClickAble(View view, boolean clickAble, String key) {
        view.setClickable(clickAble);
        ((TextView) view.findViewById(getTextId(key))).setTextColor(getResources().getColor(clickAble ? R.color.black_title_text : R.color.gray_text_explain));
        ImageView mIvIcon = view.findViewById(getIconId(key));
        switch (view.getId()) {
            case R.id.ll_about:
                mIvIcon.setBackgroundResource(clickAble ? R.mipmap.icon_about_menu : R.mipmap.icon_about_menu_g);
                break;
            case R.id.ll_language:
                mIvIcon.setBackgroundResource(clickAble ? R.mipmap.icon_language_menu : R.mipmap.icon_language_menu_g);
                break;
            case R.id.ll_location:
                mIvIcon.setBackgroundResource(clickAble ? R.mipmap.icon_map_menu : R.mipmap.icon_map_menu_g);
                break;
            case R.id.ll_setting:
                mIvIcon.setBackgroundResource(clickAble ? R.mipmap.icon_setting_menu : R.mipmap.icon_setting_menu_g);
                break;
            case R.id.ll_superview:
                mIvIcon.setBackgroundResource(clickAble ? R.mipmap.icon_superview_menu : R.mipmap.icon_superview_menu_g);
                break;
            case R.id.ll_system_notification:
                mIvIcon.setBackgroundResource(clickAble ? R.mipmap.icon_message_menu : R.mipmap.icon_message_menu_g);
                break;
            default:
                break;
        }
    }

    /**
     * After the base class handles the event, the whole list is reloaded.
     */
    @Override
    public void updateDataAfterOperation(UpdateDataEvent event) {
        super.updateDataAfterOperation(event);
        onRefresh();
    }

    /**
     * 图片的id
     */
    private int getIconId(String viewId) {
        // Resolves the id by name at run time; getIdentifier returns 0 when no such id exists.
        return getResources().getIdentifier("iv_icon_" + viewId, "id", getPackageName());
    }

    /**
     * 文字的id
     */
    private int getTextId(String viewId) {
        // Same lookup for the entry's text view, "tv_name_" plus the key.
        return getResources().getIdentifier("tv_name_" + viewId, "id", getPackageName());
    }

    /**
     * 获取请求callback
     */
    //退出登录成功
    private FirstCamproCoreRequest.SuccessResponseListener logoutSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // On success it clears shown push notifications and blanks the saved password and
            // token. A later start then finds no token and goes to the login screen. It also nulls
            // the API token and closes this screen, which logOut has already covered by starting
            // LoginActivity. Parse failures show a generic load error.
            try {
                BaseResponseBean model = JsonUtils.fromJson(response, BaseResponseBean.class);
                if (model.isSuccess()) {
                    CloudPushService pushService = PushServiceFactory.getCloudPushService();
                    pushService.clearNotifications();
                    SharedPreferencUitls.setSetting("PassWord", "");
                    SharedPreferencUitls.setSetting("NewToken", "");
                    FirstCamproAPIConfig.TOKEN = null;
                    finish();
                } else {
                    if (!TextUtils.isEmpty(model.getResultMsg())) {
                        showToast(model.getResultMsg());
                    } else {
                        showToast(getString(R.string.pageLoadFail));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                new ToastUtil(Main2Activity.this, getString(R.string.pageLoadFail)).show();
            }
        }
    };

    /**
     * Retries through initData, so the sign-in path is repeated when there was no LoginStatus
     * extra.
     */
    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            initData();
        }
    };

    /**
     * Camera id mapped to the newest photos fetched by setNewMessage. onRefresh clears it, and a
     * thumbnail tap prefers it over the adapter's own photo list.
     */
    private Map<String, List<HomePagePhoto>> tempMap = new HashMap<>();

    //获取摄像机列表照片的接口
    private FirstCamproCoreRequest.SuccessResponseListener getDeviceListAndPhotoListSuccess = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // The load-more footer, spinner, cover layer and progress dialog are released before
            // any check, so the screen is usable again whatever the reply holds.
            if (mRlLoadMore.getVisibility() == View.VISIBLE)
                mRlLoadMore.setVisibility(View.GONE);
            swipeRefreshLayout.setRefreshing(false);
            tvCoverlayer.setVisibility(View.GONE);
            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }
            // A resultCode of 0 is success; any other code is passed, with the server message, to
            // errorResponseListener.
            HomePageData model = new Gson().fromJson(response, HomePageData.class);
            if (model.getResultCode() == 0) {
                retryCount = 0;
                typePageProgress.showContent();
                // Shows the "storage cleared" confirmation once, after the reload that followed a
                // successful clear.
                if (isclear) {
                    isclear = false;
                    showOneButtonDialog(getString(R.string.StorageCleared), new AlertDialog.IDialogDismiss() {
                        @Override
                        public void onDismiss() {
                        }
                    });
                }
                if (mCameraList != null && model.getData().getCamList() != null) {
                    mCameraList.size();
                    model.getData().getCamList().size();
                }
                // The server total both bounds load-more and appears in the title.
                sumCount = model.getData().getCamTotal();
                // Page 1 replaces the camera list and later pages append to it. This has to happen
                // before parseCameraList, which reads the new size to build addressMap.
                if (currentPage == 1) {
                    mCameraList = model.getData().getCamList();
                } else {
                    mCameraList.addAll(model.getData().getCamList());
                }
                // Rebuilt from all loaded pages, including sub-cameras, so setNewMessage can find
                // any of them by id.
                tempCamera.clear();
                if (mCameraList != null) {
                    for (Camera camera : mCameraList) {
                        String address = camera.getLocation();
                        // Server locations may contain "<br/>" tags, which are shown as line
                        // breaks.
                        if (!TextUtils.isEmpty(address))
                            if (address.contains("<br/>"))
                                camera.setLocation(address.replace("<br/>", "\n"));
                        tempCamera.add(camera);
                        if (camera.getSubcamlist() != null) {
                            for (Camera_Son son_camera : camera.getSubcamlist()) {
                                tempCamera.add(son_camera);
                            }
                        }
                    }

                    if (mCameraList != null && mCameraList.size() > 0) {
                        changeToSettingCamera(mCameraList);
                        // On page 1 the existing list object is cleared and refilled rather than
                        // replaced, so the adapter, which was given this object, sees the new
                        // rows.
                        if (currentPage == 1) {
                            if (list == null) {
                                list = parseCameraList(model.getData().getCamList());
                            } else {
                                list.clear();
                                list.addAll(parseCameraList(model.getData().getCamList()));
                            }
                        } else {
                            list.addAll(parseCameraList(model.getData().getCamList()));
                        }
                        mTvTitle.setText(String.format(getResources().getString(R.string.devices1), sumCount));
                        // The adapter is created once, from the first non-empty page. Later pages
                        // pass their own flattening to addClick. The photo map is rebuilt over the
                        // whole list in both cases.
                        if (mAdapter == null) {
                            mAdapter = new DeviceRecyclerAdapter(Main2Activity.this, list);
                            mAdapter.setShowCameraSon(showCameraSon);
                            mLvDevices.setAdapter(mAdapter);
                            mAdapter.setItemClickListener(itemClickListener);
                            getAllCameraPictrue(list);
                        } else {
                            mAdapter.addClick(parseCameraList1(model.getData().getCamList()));
                            mAdapter.notifyDataSetChanged();
                            getAllCameraPictrue(list);

                        }
                        // With cameras present, the no-camera hint is hidden and the three
                        // camera-dependent menu entries are enabled.
                        mLlNoCamera.setVisibility(View.GONE);
                        mBtAddCamera.setVisibility(View.GONE);
                        setViewClickAble(mLlSuperView, true, "superview");
                        setViewClickAble(mLlSetting, true, "setting");
                        setViewClickAble(mLlLocation, true, "location");
                    } else {
                        // No cameras: the adapter is cleared, the title loses its count, the
                        // add-camera hint is shown, and the camera-dependent menu entries are
                        // greyed out.
                        if (mAdapter != null) {
                            mAdapter.ClearData();
                            mTvTitle.setText(getResources().getString(R.string.devices));
                        }
                        mLlNoCamera.setVisibility(View.VISIBLE);
                        mBtAddCamera.setVisibility(View.VISIBLE);
                        setViewClickAble(mLlSuperView, false, "superview");
                        setViewClickAble(mLlSetting, false, "setting");
                        setViewClickAble(mLlLocation, false, "location");
                    }
                } else {
                    if (mAdapter != null) {
                        mAdapter.ClearData();
                        mTvTitle.setText(getResources().getString(R.string.devices));
                    }
                    mLlNoCamera.setVisibility(View.VISIBLE);
                    mBtAddCamera.setVisibility(View.VISIBLE);
                    setViewClickAble(mLlSuperView, false, "superview");
                    setViewClickAble(mLlSetting, false, "setting");
                    setViewClickAble(mLlLocation, false, "location");
                }

                // Only messages of type "0" set the unread count. The count is also put on the
                // launcher icon through ShortcutBadger. Integer.parseInt throws on a non-numeric
                // count.
                List<PushMsg> messages = model.getData().getMessage();
                if (messages != null && messages.size() > 0) {
                    for (PushMsg message : messages) {
                        if (message.getType().equals("0")) {
                            totalNewsCount = Integer.parseInt(message.getCount());
                            ShortcutBadger.applyCount(FirstcamproApplication.getInstance(), totalNewsCount);
                        }
                    }
                }
                setSystemNewCount(totalNewsCount);
                setMenuNewsVisible(totalNewsCount > 0);
            } else {
                errorResponseListener.onErrorResponse(model.getResultMsg());
            }
        }
    };
    /**
     * Handles the unpaged list request. Its only effect is to store the flattened full list in
     * FirstcamproApplication.list for other screens. A non-zero resultCode goes through the same
     * error listener as the paged request.
     */
    private FirstCamproCoreRequest.SuccessResponseListener getDeviceListAndPhotoListSuccess1 = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) {
                return;
            }
            HomePageData model = new Gson().fromJson(response, HomePageData.class);
            if (model.getResultCode() == 0) {
                FirstcamproApplication.list = parseCameraListAll(model.getData().getCamList());
            } else {
                errorResponseListener.onErrorResponse(model.getResultMsg());
            }
        }
    };

    /**
     * Shared failure handler for list and sign-in requests. It always releases the spinner, cover,
     * footer and progress dialog and counts the retry. The reason "specialError" stops there. Any
     * other reason also shows a dialog or error page and greys out the camera-dependent menu
     * entries.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String reason) {
            dismissProgressDialog();
            swipeRefreshLayout.setRefreshing(false);
            tvCoverlayer.setVisibility(View.GONE);
            retryCount = retryCount + 1;
            // Steps the page back so the next load-more asks for the failed page again. Example: a
            // failed page 3 leaves currentPage at 2, and the next scroll requests 3.
            if (currentPage > 1) {
                currentPage = currentPage - 1;
            }
            if (mRlLoadMore.getVisibility() == View.VISIBLE)
                mRlLoadMore.setVisibility(View.GONE);
            if (!reason.equals("specialError")) {
                if (FirstCamproUtils.isNetworkConnected(Main2Activity.this)) {
                    // The first failure while connected shows a dialog, and its dismissal opens
                    // the error page; after that, failures go straight to the error page.
                    if (!tempbool) {
                        showNetErrorDialog(getResources().getString(R.string.netWorkError), new OneButtonNetErrorDialog.INetDialogDismiss() {
                            @Override
                            public void onDismiss() {
                                tempbool = true;
                                typePageProgress.showError(retryListener, retryCount);
                            }
                        });
                    } else {
                        typePageProgress.showError(retryListener, retryCount);
                    }
                } else {
                    // While offline, the network-error page replaces the screen only when no
                    // content is shown yet.
                    if (!typePageProgress.isContent()) {
                        typePageProgress.showNetWorkError(retryListener);
                    }
                }
                setViewClickAble(mLlSuperView, false, "superview");
                setViewClickAble(mLlSetting, false, "setting");
                setViewClickAble(mLlLocation, false, "location");
            }
        }
    };

    //自动登录回调
    private FirstCamproCoreRequest.SuccessResponseListener successResponseListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        // Handles the automatic sign-in. On success it saves the current time as TokenTime, loads
        // the lists, registers the push device id unless the saved LoginType is "100", and offers
        // an upgrade when upgradeApp is 1. A refused sign-in opens LoginActivity and closes this
        // screen.
        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) {
                return;
            }
            HomePageAutoLogin model = new Gson().fromJson(response, HomePageAutoLogin.class);
            if (model.isSuccess()) {
                SharedPreferencUitls.setSetting("TokenTime", System.currentTimeMillis());
                getData();
                // LoginType is stored as an Integer, so its string form is compared with "100".
                if (!"100".equalsIgnoreCase(SharedPreferencUitls.getSetting("LoginType", Integer.class).toString())) {
                    CloudPushService pushService = PushServiceFactory.getCloudPushService();
                    String registerID = pushService.getDeviceId();
                    FirstcamproApplication.getInstance().setRegisterData(registerID);
                }
                if (model.getData().getUpgradeApp() == 1 ? true : false) {
                    showAppNewVersionDialog();
                }

            } else {
                Intent intent = new Intent(Main2Activity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }
    };

    /**
     * Reply to getPictureByID3. It stores the photos at clickPosition in map and writes the
     * returned count into that row's today or history total, depending on the tab the adapter
     * shows. With no photos it stores null and sets that total to "0". The map is then handed to
     * the adapter again.
     */
    private FirstCamproCoreRequest.SuccessResponseListener pushSuccessResponse = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }
            HomePagePhotoList model = new Gson().fromJson(response, HomePagePhotoList.class);
            if (model.isSuccess()) {
                if (model.getData().getContent() != null) {
                    // setValueAt takes an index, which matches the row key because map holds a key
                    // for every row from 0 upward.
                    map.setValueAt(clickPosition, model.getData().getContent());
                    int count = Integer.parseInt(model.getData().getTotal().getCount());
                    int total = Integer.parseInt(model.getData().getTotal().getTotal());
                    if (mAdapter.getToday(clickPosition)) {
                        if (list.get(clickPosition) instanceof Camera) {
                            ((Camera) list.get(clickPosition)).setTotal_today(model.getData().getTotal().getCount());
                        } else if (list.get(clickPosition) instanceof Camera_Son) {
                            ((Camera_Son) list.get(clickPosition)).setTotal_today(model.getData().getTotal().getCount());
                        }
                    } else {
                        if (list.get(clickPosition) instanceof Camera) {
                            ((Camera) list.get(clickPosition)).setTotal_history(model.getData().getTotal().getCount());
                        } else if (list.get(clickPosition) instanceof Camera_Son) {
                            ((Camera_Son) list.get(clickPosition)).setTotal_history(model.getData().getTotal().getCount());
                        }
                    }

                } else {
                    map.setValueAt(clickPosition, null);
                    if (mAdapter.getToday(clickPosition)) {
                        if (list.get(clickPosition) instanceof Camera) {
                            ((Camera) list.get(clickPosition)).setTotal_today("0");
                        } else if (list.get(clickPosition) instanceof Camera_Son) {
                            ((Camera_Son) list.get(clickPosition)).setTotal_today("0");
                        }
                    } else {
                        if (list.get(clickPosition) instanceof Camera) {
                            ((Camera) list.get(clickPosition)).setTotal_history("0");
                        } else if (list.get(clickPosition) instanceof Camera_Son) {
                            ((Camera_Son) list.get(clickPosition)).setTotal_history("0");
                        }
                    }
                }
                mAdapter.setTodayPicture(map);
            }
        }
    };

    /**
     * Reply to getPictureByID2. Same as pushSuccessResponse, except that a reply without photos
     * leaves the row's totals alone. An unsuccessful reply is routed to siglerrorResponseCallback
     * so the tab switch is undone.
     */
    private FirstCamproCoreRequest.SuccessResponseListener sigleSuccessResponse = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }
            HomePagePhotoList model = new Gson().fromJson(response, HomePagePhotoList.class);
            if (model.isSuccess()) {
                if (model.getData().getContent() != null) {
                    map.setValueAt(clickPosition, model.getData().getContent());
                    if (mAdapter.getToday(clickPosition)) {
                        if (list.get(clickPosition) instanceof Camera) {
                            ((Camera) list.get(clickPosition)).setTotal_today(model.getData().getTotal().getCount());
                        } else if (list.get(clickPosition) instanceof Camera_Son) {
                            ((Camera_Son) list.get(clickPosition)).setTotal_today(model.getData().getTotal().getCount());
                        }
                    } else {
                        if (list.get(clickPosition) instanceof Camera) {
                            ((Camera) list.get(clickPosition)).setTotal_history(model.getData().getTotal().getCount());
                        } else if (list.get(clickPosition) instanceof Camera_Son) {
                            ((Camera_Son) list.get(clickPosition)).setTotal_history(model.getData().getTotal().getCount());
                        }
                    }
                } else {
                    map.setValueAt(clickPosition, null);
                }
                mAdapter.setTodayPicture(map);
            } else {
                LogUtil.i("失败");
                siglerrorResponseCallback.onErrorResponse("");
            }
        }
    };

    /**
     * Flips the adapter's today/history flag at clickPosition back, so the row returns to the tab
     * it showed before the failed request.
     */
    private FirstCamproCoreRequest.ErrorResponseListener siglerrorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String reason) {
            dismissProgress();
            LogUtil.i("reason:" + reason);
            mAdapter.setToday(clickPosition, !mAdapter.getToday(clickPosition));
            dismissProgressDialog();
        }
    };

    /**
     * Only closes the progress dialog; used for getPictureByID3 and for logout.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String reason) {
            dismissProgressDialog();
        }
    };

    /**
     * Adapter row callbacks. Every handler except the status and Wi-Fi ones first checks
     * isTouchEnable, and the live-video handler checks isTouchEnable2 instead. Handlers whose
     * reply writes back into a row record clickPosition first.
     */
    DeviceRecyclerAdapter.ItemClickListener itemClickListener = new DeviceRecyclerAdapter.ItemClickListener() {
        @Override
        public void onClickToday(int position) {
            if (!isTouchEnable()) {
                return;
            }
            // Marks the tap so setNewMessage shows its progress dialog. The today state and the
            // clicked row are also recorded.
            clickstatus = true;
            clickPosition = position;
            istodaystatus = true;
            // Builds a local message with this row's camera id, so the same path that handles
            // pushes refetches the row. Passing false requests photo type "1".
            PushMsgList obj = new PushMsgList();
            PushBody body = new PushBody();
            body.setOrderid(getCameraId(position));
            body.setType("2");
            obj.setBody(body);
            setNewMessage(obj, false);
        }

        @Override
        public void onClickStrickTop(final int position) {
            if (!isTouchEnable()) {
                return;
            }
            // Toggles pinning: a current top of "1" sends "0", and any other value sends "1". On
            // success, successSetTopCallback reloads page 1 of both lists.
            clickPosition = position;
            showProgressDialog();
            isForceRefresh = true;
            String cameraID = "";
            String top = "";
            if (list.get(position) instanceof Camera) {
                Camera baseCamera = (Camera) list.get(position);
                top = "0";
                if (!baseCamera.getTop().equals("1")) {
                    top = "1";
                }
                cameraID = baseCamera.getId();
            } else if (list.get(position) instanceof Camera_Son) {
                Camera_Son son = (Camera_Son) list.get(position);
                top = "0";
                if (!son.getTop().equals("1")) {
                    top = "1";
                }
                cameraID = son.getId();
            }
            FirstCamproRequest.setCameraTop(getApplicationContext(), cameraID, top, successSetTopCallback, errorSetTopCallback);
        }

        @Override
        public void onClickMore(int position) {
            if (!isTouchEnable()) {
                return;
            }
            System.out.println("CameraViewHolder:main:onClickMore" + position);
            // Opens SuperView for this camera with request code 2. The id saved under key 2 is
            // dropped when the result comes back, and the list is reloaded.
            clickPosition = position;
            String cameraID = getCameraId(position);
            Intent intent = new Intent(Main2Activity.this, SuperViewActivity.class);
            intent.putExtra("cameraId", cameraID);
            intent.putExtra("CameraSonAloneMap",cameraSonAloneMap);
            AlltempID.put(2,cameraID);
            startActivityForResult(intent, 2);
        }

        @Override
        public void onClickHistory(int position) {
            if (!isTouchEnable()) {
                return;
            }
            System.out.println("CameraViewHolder:main:onClickMore" + position);
            // Opens the same screen with the same extras, but without a result, so returning does
            // not reload the list.
            clickPosition = position;
            String cameraID = getCameraId(position);
            Intent intent = new Intent(Main2Activity.this, SuperViewActivity.class);
            intent.putExtra("cameraId", cameraID);
            intent.putExtra("CameraSonAloneMap",cameraSonAloneMap);
            startActivity(intent);
        }

        @Override
        public void onClickGetPicture(Object obj) {
            if (!isTouchEnable()) {
                return;
            }
            // Any object that is not a Camera is cast to Camera_Son. Its id is kept in
            // tempgetpicID for the capture request sent after the confirmation dialog.
            if (obj instanceof Camera) {
                Camera mCamera = (Camera) obj;
                tempgetpicID = mCamera.getId();
                tempProducID = mCamera.getProductid();
            } else {
                Camera_Son mcameraSon = (Camera_Son) obj;
                tempgetpicID = mcameraSon.getId();
                tempProducID = mcameraSon.getProductid();
            }
            showProgressDialog();
            // The flow continues in successGetRemoteControlListener: a dialog, then getPicture on
            // a background thread.
            FirstCamproRequest.getRemoteControl(getApplicationContext(), tempgetpicID, successGetRemoteControlListener, errorGetRemoteControlListener);
        }

        @Override
        public void onClickCameraStatus(int position) {
            // Only changes the row's status display and has no touch gate, so it works even when
            // other actions are blocked.
            mAdapter.setPositionStatus(position);
        }

        @Override
        public void onClickGridViewItem(int position, int Currposition, List<HomePagePhoto> mDatas) {
            if (!isTouchEnable()) {
                return;
            }
            // Opens the photo viewer for one row's thumbnails. It prefers photos cached by
            // setNewMessage over the adapter's list.
            clickPosition = position;

            showProgressDialog();
            List<HomePagePhoto> photos = new ArrayList<>();
            try {
                // Also removes a cached entry from tempMap. Any exception from these lookups is
                // ignored, and an empty or null result falls back to mDatas below.
                if (!tempMap.isEmpty()) {
                    photos = tempMap.get(((BaseCamera) list.get(position)).getId());
                    try {
                        tempMap.remove(mCameraList.get(position - 1).getId());
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e) {
            }
            if (photos == null || photos.size() == 0) {
                photos = mDatas;
            }
            // Converts each photo into the viewer's PhotoInfo, adding the row's camera name and
            // status.
            List<PhotoInfo> Photos = new ArrayList<>();
            for (HomePagePhoto mPhoto : photos) {
                PhotoInfo info = new PhotoInfo();
                info.setCameraid(mPhoto.getCameraid());
                info.setId(mPhoto.getId());
                info.setLike1(mPhoto.getLike1());
                info.setShare(mPhoto.getShare());
                info.setLabelid(mPhoto.getLabelid());
                info.setUrl(mPhoto.getUrl());
                // The thumbnail URL is set to the same value as the full URL.
                info.setThumurl(mPhoto.getUrl());

                info.setName(getCameraName(position));
                info.setCreationdate(mPhoto.getCreationdate());
                info.setOriginalurl(mPhoto.getOriginalurl());
                info.setBattery(mPhoto.getBattery());
                info.setTemperature(mPhoto.getTemperature());
                info.setTemperature_c(mPhoto.getTemperature_c());
                info.setType(mPhoto.getType());
                info.setImagedate(mPhoto.getImagedate());
                info.setProductid(mPhoto.getProductid());
                info.setFwversion(mPhoto.getFwversion());
                // Status is 0 for sub-camera rows; only Camera rows carry one.
                info.setStatus(getCameraStatus(position));
                info.setNoTraffic(mPhoto.isNoTraffic());

                Photos.add(info);
            }
            // On the history tab, DateEnd is set to today's date plus " 00:00" so the viewer has
            // an end date. On the today tab it stays empty.
            String todate = "";
            if (!mAdapter.getToday(position)) {
                String date = DateUtils.getDate();
                todate = date + " 00:00";
            }
            // For Camera rows, the today state starts as false and becomes true when total_today
            // is present and not "0". Sub-camera rows keep the value from before the tap.
            if (list.get(clickPosition) instanceof Camera) {
                Camera camera = (Camera) list.get(clickPosition);
                istodaystatus = false;
                if (camera.getTotal_today() != null) {
                    if (camera.getTotal_today().equals("0")) {
                        istodaystatus = false;
                    } else {
                        istodaystatus = true;
                    }
                }
            }
            LogUtil.i("Photos.size()====" + Photos.size());
            Intent intent = new Intent(Main2Activity.this, PhotoDetailActivityForZoom.class);
            intent.putExtra("Photos", (Serializable) Photos);//图片数据
            intent.putExtra("Position", Currposition);//当前第几张
            intent.putExtra("CurrentPage", 1);//当前页码
            intent.putExtra("CameraIDs", getCameraId(position));
            intent.putExtra("CameraName", getCameraName(position));
            intent.putExtra("Tirggermode", "");
            intent.putExtra("ColorMode", "");
            intent.putExtra("TagMode", "");
            intent.putExtra("DateBegin", "");
            intent.putExtra("DateEnd", todate);
            intent.putExtra("Type", 0);
            intent.putExtra("OrderFlag", 0);
            intent.putExtra("isfrommes", true);

            // The entrance extra is 1 when the today state is set and 2 otherwise.
            if (istodaystatus) {
                intent.putExtra("entrance", 1);
            } else {
                intent.putExtra("entrance",2);
            }
            intent.putExtra("CameraSonAloneMap",cameraSonAloneMap);
            // The dialog is closed before the viewer opens. The camera id is saved under key 1 for
            // onActivityResult, which then reloads the list.
            dismissProgressDialog();
            AlltempID.put(1,getCameraId(position));
            //返回后在onActivityResult中刷新
            startActivityForResult(intent, 1);
        }

        @Override
        public void onClickCamera(int position) {
            if (!isTouchEnable()) {
                return;
            }
            clickPosition = position;
            // The details screen gets the whole flattened list, the tapped row and its position,
            // and the settings list. A result with the refresh extra reloads the list.
            Intent intent = new Intent(Main2Activity.this, MyDeviceDetailsActivity.class);
            intent.putExtra("DeviceObjects", (Serializable) list);
            intent.putExtra("SelectCamera", (Serializable) list.get(position));
            intent.putExtra("SelectPosition", position);
            intent.putExtra("SettingCameras", (Serializable) mSettingCameras);
            startActivityForResult(intent,100);
        }

        @Override
        public void onClickAddress(int position) {
            if (!isTouchEnable()) {
                return;
            }
            // The map screen needs Google Play services. If they are unavailable and the problem
            // can be resolved by the user, the platform's error dialog is shown, and the map does
            // not open.
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(Main2Activity.this);
            if (result != ConnectionResult.SUCCESS) {
                if (googleAPI.isUserResolvableError(result)) {
                    googleAPI.getErrorDialog(Main2Activity.this, result,
                            2404).show();
                }
            }
            if (result == ConnectionResult.SUCCESS) {
                clickPosition = position;
                String cameraID = ((Camera) (list.get(position))).getId();
                Intent intent = new Intent(Main2Activity.this, LocationActivity.class);
                intent.putExtra("Cameralist", (Serializable) mCameraList);
                // The start position comes from addressMap, an index into mCameraList rather than
                // the flattened list. This handler casts the row to Camera, so only top-level rows
                // are expected here.
                intent.putExtra("Position", (Serializable) addressMap.get(cameraID));
                intent.putExtra("IsFromMainActivity", true);
                startActivityForResult(intent, 0);
            }
        }

        @Override
        public void onClickRouterCameraNumber(int position) {
            if (!isTouchEnable()) {
                return;
            }
            // Only a camera with sub-cameras toggles. The adapter gets the updated map and redraws
            // every row.
            Camera mCamera = (Camera) list.get(position);
            if (mCamera.getSubcamlist() != null && mCamera.getSubcamlist().size() > 0) {
                // Reads the entry parseCameraList stored under the sub-cameras' parentid, which is
                // expected to equal this camera's id.
                showCameraSon.put(mCamera.getId(), !showCameraSon.get(mCamera.getId()));
                mAdapter.setShowCameraSon(showCameraSon);
                mAdapter.setPositionStatus(position);
                mAdapter.notifyDataSetChanged();
            }
        }


        @Override
        public void onClickClearPic(int position) {
            if (!isTouchEnable()) {
                return;
            }
            // Clears all stored photos of one camera after two confirmations: a yes/no dialog,
            // then the login password.
            BaseCamera camera = (BaseCamera) list.get(position);
            // A total of "0" skips the dialogs and only reports that storage is already empty.
            if (!camera.getTotal().equals("0"))
                showTwoButtonDialog(String.format(getResources().getString(R.string.clearalltips), camera.getName()), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        Dialog dialog = new Dialog(Main2Activity.this, R.style.Dialog_Fullscreen);
                        dialog.setContentView(R.layout.dialog_with_edit_layout);
                        final Button bt_ok = (Button) dialog.findViewById(R.id.bt_dialog_ok);
                        Button bt_cancel = (Button) dialog.findViewById(R.id.bt_dialog_cancel);
                        final TextView tv_tip = (TextView) dialog.findViewById(R.id.tv_edit_explain);
                        TextView tv_msg = (TextView) dialog.findViewById(R.id.tv_dialog_msg);
                        final EditTextWithDel edit = (EditTextWithDel) dialog.findViewById(R.id.et_text);
                        // Password input is masked and limited to 32 characters.
                        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                        final String pwd = SharedPreferencUitls.getSetting("PassWord");
                        tv_tip.setVisibility(View.INVISIBLE);
                        tv_msg.setText(getString(R.string.Verification));
                        edit.setHint(getString(R.string.Loginpassword));
                        edit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
                        bt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The typed text is compared with the password saved at sign-in. A
                                // mismatch keeps the dialog open and shows a red hint.
                                if (edit.getText().toString().equals(pwd)) {
                                    dialog.dismiss();
                                    showProgressDialog();
                                    FirstCamproRequest.clearCameraPic(getApplicationContext(), camera.getId(), clearPicSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
                                        @Override
                                        public void onResponse(String response) {
                                            dismissProgress();
                                            if (!handleBasicResponse(response)) {
                                                return;
                                            }
                                            // isclear makes the reload's first successful reply
                                            // show the "storage cleared" dialog.
                                            isclear = true;
                                            onRefresh();
                                        }
                                    }, clearPicErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
                                        @Override
                                        public void onErrorResponse(String reason) {
                                            dismissProgress();
                                        }
                                    });
                                } else {
                                    tv_tip.setVisibility(View.VISIBLE);
                                    tv_tip.setTextColor(Color.RED);
                                    tv_tip.setText(getString(R.string.Wrongpassword));
                                }
                            }
                        });
                        bt_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.cancel();
                            }
                        });
                        dialog.show();
                    }
                }, new TwoButtonAlertDialog.ITwoButtonDialogCancle() {
                    @Override
                    public void onCancle() {

                    }
                }, null, getString(R.string.confirm));
            else {
                // Reached when the total is "0".
                showOneButtonDialog(getResources().getString(R.string.StorageCleared));
            }
        }

        @Override
        public void onClickWifi(int position) {
        }

        @Override
        public void onClickP2p(int position) {
            if (!isTouchEnable2()) {
                return;
            }
            // Live video is offered only for top-level cameras. The id and IMEI are kept in
            // selectDevice for the dialogs shown after the reply.
            Object item = list.get(position);
            if (item instanceof Camera) {
                Camera camera = (Camera) item;
                Device device = new Device();
                device.setId(camera.getId());
                device.setImei(camera.getImei());
                selectDevice = device;
                FirstCamproRequest.getRemoteControl4LiveVideo(getApplicationContext(), camera.getId(), getRemoteControl4LiveVideoSuccess, getRemoteControl4LiveVideoError);
            }
        }

        @Override
        public void onClickSubscription(int position) {
            if (!isTouchEnable()) {
                return;
            }
            // Chooses a plan screen by camera type. All of them report back with
            // REQ_CODE_SUBSCRIPTION.
            Object item = list.get(position);
            if (item instanceof Camera) {
                Camera camera = (Camera) item;
                // Types "traffic" and "uml3Traffic" each have three branches: suspended, free
                // trial and renewal. A camera that fits none of them opens nothing.
                if (camera.getCameraType().equals("traffic") ||
                        camera.getCameraType().equals("uml3Traffic")) {
                    // A suspended camera first fetches its activation message;
                    // getActivePriceSuccessListener then picks the screen.
                    if (camera.isSuspended()) {
                        clickCamera = camera;
                        FirstCamproRequest.getCAMERAACTIVTYMSG(Main2Activity.this, camera.getId(),
                                getActivePriceSuccessListener, commonErrorResponseListener);
                    } else if (camera.isFreeTrial()) {
                        //Free Trial
                        if (camera.getCameraType().equals("traffic")) {
                            // The free-trial branch passes 1, a price of 0.0 and zero ids.
                            SubscriptionPlansFlowActivity.openActivityForResult(Main2Activity.this, REQ_CODE_SUBSCRIPTION,
                                    camera.getImei().toString().trim(), 1,
                                    0.0, 0, 0, camera.getName());
                        } else if (camera.getCameraType().equals("uml3Traffic")) {
                            SubscriptionPlansUml3Activity.openActivityForResult(Main2Activity.this, REQ_CODE_SUBSCRIPTION,
                                    camera.getImei().toString().trim(), 1,
                                    0.0, 0, 0, camera.getName());
                        }
                    } else if ((camera.getExpireflag() == 1 && camera.getRenewFlagIsShow() == 1) ||
                            (camera.isNoQuota() && camera.getExpireFlagShow() != 2)) {
                        // Camera Renew
                        if (camera.getCameraType().equals("traffic")) {
                            // Renewal applies when both expireflag and renewFlagIsShow are 1, or
                            // when the camera has no quota and expireFlagShow is not 2. It passes
                            // 2 and the camera id parsed as an int, which throws on a non-numeric
                            // id.
                            SubscriptionPlansFlowActivity.openActivityForResult(Main2Activity.this, REQ_CODE_SUBSCRIPTION,
                                    camera.getImei().toString().trim(), 2,
                                    0.0, Integer.parseInt(camera.getId()), 0, camera.getName());
                        } else if (camera.getCameraType().equals("uml3Traffic")) {
                            SubscriptionPlansUml3Activity.openActivityForResult(Main2Activity.this, REQ_CODE_SUBSCRIPTION,
                                    camera.getImei().toString().trim(), 2,
                                    0.0, Integer.parseInt(camera.getId()), 0, camera.getName());
                        }
                    }
                } else {
                    // Other top-level types go to a storage plan screen chosen by type, with the
                    // default screen for any type not listed.
                    final String imei = camera.getImei();
                    String title = getString(R.string.home_page_subscription_choose_a_plan);
                    if (camera.getCameraType().equals("uml3Storage")) {
                        SubscriptionPlansUml3StorageActivity.openActivityForResult(Main2Activity.this, REQ_CODE_SUBSCRIPTION,title, imei, false, false, 0);

                    } else if (camera.getCameraType().equals("maxStorage")) {
                        SubscriptionPlansMaxStorageActivity.openActivityForResult(Main2Activity.this, REQ_CODE_SUBSCRIPTION,title, imei, false, false, 0);

                    } else {
                        SubscriptionPlansActivity.openActivityForResult(Main2Activity.this, REQ_CODE_SUBSCRIPTION,title, imei, false, false, 0);
                    }
                }
            } else if (item instanceof Camera_Son) {
                // Sub-camera rows always use the default plan screen.
                Camera_Son camera = (Camera_Son) item;
                final String imei = camera.getImei();
                String title = getString(R.string.home_page_subscription_choose_a_plan);
                SubscriptionPlansActivity.openActivityForResult(Main2Activity.this, REQ_CODE_SUBSCRIPTION,title, imei, false, false, 0);
            }
        }

    };

    private FirstCamproCoreRequest.SuccessResponseListener getActivePriceSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // Shows the server's activation message. On confirmation, "traffic" cameras open the
            // flow plan screen with the returned amount and month count. Other cameras open the
            // SIM-expired screen when the reply marks the ICCID as cancelled, and the uml3 plan
            // screen otherwise.
            try {
                final ActiveMsgResponse pageData = JsonUtils.fromJson(response, ActiveMsgResponse.class);
                if (pageData.isSuccess()) {
                    final TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(Main2Activity.this);
                    dialog.setMsg(pageData.getResultMsg());
                    dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            // clickCamera was set just before the request. The null check covers a
                            // dialog confirmed when no camera is set.
                            if (clickCamera != null) {
                                if (clickCamera.getCameraType().equals("traffic")) {
                                    SubscriptionPlansFlowActivity.openActivityForResult(Main2Activity.this, REQ_CODE_SUBSCRIPTION,
                                            clickCamera.getImei().toString().trim(), 1,
                                            pageData.getData().getActiveAmount(),
                                            Integer.parseInt(clickCamera.getId()), pageData.getData().getNumMonth(),
                                            clickCamera.getName());
                                } else {
                                    if (pageData.getData().isIccidIsCancelled()) {
                                        Intent intent = new Intent(Main2Activity.this, SIMExpireActivity.class);
                                        intent.putExtra("imei", clickCamera.getImei());
                                        intent.putExtra("cameraName", clickCamera.getName());
                                        intent.putExtra("activeMsg", pageData.getData());
                                        intent.putExtra("camera", clickCamera);
                                        startActivityForResult(intent, REQ_CODE_SUBSCRIPTION);
                                    } else{
                                        SubscriptionPlansUml3Activity.openActivityForResult(Main2Activity.this, REQ_CODE_SUBSCRIPTION,
                                                clickCamera.getImei().toString().trim(), 1,
                                                pageData.getData().getActiveAmount(),
                                                Integer.parseInt(clickCamera.getId()), pageData.getData().getNumMonth(),
                                                clickCamera.getName());
                                    }
                                }
                            }
                        }
                    });
                    dialog.setOnCancle(null);
                    dialog.show();
                } else {
                    if (!TextUtils.isEmpty(pageData.getResultMsg())) {
                        showToast(pageData.getResultMsg());
                    } else {
                        showToast(getString(R.string.pageLoadFail));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                new ToastUtil(Main2Activity.this, getString(R.string.pageLoadFail)).show();
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener sendCommandSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // A successful delayed-command reply has no visible effect. Failures and unparseable
            // replies show a message.
            try {
                BaseResponseBean pageData = JsonUtils.fromJson(response, BaseResponseBean.class);
                if (pageData.isSuccess()) {
                    TextUtils.isEmpty(pageData.getResultMsg());
                } else {
                    if (!TextUtils.isEmpty(pageData.getResultMsg())) {
                        showToast(pageData.getResultMsg());
                    } else {
                        showToast(getString(R.string.pageLoadFail));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                new ToastUtil(Main2Activity.this, getString(R.string.pageLoadFail)).show();
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener commonErrorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String reason) {
            // Shows the server reason, or a generic load error when the reason is empty or null.
            if (!TextUtils.isEmpty(reason)) {
                showToast(reason);
            } else {
                showToast(getString(R.string.pageLoadFail));
            }
        }
    };

    //请求实时视频返回
    private FirstCamproCoreRequest.SuccessResponseListener getRemoteControl4LiveVideoSuccess = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // Reply to the live-video request. Delayed-command keys show a dialog whose
            // confirmation sends the delayed P2P command. Live-on and completed keys show a dialog
            // whose confirmation opens the P2P viewer. Any other key does nothing. An unsuccessful
            // reply goes to the error listener.
            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }
            final P2Puid model = new Gson().fromJson(response, P2Puid.class);
            if (model.isSuccess()) {
                //延迟信令处理
                if (model.getMsgKey().equals("p2p_delay_command_issued") || model.getMsgKey().equals("p2p_delay_command_timeout")) {
                    // setOnCancle(null) leaves the dialog's cancel button without any action here.
                    final TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(Main2Activity.this);
                    dialog.setMsg(model.getResultMsg());
                    dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            if (selectDevice != null) {
                                sendOpenDelayP2PCommand(selectDevice);
                            }
                        }
                    });
                    dialog.setOnCancle(null);
                    dialog.show();
                } else if (model.getMsgKey().equals("remote_control_live_video_on") || model.getMsgKey().equals("p2p_delay_command_complete")) {
                        // process live video
                        final TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(Main2Activity.this);
                        dialog.setMsg(model.getResultMsg());
                        dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                            @Override
                            public void onDismiss() {
                                // The viewer opens only with a selected device and a non-empty
                                // uid. The returned user name and password are passed along for
                                // the P2P connection.
                                if (selectDevice != null && model.getData().getUid() != null && !model.getData().getUid().equals("")) {
                                    P2PMainActivity.openActivity(Main2Activity.this, model.getData().getUid(),
                                            model.getData().getUserName(), model.getData().getPassword(), selectDevice);
                                }
                            }
                        });
                        dialog.setOnCancle(null);
                        dialog.show();
                }
            } else {
                getRemoteControl4LiveVideoError.onErrorResponse(model.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener getRemoteControl4LiveVideoError = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String reason) {
            // A non-empty reason is shown in a dialog, and the network-error page also appears
            // when offline. A null or empty reason shows the generic picture-request error.
            dismissProgressDialog();
            if (reason != null && !reason.equals("")) {
                showOneButtonDialog(reason);
                if (!FirstCamproUtils.isNetworkConnected(Main2Activity.this)) {
                    typePageProgress.showNetWorkError(retryListener);
                }
            } else {
                showOneButtonDialog(getResources().getString(R.string.getpicneterror));
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successGetRemoteControlListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // Confirms the remote-capture command. On confirmation, the picture request is started
            // on a new thread for tempgetpicID. An unsuccessful reply goes to
            // errorGetRemoteControlListener.
            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }
            final BaseResponseBean model = new Gson().fromJson(response, BaseResponseBean.class);
            if (model.isSuccess()) {
                final TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(Main2Activity.this);
                dialog.setMsg(model.getResultMsg());
                dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                FirstCamproRequest.getPicture(getApplicationContext(), tempgetpicID, successGetPictureListener, errorGetPictureListener);
                            }
                        }).start(); //启动线程
                    }
                });
                dialog.setOnCancle(null);
                dialog.show();
            } else {
                errorGetRemoteControlListener.onErrorResponse(model.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successGetPictureListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // A successful picture request shows nothing. A failure is shown through
            // errorGetPictureListener.
            if (!handleBasicResponse(response)) {
                return;
            }
            final BaseResponseBean model = new Gson().fromJson(response, BaseResponseBean.class);
            if (!model.isSuccess()) {
                errorGetPictureListener.onErrorResponse(model.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorGetRemoteControlListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String reason) {
            // Same handling as the live-video error: a dialog with the reason, plus the network
            // page when offline.
            dismissProgressDialog();
            if (reason != null && !reason.equals("")) {
                showOneButtonDialog(reason);
                if (!FirstCamproUtils.isNetworkConnected(Main2Activity.this)) {
                    typePageProgress.showNetWorkError(retryListener);
                }
            } else {
                showOneButtonDialog(getResources().getString(R.string.getpicneterror));
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorGetPictureListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String reason) {
            // Shows the failure reason in a two-button dialog.
            dismissProgress();
            showTwoButtonDialog(reason);
        }
    };

    //发送延迟开启P2P的指令
    public void sendOpenDelayP2PCommand(Device selectDevice) {
        // Sends the camera's IMEI and id. The replies are handled by the shared command and error
        // listeners.
        FirstCamproRequest.sendOpenDelayP2PCommand(this, selectDevice.getImei(), selectDevice.getId(), sendCommandSuccessListener, commonErrorResponseListener);
    }


    private FirstCamproCoreRequest.SuccessResponseListener successSetTopCallback = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // A successful pin change reloads page 1 of both lists; the list reply closes the
            // progress dialog. A refusal only closes the dialog.
            if (!handleBasicResponse(response)) {
                return;
            }
            BaseResponseBean model = new Gson().fromJson(response, BaseResponseBean.class);
            if (model.isSuccess()) {
                currentPage = 1;
                FirstCamproRequest.getDeviceListAndPhotoList(getApplicationContext(), currentPage, pageSize, getDeviceListAndPhotoListSuccess, errorResponseListener);
                FirstCamproRequest.getDeviceListAndPhotoList(getApplicationContext(), getDeviceListAndPhotoListSuccess1, errorResponseListener);
            } else {
                errorSetTopCallback.onErrorResponse(model.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorSetTopCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String reason) {
            dismissProgressDialog();
        }
    };


    @Override
    public void onBackPressed() {
        // Back closes the drawer first. Otherwise it sends the user to the launcher instead of
        // finishing, so this screen and its loaded list stay alive.
        if (mDrawerLayout.isDrawerOpen(mMenusLayout)) {
            mDrawerLayout.closeDrawer(mMenusLayout);
        } else {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
        }
    }


    @Event(R.id.ll_system_notification)
    private void systemNotification(View view) {
        // The menu dot and badge are hidden when the notifications open. Result code 13 restores
        // the badge with the remaining count.
        if (isTouchEnable()) {
            setMenuNewsVisible(false);
            mTvSystemMsgCount.setVisibility(View.GONE);
            startActivityForResult(new Intent(this, SystemNotificationActivity.class), 13);
        }
    }

    @Event(R.id.ll_superview)
    private void openSuperView(View view) {
        // The "manu" extra marks the menu entry point. Result code 22 refreshes when the screen
        // returns data.
        if (isTouchEnable()) {
            Intent intent = new Intent(this, SuperViewActivity.class);
            intent.putExtra("CameraSonAloneMap",cameraSonAloneMap);
            intent.putExtra("manu","manu");
            startActivityForResult(intent, 22);
        }
    }

    @Event(R.id.ll_location)
    private void openLocation(View view) {
        // Same Play services check as a row's address tap, but it opens the map over all cameras
        // without a start position.
        if (isTouchEnable()) {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int result = googleAPI.isGooglePlayServicesAvailable(this);
            if (result != ConnectionResult.SUCCESS) {
                if (googleAPI.isUserResolvableError(result)) {
                    googleAPI.getErrorDialog(this, result,
                            2404).show();
                }
            }
            if (result == ConnectionResult.SUCCESS) {
                Intent intent = new Intent(this, LocationActivity.class);
                intent.putExtra("Cameralist", (Serializable) mCameraList);
                startActivityForResult(intent, 0);
            }
        }
    }

    @Event(R.id.ll_setting)
    private void openSetting(View view) {
        // With cameras loaded, settings open on the first camera at position 0, with the full
        // settings list.
        if (isTouchEnable()) {
            Intent intent = new Intent(this, SettingActivity.class);
            if (mCameraList != null && mCameraList.size() > 0) {
                Camera camera = mCameraList.get(0);
                intent.putExtra("SelectCamera", (Serializable) camera);
                intent.putExtra("SelectPosition", 0);
                intent.putExtra("SettingCameras", (Serializable) mSettingCameras);
            }
            startActivityForResult(intent, 0);

        }
    }

    @Event(R.id.bt_add_camera)
    private void addCamera(View view) {
        // isshowAddSuccess is true only when no cameras are loaded yet. Result code 0 reloads the
        // list.
        if (isTouchEnable()) {
            Intent intent = new Intent(this, AddCameraActivity.class);
            List<Camera> mList = mCameraList;
            if (mList != null && mList.size() > 0) {
                intent.putExtra("isshowAddSuccess", false);
            } else {
                intent.putExtra("isshowAddSuccess", true);
            }
            startActivityForResult(intent, 0);
        }
    }

    @Event(R.id.ll_add_camera)
    private void addCameras(View view) {
        // Same as addCamera, for the add entry in the side menu.
        if (isTouchEnable()) {
            Intent intent = new Intent(this, AddCameraActivity.class);
            List<Camera> mList = mCameraList;
            if (mList != null && mList.size() > 0) {
                intent.putExtra("isshowAddSuccess", false);
            } else {
                intent.putExtra("isshowAddSuccess", true);
            }
            startActivityForResult(intent, 0);
        }
    }

    @Event(R.id.ll_language)
    private void language(View view) {
        if (isTouchEnable()) {
            LanguageActivity.openActivity(this);
        }
    }

    @Event(R.id.ll_about)
    private void about(View view) {
        if (isTouchEnable()) {
            startActivity(new Intent(this, AboutActivity.class));
        }
    }

    @Event(R.id.ll_logout)
    private void logOut(View view) {
        // On confirmation, the login screen is started first and then the logout request is sent.
        // Its success handler clears the saved credentials and closes this screen.
        if (isTouchEnable()) {
            final TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(this);
            dialog.setMsg(getResources().getString(R.string.confirmLogout));
            dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                @Override
                public void onDismiss() {
                    startActivity(new Intent(Main2Activity.this, LoginActivity.class));
                    FirstCamproRequest.LoginOut(getApplicationContext(), logoutSuccessListener, errorResponseCallback);
                }
            });
            dialog.setOnCancle(null);
            dialog.show();
        }

    }

    @Event(R.id.rl_account)
    private void account(View view) {
        // The account screen gets the flattened list, including sub-camera rows.
        if (isTouchEnable()) {
            Intent intent = new Intent(this, AccountActivity.class);
            intent.putExtra("Cameralist", (Serializable) list);
            startActivity(intent);
        }
    }

    /**
     * Returns the id used for photo requests. A center "1" camera returns its sub-cameras' ids
     * joined by commas, for example "11,12,13", or "" without sub-cameras. Any other Camera or a
     * Camera_Son returns its own id, and other rows return "".
     */
    private String getCameraId(int position) {
        String cameraID = "";
        if (list.get(position) instanceof Camera) {
            Camera mCamera = (Camera) list.get(position);
            if (mCamera.getCenter().equals("1")) {
                if (mCamera.getSubcamlist() != null) {
                    for (Camera_Son camera_son : mCamera.getSubcamlist()) {
                        cameraID += camera_son.getId() + ",";
                    }
                    // Drops the trailing comma added after the last id.
                    if (cameraID.contains(",")) {
                        cameraID = cameraID.substring(0, cameraID.lastIndexOf(","));
                    }
                }
            } else {
                cameraID = mCamera.getId();
            }
        } else if (list.get(position) instanceof Camera_Son) {
            cameraID = ((Camera_Son) list.get(position)).getId();
        }
        return cameraID;
    }

    private String getCameraName(int position) {
        String cameraName = "";
        // Returns "" for a row that is neither a Camera nor a Camera_Son.
        if (list.get(position) instanceof Camera) {
            Camera mCamera = (Camera) list.get(position);
            cameraName = mCamera.getName();
        } else if (list.get(position) instanceof Camera_Son) {
            Camera_Son cameraSon = (Camera_Son) list.get(position);
            cameraName = cameraSon.getName();
        }
        return cameraName;
    }

    private int getCameraStatus(int position) {
        // Only top-level cameras carry a status; every other row reports 0.
        if (list.get(position) instanceof Camera) {
            Camera mCamera = (Camera) list.get(position);
            return mCamera.getStatus();
        }
        return 0;
    }

    private void setMenuNewsVisible(boolean show) {
        // The unread dot sits inside the title bar's left button. The null check allows for a
        // layout without it.
        View view = mBtLeft.findViewById(R.id.v_news_menu);
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
}
