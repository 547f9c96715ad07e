/*
 * Binds the fragment_gdpr layout, whose root is a RelativeLayout holding one WebView with id
 * gdpr_view. Both inflate overloads end in bind. bind returns a binding over the root and that
 * WebView, or throws a NullPointerException naming gdpr_view when it is absent.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class FragmentGdprBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final WebView gdprView;

  private FragmentGdprBinding(@NonNull RelativeLayout rootView, @NonNull WebView gdprView) {
    this.rootView = rootView;
    this.gdprView = gdprView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGdprBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGdprBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so any requested attaching happens through addView before bind;
    // a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.fragment_gdpr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGdprBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      WebView gdprView = ViewBindings.findChildViewById(rootView, R.id.gdpr_view);
      if (gdprView == null) {
        id = R.id.gdpr_view;
        break missingId;
      }

      // The root is cast to RelativeLayout here, so getRoot returns that type, and any other root
      // type throws ClassCastException.
      return new FragmentGdprBinding((RelativeLayout) rootView, gdprView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
