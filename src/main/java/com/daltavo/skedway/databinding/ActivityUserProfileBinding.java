/*
 * Gives typed access to the views of the user profile screen, whose root is a ViewFlipper, so
 * callers reach each child through a final field instead of repeated lookups. Both inflate
 * overloads build the tree from R.layout.activity_user_profile and pass it to bind. bind can also
 * be called on a tree inflated elsewhere. bind resolves every required child by ID and hands them
 * all to the private constructor, so a binding describes one view tree for its whole life. A
 * missing child makes bind throw rather than return a partial binding.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

/**
 * Implements ViewBinding with getRoot narrowed by covariant return to ViewFlipper, so callers get
 * the flipper type without casting.
 */
public final class ActivityUserProfileBinding implements ViewBinding {
  /**
   * Root of the bound tree. bind casts the view it is given to ViewFlipper, so a root of any other
   * class ends in ClassCastException rather than a binding.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final HorizontalScrollView actionScrollView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Chip editChip;

  @NonNull
  public final TextView emailView;

  @NonNull
  public final MaterialButton errorButton;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final Chip facialChip;

  @NonNull
  public final TextView levelView;

  @NonNull
  public final TextView mobilePhoneText;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final Chip passwordChip;

  @NonNull
  public final AppCompatImageView pictureView;

  @NonNull
  public final TextView pinText;

  @NonNull
  public final ComposeView profileProgress;

  /**
   * Same object as rootView, and the one public field not found by ID: findChildViewById searches
   * the root's descendants, not the root itself, so it could not match the root's own ID.
   */
  @NonNull
  public final ViewFlipper profileViewFlipper;

  @NonNull
  public final TextView siteText;

  @NonNull
  public final TextView telephoneText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final CollapsingToolbarLayout toolbarLayout;

  @NonNull
  public final TextView weekdayText;

  @NonNull
  public final TextView workdayPeriodText;

  @NonNull
  public final TextView workdayStartText;

  /**
   * Private, so instances come from bind, which has already checked every argument for null; bind
   * passes arguments by position, so this parameter order and the argument list there must change
   * together.
   */
  private ActivityUserProfileBinding(@NonNull ViewFlipper rootView,
      @NonNull HorizontalScrollView actionScrollView, @NonNull AppBarLayout appBarLayout,
      @NonNull Chip editChip, @NonNull TextView emailView, @NonNull MaterialButton errorButton,
      @NonNull LinearLayout errorLayout, @NonNull TextView errorText, @NonNull Chip facialChip,
      @NonNull TextView levelView, @NonNull TextView mobilePhoneText, @NonNull TextView nameView,
      @NonNull NestedScrollView nestedScrollView, @NonNull Chip passwordChip,
      @NonNull AppCompatImageView pictureView, @NonNull TextView pinText,
      @NonNull ComposeView profileProgress, @NonNull ViewFlipper profileViewFlipper,
      @NonNull TextView siteText, @NonNull TextView telephoneText, @NonNull Toolbar toolbar,
      @NonNull CollapsingToolbarLayout toolbarLayout, @NonNull TextView weekdayText,
      @NonNull TextView workdayPeriodText, @NonNull TextView workdayStartText) {
    this.rootView = rootView;
    this.actionScrollView = actionScrollView;
    this.appBarLayout = appBarLayout;
    this.editChip = editChip;
    this.emailView = emailView;
    this.errorButton = errorButton;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.facialChip = facialChip;
    this.levelView = levelView;
    this.mobilePhoneText = mobilePhoneText;
    this.nameView = nameView;
    this.nestedScrollView = nestedScrollView;
    this.passwordChip = passwordChip;
    this.pictureView = pictureView;
    this.pinText = pinText;
    this.profileProgress = profileProgress;
    this.profileViewFlipper = profileViewFlipper;
    this.siteText = siteText;
    this.telephoneText = telephoneText;
    this.toolbar = toolbar;
    this.toolbarLayout = toolbarLayout;
    this.weekdayText = weekdayText;
    this.workdayPeriodText = workdayPeriodText;
    this.workdayStartText = workdayStartText;
  }

