package com.google.android.gms.maps.model;

/**
 * Plain stand-in for the Maps SDK's marker, not the real library. Made by GoogleMap.addMarker;
 * every change is shown at once in the plain map view, where the marker is an image whose content
 * description is its snippet and whose click is the marker's click.
 */
public final class Marker {
    private final Runnable onChange;
    private LatLng position;
    private BitmapDescriptor icon;
    private final String snippet;
    private float zIndex;
    private Object tag;

    /** Stand-in only: onChange redraws the map that holds the marker. */
    public Marker(MarkerOptions options, Runnable onChange) {
        this.onChange = onChange;
        this.position = options.position;
        this.icon = options.icon;
        this.snippet = options.snippet;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        onChange.run();
    }

    /** Stand-in only: the image the plain map view shows, or null for the default dot. */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        onChange.run();
    }

    public String getSnippet() {
        return snippet;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        onChange.run();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }
}
