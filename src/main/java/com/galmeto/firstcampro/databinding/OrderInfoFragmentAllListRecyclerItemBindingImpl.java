/*
 * Fills one row of the all-orders list from an OrderInfoAllListEntity. The constructor receives
 * views that mapBindings located from the root and hands them to the base class. setData stores
 * the entity, sets dirty bit 0x1 and schedules a rebind. invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the flags under a lock; if either bit is set, it formats the
 * text fields and calls the entity's static helpers for the transfer, cost and status views.
 * mDirtyFlags is the only state the setters and the binding pass share, and every access to it
 * synchronizes on this.
 */
package com.galmeto.firstcampro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoAllListEntity;

public class OrderInfoFragmentAllListRecyclerItemBindingImpl extends OrderInfoFragmentAllListRecyclerItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the device-name container is looked up by id, into slot 9. The other numbered slots
        // come from views marked in the layout, which is why the constructor clears their tags
        // afterwards.
        sViewsWithIds.put(R.id.rl_device_name_container, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.widget.TextView mboundView8;

    public OrderInfoFragmentAllListRecyclerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 10-slot array (indices 0 to 9), which the private constructor then
        // unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private OrderInfoFragmentAllListRecyclerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must line up with the base constructor's parameters: slot 2 is the arrow
        // image, 9 and 3 are containers, and 5, 7, 6, 1 and 4 are text views. The 0 means no
        // observable local fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing each tag removes the marker the lookup relied on. The device-name container,
        // which was found by id, is left untouched.
        this.ivTransferArrow.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.rlSourceDeviceInfoContainer.setTag(null);
        this.tvCameraInfo.setTag(null);
        this.tvOrderStatues.setTag(null);
        this.tvOrderingTime.setTag(null);
        this.tvPackageName.setTag(null);
        this.tvSourceDeviceInfo.setTag(null);
        // Tying the root to this binding lets a later bind on the same view return this instance
        // instead of scanning again.
        setRootTag(root);
        // Schedules the first full bind, so the row shows formatted text even before any data is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces any pending bits with 0x2 alone. That bit still
                // satisfies the 0x3 mask in executeBindings, so every view is rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the row data. Any other id returns false, so the caller knows the value
        // was not taken.
        if (6 == variableId) {
            setData((OrderInfoAllListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Null is accepted. executeBindings then skips every getter and passes null to the format
     * strings and helpers.
     */
    public void setData(@Nullable OrderInfoAllListEntity Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The dirty bit is set before the rebind is requested, so the scheduled pass is sure to
        // see it.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked. A change inside the entity shows on screen only after
        // setData is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A setter that runs during this pass
        // sets a fresh bit and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String androidxDatabindingFnCastDataMOrderingTime = null;
        java.lang.String androidxDatabindingFnCastDataMSourceImei = null;
        OrderInfoAllListEntity mData = this.mData;
        java.lang.String androidxDatabindingFnCastDataMSourceDeviceName = null;
        java.lang.String androidxDatabindingFnCastDataMImei = null;
        java.lang.String androidxDatabindingFnCastDataMDeviceName = null;
        java.lang.String androidxDatabindingFnCastDataMPackageName = null;
        java.lang.String androidxDatabindingFnCastDataMOrderingTimeCastMStringNull = null;
        java.lang.String androidxDatabindingFnCastDataMDeviceNameCastMStringNullAndroidxDatabindingFnCastDataMImeiCastMStringNull = null;
        java.lang.String androidxDatabindingFnCastDataMSourceDeviceNameCastMStringNullAndroidxDatabindingFnCastDataMSourceImeiCastMStringNull = null;

        // 0x3 covers both reasons to rebind. For example, after setData alone the flags are 0x1,
        // and 0x1 & 0x3 = 1, so everything below runs.
        if ((dirtyFlags & 0x3L) != 0) {

        // When data is null, all six strings stay null.
        if (mData != null) {
            androidxDatabindingFnCastDataMSourceDeviceName = mData.getSourceDeviceName();
            androidxDatabindingFnCastDataMOrderingTime = mData.getPayDate();
            androidxDatabindingFnCastDataMImei = mData.getImei();
            androidxDatabindingFnCastDataMDeviceName = mData.getDeviceName();
            androidxDatabindingFnCastDataMSourceImei = mData.getSourceImei();
            androidxDatabindingFnCastDataMPackageName = mData.getPackageName();
        }

        // ordering time text built from the pay date
        androidxDatabindingFnCastDataMOrderingTimeCastMStringNull = tvOrderingTime.getResources().getString(R.string.order_info_list_item_ordering_time, androidxDatabindingFnCastDataMOrderingTime);
        // The camera-info format takes the device name first, then the IMEI. The next line reuses
        // the same format for the source device.
        androidxDatabindingFnCastDataMDeviceNameCastMStringNullAndroidxDatabindingFnCastDataMImeiCastMStringNull = tvCameraInfo.getResources().getString(R.string.order_info_list_item_camera_info, androidxDatabindingFnCastDataMDeviceName, androidxDatabindingFnCastDataMImei);
        androidxDatabindingFnCastDataMSourceDeviceNameCastMStringNullAndroidxDatabindingFnCastDataMSourceImeiCastMStringNull = tvSourceDeviceInfo.getResources().getString(R.string.order_info_list_item_camera_info, androidxDatabindingFnCastDataMSourceDeviceName, androidxDatabindingFnCastDataMSourceImei);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The static helpers receive the entity itself, possibly null. showTransferInfo drives
            // both the arrow and the source container, so the two views always follow the same
            // rule.
            OrderInfoAllListEntity.showTransferInfo(this.ivTransferArrow, mData);
            OrderInfoAllListEntity.showPayCost(this.mboundView8, mData);
            OrderInfoAllListEntity.showTransferInfo(this.rlSourceDeviceInfoContainer, mData);
            TextViewBindingAdapter.setText(this.tvCameraInfo, androidxDatabindingFnCastDataMDeviceNameCastMStringNullAndroidxDatabindingFnCastDataMImeiCastMStringNull);
            OrderInfoAllListEntity.showPayStatus(this.tvOrderStatues, mData);
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, which avoids redundant relayouts on rebind.
            TextViewBindingAdapter.setText(this.tvOrderingTime, androidxDatabindingFnCastDataMOrderingTimeCastMStringNull);
            TextViewBindingAdapter.setText(this.tvPackageName, androidxDatabindingFnCastDataMPackageName);
            TextViewBindingAdapter.setText(this.tvSourceDeviceInfo, androidxDatabindingFnCastDataMSourceDeviceNameCastMStringNullAndroidxDatabindingFnCastDataMSourceImeiCastMStringNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Data
        flag 1 (0x2L): null
    flag mapping end*/
}
