/*
 * Binds the fragment_date_picker layout, whose RelativeLayout root holds four ConstraintLayout
 * containers, four Button views, a LinearLayout, two TextViews and an ImageView. inflate creates
 * the tree from R.layout.fragment_date_picker and gives its root to bind, which looks the twelve
 * views up in a fixed order and passes them to the private constructor. The binding cannot change
 * after construction, so any change to the picker is made through the referenced views themselves.
 * Any missing id aborts bind with an exception naming that id.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class FragmentDatePickerBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The four containers carry the numbers 1 to 4 in their ids as well, and bind checks them in
     * that numeric order before any other view.
     */
    @NonNull
    public final ConstraintLayout buttonView1;

    @NonNull
    public final ConstraintLayout buttonView2;

    @NonNull
    public final ConstraintLayout buttonView3;

    @NonNull
    public final ConstraintLayout buttonView4;

    @NonNull
    public final LinearLayout customRangeLayout;

    /**
     * Declared as TextView although its name ends in Button, so callers get only TextView methods
     * on it; the same holds for startdateButton.
     */
    @NonNull
    public final TextView enddateButton;

    @NonNull
    public final ImageView selectCustomDate;

    @NonNull
    public final Button sevendayButton;

    @NonNull
    public final TextView startdateButton;

    @NonNull
    public final Button thirtydayButton;

    @NonNull
    public final Button todayButton;

    @NonNull
    public final Button yesterdayButton;

    /**
     * Only bind calls this, once all twelve lookups have returned non-null views.
     */
    private FragmentDatePickerBinding(@NonNull RelativeLayout rootView, @NonNull ConstraintLayout buttonView1,
            @NonNull ConstraintLayout buttonView2, @NonNull ConstraintLayout buttonView3,
            @NonNull ConstraintLayout buttonView4, @NonNull LinearLayout customRangeLayout,
            @NonNull TextView enddateButton, @NonNull ImageView selectCustomDate, @NonNull Button sevendayButton,
            @NonNull TextView startdateButton, @NonNull Button thirtydayButton, @NonNull Button todayButton,
            @NonNull Button yesterdayButton) {
        this.rootView = rootView;
        this.buttonView1 = buttonView1;
        this.buttonView2 = buttonView2;
        this.buttonView3 = buttonView3;
        this.buttonView4 = buttonView4;
        this.customRangeLayout = customRangeLayout;
        this.enddateButton = enddateButton;
        this.selectCustomDate = selectCustomDate;
        this.sevendayButton = sevendayButton;
        this.startdateButton = startdateButton;
        this.thirtydayButton = thirtydayButton;
        this.todayButton = todayButton;
        this.yesterdayButton = yesterdayButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false keeps the returned view as the layout root, which bind then
     * casts; with attachToParent true, parent must be non-null for the addView call.
     */
    @NonNull
    public static FragmentDatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_date_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups follow the order buttonView1 to buttonView4, custom_range_layout, enddate_button,
     * select_custom_date, sevenday_button, startdate_button, thirtyday_button, today_button,
     * yesterday_button; this order decides which id is reported when several are missing, so with
     * both today_button and enddate_button absent, enddate_button is reported.
     */
    @NonNull
    public static FragmentDatePickerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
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

            id = R.id.buttonView4;
            ConstraintLayout buttonView4 = ViewBindings.findChildViewById(rootView, id);
            if (buttonView4 == null) {
                break missingId;
            }

            id = R.id.custom_range_layout;
            LinearLayout customRangeLayout = ViewBindings.findChildViewById(rootView, id);
            if (customRangeLayout == null) {
                break missingId;
            }

            id = R.id.enddate_button;
            TextView enddateButton = ViewBindings.findChildViewById(rootView, id);
            if (enddateButton == null) {
                break missingId;
            }

            id = R.id.select_custom_date;
            ImageView selectCustomDate = ViewBindings.findChildViewById(rootView, id);
            if (selectCustomDate == null) {
                break missingId;
            }

            // Each lookup returns the found view typed as the declared local type; if the view
            // under an id is of another class, the assignment fails with ClassCastException rather
            // than reaching the missing-id path.
            id = R.id.sevenday_button;
            Button sevendayButton = ViewBindings.findChildViewById(rootView, id);
            if (sevendayButton == null) {
                break missingId;
            }

            id = R.id.startdate_button;
            TextView startdateButton = ViewBindings.findChildViewById(rootView, id);
            if (startdateButton == null) {
                break missingId;
            }

            id = R.id.thirtyday_button;
            Button thirtydayButton = ViewBindings.findChildViewById(rootView, id);
            if (thirtydayButton == null) {
                break missingId;
            }

            id = R.id.today_button;
            Button todayButton = ViewBindings.findChildViewById(rootView, id);
            if (todayButton == null) {
                break missingId;
            }

            id = R.id.yesterday_button;
            Button yesterdayButton = ViewBindings.findChildViewById(rootView, id);
            if (yesterdayButton == null) {
                break missingId;
            }

            // The cast requires the root passed in to be a RelativeLayout.
            return new FragmentDatePickerBinding((RelativeLayout) rootView, buttonView1, buttonView2, buttonView3,
                    buttonView4, customRangeLayout, enddateButton, selectCustomDate, sevendayButton, startdateButton,
                    thirtydayButton, todayButton, yesterdayButton);
        }
        // id holds the id of the failed lookup, so a missing yesterday_button yields a name of the
        // form package:id/yesterday_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
