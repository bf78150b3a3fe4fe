/*
 * Shows the photos passed in by the caller one at a time in a horizontal RecyclerView, and lets
 * the user favourite, tag, delete, download or share the photo at currentPosition. Touches on the
 * list go to a GestureDetector. onFling moves currentPosition, updates the title and icons, and
 * fetches the next page of search results once the user is within three photos of the end, using
 * the filters copied from the Intent by initDatas. mPhotos is the list the adapter was built with,
 * and the actions index it by currentPosition, so most of them first check that the index is still
 * in range after deletions. Favourite and delete responses, and successful label updates, set
 * isNeedFresh, so that leaving through the back button returns RESULT_OK.
 */
package com.galmeto.firstcampro.superview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.PhotoInfo;
import com.galmeto.firstcampro.bean.SuperViewData;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.GalleryAdapter;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 图片详情
 */
public class PhotoDetailActivity extends BaseActivity implements View.OnTouchListener, GestureDetector.OnGestureListener {
    @ViewInject(R.id.tv_save_image_suc)
    private TextView mTvSaveImageSuc;

    @ViewInject(R.id.ll_download)
    private LinearLayout mLlDownload;

    @ViewInject(R.id.ll_delete)
    private LinearLayout mLlDelete;

    @ViewInject(R.id.ll_favourite)
    private LinearLayout mLlFavourite;

    @ViewInject(R.id.ll_share)
    private LinearLayout mLlShare;

    /**
     * Touches on this list go to onTouch and the gesture detector, so paging happens in onFling.
     */
    @ViewInject(R.id.ry_image)
    private RecyclerView mRecyclerView;

    @ViewInject(R.id.v_favourite)
    private View mVFavourite;

    @ViewInject(R.id.v_tag)
    private View mVTag;

    @ViewInject(R.id.ll_tag)
    private LinearLayout mLlTag;

    private GalleryAdapter mAdapter;

    /**
     * This is the list handed to GalleryAdapter. Removals and appended pages are made here and
     * then reported to the adapter with notify calls.
     */
    private List<PhotoInfo> mPhotos;

