// Working replacement for chrisbanes PhotoView (com.github.chrisbanes:PhotoView, the fork the app
// used), written from the app's callers.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewParent;
import android.widget.ImageView;

/**
 * An ImageView that zooms with a pinch or a double tap and pans while zoomed. It tells its
 * listeners whether a tap fell on the picture, beside it, or on the badge it draws over it: a
 * video badge (one colour when the original can be played, another when it must be fetched), an
 * HQ badge for a picture shown from its original, and a loading mark.
 */
public class PhotoView extends ImageView {
    /**
     * Both zoom steps are fixed here; the library uses the same defaults (1.75 and 3.0, minimum
     * 1.0) but lets setMediumScale, setMaximumScale and setMinimumScale change them.
     */
    private static final float MID_SCALE = 1.75f;
    private static final float MAX_SCALE = 3.0f;

    private static final int ICON_NONE = 0;
    private static final int ICON_VIDEO_PLAY = 1;
    private static final int ICON_VIDEO_FETCH = 2;
    private static final int ICON_HQ = 3;

    private static final int COLOR_VIDEO_PLAY = 0xCC2E7D32;
    private static final int COLOR_VIDEO_FETCH = 0xCCEF6C00;
    private static final int COLOR_HQ = 0xCC1565C0;
    private static final int COLOR_LOADING = 0x99FFFFFF;

