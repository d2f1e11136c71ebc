/*
 * Binds the item_attendee_scheduling layout to typed final fields: a CardView root holding a
 * button, two image views and three text views. Both inflate overloads end in bind, which finds
 * each child by id and builds the instance only when all six are present; otherwise it throws.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class ItemAttendeeSchedulingBinding implements ViewBinding {
  /**
   * Root of the layout, exposed only through getRoot.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton bookButton;

  @NonNull
  public final AppCompatImageView iconLocal;

  @NonNull
  public final AppCompatImageView iconType;

  @NonNull
  public final MaterialTextView titleDate;

  @NonNull
  public final MaterialTextView titleLocal;

  @NonNull
  public final MaterialTextView titleSpace;

  private ItemAttendeeSchedulingBinding(@NonNull CardView rootView,
      @NonNull MaterialButton bookButton, @NonNull AppCompatImageView iconLocal,
      @NonNull AppCompatImageView iconType, @NonNull MaterialTextView titleDate,
      @NonNull MaterialTextView titleLocal, @NonNull MaterialTextView titleSpace) {
    this.rootView = rootView;
    this.bookButton = bookButton;
    this.iconLocal = iconLocal;
    this.iconType = iconType;
    this.titleDate = titleDate;
    this.titleLocal = titleLocal;
    this.titleSpace = titleSpace;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendeeSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendeeSchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent still supplies layout params; when attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.item_attendee_scheduling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendeeSchedulingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing view
    // in this order. If iconLocal is absent, bookButton is found but dropped, and the error names
    // iconLocal.
    missingId: {
      id = R.id.bookButton;
      MaterialButton bookButton = ViewBindings.findChildViewById(rootView, id);
      if (bookButton == null) {
        break missingId;
      }

      id = R.id.iconLocal;
      AppCompatImageView iconLocal = ViewBindings.findChildViewById(rootView, id);
      if (iconLocal == null) {
        break missingId;
      }

      id = R.id.iconType;
      AppCompatImageView iconType = ViewBindings.findChildViewById(rootView, id);
      if (iconType == null) {
        break missingId;
      }

      id = R.id.titleDate;
      MaterialTextView titleDate = ViewBindings.findChildViewById(rootView, id);
      if (titleDate == null) {
        break missingId;
      }

      id = R.id.titleLocal;
      MaterialTextView titleLocal = ViewBindings.findChildViewById(rootView, id);
      if (titleLocal == null) {
        break missingId;
      }

      id = R.id.titleSpace;
      MaterialTextView titleSpace = ViewBindings.findChildViewById(rootView, id);
      if (titleSpace == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CardView, or it fails with ClassCastException.
      return new ItemAttendeeSchedulingBinding((CardView) rootView, bookButton, iconLocal, iconType,
          titleDate, titleLocal, titleSpace);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
