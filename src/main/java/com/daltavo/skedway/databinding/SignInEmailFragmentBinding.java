/*
 * Wraps the email sign-in layout, whose ConstraintLayout root holds fourteen required children:
 * three nested ConstraintLayouts, a NestedScrollView, two TextInputLayouts, two
 * TextInputEditTexts, a next button, two images, two texts and a ComposeView. inflate loads
 * R.layout.sign_in_email_fragment and passes it to bind, which resolves every child before
 * building the instance, so no field is ever null. The binding only holds references; reading the
 * email, handling the button and setting Compose content are left to callers.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class SignInEmailFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bottom, container and top are separate child layouts found by id; the root itself is a
   * different ConstraintLayout reached only through getRoot.
   */
  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final ConstraintLayout container;

  /**
   * emailInput and signInInputEnvironment are TextInputLayouts; their edit texts are held in their
   * own fields, and the binding does not link a layout to its edit text.
   */
  @NonNull
  public final TextInputLayout emailInput;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final MaterialButton signInBtnNext;

  @NonNull
  public final TextInputEditText signInEditEmail;

  @NonNull
  public final TextInputEditText signInEditEnvironment;

  @NonNull
  public final AppCompatImageView signInImgHi;

  @NonNull
  public final AppCompatImageView signInImgLogo;

  @NonNull
  public final TextInputLayout signInInputEnvironment;

  @NonNull
  public final TextView signInTxtEmailHint;

  @NonNull
  public final MaterialTextView signInTxtSubtitle;

  /**
   * A ComposeView shows nothing until a caller sets its content.
   */
  @NonNull
  public final ComposeView textComposeView;

  @NonNull
  public final ConstraintLayout top;

  private SignInEmailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull ConstraintLayout container,
      @NonNull TextInputLayout emailInput, @NonNull NestedScrollView scroll,
      @NonNull MaterialButton signInBtnNext, @NonNull TextInputEditText signInEditEmail,
      @NonNull TextInputEditText signInEditEnvironment, @NonNull AppCompatImageView signInImgHi,
      @NonNull AppCompatImageView signInImgLogo,
      @NonNull TextInputLayout signInInputEnvironment, @NonNull TextView signInTxtEmailHint,
      @NonNull MaterialTextView signInTxtSubtitle, @NonNull ComposeView textComposeView,
      @NonNull ConstraintLayout top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.container = container;
    this.emailInput = emailInput;
    this.scroll = scroll;
    this.signInBtnNext = signInBtnNext;
    this.signInEditEmail = signInEditEmail;
    this.signInEditEnvironment = signInEditEnvironment;
    this.signInImgHi = signInImgHi;
    this.signInImgLogo = signInImgLogo;
    this.signInInputEnvironment = signInInputEnvironment;
    this.signInTxtEmailHint = signInTxtEmailHint;
    this.signInTxtSubtitle = signInTxtSubtitle;
    this.textComposeView = textComposeView;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInEmailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInEmailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout parameters; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sign_in_email_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInEmailFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in alphabetical order of id names, bottom through top, each reassigning
    // id first; the first null breaks out, so the exception names only that view. Example: if
    // sign_in_edit_email is missing, the five views before it are found and the eight after it are
    // never searched.
    missingId: {
      id = R.id.bottom;
      // findChildViewById searches the root's children and their descendants, not the root itself;
      // if the root is not a ViewGroup every lookup returns null and bottom is the id reported.
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputLayout emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.scroll;
      NestedScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      id = R.id.sign_in_btn_next;
      MaterialButton signInBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (signInBtnNext == null) {
        break missingId;
      }

      id = R.id.sign_in_edit_email;
      TextInputEditText signInEditEmail = ViewBindings.findChildViewById(rootView, id);
      if (signInEditEmail == null) {
        break missingId;
      }

      id = R.id.sign_in_edit_environment;
      TextInputEditText signInEditEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (signInEditEnvironment == null) {
        break missingId;
      }

      id = R.id.sign_in_img_hi;
      AppCompatImageView signInImgHi = ViewBindings.findChildViewById(rootView, id);
      if (signInImgHi == null) {
        break missingId;
      }

      id = R.id.sign_in_img_logo;
      AppCompatImageView signInImgLogo = ViewBindings.findChildViewById(rootView, id);
      if (signInImgLogo == null) {
        break missingId;
      }

      id = R.id.sign_in_input_environment;
      TextInputLayout signInInputEnvironment = ViewBindings.findChildViewById(rootView, id);
      if (signInInputEnvironment == null) {
        break missingId;
      }

      id = R.id.sign_in_txt_email_hint;
      TextView signInTxtEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (signInTxtEmailHint == null) {
        break missingId;
      }

      id = R.id.sign_in_txt_subtitle;
      MaterialTextView signInTxtSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (signInTxtSubtitle == null) {
        break missingId;
      }

      id = R.id.text_compose_view;
      ComposeView textComposeView = ViewBindings.findChildViewById(rootView, id);
      if (textComposeView == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // Reaching here means all fourteen lookups succeeded; the cast fails with ClassCastException
      // if the root is not a ConstraintLayout.
      return new SignInEmailFragmentBinding((ConstraintLayout) rootView, bottom, container,
          emailInput, scroll, signInBtnNext, signInEditEmail, signInEditEnvironment,
          signInImgHi, signInImgLogo, signInInputEnvironment, signInTxtEmailHint,
          signInTxtSubtitle, textComposeView, top);
    }
    // The int id is turned into its full resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
