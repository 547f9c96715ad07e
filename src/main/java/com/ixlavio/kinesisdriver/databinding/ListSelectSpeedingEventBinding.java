/*
 * Binds the list_select_speeding_event row. inflate creates the view tree without attaching it
 * through the inflater, and bind resolves seven required children by id into public final fields.
 * The binding is rooted at a LinearLayout. Lookups run in field order, and the first id that
 * resolves to null stops the scan and becomes the id reported in the exception.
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

public final class ListSelectSpeedingEventBinding implements ViewBinding {
  /**
   * Returned by getRoot. The cast in bind fixes its type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final LinearLayout eventGradientBackground;

  @NonNull
  public final TextView eventSelectText1;

  @NonNull
  public final TextView eventSelectText2;

  @NonNull
  public final View eventStrongColourBackground;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView speedMeasure;

  /**
   * Called only from bind once every child has been found, so no field is ever null.
   */
  private ListSelectSpeedingEventBinding(@NonNull LinearLayout rootView,
      @NonNull TextView eventDate, @NonNull LinearLayout eventGradientBackground,
      @NonNull TextView eventSelectText1, @NonNull TextView eventSelectText2,
      @NonNull View eventStrongColourBackground, @NonNull ImageView playButton,
      @NonNull TextView speedMeasure) {
    this.rootView = rootView;
    this.eventDate = eventDate;
    this.eventGradientBackground = eventGradientBackground;
    this.eventSelectText1 = eventSelectText1;
    this.eventSelectText2 = eventSelectText2;
    this.eventStrongColourBackground = eventStrongColourBackground;
    this.playButton = playButton;
    this.speedMeasure = speedMeasure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSelectSpeedingEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row stays unattached, and its root layout_ attributes take effect
    // only when it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSelectSpeedingEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets LayoutParams match the parent type and
    // still returns the row root, which is what bind must receive.
    View root = inflater.inflate(R.layout.list_select_speeding_event, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry all seven ids. A root of any other
   * type fails at the final cast.
   */
  @NonNull
  public static ListSelectSpeedingEventBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is assigned before each lookup, so on a break it still names the view that was not found.
    missingId: {
      id = R.id.event_date;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.event_gradient_background;
      LinearLayout eventGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (eventGradientBackground == null) {
        break missingId;
      }

      id = R.id.event_select_text_1;
      TextView eventSelectText1 = ViewBindings.findChildViewById(rootView, id);
      if (eventSelectText1 == null) {
        break missingId;
      }

      id = R.id.event_select_text_2;
      TextView eventSelectText2 = ViewBindings.findChildViewById(rootView, id);
      if (eventSelectText2 == null) {
        break missingId;
      }

      id = R.id.event_strong_colour_background;
      View eventStrongColourBackground = ViewBindings.findChildViewById(rootView, id);
      if (eventStrongColourBackground == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.speed_measure;
      TextView speedMeasure = ViewBindings.findChildViewById(rootView, id);
      if (speedMeasure == null) {
        break missingId;
      }

      // All seven lookups succeeded to get here.
      return new ListSelectSpeedingEventBinding((LinearLayout) rootView, eventDate,
          eventGradientBackground, eventSelectText1, eventSelectText2, eventStrongColourBackground,
          playButton, speedMeasure);
    }
    // Example: with event_date and event_gradient_background present but event_select_text_1
    // absent, the third lookup breaks and the message names event_select_text_1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
