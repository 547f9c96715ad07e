/*
 * Binds the list_select_event_type layout: two ImageViews, an AnimatedCircle, a LinearLayout
 * container and two text views. inflate builds the layout and forwards its root to bind. bind
 * checks six ids in a fixed order and throws a NullPointerException naming the first id that is
 * absent. Otherwise it passes all six views and the root to the private constructor, so every
 * field of a returned instance is non-null.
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
import com.ixlavio.kinesisdriver.animations.AnimatedCircle;

public final class ListSelectEventTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView allJourneyPlayButton;

  /**
   * Typed as the package's own AnimatedCircle, so the view under event_dial in the layout must be
   * of that class.
   */
  @NonNull
  public final AnimatedCircle eventDial;

  @NonNull
  public final ImageView eventImage;

  @NonNull
  public final LinearLayout eventImageView;

  @NonNull
  public final TextView eventNumber;

  @NonNull
  public final TextView eventType;

  /**
   * Private; instances come only from bind, after each child has been found.
   */
  private ListSelectEventTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView allJourneyPlayButton, @NonNull AnimatedCircle eventDial,
      @NonNull ImageView eventImage, @NonNull LinearLayout eventImageView,
      @NonNull TextView eventNumber, @NonNull TextView eventType) {
    this.rootView = rootView;
    this.allJourneyPlayButton = allJourneyPlayButton;
    this.eventDial = eventDial;
    this.eventImage = eventImage;
    this.eventImageView = eventImageView;
    this.eventNumber = eventNumber;
    this.eventType = eventType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSelectEventTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSelectEventTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only informs the layout params; attaching is handled separately.
    View root = inflater.inflate(R.layout.list_select_event_type, parent, false);
    // attachToParent set to true with a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSelectEventTypeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // This is a labeled block: the first null lookup breaks out and skips the constructor. If
    // event_image and event_number were both missing, id would hold R.id.event_image at the break,
    // so only that name is reported.
    missingId: {
      id = R.id.all_journey_play_button;
      ImageView allJourneyPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (allJourneyPlayButton == null) {
        break missingId;
      }

      id = R.id.event_dial;
      // The assignment casts the lookup result to AnimatedCircle. A view of another class under
      // event_dial throws ClassCastException instead of reaching the null check.
      AnimatedCircle eventDial = ViewBindings.findChildViewById(rootView, id);
      if (eventDial == null) {
        break missingId;
      }

      id = R.id.event_image;
      ImageView eventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventImage == null) {
        break missingId;
      }

      id = R.id.event_image_view;
      LinearLayout eventImageView = ViewBindings.findChildViewById(rootView, id);
      if (eventImageView == null) {
        break missingId;
      }

      id = R.id.event_number;
      TextView eventNumber = ViewBindings.findChildViewById(rootView, id);
      if (eventNumber == null) {
        break missingId;
      }

      id = R.id.event_type;
      TextView eventType = ViewBindings.findChildViewById(rootView, id);
      if (eventType == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws here.
      return new ListSelectEventTypeBinding((LinearLayout) rootView, allJourneyPlayButton,
          eventDial, eventImage, eventImageView, eventNumber, eventType);
    }
    // Turns the numeric id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
