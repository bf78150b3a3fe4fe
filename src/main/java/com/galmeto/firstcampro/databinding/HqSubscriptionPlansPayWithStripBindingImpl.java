/*
 * Binds the HQ card-payment layout to an HQPlansPayWithStripActivity. Construction maps four
 * slots, clears the tags on the root and pay button, builds the single click callback and calls
 * invalidateAll. The first executeBindings pass then finds bit 0x2 and sets that callback on the
 * pay button. Later handler changes only flag bit 0x1, because clicks look up mEventHandler when
 * they happen rather than capturing it at bind time.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;

/**
 * Implementing Listener lets the OnClickListener object built in the constructor call back into
 * _internalCallbackOnClick.
 */
public class HqSubscriptionPlansPayWithStripBindingImpl extends HqSubscriptionPlansPayWithStripBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The header and card widget are found by ID; the root (slot 0) and pay button (slot 1)
        // are not listed here.
        sViewsWithIds.put(R.id.ll_part_header, 2);
        sViewsWithIds.put(R.id.card_input_widget, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public HqSubscriptionPlansPayWithStripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 4 matches slots 0 to 3; the private constructor casts by index, so a mismatch
        // shows up as a ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HqSubscriptionPlansPayWithStripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.stripe.android.view.CardInputWidget) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.payButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves exactly bit 0x2, the only bit executeBindings checks.
                mDirtyFlags = 0x2L;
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
        if (9 == variableId) {
            setEventHandler((com.galmeto.firstcampro.homepage.HQPlansPayWithStripActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.galmeto.firstcampro.homepage.HQPlansPayWithStripActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // This marks pending work and notifies observers of id 9, but the rebind only sets the
            // same listener again if 0x2 is also pending.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset happen together under the lock, so setter bits raised during the
            // pass are kept for the next one.
            mDirtyFlags = 0;
        }
        com.galmeto.firstcampro.homepage.HQPlansPayWithStripActivity eventHandler = mEventHandler;

        if ((dirtyFlags & 0x2L) != 0) {

            this.payButton.setOnClickListener(mCallback5);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.galmeto.firstcampro.homepage.HQPlansPayWithStripActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // A click before any handler is set is dropped here rather than throwing.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {



            eventHandler.onPayButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
