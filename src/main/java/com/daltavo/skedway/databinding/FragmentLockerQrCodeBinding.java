/*
 * Gives typed access to the views of the fragment_locker_qr_code layout: a camera preview, a
 * graphic overlay, a hint text and a progress bar, plus the root itself under a second field.
 * Inflating goes through bind, which finds the four children by id in order and throws naming the
 * first one absent. Otherwise it returns an instance in which getRoot and lockeQrCodeLayout return
 * the same ConstraintLayout.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * A view binding class for the layout file fragment_locker_qr_code.xml.
 */
@SuppressWarnings("unused")
public final class FragmentLockerQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CameraSourcePreview cameraPreview;

  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final TextView hintText;

  /**
   * Holds the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final ConstraintLayout lockeQrCodeLayout;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentLockerQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CameraSourcePreview cameraPreview, @NonNull GraphicOverlay graphicOverlay,
      @NonNull TextView hintText, @NonNull ConstraintLayout lockeQrCodeLayout,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
    this.graphicOverlay = graphicOverlay;
    this.hintText = hintText;
    this.lockeQrCodeLayout = lockeQrCodeLayout;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLockerQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLockerQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so that inflate returns the root for bind; the separate attach below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_locker_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLockerQrCodeBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its resource name.
    int id;
    // If camera_preview and graphic_overlay resolve but hint_text does not, id is left at
    // R.id.hint_text at the break, and progress_bar is never searched.
    missingId: {
      id = R.id.camera_preview;
      CameraSourcePreview cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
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

      // The root is used directly rather than looked up, and no id is written for it, so it can
      // never be the view named in the error. A root of another class fails here with
      // ClassCastException, before progress_bar is searched.
      ConstraintLayout lockeQrCodeLayout = (ConstraintLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Passes the root twice, once as rootView and once as lockeQrCodeLayout.
      return new FragmentLockerQrCodeBinding((ConstraintLayout) rootView, cameraPreview,
          graphicOverlay, hintText, lockeQrCodeLayout, progressBar);
    }
    // Names the last id written before the break, for example package:id/hint_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
