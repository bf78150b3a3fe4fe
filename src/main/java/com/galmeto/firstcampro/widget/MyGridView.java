/*
 * A GridView that measures the full height of its content instead of a fixed viewport, and that
 * reports its column count on every API level. getNumColumnsCompat uses getNumColumns from API 11
 * onward. On older levels it estimates the count from the first child's width.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {


    public MyGridView(Context context) {
        super(context);
    }

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**
         * MeasureSpec封装了父View传递给子View的布局要求，每个MeasureSpec代表了一组宽度和高度的要求。
         * 一个MeasureSpec由大小和模式组成
         * 它有三种模式：UNSPECIFIED(未指定),父元素部队自元素施加任何束缚，子元素可以得到任意想要的大小;
         * EXACTLY(完全)，父元素决定自元素的确切大小，子元素将被限定在给定的边界里而忽略它本身大小；
         * AT_MOST(至多)，子元素至多达到指定大小的值。
         *
         * 它常用的三个函数：
         * 1.static int getMode(int measureSpec):根据提供的测量值(格式)提取模式(上述三个模式之一)
         * 2.static int getSize(int measureSpec):根据提供的测量值(格式)提取大小值(这个大小也就是我们通常所说的大小)
         * 3.static int makeMeasureSpec(int size,int mode):根据提供的大小值和模式创建一个测量值(格式)
         */
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                View.MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits the 30 size bits of a MeasureSpec;
        // with AT_MOST the grid adds up all its rows, so it grows to show every item instead of
        // scrolling.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    /**
     * 计算GridView每行有多少列
     */
    public int getNumColumnsCompat() {
        if (Build.VERSION.SDK_INT >= 11) {//android API版本 >=11
            return getNumColumnsCompat11();
        }
        int columns = 0;
        int children = getChildCount();
        if (children > 0) {
            int width = getChildAt(0).getMeasuredWidth();
            if (width > 0) {
                // For example, a 720-pixel grid with 240-pixel children gives 3 columns, while no
                // children or a zero child width gives AUTO_FIT.
                columns = getWidth() / width;
            }
        }
        return columns > 0 ? columns : AUTO_FIT;
    }



    private int getNumColumnsCompat11() {
        return getNumColumns();
    }

}
