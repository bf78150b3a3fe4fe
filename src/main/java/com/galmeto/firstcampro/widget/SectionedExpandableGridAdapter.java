/*
 * Shows a flat list of Section headers and PhotoInfo tiles in a RecyclerView grid, where each
 * header fills a full row. The constructor installs a span lookup on the supplied
 * GridLayoutManager, so this adapter must be used with that same manager. getItemViewType chooses
 * a layout resource by checking whether the element at a position is a Section. onCreateViewHolder
 * inflates that resource directly, and ViewHolder looks up only the child views for its type.
 * onBindViewHolder fills badges, thumbnail and header text, and sends taps on either kind to the
 * ItemClickListener along with the bound position.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.xutils.image.ImageOptions;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.bean.PhotoInfo;
import com.galmeto.firstcampro.bean.Section;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.ArrayList;

public class SectionedExpandableGridAdapter extends RecyclerView.Adapter<SectionedExpandableGridAdapter.ViewHolder> {

    /**
     * Layout resource IDs double as view type codes, so onCreateViewHolder can inflate the view
     * type directly; the two IDs must stay distinct.
     */
    private static final int VIEW_TYPE_SECTION = R.layout.layout_section;
    private static final int VIEW_TYPE_ITEM = R.layout.adapter_grid_choice_item;

    private final Context mContext;
    private final ItemClickListener mItemClickListener;
    private final SectionStateChangeListener mSectionStateChangeListener;

    private ImageOptions options;

    //data array
    private ArrayList<Object> mDataArrayList;

    /**
     * The list is stored by reference, not copied. Any element that is not a Section is cast to
     * PhotoInfo when bound, so callers should add only those two kinds and call the notify methods
     * after changing the list.
     */
    public SectionedExpandableGridAdapter(Context context, ArrayList<Object> dataArrayList, final GridLayoutManager gridLayoutManager, ItemClickListener itemClickListener, SectionStateChangeListener sectionStateChangeListener) {
        this.mContext = context;
        this.mItemClickListener = itemClickListener;
        this.mSectionStateChangeListener = sectionStateChangeListener;
        this.mDataArrayList = dataArrayList;
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A header takes every column of its row. With a span count of 3, for example, a
                // Section takes 3 spans and each photo takes 1, so three photos sit side by side
                // below it.
                return isSection(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        createOptions();
    }

    /**
     * Built once and shared by all tiles. The no-image drawable shows while loading and on
     * failure, and RGB_565 uses 2 bytes per pixel instead of the 4 used by ARGB_8888.
     */
    private void createOptions() {
        options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.img_no_img)
                .setFailureDrawableId(R.drawable.img_no_img)
                .setConfig(Bitmap.Config.RGB_565) // 图片的编码
                .setCrop(true) // 是否需要裁图
                .setUseMemCache(true) // 是否使用缓存
                .setImageScaleType(ImageView.ScaleType.FIT_XY)
                .build(); // 创建ImageOptions
    }

    /**
     * The position must be within the list bounds, because ArrayList.get throws otherwise.
     */
    private boolean isSection(int position) {
        return mDataArrayList.get(position) instanceof Section;
    }

    @Override
    public SectionedExpandableGridAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is itself a layout ID, as returned by getItemViewType.
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);

        return new SectionedExpandableGridAdapter.ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(SectionedExpandableGridAdapter.ViewHolder holder, final int position) {
        // Uses the type stored when the holder was created, which matches the layout whose child
        // views were looked up.
        int viewType = holder.viewType;
        switch (viewType) {
            case VIEW_TYPE_ITEM:
                PhotoInfo item = (PhotoInfo) mDataArrayList.get(position);

                // A like flag of "1" shows the favourite badge and any other value hides it.
                // Holders are recycled, so every branch sets visibility explicitly to keep a badge
                // from a previous item from lingering.
                if (item.getLike1().equals("1")) {
                    holder.mVfavourite.setVisibility(View.VISIBLE);
                } else {
                    holder.mVfavourite.setVisibility(View.GONE);
                }
                if (item.isSelect()) {
                    holder.mVchoice.setVisibility(View.VISIBLE);
                } else {
                    holder.mVchoice.setVisibility(View.GONE);
                }
                holder.mImageView.setDrawingCacheEnabled(true);
                // The thumbnail address is the API base URL followed by the item's relative url.
                UovBaseUtils.loadImage(holder.mImageView, FirstCamproAPIConfig.getCamproApiUrl() + item.getUrl(), options);

                // Type "2" always shows the sign, using the playable icon when an original URL
                // exists and the no-video icon otherwise. Type "1" shows the HQ icon only when an
                // original URL exists. Any other type hides the sign.
                if (item.getType().equals("2")) {//视频
                    holder.mVideoSign.setVisibility(View.VISIBLE);
                    if (!item.getOriginalurl().isEmpty()) {
                        holder.mVideoSign.setBackgroundResource(R.mipmap.icon_image_video);
                    } else {
                        holder.mVideoSign.setBackgroundResource(R.mipmap.icon_image_video_no_video);
                    }
                } else if (item.getType().equals("1")) {//照片
                    holder.mVideoSign.setVisibility(View.VISIBLE);
                    //判断是否有大图
                    if (!item.getOriginalurl().isEmpty()) {
                        item.getProductid();
                        holder.mVideoSign.setBackgroundResource(R.mipmap.icon_image_hq);
                    } else {
                        holder.mVideoSign.setVisibility(View.GONE);
                    }
                } else {
                    holder.mVideoSign.setVisibility(View.GONE);
                }
                // The listener captures the position at bind time, so it stays correct only if
                // items are rebound after insertions or removals.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.itemClicked(item, position);
                    }
                });
                break;
            case VIEW_TYPE_SECTION:
                final Section section = (Section) mDataArrayList.get(position);
                if (section.isShowSelectText()) {
                    holder.sectionSelect.setVisibility(View.VISIBLE);
                } else {
                    holder.sectionSelect.setVisibility(View.GONE);
                }

                // The header action reads as cancel while the section is selected and as select
                // otherwise, so it flips whenever the section's select flag changes.
                String select = "";
                if (section.isSelect()) {
                    select = mContext.getResources().getString(R.string.common_dialog_cancel);
                } else {
                    select = mContext.getResources().getString(R.string.select);
                }
                holder.sectionSelect.setText(select);
                // Header taps go to the same ItemClickListener as photo taps and pass the Section,
                // so the receiver tells the two apart by type.
                holder.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemClickListener.itemClicked(section, position);
                    }
                });

                holder.sectionTextView.setText(section.getName());
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // For example, the list [Section, PhotoInfo, PhotoInfo] yields section, item, item.
        return isSection(position) ? VIEW_TYPE_SECTION : VIEW_TYPE_ITEM;
    }

    /**
     * Holds the child views for one type only, and the fields for the other type stay null.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        //view type
        int viewType;

        //view
        View view;

        //section view
        TextView sectionTextView;
        TextView sectionSelect;

        //item view
        ImageView mImageView;
        View mVchoice;
        View mVfavourite;
        View mVideoSign;

        public ViewHolder(View view, int viewType) {
            super(view);

            this.viewType = viewType;
            this.view = view;

            // The lookups run once per created holder, so binding does not repeat findViewById
            // calls.
            if (viewType == VIEW_TYPE_ITEM) {
                mImageView = view.findViewById(R.id.iv_image);
                mVchoice = view.findViewById(R.id.v_choice);
                mVfavourite = view.findViewById(R.id.v_favourite);
                mVideoSign = view.findViewById(R.id.v_video_sign);
            }
            if (viewType == VIEW_TYPE_SECTION) {
                sectionTextView = (TextView) view.findViewById(R.id.tv_title);
                sectionSelect = (TextView) view.findViewById(R.id.tv_select_or_cancle);
            }

        }
    }

}
