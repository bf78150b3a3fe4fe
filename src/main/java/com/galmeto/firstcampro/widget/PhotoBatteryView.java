/*
 * Draws a horizontal level bar: a rectangle in the black_photo_battery colour, anchored to the
 * right edge, whose width is the current level out of 100. setBattery parses the string, scales it
 * by ten, clamps it to 0..100 and redraws. onMeasure sets the width and height that onDraw uses
 * for the rectangle.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galmeto.firstcampro.R;

public class PhotoBatteryView extends View{
    private int mWidth;
    private int mHeight;
    private Paint mPaint;
    private static final float maxCount = 100f;
    private float currentCount = 0;
    private Context mContext;
    public PhotoBatteryView(Context context) {
        super(context);
        mContext = context;
    }
    public PhotoBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }
    public PhotoBatteryView(Context context, AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        mContext = context;
    }


    public void setBattery(String value){
        // The value is scaled by ten and clamped, so "4.2" gives 42, "12" gives 120 and then 100,
        // and "-1" gives 0. A string that is not a number throws NumberFormatException.
        float count = Float.parseFloat(value)*10;
        if(count>100f){
            count = 100f;
        }else if(count<0f){
            count = 0f;
        }
        currentCount = count ;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(mContext.getResources().getColor(R.color.black_photo_battery));
        // The left edge is mWidth*(1-level/100), so the bar fills from the right. With width 200
        // and level 42 it spans x 116 to 200, and level 0 gives an empty rectangle.
        RectF rectF = new RectF(mWidth*(1-(currentCount/maxCount)), 0, mWidth, mHeight);

        canvas.drawRect(rectF, mPaint);
    }

    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero, so 20 dip at density 1.33 gives 26.6+0.5 = 27.1, which
        // truncates to 27.
        return (int) (dip * density + (
                dip >= 0 ? 0.5f : -0.5f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int specModeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int specModeHeight = MeasureSpec.getMode(heightMeasureSpec);

        int specSizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int specSizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // An UNSPECIFIED width gives 0, so the bar has width only when the parent supplies a width
        // bound.
        if(specModeWidth == MeasureSpec.EXACTLY || specModeWidth == MeasureSpec.AT_MOST){
            mWidth = specSizeWidth;
        }else{
            mWidth = 0;
        }

        // Height is 20 dip unless the parent fixes it exactly. Even under AT_MOST, the 20 dip is
        // used without checking it against the bound.
        if(specModeHeight == MeasureSpec.AT_MOST || specModeHeight == MeasureSpec.UNSPECIFIED){
            mHeight = dipToPx(20);
        }else{
            mHeight = specSizeHeight;
        }

        setMeasuredDimension(mWidth,mHeight);
    }
}
