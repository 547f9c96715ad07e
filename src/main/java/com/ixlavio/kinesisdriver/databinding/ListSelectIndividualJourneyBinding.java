/*
 * Holds typed references to the eighteen child views of the list_select_individual_journey layout,
 * together with its LinearLayout root, so callers can reach them without repeated id lookups.
 * Either inflate overload inflates the layout and passes the new root to bind, and bind can also
 * be called directly on a view that is already inflated. bind looks up every id in a fixed order
 * and calls the private constructor only when all of them are found. If any lookup fails it throws
 * instead of returning a partly filled object, so every field of a returned instance is non-null.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class ListSelectIndividualJourneyBinding implements ViewBinding {
  /**
   * Root of the bound hierarchy, kept private and exposed through getRoot; bind casts it to
   * LinearLayout before it reaches the constructor.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The constructor sets each public field below exactly once, and each is non-null on any
   * instance bind returns, so callers need no null checks before using them.
   */
  @NonNull
  public final ImageView allJourneyPlayButton;

  @NonNull
  public final AppCompatTextView journeyDetailEndAddress;

  @NonNull
  public final TextView journeyDetailEndTime;

  @NonNull
  public final LinearLayout journeyDetailFooter;

  @NonNull
  public final TextView journeyDetailFooterDistance;

  @NonNull
  public final TextView journeyDetailFooterDistanceMetric;

  @NonNull
  public final TextView journeyDetailFooterTime;

  @NonNull
  public final LinearLayout journeyDetailHeader;

  @NonNull
  public final TextView journeyDetailHeaderJourneys;

  @NonNull
  public final TextView journeyDetailHours;

  @NonNull
  public final TextView journeyDetailMinutes;

  @NonNull
  public final AppCompatTextView journeyDetailStartAddress;

  @NonNull
  public final TextView journeyDetailStartTime;

  @NonNull
  public final LinearLayout journeyGradientBackground;

  @NonNull
  public final TextView journeyHistoryDistance;

  @NonNull
  public final TextView journeyHistoryDistanceMetric;

  @NonNull
  public final ImageView journeyPlayButton;

  @NonNull
  public final TextView tripNumber;

  /**
   * Private, so instances come only from bind, directly or through inflate, which has already
   * found every argument; the constructor does no checks of its own. Many neighbouring parameters
   * share the TextView type, so swapping two of them would still compile, and their order must
   * match the call at the end of bind.
   */
  private ListSelectIndividualJourneyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView allJourneyPlayButton, @NonNull AppCompatTextView journeyDetailEndAddress,
      @NonNull TextView journeyDetailEndTime, @NonNull LinearLayout journeyDetailFooter,
      @NonNull TextView journeyDetailFooterDistance,
      @NonNull TextView journeyDetailFooterDistanceMetric,
      @NonNull TextView journeyDetailFooterTime, @NonNull LinearLayout journeyDetailHeader,
      @NonNull TextView journeyDetailHeaderJourneys, @NonNull TextView journeyDetailHours,
      @NonNull TextView journeyDetailMinutes, @NonNull AppCompatTextView journeyDetailStartAddress,
      @NonNull TextView journeyDetailStartTime, @NonNull LinearLayout journeyGradientBackground,
      @NonNull TextView journeyHistoryDistance,
      @NonNull TextView journeyHistoryDistanceMetric, @NonNull ImageView journeyPlayButton,
      @NonNull TextView tripNumber) {
    this.rootView = rootView;
    this.allJourneyPlayButton = allJourneyPlayButton;
    this.journeyDetailEndAddress = journeyDetailEndAddress;
    this.journeyDetailEndTime = journeyDetailEndTime;
    this.journeyDetailFooter = journeyDetailFooter;
    this.journeyDetailFooterDistance = journeyDetailFooterDistance;
    this.journeyDetailFooterDistanceMetric = journeyDetailFooterDistanceMetric;
    this.journeyDetailFooterTime = journeyDetailFooterTime;
    this.journeyDetailHeader = journeyDetailHeader;
    this.journeyDetailHeaderJourneys = journeyDetailHeaderJourneys;
    this.journeyDetailHours = journeyDetailHours;
    this.journeyDetailMinutes = journeyDetailMinutes;
    this.journeyDetailStartAddress = journeyDetailStartAddress;
    this.journeyDetailStartTime = journeyDetailStartTime;
    this.journeyGradientBackground = journeyGradientBackground;
    this.journeyHistoryDistance = journeyHistoryDistance;
    this.journeyHistoryDistanceMetric = journeyHistoryDistanceMetric;
    this.journeyPlayButton = journeyPlayButton;
    this.tripNumber = tripNumber;
  }

  /**
   * Returns the LinearLayout given to bind, narrowing ViewBinding's View return type so callers
   * get the layout type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent there is no container to build LayoutParams for the root's layout attributes,
   * and the new view is not attached anywhere.
   */
  @NonNull
  public static ListSelectIndividualJourneyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSelectIndividualJourneyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the new root itself rather than
    // parent; a non-null parent still decides which LayoutParams type the root's layout attributes
    // are read into.
    View root = inflater.inflate(R.layout.list_select_individual_journey, parent, false);
    // Attaching is done by hand after inflating. With attachToParent true, parent must be non-null
    // or addView throws NullPointerException, and because this runs before bind, the view stays in
    // parent even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSelectIndividualJourneyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labelled block is the single exit for a failed lookup: id is assigned before each
    // search, so a break leaves id holding exactly the id that came back null.
    missingId: {
      id = R.id.all_journey_play_button;
      // findChildViewById searches the views under rootView and returns null when none carries the
      // id. The order of these checks decides which id is reported: if journey_detail_footer and
      // trip_number are both absent, the footer check comes first, so its id is the one named.
      ImageView allJourneyPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (allJourneyPlayButton == null) {
        break missingId;
      }

      id = R.id.journey_detail_end_address;
      // The generic result is cast to AppCompatTextView at this assignment, so a view of another
      // class under this id throws ClassCastException here instead of reaching the null check.
      AppCompatTextView journeyDetailEndAddress = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailEndAddress == null) {
        break missingId;
      }

      id = R.id.journey_detail_end_time;
      TextView journeyDetailEndTime = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailEndTime == null) {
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

      id = R.id.journey_detail_header;
      LinearLayout journeyDetailHeader = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailHeader == null) {
        break missingId;
      }

      id = R.id.journey_detail_header_journeys;
      TextView journeyDetailHeaderJourneys = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailHeaderJourneys == null) {
        break missingId;
      }

      id = R.id.journey_detail_hours;
      TextView journeyDetailHours = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailHours == null) {
        break missingId;
      }

      id = R.id.journey_detail_minutes;
      TextView journeyDetailMinutes = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailMinutes == null) {
        break missingId;
      }

      id = R.id.journey_detail_start_address;
      // Typed as AppCompatTextView like the end address, so the same ClassCastException applies if
      // the view under this id is of another class.
      AppCompatTextView journeyDetailStartAddress = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailStartAddress == null) {
        break missingId;
      }

      id = R.id.journey_detail_start_time;
      TextView journeyDetailStartTime = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailStartTime == null) {
        break missingId;
      }

      id = R.id.journey_gradient_background;
      LinearLayout journeyGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (journeyGradientBackground == null) {
        break missingId;
      }

      id = R.id.journey_history_distance;
      TextView journeyHistoryDistance = ViewBindings.findChildViewById(rootView, id);
      if (journeyHistoryDistance == null) {
        break missingId;
      }

      id = R.id.journey_history_distance_metric;
      TextView journeyHistoryDistanceMetric = ViewBindings.findChildViewById(rootView, id);
      if (journeyHistoryDistanceMetric == null) {
        break missingId;
      }

      id = R.id.journey_play_button;
      ImageView journeyPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (journeyPlayButton == null) {
        break missingId;
      }

      id = R.id.trip_number;
      TextView tripNumber = ViewBindings.findChildViewById(rootView, id);
      if (tripNumber == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast requires rootView itself to be a
      // LinearLayout, and any other root type throws ClassCastException even when all children
      // were found.
      return new ListSelectIndividualJourneyBinding((LinearLayout) rootView, allJourneyPlayButton,
          journeyDetailEndAddress, journeyDetailEndTime, journeyDetailFooter,
          journeyDetailFooterDistance, journeyDetailFooterDistanceMetric, journeyDetailFooterTime,
          journeyDetailHeader, journeyDetailHeaderJourneys, journeyDetailHours, journeyDetailMinutes,
          journeyDetailStartAddress, journeyDetailStartTime, journeyGradientBackground,
          journeyHistoryDistance, journeyHistoryDistanceMetric, journeyPlayButton, tripNumber);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so a missing
    // trip_number yields a message ending in id/trip_number rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a missing view show up at bind time, never later as a null field on a
    // returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
