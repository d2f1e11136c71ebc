/*
 * Binds the activity_splash layout, whose root must be a ConstraintLayout, to its one required
 * child, a ComposeView found under the root by id. inflate builds the tree and passes its root to
 * bind, which throws a NullPointerException naming the id when the child is absent.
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

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView forceUpdateComposeView;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView forceUpdateComposeView) {
    this.rootView = rootView;
    this.forceUpdateComposeView = forceUpdateComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps root as the layout's own root; adding it afterwards when
    // asked gives the same tree without bind receiving parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // On a missing view, break out with id holding its resource id.
    int id;
    missingId: {
      id = R.id.forceUpdateComposeView;
      ComposeView forceUpdateComposeView = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateComposeView == null) {
        break missingId;
      }

      // With a single lookup, reaching this line means the child exists; only the cast of the root
      // can still fail.
      return new ActivitySplashBinding((ConstraintLayout) rootView, forceUpdateComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
