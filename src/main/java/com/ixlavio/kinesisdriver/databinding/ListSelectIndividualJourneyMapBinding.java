/*
 * Binds the list_select_individual_journey_map layout: a LinearLayout root and eleven child views
 * found by id and stored in public final fields. inflate creates the hierarchy and delegates to
 * bind, while bind can also wrap a view that is already inflated. bind checks each id in turn and
 * constructs the binding only when none is missing; otherwise it throws and names the first
 * missing id.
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

public final class ListSelectIndividualJourneyMapBinding implements ViewBinding {
  /**
   * Private root handed back by getRoot; bind casts it to LinearLayout before it is stored.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is assigned once in the constructor and is non-null on every instance
   * bind returns.
   */
  @NonNull
  public final ImageView allJourneyPlayButton;

  @NonNull
  public final LinearLayout journeyDetailFooter;

  @NonNull
  public final TextView journeyDetailFooterDistance;

  @NonNull
  public final TextView journeyDetailFooterDistanceMetric;

  @NonNull
  public final TextView journeyDetailFooterTime;

  @NonNull
  public final TextView journeyMapDistance;

  @NonNull
  public final TextView journeyMapDuration;

  @NonNull
  public final TextView journeyMapJourneytime;

  @NonNull
  public final ImageView journeyMapMinimap;

  @NonNull
  public final TextView journeyMapUnavailable;

  @NonNull
  public final TextView tripNumber;

  /**
   * Reachable only from bind, which guarantees all arguments are present. Most parameters are
   * TextViews, so the argument order in bind's final call must match this list exactly or views
   * end up in the wrong fields without any compile error.
   */
  private ListSelectIndividualJourneyMapBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView allJourneyPlayButton, @NonNull LinearLayout journeyDetailFooter,
      @NonNull TextView journeyDetailFooterDistance,
      @NonNull TextView journeyDetailFooterDistanceMetric,
      @NonNull TextView journeyDetailFooterTime, @NonNull TextView journeyMapDistance,
      @NonNull TextView journeyMapDuration, @NonNull TextView journeyMapJourneytime,
      @NonNull ImageView journeyMapMinimap, @NonNull TextView journeyMapUnavailable,
      @NonNull TextView tripNumber) {
    this.rootView = rootView;
    this.allJourneyPlayButton = allJourneyPlayButton;
    this.journeyDetailFooter = journeyDetailFooter;
    this.journeyDetailFooterDistance = journeyDetailFooterDistance;
    this.journeyDetailFooterDistanceMetric = journeyDetailFooterDistanceMetric;
    this.journeyDetailFooterTime = journeyDetailFooterTime;
    this.journeyMapDistance = journeyMapDistance;
    this.journeyMapDuration = journeyMapDuration;
    this.journeyMapJourneytime = journeyMapJourneytime;
    this.journeyMapMinimap = journeyMapMinimap;
    this.journeyMapUnavailable = journeyMapUnavailable;
    this.tripNumber = tripNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root is left unattached and has no container to build
   * LayoutParams from.
   */
  @NonNull
  public static ListSelectIndividualJourneyMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSelectIndividualJourneyMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the new root rather than parent, while a
    // given parent still shapes how the root's layout attributes are read.
    View root = inflater.inflate(R.layout.list_select_individual_journey_map, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView would otherwise throw
    // NullPointerException; the view is added before bind runs, so it remains attached if bind
    // fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSelectIndividualJourneyMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before every lookup, so breaking out of this block carries the id of the
    // failing lookup to the error path below it.
    missingId: {
      id = R.id.all_journey_play_button;
      // findChildViewById returns null when no view under rootView has the id; checks run in the
      // listed order, so if journey_map_minimap and trip_number are both absent, the minimap id is
      // reported.
      ImageView allJourneyPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (allJourneyPlayButton == null) {
        break missingId;
      }

      id = R.id.journey_detail_footer;
      LinearLayout journeyDetailFooter = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailFooter == null) {
        break missingId;
      }

      id = R.id.journey_detail_footer_distance;
      TextView journeyDetailFooterDistance = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailFooterDistance == null) {
        break missingId;
      }

      id = R.id.journey_detail_footer_distance_metric;
      TextView journeyDetailFooterDistanceMetric = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailFooterDistanceMetric == null) {
        break missingId;
      }

      id = R.id.journey_detail_footer_time;
      TextView journeyDetailFooterTime = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailFooterTime == null) {
        break missingId;
      }

      id = R.id.journey_map_distance;
      TextView journeyMapDistance = ViewBindings.findChildViewById(rootView, id);
      if (journeyMapDistance == null) {
        break missingId;
      }

      id = R.id.journey_map_duration;
      TextView journeyMapDuration = ViewBindings.findChildViewById(rootView, id);
      if (journeyMapDuration == null) {
        break missingId;
      }

      id = R.id.journey_map_journeytime;
      TextView journeyMapJourneytime = ViewBindings.findChildViewById(rootView, id);
      if (journeyMapJourneytime == null) {
        break missingId;
      }

      id = R.id.journey_map_minimap;
      ImageView journeyMapMinimap = ViewBindings.findChildViewById(rootView, id);
      if (journeyMapMinimap == null) {
        break missingId;
      }

      id = R.id.journey_map_unavailable;
      TextView journeyMapUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (journeyMapUnavailable == null) {
        break missingId;
      }

      id = R.id.trip_number;
      TextView tripNumber = ViewBindings.findChildViewById(rootView, id);
      if (tripNumber == null) {
        break missingId;
      }

      // Runs only when all eleven lookups succeeded; rootView must itself be a LinearLayout or
      // this cast throws ClassCastException.
      return new ListSelectIndividualJourneyMapBinding((LinearLayout) rootView, allJourneyPlayButton,
          journeyDetailFooter, journeyDetailFooterDistance, journeyDetailFooterDistanceMetric,
          journeyDetailFooterTime, journeyMapDistance, journeyMapDuration, journeyMapJourneytime,
          journeyMapMinimap, journeyMapUnavailable, tripNumber);
    }
    // Converts the int id into its full package:type/entry resource name so the exception names
    // the view, for example one ending in id/journey_map_unavailable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
