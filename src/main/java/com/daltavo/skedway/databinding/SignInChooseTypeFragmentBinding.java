/*
 * Wraps the sign-in type choice layout: a ConstraintLayout root with a logo image, a title text
 * and two ComposeView hosts. inflate loads R.layout.sign_in_choose_type_fragment and hands the
 * view to bind, which looks up the four children and fails on the first one absent. The binding
 * sets no content on the ComposeViews; callers do that through the public fields.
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

public final class SignInChooseTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView companyLogo;

  @NonNull
  public final TextView titleChooseType;

  @NonNull
  public final ComposeView ssoComposeButton;

  @NonNull
  public final ComposeView credentialsComposeButton;

  private SignInChooseTypeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView companyLogo, @NonNull TextView titleChooseType,
      @NonNull ComposeView ssoComposeButton, @NonNull ComposeView credentialsComposeButton) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.titleChooseType = titleChooseType;
    this.ssoComposeButton = ssoComposeButton;
    this.credentialsComposeButton = credentialsComposeButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInChooseTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInChooseTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout parameters without adding the view
    // twice; when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.sign_in_choose_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInChooseTypeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves the block with the failing id.
    // Example: the logo is found but titleChooseType is null, so id is R.id.titleChooseType, the
    // two ComposeView lookups never run, and the message names the title.
    missingId: {
      id = R.id.companyLogo;
      AppCompatImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.titleChooseType;
      TextView titleChooseType = ViewBindings.findChildViewById(rootView, id);
      if (titleChooseType == null) {
        break missingId;
      }

      id = R.id.ssoComposeButton;
      ComposeView ssoComposeButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoComposeButton == null) {
        break missingId;
      }

      id = R.id.credentialsComposeButton;
      ComposeView credentialsComposeButton = ViewBindings.findChildViewById(rootView, id);
      if (credentialsComposeButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new SignInChooseTypeFragmentBinding((ConstraintLayout) rootView, companyLogo,
          titleChooseType, ssoComposeButton, credentialsComposeButton);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
