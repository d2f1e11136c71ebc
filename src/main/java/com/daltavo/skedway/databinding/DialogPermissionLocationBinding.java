/*
 * Wraps the location-permission dialog layout and keeps its root and seven child views as final
 * fields, so callers reach them without repeated lookups. inflate builds the view tree from the
 * layout resource and hands it to bind. bind finds each required child by id, and the private
 * constructor only stores what bind found. Every view field is non-null once an instance exists,
 * because bind throws before construction if any lookup fails.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogPermissionLocationBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed LinearLayoutCompat because bind casts
   * the root to that class.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final MaterialButton allowButton;

  @NonNull
  public final MaterialTextView cancelButton;

  @NonNull
  public final CardView iconCardView;

  @NonNull
  public final AppCompatImageView iconImageView;

  @NonNull
  public final MaterialTextView messageTextView;

  @NonNull
  public final MaterialTextView subtitleTextView;

  @NonNull
  public final MaterialTextView titleTextView;

  /**
   * Private, so instances come only from bind, which passes views it has already checked for null.
   * Parameters are matched by position in bind's single call, so adding a view means changing
   * fields, parameters, assignments and that call together.
   */
  private DialogPermissionLocationBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull MaterialButton allowButton, @NonNull MaterialTextView cancelButton,
      @NonNull CardView iconCardView, @NonNull AppCompatImageView iconImageView,
      @NonNull MaterialTextView messageTextView, @NonNull MaterialTextView subtitleTextView,
      @NonNull MaterialTextView titleTextView) {
    this.rootView = rootView;
    this.allowButton = allowButton;
    this.cancelButton = cancelButton;
    this.iconCardView = iconCardView;
    this.iconImageView = iconImageView;
    this.messageTextView = messageTextView;
    this.subtitleTextView = subtitleTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from the parent without adding it. Adding happens below only when asked for.
    View root = inflater.inflate(R.layout.dialog_permission_location, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionLocationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first failure, so only one missing id is
    // reported even when several views are absent.
    missingId: {
      id = R.id.allowButton;
      // findChildViewById searches the views below rootView, not rootView itself. Its result is
      // cast to the local's type, so a view of the wrong class under this id throws
      // ClassCastException instead of taking the missing-view path.
      MaterialButton allowButton = ViewBindings.findChildViewById(rootView, id);
      if (allowButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialTextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.iconCardView;
      CardView iconCardView = ViewBindings.findChildViewById(rootView, id);
      if (iconCardView == null) {
        break missingId;
      }

      id = R.id.iconImageView;
      AppCompatImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      id = R.id.messageTextView;
      MaterialTextView messageTextView = ViewBindings.findChildViewById(rootView, id);
      if (messageTextView == null) {
        break missingId;
      }

      id = R.id.subtitleTextView;
      MaterialTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleTextView == null) {
        break missingId;
      }

      id = R.id.titleTextView;
      MaterialTextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayoutCompat. Any other root class fails
      // here with ClassCastException rather than the missing-view message.
      return new DialogPermissionLocationBinding((LinearLayoutCompat) rootView, allowButton,
          cancelButton, iconCardView, iconImageView, messageTextView, subtitleTextView,
          titleTextView);
    }
    // id still holds the id of the lookup that failed, and it is turned into its full resource
    // name. For example, a missing titleTextView yields a message ending in the package name
    // followed by ":id/titleTextView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
