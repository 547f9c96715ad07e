/*
 * Binds the list_select_customer layout. It exposes the root LinearLayout twice, through getRoot
 * and as adapterBack, plus the textScfCustomer text view. inflate passes the built root to bind,
 * where text_scf_customer is the only id looked up; if it is absent, bind throws a
 * NullPointerException naming it.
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

public final class ListSelectCustomerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView. bind takes it from the root itself, not from an id lookup.
   */
  @NonNull
  public final LinearLayout adapterBack;

  @NonNull
  public final TextView textScfCustomer;

  private ListSelectCustomerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adapterBack, @NonNull TextView textScfCustomer) {
    this.rootView = rootView;
    this.adapterBack = adapterBack;
    this.textScfCustomer = textScfCustomer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSelectCustomerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSelectCustomerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_select_customer, parent, false);
    // attachToParent set to true needs a non-null parent for the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSelectCustomerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported in the exception.
    int id;
    missingId: {
      // The root itself fills this field, so no lookup is made and it can never trigger the
      // missing-view exception. A root that is not a LinearLayout throws ClassCastException here
      // instead.
      LinearLayout adapterBack = (LinearLayout) rootView;

      id = R.id.text_scf_customer;
      TextView textScfCustomer = ViewBindings.findChildViewById(rootView, id);
      if (textScfCustomer == null) {
        break missingId;
      }

      return new ListSelectCustomerBinding((LinearLayout) rootView, adapterBack, textScfCustomer);
    }
    // id can only be R.id.text_scf_customer here, because that is the one lookup that breaks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
