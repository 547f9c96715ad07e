/*
 * Binds the fragment_journey_selector layout to typed view references: inflate builds the view
 * tree and hands its root to bind, which looks up six required descendants by ID and passes them
 * to the private constructor. Each result keeps the root LinearLayout and its children as final
 * fields, so callers read views through the fields instead of searching again. A missing child
 * stops binding with a NullPointerException naming the first absent ID.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class FragmentJourneySelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ListView list;

  @NonNull
  public final TextView selectJourneyMapsOff;

  @NonNull
  public final TextView selectJourneyMapsOffFake;

  @NonNull
  public final TextView selectJourneyMapsOn;

  @NonNull
  public final TextView selectJourneyMapsOnFake;

  private FragmentJourneySelectorBinding(@NonNull LinearLayout rootView,
      @NonNull Barrier barrier, @NonNull ListView list, @NonNull TextView selectJourneyMapsOff,
      @NonNull TextView selectJourneyMapsOffFake, @NonNull TextView selectJourneyMapsOn,
      @NonNull TextView selectJourneyMapsOnFake) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.list = list;
    this.selectJourneyMapsOff = selectJourneyMapsOff;
    this.selectJourneyMapsOffFake = selectJourneyMapsOffFake;
    this.selectJourneyMapsOn = selectJourneyMapsOn;
    this.selectJourneyMapsOnFake = selectJourneyMapsOnFake;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJourneySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build the root's layout
    // parameters, and the view stays detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJourneySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached: parent only supplies layout parameters, and attaching happens
    // below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_journey_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJourneySelectorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so on a break id holds the first missing
    // ID and no later view is checked.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // Uses the platform's list ID, not the app's, so the layout must declare this ListView with
      // that framework ID.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.select_journey_maps_off;
      TextView selectJourneyMapsOff = ViewBindings.findChildViewById(rootView, id);
      if (selectJourneyMapsOff == null) {
        break missingId;
      }

      id = R.id.select_journey_maps_off_fake;
      TextView selectJourneyMapsOffFake = ViewBindings.findChildViewById(rootView, id);
      if (selectJourneyMapsOffFake == null) {
        break missingId;
      }

      id = R.id.select_journey_maps_on;
      TextView selectJourneyMapsOn = ViewBindings.findChildViewById(rootView, id);
      if (selectJourneyMapsOn == null) {
        break missingId;
      }

      id = R.id.select_journey_maps_on_fake;
      TextView selectJourneyMapsOnFake = ViewBindings.findChildViewById(rootView, id);
      if (selectJourneyMapsOnFake == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, even after every
      // lookup succeeded.
      return new FragmentJourneySelectorBinding((LinearLayout) rootView, barrier, list,
          selectJourneyMapsOff, selectJourneyMapsOffFake, selectJourneyMapsOn,
          selectJourneyMapsOnFake);
    }
    // Converts the numeric ID into its package:type/entry resource name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
