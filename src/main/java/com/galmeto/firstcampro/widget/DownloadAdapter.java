/*
 * Lists download tasks held as FileInfo objects. Each row loads a thumbnail from the API base URL
 * plus the item's thumbnail path, and shows a progress bar, status or speed text, and downloaded
 * versus total size. In edit mode each row also shows a check marker that reflects isCheck. A row
 * tap reaches the ItemClickListener only when the item already has a non-empty file URL. setList
 * and setEidt swap state and redraw every visible row.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.image.ImageOptions;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.bean.FileInfo;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.List;

public class DownloadAdapter extends BaseAdapter {
    private Context mContext;
    private List<FileInfo> mList;
    private LayoutInflater inflater;

    private ImageOptions options;
    private ItemClickListener listener;
    /**
     * When false, every row's check marker is GONE, so it takes no space.
     */
    private boolean edit = false;

    public DownloadAdapter(Context context, List<FileInfo> listData) {
        this.mContext = context;
        this.mList = listData;
        inflater = LayoutInflater.from(context);

        createOptions();
    }

    /**
     * notifyDataSetChanged makes visible rows rebind at once, showing or hiding their check
     * markers.
     */
    public void setEidt(boolean isEdit) {
        edit = isEdit;
        notifyDataSetChanged();
    }

    /**
     * The same placeholder covers both loading and failure. RGB_565 uses 2 bytes per pixel instead
     * of 4 for ARGB_8888, and the memory cache lets rows scrolled back into view reuse decoded
     * thumbnails.
     */
    private void createOptions() {
        options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.img_no_img)
                .setFailureDrawableId(R.drawable.img_no_img)
                .setConfig(Bitmap.Config.RGB_565)
                .setCrop(true)
                .setUseMemCache(true)
                .build();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns the adapter's own list reference, so edits made through it change what is displayed
     * after the next notify.
     */
    public List<FileInfo> getList() {
        return mList;
    }


    public void setList(List<FileInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        viewHolder tag = null;
        if (convertView == null) {
            // Inflating with the parent but without attaching keeps the row's layout params. The
            // ListView adds the view itself.
            convertView = inflater.inflate(R.layout.adapter_download_item, parent, false);
            tag = new viewHolder();
            tag.mImageView = (ImageView) convertView.findViewById(R.id.iv_thuml);
            tag.mPbDownload = (ProgressBar) convertView.findViewById(R.id.pb_download);
            tag.mTvDownloadSpeed = (TextView) convertView.findViewById(R.id.tv_download_speed);
            tag.mTvDownloadTotal = (TextView) convertView.findViewById(R.id.tv_download_total);
            tag.mRlDownloadItem = (RelativeLayout) convertView.findViewById(R.id.rl_download_item);
            tag.mVCheck = convertView.findViewById(R.id.v_check);
            convertView.setTag(tag);
        } else {
            tag = (viewHolder) convertView.getTag();
        }
        // The URL is base + "/" + thumbnail path. For example, base B and path "t.jpg" give
        // "B/t.jpg".
        UovBaseUtils.loadImage(tag.mImageView, FirstCamproAPIConfig.getCamproApiUrl() + "/" + mList.get(position).getThuml(), options);
        // The value goes straight to the ProgressBar, which clamps it to the bar's max.
        tag.mPbDownload.setProgress(mList.get(position).getProgress());
        // status: 0 waiting, 1 downloading, 2 paused, 4 failed
        if (mList.get(position).getStatus() == 0) {
            tag.mTvDownloadSpeed.setText(mContext.getString(R.string.waitting));
        } else if (mList.get(position).getStatus() == 1) {
            // Two decimals. For example, a speed of 12.345 is shown as "12.35KB/s".
            tag.mTvDownloadSpeed.setText(String.format("%1.2fKB/s", mList.get(position).getSpeed()));
        } else if (mList.get(position).getStatus() == 2) {
            tag.mTvDownloadSpeed.setText(mContext.getString(R.string.pause));
        } else if (mList.get(position).getStatus() == 4) {
            tag.mTvDownloadSpeed.setText(mContext.getString(R.string.net_fail));
        }
        // The widths 1 and 2 are minimums, so no padding appears in practice. For example, 1.5 and
        // 20 give "1.50MB/20.00MB".
        tag.mTvDownloadTotal.setText(String.format("%1.2fMB/%2.2fMB", mList.get(position).getDownloadSize(), mList.get(position).getTotalSize()));

        // A new listener is set on every bind, so the captured final position always matches the
        // row currently shown.
        tag.mRlDownloadItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && !mList.get(position).getFileUrl().isEmpty()) {
                    listener.onClick(position);
                }
            }
        });

        // Visibility and icon are both reset on each bind, so recycled rows never carry over
        // another item's check state.
        tag.mVCheck.setVisibility(edit ? View.VISIBLE : View.GONE);
        if (mList.get(position).isCheck()) {
            tag.mVCheck.setBackgroundResource(R.mipmap.icon_select_down_s);
        } else {
            tag.mVCheck.setBackgroundResource(R.mipmap.icon_select_down_n);
        }

        return convertView;
    }

    class viewHolder {
        ImageView mImageView;
        TextView mTvDownloadSpeed;
        TextView mTvDownloadTotal;
        RelativeLayout mRlDownloadItem;
        ProgressBar mPbDownload;
        View mVCheck;
    }


    /**
     * Receives the adapter position of the tapped row, which callers can resolve through getList.
     */
    public interface ItemClickListener {
        void onClick(int position);
    }
}
