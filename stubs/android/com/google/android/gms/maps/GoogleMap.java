/*
 * Stand-in for com.google.android.gms.maps.GoogleMap of the Google Maps SDK for Android
 * (play-services-maps). The real map is drawn through Google Play services on a device, which these
 * machines lack, so nothing is drawn here: the map keeps what the app adds and sets (markers,
 * polylines, camera, traffic, padding, UI settings) so that a run can read it back (getMarkers,
 * getPolylines, getPadding are the stand-in's own read-back getters). Camera moves take effect at
 * once and then tell the camera-idle listener, as the SDK does when a move ends.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    private final List<MarkerOptions> markers = new ArrayList<>();
    private final List<PolylineOptions> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0.0, 0.0), 0f);
    private boolean trafficEnabled;
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap() {
    }

    /** Removes all markers and polylines. */
    public void clear() {
        markers.clear();
        polylines.clear();
    }

    /**
     * Returns nothing here, unlike the SDK, which returns the added Marker.
     */
    public void addMarker(MarkerOptions options) {
        markers.add(options);
    }

    public void addPolyline(PolylineOptions options) {
        polylines.add(options);
    }

    public void moveCamera(CameraUpdate update) {
        // A bounds move never throws here, unlike the SDK, which throws before the map has a size.
        cameraPosition = update.applyTo(cameraPosition);
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    public void setTrafficEnabled(boolean enabled) {
        trafficEnabled = enabled;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /** Read-back: the markers added since the last clear(), in order. */
    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** Read-back: the polylines added since the last clear(), in order. */
    public List<PolylineOptions> getPolylines() {
        return Collections.unmodifiableList(polylines);
    }

    /** Read-back: the last padding set, as {left, top, right, bottom}. */
    public int[] getPadding() {
        return padding.clone();
    }
}
