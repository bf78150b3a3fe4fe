/*
 * Binding for the Wi-Fi camera-search dialog layout, which exposes the cancel button and keeps the
 * click listener as a bindable value that the subclass stores through the abstract setHandler. The
 * static inflate overloads all resolve to ViewDataBinding.inflateInternal and the bind overloads
 * to ViewDataBinding.bind, each with R.layout.wifi_main_dialog_searching_camera; the overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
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

import com.galmeto.firstcampro.R;

/**
 * Base binding of the searching-camera dialog; its cancel button reports to the handler.
 */
public abstract class WifiMainDialogSearchingCameraBinding extends ViewDataBinding {
  /**
   * The only view exposed; callers can reach it directly as well as through the handler.
   */
  @NonNull
  public final Button btnCancel;

  /**
   * Receives the clicks of the buttons.
   */
  @Bindable
  protected View.OnClickListener mHandler;

  /**
   * _localFieldCount is the number of observable fields watched; the cancel button is the one view
   * passed up.
   */
  protected WifiMainDialogSearchingCameraBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
  }

  /**
   * Abstract so the subclass can store the listener and request a rebind.
   */
  public abstract void setHandler(@Nullable View.OnClickListener handler);

  @Nullable
  public View.OnClickListener getHandler() {
    return mHandler;
  }

  @NonNull
  public static WifiMainDialogSearchingCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; parent may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiMainDialogSearchingCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id picks the concrete binding class that inflateInternal returns.
    return ViewDataBinding.<WifiMainDialogSearchingCameraBinding>inflateInternal(inflater, R.layout.wifi_main_dialog_searching_camera, parent, attachToParent, component);
  }

  @NonNull
  public static WifiMainDialogSearchingCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiMainDialogSearchingCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return ViewDataBinding.<WifiMainDialogSearchingCameraBinding>inflateInternal(inflater, R.layout.wifi_main_dialog_searching_camera, null, false, component);
  }

  /**
   * Binds a view that was already inflated from wifi_main_dialog_searching_camera, using the default
   * component.
   */
  public static WifiMainDialogSearchingCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiMainDialogSearchingCameraBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from wifi_main_dialog_searching_camera.
    return (WifiMainDialogSearchingCameraBinding)bind(component, view, R.layout.wifi_main_dialog_searching_camera);
  }
}
