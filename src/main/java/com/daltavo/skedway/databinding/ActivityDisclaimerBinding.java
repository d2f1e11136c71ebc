/*
 * Gives typed access to the views of the activity_disclaimer layout, so callers never look views
 * up by id themselves. Both inflate overloads expand the layout without attaching it, optionally
 * add the root to the parent, and pass the root to bind. bind looks up twelve child views in a
 * fixed order and builds the binding only when every one is found. The first absent id stops the
 * search and is reported by its resource name in a NullPointerException.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;

public final class ActivityDisclaimerBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot; the child views below are public final and
   * set once by the constructor.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnIAgree;

  @NonNull
  public final CardView cardView2;

  @NonNull
  public final ImageView ivLocker;

  @NonNull
  public final ComposeView toolbarComposeView;

  @NonNull
  public final TextView tvMaximumBookingPeriod;

  @NonNull
  public final TextView tvMaximumBookingPeriodTitle;

  @NonNull
  public final TextView tvMinimumBookingPeriod;

  @NonNull
  public final TextView tvMinimumBookingPeriodTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWarning;

  @NonNull
  public final TextView tvWarningTitle;

  /**
   * Private, so instances only come from bind, which has already checked that every argument was
   * found.
   */
  private ActivityDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnIAgree, @NonNull CardView cardView2, @NonNull ImageView ivLocker,
      @NonNull ComposeView toolbarComposeView, @NonNull TextView tvMaximumBookingPeriod,
      @NonNull TextView tvMaximumBookingPeriodTitle, @NonNull TextView tvMinimumBookingPeriod,
      @NonNull TextView tvMinimumBookingPeriodTitle, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull TextView tvWarning, @NonNull TextView tvWarningTitle) {
    this.rootView = rootView;
    this.btnIAgree = btnIAgree;
    this.cardView2 = cardView2;
    this.ivLocker = ivLocker;
    this.toolbarComposeView = toolbarComposeView;
    this.tvMaximumBookingPeriod = tvMaximumBookingPeriod;
    this.tvMaximumBookingPeriodTitle = tvMaximumBookingPeriodTitle;
    this.tvMinimumBookingPeriod = tvMinimumBookingPeriod;
    this.tvMinimumBookingPeriodTitle = tvMinimumBookingPeriodTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.tvWarning = tvWarning;
    this.tvWarningTitle = tvWarningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no parent to build LayoutParams from, and
    // the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the call return the layout's own root instead of
    // the parent, which bind needs; the parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_disclaimer, parent, false);
    if (attachToParent) {
      // parent is marked nullable but is used here, so passing true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDisclaimerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id holds the first missing view; for
      // example, if cardView2 is absent, id is R.id.cardView2 and the later views are never
      // searched.
      id = R.id.btnIAgree;
      MaterialButton btnIAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnIAgree == null) {
        break missingId;
      }

      id = R.id.cardView2;
      CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
      if (cardView2 == null) {
        break missingId;
      }

      id = R.id.ivLocker;
      ImageView ivLocker = ViewBindings.findChildViewById(rootView, id);
      if (ivLocker == null) {
        break missingId;
      }

      // The field name toolbarComposeView is the camel-case form of this snake_case id.
      id = R.id.toolbar_compose_view;
      ComposeView toolbarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarComposeView == null) {
        break missingId;
      }

      id = R.id.tvMaximumBookingPeriod;
      TextView tvMaximumBookingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumBookingPeriod == null) {
        break missingId;
      }

      id = R.id.tvMaximumBookingPeriodTitle;
      TextView tvMaximumBookingPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMaximumBookingPeriodTitle == null) {
        break missingId;
      }

      id = R.id.tvMinimumBookingPeriod;
      TextView tvMinimumBookingPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimumBookingPeriod == null) {
        break missingId;
      }

      id = R.id.tvMinimumBookingPeriodTitle;
      TextView tvMinimumBookingPeriodTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimumBookingPeriodTitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvWarning;
      TextView tvWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvWarning == null) {
        break missingId;
      }

      id = R.id.tvWarningTitle;
      TextView tvWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningTitle == null) {
        break missingId;
      }

      // Every lookup succeeded here; the cast assumes the layout's root is a ConstraintLayout and
      // throws ClassCastException otherwise.
      return new ActivityDisclaimerBinding((ConstraintLayout) rootView, btnIAgree, cardView2,
          ivLocker, toolbarComposeView, tvMaximumBookingPeriod, tvMaximumBookingPeriodTitle,
          tvMinimumBookingPeriod, tvMinimumBookingPeriodTitle, tvSubtitle, tvTitle, tvWarning,
          tvWarningTitle);
    }
    // getResourceName turns the numeric id into its readable package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
