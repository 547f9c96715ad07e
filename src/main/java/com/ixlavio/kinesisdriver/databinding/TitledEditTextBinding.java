/*
 * Binds the titled_edit_text layout to typed fields for a badge, badge container, clear icon,
 * title and edit field. inflate builds the view tree and passes the root to bind. bind looks up
 * all five views in a fixed order and builds an instance only when every one is present. Otherwise
 * it throws a NullPointerException naming the first id not found, and later ids are never checked.
 * The root must be a LinearLayout.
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
import com.ixlavio.kinesisdriver.views.customViews.ErrorlessEditText;

public final class TitledEditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView editBadge;

  @NonNull
  public final LinearLayout editBadgeLayout;

  @NonNull
  public final ImageView editClear;

  @NonNull
  public final TextView editTitle;

  @NonNull
  public final ErrorlessEditText edittext;

  private TitledEditTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView editBadge,
      @NonNull LinearLayout editBadgeLayout, @NonNull ImageView editClear,
      @NonNull TextView editTitle, @NonNull ErrorlessEditText edittext) {
    this.rootView = rootView;
    this.editBadge = editBadge;
    this.editBadgeLayout = editBadgeLayout;
    this.editClear = editClear;
    this.editTitle = editTitle;
    this.edittext = edittext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitledEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitledEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params, and the view is added below on request.
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.titled_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitledEditTextBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // id is reassigned before each lookup. Breaking out leaves it at the view that failed, for
    // example edit_clear when the badge views exist but the clear icon does not.
    missingId: {
      id = R.id.edit_badge;
      ImageView editBadge = ViewBindings.findChildViewById(rootView, id);
      if (editBadge == null) {
        break missingId;
      }

      id = R.id.edit_badge_layout;
      LinearLayout editBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (editBadgeLayout == null) {
        break missingId;
      }

      id = R.id.edit_clear;
      ImageView editClear = ViewBindings.findChildViewById(rootView, id);
      if (editClear == null) {
        break missingId;
      }

      id = R.id.edit_title;
      TextView editTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTitle == null) {
        break missingId;
      }

      id = R.id.edittext;
      // The field is looked up as the app's own ErrorlessEditText type, so the layout must declare
      // that class for this id.
      ErrorlessEditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout.
      return new TitledEditTextBinding((LinearLayout) rootView, editBadge, editBadgeLayout,
          editClear, editTitle, edittext);
    }
    // getResourceName turns the failing id into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
