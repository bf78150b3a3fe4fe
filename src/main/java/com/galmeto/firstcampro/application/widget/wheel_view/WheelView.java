/*
 * Rows are plain TextViews from the inner adapter, sized to itemHeight at bind time. onMeasure
 * fixes the height, and updateItemHeight turns it into itemHeight and the padding that puts the
 * selected row in the band. The scroll listener drives both the sideways shift of rows and settle,
 * which snaps and reports. settle and setSelectedIndex share selectedIndex.
 */
package com.galmeto.firstcampro.application.widget.wheel_view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical wheel picker: a list of the items' texts with showCount rows visible, the middle row
 * framed by a WheelMaskView being the selected one. After a drag or fling the list settles on the
 * nearest item and tells the OnSelectedListener. Setting the selection in code does not tell it.
 * All rows share one height: the view's height divided by showCount (with wrap_content the height is
 * showCount times the text height plus itemVerticalSpace).
 */
public class WheelView extends FrameLayout implements IWheelViewSetting {
    private static final int DEFAULT_SHOW_COUNT = 5;
    private static final int DEFAULT_TEXT_COLOR = 0xff333333;
    private static final float DEFAULT_TEXT_SIZE = 18f;

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private WheelMaskView maskView;
    private Paint measurePaint = new Paint();

    private IWheel[] items = new IWheel[0];
    private int showCount = DEFAULT_SHOW_COUNT;
    /**
     * Spacing per row in px, added to the text height only when measuring without an exact height.
     */
    private int itemVerticalSpace;
    /**
     * Largest sideways shift in px, reached by rows half the visible count or more from the
     * middle; 0 keeps a straight column.
     */
    private int totalOffsetX;
    private int textColor = DEFAULT_TEXT_COLOR;
    //sp
    private float textSize = DEFAULT_TEXT_SIZE;
    private int selectedIndex;
    private int itemHeight;
    private int wheelHeight;
    /**
     * Set only around the stopScroll of a jump, so the idle callback that stopScroll causes does
     * not run settle.
     */
    private boolean stoppingForSelection;
    private OnSelectedListener onSelectedListener;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // 16 dp in px, e.g. 32 at density 2.0; the cast drops any fraction.
        itemVerticalSpace = (int) (16 * getResources().getDisplayMetrics().density);