    private int type;
    private int orderFlag;
    /**
     * Set once the server has answered a change. clickLeft then returns RESULT_OK so the caller
     * can reload.
     */
    private boolean isNeedFresh = false;
    /**
     * Index of the shown photo. After deleting every photo it can equal mPhotos.size(), which is
     * why the handlers compare it with the size before use.
     */
    int currentPosition =0;
    /**
     * Page number of the last search request. onFling raises it before asking for a page, and the
     * empty-result and error handlers lower it again, so a failed page is asked for again on a
     * later fling.
     */
    private int currentPage = 1;
    private String cameraName = "";
    private String cameraIDs ="0";
    GestureDetector detector;
    /**
     * Not read from the Intent, so every search here sends "0" for the file type.
     */
    private String filetype ="0";
    private String tirggermode ="";
    private String colorMode ="";
    private String tagMode ="";
    private String dateBegin ="";
    private String dateEnd ="";
    /**
     * Posts a String in msg.obj to a toast. A Handler built without a Looper binds to the thread
     * that creates the activity, so the share callbacks reach showToast through the main thread
     * whichever thread they run on.
     */
    private Handler handler = new Handler(){
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            showToast((String) msg.obj);
        }
    } ;

    /**
     * RGB_565 uses two bytes per pixel instead of four for ARGB_8888, which halves the memory of
     * each loaded photo. FIT_XY stretches the image to the view bounds.
     */
    ImageOptions options = new ImageOptions.Builder()
            .setLoadingDrawableId(R.drawable.img_no_img)
            .setLoadingDrawableId(R.drawable.img_no_img)
            .setConfig(Bitmap.Config.RGB_565)
            .setCrop(true)
            .setUseMemCache(true)
            .setImageScaleType(ImageView.ScaleType.FIT_XY)
            .build();
    /**
     * Passed unchanged as the entrance argument of every search request.
     */
    int entrance =1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail_layout);
        UovBaseUtils.inject(this);
        initDatas();
        super.init(cameraName == null ? "" : cameraName, R.layout.layout_back_with_icon,0);
        mRecyclerView.setOnTouchListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        detector = new GestureDetector(this,this);
        mRecyclerView.setHasFixedSize(true);
        mAdapter = new GalleryAdapter(this, mPhotos);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setHorizontalScrollBarEnabled(false);
        // Opens on the photo the caller tapped. checkIsFavorite then sets the two icons for that
        // photo.
        mRecyclerView.scrollToPosition(currentPosition);
        checkIsFavorite();
    }

    /**
     * The heart is active when like1 equals "1". The tag icon is the highlighted one when labelid
     * is non-null and its text is non-empty. Both get* calls assume a photo exists at
     * currentPosition, which the first line guarantees.
     */
    private void checkIsFavorite() {
        if (currentPosition >= mPhotos.size()) return;
        if (mPhotos.get(currentPosition).getLike1().equals("1")) {
            mVFavourite.setBackgroundResource(R.mipmap.icon_favourite_active);
        } else {
            mVFavourite.setBackgroundResource(R.mipmap.icon_favourite);
        }
        if (mPhotos.get(currentPosition).getLabelid()!=null && mPhotos.get(currentPosition).getLabelid().toString().length()>0) {
            mVTag.setBackgroundResource(R.mipmap.icon_tag_bigimg_y);
        } else {
            mVTag.setBackgroundResource(R.mipmap.icon_tag);
        }
    }

    /**
     * Absent String extras come back as null. Absent ints use the defaults: position 0, page 1,
     * type 0, order flag 0. The Photos extra must be a serialized List of PhotoInfo.
     */
    private void initDatas() {
        currentPosition = getIntent().getIntExtra("Position",0);
        mPhotos = (List<PhotoInfo>) getIntent().getSerializableExtra("Photos");
        currentPage=getIntent().getIntExtra("CurrentPage",1);
        cameraIDs=getIntent().getStringExtra("CameraIDs");
        cameraName=getIntent().getStringExtra("CameraName");
        tirggermode=getIntent().getStringExtra("Tirggermode");
        colorMode=getIntent().getStringExtra("ColorMode");
        tagMode=getIntent().getStringExtra("TagMode");
        dateBegin=getIntent().getStringExtra("DateBegin");
        dateEnd=getIntent().getStringExtra("DateEnd");
        type = getIntent().getIntExtra("Type",0);
        orderFlag = getIntent().getIntExtra("OrderFlag",0);
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent motionEvent) {

    }

    /**
     * A fling whose start X is greater than its end X (the finger moved left) shows the next
     * photo. The opposite direction shows the previous one. Both are clamped to the adapter range.
     * Equal X values leave the position unchanged but still refresh the title and icons.
     */
    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
        if (motionEvent.getX() - motionEvent1.getX() > 0) {
            if (currentPosition < mRecyclerView.getAdapter().getItemCount() - 1) {
                currentPosition = currentPosition + 1;
            }
        } else if( motionEvent1.getX() - motionEvent.getX() > 0){
            if (currentPosition > 0) {
                currentPosition = currentPosition - 1;
            }
        }
        // With every photo deleted there is none to move to.
        if (currentPosition >= mPhotos.size()) {
            return false;
        }
        mRecyclerView.smoothScrollToPosition(currentPosition);
        // The title shows the photo's name, replacing the camera name set in onCreate.
        String cameraName = mPhotos.get(currentPosition).getName();
        mTvTitle.setText(cameraName);
        checkIsFavorite();
        //马上要滑到最后一个了，需要拉取更多数据
        if (mPhotos.size() > 3 && currentPosition >= mPhotos.size() -3 ) {
            int page = ++currentPage;
            multiConditionSearch( cameraIDs,type,filetype,tirggermode,colorMode, tagMode, dateBegin, dateEnd,orderFlag,page,20);
        }

        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks each touch reaching this listener as handled, so the RecyclerView's
        // own scrolling does not act on it.
        detector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 0 is the one addTag uses to start SelectTagActivity.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            if (intent != null) {
                String labelId = intent.getStringExtra("LableId");
                if(FormatUtils.compare(labelId,mPhotos.get(currentPosition).getLabelid())==false) {//区别刮个值不一是修改
                    // The local label is set before the server confirms it. updateLableSuccess
                    // then redraws the tag icon from this value.
                    mPhotos.get(currentPosition).setLabelid(labelId);
                    FirstCamproRequest.updateLable(this, mPhotos.get(currentPosition).getId(), labelId, updateLableSuccess, updateLableError);
                }
            }
        }
    }

    @Override
    protected void clickLeft() {
        if (isNeedFresh) {
            setResult(Activity.RESULT_OK);
        }
        finish();
    }

    @Event(R.id.ll_share)
    private void share(View v) {
        // Any exception from building or showing the share panel is printed and otherwise ignored.
        try {
            showShare();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showShare() {
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // The image URL is the API base URL with the photo's relative url appended, then passed
        // through FormatUtils.checkUrl.
        oks.setImageUrl(FormatUtils.checkUrl(FirstCamproAPIConfig.getCamproApiUrl()+mPhotos.get(currentPosition).getUrl()));
        oks.setText("");
        oks.setCallback(new PlatformActionListener() {

            // Each share callback only posts a localized message to handler. Nothing else changes
            // on success, failure or cancel.
            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                Message message = handler.obtainMessage();
                message.obj = getString(R.string.ssdk_oks_share_failed);
                handler.sendMessage(message);
            }

            @Override
            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> arg2) {
                Message message = handler.obtainMessage();
                message.obj = getString(R.string.ssdk_oks_share_completed);
                handler.sendMessage(message);
            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                Message message = handler.obtainMessage();
                message.obj = getString(R.string.ssdk_oks_share_canceled);
                handler.sendMessage(message);
            }
        });
        // 启动分享GUI
        oks.show(this);
    }

    @Event(R.id.ll_delete)
    private void delete(View v) {
        if (currentPosition >= mPhotos.size()) return;
        // The delete runs in the dialog's dismiss callback, so currentPosition is read when the
        // user confirms, not when the button was pressed.
        showTwoButtonDialog(getResources().getString(R.string.deletePictureConfirm), new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                String id = mPhotos.get(currentPosition).getId();
                // The photo leaves the list and adapter before the server confirms the delete. When
                // it was the last one, the photo before it is the one shown now.
                mPhotos.remove(currentPosition);
                mAdapter.notifyItemRemoved(currentPosition);
                // Example: with three photos, deleting index 2 leaves a size of 2, so the position
                // moves back to 1. Deleting the only photo leaves the position at 0 with an empty
                // list, which the range guards in the other handlers catch.
                if (currentPosition == mPhotos.size() && currentPosition > 0) {
                    currentPosition--;
                }
                // The id was read before the removal, because mPhotos.get(currentPosition) now
                // points at a different photo.
                FirstCamproRequest.delete(PhotoDetailActivity.this, id, successDeletListener, errorDeletListener);
            }
        }, null);
    }

    @Event(R.id.ll_tag)
    private void addTag(View v) {
        if (currentPosition >= mPhotos.size()) return;
        // The current label and photo id go to SelectTagActivity. Its result comes back in
        // onActivityResult under request code 0.
        Intent intent = new Intent(this, SelectTagActivity.class);
        intent.putExtra("LableId", mPhotos.get(currentPosition).getLabelid());
        intent.putExtra("PhotoId", mPhotos.get(currentPosition).getId());
        startActivityForResult(intent, 0);
    }

    @Event(R.id.ll_download)
    private void download(View v) {
        if (currentPosition >= mPhotos.size()) return;
        // The drawable is loaded from the API base URL plus the photo's url. On success it is
        // converted to a Bitmap and saved using the photo's creationdate. A save IOException and a
        // load error both show the saveFail message.
        new Thread(new Runnable() {
            @Override
            public void run() {
                UovBaseUtils.loadDrawable(FirstCamproAPIConfig.getCamproApiUrl()+mPhotos.get(currentPosition).getUrl(), options, new Callback.CommonCallback<Drawable>() {
                    @Override
                    public void onSuccess(Drawable drawable) {
                        try {
                            FirstCamproUtils.saveBitmapToNative(FirstCamproUtils.drawable2Bitmap(drawable),mPhotos.get(currentPosition).getCreationdate());
                            showSaveSucTextView(R.string.successfullySave);
                        } catch (IOException e) {
                            e.printStackTrace();
                            showSaveSucTextView(R.string.saveFail);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        showSaveSucTextView(R.string.saveFail);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) { }

                    @Override
                    public void onFinished() { }
                });
            }
        }).start();
    }

    /**
     * Shows the message for 1600 ms and then hides it. It touches views and creates a Handler on
     * the calling thread's Looper, so it must be called on the main thread.
     */
    private void showSaveSucTextView(int resId) {
        mTvSaveImageSuc.setText(resId);
        mTvSaveImageSuc.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mTvSaveImageSuc.setVisibility(View.GONE);
            }
        }, 1600);

    }

    @Event(R.id.ll_favourite)
    private void setPhotoFavourite(View v) {
        if (currentPosition >= mPhotos.size()) return;
        String id = mPhotos.get(currentPosition).getId();
        // The favourite state is flipped before the request. For example, like1 "1" sends fav "0",
        // switches to the plain heart and stores "0" in the model. The success listener undoes
        // this if the server rejects it.
        String fav = mPhotos.get(currentPosition).getLike1().equals("1") ? "0" : "1";
        mVFavourite.setBackgroundResource(mPhotos.get(currentPosition).getLike1().equals("1") ?  R.mipmap.icon_favourite : R.mipmap.icon_favourite_active);
        mPhotos.get(currentPosition).setLike1(mPhotos.get(currentPosition).getLike1().equals("1") ? "0" : "1");
        showProgressDialog();
        FirstCamproRequest.storeUp(this, id, fav, successStoreUpListener, errorStoreUpListener);
    }

    private FirstCamproCoreRequest.SuccessResponseListener successStoreUpListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String s) {
            // isNeedFresh is set before the response is checked, so any parsed reply marks the
            // caller for reload.
            dismissProgressDialog();
            isNeedFresh = true;
            if (!handleBasicResponse(s)) return;
            Gson gson = new Gson();
            BaseResponseBean baseResponseBean = gson.fromJson(s, BaseResponseBean.class);
            if (!baseResponseBean.isSuccess()) {
                // The rejected toggle is undone by applying the same flip again. A model now at
                // "0" gets the active heart and goes back to "1". The message is then shown
                // through errorStoreUpListener.
                mVFavourite.setBackgroundResource(mPhotos.get(currentPosition).getLike1().equals("1") ?  R.mipmap.icon_favourite : R.mipmap.icon_favourite_active);

                mPhotos.get(currentPosition).setLike1(mPhotos.get(currentPosition).getLike1().equals("1") ? "0" : "1");
                errorStoreUpListener.onErrorResponse(baseResponseBean.getResultMsg());
            }

        }
    };
    private FirstCamproCoreRequest.ErrorResponseListener errorStoreUpListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String s) {
            dismissProgressDialog();
            // A null or empty message only closes the progress dialog. Nothing is shown to the
            // user.
            if (s != null && !s.equals("")) {
                showToast(s);
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successDeletListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String s) {
            isNeedFresh = true;
            if (!handleBasicResponse(s)) return;
            Gson gson = new Gson();
            BaseResponseBean baseResponseBean = gson.fromJson(s, BaseResponseBean.class);
            // On a rejected delete the photo is not put back in mPhotos. Only the server's message
            // is shown.
            if (!baseResponseBean.isSuccess()) {
                errorStoreUpListener.onErrorResponse(baseResponseBean.getResultMsg());
            }else{
                showSaveSucTextView(R.string.successfullyDeleted);
            }
        }
    };
    private FirstCamproCoreRequest.ErrorResponseListener errorDeletListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String s) {
            if (s != null && !s.equals("")) {
                showToast(s);
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener updateLableSuccess = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String s) {
            if (!handleBasicResponse(s)) return;
            Gson gson = new Gson();
            BaseResponseBean baseResponseBean = gson.fromJson(s, BaseResponseBean.class);
            // The tag icon follows the same non-empty-labelid rule as checkIsFavorite. On failure,
            // the label stored in onActivityResult stays in the model and only the message is
            // shown.
            if (baseResponseBean.isSuccess()) {
                if (mPhotos.get(currentPosition).getLabelid()!=null&&mPhotos.get(currentPosition).getLabelid().toString().length()>0) {
                    mVTag.setBackgroundResource(R.mipmap.icon_tag_bigimg_y);
                } else {
                    mVTag.setBackgroundResource(R.mipmap.icon_tag);
                }
                isNeedFresh = true;
                showToast("Update Lable success");
            }else{
                errorStoreUpListener.onErrorResponse(baseResponseBean.getResultMsg());
            }
        }
    };
    private FirstCamproCoreRequest.ErrorResponseListener updateLableError = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String s) {
            if (s != null && !s.equals("")) {
                showToast(s);
            }
        }
    };
    /**
     * A thin wrapper that adds entrance. Results arrive in multiConditionSearchSuccess or
     * multiConditionSearchError.
     */
    private void multiConditionSearch(String cameraIDs, int type,String filetype, String tirggermode, String colorMode, String tagMode,
                                      String dateBegin, String dateEnd, int orderFlag, int currentPage, int pageSize) {
        FirstCamproRequest.multiConditionSearch(this,cameraIDs, type,filetype, tirggermode, colorMode, tagMode,
                dateBegin, dateEnd, orderFlag, currentPage, entrance,pageSize, multiConditionSearchSuccess, multiConditionSearchError);
    }
    private FirstCamproCoreRequest.SuccessResponseListener multiConditionSearchSuccess = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String s) {
            if (!handleBasicResponse(s)) return;
            Gson gson = new Gson();
            SuperViewData superViewData = gson.fromJson(s, SuperViewData.class);
            if (superViewData.isSuccess()) {
                // New rows are appended only while mPhotos already holds photos. An empty page
                // lowers currentPage again, so the next qualifying fling asks for the same page
                // number.
                if (superViewData.getData().getContent()!=null&&superViewData.getData().getContent().size() > 0) {
                    if(mPhotos!=null&&mPhotos.size()>0) {
                        mPhotos.addAll(superViewData.getData().getContent());
                        mAdapter.notifyDataSetChanged();
                    }
                }else {
                    currentPage--;
                }
            }else{
                multiConditionSearchError.onErrorResponse(superViewData.getResultMsg());
            }
        }
    };
    private FirstCamproCoreRequest.ErrorResponseListener multiConditionSearchError = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String s) {
            // A failed request or a rejected search only lowers the page number. No message is
            // shown.
            currentPage--;
        }
    };
}
