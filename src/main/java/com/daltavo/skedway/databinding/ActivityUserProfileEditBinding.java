/*
 * Gives typed access to the form on the profile edit screen, rooted at a ConstraintLayout. Both
 * inflate overloads build the tree from R.layout.activity_user_profile_edit and pass it to bind.
 * bind can also take a tree inflated elsewhere; it finds all 16 required children by ID and passes
 * them to the private constructor. The fields are final, so one binding stays tied to one tree. If
 * any child is missing, bind throws and no binding is made.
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
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Implements ViewBinding with getRoot narrowed to ConstraintLayout, so callers get the root's
 * class without casting.
 */
public final class ActivityUserProfileEditBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts its argument to ConstraintLayout at the return, so a root
   * of another class fails there with ClassCastException, after every lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView formLayout;

  @NonNull
  public final TextInputEditText mobileEdit;

  @NonNull
  public final TextInputLayout mobileLayout;

  @NonNull
  public final TextInputEditText phoneEdit;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final TextInputEditText pinEdit;

  @NonNull
  public final TextInputLayout pinLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final ComposeView toolbarComposeView;

  @NonNull
  public final TextInputEditText weekdayEdit;

  @NonNull
  public final TextInputLayout weekdayLayout;

  /**
   * Declared as MaterialAutoCompleteTextView, unlike the TextInputEditText fields, so the view
   * with this ID must be that class or a subclass, or bind fails on the cast.
   */
  @NonNull
  public final MaterialAutoCompleteTextView workdayPeriodEdit;

  @NonNull
  public final TextInputLayout workdayPeriodLayout;

  @NonNull
  public final TextInputEditText workdayStartEdit;

  @NonNull
  public final TextInputLayout workdayStartLayout;

  /**
   * Private, so every instance comes through bind with all arguments checked for null; arguments
   * are matched by position, so reordering parameters means reordering the call in bind too.
   */
  private ActivityUserProfileEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView formLayout, @NonNull TextInputEditText mobileEdit,
      @NonNull TextInputLayout mobileLayout, @NonNull TextInputEditText phoneEdit,
      @NonNull TextInputLayout phoneLayout, @NonNull TextInputEditText pinEdit,
      @NonNull TextInputLayout pinLayout, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton saveButton, @NonNull ComposeView toolbarComposeView,
      @NonNull TextInputEditText weekdayEdit, @NonNull TextInputLayout weekdayLayout,
      @NonNull MaterialAutoCompleteTextView workdayPeriodEdit,
      @NonNull TextInputLayout workdayPeriodLayout, @NonNull TextInputEditText workdayStartEdit,
      @NonNull TextInputLayout workdayStartLayout) {
    this.rootView = rootView;
    this.formLayout = formLayout;
    this.mobileEdit = mobileEdit;
    this.mobileLayout = mobileLayout;
    this.phoneEdit = phoneEdit;
    this.phoneLayout = phoneLayout;
    this.pinEdit = pinEdit;
    this.pinLayout = pinLayout;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.toolbarComposeView = toolbarComposeView;
    this.weekdayEdit = weekdayEdit;
    this.weekdayLayout = weekdayLayout;
    this.workdayPeriodEdit = workdayPeriodEdit;
    this.workdayPeriodLayout = workdayPeriodLayout;
    this.workdayStartEdit = workdayStartEdit;
    this.workdayStartLayout = workdayStartLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is left unattached.
   */
  @NonNull
  public static ActivityUserProfileEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params but never attaches here, since inflate would then
    // return the parent, while bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_user_profile_edit, parent, false);
    // A true attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a failing bind leaves the root already in parent.
    return bind(root);
  }

  /**
   * Each lookup result is typed by its variable, so a view with a matching ID but a different
   * class throws ClassCastException.
   */
  @NonNull
  public static ActivityUserProfileEditBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // A failed lookup breaks out of this labeled block with id set to the ID being searched; the
    // block ends in return, so the error code after it runs only after a break.
    missingId: {
      // Lookups run in field order, which decides the reported ID: if both pin_edit and
      // save_button are missing, pin_edit is named.
      id = R.id.form_layout;
      NestedScrollView formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.mobile_edit;
      TextInputEditText mobileEdit = ViewBindings.findChildViewById(rootView, id);
      if (mobileEdit == null) {
        break missingId;
      }

      id = R.id.mobile_layout;
      TextInputLayout mobileLayout = ViewBindings.findChildViewById(rootView, id);
      if (mobileLayout == null) {
        break missingId;
      }

      id = R.id.phone_edit;
      TextInputEditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = R.id.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.pin_edit;
      TextInputEditText pinEdit = ViewBindings.findChildViewById(rootView, id);
      if (pinEdit == null) {
        break missingId;
      }

      id = R.id.pin_layout;
      TextInputLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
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

      id = R.id.weekday_edit;
      TextInputEditText weekdayEdit = ViewBindings.findChildViewById(rootView, id);
      if (weekdayEdit == null) {
        break missingId;
      }

      id = R.id.weekday_layout;
      TextInputLayout weekdayLayout = ViewBindings.findChildViewById(rootView, id);
      if (weekdayLayout == null) {
        break missingId;
      }

      id = R.id.workday_period_edit;
      MaterialAutoCompleteTextView workdayPeriodEdit = ViewBindings.findChildViewById(rootView, id);
      if (workdayPeriodEdit == null) {
        break missingId;
      }

      id = R.id.workday_period_layout;
      TextInputLayout workdayPeriodLayout = ViewBindings.findChildViewById(rootView, id);
      if (workdayPeriodLayout == null) {
        break missingId;
      }

      id = R.id.workday_start_edit;
      TextInputEditText workdayStartEdit = ViewBindings.findChildViewById(rootView, id);
      if (workdayStartEdit == null) {
        break missingId;
      }

      id = R.id.workday_start_layout;
      TextInputLayout workdayStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (workdayStartLayout == null) {
        break missingId;
      }

      // Reached only after all 16 lookups found a view.
      return new ActivityUserProfileEditBinding((ConstraintLayout) rootView, formLayout,
          mobileEdit, mobileLayout, phoneEdit, phoneLayout, pinEdit, pinLayout, progressBar,
          saveButton, toolbarComposeView, weekdayEdit, weekdayLayout, workdayPeriodEdit,
          workdayPeriodLayout, workdayStartEdit, workdayStartLayout);
    }
    // Turns the numeric ID into a name of the form package:id/entry for the message; an ID unknown
    // to these resources makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
