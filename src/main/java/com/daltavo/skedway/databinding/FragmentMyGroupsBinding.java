/*
 * Binds fragment_my_groups, whose only required child is a ComposeView. inflate passes the root to
 * bind, which either finds that view and returns the binding or throws an exception naming the
 * missing id. Besides the root, nothing else is exposed, so anything the screen shows has to be
 * placed in that ComposeView by the caller.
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

public final class FragmentMyGroupsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ComposeView myGroupsComposeView;

  private FragmentMyGroupsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView myGroupsComposeView) {
    // The root is stored only for getRoot; the single child is exposed as a public field.
    this.rootView = rootView;
    this.myGroupsComposeView = myGroupsComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyGroupsBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyGroupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the layout root; attaching with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.fragment_my_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyGroupsBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labeled block either returns the binding or breaks to the throw naming
    // my_groups_compose_view.
    missingId: {
      id = R.id.my_groups_compose_view;
      ComposeView myGroupsComposeView = ViewBindings.findChildViewById(rootView, id);
      if (myGroupsComposeView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when the child was
      // found.
      return new FragmentMyGroupsBinding((ConstraintLayout) rootView, myGroupsComposeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
