/*
 * Defines a typed holder for the order_info_activity_transfer layout. It exposes the header view
 * and holds six bindable values: cameraName, packageName, days, firstChangeDeviceName,
 * enableSubmit and an OrderInfoActivityTransfer event handler. A subclass implements the abstract
 * setters, the getters return the last stored value, and the static inflate and bind factories
 * build an instance for the layout resource.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.OrderInfoActivityTransfer;

public abstract class OrderInfoActivityTransferBinding extends ViewDataBinding {
  /**
   * All values are boxed and start null, so each getter returns null until its setter has run.
   */
  @Bindable
  protected String mCameraName;

  @Bindable
  protected String mPackageName;

  @Bindable
  protected Integer mDays;

  @Bindable
  protected String mFirstChangeDeviceName;

  /**
   * A Boolean rather than a boolean, so "not set" (null) is kept distinct from false.
   */
  @Bindable
  protected Boolean mEnableSubmit;

  @Bindable
  protected OrderInfoActivityTransfer mEventHandler;

  /**
   * The only view exposed as a field, set once in the constructor.
   */
  public final View llPartHeader;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected OrderInfoActivityTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View llPartHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPartHeader = llPartHeader;
  }

  public abstract void setCameraName(@Nullable String cameraName);

  @Nullable
  public String getCameraName() {
    return mCameraName;
  }

  public abstract void setPackageName(@Nullable String packageName);

  @Nullable
  public String getPackageName() {
    return mPackageName;
  }

  public abstract void setDays(@Nullable Integer days);

  @Nullable
  public Integer getDays() {
    return mDays;
  }

  public abstract void setFirstChangeDeviceName(@Nullable String firstChangeDeviceName);

  @Nullable
  public String getFirstChangeDeviceName() {
    return mFirstChangeDeviceName;
  }

  public abstract void setEnableSubmit(@Nullable Boolean enableSubmit);

  @Nullable
  public Boolean getEnableSubmit() {
    return mEnableSubmit;
  }

  /**
   * As with the other setters, a subclass supplies the body; null is accepted, per the annotation.
   */
  public abstract void setEventHandler(@Nullable OrderInfoActivityTransfer eventHandler);

  @Nullable
  public OrderInfoActivityTransfer getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static OrderInfoActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderInfoActivityTransferBinding>inflateInternal(inflater, R.layout.order_info_activity_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static OrderInfoActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderInfoActivityTransferBinding>inflateInternal(inflater, R.layout.order_info_activity_transfer, null, false, component);
  }

  public static OrderInfoActivityTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderInfoActivityTransferBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from order_info_activity_transfer.
    return (OrderInfoActivityTransferBinding)bind(component, view, R.layout.order_info_activity_transfer);
  }
}
