/*
 * Binds the date_header layout, a LinearLayout root with two text views found under the ids date
 * and dayofweek. inflate builds the layout and forwards its root to bind, which resolves date
 * first and dayofweek second and throws on the first that is absent.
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

public final class DateHeaderBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView date;

    @NonNull
    public final TextView dayofweek;

    /**
     * Private so instances come only from bind, after both lookups have succeeded.
     */
    private DateHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView date, @NonNull TextView dayofweek) {
        this.rootView = rootView;
        this.date = date;
        this.dayofweek = dayofweek;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done with addView after inflation so the view handed to bind is the layout
     * root, not the parent; a true attachToParent needs a non-null parent.
     */
    @NonNull
    public static DateHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.date_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DateHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.date;
            TextView date = ViewBindings.findChildViewById(rootView, id);
            if (date == null) {
                break missingId;
            }

            id = R.id.dayofweek;
            TextView dayofweek = ViewBindings.findChildViewById(rootView, id);
            if (dayofweek == null) {
                break missingId;
            }

            return new DateHeaderBinding((LinearLayout) rootView, date, dayofweek);
        }
        // If date is present but dayofweek is not, id was last set to R.id.dayofweek, so the
        // message names dayofweek.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
