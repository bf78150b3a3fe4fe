/*
 * Binds one row of the in-use order list and routes the row button's click to the handler.
 * setHandler sets bit 0x1, setData sets 0x2 and invalidateAll sets 0x4. executeBindings refreshes
 * text and visibility when 0x2 or 0x4 is set, but reattaches the click listener only on 0x4. A tap
 * travels from mboundView6 through mCallback47 (source id 1) to _internalCallbackOnClick. That
 * method reads the handler and data at tap time, so neither needs a rebind to take effect for
 * clicks.
 */
package com.galmeto.firstcampro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.OrderInfoFragmentUsingList;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoUsingListEntity;

public class OrderInfoFragmentSubviewRecyclerItemBindingImpl extends OrderInfoFragmentSubviewRecyclerItemBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the package-name key label is found by id, at slot 7. Its text is never set by this
        // class.
        sViewsWithIds.put(R.id.tv_package_name_key, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.widget.TextView mboundView6;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback47;

    public OrderInfoFragmentSubviewRecyclerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots: 0 is the root row layout, 6 is the button text, and the rest are
        // the base class's text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private OrderInfoFragmentSubviewRecyclerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the base constructor: camera info 3, expiry 5, key 7,
        // purchased names 2, package value 1 and start time 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.tvCameraInfo.setTag(null);
        this.tvExpiryTime.setTag(null);
        this.tvPackageNamePurchased.setTag(null);
        this.tvPackageNameValue.setTag(null);
        this.tvStartTime.setTag(null);
        setRootTag(root);
        // listeners
        mCallback47 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x4 bit satisfies both the 0x6 and 0x4 masks, so a full invalidation
                // refreshes the text and reattaches the listener.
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
        // Variable id 11 is the handler and 6 is the data. Any other id returns false.
        if (11 == variableId) {
            setHandler((OrderInfoFragmentUsingList) variable);
        }
        else if (6 == variableId) {
            setData((OrderInfoUsingListEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable OrderInfoFragmentUsingList Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 is in neither mask that executeBindings tests, so a new handler redraws
            // nothing. Clicks read the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setData(@Nullable OrderInfoUsingListEntity Data) {
        this.mData = Data;
        synchronized(this) {
            // After setData alone the flags are 0x2. Then 0x2 & 0x6 = 2 refreshes the text, while
            // 0x2 & 0x4 = 0 leaves the listener in place.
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
            // Flags are copied and cleared together under the lock, so a setter racing this pass
            // triggers a fresh pass instead of being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String androidxDatabindingFnCastDataMStartTime = null;
        OrderInfoFragmentUsingList handler = mHandler;
        java.lang.String androidxDatabindingFnCastDataMExpiryDate = null;
        OrderInfoUsingListEntity mData = this.mData;
        java.lang.String androidxDatabindingFnCastDataMPackageNames = null;
        java.lang.String androidxDatabindingFnCastDataMPackageName = null;
        java.lang.String androidxDatabindingFnCastDataMExpiryDateCastMStringNull = null;
        java.lang.String androidxDatabindingFnCastDataMCameraImei = null;
        boolean showPurchasedPackageNames = false;
        int tvPackageNamePurchasedVisibility = 0;
        java.lang.String androidxDatabindingFnCastDataMStartTimeCastMStringNull = null;
        java.lang.String androidxDatabindingFnCastDataMCameraName = null;
        java.lang.String androidxDatabindingFnCastDataMCameraNameCastMStringNullAndroidxDatabindingFnCastDataMCameraImeiCastMStringNull = null;

        if ((dirtyFlags & 0x6L) != 0) {

        // With null data, every string stays null and showPurchasedPackageNames stays false. The
        // purchased-names view therefore ends up GONE.
        if (mData != null) {
            androidxDatabindingFnCastDataMCameraName = mData.getCameraName();
            androidxDatabindingFnCastDataMCameraImei = mData.getCameraImei();
            androidxDatabindingFnCastDataMPackageNames = mData.getPurchasedPackageNames();
            showPurchasedPackageNames = mData.isShowPurchasedPackageNames();
            androidxDatabindingFnCastDataMExpiryDate = mData.getExpiryDate();
            androidxDatabindingFnCastDataMStartTime = mData.getStartDate();
            androidxDatabindingFnCastDataMPackageName = mData.getPackageName();
        }

        // Uses the same camera-info format as the all-orders row: name first, then IMEI.
        androidxDatabindingFnCastDataMCameraNameCastMStringNullAndroidxDatabindingFnCastDataMCameraImeiCastMStringNull = tvCameraInfo.getResources().getString(R.string.order_info_list_item_camera_info, androidxDatabindingFnCastDataMCameraName, androidxDatabindingFnCastDataMCameraImei);
        // purchased package names are only shown when the entity asks for it
        tvPackageNamePurchasedVisibility = showPurchasedPackageNames ? View.VISIBLE : View.GONE;
        // The expiry and start texts each wrap their raw date string in their own format resource.
        androidxDatabindingFnCastDataMExpiryDateCastMStringNull = tvExpiryTime.getResources().getString(R.string.order_info_list_item_expiry_date, androidxDatabindingFnCastDataMExpiryDate);
        androidxDatabindingFnCastDataMStartTimeCastMStringNull = tvStartTime.getResources().getString(R.string.order_info_list_item_start_time, androidxDatabindingFnCastDataMStartTime);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full invalidation, such as the one run by the
            // constructor, and is not reattached on data changes.
            this.mboundView6.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The static helper receives the entity itself, possibly null, and decides how the
            // button looks for this row.
            OrderInfoUsingListEntity.showButton(this.mboundView6, mData);
            TextViewBindingAdapter.setText(this.tvCameraInfo, androidxDatabindingFnCastDataMCameraNameCastMStringNullAndroidxDatabindingFnCastDataMCameraImeiCastMStringNull);
            TextViewBindingAdapter.setText(this.tvExpiryTime, androidxDatabindingFnCastDataMExpiryDateCastMStringNull);
            TextViewBindingAdapter.setText(this.tvPackageNamePurchased, androidxDatabindingFnCastDataMPackageNames);
            // Visibility is applied right after the text, so a hidden purchased-names view still
            // carries current text if it is shown later.
            this.tvPackageNamePurchased.setVisibility(tvPackageNamePurchasedVisibility);
            TextViewBindingAdapter.setText(this.tvPackageNameValue, androidxDatabindingFnCastDataMPackageName);
            TextViewBindingAdapter.setText(this.tvStartTime, androidxDatabindingFnCastDataMStartTimeCastMStringNull);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Handler and data are read when the tap happens, not when the row was bound, so the
        // latest setHandler and setData win.
        OrderInfoFragmentUsingList handler = mHandler;
        OrderInfoUsingListEntity mData = this.mData;
        boolean handlerJavaLangObjectNull = false;

        // With no handler the tap does nothing. The data is passed on even when it is null.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {

            handler.onRenewOrChoosePlan(mData);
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
