/*
 * Wraps the views of the activity_scheduling_view layout so callers reach each one through a typed
 * final field instead of repeated lookups. Either inflate overload builds the view tree and hands
 * its root to bind. bind finds all twenty-six named children and throws at the first absent one;
 * otherwise it passes them with the root to the private constructor. Every field is set once
 * there, so a binding object always holds a full set of non-null views from one tree.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * Holds no state beyond the views themselves; instances come only from bind, since the constructor
 * is private and both inflate overloads end in bind.
 */
public final class ActivitySchedulingViewBinding implements ViewBinding {
  /**
   * The layout's root is kept private and exposed through getRoot; bind casts it to
   * ConstraintLayout, so this field's type fixes what root the layout must have.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton acceptButton;

  @NonNull
  public final TextView amenitiesText;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout attendeesLayout;

  @NonNull
  public final ConstraintLayout buttonBar;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final MaterialButton declineButton;

  @NonNull
  public final LinearLayout detailsLayout;

  @NonNull
  public final WebView detailsWebViewCollapsed;

  @NonNull
  public final WebView detailsWebViewFull;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView mapMeetingText;

  @NonNull
  public final TextView moreButton;

  @NonNull
  public final TextView notesText;

  @NonNull
  public final TextView onlineMeetingText;

  @NonNull
  public final TextView overlineText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressTop;

  @NonNull
  public final TextView recurrenceText;

  @NonNull
  public final LinearLayout requestLayout;

  @NonNull
  public final TextView responseText;

  @NonNull
  public final LinearLayout sheetLayout;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView timeZoneText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, and only after each view has been found, so no argument is null here and
   * no check is repeated.
   */
  private ActivitySchedulingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton acceptButton, @NonNull TextView amenitiesText,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout attendeesLayout,
      @NonNull ConstraintLayout buttonBar, @NonNull TextView dateText,
      @NonNull MaterialButton declineButton, @NonNull LinearLayout detailsLayout,
      @NonNull WebView detailsWebViewCollapsed, @NonNull WebView detailsWebViewFull,
      @NonNull TextView locationText, @NonNull TextView mapMeetingText,
      @NonNull TextView moreButton, @NonNull TextView notesText,
      @NonNull TextView onlineMeetingText, @NonNull TextView overlineText,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressTop,
      @NonNull TextView recurrenceText, @NonNull LinearLayout requestLayout,
      @NonNull TextView responseText, @NonNull LinearLayout sheetLayout,
      @NonNull TextView subjectText, @NonNull TextView timeText, @NonNull TextView timeZoneText,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.acceptButton = acceptButton;
    this.amenitiesText = amenitiesText;
    this.appBar = appBar;
    this.attendeesLayout = attendeesLayout;
    this.buttonBar = buttonBar;
    this.dateText = dateText;
    this.declineButton = declineButton;
    this.detailsLayout = detailsLayout;
    this.detailsWebViewCollapsed = detailsWebViewCollapsed;
    this.detailsWebViewFull = detailsWebViewFull;
    this.locationText = locationText;
    this.mapMeetingText = mapMeetingText;
    this.moreButton = moreButton;
    this.notesText = notesText;
    this.onlineMeetingText = onlineMeetingText;
    this.overlineText = overlineText;
    this.progressBar = progressBar;
    this.progressTop = progressTop;
    this.recurrenceText = recurrenceText;
    this.requestLayout = requestLayout;
    this.responseText = responseText;
    this.sheetLayout = sheetLayout;
    this.subjectText = subjectText;
    this.timeText = timeText;
    this.timeZoneText = timeZoneText;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root given to bind, typed as ConstraintLayout through a covariant override of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container and the caller must place it somewhere itself.
   */
  @NonNull
  public static ActivitySchedulingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because parent.addView is called on it;
   * when false, parent may be null and only supplies layout parameters during inflation.
   */
  @NonNull
  public static ActivitySchedulingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view in the next step keeps root pointing at the layout's
    // own root; with true, LayoutInflater would return parent instead, and bind would search and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.activity_scheduling_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run even when the view was just attached, so a layout lacking any required id
    // fails here rather than at first use of a field.
    return bind(root);
  }

  /**
   * Expects the root of an already inflated activity_scheduling_view tree; the root must be a
   * ConstraintLayout, or the final cast throws ClassCastException after every lookup has
   * succeeded.
   */
  @NonNull
  public static ActivitySchedulingViewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with id holding its resource id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below, while a
    // full pass returns from inside it, so the throw is reached only on failure.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the error names only the
      // earliest; if both date_text and toolbar were missing, the message would cite date_text and
      // toolbar would never be searched.
      id = R.id.accept_button;
      MaterialButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.amenities_text;
      TextView amenitiesText = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesText == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.attendees_layout;
      LinearLayout attendeesLayout = ViewBindings.findChildViewById(rootView, id);
      if (attendeesLayout == null) {
        break missingId;
      }

      id = R.id.button_bar;
      ConstraintLayout buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.decline_button;
      MaterialButton declineButton = ViewBindings.findChildViewById(rootView, id);
      if (declineButton == null) {
        break missingId;
      }

      id = R.id.details_layout;
      LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailsLayout == null) {
        break missingId;
      }

      id = R.id.detailsWebViewCollapsed;
      WebView detailsWebViewCollapsed = ViewBindings.findChildViewById(rootView, id);
      if (detailsWebViewCollapsed == null) {
        break missingId;
      }

      id = R.id.detailsWebViewFull;
      WebView detailsWebViewFull = ViewBindings.findChildViewById(rootView, id);
      if (detailsWebViewFull == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.map_meeting_text;
      TextView mapMeetingText = ViewBindings.findChildViewById(rootView, id);
      if (mapMeetingText == null) {
        break missingId;
      }

      id = R.id.more_button;
      TextView moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.notes_text;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.online_meeting_text;
      TextView onlineMeetingText = ViewBindings.findChildViewById(rootView, id);
      if (onlineMeetingText == null) {
        break missingId;
      }

      id = R.id.overline_text;
      TextView overlineText = ViewBindings.findChildViewById(rootView, id);
      if (overlineText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_top;
      ProgressBar progressTop = ViewBindings.findChildViewById(rootView, id);
      if (progressTop == null) {
        break missingId;
      }

      id = R.id.recurrence_text;
      TextView recurrenceText = ViewBindings.findChildViewById(rootView, id);
      if (recurrenceText == null) {
        break missingId;
      }

      id = R.id.request_layout;
      LinearLayout requestLayout = ViewBindings.findChildViewById(rootView, id);
      if (requestLayout == null) {
        break missingId;
      }

      id = R.id.response_text;
      TextView responseText = ViewBindings.findChildViewById(rootView, id);
      if (responseText == null) {
        break missingId;
      }

      id = R.id.sheet_layout;
      LinearLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.subject_text;
      TextView subjectText = ViewBindings.findChildViewById(rootView, id);
      if (subjectText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.time_zone_text;
      TextView timeZoneText = ViewBindings.findChildViewById(rootView, id);
      if (timeZoneText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, so a root of another type passes every lookup and then fails
      // with ClassCastException instead of the NullPointerException below.
      return new ActivitySchedulingViewBinding((ConstraintLayout) rootView, acceptButton,
          amenitiesText, appBar, attendeesLayout, buttonBar, dateText, declineButton, detailsLayout,
          detailsWebViewCollapsed, detailsWebViewFull, locationText, mapMeetingText, moreButton,
          notesText, onlineMeetingText, overlineText, progressBar, progressTop, recurrenceText,
          requestLayout, responseText, sheetLayout, subjectText, timeText, timeZoneText, toolbar);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // says which view is absent rather than showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException marks that a field declared non-null would otherwise be null; a
    // caller that catches it gets the resource name through getMessage.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
