/*
 * Shows uploaded camera photos and videos in a sectioned grid split into "today" and "history"
 * groups, loaded 20 at a time, with a right-hand filter drawer (camera, file type, trigger mode,
 * color mode, tag, date range), favourite and sort toggles, multi-select, delete and download.
 * Every search path ends in multiConditionSearch, and its success listener either rebuilds or
 * appends to the shared photos list and the SectionedExpandableLayoutHelper, depending on
 * currentPage. While the drawer is open, filter choices live in its GridViews. Closing it copies
 * them into the position lists, and clickConfirm turns those into the query strings. onCreate must
 * inject views and build the helper before getData sends requests, and the two receivers it
 * registers are unregistered in onDestroy.
 */
package com.galmeto.firstcampro.superview;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.legacy.app.ActionBarDrawerToggle;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.google.gson.Gson;
import org.xutils.common.util.LogUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.DownloadActivity;
import com.galmeto.firstcampro.api.FirstCamproConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.FileInfo;
import com.galmeto.firstcampro.bean.PhotoInfo;
import com.galmeto.firstcampro.bean.Section;
import com.galmeto.firstcampro.bean.SettingCamera;
import com.galmeto.firstcampro.bean.SettingCameraList;
import com.galmeto.firstcampro.bean.SuperViewData;
import com.galmeto.firstcampro.bean.Tag;
import com.galmeto.firstcampro.bean.TagList;
import com.galmeto.firstcampro.bean.TimeObject;
import com.galmeto.firstcampro.homepage.HomePageConfig;
import com.galmeto.firstcampro.homepage.Main2Activity;
import com.galmeto.firstcampro.service.DownloadService;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.PermissionUtils;
import com.galmeto.firstcampro.utils.PopupWindowUtil;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.ItemClickListener;
import com.galmeto.firstcampro.widget.OneButtonNetErrorDialog;
import com.galmeto.firstcampro.widget.ProgressActivity;
import com.galmeto.firstcampro.widget.SectionedExpandableLayoutHelper;
import com.galmeto.firstcampro.widget.SelectAdapter;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;
import com.galmeto.widget.date.wheelview.OnWheelScrollListener;
import com.galmeto.widget.date.wheelview.WheelView;
import com.galmeto.widget.date.wheelview.adapter.NumericWheelAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnRefreshListener so that pull-to-refresh reloads page 1 through onRefresh, which
 * keeps every current filter.
 */
