/*
 * Declares the typed view holder for an after-sales list row. It exposes the row's named views as
 * final fields, holds the bindable entity and handler, and offers static inflate and bind
 * factories tied to one row layout. The subclass supplies setData and setHandler, which decide
 * when the views refresh. The overloads that take no component pass the default component, and
 * each path ends in inflateInternal or bind with this layout id.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.OrderInfoFragmentAfterSalesList;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoAfterSalesListEntity;

/**
 * Abstract so that the concrete subclass decides how its setters mark views and redraw them.
 */
public abstract class OrderInfoFragmentAfterSalesListRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTransferArrow;

  @NonNull
  public final RelativeLayout rlDeviceNameContainer;

  @NonNull
  public final RelativeLayout rlSourceDeviceInfoContainer;

  @NonNull
  public final TextView tvApplyTime;

  @NonNull
  public final TextView tvCameraInfo;

  @NonNull
  public final TextView tvOrderType;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvServiceStatus;

  @NonNull
  public final TextView tvSourceDeviceInfo;

  /**
   * Returned by getData and written only through the subclass setter.
   */
  @Bindable
  protected OrderInfoAfterSalesListEntity mData;

  /**
   * Returned by getHandler; setHandler in the subclass assigns it.
   */
  @Bindable
  protected OrderInfoFragmentAfterSalesList mHandler;

  /**
   * Receives views already located in the inflated hierarchy and passes the count of observed
   * local fields on to the base class.
   */
  protected OrderInfoFragmentAfterSalesListRecyclerItemBinding(Object _bindingComponent,
      View _root, int _localFieldCount, ImageView ivTransferArrow,
      RelativeLayout rlDeviceNameContainer, RelativeLayout rlSourceDeviceInfoContainer,
      TextView tvApplyTime, TextView tvCameraInfo, TextView tvOrderType, TextView tvPackageName,
      TextView tvServiceStatus, TextView tvSourceDeviceInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTransferArrow = ivTransferArrow;
    this.rlDeviceNameContainer = rlDeviceNameContainer;
    this.rlSourceDeviceInfoContainer = rlSourceDeviceInfoContainer;
    this.tvApplyTime = tvApplyTime;
    this.tvCameraInfo = tvCameraInfo;
    this.tvOrderType = tvOrderType;
    this.tvPackageName = tvPackageName;
    this.tvServiceStatus = tvServiceStatus;
    this.tvSourceDeviceInfo = tvSourceDeviceInfo;
  }

  /**
   * Implemented by the subclass; getData returns whatever that setter stores in mData.
   */
  public abstract void setData(@Nullable OrderInfoAfterSalesListEntity data);

  @Nullable
  public OrderInfoAfterSalesListEntity getData() {
    return mData;
  }

  public abstract void setHandler(@Nullable OrderInfoFragmentAfterSalesList handler);

  @Nullable
  public OrderInfoFragmentAfterSalesList getHandler() {
    return mHandler;
  }

  /**
   * Inflates with the default component; when attachToRoot is true the row is added to root, as
   * with LayoutInflater.
   */
  @NonNull
  public static OrderInfoFragmentAfterSalesListRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderInfoFragmentAfterSalesListRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The component argument is typed Object and is passed straight through to inflateInternal.
    return ViewDataBinding.<OrderInfoFragmentAfterSalesListRecyclerItemBinding>inflateInternal(inflater, R.layout.order_info_fragment_after_sales_list_recycler_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the row's root layout parameters are not resolved against a
   * container.
   */
  @NonNull
  public static OrderInfoFragmentAfterSalesListRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OrderInfoFragmentAfterSalesListRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderInfoFragmentAfterSalesListRecyclerItemBinding>inflateInternal(inflater, R.layout.order_info_fragment_after_sales_list_recycler_item, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this row layout.
   */
  public static OrderInfoFragmentAfterSalesListRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderInfoFragmentAfterSalesListRecyclerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The result is cast to this type, so the view must come from this row layout.
    return (OrderInfoFragmentAfterSalesListRecyclerItemBinding)bind(component, view, R.layout.order_info_fragment_after_sales_list_recycler_item);
  }
}
