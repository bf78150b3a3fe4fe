/*
 * Binding for the Wi-Fi progress layout, holding its progress bar and bindable title, progress
 * text, message, button label and click listener. The subclass implements each abstract setter to
 * store the value and schedule a rebind, and each getter returns the stored value, null until set.
 * Because processBar is a public field, the dialog code moves the bar directly while the texts
 * change through the setters. The inflate and bind overloads all use
 * R.layout.wifi_dialog_process_layout, with the default component where none is given.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;

/**
 * Base binding of the progress dialog: title, progress text, bar, message and a cancel button.
 * The bar is not bound; the dialog sets its progress itself.
 */
public abstract class WifiDialogProcessLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar processBar;

  /**
   * Heading of the dialog.
   */
  @Bindable
  protected String mTitle;

  /**
   * Progress text shown beside the bar, set apart from the bar's own value.
   */
  @Bindable
  protected String mProcessText;

  /**
   * Message shown under the progress.
   */
  @Bindable
  protected String mContent;

  /**
   * Label of the cancel button.
   */
  @Bindable
  protected String mBtnText;

  /**
   * Receives the clicks of the buttons.
   */
  @Bindable
  protected View.OnClickListener mHandler;

  /**
   * _localFieldCount is the number of observable fields watched; processBar is the only view
   * passed up.
   */
  protected WifiDialogProcessLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar processBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.processBar = processBar;
  }

  /**
   * Abstract so the subclass can mark the title dirty and rebind.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setProcessText(@Nullable String processText);

  @Nullable
  public String getProcessText() {
    return mProcessText;
  }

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
  public static WifiDialogProcessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent; parent may be null.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiDialogProcessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal returns the concrete binding class registered for this layout id.
    return ViewDataBinding.<WifiDialogProcessLayoutBinding>inflateInternal(inflater, R.layout.wifi_dialog_process_layout, parent, attachToParent, component);
  }

  @NonNull
  public static WifiDialogProcessLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiDialogProcessLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, nothing is attached and the root's layout parameters are not resolved
    // against a container.
    return ViewDataBinding.<WifiDialogProcessLayoutBinding>inflateInternal(inflater, R.layout.wifi_dialog_process_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated from wifi_dialog_process_layout, using the default
   * component.
   */
  public static WifiDialogProcessLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiDialogProcessLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from wifi_dialog_process_layout.
    return (WifiDialogProcessLayoutBinding)bind(component, view, R.layout.wifi_dialog_process_layout);
  }
}
