/*
 * Drives a RecyclerView from a LiveData list, inflating one data-bound layout per item and setting
 * each row's data and handler variables, whose ids subclasses supply. The constructor observes the
 * LiveData, and each change triggers either a single-row refresh or a full refresh. A single-row
 * refresh happens when a subclass has stored a position in notifyItemPosition beforehand. Before
 * binding, each item is told its position and whether it is the last row. Subclasses can hook in
 * after view holder creation and after binding.
 */
package com.galmeto.firstcampro.application.widget.recycler;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class UovRecyclerAdapter<DataType extends UovRecyclerItemEntity, Binding extends ViewDataBinding>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "UovRecyclerAdapter";
    /**
     * A subclass sets this to a non-negative position before posting a new list value so that only
     * that row is refreshed; the observer resets it to -1 after one use.
     */
    protected int notifyItemPosition = -1;
    private IUovRecyclerItemHandler itemHandler;
    protected MutableLiveData<List<DataType>> liveData;
    private int itemLayoutResId;

    public UovRecyclerAdapter(LifecycleOwner lifecycleOwner, MutableLiveData<List<DataType>> liveData, int itemLayoutResId) {
        this.liveData = liveData;
        this.itemLayoutResId = itemLayoutResId;
        if (liveData != null) {
            // Bound to the owner's lifecycle, so this observer is removed when the owner is
            // destroyed.
            liveData.observe(lifecycleOwner, new Observer<List<DataType>>() {
                @Override
                public void onChanged(@Nullable List<DataType> list) {
                    if (notifyItemPosition >= 0) {
                        notifyItemChanged(notifyItemPosition);
                        notifyItemPosition = -1;
                    } else {
                        UovRecyclerAdapter.this.notifyDataSetChanged();
                    }
                }
            });
        }

        setHasStableIds(true);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so the third row always has id 2, whatever item it holds.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        UovRecyclerViewHolder<Binding> viewHolder = new UovRecyclerViewHolder<>(DataBindingUtil.inflate(inflater, this.itemLayoutResId, parent, false));
        onCreateViewHolderCalled(viewHolder);
        return viewHolder;
    }

    protected void onCreateViewHolderCalled(UovRecyclerViewHolder<Binding> viewHolder) {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UovRecyclerViewHolder<Binding> viewHolder = (UovRecyclerViewHolder<Binding>) holder;
        // The row is read from the current LiveData value; getItemCount reports 0 for a null list,
        // so binding normally happens only while a list is present.
        DataType data = liveData.getValue().get(position);
        data.setPosition(position);
        data.setLastOne(isLastPosition(position));
        viewHolder.getBinding().setVariable(this.getDataVariableId(), data);
        viewHolder.getBinding().setVariable(this.getHandlerVariableId(), itemHandler);
        onBindViewHolderCalled(viewHolder.getBinding(), data);
        // Forces the pending bindings to apply now, so the row shows its data before it is laid
        // out.
        viewHolder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        if (liveData != null) {
            List<DataType> list = liveData.getValue();
            return list == null ? 0 : list.size();
        } else {
            return 0;
        }
    }

    public boolean isLastPosition(int position) {
        // With 5 items only position 4 is last; with none, the comparison value is -1 and no
        // position matches.
        return position == getItemCount() - 1;
    }

    protected abstract int getDataVariableId();

    protected abstract int getHandlerVariableId();

    public void onBindViewHolderCalled(Binding binding, DataType data) {
    }

    /**
     * Rows already bound keep the previous handler until they are bound again.
     */
    public void setItemEventListener(IUovRecyclerItemHandler itemHandler) {
        this.itemHandler = itemHandler;
    }

    public DataType getData(int position) {
        return liveData.getValue().get(position);
    }
}
