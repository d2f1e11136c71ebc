/*
 * Gives an activity typed, non-null references to the views of the quick booking layout, so it can
 * reach them without its own id lookups. An instance comes either from inflate, which inflates
 * R.layout.activity_booking_quick and passes the root to bind, or from bind called directly on a
 * root that is already inflated. bind looks up twenty-seven views in a fixed order and throws at
 * the first one that is absent. A returned instance therefore has every field filled, and all
 * fields are final and set once in the private constructor.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot without knowing
 * the concrete layout.
 */
public final class ActivityBookingQuickBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower ConstraintLayout return type; bind
   * casts the inflated root to this type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ChipGroup attendeeGroup;

  @NonNull
  public final FrameLayout attendeesLayout;

  @NonNull
  public final TextView attendeesText;

  @NonNull
  public final MaterialButton bookButton;

  @NonNull
  public final TextView capacityText;

  @NonNull
  public final TextView costCenterText;

  @NonNull
  public final TextView dateTimeText;

  @NonNull
  public final EditText detailsEdit;

  /**
   * Declared as a plain TextView despite the Edit suffix, so only TextView methods are reachable
   * without a cast.
   */
  @NonNull
  public final TextView endTimeEdit;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final NestedScrollView formLayout;

  @NonNull
  public final MaterialCheckBox onlineMeetingCheckbox;

  @NonNull
  public final FrameLayout onlineMeetingLayout;

  /**
   * A TextView rather than a button type, so callers attach click handling through the View API.
   */
  @NonNull
  public final TextView optionsButton;

  @NonNull
  public final MaterialCheckBox privacyCheckbox;

  @NonNull
  public final FrameLayout privacyLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView requestText;

  @NonNull
  public final ConstraintLayout schedulingForm;

  @NonNull
  public final ConstraintLayout spaceLayout;

  @NonNull
  public final TextView spaceText;

  /**
   * The star prefix is the layout id as it stands, and bind looks it up as star_time_edit;
   * renaming the field alone would not change that lookup.
   */
  @NonNull
  public final TextView starTimeEdit;

  @NonNull
  public final TextView starTimeText;

  @NonNull
  public final TextInputEditText subjectEdit;

  @NonNull
  public final ConstraintLayout timeRangeLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance, and it passes arguments only after
   * every null check has passed.
   */
  private ActivityBookingQuickBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ChipGroup attendeeGroup,
      @NonNull FrameLayout attendeesLayout, @NonNull TextView attendeesText,
      @NonNull MaterialButton bookButton, @NonNull TextView capacityText,
      @NonNull TextView costCenterText, @NonNull TextView dateTimeText,
      @NonNull EditText detailsEdit, @NonNull TextView endTimeEdit, @NonNull TextView endTimeText,
      @NonNull NestedScrollView formLayout, @NonNull MaterialCheckBox onlineMeetingCheckbox,
      @NonNull FrameLayout onlineMeetingLayout, @NonNull TextView optionsButton,
      @NonNull MaterialCheckBox privacyCheckbox, @NonNull FrameLayout privacyLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView requestText,
      @NonNull ConstraintLayout schedulingForm, @NonNull ConstraintLayout spaceLayout,
      @NonNull TextView spaceText, @NonNull TextView starTimeEdit, @NonNull TextView starTimeText,
      @NonNull TextInputEditText subjectEdit, @NonNull ConstraintLayout timeRangeLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.attendeeGroup = attendeeGroup;
    this.attendeesLayout = attendeesLayout;
    this.attendeesText = attendeesText;
    this.bookButton = bookButton;
    this.capacityText = capacityText;
    this.costCenterText = costCenterText;
    this.dateTimeText = dateTimeText;
    this.detailsEdit = detailsEdit;
    this.endTimeEdit = endTimeEdit;
    this.endTimeText = endTimeText;
    this.formLayout = formLayout;
    this.onlineMeetingCheckbox = onlineMeetingCheckbox;
    this.onlineMeetingLayout = onlineMeetingLayout;
    this.optionsButton = optionsButton;
    this.privacyCheckbox = privacyCheckbox;
    this.privacyLayout = privacyLayout;
    this.progressBar = progressBar;
    this.requestText = requestText;
    this.schedulingForm = schedulingForm;
    this.spaceLayout = spaceLayout;
    this.spaceText = spaceText;
    this.starTimeEdit = starTimeEdit;
    this.starTimeText = starTimeText;
    this.subjectEdit = subjectEdit;
    this.timeRangeLayout = timeRangeLayout;
    this.toolbar = toolbar;
  }

  /**
   * Returns the same root each time; this is the view an activity would pass to setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root receives no layout parameters from
   * a container.
   */
  @NonNull
  public static ActivityBookingQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static ActivityBookingQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout root itself rather than the
    // parent, which bind needs. A non-null parent still lets the inflater build matching layout
    // params before the optional manual addView.
    View root = inflater.inflate(R.layout.activity_booking_quick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Every lookup must succeed before an instance is built, so a layout variant without one of
   * these ids fails here rather than later with a null field.
   */
  @NonNull
  public static ActivityBookingQuickBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error path below. Because lookups run top to bottom, only the first missing id is reported
    // even if several are absent.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.attendee_group;
      ChipGroup attendeeGroup = ViewBindings.findChildViewById(rootView, id);
      if (attendeeGroup == null) {
        break missingId;
      }

      id = R.id.attendees_layout;
      FrameLayout attendeesLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendeesLayout == null) {
        break missingId;
      }

      id = R.id.attendees_text;
      TextView attendeesText = ViewBindings.findChildViewById(rootView, id);
      if (attendeesText == null) {
        break missingId;
      }

      id = R.id.book_button;
      MaterialButton bookButton = ViewBindings.findChildViewById(rootView, id);
      if (bookButton == null) {
        break missingId;
      }

      id = R.id.capacity_text;
      TextView capacityText = ViewBindings.findChildViewById(rootView, id);
      if (capacityText == null) {
        break missingId;
      }

      id = R.id.cost_center_text;
      TextView costCenterText = ViewBindings.findChildViewById(rootView, id);
      if (costCenterText == null) {
        break missingId;
      }

      id = R.id.date_time_text;
      TextView dateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeText == null) {
        break missingId;
      }

      id = R.id.details_edit;
      EditText detailsEdit = ViewBindings.findChildViewById(rootView, id);
      if (detailsEdit == null) {
        break missingId;
      }

      id = R.id.end_time_edit;
      TextView endTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (endTimeEdit == null) {
        break missingId;
      }

      id = R.id.end_time_text;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.form_layout;
      NestedScrollView formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.online_meeting_checkbox;
      MaterialCheckBox onlineMeetingCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (onlineMeetingCheckbox == null) {
        break missingId;
      }

      id = R.id.online_meeting_layout;
      FrameLayout onlineMeetingLayout = ViewBindings.findChildViewById(rootView, id);
      if (onlineMeetingLayout == null) {
        break missingId;
      }

      id = R.id.options_button;
      TextView optionsButton = ViewBindings.findChildViewById(rootView, id);
      if (optionsButton == null) {
        break missingId;
      }

      id = R.id.privacy_checkbox;
      MaterialCheckBox privacyCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (privacyCheckbox == null) {
        break missingId;
      }

      id = R.id.privacy_layout;
      FrameLayout privacyLayout = ViewBindings.findChildViewById(rootView, id);
      if (privacyLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.request_text;
      TextView requestText = ViewBindings.findChildViewById(rootView, id);
      if (requestText == null) {
        break missingId;
      }

      id = R.id.scheduling_form;
      ConstraintLayout schedulingForm = ViewBindings.findChildViewById(rootView, id);
      if (schedulingForm == null) {
        break missingId;
      }

      id = R.id.space_layout;
      ConstraintLayout spaceLayout = ViewBindings.findChildViewById(rootView, id);
      if (spaceLayout == null) {
        break missingId;
      }

      id = R.id.space_text;
      TextView spaceText = ViewBindings.findChildViewById(rootView, id);
      if (spaceText == null) {
        break missingId;
      }

      id = R.id.star_time_edit;
      TextView starTimeEdit = ViewBindings.findChildViewById(rootView, id);
      if (starTimeEdit == null) {
        break missingId;
      }

      id = R.id.star_time_text;
      TextView starTimeText = ViewBindings.findChildViewById(rootView, id);
      if (starTimeText == null) {
        break missingId;
      }

      id = R.id.subject_edit;
      TextInputEditText subjectEdit = ViewBindings.findChildViewById(rootView, id);
      if (subjectEdit == null) {
        break missingId;
      }

      id = R.id.time_range_layout;
      ConstraintLayout timeRangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeRangeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ConstraintLayout, for
      // example when bind is handed a child view instead of the layout root.
      return new ActivityBookingQuickBinding((ConstraintLayout) rootView, appBar, attendeeGroup,
          attendeesLayout, attendeesText, bookButton, capacityText, costCenterText, dateTimeText,
          detailsEdit, endTimeEdit, endTimeText, formLayout, onlineMeetingCheckbox,
          onlineMeetingLayout, optionsButton, privacyCheckbox, privacyLayout, progressBar,
          requestText, schedulingForm, spaceLayout, spaceText, starTimeEdit, starTimeText,
          subjectEdit, timeRangeLayout, toolbar);
    }
    // If app_bar is found but attendee_group is not, id still equals R.id.attendee_group and
    // getResourceName turns it into a readable name of the form package:id/attendee_group for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
