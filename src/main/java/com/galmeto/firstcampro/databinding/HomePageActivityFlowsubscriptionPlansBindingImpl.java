/*
 * Concrete binding for home_page_activity_flowsubscription_plans. The public constructor maps the
 * inflated tree into a 17-slot array through sViewsWithIds, and the private constructor hands the
 * slots to the superclass in its parameter order. A dirty-flag long is set by invalidateAll and
 * cleared by executeBindings, and hasPendingBindings reads it. setEventHandler stores the handler
 * without marking anything dirty, and no view values are written during a rebind.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;

public class HomePageActivityFlowsubscriptionPlansBindingImpl extends HomePageActivityFlowsubscriptionPlansBinding {

    /**
     * Null because no included layouts are mapped here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 1 to 16; slot 0 is the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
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

    public HomePageActivityFlowsubscriptionPlansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots: the root LinearLayout at index 0, plus the 16 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private HomePageActivityFlowsubscriptionPlansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields are registered. Each slot is cast to its parameter's type; for
        // example, slot 16 becomes btnPayWithCard and slots 3 and 4 are the two RecyclerViews.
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
        // Clears the tag mapBindings read from the root, so setRootTag can attach this binding to
        // it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings is true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value counts as pending; this also replaces the all-ones starting
                // value.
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
        // Only variable id 9 is accepted. A wrong-typed value throws ClassCastException here, and
        // any other id returns false.
        if (9 == variableId) {
            setEventHandler((com.galmeto.firstcampro.homepage.SubscriptionPlansFlowActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.galmeto.firstcampro.homepage.SubscriptionPlansFlowActivity EventHandler) {
        // Stores the reference only; no flag is set and no rebind is requested.
        this.mEventHandler = EventHandler;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is no change to react to, so false requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the flags and writes nothing to the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
