/*
 * Binds the reserved time item: inflate builds R.layout.item_time_reserved, may attach it, and
 * calls bind, which finds an image and two text views under the MaterialCardView root in a fixed
 * order. Each lookup that returns null ends the search, so the exception names only the first
 * absent id in that order, not every missing one.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemTimeReservedBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView pictureView;

  @NonNull
  public final TextView subjectText;

  @NonNull
  public final TextView timeText;

  private ItemTimeReservedBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView pictureView, @NonNull TextView subjectText,
      @NonNull TextView timeText) {
    this.rootView = rootView;
    this.pictureView = pictureView;
    this.subjectText = subjectText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTimeReservedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTimeReservedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the parent can lend layout params without taking the
    // view; attachToParent true with a null parent fails there.
    View root = inflater.inflate(R.layout.item_time_reserved, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTimeReservedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The order matters for error reporting: with both picture_view and time_text absent, the
      // exception names picture_view.
      id = R.id.picture_view;
      AppCompatImageView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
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

      // All three views are non-null here, matching the NonNull fields; the root must be a
      // MaterialCardView or the cast throws.
      return new ItemTimeReservedBinding((MaterialCardView) rootView, pictureView, subjectText,
          timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
