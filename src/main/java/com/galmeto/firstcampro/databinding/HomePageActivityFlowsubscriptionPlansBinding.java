/*
 * Holds typed references to the views of the home_page_activity_flowsubscription_plans layout,
 * plus a bindable SubscriptionPlansFlowActivity event handler. inflate and bind give
 * ViewDataBinding the layout id, which creates the concrete subclass. That subclass passes each
 * located view into the protected constructor for storage in a public final field. The handler is
 * set through the abstract setEventHandler, and getEventHandler reads back the field that setter
 * writes.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.homepage.SubscriptionPlansFlowActivity;

public abstract class HomePageActivityFlowsubscriptionPlansBinding extends ViewDataBinding {
  @NonNull
  public final Button btnPayWithCard;

  @NonNull
  public final TextView cameraname;

  @NonNull
  public final TextView cloudstorage;

  @NonNull
  public final LinearLayout cloudstoragelayout;

  @NonNull
  public final LinearLayout extarservicelayout;

  @NonNull
  public final TextView extraservice;

  /**
   * Typed as a plain View, so callers must cast it before using any container-specific method.
   */
  @NonNull
  public final View llPartHeader;

  @NonNull
  public final TextView photocs;

  @NonNull
  public final TextView photoviewhistory;

  /**
   * Despite the rg prefix this is a RecyclerView, so its rows come from an adapter the caller
   * sets, not from fixed child buttons.
   */
  @NonNull
  public final RecyclerView rgCategories;

  /**
   * Also a RecyclerView, filled from an adapter like rgCategories.
   */
  @NonNull
  public final RecyclerView rgPlanTypes;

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
   * Written only by the subclass setter; it is null until setEventHandler runs.
   */
  @Bindable
  protected SubscriptionPlansFlowActivity mEventHandler;

  /**
   * Views must arrive in exactly this order: most are TextViews, so a swapped pair would compile
   * and bind the wrong view to a field.
   */
  protected HomePageActivityFlowsubscriptionPlansBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPayWithCard, TextView cameraname, TextView cloudstorage,
      LinearLayout cloudstoragelayout, LinearLayout extarservicelayout, TextView extraservice,
      View llPartHeader, TextView photocs, TextView photoviewhistory, RecyclerView rgCategories,
      RecyclerView rgPlanTypes, TextView taxtips, TextView tvListPrice,
      TextView tvListPriceNoDiscount, TextView tvListPriceUnit, TextView tvPhotoViewHistory) {
    // Gives ViewDataBinding the component, the root and the observed-field count before any view
    // field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPayWithCard = btnPayWithCard;
    this.cameraname = cameraname;
    this.cloudstorage = cloudstorage;
    this.cloudstoragelayout = cloudstoragelayout;
    this.extarservicelayout = extarservicelayout;
    this.extraservice = extraservice;
    this.llPartHeader = llPartHeader;
    this.photocs = photocs;
    this.photoviewhistory = photoviewhistory;
    this.rgCategories = rgCategories;
    this.rgPlanTypes = rgPlanTypes;
    this.taxtips = taxtips;
    this.tvListPrice = tvListPrice;
    this.tvListPriceNoDiscount = tvListPriceNoDiscount;
    this.tvListPriceUnit = tvListPriceUnit;
    this.tvPhotoViewHistory = tvPhotoViewHistory;
  }

  /**
   * Abstract so the concrete subclass controls what storing the handler does.
   */
  public abstract void setEventHandler(@Nullable SubscriptionPlansFlowActivity eventHandler);

  @Nullable
  public SubscriptionPlansFlowActivity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static HomePageActivityFlowsubscriptionPlansBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component from DataBindingUtil, which is null when none was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageActivityFlowsubscriptionPlansBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the inflated tree is not
    // added to it.
    return ViewDataBinding.<HomePageActivityFlowsubscriptionPlansBinding>inflateInternal(inflater, R.layout.home_page_activity_flowsubscription_plans, root, attachToRoot, component);
  }

  @NonNull
  public static HomePageActivityFlowsubscriptionPlansBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root carries no parent layout parameters until it
    // is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageActivityFlowsubscriptionPlansBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomePageActivityFlowsubscriptionPlansBinding>inflateInternal(inflater, R.layout.home_page_activity_flowsubscription_plans, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new tree.
   */
  public static HomePageActivityFlowsubscriptionPlansBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageActivityFlowsubscriptionPlansBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id picks the matching binding class; the result is cast to this type.
    return (HomePageActivityFlowsubscriptionPlansBinding)bind(component, view, R.layout.home_page_activity_flowsubscription_plans);
  }
}
