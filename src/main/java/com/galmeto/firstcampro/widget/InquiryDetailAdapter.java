/*
 * Drives a RecyclerView of inquiry replies laid out as a chat. getItemViewType picks the sent or
 * received row layout from each reply's getOwn flag, and that layout id is passed straight to
 * onCreateViewHolder for inflation. Binding fills the time and text, then rebuilds the image strip
 * from a comma-separated URL list. Relative paths get a fixed host prefix, and entries ending in
 * .txt go to setDeImage. The adapter writes into the list given to its constructor until clearData
 * swaps in a new one.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.InquiryReply;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;

public class InquiryDetailAdapter extends RecyclerView.Adapter<InquiryDetailAdapter.ViewHolder> {
    private final Context mContext;
    private List<InquiryReply> mDataArrayList;
    /**
     * The view-type constants are layout resource ids, so no separate mapping from type to layout
     * is needed.
     */
    private static final int VIEW_TYPE_SEND = R.layout.inquiry_row_sent_message;
    private static final int VIEW_TYPE_RECEIVE = R.layout.inquiry_row_received_message;

    public InquiryDetailAdapter(Context context, List<InquiryReply> mDataArrayList) {
        this.mContext = context;
        this.mDataArrayList = mDataArrayList;
    }

    /**
     * Appends rather than replaces, then refreshes every row; the list must be non-null and
     * support addAll.
     */
    public void setData(List<InquiryReply> locationList) {
        mDataArrayList.addAll(locationList);
        notifyDataSetChanged();
    }

    public void clearData() {
        // Swaps in a new empty list and leaves the caller's list untouched; no refresh is issued
        // here, so the screen updates on the next notifying call.
        mDataArrayList = new ArrayList<>();
    }

    private boolean isSend(int position) {
        // A reply counts as sent only when getOwn() is exactly "1"; getOwn() must not be null.
        return mDataArrayList.get(position).getOwn().equals("1");
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(viewType, parent, false), viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InquiryReply reply = mDataArrayList.get(position);
        String showTime = DateUtils.date2String(reply.getCreationdate(), "yyyy-MM-dd HH:mm:ss");
        holder.mTvTime.setText(showTime);
        holder.mTvContent.setText(FormatUtils.formatReceive(reply.getContent()));
        // Uses the same getOwn test as getItemViewType, so it matches the layout this holder was
        // inflated from.
        final int viewType = getItemViewType(position);
        if (viewType == VIEW_TYPE_RECEIVE) {
            // Holders are reused, so the image strip is cleared before any new views are added in
            // both branches; otherwise images from an earlier reply would remain.
            if ((reply.getImgurl() == null) || reply.getImgurl().isEmpty()) {
                // 显示空白
                holder.mRela_img.removeAllViews();
            } else {
                // 显示图片
                holder.mRela_img.removeAllViews();
                if (reply.getImgurl().contains(",")) {
                    // String.split drops trailing empty pieces, so "a.png,b.png," yields two
                    // entries; an empty middle piece skips prefixing but still gets a view.
                    String[] arrImgUrls = reply.getImgurl().split(",");
                    for (String imgurl : arrImgUrls) {
                        // relative paths are resolved against the image host
                        if (imgurl != null && !TextUtils.isEmpty(imgurl)) {
                            if (!imgurl.startsWith("http")) {
                                imgurl = "https://faq-files.example/" + imgurl;
                            }
                        }
                        InquiryImgItemView itemView = new InquiryImgItemView(mContext);
                        if (!imgurl.endsWith(".txt")) {
                            itemView.setImgUrl(imgurl);
                        } else {
                            itemView.setDeImage(imgurl);
                        }
                        holder.mRela_img.addView(itemView);
                    }
                } else {
                    InquiryImgItemView itemView = new InquiryImgItemView(mContext);
                    if (reply.getImgurl() != null && !TextUtils.isEmpty(reply.getImgurl())) {
                        if (!reply.getImgurl().startsWith("http")) {
                            // The prefixed URL is stored back on the reply; since it then starts
                            // with "http", a later rebind leaves it unchanged instead of prefixing
                            // twice.
                            reply.setImgurl("https://faq-files.example/" + reply.getImgurl());
                        }
                    }
                    if (!reply.getImgurl().endsWith(".txt")) {
                        itemView.setImgUrl(reply.getImgurl());
                    } else {
                        itemView.setDeImage(reply.getImgurl());
                    }
                    holder.mRela_img.addView(itemView);
                }
            }
        } else { //VIEW_TYPE_SEND
            // Unlike the received branch, a value made only of spaces also counts as empty here.
            if ((reply.getImgurl() == null) || reply.getImgurl().trim().isEmpty()) {
                // 显示空白
                holder.mRela_img.removeAllViews();
            } else {
                // 显示图片
                holder.mRela_img.removeAllViews();
                if (reply.getImgurl().contains(",")) {
                    String[] arrImgUrls = reply.getImgurl().split(",");
                    for (String imgurl : arrImgUrls) {
                        // relative paths are resolved against the image host
                        if (imgurl != null && !TextUtils.isEmpty(imgurl)) {
                            if (!imgurl.startsWith("http")) {
                                imgurl = "https://faq-files.example/" + imgurl;
                            }
                        }
                        // Sent rows use InquiryImgItemSendView but otherwise follow the same
                        // per-URL logic as the received branch.
                        InquiryImgItemSendView itemView = new InquiryImgItemSendView(mContext);
                        if (!imgurl.endsWith(".txt")) {
                            itemView.setImgUrl(imgurl);
                        } else {
                            itemView.setDeImage(imgurl);
                        }
                        holder.mRela_img.addView(itemView);
                    }
                } else {
                    InquiryImgItemSendView itemView = new InquiryImgItemSendView(mContext);
                    if (reply.getImgurl() != null && !TextUtils.isEmpty(reply.getImgurl())) {
                        if (!reply.getImgurl().startsWith("http")) {
                            reply.setImgurl("https://faq-files.example/" + reply.getImgurl());
                        }
                    }
                    if (!reply.getImgurl().endsWith(".txt")) {
                        itemView.setImgUrl(reply.getImgurl());
                    } else {
                        itemView.setDeImage(reply.getImgurl());
                    }
                    holder.mRela_img.addView(itemView);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mDataArrayList == null ? 0 : mDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Defaults to the received layout; only isSend switches it to the sent one.
        int ownSelf = VIEW_TYPE_RECEIVE;
        if (isSend(position)) {
            ownSelf = VIEW_TYPE_SEND;
        }
        return ownSelf;
    }

    /**
     * Looks up the same three view ids in both layouts, so each layout must define timestamp,
     * tv_chatcontent and rl_img.
     */
    protected static class ViewHolder extends RecyclerView.ViewHolder {
        TextView mTvTime;
        TextView mTvContent;
        LinearLayout mRela_img;

        public ViewHolder(@NonNull View itemView, int viewType) {
            super(itemView);
            mTvTime = itemView.findViewById(R.id.timestamp);
            mTvContent = itemView.findViewById(R.id.tv_chatcontent);
            mRela_img = itemView.findViewById(R.id.rl_img);
        }
    }
}
