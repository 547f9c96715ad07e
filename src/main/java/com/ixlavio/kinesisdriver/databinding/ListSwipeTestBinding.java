/*
 * Binds the list_swipe_test layout, a LinearLayout root with one required TextView, which bind
 * resolves by id or else reports as missing.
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

public final class ListSwipeTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textScfCustomer;

  private ListSwipeTestBinding(@NonNull LinearLayout rootView, @NonNull TextView textScfCustomer) {
    this.rootView = rootView;
    this.textScfCustomer = textScfCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSwipeTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSwipeTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false in the inflater so that bind receives the row root, and the flag is honoured
    // afterwards through addView.
    View root = inflater.inflate(R.layout.list_swipe_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSwipeTestBinding bind(@NonNull View rootView) {
    // With one required child this block has one exit of each kind: a binding when
    // text_scf_customer is found, otherwise an exception naming that id.
    int id;
    missingId: {
      id = R.id.text_scf_customer;
      TextView textScfCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textScfCustomer == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ListSwipeTestBinding((LinearLayout) rootView, textScfCustomer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
