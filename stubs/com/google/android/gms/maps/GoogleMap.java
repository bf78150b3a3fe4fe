package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.location.Location;
import android.location.LocationManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Plain stand-in for the Maps SDK's map, not the real library: no tiles and no network. It keeps
 * the markers, the camera position, the my-location layer and the listeners it is given, and
 * draws them in a plain view (made by SupportMapFragment): a flat background with the camera
 * target and zoom written at the top, each marker's image placed where the camera (Web Mercator)
 * puts it, higher z-index on top, and the my-location button while that is enabled.
 *
 * A click on a marker's image (found by its content description, the marker's snippet) goes to
 * the marker-click listener; if there is none or it returns false, the camera centres on the
 * marker. The my location is the newest last-known location of the GPS or network provider.
 */
public class GoogleMap {
    private static final float MIN_ZOOM = 2;
    private static final float MAX_ZOOM = 21;
    private static final int TILE_DP = 256;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationButtonClickListener {
        boolean onMyLocationButtonClick();
    }

    private final Context context;
    private final UiSettings uiSettings = new UiSettings(this);
    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
    private boolean myLocationEnabled;
    private OnMarkerClickListener markerClickListener;
    private OnMyLocationButtonClickListener myLocationButtonClickListener;
    private FrameLayout view;
    private TextView cameraLabel;
    private Button myLocationButton;

    GoogleMap(Context context) {
        this.context = context;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
        myLocationButtonClickListener = listener;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, new Runnable() {
            @Override
            public void run() {
                render();
            }
        });
        markers.add(marker);
        render();
        return marker;
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            cameraPosition = new CameraPosition(update.bounds.getCenter(), fit(update.bounds, update.padding));
        } else {
            cameraPosition = new CameraPosition(update.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, update.zoom)));
        }
        render();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        render();
    }

    /** The newest last-known location, or null while the layer is off or nothing is known. */
    @Deprecated
    public Location getMyLocation() {
        if (!myLocationEnabled) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission, or no such provider: nothing known from it
            }
        }
        return newest;
    }

    View createView(Context viewContext) {
        view = new FrameLayout(viewContext);
        view.setBackgroundColor(Color.rgb(0xDC, 0xE8, 0xD2));
        cameraLabel = new TextView(viewContext);
        cameraLabel.setTextColor(Color.rgb(0x20, 0x30, 0x20));
        myLocationButton = new Button(viewContext);
        myLocationButton.setText("My location");
        myLocationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myLocationButtonClickListener != null && myLocationButtonClickListener.onMyLocationButtonClick()) {
                    return;
                }
                Location location = getMyLocation();
                if (location != null) {
                    moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(location.getLatitude(), location.getLongitude()), cameraPosition.zoom));
                }
            }
        });
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                                       int oldRight, int oldBottom) {
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    v.post(new Runnable() {
                        @Override
                        public void run() {
                            render();
                        }
                    });
                }
            }
        });
        render();
        return view;
    }

    void detachView() {
        view = null;
    }

    /** Redraws the plain view, if there is one. */
    void render() {
        if (view == null) {
            return;
        }
        view.removeAllViews();
        LatLng target = cameraPosition.target;
        cameraLabel.setText(String.format(Locale.US, "%.5f, %.5f  zoom %.1f", target.latitude, target.longitude,
                cameraPosition.zoom));
        view.addView(cameraLabel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        List<Marker> byZ = new ArrayList<>(markers);
        Collections.sort(byZ, new Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return Float.compare(a.getZIndex(), b.getZIndex());
            }
        });
        double world = TILE_DP * density() * Math.pow(2, cameraPosition.zoom);
        for (final Marker marker : byZ) {
            ImageView image = new ImageView(view.getContext());
            if (marker.getIcon() != null && marker.getIcon().getBitmap() != null) {
                image.setImageBitmap(marker.getIcon().getBitmap());
            } else {
                ShapeDrawable dot = new ShapeDrawable(new OvalShape());
                dot.getPaint().setColor(Color.rgb(0xD0, 0x30, 0x30));
                int size = Math.round(24 * density());
                dot.setIntrinsicWidth(size);
                dot.setIntrinsicHeight(size);
                image.setImageDrawable(dot);
            }
            image.setContentDescription(marker.getSnippet());
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
                        return;
                    }
                    moveCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), cameraPosition.zoom));
                }
            });
            int width = image.getDrawable().getIntrinsicWidth();
            int height = image.getDrawable().getIntrinsicHeight();
            // anchored at the middle of its bottom edge
            image.setTranslationX((float) ((x(marker.getPosition()) - x(target)) * world + view.getWidth() / 2.0
                    - width / 2.0));
            image.setTranslationY((float) ((y(marker.getPosition()) - y(target)) * world + view.getHeight() / 2.0
                    - height));
            view.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        }
        if (myLocationEnabled && uiSettings.myLocationButtonEnabled) {
            view.addView(myLocationButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
    }

    /** The zoom at which the bounds fill the view less the padding on each side. */
    private float fit(LatLngBounds bounds, int padding) {
        int width = view != null ? view.getWidth() : 0;
        int height = view != null ? view.getHeight() : 0;
        if (width == 0 || height == 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            width = metrics.widthPixels;
            height = metrics.heightPixels;
        }
        double spanX = x(bounds.northeast) - x(bounds.southwest);
        double spanY = y(bounds.southwest) - y(bounds.northeast);
        double zoom = MAX_ZOOM;
        if (spanX > 0) {
            zoom = Math.min(zoom, log2(Math.max(1, width - 2 * padding) / (TILE_DP * density() * spanX)));
        }
        if (spanY > 0) {
            zoom = Math.min(zoom, log2(Math.max(1, height - 2 * padding) / (TILE_DP * density() * spanY)));
        }
        return (float) Math.max(MIN_ZOOM, zoom);
    }

    private float density() {
        return context.getResources().getDisplayMetrics().density;
    }

    /** Web Mercator x of a point, 0 to 1 from west to east. */
    private static double x(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    /** Web Mercator y of a point, 0 to 1 from north to south. */
    private static double y(LatLng point) {
        double lat = Math.toRadians(Math.max(-85, Math.min(85, point.latitude)));
        return (1 - Math.log(Math.tan(Math.PI / 4 + lat / 2)) / Math.PI) / 2;
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
