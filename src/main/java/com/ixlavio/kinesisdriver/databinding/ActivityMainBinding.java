/*
 * Holds typed references to the views of the activity_main layout so callers skip repeated id
 * lookups. inflate builds the layout from R.layout.activity_main, attaches it to a parent if
 * asked, then hands the new root to bind. bind looks up each required child by id, wraps the
 * alert_view subtree in its own AlertViewBinding, and passes everything to the private
 * constructor. Every field is final and set once, so a binding reflects the view tree as it was
 * when bound. Any missing child makes bind throw instead of returning a partial binding.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class ActivityMainBinding implements ViewBinding {
    /**
     * Top view of the layout, kept private and exposed through getRoot typed as RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * A nested binding rather than a plain view: the included alert layout's three text views are
     * reached through it, for example alertView.alertOk.
     */
    @NonNull
    public final AlertViewBinding alertView;

    @NonNull
    public final LinearLayout breadcrumbButton;

    @NonNull
    public final LinearLayout breadcrumbMenu;

    @NonNull
    public final LinearLayout breadcrumbMenuSpace;

    @NonNull
    public final TextView breadcrumbText;

    @NonNull
    public final TextView breadcrumbTextClose;

    @NonNull
    public final LinearLayout collapsable;

    @NonNull
    public final FrameLayout content;

    @NonNull
    public final RelativeLayout leftNavButton;

    @NonNull
    public final LinearLayout navBar;

    @NonNull
    public final TextView navBarText;

    @NonNull
    public final ImageView navLeftImage;

    @NonNull
    public final TextView navLeftText;

    @NonNull
    public final ImageView navRightImage;

    @NonNull
    public final TextView navRightText;

    @NonNull
    public final TextView notificationIndicator;

    @NonNull
    public final RelativeLayout rightNavButton;

    @NonNull
    public final LinearLayout spinnerLayout;

    @NonNull
    public final ProgressBar standardSpinner;

    @NonNull
    public final LinearLayout swipeSpace;

    /**
     * Only bind calls this, after every lookup has succeeded, so no argument is null here.
     */
    private ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull AlertViewBinding alertView,
            @NonNull LinearLayout breadcrumbButton, @NonNull LinearLayout breadcrumbMenu,
            @NonNull LinearLayout breadcrumbMenuSpace, @NonNull TextView breadcrumbText,
            @NonNull TextView breadcrumbTextClose, @NonNull LinearLayout collapsable, @NonNull FrameLayout content,
            @NonNull RelativeLayout leftNavButton, @NonNull LinearLayout navBar, @NonNull TextView navBarText,
            @NonNull ImageView navLeftImage, @NonNull TextView navLeftText, @NonNull ImageView navRightImage,
            @NonNull TextView navRightText, @NonNull TextView notificationIndicator,
            @NonNull RelativeLayout rightNavButton, @NonNull LinearLayout spinnerLayout,
            @NonNull ProgressBar standardSpinner, @NonNull LinearLayout swipeSpace) {
        this.rootView = rootView;
        this.alertView = alertView;
        this.breadcrumbButton = breadcrumbButton;
        this.breadcrumbMenu = breadcrumbMenu;
        this.breadcrumbMenuSpace = breadcrumbMenuSpace;
        this.breadcrumbText = breadcrumbText;
        this.breadcrumbTextClose = breadcrumbTextClose;
        this.collapsable = collapsable;
        this.content = content;
        this.leftNavButton = leftNavButton;
        this.navBar = navBar;
        this.navBarText = navBarText;
        this.navLeftImage = navLeftImage;
        this.navLeftText = navLeftText;
        this.navRightImage = navRightImage;
        this.navRightText = navRightText;
        this.notificationIndicator = notificationIndicator;
        this.rightNavButton = rightNavButton;
        this.spinnerLayout = spinnerLayout;
        this.standardSpinner = standardSpinner;
        this.swipeSpace = swipeSpace;
    }

    /**
     * Returns the same RelativeLayout that bind was given, which is the view to show or add to a
     * container.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment, so no parent is available to build
     * layout parameters for the root.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to the inflater only so it can build layout parameters for the root; a
     * true attachToParent needs a non-null parent, because addView is called on it.
     */
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach stays false here because inflating with attach set to true would return the
        // parent instead of the layout root, and bind must receive the root.
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Fills the binding from an existing view tree. Lookups run in a fixed order and stop at the
     * first miss, so if both nav_bar and swipe_space are absent, only nav_bar is reported.
     * rootView must be the layout's RelativeLayout root, since the constructor call casts it.
     */
    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.alert_view;
            // findChildViewById searches the views below rootView; a null result means no view
            // with that id was found there.
            View alertView = ViewBindings.findChildViewById(rootView, id);
            if (alertView == null) {
                break missingId;
            }
            // The nested bind runs before the remaining lookups, so an alert_view lacking, say,
            // alert_ok fails with that id before breadcrumb_button is checked; it also requires
            // alert_view to be a LinearLayout.
            AlertViewBinding binding_alertView = AlertViewBinding.bind(alertView);

            id = R.id.breadcrumb_button;
            LinearLayout breadcrumbButton = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbButton == null) {
                break missingId;
            }

            id = R.id.breadcrumb_menu;
            LinearLayout breadcrumbMenu = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbMenu == null) {
                break missingId;
            }

            id = R.id.breadcrumb_menu_space;
            LinearLayout breadcrumbMenuSpace = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbMenuSpace == null) {
                break missingId;
            }

            id = R.id.breadcrumb_text;
            TextView breadcrumbText = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbText == null) {
                break missingId;
            }

            id = R.id.breadcrumb_text_close;
            TextView breadcrumbTextClose = ViewBindings.findChildViewById(rootView, id);
            if (breadcrumbTextClose == null) {
                break missingId;
            }

            id = R.id.collapsable;
            LinearLayout collapsable = ViewBindings.findChildViewById(rootView, id);
            if (collapsable == null) {
                break missingId;
            }

            id = R.id.content;
            FrameLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.left_nav_button;
            RelativeLayout leftNavButton = ViewBindings.findChildViewById(rootView, id);
            if (leftNavButton == null) {
                break missingId;
            }

            id = R.id.nav_bar;
            LinearLayout navBar = ViewBindings.findChildViewById(rootView, id);
            if (navBar == null) {
                break missingId;
            }

            id = R.id.nav_bar_text;
            TextView navBarText = ViewBindings.findChildViewById(rootView, id);
            if (navBarText == null) {
                break missingId;
            }

            id = R.id.nav_left_image;
            ImageView navLeftImage = ViewBindings.findChildViewById(rootView, id);
            if (navLeftImage == null) {
                break missingId;
            }

            id = R.id.nav_left_text;
            TextView navLeftText = ViewBindings.findChildViewById(rootView, id);
            if (navLeftText == null) {
                break missingId;
            }

            id = R.id.nav_right_image;
            ImageView navRightImage = ViewBindings.findChildViewById(rootView, id);
            if (navRightImage == null) {
                break missingId;
            }

            id = R.id.nav_right_text;
            TextView navRightText = ViewBindings.findChildViewById(rootView, id);
            if (navRightText == null) {
                break missingId;
            }

            id = R.id.notification_indicator;
            TextView notificationIndicator = ViewBindings.findChildViewById(rootView, id);
            if (notificationIndicator == null) {
                break missingId;
            }

            id = R.id.right_nav_button;
            RelativeLayout rightNavButton = ViewBindings.findChildViewById(rootView, id);
            if (rightNavButton == null) {
                break missingId;
            }

            id = R.id.spinner_layout;
            LinearLayout spinnerLayout = ViewBindings.findChildViewById(rootView, id);
            if (spinnerLayout == null) {
                break missingId;
            }

            id = R.id.standard_spinner;
            ProgressBar standardSpinner = ViewBindings.findChildViewById(rootView, id);
            if (standardSpinner == null) {
                break missingId;
            }

            id = R.id.swipe_space;
            LinearLayout swipeSpace = ViewBindings.findChildViewById(rootView, id);
            if (swipeSpace == null) {
                break missingId;
            }

            // Reached only when all twenty lookups passed; the cast throws ClassCastException if
            // rootView is not a RelativeLayout.
            return new ActivityMainBinding((RelativeLayout) rootView, binding_alertView, breadcrumbButton,
                    breadcrumbMenu, breadcrumbMenuSpace, breadcrumbText, breadcrumbTextClose, collapsable, content,
                    leftNavButton, navBar, navBarText, navLeftImage, navLeftText, navRightImage, navRightText,
                    notificationIndicator, rightNavButton, spinnerLayout, standardSpinner, swipeSpace);
        }
        // id still holds the value set just before the failed lookup, so its resource name
        // identifies the missing view; for a missing nav_bar the message ends with a name of the
        // form package:id/nav_bar.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here makes a broken layout fail at bind time with a readable message, rather
        // than later at the first use of a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
