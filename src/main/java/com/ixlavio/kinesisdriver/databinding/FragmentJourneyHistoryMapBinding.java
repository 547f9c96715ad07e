/*
 * Holds typed references to the 21 views of the fragment_journey_history_map layout under a
 * LinearLayout root. The views are LinearLayouts, ImageViews, TextViews, one Button and one
 * SeekBar. inflate builds the view tree, attaches it if asked, and hands its root to bind. bind
 * resolves every id in a fixed order, stops at the first absent view and throws with its resource
 * name, and otherwise passes all views to the private constructor. The fields are public and
 * final, set once, and read directly by callers for as long as the binding is held.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class FragmentJourneyHistoryMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout businessButton;

  @NonNull
  public final ImageView businessRadio;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final TextView eventToggle;

  @NonNull
  public final TextView infoToggle;

  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final TextView journeyDistance;

  @NonNull
  public final TextView journeyTime;

  @NonNull
  public final TextView personalOrBusiness;

  @NonNull
  public final Button playbackButton;

  @NonNull
  public final ImageView playbackClose;

  @NonNull
  public final LinearLayout playbackLayout;

  @NonNull
  public final TextView playbackLimit;

  @NonNull
  public final ImageView playbackPlay;

  /**
   * The field is typed as SeekBar, so callers can read or set its progress without casting.
   */
  @NonNull
  public final SeekBar playbackSlider;

  @NonNull
  public final TextView playbackSpeed;

  @NonNull
  public final TextView playbackTime;

  @NonNull
  public final LinearLayout privateButton;

  @NonNull
  public final ImageView privateRadio;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final TextView timePeriod;

  /**
   * Private; only bind calls it, after each of the 21 lookups has returned non-null, so every
   * field is guaranteed present.
   */
  private FragmentJourneyHistoryMapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout businessButton, @NonNull ImageView businessRadio,
      @NonNull TextView endAddress, @NonNull TextView eventToggle, @NonNull TextView infoToggle,
      @NonNull LinearLayout infoView, @NonNull TextView journeyDistance,
      @NonNull TextView journeyTime, @NonNull TextView personalOrBusiness,
      @NonNull Button playbackButton, @NonNull ImageView playbackClose,
      @NonNull LinearLayout playbackLayout, @NonNull TextView playbackLimit,
      @NonNull ImageView playbackPlay, @NonNull SeekBar playbackSlider,
      @NonNull TextView playbackSpeed, @NonNull TextView playbackTime,
      @NonNull LinearLayout privateButton, @NonNull ImageView privateRadio,
      @NonNull TextView startAddress, @NonNull TextView timePeriod) {
    this.rootView = rootView;
    this.businessButton = businessButton;
    this.businessRadio = businessRadio;
    this.endAddress = endAddress;
    this.eventToggle = eventToggle;
    this.infoToggle = infoToggle;
    this.infoView = infoView;
    this.journeyDistance = journeyDistance;
    this.journeyTime = journeyTime;
    this.personalOrBusiness = personalOrBusiness;
    this.playbackButton = playbackButton;
    this.playbackClose = playbackClose;
    this.playbackLayout = playbackLayout;
    this.playbackLimit = playbackLimit;
    this.playbackPlay = playbackPlay;
    this.playbackSlider = playbackSlider;
    this.playbackSpeed = playbackSpeed;
    this.playbackTime = playbackTime;
    this.privateButton = privateButton;
    this.privateRadio = privateRadio;
    this.startAddress = startAddress;
    this.timePeriod = timePeriod;
  }

  /**
   * Overrides the ViewBinding getRoot with a LinearLayout return type, giving back the exact view
   * that bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneyHistoryMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is left unattached and no container generates its layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneyHistoryMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps attaching under this method's control: addView runs
    // only when asked, and always before bind. A null parent with attachToParent true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_journey_history_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneyHistoryMapBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in declaration order, and only the first failure is reported. For example, if
    // playback_slider and time_period are both absent, the first fourteen lookups succeed and id
    // becomes R.id.playback_slider. The exception names playback_slider, and time_period is never
    // searched.
    missingId: {
      id = R.id.business_button;
      // findChildViewById matches only descendants of rootView, never rootView itself. Its result
      // is cast to the declared type, so a view with this id but a different class throws
      // ClassCastException instead of the missing-view exception.
      LinearLayout businessButton = ViewBindings.findChildViewById(rootView, id);
      if (businessButton == null) {
        break missingId;
      }

      id = R.id.business_radio;
      ImageView businessRadio = ViewBindings.findChildViewById(rootView, id);
      if (businessRadio == null) {
        break missingId;
      }

      id = R.id.end_address;
      TextView endAddress = ViewBindings.findChildViewById(rootView, id);
      if (endAddress == null) {
        break missingId;
      }

      id = R.id.event_toggle;
      TextView eventToggle = ViewBindings.findChildViewById(rootView, id);
      if (eventToggle == null) {
        break missingId;
      }

      id = R.id.info_toggle;
      TextView infoToggle = ViewBindings.findChildViewById(rootView, id);
      if (infoToggle == null) {
        break missingId;
      }

      id = R.id.info_view;
      LinearLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.journey_distance;
      TextView journeyDistance = ViewBindings.findChildViewById(rootView, id);
      if (journeyDistance == null) {
        break missingId;
      }

      id = R.id.journey_time;
      TextView journeyTime = ViewBindings.findChildViewById(rootView, id);
      if (journeyTime == null) {
        break missingId;
      }

      id = R.id.personal_or_business;
      TextView personalOrBusiness = ViewBindings.findChildViewById(rootView, id);
      if (personalOrBusiness == null) {
        break missingId;
      }

      id = R.id.playback_button;
      Button playbackButton = ViewBindings.findChildViewById(rootView, id);
      if (playbackButton == null) {
        break missingId;
      }

      id = R.id.playback_close;
      ImageView playbackClose = ViewBindings.findChildViewById(rootView, id);
      if (playbackClose == null) {
        break missingId;
      }

      id = R.id.playback_layout;
      LinearLayout playbackLayout = ViewBindings.findChildViewById(rootView, id);
      if (playbackLayout == null) {
        break missingId;
      }

      id = R.id.playback_limit;
      TextView playbackLimit = ViewBindings.findChildViewById(rootView, id);
      if (playbackLimit == null) {
        break missingId;
      }

      id = R.id.playback_play;
      ImageView playbackPlay = ViewBindings.findChildViewById(rootView, id);
      if (playbackPlay == null) {
        break missingId;
      }

      id = R.id.playback_slider;
      // A view with this id that is not a SeekBar fails with ClassCastException at this
      // assignment.
      SeekBar playbackSlider = ViewBindings.findChildViewById(rootView, id);
      if (playbackSlider == null) {
        break missingId;
      }

      id = R.id.playback_speed;
      TextView playbackSpeed = ViewBindings.findChildViewById(rootView, id);
      if (playbackSpeed == null) {
        break missingId;
      }

      id = R.id.playback_time;
      TextView playbackTime = ViewBindings.findChildViewById(rootView, id);
      if (playbackTime == null) {
        break missingId;
      }

      id = R.id.private_button;
      LinearLayout privateButton = ViewBindings.findChildViewById(rootView, id);
      if (privateButton == null) {
        break missingId;
      }

      id = R.id.private_radio;
      ImageView privateRadio = ViewBindings.findChildViewById(rootView, id);
      if (privateRadio == null) {
        break missingId;
      }

      id = R.id.start_address;
      TextView startAddress = ViewBindings.findChildViewById(rootView, id);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.time_period;
      TextView timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. It runs only after all 21 lookups
      // succeed, so a wrong root type surfaces here as ClassCastException.
      return new FragmentJourneyHistoryMapBinding((LinearLayout) rootView, businessButton,
          businessRadio, endAddress, eventToggle, infoToggle, infoView, journeyDistance, journeyTime,
          personalOrBusiness, playbackButton, playbackClose, playbackLayout, playbackLimit,
          playbackPlay, playbackSlider, playbackSpeed, playbackTime, privateButton, privateRadio,
          startAddress, timePeriod);
    }
    // Reached only by a break, so id holds the failed lookup's value. The name is formed as
    // package:id/entry, for example ending in id/playback_slider.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
