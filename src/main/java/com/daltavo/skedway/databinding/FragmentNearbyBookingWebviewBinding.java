/*
 * Binds fragment_nearby_booking_webview, whose root view is itself a WebView. bind looks up no
 * children, so getRoot and nearbyWebView return the same object.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daltavo.skedway.R;

public final class FragmentNearbyBookingWebviewBinding implements ViewBinding {
  @NonNull
  private final WebView rootView;

  @NonNull
  public final WebView nearbyWebView;

  private FragmentNearbyBookingWebviewBinding(@NonNull WebView rootView,
      @NonNull WebView nearbyWebView) {
    // Both fields receive the same WebView from bind, so either name refers to one view.
    this.rootView = rootView;
    this.nearbyWebView = nearbyWebView;
  }

  @Override
  @NonNull
  public WebView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNearbyBookingWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNearbyBookingWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so bind gets the WebView itself and not the parent; with true, the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_nearby_booking_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNearbyBookingWebviewBinding bind(@NonNull View rootView) {
    // The only check is for a null root; with no id involved, the message names the parameter
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the bound view, so a root that is not a WebView throws ClassCastException here.
    WebView nearbyWebView = (WebView) rootView;

    return new FragmentNearbyBookingWebviewBinding((WebView) rootView, nearbyWebView);
  }
}
