/*
 * Shows a list of photo and video records one per page in a swipeable pager, with the capture
 * time, temperature and battery level of the current item. The list comes from the "Photos" extra
 * or from FirstcamproApplication.mphotos, and the adapter shares that same list. currentPosition
 * is the shared cursor: the pager updates it on every page change, and every action reads it.
 * Those actions are favourite, delete, tag, download, share and the request for an original file.
 * Server calls go through FirstCamproRequest, and their listener fields parse the JSON with Gson
 * and then refresh the icons and texts. Near the end of the list, loadMore fetches more pages with
 * the search filters from the Intent, and clickLeft reports through the result code whether
 * anything changed on the server.
 */
package com.galmeto.firstcampro.superview;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.sdk.android.ams.common.util.StringUtil;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.galmeto.base.common.util.FileUtil;
import org.xutils.common.util.LogUtil;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.FirstcamproApplication;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.DownloadActivity;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.api.FirstCamproConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest.ErrorResponseListener;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest.SuccessResponseListener;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.FileInfo;
import com.galmeto.firstcampro.bean.PhotoInfo;
import com.galmeto.firstcampro.bean.SuperViewData;
import com.galmeto.firstcampro.event.UpdateDataEvent;
import com.galmeto.firstcampro.homepage.HQSubscriptionPlansActivity;
import com.galmeto.firstcampro.homepage.HomePageConfig;
import com.galmeto.firstcampro.service.DownloadService;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.PermissionUtils;
import com.galmeto.firstcampro.utils.PopupWindowUtil;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.GalleryAdapterForZoom;
import com.galmeto.firstcampro.widget.HackyViewPager;
import com.galmeto.firstcampro.widget.PhotoBatteryView;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PhotoDetailActivityForZoom extends BaseActivity
{

    /**
     * Built in onCreate over the same mPhotos list object, so the pager only sees removals, clears
     * and appends to mPhotos after notifyDataSetChanged is called.
     */
    private GalleryAdapterForZoom mAdapter;
    @ViewInject(R.id.ry_image)
    public HackyViewPager mHackyViewPager;

    /**
     * Holds the records being browsed, filled once by initDatas and then grown or shrunk by paging
     * and deletion. onCreate reads element 0, so the list must hold at least one item when the
     * screen opens.
     */
    private List<PhotoInfo> mPhotos;
    @ViewInject(R.id.ll_bottom)
    private LinearLayout mLlBottom;

    @ViewInject(R.id.ll_photo_info)
    private LinearLayout mLlPhotoInfo;
    @ViewInject(R.id.ll_header)
    private LinearLayout mLlTitle;
    @ViewInject(R.id.v_tag)
    private View mVTag;
    @ViewInject(R.id.v_favourite)
    private View mVFavourite;
    @ViewInject(R.id.v_share)
    private View mVShare;
    @ViewInject(R.id.v_download)
    private View mVDownload;

    @ViewInject(R.id.pbv_photo_battery)
    private PhotoBatteryView mVBattery;
    @ViewInject(R.id.tv_photo_time)
    private TextView mTvTime;
    @ViewInject(R.id.tv_photo_temper)
    private TextView mTvTemper;
    @ViewInject(R.id.tv_photo_temper_c)
    private TextView mTvTemperC;
    @ViewInject(R.id.tv_photo_battery_value)
    private TextView mTvPhotoBatteryValue;
    @ViewInject(R.id.ll_photo_info_bottom)
    private RelativeLayout mRlPhotoInfoBottom;
    @ViewInject(R.id.tv_bottom_time)
    private TextView mTvBottomTime;
    @ViewInject(R.id.tv_bottom_temper)
    private TextView mTvBottomTemper;
    @ViewInject(R.id.tv_bottom_temper_c)
    private TextView mTvBottomTemperC;
    @ViewInject(R.id.tv_bottom_battery_value)
    private TextView mTvBottomBatteryValue;
    @ViewInject(R.id.pbv_bottom_battery)
    private PhotoBatteryView mVBottomBattery;
    @ViewInject(R.id.v_line1)
    private View mVLine1;
    @ViewInject(R.id.v_line2)
    private View mVLine2;
    @ViewInject(R.id.v_line3)
    private View mVLine3;
    @ViewInject(R.id.ll_more)
    private LinearLayout mLlMore;
    @ViewInject(R.id.ll_download)
    private LinearLayout mLlDownload;
    @ViewInject(R.id.ll_share)
    private LinearLayout mLlShare;
    @ViewInject(R.id.v_line0)
    private View mVLine0;
    @ViewInject(R.id.tv_save_image_suc)
    private TextView mTvSaveImageSuc;

    @ViewInject(R.id.tv_download_status)
    private TextView tv_download_status;

    @ViewInject(R.id.v_view_original)
    private View mVOriginal;
    @ViewInject(R.id.ll_view_original)
    private LinearLayout mLlViewOriginal;

    /**
     * Created on the first tap of the More button and reused afterwards; more() attaches fresh
     * click listeners to its rows on every call.
     */
    private PopupWindow popupWindow;

    /**
     * Maps a camera id to a flag; a true entry for the current photo's camera makes
     * checkIsCanGetOriginal refuse original requests. initDatas replaces this map with the
     * "CameraSonAloneMap" extra, so it is null when that extra is absent.
     */
    private HashMap<String, Boolean> cameraSonAloneMap = new HashMap<String, Boolean>();
    private boolean cameraSonAlone = false;
    /**
     * Set by the favourite, delete and original-request callbacks; clickLeft turns it into
     * RESULT_OK so the caller knows to reload.
     */
    private boolean isNeedFresh = false;

    /**
     * Index into mPhotos of the page on screen. It is set from the "Position" extra and from
     * onPageSelected, and is left unchanged when the current item is deleted.
     */
    int currentPosition = 0;
    /**
     * Number of the last search page requested. loadMore pre-increments it before each request and
     * multiConditionSearchError decrements it, so a failed page is asked for again on the next
     * call.
     */
    private int currentPage = 1;
    /**
     * Registered in onCreate through registerBroad and unregistered in onDestroy.
     */
    private PhotoDetailRecevier detailRecevier = new PhotoDetailRecevier();
    /**
     * The search filters from cameraIDs down to dateEnd, plus type, orderFlag and filetype, are
     * copied from the Intent and passed unchanged to every paging request. Because of this, extra
     * pages follow the same query that produced the initial list.
     */
    private String cameraIDs = "0";
    private String cameraName = "";
    private String tirggermode = "";
    private String colorMode = "";
    private String tagMode = "";
    private String dateBegin = "";
    private String dateEnd = "";
    private int type;
    private int orderFlag;
    private String filetype = "0";
    /**
     * Becomes false once a search page comes back with no content; after that loadMore stops
     * requesting.
     */
    private boolean ishasMore = true;
    private boolean originalIsCheck = true;
    private boolean isGuest;
    private boolean isfrommes;

    ImageOptions options = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.image_loading_image_big)
            .setLoadingDrawableId(R.drawable.image_loading_image_big).setConfig(Bitmap.Config.RGB_565).setCrop(true)
            .setUseMemCache(true).setImageScaleType(ImageView.ScaleType.FIT_CENTER).build();

    /**
     * Taken from the "entrance" extra (default 1) and forwarded as-is to the paging search.
     */
    int entrance = 1;

    /**
     * Ignores requestCode and grantResults and checks the storage permission directly, so any
     * grant that arrives here starts the download of the current photo.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downLoad();
        }
    }

    /**
    * @Description: 分享按钮
    */
    @Event(value = 2131296827)
    private void share(View view){
        // Any exception while building the share popup is caught and printed, so a tap cannot
        // crash the screen.
        try {
            showShareUI();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chooses one of three paths. If storage permission is already granted, it downloads at once.
     * If a rationale is due, it asks again with request code 0. Otherwise it shows a dialog whose
     * confirm button opens the system settings. shouldShowRequestPermissionRationale also returns
     * false before the user has ever been asked, so a first-time request lands in the
     * settings-dialog branch too.
     */
    private void enableStorage() {
        if (PermissionUtils.isPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            downLoad();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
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

    /**
     * 底部More按钮
     */
    @Event(value = R.id.ll_more)
    private void more(View view){
        // The first child of the content frame is the root of this activity's layout, used as the
        // anchor for the popup.
        final View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);

        // Listeners below are set on every call, each replacing the one attached the previous time
        // the popup was opened.
        if (popupWindow == null) {
            popupWindow = PopupWindowUtil.createPopupWindow(this, R.layout.photo_detail_activity_more);
        }
        View contentView = popupWindow.getContentView();

        LinearLayout share = (LinearLayout) contentView.findViewById(R.id.ll_more_share);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    popupWindow.dismiss();
                    showShareUI();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Despite the variable name, this row leads to the download path through enableStorage,
        // after closing the popup.
        LinearLayout deleteBtn = (LinearLayout) contentView.findViewById(R.id.ll_more_download);
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                enableStorage();
            }
        });
        TextView cameraInfo = (TextView) contentView.findViewById(R.id.tv_more_cancel);
        cameraInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // The full-size background view inside the popup acts as the outside area, so tapping
        // around the menu closes it.
        View bgView = contentView.findViewById(R.id.v_background);
        bgView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // Anchored to the bottom edge and centred horizontally, with no offset.
        popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Event(value = R.id.ll_delete)
    private void delete(View view){
        deletePhoto();
    }

    /**
     * 删除
     */
    private void deletePhoto() {
        // Guards against an index left past the end after deletions.
        if (currentPosition >= mPhotos.size()) return;
        // The photo id is read only when the user confirms, from whatever currentPosition holds at
        // that moment.
        showTwoButtonDialog(getResources().getString(R.string.deletePictureConfirm), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                String id = mPhotos.get(currentPosition).getId();
                FirstCamproRequest.delete(getApplicationContext(), id, successDeletListener, errorDeletListener);
            }
        }, null);
    }

    @Event(value = R.id.ll_view_original)
    private void viewOriginal(View view){
        // Handles the view-original button in two ways. For a type "2" item it only starts an
        // original request, and only when no original URL exists yet. For any other item with an
        // original URL, it points the record's url at that original and sets showH to "1". It then
        // disables the button and notifies the adapter so the page reloads the larger image.
        PhotoInfo mPhotoInfo = mPhotos.get(currentPosition);
        mPhotoInfo.getProductid();
        if ("2".equals(mPhotoInfo.getType())) {
            String originalurl = mPhotoInfo.getOriginalurl();
            if (TextUtils.isEmpty(originalurl))
            {
                getOriginalCommand();
            }
        }
        else
        {
            // view Original file
            // 1.先判断是否有字段，已经有字段的直接查看原图，否则走下面逻辑
            String originalurl = mPhotoInfo.getOriginalurl();
            if (TextUtils.isEmpty(originalurl))
            {
                // 2.发送获取原图的命令
                getOriginalCommand();
                return;
            }
            mPhotoInfo.setShowH("1");
            mPhotoInfo.setUrl(mPhotoInfo.getOriginalurl());
            originalIsCheck = false;
            mLlViewOriginal.setClickable(false);
            mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_d);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * First step of a two-step request. It asks the server for the dialog text of command
     * "rtphoto2" for the current photo, and successGetDialogTextListener then confirms with the
     * user and sends the actual original command. Errors share errorDeletListener, which closes
     * the progress dialog this method opened.
     */
    private void getOriginalCommand() {
        showProgressDialog();
        FirstCamproRequest.getDialogText(getApplicationContext(), "rtphoto2",
                mPhotos.get(currentPosition).getId(),
                successGetDialogTextListener, errorDeletListener);
    }

    /**
     * 添加标签
     */
    @Event(value = 2131296835)
    private void addTag(View view){
        // Opens the tag picker with the photo's current label id and photo id. The result returns
        // to onActivityResult with request code 0.
        if (currentPosition >= mPhotos.size()) return;
        Intent intent = new Intent(this, SelectTagActivity.class);
        intent.putExtra("LableId", mPhotos.get(currentPosition).getLabelid());
        intent.putExtra("PhotoId", mPhotos.get(currentPosition).getId());
        startActivityForResult(intent, 0);
    }

    /**
     * 下载
     */
    @Event(value = R.id.ll_download)
    private void download(View view){
        // Does nothing when the index no longer points at a photo, for example after the list
        // shrank.
        if (currentPosition >= mPhotos.size()) {
            return;
        }
        enableStorage();
    }
    /**
     * 下载记录
     */
    @Event(R.id.tv_download)
    private void toDownload(View view) {
        // Opens the download history screen; gotoDownloadActivity below does the same for another
        // view.
        startActivity(new Intent(this, DownloadActivity.class));
    }

    /**
     * Queues the current item with DownloadService unless a copy already exists locally. The
     * original URL is preferred over the display url, and the file name is the text after the last
     * "/". For example, ".../files/IMG_0012.JPG" gives "IMG_0012.JPG", while a URL with no slash
     * is used whole, since lastIndexOf returns -1 and substring starts at 0.
     */
    private void downLoad() {

        PhotoInfo mPhotoInfo = mPhotos.get(currentPosition);
        String urlStr = StringUtil.isEmpty(mPhotoInfo.getOriginalurl()) ? mPhotoInfo.getUrl() : mPhotoInfo.getOriginalurl();
        final String filname = urlStr.substring(urlStr.lastIndexOf("/") + 1);
        //download img to photo album
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (FileUtil.searchKeyWord(this, filname)) {
                showToast(getString(R.string.successfullySave));
                return;
            }
        } else {
            File file = new File(FirstCamproConfig.PHOTO_PATH + filname);// 判断本地是否存在
            if (file.exists()) {

                showToast(getString(R.string.successfullySave));
                return;
            }
        }

        // The stored user name is attached only when present and non-empty. The display url
        // becomes the thumbnail, and the chosen URL becomes the file to fetch.
        String userName = SharedPreferencUitls.getSetting("UserName");
        FileInfo fileInfo = new FileInfo();
        if (userName != null && !StringUtil.isEmpty(userName)) {
            fileInfo.setUserName(userName);
        }
        fileInfo.setThuml(mPhotoInfo.getUrl());
        fileInfo.setFileUrl(urlStr);

        // The service receives a list holding this single FileInfo under the "fileInfoList" key,
        // with action "action_add".
        ArrayList<FileInfo> fileInfoList = new ArrayList<FileInfo>();

        Bundle bundle = new Bundle();
        bundle.putSerializable("fileInfoList", fileInfoList);
        fileInfoList.add(fileInfo);

        Intent intent = new Intent(this, DownloadService.class);
        intent.setAction("action_add");
        intent.putExtras(bundle);
        startService(intent);
        // The "saving" label stays on screen; the download broadcast handled by
        // PhotoDetailRecevier is what later hides it.
        showdownloadText(R.string.saving);
    }

    @Event(2131297035)
    private void gotoDownloadActivity(View view){
        Intent intent = new Intent(this, DownloadActivity.class);
        startActivity(intent);
    }

    /**
     * Unlike showSaveSucTextView, this leaves the label visible and clickable with no timer.
     */
    private void showdownloadText(int saveText) {
        mTvSaveImageSuc.setText(saveText);
        mTvSaveImageSuc.setVisibility(View.VISIBLE);
    }

    /**
     * Shows a short status for 800 ms. The label is made unclickable while shown and clickable
     * again when it hides.
     */
    private void showSaveSucTextView(int saveSot) {
        mTvSaveImageSuc.setClickable(false);
        mTvSaveImageSuc.setText(saveSot);
        mTvSaveImageSuc.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvSaveImageSuc.setClickable(true);
                mTvSaveImageSuc.setVisibility(View.GONE);
            }
        }, 800);
    }

    /**
     * Toggles favourite optimistically. The status sent is the opposite of the current like1, so
     * "1" sends "0" and any other value sends "1". The icon and the model are flipped before the
     * request, and likedPhoto records which record was changed so the error path can undo exactly
     * that one.
     */
    @Event(value = R.id.ll_favourite)
    private void setPhotoFavourite(View view){
        if (currentPosition >= mPhotos.size()) return;

        String id = mPhotos.get(currentPosition).getId();
        String status = mPhotos.get(currentPosition).getLike1().equals("1") ? "0" : "1";

        mVFavourite.setBackgroundResource(mPhotos.get(currentPosition).getLike1().equals("1") ? R.mipmap.icon_favourite : R.mipmap.icon_favourite_active);
        mPhotos.get(currentPosition).setLike1(mPhotos.get(currentPosition).getLike1().equals("1") ? "0" : "1");
        likedPhoto = mPhotos.get(currentPosition);
        showProgressDialog();
        FirstCamproRequest.storeUp(getApplicationContext(), id, status, successStoreUpListener, errorLikeListener);
    }

    // Kept in fields, as requests hold their listeners only weakly.
    private PhotoInfo likedPhoto;
    /**
     * On a transport error, flips like1 back on the remembered photo, even if the user has since
     * swiped away. It then redraws the icon for the page now shown and reuses errorStoreUpListener
     * to close the progress dialog and show the message.
     */
    private ErrorResponseListener errorLikeListener = new ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            likedPhoto.setLike1(likedPhoto.getLike1().equals("1") ? "0" : "1");
            checkIsFavorite();
            errorStoreUpListener.onErrorResponse(errorMsg);
        }
    };

    /**
     * isNeedFresh is set even when the server rejects the change. On rejection, the icon and like1
     * are flipped back on the photo at the current index. For example, like1 "0" becomes "1" on
     * tap and returns to "0" here.
     */
    private SuccessResponseListener successStoreUpListener = new SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            isNeedFresh = true;
            if (!handleBasicResponse(response)) {
                return;
            }

            BaseResponseBean baseResponseBean = new Gson().fromJson(response, BaseResponseBean.class);
            if (baseResponseBean.isSuccess() == false) {
                mVFavourite.setBackgroundResource(mPhotos.get(currentPosition).getLike1().equals("1") ? R.mipmap.icon_favourite : R.mipmap.icon_favourite_active);
                mPhotos.get(currentPosition).setLike1(mPhotos.get(currentPosition).getLike1().equals("1") ? "0" : "1");
                errorStoreUpListener.onErrorResponse(baseResponseBean.getResultMsg());
            }
        }
    };
    /**
     * Shared failure sink for several success handlers. It closes the progress dialog and shows a
     * toast, but only for a non-null, non-empty message.
     */
    private ErrorResponseListener errorStoreUpListener = new ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            dismissProgressDialog();
            if (errorMsg == null || errorMsg.equals("")) return;

            showToast(errorMsg);
        }
    };

    /**
     * The refresh flags are set before the response is checked, so the caller and the home page
     * reload even on failure. With more than one photo, the current one is removed and the same
     * index now shows the photo that followed it. For example, deleting index 1 of [A,B,C] leaves
     * [A,C] with C shown. When the last remaining photo is deleted, an UpdateDataEvent is posted
     * and the screen closes through clickLeft with RESULT_OK.
     */
    private SuccessResponseListener successDeletListener = new SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            isNeedFresh = true;
            HomePageConfig.setShouldRefresh(true);
            if (!handleBasicResponse(response)) {
                return;
            }
            BaseResponseBean baseResponseBean = new Gson().fromJson(response, BaseResponseBean.class);
            if (baseResponseBean.isSuccess()) {
                showSaveSucTextView(R.string.successfullyDeleted);

                if (mPhotos.size() > 1) {
                    mPhotos.remove(currentPosition);
                    mAdapter.notifyDataSetChanged();
                    checkIsFavorite();
                    checkIsVideo();
                    checkViewOriginalClickalbe();
                    bindCurrentPhotoInfo();
                } else
                {
                    // 删除后
                    // 通知上一个界面更新数据
                    EventBus.getDefault().post(new UpdateDataEvent());
                    clickLeft();
                }
            } else {
                errorStoreUpListener.onErrorResponse(baseResponseBean.getResultMsg());
            }
        }
    };
    /**
     * Final step of the original request. Success only closes the progress dialog, and a rejection
     * shows the server message in a one-button dialog.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetOriginalListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) {
                return;
            }
            BaseResponseBean baseResponseBean = new Gson().fromJson(response, BaseResponseBean.class);
            if (baseResponseBean.isSuccess()) {
                dismissProgressDialog();
            } else {
                showOneButtonDialog(baseResponseBean.getResultMsg());
            }
        }
    };

    /**
     * Handles the dialog-text answer. On success, the server's text is shown and confirming sends
     * getOriginalCommand for the photo at the current index. On failure, the server's text is
     * shown too, but confirming opens HQSubscriptionPlansActivity with request code 0 and the
     * camera id parsed as an int. The last flag is false for product id "108" and true for "109"
     * or "110"; any other product id makes the confirm button do nothing.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetDialogTextListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            dismissProgressDialog();
            isNeedFresh = true;
            if (!handleBasicResponse(response)) {
                return;
            }
            BaseResponseBean baseResponseBean = new Gson().fromJson(response, BaseResponseBean.class);
            if (baseResponseBean.isSuccess()) {
                showTwoButtonDialog(baseResponseBean.getResultMsg(), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        FirstCamproRequest.getOriginalCommand(getApplicationContext(), mPhotos.get(currentPosition).getId(), successGetOriginalListener, errorDeletListener);
                    }
                }, new TwoButtonAlertDialog.ITwoButtonDialogCancle() {
                    @Override
                    public void onCancle() {

                    }
                }, getString(R.string.common_dialog_cancel));
            } else {
                //跳转到H套餐列表
                showTwoButtonDialog(baseResponseBean.getResultMsg(), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        if (mPhotos.get(currentPosition).getProductid().equals("108")) {
                            HQSubscriptionPlansActivity.openActivityForResult(PhotoDetailActivityForZoom.this, 0, "", Integer.parseInt(mPhotos.get(currentPosition).getCameraid()), false);
                        } else if (mPhotos.get(currentPosition).getProductid().equals("109") || mPhotos.get(currentPosition).getProductid().equals("110")) {
                            HQSubscriptionPlansActivity.openActivityForResult(PhotoDetailActivityForZoom.this, 0, "", Integer.parseInt(mPhotos.get(currentPosition).getCameraid()), true);
                        }
                    }
                }, new TwoButtonAlertDialog.ITwoButtonDialogCancle() {
                    @Override
                    public void onCancle() {

                    }
                }, getString(R.string.common_dialog_cancel));
            }
        }
    };

    /**
     * Shared by the delete, dialog-text and original-command requests. It always closes the
     * progress dialog, and shows a one-button dialog only for a non-empty message.
     */
    private ErrorResponseListener errorDeletListener = new ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            dismissProgressDialog();
            if (errorMsg == null || errorMsg.equals("")) return;
            showOneButtonDialog(errorMsg);
        }
    };

    /**
     * On success, redraws the tag icon through checkIsVideo, whose button helper picks the icon
     * from the label id, and marks the data as changed.
     */
    private SuccessResponseListener updateLableSuccess = new SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) {
                return;
            }
            BaseResponseBean baseResponseBean = new Gson().fromJson(response, BaseResponseBean.class);
            if (baseResponseBean.isSuccess()) {
                checkIsVideo();
                isNeedFresh = true;
            } else {
                errorStoreUpListener.onErrorResponse(baseResponseBean.getResultMsg());
            }
        }
    };
    /**
     * Only shows the message; the label id already written to the local record in onActivityResult
     * is kept.
     */
    private ErrorResponseListener updateLableError = new ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            if (errorMsg == null || errorMsg.equals("")) return;
            showToast(errorMsg);
        }
    };

    /**
     * Merges a search page into the shared list, but only when mPhotos already holds items. Page 1
     * replaces the whole list, and later pages are appended before the adapter is notified. An
     * empty page turns ishasMore off, and a server-side failure is routed to
     * multiConditionSearchError so the page number is rolled back.
     */
    private SuccessResponseListener multiConditionSearchSuccess = new SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) {
                return;
            }
            final SuperViewData superViewData = new Gson().fromJson(response, SuperViewData.class);
            if (superViewData.isSuccess()) {
                if (superViewData.getData().getContent() != null && superViewData.getData().getContent().size() > 0) {
                    LogUtil.i("currentpage:" + currentPage);
                    if (mPhotos != null && mPhotos.size() > 0) {

                        if (currentPage == 1) {
                            mPhotos.clear();
                            mPhotos.addAll(superViewData.getData().getContent());

                        } else {
                            mPhotos.addAll(superViewData.getData().getContent());
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    ishasMore = false;
                }
            } else {
                multiConditionSearchError.onErrorResponse(superViewData.getResultMsg());
            }
        }
    };
    /**
     * Undoes the pre-increment done in loadMore, so the next call asks for the same page again.
     */
    private ErrorResponseListener multiConditionSearchError = new ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {

            currentPage--;
        }
    };

    /**
     * The order of steps matters. Views are injected before initDatas touches mLlBottom, and
     * initDatas runs before super.init needs cameraName and before the adapter needs mPhotos.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail_zoom_layout);
        UovBaseUtils.inject(this);
        initDatas();
        // cameraName is null when the "CameraName" extra is missing, hence the fallback to an
        // empty title.
        super.init(cameraName == null ? "" : cameraName, R.layout.layout_back_with_icon, 0);

        mAdapter = new GalleryAdapterForZoom(this, mPhotos);
        System.out.println("vedioUrl== " + mPhotos.get(0).getOriginalurl());
        // Item taps never touch the data. They only switch which bars are visible.
        mAdapter.setOnItemClickLitener(new GalleryAdapterForZoom.OnItemClickLitener()
        {
            @Override
            public void onItemClick(View view, int position)
            {
                // In landscape, a tap toggles between every bar hidden and the landscape set:
                // title, bottom bar, bottom info strip, download, share and the three separators.
                // In portrait, a tap always restores the portrait set, with no toggle.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏

                    if (mLlTitle.getVisibility() == View.VISIBLE) {
                        mLlTitle.setVisibility(View.GONE);
                        mLlBottom.setVisibility(View.GONE);
                        mLlPhotoInfo.setVisibility(View.GONE);
                        mLlMore.setVisibility(View.GONE);
                        mVLine0.setVisibility(View.GONE);
                        mRlPhotoInfoBottom.setVisibility(View.GONE);
                        mLlDownload.setVisibility(View.GONE);
                        mLlShare.setVisibility(View.GONE);
                        mVLine1.setVisibility(View.GONE);
                        mVLine2.setVisibility(View.GONE);
                        mVLine3.setVisibility(View.GONE);

                    } else {
                        mLlTitle.setVisibility(View.VISIBLE);
                        // Guests get INVISIBLE rather than GONE, so the bottom bar keeps its space
                        // but shows no actions.
                        mLlBottom.setVisibility(isGuest ? View.INVISIBLE : View.VISIBLE);
                        mLlMore.setVisibility(View.GONE);
                        mVLine0.setVisibility(View.GONE);
                        mLlPhotoInfo.setVisibility(View.GONE);
                        mRlPhotoInfoBottom.setVisibility(View.VISIBLE);
                        mLlDownload.setVisibility(View.VISIBLE);
                        mLlShare.setVisibility(View.VISIBLE);
                        mVLine1.setVisibility(View.VISIBLE);
                        mVLine2.setVisibility(View.VISIBLE);
                        mVLine3.setVisibility(View.VISIBLE);
                    }
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mLlTitle.setVisibility(View.VISIBLE);
                    mLlBottom.setVisibility(isGuest ? View.INVISIBLE : View.VISIBLE);
                    mLlMore.setVisibility(View.VISIBLE);
                    mVLine0.setVisibility(View.VISIBLE);
                    mLlPhotoInfo.setVisibility(View.VISIBLE);
                    mRlPhotoInfoBottom.setVisibility(View.GONE);
                    mLlDownload.setVisibility(View.GONE);
                    mLlShare.setVisibility(View.GONE);
                    mVLine1.setVisibility(View.GONE);
                    mVLine2.setVisibility(View.GONE);
                    mVLine3.setVisibility(View.GONE);

                }
            }

            @Override
            public void onOutsideItemClick(View view, int position) {
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
                    if (mLlTitle.getVisibility() == View.VISIBLE) {
                        mLlTitle.setVisibility(View.GONE);
                        mLlBottom.setVisibility(View.GONE);
                        mLlPhotoInfo.setVisibility(View.GONE);
                        mLlMore.setVisibility(View.GONE);
                        mVLine0.setVisibility(View.GONE);
                        mRlPhotoInfoBottom.setVisibility(View.GONE);
                        mLlDownload.setVisibility(View.GONE);
                        mLlShare.setVisibility(View.GONE);
                        mVLine1.setVisibility(View.GONE);
                        mVLine2.setVisibility(View.GONE);
                        mVLine3.setVisibility(View.GONE);
                    } else {
                        mLlTitle.setVisibility(View.VISIBLE);
                        mLlBottom.setVisibility(isGuest ? View.INVISIBLE : View.VISIBLE);
                        mLlMore.setVisibility(View.GONE);
                        mVLine0.setVisibility(View.GONE);
                        mLlPhotoInfo.setVisibility(View.GONE);
                        mRlPhotoInfoBottom.setVisibility(View.VISIBLE);
                        mLlDownload.setVisibility(View.VISIBLE);
                        mLlShare.setVisibility(View.VISIBLE);
                        mVLine1.setVisibility(View.VISIBLE);
                        mVLine2.setVisibility(View.VISIBLE);
                        mVLine3.setVisibility(View.VISIBLE);
                    }
                } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    mLlTitle.setVisibility(View.VISIBLE);
                    mLlBottom.setVisibility(isGuest ? View.INVISIBLE : View.VISIBLE);
                    mLlMore.setVisibility(View.VISIBLE);
                    mVLine0.setVisibility(View.VISIBLE);
                    mLlPhotoInfo.setVisibility(View.VISIBLE);
                    mRlPhotoInfoBottom.setVisibility(View.GONE);
                    mLlDownload.setVisibility(View.GONE);
                    mLlShare.setVisibility(View.GONE);
                    mVLine1.setVisibility(View.GONE);
                    mVLine2.setVisibility(View.GONE);
                    mVLine3.setVisibility(View.GONE);

                }
            }

            // Only type "2" items react to the icon. With an original URL present, it plays that
            // URL in AliVcMediaPlayerActivity. Without one, it starts the original request, but
            // only when checkIsCanGetOriginal allows it.
            @Override
            public void onItemIconClick(View view, int pos) {
                if (mPhotos.get(currentPosition).getType().equals("2") && !mPhotos.get(currentPosition).getOriginalurl().isEmpty()) {
                    //video click play
                    Intent intent = new Intent(PhotoDetailActivityForZoom.this, AliVcMediaPlayerActivity.class);
                    System.out.println("photourl= " + mPhotos.get(currentPosition).getUrl());
                    // Paths whose first four characters are not "http" (case-insensitive) are made
                    // absolute with the API base URL. For example, "/v/a.mp4" becomes the base URL
                    // followed by "/v/a.mp4", and the thumbnail is handled the same way.
                    intent.putExtra("videoPath", mPhotos.get(currentPosition).getOriginalurl().substring(0, 4).equalsIgnoreCase("http") ? mPhotos.get(currentPosition).getOriginalurl() : FirstCamproAPIConfig.getCamproApiUrl() + mPhotos.get(currentPosition).getOriginalurl());
                    intent.putExtra("thuml", mPhotos.get(currentPosition).getUrl().substring(0, 4).equalsIgnoreCase("http") ? mPhotos.get(currentPosition).getUrl() : FirstCamproAPIConfig.getCamproApiUrl() + mPhotos.get(currentPosition).getUrl());
                    startActivity(intent);
                    // Both animation ids are 0, so the player opens with no transition.
                    overridePendingTransition(0, 0);
                } else if (mPhotos.get(currentPosition).getType().equals("2") && mPhotos.get(currentPosition).getOriginalurl().isEmpty()) {
                    if (checkIsCanGetOriginal()) {
                        // 视频还没有原文件时，先获取原文件
                        getOriginalCommand();
                    }
                }
            }
        });
        mHackyViewPager.setAdapter(mAdapter);
        mHackyViewPager.setHorizontalScrollBarEnabled(false);
        // Starts on the position passed in. The offscreen limit of 1 keeps one page loaded on each
        // side of the current one.
        mHackyViewPager.setCurrentItem(currentPosition);
        mHackyViewPager.setOffscreenPageLimit(1);//左右各保留一个

        mHackyViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every action reads currentPosition, so it must be updated before the icons, info
                // strip and title are refreshed. loadMore then runs last and fetches the next page
                // when the last item is reached.
                currentPosition = position;
                checkIsFavorite();
                checkIsVideo();
                checkViewOriginalClickalbe();
                bindCurrentPhotoInfo();

                String photoName = mPhotos.get(currentPosition).getName();
                mTvTitle.setText(photoName);
                loadMore();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Brings the starting page's icons and info up to date, the same work onPageSelected does
        // later. The title is the exception, since super.init already set it.
        registerBroad();
        checkIsFavorite();
        checkIsVideo();
        checkViewOriginalClickalbe();
        bindCurrentPhotoInfo();
        loadMore();

        // 下面的方法， 主动获取一下当前手机的方向， 再处理图片详情的View显示
        // 竖屏的是看不到  share、downlaod 那2个按钮的
        Configuration configuration = getResources().getConfiguration();
        // Called directly so the toolbar layout for the current orientation is applied at start,
        // not only after a rotation.
        onConfigurationChanged(configuration);
    }

    @Override
    protected void onDestroy()
    {
        if (detailRecevier != null)
        {
            // Balances the registration made by registerBroad in onCreate.
            unregisterReceiver(detailRecevier);
        }
        super.onDestroy();
    }

    /**
     * Dims the window to 65% alpha while the share popup is open and restores full opacity when it
     * closes. When a share item is picked, the callback hands over the record at the current
     * index.
     */
    private void showShareUI() {
        final View parent = ((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0);
        ShareHelper.showShareUI(parent, new ShareHelper.Callback() {
            @Override
            public void onPopupShow() {
                setBackgroundAlpha(0.65f);
            }

            @Override
            public void onPopupDismiss() {
                setBackgroundAlpha(1.0f);
            }

            @Override
            public com.galmeto.firstcampro.bean.PhotoInfo onPopupItemClicked() {
                return mPhotos.get(currentPosition);
            }
        }, this);
    }

    private void registerBroad()
    {
        // Listens only for the PHOTODE_SUCCESS action.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PHOTODE_SUCCESS);
        registerReceiver(detailRecevier, intentFilter);
    }

    /**
     * Resets the page counter when the list holds 12 or fewer items, so the pre-increment requests
     * page 1, which the success handler treats as a full replace. A request is made only when the
     * last item is shown and more pages may exist, with 20 items per page. For example, with 20
     * items from page 1, viewing index 19 requests page 2. With 10 items, currentPage becomes 0
     * and viewing index 9 requests page 1.
     */
    private void loadMore()
    {
        if (mPhotos.size() <= 12) {
            currentPage = 0;
        }
        if (currentPosition >= mPhotos.size() - 1 && ishasMore) {
            multiConditionSearch(cameraIDs, type, filetype, tirggermode, colorMode, tagMode, dateBegin, dateEnd, orderFlag, ++currentPage, entrance, 20);
        }
    }

    /**
     * Mirrors checkIsCanGetOriginal into three places: the originalIsCheck flag, the button icon
     * (normal or disabled) and the button's clickability.
     */
    private void checkViewOriginalClickalbe()
    {
        mPhotos.get(currentPosition).getProductid();
        boolean b = checkIsCanGetOriginal();
        if (b == true)
        {
            originalIsCheck = true;
            mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_n);
            mLlViewOriginal.setClickable(true);
        } else
        {
            originalIsCheck = false;
            mVOriginal.setBackgroundResource(R.mipmap.icon_view_original_file_d);
            mLlViewOriginal.setClickable(false);
        }
    }

    /**
     * Refuses an original request in six cases: the camera is flagged true in cameraSonAloneMap,
     * an original URL already exists, the status is 2, the record is marked no-traffic, the
     * product id is "100", or the product id is "301" with parent id "0". Anything else may
     * request the original.
     */
    private boolean checkIsCanGetOriginal()
    {
        // Reading the entry once to test for null before using it as a boolean keeps a missing
        // camera id from failing on unboxing; such a camera is simply not blocked.
        if (cameraSonAloneMap != null && cameraSonAloneMap.get(mPhotos.get(currentPosition).getCameraid()) != null && cameraSonAloneMap.get(mPhotos.get(currentPosition).getCameraid()))
        {
            return false;
        }
        if (!mPhotos.get(currentPosition).getOriginalurl().toString().isEmpty())
        {
            return false;
        }
        if (mPhotos.get(currentPosition).getStatus() == 2)
        {
            return false;
        }
        if (mPhotos.get(currentPosition).isNoTraffic())
        {
            return false;
        }
        if (mPhotos.get(currentPosition).getProductid().equals("100"))
        {
            return false;
        }
        if (mPhotos.get(currentPosition).getProductid().equals("301") && mPhotos.get(currentPosition).getParentid().equals("0"))
        {
            return false;
        }
        return true;
    }

    /**
     * Fills both the portrait info panel and the landscape bottom strip with the same values. The
     * battery field is parsed as an int on a 0 to 10 scale and shown times ten as a percentage. A
     * stored 9 is raised to 10, so 9 shows as "100%", while 5 shows as "50%".
     */
    private void bindCurrentPhotoInfo()
    {
        if (currentPosition >= mPhotos.size()) return;

        // The time is set only when a date exists; otherwise the previous page's time stays in the
        // view.
        if (mPhotos.get(currentPosition).getImagedate() != null)
        {
            mTvTime.setText(DateUtils.getDate(mPhotos.get(currentPosition).getImagedate(),"yyyy-MM-dd HH:mm:ss"));
        }

        mTvTemper.setText(mPhotos.get(currentPosition).getTemperature() + "℉");
        mTvTemperC.setText(mPhotos.get(currentPosition).getTemperature_c() + "℃");
        int batteryLevel = Integer.parseInt(mPhotos.get(currentPosition).getBattery());
        if (batteryLevel == 9)
        {
            batteryLevel = 10;
        }
        mVBattery.setBattery(String.valueOf(batteryLevel));
        mTvPhotoBatteryValue.setText((batteryLevel * 10) + "%");
        if (mPhotos.get(currentPosition).getImagedate() != null)
        {
            mTvBottomTime.setText(DateUtils.getDate(mPhotos.get(currentPosition).getImagedate(),"yyyy-MM-dd HH:mm:ss"));
        }

        mTvBottomTemper.setText(mPhotos.get(currentPosition).getTemperature() + "℉");
        mTvBottomTemperC.setText(mPhotos.get(currentPosition).getTemperature_c() + "℃");
        mVBottomBattery.setBattery(String.valueOf(batteryLevel));
        mTvBottomBatteryValue.setText((batteryLevel * 10) + "%");
    }

    /**
     * Despite its name, this does not look at the media type. For any valid index it enables share
     * and download and refreshes the tag icon.
     */
    private void checkIsVideo() {
        if (currentPosition >= mPhotos.size()) return;

        //下载、标记、分享都可点击
        setThreeButtonClickable(true);

    }

    /**
     * Share and download icons show their active or disabled image to match the clickable flag.
     * The tag icon is highlighted when the record has a non-empty label id.
     */
    private void setThreeButtonClickable(boolean clickable) {
        mLlShare.setClickable(clickable);
        mVShare.setBackgroundResource(clickable ? R.mipmap.icon_share: R.mipmap.icon_share_bigimg_d);

        mLlDownload.setClickable(clickable);
        mVDownload.setBackgroundResource(clickable ? R.mipmap.icon_download_active: R.mipmap.icon_down_bigimg_d);

        if (mPhotos.get(currentPosition).getLabelid() != null && mPhotos.get(currentPosition).getLabelid().toString().length() > 0) {
            mVTag.setBackgroundResource(R.mipmap.icon_tag_bigimg_y);
        } else {
            mVTag.setBackgroundResource(R.mipmap.icon_tag);
        }
    }

    /**
     * The favourite icon is active only when like1 is exactly "1".
     */
    private void checkIsFavorite() {
        if (currentPosition >= mPhotos.size()) return;

        if (mPhotos.get(currentPosition).getLike1().equals("1")) {
            mVFavourite.setBackgroundResource(R.mipmap.icon_favourite_active);
        } else {
            mVFavourite.setBackgroundResource(R.mipmap.icon_favourite);
        }
    }

    /**
     * Reads everything from the launching Intent. String extras that are absent come back as null
     * and are passed to the search as null.
     */
    private void initDatas()
    {
        isGuest = getIntent().getBooleanExtra("Guest", false);
        mLlBottom.setVisibility(isGuest ? View.INVISIBLE : View.VISIBLE);
        currentPosition = getIntent().getIntExtra("Position", 0);
        // Falls back to the list held by the application when no "Photos" extra was passed.
        mPhotos = (List<PhotoInfo>) getIntent().getSerializableExtra("Photos");
        if (mPhotos == null)
        {
            mPhotos = FirstcamproApplication.mphotos;
        }

        // 检查这些机型的固件版本后缀（结果未使用）
        if (mPhotos != null && !mPhotos.isEmpty())
        {
            for (PhotoInfo mPhotoInfo : mPhotos)
            {
                String mproductid = mPhotoInfo.getProductid();
                if ("101".equals(mproductid) || "102".equals(mproductid) ||
                        "111".equals(mproductid) || "107".equals(mproductid) ||  "108".equals(mproductid) ||  "302".equals(mproductid))
                {
                    String mfwverions = mPhotoInfo.getFwversion();
                    if ( TextUtils.isEmpty(mfwverions) )
                    {
                        continue;
                    }
                    if ( mfwverions.toUpperCase().endsWith(".H")  )
                    {
                    }
                }

            }
        }


        LogUtil.i("PhotoSize:"+mPhotos.size());
        // CurrentPage defaults to 1, matching the page the caller is assumed to have loaded.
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
        cameraSonAlone = getIntent().getBooleanExtra("CameraSonAlone", false);
        // Replaces the field's empty map, so this becomes null when the extra is absent;
        // checkIsCanGetOriginal tests for that.
        cameraSonAloneMap = (HashMap<String, Boolean>) getIntent().getSerializableExtra("CameraSonAloneMap");
        isfrommes = getIntent().getBooleanExtra("isfrommes", false);
        entrance = getIntent().getIntExtra("entrance", 1);
        // FileType overrides the "0" default only when the extra is present, even if its value is
        // null.
        filetype = getIntent().hasExtra("FileType") ? getIntent().getStringExtra("FileType") : filetype;
    }

    /**
     * Request code 0 is used both by the tag picker and by the subscription screen. Only a
     * RESULT_OK reply with data updates the label. The local record is changed before the server
     * call, and only when FormatUtils.compare reports the new label differs from the stored one.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0 && data != null) {
            String lableID = data.getStringExtra("LableId");
            if (!FormatUtils.compare(lableID, mPhotos.get(currentPosition).getLabelid())) {
                mPhotos.get(currentPosition).setLabelid(lableID);
                FirstCamproRequest.updateLable(getApplicationContext(), mPhotos.get(currentPosition).getId(), lableID, updateLableSuccess, updateLableError);
            }
        }
    }

    /**
     * Reports RESULT_OK when isNeedFresh was set by a server-side change, otherwise
     * RESULT_CANCELED, then closes the screen.
     */
    @Override
    protected void clickLeft() {
        if (isNeedFresh) {
            setResult(-1/*Activity.RESULT_OK*/);
        } else {
            setResult(0/*Activity.RESULT_CANCELED*/);
        }
        finish();
    }

    /**
     * Thin wrapper over the paging request; results land in multiConditionSearchSuccess or
     * multiConditionSearchError.
     */
    private void multiConditionSearch(String cameraids, int type, String filetype, String tirggermode,
                                      String colormode, String tagmode, String datebegin, String dateend, int orderflag,
                                      int pageIndex, int entrance, int pagesize) {
        FirstCamproRequest.multiConditionSearch(getApplicationContext(), cameraids,
                type,
                filetype,
                tirggermode,
                colormode,
                tagmode,
                datebegin,
                dateend,
                orderflag,
                pageIndex,
                entrance,
                pagesize,
                multiConditionSearchSuccess,
                multiConditionSearchError);
    }

    /**
     * Action string matched by PhotoDetailRecevier; it is public so other components can send it.
     */
    public static final String PHOTODE_SUCCESS = "com.galmeto.firstcampro.superview.PhotoDetailActivityForZoom";

    /**
     * On the PHOTODE_SUCCESS action, puts the saved text into tv_download_status. Two seconds
     * later it hides mTvSaveImageSuc, the label that showdownloadText left on screen.
     */
    private class PhotoDetailRecevier extends BroadcastReceiver
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            String action = intent.getAction();
            if (action.equals(PHOTODE_SUCCESS))
            {
                PhotoDetailActivityForZoom.this.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        tv_download_status.setText(getString(R.string.successfullySave));
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mTvSaveImageSuc.setVisibility(View.GONE);
                            }
                        }, 2000);
                    }
                });
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Closes any open share popup first, since its anchor layout is about to change.
        ShareHelper.hideShareUI();
        // Landscape hides the title, bottom bar, info panel and More button, and shows the bottom
        // info strip with the download and share buttons. Portrait does the reverse, with guests
        // getting an invisible bottom bar that keeps its space.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            //切换为横屏
            mLlTitle.setVisibility(View.GONE);
            mLlBottom.setVisibility(View.GONE);
            mLlPhotoInfo.setVisibility(View.GONE);
            mLlMore.setVisibility(View.GONE);
            mVLine0.setVisibility(View.GONE);
            mRlPhotoInfoBottom.setVisibility(View.VISIBLE);
            mLlDownload.setVisibility(View.VISIBLE);
            mLlShare.setVisibility(View.VISIBLE);
            mVLine1.setVisibility(View.VISIBLE);
            mVLine2.setVisibility(View.VISIBLE);
            mVLine3.setVisibility(View.VISIBLE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //切换为竖屏
            mLlTitle.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(isGuest ? View.INVISIBLE : View.VISIBLE);
            mLlPhotoInfo.setVisibility(View.VISIBLE);
            mLlMore.setVisibility(View.VISIBLE);
            mVLine0.setVisibility(View.VISIBLE);
            mRlPhotoInfoBottom.setVisibility(View.GONE);
            mLlDownload.setVisibility(View.GONE);
            mLlShare.setVisibility(View.GONE);
            mVLine1.setVisibility(View.GONE);
            mVLine2.setVisibility(View.GONE);
            mVLine3.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the Universal Image Loader memory cache whenever the screen leaves the
        // foreground, dropping decoded images held in memory.
        ImageLoader.getInstance().clearMemoryCache();
    }
}
