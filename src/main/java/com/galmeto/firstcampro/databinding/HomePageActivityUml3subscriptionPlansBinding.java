/*
 * Declares the typed view holder for the home_page_activity_uml3subscription_plans layout. Each
 * public final field is one view from that layout, handed in once by the subclass constructor, and
 * mEventHandler holds the bindable SubscriptionPlansUml3Activity handler. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with that same layout id.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). Setting
 * the handler is left abstract, so the concrete class decides whether a change triggers a rebind.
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
import com.galmeto.firstcampro.homepage.SubscriptionPlansUml3Activity;

public abstract class HomePageActivityUml3subscriptionPlansBinding extends ViewDataBinding {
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
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View llPartHeader;

  @NonNull
  public final TextView photocs;

  @NonNull
  public final TextView photoviewhistory;

  /**
   * This class sets no adapter or layout manager on either RecyclerView, so the caller must supply
   * both before any item shows.
   */
  @NonNull
  public final RecyclerView rgCategories;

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

  @Bindable
  protected SubscriptionPlansUml3Activity mEventHandler;

  protected HomePageActivityUml3subscriptionPlansBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnPayWithCard, TextView cameraname, TextView cloudstorage,
      LinearLayout cloudstoragelayout, LinearLayout extarservicelayout, TextView extraservice,
      View llPartHeader, TextView photocs, TextView photoviewhistory, RecyclerView rgCategories,
      RecyclerView rgPlanTypes, TextView taxtips, TextView tvListPrice,
      TextView tvListPriceNoDiscount, TextView tvListPriceUnit, TextView tvPhotoViewHistory) {
    // _localFieldCount is the number of observable fields the binding tracks; the concrete class
    // passes 0.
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
   * Implementations choose whether storing the handler also schedules a rebind.
   */
  public abstract void setEventHandler(@Nullable SubscriptionPlansUml3Activity eventHandler);

  @Nullable
  public SubscriptionPlansUml3Activity getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static HomePageActivityUml3subscriptionPlansBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageActivityUml3subscriptionPlansBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with attachToRoot false gives a detached tree, which the caller must add to a
    // parent, e.g. through setContentView(binding.getRoot()).
    return (HomePageActivityUml3subscriptionPlansBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_activity_uml3subscription_plans, null, false, component);
  }

  @NonNull
  public static HomePageActivityUml3subscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomePageActivityUml3subscriptionPlansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated tree is added to root. A non-null root also supplies the
    // parent used to resolve the top view's layout params.
    return (HomePageActivityUml3subscriptionPlansBinding)ViewDataBinding.inflateInternal(inflater, R.layout.home_page_activity_uml3subscription_plans, root, attachToRoot, component);
  }

  public static HomePageActivityUml3subscriptionPlansBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new tree.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomePageActivityUml3subscriptionPlansBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view came from home_page_activity_uml3subscription_plans; a view from
    // another layout does not yield this type.
    return (HomePageActivityUml3subscriptionPlansBinding)bind(component, view, R.layout.home_page_activity_uml3subscription_plans);
  }
}
