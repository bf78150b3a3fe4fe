/*
 * Declares the binding type for the activity_my_device_return layout. Three views that have ids
 * are exposed as final fields, and a Device and a ReturnDeviceActivity are held as bindable
 * variables that a subclass sets. Every static inflate and bind method goes through
 * ViewDataBinding with that layout resource and returns this type.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.device_details.ReturnDeviceActivity;
import com.galmeto.firstcampro.bean.Device;

public abstract class ActivityMyDeviceReturnBinding extends ViewDataBinding {
  @NonNull
  public final EditText etReturnInstructions;

  @NonNull
  public final View llHeader;

  @NonNull
  public final TextView tvWordCount;

  /**
   * getData and getHandler read these fields; the setters in ActivityMyDeviceReturnBindingImpl
   * assign them and request a rebind.
   */
  @Bindable
  protected Device mData;

  @Bindable
  protected ReturnDeviceActivity mHandler;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the three views are
   * stored exactly as given.
   */
  protected ActivityMyDeviceReturnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etReturnInstructions, View llHeader, TextView tvWordCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etReturnInstructions = etReturnInstructions;
    this.llHeader = llHeader;
    this.tvWordCount = tvWordCount;
  }

  public abstract void setData(@Nullable Device data);

  @Nullable
  public Device getData() {
    return mData;
  }

  public abstract void setHandler(@Nullable ReturnDeviceActivity handler);

  @Nullable
  public ReturnDeviceActivity getHandler() {
    return mHandler;
  }

  /**
   * When attachToRoot is true the inflated layout is added to root; root may be null.
   */
  @NonNull
  public static ActivityMyDeviceReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyDeviceReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMyDeviceReturnBinding>inflateInternal(inflater, R.layout.activity_my_device_return, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must place the root view itself.
   */
  @NonNull
  public static ActivityMyDeviceReturnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyDeviceReturnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityMyDeviceReturnBinding>inflateInternal(inflater, R.layout.activity_my_device_return, null, false, component);
  }

  public static ActivityMyDeviceReturnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_my_device_return, the layout id passed to
   * bind.
   */
  @Deprecated
  public static ActivityMyDeviceReturnBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityMyDeviceReturnBinding)bind(component, view, R.layout.activity_my_device_return);
  }
}
