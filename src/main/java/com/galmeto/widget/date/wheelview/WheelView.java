package com.galmeto.widget.date.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.galmeto.widget.date.wheelview.adapter.NumericWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel picker. It draws the adapter's items around the current one, which sits between
 * two lines in the middle, and is moved by dragging or flinging; when the wheel stops it settles on
 * the nearest item and tells the scrolling listeners. Not cyclic, it stops at the first and last
 * item.
 */
public class WheelView extends View {
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 300;

    private NumericWheelAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private final int textPadding;

    /**
     * How far, in pixels, the items are drawn below their resting place; kept within one item
     * height, the rest having moved currentItem.
     */
    private int scrollingOffset;
    private boolean isScrollingPerformed;
    private boolean touching;
    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    private int lastScrollY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        itemHeight = (int) (40 * density);
        textPadding = (int) (12 * density);
        textPaint.setTextSize(18 * scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFCCCCCC);
        linePaint.setStrokeWidth(Math.max(1, density));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a fling or settling that is still running.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                doScroll((int) -distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                runScroll();
                return true;
            }
        });
    }

    public void setViewAdapter(NumericWheelAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        // A shorter adapter pulls the current item back onto its last item.
        int count = getItemsCount();
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public NumericWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        this.cyclic = isCyclic;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * An index outside the items is ignored unless the wheel is cyclic. Animated, the wheel rolls
     * to the item and tells the scrolling listeners as a drag would; a wheel that is not on screen
     * jumps there instead.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = (index % count + count) % count;
        }
        if (index == currentItem && scrollingOffset == 0) {
            return;
        }
        if (animated && isShown()) {
            int itemsToScroll = index - currentItem;
            if (cyclic) {
                // The shorter way round, e.g. from 58 to 1 of 60 items is 3 items forward.
                if (itemsToScroll > count / 2) {
                    itemsToScroll -= count;
                } else if (itemsToScroll < -count / 2) {
                    itemsToScroll += count;
                }
            }
            startScrolling();
            startAnimatedScroll(-itemsToScroll * itemHeight - scrollingOffset);
        } else {
            scroller.forceFinished(true);
            scrollingOffset = 0;
            currentItem = index;
            invalidate();
        }
    }

    private int getItemsCount() {
        return viewAdapter != null ? viewAdapter.getItemsCount() : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                break;
        }
        gestureDetector.onTouchEvent(event);
        if (!touching && scroller.isFinished() && isScrollingPerformed) {
            justify();
        }
        return true;
    }

    /**
     * Moves the items down by delta pixels (up when negative), changing the current item each time
     * a whole item height has passed. Returns false when an end of a non-cyclic wheel stopped it.
     */
    private boolean doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return false;
        }
        scrollingOffset += delta;
        int itemsMoved = scrollingOffset / itemHeight;
        int pos = currentItem - itemsMoved;
        boolean moved = true;
        if (cyclic) {
            pos = (pos % count + count) % count;
        } else if (pos < 0) {
            itemsMoved = currentItem;
            pos = 0;
        } else if (pos >= count) {
            itemsMoved = currentItem - count + 1;
            pos = count - 1;
        }
        scrollingOffset -= itemsMoved * itemHeight;
        currentItem = pos;
        if (!cyclic && ((pos == 0 && scrollingOffset > 0) || (pos == count - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
            moved = false;
        }
        invalidate();
        return moved;
    }

    private void startAnimatedScroll(int distance) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
        runScroll();
    }

    private void runScroll() {
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    /**
     * Settles on the nearest item; the listeners hear of the end once the wheel rests on it.
     */
    private void justify() {
        if (scrollingOffset == 0) {
            finishScrolling();
        } else if (scrollingOffset > itemHeight / 2) {
            startAnimatedScroll(itemHeight - scrollingOffset);
        } else if (scrollingOffset < -itemHeight / 2) {
            startAnimatedScroll(-itemHeight - scrollingOffset);
        } else {
            startAnimatedScroll(-scrollingOffset);
        }
    }

    private void startScrolling() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (isScrollingPerformed) {
            isScrollingPerformed = false;
            for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                listener.onScrollingFinished(this);
            }
        }
        invalidate();
    }

    /**
     * One animation frame of a fling or settling scroll; when the scroll is over the wheel settles
     * on the nearest item.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                int delta = y - lastScrollY;
                lastScrollY = y;
                if (delta != 0 && !doScroll(delta)) {
                    scroller.forceFinished(true);
                }
                if (!scroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            if (!touching && isScrollingPerformed) {
                justify();
            }
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float maxTextWidth = 0;
        int count = getItemsCount();
        for (int i = 0; i < count; i++) {
            maxTextWidth = Math.max(maxTextWidth, textPaint.measureText(viewAdapter.getItemText(i)));
        }
        int width = (int) maxTextWidth + 2 * textPadding + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        if (count > 0) {
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float textOffset = -(fm.ascent + fm.descent) / 2f;
            int half = getHeight() / itemHeight / 2 + 2;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (cyclic) {
                    index = (index % count + count) % count;
                } else if (index < 0 || index >= count) {
                    continue;
                }
                float y = centerY + i * itemHeight + scrollingOffset;
                // The item in the middle is dark; the others fade with their distance from it.
                float distance = Math.abs(y - centerY) / itemHeight;
                if (distance < 0.5f) {
                    textPaint.setColor(0xFF333333);
                } else {
                    int alpha = (int) Math.max(60, 200 - distance * 40);
                    textPaint.setColor((alpha << 24) | 0x666666);
                }
                canvas.drawText(viewAdapter.getItemText(index), centerX, y + textOffset, textPaint);
            }
        }
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }
}
