/*
 * Holds typed references to the bottom_sheet_virtual_badge layout: a ProgressBar, a LinearLayout,
 * three TextViews, an ImageView and an SkCircleAvatar. inflate hands the root to bind, which needs
 * all seven children and a CardView root; the first missing child ends binding with a
 * NullPointerException naming its id.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.daltavo.skedway.view.SkCircleAvatar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class BottomSheetVirtualBadgeBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root itself; bind passes the same view for root and bottomSheet.
   */
  @NonNull
  public final CardView bottomSheet;

  @NonNull
  public final ProgressBar accessProgress;

  @NonNull
  public final LinearLayout accessContentLayout;

  @NonNull
  public final TextView accessTxtStatus;

  @NonNull
  public final ImageView accessImgQrcode;

  /**
   * Typed as SkCircleAvatar, so the view under that id must be that class or a subclass, or else
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SkCircleAvatar accessUserAvatar;

  @NonNull
  public final TextView accessTxtName;

  @NonNull
  public final TextView accessTxtEmail;

  private BottomSheetVirtualBadgeBinding(@NonNull CardView rootView, @NonNull CardView bottomSheet, @NonNull ProgressBar accessProgress, @NonNull LinearLayout accessContentLayout, @NonNull TextView accessTxtStatus, @NonNull ImageView accessImgQrcode, @NonNull SkCircleAvatar accessUserAvatar, @NonNull TextView accessTxtName, @NonNull TextView accessTxtEmail) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.accessProgress = accessProgress;
    this.accessContentLayout = accessContentLayout;
    this.accessTxtStatus = accessTxtStatus;
    this.accessImgQrcode = accessImgQrcode;
    this.accessUserAvatar = accessUserAvatar;
    this.accessTxtName = accessTxtName;
    this.accessTxtEmail = accessTxtEmail;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVirtualBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVirtualBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root afterwards when asked, and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_virtual_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVirtualBadgeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field order, and only the first missing child is reported, even if more are
      // absent.
      id = R.id.accessProgress;
      ProgressBar accessProgress = ViewBindings.findChildViewById(rootView, id);
      if (accessProgress == null) {
        break missingId;
      }

      id = R.id.accessContentLayout;
      LinearLayout accessContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (accessContentLayout == null) {
        break missingId;
      }

      id = R.id.accessTxtStatus;
      TextView accessTxtStatus = ViewBindings.findChildViewById(rootView, id);
      if (accessTxtStatus == null) {
        break missingId;
      }

      id = R.id.accessImgQrcode;
      ImageView accessImgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (accessImgQrcode == null) {
        break missingId;
      }

      id = R.id.accessUserAvatar;
      SkCircleAvatar accessUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (accessUserAvatar == null) {
        break missingId;
      }

      id = R.id.accessTxtName;
      TextView accessTxtName = ViewBindings.findChildViewById(rootView, id);
      if (accessTxtName == null) {
        break missingId;
      }

      id = R.id.accessTxtEmail;
      TextView accessTxtEmail = ViewBindings.findChildViewById(rootView, id);
      if (accessTxtEmail == null) {
        break missingId;
      }

      // All seven children were found; the root is cast for both the private root and bottomSheet,
      // throwing ClassCastException if it is not a CardView.
      return new BottomSheetVirtualBadgeBinding((CardView) rootView, (CardView) rootView, accessProgress, accessContentLayout, accessTxtStatus, accessImgQrcode, accessUserAvatar, accessTxtName, accessTxtEmail);
    }
    // Builds the message from the missing id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
