/*
 * Holds typed references to the bottom_sheet_space_view layout, including a nested binding for its
 * included error layout and a ComposeView for Compose content. inflate hands the layout root to
 * bind, which checks each required child by id in turn and builds the instance only when every one
 * is present; the first absent one ends binding with a NullPointerException naming its id. The
 * constructor is private, so bind is the only way to get an instance.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import com.google.android.material.button.MaterialButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class BottomSheetSpaceViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView availabilityText;

  /**
   * Same object as the root; bind casts the root rather than looking it up.
   */
  @NonNull
  public final CardView bottomSheet;

  @NonNull
  public final TextView capacityText;

  /**
   * This field is a binding, not a View, over the layout included with id error_layout.
   */
  @NonNull
  public final LayoutErrorBinding errorLayout;

  @NonNull
  public final ImageView favoriteButton;

  @NonNull
  public final TextView locationText;

  /**
   * A view that hosts Compose content within this view-based layout.
   */
  @NonNull
  public final ComposeView progressComposeView;

  @NonNull
  public final MaterialButton reportButton;

  @NonNull
  public final ImageView spaceImage;

  @NonNull
  public final TextView spaceName;

  @NonNull
  public final TextView spaceType;

  /**
   * Shows one of its children at a time.
   */
  @NonNull
  public final ViewFlipper spaceViewFlipper;

  @NonNull
  public final TextView userLevelText;

  private BottomSheetSpaceViewBinding(@NonNull CardView rootView, @NonNull TextView availabilityText, @NonNull CardView bottomSheet, @NonNull TextView capacityText, @NonNull LayoutErrorBinding errorLayout, @NonNull ImageView favoriteButton, @NonNull TextView locationText, @NonNull ComposeView progressComposeView, @NonNull MaterialButton reportButton, @NonNull ImageView spaceImage, @NonNull TextView spaceName, @NonNull TextView spaceType, @NonNull ViewFlipper spaceViewFlipper, @NonNull TextView userLevelText) {
    this.rootView = rootView;
    this.availabilityText = availabilityText;
    this.bottomSheet = bottomSheet;
    this.capacityText = capacityText;
    this.errorLayout = errorLayout;
    this.favoriteButton = favoriteButton;
    this.locationText = locationText;
    this.progressComposeView = progressComposeView;
    this.reportButton = reportButton;
    this.spaceImage = spaceImage;
    this.spaceName = spaceName;
    this.spaceType = spaceType;
    this.spaceViewFlipper = spaceViewFlipper;
    this.userLevelText = userLevelText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetSpaceViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not applied and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetSpaceViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_sheet_space_view, parent, false);
    // A true flag requires a non-null parent; the root is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetSpaceViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.availabilityText;
      TextView availabilityText = ViewBindings.findChildViewById(rootView, id);
      if (availabilityText == null) {
        break missingId;
      }

      // The cast runs after availabilityText is found, so a root that is not a CardView throws
      // ClassCastException only once that lookup succeeds.
      CardView bottomSheet = (CardView) rootView;

      id = R.id.capacityText;
      TextView capacityText = ViewBindings.findChildViewById(rootView, id);
      if (capacityText == null) {
        break missingId;
      }

      // The include is found as a plain View under error_layout.
      id = R.id.error_layout;
      View errorLayoutRoot = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutRoot == null) {
        break missingId;
      }
      // The nested binding is built here, before the remaining lookups.
      LayoutErrorBinding errorLayout = LayoutErrorBinding.bind(errorLayoutRoot);

      id = R.id.favoriteButton;
      ImageView favoriteButton = ViewBindings.findChildViewById(rootView, id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.progressComposeView;
      // Found like any other child: a ComposeView missing from the layout fails the same way.
      ComposeView progressComposeView = ViewBindings.findChildViewById(rootView, id);
      if (progressComposeView == null) {
        break missingId;
      }

      id = R.id.reportButton;
      MaterialButton reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.spaceImage;
      ImageView spaceImage = ViewBindings.findChildViewById(rootView, id);
      if (spaceImage == null) {
        break missingId;
      }

      id = R.id.spaceName;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      id = R.id.spaceType;
      TextView spaceType = ViewBindings.findChildViewById(rootView, id);
      if (spaceType == null) {
        break missingId;
      }

      id = R.id.spaceViewFlipper;
      ViewFlipper spaceViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (spaceViewFlipper == null) {
        break missingId;
      }

      id = R.id.userLevelText;
      TextView userLevelText = ViewBindings.findChildViewById(rootView, id);
      if (userLevelText == null) {
        break missingId;
      }

      // The root is passed twice, as the private root and as bottomSheet; the argument order
      // matches the constructor.
      return new BottomSheetSpaceViewBinding((CardView) rootView, availabilityText, bottomSheet, capacityText, errorLayout, favoriteButton, locationText, progressComposeView, reportButton, spaceImage, spaceName, spaceType, spaceViewFlipper, userLevelText);
    }
    // id holds the first missing view, so the message names it by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
