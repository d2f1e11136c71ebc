/*
 * Binds the virtual badge layout: inflate builds R.layout.layout_virtual_badge and bind finds an
 * SkCircleAvatar, an inner ConstraintLayout and two text views beneath the MaterialCardView root.
 * Lookups go in a fixed order, and the first one that returns null ends binding with a
 * NullPointerException naming that id, so a partly bound badge is never returned.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.daltavo.skedway.view.SkCircleAvatar;
import com.google.android.material.card.MaterialCardView;

public final class LayoutVirtualBadgeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final SkCircleAvatar virtualBadgeAvatar;

  /**
   * An inner container found by id below the card, separate from the root that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout virtualBadgeCard;

  @NonNull
  public final TextView virtualBadgeTxtName;

  @NonNull
  public final TextView virtualBadgeTxtTitle;

  private LayoutVirtualBadgeBinding(@NonNull MaterialCardView rootView,
      @NonNull SkCircleAvatar virtualBadgeAvatar, @NonNull ConstraintLayout virtualBadgeCard,
      @NonNull TextView virtualBadgeTxtName, @NonNull TextView virtualBadgeTxtTitle) {
    this.rootView = rootView;
    this.virtualBadgeAvatar = virtualBadgeAvatar;
    this.virtualBadgeCard = virtualBadgeCard;
    this.virtualBadgeTxtName = virtualBadgeTxtName;
    this.virtualBadgeTxtTitle = virtualBadgeTxtTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVirtualBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVirtualBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the parent, if any, only supplies layout params; the addView
    // below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_virtual_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVirtualBadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.virtual_badge_avatar;
      // The lookup's result is cast to SkCircleAvatar on assignment, so a view of another class
      // under this id throws ClassCastException rather than breaking out.
      SkCircleAvatar virtualBadgeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (virtualBadgeAvatar == null) {
        break missingId;
      }

      id = R.id.virtual_badge_card;
      ConstraintLayout virtualBadgeCard = ViewBindings.findChildViewById(rootView, id);
      if (virtualBadgeCard == null) {
        break missingId;
      }

      id = R.id.virtual_badge_txt_name;
      TextView virtualBadgeTxtName = ViewBindings.findChildViewById(rootView, id);
      if (virtualBadgeTxtName == null) {
        break missingId;
      }

      id = R.id.virtual_badge_txt_title;
      TextView virtualBadgeTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (virtualBadgeTxtTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a MaterialCardView for the
      // cast to pass.
      return new LayoutVirtualBadgeBinding((MaterialCardView) rootView, virtualBadgeAvatar,
          virtualBadgeCard, virtualBadgeTxtName, virtualBadgeTxtTitle);
    }
    // getResourceName turns the stored id into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
