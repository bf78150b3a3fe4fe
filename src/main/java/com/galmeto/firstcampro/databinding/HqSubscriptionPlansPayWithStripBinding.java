/*
 * Typed holder for the hq_subscription_plans_pay_with_strip layout: a Stripe CardInputWidget, a
 * header view and the pay button, plus a bindable HQPlansPayWithStripActivity handler whose setter
 * a subclass supplies. Each inflate or bind overload resolves to that one layout id, with
 * DataBindingUtil.getDefaultComponent() filled in when no component is given.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.stripe.android.view.CardInputWidget;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.homepage.HQPlansPayWithStripActivity;

public abstract class HqSubscriptionPlansPayWithStripBinding extends ViewDataBinding {
  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final View llPartHeader;

  @NonNull
  public final Button payButton;

  @Bindable
  protected HQPlansPayWithStripActivity mEventHandler;

  protected HqSubscriptionPlansPayWithStripBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardInputWidget cardInputWidget, View llPartHeader, Button payButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardInputWidget = cardInputWidget;
    this.llPartHeader = llPartHeader;
    this.payButton = payButton;
  }

  public abstract void setEventHandler(@Nullable HQPlansPayWithStripActivity eventHandler);

  @Nullable
  public HQPlansPayWithStripActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static HqSubscriptionPlansPayWithStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HqSubscriptionPlansPayWithStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates a detached tree; the caller attaches its root.
    return (HqSubscriptionPlansPayWithStripBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hq_subscription_plans_pay_with_strip, null, false, component);
  }

  @NonNull
  public static HqSubscriptionPlansPayWithStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HqSubscriptionPlansPayWithStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the tree is added to root as part of inflation.
    return (HqSubscriptionPlansPayWithStripBinding)ViewDataBinding.inflateInternal(inflater, R.layout.hq_subscription_plans_pay_with_strip, root, attachToRoot, component);
  }

  public static HqSubscriptionPlansPayWithStripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HqSubscriptionPlansPayWithStripBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from hq_subscription_plans_pay_with_strip.
    return (HqSubscriptionPlansPayWithStripBinding)bind(component, view, R.layout.hq_subscription_plans_pay_with_strip);
  }
}
