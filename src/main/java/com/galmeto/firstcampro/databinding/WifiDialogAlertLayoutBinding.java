/*
 * Binding for the one-button Wi-Fi alert layout: it holds the message, the button label and the
 * click listener as bindable values. Each setter is abstract so the subclass can store the value
 * and schedule a rebind, and each getter returns the value last stored, null until one is set. The
 * inflate and bind overloads all resolve to R.layout.wifi_dialog_alert_layout, with the default
 * component used where none is given.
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

/**
 * Base binding of the one-button alert: the message, the button text and the handler of the
 * button.
 */
public abstract class WifiDialogAlertLayoutBinding extends ViewDataBinding {
  /**
   * Message text shown in the alert.
   */
  @Bindable
  protected String mContent;

  /**
   * Label of the single button.
   */
  @Bindable
  protected String mBtnText;

  /**
   * Receives the clicks of the buttons.
   */
  @Bindable
  protected View.OnClickListener mHandler;

  /**
   * No view fields are passed, so code outside reaches this layout's views only through the bound
   * values.
   */
  protected WifiDialogAlertLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Abstract so the subclass can store the text and request a rebind.
   */
  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setBtnText(@Nullable String btnText);

  @Nullable
  public String getBtnText() {
    return mBtnText;
  }

  public abstract void setHandler(@Nullable View.OnClickListener handler);

  @Nullable
  public View.OnClickListener getHandler() {
    return mHandler;
  }

  @NonNull
  public static WifiDialogAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; parent may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiDialogAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal creates the concrete binding class registered for this layout id.
    return ViewDataBinding.<WifiDialogAlertLayoutBinding>inflateInternal(inflater, R.layout.wifi_dialog_alert_layout, parent, attachToParent, component);
  }

  @NonNull
  public static WifiDialogAlertLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiDialogAlertLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and the root's layout parameters are not
    // resolved against a container.
    return ViewDataBinding.<WifiDialogAlertLayoutBinding>inflateInternal(inflater, R.layout.wifi_dialog_alert_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated from wifi_dialog_alert_layout, using the default
   * component.
   */
  public static WifiDialogAlertLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiDialogAlertLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Cast to this base type; the view must come from wifi_dialog_alert_layout for the layout id
    // to match.
    return (WifiDialogAlertLayoutBinding)bind(component, view, R.layout.wifi_dialog_alert_layout);
  }
}
