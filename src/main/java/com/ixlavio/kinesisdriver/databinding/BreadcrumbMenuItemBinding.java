/*
 * Binds one breadcrumb_menu_item layout: a LinearLayout root with an id text, a title text and an
 * inner LinearLayout container. Each inflate creates a separate view tree, so calling it once per
 * item yields independent bindings whose fields point into that item only. bind checks
 * breadcrumb_id, breadcrumb_title and personal_business_container in that order and throws
 * NullPointerException naming the first absent id, so a returned binding has all three views.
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

public final class BreadcrumbMenuItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView breadcrumbId;

    @NonNull
    public final TextView breadcrumbTitle;

    /**
     * A layout rather than a text view; bind only requires it to exist and does not look inside
     * it.
     */
    @NonNull
    public final LinearLayout personalBusinessContainer;

    private BreadcrumbMenuItemBinding(@NonNull LinearLayout rootView, @NonNull TextView breadcrumbId,
            @NonNull TextView breadcrumbTitle, @NonNull LinearLayout personalBusinessContainer) {
        this.rootView = rootView;
        this.breadcrumbId = breadcrumbId;
        this.breadcrumbTitle = breadcrumbTitle;
        this.personalBusinessContainer = personalBusinessContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BreadcrumbMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attachment is done with addView after inflation so bind receives the item's own root rather
     * than the parent; a true attachToParent requires a non-null parent.
     */
    @NonNull
    public static BreadcrumbMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.breadcrumb_menu_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BreadcrumbMenuItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.breadcrumb_id;
            TextView breadcrumbId = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbId == null) {
                break missingId;
            }

            id = R.id.breadcrumb_title;
            TextView breadcrumbTitle = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbTitle == null) {
                break missingId;
            }

            id = R.id.personal_business_container;
            LinearLayout personalBusinessContainer = ViewBindings.findChildViewById(rootView, id);
            if (personalBusinessContainer == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout, for
            // example when bind is handed one of the item's child views instead of the item
            // itself.
            return new BreadcrumbMenuItemBinding((LinearLayout) rootView, breadcrumbId, breadcrumbTitle,
                    personalBusinessContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
