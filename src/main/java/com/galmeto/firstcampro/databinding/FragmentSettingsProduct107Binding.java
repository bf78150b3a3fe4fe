/*
 * Holds typed references to the views of the fragment_settings_product_107 layout, plus one
 * bindable P107SettingsViewEntity variable. The static inflate and bind methods pass the layout id
 * to ViewDataBinding, which creates the concrete subclass. That subclass passes each located view
 * into the protected constructor, which stores it in a public final field. Callers reach views
 * through those fields and hand the entity to setViewEntity, whose body is in the subclass;
 * getViewEntity only reads back the protected field the subclass writes.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.setting.cameras.product_107.view.P107SettingsViewEntity;

public abstract class FragmentSettingsProduct107Binding extends ViewDataBinding {
  @NonNull
  public final Button btApplyToCamera;

  @NonNull
  public final Button btSaveToQuickup;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final RelativeLayout rlCameraMainNews;

  @NonNull
  public final LinearLayout rlCameraMainNewsExplain;

  @NonNull
  public final RelativeLayout rlCameraModelText;

  @NonNull
  public final RelativeLayout rlTriggerMode;

  @NonNull
  public final RelativeLayout rlTriggerModelText;

  @NonNull
  public final TextView tvCameraModel;

  @NonNull
  public final TextView tvCameraModelExplain;

  @NonNull
  public final TextView tvCameraModelExplain1;

  @NonNull
  public final TextView tvCameraName;

  @NonNull
  public final TextView tvModelImei;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvQuickSetup;

  @NonNull
  public final TextView tvQuickSetupExplain;

  @NonNull
  public final TextView tvSelectCamera;

  @NonNull
  public final TextView tvTimeCalibrationNew;

  @NonNull
  public final TextView tvTriggerModel;

  @NonNull
  public final TextView tvTriggerModelExplain;

  @NonNull
  public final View vArrow;

  @Bindable
  protected P107SettingsViewEntity mViewEntity;

  /**
   * The subclass must pass views in exactly this parameter order: many share the type TextView or
   * RelativeLayout, so a swapped pair would still compile and leave a field pointing at the wrong
   * view.
   */
  protected FragmentSettingsProduct107Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btApplyToCamera, Button btSaveToQuickup, LinearLayout llBottom,
      RelativeLayout rlCameraMainNews, LinearLayout rlCameraMainNewsExplain,
      RelativeLayout rlCameraModelText, RelativeLayout rlTriggerMode,
      RelativeLayout rlTriggerModelText, TextView tvCameraModel, TextView tvCameraModelExplain,
      TextView tvCameraModelExplain1, TextView tvCameraName, TextView tvModelImei,
      TextView tvPhoneNumber, TextView tvQuickSetup, TextView tvQuickSetupExplain,
      TextView tvSelectCamera, TextView tvTimeCalibrationNew, TextView tvTriggerModel,
      TextView tvTriggerModelExplain, View vArrow) {
    // Must run first: it hands the component, the root view and the count of observed fields to
    // ViewDataBinding before any view field is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.btApplyToCamera = btApplyToCamera;
    this.btSaveToQuickup = btSaveToQuickup;
    this.llBottom = llBottom;
    this.rlCameraMainNews = rlCameraMainNews;
    this.rlCameraMainNewsExplain = rlCameraMainNewsExplain;
    this.rlCameraModelText = rlCameraModelText;
    this.rlTriggerMode = rlTriggerMode;
    this.rlTriggerModelText = rlTriggerModelText;
    this.tvCameraModel = tvCameraModel;
    this.tvCameraModelExplain = tvCameraModelExplain;
    this.tvCameraModelExplain1 = tvCameraModelExplain1;
    this.tvCameraName = tvCameraName;
    this.tvModelImei = tvModelImei;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvQuickSetup = tvQuickSetup;
    this.tvQuickSetupExplain = tvQuickSetupExplain;
    this.tvSelectCamera = tvSelectCamera;
    this.tvTimeCalibrationNew = tvTimeCalibrationNew;
    this.tvTriggerModel = tvTriggerModel;
    this.tvTriggerModelExplain = tvTriggerModelExplain;
    this.vArrow = vArrow;
  }

  /**
   * Abstract so the concrete subclass decides what storing the entity triggers; callers set it
   * after inflating or binding.
   */
  public abstract void setViewEntity(@Nullable P107SettingsViewEntity viewEntity);

  @Nullable
  public P107SettingsViewEntity getViewEntity() {
    return mViewEntity;
  }

  /**
   * Uses the component registered through DataBindingUtil as the default, which is null when none
   * was set.
   */
  @NonNull
  public static FragmentSettingsProduct107Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; with false, root only supplies
   * layout parameters. In both cases the binding wraps the layout's own top view, not root.
   */
  @NonNull
  @Deprecated
  public static FragmentSettingsProduct107Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSettingsProduct107Binding>inflateInternal(inflater, R.layout.fragment_settings_product_107, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the returned binding's root view has no parent layout parameters
   * until the caller attaches it somewhere.
   */
  @NonNull
  public static FragmentSettingsProduct107Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSettingsProduct107Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<FragmentSettingsProduct107Binding>inflateInternal(inflater, R.layout.fragment_settings_product_107, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new tree.
   */
  public static FragmentSettingsProduct107Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSettingsProduct107Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets ViewDataBinding choose the concrete binding class, and the result is cast
    // to this type.
    return (FragmentSettingsProduct107Binding)bind(component, view, R.layout.fragment_settings_product_107);
  }
}
