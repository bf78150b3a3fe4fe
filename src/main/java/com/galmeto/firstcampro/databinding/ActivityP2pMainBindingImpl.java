/*
 * Turns clicks on the seventeen buttons of the P2P activity layout into calls on P2PMainActivity.
 * The constructor fills a 32-slot view array, creates seventeen click listeners, each tagged with
 * a source id, and schedules a first binding pass that attaches every listener to its button. Each
 * listener calls back into _internalCallbackOnClick, which reads the current handler and switches
 * on the source id to choose the handler method. setHandler only replaces the handler, so
 * listeners stay attached and a new handler takes effect on the next click.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.generated.callback.OnClickListener;

/**
 * Implementing the Listener interface lets every OnClickListener created here hand its click back
 * to this binding, together with the id it was created with.
 */
public class ActivityP2pMainBindingImpl extends ActivityP2pMainBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 18 to 31 of the bindings array; these views get no click listener,
     * while slots 0 to 17 (the root and the seventeen buttons) are found by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surface_view, 18);
        sViewsWithIds.put(R.id.fblayout, 19);
        sViewsWithIds.put(R.id.videosize, 20);
        sViewsWithIds.put(R.id.iv_capture_thumbnail, 21);
        sViewsWithIds.put(R.id.rlayout_waiting_wrapper, 22);
        sViewsWithIds.put(R.id.view_center_anchor_view, 23);
        sViewsWithIds.put(R.id.fourts, 24);
        sViewsWithIds.put(R.id.llayout_vertical_control_wrapper, 25);
        sViewsWithIds.put(R.id.llayout_vertical_control_wrapper_record, 26);
        sViewsWithIds.put(R.id.video_showvideo, 27);
        sViewsWithIds.put(R.id.video_point, 28);
        sViewsWithIds.put(R.id.video_time, 29);
        sViewsWithIds.put(R.id.llayout_horizontal_control_wrapper, 30);
        sViewsWithIds.put(R.id.llayout_horizontal_control_wrapper_record, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Button in slot 2 with no public field; it is wired to source id 2, which calls
     * onCloseClicked.
     */
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    private final View.OnClickListener mCallback15;
    /**
     * Each mCallbackN holds the listener created with source id N minus 6; for example, mCallback7
     * carries id 1 and mCallback23 carries id 17.
     */
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback7;

    /**
     * Passes 32 as the slot count, so mapBindings allocates the array that the constructor below
     * indexes from 0 to 31.
     */
    public ActivityP2pMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Each button's slot index equals the source id of the listener later attached to it:
     * refreshbtn in slot 1 gets id 1, and sexitbtnRecord in slot 17 gets id 17. The switch in
     * _internalCallbackOnClick can therefore be read by slot.
     */
    private ActivityP2pMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.view.SurfaceView) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[23]
            );
        // Clears the tags on the eighteen tag-located views (the root and seventeen buttons) after
        // mapping.
        this.capurebtn.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.pausebtn.setTag(null);
        this.playbtn.setTag(null);
        this.refreshbtn.setTag(null);
        this.scapturebtn.setTag(null);
        this.screenbtn.setTag(null);
        this.screenbtnRecord.setTag(null);
        this.sexitbtn.setTag(null);
        this.sexitbtnRecord.setTag(null);
        this.spausebtn.setTag(null);
        this.splaybtn.setTag(null);
        this.srecordbtn.setTag(null);
        this.sstoprecordbtn.setTag(null);
        this.sstoprecordbtnRecord.setTag(null);
        this.startRecord.setTag(null);
        this.stopRecord.setTag(null);
        // Stores this binding on the root view, where the library looks it up for that view.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 9);
        mCallback23 = new OnClickListener(this, 17);
        mCallback11 = new OnClickListener(this, 5);
        mCallback19 = new OnClickListener(this, 13);
        mCallback16 = new OnClickListener(this, 10);
        mCallback12 = new OnClickListener(this, 6);
        mCallback9 = new OnClickListener(this, 3);
        mCallback17 = new OnClickListener(this, 11);
        mCallback13 = new OnClickListener(this, 7);
        mCallback21 = new OnClickListener(this, 15);
        mCallback8 = new OnClickListener(this, 2);
        mCallback20 = new OnClickListener(this, 14);
        mCallback14 = new OnClickListener(this, 8);
        mCallback10 = new OnClickListener(this, 4);
        mCallback22 = new OnClickListener(this, 16);
        mCallback18 = new OnClickListener(this, 12);
        mCallback7 = new OnClickListener(this, 1);
        // Called last because the pass it schedules reads the mCallback fields, and all of them
        // must be assigned by then.
        invalidateAll();
    }

    /**
     * Overwrites the flags with 0x2 instead of OR-ing, which drops a pending 0x1; 0x2 is the bit
     * executeBindings uses to attach listeners, so this reattaches all seventeen.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the flags, and true again
     * after setHandler or invalidateAll.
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
     * Accepts only variable id 11, the same id setHandler reports through notifyPropertyChanged.
     * Any other id returns false without side effects, and a value that is not a P2PMainActivity
     * throws on the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (11 == variableId) {
            setHandler((com.galmeto.firstcampro.camera_l4plus.p2p.P2PMainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only bit 0x1, which executeBindings does not act on; the listeners already read
     * mHandler on every click, so no rewiring is needed. Passing null makes later clicks do
     * nothing.
     */
    public void setHandler(@Nullable com.galmeto.firstcampro.camera_l4plus.p2p.P2PMainActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the local field count is 0), so no field change
     * triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the flags under the lock, so bits set while this pass runs are kept for
     * the next one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galmeto.firstcampro.camera_l4plus.p2p.P2PMainActivity handler = mHandler;
        // Trace: after construction the flags are 0x2, so the first pass attaches all listeners. A
        // later setHandler leaves 0x1, this test fails, and nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.capurebtn.setOnClickListener(mCallback11);
            this.mboundView2.setOnClickListener(mCallback8);
            this.pausebtn.setOnClickListener(mCallback9);
            this.playbtn.setOnClickListener(mCallback10);
            this.refreshbtn.setOnClickListener(mCallback7);
            this.scapturebtn.setOnClickListener(mCallback18);
            this.screenbtn.setOnClickListener(mCallback13);
            this.screenbtnRecord.setOnClickListener(mCallback15);
            this.sexitbtn.setOnClickListener(mCallback21);
            this.sexitbtnRecord.setOnClickListener(mCallback23);
            this.spausebtn.setOnClickListener(mCallback16);
            this.splaybtn.setOnClickListener(mCallback17);
            this.srecordbtn.setOnClickListener(mCallback19);
            this.sstoprecordbtn.setOnClickListener(mCallback20);
            this.sstoprecordbtnRecord.setOnClickListener(mCallback22);
            this.startRecord.setOnClickListener(mCallback12);
            this.stopRecord.setOnClickListener(mCallback14);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.galmeto.firstcampro.camera_l4plus.p2p.P2PMainActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = (handler) != (null);

        // sourceId is the id each listener was created with in the constructor
        switch(sourceId) {
            // Several ids share a target: 4 and 11 start play, 3 and 10 stop play, 5 and 12
            // capture, 6 and 13 start recording, 7 and 9 enter full screen, 15 and 17 exit full
            // screen, and 8, 14 and 16 stop recording. Each case skips the call when no handler is
            // set.
            case 1: {
                if (handlerJavaLangObjectNull) {
                    handler.onRestartP2P();
                }
                break;
            }
            case 2: {
                if (handlerJavaLangObjectNull) {
                    handler.onCloseClicked();
                }
                break;
            }
            case 3: {
                if (handlerJavaLangObjectNull) {
                    handler.onStopPlay();
                }
                break;
            }
            case 4: {
                if (handlerJavaLangObjectNull) {
                    handler.onStartPlay();
                }
                break;
            }
            case 5: {
                if (handlerJavaLangObjectNull) {
                    handler.onCapturePicture();
                }
                break;
            }
            case 6: {
                if (handlerJavaLangObjectNull) {
                    handler.onStartRecoding();
                }
                break;
            }
            case 7: {
                if (handlerJavaLangObjectNull) {
                    handler.onFullScreenClicked();
                }
                break;
            }
            case 8: {
                if (handlerJavaLangObjectNull) {
                    handler.onStopRecording();
                }
                break;
            }
            case 9: {
                if (handlerJavaLangObjectNull) {
                    handler.onFullScreenClicked();
                }
                break;
            }
            case 10: {
                if (handlerJavaLangObjectNull) {
                    handler.onStopPlay();
                }
                break;
            }
            case 11: {
                if (handlerJavaLangObjectNull) {
                    handler.onStartPlay();
                }
                break;
            }
            case 12: {
                if (handlerJavaLangObjectNull) {
                    handler.onCapturePicture();
                }
                break;
            }
            case 13: {
                if (handlerJavaLangObjectNull) {
                    handler.onStartRecoding();
                }
                break;
            }
            case 14: {
                if (handlerJavaLangObjectNull) {
                    handler.onStopRecording();
                }
                break;
            }
            case 15: {
                if (handlerJavaLangObjectNull) {
                    handler.onExitFullScreenClicked();
                }
                break;
            }
            case 16: {
                if (handlerJavaLangObjectNull) {
                    handler.onStopRecording();
                }
                break;
            }
            case 17: {
                if (handlerJavaLangObjectNull) {
                    handler.onExitFullScreenClicked();
                }
                break;
            }
            // The constructor creates only ids 1 to 17, and any other value does nothing.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
