/*
 * Binding for the Wi-Fi action sheet layout, which keeps the inflated views and the click listener
 * for the concrete subclass to wire up. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.wifi_dialog_action_sheet_layout, and every bind
 * overload ends in ViewDataBinding.bind with the same id; overloads without a component argument
 * pass DataBindingUtil.getDefaultComponent(). Callers set the listener through setHandler and add
 * rows to llActionSheetItemContainer.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;

/**
 * Base binding of the action sheet: the container that the item rows are added to and the
 * cancel button, whose clicks go to the handler.
 */
public abstract class WifiDialogActionSheetLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout llActionSheetItemContainer;

  /**
   * Receives the clicks of the buttons.
   */
  @Bindable
  protected View.OnClickListener mHandler;

  /**
   * The subclass passes in the views it mapped from the layout; _localFieldCount is the number of
   * observable fields the binding watches.
   */
  protected WifiDialogActionSheetLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, LinearLayout llActionSheetItemContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.llActionSheetItemContainer = llActionSheetItemContainer;
  }

  /**
   * Abstract so the subclass can store the listener and mark itself for a rebind.
   */
  public abstract void setHandler(@Nullable View.OnClickListener handler);

  @Nullable
  public View.OnClickListener getHandler() {
    return mHandler;
  }

  @NonNull
  public static WifiDialogActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; parent may be null when nothing should
    // be attached.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiDialogActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id selects the concrete binding class that inflateInternal creates and returns.
    return ViewDataBinding.<WifiDialogActionSheetLayoutBinding>inflateInternal(inflater, R.layout.wifi_dialog_action_sheet_layout, parent, attachToParent, component);
  }

  @NonNull
  public static WifiDialogActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiDialogActionSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's layout parameters are not resolved against a container.
    return ViewDataBinding.<WifiDialogActionSheetLayoutBinding>inflateInternal(inflater, R.layout.wifi_dialog_action_sheet_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated from wifi_dialog_action_sheet_layout, using the default
   * component.
   */
  public static WifiDialogActionSheetLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiDialogActionSheetLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id passed here selects the binding class built for the existing view.
    return (WifiDialogActionSheetLayoutBinding)bind(component, view, R.layout.wifi_dialog_action_sheet_layout);
  }
}
