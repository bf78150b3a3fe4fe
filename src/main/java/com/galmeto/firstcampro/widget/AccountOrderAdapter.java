/*
 * RecyclerView adapter for a mixed list in which String entries are section titles and Order
 * entries are order rows. The layout resource ids double as view types, so onCreateViewHolder
 * inflates the view type directly and ViewHolder looks up only the views of that layout. Order
 * rows show the number, camera name, dollar cost, package name and the first space-separated part
 * of the order date, and they report clicks to ItemClickListener with the item and its position.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.Order;

import java.util.ArrayList;

public class AccountOrderAdapter extends RecyclerView.Adapter<AccountOrderAdapter.ViewHolder> {

    /**
     * Layout ids used as view types, which lets onCreateViewHolder inflate viewType without
     * mapping it.
     */
    private static final int VIEW_TYPE_ITEM = R.layout.adapter_account_order_item;
    private static final int VIEW_TYPE_SECTION = R.layout.account_section_layout;

    private final Context mContext;
    private ArrayList<Object> mDataArrayList;
    private final ItemClickListener mItemClickListener;

    public AccountOrderAdapter(Context context, ArrayList<Object> dataArrayList, GridLayoutManager gridLayoutManager, ItemClickListener itemClickListener) {
        super();
        mContext = context;
        mItemClickListener = itemClickListener;
        mDataArrayList = dataArrayList;

        // Every position spans one column, so section titles take a single grid cell just like
        // orders.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
    }

    private boolean isSection(int position) {
        // Any entry that is not a String is treated as an Order when bound.
        return   mDataArrayList.get(position) instanceof String;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        return new ViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        int viewType = holder.viewType;
        // The holder's stored type decides the cast, and it matches the entry because
        // getItemViewType used the same position.
        if (viewType == VIEW_TYPE_SECTION) {
            String section = (String)mDataArrayList.get(position);
            holder.sectionTextView.setText(section);
        } else if (viewType == VIEW_TYPE_ITEM) {
            final Order item = (Order)mDataArrayList.get(position);

            holder.mTvOrderID.setText(item.getNo());
            holder.mTvCameraName.setText(item.getCameraname());
            // Prefixes "$" to the cost's string form without number formatting.
            holder.mTvCharge.setText("$" + item.getCost());

            holder.mTvMonthlyPlan.setText(item.getPackagename());
            // Keeps the text before the first space of orderdate. For example, "d t" shows "d". A
            // null value or the literal text "null" shows "null".
            holder.mTvTime.setText((item.getOrderdate() != null && !item.getOrderdate().equals("null")) ? item.getOrderdate().split(" ")[0] : "null");

            //设置监听器
            holder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the position captured at bind time, which is the position the row had
                    // when it was last bound.
                    mItemClickListener.itemClicked(item, position);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDataArrayList == null ? 0 : mDataArrayList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (isSection(position)) {
            return VIEW_TYPE_SECTION;
        } else return VIEW_TYPE_ITEM;
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        TextView sectionTextView; //分组title
        TextView mTvOrderID;
        TextView mTvCameraName;
        TextView mTvTime;
        TextView mTvMonthlyPlan;
        TextView mTvCharge;
        int viewType;
        View view;

        /**
         * Only the views of the inflated layout are looked up; the other fields stay null for that
         * view type.
         */
        public ViewHolder(View itemView, int viewType) {
            super(itemView);
            this.viewType = viewType;
            view = itemView;
            if (viewType == VIEW_TYPE_ITEM) {
                mTvOrderID = (TextView) itemView.findViewById(R.id.tv_order_id);
                mTvTime = (TextView) itemView.findViewById(R.id.tv_time);
                mTvMonthlyPlan = (TextView) itemView.findViewById(R.id.tv_monthly_plan_text);
                mTvCameraName = (TextView) itemView.findViewById(R.id.tv_camera_name);
                mTvCharge = (TextView) itemView.findViewById(R.id.tv_charge);
            }
            if (viewType ==  VIEW_TYPE_SECTION) {
                sectionTextView = (TextView)itemView.findViewById(R.id.tv_section);
            }
        }
    }
}