    // Set up in init(), after ImageView's constructor, which already calls the overrides below.
    private ScaleType mScaleType;
    private Matrix mBaseMatrix;
    private Matrix mSuppMatrix;
    private Matrix mDrawMatrix;
    private RectF mDisplayRect;
    private RectF mIconRect;
    private Paint mPaint;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    private OnPhotoTapListener mPhotoTapListener;
    private OnOutsidePhotoTapListener mOutsidePhotoTapListener;
    private int mIcon = ICON_NONE;
    private boolean mLoading;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        init(context);
    }

    private void init(Context context) {
        if (mScaleType == null) {
            mScaleType = ScaleType.FIT_CENTER;
        }
        mBaseMatrix = new Matrix();
        mSuppMatrix = new Matrix();
        mDrawMatrix = new Matrix();
        mDisplayRect = new RectF();
        mIconRect = new RectF();
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        super.setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    return false;
                }
                float scale = getScale();
                // The pinch is held hard between 1 and 3 here, unlike the library, which lets a
                // pinch run slightly past its limits and animates back to them when the fingers
                // lift.
                float target = Math.max(1.0f, Math.min(MAX_SCALE, scale * factor));
                zoomBy(target / scale, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScale();
                // The zoom jumps straight to the next step here, unlike the library, which
                // animates a double-tap zoom.
                float target = scale < MID_SCALE ? MID_SCALE : (scale < MAX_SCALE ? MAX_SCALE : 1.0f);
                zoomBy(target / scale, e.getX() - getPaddingLeft(), e.getY() - getPaddingTop());
                return true;
            }

            // Only dragging pans here; no onFling is handled, so a flung picture stops when the
            // finger lifts, unlike the library, which keeps it moving with a fling animation.
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mScaleDetector.isInProgress()) {
                    return false;
                }
                mSuppMatrix.postTranslate(-distanceX, -distanceY);
                checkBoundsAndApply();
                RectF rect = getDisplayRect();
                ViewParent parent = getParent();
                // At a side edge the swipe goes on to the parent, so a pager can turn the page.
                if (parent != null && rect != null
                        && ((distanceX < 0 && rect.left >= 0) || (distanceX > 0 && rect.right <= contentWidth()))) {
                    parent.requestDisallowInterceptTouchEvent(false);
                }
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    public void setOnOutsidePhotoTapListener(OnOutsidePhotoTapListener listener) {
        mOutsidePhotoTapListener = listener;
    }

    /**
     * Shows the video badge, or none when show is false. hasOriginal picks the badge of a video
     * that can be played over the one of a video whose original must be fetched first.
     */
    public void setVideoImgShow(boolean show, boolean hasOriginal) {
        mIcon = !show ? ICON_NONE : (hasOriginal ? ICON_VIDEO_PLAY : ICON_VIDEO_FETCH);
        invalidate();
    }

    /**
     * Shows the HQ badge of a picture shown from its original.
     */
    public void setPicImg() {
        mIcon = ICON_HQ;
        invalidate();
    }

    /**
     * Shows no badge.
     */
    public void setNoImg() {
        mIcon = ICON_NONE;
        invalidate();
    }

    /**
     * Shows or hides the loading mark.
     */
    public void setLoading(boolean loading) {
        mLoading = loading;
        invalidate();
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The view always draws through its own matrix; the type asked for only sets where the
        // picture rests when not zoomed.
        if (scaleType == ScaleType.MATRIX) {
            // MATRIX is ignored without a word here, unlike the library, which throws
            // IllegalStateException for a MATRIX scale type.
            return;
        }
        mScaleType = scaleType;
        if (mBaseMatrix != null) {
            super.setScaleType(ScaleType.MATRIX);
            updateBaseMatrix();
        }
    }

    @Override
    public ScaleType getScaleType() {
        return mScaleType;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateBaseMatrix();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        updateBaseMatrix();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        updateBaseMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return super.onTouchEvent(event);
        }
        ViewParent parent = getParent();
        // The parent may intercept only while the picture is at normal size here, unlike the
        // library, which forbids parent interception on every ACTION_DOWN and gives the touch back
        // only once a drag reaches an edge.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && parent != null) {
            // While zoomed the view keeps the drag; at normal size a pager may take the swipe.
            parent.requestDisallowInterceptTouchEvent(getScale() > 1.0f);
        }
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        return true;
    }

    private void onTap(float x, float y) {
        performClick();
        if (isIconTappable() && mIconRect.contains(x, y)) {
            if (mPhotoTapListener != null) {
                mPhotoTapListener.onPhotoIconTap(this);
            }
            return;
        }
        RectF rect = getDisplayRect();
        float cx = x - getPaddingLeft();
        float cy = y - getPaddingTop();
        if (rect != null && rect.contains(cx, cy)) {
            if (mPhotoTapListener != null) {
                mPhotoTapListener.onPhotoTap(this, (cx - rect.left) / rect.width(), (cy - rect.top) / rect.height());
            }
        } else if (mOutsidePhotoTapListener != null) {
            mOutsidePhotoTapListener.onOutsidePhotoTap(this);
        }
    }

    private boolean isIconTappable() {
        return mIcon == ICON_VIDEO_PLAY || mIcon == ICON_VIDEO_FETCH;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (isIconTappable()) {
            float r = 28 * density;
            mIconRect.set(cx - r, cy - r, cx + r, cy + r);
            mPaint.setColor(mIcon == ICON_VIDEO_PLAY ? COLOR_VIDEO_PLAY : COLOR_VIDEO_FETCH);
            canvas.drawCircle(cx, cy, r, mPaint);
        } else if (mIcon == ICON_HQ) {
            float margin = 12 * density;
            mIconRect.set(getWidth() - margin - 36 * density, margin, getWidth() - margin, margin + 20 * density);
            mPaint.setColor(COLOR_HQ);
            canvas.drawRoundRect(mIconRect, 4 * density, 4 * density, mPaint);
        }
        if (mLoading) {
            mPaint.setColor(COLOR_LOADING);
            canvas.drawCircle(cx, cy, 16 * density, mPaint);
        }
    }

    private float getScale() {
        float[] values = new float[9];
        mSuppMatrix.getValues(values);
        return (float) Math.sqrt(values[Matrix.MSCALE_X] * values[Matrix.MSCALE_X]
                + values[Matrix.MSKEW_Y] * values[Matrix.MSKEW_Y]);
    }

    private void zoomBy(float factor, float focusX, float focusY) {
        mSuppMatrix.postScale(factor, factor, focusX, focusY);
        checkBoundsAndApply();
    }

    private int contentWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int contentHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * Where the picture is drawn, in the view's content area, or null without a picture.
     */
    private RectF getDisplayRect() {
        Drawable d = getDrawable();
        if (d == null || mDrawMatrix == null) {
            return null;
        }
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        mDrawMatrix.mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * Fits the picture into the view by the scale type asked for and drops any zoom.
     */
    private void updateBaseMatrix() {
        if (mBaseMatrix == null) {
            return;
        }
        mBaseMatrix.reset();
        mSuppMatrix.reset();
        Drawable d = getDrawable();
        float viewWidth = contentWidth();
        float viewHeight = contentHeight();
        int dw = d == null ? 0 : d.getIntrinsicWidth();
        int dh = d == null ? 0 : d.getIntrinsicHeight();
        if (dw > 0 && dh > 0 && viewWidth > 0 && viewHeight > 0) {
            RectF src = new RectF(0, 0, dw, dh);
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            float scale;
            switch (mScaleType) {
                case CENTER:
                    mBaseMatrix.postTranslate((viewWidth - dw) / 2f, (viewHeight - dh) / 2f);
                    break;
                case CENTER_CROP:
                    scale = Math.max(viewWidth / dw, viewHeight / dh);
                    mBaseMatrix.postScale(scale, scale);
                    mBaseMatrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);
                    break;
                case CENTER_INSIDE:
                    scale = Math.min(1.0f, Math.min(viewWidth / dw, viewHeight / dh));
                    mBaseMatrix.postScale(scale, scale);
                    mBaseMatrix.postTranslate((viewWidth - dw * scale) / 2f, (viewHeight - dh * scale) / 2f);
                    break;
                case FIT_START:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.START);
                    break;
                case FIT_END:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.END);
                    break;
                case FIT_XY:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.FILL);
                    break;
                default:
                    mBaseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                    break;
            }
        }
        applyMatrix();
    }

    /**
     * Keeps a zoomed picture covering the view, and one smaller than the view centred in it.
     */
    private void checkBoundsAndApply() {
        applyMatrix();
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        float viewWidth = contentWidth();
        float viewHeight = contentHeight();
        float dx = 0;
        float dy = 0;
        // A picture smaller than the view is always centred here, unlike the library, which keeps
        // FIT_START pictures at the start and FIT_END pictures at the end; so after a pinch or
        // drag, such a picture moves to the centre.
        if (rect.height() <= viewHeight) {
            dy = (viewHeight - rect.height()) / 2f - rect.top;
        } else if (rect.top > 0) {
            dy = -rect.top;
        } else if (rect.bottom < viewHeight) {
            dy = viewHeight - rect.bottom;
        }
        if (rect.width() <= viewWidth) {
            dx = (viewWidth - rect.width()) / 2f - rect.left;
        } else if (rect.left > 0) {
            dx = -rect.left;
        } else if (rect.right < viewWidth) {
            dx = viewWidth - rect.right;
        }
        mSuppMatrix.postTranslate(dx, dy);
        applyMatrix();
    }

    private void applyMatrix() {
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        setImageMatrix(mDrawMatrix);
    }
}
