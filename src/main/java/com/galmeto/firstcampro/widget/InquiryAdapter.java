/*
 * Backs a ListView of inquiries, one row each. A row shows the formatted title, the creation time
 * as year-month-day hour:minute, and the status text wrapped in a localized format string. Views
 * are recycled through a ViewHolder kept in the view tag, and a null list is reported as zero
 * rows. getStatusStr separately turns a known status text into a localized label.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.Inquiry;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.FormatUtils;

import java.util.List;

public class InquiryAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<Inquiry> messages;
    int checkPositon = -1;
    ViewHolder mVH;
    private Context context;

    public InquiryAdapter(Context context, List<Inquiry> messages) {
        mInflater = LayoutInflater.from(context);
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Reporting zero rows for a null list keeps getView, which reads messages directly, from
        // being called.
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

        // A recycled view replaces this holder with its tagged one, so the three TextView lookups
        // run once per inflated row.
        mVH = new ViewHolder();
        Inquiry t = null;
        if (null == convertView) {
            convertView = mInflater.inflate(R.layout.adapter_inquiry_item, null);
            mVH.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            mVH.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
            mVH.mTvStatus = (TextView) convertView.findViewById(R.id.tv_status);

            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }

        t = messages.get(position);

        mVH.mTvTitle.setText(FormatUtils.formatReceive(t.getTitle()));
        mVH.mTvTime.setText(DateUtils.date2String(t.getCreationdate(), "yyyy-MM-dd HH:mm"));
        // Shows the status text as received, not the localized label from getStatusStr.
        mVH.mTvStatus.setText(String.format(context.getResources().getString(R.string.inquiryStatus),t.getStatustext()));

        return convertView;
    }


    static class ViewHolder {
        TextView mTvTitle;
        TextView mTvTime;
        TextView mTvStatus;
    }

    /**
     * Matches the status text exactly, and case-sensitively, against four known values; any other
     * value, including null, yields an empty string rather than an error.
     */
    public String getStatusStr(Inquiry t) {
        if ("Submitted".equals(t.getStatustext())) {
            return context.getResources().getString(R.string.inquirySubmitted);
        } else if ("Accepted".equals(t.getStatustext())) {
            return context.getResources().getString(R.string.inquiryAccepted);
        } else if ("Processing".equals(t.getStatustext())) {
            return context.getResources().getString(R.string.inquiryProcessing);
        } else if ("Solved".equals(t.getStatustext())) {
            return context.getResources().getString(R.string.inquirySolved);
        }
        return "";
    }
}
