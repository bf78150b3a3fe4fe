/*
 * Shows a guest user's cameras as a paged, pull-to-refresh RecyclerView, with a side drawer for
 * language, about, SuperView and logout. On start it either takes the login data passed in the
 * launching intent or logs in again with the stored guest name and password, then getData requests
 * page 1 of devices with their photos. Each page's cameras are flattened into list, each parent
 * followed by its sub cameras, and shown by DeviceRecyclerAdapter. map holds each row's photos,
 * and the adapter's per-row today flag picks which photos and count apply. Row taps set
 * clickPosition, which the later single-row callbacks and onActivityResult read, so each of them
 * acts on whichever row was tapped last.
 */
package com.galmeto.firstcampro.homepage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.about.AboutActivity;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.api.FirstCamproConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseCamera;
import com.galmeto.firstcampro.bean.Camera;
import com.galmeto.firstcampro.bean.Camera_Son;
import com.galmeto.firstcampro.bean.GuestLoginResponse;
import com.galmeto.firstcampro.bean.HomePageData;
import com.galmeto.firstcampro.bean.HomePagePhoto;
import com.galmeto.firstcampro.bean.HomePagePhotoList;
import com.galmeto.firstcampro.bean.PhotoInfo;
import com.galmeto.firstcampro.bean.PushMsg;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.faq.FAQuestionActivity;
import com.galmeto.firstcampro.language.LanguageActivity;
import com.galmeto.firstcampro.login.LoginActivity;
import com.galmeto.firstcampro.superview.GuestPhotoDetailActivityForZoom;
import com.galmeto.firstcampro.superview.SuperViewActivity;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.DeviceRecyclerAdapter;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.widget.ProgressActivity;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class GuestMainActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {


	@ViewInject(R.id.drawer_layout)
	private DrawerLayout mDrawerLayout;
	@ViewInject(R.id.left_drawer)
	private LinearLayout mMenusLayout;  //侧拉菜单布局

	@ViewInject(R.id.rl_my_devices)
	private RelativeLayout mLlMyDevices;

	@ViewInject(R.id.rl_account)
	private RelativeLayout mRlAccount;


	@ViewInject(R.id.ll_about)
	private LinearLayout mLlAbout;   //关于

	@ViewInject(R.id.ll_logout)
	private LinearLayout mLlLogout;  //退出
	@ViewInject(R.id.ll_superview)
	private LinearLayout mLlSuperView;       //superView
	@ViewInject(R.id.ll_language)
	private LinearLayout mLlLanguage;          //语言

	@ViewInject(R.id.tv_user_name)
	private TextView mTvUserName;
	@ViewInject(R.id.tv_user_email)
	private TextView mTvUserEmail;

	@ViewInject(R.id.lv_my_devices)
	private RecyclerView mLvDevices;
	@ViewInject(R.id.ll_nocamera)
	private LinearLayout mLlNoCamera;
	@ViewInject(R.id.bt_add_camera)
	private Button mBtAddCamera;           //添加设备
	@ViewInject(R.id.rl_load_more)
	private RelativeLayout mRlLoadMore;

	@ViewInject(R.id.swipe_refresh)
	private SwipeRefreshLayout swipeRefreshLayout;

	@ViewInject(R.id.type_page_progress)
	private ProgressActivity typePageProgress;

	/**
	 * Built once, by the first response that has cameras, around the same list object; later pages
	 * and refreshes update it instead of replacing it.
	 */
	private DeviceRecyclerAdapter mAdapter;

	private boolean isForceRefresh = false;
	/**
	 * Raw cameras loaded so far: page 1 replaces it, and each later page is appended to it. Its
	 * size is compared with sumCount to decide whether another page exists.
	 */
	private List<Camera> mCameraList;
	/**
	 * Count from the last message of type "0" in the device response; it drives both the launcher
	 * badge and the drawer-button dot.
	 */
	private int totalNewsCount = 0; //消息总数
	private aliyunReceiver receiver = new aliyunReceiver();
	/**
	 * Failed requests since the last successful device list; passed to the error page and reset to
	 * 0 on success.
	 */
	private int retryCount = 0;
	/**
	 * Becomes true once the first network-error dialog is dismissed, so later failures go straight
	 * to the error page without a dialog.
	 */
	private boolean tempbool = false;
	/**
	 * -1 until a row is clicked or a push id is matched. The single-camera callbacks use it as an
	 * index into list and map.
	 */
	private int clickPosition = -1;
	/**
	 * Plain copies of the loaded cameras, passed to the FAQ screen by clickRight.
	 */
	private List<SettingCamera> mSettingCameras = new ArrayList<>();
	/**
	 * Photos per row, keyed by the row's index in list. It is rebuilt in full by
	 * getAllCameraPictrue.
	 */
	private SparseArray<List<HomePagePhoto>> map = new SparseArray<>();

	/**
	 * Flattened rows: Camera and Camera_Son objects in display order. Row indexes in clickPosition
	 * and map refer to this list, so both must be read against it as it stands.
	 */
	List<Object> list;
	private LinearLayoutManager layoutManager;
	/**
	 * Each load-more request asks for this many cameras. Page numbers start at 1.
	 */
	private static final int pageSize = 10;//每页显示的大小
	private GuestLoginResponse.Data loginStatus;

	private int position = 0;
	private int currentPage = 1;//第一次加载，或者下拉刷新的时候需要置为1
	/**
	 * Total camera count reported by the server; it is shown in the title and stops load-more once
	 * mCameraList reaches it.
	 */
	private int sumCount = 0; //摄像机总数量

	/**
	 * Shared with the adapter and keyed by a sub camera's parent id. parseCameraList clears it on
	 * page 1 and sets every parent id it meets to false.
	 */
	private HashMap<String,Boolean> showCameraSon = new HashMap<>();

	//切换语言
	@Event(value = R.id.ll_language)
	private void language(View view) {
		// The language screen is opened through its own static helper, which gets this activity as
		// the context.
		LanguageActivity.openActivity(this);
	}

	//关于
	@Event(value = R.id.ll_about)
	private void about(View view) {
		Intent intent = new Intent(GuestMainActivity.this, AboutActivity.class);
		startActivity(intent);
	}

	//退出
	@Event(value = R.id.ll_logout)
	private void logOut(View view) {
		// Logout needs confirmation first. Only the dismiss callback clears credentials and leaves
		// this screen.
		TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(this);
		dialog.setMsg(getResources().getString(R.string.confirmLogout));
		dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
			@Override
			public void onDismiss() {

				// The password and token are cleared before LoginActivity opens. After this, an
				// auto-login through initData sends an empty password.
				SharedPreferencUitls.setSetting("GuestPassWord","");
				SharedPreferencUitls.setSetting("NewToken", "");
				FirstCamproAPIConfig.TOKEN = null;
				Intent intent = new Intent(GuestMainActivity.this, LoginActivity.class);
				startActivity(intent);
				GuestMainActivity.this.finish();
			}
		});
		dialog.setOnCancle(null);
		dialog.show();
	}

	/*打开superView*/
	@Event(value = R.id.ll_superview)
	private void openSuperView(View view) {
		Intent liveVewIntent = new Intent(GuestMainActivity.this, SuperViewActivity.class);
		// Every SuperViewActivity launch in this class sets the "Guest" extra to true.
		liveVewIntent.putExtra("Guest", true);
		startActivity(liveVewIntent);
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guest_main);
		// The init calls below read the @ViewInject fields, so they must come after setContentView
		// and this injection call.
		UovBaseUtils.inject(this);
		super.init(getResources().getString(R.string.devices), R.layout.layout_menu_with_icon, 0);


		// The refresh view and the RecyclerView are set up before initData, because initData can
		// start a request whose callbacks use both.
		initSwipFresh();
		initRecycler();
		initData();
		registerBroadcast();
	}


	/**
	 * Adds load-more paging. When scrolling stops after a move toward the list end and the last
	 * row is fully visible, the next page is requested.
	 */
	private void initRecycler() {
		layoutManager = new LinearLayoutManager(this);
		mLvDevices.setLayoutManager(layoutManager);
		mLvDevices.setHasFixedSize(true);
		//设置滑动事件
		mLvDevices.addOnScrollListener(new RecyclerView.OnScrollListener() {
			private int lastVisibleItemPos;
			private boolean isSwipeUp = false;


			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {  //recycleview的滑动监听
				super.onScrolled(recyclerView, dx, dy);
				// dy > 0 means the content moved toward its end. Load-more only fires after such a
				// scroll, not after scrolling back up to the top.
				isSwipeUp = dy > 0;
				//什么时候开始去检索后面的数据，判断是否滚动到列表底部，是的话检索数据
				lastVisibleItemPos = layoutManager.findLastCompletelyVisibleItemPosition();
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// Example: with 10 rows, lastVisibleItemPos 9 gives 9 + 1 == 10, so the bottom has
				// been reached.
				if (isSwipeUp && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPos + 1 == mAdapter.getItemCount())
				{   //说明在最后一个位置了
					// Load more is skipped while a pull refresh runs, because that refresh resets
					// currentPage to 1. It is also skipped once sumCount cameras or more are
					// loaded.
					if (!swipeRefreshLayout.isRefreshing() && mCameraList != null && mCameraList.size() < sumCount) {
						if (mRlLoadMore.getVisibility() == View.GONE) {
							mRlLoadMore.setVisibility(View.VISIBLE);
						}
						// This Handler is made on the UI thread, so the delayed request starts
						// there too. Refreshing is checked again inside because a pull refresh may
						// begin during the 500 ms wait.
						Handler t = new Handler();
						t.postDelayed(new Runnable() {
							@Override
							public void run() {
								if (!swipeRefreshLayout.isRefreshing()) {
									// currentPage goes up before the request is sent;
									// errorResponseListener lowers it again if the request fails.
									// Example: 10 cameras loaded and sumCount 25 leads to a
									// request for page 2.
									currentPage++;
									FirstCamproRequest.getDeviceListAndPhotoList(getApplicationContext(), currentPage, pageSize, getDeviceListAndPhotoListsuccess, errorResponseListener);
								}
							}
						}, 500);
					}
				}
			}
		});

	}


	/**
	 * Picks between two start paths. With a "LoginStatus" extra it shows the user data and loads
	 * devices at once. Without one it logs in again, and successResponseListener then does the
	 * same work.
	 */
	private void initData() {
		//登录后跳转到Main界面,直接获取数据
		Intent intent = getIntent();
		loginStatus = (GuestLoginResponse.Data) intent.getSerializableExtra("LoginStatus");
		if (loginStatus != null) {
			// A days value of "-1" shows the unlimited text in place of a formatted expiry time.
			if("-1".equals(loginStatus.getContent().getDays())){   //无限期
				mTvUserEmail.setText(String.format(getString(R.string.expiry), getString(R.string.unlimited)));
			}else{
				mTvUserEmail.setText(String.format(getString(R.string.expiry), DateUtils.getSimpleTime(loginStatus.getContent().getExpirytime())));
			}
			mTvUserName.setText(loginStatus.getContent().getName());
			getData();
			//has new app
			if(loginStatus.getContent().getUpgradeApp() == 1){
				showAppNewVersionDialog();
			}
		} else {    //自动登录调用
			//调用登录接口 进行登录  再调用其他接口
			String GuestUserName = SharedPreferencUitls.getSetting("GuestUserName");
			String GuestPassWord = SharedPreferencUitls.getSetting("GuestPassWord");
			typePageProgress.showLoading();
			// Login success goes to successResponseListener, failure to errorResponseListener. The
			// loading page is shown here because getData shows it only when loginStatus is set.
			FirstCamproRequest.guestLogin(this, GuestUserName, GuestPassWord, successResponseListener, errorResponseListener);
		}
	}

	/**
	 * 初始化下拉刷新组件
	 */
	private void initSwipFresh(){
		// setRefreshing(false) makes sure the spinner is hidden on start; it runs only for pull
		// gestures or when a callback sets it.
		swipeRefreshLayout.setColorSchemeResources(R.color.orange);
		swipeRefreshLayout.setOnRefreshListener(this);
		swipeRefreshLayout.setRefreshing(false);
	}


	/*阿里推送*/
	private void registerBroadcast() {
		// The receiver listens only for the "com.galmeto.receive" action. It is registered in
		// onCreate and unregistered in onDestroy, so it lives as long as the activity.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.galmeto.receive");
		registerReceiver(receiver, filter);
	}


	@Override
	protected void onDestroy() {
		if(receiver != null){
			// receiver is set when the field is declared and never reassigned, so this null check
			// always passes.
			unregisterReceiver(receiver);
		}

		super.onDestroy();
	}

	/**
	 * On the app's broadcast it reloads the device list, but only while the progress view shows a
	 * network or general error. A list that is already showing stays as it is.
	 */
	private class aliyunReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("com.galmeto.receive")) {
				if (typePageProgress != null) {
					if (typePageProgress.getState().equals("type_net_work_error") || typePageProgress.getState().equals("type_error")) {
						getData();
					}
				}
			}
		}
	}

	/**
	 * Always restarts paging at page 1. When there is no connection it shows the network-error
	 * page with retry, unless content is already shown; in that case the old list stays.
	 */
	private void getData() {
		//获取我的相机数据
		currentPage = 1;
		if (FirstCamproUtils.isNetworkConnected(this)) {
			if (loginStatus != null) {
				// On the auto-login path loginStatus stays null, and initData has already shown
				// loading.
				typePageProgress.showLoading();
			}
			FirstCamproRequest.getDeviceListAndPhotoList(this, currentPage, pageSize, getDeviceListAndPhotoListsuccess, errorResponseListener);
		} else {
			if (!typePageProgress.isContent()) {
				typePageProgress.showNetWorkError(retryListener);
			}
		}
	}



	/**
	 * Handles every device-list page: page 1 from getData, onRefresh or onActivityResult, and
	 * later pages from load-more. currentPage tells whether to replace or append. The spinner and
	 * dialog are cleared before parsing, so they also close when parsing stops early.
	 */
	private FirstCamproCoreRequest.SuccessResponseListener getDeviceListAndPhotoListsuccess = new FirstCamproCoreRequest.SuccessResponseListener() {
		@Override
		public void onResponse(String json) {
			swipeRefreshLayout.setRefreshing(false);
			dismissProgressDialog();
			if (!handleBasicResponse(json)) {
				return;
			}
			HomePageData homePageData = new Gson().fromJson(json, HomePageData.class);
			if (handleBasicResponse(json)) {
				if (homePageData.isSuccess()) {
					// A successful page resets the failure count shown on the error page.
					retryCount = 0;
					//显示出内容
					typePageProgress.showContent();
					if(mCameraList != null && homePageData.getData().getCamList() != null){
						int size = mCameraList.size();
						int size2 = homePageData.getData().getCamList().size();
					}

					// The total comes from every page, so it tracks any change on the server
					// between pages.
					sumCount = homePageData.getData().getCamTotal();
					// Page 1 takes the server list object itself; later pages add to it. Load-more
					// needs mCameraList to be non-null, so the append branch has a list to add to.
					if(currentPage == 1){
						mCameraList = homePageData.getData().getCamList();
					}else{
						mCameraList.addAll(homePageData.getData().getCamList());  //追加之后 各个布局对应的要调整postion
					}

					if(mRlLoadMore.getVisibility() == View.VISIBLE){
						mRlLoadMore.setVisibility(View.GONE);
					}
					/*
					   已添加的摄像机的数据
					 */
					if (mCameraList == null || mCameraList.size() <= 0) {
						// No cameras: rows are cleared but the adapter is kept, the empty view
						// shows and the SuperView menu entry is greyed out and made unclickable.
						if (list != null) {
							list.clear();
						}
						if (mAdapter != null) {
							mAdapter.notifyDataSetChanged();
						}
						mLlNoCamera.setVisibility(View.VISIBLE);
						mBtAddCamera.setVisibility(View.GONE);
						setViewClickAble(mLlSuperView,false,"superview");
					} else {  //摄像机不为空，显示superView和摄像机
						// The settings copy is rebuilt from all loaded cameras, not only from this
						// page.
						changeToSettingCamera(mCameraList);
						// On page 1 the existing list is cleared and refilled rather than swapped.
						// That keeps the same List object the adapter was built with.
						if(currentPage == 1){
							if(list == null){
								list = parseCameraList(homePageData.getData().getCamList());
							}else{
								list.clear();
								list.addAll(parseCameraList(homePageData.getData().getCamList()));
							}

						}else{
							list.addAll(parseCameraList(homePageData.getData().getCamList()));
						}

						// The title shows the server total, not the count loaded so far; for
						// example 25 while only 10 rows are loaded.
						mTvTitle.setText(String.format(getResources().getString(R.string.devices1), sumCount));
						// The first response with cameras builds the adapter. Later responses pass
						// this page's flattened rows to addClick and redraw. Either way
						// getAllCameraPictrue then rebuilds map from the full list.
						if (mAdapter == null) {
							//得先转成另一个list
							mAdapter = new DeviceRecyclerAdapter(GuestMainActivity.this, list);
							mAdapter.setShowCameraSon(showCameraSon);
							mLvDevices.setAdapter(mAdapter);
							mAdapter.setItemClickListener(itemClickListener);
							getAllCameraPictrue();
						} else {
							mAdapter.addClick(parseCameraList1(homePageData.getData().getCamList()));

							mAdapter.notifyDataSetChanged();
							getAllCameraPictrue();
						}
						mLlNoCamera.setVisibility(View.GONE);
						mBtAddCamera.setVisibility(View.GONE);
						setViewClickAble(mLlSuperView, true, "superview");
					}
					List<PushMsg> pushMsg = homePageData.getData().getMessage();
					if (pushMsg != null && pushMsg.size() > 0) {
						// Only messages of type "0" count. If several match, the last one sets the
						// badge and totalNewsCount.
						for (PushMsg msg : pushMsg) {
							if (msg.getType().equals("0")) {
								totalNewsCount = Integer.parseInt(msg.getCount());
								//设置桌面消息数量
								ShortcutBadger.applyCount(FirstcamproApplication.getInstance(), totalNewsCount);
							}
						}
					}
					setMenuNewsVisible(totalNewsCount > 0 ? true : false);
				} else {
					// A parsed response whose success flag is false goes down the same error path
					// as a failed request, with the server's result message.
					errorResponseListener.onErrorResponse(homePageData.getResultMsg());
				}
			}

		}
	};

	/**
	 * Shared failure path for device-list and login requests. It stops the spinner, counts the
	 * failure and undoes the load-more page step. Example: page 3 fails, currentPage drops back to
	 * 2, and the next scroll asks for page 3 again.
	 */
	private FirstCamproCoreRequest.ErrorResponseListener errorResponseListener = new FirstCamproCoreRequest.ErrorResponseListener() {
		@Override
		public void onErrorResponse(String reason) {
			dismissProgressDialog();
			swipeRefreshLayout.setRefreshing(false);
			retryCount++;
			if (currentPage > 1) {
				currentPage = currentPage - 1;
			}
			// "specialError" skips both the dialog and the error page; only the counters and the
			// spinner are updated.
			if (reason.equals("specialError")) {
			} else {
				if (tempbool == false) {
					showNetErrorDialog(reason, new OneButtonNetErrorDialog.INetDialogDismiss() {
						@Override
						public void onDismiss() {
							tempbool = true;
							typePageProgress.showError(retryListener, retryCount);
						}
					});
				} else {
					typePageProgress.showError(retryListener, retryCount);
				}
			}
		}
	};

	/**
	 * Handles auto-login. On success it sets the API token, shows name and expiry, and only then
	 * calls getData. On failure it returns to LoginActivity and finishes this screen.
	 */
	private FirstCamproCoreRequest.SuccessResponseListener successResponseListener = new FirstCamproCoreRequest.SuccessResponseListener() {
		@Override
		public void onResponse(String json) {
			if (!handleBasicResponse(json)) {
				return;
			}
			GuestLoginResponse loginResponse = new Gson().fromJson(json, GuestLoginResponse.class);
			if (loginResponse.isSuccess()) {
				FirstCamproAPIConfig.TOKEN = loginResponse.getData().getContent().getToken();
				SharedPreferencUitls.setSetting("LoginType", 1);
				if("-1".equals(loginResponse.getData().getContent().getDays())){
					mTvUserEmail.setText(String.format(getString(R.string.expiry), getString(R.string.unlimited)));
				}else{
					mTvUserEmail.setText(String.format(getString(R.string.expiry), DateUtils.getSimpleTime(loginResponse.getData().getContent().getExpirytime())));
				}
				mTvUserName.setText(loginResponse.getData().getContent().getName());
				getData();
				if (loginResponse.getData().getContent().getUpgradeApp() == 1) {
					showAppNewVersionDialog();
				}
			} else {
				//登录失败 返回登录界面
				Intent intent = new Intent(GuestMainActivity.this, LoginActivity.class);
				startActivity(intent);
				GuestMainActivity.this.finish();
			}
		}
	};


	//错误的点击事件
	private View.OnClickListener retryListener = new View.OnClickListener() {
		// Every retry reloads from page 1 through getData.
		@Override
		public void onClick(View v) {
			getData();
		}
	};

	private void changeToSettingCamera(List<Camera> mCameraList) {
		// A null or empty input leaves the previous settings list as it was. Otherwise the list is
		// cleared and one SettingCamera is made per camera, in the same order.
		if (mCameraList != null && mCameraList.size() != 0) {  //得到了摄像机数据
			if (mSettingCameras != null && mSettingCameras.size() > 0) {
				mSettingCameras.clear();
			}
			for (Camera camera : mCameraList) {
				SettingCamera setting = new SettingCamera();
				setting.setCamera(camera.getName());
				setting.setId(camera.getId());
				setting.setImei(camera.getImei());
				setting.setProductname(camera.getModel());
				setting.setProductid(camera.getProductid());
				mSettingCameras.add(setting);
			}
		}
	}

	/*
  处理父类DeviceBean
  添加子摄像机
   */
	private List<Object> parseCameraList(List<Camera> mCameraList) {

		// Page 1 rebuilds showCameraSon from scratch; later pages only add their parent ids.
		if(currentPage == 1){  //清除全部
			showCameraSon.clear();
		}

		List<Object> list = new ArrayList<>();
		// Example: camera A with sons s0 and s1, then camera B with none, gives [A, s0(position 0,
		// size 2), s1(position 1, size 2), B].
		for (int i = 0; i < mCameraList.size(); i++) {
			list.add(mCameraList.get(i));

			if (mCameraList.get(i).getSubcamlist() != null) {

				for (int j = 0; j < mCameraList.get(i).getSubcamlist().size(); j++) {
					//得到的值发现不在原地 有了父布局之后要将子布局显示，然后修改
					Camera_Son son = mCameraList.get(i).getSubcamlist().get(j);
					son.setPosition(j);
					son.setSize(mCameraList.get(i).getSubcamlist().size());
					list.add(son);
					showCameraSon.put(son.getParentid(),false);
				}
			}

		}

		return list;
	}

	/*List<DeviceBean> -- List<Object>
	Object -- DeviceBean/Camera_Son
	 */
	private List<Object> parseCameraList1(List<Camera> mCameraList) {

		// Flattens the same way as parseCameraList, but leaves showCameraSon untouched. Its result
		// goes only to the adapter's addClick.
		List<Object> list = new ArrayList<>();
		for (int i = 0; i < mCameraList.size(); i++) {
			list.add(mCameraList.get(i));

			if (mCameraList.get(i).getSubcamlist() != null) {

				for (int j = 0; j < mCameraList.get(i).getSubcamlist().size(); j++) {
					Camera_Son son = mCameraList.get(i).getSubcamlist().get(j);
					son.setPosition(j);
					son.setSize(mCameraList.get(i).getSubcamlist().size());
					list.add(son);
				}
			}

		}

		return list;
	}


	@Override
	protected void clickLeft() {
		// The left title-bar button opens the drawer.
		mDrawerLayout.openDrawer(mMenusLayout);
	}


	@Override
	protected void clickRight() {
		Intent intent = new Intent(GuestMainActivity.this, FAQuestionActivity.class);
		if (mSettingCameras != null && mSettingCameras.size() > 0) {
			// The extra is left out when no cameras are loaded. The ArrayList is sent as
			// Serializable.
			intent.putExtra("SettingCameras", (Serializable) mSettingCameras);
		}
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK. Code 0 reloads page 1. Code 1 (back from photo detail) passes
		// a String id, so it calls the two-String getPictureByID2 and is handled by
		// pushSuccessResponse. Code 2 (from onClickMore) reloads that row's device first.
		if (resultCode == -1) {
			if (requestCode == 0) {
				showProgressDialog();
				isForceRefresh = false;
				currentPage=1;
				FirstCamproRequest.getDeviceListAndPhotoList(this, 1,pageSize, getDeviceListAndPhotoListsuccess, errorResponseListener);
			} else if (requestCode == 1) {
				//单个摄像机请求
				getPictureByID2(getCameraId(clickPosition),mAdapter.getToday(clickPosition) ?"1":"2");
			}
			else if (requestCode == 2) {  //superView返回
				//刷新单个摄像机信息
				showProgressDialog();
				isForceRefresh = true;
				// The device id comes from the clicked row itself, not from getCameraId, so a
				// router row's own id is sent here.
				FirstCamproRequest.getSingleDeviceInfo(this, ((BaseCamera) list.get(clickPosition)).getId(), successSingleDeviceResponse, errorResponseCallback);
			}
		}
	}


	/********************************************************************************/
	/**
	 * 获取所有摄像机的图片
	 */
	private void getAllCameraPictrue() {     //摄像机为空没有必要进行请求
		//直接将所有的数据返回给adapter避免误差
		if (list.size() <= 0) {
			// An empty list returns early and leaves the old map and today flags in place.
			return;
		}
		map.clear();
		position = 0;
		// Key i holds row i's photos, so the keys run 0..n-1 with no gaps; pushSuccessResponse and
		// sigleSuccessResponse rely on this. Each row's today flag is set from checkShowToday.
		for (int i = 0; i < list.size(); i++) {
			map.put(i, ((BaseCamera) list.get(i)).getPhotoApp());
			mAdapter.setToday(i, checkShowToday(i));
		}
		mAdapter.setTodayPicture(map);
	}

	/**
	 * 检查是否显示今天的图片
	 */
	private boolean checkShowToday(int position) {
		// Decides the starting tab from the counts: today > 0 gives true; today 0 and history > 0
		// gives false; both 0 gives true. Other row types give false. Counts must be numeric
		// strings, or parseInt throws.
		if (mAdapter == null) {
			return true;
		}

		if (mAdapter.getItem(position) instanceof Camera) {
			Camera deviceBean = (Camera) mAdapter.getItem(position);
			if (Integer.parseInt(deviceBean.getTotal_today()) > 0) {
				return true;
			} else {
				if (Integer.parseInt(deviceBean.getTotal_history()) > 0) {
					return false;
				} else {
					return true;
				}
			}
		} else if (mAdapter.getItem(position) instanceof Camera_Son) {
			Camera_Son son = (Camera_Son) mAdapter.getItem(position);
			if (Integer.parseInt(son.getTotal_today()) > 0) {
				return true;
			} else {
				if (Integer.parseInt(son.getTotal_history()) > 0) {
					return false;
				} else {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Takes a row index. Used by onClickToday, and its result goes to sigleSuccessResponse and
	 * siglerrorResponseCallback. The String overload below goes to pushSuccessResponse instead.
	 */
	private void getPictureByID2(int position, String type) {
		showProgressDialog();
		FirstCamproRequest.getPictrueByType(GuestMainActivity.this, getCameraId(position), type, sigleSuccessResponse, siglerrorResponseCallback);
	}

	/**
	 * Refreshes one row's photos and both of its counts after a detail screen or a device reload.
	 * The response gives the count for the requested tab and an overall total, and the other tab's
	 * count is the difference.
	 */
	private FirstCamproCoreRequest.SuccessResponseListener pushSuccessResponse = new FirstCamproCoreRequest.SuccessResponseListener() {
		@Override
		public void onResponse(String json) {
			dismissProgressDialog();
			if (!handleBasicResponse(json)) {
				return;
			}
			HomePagePhotoList homePageData = new Gson().fromJson(json, HomePagePhotoList.class);
			if (homePageData.isSuccess() == true) {
				if (homePageData.getData().getContent() != null) {
					// SparseArray.setValueAt takes an index, not a key. Here the index is the
					// row index only because getAllCameraPictrue fills keys 0..n-1 with no
					// gaps.
					map.setValueAt(clickPosition, homePageData.getData().getContent());
					// Example: count "3", total "10" gives a history of 7. In today mode today
					// becomes 3 and history 7; in history mode history becomes 3 and today 7.
					int todayCount = Integer.parseInt(homePageData.getData().getTotal().getCount());
					int allCount = Integer.parseInt(homePageData.getData().getTotal().getTotal());
					int historyCount = allCount - todayCount;
					if (mAdapter.getToday(clickPosition)) {
						setRowTotal(clickPosition, true, homePageData.getData().getTotal().getCount());
						setRowTotal(clickPosition, false, String.valueOf(historyCount));
					} else {
						setRowTotal(clickPosition, false, homePageData.getData().getTotal().getCount());
						setRowTotal(clickPosition, true, String.valueOf(historyCount));
					}
				} else {
					// No content clears the row's photos and zeroes only the count of the tab now
					// shown.
					map.setValueAt(clickPosition, null);
					setRowTotal(clickPosition, mAdapter.getToday(clickPosition), "0");
				}
				mAdapter.setTodayPicture(map);
			}
		}
	};


	/**
	 * Only closes the dialog. Unlike siglerrorResponseCallback it leaves the row's today flag as
	 * it is.
	 */
	private FirstCamproCoreRequest.ErrorResponseListener errorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
		@Override
		public void onErrorResponse(String reason) {
			dismissProgressDialog();
		}
	};


	/**
	 * Result of a tab switch from onClickToday. It stores the row's photos and updates the count
	 * of the tab now shown; missing data or content clears the photos but keeps the count.
	 */
	private FirstCamproCoreRequest.SuccessResponseListener sigleSuccessResponse = new FirstCamproCoreRequest.SuccessResponseListener() {
		@Override
		public void onResponse(String json) {
			dismissProgressDialog();
			if (!handleBasicResponse(json)) {
				return;
			}
			HomePagePhotoList homePageData = new Gson().fromJson(json, HomePagePhotoList.class);
			if (homePageData.isSuccess() == true) {
				if (homePageData.getData() != null) {
					if (homePageData.getData().getContent() != null) {
						map.setValueAt(clickPosition, homePageData.getData().getContent());
						setRowTotal(clickPosition, mAdapter.getToday(clickPosition), homePageData.getData().getTotal().getCount());   //存在数据
					} else {
						map.setValueAt(clickPosition, null);

					}
				} else {
					map.setValueAt(clickPosition, null);
				}
				mAdapter.setTodayPicture(map);
			} else {
				LogUtil.i("失败");
				// A response without success runs the error callback with an empty reason, which
				// undoes the tab switch.
				siglerrorResponseCallback.onErrorResponse("");
			}
		}
	};

	private FirstCamproCoreRequest.ErrorResponseListener siglerrorResponseCallback = new FirstCamproCoreRequest.ErrorResponseListener() {
		@Override
		public void onErrorResponse(String reason) {
			LogUtil.i("reason:" + reason);
			// Flips the row's today flag back, undoing the setToday made in onClickToday before
			// the request.
			mAdapter.setToday(clickPosition, !mAdapter.getToday(clickPosition));
			dismissProgressDialog();
		}
	};

	private FirstCamproCoreRequest.SuccessResponseListener successSingleDeviceResponse = new FirstCamproCoreRequest.SuccessResponseListener() {
		@Override
		public void onResponse(String json) {
			dismissProgressDialog();
			if (!handleBasicResponse(json)) {
				return;
			}
			HomePageData homePageData = new Gson().fromJson(json, HomePageData.class);
			// Result code 0 counts as success here. The row is replaced only when it is a parent
			// Camera and exactly one camera came back; the photo reload runs either way.
			if (homePageData.getResultCode() == 0) {
				//替换单个摄像机信息
				if (list.get(clickPosition) instanceof Camera && homePageData.getData().getCamList() != null && homePageData.getData().getCamList().size() == 1) {
					list.set(clickPosition, homePageData.getData().getCamList().get(0));
					mAdapter.notifyDataSetChanged();
				}
				// A String id is passed, so this resolves to the two-String overload, and
				// pushSuccessResponse updates both counts.
				getPictureByID2(getCameraId(clickPosition), mAdapter.getToday(clickPosition) ? "1" : "2");
			}
		}
	};


	/** The row's camera id; a router's row stands for its sub cameras, as on the home screen. */
	private String getCameraId(int position) {
		// Example: a row with center "1" and sub cameras with ids "a" and "b" gives "a,b". Any
		// other row gives its own id, including a center row whose sub camera list is null.
		Object row = list.get(position);
		if (row instanceof Camera && "1".equals(((Camera) row).getCenter()) && ((Camera) row).getSubcamlist() != null) {
			List<String> ids = new ArrayList<>();
			for (Camera_Son son : ((Camera) row).getSubcamlist()) {
				ids.add(son.getId());
			}
			return TextUtils.join(",", ids);
		}
		return ((BaseCamera) row).getId();
	}

	/**
	 * Today's count can be set on any BaseCamera. History goes through a Camera or Camera_Son
	 * cast, so each row must be one of those two types.
	 */
	private void setRowTotal(int position, boolean today, String count) {
		if (today) {
			((BaseCamera) list.get(position)).setTotal_today(count);
		} else if (list.get(position) instanceof Camera) {
			((Camera) list.get(position)).setTotal_history(count);
		} else {
			((Camera_Son) list.get(position)).setTotal_history(count);
		}
	}

	/**
	 * Takes a camera id string, which may be a comma-joined router id, and reports to
	 * pushSuccessResponse.
	 */
	private void getPictureByID2(String imei, String type) {
		showProgressDialog();
		FirstCamproRequest.getPictrueByType(GuestMainActivity.this, imei, type, pushSuccessResponse, errorResponseCallback);
	}

	/**
	 * Finds the row by id. If several rows match, the last one wins; if none match, clickPosition
	 * keeps its old value. A request is sent only when that row is in today mode.
	 */
	private void getPictureByID2(String imei) {
		/*得出position位置*/
		for (int i = 0; i < list.size(); i++) {
			if (imei.equals(((BaseCamera) list.get(i)).getId())) {
				clickPosition = i;
			}
		}

		if (mAdapter != null && clickPosition != -1) {
			if (mAdapter.getToday(clickPosition)) {
				showProgressDialog();
				FirstCamproRequest.getPictrueByType(GuestMainActivity.this, imei, mAdapter.getToday(clickPosition) ? "1" : "2", pushSuccessResponse, errorResponseCallback);
			}
		}
	}

	/**
	 * Only the today, history, more and photo-grid callbacks do anything; the other adapter
	 * callbacks are empty.
	 */
	DeviceRecyclerAdapter.ItemClickListener itemClickListener = new DeviceRecyclerAdapter.ItemClickListener() {

		@Override
		public void onClickCamera(int position) {

		}
		@Override
		public void onClickCameraStatus(int position) {

		}

		@Override
		public void onClickRouterCameraNumber(int position) {

		}

		@Override
		public void onClickToday(int position) {
			// clickPosition is set before the request so the callbacks update this row. A request
			// for today's photos (type "1") is sent only when setToday returns false.
			clickPosition = position;
			if (!mAdapter.setToday(position, true)) {   //点击之前为false时才会进行请求
				getPictureByID2(clickPosition, "1");
			}
		}

		@Override
		public void onClickHistory(int position) {  //全部显示图片 跳转到历史记录界面
			// Opens SuperView for this row's id without a result, so nothing is refreshed on
			// return; onClickMore below asks for result 2.
			clickPosition = position;
			Intent t = new Intent(GuestMainActivity.this, SuperViewActivity.class);  //跳转到历史纪录
			t.putExtra("Guest",true);
			t.putExtra("cameraId", getCameraId(position));  //想要跳转到相关的
			startActivity(t);
		}

		@Override
		public void onClickSubscription(int position) {
		}

		@Override
		public void onClickGetPicture(Object object) {

		}

		@Override
		public void onClickClearPic(int position) {

		}

		@Override
		public void onClickStrickTop(int position) {

		}

		@Override
		public void onClickMore(int position) {
			clickPosition = position;
			Intent t = new Intent(GuestMainActivity.this, SuperViewActivity.class);  //跳转到历史纪录
			t.putExtra("Guest",true);
			t.putExtra("cameraId", getCameraId(position));  //想要跳转到相关的
			startActivityForResult(t, 2);
		}

		@Override
		public void onClickWifi(int position) {
		}

		@Override
		public void onClickAddress(int position) {

		}

		@Override
		public void onClickGridViewItem(int clickPosition, int position, List<HomePagePhoto> homePagePhotos) {
			// The parameter named clickPosition is the row index and shadows the field, so the
			// field is set explicitly for the code 1 result.
			GuestMainActivity.this.clickPosition = clickPosition;
			List<PhotoInfo> photoInfoList = new ArrayList<>();
			for (HomePagePhoto homePagePhoto : homePagePhotos) {
				PhotoInfo photoInfo = new PhotoInfo();
				photoInfo.setCameraid(homePagePhoto.getCameraid());
				photoInfo.setId(homePagePhoto.getId());
				photoInfo.setLike1(homePagePhoto.getLike1());
				photoInfo.setShare(homePagePhoto.getShare());
				photoInfo.setLabelid(homePagePhoto.getLabelid());   //标签id
				photoInfo.setUrl(homePagePhoto.getUrl());
				// The thumbnail URL is filled from the full photo URL as well.
				photoInfo.setThumurl(homePagePhoto.getUrl());
				photoInfo.setName(((BaseCamera) list.get(clickPosition)).getName());
				photoInfo.setCreationdate(homePagePhoto.getCreationdate());
				photoInfo.setOriginalurl(homePagePhoto.getOriginalurl());
				photoInfo.setBattery(homePagePhoto.getBattery());
				photoInfo.setTemperature(homePagePhoto.getTemperature());
				photoInfo.setTemperature_c(homePagePhoto.getTemperature_c());
				photoInfo.setType(homePagePhoto.getType());
				photoInfo.setImagedate(homePagePhoto.getImagedate());
				photoInfo.setProductid(homePagePhoto.getProductid());
				photoInfo.setFwversion(homePagePhoto.getFwversion());
				photoInfoList.add(photoInfo);
			}
			String beginTime;
			String endTime;

			// Today mode sends a range starting at today 00:00 with no end; history mode sends a
			// range ending at today 00:00 with no start.
			if (mAdapter.getToday(clickPosition)) {
				beginTime = DateUtils.getDate() + " 00:00";

				endTime = "";
			} else {
				endTime = DateUtils.getDate() + " 00:00";
				beginTime = "";
			}

			Intent intent = new Intent(GuestMainActivity.this, GuestPhotoDetailActivityForZoom.class);
			intent.putExtra("Photos", (Serializable) photoInfoList);
			intent.putExtra("Position", position);
			intent.putExtra("CurrentPage", 0);  //默认是第一页
			intent.putExtra("CameraIDs", getCameraId(clickPosition));
			intent.putExtra("CameraName", ((BaseCamera) list.get(clickPosition)).getName());
			intent.putExtra("Tirggermode", "");
			intent.putExtra("ColorMode", "");
			intent.putExtra("TagMode", "");
			intent.putExtra("DateBegin", beginTime);
			intent.putExtra("DateEnd", endTime);
			intent.putExtra("Type", 0);
			intent.putExtra("OrderFlag", 0);
			intent.putExtra("Guest", true);
			// Request code 1 makes onActivityResult reload this row's photos for its current tab.
			startActivityForResult(intent, 1);
		}

		@Override
		public void onClickP2p(int position) {  //直连

		}

	};

	/****************更新页面*****************/
	private void setViewClickAble(View mLlView, boolean flag, String names) {  //输入函数名是否可用
		// Greys out or enables a drawer entry. The text and icon views are found through names
		// built from the names argument, for example "superview" gives tv_name_superview and
		// iv_icon_superview.
		mLlView.setClickable(flag);
		TextView mDeviceName = (TextView) mLlView.findViewById(getTextId(names));
		int color = flag ? R.color.black_title_text : R.color.gray_text_explain;
		mDeviceName.setTextColor(getResources().getColor(color));

		//获得图标
		ImageView mCameraIcon = (ImageView) mLlView.findViewById(getIconId(names));
		int background = -1;
		// Only the about, superview and language entries have icon pairs; for any other id the
		// icon keeps its background.
		switch (mLlView.getId()) {
			case R.id.ll_about:  //关于
				background = flag ? R.mipmap.icon_about_menu : R.mipmap.icon_about_menu_g;
				break;
			case R.id.ll_superview: //superView
				background = flag ? R.mipmap.icon_superview_menu : R.mipmap.icon_superview_menu_g;
				break;
			case R.id.ll_language:
				background = flag ? R.mipmap.icon_language_menu : R.mipmap.icon_language_menu_g;
				break;
		}
		if (background != -1) {
			mCameraIcon.setBackgroundResource(background);
		}
	}

	private int getIconId(String names) {
		// Looks up the view id by resource name at runtime, so the layout must have a view named
		// iv_icon_ plus the given names.
		return getResources().getIdentifier("iv_icon_" + names, "id", getPackageName());
	}

	private int getTextId(String names) {
		return getResources().getIdentifier("tv_name_" + names, "id", getPackageName());
	}


	@Override
	public void onRefresh() {
		// A pull refresh always reloads page 1. The load-more listener sees isRefreshing and will
		// not start a page request while this one runs.
		isForceRefresh = true;
		currentPage = 1;
		FirstCamproRequest.getDeviceListAndPhotoList(this, 1, pageSize, getDeviceListAndPhotoListsuccess, errorResponseListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		/*名称更改重新设置*/
		if(FirstCamproConfig.refreshName){
			// The flag is cleared after one use, so a name change is applied once, on the next
			// resume.
			mTvUserName.setText(SharedPreferencUitls.getSetting("UserName"));
			FirstCamproConfig.refreshName = false;
		}
	}


	/********************设置菜单消息提示*******************/
	private void setMenuNewsVisible(boolean flag) {
		// mBtLeft comes from BaseActivity. The dot is changed only when that button's layout has a
		// v_news_menu view.
		View view = mBtLeft.findViewById(R.id.v_news_menu);

		if (view != null) {
			view.setVisibility(flag==true?View.VISIBLE:View.GONE);
		}
	}


	@Override
	public void onBackPressed() {
		// Back opens the home screen with FLAG_ACTIVITY_CLEAR_TOP instead of finishing, so this
		// activity stays in its task and is not destroyed here.
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		home.addCategory(Intent.CATEGORY_HOME);
		startActivity(home);
	}

}
