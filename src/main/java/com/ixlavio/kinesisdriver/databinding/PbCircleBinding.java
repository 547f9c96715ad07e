/*
 * Binds the pb_circle layout, a RelativeLayout root holding the ImageView circle and the TextView
 * indicator. inflate builds the view and hands it to bind, which returns a binding only when both
 * children are present.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class PbCircleBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a RelativeLayout, matching the cast in bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView circle;

  @NonNull
  public final TextView indicator;

  private PbCircleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView circle,
      @NonNull TextView indicator) {
    this.rootView = rootView;
    this.circle = circle;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PbCircleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PbCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here so that bind gets the inflated root rather than the parent. The parent
    // still sets the type of the LayoutParams.
    View root = inflater.inflate(R.layout.pb_circle, parent, false);
    // A null parent with this flag set would fail in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the final cast throws.
   */
  @NonNull
  public static PbCircleBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // id is set before each lookup. A break leaves it holding the id that returned null.
    missingId: {
      id = R.id.circle;
      ImageView circle = ViewBindings.findChildViewById(rootView, id);
      if (circle == null) {
        break missingId;
      }

      id = R.id.indicator;
      TextView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new PbCircleBinding((RelativeLayout) rootView, circle, indicator);
    }
    // Example: if circle is present but indicator is absent, the second lookup breaks and the
    // message names indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
