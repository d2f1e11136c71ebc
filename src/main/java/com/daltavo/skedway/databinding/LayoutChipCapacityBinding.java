/*
 * Binds a chip group layout that holds nine chips: inflate builds R.layout.layout_chip_capacity,
 * may attach it, and bind looks up capacity_1 through capacity_9 in order under the ChipGroup
 * root. The root is exposed twice, through getRoot and as capacityGroup, because the group is the
 * layout's top view rather than a child. A missing chip stops the lookups and raises a
 * NullPointerException naming the first absent id.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class LayoutChipCapacityBinding implements ViewBinding {
  @NonNull
  private final ChipGroup rootView;

  @NonNull
  public final Chip capacity1;

  @NonNull
  public final Chip capacity2;

  @NonNull
  public final Chip capacity3;

  @NonNull
  public final Chip capacity4;

  @NonNull
  public final Chip capacity5;

  @NonNull
  public final Chip capacity6;

  @NonNull
  public final Chip capacity7;

  @NonNull
  public final Chip capacity8;

  @NonNull
  public final Chip capacity9;

  /**
   * Holds the root ChipGroup itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final ChipGroup capacityGroup;

  private LayoutChipCapacityBinding(@NonNull ChipGroup rootView, @NonNull Chip capacity1,
      @NonNull Chip capacity2, @NonNull Chip capacity3, @NonNull Chip capacity4,
      @NonNull Chip capacity5, @NonNull Chip capacity6, @NonNull Chip capacity7,
      @NonNull Chip capacity8, @NonNull Chip capacity9, @NonNull ChipGroup capacityGroup) {
    this.rootView = rootView;
    this.capacity1 = capacity1;
    this.capacity2 = capacity2;
    this.capacity3 = capacity3;
    this.capacity4 = capacity4;
    this.capacity5 = capacity5;
    this.capacity6 = capacity6;
    this.capacity7 = capacity7;
    this.capacity8 = capacity8;
    this.capacity9 = capacity9;
    this.capacityGroup = capacityGroup;
  }

  @Override
  @NonNull
  public ChipGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChipCapacityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChipCapacityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attach and then calling addView lets a parent lend layout params without
    // being changed; a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_chip_capacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChipCapacityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Chips are checked from 1 to 9; if capacity_4 and capacity_7 are both absent, id is left at
      // R.id.capacity_4 and only that name is reported.
      id = R.id.capacity_1;
      Chip capacity1 = ViewBindings.findChildViewById(rootView, id);
      if (capacity1 == null) {
        break missingId;
      }

      id = R.id.capacity_2;
      Chip capacity2 = ViewBindings.findChildViewById(rootView, id);
      if (capacity2 == null) {
        break missingId;
      }

      id = R.id.capacity_3;
      Chip capacity3 = ViewBindings.findChildViewById(rootView, id);
      if (capacity3 == null) {
        break missingId;
      }

      id = R.id.capacity_4;
      Chip capacity4 = ViewBindings.findChildViewById(rootView, id);
      if (capacity4 == null) {
        break missingId;
      }

      id = R.id.capacity_5;
      Chip capacity5 = ViewBindings.findChildViewById(rootView, id);
      if (capacity5 == null) {
        break missingId;
      }

      id = R.id.capacity_6;
      Chip capacity6 = ViewBindings.findChildViewById(rootView, id);
      if (capacity6 == null) {
        break missingId;
      }

      id = R.id.capacity_7;
      Chip capacity7 = ViewBindings.findChildViewById(rootView, id);
      if (capacity7 == null) {
        break missingId;
      }

      id = R.id.capacity_8;
      Chip capacity8 = ViewBindings.findChildViewById(rootView, id);
      if (capacity8 == null) {
        break missingId;
      }

      id = R.id.capacity_9;
      Chip capacity9 = ViewBindings.findChildViewById(rootView, id);
      if (capacity9 == null) {
        break missingId;
      }

      // No lookup here: findChildViewById searches only the root's descendants, so the group,
      // being the root, is taken by cast; a root that is not a ChipGroup throws
      // ClassCastException.
      ChipGroup capacityGroup = (ChipGroup) rootView;

      return new LayoutChipCapacityBinding((ChipGroup) rootView, capacity1, capacity2, capacity3,
          capacity4, capacity5, capacity6, capacity7, capacity8, capacity9, capacityGroup);
    }
    // Only a failed chip lookup reaches here, since the group cast cannot break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
