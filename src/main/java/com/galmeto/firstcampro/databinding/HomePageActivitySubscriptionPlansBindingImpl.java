/*
 * Connects the views of the subscription-plans screen to a SubscriptionPlansActivity handler. The
 * constructor maps the view tree into a 23-slot array, passes the views to the superclass and
 * creates five click listeners numbered 1 to 5. invalidateAll sets flag 0x2, and the next
 * executeBindings pass attaches those listeners to the two payment containers and the three
 * buttons. Every click comes back through _internalCallbackOnClick, which switches on the
 * listener's number and calls whatever handler mEventHandler holds at that moment. Because of
 * that, setEventHandler only stores the handler and sets flag 0x1, and the listeners never need to
 * be reattached.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.generated.callback.OnClickListener;

public class HomePageActivitySubscriptionPlansBindingImpl extends HomePageActivitySubscriptionPlansBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id is paired with its index in the bindings array that the constructor reads. For
        // example, rg_categories goes to slot 7 and arrives as the first RadioGroup argument.
        // Slots 0 to 5 are not listed here.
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
    private final View.OnClickListener mCallback52;
    private final View.OnClickListener mCallback50;
    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback53;
    private final View.OnClickListener mCallback51;

    public HomePageActivitySubscriptionPlansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 23 covers slots 0 through 22, which is one more than the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private HomePageActivitySubscriptionPlansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Only the six views outside sViewsWithIds, slots 0 to 5, have their tags cleared. This
        // happens after super, so the superclass has already received every view.
        this.btnPayConfirm.setTag(null);
        this.btnPayWithCard.setTag(null);
        this.btnPayWithPaypal.setTag(null);
        this.llayoutPaymentCreditCardContainer.setTag(null);
        this.llayoutPaymentPaypalContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new OnClickListener(this, 3);
        // Each listener keeps the source id given here and passes it back to
        // _internalCallbackOnClick, so the number alone decides which handler method a click
        // reaches.
        mCallback50 = new OnClickListener(this, 1);
        mCallback54 = new OnClickListener(this, 5);
        mCallback53 = new OnClickListener(this, 4);
        mCallback51 = new OnClickListener(this, 2);
        // invalidateAll runs last so that all five listeners already exist when the pass it
        // requests calls setOnClickListener with them. It also replaces the all-ones initial value
        // of mDirtyFlags with 0x2 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops a pending 0x1 flag. That loses nothing,
                // because executeBindings does no work for 0x1 alone.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending until executeBindings clears the field, whether it is
            // 0x1 from setEventHandler or 0x2 from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is accepted, the same id that setEventHandler reports through
        // notifyPropertyChanged. An object of another type throws ClassCastException at the cast,
        // and null passes through and clears the handler.
        if (9 == variableId) {
            setEventHandler((com.galmeto.firstcampro.homepage.SubscriptionPlansActivity) variable);
        }
        else {
            // Returning false tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.galmeto.firstcampro.homepage.SubscriptionPlansActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to read and reset the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // The rebind requested here changes no view, because the listeners read mEventHandler at
        // click time rather than keeping a copy.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a field count of 0, so there are no observed fields and no
        // change ever marks anything dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setEventHandler call made during this
        // pass therefore sets its bit on the fresh value, and that bit stays pending for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galmeto.firstcampro.homepage.SubscriptionPlansActivity eventHandler = mEventHandler;
        // Only a full invalidation attaches listeners. For example, after setEventHandler alone
        // dirtyFlags is 0x1, and 0x1 & 0x2 is 0, so nothing here runs.
        if ((dirtyFlags & 0x2L) != 0) {

            // Source ids by view are: credit-card container 1, PayPal container 2, btnPayWithCard
            // 3, btnPayWithPaypal 4, btnPayConfirm 5.
            this.btnPayConfirm.setOnClickListener(mCallback54);
            this.btnPayWithCard.setOnClickListener(mCallback52);
            this.btnPayWithPaypal.setOnClickListener(mCallback53);
            this.llayoutPaymentCreditCardContainer.setOnClickListener(mCallback50);
            this.llayoutPaymentPaypalContainer.setOnClickListener(mCallback51);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.galmeto.firstcampro.homepage.SubscriptionPlansActivity eventHandler = mEventHandler;



            // The handler is read into a local once, so the null check and the call see the same
            // object. With no handler set the click is dropped, and a source id outside 1 to 5
            // matches no case and does nothing.
            switch(sourceId) {
                case 1: {

                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                    if (eventHandlerJavaLangObjectNull) {



                        // Tapping the credit-card container passes 0, and case 2 for the PayPal
                        // container passes 1, with no other translation.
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

                        // btnPayWithCard, with source id 3, ends up here.
                        eventHandler.onPayWithStrip();
                    }
                    break;
                }
                case 4: {
                    // eventHandler != null
                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                    if (eventHandlerJavaLangObjectNull) {

                        eventHandler.onPayWithPaypal();
                    }
                    break;
                }
                case 5: {
                    // eventHandler != null
                    eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                    if (eventHandlerJavaLangObjectNull) {

                        // The confirm button calls the handler without any argument, so everything
                        // about the chosen plan or method must be read by the handler itself.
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
