/*
 * A RecyclerView that, once sliding is enabled, lets a row's item_layout be dragged left to
 * uncover its item_delete panel, which holds edit and delete buttons. onTouchEvent picks the row
 * under ACTION_DOWN and moves it directly during ACTION_MOVE, clamped to the panel width. On
 * ACTION_UP or ACTION_CANCEL it starts a Scroller animation, and computeScroll advances that
 * animation each frame until it ends, then settles status from CLOSING or OPENING to CLOSE or
 * OPEN. Only one row is tracked at a time, through the shared mItemView, mPosition and status
 * fields. onScrollStateChanged flags vertical list drags so that ACTION_UP can tell a tap from a
 * drag.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.R;

public class SlideWithDeleteRecycleView extends RecyclerView {
    /**
     * Status values for the tracked row: closed, animating shut, animating open, fully open.
     */
    public static final int CLOSE = 0;
    public static final int CLOSING = 1;
    public static final int OPENING = 2;
    public static final int OPEN = 3;

    public SlideWithDeleteRecycleView(Context context) {
        this(context, null);

    }

    public SlideWithDeleteRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideWithDeleteRecycleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        mScroller = new Scroller(context, new LinearInterpolator());
        mVelocityTracker = VelocityTracker.obtain();
    }


    private LinearLayout mDeleteView;
    private RelativeLayout mEditBtn;
    private RelativeLayout mDeleteBtn;
    private View mItemView;
    private SlideItemDeleteListener mListener;
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker;
    private Context mContext;

    private int mLastX;
    private int mLastY;

    /**
     * False by default, so touches pass straight to RecyclerView until setSlideAble(true) is
     * called.
     */
    private boolean canSlide = false;

    /**
     * Duration in milliseconds of every settle animation started on mScroller.
     */
    public static final int DEFAULT_TIME = 200;

    /**
     * Minimum horizontal speed in pixels per second (see computeCurrentVelocity(1000)) at which
     * ACTION_UP follows the fling direction instead of the halfway rule.
     */
    public static final int VELOCITY = 100;

    private boolean isStartScroll;
    private int status = CLOSE;
    private boolean isHorMoving;
    private boolean isVerMoving;

    /**
     * mMaxLength is the delete panel's width, which is also the largest scrollX a row may reach.
     */
    private int mMaxLength;
    private int mPosition;

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!canSlide) return super.onTouchEvent(e);
        mVelocityTracker.addMovement(e);
        int x = (int) e.getX();
        int y = (int) e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // While a row is not closed, a new touch only starts closing an open row and
                // returns false, so this gesture's later events do not reach the list.
                if (status != CLOSE) {
                    if (status == OPEN) {
                        mScroller.startScroll(mItemView.getScrollX(), 0, -mMaxLength, 0, DEFAULT_TIME);
                        invalidate();
                        status = CLOSE;
                    }
                    return false;
                }
                View view = findChildViewUnder(x, y);
                if (view == null) {
                    return false;
                }
                // The cast requires every row's holder to be a SlideDeleteViewHolder; any other
                // holder type throws ClassCastException here.
                SlideDeleteViewHolder holder = (SlideDeleteViewHolder) getChildViewHolder(view);
                mItemView = holder.getView(R.id.item_layout);
                mPosition = holder.getAdapterPosition();
                mDeleteView = (LinearLayout) holder.getView(R.id.item_delete);
                mEditBtn = (RelativeLayout) holder.getView(R.id.tv_edit_email);
                mDeleteBtn = (RelativeLayout) holder.getView(R.id.tv_delete_email);

                mMaxLength = mDeleteView.getWidth();

                // The listeners are set again on each touch down so that they report this row's
                // mPosition; a click snaps the row shut without animation.
                mEditBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemView.scrollTo(0, 0);
                        status = CLOSE;
                        if (mListener != null) {
                            mListener.onEditClick(mPosition);
                        }
                    }
                });
                mDeleteBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItemView.scrollTo(0, 0);
                        status = CLOSE;
                        if (mListener != null) {
                            mListener.onDeleteClick(mPosition);
                        }
                    }
                });

                break;
            case MotionEvent.ACTION_MOVE:
                // deltaX is positive when the finger moves left, which opens the row: with mLastX
                // 300 and x 280, scrollX grows by 20.
                int deltaX = mLastX - x;
                int deltaY = mLastY - y;
                int itemScrollx = mItemView.getScrollX();
                // Only moves that are more horizontal than vertical shift the row. When the clamp
                // hits 0 or mMaxLength, the method returns true and skips super, so the list does
                // not also handle the event.
                if (Math.abs(deltaX) > Math.abs(deltaY)) {
                    isHorMoving = true;
                    if (itemScrollx + deltaX >= mMaxLength) {
                        mItemView.scrollTo(mMaxLength, 0);
                        return true;
                    } else if (itemScrollx + deltaX <= 0) {
                        mItemView.scrollTo(0, 0);
                        return true;
                    }
                    mItemView.scrollBy(deltaX, 0);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                isHorMoving = false;
                // A cancelled gesture always animates the row back to closed from wherever it
                // stands.
                int cancelX = mItemView.getScrollX();
                mScroller.startScroll(cancelX, 0, -cancelX, 0, DEFAULT_TIME);
                status = CLOSING;
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                break;
            case MotionEvent.ACTION_UP:
                // A release with no horizontal drag and no vertical list drag counts as a tap on
                // the row.
                if (!isHorMoving && !isVerMoving) {
                    if (mListener != null) {
                        mListener.onItemClick(mItemView, mPosition);
                    }
                }
                isHorMoving = false;
                mVelocityTracker.computeCurrentVelocity(1000);
                float xV = mVelocityTracker.getXVelocity();
                float yV = mVelocityTracker.getYVelocity();
                int scorllX = mItemView.getScrollX();
                int dis = 0;
                // A fast horizontal fling decides the outcome: xV 500 closes the row (dis =
                // -scrollX) and xV -500 opens it. Otherwise the halfway rule applies: with
                // mMaxLength 160, a scrollX of 90 opens the row (dis 70) and a scrollX of 60
                // closes it (dis -60).
                if ((Math.abs(xV) > Math.abs(yV)) && Math.abs(xV) >= VELOCITY) {
                    if (xV >= VELOCITY) {
                        dis = -scorllX;
                        status = CLOSING;
                    } else if (xV <= -VELOCITY) {
                        dis = mMaxLength - scorllX;
                        status = OPENING;
                    }
                } else {
                    if (scorllX >= mMaxLength / 2) {
                        dis = mMaxLength - scorllX;
                        status = OPENING;
                    } else {
                        dis = -scorllX;
                        status = CLOSING;
                    }
                }
                mScroller.startScroll(scorllX, 0, dis, 0, DEFAULT_TIME);
                isStartScroll = true;
                invalidate();
                mVelocityTracker.clear();
                break;
        }
        mLastX = x;
        mLastY = y;
        return super.onTouchEvent(e);
    }

    @Override
    public void computeScroll() {
        // Called while drawing. Each frame moves the row to the scroller's x and requests another
        // frame; once the scroller finishes, isStartScroll lets status settle exactly once.
        if (mScroller.computeScrollOffset()) {
            mItemView.scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            invalidate();
        } else {
            if (isStartScroll) {
                isStartScroll = false;
                if (status == CLOSING)
                    status = CLOSE;
                if (status == OPENING)
                    status = OPEN;
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Obtains the tracker again after onDetachedFromWindow has recycled and nulled it, so the
        // view can be reattached.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mVelocityTracker.recycle();
        mVelocityTracker = null;
        super.onDetachedFromWindow();
    }

    @Override
    public void onScrollStateChanged(int newState) {
        super.onScrollStateChanged(newState);
        // True only while the user is dragging the list; idle and settling states clear it.
        isVerMoving = newState == SCROLL_STATE_DRAGGING;
    }

    public void setOnItemClickListener(SlideItemDeleteListener listener) {
        this.mListener = listener;
    }

    public void setSlideAble(boolean canSlide) {
        this.canSlide = canSlide;
    }
}
