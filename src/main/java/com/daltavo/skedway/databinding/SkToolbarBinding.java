/*
 * Holds typed references to the views of the sk_toolbar layout: a Toolbar root containing a back
 * button image, a background ConstraintLayout and a title label. The inflate overloads build the
 * layout detached and pass its root to bind. bind resolves each child by id and throws, naming the
 * missing id, if any child is absent.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.textview.MaterialTextView;

public final class SkToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final AppCompatImageView backButton;

  /**
   * The same object as the root, exposed under its layout id.
   */
  @NonNull
  public final Toolbar skToolbar;

  @NonNull
  public final ConstraintLayout skToolbarBg;

  @NonNull
  public final MaterialTextView titleText;

  private SkToolbarBinding(@NonNull Toolbar rootView, @NonNull AppCompatImageView backButton,
      @NonNull Toolbar skToolbar, @NonNull ConstraintLayout skToolbarBg,
      @NonNull MaterialTextView titleText) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.skToolbar = skToolbar;
    this.skToolbarBg = skToolbarBg;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static SkToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_* attributes are not resolved; the caller supplies
    // params when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the result is the toolbar itself; a non-null parent still provides
    // layout params.
    View root = inflater.inflate(R.layout.sk_toolbar, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkToolbarBinding bind(@NonNull View rootView) {
    // Breaks out to the exception below with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.backButton;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Casts the root itself, which throws ClassCastException unless bind is given a Toolbar.
      Toolbar skToolbar = (Toolbar) rootView;

      id = R.id.skToolbarBg;
      ConstraintLayout skToolbarBg = ViewBindings.findChildViewById(rootView, id);
      if (skToolbarBg == null) {
        break missingId;
      }

      id = R.id.titleText;
      MaterialTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new SkToolbarBinding((Toolbar) rootView, backButton, skToolbar, skToolbarBg,
          titleText);
    }
    // The id stored last is the one that failed, and getResourceName gives its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
