/*
 * Binds the fragment_find_vehicle layout: a LinearLayout root with two TextViews, address_line_1
 * and eta_navigation_button. inflate creates the view tree, optionally attaches it, and calls
 * bind. bind checks address_line_1 first and eta_navigation_button second, throwing for the first
 * absent one and otherwise building the instance.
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

public final class FragmentFindVehicleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addressLine1;

  @NonNull
  public final TextView etaNavigationButton;

  private FragmentFindVehicleBinding(@NonNull LinearLayout rootView, @NonNull TextView addressLine1,
      @NonNull TextView etaNavigationButton) {
    this.rootView = rootView;
    this.addressLine1 = addressLine1;
    this.etaNavigationButton = etaNavigationButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFindVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFindVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters. Attaching is done by the addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_find_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFindVehicleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If both views are absent, only address_line_1 is named in the exception, because its lookup
    // runs first.
    missingId: {
      id = R.id.address_line_1;
      TextView addressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (addressLine1 == null) {
        break missingId;
      }

      id = R.id.eta_navigation_button;
      TextView etaNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (etaNavigationButton == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new FragmentFindVehicleBinding((LinearLayout) rootView, addressLine1,
          etaNavigationButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
