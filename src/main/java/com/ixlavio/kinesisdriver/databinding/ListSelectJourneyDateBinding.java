/*
 * Binds the list_select_journey_date layout: a LinearLayout root and five child views found by id.
 * inflate creates the views and delegates to bind, which looks up each id in order and builds the
 * instance only if all five are present, otherwise throwing with the first missing id.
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

public final class ListSelectJourneyDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView allJourneyPlayButton;

  /**
   * Typed as plain View, so any view class under colour_block satisfies the lookup and no class
   * cast can fail for it.
   */
  @NonNull
  public final View colourBlock;

  @NonNull
  public final TextView journeyDate;

  @NonNull
  public final TextView journeyDetailHeaderJourneys;

  @NonNull
  public final TextView journeyNumber;

  /**
   * Private; bind is the only caller and passes the five children in this parameter order after
   * confirming each is non-null.
   */
  private ListSelectJourneyDateBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView allJourneyPlayButton, @NonNull View colourBlock,
      @NonNull TextView journeyDate, @NonNull TextView journeyDetailHeaderJourneys,
      @NonNull TextView journeyNumber) {
    this.rootView = rootView;
    this.allJourneyPlayButton = allJourneyPlayButton;
    this.colourBlock = colourBlock;
    this.journeyDate = journeyDate;
    this.journeyDetailHeaderJourneys = journeyDetailHeaderJourneys;
    this.journeyNumber = journeyNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSelectJourneyDateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the new root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSelectJourneyDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the new root rather than parent; attaching is
    // handled separately just below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.list_select_journey_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSelectJourneyDateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the view that was not
    // found; with both journey_date and journey_number missing, journey_date is reported because
    // it is checked first.
    missingId: {
      id = R.id.all_journey_play_button;
      ImageView allJourneyPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (allJourneyPlayButton == null) {
        break missingId;
      }

      id = R.id.colour_block;
      View colourBlock = ViewBindings.findChildViewById(rootView, id);
      if (colourBlock == null) {
        break missingId;
      }

      id = R.id.journey_date;
      TextView journeyDate = ViewBindings.findChildViewById(rootView, id);
      if (journeyDate == null) {
        break missingId;
      }

      id = R.id.journey_detail_header_journeys;
      TextView journeyDetailHeaderJourneys = ViewBindings.findChildViewById(rootView, id);
      if (journeyDetailHeaderJourneys == null) {
        break missingId;
      }

      id = R.id.journey_number;
      TextView journeyNumber = ViewBindings.findChildViewById(rootView, id);
      if (journeyNumber == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, otherwise this cast throws ClassCastException even
      // with every child present.
      return new ListSelectJourneyDateBinding((LinearLayout) rootView, allJourneyPlayButton,
          colourBlock, journeyDate, journeyDetailHeaderJourneys, journeyNumber);
    }
    // The full resource name makes the exception message readable instead of showing a raw integer
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
