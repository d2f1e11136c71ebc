/*
 * Wraps a button-with-progress layout: a ConstraintLayout root holding a MaterialButton and a
 * ProgressBar. inflate loads R.layout.sk_button_loading, and bind requires both children before
 * building the instance. The binding toggles nothing; showing the progress bar or hiding the
 * button is left to callers.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;

public final class SkButtonLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton skButton;

  @NonNull
  public final ProgressBar skLoading;

  private SkButtonLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton skButton, @NonNull ProgressBar skLoading) {
    this.rootView = rootView;
    this.skButton = skButton;
    this.skLoading = skLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkButtonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkButtonLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the parent only supplies layout parameters; the addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sk_button_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkButtonLoadingBinding bind(@NonNull View rootView) {
    int id;
    // skButton is looked up first; if it is missing, the break leaves id at R.id.skButton and
    // skLoading is never searched.
    missingId: {
      id = R.id.skButton;
      MaterialButton skButton = ViewBindings.findChildViewById(rootView, id);
      if (skButton == null) {
        break missingId;
      }

      id = R.id.skLoading;
      ProgressBar skLoading = ViewBindings.findChildViewById(rootView, id);
      if (skLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new SkButtonLoadingBinding((ConstraintLayout) rootView, skButton, skLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
