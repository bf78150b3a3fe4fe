/*
 * Connects the pay button of the subscription payment layout to
 * FlowPlansPayWithStripActivity.onPayButtonClicked. The constructor locates the views, creates a
 * single click listener and schedules a first binding pass, which attaches the listener. Later
 * setEventHandler calls only swap the handler that the listener reads on each click. Dirty bits in
 * mDirtyFlags decide what a pass does: 0x2 for attaching the listener and 0x1 for a handler
 * change.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.generated.callback.OnClickListener;

public class FlowSubscriptionPlansPayWithStripBindingImpl extends FlowSubscriptionPlansPayWithStripBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The header and card widget are located by id into slots 2 and 3; the pay button (slot 1) and
     * the root (slot 0) are found by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_part_header, 2);
        sViewsWithIds.put(R.id.card_input_widget, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback48;

    /**
     * mapBindings fills a 4-slot array: slot 0 is the root LinearLayout, 1 the pay button, 2 the
     * header and 3 the card widget.
     */
    public FlowSubscriptionPlansPayWithStripBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FlowSubscriptionPlansPayWithStripBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.stripe.android.view.CardInputWidget) bindings[3]
            , (android.view.View) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that were used to locate slots 0 and 1.
        this.payButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback48 = new OnClickListener(this, 1);
        // Runs after mCallback48 exists, because the pass it schedules attaches that listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 9 is accepted, the same id setEventHandler reports through
        // notifyPropertyChanged; any other id returns false, and a value of the wrong type fails
        // the cast.
        if (9 == variableId) {
            setEventHandler((com.galmeto.firstcampro.homepage.FlowPlansPayWithStripActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which executeBindings does not act on; the new handler still takes effect
     * because the click callback reads mEventHandler each time.
     */
    public void setEventHandler(@Nullable com.galmeto.firstcampro.homepage.FlowPlansPayWithStripActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galmeto.firstcampro.homepage.FlowPlansPayWithStripActivity eventHandler = mEventHandler;
        // Only the 0x2 bit from invalidateAll attaches the listener, so this happens after
        // construction or after a later invalidateAll, not after a handler change.
        if ((dirtyFlags & 0x2L) != 0) {

            this.payButton.setOnClickListener(mCallback48);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.galmeto.firstcampro.homepage.FlowPlansPayWithStripActivity eventHandler = mEventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        // sourceId is not checked because mCallback48 is the only listener; with no handler set,
        // the click is dropped.
        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        if (eventHandlerJavaLangObjectNull) {


            eventHandler.onPayButtonClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
