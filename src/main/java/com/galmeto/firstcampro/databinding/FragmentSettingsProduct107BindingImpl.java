/*
 * Concrete binding for fragment_settings_product_107. The public constructor walks the inflated
 * tree once with mapBindings, using sViewsWithIds to drop each known view into a fixed array slot.
 * The private constructor then passes those slots to the superclass in its parameter order. A long
 * of dirty flags tracks pending work: invalidateAll sets it and requests a rebind,
 * hasPendingBindings reads it, and executeBindings clears it without writing any view value.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;

public class FragmentSettingsProduct107BindingImpl extends FragmentSettingsProduct107Binding {

    /**
     * Null because this layout maps no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view resource id to its slot in the bindings array; slots run from 1 to 21 and
     * slot 0 is left for the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_camera_main_news, 1);
        sViewsWithIds.put(R.id.tv_select_camera, 2);
        sViewsWithIds.put(R.id.v_arrow, 3);
        sViewsWithIds.put(R.id.rl_camera_main_news_explain, 4);
        sViewsWithIds.put(R.id.tv_camera_name, 5);
        sViewsWithIds.put(R.id.tv_model_imei, 6);
        sViewsWithIds.put(R.id.tv_phone_number, 7);
        sViewsWithIds.put(R.id.tv_time_calibration_new, 8);
        sViewsWithIds.put(R.id.tv_quick_setup, 9);
        sViewsWithIds.put(R.id.tv_quick_setup_explain, 10);
        sViewsWithIds.put(R.id.rl_camera_model_text, 11);
        sViewsWithIds.put(R.id.tv_camera_model, 12);
        sViewsWithIds.put(R.id.tv_camera_model_explain, 13);
        sViewsWithIds.put(R.id.tv_camera_model_explain1, 14);
        sViewsWithIds.put(R.id.rl_trigger_mode, 15);
        sViewsWithIds.put(R.id.rl_trigger_model_text, 16);
        sViewsWithIds.put(R.id.tv_trigger_model, 17);
        sViewsWithIds.put(R.id.tv_trigger_model_explain, 18);
        sViewsWithIds.put(R.id.ll_bottom, 19);
        sViewsWithIds.put(R.id.bt_apply_to_camera, 20);
        sViewsWithIds.put(R.id.bt_save_to_quickup, 21);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSettingsProduct107BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots: index 0 for the root RelativeLayout, plus the 21 ids numbered 1 to 21 in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentSettingsProduct107BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is why
        // onFieldChange has nothing to handle. Each slot is cast to the type its parameter
        // expects; for example, slot 20 becomes btApplyToCamera and slot 3 becomes vArrow.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[20]
            , (android.widget.Button) bindings[21]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[3]
            );
        // Slot 0 is the layout root, kept privately because no public field exposes it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read from the root, so setRootTag can store this binding
        // there for later lookup from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever was there, including the all-ones starting value, with a
                // single bit; any nonzero value counts as pending.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that invalidateAll and executeBindings write under, so it
        // never sees a half-updated flag.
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
        // Only variable id 22 is accepted. A value of another type throws ClassCastException here,
        // and any other id returns false so the caller knows this layout lacks that variable.
        if (22 == variableId) {
            setViewEntity((com.galmeto.firstcampro.setting.cameras.product_107.view.P107SettingsViewEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewEntity(@Nullable com.galmeto.firstcampro.setting.cameras.product_107.view.P107SettingsViewEntity ViewEntity) {
        // Only stores the reference: no dirty flag is set and no rebind is requested, so no view
        // changes as a result.
        this.mViewEntity = ViewEntity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, nothing can call in with a real change, and returning false
        // requests no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears every flag and writes nothing to the views, so hasPendingBindings returns
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
