/*
 * Binds the journey_pin layout, whose only looked-up child is the numberOfJourneys text view.
 * inflate builds the layout and gives the root to bind. bind throws a NullPointerException naming
 * number_of_journeys when that child is absent; otherwise it wraps the root and the child in a new
 * instance.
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

public final class JourneyPinBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView numberOfJourneys;

  /**
   * Reached only from bind, after numberOfJourneys has been checked for null.
   */
  private JourneyPinBinding(@NonNull LinearLayout rootView, @NonNull TextView numberOfJourneys) {
    this.rootView = rootView;
    this.numberOfJourneys = numberOfJourneys;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyPinBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if present, shapes the layout params; attaching waits for the check below.
    View root = inflater.inflate(R.layout.journey_pin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyPinBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // There is a single lookup, so whenever the exception code runs, id holds
    // R.id.number_of_journeys.
    missingId: {
      id = R.id.number_of_journeys;
      TextView numberOfJourneys = ViewBindings.findChildViewById(rootView, id);
      if (numberOfJourneys == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout.
      return new JourneyPinBinding((LinearLayout) rootView, numberOfJourneys);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
