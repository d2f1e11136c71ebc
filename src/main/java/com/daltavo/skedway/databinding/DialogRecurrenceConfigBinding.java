/*
 * Wraps the recurrence settings dialog layout: a toolbar, frequency and interval text inputs,
 * seven weekday chips with a chip group, label and horizontal scroll view, an end-date calendar
 * with its label, and save and cancel buttons. inflate builds the tree from the layout and passes
 * it to bind. bind looks up all twenty-two required children by id in a fixed order and only then
 * calls the private constructor. As a result, no view field is ever null on a built instance, and
 * the root comes back through getRoot.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.daltavo.skedway.ui.widget.sk.SkToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class DialogRecurrenceConfigBinding implements ViewBinding {
  /**
   * Private and typed ConstraintLayout because bind casts the root to that class.
   * recurrenceContainer is a separate ConstraintLayout, found by its own id below the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChipGroup daysGroup;

  @NonNull
  public final MaterialTextView daysLabel;

  @NonNull
  public final HorizontalScrollView daysScroll;

  @NonNull
  public final TextInputEditText frequencyEdit;

  @NonNull
  public final TextInputLayout frequencyLayout;

  /**
   * Each weekday chip has its own field. Fields are declared alphabetically by name rather than in
   * week order, which matches the order bind looks them up.
   */
  @NonNull
  public final Chip fridayChip;

  @NonNull
  public final TextInputEditText intervalEdit;

  @NonNull
  public final TextInputLayout intervalLayout;

  /**
   * Required like every other view here; if the layout lacks this id, bind fails the same way.
   */
  @NonNull
  public final LinearLayoutCompat lks;

  @NonNull
  public final Chip mondayChip;

  @NonNull
  public final Button recurrenceCancelButton;

  @NonNull
  public final ConstraintLayout recurrenceContainer;

  @NonNull
  public final MaterialButton recurrenceSaveButton;

  @NonNull
  public final MaterialTextView recurrenceSwitch;

  @NonNull
  public final Chip saturdayChip;

  @NonNull
  public final Chip sundayChip;

  @NonNull
  public final Chip thursdayChip;

  /**
   * Declared as the project's SkToolbar type, so the view with id toolbar in this layout must be
   * of that class for bind to succeed.
   */
  @NonNull
  public final SkToolbar toolbar;

  @NonNull
  public final Chip tuesdayChip;

  @NonNull
  public final CalendarView untilCalendar;

  @NonNull
  public final TextView untilLabel;

  @NonNull
  public final Chip wednesdayChip;

  /**
   * Private, so only bind can construct an instance, and only with views it has checked. The
   * twenty-three parameters are matched by position in bind's single call, so adding or removing a
   * view means updating the fields, this parameter list, the assignments and that call together.
   */
  private DialogRecurrenceConfigBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChipGroup daysGroup, @NonNull MaterialTextView daysLabel,
      @NonNull HorizontalScrollView daysScroll, @NonNull TextInputEditText frequencyEdit,
      @NonNull TextInputLayout frequencyLayout, @NonNull Chip fridayChip,
      @NonNull TextInputEditText intervalEdit, @NonNull TextInputLayout intervalLayout,
      @NonNull LinearLayoutCompat lks, @NonNull Chip mondayChip,
      @NonNull Button recurrenceCancelButton, @NonNull ConstraintLayout recurrenceContainer,
      @NonNull MaterialButton recurrenceSaveButton, @NonNull MaterialTextView recurrenceSwitch,
      @NonNull Chip saturdayChip, @NonNull Chip sundayChip, @NonNull Chip thursdayChip,
      @NonNull SkToolbar toolbar, @NonNull Chip tuesdayChip, @NonNull CalendarView untilCalendar,
      @NonNull TextView untilLabel, @NonNull Chip wednesdayChip) {
    this.rootView = rootView;
    this.daysGroup = daysGroup;
    this.daysLabel = daysLabel;
    this.daysScroll = daysScroll;
    this.frequencyEdit = frequencyEdit;
    this.frequencyLayout = frequencyLayout;
    this.fridayChip = fridayChip;
    this.intervalEdit = intervalEdit;
    this.intervalLayout = intervalLayout;
    this.lks = lks;
    this.mondayChip = mondayChip;
    this.recurrenceCancelButton = recurrenceCancelButton;
    this.recurrenceContainer = recurrenceContainer;
    this.recurrenceSaveButton = recurrenceSaveButton;
    this.recurrenceSwitch = recurrenceSwitch;
    this.saturdayChip = saturdayChip;
    this.sundayChip = sundayChip;
    this.thursdayChip = thursdayChip;
    this.toolbar = toolbar;
    this.tuesdayChip = tuesdayChip;
    this.untilCalendar = untilCalendar;
    this.untilLabel = untilLabel;
    this.wednesdayChip = wednesdayChip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecurrenceConfigBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecurrenceConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the inflater can build the root's layout
    // params from it without attaching. The optional attach happens on the next lines.
    View root = inflater.inflate(R.layout.dialog_recurrence_config, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecurrenceConfigBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // The lookups follow the field order and stop at the first failure. If several ids are absent,
    // only the earliest in this sequence is named in the exception.
    missingId: {
      id = R.id.days_group;
      // findChildViewById searches below rootView and casts its result to the local's declared
      // type. A view of a different class under a matching id therefore throws ClassCastException
      // here, not the missing-view exception.
      ChipGroup daysGroup = ViewBindings.findChildViewById(rootView, id);
      if (daysGroup == null) {
        break missingId;
      }

      id = R.id.days_label;
      MaterialTextView daysLabel = ViewBindings.findChildViewById(rootView, id);
      if (daysLabel == null) {
        break missingId;
      }

      id = R.id.days_scroll;
      HorizontalScrollView daysScroll = ViewBindings.findChildViewById(rootView, id);
      if (daysScroll == null) {
        break missingId;
      }

      id = R.id.frequency_edit;
      TextInputEditText frequencyEdit = ViewBindings.findChildViewById(rootView, id);
      if (frequencyEdit == null) {
        break missingId;
      }

      id = R.id.frequency_layout;
      TextInputLayout frequencyLayout = ViewBindings.findChildViewById(rootView, id);
      if (frequencyLayout == null) {
        break missingId;
      }

      id = R.id.friday_chip;
      Chip fridayChip = ViewBindings.findChildViewById(rootView, id);
      if (fridayChip == null) {
        break missingId;
      }

      id = R.id.interval_edit;
      TextInputEditText intervalEdit = ViewBindings.findChildViewById(rootView, id);
      if (intervalEdit == null) {
        break missingId;
      }

      id = R.id.interval_layout;
      TextInputLayout intervalLayout = ViewBindings.findChildViewById(rootView, id);
      if (intervalLayout == null) {
        break missingId;
      }

      id = R.id.lks;
      LinearLayoutCompat lks = ViewBindings.findChildViewById(rootView, id);
      if (lks == null) {
        break missingId;
      }

      id = R.id.monday_chip;
      Chip mondayChip = ViewBindings.findChildViewById(rootView, id);
      if (mondayChip == null) {
        break missingId;
      }

      id = R.id.recurrence_cancel_button;
      Button recurrenceCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceCancelButton == null) {
        break missingId;
      }

      id = R.id.recurrence_container;
      ConstraintLayout recurrenceContainer = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceContainer == null) {
        break missingId;
      }

      id = R.id.recurrence_save_button;
      MaterialButton recurrenceSaveButton = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceSaveButton == null) {
        break missingId;
      }

      id = R.id.recurrence_switch;
      MaterialTextView recurrenceSwitch = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceSwitch == null) {
        break missingId;
      }

      id = R.id.saturday_chip;
      Chip saturdayChip = ViewBindings.findChildViewById(rootView, id);
      if (saturdayChip == null) {
        break missingId;
      }

      id = R.id.sunday_chip;
      Chip sundayChip = ViewBindings.findChildViewById(rootView, id);
      if (sundayChip == null) {
        break missingId;
      }

      id = R.id.thursday_chip;
      Chip thursdayChip = ViewBindings.findChildViewById(rootView, id);
      if (thursdayChip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The same id name is looked up in the scheduling-request dialog with a different view
      // class. Each binding searches only the tree it was given, so the two do not clash.
      SkToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tuesday_chip;
      Chip tuesdayChip = ViewBindings.findChildViewById(rootView, id);
      if (tuesdayChip == null) {
        break missingId;
      }

      id = R.id.until_calendar;
      CalendarView untilCalendar = ViewBindings.findChildViewById(rootView, id);
      if (untilCalendar == null) {
        break missingId;
      }

      id = R.id.until_label;
      TextView untilLabel = ViewBindings.findChildViewById(rootView, id);
      if (untilLabel == null) {
        break missingId;
      }

      id = R.id.wednesday_chip;
      Chip wednesdayChip = ViewBindings.findChildViewById(rootView, id);
      if (wednesdayChip == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout. A different root class fails
      // here with ClassCastException after every child lookup has already succeeded.
      return new DialogRecurrenceConfigBinding((ConstraintLayout) rootView, daysGroup, daysLabel,
          daysScroll, frequencyEdit, frequencyLayout, fridayChip, intervalEdit, intervalLayout, lks,
          mondayChip, recurrenceCancelButton, recurrenceContainer, recurrenceSaveButton,
          recurrenceSwitch, saturdayChip, sundayChip, thursdayChip, toolbar, tuesdayChip,
          untilCalendar, untilLabel, wednesdayChip);
    }
    // id is left at the value of the failed lookup. For example, if only wednesday_chip is
    // missing, every earlier lookup succeeds and the message ends with the package name followed
    // by ":id/wednesday_chip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
