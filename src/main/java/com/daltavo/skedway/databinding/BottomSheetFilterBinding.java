/*
 * Holds typed references to the views of the bottom_sheet_filter layout, so callers reach them as
 * fields instead of by id. Both inflate overloads inflate the layout and pass its root to bind,
 * which looks up each required child in a fixed order and calls the private constructor only after
 * all are found. A missing child ends binding with a NullPointerException that names its id, so a
 * layout edit that removes one of these views fails at bind time. Instances hold no other state,
 * and once built every field is final and non-null.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class BottomSheetFilterBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the same CardView object as the root: bind passes the root for both, and it is never
   * looked up by id.
   */
  @NonNull
  public final CardView bottomSheetFilter;

  @NonNull
  public final ImageView iconClose;

  @NonNull
  public final LinearLayout rowDate;

  @NonNull
  public final TextView dateSelectedTextView;

  @NonNull
  public final LinearLayout dateContainer;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final LinearLayout rowSite;

  @NonNull
  public final TextView siteSelectedTextView;

  @NonNull
  public final RadioGroup siteRadioGroup;

  @NonNull
  public final LinearLayout rowBuilding;

  @NonNull
  public final TextView buildingSelectedTextView;

  @NonNull
  public final RadioGroup buildingRadioGroup;

  @NonNull
  public final LinearLayout rowFloor;

  @NonNull
  public final TextView floorSelectedTextView;

  @NonNull
  public final RadioGroup floorRadioGroup;

  @NonNull
  public final TextView clearTextView;

  @NonNull
  public final MaterialButton applyButton;

  /**
   * Only bind calls this, after every lookup succeeded, so no field ends up null.
   */
  private BottomSheetFilterBinding(@NonNull CardView rootView, @NonNull CardView bottomSheetFilter, @NonNull ImageView iconClose, @NonNull LinearLayout rowDate, @NonNull TextView dateSelectedTextView, @NonNull LinearLayout dateContainer, @NonNull CalendarView calendarView, @NonNull LinearLayout rowSite, @NonNull TextView siteSelectedTextView, @NonNull RadioGroup siteRadioGroup, @NonNull LinearLayout rowBuilding, @NonNull TextView buildingSelectedTextView, @NonNull RadioGroup buildingRadioGroup, @NonNull LinearLayout rowFloor, @NonNull TextView floorSelectedTextView, @NonNull RadioGroup floorRadioGroup, @NonNull TextView clearTextView, @NonNull MaterialButton applyButton) {
    this.rootView = rootView;
    this.bottomSheetFilter = bottomSheetFilter;
    this.iconClose = iconClose;
    this.rowDate = rowDate;
    this.dateSelectedTextView = dateSelectedTextView;
    this.dateContainer = dateContainer;
    this.calendarView = calendarView;
    this.rowSite = rowSite;
    this.siteSelectedTextView = siteSelectedTextView;
    this.siteRadioGroup = siteRadioGroup;
    this.rowBuilding = rowBuilding;
    this.buildingSelectedTextView = buildingSelectedTextView;
    this.buildingRadioGroup = buildingRadioGroup;
    this.rowFloor = rowFloor;
    this.floorSelectedTextView = floorSelectedTextView;
    this.floorRadioGroup = floorRadioGroup;
    this.clearTextView = clearTextView;
    this.applyButton = applyButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater drops the root's layout_ attributes and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the root is attached by addView below, so bind
    // always gets the layout's own root view.
    View root = inflater.inflate(R.layout.bottom_sheet_filter, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetFilterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches beneath the root, not the root itself, so an id set on the root
      // would count as missing.
      id = R.id.iconClose;
      ImageView iconClose = ViewBindings.findChildViewById(rootView, id);
      if (iconClose == null) {
        break missingId;
      }

      id = R.id.rowDate;
      LinearLayout rowDate = ViewBindings.findChildViewById(rootView, id);
      if (rowDate == null) {
        break missingId;
      }

      id = R.id.dateSelectedTextView;
      TextView dateSelectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectedTextView == null) {
        break missingId;
      }

      id = R.id.dateContainer;
      LinearLayout dateContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateContainer == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      // The site, building and floor sections each follow one pattern: a row, a text for the
      // selected value and a RadioGroup.
      id = R.id.rowSite;
      LinearLayout rowSite = ViewBindings.findChildViewById(rootView, id);
      if (rowSite == null) {
        break missingId;
      }

      id = R.id.siteSelectedTextView;
      TextView siteSelectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (siteSelectedTextView == null) {
        break missingId;
      }

      id = R.id.siteRadioGroup;
      RadioGroup siteRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (siteRadioGroup == null) {
        break missingId;
      }

      id = R.id.rowBuilding;
      LinearLayout rowBuilding = ViewBindings.findChildViewById(rootView, id);
      if (rowBuilding == null) {
        break missingId;
      }

      id = R.id.buildingSelectedTextView;
      TextView buildingSelectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (buildingSelectedTextView == null) {
        break missingId;
      }

      id = R.id.buildingRadioGroup;
      RadioGroup buildingRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (buildingRadioGroup == null) {
        break missingId;
      }

      id = R.id.rowFloor;
      LinearLayout rowFloor = ViewBindings.findChildViewById(rootView, id);
      if (rowFloor == null) {
        break missingId;
      }

      id = R.id.floorSelectedTextView;
      TextView floorSelectedTextView = ViewBindings.findChildViewById(rootView, id);
      if (floorSelectedTextView == null) {
        break missingId;
      }

      id = R.id.floorRadioGroup;
      RadioGroup floorRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (floorRadioGroup == null) {
        break missingId;
      }

      id = R.id.clearTextView;
      TextView clearTextView = ViewBindings.findChildViewById(rootView, id);
      if (clearTextView == null) {
        break missingId;
      }

      id = R.id.applyButton;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // All sixteen children were found; the argument order must match the constructor's
      // parameters, and the root fills both CardView slots.
      return new BottomSheetFilterBinding((CardView) rootView, (CardView) rootView, iconClose, rowDate, dateSelectedTextView, dateContainer, calendarView, rowSite, siteSelectedTextView, siteRadioGroup, rowBuilding, buildingSelectedTextView, buildingRadioGroup, rowFloor, floorSelectedTextView, floorRadioGroup, clearTextView, applyButton);
    }
    // getResourceName gives the full name, ending in id/applyButton when that view is the missing
    // one, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a resource error, with the missing name in
    // its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
