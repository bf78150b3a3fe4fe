package com.google.android.gms.maps;

/**
 * Plain stand-in for the Maps SDK's ready callback, not the real library. See SupportMapFragment.
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
