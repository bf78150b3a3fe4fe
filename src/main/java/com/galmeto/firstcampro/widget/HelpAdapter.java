/*
 * Feeds a ListView with numbered help entries. Each row's title combines the 1-based position with
 * the entry title, and the body runs the content through FormatUtils.formatReceive. Rows are
 * recycled through a ViewHolder stored in the view tag, and a null list is treated as empty.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.HelpContent;
import com.galmeto.firstcampro.utils.FormatUtils;

import java.util.List;

public class HelpAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<HelpContent> messages;
    int checkPositon = -1;
    ViewHolder mVH;
    private Context context;

    public HelpAdapter(Context context, List<HelpContent> messages) {
        mInflater = LayoutInflater.from(context);
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list never asks getView for a row, and getView
        // reads messages without a null check.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages == null ? null : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // This fresh holder is kept only for newly inflated rows; a recycled row replaces it with
        // the holder saved in its tag.
        mVH = new ViewHolder();
        HelpContent t = null;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.adapter_help_item, null);
            mVH.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            mVH.mTvContent = convertView.findViewById(R.id.tv_content);
            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }
        t = messages.get(position);

        // The position is shifted by one so the first entry is numbered 1: position 0 with title T
        // fills the helpContent format with "1" and T.
        mVH.mTvTitle.setText(String.format(context.getResources().getString(R.string.helpContent), String.valueOf(position + 1), t.getTitle()));
        mVH.mTvContent.setText(FormatUtils.formatReceive(t.getContent()));

        return convertView;
    }

    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvContent;
    }
}
