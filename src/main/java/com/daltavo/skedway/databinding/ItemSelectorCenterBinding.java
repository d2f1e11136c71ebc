/*
 * Binds the centered selector item layout to typed fields, where itemBg is the LinearLayout root
 * itself and only the text view is looked up by id. inflate inflates R.layout.item_selector_center
 * and passes the root to bind, which throws if the text view is missing.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class ItemSelectorCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemBg;

  @NonNull
  public final TextView itemSelectorText;

  /**
   * bind passes the same object as rootView and itemBg, so getRoot and itemBg refer to one view.
   */
  private ItemSelectorCenterBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemBg,
      @NonNull TextView itemSelectorText) {
    this.rootView = rootView;
    this.itemBg = itemBg;
    this.itemSelectorText = itemSelectorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectorCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectorCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the returned view is the layout root that bind casts; a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_selector_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectorCenterBinding bind(@NonNull View rootView) {
    // The root view itself serves as itemBg.
    LinearLayout itemBg = (LinearLayout) rootView;

    // The root cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when the text view exists.
    int id;
    missingId: {
      id = R.id.item_selector_text;
      TextView itemSelectorText = ViewBindings.findChildViewById(rootView, id);
      if (itemSelectorText == null) {
        break missingId;
      }

      return new ItemSelectorCenterBinding((LinearLayout) rootView, itemBg, itemSelectorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