        recyclerView = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new WheelAdapter());
        //上下留白，让第一项和最后一项也能滚到中间
        recyclerView.setClipToPadding(false);
        recyclerView.setVerticalScrollBarEnabled(false);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // Each scroll step shifts the rows; reaching idle snaps to the nearest row, which may
        // start one more short scroll before the last idle.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                // Read the current state: a nested call may already have started another scroll.
                if (rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE && !stoppingForSelection) {
                    settle();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                updateOffsetX();
            }
        });
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        maskView = new WheelMaskView(context);
        addView(maskView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        // Not EXACTLY: with showCount 5, a font 24 px tall and 32 px spacing, wrapHeight is 5 × 56
        // = 280. AT_MOST caps it at the parent's limit, UNSPECIFIED takes it as is, and the spec
        // becomes EXACTLY so the children are measured at that height.
        if (mode != MeasureSpec.EXACTLY) {
            measurePaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize,
                    getResources().getDisplayMetrics()));
            Paint.FontMetricsInt fm = measurePaint.getFontMetricsInt();
            int wrapHeight = showCount * (fm.bottom - fm.top + itemVerticalSpace);
            height = mode == MeasureSpec.AT_MOST ? Math.min(height, wrapHeight) : wrapHeight;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        updateItemHeight(height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateItemHeight(int height) {
        // Integer division drops the remainder: 283 px over 5 rows gives 56, and the 3 px left
        // over end up in the bottom padding.
        int perItemHeight = height / showCount;
        // Returning here keeps repeated measures from rebinding and rescrolling; setShowCount
        // zeroes itemHeight so this check fails after a count change.
        if (perItemHeight == itemHeight && height == wheelHeight) {
            return;
        }
        itemHeight = perItemHeight;
        wheelHeight = height;
        //选中项在第 showCount/2 行，与 WheelMaskView 画线的位置一致
        int top = (showCount / 2) * itemHeight;
        // With height 280 and itemHeight 56, top and bottom padding of 112 each leave one row's
        // gap between them, the band that findCenterView and settle measure against.
        recyclerView.setPadding(0, top, 0, height - top - itemHeight);
        maskView.updateMask(showCount, itemHeight);
        // Rows take itemHeight when bound, so all of them must bind again.
        recyclerView.getAdapter().notifyDataSetChanged();
        // Offset 0 puts the selected row's top on the top padding, keeping the selection in the
        // band after a resize.
        layoutManager.scrollToPositionWithOffset(selectedIndex, 0);
    }

    /**
     * The row nearest the selection band, or null when no rows are laid out.
     */
    private View findCenterView() {
        // Only strictly nearer rows replace the pick, so on a tie the first child in layout order
        // wins.
        View center = null;
        int minDistance = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            int distance = Math.abs(child.getTop() - recyclerView.getPaddingTop());
            if (distance < minDistance) {
                minDistance = distance;
                center = child;
            }
        }
        return center;
    }

    private void settle() {
        View center = findCenterView();
        if (center == null) {
            return;
        }
        // dy is how far the nearest row sits from the band, e.g. top 130 with padding 112 gives
        // 18. If the list can still move that way, it scrolls by 18 and ends here again once idle.
        // If it cannot, no scroll would start, so the row is taken as it stands.
        int dy = center.getTop() - recyclerView.getPaddingTop();
        if (dy != 0 && recyclerView.canScrollVertically(dy)) {
            //滚到最近的一项，停下后再次进入这里
            recyclerView.smoothScrollBy(0, dy);
            return;
        }
        int position = recyclerView.getChildAdapterPosition(center);
        // The listener hears only a real change of index; an index already stored, as after
        // setSelectedIndex, is not reported again.
        if (position != RecyclerView.NO_POSITION && position != selectedIndex) {
            selectedIndex = position;
            if (onSelectedListener != null) {
                onSelectedListener.onSelected(selectedIndex);
            }
        }
    }

    /**
     * Shifts each row to the right in proportion to its distance from the middle row, up to
     * totalOffsetX for the outermost rows.
     */
    private void updateOffsetX() {
        int half = showCount / 2;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View child = recyclerView.getChildAt(i);
            float ratio = 0f;
            // Example: half 2, itemHeight 56; a row 112 px from the band is 2 rows away, ratio 1,
            // full totalOffsetX; at 56 px it gets half. showCount 1 gives half 0 and no shift.
            if (half > 0 && itemHeight > 0) {
                float rows = Math.abs(child.getTop() - recyclerView.getPaddingTop()) / (float) itemHeight;
                ratio = Math.min(rows / half, 1f);
            }
            child.setTranslationX(totalOffsetX * ratio);
        }
    }

    @Override
    public void setShowCount(int showCount) {
        this.showCount = showCount;
        // Zeroing makes updateItemHeight recompute the padding on the next measure even if the
        // height is unchanged.
        itemHeight = 0;
        requestLayout();
    }

    @Override
    public void setItemVerticalSpace(int itemVerticalSpace) {
        this.itemVerticalSpace = itemVerticalSpace;
        requestLayout();
    }

    @Override
    public void setTotalOffsetX(int totalOffsetX) {
        this.totalOffsetX = totalOffsetX;
        updateOffsetX();
    }

    @Override
    public void setItems(IWheel[] items) {
        this.items = items == null ? new IWheel[0] : items;
        selectedIndex = 0;
        // Stopping before the data change ends any fling over the old rows; the list then jumps to
        // the first row.
        recyclerView.stopScroll();
        recyclerView.getAdapter().notifyDataSetChanged();
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    @Override
    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    @Override
    public void setSelectedIndex(int position) {
        setSelectedIndex(position, false);
    }

    @Override
    public void setSelectedIndex(int position, boolean animation) {
        View center = findCenterView();
        // Stored before scrolling, so the settle that ends an animated scroll finds the index
        // already current and does not report it.
        selectedIndex = position;
        if (animation && center != null && itemHeight > 0) {
            int current = recyclerView.getChildAdapterPosition(center);
            // Example: center row 3 with its top 10 px below the band, itemHeight 56, target 5: dy
            // = 2 × 56 + 10 = 122.
            int dy = (position - current) * itemHeight + center.getTop() - recyclerView.getPaddingTop();
            recyclerView.smoothScrollBy(0, dy);
        } else {
            // stopScroll can fire the idle callback at once; the flag keeps settle from reading
            // the old rows and overwriting selectedIndex before the jump below.
            stoppingForSelection = true;
            recyclerView.stopScroll();
            stoppingForSelection = false;
            layoutManager.scrollToPositionWithOffset(position, 0);
        }
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public boolean isScrolling() {
        return recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE;
    }

    @Override
    public void setTextColor(int color) {
        this.textColor = color;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        recyclerView.getAdapter().notifyDataSetChanged();
        // The wrap height depends on the text size, so measure again.
        requestLayout();
    }

    public interface OnSelectedListener {
        void onSelected(int selectedIndex);
    }

    private class WheelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView textView = new TextView(parent.getContext());
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            return new RecyclerView.ViewHolder(textView) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            // Layout params are set on every bind, so recycled rows take the current itemHeight;
            // the text size is in sp, as TextView.setTextSize(float) reads it.
            textView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            textView.setTextColor(textColor);
            textView.setTextSize(textSize);
            textView.setText(items[position].getShowText());
        }

        @Override
        public int getItemCount() {
            return items.length;
        }
    }
}
