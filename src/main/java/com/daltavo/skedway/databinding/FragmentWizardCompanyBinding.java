/*
 * Gives typed access to the views of the company wizard layout. inflate builds the view tree from
 * the layout resource and passes its root to bind, which looks up each required child by id and
 * either hands them all to the private constructor or throws naming the first one absent. The root
 * must be a ViewFlipper; it is returned by getRoot() and is also the object held in
 * companyViewFlipper.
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

public final class FragmentWizardCompanyBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final RecyclerView companyRecyclerView;

  @NonNull
  public final ViewFlipper companyViewFlipper;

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

  private FragmentWizardCompanyBinding(@NonNull ViewFlipper rootView,
      @NonNull RecyclerView companyRecyclerView, @NonNull ViewFlipper companyViewFlipper,
      @NonNull MaterialTextView descriptionTextView, @NonNull SkButtonLoading nextButton,
      @NonNull MaterialButton retryButton, @NonNull MaterialTextView titleTextView,
      @NonNull MaterialCardView topCardView) {
    this.rootView = rootView;
    this.companyRecyclerView = companyRecyclerView;
    this.companyViewFlipper = companyViewFlipper;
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
  public static FragmentWizardCompanyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes get no container to apply to, and the
    // caller must add the view to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardCompanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; parent only lends layout params, and the root is added by
    // the next step instead. parent must be non-null whenever attachToParent is true, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wizard_company, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardCompanyBinding bind(@NonNull View rootView) {
    int id;
    // Any lookup that returns null breaks out of this labeled block to the error path below, while
    // success returns from inside it. id is set before each lookup so that after a break it still
    // names the absent view.
    missingId: {
      id = R.id.companyRecyclerView;
      RecyclerView companyRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (companyRecyclerView == null) {
        break missingId;
      }

      // The root view itself is the company view flipper.
      ViewFlipper companyViewFlipper = (ViewFlipper) rootView;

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

      return new FragmentWizardCompanyBinding((ViewFlipper) rootView, companyRecyclerView,
          companyViewFlipper, descriptionTextView, nextButton, retryButton, titleTextView,
          topCardView);
    }
    // Turns the failing id into its resource name: if descriptionTextView were absent, the message
    // would end with id/descriptionTextView. The lookup order above decides which id is reported
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
