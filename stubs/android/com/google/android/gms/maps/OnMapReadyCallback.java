/*
 * Stand-in for com.google.android.gms.maps.OnMapReadyCallback of the Google Maps SDK for Android
 * (play-services-maps), which needs Google Play services on a device; these machines lack them.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
