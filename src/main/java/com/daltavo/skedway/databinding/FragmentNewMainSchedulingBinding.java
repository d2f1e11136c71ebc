/*
 * Binds the views of the fragment_new_main_scheduling layout to typed fields so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up each required child by id, wraps the included badge view in its own
 * LayoutVirtualBadgeBinding, and builds the binding from the found views. The root is a
 * SwipeRefreshLayout that is returned by getRoot() and also stored as the swipeRefresh field. If a
 * required child is absent, bind throws rather than returning a partly filled binding.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class FragmentNewMainSchedulingBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(); it holds the same object as swipeRefresh.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ComposeView emptyListComposeView;

  @NonNull
  public final ComposeView errorDialogComposeView;

  @NonNull
  public final ComposeView facialDialogComposeView;

  @NonNull
  public final AppCompatImageView homeImgCompany;

  @NonNull
  public final NestedScrollView homeList;

  @NonNull
  public final ViewFlipper homeViewFlipper;

  /**
   * This is a nested binding, not a View, so the badge's own children are reached through that
   * binding.
   */
  @NonNull
  public final LayoutVirtualBadgeBinding homeVirtualBadge;

  @NonNull
  public final ComposeView policyDialogComposeView;

  @NonNull
  public final ComposeView progressComposeView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewMaxboard;

  /**
   * This is the root view itself, not a separate child found by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * The constructor is private, so in this class instances come only from bind, which supplies
   * each argument after its null check.
   */
  private FragmentNewMainSchedulingBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ComposeView emptyListComposeView, @NonNull ComposeView errorDialogComposeView,
      @NonNull ComposeView facialDialogComposeView, @NonNull AppCompatImageView homeImgCompany,
      @NonNull NestedScrollView homeList, @NonNull ViewFlipper homeViewFlipper,
      @NonNull LayoutVirtualBadgeBinding homeVirtualBadge,
      @NonNull ComposeView policyDialogComposeView, @NonNull ComposeView progressComposeView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewMaxboard,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyListComposeView = emptyListComposeView;
    this.errorDialogComposeView = errorDialogComposeView;
    this.facialDialogComposeView = facialDialogComposeView;
    this.homeImgCompany = homeImgCompany;
    this.homeList = homeList;
    this.homeViewFlipper = homeViewFlipper;
    this.homeVirtualBadge = homeVirtualBadge;
    this.policyDialogComposeView = policyDialogComposeView;
    this.progressComposeView = progressComposeView;
    this.recyclerView = recyclerView;
    this.recyclerViewMaxboard = recyclerViewMaxboard;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewMainSchedulingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_* attributes are not applied until something adds it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewMainSchedulingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can still create layout params
    // from it. The view is then added by hand below, only when the caller asks for it.
    View root = inflater.inflate(R.layout.fragment_new_main_scheduling, parent, false);
    if (attachToParent) {
      // Reaching this line requires a non-null parent, because attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewMainSchedulingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each step stores its id in id before the lookup, so a break leaves id naming the first view
    // that was not found. The checks run in field order, so if several views are missing, only the
    // first one is reported.
    missingId: {
      id = R.id.empty_list_compose_view;
      ComposeView emptyListComposeView = ViewBindings.findChildViewById(rootView, id);
      if (emptyListComposeView == null) {
        break missingId;
      }

      id = R.id.error_dialog_compose_view;
      ComposeView errorDialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (errorDialogComposeView == null) {
        break missingId;
      }

      id = R.id.facial_dialog_compose_view;
      ComposeView facialDialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (facialDialogComposeView == null) {
        break missingId;
      }

      id = R.id.home_img_company;
      AppCompatImageView homeImgCompany = ViewBindings.findChildViewById(rootView, id);
      if (homeImgCompany == null) {
        break missingId;
      }

      id = R.id.home_list;
      NestedScrollView homeList = ViewBindings.findChildViewById(rootView, id);
      if (homeList == null) {
        break missingId;
      }

      id = R.id.home_view_flipper;
      ViewFlipper homeViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (homeViewFlipper == null) {
        break missingId;
      }

      id = R.id.home_virtual_badge;
      // This is looked up as a plain View because it is the root of an included layout, and it is
      // wrapped just below.
      View homeVirtualBadge = ViewBindings.findChildViewById(rootView, id);
      if (homeVirtualBadge == null) {
        break missingId;
      }
      // The nested binding is built only after the badge view is confirmed non-null, and before
      // the remaining lookups run.
      LayoutVirtualBadgeBinding binding_homeVirtualBadge = LayoutVirtualBadgeBinding.bind(homeVirtualBadge);

      id = R.id.policy_dialog_compose_view;
      ComposeView policyDialogComposeView = ViewBindings.findChildViewById(rootView, id);
      if (policyDialogComposeView == null) {
        break missingId;
      }

      id = R.id.progress_compose_view;
      ComposeView progressComposeView = ViewBindings.findChildViewById(rootView, id);
      if (progressComposeView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_maxboard;
      RecyclerView recyclerViewMaxboard = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMaxboard == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a SwipeRefreshLayout. That
      // happens only after every child lookup above has succeeded.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // rootView is cast again for the root field, so getRoot() and swipeRefresh return the same
      // instance.
      return new FragmentNewMainSchedulingBinding((SwipeRefreshLayout) rootView,
          emptyListComposeView, errorDialogComposeView, facialDialogComposeView, homeImgCompany,
          homeList, homeViewFlipper, binding_homeVirtualBadge, policyDialogComposeView,
          progressComposeView, recyclerView, recyclerViewMaxboard, swipeRefresh);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so a missing list
    // gives a message ending in ":id/home_list".
    String missingId = rootView.getResources().getResourceName(id);
    // Because the error is a NullPointerException, it is unchecked, and the caller gets no binding
    // at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
