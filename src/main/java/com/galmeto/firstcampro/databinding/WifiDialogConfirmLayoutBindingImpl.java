/*
 * Keeps the confirm dialog's message label and two buttons in step with four bindable values. Each
 * setter stores its value, sets its own dirty bit and asks for a rebind; executeBindings later
 * takes and clears all bits at once and writes only the views whose bits were set. The constructor
 * finds the views through mapBindings, clears their tags, and calls invalidateAll so the first
 * pass writes every view, even a null text or handler if nothing was set yet. Dirty bits are read
 * and written only under the lock on this binding.
 */
package com.galmeto.firstcampro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the confirm dialog: 0x1 content, 0x2 left text, 0x4 right text, 0x8 handler, 0x10 a
 * full rebind. Both buttons get the same handler.
 */
public class WifiDialogConfirmLayoutBindingImpl extends WifiDialogConfirmLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // variables

    public WifiDialogConfirmLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills four slots: 0 for the root layout, 1 for the label, and 2 and 3 for
        // the buttons. With no id map, views are found by their binding tags alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WifiDialogConfirmLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no variable here is observable, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.btnLeft.setTag(null);
        this.btnRight.setTag(null);
        // Registers this binding on the root view, so DataBindingUtil can look it up from that
        // view later.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing them in; 0x10 alone is enough because every
                // mask in executeBindings includes it.
                mDirtyFlags = 0x10L;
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
        // Each id is the one its setter passes to notifyPropertyChanged; an unmatched id returns
        // false and changes no field.
        if (5 == variableId) {
            setContent((java.lang.String) variable);
        }
        else if (13 == variableId) {
            setLeftBtnText((java.lang.String) variable);
        }
        else if (19 == variableId) {
            setRightBtnText((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setContent(@Nullable java.lang.String Content) {
        this.mContent = Content;
        synchronized(this) {
            // Calling the setter again before a pass just ORs in the same bit, so only the latest
            // value gets written.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setLeftBtnText(@Nullable java.lang.String LeftBtnText) {
        this.mLeftBtnText = LeftBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setRightBtnText(@Nullable java.lang.String RightBtnText) {
        this.mRightBtnText = RightBtnText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    public void setHandler(@Nullable android.view.View.OnClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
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
            // Reading and zeroing the flags in one locked step means a setter called during this
            // pass sets a fresh bit for the next pass, and that bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String content = mContent;
        java.lang.String leftBtnText = mLeftBtnText;
        java.lang.String rightBtnText = mRightBtnText;
        android.view.View.OnClickListener handler = mHandler;

        // Example: after only setContent the flags are 0x1. 0x1 & 0x11 is nonzero, so the label is
        // written, while 0x1 & 0x12 is zero, so the left button keeps its text.
        if ((dirtyFlags & 0x11L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, content);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.btnLeft, leftBtnText);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.btnRight, rightBtnText);
        }
        // One listener serves both buttons, so it must tell them apart by the clicked view; a null
        // handler clears both listeners.
        if ((dirtyFlags & 0x18L) != 0) {
            // api target 1

            this.btnLeft.setOnClickListener(handler);
            this.btnRight.setOnClickListener(handler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): leftBtnText
        flag 2 (0x4L): rightBtnText
        flag 3 (0x8L): handler
        flag 4 (0x10L): null
    flag mapping end*/
}
