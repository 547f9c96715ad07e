/*
 * Wraps the list_select_speed_item_old row layout and holds direct references to its eight child
 * views, so callers can set text and listeners without repeated id lookups. Both inflate overloads
 * end in bind, which is the only place the references are resolved, and bind can also be called on
 * a view that was inflated elsewhere. A binding is built only when every child is present, so each
 * public field is non-null once an instance exists.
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

public final class ListSelectSpeedItemOldBinding implements ViewBinding {
  /**
   * The root of the row is kept private and is exposed only through getRoot, which narrows the
   * return type to LinearLayout to match the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eventGradientBackground;

  @NonNull
  public final TextView eventSelectTextDate;

  @NonNull
  public final TextView eventSelectTextLimit;

  @NonNull
  public final TextView eventSelectTextPercent;

  @NonNull
  public final TextView eventSelectTextSpeed;

  @NonNull
  public final TextView eventSelectTextTime;

  @NonNull
  public final View eventStrongColourBackground;

  @NonNull
  public final ImageView playButton;

  /**
   * Only bind calls this constructor, and only after every lookup has succeeded, so the non-null
   * annotations hold for all fields.
   */
  private ListSelectSpeedItemOldBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventGradientBackground, @NonNull TextView eventSelectTextDate,
      @NonNull TextView eventSelectTextLimit, @NonNull TextView eventSelectTextPercent,
      @NonNull TextView eventSelectTextSpeed, @NonNull TextView eventSelectTextTime,
      @NonNull View eventStrongColourBackground, @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.eventGradientBackground = eventGradientBackground;
    this.eventSelectTextDate = eventSelectTextDate;
    this.eventSelectTextLimit = eventSelectTextLimit;
    this.eventSelectTextPercent = eventSelectTextPercent;
    this.eventSelectTextSpeed = eventSelectTextSpeed;
    this.eventSelectTextTime = eventSelectTextTime;
    this.eventStrongColourBackground = eventStrongColourBackground;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSelectSpeedItemOldBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row: with no parent, the root's layout_ attributes are not turned into
    // LayoutParams until the view is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSelectSpeedItemOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams of the parent's type, but
    // attaching is always false here. If attaching were true, inflate would return the parent, and
    // bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.list_select_speed_item_old, parent, false);
    // A true attachToParent needs a non-null parent. The one-argument overload always passes
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must itself be a LinearLayout, or the cast at the end throws ClassCastException. Each
   * child is looked up among rootView's descendants.
   */
  @NonNull
  public static ListSelectSpeedItemOldBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break leaves this block with id still holding the lookup that failed, which skips the
    // return. The block can only be left normally through that return.
    missingId: {
      id = R.id.event_gradient_background;
      LinearLayout eventGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (eventGradientBackground == null) {
        break missingId;
      }

      id = R.id.event_select_text_date;
      TextView eventSelectTextDate = ViewBindings.findChildViewById(rootView, id);
      if (eventSelectTextDate == null) {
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

      // Reached only when all eight lookups returned non-null.
      return new ListSelectSpeedItemOldBinding((LinearLayout) rootView, eventGradientBackground,
          eventSelectTextDate, eventSelectTextLimit, eventSelectTextPercent, eventSelectTextSpeed,
          eventSelectTextTime, eventStrongColourBackground, playButton);
    }
    // Example: if the gradient and date views are found but event_select_text_limit is not, id
    // holds R.id.event_select_text_limit and the message ends with that entry in package:id/name
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without one of these children is rejected at bind time, not at
    // the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
