/*
 * Maps the fragment_reservation layout's five required children to typed fields on a binding whose
 * root is a ConstraintLayout. inflate creates the views and delegates to bind, which finds each
 * child by id. For the search screen these are an empty-state LinearLayout, a filter ComposeView,
 * a back image, a text field and the reservations list. bind either builds the binding from the
 * found children or throws with the name of the first id that resolved to null.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class FragmentReservationBinding implements ViewBinding {
  /**
   * The root is kept private and returned through getRoot() with its concrete ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout emptyAnimation;

  @NonNull
  public final ComposeView filterComposeView;

  @NonNull
  public final AppCompatImageView findReservationBtnBack;

  @NonNull
  public final EditText findReservationEditText;

  @NonNull
  public final RecyclerView reservationsRecyclerView;

  /**
   * The constructor is private; only bind constructs the binding, once all five views have been
   * found.
   */
  private FragmentReservationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout emptyAnimation, @NonNull ComposeView filterComposeView,
      @NonNull AppCompatImageView findReservationBtnBack,
      @NonNull EditText findReservationEditText,
      @NonNull RecyclerView reservationsRecyclerView) {
    this.rootView = rootView;
    this.emptyAnimation = emptyAnimation;
    this.filterComposeView = filterComposeView;
    this.findReservationBtnBack = findReservationBtnBack;
    this.findReservationEditText = findReservationEditText;
    this.reservationsRecyclerView = reservationsRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReservationBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with no parent and no attach; the returned root must be added to a
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReservationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false gives the root layout params from that
    // parent. attachToParent then controls whether addView runs, and that path expects a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_reservation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReservationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // id is reassigned before each lookup, so the break exits with the id of the failing view. For
    // example, a missing findReservationEditText leaves id equal to R.id.findReservationEditText,
    // and the earlier three views must already have been found.
    missingId: {
      id = R.id.emptyAnimation;
      LinearLayout emptyAnimation = ViewBindings.findChildViewById(rootView, id);
      if (emptyAnimation == null) {
        break missingId;
      }

      id = R.id.filter_compose_view;
      ComposeView filterComposeView = ViewBindings.findChildViewById(rootView, id);
      if (filterComposeView == null) {
        break missingId;
      }

      id = R.id.findReservationBtnBack;
      AppCompatImageView findReservationBtnBack = ViewBindings.findChildViewById(rootView, id);
      if (findReservationBtnBack == null) {
        break missingId;
      }

      id = R.id.findReservationEditText;
      EditText findReservationEditText = ViewBindings.findChildViewById(rootView, id);
      if (findReservationEditText == null) {
        break missingId;
      }

      id = R.id.reservationsRecyclerView;
      RecyclerView reservationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (reservationsRecyclerView == null) {
        break missingId;
      }

      // The root cast runs only after every lookup succeeds and throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new FragmentReservationBinding((ConstraintLayout) rootView, emptyAnimation,
          filterComposeView, findReservationBtnBack, findReservationEditText,
          reservationsRecyclerView);
    }
    // getResourceName converts the int id into its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
