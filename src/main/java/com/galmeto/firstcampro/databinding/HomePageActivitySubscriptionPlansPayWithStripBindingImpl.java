/*
 * Connects a card-payment layout to a SubscriptionPlansPayWithStripActivity. The constructor pulls
 * the root, pay button, header and card widget out of the inflated tree by slot, creates one click
 * callback and schedules a first bind. executeBindings attaches that callback to the pay button
 * when dirty bit 0x2 is set, and invalidateAll sets that bit. A click then reaches
 * _internalCallbackOnClick, which reads mEventHandler at that moment, so the handler may be set or
 * replaced after binding without attaching the listener again.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;

public class HomePageActivitySubscriptionPlansPayWithStripBindingImpl extends HomePageActivitySubscriptionPlansPayWithStripBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 2 and 3 are found by view ID here; slot 0 is the root and slot 1 is the pay
        // button.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_part_header, 2);
        sViewsWithIds.put(R.id.card_input_widget, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;

    public HomePageActivitySubscriptionPlansPayWithStripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 root, 1 pay button, 2 header, 3 card widget, which the private constructor
        // casts by those indices.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomePageActivitySubscriptionPlansPayWithStripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        mCallback73 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1 bit and leaves only 0x2, the bit
                // that makes executeBindings attach the click listener.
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
            setEventHandler((com.galmeto.firstcampro.homepage.SubscriptionPlansPayWithStripActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.galmeto.firstcampro.homepage.SubscriptionPlansPayWithStripActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x1 makes hasPendingBindings true, yet executeBindings acts only on 0x2, so a
            // new handler attaches nothing; clicks still reach it through mEventHandler.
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
            // Reading and clearing under the lock keeps a bit that setEventHandler sets on another
            // thread after this point for the next pass instead of losing it.
            mDirtyFlags = 0;
        }
        com.galmeto.firstcampro.homepage.SubscriptionPlansPayWithStripActivity eventHandler = mEventHandler;

        if ((dirtyFlags & 0x2L) != 0) {

            this.payButton.setOnClickListener(mCallback73);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.galmeto.firstcampro.homepage.SubscriptionPlansPayWithStripActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // With no handler set, for example on a click before setEventHandler, the click does
        // nothing.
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
