/*
 * Binds the map booking layout, R.layout.fragment_booking_2_map, to typed fields so callers reach
 * its toolbar, web view, filter card and text views directly. inflate creates the tree and passes
 * its root to bind. bind checks each of the twelve required child ids in turn, then either
 * constructs the binding or throws naming the first absent id. Fields are set once in the private
 * constructor, and getRoot returns the ConstraintLayout root.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;

/**
 * capacityLabel and floorEdit are declared as plain TextView, so any TextView subclass carrying
 * those ids in the layout satisfies the lookup.
 */
public final class FragmentBooking2MapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView buttonFilter;

  @NonNull
  public final TextView capacityLabel;

  @NonNull
  public final HorizontalScrollView capacityScroll;

  @NonNull
  public final CoordinatorLayout coordinatorView;

  @NonNull
  public final MaterialCardView filterLayout;

  @NonNull
  public final TextView floorEdit;

  @NonNull
  public final WebView mapWebView;

  @NonNull
  public final LinearLayout outlookLayout;

  @NonNull
  public final TextView outlookMessageTextView;

  @NonNull
  public final TextView outlookTextView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private; only bind calls it, after every lookup has returned non-null.
   */
  private FragmentBooking2MapBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView buttonFilter,
      @NonNull TextView capacityLabel, @NonNull HorizontalScrollView capacityScroll,
      @NonNull CoordinatorLayout coordinatorView, @NonNull MaterialCardView filterLayout,
      @NonNull TextView floorEdit, @NonNull WebView mapWebView,
      @NonNull LinearLayout outlookLayout, @NonNull TextView outlookMessageTextView,
      @NonNull TextView outlookTextView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.buttonFilter = buttonFilter;
    this.capacityLabel = capacityLabel;
    this.capacityScroll = capacityScroll;
    this.coordinatorView = coordinatorView;
    this.filterLayout = filterLayout;
    this.floorEdit = floorEdit;
    this.mapWebView = mapWebView;
    this.outlookLayout = outlookLayout;
    this.outlookMessageTextView = outlookMessageTextView;
    this.outlookTextView = outlookTextView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBooking2MapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBooking2MapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params while attach stays false, so the inflater returns the
    // inflated root rather than parent, which is the view bind must search.
    View root = inflater.inflate(R.layout.fragment_booking_2_map, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBooking2MapBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.buttonFilter;
      AppCompatImageView buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.capacity_label;
      TextView capacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (capacityLabel == null) {
        break missingId;
      }

      id = R.id.capacity_scroll;
      HorizontalScrollView capacityScroll = ViewBindings.findChildViewById(rootView, id);
      if (capacityScroll == null) {
        break missingId;
      }

      id = R.id.coordinator_view;
      CoordinatorLayout coordinatorView = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorView == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      MaterialCardView filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.floor_edit;
      TextView floorEdit = ViewBindings.findChildViewById(rootView, id);
      if (floorEdit == null) {
        break missingId;
      }

      // If app_bar through floor_edit are all found but mapWebView is not, id holds
      // R.id.mapWebView at the break and the error message names it.
      id = R.id.mapWebView;
      WebView mapWebView = ViewBindings.findChildViewById(rootView, id);
      if (mapWebView == null) {
        break missingId;
      }

      id = R.id.outlookLayout;
      LinearLayout outlookLayout = ViewBindings.findChildViewById(rootView, id);
      if (outlookLayout == null) {
        break missingId;
      }

      id = R.id.outlookMessageTextView;
      TextView outlookMessageTextView = ViewBindings.findChildViewById(rootView, id);
      if (outlookMessageTextView == null) {
        break missingId;
      }

      id = R.id.outlookTextView;
      TextView outlookTextView = ViewBindings.findChildViewById(rootView, id);
      if (outlookTextView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // lookups have passed.
      return new FragmentBooking2MapBinding((ConstraintLayout) rootView, appBar, buttonFilter,
          capacityLabel, capacityScroll, coordinatorView, filterLayout, floorEdit, mapWebView,
          outlookLayout, outlookMessageTextView, outlookTextView, toolbar);
    }
    // Reached only by a break; getResourceName resolves the id to a package:id/entry name for the
    // message and throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
