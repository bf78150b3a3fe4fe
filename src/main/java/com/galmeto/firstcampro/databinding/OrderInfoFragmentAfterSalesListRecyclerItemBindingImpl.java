/*
 * Fills an after-sales list row from one entity. setData stores the entity, sets bit 0x1 and
 * requests a rebind. executeBindings takes and clears the flags under the lock. When bit 0x1 or
 * the full-refresh bit 0x4 is set, it reads the entity's fields, formats the date and refund
 * strings and switches visibility on whether the status equals 3. The handler is stored but plays
 * no part in binding.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;

public class OrderInfoFragmentAfterSalesListRecyclerItemBindingImpl extends OrderInfoFragmentAfterSalesListRecyclerItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The device name container is the only view found by id; it takes slot 10, after the
        // tagged views in slots 0 to 9.
        sViewsWithIds.put(R.id.rl_device_name_container, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView8;

    public OrderInfoFragmentAfterSalesListRecyclerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots in all: slot 10 is filled by id and the rest by tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OrderInfoFragmentAfterSalesListRecyclerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the named views in the order the base constructor declares, which differs from
        // slot order; for example, the package name is slot 1 but the seventh view argument.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.ivTransferArrow.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The refund text view has no public field, so it is kept here privately.
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rlSourceDeviceInfoContainer.setTag(null);
        this.tvApplyTime.setTag(null);
        this.tvCameraInfo.setTag(null);
        this.tvOrderType.setTag(null);
        this.tvPackageName.setTag(null);
        this.tvServiceStatus.setTag(null);
        this.tvSourceDeviceInfo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x4; the entity check in executeBindings tests
                // 0x5, so this redraws the whole row.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 goes to setData and id 11 to setHandler; any other id returns false.
        if (6 == variableId) {
            setData((com.galmeto.firstcampro.account.order_info.model.OrderInfoAfterSalesListEntity) variable);
        }
        else if (11 == variableId) {
            setHandler((com.galmeto.firstcampro.account.order_info.OrderInfoFragmentAfterSalesList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable com.galmeto.firstcampro.account.order_info.model.OrderInfoAfterSalesListEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Only stores the handler: no flag is set, no rebind is requested, and executeBindings never
     * reads it.
     */
    @Override
    public void setHandler(@Nullable com.galmeto.firstcampro.account.order_info.OrderInfoFragmentAfterSalesList Handler) {
        this.mHandler = Handler;
    }

    /**
     * Returns false because nothing inside the entity is observed, so edits to it after setData
     * redraw nothing until setData is called again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults below are what the views get when data is null: null strings and status 0.
        com.galmeto.firstcampro.account.order_info.model.OrderInfoAfterSalesListEntity data = mData;
        java.lang.String dataCameraInfo = null;
        int androidxDatabindingViewDataBindingSafeUnboxDataStatus = 0;
        java.lang.String dataCreateDate = null;
        java.lang.String applicationDateStr = null;
        boolean dataStatusEnumSalesHandled = false;
        int dataStatusEnumSalesHandledRlSourceDeviceI = 0;
        java.lang.String dataCost = null;
        java.lang.String dataPackageName = null;
        int dataStatusEnumSalesHandledIvTransferAndro = 0;
        java.lang.String refundAmountStr = null;
        int dataStatusEnumSalesHandledMboundView8Andro = 0;

        if ((dirtyFlags & 0x5L) != 0) {

                // With null data every field keeps its default, so status 0 counts as not handled.
                if (data != null) {
                    // read data.createDate
                    dataCreateDate = data.getCreateDate();
                    // read data.cameraInfo
                    dataCameraInfo = data.getCameraInfo();
                    // read data.packageName
                    dataPackageName = data.getPackageName();
                    // read data.status
                    androidxDatabindingViewDataBindingSafeUnboxDataStatus = data.getStatus();
                    // read data.cost
                    dataCost = data.getCost();
                }

                // read tvApplyTime.getResources().getString(R.string.order_info_list_item_application_date, data.createDate)
                applicationDateStr = tvApplyTime.getResources().getString(R.string.order_info_list_item_application_date, dataCreateDate);

                // read data.status == 3
                dataStatusEnumSalesHandled = (3 == androidxDatabindingViewDataBindingSafeUnboxDataStatus);

                // read mboundView8.getResources().getString(R.string.order_info_list_item_refund_amount, data.cost)
                refundAmountStr = mboundView8.getResources().getString(R.string.order_info_list_item_refund_amount, dataCost);
                // ORs the branch bits into the local copy only, 0x10 and 0x40 for status 3 and 0x8
                // and 0x20 otherwise; mDirtyFlags is not touched.
                if((dirtyFlags & 0x5L) != 0) {
                    if(dataStatusEnumSalesHandled) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }

                // read dataStatusEnumSalesHandled ? android.view.View.GONE : android.view.View.VISIBLE
                dataStatusEnumSalesHandledMboundView8Andro = ((dataStatusEnumSalesHandled) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read dataStatusEnumSalesHandled ? android.view.View.VISIBLE : android.view.View.GONE
                dataStatusEnumSalesHandledRlSourceDeviceI = ((dataStatusEnumSalesHandled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read dataStatusEnumSalesHandled ? View.VISIBLE : View.GONE
                dataStatusEnumSalesHandledIvTransferAndro = ((dataStatusEnumSalesHandled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Example: status 3 shows the transfer arrow and the source device container and hides the
        // refund text, while status 1 does the reverse. The camera, order type and service status
        // views are set by the entity's static helpers from the whole entity, including null.
        if ((dirtyFlags & 0x5L) != 0) {

            this.ivTransferArrow.setVisibility(dataStatusEnumSalesHandledIvTransferAndro);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, refundAmountStr);
            this.mboundView8.setVisibility(dataStatusEnumSalesHandledMboundView8Andro);
            this.rlSourceDeviceInfoContainer.setVisibility(dataStatusEnumSalesHandledRlSourceDeviceI);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvApplyTime, applicationDateStr);
            com.galmeto.firstcampro.account.order_info.model.OrderInfoAfterSalesListEntity.showCameraInfo(this.tvCameraInfo, data);
            com.galmeto.firstcampro.account.order_info.model.OrderInfoAfterSalesListEntity.showAfterSaleType(this.tvOrderType, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackageName, dataPackageName);
            com.galmeto.firstcampro.account.order_info.model.OrderInfoAfterSalesListEntity.showServiceStatus(this.tvServiceStatus, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSourceDeviceInfo, dataCameraInfo);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
        flag 3 (0x8L): data.status == 3
        flag 4 (0x10L): data.status == 3
        flag 5 (0x20L): data.status == 3
        flag 6 (0x40L): data.status == 3
    flag mapping end*/
}
