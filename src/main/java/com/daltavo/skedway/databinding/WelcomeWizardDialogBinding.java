/*
 * Holds typed references to the views of the welcome_wizard_dialog layout: a ConstraintLayout root
 * containing top and bottom sections, a title, content text and an SkButtonLoading next button.
 * Both inflate overloads build the layout detached and pass its root to bind. bind checks the five
 * children one after another and throws on the first one missing, so a layout change that drops or
 * renames an id shows up as soon as the dialog is built.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.daltavo.skedway.ui.widget.SkButtonLoading;
import com.google.android.material.textview.MaterialTextView;

public final class WelcomeWizardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final MaterialTextView content;

  /**
   * Typed as the app's own SkButtonLoading widget, so the layout must declare that class for this
   * id or the assignment in bind fails.
   */
  @NonNull
  public final SkButtonLoading nextButton;

  @NonNull
  public final MaterialTextView title;

  @NonNull
  public final ConstraintLayout top;

  private WelcomeWizardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull MaterialTextView content,
      @NonNull SkButtonLoading nextButton, @NonNull MaterialTextView title,
      @NonNull ConstraintLayout top) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.content = content;
    this.nextButton = nextButton;
    this.title = title;
    this.top = top;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeWizardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes are not applied; whatever hosts the view sets
    // its params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeWizardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false so the returned view is the ConstraintLayout root; a
    // non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.welcome_wizard_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeWizardDialogBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in the order bottom, content, nextButton, title, top, so when several are
      // missing the exception names the first of these.
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.content;
      MaterialTextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.nextButton;
      SkButtonLoading nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top;
      ConstraintLayout top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even
      // though all five children were found.
      return new WelcomeWizardDialogBinding((ConstraintLayout) rootView, bottom, content,
          nextButton, title, top);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
