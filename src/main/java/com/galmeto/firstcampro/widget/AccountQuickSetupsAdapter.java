/*
 * Groups quick setups under their product model and shows them in a grid RecyclerView as a header
 * cell followed by that model's setup cells. addItem and removeItem only edit the model-keyed map,
 * so notifyDataChanged must follow them to rebuild the flat list that getItemViewType,
 * onBindViewHolder and isSectionLast read. A section with no setups is shown as a single
 * placeholder cell, where only the add button can be visible. Add and delete taps go to the
 * IQuickSetupItemClick given at construction, with the setup and its list position.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.xutils.common.util.LogUtil;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.bean.Model;
import com.galmeto.firstcampro.bean.QuickSetUp;
import com.galmeto.firstcampro.utils.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 快捷设置常用列表 adapter
 */
public class AccountQuickSetupsAdapter extends RecyclerView.Adapter<AccountQuickSetupsAdapter.ViewHolder> {

    /**
     * The view types are layout resource IDs, so onCreateViewHolder inflates the view type
     * directly and the ViewHolder picks its child views by comparing against the same IDs.
     */
    private static final int VIEW_TYPE_ITEM = R.layout.adapter_account_quick_setup_item;
    private static final int VIEW_TYPE_SECTION = R.layout.account_section_layout;

    private final Context mContext;
    private final IQuickSetupItemClick mItemClickListener;
    /**
     * Sections appear in the order in which addItem first saw each section name. The keys are the
     * Model instances held in mSectionMap.
     */
    private LinkedHashMap<Model, ArrayList<QuickSetUp>> mSectionDataMap = new LinkedHashMap<>();
    /**
     * Maps a section name to the one Model created for it, so lookups by name reach the same key
     * object in mSectionDataMap.
     */
    private HashMap<String, Model> mSectionMap = new HashMap<>();
    /**
     * This is the flat list the adapter reads: each Model header is followed by its setups. For
     * example, A with two setups and B with none gives [A, s1, s2, B, placeholder].
     */
    private ArrayList<Object> mDataArrayList = new ArrayList<>();

    public AccountQuickSetupsAdapter(Context context, GridLayoutManager layoutManager, IQuickSetupItemClick quickSetupItemClick) {
        mContext = context;
        mItemClickListener = quickSetupItemClick;
        // Every position, header or setup, spans one column of the grid.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
    }

