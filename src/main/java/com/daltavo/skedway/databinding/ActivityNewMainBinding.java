/*
 * Holds typed references to the views of the activity_new_main layout, whose root is a
 * CoordinatorLayout. inflate inflates that layout and passes its root to bind, which finds each
 * required child by ID and only then builds an instance, so every public field is non-null once
 * construction succeeds. The root itself also serves as the container field.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityNewMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomBar;

  /**
   * Same object as the root returned by getRoot; bind assigns it from the root rather than
   * searching for a child.
   */
  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final ComposeView errorDialogComposeView;

  @NonNull
  public final ComposeView forceUpdateComposeView;

  @NonNull
  public final BottomNavigationView navView;

  @NonNull
  public final FloatingActionButton newBookButton;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityNewMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomAppBar bottomBar, @NonNull CoordinatorLayout container,
      @NonNull ComposeView errorDialogComposeView, @NonNull ComposeView forceUpdateComposeView,
      @NonNull BottomNavigationView navView, @NonNull FloatingActionButton newBookButton,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.container = container;
    this.errorDialogComposeView = errorDialogComposeView;
    this.forceUpdateComposeView = forceUpdateComposeView;
    this.navView = navView;
    this.newBookButton = newBookButton;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is added with parent.addView
   * after being inflated unattached; bind then always receives the layout root, not the parent.
   */
  @NonNull
  public static ActivityNewMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_new_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out with id still set to the missing view, so if bottomBar is
    // found but error_dialog_compose_view is not, the exception names error_dialog_compose_view.
    missingId: {
      id = R.id.bottomBar;
      BottomAppBar bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // A cast of the root, not a lookup, so a root that is not a CoordinatorLayout fails here
      // with ClassCastException instead of the missing-view message.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      id = R.id.error_dialog_compose_view;
      ComposeView errorDialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (errorDialogComposeView == null) {
        break missingId;
      }

      id = R.id.force_update_compose_view;
      ComposeView forceUpdateComposeView = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateComposeView == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.new_book_button;
      FloatingActionButton newBookButton = ViewBindings.findChildViewById(rootView, id);
      if (newBookButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the root is passed both as rootView and as
      // container.
      return new ActivityNewMainBinding((CoordinatorLayout) rootView, bottomBar, container,
          errorDialogComposeView, forceUpdateComposeView, navView, newBookButton, progressBar);
    }
    // Resolves the failed ID to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
