/*
 * Feeds a ListView with one text row per PhoneArea, showing its name followed directly by its
 * phone. A Boolean list kept alongside the data, index for index, records which rows are marked.
 * setCheckPoistion flips one entry, and getView paints marked rows orange and all other rows in
 * the normal title colour. A mark only changes the colour the next time a row is bound, so the
 * caller refreshes the list after flipping one.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.PhoneArea;

import java.util.ArrayList;
import java.util.List;

/**
 * 联系人地区列表的ListView的Adapter
 */
public class PhoneAreaAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<PhoneArea> list;
    ViewHolder mVH;
    int checkPositon = -1;
    Context mContext;
    //记录listview item 是否被点击
    private List<Boolean> isCheck = new ArrayList<Boolean>();

    /**
     * Starts with an empty data list and an empty mark list, so getCount is 0 until setList
     * supplies data.
     */
    public PhoneAreaAdapter(Context ctx) {
        mInflater = LayoutInflater.from(ctx);
        list = new ArrayList<PhoneArea>();
        mContext = ctx;
    }

    public PhoneAreaAdapter(Context ctx, List<PhoneArea> list) {
        mInflater = LayoutInflater.from(ctx);
        this.list = list;
        mContext = ctx;
        // 初始化isCheck 所有item的状态都是空的，都是进入未选中状态（false）
        for (int i = 0; i < list.size(); i++) {
            isCheck.add(i, false);
        }

    }

    @Override
    public int getCount() {
        return (null == list ? 0 : list.size());
    }

    @Override
    public PhoneArea getItem(int position) {
        return (null == list ? null : list.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    //当前点击的ITEM的点击状态相反
    public void setCheckPoistion(final int postion) {
        // Flips the mark at that index, so false becomes true and true becomes false. It does not
        // notify the ListView, and an index outside the mark list throws.
        isCheck.set(postion, !isCheck.get(postion));
    }

    /**
     * Replaces the data and appends one false mark per new item after any marks already held.
     */
    public void setList(List<PhoneArea> list) {
        this.list = list;
        for (int i = 0; i < list.size(); i++) {
            isCheck.add(i, false);
        }
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        mVH = new ViewHolder();
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_phone_number_item, null);
            mVH.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }
        // With no marks at all, as after the one-argument constructor, every row falls back to the
        // normal colour.
        if (null != isCheck && isCheck.size() > 0) {
            // The colour is set in both branches because a recycled row may still carry the orange
            // of an earlier item.
            if (isCheck.get(position)) {
                mVH.mTvContent.setTextColor(mContext.getResources().getColor(R.color.orange));
            } else {
                mVH.mTvContent.setTextColor(mContext.getResources().getColor(R.color.black_title_text));
            }
        } else {
            mVH.mTvContent.setTextColor(mContext.getResources().getColor(R.color.black_title_text));
        }
        // Name and phone are joined with no separator, so name "A" and phone "123" show as "A123".
        mVH.mTvContent.setText(list.get(position).getName() + list.get(position).getPhone());
        return convertView;
    }


    class ViewHolder {
        TextView mTvContent;
    }
}
