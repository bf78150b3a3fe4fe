/*
 * Base binding for one row of the to-pay order list. It holds six text views, including a renew
 * button text, plus two bindable fields: the OrderInfoTopayListEntity row data and the
 * OrderInfoFragmentToPayList handler. Static factories inflate or bind
 * R.layout.order_info_fragment_topay_list_recycler_item; overloads without a component fall back
 * to DataBindingUtil.getDefaultComponent(). The setters are abstract, so a concrete subclass must
 * store the value and schedule its own rebind. The getters simply return the current fields.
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
import com.galmeto.firstcampro.account.order_info.OrderInfoFragmentToPayList;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoTopayListEntity;

public abstract class OrderInfoFragmentTopayListRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCameraInfo;

  @NonNull
  public final TextView tvOrderStatues;

  @NonNull
  public final TextView tvOrderingTime;

  @NonNull
  public final TextView tvPackageNameKey;

  @NonNull
  public final TextView tvPackageNameValue;

  @NonNull
  public final TextView tvRenew;

  /**
   * Row data, null until setData runs. A subclass is expected to tolerate null when it binds.
   */
  @Bindable
  protected OrderInfoTopayListEntity mData;

  /**
   * The fragment that receives this row's actions. It stays null until setHandler runs.
   */
  @Bindable
  protected OrderInfoFragmentToPayList mHandler;

  /**
   * The parameter order fixes which looked-up view lands in which field, so a subclass's casts
   * must follow it exactly.
   */
  protected OrderInfoFragmentTopayListRecyclerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCameraInfo, TextView tvOrderStatues, TextView tvOrderingTime,
      TextView tvPackageNameKey, TextView tvPackageNameValue, TextView tvRenew) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCameraInfo = tvCameraInfo;
    this.tvOrderStatues = tvOrderStatues;
    this.tvOrderingTime = tvOrderingTime;
    this.tvPackageNameKey = tvPackageNameKey;
    this.tvPackageNameValue = tvPackageNameValue;
    this.tvRenew = tvRenew;
  }

  /**
   * Implementations must both store the value and request a rebind. Assigning mData alone would
   * leave the texts stale.
   */
  public abstract void setData(@Nullable OrderInfoTopayListEntity Data);

  @Nullable
  public OrderInfoTopayListEntity getData() {
    // Returns the last value set, or null before any setData call.
    return mData;
  }

  public abstract void setHandler(@Nullable OrderInfoFragmentToPayList Handler);

  @Nullable
  public OrderInfoFragmentToPayList getHandler() {
    // Returns the last handler set, or null before any setHandler call.
    return mHandler;
  }

  @NonNull
  public static OrderInfoFragmentTopayListRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument overload using the process-wide default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoFragmentTopayListRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent false, parent only supplies layout parameters for the row's root.
    return ViewDataBinding.<OrderInfoFragmentTopayListRecyclerItemBinding>inflateInternal(inflater, R.layout.order_info_fragment_topay_list_recycler_item, parent, attachToParent, component);
  }

  @NonNull
  public static OrderInfoFragmentTopayListRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoFragmentTopayListRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root's layout parameters are not resolved against any
    // container.
    return ViewDataBinding.<OrderInfoFragmentTopayListRecyclerItemBinding>inflateInternal(inflater, R.layout.order_info_fragment_topay_list_recycler_item, null, false, component);
  }

  public static OrderInfoFragmentTopayListRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderInfoFragmentTopayListRecyclerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from the to-pay row layout.
    return (OrderInfoFragmentTopayListRecyclerItemBinding)bind(component, view, R.layout.order_info_fragment_topay_list_recycler_item);
  }
}
