/*
 * Stand-in for com.google.android.gms.maps.SupportMapFragment of the Google Maps SDK for Android
 * (play-services-maps). The real fragment draws the map through Google Play services on a device,
 * which these machines lack, so its getMapAsync would never call back. This one is a plain androidx
 * Fragment (usable in layouts as <fragment android:name="com.google.android.gms.maps.SupportMapFragment">
 * and open to subclasses) whose view is an empty frame and whose getMapAsync hands the callback, on
 * the main thread, this fragment's stand-in GoogleMap.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap googleMap = new GoogleMap();

    public SupportMapFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** As in the SDK, the callback runs later on the main thread, never inside this call. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(googleMap));
    }
}
