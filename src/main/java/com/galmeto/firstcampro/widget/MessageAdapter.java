/*
 * Binds a list of notification messages to rows that each show a time, a title and the content.
 * Each row is inflated once, and its three TextViews are cached in a ViewHolder stored as the
 * row's tag, so a recycled row skips the lookups. A null list gives zero rows.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.Message;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.FormatUtils;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private List<Message> messages;
    int checkPositon = -1;
    ViewHolder mVH;

    static class ViewHolder {
        TextView mTvTime, mTvTitle,mTvContent;
    }

    public MessageAdapter(Context context, List<Message> messages) {
        mInflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the AdapterView asks for no rows and getView is not
        // called.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for a null list; otherwise an out-of-range position is left to the List to
        // handle.
        return messages == null ? null : messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // On the recycled branch this fresh holder is replaced by the one cached in the row's tag.
        mVH = new ViewHolder();
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_system_notification_message_item, null);
            mVH.mTvTime = (TextView) convertView.findViewById(R.id.tv_time);
            mVH.mTvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            mVH.mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(mVH);
        } else {
            mVH = (ViewHolder) convertView.getTag();
        }
        Message message = messages.get(position);
        // The stored string is parsed and then formatted again with the same yyyy-MM-dd HH:mm:ss
        // pattern before display; what a string that does not match gives depends on DateUtils.
        mVH.mTvTime.setText(DateUtils.date2String(DateUtils.stringToDate(message.getCreationdate(), "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss"));
        mVH.mTvTitle.setText(FormatUtils.formatReceive(message.getTitle()));
        mVH.mTvContent.setText(FormatUtils.formatReceive(message.getContent()));
        return convertView;
    }

}
