/*
 * Stand-in for com.google.android.gms.maps.model.LatLngBounds of the Google Maps SDK for Android
 * (play-services-maps), which needs Google Play services on a device; these machines lack them.
 * Only what the app uses: the Builder (include, build), the corners and getCenter(). Unlike the
 * real SDK it does not widen bounds across the 180th meridian.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // There is no check here; the SDK throws IllegalArgumentException when the south latitude
        // exceeds the north.
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public LatLng getCenter() {
        // This takes a plain mean, whereas the SDK finds the midpoint across the 180th meridian.
        return new LatLng((southwest.latitude + northeast.latitude) / 2,
                (southwest.longitude + northeast.longitude) / 2);
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    public static final class Builder {
        private double south = Double.POSITIVE_INFINITY;
        private double north = Double.NEGATIVE_INFINITY;
        private double west = Double.NaN;
        private double east = Double.NaN;

        public Builder include(LatLng point) {
            south = Math.min(south, point.latitude);
            north = Math.max(north, point.latitude);
            if (Double.isNaN(west)) {
                west = point.longitude;
                east = point.longitude;
            } else {
                west = Math.min(west, point.longitude);
                east = Math.max(east, point.longitude);
            }
            return this;
        }

        /** Throws IllegalStateException when no point was included, as the SDK does. */
        public LatLngBounds build() {
            if (Double.isNaN(west)) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
        }
    }
}
