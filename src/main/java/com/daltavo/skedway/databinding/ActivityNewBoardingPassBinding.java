/*
 * Holds typed references to the views of the activity_new_boarding_pass layout, whose root is a
 * ViewFlipper, so callers can reach them without their own findViewById calls. An instance comes
 * either from inflate, which inflates the layout and hands its root to bind, or from bind called
 * directly on a root that is already inflated. bind resolves every child by ID before the private
 * constructor runs, so once an instance exists each public field refers to a view in that tree. A
 * missing child stops construction with a NullPointerException instead.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.textview.MaterialTextView;

public final class ActivityNewBoardingPassBinding implements ViewBinding {
  /**
   * The top view of the inflated layout; bind stores this same object in boardingPassViewFlipper
   * as well.
   */
  @NonNull
  private final ViewFlipper rootView;

  @NonNull
  public final ConstraintLayout boardingPassHeader;

  @NonNull
  public final AppCompatImageView boardingPassImgClose;

  @NonNull
  public final AppCompatImageView boardingPassImgQrCode;

  @NonNull
  public final ConstraintLayout boardingPassLayoutQrCode;

  @NonNull
  public final ConstraintLayout boardingPassMainLayout;

  @NonNull
  public final ComposeView boardingPassProgress;

  @NonNull
  public final RecyclerView boardingPassRecyclerView;

  @NonNull
  public final MaterialTextView boardingPassTxtDate;

  @NonNull
  public final MaterialTextView boardingPassTxtPassSubtitle;

  @NonNull
  public final MaterialTextView boardingPassTxtPassTitle;

  @NonNull
  public final MaterialTextView boardingPassTxtTitle;

  /**
   * Not a separate child: bind fills it with the root view itself, so it is the same ViewFlipper
   * that getRoot returns.
   */
  @NonNull
  public final ViewFlipper boardingPassViewFlipper;

  @NonNull
  public final ProgressBar progressTop;

  @NonNull
  public final ConstraintLayout rsvpContainer;

  @NonNull
  public final RadioButton rsvpMaybeButton;

  @NonNull
  public final RadioButton rsvpNoButton;

  @NonNull
  public final ComposeView rsvpProgress;

  @NonNull
  public final RadioGroup rsvpRadioGroup;

  @NonNull
  public final MaterialTextView rsvpTitle;

  @NonNull
  public final ViewFlipper rsvpViewFlipper;

  @NonNull
  public final RadioButton rsvpYesButton;

  /**
   * Private so that instances come only from bind, which has already null-checked every view; the
   * constructor just stores the references.
   */
  private ActivityNewBoardingPassBinding(@NonNull ViewFlipper rootView,
      @NonNull ConstraintLayout boardingPassHeader,
      @NonNull AppCompatImageView boardingPassImgClose,
      @NonNull AppCompatImageView boardingPassImgQrCode,
      @NonNull ConstraintLayout boardingPassLayoutQrCode,
      @NonNull ConstraintLayout boardingPassMainLayout, @NonNull ComposeView boardingPassProgress,
      @NonNull RecyclerView boardingPassRecyclerView, @NonNull MaterialTextView boardingPassTxtDate,
      @NonNull MaterialTextView boardingPassTxtPassSubtitle,
      @NonNull MaterialTextView boardingPassTxtPassTitle,
      @NonNull MaterialTextView boardingPassTxtTitle, @NonNull ViewFlipper boardingPassViewFlipper,
      @NonNull ProgressBar progressTop, @NonNull ConstraintLayout rsvpContainer,
      @NonNull RadioButton rsvpMaybeButton, @NonNull RadioButton rsvpNoButton,
      @NonNull ComposeView rsvpProgress, @NonNull RadioGroup rsvpRadioGroup,
      @NonNull MaterialTextView rsvpTitle, @NonNull ViewFlipper rsvpViewFlipper,
      @NonNull RadioButton rsvpYesButton) {
    this.rootView = rootView;
    this.boardingPassHeader = boardingPassHeader;
    this.boardingPassImgClose = boardingPassImgClose;
    this.boardingPassImgQrCode = boardingPassImgQrCode;
    this.boardingPassLayoutQrCode = boardingPassLayoutQrCode;
    this.boardingPassMainLayout = boardingPassMainLayout;
    this.boardingPassProgress = boardingPassProgress;
    this.boardingPassRecyclerView = boardingPassRecyclerView;
    this.boardingPassTxtDate = boardingPassTxtDate;
    this.boardingPassTxtPassSubtitle = boardingPassTxtPassSubtitle;
    this.boardingPassTxtPassTitle = boardingPassTxtPassTitle;
    this.boardingPassTxtTitle = boardingPassTxtTitle;
    this.boardingPassViewFlipper = boardingPassViewFlipper;
    this.progressTop = progressTop;
    this.rsvpContainer = rsvpContainer;
    this.rsvpMaybeButton = rsvpMaybeButton;
    this.rsvpNoButton = rsvpNoButton;
    this.rsvpProgress = rsvpProgress;
    this.rsvpRadioGroup = rsvpRadioGroup;
    this.rsvpTitle = rsvpTitle;
    this.rsvpViewFlipper = rsvpViewFlipper;
    this.rsvpYesButton = rsvpYesButton;
  }

  /**
   * Satisfies ViewBinding by returning the ViewFlipper that bind was given, which is the same
   * object as boardingPassViewFlipper.
   */
  @Override
  @NonNull
  public ViewFlipper getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * parent until it is added to one.
   */
  @NonNull
  public static ActivityNewBoardingPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; if attachToParent is true and parent is
   * null, parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityNewBoardingPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so LayoutInflater returns the layout's own root rather
    // than the parent, and a non-null parent only supplies matching layout parameters. The root is
    // attached by hand below when requested, so bind receives the layout root in both cases.
    View root = inflater.inflate(R.layout.activity_new_boarding_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the root of this layout: it is cast to ViewFlipper, so any other view type
   * fails with ClassCastException before the constructor runs.
   */
  @NonNull
  public static ActivityNewBoardingPassBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path while id
    // still holds the ID that failed. For example, if boarding_pass_header is found but
    // boarding_pass_img_close is not, the break leaves id set to R.id.boarding_pass_img_close, and
    // the message names that resource.
    missingId: {
      id = R.id.boarding_pass_header;
      ConstraintLayout boardingPassHeader = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassHeader == null) {
        break missingId;
      }

      id = R.id.boarding_pass_img_close;
      AppCompatImageView boardingPassImgClose = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassImgClose == null) {
        break missingId;
      }

      id = R.id.boarding_pass_img_qr_code;
      AppCompatImageView boardingPassImgQrCode = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassImgQrCode == null) {
        break missingId;
      }

      id = R.id.boarding_pass_layout_qr_code;
      ConstraintLayout boardingPassLayoutQrCode = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassLayoutQrCode == null) {
        break missingId;
      }

      id = R.id.boarding_pass_main_layout;
      ConstraintLayout boardingPassMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassMainLayout == null) {
        break missingId;
      }

      id = R.id.boardingPassProgress;
      ComposeView boardingPassProgress = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassProgress == null) {
        break missingId;
      }

      id = R.id.boarding_pass_recycler_view;
      RecyclerView boardingPassRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassRecyclerView == null) {
        break missingId;
      }

      id = R.id.boarding_pass_txt_date;
      MaterialTextView boardingPassTxtDate = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassTxtDate == null) {
        break missingId;
      }

      id = R.id.boarding_pass_txt_pass_subtitle;
      MaterialTextView boardingPassTxtPassSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassTxtPassSubtitle == null) {
        break missingId;
      }

      id = R.id.boarding_pass_txt_pass_title;
      MaterialTextView boardingPassTxtPassTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassTxtPassTitle == null) {
        break missingId;
      }

      id = R.id.boarding_pass_txt_title;
      MaterialTextView boardingPassTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (boardingPassTxtTitle == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, so it can never trigger the missing-ID path; id
      // still holds boarding_pass_txt_title here, which is harmless because the next step sets it
      // again.
      ViewFlipper boardingPassViewFlipper = (ViewFlipper) rootView;

      id = R.id.progress_top;
      ProgressBar progressTop = ViewBindings.findChildViewById(rootView, id);
      if (progressTop == null) {
        break missingId;
      }

      id = R.id.rsvpContainer;
      ConstraintLayout rsvpContainer = ViewBindings.findChildViewById(rootView, id);
      if (rsvpContainer == null) {
        break missingId;
      }

      id = R.id.rsvpMaybeButton;
      RadioButton rsvpMaybeButton = ViewBindings.findChildViewById(rootView, id);
      if (rsvpMaybeButton == null) {
        break missingId;
      }

      id = R.id.rsvpNoButton;
      RadioButton rsvpNoButton = ViewBindings.findChildViewById(rootView, id);
      if (rsvpNoButton == null) {
        break missingId;
      }

      id = R.id.rsvpProgress;
      ComposeView rsvpProgress = ViewBindings.findChildViewById(rootView, id);
      if (rsvpProgress == null) {
        break missingId;
      }

      id = R.id.rsvpRadioGroup;
      RadioGroup rsvpRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (rsvpRadioGroup == null) {
        break missingId;
      }

      id = R.id.rsvpTitle;
      MaterialTextView rsvpTitle = ViewBindings.findChildViewById(rootView, id);
      if (rsvpTitle == null) {
        break missingId;
      }

      // This nested flipper is a different view from the root flipper and must be found as a child
      // like the others.
      id = R.id.rsvp_view_flipper;
      ViewFlipper rsvpViewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (rsvpViewFlipper == null) {
        break missingId;
      }

      id = R.id.rsvpYesButton;
      RadioButton rsvpYesButton = ViewBindings.findChildViewById(rootView, id);
      if (rsvpYesButton == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeed; the root is cast again for the rootView
      // field, so rootView and boardingPassViewFlipper end up as the same object.
      return new ActivityNewBoardingPassBinding((ViewFlipper) rootView, boardingPassHeader,
          boardingPassImgClose, boardingPassImgQrCode, boardingPassLayoutQrCode,
          boardingPassMainLayout, boardingPassProgress, boardingPassRecyclerView,
          boardingPassTxtDate, boardingPassTxtPassSubtitle, boardingPassTxtPassTitle,
          boardingPassTxtTitle, boardingPassViewFlipper, progressTop, rsvpContainer,
          rsvpMaybeButton, rsvpNoButton, rsvpProgress, rsvpRadioGroup, rsvpTitle, rsvpViewFlipper,
          rsvpYesButton);
    }
    // Turns the numeric ID into its resource name, so the exception says which view the layout
    // lacks rather than showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
