/*
 * Inflates or adopts the health_no_declarations_dialog tree, a ConstraintLayout root holding two
 * image views and one text view, and keeps them as final fields. inflate passes the root to bind,
 * which checks the three ids in order and either builds the binding or throws, naming the first
 * missing one.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class HealthNoDeclarationsDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAnsweredOnTitle;

  /**
   * The constructor is private, so bind, which has already verified all three views, is the only
   * way to create an instance.
   */
  private HealthNoDeclarationsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv, @NonNull ImageView ivClose, @NonNull TextView tvAnsweredOnTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.ivClose = ivClose;
    this.tvAnsweredOnTitle = tvAnsweredOnTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthNoDeclarationsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthNoDeclarationsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root that bind expects. The parent, if
    // given, only supplies layout parameters.
    View root = inflater.inflate(R.layout.health_no_declarations_dialog, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthNoDeclarationsDialogBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // If iv is found but ivClose is not, id is left at R.id.ivClose, the tvAnsweredOnTitle lookup
    // never runs, and the exception names ivClose.
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAnsweredOnTitle;
      TextView tvAnsweredOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsweredOnTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new HealthNoDeclarationsDialogBinding((ConstraintLayout) rootView, iv, ivClose,
          tvAnsweredOnTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
