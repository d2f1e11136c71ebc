/*
 * Holds typed references to the views of the booking list layout, so callers reach them without
 * repeated id lookups. inflate builds the tree from R.layout.fragment_booking_2_list and hands the
 * new root to bind. bind looks up each required child by id, then either returns a binding with
 * every field set or throws naming the first absent id. All fields are final and set once in the
 * private constructor, so a binding exists only after every lookup has succeeded, and getRoot
 * gives the host the ConstraintLayout at the top of the tree.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textview.MaterialTextView;

/**
 * Each public field is a child view found once under the root during bind; the instance never
 * queries the tree again, so its references stay tied to the tree that bind was given.
 */
public final class FragmentBooking2ListBinding implements ViewBinding {
  /**
   * Top of the inflated tree, kept private and exposed only through getRoot as the ViewBinding
   * interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView amenitiesEdit;

  @NonNull
  public final ChipGroup amenitiesGroup;

  @NonNull
  public final AppCompatImageView buttonFilter;

  @NonNull
  public final MaterialTextView capacityLabel;

  @NonNull
  public final HorizontalScrollView capacityScroll;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final MaterialCardView filterLayout;

  @NonNull
  public final ConstraintLayout grayBackground;

  @NonNull
  public final HorizontalScrollView horizontalScrollView2;

  @NonNull
  public final LinearLayout outlookLayout;

  @NonNull
  public final TextView outlookMessageTextView;

  @NonNull
  public final TextView outlookTextView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatEditText searchEdit;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final Chip sortAZ;

  @NonNull
  public final Chip sortCapacityAsc;

  @NonNull
  public final Chip sortCapacityDesc;

  @NonNull
  public final Chip sortFavorite;

  @NonNull
  public final ChipGroup sortGroup;

  @NonNull
  public final Chip sortZA;

  @NonNull
  public final FragmentContainerView spacesFragment;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ComposeView toolbarComposeView;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null; the constructor stores them without further checks.
   */
  private FragmentBooking2ListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView amenitiesEdit, @NonNull ChipGroup amenitiesGroup,
      @NonNull AppCompatImageView buttonFilter, @NonNull MaterialTextView capacityLabel,
      @NonNull HorizontalScrollView capacityScroll, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull TextView emptyText, @NonNull MaterialCardView filterLayout,
      @NonNull ConstraintLayout grayBackground,
      @NonNull HorizontalScrollView horizontalScrollView2, @NonNull LinearLayout outlookLayout,
      @NonNull TextView outlookMessageTextView, @NonNull TextView outlookTextView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatEditText searchEdit, @NonNull ConstraintLayout searchLayout,
      @NonNull Chip sortAZ, @NonNull Chip sortCapacityAsc, @NonNull Chip sortCapacityDesc,
      @NonNull Chip sortFavorite, @NonNull ChipGroup sortGroup, @NonNull Chip sortZA,
      @NonNull FragmentContainerView spacesFragment, @NonNull TextView textView2,
      @NonNull ComposeView toolbarComposeView) {
    this.rootView = rootView;
    this.amenitiesEdit = amenitiesEdit;
    this.amenitiesGroup = amenitiesGroup;
    this.buttonFilter = buttonFilter;
    this.capacityLabel = capacityLabel;
    this.capacityScroll = capacityScroll;
    this.coordinatorLayout = coordinatorLayout;
    this.emptyText = emptyText;
    this.filterLayout = filterLayout;
    this.grayBackground = grayBackground;
    this.horizontalScrollView2 = horizontalScrollView2;
    this.outlookLayout = outlookLayout;
    this.outlookMessageTextView = outlookMessageTextView;
    this.outlookTextView = outlookTextView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.searchEdit = searchEdit;
    this.searchLayout = searchLayout;
    this.sortAZ = sortAZ;
    this.sortCapacityAsc = sortCapacityAsc;
    this.sortCapacityDesc = sortCapacityDesc;
    this.sortFavorite = sortFavorite;
    this.sortGroup = sortGroup;
    this.sortZA = sortZA;
    this.spacesFragment = spacesFragment;
    this.textView2 = textView2;
    this.toolbarComposeView = toolbarComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout parameters are not built from any container and the root is
   * left unattached, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentBooking2ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBooking2ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params matching
    // the parent's type, yet return the inflated root itself; with attach true the inflater would
    // return parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.fragment_booking_2_list, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned views are already inside the parent's
    // hierarchy when attachToParent is true.
    return bind(root);
  }

  /**
   * Does not inflate, so it also works on a tree inflated elsewhere from this layout. Lookups run
   * in field order and stop at the first absent view, so when several are missing only the first
   * is reported.
   */
  @NonNull
  public static FragmentBooking2ListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labeled block lets every null check jump to the single throw below; the block ends in a
    // return, so the lines after it run only after a break.
    missingId: {
      id = R.id.amenities_edit;
      // findChildViewById returns null when no view under rootView carries the id, which is what
      // each check tests; a view that is present but of another class fails instead with
      // ClassCastException at this assignment.
      MaterialTextView amenitiesEdit = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesEdit == null) {
        break missingId;
      }

      // If amenities_edit is found but amenities_group is not, id holds R.id.amenities_group when
      // the break runs, so the error names amenities_group and the remaining ids are never
      // checked.
      id = R.id.amenities_group;
      ChipGroup amenitiesGroup = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesGroup == null) {
        break missingId;
      }

      id = R.id.buttonFilter;
      AppCompatImageView buttonFilter = ViewBindings.findChildViewById(rootView, id);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.capacity_label;
      MaterialTextView capacityLabel = ViewBindings.findChildViewById(rootView, id);
      if (capacityLabel == null) {
        break missingId;
      }

      id = R.id.capacity_scroll;
      HorizontalScrollView capacityScroll = ViewBindings.findChildViewById(rootView, id);
      if (capacityScroll == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      MaterialCardView filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.grayBackground;
      ConstraintLayout grayBackground = ViewBindings.findChildViewById(rootView, id);
      if (grayBackground == null) {
        break missingId;
      }

      id = R.id.horizontalScrollView2;
      HorizontalScrollView horizontalScrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView2 == null) {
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

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_edit;
      AppCompatEditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.sort_a_z;
      Chip sortAZ = ViewBindings.findChildViewById(rootView, id);
      if (sortAZ == null) {
        break missingId;
      }

      id = R.id.sort_capacity_asc;
      Chip sortCapacityAsc = ViewBindings.findChildViewById(rootView, id);
      if (sortCapacityAsc == null) {
        break missingId;
      }

      id = R.id.sort_capacity_desc;
      Chip sortCapacityDesc = ViewBindings.findChildViewById(rootView, id);
      if (sortCapacityDesc == null) {
        break missingId;
      }

      id = R.id.sort_favorite;
      Chip sortFavorite = ViewBindings.findChildViewById(rootView, id);
      if (sortFavorite == null) {
        break missingId;
      }

      id = R.id.sort_group;
      ChipGroup sortGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortGroup == null) {
        break missingId;
      }

      id = R.id.sort_z_a;
      Chip sortZA = ViewBindings.findChildViewById(rootView, id);
      if (sortZA == null) {
        break missingId;
      }

      id = R.id.spaces_fragment;
      FragmentContainerView spacesFragment = ViewBindings.findChildViewById(rootView, id);
      if (spacesFragment == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar_compose_view;
      ComposeView toolbarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarComposeView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, even after every child lookup has passed.
      return new FragmentBooking2ListBinding((ConstraintLayout) rootView, amenitiesEdit,
          amenitiesGroup, buttonFilter, capacityLabel, capacityScroll, coordinatorLayout, emptyText,
          filterLayout, grayBackground, horizontalScrollView2, outlookLayout, outlookMessageTextView,
          outlookTextView, progressBar, recyclerView, searchEdit, searchLayout, sortAZ,
          sortCapacityAsc, sortCapacityDesc, sortFavorite, sortGroup, sortZA, spacesFragment,
          textView2, toolbarComposeView);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, for
    // example ending in id/amenities_group, so the message identifies the layout entry instead of
    // a bare integer; it throws Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with an unset
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
