/*
 * Wraps the scheduling-request dialog layout, exposing an app bar with its toolbar, an amenities
 * container and a notes text input. inflate turns the layout into views and calls bind. bind
 * resolves all five required children by id before the private constructor stores them, so no
 * field is null after construction.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class DialogSchedulingRequestBinding implements ViewBinding {
  /**
   * Private and typed ConstraintLayout to match the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout amenitiesLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextInputEditText notesEdit;

  @NonNull
  public final TextInputLayout notesLayout;

  /**
   * An androidx.appcompat Toolbar. The recurrence dialog binds the same id name as SkToolbar, but
   * each binding searches only its own tree.
   */
  @NonNull
  public final Toolbar toolbar;

  private DialogSchedulingRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout amenitiesLayout, @NonNull AppBarLayout appBar,
      @NonNull TextInputEditText notesEdit, @NonNull TextInputLayout notesLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.amenitiesLayout = amenitiesLayout;
    this.appBar = appBar;
    this.notesEdit = notesEdit;
    this.notesLayout = notesLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSchedulingRequestBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSchedulingRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only supplies layout params here. Attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.dialog_scheduling_request, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSchedulingRequestBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The five lookups run in order and the first failure ends the block, so one missing id is
    // reported.
    missingId: {
      id = R.id.amenities_layout;
      LinearLayout amenitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesLayout == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.notes_edit;
      TextInputEditText notesEdit = ViewBindings.findChildViewById(rootView, id);
      if (notesEdit == null) {
        break missingId;
      }

      id = R.id.notes_layout;
      TextInputLayout notesLayout = ViewBindings.findChildViewById(rootView, id);
      if (notesLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The result is cast to the appcompat Toolbar. A view of an unrelated class under this id
      // throws ClassCastException rather than the missing-view exception.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast fails with ClassCastException.
      return new DialogSchedulingRequestBinding((ConstraintLayout) rootView, amenitiesLayout,
          appBar, notesEdit, notesLayout, toolbar);
    }
    // For example, a missing notes_layout gives a message ending in the package name followed by
    // ":id/notes_layout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
