/*
 * Binds a Device and a ReturnDeviceActivity to the return-device layout. The constructor maps the
 * view tree into an eight-slot array, keeps five bound views, builds one click listener and marks
 * everything dirty. executeBindings copies the device's name, IMEI and serial number into three
 * text views when the data bit or the initial bit is set, and attaches the listener to the button
 * only on a pass where bit 0x4 is set. A button click calls the handler's onSubmitClicked when a
 * handler is set.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;

public class ActivityMyDeviceReturnBindingImpl extends ActivityMyDeviceReturnBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 7 hold the three views with ids that go to the base constructor; slots 0 to 4 are
     * the bound views below, and all eight fit the array size of 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ll_header, 5);
        sViewsWithIds.put(R.id.tv_word_count, 6);
        sViewsWithIds.put(R.id.et_return_instructions, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback60;

    public ActivityMyDeviceReturnBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Zero observable local fields, which is why onFieldChange always returns false; the casts
     * must match the view types in the layout.
     */
    private ActivityMyDeviceReturnBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[7]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Bit 0x4 satisfies both the 0x6 data mask and the 0x4 listener check, so this single bit
     * forces a full pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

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
     * Uses the same ids as the details binding: 11 for the handler and 6 for the device. Any other
     * id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setHandler((com.galmeto.firstcampro.account.device_details.ReturnDeviceActivity) variable);
        }
        else if (6 == variableId) {
            setData((com.galmeto.firstcampro.bean.Device) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The bit order is the reverse of the details binding: here 0x1 is the handler and 0x2 is the
     * data. No branch tests 0x1, because the click callback reads mHandler when the click happens.
     */
    public void setHandler(@Nullable com.galmeto.firstcampro.account.device_details.ReturnDeviceActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setData(@Nullable com.galmeto.firstcampro.bean.Device Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Example: after setData the value is 0x2. 0x2 & 0x6 is nonzero, so the three texts refresh,
     * and 0x2 & 0x4 is zero, so the listener stays as it is. After setHandler alone the value is
     * 0x1, which changes nothing.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galmeto.firstcampro.account.device_details.ReturnDeviceActivity handler = mHandler;
        java.lang.String dataSn = null;
        java.lang.String dataImei = null;
        java.lang.String dataName = null;
        com.galmeto.firstcampro.bean.Device data = mData;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null device leaves all three strings null, so the text views are set to null.
                if (data != null) {
                    // read data.sn
                    dataSn = data.getSn();
                    // read data.imei
                    dataImei = data.getImei();
                    // read data.name
                    dataName = data.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataImei);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dataSn);
        }
        // Attached once; the final mCallback60 reads the handler on each click.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView4.setOnClickListener(mCallback60);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.galmeto.firstcampro.account.device_details.ReturnDeviceActivity handler = mHandler;



        // Without a handler the click is ignored.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            handler.onSubmitClicked();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
