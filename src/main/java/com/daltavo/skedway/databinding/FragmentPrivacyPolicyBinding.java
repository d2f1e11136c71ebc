/*
 * Collects the six required children of the fragment_privacy_policy layout into public final
 * fields behind a ConstraintLayout root. Callers either inflate the layout through one of the
 * inflate overloads or pass an already inflated root to bind. Both paths end in bind, which checks
 * each child by id in a fixed order. bind returns a complete binding or throws naming the first id
 * that was missing.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  /**
   * This field is private; callers read the root through getRoot(), which returns it as a
   * ConstraintLayout rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView aboutImgLogo;

  @NonNull
  public final ComposeView errorDialogComposeView;

  @NonNull
  public final ViewFlipper homeViewFlipper;

  @NonNull
  public final TextView policeContent;

  @NonNull
  public final ComposeView progressComposeView;

  @NonNull
  public final ComposeView toolbarComposeView;

  /**
   * The constructor is private, so bind is the only path that sets these fields, and it passes
   * only non-null views.
   */
  private FragmentPrivacyPolicyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView aboutImgLogo, @NonNull ComposeView errorDialogComposeView,
      @NonNull ViewFlipper homeViewFlipper, @NonNull TextView policeContent,
      @NonNull ComposeView progressComposeView, @NonNull ComposeView toolbarComposeView) {
    this.rootView = rootView;
    this.aboutImgLogo = aboutImgLogo;
    this.errorDialogComposeView = errorDialogComposeView;
    this.homeViewFlipper = homeViewFlipper;
    this.policeContent = policeContent;
    this.progressComposeView = progressComposeView;
    this.toolbarComposeView = toolbarComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attach, leaving the caller to place the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false keeps the inflater's layout-param handling while the
    // decision to attach stays with the code below. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The labeled block gives one shared exit: any failed lookup breaks out with id still set to
    // that view's resource id. The lookups run from aboutImgLogo to toolbarComposeView, so that
    // order decides which id is reported when several views are absent.
    missingId: {
      id = R.id.about_img_logo;
      AppCompatImageView aboutImgLogo = ViewBindings.findChildViewById(rootView, id);
      if (aboutImgLogo == null) {
        break missingId;
      }

      id = R.id.error_dialog_compose_view;
      ComposeView errorDialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (errorDialogComposeView == null) {
        break missingId;
      }

      id = R.id.home_view_flipper;
      ViewFlipper homeViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (homeViewFlipper == null) {
        break missingId;
      }

      id = R.id.policeContent;
      // The id and field keep the spelling policeContent, so renaming either one means changing
      // both the layout and this binding.
      TextView policeContent = ViewBindings.findChildViewById(rootView, id);
      if (policeContent == null) {
        break missingId;
      }

      id = R.id.progress_compose_view;
      ComposeView progressComposeView = ViewBindings.findChildViewById(rootView, id);
      if (progressComposeView == null) {
        break missingId;
      }

      id = R.id.toolbar_compose_view;
      ComposeView toolbarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarComposeView == null) {
        break missingId;
      }

      // The cast on rootView assumes the layout's root element is a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new FragmentPrivacyPolicyBinding((ConstraintLayout) rootView, aboutImgLogo,
          errorDialogComposeView, homeViewFlipper, policeContent, progressComposeView,
          toolbarComposeView);
    }
    // This path is reached only through a break, so id always names a real lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
