/*
 * Binds the fragment_live_map layout: inflate creates the view tree, and bind finds the address
 * line, the included button row, the privacy banner and the vehicle status icon and text under the
 * root. The button row is wrapped in its own LiveMapButtonsBinding, so its children are reached
 * through the liveMapButtons field. A missing view stops binding with a NullPointerException that
 * names the first absent ID.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class FragmentLiveMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressLine1;

  /**
   * Holds a binding for the included button layout, not a view; the view itself is
   * liveMapButtons.getRoot().
   */
  @NonNull
  public final LiveMapButtonsBinding liveMapButtons;

  @NonNull
  public final TextView privacyBanner;

  @NonNull
  public final ImageView vehicleStatus;

  @NonNull
  public final TextView vehicleStatusText;

  private FragmentLiveMapBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addressLine1, @NonNull LiveMapButtonsBinding liveMapButtons,
      @NonNull TextView privacyBanner, @NonNull ImageView vehicleStatus,
      @NonNull TextView vehicleStatusText) {
    this.rootView = rootView;
    this.addressLine1 = addressLine1;
    this.liveMapButtons = liveMapButtons;
    this.privacyBanner = privacyBanner;
    this.vehicleStatus = vehicleStatus;
    this.vehicleStatusText = vehicleStatusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so parent only shapes layout parameters; addView below attaches when
    // asked, and that needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_live_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.address_line_1;
      TextView addressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1 == null) {
        break missingId;
      }

      id = R.id.live_map_buttons;
      // Looked up as a plain View because the included layout's root is handed whole to
      // LiveMapButtonsBinding.bind on the next lines.
      View liveMapButtons = ViewBindings.findChildViewById(rootView, id);
      if (liveMapButtons == null) {
        break missingId;
      }
      // This nested bind runs before privacy_banner and the later views are checked, so any
      // failure it raises surfaces first.
      LiveMapButtonsBinding binding_liveMapButtons = LiveMapButtonsBinding.bind(liveMapButtons);

      id = R.id.privacy_banner;
      TextView privacyBanner = ViewBindings.findChildViewById(rootView, id);
      if (privacyBanner == null) {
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

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentLiveMapBinding((LinearLayout) rootView, addressLine1,
          binding_liveMapButtons, privacyBanner, vehicleStatus, vehicleStatusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
