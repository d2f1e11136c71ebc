/*
 * Wraps the QR-code screen layout in typed references. inflate builds the view tree from
 * R.layout.fragment_main_qr_code and hands its root to bind, which looks up sixteen required child
 * views by id and passes them to the private constructor. A caller either inflates new views or
 * calls bind on a root it already holds; both paths end in bind. The fields are final, so a view
 * swapped into the hierarchy later is not reflected here. If any required id is absent, bind
 * throws before a binding exists, so a partly filled binding is never returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.daltavo.skedway.vision.CameraSourcePreview;
import com.daltavo.skedway.vision.GraphicOverlay;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;

public final class FragmentMainQrCodeBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView actionScrollView;

  @NonNull
  public final MaterialButton bookButton;

  @NonNull
  public final TextView bookingView;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final TextView capacityView;

  @NonNull
  public final Chip detailsChip;

  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final Chip issueChip;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout timelineLayout;

  /**
   * Private so that instances come only from bind, which has already checked every argument; the
   * constructor itself checks nothing.
   */
  private FragmentMainQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView actionScrollView, @NonNull MaterialButton bookButton,
      @NonNull TextView bookingView, @NonNull CameraSourcePreview cameraPreview,
      @NonNull TextView capacityView, @NonNull Chip detailsChip, @NonNull LinearLayout formLayout,
      @NonNull GraphicOverlay graphicOverlay, @NonNull ConstraintLayout headerLayout,
      @NonNull TextView hintText, @NonNull Chip issueChip, @NonNull TextView nameView,
      @NonNull ProgressBar progressBar, @NonNull TextView statusText, @NonNull TextView timeText,
      @NonNull LinearLayout timelineLayout) {
    this.rootView = rootView;
    this.actionScrollView = actionScrollView;
    this.bookButton = bookButton;
    this.bookingView = bookingView;
    this.cameraPreview = cameraPreview;
    this.capacityView = capacityView;
    this.detailsChip = detailsChip;
    this.formLayout = formLayout;
    this.graphicOverlay = graphicOverlay;
    this.headerLayout = headerLayout;
    this.hintText = hintText;
    this.issueChip = issueChip;
    this.nameView = nameView;
    this.progressBar = progressBar;
    this.statusText = statusText;
    this.timeText = timeText;
    this.timelineLayout = timelineLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no parent to build layout params for the root's XML layout
   * attributes, and the root stays detached.
   */
  @NonNull
  public static FragmentMainQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit it, but attachment is left to
    // the explicit addView below. That way bind always receives the layout's own root; inflating
    // with attach set to true would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_main_qr_code, parent, false);
    // Passing true with a null parent throws a NullPointerException on this call, so attaching
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainQrCodeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a failed lookup it still names the view
    // that was not found, and the message below can report it.
    int id;
    // The labeled block stands in for sixteen nested ifs. Any null lookup breaks out to the throw
    // after the block; only when every lookup succeeds does the return inside the block run.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first in this
      // sequence is reported.
      id = R.id.action_scroll_view;
      // findChildViewById is generic, so the result is cast to the local's type. A view with this
      // id but of another class raises ClassCastException instead of the missing-view error.
      HorizontalScrollView actionScrollView = ViewBindings.findChildViewById(rootView, id);
      if (actionScrollView == null) {
        break missingId;
      }

      id = R.id.book_button;
      MaterialButton bookButton = ViewBindings.findChildViewById(rootView, id);
      if (bookButton == null) {
        break missingId;
      }

      id = R.id.booking_view;
      TextView bookingView = ViewBindings.findChildViewById(rootView, id);
      if (bookingView == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      CameraSourcePreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.capacity_view;
      TextView capacityView = ViewBindings.findChildViewById(rootView, id);
      if (capacityView == null) {
        break missingId;
      }

      id = R.id.details_chip;
      Chip detailsChip = ViewBindings.findChildViewById(rootView, id);
      if (detailsChip == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.issue_chip;
      Chip issueChip = ViewBindings.findChildViewById(rootView, id);
      if (issueChip == null) {
        break missingId;
      }

      id = R.id.name_view;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.timeline_layout;
      LinearLayout timelineLayout = ViewBindings.findChildViewById(rootView, id);
      if (timelineLayout == null) {
        break missingId;
      }

      // The root is cast only after all children are found; a root that is not a ConstraintLayout
      // throws ClassCastException here, not the missing-view exception.
      return new FragmentMainQrCodeBinding((ConstraintLayout) rootView, actionScrollView, bookButton,
          bookingView, cameraPreview, capacityView, detailsChip, formLayout, graphicOverlay,
          headerLayout, hintText, issueChip, nameView, progressBar, statusText, timeText,
          timelineLayout);
    }
    // Turns the numeric id into its resource name in package:type/entry form, so the message names
    // the view and not a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps the @NonNull contract of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
