/*
 * Binds the bottom_sheet_cancel_scheduling layout: a ConstraintLayout root with a title, back and
 * confirm buttons, a ViewFlipper, and a RadioGroup with single and recurrence radio buttons.
 * Callers get an instance from inflate, which inflates the layout and optionally adds it to a
 * parent, or from bind on a view that is already inflated. bind checks the seven child IDs in the
 * order back button, confirm button, recurrence radio, single radio, group, title, flipper. It
 * throws at the first one absent, so when several are missing only the earliest in that order is
 * reported.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class BottomSheetCancelSchedulingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelSchedulingBtnBack;

  @NonNull
  public final MaterialButton cancelSchedulingBtnConfirm;

  @NonNull
  public final RadioButton cancelSchedulingRadioRecurrence;

  @NonNull
  public final RadioButton cancelSchedulingRadioSingle;

  @NonNull
  public final RadioGroup cancelSchedulingRecurrenceGroup;

  @NonNull
  public final MaterialTextView cancelSchedulingTxtTitle;

  @NonNull
  public final ViewFlipper cancelSchedulingViewFlipper;

  /**
   * Only bind calls this, and only after every argument has been found, which is what backs the
   * NonNull marks on the public fields.
   */
  private BottomSheetCancelSchedulingBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelSchedulingBtnBack,
      @NonNull MaterialButton cancelSchedulingBtnConfirm,
      @NonNull RadioButton cancelSchedulingRadioRecurrence,
      @NonNull RadioButton cancelSchedulingRadioSingle,
      @NonNull RadioGroup cancelSchedulingRecurrenceGroup,
      @NonNull MaterialTextView cancelSchedulingTxtTitle,
      @NonNull ViewFlipper cancelSchedulingViewFlipper) {
    this.rootView = rootView;
    this.cancelSchedulingBtnBack = cancelSchedulingBtnBack;
    this.cancelSchedulingBtnConfirm = cancelSchedulingBtnConfirm;
    this.cancelSchedulingRadioRecurrence = cancelSchedulingRadioRecurrence;
    this.cancelSchedulingRadioSingle = cancelSchedulingRadioSingle;
    this.cancelSchedulingRecurrenceGroup = cancelSchedulingRecurrenceGroup;
    this.cancelSchedulingTxtTitle = cancelSchedulingTxtTitle;
    this.cancelSchedulingViewFlipper = cancelSchedulingViewFlipper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetCancelSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetCancelSchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating with false, so bind always receives the
    // layout root itself. Passing true to the inflater would instead return the parent.
    View root = inflater.inflate(R.layout.bottom_sheet_cancel_scheduling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetCancelSchedulingBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, any failed lookup breaks out past the return to the exception code
    // and skips the remaining lookups.
    missingId: {
      id = R.id.cancel_scheduling_btn_back;
      MaterialButton cancelSchedulingBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (cancelSchedulingBtnBack == null) {
        break missingId;
      }

      id = R.id.cancel_scheduling_btn_confirm;
      MaterialButton cancelSchedulingBtnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (cancelSchedulingBtnConfirm == null) {
        break missingId;
      }

      id = R.id.cancel_scheduling_radio_recurrence;
      RadioButton cancelSchedulingRadioRecurrence = ViewBindings.findChildViewById(rootView, id);
      if (cancelSchedulingRadioRecurrence == null) {
        break missingId;
      }

      id = R.id.cancel_scheduling_radio_single;
      RadioButton cancelSchedulingRadioSingle = ViewBindings.findChildViewById(rootView, id);
      if (cancelSchedulingRadioSingle == null) {
        break missingId;
      }

      id = R.id.cancel_scheduling_recurrence_group;
      RadioGroup cancelSchedulingRecurrenceGroup = ViewBindings.findChildViewById(rootView, id);
      if (cancelSchedulingRecurrenceGroup == null) {
        break missingId;
      }

      id = R.id.cancel_scheduling_txt_title;
      MaterialTextView cancelSchedulingTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (cancelSchedulingTxtTitle == null) {
        break missingId;
      }

      id = R.id.cancel_scheduling_view_flipper;
      ViewFlipper cancelSchedulingViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (cancelSchedulingViewFlipper == null) {
        break missingId;
      }

      // The root cast happens last, after the seven lookups, so a root that is not a
      // ConstraintLayout but has all its children present fails here with ClassCastException.
      return new BottomSheetCancelSchedulingBinding((ConstraintLayout) rootView,
          cancelSchedulingBtnBack, cancelSchedulingBtnConfirm, cancelSchedulingRadioRecurrence,
          cancelSchedulingRadioSingle, cancelSchedulingRecurrenceGroup, cancelSchedulingTxtTitle,
          cancelSchedulingViewFlipper);
    }
    // Throwing keeps callers from ever holding a binding with a null field. The message is the
    // fixed prefix plus the name of the ID stored last in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
