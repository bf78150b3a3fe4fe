/*
 * Draws a drawable divider to the right of and below each visible RecyclerView child, as in a
 * grid. getItemOffsets reserves the drawable's intrinsic width on the right and its intrinsic
 * height at the bottom of each item. onDraw then paints into that reserved space by resizing the
 * one shared drawable with setBounds for each strip and drawing it.
 */
package com.galmeto.firstcampro.superview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * The one drawable used for every strip; its bounds are overwritten before each draw, so only
     * its intrinsic size carries over between children.
     */
    private Drawable mDriver;

    public GridLayoutItemDecoration(Context context, int dividerRes) {
        mDriver = ContextCompat.getDrawable(context, dividerRes);
    }

    //GridLayout描画范围，在条目右侧和底部留出分割线空间
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Example: a 2×2 px divider gives every item a 2 px gap on its right and a 2 px gap below
        // it, which is exactly where onDraw paints.
        outRect.bottom = mDriver.getIntrinsicHeight();
        outRect.right = mDriver.getIntrinsicWidth();
    }

    //描画分割线
    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Both passes run in onDraw, so the dividers are painted beneath the item views rather
        // than over them.
        drawHorizontal(canvas, parent);
        drawVertical(canvas, parent);
    }

    //描画垂直分割线
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The vertical strip spans the child's full height including its margins and starts
            // just past its right margin, filling the right offset.
            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDriver.getIntrinsicWidth();

            mDriver.setBounds(left, top, right, bottom);
            mDriver.draw(canvas);
        }
    }

    //描画水平分割线
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // The horizontal strip is widened by the divider width so it also covers the
            // bottom-right corner square; for a child spanning x 0..100 with a 2×2 divider, it
            // covers x 0..102 and y bottom..bottom+2.
            final int right = child.getRight() + mDriver.getIntrinsicWidth()
                    + params.rightMargin;
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + mDriver.getIntrinsicHeight();
            mDriver.setBounds(left, top, right, bottom);
            mDriver.draw(canvas);
        }
    }

}
