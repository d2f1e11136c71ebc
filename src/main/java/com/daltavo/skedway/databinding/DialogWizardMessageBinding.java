/*
 * Wraps the wizard message dialog layout: a title, a description and a start button under a
 * LinearLayout root. inflate creates the views and delegates to bind. bind finds the three
 * children by id in order and throws on the first one that is absent, so a built instance always
 * holds all three.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogWizardMessageBinding implements ViewBinding {
  /**
   * Typed as the plain LinearLayout, unlike the location dialog's LinearLayoutCompat root, so the
   * cast in bind must match this layout's actual root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final MaterialButton startButton;

  @NonNull
  public final MaterialTextView titleTextView;

  /**
   * Private, so instances come only from bind. Parameters are matched by position in its single
   * call.
   */
  private DialogWizardMessageBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView descriptionTextView, @NonNull MaterialButton startButton,
      @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.startButton = startButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWizardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWizardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params. Attaching, when requested,
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_wizard_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWizardMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups stop at the first missing view, so with both startButton and titleTextView absent
    // only startButton is reported.
    missingId: {
      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.startButton;
      MaterialButton startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout or a subclass of it, or this cast throws
      // ClassCastException.
      return new DialogWizardMessageBinding((LinearLayout) rootView, descriptionTextView,
          startButton, titleTextView);
    }
    // For example, a missing descriptionTextView gives a message ending in the package name
    // followed by ":id/descriptionTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
