/*
 * A ViewPager adapter in which each page is a new zoomable PhotoView for one PhotoInfo.
 * instantiateItem chooses the page's overlay state from the item type and whether an original URL
 * exists. Items with an original URL load through Universal Image Loader; the rest load through
 * xUtils. getItemPosition returns POSITION_NONE, so notifyDataSetChanged, called by setShow,
 * rebuilds every page. Taps on and outside the photo go to the listener with the page position.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.OnOutsidePhotoTapListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import com.github.chrisbanes.photoview.PhotoView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import org.xutils.image.ImageOptions;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.bean.PhotoInfo;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapterForZoom extends PagerAdapter {
    private ImageOptions options;
    /**
     * Universal Image Loader options: no memory cache, disk cache on, the same placeholder for
     * loading, empty URI and failure.
     */
    private DisplayImageOptions imageOptions;
    private List<PhotoInfo> mDatas;
    private Context mContext;
    private List<PhotoView> views = new ArrayList<PhotoView>();

    public static interface OnItemClickLitener {
        void onItemClick(View view, int position);

        void onItemIconClick(View view, int position);

        void onOutsideItemClick(View view, int position);
    }

    private OnItemClickLitener mOnItemClickLitener;

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public GalleryAdapterForZoom(Context context, List<PhotoInfo> datats) {
        this.mContext = context;
        this.mDatas = datats;
        createOptions();
    }

    private void createOptions() {
        if (views.size() < 1) {
            for (int i = 0; i < 4; i++) {
                views.add(new PhotoView(mContext));
            }
        }
        //图片加载配置
        options = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.image_loading_image_big)
                .setFailureDrawableId(R.drawable.image_loading_image_big).setConfig(Bitmap.Config.RGB_565).setCrop(true)
                .setUseMemCache(true).setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .build();

        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_no_img)
                .showImageOnLoading(R.drawable.img_no_img)        // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.img_no_img)      // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.img_no_img)     // 设置图片加载或解码过程中发生错误显示的图片
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(false)                       // 不使用内存缓存
                .cacheOnDisk(true)                        // 使用磁盘缓存
                .build();
    }

    public PhotoInfo getItemObject(int position) {
        return mDatas.get(position);
    }

    @Override
    public int getCount() {
        return (mDatas == null) ? 0 : mDatas.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager destroy and recreate every live page on
        // notifyDataSetChanged, so changes made through setShow take effect.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        final PhotoView photoView = new PhotoView(container.getContext());

        PhotoInfo info = mDatas.get(position);
        String loadUrl = info.getUrl();

        // Video items keep getUrl() as the load URL. The product id check runs only when the
        // original URL is empty and needs a non-null product id.
        if (isVideo(info)) {
            if (!isOriginalUrlEmpty(info)) {
                photoView.setVideoImgShow(true, true);
            }else{
                if(info.getProductid().equals("100")){
                    photoView.setVideoImgShow(false, false);
                }else{
                    photoView.setVideoImgShow(true, false);
                }
            }
        }else{
            // Items that are not videos and have an original URL are marked showH "1" on the
            // shared PhotoInfo and load the original instead. The mark overrides any earlier
            // setShow value each time the page is rebuilt.
            if (!isOriginalUrlEmpty(info)) {
                info.setShowH("1");
                loadUrl = info.getOriginalurl();
                photoView.setPicImg();
            }else{
                // Without an original URL the page is set to the no-image state but still loads
                // getUrl() through xUtils below.
                photoView.setNoImg();
            }
        }

        // The choice of loader depends only on whether an original URL exists, not on the item
        // type.
        if(!isOriginalUrlEmpty(info)) {
            // The loading state is turned off in the failed, complete and cancelled callbacks, so
            // every ending of the request clears it.
            photoView.setLoading(true);
            ImageLoader.getInstance().displayImage(validateUrl(FirstCamproAPIConfig.getCamproApiUrl() + loadUrl), photoView, imageOptions, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    photoView.setLoading(false);
                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    photoView.setLoading(false);
                }

                @Override
                public void onLoadingCancelled(String imageUri, View view) {
                    photoView.setLoading(false);
                }
            });
        }else{
            // Unlike the branch above, this URL is not passed through validateUrl.
            UovBaseUtils.loadImage(photoView, FirstCamproAPIConfig.getCamproApiUrl() + loadUrl, options);
        }

        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // The listener is read when the page is built, so pages built before it was set ignore
        // taps until rebuilt.
        if (mOnItemClickLitener != null) {
            photoView.setOnPhotoTapListener(new OnPhotoTapListener() {
                @Override
                public void onPhotoTap(ImageView view, float x, float y) {
                    mOnItemClickLitener.onItemClick(view, position);
                }

                @Override
                public void onPhotoIconTap(ImageView view) {
                    mOnItemClickLitener.onItemIconClick(view, position);
                }
            });

            photoView.setOnOutsidePhotoTapListener(new OnOutsidePhotoTapListener() {
                @Override
                public void onOutsidePhotoTap(ImageView imageView) {
                    mOnItemClickLitener.onOutsideItemClick(imageView, position);
                }
            });

        }
        return photoView;
    }

    public static String validateUrl(String url) {
        if (!url.contains("/storage/")) {
            if (url.lastIndexOf("http") != -1) {
                if (url.lastIndexOf("http") > 0) {
                    if (url.contains(FirstCamproAPIConfig.getCamproApiUrl())) {
                        if (url.contains(FirstCamproAPIConfig.getCamproApiUrl() + "/")) {
                            // replace removes every occurrence of the base, not just the leading
                            // one.
                            url = url.replace(FirstCamproAPIConfig.getCamproApiUrl() + "/", "");
                        } else {
                            url = url.replace(FirstCamproAPIConfig.getCamproApiUrl(), "");
                        }
                    }
                }
            } else {
                if (url.startsWith("/")) {
                    return FirstCamproAPIConfig.getCamproApiUrl() + url;
                } else {
                    url = FirstCamproAPIConfig.getCamproApiUrl() + "/" + url;
                }
            }
        }

        return url;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the PhotoView returned by instantiateItem, so removing it undoes the
        // addView there.
        container.removeView((View) object);
    }


    private boolean isPhoto(PhotoInfo info) {
        if ("1".equalsIgnoreCase(info.getType())) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isVideo(PhotoInfo info) {
        // The type is compared case-insensitively with "2"; any other value, including null,
        // counts as not a video.
        if ("2".equalsIgnoreCase(info.getType())) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isUrlEmpty(PhotoInfo info) {
        return TextUtils.isEmpty(info.getUrl());
    }

    private boolean isOriginalUrlEmpty(PhotoInfo info) {
        return TextUtils.isEmpty(info.getOriginalurl());
    }

    private boolean canGetHQ(PhotoInfo info) {
        return true;
    }

    private String getProductId(PhotoInfo info) {
        return info.getProductid();
    }

    /**
     * 是否已显示高清
     */
    private boolean isShowedHQ(PhotoInfo info) {
        // Exact match on "1", the value instantiateItem writes when it loads an original.
        if ("1".equals(info.getShowH())) {
            return true;
        }
        return false;
    }

    /**
     * Throws for a position outside the list. Every page is rebuilt afterwards, and rebuilt photo
     * pages with an original URL set showH back to "1".
     */
    public void setShow(int position, String showH) {
        mDatas.get(position).setShowH(showH);
        notifyDataSetChanged();
    }

}
