/*
 * Gives typed access to the password recovery form, rooted at a ConstraintLayout. Both inflate
 * overloads build the tree from R.layout.activity_user_recover_password and pass it to bind. bind
 * finds each of the eight required children by ID and passes them to the private constructor, or
 * throws if any is missing. The fields are final, so a binding stays tied to one tree.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityUserRecoverPasswordBinding implements ViewBinding {
  /**
   * bind casts its argument to this type at the return, so a root of another class throws
   * ClassCastException there.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText companyEdit;

  @NonNull
  public final TextInputLayout companyLayout;

  @NonNull
  public final TextInputEditText emailEdit;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final NestedScrollView formLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton sendButton;

  @NonNull
  public final ComposeView toolbarComposeView;

  /**
   * Private, so instances come only from bind; the arguments match these parameters by position.
   */
  private ActivityUserRecoverPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText companyEdit, @NonNull TextInputLayout companyLayout,
      @NonNull TextInputEditText emailEdit, @NonNull TextInputLayout emailLayout,
      @NonNull NestedScrollView formLayout, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton sendButton, @NonNull ComposeView toolbarComposeView) {
    this.rootView = rootView;
    this.companyEdit = companyEdit;
    this.companyLayout = companyLayout;
    this.emailEdit = emailEdit;
    this.emailLayout = emailLayout;
    this.formLayout = formLayout;
    this.progressBar = progressBar;
    this.sendButton = sendButton;
    this.toolbarComposeView = toolbarComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserRecoverPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params but attaches by hand below, so the returned view is
    // the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_user_recover_password, parent, false);
    // True with a null parent throws NullPointerException from addView; a later bind failure
    // leaves the root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each result is typed by its variable, so a view with a matching ID but another class throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityUserRecoverPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Lookups run in field order: if both company_edit and send_button are missing, company_edit
      // is the one reported.
      id = R.id.company_edit;
      TextInputEditText companyEdit = ViewBindings.findChildViewById(rootView, id);
      if (companyEdit == null) {
        break missingId;
      }

      id = R.id.company_layout;
      TextInputLayout companyLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyLayout == null) {
        break missingId;
      }

      id = R.id.email_edit;
      TextInputEditText emailEdit = ViewBindings.findChildViewById(rootView, id);
      if (emailEdit == null) {
        break missingId;
      }

      id = R.id.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = R.id.form_layout;
      NestedScrollView formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.send_button;
      MaterialButton sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // R.id.toolbar_compose_view is also looked up by the profile edit binding; the ID value is
      // shared, but each bind searches only the tree it is given.
      id = R.id.toolbar_compose_view;
      ComposeView toolbarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarComposeView == null) {
        break missingId;
      }

      // Reached only after all eight lookups found a view.
      return new ActivityUserRecoverPasswordBinding((ConstraintLayout) rootView, companyEdit,
          companyLayout, emailEdit, emailLayout, formLayout, progressBar, sendButton,
          toolbarComposeView);
    }
    // Names the missing view as package:id/entry in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
