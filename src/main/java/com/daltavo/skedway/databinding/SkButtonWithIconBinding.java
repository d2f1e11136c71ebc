/*
 * Holds typed references to the views of the sk_button_with_icon layout: a card root holding a
 * text label, a start icon, an end icon and a progress bar. Both inflate overloads build the
 * layout detached and hand its root to bind. bind looks up every child by id and builds the
 * holder, so a layout that lacks any of those ids fails right here, with the missing id named,
 * instead of failing later when the view is first used.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class SkButtonWithIconBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialTextView buttonText;

  /**
   * The same object as the root, exposed under the layout's own id so callers can reach the card
   * by that name.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final AppCompatImageView iconEnd;

  @NonNull
  public final AppCompatImageView iconStart;

  @NonNull
  public final ProgressBar progressBar;

  private SkButtonWithIconBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialTextView buttonText, @NonNull MaterialCardView cardView,
      @NonNull AppCompatImageView iconEnd, @NonNull AppCompatImageView iconStart,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.buttonText = buttonText;
    this.cardView = cardView;
    this.iconEnd = iconEnd;
    this.iconStart = iconStart;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SkButtonWithIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have no container to resolve against, so the
    // caller must set layout params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkButtonWithIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attach set to false so the returned view is the layout root itself; a
    // non-null parent still supplies the layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.sk_button_with_icon, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkButtonWithIconBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.buttonText;
      MaterialTextView buttonText = ViewBindings.findChildViewById(rootView, id);
      if (buttonText == null) {
        break missingId;
      }

      // The root is the card itself, so this cast throws ClassCastException when bind is given a
      // root of any other type.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.iconEnd;
      AppCompatImageView iconEnd = ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.iconStart;
      AppCompatImageView iconStart = ViewBindings.findChildViewById(rootView, id);
      if (iconStart == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new SkButtonWithIconBinding((MaterialCardView) rootView, buttonText, cardView, iconEnd,
          iconStart, progressBar);
    }
    // getResourceName turns the int id into its full package:type/name form, so the message names
    // the view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
