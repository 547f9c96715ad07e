/*
 * Binds the alert_view layout: a LinearLayout root holding three text views. It is used both on
 * its own through inflate and nested inside ActivityMainBinding, whose bind passes it the
 * alert_view subtree. bind checks alert_cancel, alert_ok and alert_text in that order and throws
 * on the first one missing, so callers get all three references or none.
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

public final class AlertViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView alertCancel;

    @NonNull
    public final TextView alertOk;

    @NonNull
    public final TextView alertText;

    private AlertViewBinding(@NonNull LinearLayout rootView, @NonNull TextView alertCancel, @NonNull TextView alertOk,
            @NonNull TextView alertText) {
        this.rootView = rootView;
        this.alertCancel = alertCancel;
        this.alertOk = alertOk;
        this.alertText = alertText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlertViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so the returned view is the LinearLayout root, then attaches it
     * with addView; a true attachToParent needs a non-null parent.
     */
    @NonNull
    public static AlertViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.alert_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlertViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.alert_cancel;
            TextView alertCancel = ViewBindings.findChildViewById(rootView, id);
            if (alertCancel == null) {
                break missingId;
            }

            id = R.id.alert_ok;
            TextView alertOk = ViewBindings.findChildViewById(rootView, id);
            if (alertOk == null) {
                break missingId;
            }

            id = R.id.alert_text;
            TextView alertText = ViewBindings.findChildViewById(rootView, id);
            if (alertText == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayout; when called from
            // ActivityMainBinding, that root is the view with id alert_view.
            return new AlertViewBinding((LinearLayout) rootView, alertCancel, alertOk, alertText);
        }
        // For example, a missing alert_ok gives a resource name of the form package:id/alert_ok in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
