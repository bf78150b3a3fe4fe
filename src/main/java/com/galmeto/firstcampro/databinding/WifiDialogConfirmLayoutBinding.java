/*
 * Binding for the two-button Wi-Fi confirm layout: it exposes both buttons as fields and keeps the
 * message, both button labels and one shared click listener as bindable values. The subclass
 * implements the abstract setters to store each value and schedule a rebind; the getters return
 * the stored values, null until set. The static inflate and bind overloads all use
 * R.layout.wifi_dialog_confirm_layout, and those without a component pass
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

/**
 * Base binding of the two-button confirm dialog. Both buttons report to the one handler, which
 * tells them apart by id.
 */
public abstract class WifiDialogConfirmLayoutBinding extends ViewDataBinding {
  /**
   * Left button, whose label comes from mLeftBtnText.
   */
  @NonNull
  public final Button btnLeft;

  /**
   * Right button, whose label comes from mRightBtnText.
   */
  @NonNull
  public final Button btnRight;

  /**
   * Message shown above the two buttons.
   */
  @Bindable
  protected String mContent;

  @Bindable
  protected String mLeftBtnText;

  @Bindable
  protected String mRightBtnText;

  /**
   * Receives the clicks of the buttons.
   */
  @Bindable
  protected View.OnClickListener mHandler;

  /**
   * The subclass passes both buttons it mapped from the layout; _localFieldCount is the number of
   * observable fields watched.
   */
  protected WifiDialogConfirmLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnLeft, Button btnRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
  }

  /**
   * Each setter is abstract so the subclass can mark the matching value dirty and rebind.
   */
  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return mContent;
  }

  public abstract void setLeftBtnText(@Nullable String leftBtnText);

  @Nullable
  public String getLeftBtnText() {
    return mLeftBtnText;
  }

  public abstract void setRightBtnText(@Nullable String rightBtnText);

  @Nullable
  public String getRightBtnText() {
    return mRightBtnText;
  }

  /**
   * A single listener serves both buttons, so the same object receives every click.
   */
  public abstract void setHandler(@Nullable View.OnClickListener handler);

  @Nullable
  public View.OnClickListener getHandler() {
    return mHandler;
  }

  @NonNull
  public static WifiDialogConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; parent may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiDialogConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The layout id picks the concrete binding class that inflateInternal returns.
    return ViewDataBinding.<WifiDialogConfirmLayoutBinding>inflateInternal(inflater, R.layout.wifi_dialog_confirm_layout, parent, attachToParent, component);
  }

  @NonNull
  public static WifiDialogConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiDialogConfirmLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return ViewDataBinding.<WifiDialogConfirmLayoutBinding>inflateInternal(inflater, R.layout.wifi_dialog_confirm_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated from wifi_dialog_confirm_layout, using the default
   * component.
   */
  public static WifiDialogConfirmLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiDialogConfirmLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from wifi_dialog_confirm_layout.
    return (WifiDialogConfirmLayoutBinding)bind(component, view, R.layout.wifi_dialog_confirm_layout);
  }
}
