/*
 * Binding for the Wi-Fi wait indicator layout; it holds no views or values and offers the same
 * inflate and bind entry points as the other dialog bindings, all using
 * R.layout.wifi_dialog_wait_layout.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;

/**
 * Base binding of the wait indicator. This layout declares no variables.
 */
public abstract class WifiDialogWaitLayoutBinding extends ViewDataBinding {
  /**
   * No views are passed up, so the binding serves only to inflate the layout and reach its root.
   */
  protected WifiDialogWaitLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static WifiDialogWaitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; parent may be null when nothing should
    // be attached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiDialogWaitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal creates the concrete binding class registered for this layout id.
    return ViewDataBinding.<WifiDialogWaitLayoutBinding>inflateInternal(inflater, R.layout.wifi_dialog_wait_layout, parent, attachToParent, component);
  }

  @NonNull
  public static WifiDialogWaitLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiDialogWaitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return ViewDataBinding.<WifiDialogWaitLayoutBinding>inflateInternal(inflater, R.layout.wifi_dialog_wait_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated from wifi_dialog_wait_layout, using the default
   * component.
   */
  public static WifiDialogWaitLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiDialogWaitLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from wifi_dialog_wait_layout.
    return (WifiDialogWaitLayoutBinding)bind(component, view, R.layout.wifi_dialog_wait_layout);
  }
}
