/*
 * Gives typed access to the views of the fragment_booking_locker layout so callers need no lookups
 * of their own. A caller either inflates the layout through one of the two inflate methods, both
 * of which end in bind, or passes an already inflated root straight to bind. bind looks up
 * thirteen child views by resource id in a fixed order and throws at the first one that is absent.
 * Otherwise it builds one instance whose final fields each hold a found view, with the root
 * returned by getRoot.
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

import com.airbnb.lottie.LottieAnimationView;
import com.daltavo.skedway.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

/**
 * A view binding class for the layout file fragment_booking_locker.xml.
 */
@SuppressWarnings("unused")
public final class FragmentBookingLockerBinding implements ViewBinding {
  /**
   * The root view handed to bind, narrowed to ConstraintLayout; it is private and reached only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is final and set once in the constructor, so it points at the same view
   * for the life of this binding. None is null, because bind never constructs an instance when a
   * required view is missing.
   */
  @NonNull
  public final LinearLayout animationLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton btnBook;

  @NonNull
  public final MaterialButton btnOpen;

  @NonNull
  public final MaterialButton btnReturnLocker;

  @NonNull
  public final ImageView ivSmallLock;

  @NonNull
  public final LottieAnimationView lottieLock;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbarBookingLocker;

  @NonNull
  public final TextView tvLocker;

  @NonNull
  public final TextView tvLockerNumber;

  @NonNull
  public final TextView tvSelected;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind has already found every argument
   * before calling here.
   */
  private FragmentBookingLockerBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout animationLayout, @NonNull AppBarLayout appBar,
      @NonNull MaterialButton btnBook, @NonNull MaterialButton btnOpen,
      @NonNull MaterialButton btnReturnLocker, @NonNull ImageView ivSmallLock,
      @NonNull LottieAnimationView lottieLock, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbarBookingLocker, @NonNull TextView tvLocker,
      @NonNull TextView tvLockerNumber, @NonNull TextView tvSelected, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.animationLayout = animationLayout;
    this.appBar = appBar;
    this.btnBook = btnBook;
    this.btnOpen = btnOpen;
    this.btnReturnLocker = btnReturnLocker;
    this.ivSmallLock = ivSmallLock;
    this.lottieLock = lottieLock;
    this.progressBar = progressBar;
    this.toolbarBookingLocker = toolbarBookingLocker;
    this.tvLocker = tvLocker;
    this.tvLockerNumber = tvLockerNumber;
    this.tvSelected = tvSelected;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookingLockerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is attached nowhere and gets no layout parameters from
    // a container; the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookingLockerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attach is
    // false so that inflate returns the root rather than the parent. bind must receive that root,
    // so attaching is done in a separate step below.
    View root = inflater.inflate(R.layout.fragment_booking_locker, parent, false);
    // When attachToParent is true, parent must be non-null because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookingLockerBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // Each step writes id before its lookup, so a break leaves id naming the view that was not
    // found. For example, if animationLayout, app_bar and btnBook are found but btnOpen is not, id
    // equals R.id.btnOpen at the break, and the nine later views are never searched.
    missingId: {
      id = R.id.animationLayout;
      // A null result means no view below the root carries this id. A view that has the id but is
      // of another class fails with ClassCastException at this assignment instead of taking the
      // break.
      LinearLayout animationLayout = ViewBindings.findChildViewById(rootView, id);
      if (animationLayout == null) {
        break missingId;
      }

      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnBook;
      MaterialButton btnBook = ViewBindings.findChildViewById(rootView, id);
      if (btnBook == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      MaterialButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btnReturnLocker;
      MaterialButton btnReturnLocker = ViewBindings.findChildViewById(rootView, id);
      if (btnReturnLocker == null) {
        break missingId;
      }

      id = R.id.ivSmallLock;
      ImageView ivSmallLock = ViewBindings.findChildViewById(rootView, id);
      if (ivSmallLock == null) {
        break missingId;
      }

      id = R.id.lottieLock;
      LottieAnimationView lottieLock = ViewBindings.findChildViewById(rootView, id);
      if (lottieLock == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbarBookingLocker;
      Toolbar toolbarBookingLocker = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBookingLocker == null) {
        break missingId;
      }

      id = R.id.tvLocker;
      TextView tvLocker = ViewBindings.findChildViewById(rootView, id);
      if (tvLocker == null) {
        break missingId;
      }

      id = R.id.tvLockerNumber;
      TextView tvLockerNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvLockerNumber == null) {
        break missingId;
      }

      id = R.id.tvSelected;
      TextView tvSelected = ViewBindings.findChildViewById(rootView, id);
      if (tvSelected == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. The root is cast after the lookups, so a
      // root that contains every child but is not a ConstraintLayout fails here with
      // ClassCastException rather than with the missing-view error.
      return new FragmentBookingLockerBinding((ConstraintLayout) rootView, animationLayout, appBar,
          btnBook, btnOpen, btnReturnLocker, ivSmallLock, lottieLock, progressBar,
          toolbarBookingLocker, tvLocker, tvLockerNumber, tvSelected, tvTitle);
    }
    // getResourceName returns the full name in package:type/entry form, so a missing btnOpen
    // produces a message ending in :id/btnOpen.
    String missingId = rootView.getResources().getResourceName(id);
    // Absence of a required view surfaces at bind time, before any field could be read.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
