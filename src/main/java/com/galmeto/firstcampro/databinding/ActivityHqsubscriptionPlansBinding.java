/*
 * Holds typed references to the views of the layout activity_hqsubscription_plans, including a
 * RecyclerView, together with the HQSubscriptionPlansActivity event handler that a concrete
 * subclass wires to them. Instances come only from the static inflate and bind methods, which pass
 * this layout id to the data binding library. The constructor assigns each final view field once.
 * The handler stays null until setEventHandler, which is implemented in the subclass, stores it.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.homepage.HQSubscriptionPlansActivity;

/**
 * The class is abstract because the subclass supplies setEventHandler and the binding logic; the
 * view fields never change after construction.
 */
public abstract class ActivityHqsubscriptionPlansBinding extends ViewDataBinding {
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
  public final LinearLayout cloudstoragelayout;

  @NonNull
  public final ImageView ivPaymentMethodPaypal;

  @NonNull
  public final View llPartHeader;

  @NonNull
  public final LinearLayout llayoutPaymentCreditCardContainer;

  @NonNull
  public final LinearLayout llayoutPaymentPaypalContainer;

  @NonNull
  public final TextView photocs;

  @NonNull
  public final TextView photoviewhistory;

  /**
   * This is the layout's only RecyclerView. Its adapter and layout manager are not set in this
   * class.
   */
  @NonNull
  public final RecyclerView rgCategories;

  @NonNull
  public final TextView rules;

  @NonNull
  public final TextView taxtips;

  @NonNull
  public final TextView totalprice;

  @NonNull
  public final TextView tvListPrice;

  @NonNull
  public final TextView tvListPriceUnit;

  @NonNull
  public final TextView validity;

  /**
   * Null until setEventHandler is called. Any listener that checks for null skips its handler call
   * while this is unset.
   */
  @Bindable
  protected HQSubscriptionPlansActivity mEventHandler;

  /**
   * A subclass must pass the views in this exact parameter order. _localFieldCount is the number
   * of observable fields the binding watches.
   */
  protected ActivityHqsubscriptionPlansBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPayConfirm, Button btnPayWithCard,
      ImageButton btnPayWithPaypal, CheckBox cbPaymentMethodCreditCard,
      CheckBox cbPaymentMethodPaypal, LinearLayout cloudstoragelayout,
      ImageView ivPaymentMethodPaypal, View llPartHeader, LinearLayout llayoutPaymentCreditCardContainer,
      LinearLayout llayoutPaymentPaypalContainer, TextView photocs, TextView photoviewhistory,
      RecyclerView rgCategories, TextView rules, TextView taxtips, TextView totalprice,
      TextView tvListPrice, TextView tvListPriceUnit, TextView validity) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayConfirm = btnPayConfirm;
    this.btnPayWithCard = btnPayWithCard;
    this.btnPayWithPaypal = btnPayWithPaypal;
    this.cbPaymentMethodCreditCard = cbPaymentMethodCreditCard;
    this.cbPaymentMethodPaypal = cbPaymentMethodPaypal;
    this.cloudstoragelayout = cloudstoragelayout;
    this.ivPaymentMethodPaypal = ivPaymentMethodPaypal;
    this.llPartHeader = llPartHeader;
    this.llayoutPaymentCreditCardContainer = llayoutPaymentCreditCardContainer;
    this.llayoutPaymentPaypalContainer = llayoutPaymentPaypalContainer;
    this.photocs = photocs;
    this.photoviewhistory = photoviewhistory;
    this.rgCategories = rgCategories;
    this.rules = rules;
    this.taxtips = taxtips;
    this.totalprice = totalprice;
    this.tvListPrice = tvListPrice;
    this.tvListPriceUnit = tvListPriceUnit;
    this.validity = validity;
  }

  /**
   * Callers should use this setter so the subclass can update its state, instead of assigning
   * mEventHandler directly.
   */
  public abstract void setEventHandler(HQSubscriptionPlansActivity eventHandler);

  @Nullable
  public HQSubscriptionPlansActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Uses the default component and inflates without a parent, so the caller must attach getRoot().
   */
  @NonNull
  public static ActivityHqsubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHqsubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToParent false, the root gets no layout params from a
    // container.
    return ViewDataBinding.<ActivityHqsubscriptionPlansBinding>inflateInternal(inflater, R.layout.activity_hqsubscription_plans, null, false, component);
  }

  @NonNull
  public static ActivityHqsubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityHqsubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Every inflate overload reaches this call, with the same layout id.
    return ViewDataBinding.<ActivityHqsubscriptionPlansBinding>inflateInternal(inflater, R.layout.activity_hqsubscription_plans, parent, attachToParent, component);
  }

  /**
   * The view must be the root of an inflated activity_hqsubscription_plans layout, because the
   * lookup is keyed on that layout id.
   */
  public static ActivityHqsubscriptionPlansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHqsubscriptionPlansBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds because the library creates the binding class that is registered for this
    // layout id.
    return (ActivityHqsubscriptionPlansBinding)bind(component, view, R.layout.activity_hqsubscription_plans);
  }
}
