/*
 * Wraps the fragment_more layout, which holds a header with avatar, name and email, a row of text
 * entries, a location switch and a ComposeView toolbar. inflate builds the tree and passes its
 * root to bind. bind looks up thirteen required children in a fixed order and constructs the
 * binding only when all are present. A missing id stops the process with an exception naming that
 * id, so callers never receive a binding with absent views. All references are final and set once
 * in the constructor.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.daltavo.skedway.view.SkCircleAvatar;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class FragmentMoreBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as ConstraintLayout, so callers need no cast to use
   * layout-specific methods.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView aboutTextView;

  @NonNull
  public final TextView availConfigTextView;

  /**
   * Typed as SwitchMaterial, so the view found under this id must be a SwitchMaterial or a
   * subclass, or the lookup's cast fails.
   */
  @NonNull
  public final SwitchMaterial locationCheckBox;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView logoutTextView;

  @NonNull
  public final TextView preferencesTextView;

  @NonNull
  public final TextView profileTextView;

  /**
   * A ComposeView has no composable content until the caller sets it; the layout only reserves its
   * place.
   */
  @NonNull
  public final ComposeView toolbarComposeView;

  /**
   * Typed as ConstraintLayout, so the view under this id must be a ConstraintLayout even though it
   * is a child, not the root.
   */
  @NonNull
  public final ConstraintLayout topCardView;

  @NonNull
  public final SkCircleAvatar userAvatarCardView;

  @NonNull
  public final TextView userEmailTextView;

  @NonNull
  public final TextView userNameTextView;

  @NonNull
  public final TextView vehicleTextView;

  /**
   * Private; instances come only from bind, which checks every view first.
   */
  private FragmentMoreBinding(@NonNull ConstraintLayout rootView, @NonNull TextView aboutTextView,
      @NonNull TextView availConfigTextView, @NonNull SwitchMaterial locationCheckBox,
      @NonNull TextView locationText, @NonNull TextView logoutTextView,
      @NonNull TextView preferencesTextView, @NonNull TextView profileTextView,
      @NonNull ComposeView toolbarComposeView, @NonNull ConstraintLayout topCardView,
      @NonNull SkCircleAvatar userAvatarCardView, @NonNull TextView userEmailTextView,
      @NonNull TextView userNameTextView, @NonNull TextView vehicleTextView) {
    this.rootView = rootView;
    this.aboutTextView = aboutTextView;
    this.availConfigTextView = availConfigTextView;
    this.locationCheckBox = locationCheckBox;
    this.locationText = locationText;
    this.logoutTextView = logoutTextView;
    this.preferencesTextView = preferencesTextView;
    this.profileTextView = profileTextView;
    this.toolbarComposeView = toolbarComposeView;
    this.topCardView = topCardView;
    this.userAvatarCardView = userAvatarCardView;
    this.userEmailTextView = userEmailTextView;
    this.userNameTextView = userNameTextView;
    this.vehicleTextView = vehicleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so the returned view is the layout root handed to bind; inflating
    // with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_more, parent, false);
    // Requires a non-null parent when true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreBinding bind(@NonNull View rootView) {
    // Records each id before its lookup, so the error path can name exactly the view that failed.
    int id;
    // Each failed lookup breaks to the throw after this block; the return inside runs only if all
    // thirteen views were found.
    missingId: {
      // Ids are checked in this fixed order, so when several are missing the first one here is the
      // one reported.
      id = R.id.aboutTextView;
      TextView aboutTextView = ViewBindings.findChildViewById(rootView, id);
      if (aboutTextView == null) {
        break missingId;
      }

      id = R.id.availConfigTextView;
      TextView availConfigTextView = ViewBindings.findChildViewById(rootView, id);
      if (availConfigTextView == null) {
        break missingId;
      }

      id = R.id.locationCheckBox;
      SwitchMaterial locationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (locationCheckBox == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.logoutTextView;
      TextView logoutTextView = ViewBindings.findChildViewById(rootView, id);
      if (logoutTextView == null) {
        break missingId;
      }

      id = R.id.preferencesTextView;
      TextView preferencesTextView = ViewBindings.findChildViewById(rootView, id);
      if (preferencesTextView == null) {
        break missingId;
      }

      id = R.id.profileTextView;
      TextView profileTextView = ViewBindings.findChildViewById(rootView, id);
      if (profileTextView == null) {
        break missingId;
      }

      // This id is snake_case while the others here are camelCase; the R constant must match the
      // layout's spelling exactly, or the lookup returns null and bind throws.
      id = R.id.toolbar_compose_view;
      ComposeView toolbarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarComposeView == null) {
        break missingId;
      }

      id = R.id.topCardView;
      ConstraintLayout topCardView = ViewBindings.findChildViewById(rootView, id);
      if (topCardView == null) {
        break missingId;
      }

      id = R.id.userAvatarCardView;
      // The cast to SkCircleAvatar comes from the local's type; a different class under this id
      // throws ClassCastException.
      SkCircleAvatar userAvatarCardView = ViewBindings.findChildViewById(rootView, id);
      if (userAvatarCardView == null) {
        break missingId;
      }

      id = R.id.userEmailTextView;
      TextView userEmailTextView = ViewBindings.findChildViewById(rootView, id);
      if (userEmailTextView == null) {
        break missingId;
      }

      id = R.id.userNameTextView;
      TextView userNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (userNameTextView == null) {
        break missingId;
      }

      id = R.id.vehicleTextView;
      TextView vehicleTextView = ViewBindings.findChildViewById(rootView, id);
      if (vehicleTextView == null) {
        break missingId;
      }

      // The root cast happens only after all children are found; a root of another type throws
      // ClassCastException here.
      return new FragmentMoreBinding((ConstraintLayout) rootView, aboutTextView, availConfigTextView,
          locationCheckBox, locationText, logoutTextView, preferencesTextView, profileTextView,
          toolbarComposeView, topCardView, userAvatarCardView, userEmailTextView, userNameTextView,
          vehicleTextView);
    }
    // Converts the int id to its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