    private boolean isSection(int position) {
        return mDataArrayList.get(position) instanceof Model;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View v = inflater.inflate(viewType, parent, false);
        return new ViewHolder(v, viewType);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        LogUtil.i("viewType:" + holder.viewType);
        switch (holder.viewType) {
            case VIEW_TYPE_ITEM: {
                final QuickSetUp item = (QuickSetUp) mDataArrayList.get(position);
                // A null title marks the placeholder built for an empty section, so its item row
                // is hidden and only the add button below it can show.
                if (item.getTitle() != null) {
                    holder.mTvProductName.setText(FormatUtils.formatReceive(item.getTitle()));
                    holder.mRlItem.setVisibility(View.VISIBLE);
                } else {
                    holder.mRlItem.setVisibility(View.GONE);
                }
                LogUtil.i("position=" + position + "==productName=" + item.getProductname() + getItemCount());

                // The add row shows under the last setup of a model that has fewer than 3.
                holder.drawableTextView.setVisibility(View.GONE);
                // The lookup needs the setup's product name to equal the section name it was added
                // under. In [A, s1, s2, B, placeholder], s2 at position 2 is followed by header B
                // and A holds 2 setups, so the add row shows. The placeholder at 4 is last in the
                // list and B holds 0, so the add row shows there too.
                if (mSectionDataMap.get(mSectionMap.get(item.getProductname())).size() < 3 && isSectionLast(position)) {
                    //section 下的数据小于3个
                    holder.mLlDivider.setVisibility(View.GONE);
                    holder.drawableTextView.setVisibility(View.VISIBLE);
                } else if (mSectionDataMap.get(mSectionMap.get(item.getProductname())).size() == 3 && isSectionLast(position)) {
                    //section 下的数据等于3个
                    holder.mLlDivider.setVisibility(View.GONE);
                } else {
                    // All three branches hide the divider; they differ only in whether the add row
                    // is shown.
                    holder.mLlDivider.setVisibility(View.GONE);
                }

                // The listeners capture the item and the position at bind time, and those are what
                // add and delete receive.
                holder.drawableTextView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.add(item, position);
                        }
                    }
                });

                holder.mLlDelete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (mItemClickListener != null) {
                            mItemClickListener.delete(item, position);
                        }
                    }
                });
                break;
            }
            case VIEW_TYPE_SECTION: {
                Model model = (Model) mDataArrayList.get(position);
                LogUtil.i("VIEW_TYPE_SECTION:" + model.getName());
                holder.sectionTextView.setText(model.getName());
                break;
            }
            default:

                break;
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
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * Call this after addItem, removeItem or any other map edit, because the flat list is rebuilt
     * only here, before the whole list is redrawn.
     */
    public void notifyDataChanged() {
        generateDataList();
        notifyDataSetChanged();
    }

    private void generateDataList() {
        mDataArrayList.clear();

        for (Map.Entry<Model, ArrayList<QuickSetUp>> entry : mSectionDataMap.entrySet()) {

            LogUtil.i("mDataArrayList" + entry.getKey().getName());
            mDataArrayList.add(entry.getKey());

            if (entry.getValue().size() == 0) {
                // empty section: add a placeholder item carrying the section's product
                List<QuickSetUp> datas = new ArrayList<>();
                QuickSetUp up = new QuickSetUp();
                up.setProductname(entry.getKey().getName());
                up.setProductid(entry.getKey().getId());
                datas.add(up);
                mDataArrayList.addAll(datas);
            } else {
                mDataArrayList.addAll(entry.getValue());
            }

        }

    }

    /**
     * 添加item
     */
    public void addItem(String sectionName, QuickSetUp quickSetup) {

        LogUtil.i("QuickSetup:" + quickSetup.getProductid() + ",sectionName:" + sectionName);
        // The first setup for a new section name creates its Model, taking the id from that
        // setup's product id. Later setups with that name join the same list.
        if (mSectionMap.get(sectionName) == null) {
            Model model = new Model();
            model.setId(quickSetup.getProductid());
            model.setName(sectionName);
            mSectionMap.put(sectionName, model);
            LogUtil.i("mDataArrayList" + model.getName());
            mSectionDataMap.put(model, new ArrayList<QuickSetUp>());
        }
        mSectionDataMap.get(mSectionMap.get(sectionName)).add(quickSetup);

    }

    /**
     * 移除item
     */
    public void removeItem(String sectionName, QuickSetUp quickSetup) {
        // Removes by equality from the section's list. The section name must already have been
        // added. The section stays and, once empty, shows as a placeholder after the next
        // notifyDataChanged.
        mSectionDataMap.get(mSectionMap.get(sectionName)).remove(quickSetup);
    }

    /**
     * Returns true when the position is the final entry, is itself a header, or is directly
     * followed by a header, meaning it ends its section's run.
     */
    public boolean isSectionLast(int position) {
        int nextPosition = position + 1;
        if (nextPosition == mDataArrayList.size()) {
            return true;
        } else if (isSection(position)) {
            return true;
        } else if (nextPosition < mDataArrayList.size() && isSection(nextPosition)) {
            return true;
        }
        return false;
    }

    /**
     * Empties both maps and the flat list without notifying, so the caller must refresh the view.
     */
    public void removeAllViews() {
        mDataArrayList.clear();
        mSectionDataMap.clear();
        mSectionMap.clear();
    }

    /**
     * 界面点击回调
     */
    public interface IQuickSetupItemClick {

        void delete(QuickSetUp quickSetup, int position);

        void add(QuickSetUp quickSetup, int position);
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        View view;
        int viewType;
        TextView sectionTextView;
        public TextView mTvProductName; //商品名
        public DrawableTextView drawableTextView;

        public LinearLayout mLlDelete; //删除按钮
        public RelativeLayout mRlItem;
        public LinearLayout mLlDivider; //分隔线


        public ViewHolder(View inflaterView, int viewType) {
            super(inflaterView);
            this.viewType = viewType;
            view = inflaterView;

            if (viewType == R.layout.adapter_account_quick_setup_item) {
                mTvProductName = (TextView) inflaterView.findViewById(R.id.tv_quick_setup_name);
                mLlDelete = (LinearLayout) inflaterView.findViewById(R.id.ll_delete);
                mLlDivider = (LinearLayout) inflaterView.findViewById(R.id.ll_divider);
                drawableTextView = (DrawableTextView) inflaterView.findViewById(R.id.tv_add_quick_setup);
                mRlItem = (RelativeLayout) inflaterView.findViewById(R.id.rl_item);
            }

            if (viewType == R.layout.account_section_layout) {
                sectionTextView = (TextView) inflaterView.findViewById(R.id.tv_section);
            }
        }
    }
}
