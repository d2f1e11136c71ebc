/*
 * Binds the bottom_sheet_expanded_qrcode layout, whose MaterialCardView root holds an ImageView
 * with ID access_img_qrcode and a plain View with ID view. bind looks these up in that order and
 * throws naming the first ID not found. The root is exposed both through getRoot and as the public
 * bottomSheet field.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.card.MaterialCardView;

public final class BottomSheetExpandedQrcodeBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView accessImgQrcode;

  /**
   * This is the root card itself, set by a cast in bind, and it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final MaterialCardView bottomSheet;

  @NonNull
  public final View view;

  private BottomSheetExpandedQrcodeBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView accessImgQrcode, @NonNull MaterialCardView bottomSheet,
      @NonNull View view) {
    this.rootView = rootView;
    this.accessImgQrcode = accessImgQrcode;
    this.bottomSheet = bottomSheet;
    this.view = view;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetExpandedQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetExpandedQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_expanded_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetExpandedQrcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.access_img_qrcode;
      ImageView accessImgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (accessImgQrcode == null) {
        break missingId;
      }

      // The cast sits between the two lookups. A missing image is therefore reported before the
      // root type is checked, while a root of the wrong type fails with ClassCastException before
      // view is looked up.
      MaterialCardView bottomSheet = (MaterialCardView) rootView;

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new BottomSheetExpandedQrcodeBinding((MaterialCardView) rootView, accessImgQrcode,
          bottomSheet, view);
    }
    // id still holds R.id.view or R.id.access_img_qrcode, whichever lookup broke out last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
