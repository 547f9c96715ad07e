/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptor of the Google Maps SDK for Android
 * (play-services-maps), which needs Google Play services on a device; these machines lack them.
 * Holds the bitmap a marker icon was made from.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * The SDK's BitmapDescriptor has no such getter; this stub adds it so the icon can be read
     * back.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
