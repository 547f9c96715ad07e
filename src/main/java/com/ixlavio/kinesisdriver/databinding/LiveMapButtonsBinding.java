/*
 * Binds the live_map_buttons layout, a LinearLayout holding three TextViews found by the ids
 * eta_button, find_vehicle_button and traffic_button. inflate creates the view and passes its root
 * to bind. bind looks the three ids up in order and either returns a binding with every field set
 * or throws naming the first id not found.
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

public final class LiveMapButtonsBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its type follows the LinearLayout cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView etaButton;

  @NonNull
  public final TextView findVehicleButton;

  @NonNull
  public final TextView trafficButton;

  /**
   * Reached only from bind after all three lookups succeed.
   */
  private LiveMapButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView etaButton,
      @NonNull TextView findVehicleButton, @NonNull TextView trafficButton) {
    this.rootView = rootView;
    this.etaButton = etaButton;
    this.findVehicleButton = findVehicleButton;
    this.trafficButton = trafficButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMapButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not applied as LayoutParams
    // until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMapButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps the returned view as the layout root, which bind needs. The
    // parent only shapes the LayoutParams.
    View root = inflater.inflate(R.layout.live_map_buttons, parent, false);
    // Requires a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout with all three ids among its descendants.
   */
  @NonNull
  public static LiveMapButtonsBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // id records each attempted lookup, so a break leaves it naming the view that was missing.
    missingId: {
      id = R.id.eta_button;
      TextView etaButton = ViewBindings.findChildViewById(rootView, id);
      if (etaButton == null) {
        break missingId;
      }

      id = R.id.find_vehicle_button;
      TextView findVehicleButton = ViewBindings.findChildViewById(rootView, id);
      if (findVehicleButton == null) {
        break missingId;
      }

      id = R.id.traffic_button;
      TextView trafficButton = ViewBindings.findChildViewById(rootView, id);
      if (trafficButton == null) {
        break missingId;
      }

      return new LiveMapButtonsBinding((LinearLayout) rootView, etaButton, findVehicleButton,
          trafficButton);
    }
    // Example: if eta_button is found but find_vehicle_button is not, the message names
    // find_vehicle_button and traffic_button is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
