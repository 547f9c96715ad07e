/*
 * Binds the fragment_login layout to typed fields: inflate creates the tree, and bind looks up
 * eleven required descendants. These include top and bottom panels, two TitledCancellableEditText
 * fields, a Lottie animation view, a button and several text views. The lookups run in a fixed
 * order, and the first one that finds nothing aborts binding with a NullPointerException naming
 * that ID. Once built, a binding holds only final references, so each field keeps pointing at the
 * same view object.
 */
package com.ixlavio.kinesisdriver.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.ixlavio.kinesisdriver.R;
import com.ixlavio.kinesisdriver.views.customViews.TitledCancellableEditText;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout bottomPanel;

  @NonNull
  public final TextView drivername;

  @NonNull
  public final TitledCancellableEditText emailField;

  @NonNull
  public final TextView forgottenPassword;

  @NonNull
  public final TextView gdprButton;

  @NonNull
  public final LinearLayout loginLayout;

  /**
   * The binding only holds a reference to the Lottie animation view and starts no animation
   * itself.
   */
  @NonNull
  public final LottieAnimationView loginanimation;

  @NonNull
  public final Button loginbutton;

  @NonNull
  public final TitledCancellableEditText passwordField;

  @NonNull
  public final ConstraintLayout topPanel;

  @NonNull
  public final LinearLayout welcomeLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout bottomPanel, @NonNull TextView drivername,
      @NonNull TitledCancellableEditText emailField, @NonNull TextView forgottenPassword,
      @NonNull TextView gdprButton, @NonNull LinearLayout loginLayout,
      @NonNull LottieAnimationView loginanimation, @NonNull Button loginbutton,
      @NonNull TitledCancellableEditText passwordField, @NonNull ConstraintLayout topPanel,
      @NonNull LinearLayout welcomeLayout) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.drivername = drivername;
    this.emailField = emailField;
    this.forgottenPassword = forgottenPassword;
    this.gdprButton = gdprButton;
    this.loginLayout = loginLayout;
    this.loginanimation = loginanimation;
    this.loginbutton = loginbutton;
    this.passwordField = passwordField;
    this.topPanel = topPanel;
    this.welcomeLayout = welcomeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, typed so no cast is needed.
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no container-derived layout parameters
    // and must be added by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the layout's own root is passed to bind; with attachToRoot true,
    // inflate would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so a break leaves it on the ID that failed: for
    // example, email_field when bottom_panel and drivername were found but it was not.
    missingId: {
      id = R.id.bottom_panel;
      ConstraintLayout bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.drivername;
      TextView drivername = ViewBindings.findChildViewById(rootView, id);
      if (drivername == null) {
        break missingId;
      }

      id = R.id.email_field;
      TitledCancellableEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.forgotten_password;
      TextView forgottenPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgottenPassword == null) {
        break missingId;
      }

      id = R.id.gdpr_button;
      TextView gdprButton = ViewBindings.findChildViewById(rootView, id);
      if (gdprButton == null) {
        break missingId;
      }

      id = R.id.login_layout;
      LinearLayout loginLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginLayout == null) {
        break missingId;
      }

      id = R.id.loginanimation;
      LottieAnimationView loginanimation = ViewBindings.findChildViewById(rootView, id);
      if (loginanimation == null) {
        break missingId;
      }

      id = R.id.loginbutton;
      Button loginbutton = ViewBindings.findChildViewById(rootView, id);
      if (loginbutton == null) {
        break missingId;
      }

      id = R.id.password_field;
      TitledCancellableEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.top_panel;
      ConstraintLayout topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.welcome_layout;
      LinearLayout welcomeLayout = ViewBindings.findChildViewById(rootView, id);
      if (welcomeLayout == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; a root of another type throws ClassCastException only
      // after all lookups have succeeded.
      return new FragmentLoginBinding((LinearLayout) rootView, bottomPanel, drivername, emailField,
          forgottenPassword, gdprButton, loginLayout, loginanimation, loginbutton, passwordField,
          topPanel, welcomeLayout);
    }
    // getResourceName gives the ID's package:type/entry name, and throws
    // Resources.NotFoundException if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
