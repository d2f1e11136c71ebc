/*
 * Binds the attendee search layout and exposes nine views: a search field with its input layout,
 * an attendee card and recycler, a content frame, an error card with its text and retry button,
 * and a progress bar. Both inflate overloads end in bind, which resolves each view by id in a
 * fixed order. It builds the holder only if all nine exist, and otherwise throws an exception
 * naming the first missing id. The ConstraintLayout root stays private behind getRoot.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAttendeeSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView attendeeLayout;

  @NonNull
  public final RecyclerView attendeeRecycler;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final CardView errorLayout;

  @NonNull
  public final MaterialTextView errorText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton retryButton;

  @NonNull
  public final TextInputEditText searchEditText;

  @NonNull
  public final TextInputLayout searchInputLayout;

  private FragmentAttendeeSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView attendeeLayout, @NonNull RecyclerView attendeeRecycler,
      @NonNull FrameLayout contentLayout, @NonNull CardView errorLayout,
      @NonNull MaterialTextView errorText, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton retryButton, @NonNull TextInputEditText searchEditText,
      @NonNull TextInputLayout searchInputLayout) {
    this.rootView = rootView;
    this.attendeeLayout = attendeeLayout;
    this.attendeeRecycler = attendeeRecycler;
    this.contentLayout = contentLayout;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.progressBar = progressBar;
    this.retryButton = retryButton;
    this.searchEditText = searchEditText;
    this.searchInputLayout = searchInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root is neither attached nor given
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendeeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept false so the call returns the inflated root, not the parent. The parent
    // still shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_attendee_search, parent, false);
    // Requires a non-null parent when the flag is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendeeSearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // If only searchInputLayout is absent, eight lookups succeed and the ninth breaks out, so id
    // is R.id.searchInputLayout when the block ends. The half-built locals are then dropped and no
    // binding is created.
    missingId: {
      id = R.id.attendeeLayout;
      // findChildViewById searches the descendants of rootView and returns null when none has this
      // id, which is what triggers the break.
      CardView attendeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendeeLayout == null) {
        break missingId;
      }

      id = R.id.attendeeRecycler;
      RecyclerView attendeeRecycler = ViewBindings.findChildViewById(rootView, id);
      if (attendeeRecycler == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.errorLayout;
      CardView errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.errorText;
      MaterialTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.retryButton;
      MaterialButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      TextInputEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextInputLayout searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root. A different root type throws ClassCastException here
      // after all lookups have passed.
      return new FragmentAttendeeSearchBinding((ConstraintLayout) rootView, attendeeLayout,
          attendeeRecycler, contentLayout, errorLayout, errorText, progressBar, retryButton,
          searchEditText, searchInputLayout);
    }
    // Converts the id that failed into its readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
