/*
 * Implements the order_info_activity_main binding. The constructor maps the inflated views into a
 * 15-slot array, passes them to the base class and builds four click callbacks; the first
 * executeBindings pass attaches these to the tab rows. mDirtyFlags records what changed: 0x2 means
 * refresh everything and 0x1 means the event handler. Only 0x2 leads to view work, so a new
 * handler just triggers a pass that changes nothing. Instead, each click reads mEventHandler when
 * it fires and, if it is non-null, calls onViewPagerIndicatorClicked with that row's page index.
 */
package com.galmeto.firstcampro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmeto.firstcampro.R;

public class OrderInfoActivityMainBindingImpl extends OrderInfoActivityMainBinding implements com.galmeto.firstcampro.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 6–14; slots 0–5 (root, mboundView1 and the four rows) are located by
        // their binding tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_part_header, 6);
        sViewsWithIds.put(R.id.right_drawer, 7);
        sViewsWithIds.put(R.id.horizontal_scroll_view, 8);
        sViewsWithIds.put(R.id.ll_indicator_container, 9);
        sViewsWithIds.put(R.id.rb_using_2, 10);
        sViewsWithIds.put(R.id.rb_to_pay_2, 11);
        sViewsWithIds.put(R.id.rb_all_2, 12);
        sViewsWithIds.put(R.id.rb_after_sales_2, 13);
        sViewsWithIds.put(R.id.view_pager, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Built once in the constructor; the int each one gets is the sourceId that
     * _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback45;
    @Nullable
    private final android.view.View.OnClickListener mCallback46;
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback44;

    public OrderInfoActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots, because the highest index used is 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private OrderInfoActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must match the base constructor's parameters; for example, slot 13 becomes
        // rbAfterSales2 and slot 2 becomes rlUsing.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.HorizontalScrollView) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.view.View) bindings[6]
            , (android.widget.RadioButton) bindings[13]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[10]
            , (android.view.View) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.galmeto.firstcampro.application.widget.photo_view_pager.PhotoViewPager) bindings[14]
            );
        // Clears the markers used during mapping; setRootTag then stores this binding on root so
        // that bind can find it again.
        this.drawerLayout.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.rlAfterSale.setTag(null);
        this.rlAll.setTag(null);
        this.rlToPay.setTag(null);
        this.rlUsing.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 3);
        mCallback46 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 4);
        mCallback43 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 1);
        mCallback44 = new com.galmeto.firstcampro.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first pass attaches the row listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any earlier bits, including the all-ones starting
                // value.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 9 is the same id the setter sends to notifyPropertyChanged; any other id returns false,
        // meaning no field here matches it.
        if (9 == variableId) {
            setEventHandler((com.galmeto.firstcampro.account.order_info.OrderInfoActivityMain) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEventHandler(@Nullable com.galmeto.firstcampro.account.order_info.OrderInfoActivityMain EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // executeBindings tests only 0x2, so this bit redraws nothing; the new handler still
            // takes effect because clicks read mEventHandler when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so there is never
        // anything to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter that runs mid-pass sets fresh bits
        // and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galmeto.firstcampro.account.order_info.OrderInfoActivityMain eventHandler = mEventHandler;
        // Attached only on a full refresh: rlUsing gets id 1, rlToPay id 2, rlAll id 3 and
        // rlAfterSale id 4.
        if ((dirtyFlags & 0x2L) != 0) {

            this.rlAfterSale.setOnClickListener(mCallback46);
            this.rlAll.setOnClickListener(mCallback45);
            this.rlToPay.setOnClickListener(mCallback44);
            this.rlUsing.setOnClickListener(mCallback43);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;
        // eventHandler
        com.galmeto.firstcampro.account.order_info.OrderInfoActivityMain eventHandler = mEventHandler;



        // Page index is sourceId minus 1: tapping rlAll (id 3) calls
        // onViewPagerIndicatorClicked(2). With a null handler the tap does nothing, and an unknown
        // id matches no case.
        switch(sourceId) {
            case 3: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onViewPagerIndicatorClicked(2);
                }
                break;
            }
            case 4: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onViewPagerIndicatorClicked(3);
                }
                break;
            }
            case 1: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onViewPagerIndicatorClicked(0);
                }
                break;
            }
            case 2: {
                // eventHandler != null
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onViewPagerIndicatorClicked(1);
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
