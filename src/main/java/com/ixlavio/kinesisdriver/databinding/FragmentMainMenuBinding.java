/*
 * Binds the fragment_main_menu layout: inflate builds the tree, and bind resolves fourteen
 * required descendants (five ConstraintLayout containers, six Buttons and three ImageViews), then
 * passes them with the root to the private constructor. The privacy button, the disabled privacy
 * button and the privacy lock image are all required, so removing any of them from the layout
 * breaks binding. The first missing ID stops binding with a NullPointerException that names it.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixlavio.kinesisdriver.R;

/**
 * Holds no state beyond the root and the fourteen final view references set once in the
 * constructor.
 */
public final class FragmentMainMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout buttonView1;

  @NonNull
  public final ConstraintLayout buttonView2;

  @NonNull
  public final ConstraintLayout buttonView3;

  @NonNull
  public final ConstraintLayout buttonView4;

  @NonNull
  public final ConstraintLayout buttonView6;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final Button mainButtonDp;

  @NonNull
  public final ImageView mainButtonDpImage;

  @NonNull
  public final Button mainButtonJh;

  @NonNull
  public final Button mainButtonLiveMap;

  @NonNull
  public final Button mainButtonMileage;

  @NonNull
  public final Button mainButtonPrivacy;

  @NonNull
  public final Button mainButtonPrivacyDisabled;

  @NonNull
  public final ImageView privacyLocked;

  /**
   * Private; its only caller is bind, after every lookup has returned a view.
   */
  private FragmentMainMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout buttonView1, @NonNull ConstraintLayout buttonView2,
      @NonNull ConstraintLayout buttonView3, @NonNull ConstraintLayout buttonView4,
      @NonNull ConstraintLayout buttonView6, @NonNull ImageView imageView4,
      @NonNull Button mainButtonDp, @NonNull ImageView mainButtonDpImage, @NonNull Button mainButtonJh,
      @NonNull Button mainButtonLiveMap, @NonNull Button mainButtonMileage,
      @NonNull Button mainButtonPrivacy, @NonNull Button mainButtonPrivacyDisabled,
      @NonNull ImageView privacyLocked) {
    this.rootView = rootView;
    this.buttonView1 = buttonView1;
    this.buttonView2 = buttonView2;
    this.buttonView3 = buttonView3;
    this.buttonView4 = buttonView4;
    this.buttonView6 = buttonView6;
    this.imageView4 = imageView4;
    this.mainButtonDp = mainButtonDp;
    this.mainButtonDpImage = mainButtonDpImage;
    this.mainButtonJh = mainButtonJh;
    this.mainButtonLiveMap = mainButtonLiveMap;
    this.mainButtonMileage = mainButtonMileage;
    this.mainButtonPrivacy = mainButtonPrivacy;
    this.mainButtonPrivacyDisabled = mainButtonPrivacyDisabled;
    this.privacyLocked = privacyLocked;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the result is detached, and its root has no
    // layout parameters supplied by a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout's root rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.fragment_main_menu, parent, false);
    // When attaching, parent must be non-null; addView runs before bind, so a layout missing a
    // child is already inside parent when bind throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and only the first absent ID reaches the exception, so fixing
    // one missing view can reveal the next.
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

      id = R.id.buttonView6;
      ConstraintLayout buttonView6 = ViewBindings.findChildViewById(rootView, id);
      if (buttonView6 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.main_button_dp;
      // findChildViewById is generic, so if the view with this ID is not a Button, the implicit
      // cast here throws ClassCastException instead of taking the missing-ID path.
      Button mainButtonDp = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonDp == null) {
        break missingId;
      }

      id = R.id.main_button_dp_image;
      ImageView mainButtonDpImage = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonDpImage == null) {
        break missingId;
      }

      id = R.id.main_button_jh;
      Button mainButtonJh = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonJh == null) {
        break missingId;
      }

      id = R.id.main_button_live_map;
      Button mainButtonLiveMap = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonLiveMap == null) {
        break missingId;
      }

      id = R.id.main_button_mileage;
      Button mainButtonMileage = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonMileage == null) {
        break missingId;
      }

      id = R.id.main_button_privacy;
      Button mainButtonPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonPrivacy == null) {
        break missingId;
      }

      id = R.id.main_button_privacy_disabled;
      Button mainButtonPrivacyDisabled = ViewBindings.findChildViewById(rootView, id);
      if (mainButtonPrivacyDisabled == null) {
        break missingId;
      }

      id = R.id.privacy_locked;
      ImageView privacyLocked = ViewBindings.findChildViewById(rootView, id);
      if (privacyLocked == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentMainMenuBinding((LinearLayout) rootView, buttonView1, buttonView2,
          buttonView3, buttonView4, buttonView6, imageView4, mainButtonDp, mainButtonDpImage,
          mainButtonJh, mainButtonLiveMap, mainButtonMileage, mainButtonPrivacy,
          mainButtonPrivacyDisabled, privacyLocked);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix with the resource name, so the failing ID can be read from
    // the exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
