/*
 * Declares the typed view holder for a row of the full order list. It exposes eight named views as
 * final fields, holds one bindable entity, and offers static inflate and bind factories for that
 * row layout. The subclass implements setData and decides how the views refresh. Overloads without
 * a component use the default component, and each path ends in inflateInternal or bind with the
 * same layout id.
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
import com.galmeto.firstcampro.account.order_info.model.OrderInfoAllListEntity;

/**
 * Unlike the after-sales row, this holder has no handler variable; only the entity is bindable.
 */
public abstract class OrderInfoFragmentAllListRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivTransferArrow;

  @NonNull
  public final RelativeLayout rlDeviceNameContainer;

  @NonNull
  public final RelativeLayout rlSourceDeviceInfoContainer;

  @NonNull
  public final TextView tvCameraInfo;

  @NonNull
  public final TextView tvOrderStatues;

  @NonNull
  public final TextView tvOrderingTime;

  @NonNull
  public final TextView tvPackageName;

  @NonNull
  public final TextView tvSourceDeviceInfo;

  /**
   * Returned by getData and assigned only through the subclass's setData.
   */
  @Bindable
  protected OrderInfoAllListEntity mData;

  /**
   * Takes the already located views plus the count of observed local fields for the base class.
   */
  protected OrderInfoFragmentAllListRecyclerItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivTransferArrow, RelativeLayout rlDeviceNameContainer,
      RelativeLayout rlSourceDeviceInfoContainer, TextView tvCameraInfo, TextView tvOrderStatues,
      TextView tvOrderingTime, TextView tvPackageName, TextView tvSourceDeviceInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivTransferArrow = ivTransferArrow;
    this.rlDeviceNameContainer = rlDeviceNameContainer;
    this.rlSourceDeviceInfoContainer = rlSourceDeviceInfoContainer;
    this.tvCameraInfo = tvCameraInfo;
    this.tvOrderStatues = tvOrderStatues;
    this.tvOrderingTime = tvOrderingTime;
    this.tvPackageName = tvPackageName;
    this.tvSourceDeviceInfo = tvSourceDeviceInfo;
  }

  /**
   * Implemented by the subclass; the value it stores in mData is what getData returns.
   */
  public abstract void setData(@Nullable OrderInfoAllListEntity data);

  @Nullable
  public OrderInfoAllListEntity getData() {
    return mData;
  }

  @NonNull
  public static OrderInfoFragmentAllListRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed through as an Object, and the layout id fixes which row is inflated.
   */
  @NonNull
  @Deprecated
  public static OrderInfoFragmentAllListRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OrderInfoFragmentAllListRecyclerItemBinding>inflateInternal(inflater, R.layout.order_info_fragment_all_list_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static OrderInfoFragmentAllListRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached from any parent, with attachToRoot false.
   */
  @NonNull
  @Deprecated
  public static OrderInfoFragmentAllListRecyclerItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OrderInfoFragmentAllListRecyclerItemBinding>inflateInternal(inflater, R.layout.order_info_fragment_all_list_recycler_item, null, false, component);
  }

  /**
   * Binds a view already inflated from this row layout, using the default component.
   */
  public static OrderInfoFragmentAllListRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderInfoFragmentAllListRecyclerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the base result to this row type, so the view must come from this layout.
    return (OrderInfoFragmentAllListRecyclerItemBinding)bind(component, view, R.layout.order_info_fragment_all_list_recycler_item);
  }
}
