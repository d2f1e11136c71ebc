/*
 * Binds the item_chip_space layout, whose only view is a Chip root, so the binding carries no
 * child fields and getRoot is its sole view accessor.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavo.skedway.R;
import com.google.android.material.chip.Chip;

public final class ItemChipSpaceBinding implements ViewBinding {
  @NonNull
  private final Chip rootView;

  private ItemChipSpaceBinding(@NonNull Chip rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Chip getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChipSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChipSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_chip_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChipSpaceBinding bind(@NonNull View rootView) {
    // Only the root needs checking, since there are no children to look up; a null root fails with
    // the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A layout root other than a Chip fails this cast with ClassCastException.
    return new ItemChipSpaceBinding((Chip) rootView);
  }
}
