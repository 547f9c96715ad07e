/*
 * Wraps the fragment_mileage_map layout so callers get its twenty-two child views as typed final
 * fields instead of calling findViewById themselves. Callers either inflate the layout through one
 * of the inflate overloads or hand an already inflated tree to bind. Both routes end in bind,
 * which looks up every required child and builds the instance through the private constructor. A
 * binding is fixed once built, since its fields are never reassigned, so a new inflation needs a
 * new binding. If any child ID is absent, bind throws instead of returning a partly filled object.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

public final class FragmentMileageMapBinding implements ViewBinding {
  /**
   * Root of the tree, kept private and exposed only through getRoot; bind needs it to be a
   * LinearLayout or the cast there fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout businessButton;

  @NonNull
  public final ImageView businessRadio;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView charCount;

  @NonNull
  public final Button commentButton;

  /**
   * The only EditText in this binding; every other field is a text, image, button or container
   * view.
   */
  @NonNull
  public final EditText commentEdit;

  @NonNull
  public final RelativeLayout commentSection;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final TextView infoToggle;

  @NonNull
  public final LinearLayout infoView;

  @NonNull
  public final TextView journeyDate;

  @NonNull
  public final TextView journeyDay;

  @NonNull
  public final TextView journeyDistance;

  @NonNull
  public final TextView journeyTime;

  @NonNull
  public final ImageView pageLeft;

  @NonNull
  public final ImageView pageRight;

  @NonNull
  public final LinearLayout privateButton;

  @NonNull
  public final ImageView privateRadio;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView timePeriod;

  @NonNull
  public final TextView typeToggle;

  /**
   * Private, so every instance comes from bind, which has already checked each argument against
   * null.
   */
  private FragmentMileageMapBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout businessButton, @NonNull ImageView businessRadio,
      @NonNull Button cancelButton, @NonNull TextView charCount, @NonNull Button commentButton,
      @NonNull EditText commentEdit, @NonNull RelativeLayout commentSection,
      @NonNull TextView endAddress, @NonNull TextView infoToggle, @NonNull LinearLayout infoView,
      @NonNull TextView journeyDate, @NonNull TextView journeyDay,
      @NonNull TextView journeyDistance, @NonNull TextView journeyTime, @NonNull ImageView pageLeft,
      @NonNull ImageView pageRight, @NonNull LinearLayout privateButton,
      @NonNull ImageView privateRadio, @NonNull TextView startAddress,
      @NonNull Button submitButton, @NonNull TextView timePeriod, @NonNull TextView typeToggle) {
    this.rootView = rootView;
    this.businessButton = businessButton;
    this.businessRadio = businessRadio;
    this.cancelButton = cancelButton;
    this.charCount = charCount;
    this.commentButton = commentButton;
    this.commentEdit = commentEdit;
    this.commentSection = commentSection;
    this.endAddress = endAddress;
    this.infoToggle = infoToggle;
    this.infoView = infoView;
    this.journeyDate = journeyDate;
    this.journeyDay = journeyDay;
    this.journeyDistance = journeyDistance;
    this.journeyTime = journeyTime;
    this.pageLeft = pageLeft;
    this.pageRight = pageRight;
    this.privateButton = privateButton;
    this.privateRadio = privateRadio;
    this.startAddress = startAddress;
    this.submitButton = submitButton;
    this.timePeriod = timePeriod;
    this.typeToggle = typeToggle;
  }

  /**
   * Returns the same object that was passed to bind, typed as LinearLayout rather than plain View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_* attributes are not resolved against any
   * container and the root is attached nowhere; the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FragmentMileageMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root's layout attributes become LayoutParams for
   * that parent type, and attaching is done separately. With attachToParent true and a null
   * parent, parent.addView throws NullPointerException.
   */
  @NonNull
  public static FragmentMileageMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because inflating with true would return the parent rather
    // than the layout root, and bind needs the layout root.
    View root = inflater.inflate(R.layout.fragment_mileage_map, parent, false);
    if (attachToParent) {
      // Attaching happens before bind runs, so a missing child still throws after the root has
      // already been added to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in a fixed order, from business_button to type_toggle, and stops at the
   * first one absent. For example, if both char_count and journey_day are missing, the error names
   * char_count because it is looked up earlier. Lookups search below rootView, and rootView's own
   * ID is not among them.
   */
  @NonNull
  public static FragmentMileageMapBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID set for the error below.
    int id;
    missingId: {
      // Each lookup sets id before searching, so the value is already in place if the search
      // returns null.
      id = R.id.business_button;
      LinearLayout businessButton = ViewBindings.findChildViewById(rootView, id);
      if (businessButton == null) {
        break missingId;
      }

      id = R.id.business_radio;
      ImageView businessRadio = ViewBindings.findChildViewById(rootView, id);
      if (businessRadio == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.char_count;
      TextView charCount = ViewBindings.findChildViewById(rootView, id);
      if (charCount == null) {
        break missingId;
      }

      id = R.id.comment_button;
      Button commentButton = ViewBindings.findChildViewById(rootView, id);
      if (commentButton == null) {
        break missingId;
      }

      id = R.id.comment_edit;
      EditText commentEdit = ViewBindings.findChildViewById(rootView, id);
      if (commentEdit == null) {
        break missingId;
      }

      id = R.id.comment_section;
      RelativeLayout commentSection = ViewBindings.findChildViewById(rootView, id);
      if (commentSection == null) {
        break missingId;
      }

      id = R.id.end_address;
      TextView endAddress = ViewBindings.findChildViewById(rootView, id);
      if (endAddress == null) {
        break missingId;
      }

      id = R.id.info_toggle;
      TextView infoToggle = ViewBindings.findChildViewById(rootView, id);
      if (infoToggle == null) {
        break missingId;
      }

      id = R.id.info_view;
      LinearLayout infoView = ViewBindings.findChildViewById(rootView, id);
      if (infoView == null) {
        break missingId;
      }

      id = R.id.journey_date;
      TextView journeyDate = ViewBindings.findChildViewById(rootView, id);
      if (journeyDate == null) {
        break missingId;
      }

      id = R.id.journey_day;
      TextView journeyDay = ViewBindings.findChildViewById(rootView, id);
      if (journeyDay == null) {
        break missingId;
      }

      id = R.id.journey_distance;
      TextView journeyDistance = ViewBindings.findChildViewById(rootView, id);
      if (journeyDistance == null) {
        break missingId;
      }

      id = R.id.journey_time;
      TextView journeyTime = ViewBindings.findChildViewById(rootView, id);
      if (journeyTime == null) {
        break missingId;
      }

      id = R.id.page_left;
      ImageView pageLeft = ViewBindings.findChildViewById(rootView, id);
      if (pageLeft == null) {
        break missingId;
      }

      id = R.id.page_right;
      ImageView pageRight = ViewBindings.findChildViewById(rootView, id);
      if (pageRight == null) {
        break missingId;
      }

      id = R.id.private_button;
      LinearLayout privateButton = ViewBindings.findChildViewById(rootView, id);
      if (privateButton == null) {
        break missingId;
      }

      id = R.id.private_radio;
      ImageView privateRadio = ViewBindings.findChildViewById(rootView, id);
      if (privateRadio == null) {
        break missingId;
      }

      id = R.id.start_address;
      TextView startAddress = ViewBindings.findChildViewById(rootView, id);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.time_period;
      TextView timePeriod = ViewBindings.findChildViewById(rootView, id);
      if (timePeriod == null) {
        break missingId;
      }

      id = R.id.type_toggle;
      TextView typeToggle = ViewBindings.findChildViewById(rootView, id);
      if (typeToggle == null) {
        break missingId;
      }

      // Casts rootView only after all lookups succeed, so a root of the wrong type yields
      // ClassCastException rather than the missing-view error.
      return new FragmentMileageMapBinding((LinearLayout) rootView, businessButton, businessRadio,
          cancelButton, charCount, commentButton, commentEdit, commentSection, endAddress,
          infoToggle, infoView, journeyDate, journeyDay, journeyDistance, journeyTime, pageLeft,
          pageRight, privateButton, privateRadio, startAddress, submitButton, timePeriod,
          typeToggle);
    }
    // Turns the numeric ID into its full resource name, a string of the form package:id/entry such
    // as one ending in id/comment_edit, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Uses NullPointerException, so code that wants to handle a layout mismatch here must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
