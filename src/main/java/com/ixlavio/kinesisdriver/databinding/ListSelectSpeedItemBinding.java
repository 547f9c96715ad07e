/*
 * Binds the list_select_speed_item layout: a LinearLayout root and twelve child views, among them
 * text views, two image views, a LinearLayout and a plain View. The two inflate overloads create
 * the hierarchy and pass its root to bind, and bind can also wrap an already inflated view. bind
 * searches for each id in a fixed order and returns a new instance only when every view is found;
 * the first missing id is turned into its resource name and thrown as a NullPointerException.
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

public final class ListSelectSpeedItemBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * All public fields are final, set once by the constructor, and non-null on any instance bind
   * returns.
   */
  @NonNull
  public final LinearLayout eventGradientBackground;

  @NonNull
  public final TextView eventSelectTextDate;

  @NonNull
  public final TextView eventSelectTextDateOld;

  @NonNull
  public final TextView eventSelectTextLimit;

  @NonNull
  public final TextView eventSelectTextPercent;

  @NonNull
  public final TextView eventSelectTextSpeed;

  @NonNull
  public final TextView eventSelectTextSpeedOld;

  @NonNull
  public final TextView eventSelectTextSpeedUnit;

  @NonNull
  public final TextView eventSelectTextTime;

  /**
   * Declared as plain View, so whatever view class sits under event_strong_colour_background is
   * accepted without a cast failure.
   */
  @NonNull
  public final View eventStrongColourBackground;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final ImageView playButtonOld;

  /**
   * Only bind calls this, after every lookup succeeded. Nine of the parameters are TextViews, so
   * the argument order in bind's final call must follow this list or fields silently receive the
   * wrong views.
   */
  private ListSelectSpeedItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventGradientBackground, @NonNull TextView eventSelectTextDate,
      @NonNull TextView eventSelectTextDateOld, @NonNull TextView eventSelectTextLimit,
      @NonNull TextView eventSelectTextPercent, @NonNull TextView eventSelectTextSpeed,
      @NonNull TextView eventSelectTextSpeedOld, @NonNull TextView eventSelectTextSpeedUnit,
      @NonNull TextView eventSelectTextTime, @NonNull View eventStrongColourBackground,
      @NonNull ImageView playButton, @NonNull ImageView playButtonOld) {
    this.rootView = rootView;
    this.eventGradientBackground = eventGradientBackground;
    this.eventSelectTextDate = eventSelectTextDate;
    this.eventSelectTextDateOld = eventSelectTextDateOld;
    this.eventSelectTextLimit = eventSelectTextLimit;
    this.eventSelectTextPercent = eventSelectTextPercent;
    this.eventSelectTextSpeed = eventSelectTextSpeed;
    this.eventSelectTextSpeedOld = eventSelectTextSpeedOld;
    this.eventSelectTextSpeedUnit = eventSelectTextSpeedUnit;
    this.eventSelectTextTime = eventSelectTextTime;
    this.eventStrongColourBackground = eventStrongColourBackground;
    this.playButton = playButton;
    this.playButtonOld = playButtonOld;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers can use the root's layout type
   * directly.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSelectSpeedItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the new root is not attached and gets no parent-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSelectSpeedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the inflated root, which bind needs, rather
    // than parent.
    View root = inflater.inflate(R.layout.list_select_speed_item, parent, false);
    // Manual attach: parent must be non-null when this is true, or addView throws
    // NullPointerException. The view is added before bind, so it stays in parent even if a lookup
    // then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSelectSpeedItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every lookup first stores its id, so leaving the block by break hands the failing id to the
    // code that builds the exception.
    missingId: {
      id = R.id.event_gradient_background;
      // findChildViewById returns null when no view under rootView has the id. Checks follow the
      // listed order, so with both event_select_text_limit and play_button_old missing, the limit
      // id is reported.
      LinearLayout eventGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (eventGradientBackground == null) {
        break missingId;
      }

      id = R.id.event_select_text_date;
      TextView eventSelectTextDate = ViewBindings.findChildViewById(rootView, id);
      if (eventSelectTextDate == null) {
        break missingId;
      }

      id = R.id.event_select_text_date_old;
      TextView eventSelectTextDateOld = ViewBindings.findChildViewById(rootView, id);
      if (eventSelectTextDateOld == null) {
        break missingId;
      }

      id = R.id.event_select_text_limit;
      TextView eventSelectTextLimit = ViewBindings.findChildViewById(rootView, id);
      if (eventSelectTextLimit == null) {
        break missingId;
      }

      id = R.id.event_select_text_percent;
      TextView eventSelectTextPercent = ViewBindings.findChildViewById(rootView, id);
      if (eventSelectTextPercent == null) {
        break missingId;
      }

      id = R.id.event_select_text_speed;
      TextView eventSelectTextSpeed = ViewBindings.findChildViewById(rootView, id);
      if (eventSelectTextSpeed == null) {
        break missingId;
      }

      id = R.id.event_select_text_speed_old;
      TextView eventSelectTextSpeedOld = ViewBindings.findChildViewById(rootView, id);
      if (eventSelectTextSpeedOld == null) {
        break missingId;
      }

      id = R.id.event_select_text_speed_unit;
      TextView eventSelectTextSpeedUnit = ViewBindings.findChildViewById(rootView, id);
      if (eventSelectTextSpeedUnit == null) {
        break missingId;
      }

      id = R.id.event_select_text_time;
      TextView eventSelectTextTime = ViewBindings.findChildViewById(rootView, id);
      if (eventSelectTextTime == null) {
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

      id = R.id.play_button_old;
      ImageView playButtonOld = ViewBindings.findChildViewById(rootView, id);
      if (playButtonOld == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; rootView must itself be a LinearLayout or
      // this cast throws ClassCastException.
      return new ListSelectSpeedItemBinding((LinearLayout) rootView, eventGradientBackground,
          eventSelectTextDate, eventSelectTextDateOld, eventSelectTextLimit, eventSelectTextPercent,
          eventSelectTextSpeed, eventSelectTextSpeedOld, eventSelectTextSpeedUnit,
          eventSelectTextTime, eventStrongColourBackground, playButton, playButtonOld);
    }
    // getResourceName yields the package:type/entry form of the id, so a missing play_button_old
    // gives a message ending in id/play_button_old.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
