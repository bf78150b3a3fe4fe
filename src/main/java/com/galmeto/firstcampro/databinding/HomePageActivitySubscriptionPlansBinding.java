/*
 * Holds typed references to the views of the home_page_activity_subscription_plans layout, plus a
 * bindable SubscriptionPlansActivity event handler. It covers two RadioGroups of fixed choices,
 * two payment-method CheckBoxes with their containers, and price TextViews. The static inflate and
 * bind methods give ViewDataBinding the layout id, and it builds the concrete subclass. That
 * subclass passes each located view into the protected constructor for storage in a public final
 * field. The handler is set through the abstract setEventHandler and read back by getEventHandler.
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
import com.galmeto.firstcampro.homepage.SubscriptionPlansActivity;

public abstract class HomePageActivitySubscriptionPlansBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPayConfirm;

  @NonNull
  public final Button btnPayWithCard;

  /**
   * An ImageButton, not a Button, so it shows an image and has no button text of its own.
   */
  @NonNull
  public final ImageButton btnPayWithPaypal;

  /**
   * The two payment CheckBoxes are separate widgets, not a RadioGroup, so checking one does not
   * uncheck the other unless caller code does it.
   */
  @NonNull
  public final CheckBox cbPaymentMethodCreditCard;

  @NonNull
  public final CheckBox cbPaymentMethodPaypal;

  @NonNull
  public final ImageView ivPaymentMethodPaypal;

  /**
   * Typed as a plain View; callers must cast it before using any container-specific method.
   */
  @NonNull
  public final View llPartHeader;

  @NonNull
  public final LinearLayout llayoutPaymentCreditCardContainer;

  @NonNull
  public final LinearLayout llayoutPaymentPaypalContainer;

  /**
   * The three category RadioButtons are separate fields even though rgCategories also holds radio
   * buttons, so callers can check a specific one directly.
   */
  @NonNull
  public final RadioButton rbCategoryFree;

  @NonNull
  public final RadioButton rbCategorySenior;

  @NonNull
  public final RadioButton rbCategoryStandard;

  /**
   * The three plan-type RadioButtons are exposed separately from rgPlanTypes, for the same direct
   * access.
   */
  @NonNull
  public final RadioButton rbPlanTypeAnnually;

  @NonNull
  public final RadioButton rbPlanTypeMonthly;

  @NonNull
  public final RadioButton rbPlanTypeQuarterly;

  /**
   * A RadioGroup allows at most one checked child at a time, and its checked id identifies the
   * selected child.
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
   * Written only by the subclass setter; it is null until setEventHandler is called.
   */
  @Bindable
  protected SubscriptionPlansActivity mEventHandler;

  /**
   * The subclass must keep this exact parameter order: several parameters share the type
   * RadioButton or TextView, so a swap would compile and bind the wrong widget.
   */
  protected HomePageActivitySubscriptionPlansBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPayConfirm, Button btnPayWithCard,
      ImageButton btnPayWithPaypal, CheckBox cbPaymentMethodCreditCard,
      CheckBox cbPaymentMethodPaypal, ImageView ivPaymentMethodPaypal, View llPartHeader,
      LinearLayout llayoutPaymentCreditCardContainer, LinearLayout llayoutPaymentPaypalContainer,
      RadioButton rbCategoryFree, RadioButton rbCategorySenior, RadioButton rbCategoryStandard,
      RadioButton rbPlanTypeAnnually, RadioButton rbPlanTypeMonthly,
      RadioButton rbPlanTypeQuarterly, RadioGroup rgCategories, RadioGroup rgPlanTypes,
      TextView taxtips, TextView tvListPrice, TextView tvListPriceNoDiscount,
      TextView tvListPriceUnit, TextView tvPhotoViewHistory) {
    // Gives ViewDataBinding the component, the root and the observed-field count before any view
    // field is assigned.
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
   * Abstract, so the concrete subclass decides what storing the handler triggers.
   */
  public abstract void setEventHandler(@Nullable SubscriptionPlansActivity eventHandler);

  @Nullable
  public SubscriptionPlansActivity getEventHandler() {
    return mEventHandler;
  }

  /**
   * Uses the default component from DataBindingUtil, which is null when none was registered.
   */
  @NonNull
  public static HomePageActivitySubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageActivitySubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is also added to root.
    return ViewDataBinding.<HomePageActivitySubscriptionPlansBinding>inflateInternal(inflater, R.layout.home_page_activity_subscription_plans, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static HomePageActivitySubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageActivitySubscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<HomePageActivitySubscriptionPlansBinding>inflateInternal(inflater, R.layout.home_page_activity_subscription_plans, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating again.
   */
  public static HomePageActivitySubscriptionPlansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageActivitySubscriptionPlansBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id selects the matching binding class, and the result is cast to this type.
    return (HomePageActivitySubscriptionPlansBinding)bind(component, view, R.layout.home_page_activity_subscription_plans);
  }
}
