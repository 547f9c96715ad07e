/*
 * Binds the test_fragment_swipe layout to typed fields. inflate builds the view tree and hands its
 * root to bind, which looks up three required views by id. If all are found, bind returns an
 * instance holding them; otherwise it throws an exception naming the first missing one. The root
 * must be a LinearLayout.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class TestFragmentSwipeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout collapsable;

  @NonNull
  public final ListView list;

  @NonNull
  public final ImageView miniview;

  private TestFragmentSwipeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout collapsable, @NonNull ListView list, @NonNull ImageView miniview) {
    this.rootView = rootView;
    this.collapsable = collapsable;
    this.list = list;
    this.miniview = miniview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestFragmentSwipeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestFragmentSwipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attaching is done
    // separately. attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.test_fragment_swipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestFragmentSwipeBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out with id still holding that view's id, so the code after the block
    // can name it.
    missingId: {
      id = R.id.collapsable;
      LinearLayout collapsable = ViewBindings.findChildViewById(rootView, id);
      if (collapsable == null) {
        break missingId;
      }

      // The list is found by the platform id android.R.id.list, not an app id.
      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.miniview;
      ImageView miniview = ViewBindings.findChildViewById(rootView, id);
      if (miniview == null) {
        break missingId;
      }

      return new TestFragmentSwipeBinding((LinearLayout) rootView, collapsable, list, miniview);
    }
    // The stored id is turned into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
