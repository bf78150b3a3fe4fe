/*
 * Shows a list of images as square tiles and keeps the set of marked ones. A tap goes through
 * onPhotoClick to the listener, which calls select. select flips the mark with toggleSelection and
 * redraws that tile, and onBindViewHolder draws the cover and the tick from isSelected. Marks are
 * compared by path, not by object, so an Image rebuilt with the same path still counts as marked.
 */
package com.galmeto.firstcampro.faq;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * Square photo tiles for the multi-image picker. A tap is reported to the listener; the screen
 * decides whether the photo may be picked and then calls select to toggle its mark.
 */
public class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoViewHolder> implements Selectable {
    private final LayoutInflater inflater;
    private final int imageSize;
    private List<Image> images = new ArrayList<>();
    private final List<Image> selectedImages = new ArrayList<>();
    private OnPhotoGridClickListener onPhotoGridClickListener;

    /**
     * Each tile is a square of screen width divided by columns, e.g. 1080 px with 3 columns gives
     * 360 px.
     */
    public PhotoGridAdapter(Context context, int columns) {
        inflater = LayoutInflater.from(context);
        // Integer division drops the remainder, so 1080 px over 7 columns gives 154 px tiles.
        imageSize = context.getResources().getDisplayMetrics().widthPixels / columns;
    }

    public void setOnPhotoGridClickListener(OnPhotoGridClickListener listener) {
        onPhotoGridClickListener = listener;
    }

    /**
     * Replaces the photos and clears the marks.
     */
    public void setData(List<Image> images) {
        // A null list becomes an empty one, so getItemCount and binding never see null. The old
        // marks are cleared because they belonged to the old images.
        this.images = images != null ? images : new ArrayList<Image>();
        selectedImages.clear();
        notifyDataSetChanged();
    }

    /**
     * Marks the photos whose paths are in the list.
     */
    public void setDefaultSelected(ArrayList<String> paths) {
        selectedImages.clear();
        for (Image image : images) {
            // Only photos that are already loaded can be marked, so this must follow setData, and
            // paths must not be null.
            if (paths.contains(image.path)) {
                selectedImages.add(image);
            }
        }
        notifyDataSetChanged();
    }

    public void select(Image image, int position) {
        toggleSelection(image);
        notifyItemChanged(position);
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but not attaching gives the view layout params, which
        // onBindViewHolder then reads and resizes.
        View itemView = inflater.inflate(R.layout.photopicker_grid_item_image, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, int position) {
        Image image = images.get(position);
        ViewGroup.LayoutParams params = holder.photo.getLayoutParams();
        // The size is set on every bind because holders are reused.
        params.width = imageSize;
        params.height = imageSize;
        holder.photo.setLayoutParams(params);
        Glide.with(holder.photo.getContext()).load(image.path).placeholder(R.drawable.img_no_img)
                .centerCrop().into(holder.photo);
        boolean selected = isSelected(image);
        holder.selectedCover.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.selectedMark.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, since the bound one may be out of date.
                int position = holder.getAdapterPosition();
                if (onPhotoGridClickListener != null && position != RecyclerView.NO_POSITION) {
                    // The listener gets the image and its current position and decides whether to
                    // call select.
                    onPhotoGridClickListener.onPhotoClick(images.get(position), position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public void toggleSelection(Image image) {
        if (isSelected(image)) {
            // The loop runs backward so that removing an entry does not shift the ones still to be
            // checked; every entry with the path is removed, duplicates included.
            for (int i = selectedImages.size() - 1; i >= 0; i--) {
                if (selectedImages.get(i).path.equals(image.path)) {
                    selectedImages.remove(i);
                }
            }
        } else {
            selectedImages.add(image);
        }
    }

    @Override
    public void clearSelection() {
        // This does not notify the adapter, so the caller must refresh the tiles for the marks to
        // disappear.
        selectedImages.clear();
    }

    @Override
    public int getSelectedItemCount() {
        return selectedImages.size();
    }

    @Override
    public List<Image> getSelectedPhotos() {
        // This returns the live list, not a copy, so changing it changes what the adapter shows as
        // marked.
        return selectedImages;
    }

    @Override
    public boolean isSelected(Image image) {
        for (Image selected : selectedImages) {
            if (selected.path.equals(image.path)) {
                return true;
            }
        }
        return false;
    }

    public static class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView photo;
        View selectedCover;
        View selectedMark;

        public PhotoViewHolder(View view) {
            super(view);
            photo = (ImageView) view.findViewById(R.id.iv_photo);
            selectedCover = view.findViewById(R.id.v_selected_cover);
            selectedMark = view.findViewById(R.id.iv_selected);
        }
    }
}
