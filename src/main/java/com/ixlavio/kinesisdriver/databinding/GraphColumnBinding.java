/*
 * Binds the graph_column layout, a LinearLayout root with three nested LinearLayouts and three
 * TextViews exposed as final fields. Callers either inflate a fresh column through an inflate
 * overload or wrap an existing tree with bind. Each path ends in bind, which looks up the six
 * children in order and throws if one is absent. There are no static fields, so bindings for
 * several inflated columns are separate objects with no shared state.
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

public final class GraphColumnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout graphArea;

  @NonNull
  public final TextView graphDate;

  @NonNull
  public final LinearLayout graphEmpty;

  @NonNull
  public final TextView graphMonth;

  @NonNull
  public final TextView graphValue;

  @NonNull
  public final LinearLayout toptip;

  private GraphColumnBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout graphArea,
      @NonNull TextView graphDate, @NonNull LinearLayout graphEmpty, @NonNull TextView graphMonth,
      @NonNull TextView graphValue, @NonNull LinearLayout toptip) {
    this.rootView = rootView;
    this.graphArea = graphArea;
    this.graphDate = graphDate;
    this.graphEmpty = graphEmpty;
    this.graphMonth = graphMonth;
    this.graphValue = graphValue;
    this.toptip = toptip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Parentless inflation: the root's layout_* attributes are not resolved against a container, and
   * the caller must attach getRoot() itself.
   */
  @NonNull
  public static GraphColumnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphColumnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.graph_column, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphColumnBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID set for the error below.
    int id;
    missingId: {
      // Lookups run graph_area, graph_date, graph_empty, graph_month, graph_value, toptip; the
      // first absent one in that sequence is the one the error names.
      id = R.id.graph_area;
      LinearLayout graphArea = ViewBindings.findChildViewById(rootView, id);
      if (graphArea == null) {
        break missingId;
      }

      id = R.id.graph_date;
      TextView graphDate = ViewBindings.findChildViewById(rootView, id);
      if (graphDate == null) {
        break missingId;
      }

      id = R.id.graph_empty;
      LinearLayout graphEmpty = ViewBindings.findChildViewById(rootView, id);
      if (graphEmpty == null) {
        break missingId;
      }

      id = R.id.graph_month;
      TextView graphMonth = ViewBindings.findChildViewById(rootView, id);
      if (graphMonth == null) {
        break missingId;
      }

      id = R.id.graph_value;
      TextView graphValue = ViewBindings.findChildViewById(rootView, id);
      if (graphValue == null) {
        break missingId;
      }

      id = R.id.toptip;
      LinearLayout toptip = ViewBindings.findChildViewById(rootView, id);
      if (toptip == null) {
        break missingId;
      }

      // The cast comes last, so ClassCastException for a non-LinearLayout root appears only when
      // all six children exist.
      return new GraphColumnBinding((LinearLayout) rootView, graphArea, graphDate, graphEmpty,
          graphMonth, graphValue, toptip);
    }
    // Resolves the ID left by the break to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
