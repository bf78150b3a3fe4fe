/*
 * Binds a Device and a MyDeviceDetailsActivity to the device-details layout. The constructor maps
 * the inflated view tree into a 50-slot array, keeps the views that have bindings as fields,
 * creates one click listener and marks everything dirty. setData and setHandler record changes as
 * bits in mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits, reads
 * each Device getter once when the data bit or the initial bit is set, and writes the values into
 * the views through TextViewBindingAdapter and ViewAdapter calls. Clicks on mboundView9 reach the
 * handler through _internalCallbackOnClick, which looks up mHandler only when the click happens.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;

public class ActivityMyDeviceDetailsBindingImpl extends ActivityMyDeviceDetailsBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    /**
     * The layout has no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, each paired with its slot in the array that
     * mapBindings fills; slots 41 to 49 must stay clear of slots 0 to 40, which the constructor
     * reads as bound views, and below the array size of 50.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The view with ll_header lands in slot 41, which the constructor passes to the base class
        // in the position the base expects for it.
        sViewsWithIds.put(R.id.ll_header, 41);
        sViewsWithIds.put(R.id.tv_subscription_expired_icon_cover, 42);
        sViewsWithIds.put(R.id.activitylayout, 43);
        sViewsWithIds.put(R.id.downtime, 44);
        sViewsWithIds.put(R.id.activitebtn, 45);
        sViewsWithIds.put(R.id.iccid, 46);
        sViewsWithIds.put(R.id.expireline, 47);
        sViewsWithIds.put(R.id.returnlayout, 48);
        sViewsWithIds.put(R.id.deletecamera, 49);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each mboundView field is final and is assigned once in the constructor from the array slot
     * with the same number.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.widget.RelativeLayout mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView19;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    @NonNull
    private final android.widget.RelativeLayout mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.TextView mboundView24;
    @NonNull
    private final android.widget.TextView mboundView25;
    @NonNull
    private final android.widget.TextView mboundView26;
    @NonNull
    private final android.widget.TextView mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.widget.TextView mboundView29;
    @NonNull
    private final android.widget.LinearLayout mboundView30;
    @NonNull
    private final android.widget.RelativeLayout mboundView31;
    @NonNull
    private final android.widget.TextView mboundView32;
    @NonNull
    private final android.widget.TextView mboundView34;
    @NonNull
    private final android.widget.RelativeLayout mboundView35;
    @NonNull
    private final android.widget.TextView mboundView36;
    @NonNull
    private final android.widget.TextView mboundView38;
    @NonNull
    private final android.widget.RelativeLayout mboundView39;
    @NonNull
    private final android.widget.TextView mboundView40;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback49;

    /**
     * The size 50 covers slots 0 to 49, and the highest slot in use is 49, for deletecamera.
     */
    public ActivityMyDeviceDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityMyDeviceDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observable local fields, then hands the views that have ids to
        // the base constructor; the arguments must follow the base constructor's parameter order,
        // and each cast must match the view type in the layout, or a ClassCastException is thrown
        // here.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[45]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.Button) bindings[49]
            , (android.widget.TextView) bindings[44]
            , (android.view.View) bindings[47]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[41]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.LinearLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[42]
            );
        // Clearing the tag on each bound view removes the binding tag that mapBindings used to
        // find it, which frees the view's tag for other uses.
        this.ivCameraPhoto.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.widget.RelativeLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (android.widget.LinearLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (android.widget.RelativeLayout) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (android.widget.TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView34 = (android.widget.TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView35 = (android.widget.RelativeLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView36 = (android.widget.TextView) bindings[36];
        this.mboundView36.setTag(null);
        this.mboundView38 = (android.widget.TextView) bindings[38];
        this.mboundView38.setTag(null);
        this.mboundView39 = (android.widget.RelativeLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.packageblancelayout.setTag(null);
        this.trafficLayout.setTag(null);
        this.tvAddTime.setTag(null);
        this.tvCameraImei.setTag(null);
        this.tvCameraModel.setTag(null);
        this.tvCameraName.setTag(null);
        this.tvCameraSn.setTag(null);
        this.tvFwVersion.setTag(null);
        // Stores this binding on the root view, so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback49 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4, so the first executeBindings fills every view and attaches the click
        // listener.
        invalidateAll();
    }

    /**
     * Assigns instead of OR-ing because every branch in executeBindings tests either 0x5 or 0x4,
     * and 0x4 alone passes both tests, so any bits already pending are covered; requestRebind then
     * schedules the bind pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set, including the handler bit 0x2.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by variable id: 6 goes to setData and 11 goes to setHandler. A wrong object type
     * throws ClassCastException at the cast, and any other id returns false without changing
     * anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setData((com.galmeto.firstcampro.bean.Device) variable);
        }
        else if (11 == variableId) {
            setHandler((com.galmeto.firstcampro.account.device_details.MyDeviceDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Accepts null; a null device later binds null text and makes every count read "0".
     */
    public void setData(@Nullable com.galmeto.firstcampro.bean.Device Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, but executeBindings has no branch for that bit, because the click callback
     * reads mHandler when the click happens; a new handler therefore takes effect without any view
     * being touched.
     */
    public void setHandler(@Nullable com.galmeto.firstcampro.account.device_details.MyDeviceDetailsActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * The base was given zero observable local fields, so nothing is observed here and this method
     * never marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The flags are copied and cleared under the lock, so a setter that runs during binding sets
     * fresh bits for the next pass instead of losing them. Example: after setData on an already
     * bound view, dirtyFlags is 0x1. 0x1 & 0x5 is nonzero, so every data view is rebound. 0x1 &
     * 0x4 is zero, so the listener is not set again. After setHandler alone the value is 0x2,
     * which matches neither mask, so no view changes.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts at null or 0, so when data is null the views receive null text and
        // the counts become "0".
        java.lang.String dataExpiretime = null;
        java.lang.String stringValueOfDataTotalVideos = null;
        java.lang.String dataSn = null;
        java.lang.String dataCloudstorage = null;
        java.lang.String AndroidResourcesTvCameraSnResourcesGetString12131230722String = null;
        java.lang.String dataLocation = null;
        // mData and mHandler are read once into locals, so the whole pass works on one device even
        // if a setter runs meanwhile.
        com.galmeto.firstcampro.bean.Device data = mData;
        java.lang.String dataSignal = null;
        java.lang.String dataPackagename = null;
        java.lang.String dataCreationdate = null;
        java.lang.String dataSdcardstorage_description = null;
        java.lang.String stringValueOfDataTotalPhotos = null;
        java.lang.String dataSignal_description2 = null;
        java.lang.String dataSdcardstorage = null;
        com.galmeto.firstcampro.account.device_details.MyDeviceDetailsActivity handler = mHandler;
        int dataVideoclips = 0;
        java.lang.String stringValueOfDataVideoclips = null;
        java.lang.String dataBattery_description = null;
        java.lang.String AndroidResourcesTvAddTimeResourcesGetString12131230720String = null;
        java.lang.String AndroidResourcesTvCameraImeiResourcesGetString12131230724String = null;
        boolean dataStatus2Boolean0 = false;
        java.lang.String dataCloudstorage_description = null;
        java.lang.String dataUnUsedQuota = null;
        java.lang.String dataDataflowPer = null;
        java.lang.String dataName = null;
        java.lang.String dataDataflow_description = null;
        int dataTotalVideos = 0;
        int dataHqimage = 0;
        java.lang.String stringValueOfDataHqimage = null;
        java.lang.String AndroidResourcesTvCameraModelResourcesGetString12131230723String = null;
        java.lang.String dataVersion = null;
        java.lang.String dataImei = null;
        int dataTotalPhotos = 0;
        java.lang.String dataUnUsedHqPoint = null;
        java.lang.String dataModel = null;
        java.lang.String AndroidResourcesTvFwVersionResourcesGetString12131230726String = null;
        int dataStatus = 0;
        java.lang.String dataRefillPackage = null;

        // Runs on bit 0x1 (data changed) or bit 0x4 (first pass or invalidateAll). Each getter is
        // called at most once per pass, and the five resource strings (add time, model, IMEI,
        // firmware version, SN) are formatted with the values read.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null device skips every getter. dataStatus stays 0, so the status test below
                // is false, and the resource strings are formatted with null arguments.
                if (data != null) {
                    // read data.expiretime
                    dataExpiretime = data.getExpiretime();
                    // read data.sn
                    dataSn = data.getSn();
                    // read data.totalVideos
                    dataTotalVideos = data.getTotalVideos();
                    // read data.totalPhotos
                    dataTotalPhotos = data.getTotalPhotos();
                    // read data.cloudstorage
                    dataCloudstorage = data.getCloudstorage();
                    // read data.signal
                    dataSignal = data.getSignal();
                    // read data.packagename
                    dataPackagename = data.getPackagename();
                    // read data.creationdate
                    dataCreationdate = data.getCreationdate();
                    // read data.battery_description
                    dataBattery_description = data.getBattery_description();
                    // read data.location
                    dataLocation = data.getLocation();
                    // read data.model
                    dataModel = data.getModel();
                    // read data.imei
                    dataImei = data.getImei();
                    // read data.videoclips
                    dataVideoclips = data.getVideoclips();
                    // read data.signal_description2
                    dataSignal_description2 = data.getSignal_description2();
                    // read data.sdcardstorage
                    dataSdcardstorage = data.getSdcardstorage();
                    // read data.version
                    dataVersion = data.getVersion();
                    // read data.cloudstorage_description
                    dataCloudstorage_description = data.getCloudstorage_description();
                    // read data.refillPackage
                    dataRefillPackage = data.getRefillPackage();
                    // read data.unUsedQuota
                    dataUnUsedQuota = data.getUnUsedQuota();
                    // read data.status
                    dataStatus = data.getStatus();
                    // read data.dataflow_description
                    dataDataflow_description = data.getDataflow_description();
                    // read data.sdcardstorage_description
                    dataSdcardstorage_description = data.getSdcardstorage_description();
                    // read data.name
                    dataName = data.getName();
                    // read data.dataflowPer
                    dataDataflowPer = data.getDataflowPer();
                    // read data.unUsedHqPoint
                    dataUnUsedHqPoint = data.getUnUsedHqPoint();
                    // read data.hqimage
                    dataHqimage = data.getHqimage();
                }
                // read data.status == 2
                dataStatus2Boolean0 = (dataStatus) == (2);
            if((dirtyFlags & 0x5L) != 0) {
                if(dataStatus2Boolean0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read String.valueOf(data.totalVideos)
                stringValueOfDataTotalVideos = String.valueOf(dataTotalVideos);


                // read String.valueOf(data.totalPhotos)
                stringValueOfDataTotalPhotos = String.valueOf(dataTotalPhotos);


                // read @string/my_device_add_time
                AndroidResourcesTvAddTimeResourcesGetString12131230720String = tvAddTime.getResources().getString(R.string.my_device_add_time, dataCreationdate);


                // read @string/my_device_model
                AndroidResourcesTvCameraModelResourcesGetString12131230723String = tvCameraModel.getResources().getString(R.string.my_device_model, dataModel);


                // read @string/my_device_imei
                AndroidResourcesTvCameraImeiResourcesGetString12131230724String = tvCameraImei.getResources().getString(R.string.my_device_imei, dataImei);


                // read String.valueOf(data.videoclips)
                stringValueOfDataVideoclips = String.valueOf(dataVideoclips);


                // read String.valueOf(data.hqimage)
                stringValueOfDataHqimage = String.valueOf(dataHqimage);


                // read @string/my_device_fw_version
                AndroidResourcesTvFwVersionResourcesGetString12131230726String = tvFwVersion.getResources().getString(R.string.my_device_fw_version, dataVersion);


                // read @string/my_device_sn
                AndroidResourcesTvCameraSnResourcesGetString12131230722String = tvCameraSn.getResources().getString(R.string.my_device_sn, dataSn);
        }

        // Uses the same mask as the read block, so views are written only in passes that filled
        // the locals; in any other pass the writes would push the null and 0 defaults.
        if ((dirtyFlags & 0x5L) != 0) {

            // Some ViewAdapter calls take the whole Device and others take a single field; all of
            // them run in every data pass, including when the device is null.
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showDevicePhoto(this.ivCameraPhoto, data);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.setLeftMargin(this.mboundView10, data);
            // mboundView10 gets two adapter calls: a margin computed from the device, then
            // progress computed from the battery description.
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showProgress(this.mboundView10, dataBattery_description);
            // The same battery description supplies both the text and, through showProgressColor,
            // the styling of mboundView11.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, dataBattery_description);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showProgressColor(this.mboundView11, dataBattery_description);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.setLeftMargin(this.mboundView12, data);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showProgressBlock(this.mboundView12, dataSignal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, dataSignal_description2);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.setLeftMargin(this.mboundView14, data);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showProgress(this.mboundView14, dataSdcardstorage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, dataSdcardstorage_description);
            // The raw SD card storage value is both displayed and passed to showProgressColor,
            // while mboundView15 shows its description string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, dataSdcardstorage);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showProgressColor(this.mboundView16, dataSdcardstorage);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showCloudStorage(this.mboundView17, data);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.setLeftMargin(this.mboundView18, data);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showProgress(this.mboundView18, dataCloudstorage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, dataCloudstorage_description);
            // Example: a status of 2 makes mboundView2 VISIBLE. A status of 1, or a null device
            // that leaves the status at 0, makes it GONE, so it takes no layout space.
            this.mboundView2.setVisibility(((dataStatus2Boolean0) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, dataCloudstorage);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showProgressColor(this.mboundView20, dataCloudstorage);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showDataFlow(this.mboundView21, data);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.setLeftMargin(this.mboundView22, data);
            // The data-flow progress comes from the dataflowPer string, while the colour of
            // mboundView24 is decided from the whole device.
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showDataProgress(this.mboundView22, dataDataflowPer);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, dataDataflow_description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, dataUnUsedQuota);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showDataProgressColor(this.mboundView24, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, dataLocation);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.setLeftMargin(this.mboundView25, data);
            // TextViewBindingAdapter.setText takes a CharSequence, so the int counts were first
            // converted with String.valueOf; for example, 12 photos displays as "12".
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, stringValueOfDataTotalPhotos);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, stringValueOfDataTotalVideos);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, stringValueOfDataHqimage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, stringValueOfDataVideoclips);
            // The subscription, package, balance, expiry and HQ-balance containers each get the
            // whole device, so their adapters can decide from several fields at once.
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showSubscription(this.mboundView30, data);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showPackageName(this.mboundView31, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, dataPackagename);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showBlance(this.mboundView34, data);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showExpire(this.mboundView35, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView36, dataExpiretime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView38, dataRefillPackage);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showHQBalance(this.mboundView39, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView40, dataUnUsedHqPoint);
            // mboundView9 is also the view that gets the click listener below.
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showUpgrade(this.mboundView9, data);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showBlanceSubscription(this.packageblancelayout, data);
            com.galmeto.firstcampro.account.device_details.view.ViewAdapter.showHQSubscription(this.trafficLayout, data);
            // These views receive the formatted resource strings built earlier, while tvCameraName
            // receives the raw name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddTime, AndroidResourcesTvAddTimeResourcesGetString12131230720String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraImei, AndroidResourcesTvCameraImeiResourcesGetString12131230724String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraModel, AndroidResourcesTvCameraModelResourcesGetString12131230723String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraName, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCameraSn, AndroidResourcesTvCameraSnResourcesGetString12131230722String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFwVersion, AndroidResourcesTvFwVersionResourcesGetString12131230726String);
        }
        // Only the first pass or an invalidateAll pass attaches the listener; mCallback49 is final
        // and looks up the handler on each click, so it never needs to be attached again.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView9.setOnClickListener(mCallback49);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.galmeto.firstcampro.account.device_details.MyDeviceDetailsActivity handler = mHandler;



        // A click before setHandler, or after setHandler(null), does nothing.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            // onUpgradeClicked gets no arguments; neither the clicked view nor sourceId is passed
            // on.
            handler.onUpgradeClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
        flag 3 (0x8L): data.status == 2 is false
        flag 4 (0x10L): data.status == 2 is true
    flag mapping end*/
}
