/*
 * Abstract data binding for the Wi-Fi title bar layout. It holds the bar's two text views, and
 * exposes a bindable title and click handler whose setters a concrete subclass supplies. The
 * static inflate overloads create the layout and its binding together, while the bind overloads
 * attach a binding to a view that was already inflated. The overloads without a component use
 * DataBindingUtil's default component.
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

/**
 * Base binding of the title bar of the Wi-Fi screens: the title and a back button whose click
 * goes to the handler.
 */
public abstract class WifiMainTitleLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * getTitle returns whatever this field holds, so it is null until a title is set.
   */
  @Bindable
  protected String mTitle;

  /**
   * Receives the clicks of the buttons.
   */
  @Bindable
  protected View.OnClickListener mHandler;

  protected WifiMainTitleLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnBack, TextView tvTitle) {
    // The local field count goes to ViewDataBinding, which uses it to size its tracking of
    // observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setHandler(@Nullable View.OnClickListener handler);

  @Nullable
  public View.OnClickListener getHandler() {
    return mHandler;
  }

  @NonNull
  public static WifiMainTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiMainTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the root is added to parent; with false, parent only supplies
    // layout parameters.
    return ViewDataBinding.<WifiMainTitleLayoutBinding>inflateInternal(inflater, R.layout.wifi_main_title_layout, parent, attachToParent, component);
  }

  @NonNull
  public static WifiMainTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WifiMainTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters until the caller adds it to a container.
    return ViewDataBinding.<WifiMainTitleLayoutBinding>inflateInternal(inflater, R.layout.wifi_main_title_layout, null, false, component);
  }

  /**
   * Binds a view that was already inflated from wifi_main_title_layout, using the default
   * component.
   */
  public static WifiMainTitleLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WifiMainTitleLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binding goes through ViewDataBinding's bind with this layout's id, and the result is cast to
    // this class.
    return (WifiMainTitleLayoutBinding)bind(component, view, R.layout.wifi_main_title_layout);
  }
}
