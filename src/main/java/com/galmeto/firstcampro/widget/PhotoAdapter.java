/*
 * Binds HomePagePhoto items to grid cells that show a thumbnail, a favourite mark and a type
 * badge, and reports taps through an ItemClickListener. The constructor builds the image-loading
 * options once. getView reuses cached cell views through a holder and resets every indicator for
 * each item. Each cell's click handler passes its position to whichever listener
 * setItemClickListener last installed. changePhoto swaps the contents of the held list in place
 * and invalidates the grid so that it rebinds.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import org.xutils.image.ImageOptions;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.bean.HomePagePhoto;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.List;

public class PhotoAdapter extends BaseAdapter {
    private ImageOptions options;
    private LayoutInflater inflater;
    private List<HomePagePhoto> mList;
    private Context mContext;
    private ItemClickListener clickListener;
    DisplayImageOptions imageOptions;

    public PhotoAdapter(Context context, List<HomePagePhoto> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(context);
        createOptions();
    }

    private void createOptions() {
        // These options are handed to UovBaseUtils.loadImage. The no-image drawable shows while
        // loading and on failure, RGB_565 uses 2 bytes per pixel instead of the 4 used by
        // ARGB_8888, and decoded bitmaps are cropped, scaled to fill the view and kept in the
        // memory cache.
        options = new ImageOptions.Builder().setLoadingDrawableId(R.drawable.img_no_img)
                .setFailureDrawableId(R.drawable.img_no_img)
                .setConfig(Bitmap.Config.RGB_565)
                .setCrop(true)
                .setUseMemCache(true)
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .build();
        // Matching settings for Universal Image Loader, which also cache on disk. The same
        // placeholder covers loading, an empty URI and failure.
        imageOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.img_no_img) // 设置图片下载期间显示的图片
                .showImageOnLoading(R.drawable.img_no_img)
                .showImageForEmptyUri(R.drawable.img_no_img) // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.img_no_img) // 设置图片加载或解码过程中发生错误显示的图片
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true) // 设置下载的图片是否缓存在内存中
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public int getCount() {
        return (null == mList ? 0 : mList.size());
    }

    @Override
    public Object getItem(int position) {
        return (null == mList ? null : mList.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the held list itself, so changes made through it show up in the adapter after a
     * refresh.
     */
    public List<HomePagePhoto> getList() {
        return mList;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder1 viewHolder1 = null;
        if (convertView == null) {
            // Inflating with the parent and false takes the cell's layout parameters from the grid
            // without attaching the cell, because the grid adds it itself.
            convertView = inflater.inflate(R.layout.adapter_grid_item_one, parent, false);
            viewHolder1 = new viewHolder1();
            viewHolder1.mImageView = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder1.mVFavourite = convertView.findViewById(R.id.v_favourite);

            viewHolder1.mVideoSign = convertView.findViewById(R.id.v_video_sign);
            viewHolder1.mRlGrid = (RelativeLayout) convertView.findViewById(R.id.rl_grid);
            convertView.setTag(viewHolder1);
        } else {
            viewHolder1 = (viewHolder1) convertView.getTag();
        }
        // The item's URL is appended to the API base address before loading.
        UovBaseUtils.loadImage(viewHolder1.mImageView, FirstCamproAPIConfig.getCamproApiUrl() + mList.get(position).getUrl(), options);
        // The favourite mark shows only when getLike1 is exactly "1". Any other value hides it,
        // which also clears a mark left by a recycled cell.
        viewHolder1.mVFavourite.setVisibility(mList.get(position).getLike1().equals("1") ? View.VISIBLE : View.GONE);

        HomePagePhoto photoBean = mList.get(position);
        // Type "2" always shows the badge, using the video icon when an original URL exists and
        // the no-video icon when it is empty. Type "1" shows the HQ icon only with a non-empty
        // original URL. Any other type hides the badge.
        if (photoBean.getType().equals("2")) {
            viewHolder1.mVideoSign.setVisibility(View.VISIBLE);
            if (!photoBean.getOriginalurl().isEmpty()) {
                viewHolder1.mVideoSign.setBackgroundResource(R.mipmap.icon_image_video);
            } else {
                viewHolder1.mVideoSign.setBackgroundResource(R.mipmap.icon_image_video_no_video);
            }
        } else if (photoBean.getType().equals("1")) {
            viewHolder1.mVideoSign.setVisibility(View.VISIBLE);
            if (!photoBean.getOriginalurl().isEmpty()) {
                viewHolder1.mVideoSign.setBackgroundResource(R.mipmap.icon_image_hq);
            } else {
                viewHolder1.mVideoSign.setVisibility(View.GONE);
            }
        } else {
            viewHolder1.mVideoSign.setVisibility(View.GONE);
        }

        // A new listener is set on each bind so that a recycled cell reports the position it now
        // shows, not the one it was created for. Taps made before any listener is set are ignored.
        viewHolder1.mRlGrid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClickItem(position);
                }
            }
        });

        return convertView;
    }

    public void setItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Clears and refills the list passed to the constructor rather than replacing the reference,
     * so the caller's list object changes too. notifyDataSetInvalidated makes the grid drop its
     * current views and rebuild them.
     */
    public void changePhoto(List<HomePagePhoto> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetInvalidated();
    }

    // 点击条目的回调接口
    public interface ItemClickListener {

        public void onClickItem(int position);
    }

    /**
     * Holds the four child views of one cell. It is stored in the cell's tag so findViewById runs
     * only when the cell is inflated.
     */
    class viewHolder1 {
        ImageView mImageView;
        View mVFavourite;

        View mVideoSign;
        RelativeLayout mRlGrid;
    }

}
