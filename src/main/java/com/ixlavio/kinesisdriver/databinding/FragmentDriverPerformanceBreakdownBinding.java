/*
 * Binds the fragment_driver_performance_breakdown layout, whose LinearLayout root must contain a
 * ListView. Unlike the other bindings here, its one required child uses the framework id
 * android.R.id.list instead of an id from the app's R class.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class FragmentDriverPerformanceBreakdownBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView list;

    private FragmentDriverPerformanceBreakdownBinding(@NonNull LinearLayout rootView, @NonNull ListView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDriverPerformanceBreakdownBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters during inflation; attaching is done with addView
     * so bind receives the layout root, and a true attachToParent needs a non-null parent.
     */
    @NonNull
    public static FragmentDriverPerformanceBreakdownBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_driver_performance_breakdown, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDriverPerformanceBreakdownBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the required view when it is missing.
        int id;
        missingId: {
            // Because the id comes from the framework, a failure message names it under the
            // android package, in the form android:id/list.
            id = android.R.id.list;
            ListView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new FragmentDriverPerformanceBreakdownBinding((LinearLayout) rootView, list);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
