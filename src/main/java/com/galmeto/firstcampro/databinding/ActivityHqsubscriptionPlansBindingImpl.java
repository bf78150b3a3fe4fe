/*
 * Binds the subscription-plans screen layout: it looks up the screen's views by index, attaches
 * five click listeners to the payment containers and buttons, and forwards each click to the event
 * handler given through setEventHandler or setVariable. Each listener carries a source id from 1
 * to 5 and calls back into _internalCallbackOnClick, which picks the handler method for that id. A
 * dirty-flag field, guarded by synchronized(this), records what changed. invalidateAll and
 * setEventHandler set bits and request a rebind, and executeBindings reads and clears them,
 * attaching the listeners only when bit 0x2 is set.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;

public class ActivityHqsubscriptionPlansBindingImpl extends ActivityHqsubscriptionPlansBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id that has no binding expression to its slot in the bindings array;
        // slots 6 to 19 hold these, while slot 0 is the root and slots 1 to 5 are the views that
        // get listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_part_header, 6);
        sViewsWithIds.put(R.id.rg_categories, 7);
        sViewsWithIds.put(R.id.photocs, 8);
        sViewsWithIds.put(R.id.cloudstoragelayout, 9);
        sViewsWithIds.put(R.id.validity, 10);
        sViewsWithIds.put(R.id.photoviewhistory, 11);
        sViewsWithIds.put(R.id.rules, 12);
        sViewsWithIds.put(R.id.tv_list_price, 13);
        sViewsWithIds.put(R.id.tv_list_price_unit, 14);
        sViewsWithIds.put(R.id.cb_payment_method_credit_card, 15);
        sViewsWithIds.put(R.id.cb_payment_method_paypal, 16);
        sViewsWithIds.put(R.id.iv_payment_method_paypal, 17);
        sViewsWithIds.put(R.id.totalprice, 18);
        sViewsWithIds.put(R.id.taxtips, 19);
    }
    /**
     * The root LinearLayout from slot 0; it is not among the views passed to the super
     * constructor, so it is kept here.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback65;
    /**
     * Each listener field's name ends in the source id it carries, e.g. mCallback64 carries 4; the
     * fields are final, so each listener is created once and never replaced.
     */
    private final android.view.View.OnClickListener mCallback64;
    private final android.view.View.OnClickListener mCallback62;
    private final android.view.View.OnClickListener mCallback63;
    private final android.view.View.OnClickListener mCallback61;

    public ActivityHqsubscriptionPlansBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and fills a 20-slot array, using the static map for
        // id-only views; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityHqsubscriptionPlansBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which fits onFieldChange never reacting;
        // the casts pass slots in the parent's parameter order, so these slot numbers must match
        // the static map above.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.CheckBox) bindings[15]
            , (android.widget.CheckBox) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (android.view.View) bindings[6]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that marked these bound views in the layout, now that they have been
        // resolved into fields.
        this.btnPayConfirm.setTag(null);
        this.btnPayWithCard.setTag(null);
        this.btnPayWithPaypal.setTag(null);
        this.llayoutPaymentCreditCardContainer.setTag(null);
        this.llayoutPaymentPaypalContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so a later bind call on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback65 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 5);
        mCallback64 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 4);
        mCallback62 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 2);
        mCallback63 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 3);
        mCallback61 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 1);
        // Marks the listener bit so the first executeBindings attaches all five listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: it replaces the initial all-ones value and any pending
                // handler bit with just 0x2, the bit executeBindings tests before attaching
                // listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the handler bit 0x1 that
            // executeBindings does not act on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the variable id for the event handler, the same id passed to notifyPropertyChanged;
        // any other id returns false, telling the caller this layout has no such variable. A value
        // of the wrong type fails the cast with ClassCastException.
        if (9 == variableId) {
            setEventHandler((com.galmeto.firstcampro.homepage.HQSubscriptionPlansActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.galmeto.firstcampro.homepage.HQSubscriptionPlansActivity EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Sets bit 0x1 only, so no listener is re-attached; the listeners read mEventHandler
            // when clicked, so the new handler takes effect on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // Schedules executeBindings instead of running it here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags in one locked step, so a bit another thread sets during
            // binding is kept for the next pass instead of lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galmeto.firstcampro.homepage.HQSubscriptionPlansActivity eventHandler = mEventHandler;
        // Only bit 0x2, set by invalidateAll, attaches listeners; a pass started by
        // setEventHandler alone (0x1) changes no view.
        if ((dirtyFlags & 0x2L) != 0) {

            // Source ids by view: 1 credit-card container, 2 paypal container, 3 card button, 4
            // paypal button, 5 confirm button.
            this.btnPayConfirm.setOnClickListener(mCallback65);
            this.btnPayWithCard.setOnClickListener(mCallback63);
            this.btnPayWithPaypal.setOnClickListener(mCallback64);
            this.llayoutPaymentCreditCardContainer.setOnClickListener(mCallback61);
            this.llayoutPaymentPaypalContainer.setOnClickListener(mCallback62);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId comes from the listener wrapper; an id outside 1 to 5 matches no case and the
        // click is dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.galmeto.firstcampro.homepage.HQSubscriptionPlansActivity eventHandler = mEventHandler;


                // The handler was copied to a local first, so a concurrent setEventHandler(null)
                // cannot clear it between this check and the call; with no handler the click does
                // nothing.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    // Tapping the credit-card container selects payment method 0; case 2 selects 1
                    // for the paypal container.
                    eventHandler.onPaymentMethodSelected(0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.galmeto.firstcampro.homepage.HQSubscriptionPlansActivity eventHandler = mEventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onPaymentMethodSelected(1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.galmeto.firstcampro.homepage.HQSubscriptionPlansActivity eventHandler = mEventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    // The card button, source id 3, calls onPayWithStrip.
                    eventHandler.onPayWithStrip();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.galmeto.firstcampro.homepage.HQSubscriptionPlansActivity eventHandler = mEventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    // The paypal button, source id 4, starts that payment path.
                    eventHandler.onPayWithPaypal();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.galmeto.firstcampro.homepage.HQSubscriptionPlansActivity eventHandler = mEventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    // The confirm button, source id 5, is the only one that calls
                    // onConfirmClicked.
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
