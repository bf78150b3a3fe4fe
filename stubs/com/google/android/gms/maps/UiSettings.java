package com.google.android.gms.maps;

/**
 * Plain stand-in for the Maps SDK's UI settings, not the real library. The plain map view shows
 * its my-location button only when it is enabled here and the my-location layer is on; it draws
 * no compass.
 */
public final class UiSettings {
    private final GoogleMap map;
    boolean myLocationButtonEnabled = true;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        map.render();
    }

    /** The plain view draws no compass, so there is nothing to turn on or off. */
    public void setCompassEnabled(boolean enabled) {
    }
}
