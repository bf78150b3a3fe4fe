/*
 * Base binding for one row of the in-use order list. It holds six text views plus two bindable
 * fields: the row's OrderInfoUsingListEntity and the OrderInfoFragmentUsingList handler. Static
 * factories inflate or bind R.layout.order_info_fragment_subview_recycler_item; overloads without
 * a component fall back to DataBindingUtil.getDefaultComponent(). The setters are abstract, so the
 * concrete class can mark its dirty bits and schedule a rebind. The getters just return the
 * current fields.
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
import com.galmeto.firstcampro.account.order_info.OrderInfoFragmentUsingList;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoUsingListEntity;

public abstract class OrderInfoFragmentSubviewRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCameraInfo;

  @NonNull
  public final TextView tvExpiryTime;

  @NonNull
  public final TextView tvPackageNameKey;

  @NonNull
  public final TextView tvPackageNamePurchased;

  @NonNull
  public final TextView tvPackageNameValue;

  @NonNull
  public final TextView tvStartTime;

  /**
   * The subclass's setData writes this field. Its executeBindings and click callback read it, and
   * both tolerate null.
   */
  @Bindable
  protected OrderInfoUsingListEntity mData;

  /**
   * The subclass's click callback reads this field when the row button is tapped, so a handler set
   * later still receives clicks.
   */
  @Bindable
  protected OrderInfoFragmentUsingList mHandler;

  /**
   * All six views are passed in by the subclass, in this parameter order. That order must match
   * the casts in the subclass's constructor.
   */
  protected OrderInfoFragmentSubviewRecyclerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvCameraInfo, TextView tvExpiryTime,
      TextView tvPackageNameKey, TextView tvPackageNamePurchased, TextView tvPackageNameValue,
      TextView tvStartTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCameraInfo = tvCameraInfo;
    this.tvExpiryTime = tvExpiryTime;
    this.tvPackageNameKey = tvPackageNameKey;
    this.tvPackageNamePurchased = tvPackageNamePurchased;
    this.tvPackageNameValue = tvPackageNameValue;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Implementations must store the value and request a rebind. Just assigning mData would leave
   * the views stale.
   */
  public abstract void setData(@Nullable OrderInfoUsingListEntity data);

  @Nullable
  public OrderInfoUsingListEntity getData() {
    return mData;
  }

  public abstract void setHandler(@Nullable OrderInfoFragmentUsingList handler);

  @Nullable
  public OrderInfoFragmentUsingList getHandler() {
    return mHandler;
  }

  @NonNull
  public static OrderInfoFragmentSubviewRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the four-argument overload using the process-wide default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoFragmentSubviewRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // Inflates the row layout. A RecyclerView adapter typically passes its parent with
    // attachToParent false.
    return ViewDataBinding.<OrderInfoFragmentSubviewRecyclerItemBinding>inflateInternal(inflater, R.layout.order_info_fragment_subview_recycler_item, parent, attachToParent, component);
  }

  @NonNull
  public static OrderInfoFragmentSubviewRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoFragmentSubviewRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without any parent, so the root's layout parameters are not resolved against a
    // container.
    return ViewDataBinding.<OrderInfoFragmentSubviewRecyclerItemBinding>inflateInternal(inflater, R.layout.order_info_fragment_subview_recycler_item, null, false, component);
  }

  public static OrderInfoFragmentSubviewRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderInfoFragmentSubviewRecyclerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view having been inflated from the row layout.
    return (OrderInfoFragmentSubviewRecyclerItemBinding)bind(component, view, R.layout.order_info_fragment_subview_recycler_item);
  }
}
