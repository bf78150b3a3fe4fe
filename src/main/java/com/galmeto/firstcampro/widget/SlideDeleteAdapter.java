/*
 * RecyclerView adapter that lists the email of each SlideItemModel, drawn in the black title color
 * when the item's isblack flag is set and in gray otherwise. Rows can be removed by position with
 * the item-removed animation or appended with a full redraw. changeTextColor refills the list in
 * place from a copy produced by FormatUtils.deepCopy.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.SlideItemModel;
import com.galmeto.firstcampro.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class SlideDeleteAdapter extends RecyclerView.Adapter {

    private LayoutInflater mInflater;
    private List<SlideItemModel> mList;
    private Context mContext;
    private boolean isBlack = false;

    public SlideDeleteAdapter(Context context, List<SlideItemModel> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SlideDeleteViewHolder(mInflater.inflate(R.layout.slide_delete_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SlideDeleteViewHolder slideDeleteViewHolder = (SlideDeleteViewHolder) holder;
        slideDeleteViewHolder.setText(R.id.item_content, mList.get(position).getEmail());
        if (mList.get(position).isIsblack()) {
            slideDeleteViewHolder.setTextColor(R.id.item_content, mContext.getResources().getColor(R.color.black_title_text));
        } else {
            slideDeleteViewHolder.setTextColor(R.id.item_content, mContext.getResources().getColor(R.color.gray_text_explain));
        }
    }

    @Override
    public int getItemCount() {
        return mList != null ? mList.size() : 0;
    }

    /**
     * position must be within the list; notifyItemRemoved lets the RecyclerView animate just that
     * row away.
     */
    public void removeItem(int position) {
        mList.remove(position);
        notifyItemRemoved(position);
    }

    public void addItem(SlideItemModel slideItemModel) {
        mList.add(slideItemModel);
        notifyDataSetChanged();
    }

    /**
     * Works on the list passed to the constructor, so the caller's list changes too. If deepCopy
     * throws, copyList stays the empty list and every row disappears.
     */
    public void changeTextColor(boolean isBlack) {
        List<SlideItemModel> copyList = new ArrayList<>();
        try {
            // The copy is made before mList is cleared, since deepCopy reads from mList.
            copyList = FormatUtils.deepCopy(mList, isBlack);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mList.clear();
        mList.addAll(copyList);
        notifyDataSetChanged();
    }
}
