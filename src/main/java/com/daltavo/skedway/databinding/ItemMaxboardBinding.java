/*
 * Binds the item_maxboard layout to typed final fields: a LinearLayout root holding a CardView, an
 * ImageView and a TextView. Inflating goes through bind, which finds the three children by id in
 * order and throws, naming the first one missing.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class ItemMaxboardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView maxboardCard;

  @NonNull
  public final ImageView maxboardPicture;

  @NonNull
  public final TextView maxboardTitle;

  private ItemMaxboardBinding(@NonNull LinearLayout rootView, @NonNull CardView maxboardCard,
      @NonNull ImageView maxboardPicture, @NonNull TextView maxboardTitle) {
    this.rootView = rootView;
    this.maxboardCard = maxboardCard;
    this.maxboardPicture = maxboardPicture;
    this.maxboardTitle = maxboardTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMaxboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMaxboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in the call, so the parent only supplies layout params; the root is added
    // afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.item_maxboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMaxboardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If maxboard_picture is missing, id holds R.id.maxboard_picture at the break, the card
    // already found is discarded, and the throw below names that picture view.
    missingId: {
      id = R.id.maxboard_card;
      CardView maxboardCard = ViewBindings.findChildViewById(rootView, id);
      if (maxboardCard == null) {
        break missingId;
      }

      id = R.id.maxboard_picture;
      ImageView maxboardPicture = ViewBindings.findChildViewById(rootView, id);
      if (maxboardPicture == null) {
        break missingId;
      }

      id = R.id.maxboard_title;
      TextView maxboardTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxboardTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast.
      return new ItemMaxboardBinding((LinearLayout) rootView, maxboardCard, maxboardPicture,
          maxboardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
