/*
 * Stand-in for com.google.android.gms.maps.SupportStreetViewPanoramaFragment of the Google Maps SDK
 * for Android (play-services-maps). The real fragment shows street view through Google Play services
 * on a device, which these machines lack. This one is a plain androidx Fragment (usable in layouts as
 * <fragment android:name="com.google.android.gms.maps.SupportStreetViewPanoramaFragment">) whose view
 * is an empty frame and whose getStreetViewPanoramaAsync hands the callback, on the main thread, this
 * fragment's stand-in StreetViewPanorama.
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

public class SupportStreetViewPanoramaFragment extends Fragment {
    private final StreetViewPanorama panorama = new StreetViewPanorama();

    public SupportStreetViewPanoramaFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** As in the SDK, the callback runs later on the main thread, never inside this call. */
    public void getStreetViewPanoramaAsync(OnStreetViewPanoramaReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onStreetViewPanoramaReady(panorama));
    }
}
