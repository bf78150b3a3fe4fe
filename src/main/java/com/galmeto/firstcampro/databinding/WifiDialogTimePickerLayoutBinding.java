/*
 * Binding for the Wi-Fi hour and minute picker layout, exposing two WheelView fields and two
 * buttons and keeping the click listener as a bindable value. The wheels have no bound variables,
 * so the caller sets them up and reads the chosen hour and minute from the fields directly.
 * setHandler is abstract for the subclass to store the listener and rebind. The inflate and bind
 * overloads all use R.layout.wifi_dialog_time_picker_layout, and those without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import com.galmeto.firstcampro.application.widget.wheel_view.WheelView;

/**
 * Base binding of the hour and minute picker: two wheels and the cancel and confirm buttons,
 * whose clicks go to the handler.
 */
public abstract class WifiDialogTimePickerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Wheel for the hour, read by the caller when confirm is clicked.
   */
  @NonNull
  public final WheelView wvHour;

  /**
   * Wheel for the minute, read in the same way as the hour wheel.
   */
  @NonNull
  public final WheelView wvMinute;

  /**
   * Receives the clicks of the buttons.
   */
  @Bindable
  protected View.OnClickListener mHandler;

  /**
   * The subclass passes the four views it mapped from the layout; _localFieldCount is the number
   * of observable fields watched.
   */
  protected WifiDialogTimePickerLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCancel, Button btnConfirm, WheelView wvHour,
      WheelView wvMinute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.wvHour = wvHour;
    this.wvMinute = wvMinute;
  }

  /**
   * One listener receives the clicks of both buttons.
   */
  public abstract void setHandler(@Nullable View.OnClickListener handler);

  @Nullable
  public View.OnClickListener getHandler() {
    return mHandler;
  }

  @NonNull
  public static WifiDialogTimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; parent may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiDialogTimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id picks the concrete binding class that inflateInternal returns.
    return ViewDataBinding.<WifiDialogTimePickerLayoutBinding>inflateInternal(inflater, R.layout.wifi_dialog_time_picker_layout, parent, attachToParent, component);
  }

  @NonNull
  public static WifiDialogTimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiDialogTimePickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return ViewDataBinding.<WifiDialogTimePickerLayoutBinding>inflateInternal(inflater, R.layout.wifi_dialog_time_picker_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated from wifi_dialog_time_picker_layout, using the default
   * component.
   */
  public static WifiDialogTimePickerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiDialogTimePickerLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from wifi_dialog_time_picker_layout.
    return (WifiDialogTimePickerLayoutBinding)bind(component, view, R.layout.wifi_dialog_time_picker_layout);
  }
}
