/*
 * Gives typed access to the five child views of R.layout.fragment_booking_3 and to its
 * ConstraintLayout root. inflate builds the tree and calls bind, which finds each id in order and
 * either constructs the binding or throws NullPointerException naming the first missing id.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.daltavo.skedway.ui.widget.SkButtonLoading;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentBooking3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView dateTextView;

  @NonNull
  public final RecyclerView finishBookingRecyclerView;

  @NonNull
  public final SkButtonLoading nextButton;

  @NonNull
  public final MaterialTextView titleTextView;

  @NonNull
  public final ComposeView toolbarComposeView;

  private FragmentBooking3Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView dateTextView, @NonNull RecyclerView finishBookingRecyclerView,
      @NonNull SkButtonLoading nextButton, @NonNull MaterialTextView titleTextView,
      @NonNull ComposeView toolbarComposeView) {
    this.rootView = rootView;
    this.dateTextView = dateTextView;
    this.finishBookingRecyclerView = finishBookingRecyclerView;
    this.nextButton = nextButton;
    this.titleTextView = titleTextView;
    this.toolbarComposeView = toolbarComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBooking3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBooking3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attach stays false so the inflater returns the
    // inflated root, which bind needs.
    View root = inflater.inflate(R.layout.fragment_booking_3, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBooking3Binding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.dateTextView;
      MaterialTextView dateTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateTextView == null) {
        break missingId;
      }

      id = R.id.finishBookingRecyclerView;
      RecyclerView finishBookingRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (finishBookingRecyclerView == null) {
        break missingId;
      }

      id = R.id.nextButton;
      // The view with this id must be a SkButtonLoading or a subclass of it; another type throws
      // ClassCastException here instead of reaching the null check.
      SkButtonLoading nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.toolbar_compose_view;
      ComposeView toolbarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarComposeView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentBooking3Binding((ConstraintLayout) rootView, dateTextView,
          finishBookingRecyclerView, nextButton, titleTextView, toolbarComposeView);
    }
    // Reached only by a break; the numeric id is turned into its package:id/entry name so the
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
