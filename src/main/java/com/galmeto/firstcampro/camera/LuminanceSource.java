/*
 * Extends the ZXing luminance source so every subclass must also render its grey data as an
 * Android Bitmap.
 */
package com.galmeto.firstcampro.camera;

import android.graphics.Bitmap;

public abstract class LuminanceSource extends com.google.zxing.LuminanceSource {
    protected LuminanceSource(int width, int height) {
        super(width, height);
    }

    public abstract Bitmap renderCroppedGreyScaleBitmap();
    
}
