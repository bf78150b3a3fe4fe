/*
 * Connects the checkout layout's six clickable views to the event handler's methods through one
 * callback dispatcher. The constructor maps the inflated view tree into 25 slots, hands the slots
 * to the parent constructor, creates six OnClickListener objects with source ids 1 to 6, and then
 * calls invalidateAll. That call sets dirty flag 0x2 and requests a rebind. executeBindings
 * attaches the listeners only while flag 0x2 is set. When a view is clicked,
 * _internalCallbackOnClick chooses a handler method by source id. Because the handler is read at
 * click time, setEventHandler only has to store it; no listener is rewired.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.homepage.SubscriptionPlansCheckoutActivity;

/**
 * Implementing Listener lets each OnClickListener send its click back here, together with its
 * source id.
 */
public class ActivityFlowsubscriptionCheckoutplansBindingImpl extends ActivityFlowsubscriptionCheckoutplansBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout contains no included layouts that need their own bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 7 to 24 of the bindings array. Slot 0 holds the root, and slots 1 to
     * 6 are filled without an entry here, so they come from the views' tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_part_header, 7);
        sViewsWithIds.put(R.id.selectcamera, 8);
        sViewsWithIds.put(R.id.planname, 9);
        sViewsWithIds.put(R.id.tv_list_price, 10);
        sViewsWithIds.put(R.id.tv_list_price_unit, 11);
        sViewsWithIds.put(R.id.tv_list_price_no_discount, 12);
        sViewsWithIds.put(R.id.activeLayout, 13);
        sViewsWithIds.put(R.id.tv_list_activeprice, 14);
        sViewsWithIds.put(R.id.tv_list_activeprice_unit, 15);
        sViewsWithIds.put(R.id.hqselect, 16);
        sViewsWithIds.put(R.id.llayout_hq_container, 17);
        sViewsWithIds.put(R.id.hqname, 18);
        sViewsWithIds.put(R.id.hqprice, 19);
        sViewsWithIds.put(R.id.cb_payment_method_credit_card, 20);
        sViewsWithIds.put(R.id.cb_payment_method_paypal, 21);
        sViewsWithIds.put(R.id.iv_payment_method_paypal, 22);
        sViewsWithIds.put(R.id.totalprice, 23);
        sViewsWithIds.put(R.id.taxtips, 24);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback39;
    /**
     * Each listener's field number is its source id plus 33. For example, mCallback37 carries
     * source id 4 and goes to btnPayWithCard.
     */
    private final android.view.View.OnClickListener mCallback37;
    private final android.view.View.OnClickListener mCallback35;
    private final android.view.View.OnClickListener mCallback38;
    private final android.view.View.OnClickListener mCallback36;
    private final android.view.View.OnClickListener mCallback34;

    /**
     * mapBindings walks the tree under root and fills an array of 25 slots, which is one more than
     * the highest slot used, 24.
     */
    public ActivityFlowsubscriptionCheckoutplansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    /**
     * The slot numbers must match both sViewsWithIds and the tag numbering. For example, slot 13
     * is the activeLayout entry in sViewsWithIds and is the first view passed to the parent.
     */
    private ActivityFlowsubscriptionCheckoutplansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.CheckBox) bindings[20]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            );
        // These six views, plus the root, were found by their tags. Once found, their tags are
        // reset to null so that nothing else sees the lookup tag.
        this.btnPayConfirm.setTag(null);
        this.btnPayWithCard.setTag(null);
        this.btnPayWithPaypal.setTag(null);
        this.hqContainer.setTag(null);
        this.llayoutPaymentCreditCardContainer.setTag(null);
        this.llayoutPaymentPaypalContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root, so that a later bind call on the same root can
        // find it.
        setRootTag(root);
        // listeners
        mCallback39 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 6);
        mCallback37 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 4);
        mCallback35 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 2);
        mCallback38 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 5);
        mCallback36 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 3);
        // The source ids set the mapping used in _internalCallbackOnClick: 1 hqContainer, 2 card
        // container, 3 PayPal container, 4 card button, 5 PayPal button, 6 confirm.
        mCallback34 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 1);
        // Without this call no listener would ever be attached, because only flag 0x2 makes
        // executeBindings set them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs. Any pending 0x1 is dropped, which is harmless
                // because executeBindings acts only on 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Returns true from construction until the first executeBindings. mDirtyFlags starts as all
     * ones and is then set to 0x2 by invalidateAll.
     */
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
        // Variable id 9 is the same id that setEventHandler passes to notifyPropertyChanged. Any
        // other id returns false, and the variable is left unset.
        if (9 == variableId) {
            setEventHandler((com.galmeto.firstcampro.homepage.SubscriptionPlansCheckoutActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null handler is accepted and turns every click into a no-op.
     */
    public void setEventHandler(@Nullable SubscriptionPlansCheckoutActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Sets only flag 0x1. executeBindings ignores that flag, so this rebind attaches
            // nothing; the handler is picked up when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Flags are copied and cleared under the lock, so a flag set during binding triggers another
     * pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This local is not used afterwards; the listeners read mEventHandler themselves.
        com.galmeto.firstcampro.homepage.SubscriptionPlansCheckoutActivity eventHandler = mEventHandler;
        // Flag 0x2 is set only by invalidateAll, so the listeners are attached on the first pass
        // and again after each invalidateAll.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnPayConfirm.setOnClickListener(mCallback39);
            this.btnPayWithCard.setOnClickListener(mCallback37);
            this.btnPayWithPaypal.setOnClickListener(mCallback38);
            this.hqContainer.setOnClickListener(mCallback34);
            this.llayoutPaymentCreditCardContainer.setOnClickListener(mCallback35);
            this.llayoutPaymentPaypalContainer.setOnClickListener(mCallback36);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // An unknown source id matches no case, so nothing happens.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.galmeto.firstcampro.homepage.SubscriptionPlansCheckoutActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.galmeto.firstcampro.homepage.SubscriptionPlansCheckoutActivity eventHandler1 = mEventHandler;



                // If no handler has been set, the click is ignored rather than throwing.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler1.onHqSelected();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // eventHandler
                com.galmeto.firstcampro.homepage.SubscriptionPlansCheckoutActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onConfirmClicked();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventHandler
                com.galmeto.firstcampro.homepage.SubscriptionPlansCheckoutActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onPayWithStrip();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // eventHandler
                com.galmeto.firstcampro.homepage.SubscriptionPlansCheckoutActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onPayWithPaypal();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.galmeto.firstcampro.homepage.SubscriptionPlansCheckoutActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    // The argument 0 stands for the card container and 1 for the PayPal container;
                    // these are the same source-id pairs 2 and 3.
                    eventHandler.onPaymentMethodSelected(0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler
                com.galmeto.firstcampro.homepage.SubscriptionPlansCheckoutActivity eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onPaymentMethodSelected(1);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): eventHandler.null
    flag mapping end*/
}
