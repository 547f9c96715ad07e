/*
 * Binds the list_select_event layout: two background views, two text views and a play-button
 * image. inflate builds the layout and passes its root to bind. bind resolves five ids in a fixed
 * order and throws a NullPointerException carrying the resource name of the first missing id;
 * otherwise it constructs the instance. The severity and idling bindings in this package use the
 * same ids and field types and differ only in the layout resource they inflate.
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

public final class ListSelectEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout eventGradientBackground;

  @NonNull
  public final TextView eventSelectText1;

  @NonNull
  public final TextView eventSelectText2;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View eventStrongColourBackground;

  @NonNull
  public final ImageView playButton;

  /**
   * Private; only bind calls it, after all five children have been found.
   */
  private ListSelectEventBinding(@NonNull LinearLayout rootView,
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
  public static ListSelectEventBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSelectEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; attaching is decided in the next step.
    View root = inflater.inflate(R.layout.list_select_event, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSelectEventBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // Lookups run in field order and stop at the first null. For example, if event_select_text_2
    // and play_button are both absent, the message names only event_select_text_2.
    missingId: {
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
      // Because this is declared as View, this lookup cannot throw ClassCastException, whatever
      // class the layout uses.
      View eventStrongColourBackground = ViewBindings.findChildViewById(rootView, id);
      if (eventStrongColourBackground == null) {
        break missingId;
      }

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type fails here.
      return new ListSelectEventBinding((LinearLayout) rootView, eventGradientBackground,
          eventSelectText1, eventSelectText2, eventStrongColourBackground, playButton);
    }
    // Converts the failing numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
