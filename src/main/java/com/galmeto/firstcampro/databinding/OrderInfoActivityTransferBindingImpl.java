/*
 * Binds an order-transfer screen layout to six values and two click actions. Each setter stores
 * its value, ORs one bit into mDirtyFlags, notifies the property and requests a rebind.
 * executeBindings later takes and clears those bits under the object's lock, then pushes only the
 * values whose bit, or the full-refresh bit 0x40, is set. The constructor maps the views, builds
 * both click callbacks and calls invalidateAll, so the first pass writes every view and attaches
 * the listeners. Clicks arrive through _internalCallbackOnClick, which routes by source id to
 * whatever event handler is current at that moment.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.generated.callback.OnClickListener;

/**
 * Implements the callback listener interface so both click listeners can forward to this object
 * together with their source id.
 */
public class OrderInfoActivityTransferBindingImpl extends OrderInfoActivityTransferBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the header container is looked up by id; it lands in slot 8 of the bindings array,
        // after the eight tagged views in slots 0 to 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_part_header, 8);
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
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    /**
     * The source ids 1 and 2 given to these listeners are the case values that
     * _internalCallbackOnClick switches on.
     */
    private final android.view.View.OnClickListener mCallback4;

    public OrderInfoActivityTransferBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots in all: 0 to 7 hold the tagged views and 8 holds the header found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OrderInfoActivityTransferBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero is the count of observed local fields, which is why onFieldChange has nothing to
        // track.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[8]
            );
        // Each tag is cleared once its view is stored, after the tags have served to place the
        // views in the array.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 2);
        // Must run after both callbacks exist, because the first binding pass attaches them to
        // their views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x40 alone instead of ORing. Every mask tested in
                // executeBindings includes 0x40, so the next pass rewrites all views and
                // reattaches the listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a setter or invalidateAll ran after the last executeBindings.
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
        // Routes a variable id to its typed setter; for example, id 7 goes to setDays. A value of
        // the wrong type makes the cast throw ClassCastException, and an unknown id returns false
        // without changing anything.
        if (7 == variableId) {
            setDays((java.lang.Integer) variable);
        }
        else if (10 == variableId) {
            setFirstChangeDeviceName((java.lang.String) variable);
        }
        else if (9 == variableId) {
            setEventHandler((com.galmeto.firstcampro.account.order_info.OrderInfoActivityTransfer) variable);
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
     * Every setter follows the same order: store the field, set its own bit under the lock, notify
     * the property id, then schedule a rebind. Days uses 0x1, device name 0x2, handler 0x4,
     * package 0x8, camera 0x10 and submit 0x20.
     */
    @Override
    public void setDays(@Nullable java.lang.Integer Days) {
        this.mDays = Days;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setFirstChangeDeviceName(@Nullable java.lang.String FirstChangeDeviceName) {
        this.mFirstChangeDeviceName = FirstChangeDeviceName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable com.galmeto.firstcampro.account.order_info.OrderInfoActivityTransfer EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // No mask in executeBindings tests 0x4; clicks read mEventHandler directly at the time
            // they fire.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setPackageName(@Nullable java.lang.String PackageName) {
        this.mPackageName = PackageName;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setCameraName(@Nullable java.lang.String CameraName) {
        this.mCameraName = CameraName;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setEnableSubmit(@Nullable java.lang.Boolean EnableSubmit) {
        this.mEnableSubmit = EnableSubmit;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Returns false because the binding observes no fields of its variables, so updates arrive
     * only through the setters.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a setter that runs during the pass
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so a concurrent setter cannot change a value
        // partway through the pass.
        java.lang.Integer days = mDays;
        java.lang.String firstChangeDeviceName = mFirstChangeDeviceName;
        java.lang.String packageName = mPackageName;
        java.lang.String cameraName = mCameraName;
        java.lang.Boolean enableSubmit = mEnableSubmit;
        int daysUnboxed = 0;
        boolean enableSubmitUnboxed = false;

        // 0x41 is the days bit plus the full-refresh bit. safeUnbox turns a null days into 0,
        // which is what showTransferExplain receives, while showTransferDays gets the boxed value,
        // including null.
        if ((dirtyFlags & 0x41L) != 0) {

                // read days
                daysUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(days);
        }
        // A null enableSubmit unboxes to false, which leaves the submit button disabled.
        if ((dirtyFlags & 0x60L) != 0) {

                // read androidx.databinding.ViewDataBinding.safeUnbox(enableSubmit)
                enableSubmitUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(enableSubmit);
        }
        // Example: after only setCameraName the flags are 0x10. Since 0x10 & 0x50 is nonzero this
        // text updates, while 0x10 & 0x48 is zero, so the package text is left as it was.
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, cameraName);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, packageName);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            com.galmeto.firstcampro.account.order_info.view.ViewAdapter.showTransferDays(this.mboundView3, days);
            com.galmeto.firstcampro.account.order_info.view.ViewAdapter.showTransferExplain(this.mboundView6, daysUnboxed);
        }
        // Listeners are attached only on a full refresh, because they never change after
        // construction.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView4.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
        }
        // The device name text updates on bit 0x2 or on a full refresh.
        if ((dirtyFlags & 0x42L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, firstChangeDeviceName);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.mboundView7.setEnabled(enableSubmitUnboxed);
        }
    }
    /**
     * Runs on a click. The handler is copied to a local and null-checked, so a handler cleared
     * between the check and the call cannot cause a NullPointerException. With no handler set, the
     * click does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.galmeto.firstcampro.account.order_info.OrderInfoActivityTransfer eventHandler = mEventHandler;
                boolean eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onDeviceListClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.galmeto.firstcampro.account.order_info.OrderInfoActivityTransfer eventHandler = mEventHandler;
                boolean eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onSubmitClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): days
        flag 1 (0x2L): firstChangeDeviceName
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): packageName
        flag 4 (0x10L): cameraName
        flag 5 (0x20L): enableSubmit
        flag 6 (0x40L): null
    flag mapping end*/
}
