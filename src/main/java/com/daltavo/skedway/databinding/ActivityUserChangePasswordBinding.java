/*
 * Binds the activity_user_change_password layout to eleven typed fields for a password form: three
 * TextInputLayout and three TextInputEditText fields, plus a scroll container, a text view, a
 * progress bar, a save button and a ComposeView. inflate builds the tree and hands its root to
 * bind. bind finds each id in turn and either constructs the binding or throws for the first id it
 * cannot find. Fields are final and set only by the private constructor, so a binding always
 * refers to one complete tree.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public final class ActivityUserChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText confirmEdit;

  @NonNull
  public final TextInputLayout confirmLayout;

  @NonNull
  public final TextInputEditText currentEdit;

  @NonNull
  public final TextInputLayout currentLayout;

  @NonNull
  public final TextView forgotPasswordText;

  @NonNull
  public final NestedScrollView formLayout;

  @NonNull
  public final TextInputEditText newEdit;

  @NonNull
  public final TextInputLayout newLayout;

  /**
   * The progress_bar id name also appears in the scheduling layout; each lookup searches only the
   * tree under the root it is given, so the two bindings never pick up each other's view.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ComposeView toolbarComposeView;

  private ActivityUserChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText confirmEdit, @NonNull TextInputLayout confirmLayout,
      @NonNull TextInputEditText currentEdit, @NonNull TextInputLayout currentLayout,
      @NonNull TextView forgotPasswordText, @NonNull NestedScrollView formLayout,
      @NonNull TextInputEditText newEdit, @NonNull TextInputLayout newLayout,
      @NonNull ProgressBar progressBar, @NonNull MaterialButton saveButton,
      @NonNull ComposeView toolbarComposeView) {
    this.rootView = rootView;
    this.confirmEdit = confirmEdit;
    this.confirmLayout = confirmLayout;
    this.currentEdit = currentEdit;
    this.currentLayout = currentLayout;
    this.forgotPasswordText = forgotPasswordText;
    this.formLayout = formLayout;
    this.newEdit = newEdit;
    this.newLayout = newLayout;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.toolbarComposeView = toolbarComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same precondition as the other bindings: attachToParent true with a null parent fails at
   * parent.addView.
   */
  @NonNull
  public static ActivityUserChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so inflate returns the form's own root, which bind needs;
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_user_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserChangePasswordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    // Eleven lookups sit in this block, and the first null breaks out with id still set, skipping
    // the rest; an absent confirm_edit is reported even if toolbar_compose_view is absent too.
    missingId: {
      // Edit fields and their layouts are found by separate ids, so removing either id from the
      // layout makes bind fail on its own.
      id = R.id.confirm_edit;
      TextInputEditText confirmEdit = ViewBindings.findChildViewById(rootView, id);
      if (confirmEdit == null) {
        break missingId;
      }

      id = R.id.confirm_layout;
      TextInputLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = R.id.current_edit;
      TextInputEditText currentEdit = ViewBindings.findChildViewById(rootView, id);
      if (currentEdit == null) {
        break missingId;
      }

      id = R.id.current_layout;
      TextInputLayout currentLayout = ViewBindings.findChildViewById(rootView, id);
      if (currentLayout == null) {
        break missingId;
      }

      id = R.id.forgot_password_text;
      TextView forgotPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordText == null) {
        break missingId;
      }

      id = R.id.form_layout;
      NestedScrollView formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.new_edit;
      TextInputEditText newEdit = ViewBindings.findChildViewById(rootView, id);
      if (newEdit == null) {
        break missingId;
      }

      id = R.id.new_layout;
      TextInputLayout newLayout = ViewBindings.findChildViewById(rootView, id);
      if (newLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.toolbar_compose_view;
      ComposeView toolbarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarComposeView == null) {
        break missingId;
      }

      // The root is cast only after all eleven views are found, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view error below.
      return new ActivityUserChangePasswordBinding((ConstraintLayout) rootView, confirmEdit,
          confirmLayout, currentEdit, currentLayout, forgotPasswordText, formLayout, newEdit,
          newLayout, progressBar, saveButton, toolbarComposeView);
    }
    // getResourceName is reached only on the failure path, so a successful bind does no
    // resource-name lookup; the full name then goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
