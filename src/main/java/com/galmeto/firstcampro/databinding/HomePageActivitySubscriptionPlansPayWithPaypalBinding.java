/*
 * Gives typed access to the header view and the WebView of the
 * home_page_activity_subscription_plans_pay_with_paypal layout, and holds a
 * SubscriptionPlansPayWithPaypalActivity as its event handler. Every inflate and bind overload
 * leads to ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The concrete subclass supplies
 * the views to the constructor and implements setEventHandler.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.homepage.SubscriptionPlansPayWithPaypalActivity;

public abstract class HomePageActivitySubscriptionPlansPayWithPaypalBinding extends ViewDataBinding {
  @NonNull
  public final View llPartHeader;

  /**
   * The WebView is exposed directly; loading content and configuring it are left to whoever holds
   * the binding.
   */
  @NonNull
  public final WebView webView;

  /**
   * Written only through setEventHandler; within this class it is read only by getEventHandler.
   */
  @Bindable
  protected SubscriptionPlansPayWithPaypalActivity mEventHandler;

  protected HomePageActivitySubscriptionPlansPayWithPaypalBinding(Object _bindingComponent,
      View _root, int _localFieldCount, View llPartHeader, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPartHeader = llPartHeader;
    this.webView = webView;
  }

  public abstract void setEventHandler(
      @Nullable SubscriptionPlansPayWithPaypalActivity eventHandler);

  @Nullable
  public SubscriptionPlansPayWithPaypalActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static HomePageActivitySubscriptionPlansPayWithPaypalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit component; root and attachToRoot behave as in
   * LayoutInflater.inflate.
   */
  @NonNull
  @Deprecated
  public static HomePageActivitySubscriptionPlansPayWithPaypalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageActivitySubscriptionPlansPayWithPaypalBinding>inflateInternal(inflater, R.layout.home_page_activity_subscription_plans_pay_with_paypal, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageActivitySubscriptionPlansPayWithPaypalBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, so the caller places getRoot() itself.
   */
  @NonNull
  @Deprecated
  public static HomePageActivitySubscriptionPlansPayWithPaypalBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomePageActivitySubscriptionPlansPayWithPaypalBinding>inflateInternal(inflater, R.layout.home_page_activity_subscription_plans_pay_with_paypal, null, false, component);
  }

  @NonNull
  public static HomePageActivitySubscriptionPlansPayWithPaypalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of ViewDataBinding.bind to this type; view should be the root of this layout.
   */
  @NonNull
  @Deprecated
  public static HomePageActivitySubscriptionPlansPayWithPaypalBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (HomePageActivitySubscriptionPlansPayWithPaypalBinding)bind(component, view, R.layout.home_page_activity_subscription_plans_pay_with_paypal);
  }
}
