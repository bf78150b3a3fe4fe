/*
 * Draws a battery level as a filled bar whose width is the level's share of the measured width and
 * whose colour marks low, medium or high charge. Both setBattery overloads clamp the level to
 * 0–100 and redraw. onMeasure sets the width and height that onDraw uses.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galmeto.firstcampro.R;

public class BatteryView extends View {

    private int mWidth;

    private int mHeight;

    private float currentCount = 0;//当前电量

    private static final float maxCount = 100;//默认最大电量100

    private Paint mPaint;

    private Context mContext;

    public BatteryView(Context context) {
        super(context);
        this.mContext = context;
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public BatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    public void setBattery(String batteryPercent) {
        // Takes the text before the first "%", so "85%" gives 85 and "150%" is clamped to 100.
        // Text that is not a number makes parseFloat throw NumberFormatException.
        float percent = Float.parseFloat(batteryPercent.split("%")[0]);
        if (percent > 100) {
            percent = 100;
        } else if (percent < 0) {
            percent = 0;
        }
        currentCount = percent;
        invalidate();
    }

    public void setBattery(int batteryPercent) {
        if (batteryPercent > 100) {
            batteryPercent = 100;
        } else if (batteryPercent < 0) {
            batteryPercent = 0;
        }
        currentCount = batteryPercent;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Levels up to 20 are red, above 20 up to 50 orange, and above 50 green. For example, 35
        // on a 200 px width draws a 70 px orange bar.
        if (currentCount <= 20) {
            mPaint.setColor(mContext.getResources().getColor(R.color.red));
        } else if (currentCount > 20 && currentCount <= 50) {
            mPaint.setColor(mContext.getResources().getColor(R.color.orange));
        } else {
            mPaint.setColor(mContext.getResources().getColor(R.color.battery_green));
        }
        int paddingTop = mHeight / 2;
        canvas.drawRect(new RectF(0, 0, mWidth * currentCount / maxCount, mHeight), mPaint);
    }

    /**
     * 将dp转为px，用于控件在内部
     */
    private int dipToPx(int dpVal) {
        // Adds 0.5 with the sign of the input before truncating. At density 1.5, 15 dp gives 22.5
        // + 0.5, which is 23 px.
        return (int) (dpVal * getContext().getResources().getDisplayMetrics().density + 0.5f * (dpVal >= 0 ? 1 : -1));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Exact and at-most widths are used as given, while an unspecified width measures as 0, so
        // the bar draws nothing. A wrap_content or unspecified height becomes 20 dp; an exact
        // height is used as given.
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            mWidth = widthSize;
        } else {
            mWidth = 0;
        }
        if (heightMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(20);
        } else {
            mHeight = heightSize;
        }
        //设置高为 20dp
        setMeasuredDimension(mWidth, mHeight);
    }
}
