/*
 * Binds the list_select_event_severity layout and exposes two backgrounds, two text views and a
 * play-button ImageView as fields. The inflate overloads build the layout and delegate to bind.
 * bind looks up each child id in turn and throws a NullPointerException naming the first id it
 * cannot find. Only when all five are present does it call the private constructor, so no field of
 * a returned instance is null.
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

public final class ListSelectEventSeverityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eventGradientBackground;

  @NonNull
  public final TextView eventSelectText1;

  @NonNull
  public final TextView eventSelectText2;

  /**
   * Declared as plain View, so the layout may use any view class under
   * event_strong_colour_background.
   */
  @NonNull
  public final View eventStrongColourBackground;

  @NonNull
  public final ImageView playButton;

  /**
   * Called from bind alone, with every argument already null-checked.
   */
  private ListSelectEventSeverityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout eventGradientBackground, @NonNull TextView eventSelectText1,
      @NonNull TextView eventSelectText2, @NonNull View eventStrongColourBackground,
      @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.eventGradientBackground = eventGradientBackground;
    this.eventSelectText1 = eventSelectText1;
    this.eventSelectText2 = eventSelectText2;
    this.eventStrongColourBackground = eventStrongColourBackground;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSelectEventSeverityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the root is neither attached nor given container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSelectEventSeverityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build matching layout params without attaching the view
    // yet.
    View root = inflater.inflate(R.layout.list_select_event_severity, parent, false);
    // When this is true, parent must be non-null, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSelectEventSeverityBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that lookup. For
    // example, a layout lacking only play_button gets past the first four checks and reports
    // play_button.
    missingId: {
      id = R.id.event_gradient_background;
      // If a view with this id is not a LinearLayout, the assignment throws ClassCastException
      // rather than reaching the null check.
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

      // The cast requires the layout's top-level view to be a LinearLayout.
      return new ListSelectEventSeverityBinding((LinearLayout) rootView, eventGradientBackground,
          eventSelectText1, eventSelectText2, eventStrongColourBackground, playButton);
    }
    // getResourceName yields the id's "package:type/entry" form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
