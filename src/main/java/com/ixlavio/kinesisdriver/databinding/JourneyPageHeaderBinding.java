/*
 * Binds the journey_page_header layout and exposes its two text views, totalDistance and
 * totalDriveTime, as fields. inflate builds the layout and passes the root to bind. bind looks up
 * both ids in order and reports the first one that is absent, by resource name, in a
 * NullPointerException. Otherwise it builds the instance through the private constructor.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class JourneyPageHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView totalDistance;

  @NonNull
  public final TextView totalDriveTime;

  private JourneyPageHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView totalDistance, @NonNull TextView totalDriveTime) {
    this.rootView = rootView;
    this.totalDistance = totalDistance;
    this.totalDriveTime = totalDriveTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyPageHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyPageHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; whether to attach is decided
    // separately below.
    View root = inflater.inflate(R.layout.journey_page_header, parent, false);
    // If attachToParent is true, parent must not be null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyPageHeaderBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // total_distance is tried first, so if both ids are missing, only total_distance appears in
    // the message.
    missingId: {
      id = R.id.total_distance;
      TextView totalDistance = ViewBindings.findChildViewById(rootView, id);
      if (totalDistance == null) {
        break missingId;
      }

      id = R.id.total_drive_time;
      TextView totalDriveTime = ViewBindings.findChildViewById(rootView, id);
      if (totalDriveTime == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a LinearLayout.
      return new JourneyPageHeaderBinding((LinearLayout) rootView, totalDistance, totalDriveTime);
    }
    // Reached only through a break, with id holding the one lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
