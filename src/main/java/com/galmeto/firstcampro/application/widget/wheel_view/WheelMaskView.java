/*
 * Draws two horizontal lines above and below the middle row of a wheel. The line colour comes from
 * a layout attribute or from setLineColor. updateMask sets the lines' positions and onDraw draws
 * them.
 */
package com.galmeto.firstcampro.application.widget.wheel_view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.galmeto.firstcampro.R;

public class WheelMaskView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int top = 0;
    private int bottom = 0;
    private int lineColor = 0x8f0000ff;

    public WheelMaskView(Context context) {
        super(context);
        initAttr(context, null, 0);
    }

    public WheelMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(context, attrs, 0);
    }

    public WheelMaskView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs, defStyleAttr);
    }

    public void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WheelMaskView, defStyleAttr, 0);
        lineColor = typedArray.getColor(R.styleable.WheelMaskView_lineColor, 0x8f0000ff);
        typedArray.recycle();

        // Draws the markers as 1-pixel stroked lines.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1f);
    }

    public void updateMask(int showCount, int perItemHeight) {
        //showCount应为奇数，线画在中间一项的上下
        if (showCount > 0) {
            // Example: showCount 5 and item height 40 give top 80 and bottom 120.
            top = (showCount / 2) * perItemHeight;
            bottom = top + perItemHeight;
        } else {
            top = 0;
            bottom = 0;
        }
        invalidate();
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A showCount of 1 makes top 0, so no lines are drawn.
        if (top > 0 && bottom > 0) {
            // The colour is applied at draw time, so a change from setLineColor shows on the next
            // redraw.
            paint.setColor(lineColor);
            //上面一条线
            canvas.drawLine(0, top, getWidth(), top, paint);
            //底下一条线
            canvas.drawLine(0, bottom, getWidth(), bottom, paint);
        }
    }
}
