package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * Plain stand-in for the Maps SDK's marker-image factory, not the real library.
 */
public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(image);
    }
}
