/*
 * Binds one order row of a list to its views: an OrderListBean supplies the texts and the
 * visibility of several views, and an OrderInfoFragmentAllList receives clicks on five action
 * views. setData and setHandler store their value, set a bit in mDirtyFlags and ask for a rebind.
 * executeBindings later copies and clears those bits and refreshes only the views that the set
 * bits cover. Bit 0x1 stands for data, 0x2 for handler and 0x4 for a full refresh, which
 * invalidateAll sets from the constructor so the first pass writes every view and attaches the
 * click listeners. A click goes through one of five OnClickListener objects, each with its own
 * source id, into _internalCallbackOnClick, which calls the matching handler method with the
 * current data.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.OrderInfoFragmentAllList;
import com.galmeto.firstcampro.bean.OrderListBean;
import com.galmeto.firstcampro.generated.callback.OnClickListener;

public class OrderInfoActivityAllListRecyclerItemBindingImpl extends OrderInfoActivityAllListRecyclerItemBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // R.id.line goes to slot 16 and R.id.feelayout to slot 17, the last two of the 18 slots
        // that mapBindings fills; the other slots hold views found through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.line, 16);
        sViewsWithIds.put(R.id.feelayout, 17);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    // listeners
    private final OnClickListener mCallbackChoosePlan;
    private final OnClickListener mCallbackPayNow;
    private final OnClickListener mCallbackTransfer;
    private final OnClickListener mCallbackRenew;
    private final OnClickListener mCallbackRefund;

    public OrderInfoActivityAllListRecyclerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one more than the highest slot, 17, used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private OrderInfoActivityAllListRecyclerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are handed over in the order of the super constructor's parameters, each taken
        // from its slot; 0 local fields are registered, which matches onFieldChange never
        // reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            );
        // Each bound view's tag served only to locate it during mapBindings, so it is cleared
        // afterwards.
        this.activityfee.setTag(null);
        this.buyhq.setTag(null);
        this.freehq.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.tvCameraInfo.setTag(null);
        this.tvChooseplan.setTag(null);
        this.tvOperations.setTag(null);
        this.tvOrderStatues.setTag(null);
        this.tvOrderingTime.setTag(null);
        this.tvPackageName.setTag(null);
        this.tvPaynow.setTag(null);
        this.tvRefund.setTag(null);
        this.tvRenew.setTag(null);
        this.tvTransferPackage.setTag(null);
        // Tags the root with this binding so the binding can be looked up again from the view.
        setRootTag(root);
        // listeners
        mCallbackRefund = new OnClickListener(this, 5);
        mCallbackChoosePlan = new OnClickListener(this, 3);
        mCallbackPayNow = new OnClickListener(this, 1);
        mCallbackTransfer = new OnClickListener(this, 4);
        mCallbackRenew = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than ORing them: 0x4 falls within both the 0x5 mask and the
        // 0x4 mask of executeBindings, so the next pass refreshes every data-driven view and
        // reattaches the listeners.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as a pending binding, including 0x2 from setHandler, which no view
        // block reads.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids 6 and 11 route to setData and setHandler; any other id returns false so the
        // caller knows this binding has no such variable. A value of the wrong type throws
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (6 == variableId) {
            setData((OrderListBean) variable);
        }
        else if (11 == variableId) {
            setHandler((OrderInfoFragmentAllList) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable OrderListBean Data) {
        // The field is written before the dirty bit, so the pass that sees bit 0x1 under the same
        // lock also sees the new data.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is set, but executeBindings has no block for it: the click callbacks read mHandler
     * only when a click arrives, so a new handler takes effect without refreshing any view.
     */
    public void setHandler(@Nullable OrderInfoFragmentAllList Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // its bit again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidXdatabindingViewAdapterTextViewBindertvOperationsAndroidStringbusinessDataOpType = null;
        java.lang.String androidXdatabindingViewAdapterTextViewBindermboundView10AndroidStringpriceDataPrice = null;
        // Data and handler are read once into locals, so the whole pass works on one consistent
        // pair.
        com.galmeto.firstcampro.bean.OrderListBean Data = mData;
        double DataPrice = 0.0;
        boolean dataValidPeriodTvOrderingTimeAndroidStringorderInfoListItemOrderingTimeNewDataValidPeriodJavaLangObjectNull = false;
        java.lang.String androidXdatabindingViewAdapterTextViewBindertvOrderingTimeAndroidStringorderInfoListItemOrderingTimeNewDataValidPeriod = null;
        com.galmeto.firstcampro.account.order_info.OrderInfoFragmentAllList Handler = mHandler;
        java.lang.String DataOpType = null;
        java.lang.String DataPackageName = null;
        java.lang.String DataStatusStr = null;
        java.lang.String DataValidPeriod = null;
        java.lang.String DataCreateTime = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // With null data every property local keeps its default (null strings, price 0.0),
                // so the formatted texts are still built from those defaults and the ordering-time
                // view ends up hidden.
                if (Data != null) {
                    // read Data.opType
                    DataOpType = Data.getOpType();
                    // read Data.price
                    DataPrice = Data.getPrice();
                    // read Data.packageName
                    DataPackageName = Data.getPackageName();
                    // read Data.statusStr
                    DataStatusStr = Data.getStatusStr();
                    // read Data.validPeriod
                    DataValidPeriod = Data.getValidPeriod();
                    // read Data.createTime
                    DataCreateTime = Data.getCreateTime();
                }


                // read @string/business formatted with data.opType
                androidXdatabindingViewAdapterTextViewBindertvOperationsAndroidStringbusinessDataOpType = tvOperations.getResources().getString(R.string.business, DataOpType);
                // read @string/price formatted with data.price
                androidXdatabindingViewAdapterTextViewBindermboundView10AndroidStringpriceDataPrice = mboundView10.getResources().getString(R.string.price, DataPrice);
                // read data.validPeriod != null
                dataValidPeriodTvOrderingTimeAndroidStringorderInfoListItemOrderingTimeNewDataValidPeriodJavaLangObjectNull = (DataValidPeriod) != (null);
                // read @string/order_info_list_item_ordering_time_new formatted with data.validPeriod
                androidXdatabindingViewAdapterTextViewBindertvOrderingTimeAndroidStringorderInfoListItemOrderingTimeNewDataValidPeriod = tvOrderingTime.getResources().getString(R.string.order_info_list_item_ordering_time_new,DataValidPeriod);

            if((dirtyFlags & 0x5L) != 0) {
                if(dataValidPeriodTvOrderingTimeAndroidStringorderInfoListItemOrderingTimeNewDataValidPeriodJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // These OrderListBean static methods receive the view and the whole data object, which
            // may be null, and decide for themselves what the view shows.
            com.galmeto.firstcampro.bean.OrderListBean.showActivityFee(this.activityfee, Data);
            com.galmeto.firstcampro.bean.OrderListBean.showBuyHq(this.buyhq, Data);
            com.galmeto.firstcampro.bean.OrderListBean.showFreeHq(this.freehq, Data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, DataCreateTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, androidXdatabindingViewAdapterTextViewBindermboundView10AndroidStringpriceDataPrice);
            com.galmeto.firstcampro.bean.OrderListBean.showCameraName(this.tvCameraInfo, Data);
            com.galmeto.firstcampro.bean.OrderListBean.showChoosePlan(this.tvChooseplan, Data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOperations, androidXdatabindingViewAdapterTextViewBindertvOperationsAndroidStringbusinessDataOpType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderStatues, DataStatusStr);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOrderingTime, androidXdatabindingViewAdapterTextViewBindertvOrderingTimeAndroidStringorderInfoListItemOrderingTimeNewDataValidPeriod);
            // Example: a null validPeriod hides tvOrderingTime with GONE, which also frees its
            // space; any non-null value, even an empty string, shows it with the formatted text.
            this.tvOrderingTime.setVisibility(((dataValidPeriodTvOrderingTimeAndroidStringorderInfoListItemOrderingTimeNewDataValidPeriodJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPackageName, DataPackageName);
            com.galmeto.firstcampro.bean.OrderListBean.showPayNow(this.tvPaynow, Data);
            com.galmeto.firstcampro.bean.OrderListBean.showRefund(this.tvRefund, Data);
            com.galmeto.firstcampro.bean.OrderListBean.showRenew(this.tvRenew, Data);
            com.galmeto.firstcampro.bean.OrderListBean.showTransferPackage(this.tvTransferPackage, Data);
        }
        // Listeners are attached only on a full refresh (bit 0x4). They stay on the views across
        // later data changes because the listener objects read data and handler at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvChooseplan.setOnClickListener(mCallbackChoosePlan);
            this.tvPaynow.setOnClickListener(mCallbackPayNow);
            this.tvRefund.setOnClickListener(mCallbackRefund);
            this.tvRenew.setOnClickListener(mCallbackRenew);
            this.tvTransferPackage.setOnClickListener(mCallbackTransfer);
        }
    }

    /**
     * Reads mHandler and mData when the click arrives, so each click goes to the handler and row
     * data current at that moment. A null handler makes the click do nothing, while null data is
     * passed on as is. Example: tapping tvRenew fires the listener with id 2, so onRenew(Data) is
     * called.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.galmeto.firstcampro.account.order_info.OrderInfoFragmentAllList Handler = mHandler;
        // data
        com.galmeto.firstcampro.bean.OrderListBean Data = mData;


        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {

                    Handler.onPayNow(Data);
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {

                    Handler.onRenew(Data);
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {

                    Handler.onChoosePlan(Data);
                }
                break;
            }
            case 4: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {

                    Handler.onClickTansfer(Data);
                }
                break;
            }
            case 5: {
                // handler != null
                handlerJavaLangObjectNull = (Handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {

                    Handler.onClickRefund(Data);
                }
                break;
            }
        }
        return;
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
