/*
 * Wraps the fragment_goals layout, whose only looked-up child is a ComposeView, so a caller can
 * reach that view and the ConstraintLayout root directly. Both inflate methods end in bind, which
 * either finds goals_compose_view and builds the instance or throws naming that id.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

/**
 * A view binding class for the layout file fragment_goals.xml.
 */
@SuppressWarnings("unused")
public final class FragmentGoalsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The single child view; bind never builds an instance without it.
   */
  @NonNull
  public final ComposeView goalsComposeView;

  private FragmentGoalsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView goalsComposeView) {
    this.rootView = rootView;
    this.goalsComposeView = goalsComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGoalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGoalsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_goals, parent, false);
    // A true attachToParent requires a non-null parent, since the root is added through it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGoalsBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block and report its resource name.
    int id;
    // With only one lookup, any break means goals_compose_view was missing, so the message below
    // can only name that id.
    missingId: {
      id = R.id.goals_compose_view;
      ComposeView goalsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (goalsComposeView == null) {
        break missingId;
      }

      return new FragmentGoalsBinding((ConstraintLayout) rootView, goalsComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
