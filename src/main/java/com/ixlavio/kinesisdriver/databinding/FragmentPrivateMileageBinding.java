/*
 * Gives typed access to seven children of the fragment_private_mileage layout, whose root must be
 * a RelativeLayout. Callers inflate through either inflate overload or pass an existing tree to
 * bind. Every route ends in bind, which finds each child in order and builds the unchanging
 * binding through the private constructor. Any absent child makes bind throw and name the first
 * one missing, so no instance holds a null field.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class FragmentPrivateMileageBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; all the child fields below are looked up beneath it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout buttonView1;

  @NonNull
  public final ConstraintLayout buttonView2;

  @NonNull
  public final ConstraintLayout buttonView3;

  @NonNull
  public final TextView privacyOnBanner;

  @NonNull
  public final Button privateCurrent;

  @NonNull
  public final Button privateNext;

  @NonNull
  public final Button privatePrevious;

  /**
   * Private, so instances come only from bind after every argument has been checked against null.
   */
  private FragmentPrivateMileageBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout buttonView1, @NonNull ConstraintLayout buttonView2,
      @NonNull ConstraintLayout buttonView3, @NonNull TextView privacyOnBanner,
      @NonNull Button privateCurrent, @NonNull Button privateNext, @NonNull Button privatePrevious) {
    this.rootView = rootView;
    this.buttonView1 = buttonView1;
    this.buttonView2 = buttonView2;
    this.buttonView3 = buttonView3;
    this.privacyOnBanner = privacyOnBanner;
    this.privateCurrent = privateCurrent;
    this.privateNext = privateNext;
    this.privatePrevious = privatePrevious;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivateMileageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false and adds the root to parent by hand when asked, so the value
   * handed to bind is always the layout root. Passing attachToParent true with a null parent
   * throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentPrivateMileageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_private_mileage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivateMileageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID set for the error below.
    int id;
    missingId: {
      // Checked in this order, buttonView1 through private_previous; if buttonView2 and
      // private_next are both absent, the error names buttonView2.
      id = R.id.buttonView1;
      ConstraintLayout buttonView1 = ViewBindings.findChildViewById(rootView, id);
      if (buttonView1 == null) {
        break missingId;
      }

      id = R.id.buttonView2;
      ConstraintLayout buttonView2 = ViewBindings.findChildViewById(rootView, id);
      if (buttonView2 == null) {
        break missingId;
      }

      id = R.id.buttonView3;
      ConstraintLayout buttonView3 = ViewBindings.findChildViewById(rootView, id);
      if (buttonView3 == null) {
        break missingId;
      }

      id = R.id.privacy_on_banner;
      TextView privacyOnBanner = ViewBindings.findChildViewById(rootView, id);
      if (privacyOnBanner == null) {
        break missingId;
      }

      id = R.id.private_current;
      Button privateCurrent = ViewBindings.findChildViewById(rootView, id);
      if (privateCurrent == null) {
        break missingId;
      }

      id = R.id.private_next;
      Button privateNext = ViewBindings.findChildViewById(rootView, id);
      if (privateNext == null) {
        break missingId;
      }

      id = R.id.private_previous;
      Button privatePrevious = ViewBindings.findChildViewById(rootView, id);
      if (privatePrevious == null) {
        break missingId;
      }

      // The cast comes last, so a root that is not a RelativeLayout fails with ClassCastException
      // only when every child was found.
      return new FragmentPrivateMileageBinding((RelativeLayout) rootView, buttonView1, buttonView2,
          buttonView3, privacyOnBanner, privateCurrent, privateNext, privatePrevious);
    }
    // getResourceName gives the full name, package:id/entry, of the ID left in id by the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
