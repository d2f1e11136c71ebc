/*
 * Binds the fragment_progress layout, a FrameLayout root holding one required ProgressBar. The
 * inflate overloads pass the inflated root to bind, which returns the binding or throws if
 * progressBarLocker is missing.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class FragmentProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBarLocker;

  /**
   * The constructor is private and is used only by bind once the progress bar has been found.
   */
  private FragmentProgressBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBarLocker) {
    this.rootView = rootView;
    this.progressBarLocker = progressBarLocker;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the view is attached below, and only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // With a single lookup, a break here always means progressBarLocker was not found.
    missingId: {
      id = R.id.progressBarLocker;
      ProgressBar progressBarLocker = ViewBindings.findChildViewById(rootView, id);
      if (progressBarLocker == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException.
      return new FragmentProgressBinding((FrameLayout) rootView, progressBarLocker);
    }
    // The id is resolved to its resource name so the exception message names the view instead of
    // giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
