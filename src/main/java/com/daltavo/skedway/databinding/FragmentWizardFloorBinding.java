/*
 * Gives typed access to the views of the floor wizard layout. inflate builds the tree from the
 * layout resource and passes the root to bind, which finds each required child by id and either
 * passes them to the private constructor or throws naming the first one absent. The root must be a
 * ViewFlipper and is the same object as floorViewFlipper.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.daltavo.skedway.ui.widget.SkButtonLoading;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentWizardFloorBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final RecyclerView floorRecyclerView;

  @NonNull
  public final ViewFlipper floorViewFlipper;

  @NonNull
  public final SkButtonLoading nextButton;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final MaterialCardView topCardView;

  private FragmentWizardFloorBinding(@NonNull ViewFlipper rootView,
      @NonNull MaterialTextView descriptionTextView, @NonNull RecyclerView floorRecyclerView,
      @NonNull ViewFlipper floorViewFlipper, @NonNull SkButtonLoading nextButton,
      @NonNull MaterialTextView titleTextView, @NonNull MaterialCardView topCardView) {
    this.rootView = rootView;
    this.descriptionTextView = descriptionTextView;
    this.floorRecyclerView = floorRecyclerView;
    this.floorViewFlipper = floorViewFlipper;
    this.nextButton = nextButton;
    this.titleTextView = titleTextView;
    this.topCardView = topCardView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardFloorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardFloorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the next step, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_wizard_floor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardFloorBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this labeled block; since id is set before each lookup, it
    // still holds the absent view's id on the error path.
    missingId: {
      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.floorRecyclerView;
      RecyclerView floorRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (floorRecyclerView == null) {
        break missingId;
      }

      // The root view itself is the floor view flipper.
      ViewFlipper floorViewFlipper = (ViewFlipper) rootView;

      id = R.id.nextButton;
      SkButtonLoading nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.topCardView;
      MaterialCardView topCardView = ViewBindings.findChildViewById(rootView, id);
      if (topCardView == null) {
        break missingId;
      }

      // rootView was already cast for floorViewFlipper above, so this cast cannot fail here, and
      // both fields refer to the same view.
      return new FragmentWizardFloorBinding((ViewFlipper) rootView, descriptionTextView,
          floorRecyclerView, floorViewFlipper, nextButton, titleTextView, topCardView);
    }
    // With floorRecyclerView absent, for example, the message ends with id/floorRecyclerView;
    // descriptionTextView is checked first, so it is the one reported if both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
