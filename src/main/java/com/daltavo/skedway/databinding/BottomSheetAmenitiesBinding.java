/*
 * Gives typed access to the bottom_sheet_amenities layout: a MaterialCardView root holding a
 * title, a header card, a RecyclerView, a notes input with its edit text, and a select button.
 * Both inflate overloads end in bind, which casts the root first, then looks up the six children
 * in order and throws with the name of the first missing ID. The root appears twice, as the
 * private rootView returned by getRoot and as the public amenitiesBottomSheet, and both refer to
 * the same object.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class BottomSheetAmenitiesBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This is the same object as rootView. bind fills it by casting the root, not by an ID lookup.
   */
  @NonNull
  public final MaterialCardView amenitiesBottomSheet;

  @NonNull
  public final RecyclerView amenitiesRecycler;

  @NonNull
  public final MaterialTextView amenitiesTitle;

  @NonNull
  public final MaterialCardView headerCard;

  @NonNull
  public final TextInputEditText notesEdit;

  @NonNull
  public final TextInputLayout notesInput;

  @NonNull
  public final MaterialButton selectButton;

  private BottomSheetAmenitiesBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView amenitiesBottomSheet, @NonNull RecyclerView amenitiesRecycler,
      @NonNull MaterialTextView amenitiesTitle, @NonNull MaterialCardView headerCard,
      @NonNull TextInputEditText notesEdit, @NonNull TextInputLayout notesInput,
      @NonNull MaterialButton selectButton) {
    this.rootView = rootView;
    this.amenitiesBottomSheet = amenitiesBottomSheet;
    this.amenitiesRecycler = amenitiesRecycler;
    this.amenitiesTitle = amenitiesTitle;
    this.headerCard = headerCard;
    this.notesEdit = notesEdit;
    this.notesInput = notesInput;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetAmenitiesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetAmenitiesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_amenities, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetAmenitiesBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID here first, so the exception after the block names the view that
    // was not found. For example, a layout that lacks notesInput but holds the other views fails
    // with notesInput's name.
    int id;
    missingId: {
      // The root is not searched for by ID because ViewBindings.findChildViewById looks only
      // inside the root's children. The cast comes before any lookup, so a root of another type
      // fails with ClassCastException even when children are also missing.
      MaterialCardView amenitiesBottomSheet = (MaterialCardView) rootView;

      id = R.id.amenitiesRecycler;
      RecyclerView amenitiesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesRecycler == null) {
        break missingId;
      }

      id = R.id.amenitiesTitle;
      MaterialTextView amenitiesTitle = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesTitle == null) {
        break missingId;
      }

      id = R.id.headerCard;
      MaterialCardView headerCard = ViewBindings.findChildViewById(rootView, id);
      if (headerCard == null) {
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

      id = R.id.selectButton;
      MaterialButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // rootView is cast again here, which yields the same reference as amenitiesBottomSheet.
      return new BottomSheetAmenitiesBinding((MaterialCardView) rootView, amenitiesBottomSheet,
          amenitiesRecycler, amenitiesTitle, headerCard, notesEdit, notesInput, selectButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
