/*
 * Shows a swipeable pager of photos and videos with each item's time, temperature, battery and
 * favourite state, and fetches further search pages as the user nears the end. initDatas reads the
 * list, the start position and the search filters from the launching Intent, and onCreate builds
 * the adapter and pager on that same list. Each page change updates currentPosition, refreshes the
 * info views and the title, then calls loadMore. loadMore starts a paged search near the end of
 * the list, and the two listeners clear isLoading and, when nothing arrives, roll currentPage
 * back. Screen orientation decides which info panel is visible, and a tap in landscape toggles the
 * header and the bottom bar.
 */
package com.galmeto.firstcampro.superview;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.api.FirstCamproConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.PhotoInfo;
import com.galmeto.firstcampro.bean.SuperViewData;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.GalleryAdapterForZoom;
import com.galmeto.firstcampro.widget.HackyViewPager;
import com.galmeto.firstcampro.widget.PhotoBatteryView;

import java.io.File;
import java.util.List;

public class GuestPhotoDetailActivityForZoom extends BaseActivity {

    @ViewInject(R.id.ll_header)
    private LinearLayout mLlTitle;

    @ViewInject(R.id.ry_image)
    private HackyViewPager mHackyViewPager;

    @ViewInject(R.id.ll_photo_info)
    private LinearLayout mLlPhotoInfo;

    @ViewInject(R.id.tv_photo_time)
    private TextView mTvTime;

    @ViewInject(R.id.tv_photo_temper)
    private TextView mTvTemper;

    @ViewInject(R.id.tv_photo_temper_c)
    private TextView mTvTemperC;

    @ViewInject(R.id.pbv_photo_battery)
    private PhotoBatteryView mVBattery;

    @ViewInject(R.id.tv_photo_battery_value)
    private TextView mTvPhotoBatteryValue;

    @ViewInject(R.id.v_favourite)
    private View mVFavourite;

    @ViewInject(R.id.v_photo_info_favourite)
    private View mVPhotoInfoFavourite;

    @ViewInject(R.id.ll_photo_info_bottom)
    private RelativeLayout mRlPhotoInfoBottom;

    @ViewInject(R.id.tv_bottom_time)
    private TextView mTvBottomTime;

    @ViewInject(R.id.tv_bottom_temper)
    private TextView mTvBottomTemper;

    @ViewInject(R.id.tv_bottom_temper_c)
    private TextView mTvBottomTemperC;

    @ViewInject(R.id.pbv_bottom_battery)
    private PhotoBatteryView mVBottomBattery;

    @ViewInject(R.id.tv_bottom_battery_value)
    private TextView mTvBottomBatteryValue;


    /**
     * When true, leaving through clickLeft returns RESULT_OK to the caller.
     */
    private boolean isNeedFresh = false;

    //当前条目
    int currentPosition = 0;

    /**
     * Number of the last requested search page; it is incremented before each request and
     * decremented again on an empty result or an error.
     */
    private int currentPage = 1;

    /**
     * Set when a page request starts and cleared by both listeners, so at most one loadMore
     * request is in flight at a time.
     */
    private boolean isLoading = false;
    //设备名称
    private String cameraName = "";

    private boolean isGuest;

    private String cameraIDs = "0";
    // 文件类型
    private String filetype = "0";
    //拍摄类型
    private String tirggermode = "";
    // 色彩类型
    private String colorMode = "";
    //文件标记
    private String tagMode = "";
    //开始时间
    private String dateBegin = "";
    //结束时间
    private String dateEnd = "";

    /**
     * Shared with the adapter: pages fetched later are appended to this same list and then
     * announced with notifyDataSetChanged.
     */
    private List<PhotoInfo> mPhotos;

    private GalleryAdapterForZoom mAdapter;

    /**
     * Passed unchanged to every search request as the search type and the sort order.
     */
    private int type, orderFlag;

    /**
     * RGB_565 stores two bytes per pixel instead of four, halving the memory of decoded images;
     * FIT_CENTER shows the whole image inside the view.
     */
    ImageOptions options = new ImageOptions.Builder()
            .setLoadingDrawableId(R.drawable.image_loading_image_big)
            .setLoadingDrawableId(R.drawable.image_loading_image_big)
            .setConfig(Bitmap.Config.RGB_565)
            .setCrop(true)
            .setUseMemCache(true)
            .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
            .build();

    GestureDetector detector;

