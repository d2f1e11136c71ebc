/*
 * Binds the attendee scheduling layout, whose root is a ViewFlipper, and exposes its button,
 * recycler, two title texts and the flipper itself. The inflate methods feed into bind, which
 * finds the four child views by id and throws an exception naming the first one missing. The
 * viewFlipper field and getRoot hold the same object, because the flipper is the root rather than
 * a child.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentAttendeeSchedulingBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final MaterialButton anotherButton;

  @NonNull
  public final RecyclerView schedulingRecycler;

  @NonNull
  public final MaterialTextView titleEmpty;

  @NonNull
  public final MaterialTextView titleUpcoming;

  @NonNull
  public final ViewFlipper viewFlipper;

  private FragmentAttendeeSchedulingBinding(@NonNull ViewFlipper rootView,
      @NonNull MaterialButton anotherButton, @NonNull RecyclerView schedulingRecycler,
      @NonNull MaterialTextView titleEmpty, @NonNull MaterialTextView titleUpcoming,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.anotherButton = anotherButton;
    this.schedulingRecycler = schedulingRecycler;
    this.titleEmpty = titleEmpty;
    this.titleUpcoming = titleUpcoming;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAttendeeSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAttendeeSchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching afterwards keeps the inflated root as the
    // value handed to bind, and a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_attendee_scheduling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAttendeeSchedulingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message names the missing view.
    int id;
    // The four lookups run in this order. The first null breaks out with its id kept for the
    // message, and no later lookup runs.
    missingId: {
      id = R.id.anotherButton;
      MaterialButton anotherButton = ViewBindings.findChildViewById(rootView, id);
      if (anotherButton == null) {
        break missingId;
      }

      id = R.id.schedulingRecycler;
      RecyclerView schedulingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (schedulingRecycler == null) {
        break missingId;
      }

      id = R.id.titleEmpty;
      MaterialTextView titleEmpty = ViewBindings.findChildViewById(rootView, id);
      if (titleEmpty == null) {
        break missingId;
      }

      id = R.id.titleUpcoming;
      MaterialTextView titleUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (titleUpcoming == null) {
        break missingId;
      }

      // This view is not looked up by id, because the root itself is the flipper. This cast and
      // the one below throw ClassCastException if the layout root is any other view type.
      ViewFlipper viewFlipper = (ViewFlipper) rootView;

      return new FragmentAttendeeSchedulingBinding((ViewFlipper) rootView, anotherButton,
          schedulingRecycler, titleEmpty, titleUpcoming, viewFlipper);
    }
    // Resolves the failed id to its resource name so the exception identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
