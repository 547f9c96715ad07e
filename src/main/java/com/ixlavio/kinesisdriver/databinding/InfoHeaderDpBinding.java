/*
 * Holds typed references to the views of the info_header_dp layout, so callers read them as fields
 * instead of looking them up by id. Callers get an instance from inflate, which builds the layout
 * and then hands its root to bind, or from bind on a root that is already inflated. Both paths end
 * in the private constructor. bind checks the eight child ids in a fixed order and throws a
 * NullPointerException naming the first one that is absent, so every public field is non-null once
 * an instance exists.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class InfoHeaderDpBinding implements ViewBinding {
  /**
   * The top-level LinearLayout of the layout; bind casts it and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView eventLocation;

  @NonNull
  public final LinearLayout eventMapDetails;

  @NonNull
  public final TextView mapHeaderDate;

  @NonNull
  public final TextView mapHeaderInfo;

  @NonNull
  public final TextView mapHeaderSeverity;

  @NonNull
  public final TextView mapHeaderTime;

  @NonNull
  public final RelativeLayout speedSign;

  @NonNull
  public final TextView speedText;

  /**
   * Private, so instances come only from bind, which has already null-checked each argument.
   */
  private InfoHeaderDpBinding(@NonNull LinearLayout rootView, @NonNull TextView eventLocation,
      @NonNull LinearLayout eventMapDetails, @NonNull TextView mapHeaderDate,
      @NonNull TextView mapHeaderInfo, @NonNull TextView mapHeaderSeverity,
      @NonNull TextView mapHeaderTime, @NonNull RelativeLayout speedSign,
      @NonNull TextView speedText) {
    this.rootView = rootView;
    this.eventLocation = eventLocation;
    this.eventMapDetails = eventMapDetails;
    this.mapHeaderDate = mapHeaderDate;
    this.mapHeaderInfo = mapHeaderInfo;
    this.mapHeaderSeverity = mapHeaderSeverity;
    this.mapHeaderTime = mapHeaderTime;
    this.speedSign = speedSign;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoHeaderDpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoHeaderDpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params from the
    // parent, while attaching is left to the step below.
    View root = inflater.inflate(R.layout.info_header_dp, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoHeaderDpBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    // This is a labeled block: any lookup that returns null breaks out, skips the constructor and
    // falls through to the exception code. For example, if event_location is found but
    // event_map_details is not, id still holds R.id.event_map_details when the break runs.
    missingId: {
      id = R.id.event_location;
      // findChildViewById searches the views under rootView. If a view of another class has this
      // id, the assignment throws ClassCastException instead of returning null.
      TextView eventLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventLocation == null) {
        break missingId;
      }

      id = R.id.event_map_details;
      LinearLayout eventMapDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventMapDetails == null) {
        break missingId;
      }

      id = R.id.map_header_date;
      TextView mapHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (mapHeaderDate == null) {
        break missingId;
      }

      id = R.id.map_header_info;
      TextView mapHeaderInfo = ViewBindings.findChildViewById(rootView, id);
      if (mapHeaderInfo == null) {
        break missingId;
      }

      id = R.id.map_header_severity;
      TextView mapHeaderSeverity = ViewBindings.findChildViewById(rootView, id);
      if (mapHeaderSeverity == null) {
        break missingId;
      }

      id = R.id.map_header_time;
      TextView mapHeaderTime = ViewBindings.findChildViewById(rootView, id);
      if (mapHeaderTime == null) {
        break missingId;
      }

      id = R.id.speed_sign;
      RelativeLayout speedSign = ViewBindings.findChildViewById(rootView, id);
      if (speedSign == null) {
        break missingId;
      }

      id = R.id.speed_text;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; any other root throws
      // ClassCastException here.
      return new InfoHeaderDpBinding((LinearLayout) rootView, eventLocation, eventMapDetails,
          mapHeaderDate, mapHeaderInfo, mapHeaderSeverity, mapHeaderTime, speedSign, speedText);
    }
    // getResourceName turns the numeric id into its "package:type/entry" name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
