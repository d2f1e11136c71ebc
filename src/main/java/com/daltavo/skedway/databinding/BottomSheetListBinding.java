/*
 * Holds typed references to the bottom_sheet_list layout: a TextView titleTextView, a ListView,
 * and a TextInputEditText inside a TextInputLayout. inflate passes the layout root to bind, which
 * finds the four children by id and reports the first missing one with a NullPointerException.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class BottomSheetListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This is the root itself, not a child looked up by id.
   */
  @NonNull
  public final CardView bottomSheet;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextInputEditText notesEdit;

  @NonNull
  public final TextInputLayout notesInput;

  @NonNull
  public final TextView titleTextView;

  private BottomSheetListBinding(@NonNull CardView rootView, @NonNull CardView bottomSheet, @NonNull ListView listView, @NonNull TextInputEditText notesEdit, @NonNull TextInputLayout notesInput, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.listView = listView;
    this.notesEdit = notesEdit;
    this.notesInput = notesInput;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, no layout params are applied to the root and it is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_list, parent, false);
    // A true flag needs a non-null parent, which receives the root before binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a CardView throws
      // ClassCastException before any child is checked.
      CardView bottomSheet = (CardView) rootView;

      // Each lookup stores its id first, so on a miss the labelled block is left with id naming
      // that view.
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.notesEdit;
      TextInputEditText notesEdit = ViewBindings.findChildViewById(rootView, id);
      if (notesEdit == null) {
        break missingId;
      }

      id = R.id.notesInput;
      TextInputLayout notesInput = ViewBindings.findChildViewById(rootView, id);
      if (notesInput == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root fills both the private root and bottomSheet.
      return new BottomSheetListBinding((CardView) rootView, bottomSheet, listView, notesEdit, notesInput, titleTextView);
    }
    // Builds the message from the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