public class SuperViewActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Action that dorecevier is registered for; onReceive treats a non-null "error" extra as a
     * failed download and its absence as success.
     */
    public final static String SUPERVIEW_DOWNLOAD="com.galmeto.firstcampro.superview";
    public final static String SUPERVIEW_DOWNLOAD_ERROR="com.galmeto.firstcampro.superview.error";
    private static final String TAG = SuperViewActivity.class.getSimpleName();


    @ViewInject(R.id.ry_pictrue)
    private RecyclerView mRyPicture;
    @ViewInject(R.id.tv_select)
    private TextView mTvSelectText;
    @ViewInject(R.id.v_favourite)
    private View mVfavourite;
    @ViewInject(R.id.ll_bottom)
    private LinearLayout mLlBottom;
    @ViewInject(R.id.v_delete)
    private View mVdelete;
    @ViewInject(R.id.v_download)
    private View mVdownload;
    @ViewInject(R.id.ll_download)
    private LinearLayout mLlDownLoad;
    @ViewInject(R.id.drawer_layout)
    private DrawerLayout mDrawerLayout;
    /**
     * Built in initDrawerToggle; clickConfirm also calls its onDrawerClosed directly to take a
     * snapshot of the grid selections before reading them.
     */
    private ActionBarDrawerToggle mDrawerToggle;
    @ViewInject(R.id.bt_date_begin)
    private Button mBtDateBegin;
    @ViewInject(R.id.bt_date_end)
    private Button mBtDateEnd;
    @ViewInject(R.id.gl_camera)
    private GridView mGlCamera;
    @ViewInject(R.id.gl_file_type)
    private GridView mGlFileType;
    @ViewInject(R.id.gl_tag)
    private GridView mGlTag;
    @ViewInject(R.id.gl_color_mode)
    private GridView mGlColorMode;
    @ViewInject(R.id.gl_trigger_mode)
    private GridView mGlTriggerMode;
    @ViewInject(R.id.tv_photos_number)
    private TextView mTvPhotoNumber;
    @ViewInject(R.id.tv_videos_number)
    private TextView mTvVideoNumber;

    /**
     * The five filter adapters are created lazily the first time the drawer opens
     * (initDrawerData), so code that reads their counts or the grids' adapters relies on the
     * drawer having been opened at least once.
     */
    private SelectAdapter mCameraAdapter;
    private SelectAdapter mFileTypeAdapter;
    private SelectAdapter mColorModeAdapter;
    private SelectAdapter mTriggerModeAdapter;
    private SelectAdapter mTagAdapter;
    @ViewInject(R.id.tv_camera)
    private TextView mTvCameraName;
    @ViewInject(R.id.rl_my_view)
    private RelativeLayout mLlMyDevices;
    /**
     * Labels for the camera grid: index 0 is the "all" entry, followed by one name per listed
     * camera whose product id is not "300". Grid positions index this list, not mCameras, and the
     * two are matched by display name.
     */
    private ArrayList<String> mCameraName;
    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipeRefreshLayout;
    @ViewInject(R.id.c_grid_view_pictures)
    private GridView mPhotoGridView;
    /**
     * Full camera list from the server, including the excluded product, so its indexes can differ
     * from those of mCameraName.
     */
    private List<SettingCamera> mCameras;
    private SuperViewData superViewData;
    /**
     * Server totals captured on a page-1 response; removePhotos decrements them with
     * Integer.parseInt, so they must hold numeric strings by the time a delete succeeds.
     */
    private String shownPhotoTotal;
    private String shownVideoTotal;
    private SectionedExpandableLayoutHelper sectionedExpandableLayoutHelper;
    /**
     * Flat list of every loaded item in display order. Each PhotoInfo position is meant to index
     * this list, which is handed to the detail screen through FirstcamproApplication.mphotos.
     */
    private List<PhotoInfo> photos;
    @ViewInject(R.id.right_drawer)
    private RelativeLayout mFilterLayout;
    /**
     * tags and mTagNames run in parallel: tag grid positions index both, names for display and ids
     * for the query.
     */
    private List<Tag> tags;
    private ArrayList<String> mTagNames;
    @ViewInject(R.id.rl_load_more)
    private RelativeLayout mRlLoadMore;
    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;
    @ViewInject(R.id.v_header_shadower)
    private View mVHeaderShadower;
    @ViewInject(R.id.ll_delete)
    private LinearLayout mLlDelete;
    @ViewInject(R.id.ll_favourite)
    private LinearLayout mLlFavourite;
    @ViewInject(R.id.tv_favourite)
    private TextView mTvFavourite;
    @ViewInject(R.id.ll_sort)
    private LinearLayout mLlSort;
    @ViewInject(R.id.v_sort)
    private View mVSort;
    @ViewInject(R.id.ll_main)
    private LinearLayout mLlMain;
    @ViewInject(R.id.tv_save_image_suc)
    private TextView mTvSaveImageSuc;
    @ViewInject(R.id.v_shelter)
    private View mVshelter;
    @ViewInject(R.id.ll_select)
    private LinearLayout mLlSelect;
    @ViewInject(R.id.rl_cover)
    private RelativeLayout rl_cover;

    /**
     * Replaced by the "CameraSonAloneMap" intent extra in getIntentValue and passed unchanged to
     * the detail screen; it is null when that extra is absent.
     */
    private HashMap<String, Boolean> cameraSonAloneMap = new HashMap<>();
    private boolean isGuest = false;
    /**
     * Copies of the confirmed picker states; clickConfirm swaps these in when the begin text sorts
     * after the end text.
     */
    private TimeObject beginTimeClone;
    private TimeObject endTimeClone;
    /**
     * Comma-joined names of every listed camera, shown as the camera label when the confirmed
     * selection is empty.
     */
    private String cameraStringClone;
    /**
     * Camera positions in mCameras index space as built by the camera list response; clickReset
     * restores cameraPositons from it.
     */
    private ArrayList<Integer> cameraPositonsClone;
    ArrayList<Integer> tempPosiList2 = new ArrayList<>();
    boolean isLoading;
    ArrayList<String> listString;
    ImageOptions options = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.img_no_img)
            .setLoadingDrawableId(R.drawable.img_no_img).setConfig(Bitmap.Config.RGB_565).setCrop(true)
            .setUseMemCache(true).setImageScaleType(ImageView.ScaleType.FIT_XY).build();


    /**
     * Created once and registered for SUPERVIEW_DOWNLOAD in registerBroadcast; onDestroy
     * unregisters it.
     */
    private SuperViewRecevier dorecevier = new SuperViewRecevier();

    /**
     * Ends the "saving" state that downloadFiles starts, for both the success and the error
     * outcome of a download.
     */
    private class SuperViewRecevier extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!intent.getAction().equals(SUPERVIEW_DOWNLOAD)) {
                return;
            }
            // A null "error" extra is the success path.
            if (intent.getStringExtra("error") == null) {
                // With nothing selected this returns early, so neither the success text nor the
                // cover is changed.
                if (sectionedExpandableLayoutHelper.getSelectedCount() <= 0) {
                    return;
                }
                // alreadyDown is set to true when downloadFiles hands work to DownloadService and
                // is cleared again here.
                alreadyDown = false;
                mTvSaveImageSuc.setText(getString(R.string.successfullySave));
                mTvSaveImageSuc.setVisibility(View.VISIBLE);
                // Select mode is forced on and the selection emptied, so the grid stays in select
                // mode with nothing checked after a successful save.
                isSelctClick = true;
                sectionedExpandableLayoutHelper.setAllSectionSelect(isSelctClick);
                sectionedExpandableLayoutHelper.setSelectClear();
                sectionedExpandableLayoutHelper.notifyDataSetChanged();
                updateButtonsStatus();
                // Receivers registered without a handler run on the main thread, so this Handler
                // posts back to it; the success text and cover disappear 500 ms later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTvSaveImageSuc.setVisibility(View.GONE);
                        rl_cover.setVisibility(View.GONE);
                    }
                }, 500);

            } else {
                // On error the cover and text are hidden at once, and the selection is kept so the
                // user can retry.
                alreadyDown = false;
                mTvSaveImageSuc.setVisibility(View.GONE);
                rl_cover.setVisibility(View.GONE);
                updateButtonsStatus();
            }
        }
    }



    ;
    /**
     * Becomes true once the first network error dialog is dismissed; after that, failures show the
     * error page and a toast instead of the dialog.
     */
    private boolean tempbool = false;
    /**
     * True while a search request is outstanding; the scroll listener will not start a load-more
     * while it is set.
     */
    private boolean freshing = false;
    /**
     * Set after a successful delete or a changed detail screen; on back navigation it makes the
     * activity return RESULT_OK.
     */
    private boolean isNeedFresh = false;
    private boolean alreadyDown = false;
    /**
     * Set when the intent carries a "manu" extra; it chooses which result clickLeft sets.
     */
    private boolean isfrommain = false;

    /**
     * Empty strings mean no date bound. Otherwise they hold the picker's "yyyy-MM-dd HH:mm" text,
     * which is sent as-is to the search.
     */
    private String dateBegin = "";
    private String dateEnd = "";

    /**
     * 1-based page sent to the server; it is incremented before a load-more and stepped back when
     * that page comes back empty or the request fails.
     */
    private int currentPage = 1;
    private static final int pageSize = 20;
    //记录各筛选grid是否收起的标志
    private HashMap<Integer, Boolean> map = new HashMap<>();
    /**
     * Sent to the search as 1 when set and 0 otherwise.
     */
    private boolean isClickFavourite = false;
    /**
     * True means reverse chronological order and is sent as 0; false is sent as 1.
     */
    private boolean isClickOrder = true;
    private aliyunReceiver receiver = new aliyunReceiver();

    /**
     * Retries loading when a "com.galmeto.receive" broadcast arrives, but only while the page
     * shows an error state.
     */
    private class aliyunReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (!intent.getAction().equals("com.galmeto.receive") || typePageProgress == null) {
                return;
            }
            // Other states are ignored, so content that is already displayed is not reloaded by
            // the broadcast.
            if (typePageProgress.getState().equals("type_net_work_error") || typePageProgress.getState().equals("type_error")) {
                getData();
            }

        }

    }


    /**
     * Select mode flag. Item taps toggle selection when it is set and open the detail screen
     * otherwise.
     */
    private boolean isSelctClick = false;
    /**
     * Number of failed searches since the last success; passed to showError and reset to 0 on
     * success.
     */
    private int retryCount = 0;

    /**
     * "0" means all cameras; otherwise a single id or comma-separated ids, set from the "cameraId"
     * extra or by clickConfirm.
     */
    private String cameraIDs = "0";
    /**
     * The query strings built by clickConfirm; an empty string applies no filter for that
     * category.
     */
    private String filetype = "";
    private String tirggermode = "";
    private String colorMode = "";
    private String tagMode = "";
    /**
     * Checked grid positions taken when the drawer closes; inside clickConfirm, cameraPositons
     * briefly holds mCameras indexes instead.
     */
    private ArrayList<Integer> cameraPositons;
    private ArrayList<Integer> fileTypePositons;
    private ArrayList<Integer> triggerModePositons;
    private ArrayList<Integer> colorModePositons;
    private ArrayList<Integer> tagPositons;



    /**
     * Registering a click handler makes the cover view clickable, so taps on it are consumed here
     * and only logged.
     */
    @Event(R.id.cover)
    private void cover(View view) {
        LogUtil.i("COVER_THINGS");
    }

    /**
     * Applies the drawer: builds every query string from the position lists and the date buttons,
     * updates the camera label and starts a page-1 search.
     */
    @Event(R.id.bt_ok)
    private void clickConfirm(View view) {
        // Calling onDrawerClosed directly first copies every grid's checked positions into the
        // position lists that the rest of this method reads; closeDrawer alone would deliver that
        // callback only after the closing animation ends.
        mDrawerToggle.onDrawerClosed(mFilterLayout);
        mDrawerLayout.closeDrawer(mFilterLayout);
        String cameraName = "";
        ArrayList<Integer> pisitonsList = new ArrayList<Integer>();
        // Converts grid positions (indexes into mCameraName, where 0 is "all") into mCameras
        // indexes by matching display names. The "all" entry matches no camera unless one has the
        // same name, and two cameras with the same name both match each position.
        for (int m = 0; m < cameraPositons.size(); m++) {
            Integer position = cameraPositons.get(m);

            for (int cameraIndex = 0; cameraIndex < mCameras.size(); cameraIndex++) {
                if (mCameraName.get(position).equals(mCameras.get(cameraIndex).getDevicenamecaption())) {
                    pisitonsList.add(cameraIndex);
                }
            }
        }
        cameraPositons.clear();
        cameraPositons = (ArrayList<Integer>) pisitonsList.clone();
        // The converted list no longer contains the "all" entry, so checking every camera still
        // yields an explicit id list here. Only an empty list, or one as long as the adapter,
        // sends "0" with the full name string as the label.
        if (cameraPositons.size() > 0 && cameraPositons.size() < mCameraAdapter.getCount()) {
            cameraIDs = "";
            for (int i = 0; i < cameraPositons.size(); i++) {
                if (cameraPositons.get(i) > -1) {
                    cameraName += mCameras.get(cameraPositons.get(i)).getDevicenamecaption() + ",";
                    cameraIDs += mCameras.get(cameraPositons.get(i)).getId() + ",";
                }
            }
            // The list is non-empty in this branch, so there is a trailing comma to cut from both
            // strings.
            cameraName = cameraName.substring(0, cameraName.length() - 1);
            cameraIDs = cameraIDs.substring(0, cameraIDs.length() - 1);
        } else {
            cameraIDs = "0";
            cameraName = cameraStringClone;
        }
        filetype = "";
        // Each selected position plus one is appended with no separator, e.g. position 0 gives
        // "1". Selecting every entry fails the size check and leaves the string empty, which is
        // the no-filter value.
        if (fileTypePositons != null && fileTypePositons.size() > 0 && fileTypePositons.size() < mFileTypeAdapter.getCount()) {
            for (int i = 0; i < fileTypePositons.size(); i++) {
                filetype += fileTypePositons.get(i) + 1;
            }
        }
        tirggermode = "";
        // Raw positions are comma-joined, e.g. positions 0 and 2 give "0,2"; because the check is
        // "<=", selecting every entry still sends the full list.
        if (triggerModePositons != null && triggerModePositons.size() > 0 && triggerModePositons.size() <= mTriggerModeAdapter.getCount()) {
            for (int i = 0; i < triggerModePositons.size(); i++) {
                tirggermode += String.valueOf(triggerModePositons.get(i)) + ",";
            }
            tirggermode = tirggermode.substring(0, tirggermode.length() - 1);
        }
        colorMode = "";
        // Position 1 maps to "0" and any other position to "1,". Positions come in ascending
        // order, so [0] becomes "1," and then "1", [1] becomes "0", and [0,1] becomes "1,0".
        if (colorModePositons != null && colorModePositons.size() > 0 && colorModePositons.size() <= mColorModeAdapter.getCount()) {
            LogUtil.i("colorModePositons.size()==" + colorModePositons.size());
            for (int i = 0; i < colorModePositons.size(); i++) {
                colorMode += colorModePositons.get(i) == 1 ? 0 : "1,";
            }
            LogUtil.i("colorMode==" + colorMode);
            if (colorMode.length() > 1 && colorMode.endsWith(",")) {
                colorMode = colorMode.substring(0, colorMode.length() - 1);
            }
            LogUtil.i("colorMode1==" + colorMode);
        }
        tagMode = "";
        // Positions index tags, and the matching ids are comma-joined; tags must already be loaded
        // whenever the tag grid has checked cells.
        if (tagPositons != null && tagPositons.size() > 0 && tagPositons.size() <= mTagAdapter.getCount()) {
            for (int i = 0; i < tagPositons.size(); i++) {
                tagMode += tags.get(tagPositons.get(i)).getId() + ",";
            }
            tagMode = tagMode.substring(0, tagMode.length() - 1);
        }
        // The dates are compared as text. Zero-padded "yyyy-MM-dd HH:mm" strings sort in time
        // order and an empty string sorts first, so a begin with no end also counts as later and
        // moves to the end field. On a swap the picker states are swapped too, so each button
        // reopens on its new value.
        int compareTo = mBtDateBegin.getText().toString().compareToIgnoreCase(mBtDateEnd.getText().toString());
        if (compareTo > 0) {
            dateBegin = mBtDateEnd.getText().toString();
            dateEnd = mBtDateBegin.getText().toString();
            beginTimeObject = endTimeClone;
            endTimeObject = beginTimeClone;
        } else {
            dateBegin = mBtDateBegin.getText().toString();
            dateEnd = mBtDateEnd.getText().toString();
        }
        mBtDateBegin.setText(dateBegin);
        mBtDateEnd.setText(dateEnd);
        LogUtil.i("cameraName:" + cameraName);
        mTvCameraName.setText(cameraName);
        // Emptied before the page-1 request; the success listener then assigns the new page as
        // photos.
        if (photos != null && photos.size() > 0) {
            photos.clear();
        }
        currentPage = 1;
        // Passing 1 as the page also clears any current selection while select mode is on, as
        // multiConditionSearch does for page 1.
        multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, 1, 3, pageSize);

        // Maps the mCameras indexes back to grid positions so that the next drawer opening
        // re-checks the same cells; initDrawerData then checks "all" only when every other cell is
        // checked.
        ArrayList<Integer> pisitonsList2 = new ArrayList<Integer>();
        for (int m = 0; m < cameraPositons.size(); m++) {

            for (int nameIndex = 0; nameIndex < mCameraName.size(); nameIndex++) {
                if (mCameras.get(cameraPositons.get(m)).getDevicenamecaption().equals(mCameraName.get(nameIndex))) {
                    pisitonsList2.add(nameIndex);
                }
            }

        }
        cameraPositons.clear();
        cameraPositons = (ArrayList<Integer>) pisitonsList2.clone();
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Stays true unless the picker's OK button was pressed, so dismissing the popup any other way,
     * such as tapping outside, discards the wheel values.
     */
    private boolean isCancle = true;
    /**
     * The current moment, sampled each time a picker is built; norYear is the base of the year
     * wheel, whose item i stands for norYear - 7 + i.
     */
    private int curMonth;
    private int curDate;
    private int curHour;
    private int curMin;
    private int norYear;

    /**
     * Resets the drawer's checked cells, trigger, color and tag positions and date fields, but not
     * the query strings. Nothing is searched until bt_ok runs clickConfirm, which takes a new
     * snapshot of the grids, so the position lists cleared here are replaced then.
     */
    @Event(R.id.bt_reset)
    private void clickReset(View view) {
        //清楚摄像头
        cameraPositons = cameraPositonsClone;
        //清除触发模式
        if (triggerModePositons != null && triggerModePositons.size() > 0) {
            triggerModePositons.clear();
        }
        //清除彩色模式
        if (colorModePositons != null && colorModePositons.size() > 0) {
            colorModePositons.clear();
        }
        //清除标签模式
        if (tagPositons != null && tagPositons.size() > 0) {
            tagPositons.clear();
        }
        //清除所选摄像头
        for (int i = 0; i < mGlCamera.getAdapter().getCount(); i++) {
            // With a single pre-selected camera, only the cell at that stored index is checked and
            // every other cell is unchecked.
            if (cameraPositonsClone.size() == 1) {
                if (i == cameraPositonsClone.get(0)) {
                    mGlCamera.setItemChecked(i, true);
                } else {
                    mGlCamera.setItemChecked(i, false);
                }
            } else {
                mGlCamera.setItemChecked(i, true);
            }
        }
        // This second pass checks every camera cell, so after a reset the camera grid ends fully
        // checked, whatever the first pass set.
        for (int i = 0; i < mGlCamera.getAdapter().getCount(); i++) {
            mGlCamera.setItemChecked(i, true);
        }
        //清楚文件类型
        for (int i = 0; i < mGlFileType.getAdapter().getCount(); i++) {
            mGlFileType.setItemChecked(i, false);
        }
        //清楚触发方式
        for (int i = 0; i < mGlTriggerMode.getAdapter().getCount(); i++) {
            mGlTriggerMode.setItemChecked(i, false);
        }
        //清楚彩色模式
        for (int i = 0; i < mGlColorMode.getAdapter().getCount(); i++) {
            mGlColorMode.setItemChecked(i, false);
        }
        //清除标签模式
        for (int i = 0; i < mGlTag.getAdapter().getCount(); i++) {
            mGlTag.setItemChecked(i, false);
        }
        //清除开始和结束时间
        mBtDateBegin.setText("");
        mBtDateEnd.setText("");
        // Clearing the picker states makes the next picker open on the current date and time.
        beginTimeObject = null;
        endTimeObject = null;

    }

    @Event(value = R.id.gl_camera, type = AdapterView.OnItemClickListener.class)
    private void onItemDevicesClick(AdapterView<?> adapterView, View view, int position, long id) {
        SparseBooleanArray checkedItemPositions = mGlCamera.getCheckedItemPositions();
        // Cell 0 is the "all" toggle and copies its new state to every cell. SparseBooleanArray
        // keeps its keys sorted, so once cell 0 has been toggled, valueAt(0) is cell 0's own
        // state.
        if (position == 0) {
            for (int i = 0; i < mGlCamera.getAdapter().getCount(); i++) {
                mGlCamera.setItemChecked(i, checkedItemPositions.valueAt(0));
            }
        } else {
            // Unchecking any camera unchecks "all". When the click leaves all but one cell checked
            // (e.g. 3 of 4), that remaining cell is taken to be "all" and gets checked.
            if (!checkedItemPositions.get(position)) {
                mGlCamera.setItemChecked(0, false);
            }
            if (mGlCamera.getCheckedItemCount() == mGlCamera.getCount() - 1) {
                mGlCamera.setItemChecked(0, true);
            }
        }
    }


    @Event({R.id.bt_date_begin, R.id.bt_date_end})
    private void selectTime(final View view) {
        isCancle = true;
        // The activity's root content view, used only as the anchor for showing the popup at the
        // bottom.
        final View timeChild = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        // Builds a new picker and points the year to min wheel fields at its wheels; the dismiss
        // listener below reads those fields, not local copies.
        final View wheel_date_picker = getDataPick(view.getId());
        // Posted, as views may be scrolled only on the main thread; it runs once the picker shows.
        mLlMain.post(new Runnable() {
            @Override
            public void run() {
                mLlMain.scrollTo(0, 450);
            }
        });
        final PopupWindow popupWindow = PopupWindowUtil.createPopupWindow(this, wheel_date_picker);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including cancel, undoing the 450-pixel scroll made
                // when the picker opened.
                mLlMain.scrollTo(0, 0);
                if (isCancle) {
                    return;
                }
                // Wheel items are offsets: year item i is norYear - 7 + i, month and day items are
                // one less than their value, and hour and minute items equal their value. Example:
                // year item 7 with month item 2 gives year norYear and month "03"; values below 10
                // get a leading zero.
                String year = "" + (SuperViewActivity.this.year.getCurrentItem() + norYear - 7);
                String month = (SuperViewActivity.this.month.getCurrentItem() + 1 < 10) ? "0" + (SuperViewActivity.this.month.getCurrentItem() + 1) : "" + (SuperViewActivity.this.month.getCurrentItem() + 1);
                String day = (SuperViewActivity.this.day.getCurrentItem() + 1 < 10) ? "0" + (SuperViewActivity.this.day.getCurrentItem() + 1) : "" + (SuperViewActivity.this.day.getCurrentItem() + 1);
                String hour = (SuperViewActivity.this.hour.getCurrentItem() < 10) ? "0" + SuperViewActivity.this.hour.getCurrentItem() : "" + SuperViewActivity.this.hour.getCurrentItem();
                String min = (SuperViewActivity.this.min.getCurrentItem() < 10) ? "0" + SuperViewActivity.this.min.getCurrentItem() : "" + SuperViewActivity.this.min.getCurrentItem();
                String dateString = year + "-" + month + "-" + day;
                String timeString = hour + ":" + min;
                // Stores the raw wheel indexes rather than the date, so reopening can restore the
                // wheel positions directly; the clone taken here is what clickConfirm swaps in.
                switch (view.getId()) {
                    case R.id.bt_date_begin:
                        if (beginTimeObject == null) {
                            beginTimeObject = new TimeObject();
                        }
                        beginTimeObject.setYearItem(SuperViewActivity.this.year.getCurrentItem());
                        beginTimeObject.setMonthItem(SuperViewActivity.this.month.getCurrentItem());
                        beginTimeObject.setDayItem(SuperViewActivity.this.day.getCurrentItem());
                        beginTimeObject.setHourItem(SuperViewActivity.this.hour.getCurrentItem());
                        beginTimeObject.setMinItem(SuperViewActivity.this.min.getCurrentItem());
                        beginTimeClone = beginTimeObject.clone();
                        mBtDateBegin.setText(dateString + " " + timeString);
                        break;
                    case R.id.bt_date_end:
                        if (endTimeObject == null) {
                            endTimeObject = new TimeObject();
                        }
                        endTimeObject.setYearItem(SuperViewActivity.this.year.getCurrentItem());
                        endTimeObject.setMonthItem(SuperViewActivity.this.month.getCurrentItem());
                        endTimeObject.setDayItem(SuperViewActivity.this.day.getCurrentItem());
                        endTimeObject.setHourItem(SuperViewActivity.this.hour.getCurrentItem());
                        endTimeObject.setMinItem(SuperViewActivity.this.min.getCurrentItem());
                        endTimeClone = endTimeObject.clone();
                        mBtDateEnd.setText(dateString + " " + timeString);
                        break;
                }
            }
        });
        Button bt_ok = wheel_date_picker.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCancle =false;
                popupWindow.dismiss();
            }
        });
        Button bt_cancle = wheel_date_picker.findViewById(R.id.bt_cancle);
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isCancle=true;
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(timeChild, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Wheel positions of the confirmed begin and end picks; null means no date has been chosen,
     * and the picker then opens on the current moment.
     */
    private TimeObject beginTimeObject;

    private TimeObject endTimeObject;
    /**
     * Point at the wheels of the picker built most recently; the init* methods and scroll
     * listeners all work through these fields.
     */
    private WheelView year;
    private WheelView month;
    private WheelView day;
    private WheelView hour;
    private WheelView min;

    @Event({R.id.ll_camera_name, R.id.ll_tag_name, R.id.ll_trigger_mode_name, R.id.ll_color_mode_name,R.id.ll_file_type_name})
    private void closeOrOpenGridView(View view) {
        View arrow = null;
        switch (view.getId()) {
            case R.id.ll_camera_name:
                arrow = view.findViewById(R.id.v_camera_arrow);
                break;
            case R.id.ll_tag_name:
                arrow = view.findViewById(R.id.v_tag_arrow);
                break;
            case R.id.ll_trigger_mode_name:
                arrow = view.findViewById(R.id.v_trigger_mode_arrow);
                break;
            case R.id.ll_color_mode_name:
                arrow = view.findViewById(R.id.v_color_mode_arrow);
                break;
            case R.id.ll_file_type_name:
                arrow = view.findViewById(R.id.v_file_type_arrow);
                break;
        }

        // Flips the collapsed flag for this header; collapsing shows the down arrow and hides the
        // grid, expanding does the reverse. Every registered header id has a case above, so arrow
        // is never null here.
        if (!map.get(view.getId())) {
            map.put(view.getId(), true);
            arrow.setBackgroundResource(R.mipmap.icon_more_down);
        } else {
            map.put(view.getId(), false);
            arrow.setBackgroundResource(R.mipmap.icon_more_up);
        }
        switch (view.getId()) {
            case R.id.ll_camera_name:
                mGlCamera.setVisibility(map.get(view.getId()) ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_tag_name:
                mGlTag.setVisibility(map.get(view.getId()) ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_trigger_mode_name:
                mGlTriggerMode.setVisibility(map.get(view.getId()) ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_color_mode_name:
                mGlColorMode.setVisibility(map.get(view.getId()) ? View.GONE : View.VISIBLE);
                break;
            case R.id.ll_file_type_name:
                mGlFileType.setVisibility(map.get(view.getId()) ? View.GONE : View.VISIBLE);
                break;
        }
    }

    /**
     * Toggles the favourites-only filter and its highlight, then reloads from page 1, because
     * multiConditionSearch reads isClickFavourite when it is called.
     */
    @Event(R.id.ll_favourite)
    private void clickFavourite(View view) {
        if (!isClickFavourite) {
            isClickFavourite = true;
            mVfavourite.setBackgroundResource(R.mipmap.icon_favourite_active);
            mTvFavourite.setTextColor(getResources().getColor(R.color.orange));
        } else {
            isClickFavourite = false;
            mVfavourite.setBackgroundResource(R.mipmap.icon_favourite);
            mTvFavourite.setTextColor(getResources().getColor(R.color.black_title_text));
        }
        currentPage = 1;
        multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, 1, 3, pageSize);
    }

    /**
     * Adds one page of results to the sectioned view. On page 1 it clears the helper first, even
     * when the page is empty. Items whose getToday() is "0" go to the history section and all
     * others to today, and earlier selections are restored by id.
     */
    protected void setNewAddPhotos(List<PhotoInfo> data) {
        if (currentPage == 1 && sectionedExpandableLayoutHelper != null) {
            sectionedExpandableLayoutHelper.removeAllViews();
        }
        if (data == null || data.size() == 0) {
            return;
        }
        // Positions continue from the current size of photos, so this must run before the page is
        // merged into photos. Example: with 20 items loaded, the next page gets positions 20 to
        // 39.
        int cameraHashCodeBase = photos != null ? photos.size() : 0;
        for (int i = 0; i < data.size(); i++) {
            PhotoInfo photoInfo = data.get(i);
            photoInfo.setPosition(i + cameraHashCodeBase);
            photoInfo.setSelect(isPhotoSelectedBefore(photoInfo));
            if (data.get(i).getToday().equals("0")) {
                sectionedExpandableLayoutHelper.addItem(getString(R.string.history), photoInfo);
            } else {
                sectionedExpandableLayoutHelper.addItem(getString(R.string.today), photoInfo);
            }
        }
    }

    /**
     * Matches by id rather than by object, because each page arrives as new PhotoInfo objects; it
     * scans the helper's whole selection for every item.
     */
    private boolean isPhotoSelectedBefore(PhotoInfo photoInfo) {
        List<PhotoInfo> selectedPhoto = sectionedExpandableLayoutHelper.getSelectPhotos();
        if (sectionedExpandableLayoutHelper.getSelectedCount() > 0) {
            for (PhotoInfo pa : selectedPhoto) {
                if (photoInfo.getId().equals(pa.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes deleted items from their sections and from photos, then lowers the shown totals to
     * match.
     */
    protected void removePhotos(List<PhotoInfo> photoInfos) {
        if (photoInfos == null || photoInfos.size() == 0) {
            return;
        }
        for (int i = 0; i < photoInfos.size(); i++) {
            PhotoInfo photoInfo = photoInfos.get(i);
            if (photoInfos.get(i).getToday().equals("0")) {
                sectionedExpandableLayoutHelper.removeItem(getString(R.string.history), photoInfo);
            } else {
                sectionedExpandableLayoutHelper.removeItem(getString(R.string.today), photoInfo);
            }
        }
        sectionedExpandableLayoutHelper.setSelectClear();
        sectionedExpandableLayoutHelper.notifyDataSetChanged();
        photos.removeAll(photoInfos);

        String photosSize = shownPhotoTotal;
        String videosSize = shownVideoTotal;
        // Type "1" lowers the photo total and type "2" lowers the video total; other types change
        // neither. Example: totals "10" and "4", after deleting two type-1 items and one type-2
        // item, become "8" and "3".
        for (int i = 0; i < photoInfos.size(); i++) {
            if (photoInfos.get(i).getType().equals("1")) {
                photosSize = String.valueOf(Integer.parseInt(photosSize) - 1);
            } else if (photoInfos.get(i).getType().equals("2")) {
                videosSize = String.valueOf(Integer.parseInt(videosSize) - 1);
            }
        }
        shownPhotoTotal = photosSize;
        shownVideoTotal = videosSize;
        mTvPhotoNumber.setText(String.format(getResources().getString(R.string.photosOnDisplay), photosSize));
        mTvVideoNumber.setText(String.format(getResources().getString(R.string.videosOnDispaly), videosSize));

    }


    private void showSaveSucTextView() {
        mTvSaveImageSuc.setVisibility(View.VISIBLE);
    }

    @Event(R.id.ll_sort)
    private void clickSort(View view) {
        // The arrow points up while the sort popup is open, and the dismiss listener turns it back
        // down.
        mVSort.setBackgroundResource(R.mipmap.icon_sorting_up);
        showPopWindow();
    }

    private void showPopWindow() {
        final PopupWindow popWindow = PopupWindowUtil.createPopupWindow(this, R.layout.sorting_dialog_layout);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mVSort.setBackgroundResource(R.mipmap.icon_sorting_down);
            }
        });
        View windowRootView = popWindow.getContentView();
        LinearLayout ll_chronologicalOrder = windowRootView.findViewById(R.id.ll_chronologicalOrder);
        TextView tv_orderText = ll_chronologicalOrder.findViewById(R.id.tv_order);
        View v_check_first = ll_chronologicalOrder.findViewById(R.id.v_check_first);


        LinearLayout ll_reverseChronologicalOrder = windowRootView.findViewById(R.id.ll_reverseChronologicalOrder);
        TextView tv_reverseText = ll_reverseChronologicalOrder.findViewById(R.id.tv_reverse);
        View v_check_second = ll_reverseChronologicalOrder.findViewById(R.id.v_check_second);


        // The orange text and check mark show the current order; when isClickOrder is true, the
        // reverse-chronological row is the marked one.
        tv_reverseText.setTextColor(getResources().getColor(isClickOrder ? R.color.orange : R.color.black_title_text));
        v_check_second.setVisibility(isClickOrder ? View.VISIBLE : View.GONE);

        tv_orderText.setTextColor(getResources().getColor(isClickOrder ? R.color.black_title_text : R.color.orange));
        v_check_first.setVisibility(isClickOrder ? View.GONE : View.VISIBLE);

        ll_chronologicalOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Choosing an order restarts from page 1, because already loaded pages were sorted
                // the other way.
                isClickOrder = false;

                currentPage = 1;
                multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, currentPage, 3, pageSize);
                popWindow.dismiss();
            }
        });
        ll_reverseChronologicalOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isClickOrder = true;
                currentPage = 1;
                multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, currentPage, 3, pageSize);
                popWindow.dismiss();
            }
        });
        popWindow.showAsDropDown(mLlSort);
    }

    /**
     * Uses the last path segment of the original url, or of the thumbnail url when there is no
     * original, as the local file name. For example ".../a/b.jpg" gives "b.jpg", which is looked
     * up under FirstCamproConfig.PHOTO_PATH.
     */
    private boolean checkFileExists(PhotoInfo photoInfo) {
        String fileName = "";
        if (StringUtil.isEmpty(photoInfo.getOriginalurl())) {
            fileName = photoInfo.getThumurl().substring(photoInfo.getThumurl().lastIndexOf("/") + 1);
        } else {
            fileName = photoInfo.getOriginalurl().substring(photoInfo.getOriginalurl().lastIndexOf("/") + 1);
        }
        return new File(FirstCamproConfig.PHOTO_PATH + fileName).exists();
    }


    /**
     * Hands every selected item that is not already on disk to DownloadService as a FileInfo list
     * in an "action_add" intent. The cover and "saving" text stay until dorecevier receives the
     * result. If every file already exists, no service starts and the success state is shown and
     * cleared after 500 ms.
     */
    private void downloadFiles() {
        if (sectionedExpandableLayoutHelper.getSelectedCount() <= 0) {
            return;
        }
        rl_cover.setVisibility(View.VISIBLE);
        // The download button is unclickable until updateButtonsStatus runs again, which blocks a
        // second tap while a save is running.
        mLlDownLoad.setClickable(false);
        mTvSaveImageSuc.setText(getString(R.string.saving));
        mTvSaveImageSuc.setVisibility(View.VISIBLE);
        ArrayList<FileInfo> downloadFiles = new ArrayList<>();
        List<PhotoInfo> photoInfos = sectionedExpandableLayoutHelper.getSelectPhotos();
        for (PhotoInfo photoInfo : photoInfos) {
            if (checkFileExists(photoInfo)) {
                //文件存在，则不下载
                continue;
            }
            // The user name is attached only when the setting is present and non-empty.
            String userName = SharedPreferencUitls.getSetting("UserName");
            FileInfo fileInfo = new FileInfo();
            if (userName != null && !StringUtil.isEmpty(userName)) {
                fileInfo.setUserName(userName);
            }
            fileInfo.setThuml(photoInfo.getUrl());
            // The original url is preferred for the download and the display url is used when
            // there is none; the thumbnail field always gets the display url.
            fileInfo.setFileUrl(TextUtils.isEmpty(photoInfo.getOriginalurl()) ? photoInfo.getUrl() : photoInfo.getOriginalurl());
            downloadFiles.add(fileInfo);
        }
        if (!downloadFiles.isEmpty()) {
            Intent intent = new Intent(this, DownloadService.class);
            intent.setAction("action_add");
            Bundle bundle = new Bundle();
            bundle.putSerializable("fileInfoList", downloadFiles);
            intent.putExtras(bundle);
            alreadyDown = true;
            startService(intent);
            return;
        } else {
            mTvSaveImageSuc.setVisibility(View.VISIBLE);
            mTvSaveImageSuc.setText(getString(R.string.successfullySave));
            // Unlike the receiver's success path, this keeps the current select mode instead of
            // forcing it on.
            sectionedExpandableLayoutHelper.setAllSectionSelect(isSelctClick);
            sectionedExpandableLayoutHelper.setSelectClear();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mTvSaveImageSuc.setVisibility(View.GONE);
                    rl_cover.setVisibility(View.GONE);
                    updateButtonsStatus();
                    sectionedExpandableLayoutHelper.notifyDataSetChanged();
                }
            }, 500);
            return;
        }
    }

    @Event(R.id.ll_download)
    private void clickDownload(View view) {
        enableStorage();
    }


    /**
     * Downloads at once if storage write access is granted. Otherwise, when the system says a
     * rationale should be shown, it asks again with request code 0. When it does not (before the
     * first request and after a permanent denial), it offers a dialog that opens system settings.
     */
    private void enableStorage() {
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadFiles();
        } else {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                PermissionUtils.requestPermission(this, 0, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            } else {
                showTwoButtonDialog(getResources().getString(R.string.l4plus_p2p_permission_forbidden), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        openSystemSettings();
                    }
                }, null);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The request code and the results array are not inspected; the permission is checked
        // again directly, so any grant leads to a download.
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downloadFiles();
        }
    }

    @Event(R.id.ll_delete)
    private void clickDelete(View view) {
        // The empty check only decides whether to ask; the ids are read again from the helper when
        // the dialog is confirmed.
        final List<PhotoInfo> photos = sectionedExpandableLayoutHelper.getSelectPhotos();
        if (null == photos || photos.isEmpty()) {
            return;
        }
        showTwoButtonDialog(getResources().getString(R.string.deletePictureConfirm), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                // Ids are comma-joined and the trailing comma is cut, e.g. ids 5 and 9 give "5,9".
                String deleteList = "";
                for (int i = 0; i < sectionedExpandableLayoutHelper.getSelectPhotos().size(); i++) {
                    deleteList += sectionedExpandableLayoutHelper.getSelectPhotos().get(i).getId() + ",";
                }
                deleteList = deleteList.substring(0, deleteList.length() - 1);
                showProgressDialog();
                FirstCamproRequest.deleteList(getApplicationContext(), deleteList, deletListSuccess, deletListError);
            }
        }, null);
    }


    /**
     * Toggles select mode. Entering shows the shelter overlays; leaving clears the selection and
     * disables delete and download.
     */
    @Event(R.id.ll_select)
    private void clickSelect(View view) {
        if (!isSelctClick) {
            isSelctClick = true;
            mVHeaderShadower.setVisibility(View.VISIBLE);
            mVshelter.setVisibility(View.VISIBLE);
            mTvSelectText.setText(getResources().getString(R.string.common_dialog_cancel));
            mTvSelectText.setTextColor(getResources().getColor(R.color.orange));
        } else {
            isSelctClick = false;
            mVHeaderShadower.setVisibility(View.GONE);
            mVshelter.setVisibility(View.GONE);
            mTvSelectText.setText(getResources().getString(R.string.select));
            mTvSelectText.setTextColor(getResources().getColor(R.color.black_title_text));
            sectionedExpandableLayoutHelper.setSelectClear();
            updateButtonsStatus();
            // Numbers positions 0 to n-1 again so they match indexes in photos, the list the
            // detail screen receives when an item is tapped outside select mode.
            if ( photos != null && photos.size() > 0) {
                for (int i = 0; i < photos.size(); i++) {
                    photos.get(i).setPosition(i);
                }
            }
        }
        sectionedExpandableLayoutHelper.setAllSectionSelect(isSelctClick);
        sectionedExpandableLayoutHelper.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_super_view_layout);
        // Views must be injected before init and the helpers below, which all touch injected
        // fields.
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.superview), R.layout.layout_back_with_icon, R.layout.layout_right_button_with_icon);
        initDrawerToggle();
        initRecylerView();
        // Must run before getData: it sets cameraIDs for the first search and seeds the collapse
        // map that closeOrOpenGridView needs.
        getIntentValue();
        // Depends on initRecylerView having built the helper, which the search success listener
        // uses.
        getData();
        registerBroadcast();
        // Delete and download start disabled until something is selected.
        mLlDownLoad.setClickable(false);
        mLlDelete.setClickable(false);

    }

    /**
     * Both receivers stay registered from onCreate to onDestroy; the reload receiver listens for
     * "com.galmeto.receive" and the download receiver for SUPERVIEW_DOWNLOAD.
     */
    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galmeto.receive");
        registerReceiver(receiver, filter);
        IntentFilter doFilter = new IntentFilter();
        doFilter.addAction(SUPERVIEW_DOWNLOAD);
        registerReceiver(dorecevier,doFilter);
    }

    @Override
    protected void onDestroy() {

        // Both receiver fields are set where they are declared and never reassigned, so each is
        // unregistered exactly once here.
        if (receiver != null) {
            this.unregisterReceiver(receiver);
        }
        if (dorecevier != null){
            this.unregisterReceiver(dorecevier);
        }
        super.onDestroy();
    }

    @SuppressWarnings("unchecked")
    private void getIntentValue() {
        cameraSonAloneMap = (HashMap<String, Boolean>) getIntent().getSerializableExtra("CameraSonAloneMap");
        if (getIntent().getStringExtra("cameraId") != null) {
            cameraIDs = getIntent().getStringExtra("cameraId");
            LogUtil.i("cameraName:" + cameraIDs);

        }
        if (getIntent().getStringExtra("manu") != null) {
            isfrommain = true;
        }
        isGuest = getIntent().getBooleanExtra("Guest", false);
        // Guests get no bottom action bar; removing the list's bottom margin lets the list reach
        // the bottom edge, and INVISIBLE hides the bar.
        if (isGuest) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) swipeRefreshLayout.getLayoutParams();
            layoutParams.bottomMargin = 0;
            swipeRefreshLayout.setLayoutParams(layoutParams);
        }
        mLlBottom.setVisibility(isGuest ? View.INVISIBLE : View.VISIBLE);
        //初始化HASHMAP
        map.put(R.id.ll_camera_name, false);
        map.put(R.id.ll_file_type_name, false);
        map.put(R.id.ll_trigger_mode_name, false);
        map.put(R.id.ll_color_mode_name, false);
        map.put(R.id.ll_tag_name, false);
    }

    /**
     * Builds the sectioned grid helper, sets up pull-to-refresh and adds infinite scrolling.
     */
    private void initRecylerView() {
        sectionedExpandableLayoutHelper = new SectionedExpandableLayoutHelper(
                this, mRyPicture, itemClickListener, 3);
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setRefreshing(false);
        sectionedExpandableLayoutHelper.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            private boolean isSwipeUp = false;
            private int lastVisibleItemPos;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Load-more starts when scrolling stops after an upward swipe (dy > 0), with the
                // last adapter item fully visible and no search in flight.
                if (isSwipeUp && newState == RecyclerView.SCROLL_STATE_IDLE && (lastVisibleItemPos + 1) == sectionedExpandableLayoutHelper.getAdapter().getItemCount() && !freshing) {
                    if (mRlLoadMore.getVisibility() == View.GONE) {
                        mRlLoadMore.setVisibility(View.VISIBLE);
                    }
                    // The next page is requested 500 ms later, and only if pull-to-refresh has not
                    // started in the meantime.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!swipeRefreshLayout.isRefreshing()) {
                                currentPage++;
                                //加载数据
                                multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, currentPage, 3, pageSize);
                            }
                        }
                    }, 500);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isSwipeUp = (dy > 0);
                lastVisibleItemPos = sectionedExpandableLayoutHelper.getLayoutManager().findLastCompletelyVisibleItemPosition();
            }
        });
    }


    /**
     * Closing the drawer in any way takes a snapshot of all five grids into the position lists;
     * opening it rebuilds the grids from those lists.
     */
    private void initDrawerToggle() {
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.mipmap.icon_fiflter, R.string.activity_super_view_drawer_open, R.string.activity_super_view_drawer_close) {
            @Override
            public void onDrawerClosed(View drawerView) {
                // This runs even when the drawer is closed without pressing OK, so unapplied
                // choices reach the position lists but not the query strings.
                cameraPositons = getSelectlist(mGlCamera);
                fileTypePositons = getSelectlist(mGlFileType);
                triggerModePositons = getSelectlist(mGlTriggerMode);
                colorModePositons = getSelectlist(mGlColorMode);
                tagPositons = getSelectlist(mGlTag);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                initDrawerData();
            }
        };
        mDrawerLayout.addDrawerListener(mDrawerToggle);
    }

    /**
     * Creates each filter adapter on the first drawer opening and only notifies it afterwards,
     * then re-checks the stored positions; cells are never unchecked here.
     */
    protected void initDrawerData() {
        if (mCameraAdapter == null) {
            mCameraAdapter = new SelectAdapter(this, R.layout.adapter_tag_item_layout2, mCameraName);
            mGlCamera.setAdapter(mCameraAdapter);
        } else {
            mCameraAdapter.notifyDataSetChanged();
        }
        if (cameraPositons != null && cameraPositons.size() > 0) {
            for (int i = 0; i < cameraPositons.size(); i++) {
                mGlCamera.setItemChecked(cameraPositons.get(i), true);
            }
            // When every cell but one is checked, cell 0 ("all") is checked as well.
            if (mCameraName.size() - mGlCamera.getCheckedItemCount() == 1) {
                mGlCamera.setItemChecked(0, true);
            }
        }
        if (mFileTypeAdapter == null) {
            mFileTypeAdapter = new SelectAdapter(this, R.layout.adapter_tag_item_layout2, FormatUtils.getNativeStringList(this, R.array.FileType));
            mGlFileType.setAdapter(mFileTypeAdapter);
        } else {
            mFileTypeAdapter.notifyDataSetChanged();
        }
        if (fileTypePositons != null && fileTypePositons.size() > 0) {
            for (int i = 0; i < fileTypePositons.size(); i++) {
                mGlFileType.setItemChecked(fileTypePositons.get(i), true);
            }
        }
        if (mTriggerModeAdapter == null) {
            mTriggerModeAdapter = new SelectAdapter(this, R.layout.adapter_tag_item_layout2, FormatUtils.getNativeStringList(this, R.array.TriggerMode));
            mGlTriggerMode.setAdapter(mTriggerModeAdapter);
        } else {
            mTriggerModeAdapter.notifyDataSetChanged();
        }
        if (triggerModePositons != null && triggerModePositons.size() > 0) {
            for (int i = 0; i < triggerModePositons.size(); i++) {
                mGlTriggerMode.setItemChecked(triggerModePositons.get(i), true);
            }
        }
        if (mColorModeAdapter == null) {
            mColorModeAdapter = new SelectAdapter(this, R.layout.adapter_tag_item_layout2, FormatUtils.getNativeStringList(this, R.array.ColorMode));
            mGlColorMode.setAdapter(mColorModeAdapter);
        } else {
            mColorModeAdapter.notifyDataSetChanged();
        }
        if (colorModePositons != null && colorModePositons.size() > 0) {
            for (int i = 0; i < colorModePositons.size(); i++) {
                mGlColorMode.setItemChecked(colorModePositons.get(i), true);
            }
        }

        // Tag names load asynchronously; if this adapter exists when they arrive,
        // successTagListListener hands them to it.
        if (mTagAdapter == null) {
            mTagAdapter = new SelectAdapter(this, R.layout.adapter_tag_item_layout2, mTagNames);
            mGlTag.setAdapter(mTagAdapter);
        } else {
            mTagAdapter.notifyDataSetChanged();
        }
        if (tagPositons != null && tagPositons.size() > 0) {
            for (int i = 0; i < tagPositons.size(); i++) {
                mGlTag.setItemChecked(tagPositons.get(i), true);
            }
        }




    }


    public void setshowDialog(String title){

        showOneButtonDialog(title);
    }

    /**
     * Sends the camera list, tag list and current page requests together, and their responses can
     * arrive in any order. Offline, the network error page is shown only if no content is
     * displayed yet.
     */
    private void getData() {
        if (FirstCamproUtils.isNetworkConnected(this)) {
            // While this loading view shows, multiConditionSearch skips its own progress dialog.
            typePageProgress.showLoading();
            FirstCamproRequest.getCameraList(getApplicationContext(), successGetCameraListListener, errorGetCameraListListener);
            FirstCamproRequest.getTagList(getApplicationContext(), successTagListListener, errorTagListListener);
            multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, currentPage, 3, pageSize);
        } else {
            if (!typePageProgress.isContent()) {
                typePageProgress.showNetWorkError(retryListener);
            }
        }
    }

    @Override
    protected void clickRight() {
        // Opening the drawer triggers onDrawerOpened, which builds or refreshes the filter grids.
        mDrawerLayout.openDrawer(mFilterLayout);
    }

    /**
     * Derives the clickability and icons of the delete and download buttons from the helper's
     * selection count; it is called after every selection change and every request completion.
     */
    private void updateButtonsStatus() {
        if (sectionedExpandableLayoutHelper.getSelectedCount() > 0) {
            // Enable delete and download
            mLlDelete.setClickable(true);
            mVdelete.setBackgroundResource(R.mipmap.icon_delete_active);
            mLlDownLoad.setClickable(true);
            mVdownload.setBackgroundResource(R.mipmap.icon_download_active);
        } else {
            // Disable delete and download
            mLlDelete.setClickable(false);
            mVdelete.setBackgroundResource(R.mipmap.icon_delete);
            mLlDownLoad.setClickable(false);
            mVdownload.setBackgroundResource(R.mipmap.icon_download);
        }
    }

    /**
     * Returns checked positions in ascending key order. Entries stored as false are skipped,
     * because unchecking a cell stores false rather than removing its key.
     */
    private ArrayList<Integer> getSelectlist(GridView gv) {
        SparseBooleanArray checkedItemPositions = gv.getCheckedItemPositions();
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        for (int i = 0; i < checkedItemPositions.size(); i++) {
            int key = checkedItemPositions.keyAt(i);
            if (key != -1) {
                if (checkedItemPositions.valueAt(i)) {
                    arrayList.add(key);
                }
            }
        }
        return arrayList;
    }

    /**
     * Builds the date and time picker for one button. The wheels cover norYear - 7 to norYear, and
     * their ranges shrink so the current moment is the latest value that can be picked.
     */
    private View getDataPick(final int id) {
        View year_month_day_layout = null;
        TimeObject time;
        if (id == R.id.bt_date_begin) {
            time = beginTimeObject;
        } else {
            time = endTimeObject;
        }
        Calendar calendar = Calendar.getInstance();
        // The current moment is sampled again for each picker, so the range limits follow the time
        // at which it was opened.
        norYear = calendar.get(Calendar.YEAR);
        curMonth = calendar.get(Calendar.MONTH) + 1;
        curDate = calendar.get(Calendar.DATE);
        curHour = calendar.get(Calendar.HOUR_OF_DAY);
        curMin = calendar.get(Calendar.MINUTE);
        int year;
        if (time == null) {
            year = norYear;
        } else {
            // Converts a stored year item back into a year, the inverse of the mapping used when
            // reading the wheels.
            year = time.getYearItem() + norYear - 7;
        }
        int month = time == null ? curMonth : time.getMonthItem() + 1;
        int date = time == null ? curDate : time.getDayItem() + 1;

        year_month_day_layout = LayoutInflater.from(this).inflate(
                R.layout.wheel_date_picker, null);


        this.year = (WheelView) year_month_day_layout.findViewById(R.id.year);
        NumericWheelAdapter numericWheelAdapter1 = new NumericWheelAdapter(this,
                norYear - 7, norYear);
        numericWheelAdapter1.setLabel("");
        this.year.setViewAdapter(numericWheelAdapter1);
        this.year.setCyclic(false);//是否可循环滑动
        this.year.addScrollingListener(scrollListener);

        //month
        this.month = (WheelView) year_month_day_layout.findViewById(R.id.month);

        initMonth(year);

        this.month.setCyclic(false);
        this.month.addScrollingListener(monthScrollListener);

        //day
        day = (WheelView) year_month_day_layout.findViewById(R.id.day);

        initDay(year, month);

        day.setCyclic(false);
        day.addScrollingListener(dayScrollListener);


        hour = (WheelView) year_month_day_layout.findViewById(R.id.hour);

        initHour(year, month, date);
        hour.setCyclic(false);
        hour.addScrollingListener(hourScrollListener);

        min = (WheelView) year_month_day_layout.findViewById(R.id.min);

        initMins(year, month, date, curHour);

        this.min.setCyclic(false);
        this.year.setVisibleItems(7);//设置显示行数
        this.month.setVisibleItems(7);
        this.day.setVisibleItems(7);
        this.hour.setVisibleItems(7);
        this.min.setVisibleItems(7);

        if (time != null) {
            this.year.setCurrentItem(time.getYearItem());
            this.month.setCurrentItem(time.getMonthItem());
            this.day.setCurrentItem(time.getDayItem());
            this.hour.setCurrentItem(time.getHourItem());
            this.min.setCurrentItem(time.getMinItem());
        } else {
            // With no stored pick, the last year item (the current year) is chosen and the other
            // wheels are set to the current month, day, hour and minute.
            this.year.setCurrentItem(this.year.getViewAdapter().getItemsCount() - 1);
            this.month.setCurrentItem(curMonth - 1);
            this.day.setCurrentItem(curDate - 1);
            this.hour.setCurrentItem(curHour);
            this.min.setCurrentItem(curMin);
        }
        return year_month_day_layout;
    }

    /**
     * In the current year the month wheel ends at curMonth, and a selection past it is pulled back
     * with animation; other years offer months 1 to 12. Example: with curMonth 5, only items 0 to
     * 4 exist.
     */
    private void initMonth(int year) {
        NumericWheelAdapter numericWheelAdapter2 = new NumericWheelAdapter(this,
                1, year == norYear ? curMonth : 12, "%02d");
        numericWheelAdapter2.setLabel("");
        this.month.setViewAdapter(numericWheelAdapter2);
        if (year == norYear) {
            if (month.getCurrentItem() > curMonth - 1) {
                this.month.setCurrentItem(curMonth - 1, true);
            }
        }
    }

    /**
     * In the current month of the current year, days end at today; otherwise the range ends at
     * FormatUtils.getDay(year, month). A day past today is pulled back to today.
     */
    private void initDay(int year, int month) {
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this,
                1, year == norYear && month == curMonth ? curDate : FormatUtils.getDay(year, month), "%02d");
        numericWheelAdapter3.setLabel("");
        this.day.setViewAdapter(numericWheelAdapter3);
        if (year == norYear && month == curMonth) {
            if (day.getCurrentItem() > curDate - 1) {
                this.day.setCurrentItem(curDate - 1, true);
            }
        }
    }

    /**
     * Hours run 0 to 23, except on today, where they stop at curHour and a later selection is
     * pulled back to it.
     */
    private void initHour(int year, int month, int date) {
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 0,
                year == norYear && month == curMonth && date == curDate ? curHour : 23, "%02d");
        numericWheelAdapter3.setLabel("");
        this.hour.setViewAdapter(numericWheelAdapter3);
        if (year == norYear && month == curMonth && date == curDate) {
            if (hour.getCurrentItem() > curHour) {
                this.hour.setCurrentItem(curHour, true);
            }
        }
    }

    /**
     * Minutes run 0 to 59, except in the current hour of today, where they stop at curMin and a
     * later selection is pulled back to it.
     */
    private void initMins(int year, int month, int date, int hour) {
        LogUtil.i("curHour==" + curHour);
        NumericWheelAdapter numericWheelAdapter3 = new NumericWheelAdapter(this, 0,
                year == norYear && month == curMonth && date == curDate && hour == curHour ? curMin : 59, "%02d");
        numericWheelAdapter3.setLabel("");
        this.min.setViewAdapter(numericWheelAdapter3);
        if (year == norYear && month == curMonth && date == curDate && hour == curHour) {
            if (min.getCurrentItem() > curMin) {
                this.min.setCurrentItem(curMin, true);
            }
        }
    }

    /**
     * Each wheel listener rebuilds only the wheels below the one that moved, cascading from year
     * down to minutes; the minute wheel needs no listener because nothing depends on it.
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {

        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            int year = SuperViewActivity.this.year.getCurrentItem() + norYear - 7;
            int month = SuperViewActivity.this.month.getCurrentItem() + 1;
            int date = day.getCurrentItem() + 1;
            int hour = SuperViewActivity.this.hour.getCurrentItem();
            initMonth(year);
            initDay(year, month);
            initHour(year, month, date);
            LogUtil.i("scrollListener.hour==" + hour);
            initMins(year, month, date, hour);

        }
    };
    OnWheelScrollListener monthScrollListener = new OnWheelScrollListener() {

        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            int year = SuperViewActivity.this.year.getCurrentItem() + norYear - 7;
            int month = SuperViewActivity.this.month.getCurrentItem() + 1;
            int date = day.getCurrentItem() + 1;
            int hour = SuperViewActivity.this.hour.getCurrentItem();
            initDay(year, month);
            initHour(year, month, date);
            LogUtil.i("monthScrollListener.hour==" + hour);
            initMins(year, month, date, hour);
        }
    };
    OnWheelScrollListener dayScrollListener = new OnWheelScrollListener() {

        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            int year = SuperViewActivity.this.year.getCurrentItem() + norYear - 7;
            int month = SuperViewActivity.this.month.getCurrentItem() + 1;
            int date = day.getCurrentItem() + 1;
            int hour = SuperViewActivity.this.hour.getCurrentItem();
            initHour(year, month, date);
            LogUtil.i("dayScrollListener.hour==" + hour);
            initMins(year, month, date, hour);

        }
    };
    OnWheelScrollListener hourScrollListener = new OnWheelScrollListener() {

        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            int year = SuperViewActivity.this.year.getCurrentItem() + norYear - 7;
            int month = SuperViewActivity.this.month.getCurrentItem() + 1;
            int date = day.getCurrentItem() + 1;
            int hour = SuperViewActivity.this.hour.getCurrentItem();
            LogUtil.i("hourScrollListener.hour==" + hour);
            initMins(year, month, date, hour);

        }
    };

    @Override
    public void onRefresh() {
        // Pull-to-refresh keeps every filter and reloads from page 1; the refresh indicator makes
        // multiConditionSearch skip the progress dialog.
        currentPage = 1;
        multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, currentPage, 3, pageSize);
    }


    /**
     * Request code 0 is the detail screen started from itemClickListener. When it returns
     * RESULT_OK, page 1 and the tags are reloaded and isNeedFresh is set so the change passes on
     * to this screen's caller.
     */
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 0:
                        isNeedFresh = true;
                        currentPage = 1;
                        multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, currentPage, 3, pageSize);
                        FirstCamproRequest.getTagList(getApplicationContext(), successTagListListener, errorTagListListener);
                        break;
                }
        }

    }

    @Override
    protected void clickLeft() {
        // Back handling runs in order: close the drawer, otherwise leave select mode, otherwise
        // finish.
        if (mDrawerLayout.isDrawerOpen(mFilterLayout)) {
            mDrawerLayout.closeDrawer(mFilterLayout);
        } else {
            if (isSelctClick) {
                isSelctClick = false;
                mVHeaderShadower.setVisibility(View.GONE);
                mVshelter.setVisibility(View.GONE);
                mTvSelectText.setText(getResources().getString(R.string.select));
                mTvSelectText.setTextColor(getResources().getColor(R.color.black_title_text));
                sectionedExpandableLayoutHelper.setAllItemNotSelect();
                sectionedExpandableLayoutHelper.notifyDataSetChanged();
                updateButtonsStatus();
                // Positions are renumbered to match indexes in photos, as clickSelect does when
                // select mode is left.
                if ( photos != null && photos.size() > 0) {
                    for (int i = 0; i < photos.size(); i++) {
                        photos.get(i).setPosition(i);
                    }
                }
                return;
            }
            // When data changed, RESULT_OK is set before finishing; callers that passed "manu"
            // receive a Main2Activity intent with it.
            if (isNeedFresh) {
                if (isfrommain) {
                    Intent intent = new Intent(this, Main2Activity.class);
                    setResult(RESULT_OK, intent);
                } else {
                    setResult(RESULT_OK);
                }
            } else {
                super.clickLeft();
            }
            super.clickLeft();
        }
    }

    @Event(R.id.ll_transfer)
    private void toDownload(View view) {
        startActivity(new Intent(SuperViewActivity.this, DownloadActivity.class));

    }

    /**
     * Registering empty handlers makes these overlays clickable, so taps that land on them go
     * nowhere.
     */
    @Event(value = R.id.v_header_shadower)
    private void clickHeaderShadower(View view) {
    }

    @Event(R.id.v_shelter)
    private void clickShelter(View view) {

    }

    private FirstCamproCoreRequest.SuccessResponseListener multiConditionSearchSuccess = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            // Request bookkeeping is reset before parsing, so the spinner, refresh indicator and
            // load-more row are cleared even when handleBasicResponse rejects the response.
            dismissProgressDialog();
            freshing = false;
            updateButtonsStatus();
            swipeRefreshLayout.setRefreshing(false);
            if (mRlLoadMore.getVisibility() == View.VISIBLE) {
                mRlLoadMore.setVisibility(View.GONE);
            }
            if (!SuperViewActivity.this.handleBasicResponse(response)) {
                return;
            }
            superViewData = new Gson().fromJson(response, SuperViewData.class);
            if (superViewData.isSuccess()) {
                retryCount = 0;
                typePageProgress.showContent();
                mTvSaveImageSuc.setVisibility(View.GONE);
                rl_cover.setVisibility(View.GONE);
                mVHeaderShadower.setVisibility(isSelctClick? View.VISIBLE: View.GONE);
                mVshelter.setVisibility(isSelctClick? View.VISIBLE: View.GONE);
                mRlLoadMore.setVisibility(View.GONE);
                mLlBottom.setVisibility(isGuest ? View.INVISIBLE : View.VISIBLE);
                if (superViewData.getData().getContent() != null && superViewData.getData().getContent().size() > 0) {
                    // Page 1 replaces the list and the displayed totals; later pages leave the
                    // totals unchanged.
                    if (currentPage == 1) {
                        if (photos != null) {
                            photos.clear();
                        }
                        shownPhotoTotal = superViewData.getData().getTotal().getPhoto();
                        shownVideoTotal = superViewData.getData().getTotal().getVideo();
                        mTvPhotoNumber.setText(String.format(getResources().getString(R.string.photosOnDisplay), superViewData.getData().getTotal().getPhoto()));
                        mTvVideoNumber.setText(String.format(getResources().getString(R.string.videosOnDispaly), superViewData.getData().getTotal().getVideo()));
                    }
                    if (photos != null && photos.size() > 0) {
                        if (currentPage == 1) {
                            setNewAddPhotos(superViewData.getData().getContent());
                            photos = superViewData.getData().getContent();
                        } else {
                            // size is at least 1, since an empty page goes to the else branch
                            // below.
                            int size = superViewData.getData().getContent().size();
                            List<PhotoInfo> getPhotosList = superViewData.getData().getContent();
                            if (!getPhotosList.get(size - 1).getThumurl().equals(photos.get(photos.size() - 1).getThumurl()) || superViewData.getData().getContent().get(size - 1).getUrl().contains("/images/videoapp.png")) {
                                //Append the page only if its last item differs from the current last one, or is a video placeholder
                                setNewAddPhotos(superViewData.getData().getContent());
                                photos.addAll(superViewData.getData().getContent());
                            }
                        }
                    } else {
                        setNewAddPhotos(superViewData.getData().getContent());
                        // photos becomes the response's own list, and later pages are appended to
                        // that list in place.
                        photos = superViewData.getData().getContent();
                    }
                    // Select mode is applied again after merging, so new items match the current
                    // mode.
                    sectionedExpandableLayoutHelper.updateSelectedList(isSelctClick);
                    sectionedExpandableLayoutHelper.setAllSectionSelect(isSelctClick);
                    sectionedExpandableLayoutHelper.notifyDataSetChanged();

                } else {
                    // An empty load-more page shows "no more files" and steps back the page, e.g.
                    // an empty page 3 resets currentPage to 2, so the next scroll asks for page 3
                    // again. An empty page 1 clears the grid and shows zero totals.
                    if (currentPage > 1) {
                        showToast(getResources().getString(R.string.noMoreFiles));
                        currentPage--;
                    } else {
                        currentPage = 1;
                        sectionedExpandableLayoutHelper.removeAllViews();
                        mTvPhotoNumber.setText(String.format(getResources().getString(R.string.photosOnDisplay), "0"));
                        mTvVideoNumber.setText(String.format(getResources().getString(R.string.videosOnDispaly), "0"));
                    }
                }
            } else {
                // A failure reported by the server goes through the same error handling as a
                // failed request, with the server's message.
                multiConditionSearchError.onErrorResponse(superViewData.getResultMsg());
            }
        }
    };

    private View.OnClickListener retryListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            getData();
        }
    };

    /**
     * Every failure resets request bookkeeping and rolls back a load-more page. For example, a
     * failed page 4 leaves currentPage at 3, while page 1 stays 1. Failures other than
     * "specialError" also show either the first-time dialog or the error page with a toast.
     */
    private FirstCamproCoreRequest.ErrorResponseListener multiConditionSearchError = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            freshing = false;
            dismissProgressDialog();
            updateButtonsStatus();
            retryCount++;
            if (!"specialError".equals(errorMsg)) {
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
                    // A null message is shown as "UnKown".
                    SuperViewActivity.this.showToast(errorMsg == null ? "UnKown" : errorMsg);
                }
            }
            if (currentPage > 1) {
                currentPage--;
            }
            swipeRefreshLayout.setRefreshing(false);
            if (mRlLoadMore.getVisibility() == View.VISIBLE) {
                mRlLoadMore.setVisibility(View.GONE);
            }
        }
    };


    /**
     * Removes the deleted items and their counts from the view, sets the refresh flags for this
     * screen's caller and the home page, and shows a short "deleted" message.
     */
    private FirstCamproCoreRequest.SuccessResponseListener deletListSuccess = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            SuperViewActivity.this.dismissProgressDialog();
            if (!SuperViewActivity.this.handleBasicResponse(response)) {
                return;
            }
            BaseResponseBean baseResponse = new Gson().fromJson(response, BaseResponseBean.class);
            if (baseResponse.isSuccess()) {
                isNeedFresh = true;
                HomePageConfig.setShouldRefresh(true);
                // A copy of the selection is passed, so removePhotos works on a fixed list while
                // the helper's selection changes.
                removePhotos(new ArrayList<>(sectionedExpandableLayoutHelper.getSelectPhotos()));
                updateButtonsStatus();
                sectionedExpandableLayoutHelper.setAllSectionSelect(true);
                // When fewer than 15 adapter items remain, page 1 is reloaded so the grid refills
                // instead of waiting for a scroll.
                if (sectionedExpandableLayoutHelper.getAdapter().getItemCount() < 15) {
                    currentPage = 1;
                    multiConditionSearch(cameraIDs, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, currentPage, 3, pageSize);
                }
                mTvSaveImageSuc.setVisibility(View.VISIBLE);
                mTvSaveImageSuc.setText(getString(R.string.successfullyDeleted));
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mTvSaveImageSuc.setVisibility(View.GONE);
                        rl_cover.setVisibility(View.GONE);
                    }
                }, 500);
            } else {
                deletListError.onErrorResponse(baseResponse.getResultMsg());
            }
        }
    };
    /**
     * Only dismisses the progress dialog, updates the buttons and shows the message; the selection
     * is left as it was.
     */
    private FirstCamproCoreRequest.ErrorResponseListener deletListError = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            SuperViewActivity.this.dismissProgressDialog();
            updateButtonsStatus();
            SuperViewActivity.this.showToast(errorMsg);
        }
    };

    /**
     * Sends one search page. The progress dialog is skipped when the full-page loading view or
     * pull-to-refresh is already visible. btnClick carries the page number, and page 1 in select
     * mode clears the selection first. The favourite and order flags are read from fields at call
     * time.
     */
    private synchronized void multiConditionSearch(String cameraIds, String fileTypes, String triggerModes, String colorModes, String tagIds, String dateTimeStart, String dateTimeEnd, int btnClick, int sortWay, int pageSize) {
        if (typePageProgress.isLoading()) {
            //不显示进度条
        } else if (!swipeRefreshLayout.isRefreshing()) {
            SuperViewActivity.this.showProgressDialog();
        }
        freshing = true;
        if (btnClick == 1 && isSelctClick) {
            sectionedExpandableLayoutHelper.clearSelect();
        }
        FirstCamproRequest.multiConditionSearch(SuperViewActivity.this.getApplicationContext(), cameraIds, isClickFavourite ? 1 : 0, fileTypes, triggerModes, colorModes, tagIds, dateTimeStart, dateTimeEnd, isClickOrder ? 0 : 1, btnClick, sortWay, pageSize, multiConditionSearchSuccess, multiConditionSearchError);
    }


    /**
     * Fills the camera grid labels, the initial camera selection and the camera label text from
     * the camera list response.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetCameraListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!SuperViewActivity.this.handleBasicResponse(response)) {
                return;
            }
            SettingCameraList scl = new Gson().fromJson(response, SettingCameraList.class);
            if (scl.isSuccess()) {
                mCameras = scl.getData().getContent();
                // The first response creates the list and hands it to the adapter if one exists;
                // later responses reuse the same list object, which the adapter already holds.
                if (mCameraName == null) {
                    mCameraName = new ArrayList<String>();
                    mCameraName.add(getString(R.string.all));
                    if (null != mCameraAdapter) {
                        mCameraAdapter.setListData(mCameraName);
                        mCameraAdapter.notifyDataSetChanged();
                    }
                } else {
                    mCameraName.clear();
                    mCameraName.add(getString(R.string.all));
                }

                // Built in mCameras index space and starts with a placeholder 0, which the
                // branches below keep or replace.
                cameraPositons=new ArrayList<>();
                cameraPositons.add(0);
                String returnMessage = "",returnMessage_single="",returnMessage_multi="";
                boolean placeholderKept = true;

                for (int i = 0; i < mCameras.size(); i++) {
                    // Cameras whose product id is "300" get no grid entry and are never selected.
                    if (!mCameras.get(i).getProductid().equalsIgnoreCase("300")) {
                        // A single id keeps only the matching camera. A comma list drops the
                        // placeholder at the first match and adds each match. "0" adds every
                        // listed camera after the placeholder, so 3 listed cameras give [0,0,1,2].
                        if(!cameraIDs.equals("0")&&cameraIDs.lastIndexOf(",")==-1){
                            if(mCameras.get(i).getId().contentEquals(cameraIDs)){
                                returnMessage_single+=mCameras.get(i).getDevicenamecaption();
                                cameraPositons.clear();
                                cameraPositons.add(i);
                            }
                        }else if(!cameraIDs.equals("0")&&cameraIDs.lastIndexOf(",")!=-1){
                            String[] str = cameraIDs.split(",");
                            for(String id:str){
                                if(mCameras.get(i).getId().equals(id)){
                                    returnMessage_multi += mCameras.get(i).getDevicenamecaption();
                                    if (placeholderKept){
                                        cameraPositons.remove(0);
                                        placeholderKept = false;
                                    }
                                    cameraPositons.add(i);
                                }
                            }
                        } else {
                            cameraPositons.add(i);
                            LogUtil.i("cameraName:position2:"+cameraPositons.toString());
                        }
                        mCameraName.add(mCameras.get(i).getDevicenamecaption());
                        LogUtil.i("cameraName:" + mCameraName.toString());
                        returnMessage += mCameras.get(i).getDevicenamecaption() + ",";
                    }
                }

                // Maps mCameras indexes to grid positions by name. Continuing the example,
                // [0,0,1,2] becomes [1,1,2,3], and initDrawerData then also checks "all" because
                // only one cell is left unchecked.
                ArrayList<Integer> pisitonsList = new ArrayList<Integer>();
                tempPosiList2 = (ArrayList<Integer>) cameraPositons.clone();
                for (int m=0;m<cameraPositons.size();m++) {
                    Integer cameraIndex = cameraPositons.get(m);
                    for (int nameIndex = 0; nameIndex < mCameraName.size(); nameIndex++) {
                        if (mCameras.get(cameraIndex).getDevicenamecaption().equals(mCameraName.get(nameIndex))) {
                            pisitonsList.add(nameIndex);
                        }
                    }
                }
                // Keeps the mCameras-index form for clickReset before cameraPositons is switched
                // to grid positions.
                cameraPositonsClone = (ArrayList<Integer>) cameraPositons.clone();

                cameraPositons.clear();
                cameraPositons = (ArrayList<Integer>) pisitonsList.clone();
                if (returnMessage != null && returnMessage.length() > 0) {
                    returnMessage = returnMessage.substring(0, returnMessage.length() - 1);
                    cameraStringClone = returnMessage;
                }
                // A specific id that matched no single camera shows the names matched from a comma
                // list joined with no separator, or the raw ids if none matched. Otherwise the
                // label is the single match or every listed name.
                if(!cameraIDs.isEmpty() && !cameraIDs.equals("0") && returnMessage_single.isEmpty()){
                    LogUtil.i("cameraName:2" + cameraIDs);
                    if(returnMessage_multi.isEmpty()){
                        mTvCameraName.setText(cameraIDs);
                    }else{
                        mTvCameraName.setText(returnMessage_multi);
                    }
                }
                else {
                    LogUtil.i("cameraName:1" + (!returnMessage_single.equals("") ? returnMessage_single : returnMessage));
                    mTvCameraName.setText(returnMessage_single.equals("") ? returnMessage : returnMessage_single);
                }
            } else {
                errorGetCameraListListener.onErrorResponse(scl.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorGetCameraListListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            // Failed camera requests only show a toast when there is a message; the grid keeps
            // whatever names it had.
            if (errorMsg != null && !errorMsg.equals("")) {
                SuperViewActivity.this.showToast(errorMsg);
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successTagListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!SuperViewActivity.this.handleBasicResponse(response)) {
                return;
            }
            TagList tagList = new Gson().fromJson(response, TagList.class);
            if (tagList.isSuccess()) {
                if (tagList.getData() != null) {
                    tags = tagList.getData().getContent();
                    // Names are rebuilt only for a non-empty list; they stay parallel to tags, so
                    // a grid position gives the same tag's name and id.
                    if (tags != null && tags.size() > 0) {
                        mTagNames = new ArrayList<String>();
                        for (int i = 0; i < tags.size(); i++) {
                            mTagNames.add(tags.get(i).getName());
                        }
                        if (mTagAdapter != null) {
                            mTagAdapter.setListData(mTagNames);
                            mTagAdapter.notifyDataSetChanged();
                        }
                    }
                }
            } else {
                errorTagListListener.onErrorResponse(tagList.getResultMsg());
            }
        }
    };

    ItemClickListener itemClickListener = new ItemClickListener() {

        @Override
        public void itemClicked(Section section, int position) {
            // Tapping a section header toggles every item in that section; taps are ignored while
            // touch is disabled or a refresh runs.
            if (!isTouchEnable() || swipeRefreshLayout.isRefreshing()) {
                return;
            }
            sectionedExpandableLayoutHelper.selectSectionPhotosOrNot(section.getName(), !section.isSelect());
            sectionedExpandableLayoutHelper.notifyDataSetChanged();
            updateButtonsStatus();
        }

        @Override
        public void itemClicked(Object item, int position) {
            if (!isTouchEnable1() || swipeRefreshLayout.isRefreshing()) {
                return;
            }
            PhotoInfo photoInfo = (PhotoInfo) item;
            // In select mode a tap toggles the item. Otherwise it opens the detail screen, or the
            // guest variant, with every current filter, so it can page through the same results.
            if (isSelctClick) {
                sectionedExpandableLayoutHelper.selectItemOrNot(photoInfo);
                sectionedExpandableLayoutHelper.notifyDataSetChanged();
                updateButtonsStatus();
            } else {
                Class clsaa = isGuest ? GuestPhotoDetailActivityForZoom.class : PhotoDetailActivityForZoom.class;
                Intent photoIntent = new Intent(SuperViewActivity.this, clsaa);
                photoIntent.putExtra("CameraName", photoInfo.getName());
                // The list is shared through a static field rather than the intent, and "Position"
                // indexes into it.
                FirstcamproApplication.mphotos = photos;
                photoIntent.putExtra("Position", photoInfo.getPosition());
                photoIntent.putExtra("CurrentPage", currentPage);
                photoIntent.putExtra("CameraIDs", cameraIDs);
                photoIntent.putExtra("Tirggermode", tirggermode);
                photoIntent.putExtra("ColorMode", colorMode);
                photoIntent.putExtra("TagMode", tagMode);
                photoIntent.putExtra("DateBegin", dateBegin);
                photoIntent.putExtra("DateEnd", dateEnd);
                photoIntent.putExtra("Type", isClickFavourite ? 1 : 0);
                photoIntent.putExtra("OrderFlag", isClickOrder ? 0 : 1);
                photoIntent.putExtra("Guest", isGuest);
                photoIntent.putExtra("CameraSonAloneMap", cameraSonAloneMap);
                photoIntent.putExtra("isfrommes", false);
                photoIntent.putExtra("entrance", 3);
                photoIntent.putExtra("FileType", filetype);
                // Request code 0 is what onActivityResult handles to reload after changes made in
                // the detail screen.
                startActivityForResult(photoIntent, 0);
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorTagListListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            // Like the camera list error handler, it only shows a toast when there is a non-empty
            // message.
            if (errorMsg != null && !errorMsg.equals("")) {
                SuperViewActivity.this.showToast(errorMsg);
            }
        }
    };


}
