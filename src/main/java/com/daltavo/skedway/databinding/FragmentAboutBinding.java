/*
 * Gives typed, non-null access to the views of the about screen layout: a logo image, six text
 * views and a ComposeView. Callers either inflate the layout through one of the two inflate
 * methods, or pass an already inflated view to bind. Both paths end in bind, which looks up each
 * child by id and builds the holder only when all eight are found. Every field is final and set
 * once in the private constructor, so one binding always refers to a single inflated tree.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class FragmentAboutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aboutImgLogo;

  @NonNull
  public final TextView aboutTxtDescription;

  @NonNull
  public final TextView aboutTxtEnvironment;

  @NonNull
  public final TextView aboutTxtLink;

  @NonNull
  public final TextView aboutTxtPolicy;

  @NonNull
  public final TextView aboutTxtRate;

  @NonNull
  public final TextView aboutTxtVersion;

  @NonNull
  public final ComposeView toolbarComposeView;

  private FragmentAboutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aboutImgLogo, @NonNull TextView aboutTxtDescription,
      @NonNull TextView aboutTxtEnvironment, @NonNull TextView aboutTxtLink,
      @NonNull TextView aboutTxtPolicy, @NonNull TextView aboutTxtRate,
      @NonNull TextView aboutTxtVersion, @NonNull ComposeView toolbarComposeView) {
    this.rootView = rootView;
    this.aboutImgLogo = aboutImgLogo;
    this.aboutTxtDescription = aboutTxtDescription;
    this.aboutTxtEnvironment = aboutTxtEnvironment;
    this.aboutTxtLink = aboutTxtLink;
    this.aboutTxtPolicy = aboutTxtPolicy;
    this.aboutTxtRate = aboutTxtRate;
    this.aboutTxtVersion = aboutTxtVersion;
    this.toolbarComposeView = toolbarComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left false here and done by hand below, so that bind receives the inflated root itself
    // rather than the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.fragment_about, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAboutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the id that failed,
    // and the return inside is reached only when all eight views are found. For example, if
    // about_txt_link is absent, the first three lookups succeed and the fourth breaks out, so the
    // message names about_txt_link and the later ids are never checked.
    missingId: {
      id = R.id.about_img_logo;
      AppCompatImageView aboutImgLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutImgLogo == null) {
        break missingId;
      }

      id = R.id.about_txt_description;
      TextView aboutTxtDescription = ViewBindings.findChildViewById(rootView, id);
      if (aboutTxtDescription == null) {
        break missingId;
      }

      id = R.id.about_txt_environment;
      TextView aboutTxtEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (aboutTxtEnvironment == null) {
        break missingId;
      }

      id = R.id.about_txt_link;
      TextView aboutTxtLink = ViewBindings.findChildViewById(rootView, id);
      if (aboutTxtLink == null) {
        break missingId;
      }

      id = R.id.about_txt_policy;
      TextView aboutTxtPolicy = ViewBindings.findChildViewById(rootView, id);
      if (aboutTxtPolicy == null) {
        break missingId;
      }

      id = R.id.about_txt_rate;
      TextView aboutTxtRate = ViewBindings.findChildViewById(rootView, id);
      if (aboutTxtRate == null) {
        break missingId;
      }

      id = R.id.about_txt_version;
      TextView aboutTxtVersion = ViewBindings.findChildViewById(rootView, id);
      if (aboutTxtVersion == null) {
        break missingId;
      }

      id = R.id.toolbar_compose_view;
      ComposeView toolbarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarComposeView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type raises
      // ClassCastException here instead of the missing-view error.
      return new FragmentAboutBinding((ConstraintLayout) rootView, aboutImgLogo,
          aboutTxtDescription, aboutTxtEnvironment, aboutTxtLink, aboutTxtPolicy, aboutTxtRate,
          aboutTxtVersion, toolbarComposeView);
    }
    // Turns the numeric id into its full package:type/entry resource name, so the exception text
    // shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
