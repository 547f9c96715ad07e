/*
 * Stand-in for com.google.android.gms.maps.model.MarkerOptions of the Google Maps SDK for Android
 * (play-services-maps), which needs Google Play services on a device; these machines lack them.
 * Keeps the icon and position the app sets.
 */
package com.google.android.gms.maps.model;

public final class MarkerOptions {
    private BitmapDescriptor icon;
    private LatLng position;

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public LatLng getPosition() {
        return position;
    }
}
