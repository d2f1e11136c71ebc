/*
 * Binds the added-space item layout, a ConstraintLayout root with capacity and name text views, a
 * picture view and a remove button, to typed fields. inflate inflates R.layout.item_space_added
 * and hands the root to bind, which resolves the four ids in order and either builds the binding
 * or throws with the name of the first missing one.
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

public final class ItemSpaceAddedBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind fills it by casting to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView capacityView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final AppCompatImageView pictureView;

  @NonNull
  public final AppCompatImageButton removeBtn;

  /**
   * Private, so instances exist only through bind, and every stored view was checked non-null.
   */
  private ItemSpaceAddedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView capacityView, @NonNull TextView nameView,
      @NonNull AppCompatImageView pictureView, @NonNull AppCompatImageButton removeBtn) {
    this.rootView = rootView;
    this.capacityView = capacityView;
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
  public static ItemSpaceAddedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns this item's root for bind; attaching happens
    // afterwards and only works with a non-null parent.
    View root = inflater.inflate(R.layout.item_space_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceAddedBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Order is capacity, name, picture, remove button: with picture_view and remove_btn both
    // absent, id is left at R.id.picture_view and remove_btn is never looked up.
    missingId: {
      id = R.id.capacity_view;
      TextView capacityView = ViewBindings.findChildViewById(rootView, id);
      if (capacityView == null) {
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
      AppCompatImageButton removeBtn = ViewBindings.findChildViewById(rootView, id);
      if (removeBtn == null) {
        break missingId;
      }

      return new ItemSpaceAddedBinding((ConstraintLayout) rootView, capacityView, nameView,
          pictureView, removeBtn);
    }
    // The message uses the resource name of the id that failed, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
