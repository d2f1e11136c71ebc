/*
 * Binds the selector item layout, a LinearLayout root holding an image and a text view, to typed
 * fields. inflate inflates R.layout.item_selector and defers to bind, which requires both child
 * ids and throws with the name of the first one it cannot find.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class ItemSelectorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemSelectorImg;

  @NonNull
  public final TextView itemSelectorText;

  /**
   * Only bind constructs this, after both children were found.
   */
  private ItemSelectorBinding(@NonNull LinearLayout rootView, @NonNull ImageView itemSelectorImg,
      @NonNull TextView itemSelectorText) {
    this.rootView = rootView;
    this.itemSelectorImg = itemSelectorImg;
    this.itemSelectorText = itemSelectorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout parameters here; adding to it is done explicitly
    // below and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectorBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The image is checked before the text, so when both are absent the message names
    // item_selector_img.
    missingId: {
      id = R.id.item_selector_img;
      ImageView itemSelectorImg = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectorImg == null) {
        break missingId;
      }

      id = R.id.item_selector_text;
      TextView itemSelectorText = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectorText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if the layout's root has
      // another type.
      return new ItemSelectorBinding((LinearLayout) rootView, itemSelectorImg, itemSelectorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
