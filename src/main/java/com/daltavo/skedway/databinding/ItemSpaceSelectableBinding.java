/*
 * Binds one selectable space item layout. inflate builds the view tree from
 * R.layout.item_space_selectable, may add it to a parent, and passes it to bind. bind looks up
 * seven child views by id and stores them in final fields beside the ConstraintLayout root. The
 * lookups run in a fixed order and stop at the first view that is absent, so a layout lacking any
 * of them throws a NullPointerException naming that id and never returns a partly filled binding.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemSpaceSelectableBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView availabilityView;

  @NonNull
  public final AppCompatImageView btnSpaceInfo;

  @NonNull
  public final TextView capacityView;

  @NonNull
  public final TextView floorView;

  @NonNull
  public final ShapeableImageView imgSpace;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView typeView;

  private ItemSpaceSelectableBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView availabilityView, @NonNull AppCompatImageView btnSpaceInfo,
      @NonNull TextView capacityView, @NonNull TextView floorView,
      @NonNull ShapeableImageView imgSpace, @NonNull TextView nameView,
      @NonNull TextView typeView) {
    this.rootView = rootView;
    this.availabilityView = availabilityView;
    this.btnSpaceInfo = btnSpaceInfo;
    this.capacityView = capacityView;
    this.floorView = floorView;
    this.imgSpace = imgSpace;
    this.nameView = nameView;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpaceSelectableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpaceSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here, and attaching is done separately
    // below, so a caller can pass a parent without adding to it; with attachToParent true the
    // parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.item_space_selectable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpaceSelectableBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.availability_view;
      TextView availabilityView = ViewBindings.findChildViewById(rootView, id);
      if (availabilityView == null) {
        break missingId;
      }

      id = R.id.btn_space_info;
      AppCompatImageView btnSpaceInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnSpaceInfo == null) {
        break missingId;
      }

      id = R.id.capacity_view;
      TextView capacityView = ViewBindings.findChildViewById(rootView, id);
      if (capacityView == null) {
        break missingId;
      }

      id = R.id.floor_view;
      TextView floorView = ViewBindings.findChildViewById(rootView, id);
      if (floorView == null) {
        break missingId;
      }

      id = R.id.img_space;
      ShapeableImageView imgSpace = ViewBindings.findChildViewById(rootView, id);
      if (imgSpace == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.type_view;
      TextView typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new ItemSpaceSelectableBinding((ConstraintLayout) rootView, availabilityView,
          btnSpaceInfo, capacityView, floorView, imgSpace, nameView, typeView);
    }
    // Reached only by a break, with id holding the failed lookup; if btn_space_info is absent, id
    // is R.id.btn_space_info and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
