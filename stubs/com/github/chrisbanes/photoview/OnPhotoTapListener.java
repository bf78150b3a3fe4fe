// Working replacement for chrisbanes PhotoView (com.github.chrisbanes:PhotoView, the fork the app
// used), written from the app's callers.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Told of a tap on the shown picture, or on the badge PhotoView draws over it.
 */
public interface OnPhotoTapListener {

    /**
     * x and y are where the tap fell, as fractions (0 to 1) of the picture's width and height.
     */
    void onPhotoTap(ImageView view, float x, float y);

    /**
     * A tap on the video or HQ badge.
     */
    void onPhotoIconTap(ImageView view);
}
