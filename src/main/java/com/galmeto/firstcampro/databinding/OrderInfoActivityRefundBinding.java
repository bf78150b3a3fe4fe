/*
 * Defines a typed holder for the order_info_activity_refund layout. It exposes the header view and
 * the nameimei text view and holds eight bindable values: packageName, cameraName, cameraImei,
 * refundMonth, type, refundCost, balance and an OrderInfoActivityRefund event handler. Callers
 * push values through the abstract setters, which the subclass implements by storing the value and
 * scheduling a rebind. The getters return the last stored value, and the static inflate and bind
 * factories build an instance for the layout resource.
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
import com.galmeto.firstcampro.account.order_info.OrderInfoActivityRefund;

public abstract class OrderInfoActivityRefundBinding extends ViewDataBinding {
  /**
   * All values are boxed and start null; the subclass turns null numbers into 0 for the
   * explanation text and passes null strings on unchanged.
   */
  @Bindable
  protected String mPackageName;

  @Bindable
  protected String mCameraName;

  @Bindable
  protected String mCameraImei;

  @Bindable
  protected Integer mRefundMonth;

  @Bindable
  protected Integer mType;

  /**
   * A Double, unlike the Integer amounts, so a fractional cost reaches the cost text and the
   * explanation intact.
   */
  @Bindable
  protected Double mRefundCost;

  @Bindable
  protected Integer mBalance;

  @Bindable
  protected OrderInfoActivityRefund mEventHandler;

  public final View llPartHeader;

  /**
   * The subclass fills it with cameraName and cameraImei formatted through
   * order_info_refund_camera_info.
   */
  public final TextView nameimei;

  /**
   * Only stores the two views it is given; the subclass keeps the remaining bound views private.
   */
  protected OrderInfoActivityRefundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View llPartHeader, TextView nameimei) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llPartHeader = llPartHeader;
    this.nameimei = nameimei;
  }

  /**
   * The subclass stores the value, sets its dirty bit and requests a rebind, so the screen updates
   * on a later pass, not during the call.
   */
  public abstract void setPackageName(@Nullable String packageName);

  @Nullable
  public String getPackageName() {
    return mPackageName;
  }

  public abstract void setCameraName(@Nullable String cameraName);

  @Nullable
  public String getCameraName() {
    return mCameraName;
  }

  public abstract void setCameraImei(@Nullable String cameraImei);

  @Nullable
  public String getCameraImei() {
    return mCameraImei;
  }

  public abstract void setRefundMonth(@Nullable Integer refundMonth);

  @Nullable
  public Integer getRefundMonth() {
    return mRefundMonth;
  }

  public abstract void setType(@Nullable Integer type);

  @Nullable
  public Integer getType() {
    return mType;
  }

  public abstract void setRefundCost(@Nullable Double refundCost);

  @Nullable
  public Double getRefundCost() {
    return mRefundCost;
  }

  public abstract void setBalance(@Nullable Integer balance);

  @Nullable
  public Integer getBalance() {
    return mBalance;
  }

  /**
   * Its onSubmitClick runs when the submit button is tapped; while it is null, taps do nothing.
   */
  public abstract void setEventHandler(@Nullable OrderInfoActivityRefund eventHandler);

  @Nullable
  public OrderInfoActivityRefund getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static OrderInfoActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides whether the new view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderInfoActivityRefundBinding>inflateInternal(inflater, R.layout.order_info_activity_refund, root, attachToRoot, component);
  }

  @NonNull
  public static OrderInfoActivityRefundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoActivityRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderInfoActivityRefundBinding>inflateInternal(inflater, R.layout.order_info_activity_refund, null, false, component);
  }

  public static OrderInfoActivityRefundBinding bind(@NonNull View view) {
    // The cast assumes the view was inflated from order_info_activity_refund.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderInfoActivityRefundBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderInfoActivityRefundBinding)bind(component, view, R.layout.order_info_activity_refund);
  }
}
