/*
 * Gives typed access to the views of the home_page_activity_subscription_plans_max layout and
 * holds the SubscriptionPlansMaxStorageActivity that receives its clicks. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id, so a caller can inflate new views or wrap an existing root. Overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). The view fields are final and set once by the
 * constructor, which the concrete subclass calls with views it has already looked up. The event
 * handler is the only mutable state and changes only through the abstract setEventHandler.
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
import com.galmeto.firstcampro.homepage.SubscriptionPlansMaxStorageActivity;

public abstract class HomePageActivitySubscriptionPlansMaxBinding extends ViewDataBinding {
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
  public final ImageView ivPaymentMethodPaypal;

  /**
   * Typed as a plain View, so a caller needing a specific widget type must cast it.
   */
  @NonNull
  public final View llPartHeader;

  @NonNull
  public final LinearLayout llayoutPaymentCreditCardContainer;

  @NonNull
  public final LinearLayout llayoutPaymentPaypalContainer;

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

  /**
   * No listener is attached to this group or to rgPlanTypes by this binding, so their checked
   * state has to be read by the code holding the binding.
   */
  @NonNull
  public final RadioGroup rgCategories;

  @NonNull
  public final RadioGroup rgPlanTypes;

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
   * Handler whose methods the click listeners call; it is null until setEventHandler runs, and
   * while it is null clicks do nothing.
   */
  @Bindable
  protected SubscriptionPlansMaxStorageActivity mEventHandler;

  /**
   * Receives every view already looked up by the subclass; _localFieldCount is forwarded to
   * ViewDataBinding and is 0 here because no observable fields are tracked.
   */
  protected HomePageActivitySubscriptionPlansMaxBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPayConfirm, Button btnPayWithCard,
      ImageButton btnPayWithPaypal, CheckBox cbPaymentMethodCreditCard,
      CheckBox cbPaymentMethodPaypal, ImageView ivPaymentMethodPaypal, View llPartHeader,
      LinearLayout llayoutPaymentCreditCardContainer, LinearLayout llayoutPaymentPaypalContainer,
      RadioButton rbCategoryFree, RadioButton rbCategorySenior, RadioButton rbCategoryStandard,
      RadioButton rbPlanTypeAnnually, RadioButton rbPlanTypeMonthly,
      RadioButton rbPlanTypeQuarterly, RadioGroup rgCategories, RadioGroup rgPlanTypes,
      TextView taxtips, TextView tvListPrice, TextView tvListPriceNoDiscount,
      TextView tvListPriceUnit, TextView tvPhotoViewHistory) {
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
   * Left abstract so the implementation can mark the binding dirty and request a rebind after
   * storing the handler.
   */
  public abstract void setEventHandler(@Nullable SubscriptionPlansMaxStorageActivity eventHandler);

  @Nullable
  public SubscriptionPlansMaxStorageActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * root supplies layout parameters, and attachToRoot decides whether the new views are added to
   * it, as with LayoutInflater.inflate.
   */
  @NonNull
  public static HomePageActivitySubscriptionPlansMaxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component instead of the default one.
   */
  @NonNull
  @Deprecated
  public static HomePageActivitySubscriptionPlansMaxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<HomePageActivitySubscriptionPlansMaxBinding>inflateInternal(inflater, R.layout.home_page_activity_subscription_plans_max, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a container
   * or set it as the content view.
   */
  @NonNull
  public static HomePageActivitySubscriptionPlansMaxBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageActivitySubscriptionPlansMaxBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomePageActivitySubscriptionPlansMaxBinding>inflateInternal(inflater, R.layout.home_page_activity_subscription_plans_max, null, false, component);
  }

  /**
   * Wraps views that already exist instead of inflating new ones; view should be the root of this
   * layout.
   */
  @NonNull
  public static HomePageActivitySubscriptionPlansMaxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageActivitySubscriptionPlansMaxBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on ViewDataBinding.bind creating the binding class registered for this
    // layout id.
    return (HomePageActivitySubscriptionPlansMaxBinding)bind(component, view, R.layout.home_page_activity_subscription_plans_max);
  }
}
