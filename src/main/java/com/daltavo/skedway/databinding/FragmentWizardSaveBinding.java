/*
 * Gives typed access to the views of the save step of the wizard. inflate builds the tree from the
 * layout resource and passes the root to bind, which finds the required children by id and either
 * passes them to the private constructor or throws naming the first one absent. The root must be a
 * ViewFlipper and is also held as finishViewFlipper.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.daltavo.skedway.ui.widget.SkButtonLoading;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentWizardSaveBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final ViewFlipper finishViewFlipper;

  @NonNull
  public final SkButtonLoading saveButton;

  @NonNull
  public final MaterialTextView titleTextView;

  private FragmentWizardSaveBinding(@NonNull ViewFlipper rootView,
      @NonNull MaterialTextView descriptionTextView, @NonNull ViewFlipper finishViewFlipper,
      @NonNull SkButtonLoading saveButton, @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.finishViewFlipper = finishViewFlipper;
    this.saveButton = saveButton;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; the next step does, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wizard_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardSaveBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a null result breaks out of this labeled block it
    // names the absent view.
    missingId: {
      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      // The root view itself is the finish view flipper.
      ViewFlipper finishViewFlipper = (ViewFlipper) rootView;

      id = R.id.saveButton;
      SkButtonLoading saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new FragmentWizardSaveBinding((ViewFlipper) rootView, descriptionTextView,
          finishViewFlipper, saveButton, titleTextView);
    }
    // If saveButton were absent, the message would end with id/saveButton; a missing
    // descriptionTextView is reported first because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
