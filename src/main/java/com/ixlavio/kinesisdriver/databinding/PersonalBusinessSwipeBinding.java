/*
 * Binds the personal_business_swipe layout, a LinearLayout with four required TextViews: distance
 * and drive-time totals, one pair for business and one for personal. inflate creates the tree and
 * passes the root to bind. bind resolves the four ids in a fixed order, business before personal
 * and distance before drive time, and stops at the first one missing.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class PersonalBusinessSwipeBinding implements ViewBinding {
  /**
   * Private root returned by getRoot, typed LinearLayout because bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBusinessDistanceTotal;

  @NonNull
  public final TextView tvBusinessDriveTimeTotal;

  @NonNull
  public final TextView tvPersonalDistanceTotal;

  @NonNull
  public final TextView tvPersonalDriveTimeTotal;

  /**
   * Only bind calls this, after every total view has been found.
   */
  private PersonalBusinessSwipeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBusinessDistanceTotal, @NonNull TextView tvBusinessDriveTimeTotal,
      @NonNull TextView tvPersonalDistanceTotal, @NonNull TextView tvPersonalDriveTimeTotal) {
    this.rootView = rootView;
    this.tvBusinessDistanceTotal = tvBusinessDistanceTotal;
    this.tvBusinessDriveTimeTotal = tvBusinessDriveTimeTotal;
    this.tvPersonalDistanceTotal = tvPersonalDistanceTotal;
    this.tvPersonalDriveTimeTotal = tvPersonalDriveTimeTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalBusinessSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the view stays unattached, and the root's layout_ attributes wait until it
    // joins a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalBusinessSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that bind receives this layout's root. The parent is passed
    // only for LayoutParams.
    View root = inflater.inflate(R.layout.personal_business_swipe, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants include all four ids.
   */
  @NonNull
  public static PersonalBusinessSwipeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // Leaving the block by a break skips the return and keeps in id the lookup that failed.
    missingId: {
      id = R.id.tv_business_distance_total;
      TextView tvBusinessDistanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessDistanceTotal == null) {
        break missingId;
      }

      id = R.id.tv_business_drive_time_total;
      TextView tvBusinessDriveTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvBusinessDriveTimeTotal == null) {
        break missingId;
      }

      id = R.id.tv_personal_distance_total;
      TextView tvPersonalDistanceTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDistanceTotal == null) {
        break missingId;
      }

      id = R.id.tv_personal_drive_time_total;
      TextView tvPersonalDriveTimeTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalDriveTimeTotal == null) {
        break missingId;
      }

      // All four views were found.
      return new PersonalBusinessSwipeBinding((LinearLayout) rootView, tvBusinessDistanceTotal,
          tvBusinessDriveTimeTotal, tvPersonalDistanceTotal, tvPersonalDriveTimeTotal);
    }
    // Example: if both business totals resolve but tv_personal_distance_total does not, id holds
    // that id and tv_personal_drive_time_total is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
