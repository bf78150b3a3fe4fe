/*
 * Holds typed references to the three named views of the flow_subscription_plans_pay_with_strip
 * layout (a CardInputWidget, a header view and a pay button), plus a bindable
 * FlowPlansPayWithStripActivity event handler. Instances come from the static inflate and bind
 * methods, which pass the layout id to ViewDataBinding.
 * FlowSubscriptionPlansPayWithStripBindingImpl fills the fields and routes pay-button clicks to
 * the handler once setEventHandler has been called.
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
import com.galmeto.firstcampro.homepage.FlowPlansPayWithStripActivity;

@SuppressWarnings({"unchecked", "deprecation"})
public abstract class FlowSubscriptionPlansPayWithStripBinding extends ViewDataBinding {
  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final View llPartHeader;

  @NonNull
  public final Button payButton;

  // Target of the pay button's click; it is null until setEventHandler runs, and a click while it
  // is null does nothing.
  @Bindable
  protected FlowPlansPayWithStripActivity mEventHandler;

  // The subclass passes the card widget, header and button from binding slots 3, 2 and 1, in that
  // order, so the parameter order must match.
  protected FlowSubscriptionPlansPayWithStripBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardInputWidget cardInputWidget, View llPartHeader, Button payButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardInputWidget = cardInputWidget;
    this.llPartHeader = llPartHeader;
    this.payButton = payButton;
  }

  public abstract void setEventHandler(@Nullable FlowPlansPayWithStripActivity EventHandler);

  @Nullable
  public FlowPlansPayWithStripActivity getEventHandler() {
    return mEventHandler;
  }

  // All inflate overloads end in inflateInternal with this layout id; the overloads without a
  // component use DataBindingUtil's default component.
  @NonNull
  public static FlowSubscriptionPlansPayWithStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowSubscriptionPlansPayWithStripBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FlowSubscriptionPlansPayWithStripBinding>inflateInternal(inflater, R.layout.flow_subscription_plans_pay_with_strip, root, attachToRoot, component);
  }

  @NonNull
  public static FlowSubscriptionPlansPayWithStripBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FlowSubscriptionPlansPayWithStripBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FlowSubscriptionPlansPayWithStripBinding>inflateInternal(inflater, R.layout.flow_subscription_plans_pay_with_strip, null, false, component);
  }

  public static FlowSubscriptionPlansPayWithStripBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // Casts the library's binding for the given view, so the view must be the root of this layout.
  @Deprecated
  public static FlowSubscriptionPlansPayWithStripBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FlowSubscriptionPlansPayWithStripBinding)bind(component, view, R.layout.flow_subscription_plans_pay_with_strip);
  }
}
