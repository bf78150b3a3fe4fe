/*
 * A concrete binding for the plans layout that maps views but binds no values. The constructor
 * collects seventeen slots from the inflated tree, passes sixteen of them to the parent's fields
 * and keeps slot 0 as the root LinearLayout. The handler is stored on request, but executeBindings
 * never reads it and only clears the dirty flags, so hasPendingBindings turns false after the
 * first pass. Texts, visibility and RecyclerView adapters therefore have to be set by the caller
 * through the public fields.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;

public class HomePageActivityUml3subscriptionPlansBindingImpl extends HomePageActivityUml3subscriptionPlansBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view is found by its layout ID and stored at the given slot. Slot 0 is the root and
        // has no entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_part_header, 1);
        sViewsWithIds.put(R.id.cameraname, 2);
        sViewsWithIds.put(R.id.rg_categories, 3);
        sViewsWithIds.put(R.id.rg_plan_types, 4);
        sViewsWithIds.put(R.id.photocs, 5);
        sViewsWithIds.put(R.id.cloudstoragelayout, 6);
        sViewsWithIds.put(R.id.cloudstorage, 7);
        sViewsWithIds.put(R.id.photoviewhistory, 8);
        sViewsWithIds.put(R.id.tv_photo_view_history, 9);
        sViewsWithIds.put(R.id.extarservicelayout, 10);
        sViewsWithIds.put(R.id.extraservice, 11);
        sViewsWithIds.put(R.id.tv_list_price, 12);
        sViewsWithIds.put(R.id.tv_list_price_unit, 13);
        sViewsWithIds.put(R.id.tv_list_price_no_discount, 14);
        sViewsWithIds.put(R.id.taxtips, 15);
        sViewsWithIds.put(R.id.btn_pay_with_card, 16);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public HomePageActivityUml3subscriptionPlansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 17 covers slot 0 plus slots 1 to 16 above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private HomePageActivityUml3subscriptionPlansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order; for example,
        // the button from slot 16 comes first. Reordering either side silently swaps views between
        // fields of the same type.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2. Since executeBindings ignores the bits, this just makes
                // hasPendingBindings true until the next pass.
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
        // Id 9 is the only variable this binding accepts; any other id returns false, so the
        // caller can tell it was not applied.
        if (9 == variableId) {
            setEventHandler((com.galmeto.firstcampro.homepage.SubscriptionPlansUml3Activity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.galmeto.firstcampro.homepage.SubscriptionPlansUml3Activity EventHandler) {
        // No dirty bit, property notification or rebind follows, because executeBindings never
        // reads the handler.
        this.mEventHandler = EventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every id, since no observable fields are registered (count 0 is passed
        // to super).
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the only work done here, and it ends the pending state that
            // invalidateAll set.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
