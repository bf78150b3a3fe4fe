/*
 * Draws a horizontal pill-shaped bar on a scale where 1440 spans the full width, filling each
 * TimePeriod's start-to-stop range in a highlight color. onMeasure sets mWidth and mHeight. onDraw
 * uses them to paint a rounded grey track, then drawTimePeriods maps each period onto x positions.
 * A period that touches an end of the bar gets rounded corners on that side only. setTimePeriods
 * triggers a redraw, while setColor takes effect at the next draw.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.galmeto.firstcampro.bean.TimePeriod;

import java.util.List;

public class TimePeriodView extends View {
    private Paint mPaint;
    /**
     * Eight values holding x/y radius pairs for the top-left, top-right, bottom-right and
     * bottom-left corners, in the order Path.addRoundRect expects; setRadius fills them.
     */
    private float[] radiusArray = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    private int mWidth;
    private int mHeight;
    private Context mContext;
    private int color = Color.parseColor("#ff6600");
    /**
     * The scale value that maps to the right edge; start and stop are divided by it.
     */
    private static final float maxCount = 1440f;

    public TimePeriodView(Context context) {
        super(context);
        this.mContext = context;
    }

    public TimePeriodView(Context context, AttributeSet attr) {
        super(context, attr);
        this.mContext = context;
    }


    public TimePeriodView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        this.mContext = context;
    }


    List<TimePeriod> list;

    public void setTimePeriods(List<TimePeriod> markets) {
        this.list = markets;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // Color 0 is fully transparent, so this outer shape paints nothing, and the grey track is
        // inset by 2 px.
        mPaint.setColor(0);
        // A radius of half the height makes the ends semicircular; a height of 40 gives a radius
        // of 20.
        int radius = mHeight / 2;
        RectF rectF0 = new RectF(0, 0, mWidth, mHeight);
        canvas.drawRoundRect(rectF0, radius, radius, mPaint);
        mPaint.setColor(Color.rgb(211, 211, 211));
        RectF rectF1 = new RectF(2, 2, mWidth - 2, mHeight - 2);
        canvas.drawRoundRect(rectF1, radius, radius, mPaint);
        drawTimePeriods(canvas);
    }

    private void drawTimePeriods(Canvas canvas) {
        if (list == null || list.size() == 0) {
            return;
        }
        for (TimePeriod timePeriod : list) {
            float start = timePeriod.getStart();
            float stop = timePeriod.getStop();
            // Values near the ends are snapped to them. For example, start 5 and stop 1435 become
            // 0 and 1440 and draw as a full pill.
            if (timePeriod.getStart() < 10) {
                start = 0;
            }
            if (timePeriod.getStop() > 1430) {
                stop = maxCount;
            }
            // With mWidth 720, start 360 and stop 720 give scales of 0.25 and 0.5, so the
            // rectangle spans x 180 to 360, inset 3 px top and bottom inside the track.
            float startScale = start / maxCount;
            float stopScale = stop / maxCount;
            RectF rectF = new RectF(startScale * mWidth, 3, stopScale * mWidth, mHeight - 3);
            mPaint.setColor(color);
            // A period covering both ends is a full pill; one touching only the left end is
            // rounded on its left corners, one touching only the right end on its right corners,
            // and a period in the middle is a plain rectangle.
            if (startScale == 0 && stopScale == 1) {
                canvas.drawRoundRect(rectF, mHeight / 2, mHeight / 2, mPaint);
            } else if (startScale == 0) {
                setRadius(mHeight / 2, 0, 0, mHeight / 2);
                Path path = new Path();
                path.addRoundRect(rectF, radiusArray, Path.Direction.CW);
                canvas.drawPath(path, mPaint);
            } else if (stopScale == 1) {
                setRadius(0, mHeight / 2, mHeight / 2, 0);
                Path path = new Path();
                path.addRoundRect(rectF, radiusArray, Path.Direction.CW);
                canvas.drawPath(path, mPaint);
            } else if (stopScale != 1f && startScale != 0f) {
                canvas.drawRect(rectF, mPaint);
            }
        }
    }

    public void setRadius(float tl, float tr, float br, float bl) {
        radiusArray[0] = tl;
        radiusArray[1] = tl;
        radiusArray[2] = tr;
        radiusArray[3] = tr;
        radiusArray[4] = br;
        radiusArray[5] = br;
        radiusArray[6] = bl;
        radiusArray[7] = bl;
    }

    /**
     * dip转px
     */
    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Rounds half away from zero: 20 dip at density 2.75 gives 55.5, which becomes 56.
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int wSize = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // An unspecified width leaves mWidth at 0, so nothing is visible.
        if (wMode == MeasureSpec.EXACTLY || wMode == MeasureSpec.AT_MOST) {
            mWidth = wSize;
        } else {
            mWidth = 0;
        }
        // For AT_MOST or UNSPECIFIED, the offered height is ignored and a fixed 20 dp is used;
        // only an exact height is taken as given.
        if (hMode == MeasureSpec.AT_MOST || hMode == MeasureSpec.UNSPECIFIED) {
            mHeight = dipToPx(20);
        } else {
            mHeight = hSize;
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    /**
     * Does not invalidate, so the new color shows only after the next redraw.
     */
    public void setColor(int color) {
        this.color = color;
    }
}
