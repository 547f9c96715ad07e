/*
 * Stand-in for com.google.android.gms.maps.StreetViewPanorama of the Google Maps SDK for Android
 * (play-services-maps), which shows street view through Google Play services on a device; these
 * machines lack them. It keeps the position it is given; getPosition() is the stand-in's read-back
 * (the SDK reports it through getLocation()).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class StreetViewPanorama {
    private LatLng position;

    StreetViewPanorama() {
    }

    public void setPosition(LatLng position) {
        // The position is kept as given; the SDK moves to the nearest panorama it finds instead.
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
