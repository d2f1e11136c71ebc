/*
 * Gives typed access to five child views of the fragment_check_in_camera layout: a camera preview,
 * a frame layout, a graphic overlay, a hint text and a progress bar. The inflate methods build the
 * tree and pass its root to bind. bind finds each child by id in a fixed order, throws naming the
 * first one absent, and otherwise returns an instance holding all five views alongside the root.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

/**
 * A view binding class for the layout file fragment_check_in_camera.xml.
 */
@SuppressWarnings("unused")
public final class FragmentCheckInCameraBinding implements ViewBinding {
  /**
   * The View given to bind, cast to ConstraintLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so every instance comes from bind with all five views already found.
   */
  private FragmentCheckInCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraSourcePreview cameraPreview, @NonNull FrameLayout frameLayout,
      @NonNull GraphicOverlay graphicOverlay, @NonNull TextView hintText,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.frameLayout = frameLayout;
    this.graphicOverlay = graphicOverlay;
    this.hintText = hintText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCheckInCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCheckInCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so that inflate returns the root and not the parent; attaching is done
    // separately below, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_check_in_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCheckInCameraBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // If camera_preview and frame_layout resolve but graphic_overlay does not, id is left at
    // R.id.graphic_overlay at the break, and hint_text and progress_bar are never searched.
    missingId: {
      id = R.id.camera_preview;
      CameraSourcePreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Runs only after all five children were found; the cast on the root comes last, so a wrong
      // root type is reported only when no child is missing.
      return new FragmentCheckInCameraBinding((ConstraintLayout) rootView, cameraPreview,
          frameLayout, graphicOverlay, hintText, progressBar);
    }
    // Produces a name such as package:id/graphic_overlay for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
