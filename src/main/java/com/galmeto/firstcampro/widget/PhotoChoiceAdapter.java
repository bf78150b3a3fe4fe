/*
 * Shows PhotoInfo thumbnails in a grid for picking, with a choice mark and a favourite mark on
 * each cell. A Boolean list built in the constructor, with one false entry per photo, holds the
 * picks by position. setChoiceItem toggles one pick, setAllChoice sets all of them, and
 * getChoiceItems hands the live list to the caller to read which positions are picked. None of
 * these refresh the grid, so the caller notifies it before the marks change on screen.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.bean.PhotoInfo;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.ArrayList;
import java.util.List;

public class PhotoChoiceAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<PhotoInfo> mList;
    /**
     * Indexed the same as mList and filled only in the constructor.
     */
    ArrayList<Boolean> mChoiceList = new ArrayList<Boolean>();
    private Context mContext;
    final int TYPE_1 = 1;
    final int TYPE_2 = 2;

    public PhotoChoiceAdapter(Context context, List<PhotoInfo> list) {
        mContext = context;
        mList = list;
        inflater = LayoutInflater.from(context);
        for (int i = 0; i < mList.size(); i++) {
            mChoiceList.add(i, false);
        }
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

    public void setChoiceItem(int position) {
        // Toggles the pick at this position, so a cell picked twice ends up unpicked.
        if (mChoiceList.get(position)) {
            mChoiceList.set(position, false);
        } else {
            mChoiceList.set(position, true);
        }
    }

    public void setAllChoice() {
        // Sets entries 0 to mList.size()-1 to true, indexing the choice list by the current photo
        // count.
        for (int i = 0; i < mList.size(); i++) {
            mChoiceList.set(i, true);
        }
    }

    public ArrayList<Boolean> getChoiceItems() {
        // Returns the adapter's own list, not a copy, so edits made by the caller change what
        // getView shows.
        return mChoiceList;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        viewHolder1 viewHolder1 = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_grid_choice_item, parent, false);
            viewHolder1 = new viewHolder1();
            viewHolder1.mImageView = (ImageView) convertView.findViewById(R.id.iv_image);
            viewHolder1.mVchoice = convertView.findViewById(R.id.v_choice);
            viewHolder1.mVfavourite = convertView.findViewById(R.id.v_favourite);
            convertView.setTag(viewHolder1);
        } else {
            viewHolder1 = (viewHolder1) convertView.getTag();
        }
        // Both visibilities are set every time because a recycled cell keeps the marks of the
        // photo it showed before.
        if (mChoiceList.get(position)) {
            viewHolder1.mVchoice.setVisibility(View.VISIBLE);
        } else {
            viewHolder1.mVchoice.setVisibility(View.GONE);
        }

        if (mList.get(position).getLike1().equals("1")) {
            viewHolder1.mVfavourite.setVisibility(View.VISIBLE);
        } else {
            viewHolder1.mVfavourite.setVisibility(View.GONE);
        }
        // The thumbnail URL is appended to the API base address and loaded with the two-argument
        // loadImage, unlike PhotoAdapter, which passes its own options.
        UovBaseUtils.loadImage(viewHolder1.mImageView, FirstCamproAPIConfig.getCamproApiUrl() + mList.get(position).getThumurl());
        return convertView;
    }

    class viewHolder1 {
        ImageView mImageView;
        View mVchoice;
        View mVfavourite;
    }
}
