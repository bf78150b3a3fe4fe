/*
 * Adapter for an AdapterView that shows each string of a list in the tv_content TextView of either
 * a caller-given layout or adapter_item_select. A recycled row gets its holder back from the view
 * tag, so the lookup is done only on first inflation. setCheckPoistion stores a position that
 * getView does not read.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.R;

import java.util.List;

public class SelectAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<String> list;
    /**
     * -1 means no layout was given, and getView falls back to adapter_item_select.
     */
    private int layoutId = -1;

    ViewHolder mVH;

    int checkPositon = -1;

    public SelectAdapter(Context context, int layoutId, List<String> data) {
        this.mInflater = LayoutInflater.from(context);
        this.list = data;
        this.layoutId = layoutId;
    }

    public SelectAdapter(Context context, List<String> data) {
        this.mInflater = LayoutInflater.from(context);
        this.list = data;
    }

    /**
     * Only swaps the reference; the caller must call notifyDataSetChanged to redraw.
     */
    public void setListData(List<String> data) {
        this.list = data;
    }

    @Override
    public int getCount() {
        // A null list shows as empty, so getView is not reached with a null list.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setCheckPoistion(int p) {
        this.checkPositon = p;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        mVH = new ViewHolder();
        if (convertView == null) {
            convertView = mInflater.inflate(layoutId == -1 ? R.layout.adapter_item_select : layoutId, null);
            mVH.mTvContent = convertView.findViewById(R.id.tv_content);
            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();

        }
        mVH.mTvContent.setText(list.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView mTvContent;
    }
}
