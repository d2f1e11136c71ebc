/*
 * Binds the item_finish_booking layout, a ConstraintLayout root, to eight typed children: two
 * inner ConstraintLayouts, a ComposeView, a text input, an image view, a switch and two text
 * views. The inflate overloads only create the view tree and pass it to bind, which checks the
 * children in a fixed order and builds the instance only when all eight resolve. A missing child
 * stops the search at once and is reported by its resource name; nothing is returned partly bound.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;

public final class ItemFinishBookingBinding implements ViewBinding {
  /**
   * Root of the layout, reachable only through getRoot, while the children are public fields.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout finishBookingBgIcon;

  /**
   * A ComposeView lets callers place Compose content inside this view-based item; the binding only
   * holds the reference.
   */
  @NonNull
  public final ComposeView finishBookingComposeView;

  @NonNull
  public final ConstraintLayout finishBookingContainer;

  @NonNull
  public final TextInputEditText finishBookingEditContent;

  @NonNull
  public final AppCompatImageView finishBookingImgIcon;

  @NonNull
  public final SwitchMaterial finishBookingSwitch;

  @NonNull
  public final MaterialTextView finishBookingTxtContent;

  @NonNull
  public final MaterialTextView finishBookingTxtTitle;

  private ItemFinishBookingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout finishBookingBgIcon, @NonNull ComposeView finishBookingComposeView,
      @NonNull ConstraintLayout finishBookingContainer,
      @NonNull TextInputEditText finishBookingEditContent,
      @NonNull AppCompatImageView finishBookingImgIcon,
      @NonNull SwitchMaterial finishBookingSwitch,
      @NonNull MaterialTextView finishBookingTxtContent,
      @NonNull MaterialTextView finishBookingTxtTitle) {
    this.rootView = rootView;
    this.finishBookingBgIcon = finishBookingBgIcon;
    this.finishBookingComposeView = finishBookingComposeView;
    this.finishBookingContainer = finishBookingContainer;
    this.finishBookingEditContent = finishBookingEditContent;
    this.finishBookingImgIcon = finishBookingImgIcon;
    this.finishBookingSwitch = finishBookingSwitch;
    this.finishBookingTxtContent = finishBookingTxtContent;
    this.finishBookingTxtTitle = finishBookingTxtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFinishBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing a null parent and false, so the returned root is unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFinishBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call. The parent, if given, is used for layout
    // params, and the add happens only when attachToParent is true, which then requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_finish_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFinishBookingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. If finish_booking_switch is missing, the first five views are
    // found and discarded, id holds the switch's id, and the block exits to the throw.
    missingId: {
      id = R.id.finish_Booking_bg_icon;
      ConstraintLayout finishBookingBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishBookingBgIcon == null) {
        break missingId;
      }

      id = R.id.finish_Booking_compose_view;
      ComposeView finishBookingComposeView = ViewBindings.findChildViewById(rootView, id);
      if (finishBookingComposeView == null) {
        break missingId;
      }

      id = R.id.finish_Booking_container;
      ConstraintLayout finishBookingContainer = ViewBindings.findChildViewById(rootView, id);
      if (finishBookingContainer == null) {
        break missingId;
      }

      id = R.id.finish_booking_edit_content;
      TextInputEditText finishBookingEditContent = ViewBindings.findChildViewById(rootView, id);
      if (finishBookingEditContent == null) {
        break missingId;
      }

      id = R.id.finish_Booking_img_icon;
      AppCompatImageView finishBookingImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (finishBookingImgIcon == null) {
        break missingId;
      }

      id = R.id.finish_booking_switch;
      SwitchMaterial finishBookingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (finishBookingSwitch == null) {
        break missingId;
      }

      id = R.id.finish_booking_txt_content;
      MaterialTextView finishBookingTxtContent = ViewBindings.findChildViewById(rootView, id);
      if (finishBookingTxtContent == null) {
        break missingId;
      }

      id = R.id.finish_booking_txt_title;
      MaterialTextView finishBookingTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (finishBookingTxtTitle == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root; the eight children were already checked
      // non-null, so the constructor never receives null.
      return new ItemFinishBookingBinding((ConstraintLayout) rootView, finishBookingBgIcon,
          finishBookingComposeView, finishBookingContainer, finishBookingEditContent,
          finishBookingImgIcon, finishBookingSwitch, finishBookingTxtContent, finishBookingTxtTitle);
    }
    // getResourceName gives the package:type/entry form of id, so the message names the exact view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
