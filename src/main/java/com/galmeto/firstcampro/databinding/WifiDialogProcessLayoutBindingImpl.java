/*
 * Keeps the progress dialog's title, progress text, message and single button in step with five
 * bindable values. Each setter marks its dirty bit and requests a rebind, and executeBindings
 * writes only the views whose bits are set. The progress bar is looked up by id and handed to the
 * base class, but nothing here ever writes to it. Only the button receives the handler.
 */
package com.galmeto.firstcampro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galmeto.firstcampro.R;

/**
 * Binds the progress dialog: 0x1 title, 0x2 progress text, 0x4 content, 0x8 button text,
 * 0x10 handler, 0x20 a full rebind.
 */
public class WifiDialogProcessLayoutBindingImpl extends WifiDialogProcessLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @NonNull
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Unlike a layout with no extra ids, this map is needed because the bar is found by its id
        // rather than by a binding tag.
        sViewsWithIds = new SparseIntArray();
        // The bar has an id but no expression, so it takes the slot after the bound views 0..4.
        sViewsWithIds.put(R.id.process_bar, 5);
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
    private final android.widget.Button mboundView4;
    // variables

    public WifiDialogProcessLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 to 3 are the three labels, 4 is the button and 5 is the bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WifiDialogProcessLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bar is the only view passed up to the base class for callers to use; the labels and
        // button stay private.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[5]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags mapBindings used to find each bound view. The bar's tag is left alone,
        // since the bar was found by id.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is part of every mask below, so this one bit makes the next pass write all
                // five values.
                mDirtyFlags = 0x20L;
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
        // These ids are the ones the setters pass to notifyPropertyChanged. Content uses 5 and
        // handler uses 11, the same ids as in the confirm binding.
        if (20 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (16 == variableId) {
            setProcessText((java.lang.String) variable);
        }
        else if (5 == variableId) {
            setContent((java.lang.String) variable);
        }
        else if (2 == variableId) {
            setBtnText((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setProcessText(@Nullable java.lang.String ProcessText) {
        this.mProcessText = ProcessText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setContent(@Nullable java.lang.String Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public void setBtnText(@Nullable java.lang.String BtnText) {
        this.mBtnText = BtnText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    public void setHandler(@Nullable android.view.View.OnClickListener Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no value here is observable, so only the setters can mark a dirty bit.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so a setter that runs during this pass leaves its
            // bit set for the next one.
            mDirtyFlags = 0;
        }
        // field declarations
        java.lang.String title = mTitle;
        java.lang.String processText = mProcessText;
        java.lang.String content = mContent;
        java.lang.String btnText = mBtnText;
        android.view.View.OnClickListener handler = mHandler;

        // Example: setTitle then setContent before a pass gives flags 0x5. The 0x21 and 0x24 tests
        // hit and the 0x22 and 0x28 tests miss, so only the title and message labels change.
        if ((dirtyFlags & 0x21L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView2, processText);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView3, content);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.mboundView4, btnText);
        }
        // Only the button gets a listener, and a null handler removes it.
        if ((dirtyFlags & 0x30L) != 0) {
            // api target 1

            this.mboundView4.setOnClickListener(handler);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): processText
        flag 2 (0x4L): content
        flag 3 (0x8L): btnText
        flag 4 (0x10L): handler
        flag 5 (0x20L): null
    flag mapping end*/
}
