/*
 * Typed holder for one row of the order list layout order_info_activity_all_list_recycler_item. It
 * exposes fifteen views as public final fields and two bindable variables: the row's OrderListBean
 * and an OrderInfoFragmentAllList handler. Both setters are abstract, so the subclass decides how
 * setting data or handler refreshes the row. The inflate and bind overloads all use that layout
 * id; in a RecyclerView adapter, attachToRoot must be false because the RecyclerView adds item
 * views itself.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.OrderInfoFragmentAllList;
import com.galmeto.firstcampro.bean.OrderListBean;

public abstract class OrderInfoActivityAllListRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView activityfee;

  @NonNull
  public final TextView buyhq;

  @NonNull
  public final LinearLayout feelayout;

  @NonNull
  public final TextView freehq;

  /**
   * Typed as a plain View; only View methods are available without a cast.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tvCameraInfo;

  @NonNull
  public final TextView tvChooseplan;

  @NonNull
  public final TextView tvOperations;

  @NonNull
  public final TextView tvOrderStatues;

  @NonNull
  public final TextView tvOrderingTime;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvPaynow;

  @NonNull
  public final TextView tvRefund;

  @NonNull
  public final TextView tvRenew;

  @NonNull
  public final TextView tvTransferPackage;

  /**
   * The row's data, null until setData is called; a reused row keeps the previous bean until it is
   * replaced.
   */
  @Bindable
  protected OrderListBean mData;

  /**
   * The handler for the row's actions; it stays null until setHandler is called, and the same
   * handler may be shared by every row.
   */
  @Bindable
  protected OrderInfoFragmentAllList mHandler;

  protected OrderInfoActivityAllListRecyclerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView activityfee, TextView buyhq, LinearLayout feelayout,
      TextView freehq, View line, TextView tvCameraInfo, TextView tvChooseplan,
      TextView tvOperations, TextView tvOrderStatues, TextView tvOrderingTime,
      TextView tvPackageName, TextView tvPaynow, TextView tvRefund, TextView tvRenew,
      TextView tvTransferPackage) {
    // Each view is assigned exactly once here; the subclass passes them in its own parameter
    // order.
    super(_bindingComponent, _root, _localFieldCount);
    this.activityfee = activityfee;
    this.buyhq = buyhq;
    this.feelayout = feelayout;
    this.freehq = freehq;
    this.line = line;
    this.tvCameraInfo = tvCameraInfo;
    this.tvChooseplan = tvChooseplan;
    this.tvOperations = tvOperations;
    this.tvOrderStatues = tvOrderStatues;
    this.tvOrderingTime = tvOrderingTime;
    this.tvPackageName = tvPackageName;
    this.tvPaynow = tvPaynow;
    this.tvRefund = tvRefund;
    this.tvRenew = tvRenew;
    this.tvTransferPackage = tvTransferPackage;
  }

  /**
   * In an adapter this is called for each reused row. Calling executePendingBindings() afterwards
   * applies the change before the row is drawn, rather than on the next frame.
   */
  public abstract void setData(@Nullable OrderListBean data);

  @Nullable
  public OrderListBean getData() {
    return mData;
  }

  /**
   * Implementations choose whether a new handler triggers a rebind.
   */
  public abstract void setHandler(@Nullable OrderInfoFragmentAllList handler);

  @Nullable
  public OrderInfoFragmentAllList getHandler() {
    return mHandler;
  }

  @NonNull
  public static OrderInfoActivityAllListRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderInfoActivityAllListRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates a detached row; a null root leaves the top view's layout params unresolved.
    return (OrderInfoActivityAllListRecyclerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.order_info_activity_all_list_recycler_item, null, false, component);
  }

  @NonNull
  public static OrderInfoActivityAllListRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderInfoActivityAllListRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies the parent used to resolve layout params; attachToRoot true also
    // adds the row to it.
    return (OrderInfoActivityAllListRecyclerItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.order_info_activity_all_list_recycler_item, root, attachToRoot, component);
  }

  public static OrderInfoActivityAllListRecyclerItemBinding bind(@NonNull View view) {
    // Wraps an existing row view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderInfoActivityAllListRecyclerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from order_info_activity_all_list_recycler_item.
    return (OrderInfoActivityAllListRecyclerItemBinding)bind(component, view, R.layout.order_info_activity_all_list_recycler_item);
  }
}
