/*
 * Declares the views and the two bindable variables of the device-details layout, and offers
 * static helpers that inflate that layout or bind an existing view to it. The view fields are
 * final and filled once by the constructor, while the handler and device data live in protected
 * fields that a subclass sets through the abstract setters. Each inflate or bind overload without
 * a component delegates to one that takes DataBindingUtil.getDefaultComponent().
 */
package com.galmeto.firstcampro.databinding;

import android.view.LayoutInflater;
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
import com.galmeto.firstcampro.account.device_details.MyDeviceDetailsActivity;
import com.galmeto.firstcampro.bean.Device;

/**
 * Abstract: a subclass supplies the setters and the binding logic, writing into the view fields
 * below.
 */
public abstract class ActivityMyDeviceDetailsBinding extends ViewDataBinding {
    @NonNull
    public final Button activitebtn;
    @NonNull
    public final LinearLayout activitylayout;
    @NonNull
    public final Button deletecamera;
    @NonNull
    public final TextView downtime;
    @NonNull
    public final View expireline;
    @NonNull
    public final TextView iccid;
    @NonNull
    public final ImageView ivCameraPhoto;
    @NonNull
    public final View llHeader;
    @NonNull
    public final RelativeLayout packageblancelayout;
    @NonNull
    public final LinearLayout returnlayout;
    @NonNull
    public final LinearLayout trafficLayout;
    @NonNull
    public final TextView tvAddTime;
    @NonNull
    public final TextView tvCameraImei;
    @NonNull
    public final TextView tvCameraModel;
    @NonNull
    public final TextView tvCameraName;
    @NonNull
    public final TextView tvCameraSn;
    @NonNull
    public final TextView tvFwVersion;
    @NonNull
    public final TextView tvSubscriptionExpiredIconCover;
    /**
     * The screen that receives events from this layout; null until setHandler stores one, and
     * getHandler returns it as stored.
     */
    @Bindable
    protected MyDeviceDetailsActivity mHandler;

    /**
     * The device shown on the screen, set through setData and read back by getData; null until
     * set.
     */
    @Bindable
    protected Device mData;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; the views arrive
     * already looked up and are stored as given, so the subclass must pass them in this parameter
     * order.
     */
    protected ActivityMyDeviceDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        Button activitebtn, LinearLayout activitylayout, Button deletecamera, TextView downtime,
        View expireline, TextView iccid, ImageView ivCameraPhoto, View llHeader,
        RelativeLayout packageblancelayout, LinearLayout returnlayout, LinearLayout trafficLayout,
        TextView tvAddTime, TextView tvCameraImei, TextView tvCameraModel, TextView tvCameraName,
        TextView tvCameraSn, TextView tvFwVersion, TextView tvSubscriptionExpiredIconCover) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activitebtn = activitebtn;
        this.activitylayout = activitylayout;
        this.deletecamera = deletecamera;
        this.downtime = downtime;
        this.expireline = expireline;
        this.iccid = iccid;
        this.ivCameraPhoto = ivCameraPhoto;
        this.llHeader = llHeader;
        this.packageblancelayout = packageblancelayout;
        this.returnlayout = returnlayout;
        this.trafficLayout = trafficLayout;
        this.tvAddTime = tvAddTime;
        this.tvCameraImei = tvCameraImei;
        this.tvCameraModel = tvCameraModel;
        this.tvCameraName = tvCameraName;
        this.tvCameraSn = tvCameraSn;
        this.tvFwVersion = tvFwVersion;
        this.tvSubscriptionExpiredIconCover = tvSubscriptionExpiredIconCover;
    }

    /**
     * Left to the subclass, which stores the handler and can request a rebind.
     */
    public abstract void setHandler(@Nullable MyDeviceDetailsActivity handler);

    @Nullable
    public MyDeviceDetailsActivity getHandler() {
        return mHandler;
    }

    /**
     * Left to the subclass, like setHandler; passing null is allowed by the annotation.
     */
    public abstract void setData(@Nullable Device data);

    @Nullable
    public Device getData() {
        return mData;
    }

    @NonNull
    public static ActivityMyDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // The default component is null unless one was set with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_my_device_details, adding it to root only when
        // attachToRoot is true, and returns the binding typed by the explicit type argument.
        return ViewDataBinding.<ActivityMyDeviceDetailsBinding>inflateInternal(inflater, R.layout.activity_my_device_details, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMyDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMyDeviceDetailsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // A null root and false inflate the layout with no parent, so the caller must add the root
        // view itself.
        return ViewDataBinding.<ActivityMyDeviceDetailsBinding>inflateInternal(inflater, R.layout.activity_my_device_details, null, false, component);
    }

    public static ActivityMyDeviceDetailsBinding bind(@NonNull View view) {
        // Uses the default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMyDeviceDetailsBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding to create for a view already inflated from
        // this layout, and the cast narrows the result to this type.
        return (ActivityMyDeviceDetailsBinding)bind(component, view, R.layout.activity_my_device_details);
    }
}
