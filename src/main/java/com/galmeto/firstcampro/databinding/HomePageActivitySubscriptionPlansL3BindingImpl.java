/*
 * Connects the L3 layout's views to a SubscriptionPlansUml3StorageActivity handler. The
 * constructor fills a 23-slot view array, passes it to HomePageActivitySubscriptionPlansL3Binding
 * and creates five click listeners with source ids 1 to 5. The pass scheduled by invalidateAll
 * sets flag 0x2 and attaches those listeners. After that, each click runs
 * _internalCallbackOnClick, which chooses a handler method by source id and calls it on the
 * current mEventHandler. Handler changes only set flag 0x1, because the listeners never cache the
 * handler.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.generated.callback.OnClickListener;

public class HomePageActivitySubscriptionPlansL3BindingImpl extends HomePageActivitySubscriptionPlansL3Binding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the array the constructor reads. For example,
        // tv_list_price maps to 16 and becomes the tvListPrice argument. Slots 0 to 5 are not
        // listed here.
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
    private final View.OnClickListener mCallback69;
    private final View.OnClickListener mCallback67;
    private final View.OnClickListener mCallback70;
    private final View.OnClickListener mCallback68;
    private final View.OnClickListener mCallback66;

    public HomePageActivitySubscriptionPlansL3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 slots hold indices 0 to 22, which fits the highest index in the map above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private HomePageActivitySubscriptionPlansL3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Tags are cleared only on the six views whose slots, 0 to 5, are not in sViewsWithIds.
        // The superclass has already stored every view by this point.
        this.btnPayConfirm.setTag(null);
        this.btnPayWithCard.setTag(null);
        this.btnPayWithPaypal.setTag(null);
        this.llayoutPaymentCreditCardContainer.setTag(null);
        this.llayoutPaymentPaypalContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback69 = new OnClickListener(this, 4);
        mCallback67 = new OnClickListener(this, 2);
        mCallback70 = new OnClickListener(this, 5);
        mCallback68 = new OnClickListener(this, 3);
        mCallback66 = new OnClickListener(this, 1);
        // This must follow the listener assignments, because the pass it requests calls
        // setOnClickListener with these fields. It also replaces the all-ones initial flags with
        // 0x2.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags outright discards a pending 0x1, which is harmless because
                // 0x2 makes executeBindings do all of its work anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The method reports true while any bit remains, for instance 0x1 after a handler
            // change that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 9 is handled, the id that setEventHandler passes to notifyPropertyChanged. A
        // value of another class fails the cast with ClassCastException, and null is accepted and
        // removes the handler.
        if (9 == variableId) {
            setEventHandler((com.galmeto.firstcampro.homepage.SubscriptionPlansUml3StorageActivity) variable);
        }
        else {
            // For any other id nothing is stored, and the false result tells the caller so.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.galmeto.firstcampro.homepage.SubscriptionPlansUml3StorageActivity EventHandler) {
        // The field is written before the flag so that the rebind sees the new handler. Clicks
        // pick it up immediately either way.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // The rebind requested here changes no view, because executeBindings only acts on 0x2.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 there is nothing to observe, so no field change ever asks
        // for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them inside the lock means a concurrent setEventHandler
        // either lands before the copy or leaves its bit set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galmeto.firstcampro.homepage.SubscriptionPlansUml3StorageActivity eventHandler = mEventHandler;
        // For example, a pass after invalidateAll sees 0x2 and attaches all five listeners, while
        // a pass after only setEventHandler sees 0x1 and skips this block.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnPayConfirm.setOnClickListener(mCallback70);
            this.btnPayWithCard.setOnClickListener(mCallback68);
            this.btnPayWithPaypal.setOnClickListener(mCallback69);
            this.llayoutPaymentCreditCardContainer.setOnClickListener(mCallback66);
            this.llayoutPaymentPaypalContainer.setOnClickListener(mCallback67);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.galmeto.firstcampro.homepage.SubscriptionPlansUml3StorageActivity eventHandler = mEventHandler;



            // A single read of mEventHandler keeps the null check and the call on the same object.
            // A null handler drops the click, and an id with no case is ignored.
            switch(sourceId) {
                case 1: {

                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                    if (eventHandlerJavaLangObjectNull) {



                        // The credit-card container selects method 0 and the PayPal container, in
                        // case 2, selects method 1. The handler receives only that index.
                        eventHandler.onPaymentMethodSelected(0);
                    }
                    break;
                }
                case 2: {
                    // eventHandler != null
                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                    if (eventHandlerJavaLangObjectNull) {


						eventHandler.onPaymentMethodSelected(1);
                    }
                    break;
                }
                case 3: {
                    // eventHandler != null
                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                    if (eventHandlerJavaLangObjectNull) {

                        // Source id 3 belongs to btnPayWithCard, which calls this method.
                        eventHandler.onPayWithStrip();
                    }
                    break;
                }
                case 4: {
                    // eventHandler != null
                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                    if (eventHandlerJavaLangObjectNull) {

                        // Source id 4 belongs to the PayPal image button btnPayWithPaypal.
                        eventHandler.onPayWithPaypal();
                    }
                    break;
                }
                case 5: {
                    // eventHandler != null
                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                    if (eventHandlerJavaLangObjectNull) {

                        // btnPayConfirm passes nothing, so the handler must read any chosen
                        // category, plan or method from the views itself.
                        eventHandler.onConfirmClicked();
                    }
                    break;
                }
            }
    }
	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): null
    flag mapping end*/
}
