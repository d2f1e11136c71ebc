/*
 * Binds fragment_nearby, whose root ConstraintLayout holds one required ComposeView. inflate
 * delegates to bind, which returns a binding only if that view is found and otherwise throws an
 * exception naming the missing id. The binding exposes only the root and that ComposeView, so the
 * screen's content must be set on the ComposeView by the caller.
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

public final class FragmentNearbyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView nearbyComposeView;

  private FragmentNearbyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView nearbyComposeView) {
    // Both references are fixed at construction; the root is reachable only through getRoot.
    this.rootView = rootView;
    this.nearbyComposeView = nearbyComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root whose layout attributes get no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never attaching yields layout params that fit it, and still returns
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_nearby, parent, false);
    // A true flag with a null parent throws a NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks to the throw below; otherwise the return inside the block runs.
    missingId: {
      id = R.id.nearby_compose_view;
      ComposeView nearbyComposeView = ViewBindings.findChildViewById(rootView, id);
      if (nearbyComposeView == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root of another type fails with
      // ClassCastException.
      return new FragmentNearbyBinding((ConstraintLayout) rootView, nearbyComposeView);
    }
    // Resolves the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
