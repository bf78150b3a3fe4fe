/*
 * Backs a photo-picker folder list in which position 0 is an extra "all photos" row and positions
 * 1 to n map to the folders at index position minus one. The all-photos row shows the image total
 * summed across every folder and uses the first folder's cover as its thumbnail. Rows are inflated
 * once and then recycled through a tag that holds the three child views. Thumbnails load through
 * UovBaseUtils with one shared set of image options, and setData swaps the list and asks the list
 * view to redraw.
 */
package com.galmeto.firstcampro.faq;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import org.xutils.image.ImageOptions;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.Folder;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends BaseAdapter {
    private Context mContext;

    private LayoutInflater mInflater;

    private List<Folder> mFolders = new ArrayList<>();

    /**
     * Built once in the constructor and reused for every thumbnail: the same placeholder shows
     * while loading and on failure, RGB_565 stores two bytes per pixel instead of four, and
     * results are kept in the memory cache.
     */
    private ImageOptions options;

    public FolderAdapter(Context context, ArrayList<Folder> folders) {
        mContext = context;
        this.mFolders = folders;
        this.mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        createOptions();
    }


    private void createOptions() {
        options =
                new ImageOptions.Builder()
                .setLoadingDrawableId(R.drawable.img_no_img)
                .setFailureDrawableId(R.drawable.img_no_img)
                .setConfig(Bitmap.Config.RGB_565)
                .setCrop(true)
                .setUseMemCache(true)
                .build();
    }

    /**
     * A non-empty list replaces the current reference, while null or empty clears the current list
     * in place, leaving only the all-photos row (count 1).
     */
    public void setData(List<Folder> folders) {
        if (folders != null && folders.size() > 0) {
            mFolders = folders;
        } else {
            mFolders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row for "all photos", so three folders give four rows.
        return mFolders.size() + 1;
    }

    @Override
    public Folder getItem(int i) {
        // Row 0 has no folder of its own, so callers get null there; other rows shift down by one,
        // for example row 2 returns mFolders.get(1).
        if (i == 0) {
            return null;
        }

        return mFolders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    ViewHolder holder;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        holder = new ViewHolder();

        // A fresh view is inflated and its holder stored as the tag; a recycled view hands back
        // the holder it was tagged with.
        if (view == null) {
            view = mInflater.inflate(R.layout.photopicker_list_item_folder, viewGroup, false);
            holder.thumbView = (ImageView) view.findViewById(R.id.photo_first);
            holder.folderName = (TextView) view.findViewById(R.id.photo_name);
            holder.photoNumber = (TextView) view.findViewById(R.id.photo_number);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        if (holder != null) {
            if (i == 0) {
                holder.folderName.setText(R.string.allPhotos);
                holder.photoNumber.setText(String.format(mContext.getResources().getString(R.string.folderNumber), getTotalImageSize()));
                // The combined row borrows the first folder's cover; with no folders no image load
                // is started.
                if (mFolders.size() > 0) {
                    Folder f = mFolders.get(0);
                    if (f != null) {
                        UovBaseUtils.loadImage(holder.thumbView, f.cover.path, options);

                    }
                }
            } else {
                Folder folder = getItem(i);
                holder.folderName.setText(folder.name);
                holder.photoNumber.setText(String.format(mContext.getResources().getString(R.string.folderNumber), folder.images.size()));
                UovBaseUtils.loadImage(holder.thumbView, folder.cover.path, options);
            }
        }

        return view;
    }

    class ViewHolder {
        ImageView thumbView;
        TextView folderName;
        TextView photoNumber;
    }

    /**
     * Adds up the image counts of all folders, for example folders with 5 and 7 images give 12; an
     * empty list gives 0.
     */
    private int getTotalImageSize() {
        int result = 0;

        if (mFolders != null && mFolders.size() > 0) {
            for (Folder f : mFolders) {
                result += f.images.size();
            }
        }
        return result;
    }


}
