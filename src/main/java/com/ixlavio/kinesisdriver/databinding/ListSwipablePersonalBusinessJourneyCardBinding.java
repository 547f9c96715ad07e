/*
 * Binds the list_swipable_personal_business_journey_card layout, a RelativeLayout with six
 * required children. inflate builds and optionally attaches the card, then delegates to bind. bind
 * resolves the children by id in field order, building the binding only when all six are found and
 * otherwise throwing with the name of the first one missing.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class ListSwipablePersonalBusinessJourneyCardBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, typed to match the RelativeLayout cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pBDistance;

  @NonNull
  public final ImageView pBPlay;

  @NonNull
  public final TextView pBTime;

  @NonNull
  public final TextView pBType;

  @NonNull
  public final LinearLayout swipeableLayout;

  @NonNull
  public final View typeBar;

  /**
   * Only bind constructs instances, and only with every view resolved.
   */
  private ListSwipablePersonalBusinessJourneyCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pBDistance, @NonNull ImageView pBPlay, @NonNull TextView pBTime,
      @NonNull TextView pBType, @NonNull LinearLayout swipeableLayout, @NonNull View typeBar) {
    this.rootView = rootView;
    this.pBDistance = pBDistance;
    this.pBPlay = pBPlay;
    this.pBTime = pBTime;
    this.pBType = pBType;
    this.swipeableLayout = swipeableLayout;
    this.typeBar = typeBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSwipablePersonalBusinessJourneyCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Leaves the card unattached, with no parent-derived LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSwipablePersonalBusinessJourneyCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the row root, not the parent, reaches bind. Supplying the parent still
    // gives LayoutParams of its type.
    View root = inflater.inflate(R.layout.list_swipable_personal_business_journey_card, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout containing all six ids below it, or bind throws.
   */
  @NonNull
  public static ListSwipablePersonalBusinessJourneyCardBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // On a break, id still holds the lookup that failed. The throw below uses it.
    missingId: {
      id = R.id.p_b_distance;
      TextView pBDistance = ViewBindings.findChildViewById(rootView, id);
      if (pBDistance == null) {
        break missingId;
      }

      id = R.id.p_b_play;
      ImageView pBPlay = ViewBindings.findChildViewById(rootView, id);
      if (pBPlay == null) {
        break missingId;
      }

      id = R.id.p_b_time;
      TextView pBTime = ViewBindings.findChildViewById(rootView, id);
      if (pBTime == null) {
        break missingId;
      }

      id = R.id.p_b_type;
      TextView pBType = ViewBindings.findChildViewById(rootView, id);
      if (pBType == null) {
        break missingId;
      }

      id = R.id.swipeable_layout;
      LinearLayout swipeableLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeableLayout == null) {
        break missingId;
      }

      id = R.id.type_bar;
      View typeBar = ViewBindings.findChildViewById(rootView, id);
      if (typeBar == null) {
        break missingId;
      }

      // All six lookups succeeded.
      return new ListSwipablePersonalBusinessJourneyCardBinding((RelativeLayout) rootView,
          pBDistance, pBPlay, pBTime, pBType, swipeableLayout, typeBar);
    }
    // Example: with p_b_distance found but p_b_play absent, the second lookup breaks and the
    // message names p_b_play.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
