/*
 * Holds typed references to the views of the sk_circle_avatar layout: two cards, one wrapping an
 * avatar image and one wrapping an initials label. Unlike the other holders, inflate requires a
 * parent. It adds the layout's views straight into that parent and then binds the parent, so the
 * parent becomes the root returned by getRoot. bind reports the first of the four ids it cannot
 * find.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import java.util.Objects;

public final class SkCircleAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView containerAvatar;

  @NonNull
  public final MaterialCardView containerInitials;

  @NonNull
  public final AppCompatImageView userAvatar;

  @NonNull
  public final MaterialTextView userInitials;

  private SkCircleAvatarBinding(@NonNull View rootView,
      @NonNull MaterialCardView containerAvatar,
      @NonNull MaterialCardView containerInitials, @NonNull AppCompatImageView userAvatar,
      @NonNull MaterialTextView userInitials) {
    this.rootView = rootView;
    this.containerAvatar = containerAvatar;
    this.containerInitials = containerInitials;
    this.userAvatar = userAvatar;
    this.userInitials = userInitials;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SkCircleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails early with a message naming the parameter, before the inflater is called with a null
    // parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so the lookups below
    // search inside parent.
    inflater.inflate(R.layout.sk_circle_avatar, parent);
    // Binds the parent, not the value returned by inflate, because the layout's children now live
    // directly under parent.
    return bind(parent);
  }

  @NonNull
  public static SkCircleAvatarBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.containerAvatar;
      MaterialCardView containerAvatar = ViewBindings.findChildViewById(rootView, id);
      if (containerAvatar == null) {
        break missingId;
      }

      id = R.id.containerInitials;
      MaterialCardView containerInitials = ViewBindings.findChildViewById(rootView, id);
      if (containerInitials == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      AppCompatImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userInitials;
      MaterialTextView userInitials = ViewBindings.findChildViewById(rootView, id);
      if (userInitials == null) {
        break missingId;
      }

      // No cast is applied to rootView here, so any View type is accepted as the root.
      return new SkCircleAvatarBinding(rootView, containerAvatar, containerInitials, userAvatar,
          userInitials);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