  /**
   * Returns the flipper handed to the constructor, which profileViewFlipper also exposes.
   */
  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container from which to build layout params for the root,
   * and the root is not attached anywhere.
   */
  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so its layout params apply, but never attaches here: attaching inside inflate
    // would make it return the parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_user_profile, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree whose root is a ViewFlipper and which contains every required ID. Each lookup
   * result is typed by the variable it is assigned to, so a view with the right ID but a different
   * class fails with ClassCastException.
   */
  @NonNull
  public static ActivityUserProfileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Every failed lookup breaks out of this labeled block past the return, with id still holding
    // the ID being searched; the block ends in return, so control reaches the error code only
    // through a break.
    missingId: {
      // Lookups run in field order, which decides the reported ID when several are missing: if
      // both edit_chip and pin_text are absent, edit_chip is reported.
      id = R.id.action_scroll_view;
      HorizontalScrollView actionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (actionScrollView == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.edit_chip;
      Chip editChip = ViewBindings.findChildViewById(rootView, id);
      if (editChip == null) {
        break missingId;
      }

      id = R.id.email_view;
      TextView emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.error_button;
      MaterialButton errorButton = ViewBindings.findChildViewById(rootView, id);
      if (errorButton == null) {
        break missingId;
      }

      id = R.id.error_layout;
      LinearLayout errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }

      id = R.id.error_text;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.facial_chip;
      Chip facialChip = ViewBindings.findChildViewById(rootView, id);
      if (facialChip == null) {
        break missingId;
      }

      id = R.id.level_view;
      TextView levelView = ViewBindings.findChildViewById(rootView, id);
      if (levelView == null) {
        break missingId;
      }

      id = R.id.mobile_phone_text;
      TextView mobilePhoneText = ViewBindings.findChildViewById(rootView, id);
      if (mobilePhoneText == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.password_chip;
      Chip passwordChip = ViewBindings.findChildViewById(rootView, id);
      if (passwordChip == null) {
        break missingId;
      }

      id = R.id.picture_view;
      AppCompatImageView pictureView = ViewBindings.findChildViewById(rootView, id);
      if (pictureView == null) {
        break missingId;
      }

      id = R.id.pin_text;
      TextView pinText = ViewBindings.findChildViewById(rootView, id);
      if (pinText == null) {
        break missingId;
      }

      id = R.id.profileProgress;
      ComposeView profileProgress = ViewBindings.findChildViewById(rootView, id);
      if (profileProgress == null) {
        break missingId;
      }

      // A cast, not a lookup: it throws ClassCastException here if the root is not a ViewFlipper,
      // after the 16 lookups above have already run.
      ViewFlipper profileViewFlipper = (ViewFlipper) rootView;

      id = R.id.site_text;
      TextView siteText = ViewBindings.findChildViewById(rootView, id);
      if (siteText == null) {
        break missingId;
      }

      id = R.id.telephone_text;
      TextView telephoneText = ViewBindings.findChildViewById(rootView, id);
      if (telephoneText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      CollapsingToolbarLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.weekday_text;
      TextView weekdayText = ViewBindings.findChildViewById(rootView, id);
      if (weekdayText == null) {
        break missingId;
      }

      id = R.id.workday_period_text;
      TextView workdayPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (workdayPeriodText == null) {
        break missingId;
      }

      id = R.id.workday_start_text;
      TextView workdayStartText = ViewBindings.findChildViewById(rootView, id);
      if (workdayStartText == null) {
        break missingId;
      }

      // Reached only after all 23 lookups found a view; this cast of rootView repeats the one
      // above and has already succeeded there.
      return new ActivityUserProfileBinding((ViewFlipper) rootView, actionScrollView, appBarLayout,
          editChip, emailView, errorButton, errorLayout, errorText, facialChip, levelView,
          mobilePhoneText, nameView, nestedScrollView, passwordChip, pictureView, pinText,
          profileProgress, profileViewFlipper, siteText, telephoneText, toolbar, toolbarLayout,
          weekdayText, workdayPeriodText, workdayStartText);
    }
    // getResourceName turns the int ID into a readable name of the form package:id/entry, e.g.
    // ending in id/pin_text, and throws Resources.NotFoundException if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the first missing view by name, so the message points at the layout entry to check.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
