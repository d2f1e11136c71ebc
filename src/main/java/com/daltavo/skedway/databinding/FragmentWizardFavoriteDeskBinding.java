/*
 * Gives typed access to the views of the favorite-desk wizard layout. inflate builds the tree from
 * the layout resource and passes the root to bind, which finds all nine required children by id
 * and either passes them to the private constructor or throws naming the first one absent. Unlike
 * the other wizard screens here, the root is a ConstraintLayout, and the ViewFlipper is a separate
 * child found by id.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.daltavo.skedway.ui.widget.SkButtonLoading;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentWizardFavoriteDeskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewFlipper contentViewFlipper;

  @NonNull
  public final MaterialTextView descriptionTextView;

  @NonNull
  public final RecyclerView favDeskRecyclerView;

  @NonNull
  public final WebView favDeskWebView;

  @NonNull
  public final SkButtonLoading nextButton;

  @NonNull
  public final ProgressBar progressRecycler;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final MaterialCardView topCardView;

  private FragmentWizardFavoriteDeskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewFlipper contentViewFlipper, @NonNull MaterialTextView descriptionTextView,
      @NonNull RecyclerView favDeskRecyclerView, @NonNull WebView favDeskWebView,
      @NonNull SkButtonLoading nextButton, @NonNull ProgressBar progressRecycler,
      @NonNull MaterialButton retryButton, @NonNull MaterialTextView titleTextView,
      @NonNull MaterialCardView topCardView) {
    this.rootView = rootView;
    this.contentViewFlipper = contentViewFlipper;
    this.descriptionTextView = descriptionTextView;
    this.favDeskRecyclerView = favDeskRecyclerView;
    this.favDeskWebView = favDeskWebView;
    this.nextButton = nextButton;
    this.progressRecycler = progressRecycler;
    this.retryButton = retryButton;
    this.titleTextView = titleTextView;
    this.topCardView = topCardView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardFavoriteDeskBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the caller places the returned root in a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardFavoriteDeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by the next step rather than by the inflater, so parent only
    // supplies layout params; it must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_wizard_favorite_desk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardFavoriteDeskBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks to the error path below, and id is assigned before each
    // lookup so it still holds the absent view's id after the break.
    missingId: {
      id = R.id.contentViewFlipper;
      // findChildViewById returns null when no view under rootView has the id; its result is cast
      // to the declared type, so a view of another class with this id throws ClassCastException.
      ViewFlipper contentViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (contentViewFlipper == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      MaterialTextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.favDeskRecyclerView;
      RecyclerView favDeskRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (favDeskRecyclerView == null) {
        break missingId;
      }

      id = R.id.favDeskWebView;
      WebView favDeskWebView = ViewBindings.findChildViewById(rootView, id);
      if (favDeskWebView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      SkButtonLoading nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progressRecycler;
      ProgressBar progressRecycler = ViewBindings.findChildViewById(rootView, id);
      if (progressRecycler == null) {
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

      // Reached only once all nine lookups have succeeded; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentWizardFavoriteDeskBinding((ConstraintLayout) rootView, contentViewFlipper,
          descriptionTextView, favDeskRecyclerView, favDeskWebView, nextButton, progressRecycler,
          retryButton, titleTextView, topCardView);
    }
    // Maps the failing id to its resource name: with favDeskWebView absent, the message ends with
    // id/favDeskWebView. The lookup order above fixes which id is reported when several are
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
