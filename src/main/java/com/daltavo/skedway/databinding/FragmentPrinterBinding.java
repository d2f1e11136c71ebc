/*
 * Gives typed access to the five required children of the fragment_printer layout, whose root is a
 * ConstraintLayout. The inflate overloads create the view tree and hand it to bind. bind resolves
 * each child by id in turn and builds the binding, or throws with the resource name of the first
 * child it could not find.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentPrinterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottom;

  @NonNull
  public final AppCompatImageView printScanImg;

  @NonNull
  public final AppCompatImageView qrcodeImg;

  @NonNull
  public final MaterialTextView scanQrcodeText;

  @NonNull
  public final ComposeView toolbarComposeView;

  /**
   * This constructor is called only from bind, after every field has been checked to be non-null.
   */
  private FragmentPrinterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottom, @NonNull AppCompatImageView printScanImg,
      @NonNull AppCompatImageView qrcodeImg, @NonNull MaterialTextView scanQrcodeText,
      @NonNull ComposeView toolbarComposeView) {
    this.rootView = rootView;
    this.bottom = bottom;
    this.printScanImg = printScanImg;
    this.qrcodeImg = qrcodeImg;
    this.scanQrcodeText = scanQrcodeText;
    this.toolbarComposeView = toolbarComposeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrinterBinding inflate(@NonNull LayoutInflater inflater) {
    // The no-parent overload leaves the root without parent-derived layout params, and it is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrinterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but with attach set to false lets the inflater derive layout params
    // from parent. addView below attaches the view only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_printer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrinterBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Before each lookup, id is set to that view's resource id, so breaking out of this block
    // carries the missing view's id to the error code after it. For example, if qrcodeImg is
    // absent, id still holds R.id.qrcodeImg.
    missingId: {
      id = R.id.bottom;
      ConstraintLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.printScanImg;
      AppCompatImageView printScanImg = ViewBindings.findChildViewById(rootView, id);
      if (printScanImg == null) {
        break missingId;
      }

      id = R.id.qrcodeImg;
      AppCompatImageView qrcodeImg = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeImg == null) {
        break missingId;
      }

      id = R.id.scanQrcodeText;
      MaterialTextView scanQrcodeText = ViewBindings.findChildViewById(rootView, id);
      if (scanQrcodeText == null) {
        break missingId;
      }

      id = R.id.toolbar_compose_view;
      ComposeView toolbarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarComposeView == null) {
        break missingId;
      }

      // The root cast happens last, so a root of the wrong type shows up as ClassCastException,
      // but only once all five children were found.
      return new FragmentPrinterBinding((ConstraintLayout) rootView, bottom, printScanImg, qrcodeImg,
          scanQrcodeText, toolbarComposeView);
    }
    // The numeric id is turned into its readable package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