    /**
     * Sent with every search request; stays 1 when the Intent has no "entrance" extra.
     */
    int entrance = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guest_photo_detail_zoom_layout);
        // View injection must happen before anything touches the annotated fields, and initDatas
        // must run before super.init because cameraName becomes the title.
        UovBaseUtils.inject(this);
        initDatas();
        super.init(cameraName == null ? "" : cameraName, R.layout.layout_back_with_icon, 0);

        // The adapter gets the same list object that loadMore later extends, so appended pages
        // appear without building a new adapter.
        mAdapter = new GalleryAdapterForZoom(this, mPhotos);
        mAdapter.setOnItemClickLitener(new GalleryAdapterForZoom.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {

                // The tap uses currentPosition, which the page listener keeps in step with the
                // pager. In landscape it toggles the header and the bottom bar, while the top info
                // panel and the favourite icon stay hidden. In portrait it shows the header and
                // the info panel, with the favourite icons shown according to the like flag.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    if (mLlTitle.getVisibility() == View.VISIBLE) {
                        mLlTitle.setVisibility(View.GONE);
                        mLlPhotoInfo.setVisibility(View.GONE);
                        mVFavourite.setVisibility(View.GONE);
                        mRlPhotoInfoBottom.setVisibility(View.GONE);
                    } else {
                        mLlTitle.setVisibility(View.VISIBLE);
                        mLlPhotoInfo.setVisibility(View.GONE);
                        mVFavourite.setVisibility(View.GONE);
                        mRlPhotoInfoBottom.setVisibility(View.VISIBLE);
                    }

                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mLlTitle.setVisibility(View.VISIBLE);
                    mLlPhotoInfo.setVisibility(View.VISIBLE);
                    if (mPhotos.get(currentPosition).getLike1().equals("1")) {
                        mVFavourite.setVisibility(View.VISIBLE);
                        mVPhotoInfoFavourite.setVisibility(View.VISIBLE);
                        mVFavourite.setBackgroundResource(R.mipmap.icon_favourite_active);
                        mVPhotoInfoFavourite.setBackgroundResource(R.mipmap.icon_favourite_active);
                    } else {
                        mVFavourite.setVisibility(View.INVISIBLE);
                        mVPhotoInfoFavourite.setVisibility(View.INVISIBLE);
                    }
                    mRlPhotoInfoBottom.setVisibility(View.GONE);
                }
                // Items of type "2" with a non-empty original URL open the video player instead of
                // staying in the pager.
                if (mPhotos.get(currentPosition).getType().equals("2")) {
                    if (!mPhotos.get(currentPosition).getOriginalurl().isEmpty()) {
                        Intent intentVideo = new Intent(GuestPhotoDetailActivityForZoom.this, AliVcMediaPlayerActivity.class);
                        // The file name is the text after the last '/', so "a/b/clip.mp4" gives
                        // "clip.mp4". A copy of that name under PHOTO_PATH is played locally;
                        // otherwise the API base URL is joined to the relative original URL and
                        // the video is streamed.
                        String fileName = mPhotos.get(currentPosition).getOriginalurl().substring(mPhotos.get(currentPosition).getOriginalurl().lastIndexOf("/") + 1);
                        File fileVideo = new File(FirstCamproConfig.PHOTO_PATH + fileName);
                        if (fileVideo.exists()) {
                            intentVideo.putExtra("videoPath", fileVideo.getAbsolutePath());
                        } else {
                            intentVideo.putExtra("videoPath", FirstCamproAPIConfig.getCamproApiUrl() + mPhotos.get(currentPosition).getOriginalurl());
                        }
                        // The thumbnail URL is built the same way from the item's url field and is
                        // sent alongside the video path.
                        intentVideo.putExtra("thuml", FirstCamproAPIConfig.getCamproApiUrl() + mPhotos.get(currentPosition).getUrl());
                        startActivity(intentVideo);
                        overridePendingTransition(0, 0);
                    }
                }
            }

            @Override
            public void onItemIconClick(View view, int position) {
                // The same video launch as in onItemClick, without the visibility changes a tap on
                // the image makes.
                if (mPhotos.get(currentPosition).getType().equals("2")) {
                    if (!mPhotos.get(currentPosition).getOriginalurl().isEmpty()) {
                        Intent intentVideo = new Intent(GuestPhotoDetailActivityForZoom.this, AliVcMediaPlayerActivity.class);
                        String fileName = mPhotos.get(currentPosition).getOriginalurl().substring(mPhotos.get(currentPosition).getOriginalurl().lastIndexOf("/") + 1);
                        File fileVideo = new File(FirstCamproConfig.PHOTO_PATH + fileName);
                        if (fileVideo.exists()) {
                            intentVideo.putExtra("videoPath", fileVideo.getAbsolutePath());
                        } else {
                            intentVideo.putExtra("videoPath", FirstCamproAPIConfig.getCamproApiUrl() + mPhotos.get(currentPosition).getOriginalurl());
                        }
                        intentVideo.putExtra("thuml", FirstCamproAPIConfig.getCamproApiUrl() + mPhotos.get(currentPosition).getUrl());
                        startActivity(intentVideo);
                        overridePendingTransition(0, 0);
                    }
                }
            }

            @Override
            public void onOutsideItemClick(View view, int position) {

            }
        });

        mHackyViewPager.setAdapter(mAdapter);
        mHackyViewPager.setHorizontalScrollBarEnabled(false);
        // Set after setAdapter so the start position from the Intent points at an existing page.
        mHackyViewPager.setCurrentItem(currentPosition);

        mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // currentPosition is updated first because every call that follows reads the item
                // at that index.
                currentPosition = position;
                checkIsFavorite();
                bindCurrentPhotoInfo();
                String name = mPhotos.get(currentPosition).getName();
                mTvTitle.setText(name);

                loadMore();
            }

            @Override
            public void onPageScrolled(int scrollPosition, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The listener is added after setCurrentItem, so it does not fire for the first item;
        // these calls fill the views and check the loading threshold for the starting item.
        checkIsFavorite();
        bindCurrentPhotoInfo();

        loadMore();

        Configuration mConfiguration = this.getResources().getConfiguration(); //获取设置的配置信息
        // Calling the handler directly applies the layout for the orientation the screen already
        // has at startup.
        onConfigurationChanged(mConfiguration);
    }

    /**
     * Requests the next page once the user is within the last three items. With 20 items,
     * positions 17, 18 and 19 trigger a request for page currentPage+1 with a page size of 20. An
     * empty list never triggers a request.
     */
    private void loadMore() {
        if (mPhotos.size() > 0) {
            if (currentPosition >= mPhotos.size() - 3 && !isLoading) {
                isLoading = true;
                currentPage++;
                multiConditionSearch(cameraIDs, type, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, orderFlag, currentPage, 20);
            }
        }
    }

    /**
     * Returns true only when the current item's original URL is empty.
     */
    private boolean checkIsCanGetOriginal() {
        if (!mPhotos.get(currentPosition).getOriginalurl().toString().isEmpty()) {
            return false;
        }
        return true;
    }


    private void bindCurrentPhotoInfo() {

        // Guards against a position past the end, for example a start position larger than the
        // list.
        if (currentPosition >= mPhotos.size()) {
            return;
        }

        mTvTime.setText(DateUtils.getDate(mPhotos.get(currentPosition).getImagedate(), "yyyy-MM-dd HH:mm:ss"));
        mTvTemper.setText(mPhotos.get(currentPosition).getTemperature() + "℉");
        mTvTemperC.setText(mPhotos.get(currentPosition).getTemperature_c() + "℃");

        // The battery field must hold an integer string. A level of 9 is shown as 10, and the
        // percentage is level × 10, so a raw 9 shows 100% and a raw 5 shows 50%.
        int bettery = Integer.parseInt(mPhotos.get(currentPosition).getBattery());
        if (bettery == 9) {
            bettery = 10;
        }
        mVBattery.setBattery(String.valueOf(bettery));
        int percent = bettery * 10;

        mTvPhotoBatteryValue.setText(percent + "%");

        // The same values go into the bottom bar as well, so whichever panel the orientation shows
        // always holds the current item's data.
        mTvBottomTime.setText(DateUtils.getDate(mPhotos.get(currentPosition).getImagedate(), "yyyy-MM-dd HH:mm:ss"));
        mTvBottomTemper.setText(mPhotos.get(currentPosition).getTemperature() + "℉");
        mTvBottomTemperC.setText(mPhotos.get(currentPosition).getTemperature_c() + "℃");
        mVBottomBattery.setBattery(String.valueOf(bettery));
        mTvBottomBatteryValue.setText(percent + "%");
    }

    /**
     * A like flag of "1" shows both favourite icons with the active image. Any other value hides
     * them with INVISIBLE, which keeps their layout space.
     */
    private void checkIsFavorite() {
        if (currentPosition >= mPhotos.size()) {
            return;
        }
        if (mPhotos.get(currentPosition).getLike1().equals("1")) {
            mVFavourite.setVisibility(View.VISIBLE);
            mVPhotoInfoFavourite.setVisibility(View.VISIBLE);
            mVFavourite.setBackgroundResource(R.mipmap.icon_favourite_active);
            mVPhotoInfoFavourite.setBackgroundResource(R.mipmap.icon_favourite_active);
        } else {
            mVFavourite.setVisibility(View.INVISIBLE);
            mVPhotoInfoFavourite.setVisibility(View.INVISIBLE);
        }

    }

    private void initDatas() {
        isGuest = getIntent().getBooleanExtra("Guest", false);
        currentPosition = getIntent().getIntExtra("Position", 0);
        // The "Photos" extra is used when present; otherwise the application-wide list is used,
        // and loadMore then appends to that shared object.
        mPhotos = (List<PhotoInfo>) getIntent().getSerializableExtra("Photos");
        if (mPhotos == null) {
            mPhotos = FirstcamproApplication.mphotos;
        }

        currentPage = getIntent().getIntExtra("CurrentPage", 1);

        cameraIDs = getIntent().getStringExtra("CameraIDs");
        cameraName = getIntent().getStringExtra("CameraName");

        tirggermode = getIntent().getStringExtra("Tirggermode");
        colorMode = getIntent().getStringExtra("ColorMode");
        tagMode = getIntent().getStringExtra("TagMode");
        dateBegin = getIntent().getStringExtra("DateBegin");
        dateEnd = getIntent().getStringExtra("DateEnd");

        type = getIntent().getIntExtra("Type", 0);
        orderFlag = getIntent().getIntExtra("OrderFlag", 0);
        entrance = getIntent().getIntExtra("entrance", 1);
        // The filetype default of "0" survives only when the Intent has no "FileType" extra; the
        // other filter strings are always overwritten by getStringExtra.
        filetype = getIntent().hasExtra("FileType") ? getIntent().getStringExtra("FileType") : filetype;
    }

    @Override
    protected void clickLeft() {
        if (isNeedFresh) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    private void multiConditionSearch(String cameraIds, int searchType, String fileType,
                                      String triggerMode, String colorModeValue, String tagModeValue, String beginDate,
                                      String endDate, int order, int page, int pageSize) {
        // Forwards the filters together with the entrance field; results arrive in
        // multiConditionSearchSuccess or multiConditionSearchError.
        FirstCamproRequest.multiConditionSearch(this, cameraIds, searchType, fileType, triggerMode, colorModeValue, tagModeValue, beginDate, endDate, order, page, entrance, pageSize, multiConditionSearchSuccess, multiConditionSearchError);
    }

    private FirstCamproCoreRequest.SuccessResponseListener multiConditionSearchSuccess = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            // Cleared before anything else so that every outcome, including an early return,
            // allows a later loadMore.
            isLoading = false;
            if (!handleBasicResponse(response)) {
                return;
            }
            SuperViewData datas = new Gson().fromJson(response, SuperViewData.class);

            if (datas.isSuccess()) {
                if (datas.getData().getContent() != null && datas.getData().getContent().size() > 0) {
                    // Results are appended only when the pager already holds items.
                    if (mPhotos != null && mPhotos.size() > 0) {
                        // On page 1 the first three returned items are skipped before appending; a
                        // 20-item response therefore adds items 3 to 19, which is 17 items.
                        if (currentPage == 1) {
                            mPhotos.addAll(datas.getData().getContent().subList(3, datas.getData().getContent().size()));
                        } else {
                            mPhotos.addAll(datas.getData().getContent());
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // An empty page rolls the counter back, so the next loadMore asks for the same
                    // page again.
                    currentPage--;
                }
            } else {
                // A failed result is routed to the error listener, which rolls currentPage back in
                // the same way.
                multiConditionSearchError.onErrorResponse(datas.getResultMsg());
            }


        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener multiConditionSearchError = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String error) {
            isLoading = false;
            // Undoes the increment made in loadMore, so the failed page is requested again next
            // time.
            currentPage--;
        }
    };

    /**
     * Dismisses the progress dialog and shows the error text as a toast only when it is non-empty.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorDeletListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            if (error != null && !error.equals("")) {
                showToast(error);
            }
        }
    };

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Landscape starts with every overlay hidden until the user taps. Portrait shows the
        // header and the top info panel, lets checkIsFavorite set the favourite icons, and hides
        // the bottom bar.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
//横屏
            mLlTitle.setVisibility(View.GONE);
            mLlPhotoInfo.setVisibility(View.GONE);
            mVFavourite.setVisibility(View.GONE);
            mRlPhotoInfoBottom.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
//竖屏
            mLlTitle.setVisibility(View.VISIBLE);
            mLlPhotoInfo.setVisibility(View.VISIBLE);
            checkIsFavorite();
            mRlPhotoInfoBottom.setVisibility(View.GONE);
        }
    }
}
