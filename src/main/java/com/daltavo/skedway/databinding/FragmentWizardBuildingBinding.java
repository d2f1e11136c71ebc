/*
 * Binds the fragment_wizard_building layout, whose root is a ViewFlipper, to typed fields for a
 * recycler list, title and description texts, next and retry buttons and a top card. The inflate
 * overloads create the tree and call bind. bind looks up each child by id and reuses the root
 * itself as buildingViewFlipper. It returns the finished binding or throws with the resource name
 * of the first missing view.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentWizardBuildingBinding implements ViewBinding {
  /**
   * This holds the same object as buildingViewFlipper; getRoot() returns it typed as a
   * ViewFlipper.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final RecyclerView buildingRecyclerView;

  /**
   * This is set from the root view in bind, not found as a child.
   */
  @NonNull
  public final ViewFlipper buildingViewFlipper;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final SkButtonLoading nextButton;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final MaterialCardView topCardView;

  /**
   * The constructor is private, so bind is the only caller and supplies only non-null views.
   */
  private FragmentWizardBuildingBinding(@NonNull ViewFlipper rootView,
      @NonNull RecyclerView buildingRecyclerView, @NonNull ViewFlipper buildingViewFlipper,
      @NonNull MaterialTextView descriptionTextView, @NonNull SkButtonLoading nextButton,
      @NonNull MaterialButton retryButton, @NonNull MaterialTextView titleTextView,
      @NonNull MaterialCardView topCardView) {
    this.rootView = rootView;
    this.buildingRecyclerView = buildingRecyclerView;
    this.buildingViewFlipper = buildingViewFlipper;
    this.descriptionTextView = descriptionTextView;
    this.nextButton = nextButton;
    this.retryButton = retryButton;
    this.titleTextView = titleTextView;
    this.topCardView = topCardView;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardBuildingBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with a null parent and no attach, so the caller decides where the
    // root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardBuildingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and attaching is done by
    // hand below when asked. That branch needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_wizard_building, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardBuildingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each lookup sets id before searching, so a break reports the view that failed. The order
    // runs from buildingRecyclerView to topCardView, so a missing nextButton is reported only if
    // the lookups before it succeeded.
    missingId: {
      id = R.id.buildingRecyclerView;
      RecyclerView buildingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (buildingRecyclerView == null) {
        break missingId;
      }

      // The root itself fills buildingViewFlipper. This cast runs after the first lookup, so a
      // root that is not a ViewFlipper throws ClassCastException before the later views are
      // checked.
      ViewFlipper buildingViewFlipper = (ViewFlipper) rootView;

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      SkButtonLoading nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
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

      // rootView is cast again for the root field, so getRoot() and buildingViewFlipper are the
      // same instance.
      return new FragmentWizardBuildingBinding((ViewFlipper) rootView, buildingRecyclerView,
          buildingViewFlipper, descriptionTextView, nextButton, retryButton, titleTextView,
          topCardView);
    }
    // getResourceName turns the failing id into a name such as ":id/retryButton" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as an unchecked NullPointerException, so no partly built
    // binding reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
