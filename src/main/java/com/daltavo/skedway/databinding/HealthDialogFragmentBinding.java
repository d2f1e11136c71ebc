/*
 * Inflates or adopts the health_dialog_fragment tree, rooted at a ConstraintLayout, and exposes
 * twelve of its descendants as typed final fields: buttons, their containers, indicator views,
 * text, a progress bar and a scroll container. Both inflate overloads hand the new root to bind.
 * bind resolves every id in a fixed order and throws on the first absent one, so a binding exists
 * only when all twelve views were found. Callers keep the binding for as long as the view tree
 * lives and read views through its fields.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;

public final class HealthDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnNegative;

  @NonNull
  public final MaterialButton btnPositive;

  @NonNull
  public final LinearLayoutCompat layoutButtons;

  @NonNull
  public final LinearLayoutCompat layoutIndicators;

  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollable;

  @NonNull
  public final TextView tvContentMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * The three indicator fields are typed only as View, so callers get the base View methods and
   * nothing widget-specific.
   */
  @NonNull
  public final View viewIndicatorOne;

  @NonNull
  public final View viewIndicatorThree;

  @NonNull
  public final View viewIndicatorTwo;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each argument is non-null.
   */
  private HealthDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnNegative, @NonNull MaterialButton btnPositive,
      @NonNull LinearLayoutCompat layoutButtons, @NonNull LinearLayoutCompat layoutIndicators,
      @NonNull ConstraintLayout mainLayout, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollView scrollable, @NonNull TextView tvContentMessage,
      @NonNull TextView tvTitle, @NonNull View viewIndicatorOne, @NonNull View viewIndicatorThree,
      @NonNull View viewIndicatorTwo) {
    this.rootView = rootView;
    this.btnNegative = btnNegative;
    this.btnPositive = btnPositive;
    this.layoutButtons = layoutButtons;
    this.layoutIndicators = layoutIndicators;
    this.mainLayout = mainLayout;
    this.progressBar = progressBar;
    this.scrollable = scrollable;
    this.tvContentMessage = tvContentMessage;
    this.tvTitle = tvTitle;
    this.viewIndicatorOne = viewIndicatorOne;
    this.viewIndicatorThree = viewIndicatorThree;
    this.viewIndicatorTwo = viewIndicatorTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root has no container-derived layout parameters and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps LayoutInflater returning the layout root rather than the parent.
    // Attaching, when asked for, is done separately just below.
    View root = inflater.inflate(R.layout.health_dialog_fragment, parent, false);
    if (attachToParent) {
      // This is reached only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthDialogFragmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // The lookup order decides which id is reported when several are absent. If both btnPositive
    // and tvTitle are missing, the search stops at btnPositive and only that name appears in the
    // exception.
    missingId: {
      id = R.id.btnNegative;
      MaterialButton btnNegative = ViewBindings.findChildViewById(rootView, id);
      if (btnNegative == null) {
        break missingId;
      }

      id = R.id.btnPositive;
      MaterialButton btnPositive = ViewBindings.findChildViewById(rootView, id);
      if (btnPositive == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayoutCompat layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutIndicators;
      LinearLayoutCompat layoutIndicators = ViewBindings.findChildViewById(rootView, id);
      if (layoutIndicators == null) {
        break missingId;
      }

      id = R.id.mainLayout;
      ConstraintLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      // The resource id is progress_bar while the field is progressBar. The lookup matches the id,
      // so the layout must keep that exact id name.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollable;
      NestedScrollView scrollable = ViewBindings.findChildViewById(rootView, id);
      if (scrollable == null) {
        break missingId;
      }

      id = R.id.tvContentMessage;
      TextView tvContentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvContentMessage == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewIndicatorOne;
      View viewIndicatorOne = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorOne == null) {
        break missingId;
      }

      id = R.id.viewIndicatorThree;
      View viewIndicatorThree = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorThree == null) {
        break missingId;
      }

      id = R.id.viewIndicatorTwo;
      View viewIndicatorTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewIndicatorTwo == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException here,
      // after all twelve lookups have passed.
      return new HealthDialogFragmentBinding((ConstraintLayout) rootView, btnNegative, btnPositive,
          layoutButtons, layoutIndicators, mainLayout, progressBar, scrollable, tvContentMessage,
          tvTitle, viewIndicatorOne, viewIndicatorThree, viewIndicatorTwo);
    }
    // id still holds the value set just before the failed lookup, and getResourceName turns it
    // into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
