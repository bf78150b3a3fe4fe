/*
 * Backs a grid of selected photo paths for an upload form. setData keeps a trailing "index" entry,
 * which is drawn as the add-image tile instead of a photo. Each cell is sized to an equal share of
 * the screen width, photos are loaded with Glide, and taps on a photo or its delete mark are
 * reported by adapter position to an OnPhotoClickListener. getList returns the live list,
 * placeholder included.
 */
package com.galmeto.firstcampro.faq;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import org.xutils.image.ImageOptions;
import com.galmeto.firstcampro.R;

import java.util.ArrayList;

public class PhotoUploadSelectAdapter extends RecyclerView.Adapter {

    public static final int ITEM_TYPE_PHOTO = 101;
    /**
     * Built once in the constructor; binding reads only its placeholder scale type and loading
     * drawable.
     */
    ImageOptions options;
    private OnPhotoClickListener onPhotoClickListener;
    ArrayList<String> list;
    private Context mContext;
    private LayoutInflater inflater;
    /**
     * Side length of one cell in pixels, the screen width divided by the span count.
     */
    private int imageSize;


    public PhotoUploadSelectAdapter(Context mContext, ArrayList<String> list, int spanCount) {
        this.list = list;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        int screenWidth;
        // Display.getSize exists from API 13; older devices fall back to getWidth.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size = new Point();
            ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(size);
            screenWidth = size.x;
        } else {
            screenWidth = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).
                    getDefaultDisplay().getWidth();
        }
        // For example, a width of 1080 px with spanCount 3 gives 360 px; integer division drops
        // any remainder.
        imageSize = screenWidth / spanCount;
        createOptions();
    }

    private void createOptions() {
        // Square, cropped, RGB_565 bitmaps with no memory cache, and the add icon shown both while
        // loading and on failure.
        options = new ImageOptions.Builder()
                .setLoadingDrawableId(R.mipmap.icon_add_img)
                .setFailureDrawableId(R.mipmap.icon_add_img)
                .setConfig(Bitmap.Config.RGB_565)
                .setSize(imageSize, imageSize)
                .setCrop(true)
                .setUseMemCache(false)
                .build();
    }

    public void setOnPhotoClickListener(OnPhotoClickListener listener) {
        onPhotoClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        if (viewType == ITEM_TYPE_PHOTO) {
            View itemView = inflater.inflate(R.layout.photopicker_grid_item_image2, parent, false);
            holder = new PhotoViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == ITEM_TYPE_PHOTO) {
            final PhotoViewHolder photoVH = (PhotoViewHolder) holder;
            // Every position except the last holds a photo path with a delete mark; the last one
            // is the add tile.
            if (position != list.size() - 1) {
                photoVH.delete.setVisibility(View.VISIBLE);
                photoVH.gridItemView.setVisibility(View.VISIBLE);
                photoVH.gridItemView.setScaleType(options.getPlaceholderScaleType());
                Glide.with(photoVH.gridItemView.getContext()).load(list.get(position)).into(photoVH.gridItemView);
            } else {
                // Six entries means five photos plus the placeholder, so the add tile is hidden
                // and no more photos can be added.
                if (list.size() == 6) {
                    photoVH.gridItemView.setVisibility(View.GONE);
                } else {
                    photoVH.gridItemView.setVisibility(View.VISIBLE);
                }
                photoVH.delete.setVisibility(View.GONE);
                photoVH.gridItemView.setScaleType(options.getPlaceholderScaleType());
                // The add tile shows the options' loading drawable (the add icon) instead of
                // loading the placeholder string.
                photoVH.gridItemView.setImageDrawable(options.getLoadingDrawable(photoVH.gridItemView));
            }
            photoVH.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, because the bound position can be
                    // stale after items are inserted or removed.
                    int position = photoVH.getAdapterPosition();
                    if (onPhotoClickListener != null) {
                        onPhotoClickListener.onDelete(position);
                    }
                }
            });
            photoVH.gridItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = photoVH.getAdapterPosition();
                    if (onPhotoClickListener != null) {
                        onPhotoClickListener.onPhotoClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both branches return the photo type, so every position uses one layout.
        if (position == 0) {
            return ITEM_TYPE_PHOTO;
        } else {
            return ITEM_TYPE_PHOTO;
        }
    }

    /**
     * Example: [a, index] plus [b, c] becomes [a, b, c] once "index" is removed, then [a, b, c,
     * index]. Null or empty input clears the list and leaves only [index]. When the current list
     * is empty, the given list itself is adopted and the placeholder is appended to it.
     */
    public void setData(ArrayList<String> list) {
        if (list != null && list.size() > 0) {
            if (this.list != null && this.list.size() > 0) {
                this.list.remove("index");
                this.list.addAll(list);
            } else {
                this.list = list;
            }
        } else {
            this.list.clear();
        }
        this.list.add("index");
        notifyDataSetChanged();
    }

    /**
     * Includes the trailing "index" placeholder, so callers must skip it when they want only
     * photos.
     */
    public ArrayList<String> getList(){
        return this.list;
    }

    public static class CaremaViewHolder extends RecyclerView.ViewHolder {
        public CaremaViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView gridItemView;
        View delete;

        public PhotoViewHolder(View view) {
            super(view);
            this.delete = view.findViewById(R.id.v_delete);
            this.gridItemView = (ImageView) view.findViewById(R.id.v_picture);
        }
    }

    /**
     * Positions are adapter positions, so a tap on the add tile reports the last index.
     */
    public interface OnPhotoClickListener {
        void onPhotoClick(int position);

        void onDelete(int position);
    }
}
