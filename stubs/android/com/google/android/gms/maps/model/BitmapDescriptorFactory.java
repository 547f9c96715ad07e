/*
 * Stand-in for com.google.android.gms.maps.model.BitmapDescriptorFactory of the Google Maps SDK for
 * Android (play-services-maps), which needs Google Play services on a device; these machines lack
 * them. Only fromBitmap, the one factory the app calls.
 */
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        // This works before any map is ready, whereas the SDK throws until Maps is initialised.
        return new BitmapDescriptor(image);
    }
}
