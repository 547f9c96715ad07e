/*
 * Holds typed references to the thirteen views of the fragment_eta layout, under a LinearLayout
 * root. inflate builds the view tree, attaches it if asked, and passes its root to bind. bind
 * looks up each view by id in a fixed order. It stops at the first absent view and throws with
 * that id's resource name; otherwise it hands every view to the private constructor. The public
 * fields are final and set once, so callers read them directly, and getRoot returns the same root
 * that bind received.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class FragmentEtaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonEjtfSearch;

  @NonNull
  public final EditText direction;

  @NonNull
  public final TextView etaArrival;

  @NonNull
  public final TextView etaDuration;

  @NonNull
  public final TextView etaNavigationButton;

  @NonNull
  public final TextView etaTotalDistance;

  @NonNull
  public final LinearLayout infoTopLayout;

  @NonNull
  public final TextView textEjtfDistance;

  @NonNull
  public final TextView textEjtfDistanceT;

  @NonNull
  public final TextView textEjtfExpectedTime;

  @NonNull
  public final TextView textEjtfExpectedTimeT;

  @NonNull
  public final TextView textEta;

  @NonNull
  public final TextView textEtaT;

  /**
   * Private, and bind is its only caller, so every field is known to be non-null whenever an
   * instance exists.
   */
  private FragmentEtaBinding(@NonNull LinearLayout rootView, @NonNull Button buttonEjtfSearch,
      @NonNull EditText direction, @NonNull TextView etaArrival, @NonNull TextView etaDuration,
      @NonNull TextView etaNavigationButton, @NonNull TextView etaTotalDistance,
      @NonNull LinearLayout infoTopLayout, @NonNull TextView textEjtfDistance,
      @NonNull TextView textEjtfDistanceT, @NonNull TextView textEjtfExpectedTime,
      @NonNull TextView textEjtfExpectedTimeT, @NonNull TextView textEta,
      @NonNull TextView textEtaT) {
    this.rootView = rootView;
    this.buttonEjtfSearch = buttonEjtfSearch;
    this.direction = direction;
    this.etaArrival = etaArrival;
    this.etaDuration = etaDuration;
    this.etaNavigationButton = etaNavigationButton;
    this.etaTotalDistance = etaTotalDistance;
    this.infoTopLayout = infoTopLayout;
    this.textEjtfDistance = textEjtfDistance;
    this.textEjtfDistanceT = textEjtfDistanceT;
    this.textEjtfExpectedTime = textEjtfExpectedTime;
    this.textEjtfExpectedTimeT = textEjtfExpectedTimeT;
    this.textEta = textEta;
    this.textEtaT = textEtaT;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Form with no parent: the root is left unattached, and no container generates layout parameters
   * for it.
   */
  @NonNull
  public static FragmentEtaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters suited to
    // parent without attaching. Attaching happens just below, before bind runs. A null parent with
    // attachToParent true fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_eta, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtaBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup so that a break carries the id that failed. Only the
    // first missing view is reported: if both direction and text_eta are absent, the message names
    // direction alone, e.g. "Missing required view with ID: <package>:id/direction".
    // getResourceName returns names in package:type/entry form.
    missingId: {
      id = R.id.button_ejtf_search;
      Button buttonEjtfSearch = ViewBindings.findChildViewById(rootView, id);
      if (buttonEjtfSearch == null) {
        break missingId;
      }

      id = R.id.direction;
      // The lookup's generic return is cast to the declared type, so a view with this id that is
      // not an EditText throws ClassCastException rather than the missing-view exception.
      EditText direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.eta_arrival;
      TextView etaArrival = ViewBindings.findChildViewById(rootView, id);
      if (etaArrival == null) {
        break missingId;
      }

      id = R.id.eta_duration;
      TextView etaDuration = ViewBindings.findChildViewById(rootView, id);
      if (etaDuration == null) {
        break missingId;
      }

      id = R.id.eta_navigation_button;
      TextView etaNavigationButton = ViewBindings.findChildViewById(rootView, id);
      if (etaNavigationButton == null) {
        break missingId;
      }

      id = R.id.eta_total_distance;
      TextView etaTotalDistance = ViewBindings.findChildViewById(rootView, id);
      if (etaTotalDistance == null) {
        break missingId;
      }

      id = R.id.infoTopLayout;
      LinearLayout infoTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoTopLayout == null) {
        break missingId;
      }

      id = R.id.text_ejtf_distance;
      TextView textEjtfDistance = ViewBindings.findChildViewById(rootView, id);
      if (textEjtfDistance == null) {
        break missingId;
      }

      id = R.id.text_ejtf_distance_t;
      TextView textEjtfDistanceT = ViewBindings.findChildViewById(rootView, id);
      if (textEjtfDistanceT == null) {
        break missingId;
      }

      id = R.id.text_ejtf_expected_time;
      TextView textEjtfExpectedTime = ViewBindings.findChildViewById(rootView, id);
      if (textEjtfExpectedTime == null) {
        break missingId;
      }

      id = R.id.text_ejtf_expected_time_t;
      TextView textEjtfExpectedTimeT = ViewBindings.findChildViewById(rootView, id);
      if (textEjtfExpectedTimeT == null) {
        break missingId;
      }

      id = R.id.text_eta;
      TextView textEta = ViewBindings.findChildViewById(rootView, id);
      if (textEta == null) {
        break missingId;
      }

      id = R.id.text_eta_t;
      TextView textEtaT = ViewBindings.findChildViewById(rootView, id);
      if (textEtaT == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here, after all lookups have succeeded.
      return new FragmentEtaBinding((LinearLayout) rootView, buttonEjtfSearch, direction,
          etaArrival, etaDuration, etaNavigationButton, etaTotalDistance, infoTopLayout,
          textEjtfDistance, textEjtfDistanceT, textEjtfExpectedTime, textEjtfExpectedTimeT, textEta,
          textEtaT);
    }
    // Reached only through a break, so id always holds the failed lookup's value. Resolving it to
    // a name makes the message readable instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
