/*
 * Stand-in for com.google.android.gms.maps.CameraUpdate of the Google Maps SDK for Android
 * (play-services-maps), which needs Google Play services on a device; these machines lack them.
 * A camera move made by CameraUpdateFactory: a new target, a new zoom, or bounds to centre on.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final LatLngBounds bounds;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
    }

    /**
     * The camera after this move. Bounds move the target to their centre; with no map drawn here
     * there is no size to fit them to, so the zoom stays as it was.
     */
    CameraPosition applyTo(CameraPosition current) {
        LatLng newTarget = bounds != null ? bounds.getCenter() : target != null ? target : current.target;
        float newZoom = Float.isNaN(zoom) ? current.zoom : zoom;
        return new CameraPosition(newTarget, newZoom);
    }
}
