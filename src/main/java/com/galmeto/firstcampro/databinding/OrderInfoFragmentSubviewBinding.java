/*
 * Holds the three views of the order-info subview layout (a swipe-refresh wrapper, a swipeable
 * recycler and an empty-state text) as final fields, and offers static factories. The inflate
 * overloads without a component delegate to versions that pass
 * DataBindingUtil.getDefaultComponent(). Those call inflateInternal with
 * R.layout.order_info_fragment_subview. bind attaches to a view already inflated from that layout.
 * The layout declares no variables, so callers only read the view fields.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galmeto.firstcampro.R;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public abstract class OrderInfoFragmentSubviewBinding extends ViewDataBinding {
  @NonNull
  public final SwipeRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvNoOrderFound;

  /**
   * The subclass looks up the views and passes them in. Each one is assigned exactly once, and
   * _localFieldCount goes to the base class.
   */
  protected OrderInfoFragmentSubviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, SwipeRecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      TextView tvNoOrderFound) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.tvNoOrderFound = tvNoOrderFound;
  }

  @NonNull
  public static OrderInfoFragmentSubviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added to parent. With false, parent only supplies
    // layout parameters.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoFragmentSubviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<OrderInfoFragmentSubviewBinding>inflateInternal(inflater, R.layout.order_info_fragment_subview, parent, attachToParent, component);
  }

  @NonNull
  public static OrderInfoFragmentSubviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OrderInfoFragmentSubviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout parameters from a container and is not attached
    // anywhere.
    return ViewDataBinding.<OrderInfoFragmentSubviewBinding>inflateInternal(inflater, R.layout.order_info_fragment_subview, null, false, component);
  }

  public static OrderInfoFragmentSubviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OrderInfoFragmentSubviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by the layout id, so the view passed in should come from
    // order_info_fragment_subview for the cast to hold.
    return (OrderInfoFragmentSubviewBinding)bind(component, view, R.layout.order_info_fragment_subview);
  }
}
