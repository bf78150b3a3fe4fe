/*
 * Holds typed references to the views of the checkout layout
 * activity_flowsubscription_checkoutplans and to the SubscriptionPlansCheckoutActivity that
 * receives their click events. Callers get an instance only through the static inflate or bind
 * methods, which all pass the layout id to the data binding library; the library builds the
 * concrete subclass, which fills every view field once in the constructor. The event handler
 * starts out null and is set through setEventHandler, whose body lives in the subclass. Until a
 * handler is set, getEventHandler returns null.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.homepage.SubscriptionPlansCheckoutActivity;

/**
 * The class is abstract because setEventHandler and the rebinding logic belong to the subclass;
 * the view fields are final and are assigned only here, so they never change for a given instance.
 */
public abstract class ActivityFlowsubscriptionCheckoutplansBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout activeLayout;

  @NonNull
  public final Button btnPayConfirm;

  @NonNull
  public final Button btnPayWithCard;

  @NonNull
  public final ImageButton btnPayWithPaypal;

  @NonNull
  public final CheckBox cbPaymentMethodCreditCard;

  @NonNull
  public final CheckBox cbPaymentMethodPaypal;

  @NonNull
  public final LinearLayout hqContainer;

  @NonNull
  public final TextView hqname;

  @NonNull
  public final TextView hqprice;

  @NonNull
  public final CheckBox hqselect;

  @NonNull
  public final ImageView ivPaymentMethodPaypal;

  /**
   * Typed as a plain View, so only View methods can be called on it without a cast.
   */
  @NonNull
  public final View llPartHeader;

  @NonNull
  public final RelativeLayout llayoutHqContainer;

  @NonNull
  public final LinearLayout llayoutPaymentCreditCardContainer;

  @NonNull
  public final LinearLayout llayoutPaymentPaypalContainer;

  @NonNull
  public final TextView planname;

  @NonNull
  public final TextView selectcamera;

  @NonNull
  public final TextView taxtips;

  @NonNull
  public final TextView totalprice;

  @NonNull
  public final TextView tvListActiveprice;

  @NonNull
  public final TextView tvListActivepriceUnit;

  @NonNull
  public final TextView tvListPrice;

  @NonNull
  public final TextView tvListPriceNoDiscount;

  @NonNull
  public final TextView tvListPriceUnit;

  /**
   * Starts out null. The subclass writes this field and reads it again on each click, so a handler
   * that is replaced later takes effect on the next click.
   */
  @Bindable
  protected SubscriptionPlansCheckoutActivity mEventHandler;

  /**
   * The subclass passes views taken from its bindings array in exactly this parameter order, so
   * adding or reordering a parameter means changing that call as well. The _localFieldCount value
   * is the number of observable fields the binding watches; the subclass passes 0.
   */
  protected ActivityFlowsubscriptionCheckoutplansBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout activeLayout, Button btnPayConfirm, Button btnPayWithCard,
      ImageButton btnPayWithPaypal, CheckBox cbPaymentMethodCreditCard,
      CheckBox cbPaymentMethodPaypal, LinearLayout hqContainer, TextView hqname, TextView hqprice,
      CheckBox hqselect, ImageView ivPaymentMethodPaypal, View llPartHeader,
      RelativeLayout llayoutHqContainer, LinearLayout llayoutPaymentCreditCardContainer,
      LinearLayout llayoutPaymentPaypalContainer, TextView planname, TextView selectcamera,
      TextView taxtips, TextView totalprice, TextView tvListActiveprice,
      TextView tvListActivepriceUnit, TextView tvListPrice, TextView tvListPriceNoDiscount,
      TextView tvListPriceUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.activeLayout = activeLayout;
    this.btnPayConfirm = btnPayConfirm;
    this.btnPayWithCard = btnPayWithCard;
    this.btnPayWithPaypal = btnPayWithPaypal;
    this.cbPaymentMethodCreditCard = cbPaymentMethodCreditCard;
    this.cbPaymentMethodPaypal = cbPaymentMethodPaypal;
    this.hqContainer = hqContainer;
    this.hqname = hqname;
    this.hqprice = hqprice;
    this.hqselect = hqselect;
    this.ivPaymentMethodPaypal = ivPaymentMethodPaypal;
    this.llPartHeader = llPartHeader;
    this.llayoutHqContainer = llayoutHqContainer;
    this.llayoutPaymentCreditCardContainer = llayoutPaymentCreditCardContainer;
    this.llayoutPaymentPaypalContainer = llayoutPaymentPaypalContainer;
    this.planname = planname;
    this.selectcamera = selectcamera;
    this.taxtips = taxtips;
    this.totalprice = totalprice;
    this.tvListActiveprice = tvListActiveprice;
    this.tvListActivepriceUnit = tvListActivepriceUnit;
    this.tvListPrice = tvListPrice;
    this.tvListPriceNoDiscount = tvListPriceNoDiscount;
    this.tvListPriceUnit = tvListPriceUnit;
  }

  /**
   * The subclass both stores the handler and asks for a rebind, so callers must use this setter
   * and not write mEventHandler directly.
   */
  public abstract void setEventHandler(SubscriptionPlansCheckoutActivity eventHandler);

  /**
   * Returns null before setEventHandler has been called, or after it was called with null.
   */
  @Nullable
  public SubscriptionPlansCheckoutActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Uses the default binding component. The result has no parent, so the caller must attach its
   * root, for example through setContentView(getRoot()).
   */
  @NonNull
  public static ActivityFlowsubscriptionCheckoutplansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It passes a null parent and attachToParent false, so the root is inflated
   * without the parent's layout params.
   */
  @Deprecated
  @NonNull
  public static ActivityFlowsubscriptionCheckoutplansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFlowsubscriptionCheckoutplansBinding>inflateInternal(inflater, R.layout.activity_flowsubscription_checkoutplans, null, false, component);
  }

  /**
   * When attachToParent is true, the root is added to parent during inflation.
   */
  @NonNull
  public static ActivityFlowsubscriptionCheckoutplansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityFlowsubscriptionCheckoutplansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload ends here, with the same layout id.
    return ViewDataBinding.<ActivityFlowsubscriptionCheckoutplansBinding>inflateInternal(inflater, R.layout.activity_flowsubscription_checkoutplans, parent, attachToParent, component);
  }

  /**
   * The view must be the root of an already inflated activity_flowsubscription_checkoutplans
   * layout, because the lookup is keyed on that layout id.
   */
  public static ActivityFlowsubscriptionCheckoutplansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFlowsubscriptionCheckoutplansBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast always holds, because the library builds the binding type that is registered for
    // this layout id.
    return (ActivityFlowsubscriptionCheckoutplansBinding)bind(component, view, R.layout.activity_flowsubscription_checkoutplans);
  }
}
