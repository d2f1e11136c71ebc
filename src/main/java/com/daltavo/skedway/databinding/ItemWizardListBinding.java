/*
 * Binds the wizard list item: inflate builds R.layout.item_wizard_list and bind looks up one
 * MaterialTextView under the ConstraintLayout root, returning a binding that exposes it as
 * nameTextView or throwing a NullPointerException naming the id if it is absent.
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
import com.google.android.material.textview.MaterialTextView;

public final class ItemWizardListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView nameTextView;

  private ItemWizardListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView nameTextView) {
    this.rootView = rootView;
    this.nameTextView = nameTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWizardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWizardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the view is added by addView below,
    // which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_wizard_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWizardListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.nameTextView;
      // The generic lookup returns the type the assignment expects, so a view of another class
      // under this id fails with ClassCastException here instead of breaking out.
      MaterialTextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      // Both the root and the text view are known to be non-null here, matching the NonNull
      // fields.
      return new ItemWizardListBinding((ConstraintLayout) rootView, nameTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
