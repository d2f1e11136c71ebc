/*
 * Wraps the activity_nearby_booking layout, binding only its root because no child views are
 * looked up. inflate expands the layout detached, optionally adds the root to a parent, and bind
 * simply wraps the root.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.daltavo.skedway.R;

public final class ActivityNearbyBookingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityNearbyBookingBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNearbyBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNearbyBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the layout's own root is returned for bind.
    View root = inflater.inflate(R.layout.activity_nearby_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNearbyBookingBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast silently and produce a binding whose
    // getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ActivityNearbyBookingBinding((ConstraintLayout) rootView);
  }
}
