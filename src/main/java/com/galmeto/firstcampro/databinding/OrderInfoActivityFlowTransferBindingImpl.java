/*
 * Connects the order_info_activity_flow_transfer layout to its eight variables. Each setter stores
 * its value, sets its own bit in mDirtyFlags (0x1 up to 0x80) and requests a rebind, and
 * executeBindings then refreshes only the views whose masks include a set bit. Bit 0x100 is the
 * full refresh that invalidateAll sets; every mask includes it, so the first pass fills all views
 * and attaches two click listeners. Balances, days and the submit switch are unboxed with
 * safeUnbox, so a null reaches the views as 0 or false. Clicks on the layout at slot 5 and the
 * button at slot 8 reach _internalCallbackOnClick with source ids 1 and 2.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.generated.callback.OnClickListener;

public class OrderInfoActivityFlowTransferBindingImpl extends OrderInfoActivityFlowTransferBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // ll_part_header and balancelayout have ids but no expressions; they take slots 9 and 10,
        // the last two of the 11 slots.
        sViewsWithIds.put(R.id.ll_part_header, 9);
        sViewsWithIds.put(R.id.balancelayout, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.Button mboundView8;
    // listeners
    private final OnClickListener mCallback1;
    private final OnClickListener mCallback2;

    public OrderInfoActivityFlowTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private OrderInfoActivityFlowTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the two id-only views go to the super constructor; 0 local fields are watched, so
        // onFieldChange never has a change to report.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.Button) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 on its own is enough: each mask in executeBindings contains it, so every
                // view block and the listener block run.
                mDirtyFlags = 0x100L;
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
        // Example: id 7 stores an Integer through setDays. An id not listed here returns false,
        // and a value of the wrong type fails at the cast.
        if (12 == variableId) {
            setHqpackageBlance((java.lang.Integer) variable);
        }
        else if (7 == variableId) {
            setDays((java.lang.Integer) variable);
        }
        else if (14 == variableId) {
            setPackageBlance((java.lang.Integer) variable);
        }
        else if (10 == variableId) {
            setFirstChangeDeviceName((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setEventHandler((com.galmeto.firstcampro.account.order_info.OrderInfoActivityFlowTransfer) variable);
        }
        else if (15 == variableId) {
            setPackageName((java.lang.String) variable);
        }
        else if (4 == variableId) {
            setCameraName((java.lang.String) variable);
        }
        else if (8 == variableId) {
            setEnableSubmit((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter owns one bit: HqpackageBlance 0x1, Days 0x2, PackageBlance 0x4,
     * FirstChangeDeviceName 0x8, EventHandler 0x10, PackageName 0x20, CameraName 0x40,
     * EnableSubmit 0x80. The value is stored before the bit is set, so the pass that clears the
     * bit sees it.
     */
    public void setHqpackageBlance(@Nullable Integer HqpackageBlance) {
        this.mHqpackageBlance = HqpackageBlance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public void setDays(@Nullable Integer Days) {
        this.mDays = Days;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    public void setPackageBlance(@Nullable Integer PackageBlance) {
        this.mPackageBlance = PackageBlance;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setFirstChangeDeviceName(@Nullable String FirstChangeDeviceName) {
        this.mFirstChangeDeviceName = FirstChangeDeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is in no mask of executeBindings; clicks read mEventHandler when they arrive, so no
     * view needs refreshing.
     */
    public void setEventHandler(@Nullable com.galmeto.firstcampro.account.order_info.OrderInfoActivityFlowTransfer EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public void setPackageName(@Nullable String PackageName) {
        this.mPackageName = PackageName;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    public void setCameraName(@Nullable String CameraName) {
        this.mCameraName = CameraName;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public void setEnableSubmit(@Nullable Boolean EnableSubmit) {
        this.mEnableSubmit = EnableSubmit;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock; a setter that runs during the pass sets its
        // bit again, which causes another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer HqpackageBlance = mHqpackageBlance;
        java.lang.Integer Days = mDays;
        java.lang.Integer PackageBlance = mPackageBlance;
        java.lang.String FirstChangeDeviceName = mFirstChangeDeviceName;
        com.galmeto.firstcampro.account.order_info.OrderInfoActivityFlowTransfer EventHandler = mEventHandler;
        java.lang.String PackageName = mPackageName;
        java.lang.String CameraName = mCameraName;
        java.lang.Boolean EnableSubmit = mEnableSubmit;
        // These defaults are overwritten whenever their block's mask matches, and they are only
        // passed to views in blocks guarded by that same mask.
        int androidxDatabindingViewDataBindingSafeUnboxHqpackageBlance = 0;
        int androidxDatabindingViewDataBindingSafeUnboxPackageBlance = 0;
        int androidxDatabindingViewDataBindingSafeUnboxDays = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnableSubmit = false;

        // Mask 0x105 combines PackageBlance (0x4), HqpackageBlance (0x1) and full refresh because
        // showTransferBalance takes both values, so a change to either recomputes and rewrites
        // both. Example: PackageBlance 20 with HqpackageBlance null gives
        // showTransferBalance(view, 20, 0).
        if ((dirtyFlags & 0x105L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(HqpackageBlance)
                androidxDatabindingViewDataBindingSafeUnboxHqpackageBlance = androidx.databinding.ViewDataBinding.safeUnbox(HqpackageBlance);
                // read androidx.databinding.ViewDataBinding.safeUnbox(PackageBlance)
                androidxDatabindingViewDataBindingSafeUnboxPackageBlance = androidx.databinding.ViewDataBinding.safeUnbox(PackageBlance);
        }
        if ((dirtyFlags & 0x102L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(Days)
                androidxDatabindingViewDataBindingSafeUnboxDays = androidx.databinding.ViewDataBinding.safeUnbox(Days);
        }
        if ((dirtyFlags & 0x180L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(EnableSubmit)
                androidxDatabindingViewDataBindingSafeUnboxEnableSubmit = androidx.databinding.ViewDataBinding.safeUnbox(EnableSubmit);
        }
        if ((dirtyFlags & 0x140L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, CameraName);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, PackageName);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            com.galmeto.firstcampro.account.order_info.view.ViewAdapter.showTransferBalance(this.mboundView3, androidxDatabindingViewDataBindingSafeUnboxPackageBlance, androidxDatabindingViewDataBindingSafeUnboxHqpackageBlance);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // showTransferDays gets the boxed Days, null included, while showTransferExplain gets
            // the unboxed int, where null becomes 0.
            com.galmeto.firstcampro.account.order_info.view.ViewAdapter.showTransferDays(this.mboundView4, Days);
            com.galmeto.firstcampro.account.order_info.view.ViewAdapter.showTransferExplain(this.mboundView7, androidxDatabindingViewDataBindingSafeUnboxDays);
        }
        // Listeners are attached only on a full refresh and stay on the views afterwards.
        if ((dirtyFlags & 0x100L) != 0) {

            this.mboundView5.setOnClickListener(mCallback1);
            this.mboundView8.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x108L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, FirstChangeDeviceName);
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // A null EnableSubmit disables the button, since safeUnbox turns it into false.
            this.mboundView8.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEnableSubmit);
        }
    }

    /**
     * Reads mEventHandler when the click arrives; a null handler makes both clicks do nothing.
     * Example: tapping the button at slot 8 fires the listener with id 2, which calls
     * onSubmitClick.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.galmeto.firstcampro.account.order_info.OrderInfoActivityFlowTransfer eventHandler = mEventHandler;


        switch(sourceId) {
            case 1: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // eventHandler != null
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onDeviceListClick();
                }
                break;
            }
            case 2: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                // eventHandler != null
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onSubmitClick();
                }
                break;
            }
        }
        return;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
