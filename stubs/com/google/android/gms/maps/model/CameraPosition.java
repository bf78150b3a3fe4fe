package com.google.android.gms.maps.model;

/**
 * Plain stand-in for the Maps SDK's camera position, not the real library.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
