/*
 * Binds the subscription plans layout to its views and turns five kinds of click into calls on
 * SubscriptionPlansMaxStorageActivity. The constructor looks up 23 views through mapBindings,
 * passes them to the abstract parent, creates one OnClickListener per clickable view with source
 * ids 1 to 5, and calls invalidateAll. The first executeBindings then sees flag 0x2 and attaches
 * those listeners. Later clicks reach _internalCallbackOnClick, which reads mEventHandler at that
 * moment and dispatches by source id. mDirtyFlags is shared between the setters, invalidateAll and
 * executeBindings and is only touched under synchronized(this).
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.generated.callback.OnClickListener;

public class HomePageActivitySubscriptionPlansMaxBindingImpl extends HomePageActivitySubscriptionPlansMaxBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings resolves every view from this one layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 6 to 22 are filled by id, while
        // slots 0 to 5 hold the views without an entry here: the root and the five clickable
        // views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_part_header, 6);
        sViewsWithIds.put(R.id.rg_categories, 7);
        sViewsWithIds.put(R.id.rb_category_standard, 8);
        sViewsWithIds.put(R.id.rb_category_senior, 9);
        sViewsWithIds.put(R.id.rb_category_free, 10);
        sViewsWithIds.put(R.id.rg_plan_types, 11);
        sViewsWithIds.put(R.id.rb_plan_type_monthly, 12);
        sViewsWithIds.put(R.id.rb_plan_type_quarterly, 13);
        sViewsWithIds.put(R.id.rb_plan_type_annually, 14);
        sViewsWithIds.put(R.id.tv_photo_view_history, 15);
        sViewsWithIds.put(R.id.tv_list_price, 16);
        sViewsWithIds.put(R.id.tv_list_price_unit, 17);
        sViewsWithIds.put(R.id.tv_list_price_no_discount, 18);
        sViewsWithIds.put(R.id.taxtips, 19);
        sViewsWithIds.put(R.id.cb_payment_method_credit_card, 20);
        sViewsWithIds.put(R.id.cb_payment_method_paypal, 21);
        sViewsWithIds.put(R.id.iv_payment_method_paypal, 22);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListener mCallback27;
    /**
     * Each listener wraps this binding and a source id; the id, not the listener object, tells
     * _internalCallbackOnClick which handler method to call.
     */
    private OnClickListener mCallback29;
    private OnClickListener mCallback30;
    private OnClickListener mCallback28;
    private OnClickListener mCallback26;

    public HomePageActivitySubscriptionPlansMaxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is the size of the bindings array, one slot for each index from 0 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private HomePageActivitySubscriptionPlansMaxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array index pairs each parameter with its view, for example bindings[5] is
        // btnPayConfirm and bindings[3] is btnPayWithCard; a wrong index would throw
        // ClassCastException or wire the wrong view.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[8]
            , (android.widget.RadioButton) bindings[14]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioGroup) bindings[7]
            , (android.widget.RadioGroup) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[15]
            );
        // Views found without an id entry have their tags cleared once looked up; setRootTag then
        // attaches this binding to root.
        this.btnPayConfirm.setTag(null);
        this.btnPayWithCard.setTag(null);
        this.btnPayWithPaypal.setTag(null);
        this.llayoutPaymentCreditCardContainer.setTag(null);
        this.llayoutPaymentPaypalContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnClickListener(this, 2);
        mCallback29 = new OnClickListener(this, 4);
        mCallback30 = new OnClickListener(this, 5);
        mCallback28 = new OnClickListener(this, 3);
        mCallback26 = new OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with 0x2 and schedules the first
        // executeBindings, which attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets exactly 0x2, which also clears 0x1; 0x2 is the only flag executeBindings
                // tests, so this is what forces the listeners to be attached again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True right after construction and after any setter, until executeBindings zeroes the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the only variable id this layout accepts; any other id returns false so the caller
        // knows nothing was set.
        if (9 == variableId) {
            setEventHandler((com.galmeto.firstcampro.homepage.SubscriptionPlansMaxStorageActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEventHandler(@Nullable com.galmeto.firstcampro.homepage.SubscriptionPlansMaxStorageActivity EventHandler) {
        // Listeners read mEventHandler when a click arrives, so the new handler takes effect on
        // the next click even though executeBindings does nothing for flag 0x1.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this never reports a change and never triggers a
        // rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a setter that runs during the pass sets
        // a new flag that the next pass handles instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galmeto.firstcampro.homepage.SubscriptionPlansMaxStorageActivity eventHandler = mEventHandler;
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnPayConfirm.setOnClickListener(mCallback30);
            this.btnPayWithCard.setOnClickListener(mCallback28);
            this.btnPayWithPaypal.setOnClickListener(mCallback29);
            this.llayoutPaymentCreditCardContainer.setOnClickListener(mCallback26);
            this.llayoutPaymentPaypalContainer.setOnClickListener(mCallback27);
        }
    }
    // callback impls
    @SuppressWarnings("unchecked")
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        boolean androidxDatabindingViewDataBindingSafeUnboxMEventHandlerNull;
        // EventHandler != null
        androidxDatabindingViewDataBindingSafeUnboxMEventHandlerNull = false;
        // EventHandler
        com.galmeto.firstcampro.homepage.SubscriptionPlansMaxStorageActivity eventHandler = mEventHandler;
        // EventHandler != null
        androidxDatabindingViewDataBindingSafeUnboxMEventHandlerNull = (eventHandler) != (null);



        // With a null handler every case does nothing, so clicks before setEventHandler are
        // ignored. Example: tapping llayoutPaymentPaypalContainer gives sourceId 2 and calls
        // onPaymentMethodSelected(1), while the credit card container gives sourceId 1 and passes
        // 0.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // EventHandler != null
                boolean androidxDatabindingViewDataBindingSafeUnboxMEventHandlerNull_1 = false;
                // EventHandler
                com.galmeto.firstcampro.homepage.SubscriptionPlansMaxStorageActivity eventHandlerOnPaymentMethodSelectedCreditCard = mEventHandler;


                // Cases 1 and 2 read mEventHandler again instead of using the copy taken at the
                // top, and null check that fresh read before calling it.
                androidxDatabindingViewDataBindingSafeUnboxMEventHandlerNull_1 = (eventHandlerOnPaymentMethodSelectedCreditCard) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxMEventHandlerNull_1) {



                    eventHandlerOnPaymentMethodSelectedCreditCard.onPaymentMethodSelected(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // EventHandler != null
                boolean androidxDatabindingViewDataBindingSafeUnboxMEventHandlerNull_1 = false;
                // EventHandler
                com.galmeto.firstcampro.homepage.SubscriptionPlansMaxStorageActivity eventHandlerOnPaymentMethodSelectedPaypal = mEventHandler;


                androidxDatabindingViewDataBindingSafeUnboxMEventHandlerNull_1 = (eventHandlerOnPaymentMethodSelectedPaypal) != (null);
                if (androidxDatabindingViewDataBindingSafeUnboxMEventHandlerNull_1) {



                    eventHandlerOnPaymentMethodSelectedPaypal.onPaymentMethodSelected(1);
                }
                break;
            }
            case 3: {
                // Cases 3 to 5 use the handler and null test taken once at the top of the method,
                // so the check and the call act on the same reference even if setEventHandler runs
                // in between.
                if (androidxDatabindingViewDataBindingSafeUnboxMEventHandlerNull) {



                    eventHandler.onPayWithStrip();
                }
                break;
            }
            case 4: {
                if (androidxDatabindingViewDataBindingSafeUnboxMEventHandlerNull) {



                    eventHandler.onPayWithPaypal();
                }
                break;
            }
            case 5: {
                if (androidxDatabindingViewDataBindingSafeUnboxMEventHandlerNull) {



                    eventHandler.onConfirmClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
