/*
 * Gives typed access to the nineteen child views of the fragment_locker_result layout, among them
 * a toolbar, three booking buttons, two cards, several text views and a progress bar. Both inflate
 * methods create the view tree and delegate to bind. bind searches for each child by id in a fixed
 * order and stops at the first absent one with a NullPointerException naming it. Otherwise it
 * builds one instance whose final fields never change, and callers read those public fields
 * directly and use getRoot for the ConstraintLayout root.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * A view binding class for the layout file fragment_locker_result.xml.
 */
@SuppressWarnings("unused")
public final class FragmentLockerResultBinding implements ViewBinding {
  /**
   * The View given to bind, cast to ConstraintLayout only after every child lookup has succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final, non-null and assigned once in the constructor, in the same
   * order that bind searches for the views.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnBook;

  /**
   * The first-locker and second-locker buttons and cards are separate fields with no link between
   * them in this class.
   */
  @NonNull
  public final MaterialButton btnBookFirstLocker;

  @NonNull
  public final MaterialButton btnBookSecondLocker;

  @NonNull
  public final MaterialCardView cardFirstLocker;

  @NonNull
  public final MaterialCardView cardSecondLocker;

  @NonNull
  public final LinearLayout formLayout;

  /**
   * Found by id among the root's descendants, so it is a view below the root and a different
   * object from rootView, even though both are ConstraintLayouts.
   */
  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final LinearLayout lockersNearLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbarLockerResult;

  @NonNull
  public final TextView tvLocationFirstLocker;

  @NonNull
  public final TextView tvLocationSecondLocker;

  @NonNull
  public final TextView tvLocker;

  @NonNull
  public final TextView tvLockerLocation;

  @NonNull
  public final TextView tvLockerNumber;

  @NonNull
  public final TextView tvLockersNearTitle;

  @NonNull
  public final TextView tvStatus;

  /**
   * Private, so every instance comes from bind, which has already checked all nineteen views
   * against null.
   */
  private FragmentLockerResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull MaterialButton btnBook,
      @NonNull MaterialButton btnBookFirstLocker, @NonNull MaterialButton btnBookSecondLocker,
      @NonNull MaterialCardView cardFirstLocker, @NonNull MaterialCardView cardSecondLocker,
      @NonNull LinearLayout formLayout, @NonNull ConstraintLayout headerLayout,
      @NonNull ImageView ivLock, @NonNull LinearLayout lockersNearLayout,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbarLockerResult,
      @NonNull TextView tvLocationFirstLocker, @NonNull TextView tvLocationSecondLocker,
      @NonNull TextView tvLocker, @NonNull TextView tvLockerLocation,
      @NonNull TextView tvLockerNumber, @NonNull TextView tvLockersNearTitle,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnBook = btnBook;
    this.btnBookFirstLocker = btnBookFirstLocker;
    this.btnBookSecondLocker = btnBookSecondLocker;
    this.cardFirstLocker = cardFirstLocker;
    this.cardSecondLocker = cardSecondLocker;
    this.formLayout = formLayout;
    this.headerLayout = headerLayout;
    this.ivLock = ivLock;
    this.lockersNearLayout = lockersNearLayout;
    this.progressBar = progressBar;
    this.toolbarLockerResult = toolbarLockerResult;
    this.tvLocationFirstLocker = tvLocationFirstLocker;
    this.tvLocationSecondLocker = tvLocationSecondLocker;
    this.tvLocker = tvLocker;
    this.tvLockerLocation = tvLockerLocation;
    this.tvLockerNumber = tvLockerNumber;
    this.tvLockersNearTitle = tvLockersNearTitle;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockerResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no container layout parameters and is not attached, so
    // placing getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockerResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the root rather than the parent; bind needs that
    // root to search its children.
    View root = inflater.inflate(R.layout.fragment_locker_result, parent, false);
    // A true attachToParent needs a non-null parent, because the root is added through it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockerResultBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // The lookups run in the same order as the constructor parameters. If the first twelve succeed
    // and tvLocationFirstLocker is missing, the break leaves id at R.id.tvLocationFirstLocker, and
    // the six later views are never searched.
    missingId: {
      id = R.id.app_bar;
      // A view with this id but another class fails with ClassCastException at the assignment
      // rather than taking the break.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBook;
      MaterialButton btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.btnBookFirstLocker;
      MaterialButton btnBookFirstLocker = ViewBindings.findChildViewById(rootView, id);
      if (btnBookFirstLocker == null) {
        break missingId;
      }

      id = R.id.btnBookSecondLocker;
      MaterialButton btnBookSecondLocker = ViewBindings.findChildViewById(rootView, id);
      if (btnBookSecondLocker == null) {
        break missingId;
      }

      id = R.id.cardFirstLocker;
      // A card is only checked for presence here; any bound view inside it is found through its
      // own id in a later step.
      MaterialCardView cardFirstLocker = ViewBindings.findChildViewById(rootView, id);
      if (cardFirstLocker == null) {
        break missingId;
      }

      id = R.id.cardSecondLocker;
      MaterialCardView cardSecondLocker = ViewBindings.findChildViewById(rootView, id);
      if (cardSecondLocker == null) {
        break missingId;
      }

      id = R.id.formLayout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.lockersNearLayout;
      LinearLayout lockersNearLayout = ViewBindings.findChildViewById(rootView, id);
      if (lockersNearLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // Searched under R.id.progressBar, while the camera-based layouts in this package use
      // R.id.progress_bar.
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarLockerResult;
      Toolbar toolbarLockerResult = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLockerResult == null) {
        break missingId;
      }

      id = R.id.tvLocationFirstLocker;
      TextView tvLocationFirstLocker = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationFirstLocker == null) {
        break missingId;
      }

      id = R.id.tvLocationSecondLocker;
      TextView tvLocationSecondLocker = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationSecondLocker == null) {
        break missingId;
      }

      id = R.id.tvLocker;
      TextView tvLocker = ViewBindings.findChildViewById(rootView, id);
      if (tvLocker == null) {
        break missingId;
      }

      id = R.id.tvLockerLocation;
      TextView tvLockerLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLockerLocation == null) {
        break missingId;
      }

      id = R.id.tvLockerNumber;
      TextView tvLockerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLockerNumber == null) {
        break missingId;
      }

      id = R.id.tvLockersNearTitle;
      TextView tvLockersNearTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLockersNearTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      // tvStatus is the last check, so passing it means all nineteen children exist.
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // The root is cast only after all nineteen lookups have succeeded, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // error.
      return new FragmentLockerResultBinding((ConstraintLayout) rootView, appBar, btnBook,
          btnBookFirstLocker, btnBookSecondLocker, cardFirstLocker, cardSecondLocker, formLayout,
          headerLayout, ivLock, lockersNearLayout, progressBar, toolbarLockerResult,
          tvLocationFirstLocker, tvLocationSecondLocker, tvLocker, tvLockerLocation,
          tvLockerNumber, tvLockersNearTitle, tvStatus);
    }
    // Produces a name such as package:id/tvLocationFirstLocker from the id left by the break.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view is reported, so a layout missing several views needs one fix per
    // run before bind succeeds.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
