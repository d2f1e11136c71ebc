/*
 * Binds the item_attendee_search layout to typed final fields: a ConstraintLayout root holding two
 * text views, a divider View and an SkCircleAvatar. Both inflate overloads funnel into bind, which
 * resolves the four children by id and throws if any is absent.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.daltavo.skedway.view.SkCircleAvatar;
import com.google.android.material.textview.MaterialTextView;

public final class ItemAttendeeSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView attendeeEmail;

  @NonNull
  public final MaterialTextView attendeeName;

  /**
   * Typed as plain View, so callers get no widget-specific API for the divider.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final SkCircleAvatar pictureCard;

  private ItemAttendeeSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView attendeeEmail, @NonNull MaterialTextView attendeeName,
      @NonNull View divider, @NonNull SkCircleAvatar pictureCard) {
    this.rootView = rootView;
    this.attendeeEmail = attendeeEmail;
    this.attendeeName = attendeeName;
    this.divider = divider;
    this.pictureCard = pictureCard;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttendeeSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, leaving sizing to whoever adds the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAttendeeSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding by hand lets the parent provide layout params either
    // way; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.item_attendee_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttendeeSearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run email, name, divider, avatar. The first null jumps past the return with id still
    // set to that view's id, so only the first missing view is reported.
    missingId: {
      id = R.id.attendeeEmail;
      MaterialTextView attendeeEmail = ViewBindings.findChildViewById(rootView, id);
      if (attendeeEmail == null) {
        break missingId;
      }

      id = R.id.attendeeName;
      MaterialTextView attendeeName = ViewBindings.findChildViewById(rootView, id);
      if (attendeeName == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.pictureCard;
      SkCircleAvatar pictureCard = ViewBindings.findChildViewById(rootView, id);
      if (pictureCard == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ItemAttendeeSearchBinding((ConstraintLayout) rootView, attendeeEmail,
          attendeeName, divider, pictureCard);
    }
    // Builds the error text from the id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
