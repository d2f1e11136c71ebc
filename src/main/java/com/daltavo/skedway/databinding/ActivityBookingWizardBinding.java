/*
 * Wraps the booking wizard layout, whose only required child is the fragment container that hosts
 * the wizard's fragments. inflate inflates R.layout.activity_booking_wizard and hands the root to
 * bind, which checks for that single view and throws if it is absent.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class ActivityBookingWizardBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private ActivityBookingWizardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBookingWizardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookingWizardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the layout root is returned; the parent is attached manually
    // only when requested.
    View root = inflater.inflate(R.layout.activity_booking_wizard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With one view to check, a direct null test replaces the labeled-block pattern used for
   * bindings with many views.
   */
  @NonNull
  public static ActivityBookingWizardBinding bind(@NonNull View rootView) {
    FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, R.id.fragment_container);
    if (fragmentContainer == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(
          rootView.getResources().getResourceName(R.id.fragment_container)));
    }

    // Requires the root to be a CoordinatorLayout, otherwise the cast throws ClassCastException.
    return new ActivityBookingWizardBinding((CoordinatorLayout) rootView, fragmentContainer);
  }
}
