/*
 * Implements the order_info_activity_refund binding. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind, and executeBindings then redraws only the views whose inputs
 * changed. The bits are 0x1 refundCost, 0x2 balance, 0x4 type, 0x8 eventHandler, 0x10 cameraImei,
 * 0x20 packageName, 0x40 refundMonth, 0x80 cameraName and 0x100 for a full refresh. Three text
 * views get strings, the four numbers feed ViewAdapter.showRefundExplain, and the button runs
 * onSubmitClick on the current handler if one is set.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;

public class OrderInfoActivityRefundBindingImpl extends OrderInfoActivityRefundBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the header is found by id, in slot 6; slots 0–5 (root, four text views and the
        // button) are located by their binding tags, so 7 slots in all.
        sViewsWithIds.put(R.id.ll_part_header, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.Button mboundView5;
    /**
     * There is only one callback, so _internalCallbackOnClick does not branch on its id.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback41;

    public OrderInfoActivityRefundBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private OrderInfoActivityRefundBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] becomes nameimei; the other tagged views are kept in the private mboundView
        // fields below.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.nameimei.setTag(null);
        setRootTag(root);
        // listeners
        mCallback41 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x100, so a full refresh redraws each
                // view and attaches the button listener.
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
        // Each id matches the one its setter passes to notifyPropertyChanged, e.g. 17 for
        // refundCost and 1 for balance. A value of the wrong type for its id fails the cast, and
        // an unknown id returns false.
        if (17 == variableId) {
            setRefundCost((java.lang.Double) variable);
        }
        else if (1 == variableId) {
            setBalance((java.lang.Integer) variable);
        }
        else if (21 == variableId) {
            setType((java.lang.Integer) variable);
        }
        else if (9 == variableId) {
            setEventHandler((com.galmeto.firstcampro.account.order_info.OrderInfoActivityRefund) variable);
        }
        else if (3 == variableId) {
            setCameraImei((java.lang.String) variable);
        }
        else if (15 == variableId) {
            setPackageName((java.lang.String) variable);
        }
        else if (18 == variableId) {
            setRefundMonth((java.lang.Integer) variable);
        }
        else if (4 == variableId) {
            setCameraName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRefundCost(@Nullable java.lang.Double RefundCost) {
        this.mRefundCost = RefundCost;
        synchronized(this) {
            // 0x1 is in masks 0x147 and 0x101, so a new cost redraws both the explanation and the
            // cost text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setBalance(@Nullable java.lang.Integer Balance) {
        this.mBalance = Balance;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setType(@Nullable java.lang.Integer Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable com.galmeto.firstcampro.account.order_info.OrderInfoActivityRefund EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // 0x8 is in no mask, so a new handler redraws nothing; the click callback reads
            // mEventHandler when tapped.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setCameraImei(@Nullable java.lang.String CameraImei) {
        this.mCameraImei = CameraImei;
        synchronized(this) {
            // 0x10 is only in mask 0x190, so a new cameraImei rebuilds just the nameimei text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setPackageName(@Nullable java.lang.String PackageName) {
        this.mPackageName = PackageName;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setRefundMonth(@Nullable java.lang.Integer RefundMonth) {
        this.mRefundMonth = RefundMonth;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setCameraName(@Nullable java.lang.String CameraName) {
        this.mCameraName = CameraName;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs mid-pass sets fresh bits
        // and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Double refundCost = mRefundCost;
        java.lang.Integer balance = mBalance;
        java.lang.Integer type = mType;
        com.galmeto.firstcampro.account.order_info.OrderInfoActivityRefund eventHandler = mEventHandler;
        java.lang.String cameraImei = mCameraImei;
        java.lang.String packageName = mPackageName;
        java.lang.Integer refundMonth = mRefundMonth;
        java.lang.String cameraName = mCameraName;
        int androidxDatabindingViewDataBindingSafeUnboxRefundMonth = 0;
        double androidxDatabindingViewDataBindingSafeUnboxRefundCost = 0;
        int androidxDatabindingViewDataBindingSafeUnboxBalance = 0;
        int androidxDatabindingViewDataBindingSafeUnboxType = 0;
        java.lang.String mboundView3refundCostString = null;
        java.lang.String nameimeiCameraNameCameraImei = null;

        // 0x147 is full refresh, refundMonth, type, balance or refundCost. showRefundExplain needs
        // all four, so any one changing recomputes them all. safeUnbox turns null into 0, so
        // setBalance(null) is shown as balance 0.
        if ((dirtyFlags & 0x147L) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(balance)
                androidxDatabindingViewDataBindingSafeUnboxBalance = androidx.databinding.ViewDataBinding.safeUnbox(balance);
                // read androidx.databinding.ViewDataBinding.safeUnbox(type)
                androidxDatabindingViewDataBindingSafeUnboxType = androidx.databinding.ViewDataBinding.safeUnbox(type);
                // read androidx.databinding.ViewDataBinding.safeUnbox(refundMonth)
                androidxDatabindingViewDataBindingSafeUnboxRefundMonth = androidx.databinding.ViewDataBinding.safeUnbox(refundMonth);
                // read androidx.databinding.ViewDataBinding.safeUnbox(refundCost)
                androidxDatabindingViewDataBindingSafeUnboxRefundCost = androidx.databinding.ViewDataBinding.safeUnbox(refundCost);
        }
        if ((dirtyFlags & 0x190L) != 0) {



                // 0x190 is full refresh, cameraName or cameraImei; both go into one format string,
                // so changing either rebuilds the whole line.
                nameimeiCameraNameCameraImei = nameimei.getResources().getString(R.string.order_info_refund_camera_info, cameraName, cameraImei);
        }
        if ((dirtyFlags & 0x101L) != 0) {



                // refundCost is passed boxed, not through safeUnbox, so here a null cost reaches
                // the format as null.
                mboundView3refundCostString = mboundView3.getResources().getString(R.string.order_info_refund_cost, refundCost);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // 0x120 is full refresh or packageName; the text is shown as given.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, packageName);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3refundCostString);
        }
        if ((dirtyFlags & 0x147L) != 0) {

            // Example: setBalance(5) sets 0x2. Since 0x2 & 0x147 is nonzero, this call reruns with
            // all four values, but 0x2 & 0x190 is zero, so nameimei is left alone.
            com.galmeto.firstcampro.account.order_info.view.ViewAdapter.showRefundExplain(this.mboundView4, androidxDatabindingViewDataBindingSafeUnboxRefundMonth, androidxDatabindingViewDataBindingSafeUnboxRefundCost, androidxDatabindingViewDataBindingSafeUnboxBalance, androidxDatabindingViewDataBindingSafeUnboxType);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // The listener object never changes, so only a full refresh needs to attach it.
            this.mboundView5.setOnClickListener(mCallback41);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameimei, nameimeiCameraNameCameraImei);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.galmeto.firstcampro.account.order_info.OrderInfoActivityRefund eventHandler = mEventHandler;



        // eventHandler != null
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        // With a null handler the tap is ignored rather than throwing.
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.onSubmitClick();
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x100.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
