/*
 * Binds the two required children of the fragment_selected_spaces layout, a header text and a
 * LinearLayout, beneath a ConstraintLayout root. Both inflate overloads feed the inflated root to
 * bind. bind looks up header_text and then selected_layout, and returns the binding or throws
 * naming whichever lookup failed first.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentSelectedSpacesBinding implements ViewBinding {
  /**
   * The root stays private and is reached through getRoot().
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView headerText;

  @NonNull
  public final LinearLayout selectedLayout;

  /**
   * The constructor is private so that only bind, with its null checks, creates instances.
   */
  private FragmentSelectedSpacesBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView headerText, @NonNull LinearLayout selectedLayout) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.selectedLayout = selectedLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectedSpacesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectedSpacesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater for layout params while attach stays false. The view is
    // added by hand below only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_selected_spaces, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectedSpacesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // If header_text is missing, the break happens before selected_layout is looked up, so only
    // header_text is reported.
    missingId: {
      id = R.id.header_text;
      MaterialTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.selected_layout;
      LinearLayout selectedLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectedLayout == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast fails with ClassCastException.
      return new FragmentSelectedSpacesBinding((ConstraintLayout) rootView, headerText,
          selectedLayout);
    }
    // The resource name in the message comes from the id left by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
