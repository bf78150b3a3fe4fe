// Working replacement for chrisbanes PhotoView (com.github.chrisbanes:PhotoView, the fork the app
// used), written from the app's callers.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * Told of a tap on the view outside the shown picture.
 */
public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
