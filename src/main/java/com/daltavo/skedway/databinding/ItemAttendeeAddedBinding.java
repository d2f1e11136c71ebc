/*
 * Inflates or adopts the item_attendee_added tree, a ConstraintLayout root, and exposes four typed
 * fields: two text views, an image view and an image button. inflate builds the tree without
 * letting LayoutInflater attach it, optionally adds it to the parent, and hands the root to bind.
 * bind resolves the four ids in order and only then calls the private constructor. The fields are
 * final, so a recycled or re-inflated tree needs its own binding.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class ItemAttendeeAddedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final AppCompatImageView pictureView;

  @NonNull
  public final AppCompatImageButton removeBtn;

  /**
   * The constructor is private; bind is the only caller and passes views it has already checked
   * for null.
   */
  private ItemAttendeeAddedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailView, @NonNull TextView nameView,
      @NonNull AppCompatImageView pictureView, @NonNull AppCompatImageButton removeBtn) {
    this.rootView = rootView;
    this.emailView = emailView;
    this.nameView = nameView;
    this.pictureView = pictureView;
    this.removeBtn = removeBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendeeAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendeeAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes LayoutInflater return the item root rather than the parent, which bind needs;
    // the parent still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_attendee_added, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendeeAddedBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Resource ids here use underscores, such as email_view, while fields use camel case. The
      // lookup matches the id, so renaming a field leaves the layout match unchanged.
      id = R.id.email_view;
      TextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.picture_view;
      AppCompatImageView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      id = R.id.remove_btn;
      // The result is cast to AppCompatImageButton on assignment, so a different view class under
      // remove_btn throws ClassCastException here rather than failing the null check.
      AppCompatImageButton removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      return new ItemAttendeeAddedBinding((ConstraintLayout) rootView, emailView, nameView,
          pictureView, removeBtn);
    }
    // id still holds the id of the failed lookup; for example, if only picture_view is missing,
    // the message names picture_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
