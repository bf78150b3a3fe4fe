/*
 * Declares the binding type for the order_info_activity_flow_transfer layout. It holds the two
 * views that have ids, seven bindable values and an event handler, with getters that return the
 * stored values and abstract setters that the implementation fills in so that setting a value also
 * triggers a rebind. Static inflate and bind methods create a binding for that layout or attach
 * one to an existing view.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.OrderInfoActivityFlowTransfer;

public abstract class OrderInfoActivityFlowTransferBinding extends ViewDataBinding {
  @NonNull
  public final TextView balancelayout;

  @NonNull
  public final View llPartHeader;

  /**
   * The bindable fields are protected so the implementation's setters can store into them before
   * marking their dirty bits; the boxed types let each value stay null until it is set.
   */
  @Bindable
  protected String mCameraName;

  @Bindable
  protected String mPackageName;

  @Bindable
  protected Integer mPackageBlance;

  @Bindable
  protected Integer mHqpackageBlance;

  @Bindable
  protected Integer mDays;

  @Bindable
  protected String mFirstChangeDeviceName;

  @Bindable
  protected Boolean mEnableSubmit;

  @Bindable
  protected OrderInfoActivityFlowTransfer mEventHandler;

  /**
   * The views arrive already located in the inflated layout; _localFieldCount is passed straight
   * through to ViewDataBinding.
   */
  protected OrderInfoActivityFlowTransferBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView balancelayout, View llPartHeader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.balancelayout = balancelayout;
    this.llPartHeader = llPartHeader;
  }

  /**
   * Abstract so the implementation can pair storing the value with a dirty bit and a rebind
   * request; the matching getter only reads the field back.
   */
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

  public abstract void setPackageBlance(@Nullable Integer packageBlance);

  @Nullable
  public Integer getPackageBlance() {
    return mPackageBlance;
  }

  public abstract void setHqpackageBlance(@Nullable Integer hqpackageBlance);

  @Nullable
  public Integer getHqpackageBlance() {
    return mHqpackageBlance;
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

  public abstract void setEventHandler(@Nullable OrderInfoActivityFlowTransfer eventHandler);

  @Nullable
  public OrderInfoActivityFlowTransfer getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static OrderInfoActivityFlowTransferBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as the two-argument form with the default binding component; the view is inflated
    // without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoActivityFlowTransferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false inflates the layout without layout params from any
    // parent.
    return ViewDataBinding.<OrderInfoActivityFlowTransferBinding>inflateInternal(inflater, R.layout.order_info_activity_flow_transfer, null, false, component);
  }

  @NonNull
  public static OrderInfoActivityFlowTransferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoActivityFlowTransferBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; the binding is returned either
    // way.
    return ViewDataBinding.<OrderInfoActivityFlowTransferBinding>inflateInternal(inflater, R.layout.order_info_activity_flow_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static OrderInfoActivityFlowTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoActivityFlowTransferBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result to this type; view is expected to be the root of the
    // order_info_activity_flow_transfer layout.
    return (OrderInfoActivityFlowTransferBinding)bind(component, view, R.layout.order_info_activity_flow_transfer);
  }
}
