/*
 * Draws a progress label that follows a seek bar thumb, kept inside the view horizontally. Before
 * every draw, a pre-draw listener reads the measured size, builds the paint and works out the
 * pixel width of one progress step. setProgress stores the step and the text to show, then asks
 * for a redraw. drawText turns the step into an x offset, clamps it so the text's edges stay
 * within the view, and draws it after shifting the canvas right by the thumb offset.
 */
package com.galmeto.firstcampro.application.widget.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.galmeto.firstcampro.R;

public class SeekBarTextView extends View {
    private Paint mPaint;
    private int mHeight, mWidth;
    private int mTextColor = 0xFFFFFFFF;
    private int mTextSize;
    private int mCurProgress = 0; //当前进度
    private float mThumbOffset;  //滑块偏移量
    private String mProgressText = "0";
    private int mMaxProgress = 100;
    /**
     * Pixels per progress step across the track between the two thumb offsets; set in initData.
     */
    private double mOneProgressWidth;

    public SeekBarTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context != null && attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SeekBarTextView);
            mTextColor = ta.getColor(R.styleable.SeekBarTextView_textColor, 0xFFFFFFFF);
            mTextSize = ta.getDimensionPixelSize(R.styleable.SeekBarTextView_textSize, 36);
            mThumbOffset = ta.getDimension(R.styleable.SeekBarTextView_mThumbOffset, 20f);
            ta.recycle();
        }
        initObserver();
    }

    /**
     * 在每次绘制前获取mHeight,mWidth，并初始化画笔和每个进度的宽度
     */
    private void initObserver() {
        // Returning true lets each draw go ahead; a new Paint is built on every pre-draw pass.
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                mHeight = getMeasuredHeight();
                mWidth = getMeasuredWidth();
                initPaint();
                initData();
                return true;
            }
        });
    }

    private void initPaint() {
        mPaint = new Paint();
        mPaint.setTextSize(mTextSize);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(mTextColor);
    }

    private void initData() {
        // Example: width 240, offset 20, max 100 gives (240 - 40) / 100 = 2.0 pixels per step.
        mOneProgressWidth = (double) (mWidth - mThumbOffset * 2) / mMaxProgress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawText(canvas);
        super.onDraw(canvas);
    }

    private void drawText(Canvas canvas) {
        // At 2.0 pixels per step, progress 50 gives 100, which is drawn at 120 after the canvas
        // shift.
        float offsetX = (float) ((double) mCurProgress * mOneProgressWidth);
        float textMeasureW = mPaint.measureText(mProgressText);
        Rect textRect = new Rect();
        mPaint.getTextBounds(mProgressText, 0, mProgressText.length(), textRect);
        //超出右边滑块的左边界，则减完超出的那部分
        if (offsetX + textMeasureW / 2.0f > mWidth - mThumbOffset) {
            // Example: progress 100 with 60 px of text gives 200 + 30 > 220, so offsetX becomes
            // 190. The text centre is then at 210, and its right edge meets the view's right edge
            // at 240.
            offsetX = offsetX - (offsetX + textMeasureW / 2.0f - (mWidth - mThumbOffset));
        }
        //如果超出了左滑块的右边界，则加上超出的那部分
        if (offsetX + mThumbOffset < textMeasureW / 2.0f) {
            // Moves the text so its left edge lands at x = 0 once the canvas shift is added.
            offsetX = offsetX + (textMeasureW / 2.0f - (offsetX + mThumbOffset));
        }

        //滑块之间的距离，需要平移并绘制文字
        canvas.translate(mThumbOffset, 0);
        // The baseline sits one dp_10 dimension above the view's bottom.
        canvas.drawText(mProgressText, offsetX, mHeight - getContext().getResources().getDimension(R.dimen.dp_10), mPaint);//文字
    }

    /**
     * progress only sets the position; progressText is drawn as given. Neither value is
     * range-checked here.
     */
    public void setProgress(int progress, String progressText) {
        mCurProgress = progress;
        mProgressText = progressText;
        invalidate();
    }

}
