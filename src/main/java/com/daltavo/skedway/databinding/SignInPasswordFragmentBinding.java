/*
 * Wraps the password sign-in layout, whose root is a ScrollView and whose nine required children
 * are a LinearLayout container, a password TextInputLayout and TextInputEditText, a next
 * MaterialButton, a forgot-password TextView, three hint and title texts, and a cover image.
 * inflate loads R.layout.sign_in_password_fragment and hands it to bind, which checks all nine
 * before creating the instance. Reading the password and handling clicks are left to callers
 * through the public fields.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class SignInPasswordFragmentBinding implements ViewBinding {
  /**
   * Unlike the other sign-in screens, the root is a ScrollView, so getRoot returns that type and
   * bind casts to it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout container;

  /**
   * Declared as TextView, not MaterialButton, so callers get only TextView methods from this field
   * without a cast.
   */
  @NonNull
  public final TextView passBtnForgot;

  @NonNull
  public final MaterialButton passBtnNext;

  @NonNull
  public final TextInputEditText passEditPassword;

  @NonNull
  public final TextInputLayout passInputPassword;

  @NonNull
  public final TextView passTxtForgotCreateHint;

  @NonNull
  public final TextView passTxtPasswordHint;

  @NonNull
  public final TextView passTxtTitle;

  @NonNull
  public final ImageView passwordImgCover;

  private SignInPasswordFragmentBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout container, @NonNull TextView passBtnForgot,
      @NonNull MaterialButton passBtnNext, @NonNull TextInputEditText passEditPassword,
      @NonNull TextInputLayout passInputPassword, @NonNull TextView passTxtForgotCreateHint,
      @NonNull TextView passTxtPasswordHint, @NonNull TextView passTxtTitle,
      @NonNull ImageView passwordImgCover) {
    this.rootView = rootView;
    this.container = container;
    this.passBtnForgot = passBtnForgot;
    this.passBtnNext = passBtnNext;
    this.passEditPassword = passEditPassword;
    this.passInputPassword = passInputPassword;
    this.passTxtForgotCreateHint = passTxtForgotCreateHint;
    this.passTxtPasswordHint = passTxtPasswordHint;
    this.passTxtTitle = passTxtTitle;
    this.passwordImgCover = passwordImgCover;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInPasswordFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout parameters; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sign_in_password_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInPasswordFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of id names, container first and password_img_cover last,
    // since pass_ sorts before password. Each lookup sets id first, so a break reports the first
    // missing view. Example: with pass_edit_password missing, three views are found and the last
    // five are never searched.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.pass_btn_forgot;
      TextView passBtnForgot = ViewBindings.findChildViewById(rootView, id);
      if (passBtnForgot == null) {
        break missingId;
      }

      id = R.id.pass_btn_next;
      MaterialButton passBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (passBtnNext == null) {
        break missingId;
      }

      id = R.id.pass_edit_password;
      TextInputEditText passEditPassword = ViewBindings.findChildViewById(rootView, id);
      if (passEditPassword == null) {
        break missingId;
      }

      id = R.id.pass_input_password;
      TextInputLayout passInputPassword = ViewBindings.findChildViewById(rootView, id);
      if (passInputPassword == null) {
        break missingId;
      }

      id = R.id.pass_txt_forgot_create_hint;
      TextView passTxtForgotCreateHint = ViewBindings.findChildViewById(rootView, id);
      if (passTxtForgotCreateHint == null) {
        break missingId;
      }

      id = R.id.pass_txt_password_hint;
      TextView passTxtPasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (passTxtPasswordHint == null) {
        break missingId;
      }

      id = R.id.pass_txt_title;
      TextView passTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (passTxtTitle == null) {
        break missingId;
      }

      id = R.id.password_img_cover;
      ImageView passwordImgCover = ViewBindings.findChildViewById(rootView, id);
      if (passwordImgCover == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed; the cast throws ClassCastException if the
      // root is not a ScrollView.
      return new SignInPasswordFragmentBinding((ScrollView) rootView, container, passBtnForgot,
          passBtnNext, passEditPassword, passInputPassword, passTxtForgotCreateHint,
          passTxtPasswordHint, passTxtTitle, passwordImgCover);
    }
    // Converts the failing int id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
