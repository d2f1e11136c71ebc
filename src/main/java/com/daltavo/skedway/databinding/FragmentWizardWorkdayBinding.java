/*
 * Inflates or adopts the fragment_wizard_workday view tree, whose root is a ViewFlipper, and holds
 * typed references to its child views. Both inflate overloads end in bind. bind looks up eight
 * child ids in a fixed order and either builds the instance or throws on the first id it cannot
 * find. Every field is final, so each inflated tree needs its own binding, and callers reach its
 * views only through these fields.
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
import com.daltavo.skedway.ui.widget.SkButtonLoading;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentWizardWorkdayBinding implements ViewBinding {
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final SkButtonLoading nextButton;

  @NonNull
  public final RecyclerView periodRecycler;

  @NonNull
  public final MaterialTextView timeTextView;

  @NonNull
  public final MaterialTextView titleOperation;

  @NonNull
  public final MaterialTextView titlePeriod;

  @NonNull
  public final MaterialTextView titleTime;

  /**
   * This field is not looked up by id: bind casts the root itself into it, so it always equals
   * rootView.
   */
  @NonNull
  public final ViewFlipper workdayViewFlipper;

  private FragmentWizardWorkdayBinding(@NonNull ViewFlipper rootView, @NonNull View line1,
      @NonNull View line2, @NonNull SkButtonLoading nextButton,
      @NonNull RecyclerView periodRecycler, @NonNull MaterialTextView timeTextView,
      @NonNull MaterialTextView titleOperation, @NonNull MaterialTextView titlePeriod,
      @NonNull MaterialTextView titleTime, @NonNull ViewFlipper workdayViewFlipper) {
    this.rootView = rootView;
    this.line1 = line1;
    this.line2 = line2;
    this.nextButton = nextButton;
    this.periodRecycler = periodRecycler;
    this.timeTextView = timeTextView;
    this.titleOperation = titleOperation;
    this.titlePeriod = titlePeriod;
    this.titleTime = titleTime;
    this.workdayViewFlipper = workdayViewFlipper;
  }

  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWizardWorkdayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed here, so the root gets no layout parameters from a container and is
    // never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWizardWorkdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater would return
    // the parent rather than the layout root that bind needs. The parent still supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_wizard_workday, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and then parent must be non-null or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWizardWorkdayBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // When a lookup fails, its break jumps past the constructor with id still set to the id that
    // failed. For example, if line1 exists but line2 does not, id stays R.id.line2 and the six
    // later ids are never checked.
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.nextButton;
      SkButtonLoading nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.periodRecycler;
      RecyclerView periodRecycler = ViewBindings.findChildViewById(rootView, id);
      if (periodRecycler == null) {
        break missingId;
      }

      id = R.id.timeTextView;
      MaterialTextView timeTextView = ViewBindings.findChildViewById(rootView, id);
      if (timeTextView == null) {
        break missingId;
      }

      id = R.id.titleOperation;
      MaterialTextView titleOperation = ViewBindings.findChildViewById(rootView, id);
      if (titleOperation == null) {
        break missingId;
      }

      id = R.id.titlePeriod;
      MaterialTextView titlePeriod = ViewBindings.findChildViewById(rootView, id);
      if (titlePeriod == null) {
        break missingId;
      }

      id = R.id.titleTime;
      MaterialTextView titleTime = ViewBindings.findChildViewById(rootView, id);
      if (titleTime == null) {
        break missingId;
      }

      // The root must be a ViewFlipper, or this cast throws ClassCastException even after all
      // eight lookups succeed.
      ViewFlipper workdayViewFlipper = (ViewFlipper) rootView;

      return new FragmentWizardWorkdayBinding((ViewFlipper) rootView, line1, line2, nextButton,
          periodRecycler, timeTextView, titleOperation, titlePeriod, titleTime, workdayViewFlipper);
    }
    // getResourceName turns the numeric id into its full resource name so the message says which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
