/*
 * Binds the fragment_no_fragment layout, whose only reference is its ConstraintLayout root. No
 * children are looked up, so bind succeeds for any non-null ConstraintLayout, and both inflate
 * overloads end in bind.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixlavio.kinesisdriver.R;

public final class FragmentNoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private FragmentNoFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_no_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNoFragmentBinding bind(@NonNull View rootView) {
    // An explicit check is needed because no child lookup touches rootView here; a null argument
    // throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a ConstraintLayout.
    return new FragmentNoFragmentBinding((ConstraintLayout) rootView);
  }
}
