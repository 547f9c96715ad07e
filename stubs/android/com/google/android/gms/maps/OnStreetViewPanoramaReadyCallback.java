/*
 * Stand-in for com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback of the Google Maps SDK
 * for Android (play-services-maps), which needs Google Play services on a device; these machines
 * lack them.
 */
package com.google.android.gms.maps;

public interface OnStreetViewPanoramaReadyCallback {
    void onStreetViewPanoramaReady(StreetViewPanorama panorama);
}
