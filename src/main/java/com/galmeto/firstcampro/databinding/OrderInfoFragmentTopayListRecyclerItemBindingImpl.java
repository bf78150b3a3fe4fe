/*
 * Binds one row of the to-pay order list to an OrderInfoTopayListEntity and sends the row's
 * pay-now click to an OrderInfoFragmentToPayList. setHandler and setData store the value, set a
 * dirty bit under the lock and request a rebind. executeBindings later takes and clears those bits
 * and redraws only the views the bits cover: the package, device and IMEI, and pay-date texts,
 * plus the cost, status and pay-now views through the entity's static methods. The click path
 * reads the handler and data held at click time, so a row rebound to new data reports the new
 * entity.
 */
package com.galmeto.firstcampro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.OrderInfoFragmentToPayList;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoTopayListEntity;

/**
 * Bit 0x1 is the handler, 0x2 is the data, and 0x4 is a full rebind. The class implements the
 * callback listener so it receives the pay-now button click through mCallback42.
 */
public class OrderInfoFragmentTopayListRecyclerItemBindingImpl extends OrderInfoFragmentTopayListRecyclerItemBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The array that mapBindings fills has 8 slots; this entry places the key text view, found
        // by its id, in slot 7, the slot the constructor passes as the fourth base argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_package_name_key, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView5;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback42;

    public OrderInfoFragmentTopayListRecyclerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills slots 0 to 7 from the inflated tree, and the private constructor then
        // casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OrderInfoFragmentTopayListRecyclerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The indices must follow the base constructor order: camera info 2, status 4, ordering
        // time 3, key 7, value 1, pay-now button 6.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings finds bound views by their tags, so each tag is cleared once the view is
        // stored in a field.
        this.mboundView0.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.tvCameraInfo.setTag(null);
        this.tvOrderStatues.setTag(null);
        this.tvOrderingTime.setTag(null);
        this.tvPackageNameValue.setTag(null);
        this.tvRenew.setTag(null);
        // Ties this binding to the root view so the binding can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback42 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 1);
        // Sets only the full-rebind bit 0x4, which falls inside both masks that executeBindings
        // tests (0x4 & 0x6 is nonzero), so the first pass attaches the listener and fills every
        // text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x4 already triggers every block that the
                // other bits would trigger.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts with all bits set, so this returns true before the first
            // executeBindings, and again after any setter or invalidateAll until the next pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 11 goes to the handler and 6 to the data; for any other id the method
        // returns false so the caller knows this layout has no such variable, and nothing is
        // stored.
        if (11 == variableId) {
            setHandler((OrderInfoFragmentToPayList) variable);
        }
        else if (6 == variableId) {
            setData((OrderInfoTopayListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable OrderInfoFragmentToPayList Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // No mask in executeBindings includes 0x1, so a new handler redraws nothing; the click
            // callback reads mHandler directly when it fires.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setData(@Nullable OrderInfoTopayListEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // 0x2 & 0x6 is nonzero, so new data reruns the text and display block, but not the
            // listener block, which needs 0x4.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a setter that runs during the
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        OrderInfoTopayListEntity mData = this.mData;
        java.lang.String dataPackageName = null;
        java.lang.String dataDeviceName = null;
        java.lang.String dataImei = null;
        java.lang.String dataPayDate = null;
        java.lang.String tvCameraInfoAndroidStringOrderInfoListItemCameraInfoDataDeviceNameDataImei = null;
        java.lang.String tvOrderingTimeAndroidStringOrderInfoListItemOrderingTimeDataPayDate = null;

        // Entered for new data (0x2) or a full rebind (0x4); a handler change alone (0x1) skips
        // it.
        if ((dirtyFlags & 0x6L) != 0) {

        // When mData is null the four strings stay null and are still passed on as format
        // arguments and text.
        if (mData != null) {
            dataPackageName = mData.getPackageName();
            dataDeviceName = mData.getDeviceName();
            dataImei = mData.getImei();
            dataPayDate = mData.getPayDate();
        }

        // Fills the device name and IMEI into the camera-info string resource, using the resources
        // of the view that will show it.
        tvCameraInfoAndroidStringOrderInfoListItemCameraInfoDataDeviceNameDataImei = tvCameraInfo.getResources().getString(R.string.order_info_list_item_camera_info, dataDeviceName, dataImei);
        tvOrderingTimeAndroidStringOrderInfoListItemOrderingTimeDataPayDate = tvOrderingTime.getResources().getString(R.string.order_info_list_item_ordering_time, dataPayDate);
        }
        // Attached only on a full rebind, because mCallback42 never changes after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvRenew.setOnClickListener(mCallback42);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The static adapters also receive mData when it is null, and then change nothing.
            OrderInfoTopayListEntity.showPayCost(this.mboundView5, mData);
            TextViewBindingAdapter.setText(this.tvCameraInfo, tvCameraInfoAndroidStringOrderInfoListItemCameraInfoDataDeviceNameDataImei);
            OrderInfoTopayListEntity.showPayStatus(this.tvOrderStatues, mData);
            TextViewBindingAdapter.setText(this.tvOrderingTime, tvOrderingTimeAndroidStringOrderInfoListItemOrderingTimeDataPayDate);
            // The package name is shown as is, with no resource formatting.
            TextViewBindingAdapter.setText(this.tvPackageNameValue, dataPackageName);
            OrderInfoTopayListEntity.showPayNow(this.tvRenew, mData);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Local copies keep the null check and the call on the same objects even if a setter runs
        // during the click.
        OrderInfoFragmentToPayList handler = mHandler;
        OrderInfoTopayListEntity mData = this.mData;
        boolean handlerJavaLangObjectNull = false;

        handlerJavaLangObjectNull = (handler) != (null);
        // Without a handler the click does nothing; with one, onPayNow receives the current data,
        // which may be null.
        if (handlerJavaLangObjectNull) {

            handler.onPayNow(mData);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): mData
        flag 2 (0x4L): null
    flag mapping end*/
}
