/*
 * Defines a typed holder for the views of the order_info_activity_main layout. Its final fields
 * expose the drawer, the header, four tab rows, four radio buttons and a PhotoViewPager. It also
 * keeps one bindable slot for the OrderInfoActivityMain that receives tab clicks. The static
 * inflate and bind factories pass the layout resource to ViewDataBinding, and the subclass fills
 * the view fields through the constructor and implements setEventHandler.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.OrderInfoActivityMain;
import com.galmeto.firstcampro.application.widget.photo_view_pager.PhotoViewPager;

public abstract class OrderInfoActivityMainBinding extends ViewDataBinding {
  /**
   * Starts null and stays null until setEventHandler runs; the getter returns whatever was last
   * stored, including null.
   */
  @Bindable
  protected OrderInfoActivityMain mEventHandler;

  public final DrawerLayout drawerLayout;

  public final HorizontalScrollView horizontalScrollView;

  public final LinearLayout llIndicatorContainer;

  public final View llPartHeader;

  public final RadioButton rbAfterSales2;

  public final RadioButton rbAll2;

  public final RadioButton rbToPay2;

  public final RadioButton rbUsing2;

  public final View rightDrawer;

  /**
   * The four RelativeLayout rows are the click targets: the subclass wires rlUsing to page 0,
   * rlToPay to 1, rlAll to 2 and rlAfterSale to 3.
   */
  public final RelativeLayout rlAfterSale;

  public final RelativeLayout rlAll;

  public final RelativeLayout rlToPay;

  public final RelativeLayout rlUsing;

  public final PhotoViewPager viewPager;

  /**
   * Does no lookup of its own, so views must arrive already found, in exactly this parameter
   * order; _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected OrderInfoActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DrawerLayout drawerLayout, HorizontalScrollView horizontalScrollView,
      LinearLayout llIndicatorContainer, View llPartHeader, RadioButton rbAfterSales2,
      RadioButton rbAll2, RadioButton rbToPay2, RadioButton rbUsing2, View rightDrawer,
      RelativeLayout rlAfterSale, RelativeLayout rlAll, RelativeLayout rlToPay,
      RelativeLayout rlUsing, PhotoViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerLayout = drawerLayout;
    this.horizontalScrollView = horizontalScrollView;
    this.llIndicatorContainer = llIndicatorContainer;
    this.llPartHeader = llPartHeader;
    this.rbAfterSales2 = rbAfterSales2;
    this.rbAll2 = rbAll2;
    this.rbToPay2 = rbToPay2;
    this.rbUsing2 = rbUsing2;
    this.rightDrawer = rightDrawer;
    this.rlAfterSale = rlAfterSale;
    this.rlAll = rlAll;
    this.rlToPay = rlToPay;
    this.rlUsing = rlUsing;
    this.viewPager = viewPager;
  }

  /**
   * The subclass stores the handler, sets a dirty bit and requests a rebind.
   */
  public abstract void setEventHandler(@Nullable OrderInfoActivityMain eventHandler);

  @Nullable
  public OrderInfoActivityMain getEventHandler() {
    return mEventHandler;
  }

  @NonNull
  public static OrderInfoActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; attachToRoot decides, as with LayoutInflater, whether
    // the new view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<OrderInfoActivityMainBinding>inflateInternal(inflater, R.layout.order_info_activity_main, root, attachToRoot, component);
  }

  @NonNull
  public static OrderInfoActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OrderInfoActivityMainBinding>inflateInternal(inflater, R.layout.order_info_activity_main, null, false, component);
  }

  public static OrderInfoActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderInfoActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from order_info_activity_main.
    return (OrderInfoActivityMainBinding)bind(component, view, R.layout.order_info_activity_main);
  }
}
