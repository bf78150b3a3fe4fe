/*
 * Holds the typed view references for the activity_p2p_main layout: one final, non-null field per
 * named view, plus a bindable P2PMainActivity that receives button clicks. The static inflate and
 * bind methods pass R.layout.activity_p2p_main to ViewDataBinding, which returns the binding for
 * that layout. ActivityP2pMainBindingImpl is the shown subclass that fills these fields through
 * the protected constructor and forwards clicks. Callers first obtain an instance, then call
 * setHandler; until then getHandler returns null and clicks have no target.
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.camera_l4plus.p2p.P2PMainActivity;

/**
 * Dirty-flag state, variable setting and click dispatch are left to the subclass; this type holds
 * only the view fields, the handler accessors and the factory methods.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public abstract class ActivityP2pMainBinding extends ViewDataBinding {
  // Every view field is final and assigned once in the constructor, so a binding points at the
  // views of the single layout instance it was built for; different views need a new binding.
  @NonNull
  public final Button capurebtn;

  @NonNull
  public final RelativeLayout fblayout;

  @NonNull
  public final TextView fourts;

  @NonNull
  public final ImageView ivCaptureThumbnail;

  @NonNull
  public final LinearLayout llayoutHorizontalControlWrapper;

  @NonNull
  public final RelativeLayout llayoutHorizontalControlWrapperRecord;

  @NonNull
  public final LinearLayout llayoutVerticalControlWrapper;

  @NonNull
  public final RelativeLayout llayoutVerticalControlWrapperRecord;

  @NonNull
  public final Button pausebtn;

  @NonNull
  public final Button playbtn;

  @NonNull
  public final Button refreshbtn;

  @NonNull
  public final RelativeLayout rlayoutWaitingWrapper;

  @NonNull
  public final Button scapturebtn;

  @NonNull
  public final Button screenbtn;

  @NonNull
  public final Button screenbtnRecord;

  @NonNull
  public final Button sexitbtn;

  @NonNull
  public final Button sexitbtnRecord;

  @NonNull
  public final Button spausebtn;

  @NonNull
  public final Button splaybtn;

  @NonNull
  public final Button srecordbtn;

  @NonNull
  public final Button sstoprecordbtn;

  @NonNull
  public final Button sstoprecordbtnRecord;

  @NonNull
  public final Button startRecord;

  @NonNull
  public final Button stopRecord;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final ImageView videoPoint;

  @NonNull
  public final LinearLayout videoShowvideo;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView videosize;

  @NonNull
  public final View viewCenterAnchorView;

  // Click target for the layout's buttons, written by setHandler in ActivityP2pMainBindingImpl and
  // read at click time; while it is null, clicks do nothing.
  @Bindable
  protected P2PMainActivity mHandler;

  // Views arrive in a fixed parameter order that ActivityP2pMainBindingImpl matches by slot index;
  // swapping two arguments of the same type would still compile but would bind the wrong view.
  // _localFieldCount tells the base class how many observable fields to track, and the subclass
  // passes 0.
  protected ActivityP2pMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button capurebtn, RelativeLayout fblayout, TextView fourts, ImageView ivCaptureThumbnail,
      LinearLayout llayoutHorizontalControlWrapper,
      RelativeLayout llayoutHorizontalControlWrapperRecord,
      LinearLayout llayoutVerticalControlWrapper,
      RelativeLayout llayoutVerticalControlWrapperRecord, Button pausebtn, Button playbtn,
      Button refreshbtn, RelativeLayout rlayoutWaitingWrapper, Button scapturebtn, Button screenbtn,
      Button screenbtnRecord, Button sexitbtn, Button sexitbtnRecord, Button spausebtn,
      Button splaybtn, Button srecordbtn, Button sstoprecordbtn, Button sstoprecordbtnRecord,
      Button startRecord, Button stopRecord, SurfaceView surfaceView, ImageView videoPoint,
      LinearLayout videoShowvideo, TextView videoTime, TextView videosize,
      View viewCenterAnchorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.capurebtn = capurebtn;
    this.fblayout = fblayout;
    this.fourts = fourts;
    this.ivCaptureThumbnail = ivCaptureThumbnail;
    this.llayoutHorizontalControlWrapper = llayoutHorizontalControlWrapper;
    this.llayoutHorizontalControlWrapperRecord = llayoutHorizontalControlWrapperRecord;
    this.llayoutVerticalControlWrapper = llayoutVerticalControlWrapper;
    this.llayoutVerticalControlWrapperRecord = llayoutVerticalControlWrapperRecord;
    this.pausebtn = pausebtn;
    this.playbtn = playbtn;
    this.refreshbtn = refreshbtn;
    this.rlayoutWaitingWrapper = rlayoutWaitingWrapper;
    this.scapturebtn = scapturebtn;
    this.screenbtn = screenbtn;
    this.screenbtnRecord = screenbtnRecord;
    this.sexitbtn = sexitbtn;
    this.sexitbtnRecord = sexitbtnRecord;
    this.spausebtn = spausebtn;
    this.splaybtn = splaybtn;
    this.srecordbtn = srecordbtn;
    this.sstoprecordbtn = sstoprecordbtn;
    this.sstoprecordbtnRecord = sstoprecordbtnRecord;
    this.startRecord = startRecord;
    this.stopRecord = stopRecord;
    this.surfaceView = surfaceView;
    this.videoPoint = videoPoint;
    this.videoShowvideo = videoShowvideo;
    this.videoTime = videoTime;
    this.videosize = videosize;
    this.viewCenterAnchorView = viewCenterAnchorView;
  }

  // The implementation stores the handler, sets a dirty bit and requests a rebind; it does not
  // reattach the click listeners.
  public abstract void setHandler(@Nullable P2PMainActivity Handler);

  @Nullable
  public P2PMainActivity getHandler() {
    return mHandler;
  }

  // Uses the default binding component; with attachToRoot true the inflated tree is added to root,
  // with false root only supplies layout parameters.
  @NonNull
  public static ActivityP2pMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  // Variant with an explicit binding component; every inflate overload ends here or in the
  // two-argument variant, and both call inflateInternal with R.layout.activity_p2p_main.
  @NonNull
  @Deprecated
  public static ActivityP2pMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityP2pMainBinding>inflateInternal(inflater, R.layout.activity_p2p_main, root, attachToRoot, component);
  }

  // Inflates with no parent and without attaching, so the caller must place the returned root view
  // itself.
  @NonNull
  public static ActivityP2pMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityP2pMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityP2pMainBinding>inflateInternal(inflater, R.layout.activity_p2p_main, null, false, component);
  }

  public static ActivityP2pMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  // Wraps a view that is already inflated instead of inflating; the cast assumes the view is the
  // root of activity_p2p_main, so the library returns a binding of this type.
  @Deprecated
  public static ActivityP2pMainBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityP2pMainBinding)bind(component, view, R.layout.activity_p2p_main);
  }
}
