/*
 * Binds the news item layout, whose root is a LinearLayoutCompat, to an icon image and two
 * MaterialTextViews. inflate inflates R.layout.item_news and passes the root to bind, which looks
 * up the icon, subject and title ids in that order and throws on the first one it cannot find.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.textview.MaterialTextView;

public final class ItemNewsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageView newsItemIcon;

  @NonNull
  public final MaterialTextView newsItemSubject;

  @NonNull
  public final MaterialTextView newsItemTitle;

  /**
   * Private constructor reached only from bind, once all three child views are non-null.
   */
  private ItemNewsBinding(@NonNull LinearLayoutCompat rootView, @NonNull ImageView newsItemIcon,
      @NonNull MaterialTextView newsItemSubject, @NonNull MaterialTextView newsItemTitle) {
    this.rootView = rootView;
    this.newsItemIcon = newsItemIcon;
    this.newsItemSubject = newsItemSubject;
    this.newsItemTitle = newsItemTitle;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the news item root itself; when attachToParent is
    // true, the root is added afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_news, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewsBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.news_item_icon;
      ImageView newsItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (newsItemIcon == null) {
        break missingId;
      }

      id = R.id.news_item_subject;
      MaterialTextView newsItemSubject = ViewBindings.findChildViewById(rootView, id);
      if (newsItemSubject == null) {
        break missingId;
      }

      id = R.id.news_item_title;
      MaterialTextView newsItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (newsItemTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a layout with another root type fails here
      // after the lookups.
      return new ItemNewsBinding((LinearLayoutCompat) rootView, newsItemIcon, newsItemSubject,
          newsItemTitle);
    }
    // For a missing subject view, id is R.id.news_item_subject here, and the message carries that
    // id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
