/*
 * Holds the fragment_street_view layout's RelativeLayout root and four of its children: an
 * ImageButton, two TextViews and an ImageView. The inflate overloads inflate the layout and hand
 * the root to bind. bind finds each child by ID, throws with the first missing ID's resource name,
 * and otherwise passes the children to the private constructor. Every field is therefore non-null
 * once an instance exists.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class FragmentStreetViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton closeStreetview;

  @NonNull
  public final TextView streetViewHeader;

  @NonNull
  public final ImageView vehicleStatus;

  @NonNull
  public final TextView vehicleStatusText;

  private FragmentStreetViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton closeStreetview, @NonNull TextView streetViewHeader,
      @NonNull ImageView vehicleStatus, @NonNull TextView vehicleStatusText) {
    this.rootView = rootView;
    this.closeStreetview = closeStreetview;
    this.streetViewHeader = streetViewHeader;
    this.vehicleStatus = vehicleStatus;
    this.vehicleStatusText = vehicleStatusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreetViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching, when requested, happens before bind, so a missing child still throws with the root
   * already added to parent. Passing attachToParent true with a null parent throws at addView.
   */
  @NonNull
  public static FragmentStreetViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_street_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreetViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID set for the error below.
    int id;
    missingId: {
      // Order decides which ID the error reports: close_streetview is checked first and
      // vehicle_status_text last.
      id = R.id.close_streetview;
      ImageButton closeStreetview = ViewBindings.findChildViewById(rootView, id);
      if (closeStreetview == null) {
        break missingId;
      }

      id = R.id.street_view_header;
      TextView streetViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (streetViewHeader == null) {
        break missingId;
      }

      id = R.id.vehicle_status;
      ImageView vehicleStatus = ViewBindings.findChildViewById(rootView, id);
      if (vehicleStatus == null) {
        break missingId;
      }

      id = R.id.vehicle_status_text;
      TextView vehicleStatusText = ViewBindings.findChildViewById(rootView, id);
      if (vehicleStatusText == null) {
        break missingId;
      }

      // The RelativeLayout cast comes after all lookups, so a wrong root type shows up as
      // ClassCastException, not as a missing view.
      return new FragmentStreetViewBinding((RelativeLayout) rootView, closeStreetview,
          streetViewHeader, vehicleStatus, vehicleStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
