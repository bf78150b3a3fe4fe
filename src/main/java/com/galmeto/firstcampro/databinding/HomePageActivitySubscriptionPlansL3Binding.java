/*
 * Declares the typed view references and the event-handler field for the
 * home_page_activity_subscription_plans_l3 layout, and leaves setEventHandler to a subclass.
 * Callers get an instance in one of two ways: inflate builds the view tree from that layout, and
 * bind wraps a view already built from it. Both paths go through ViewDataBinding and use
 * DataBindingUtil's default component unless one is passed in. A subclass supplies every view in a
 * single constructor call, so all the final view fields are set once construction returns.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.homepage.SubscriptionPlansUml3StorageActivity;

/**
 * Holds one final reference for each view that the layout exposes, plus the handler object that
 * the subclass sends clicks to.
 */
public abstract class HomePageActivitySubscriptionPlansL3Binding extends ViewDataBinding {
    // variables
    @Bindable
    protected SubscriptionPlansUml3StorageActivity mEventHandler;

    // views
    @NonNull
    public final Button btnPayConfirm;
    @NonNull
    public final Button btnPayWithCard;
    @NonNull
    public final ImageButton btnPayWithPaypal;
    /**
     * The subclass attaches no listener to the two checkboxes or the PayPal image; they are only
     * exposed here for code that reads or changes them directly.
     */
    @NonNull
    public final CheckBox cbPaymentMethodCreditCard;
    @NonNull
    public final CheckBox cbPaymentMethodPaypal;
    @NonNull
    public final ImageView ivPaymentMethodPaypal;
    /**
     * This field is typed as a plain View, so any widget-specific method on the header needs a
     * cast.
     */
    @NonNull
    public final View llPartHeader;
    @NonNull
    public final LinearLayout llayoutPaymentCreditCardContainer;
    @NonNull
    public final LinearLayout llayoutPaymentPaypalContainer;
    /**
     * Each category and plan-type button is exposed on its own as well as through its RadioGroup.
     * The subclass attaches no listener to any of them, so reacting to a selection is left to code
     * that holds this binding.
     */
    @NonNull
    public final RadioButton rbCategoryFree;
    @NonNull
    public final RadioButton rbCategorySenior;
    @NonNull
    public final RadioButton rbCategoryStandard;
    @NonNull
    public final RadioButton rbPlanTypeAnnually;
    @NonNull
    public final RadioButton rbPlanTypeMonthly;
    @NonNull
    public final RadioButton rbPlanTypeQuarterly;
    @NonNull
    public final RadioGroup rgCategories;
    @NonNull
    public final RadioGroup rgPlanTypes;
    /**
     * No binding pass writes to these text views; the price, unit, tax and history text is set by
     * whoever holds the binding.
     */
    @NonNull
    public final TextView taxtips;
    @NonNull
    public final TextView tvListPrice;
    @NonNull
    public final TextView tvListPriceNoDiscount;
    @NonNull
    public final TextView tvListPriceUnit;
    @NonNull
    public final TextView tvPhotoViewHistory;

    /**
     * Stores each view argument in its field in the order the subclass passes them.
     * _localFieldCount goes straight to ViewDataBinding, and the subclass passes 0.
     */
    protected HomePageActivitySubscriptionPlansL3Binding(Object _bindingComponent, View _root, int _localFieldCount
        , Button btnPayConfirm
        , Button btnPayWithCard
        , ImageButton btnPayWithPaypal
        , CheckBox cbPaymentMethodCreditCard
        , CheckBox cbPaymentMethodPaypal
        , ImageView ivPaymentMethodPaypal
        , View llPartHeader
        , LinearLayout llayoutPaymentCreditCardContainer
        , LinearLayout llayoutPaymentPaypalContainer
        , RadioButton rbCategoryFree
        , RadioButton rbCategorySenior
        , RadioButton rbCategoryStandard
        , RadioButton rbPlanTypeAnnually
        , RadioButton rbPlanTypeMonthly
        , RadioButton rbPlanTypeQuarterly
        , RadioGroup rgCategories
        , RadioGroup rgPlanTypes
        , TextView taxtips
        , TextView tvListPrice
        , TextView tvListPriceNoDiscount
        , TextView tvListPriceUnit
        , TextView tvPhotoViewHistory
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnPayConfirm = btnPayConfirm;
        this.btnPayWithCard = btnPayWithCard;
        this.btnPayWithPaypal = btnPayWithPaypal;
        this.cbPaymentMethodCreditCard = cbPaymentMethodCreditCard;
        this.cbPaymentMethodPaypal = cbPaymentMethodPaypal;
        this.ivPaymentMethodPaypal = ivPaymentMethodPaypal;
        this.llPartHeader = llPartHeader;
        this.llayoutPaymentCreditCardContainer = llayoutPaymentCreditCardContainer;
        this.llayoutPaymentPaypalContainer = llayoutPaymentPaypalContainer;
        this.rbCategoryFree = rbCategoryFree;
        this.rbCategorySenior = rbCategorySenior;
        this.rbCategoryStandard = rbCategoryStandard;
        this.rbPlanTypeAnnually = rbPlanTypeAnnually;
        this.rbPlanTypeMonthly = rbPlanTypeMonthly;
        this.rbPlanTypeQuarterly = rbPlanTypeQuarterly;
        this.rgCategories = rgCategories;
        this.rgPlanTypes = rgPlanTypes;
        this.taxtips = taxtips;
        this.tvListPrice = tvListPrice;
        this.tvListPriceNoDiscount = tvListPriceNoDiscount;
        this.tvListPriceUnit = tvListPriceUnit;
        this.tvPhotoViewHistory = tvPhotoViewHistory;
    }
    /**
     * The subclass stores the handler and requests a rebind. Passing null makes later clicks do
     * nothing.
     */
    public abstract void setEventHandler(@Nullable SubscriptionPlansUml3StorageActivity eventHandler);
    @Nullable
    public SubscriptionPlansUml3StorageActivity getEventHandler() {
        return mEventHandler;
    }

    /**
     * Uses the default component. With attachToRoot true, the built view is added to root;
     * otherwise root only supplies layout parameters.
     */
    @NonNull
    public static HomePageActivitySubscriptionPlansL3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomePageActivitySubscriptionPlansL3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id passed here is the only thing that fixes which layout this binding is
        // built from; component may be null.
        return ViewDataBinding.<HomePageActivitySubscriptionPlansL3Binding>inflateInternal(inflater, R.layout.home_page_activity_subscription_plans_l3, root, attachToRoot, component);
    }
    @NonNull
    public static HomePageActivitySubscriptionPlansL3Binding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the built view gets no layout parameters from a container and is
        // attached nowhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomePageActivitySubscriptionPlansL3Binding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<HomePageActivitySubscriptionPlansL3Binding>inflateInternal(inflater, R.layout.home_page_activity_subscription_plans_l3, null, false, component);
    }
    public static HomePageActivitySubscriptionPlansL3Binding bind(@NonNull View view) {
        // view is expected to be the root of a tree built from
        // home_page_activity_subscription_plans_l3.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HomePageActivitySubscriptionPlansL3Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that ViewDataBinding.bind returned a binding for this layout id.
        return (HomePageActivitySubscriptionPlansL3Binding)bind(component, view, R.layout.home_page_activity_subscription_plans_l3);
    }
}
