/*
 * Binds the scheduling item card to typed fields for its thirteen child views: four text views,
 * four MaterialButtons, a location image, a type container, a ComposeView and two linear layouts.
 * Callers obtain it through inflate, which inflates R.layout.item_new_scheduling and hands its
 * root to bind, or through bind on a view already inflated from that layout. bind checks each id
 * in declaration order, builds the binding only when all are present, and otherwise throws with
 * the name of the first absent view. The fields are final and set once by the private constructor,
 * and getRoot returns the CardView root.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;

public final class ItemNewSchedulingBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; bind casts the inflated root to CardView to fill it.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView bookingImgLocation;

  @NonNull
  public final ConstraintLayout bookingImgType;

  @NonNull
  public final TextView bookingTxtDate;

  @NonNull
  public final TextView bookingTxtSpace;

  @NonNull
  public final TextView bookingTxtSubject;

  @NonNull
  public final TextView bookingTxtTime;

  @NonNull
  public final MaterialButton btnCheckIn;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final MaterialButton btnFinish;

  @NonNull
  public final MaterialButton btnMap;

  @NonNull
  public final ComposeView iconTypeComposeView;

  @NonNull
  public final LinearLayout layoutFormButtons;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat;

  /**
   * Only bind calls this, after every view argument has been found, so no field ends up null.
   */
  private ItemNewSchedulingBinding(@NonNull CardView rootView,
      @NonNull ImageView bookingImgLocation, @NonNull ConstraintLayout bookingImgType,
      @NonNull TextView bookingTxtDate, @NonNull TextView bookingTxtSpace,
      @NonNull TextView bookingTxtSubject, @NonNull TextView bookingTxtTime,
      @NonNull MaterialButton btnCheckIn, @NonNull MaterialButton btnConfirm,
      @NonNull MaterialButton btnFinish, @NonNull MaterialButton btnMap,
      @NonNull ComposeView iconTypeComposeView, @NonNull LinearLayout layoutFormButtons,
      @NonNull LinearLayoutCompat linearLayoutCompat) {
    this.rootView = rootView;
    this.bookingImgLocation = bookingImgLocation;
    this.bookingImgType = bookingImgType;
    this.bookingTxtDate = bookingTxtDate;
    this.bookingTxtSpace = bookingTxtSpace;
    this.bookingTxtSubject = bookingTxtSubject;
    this.bookingTxtTime = bookingTxtTime;
    this.btnCheckIn = btnCheckIn;
    this.btnConfirm = btnConfirm;
    this.btnFinish = btnFinish;
    this.btnMap = btnMap;
    this.iconTypeComposeView = iconTypeComposeView;
    this.layoutFormButtons = layoutFormButtons;
    this.linearLayoutCompat = linearLayoutCompat;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the card is created without parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewSchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the card root rather than the
    // parent, so bind receives the layout it expects. Attachment follows as a separate step and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_scheduling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewSchedulingBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Worked case: if only btnFinish is absent, the first eight lookups succeed, id still holds
    // R.id.btnFinish when the block is left, and the exception names btnFinish. Ids after it are
    // not checked, so a second absent view would go unreported.
    missingId: {
      id = R.id.bookingImgLocation;
      ImageView bookingImgLocation = ViewBindings.findChildViewById(rootView, id);
      if (bookingImgLocation == null) {
        break missingId;
      }

      id = R.id.bookingImgType;
      ConstraintLayout bookingImgType = ViewBindings.findChildViewById(rootView, id);
      if (bookingImgType == null) {
        break missingId;
      }

      id = R.id.bookingTxtDate;
      TextView bookingTxtDate = ViewBindings.findChildViewById(rootView, id);
      if (bookingTxtDate == null) {
        break missingId;
      }

      id = R.id.bookingTxtSpace;
      TextView bookingTxtSpace = ViewBindings.findChildViewById(rootView, id);
      if (bookingTxtSpace == null) {
        break missingId;
      }

      id = R.id.bookingTxtSubject;
      TextView bookingTxtSubject = ViewBindings.findChildViewById(rootView, id);
      if (bookingTxtSubject == null) {
        break missingId;
      }

      id = R.id.bookingTxtTime;
      TextView bookingTxtTime = ViewBindings.findChildViewById(rootView, id);
      if (bookingTxtTime == null) {
        break missingId;
      }

      id = R.id.btnCheckIn;
      MaterialButton btnCheckIn = ViewBindings.findChildViewById(rootView, id);
      if (btnCheckIn == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnFinish;
      MaterialButton btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btnMap;
      MaterialButton btnMap = ViewBindings.findChildViewById(rootView, id);
      if (btnMap == null) {
        break missingId;
      }

      id = R.id.iconTypeComposeView;
      ComposeView iconTypeComposeView = ViewBindings.findChildViewById(rootView, id);
      if (iconTypeComposeView == null) {
        break missingId;
      }

      id = R.id.layoutFormButtons;
      LinearLayout layoutFormButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutFormButtons == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat;
      LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; a layout root that is not a CardView
      // would throw ClassCastException at this cast.
      return new ItemNewSchedulingBinding((CardView) rootView, bookingImgLocation, bookingImgType,
          bookingTxtDate, bookingTxtSpace, bookingTxtSubject, bookingTxtTime, btnCheckIn, btnConfirm,
          btnFinish, btnMap, iconTypeComposeView, layoutFormButtons, linearLayoutCompat);
    }
    // getResourceName converts the numeric id into its full resource name, so the message
    // identifies the view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
