/*
 * Binds the list_swipable_personal_business_card layout, whose root is a RelativeLayout holding
 * eight required children: four text fields, a play image, a LinearLayout named swipeable_layout,
 * and two bar views. inflate builds the tree and hands its root to bind. bind looks each child up
 * in a fixed order and either returns a fully populated binding or throws for the first absent id.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class ListSwipablePersonalBusinessCardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed RelativeLayout because bind casts the root to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView pBDate;

  @NonNull
  public final TextView pBDay;

  @NonNull
  public final TextView pBJourneys;

  @NonNull
  public final ImageView pBPlay;

  @NonNull
  public final TextView pBType;

  @NonNull
  public final LinearLayout swipeableLayout;

  @NonNull
  public final View typeBarBottom;

  @NonNull
  public final View typeBarTop;

  /**
   * Reached only from bind after all eight lookups succeed.
   */
  private ListSwipablePersonalBusinessCardBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView pBDate, @NonNull TextView pBDay, @NonNull TextView pBJourneys,
      @NonNull ImageView pBPlay, @NonNull TextView pBType, @NonNull LinearLayout swipeableLayout,
      @NonNull View typeBarBottom, @NonNull View typeBarTop) {
    this.rootView = rootView;
    this.pBDate = pBDate;
    this.pBDay = pBDay;
    this.pBJourneys = pBJourneys;
    this.pBPlay = pBPlay;
    this.pBType = pBType;
    this.swipeableLayout = swipeableLayout;
    this.typeBarBottom = typeBarBottom;
    this.typeBarTop = typeBarTop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSwipablePersonalBusinessCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an unattached card. Without a parent, the root's layout_ attributes become
    // LayoutParams only once the card is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSwipablePersonalBusinessCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so that the returned view is the card root, not the parent. The
    // parent is still given so LayoutParams are created for its type.
    View root = inflater.inflate(R.layout.list_swipable_personal_business_card, parent, false);
    // Needs a non-null parent when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout, or the final cast throws ClassCastException. Children are
   * found among its descendants.
   */
  @NonNull
  public static ListSwipablePersonalBusinessCardBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its id.
    int id;
    // A break carries the failing id out of the block to the exception code below, bypassing the
    // return.
    missingId: {
      id = R.id.p_b_date;
      TextView pBDate = ViewBindings.findChildViewById(rootView, id);
      if (pBDate == null) {
        break missingId;
      }

      id = R.id.p_b_day;
      TextView pBDay = ViewBindings.findChildViewById(rootView, id);
      if (pBDay == null) {
        break missingId;
      }

      id = R.id.p_b_journeys;
      TextView pBJourneys = ViewBindings.findChildViewById(rootView, id);
      if (pBJourneys == null) {
        break missingId;
      }

      id = R.id.p_b_play;
      ImageView pBPlay = ViewBindings.findChildViewById(rootView, id);
      if (pBPlay == null) {
        break missingId;
      }

      id = R.id.p_b_type;
      TextView pBType = ViewBindings.findChildViewById(rootView, id);
      if (pBType == null) {
        break missingId;
      }

      id = R.id.swipeable_layout;
      LinearLayout swipeableLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeableLayout == null) {
        break missingId;
      }

      id = R.id.type_bar_bottom;
      View typeBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (typeBarBottom == null) {
        break missingId;
      }

      id = R.id.type_bar_top;
      View typeBarTop = ViewBindings.findChildViewById(rootView, id);
      if (typeBarTop == null) {
        break missingId;
      }

      // Every lookup above returned a view.
      return new ListSwipablePersonalBusinessCardBinding((RelativeLayout) rootView, pBDate, pBDay,
          pBJourneys, pBPlay, pBType, swipeableLayout, typeBarBottom, typeBarTop);
    }
    // Example: if only type_bar_top is missing, the seven earlier lookups succeed, id is set to
    // R.id.type_bar_top, and the message ends with that entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
