/*
 * Gives typed access to a Stripe CardInputWidget, a header view and a pay button from the
 * home_page_activity_subscription_plans_pay_with_strip layout, and holds a
 * SubscriptionPlansPayWithStripActivity as its event handler. Every static inflate and bind
 * overload ends in ViewDataBinding with that layout id, using
 * DataBindingUtil.getDefaultComponent() where no component is given. The view fields are final and
 * set once by the subclass constructor. The handler changes only through the abstract
 * setEventHandler.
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
import com.galmeto.firstcampro.homepage.SubscriptionPlansPayWithStripActivity;

public abstract class HomePageActivitySubscriptionPlansPayWithStripBinding extends ViewDataBinding {
  /**
   * Card entry widget from the Stripe Android library; reading what the user entered is left to
   * the code holding the binding.
   */
  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final View llPartHeader;

  /**
   * This class attaches no listener to the button.
   */
  @NonNull
  public final Button payButton;

  /**
   * Null until setEventHandler is called; getEventHandler returns it as stored.
   */
  @Bindable
  protected SubscriptionPlansPayWithStripActivity mEventHandler;

  protected HomePageActivitySubscriptionPlansPayWithStripBinding(Object _bindingComponent,
      View _root, int _localFieldCount, CardInputWidget cardInputWidget, View llPartHeader,
      Button payButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardInputWidget = cardInputWidget;
    this.llPartHeader = llPartHeader;
    this.payButton = payButton;
  }

  public abstract void setEventHandler(@Nullable SubscriptionPlansPayWithStripActivity eventHandler);

  @Nullable
  public SubscriptionPlansPayWithStripActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the new views are added to
   * it.
   */
  @NonNull
  public static HomePageActivitySubscriptionPlansPayWithStripBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageActivitySubscriptionPlansPayWithStripBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageActivitySubscriptionPlansPayWithStripBinding>inflateInternal(inflater, R.layout.home_page_activity_subscription_plans_pay_with_strip, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the caller must add getRoot() to the view hierarchy.
   */
  @NonNull
  public static HomePageActivitySubscriptionPlansPayWithStripBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageActivitySubscriptionPlansPayWithStripBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomePageActivitySubscriptionPlansPayWithStripBinding>inflateInternal(inflater, R.layout.home_page_activity_subscription_plans_pay_with_strip, null, false, component);
  }

  /**
   * Wraps an existing root view of this layout instead of inflating new views.
   */
  @NonNull
  public static HomePageActivitySubscriptionPlansPayWithStripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageActivitySubscriptionPlansPayWithStripBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomePageActivitySubscriptionPlansPayWithStripBinding)bind(component, view, R.layout.home_page_activity_subscription_plans_pay_with_strip);
  }
}
