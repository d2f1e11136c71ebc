/*
 * Wraps the post-detail layout fragment_maxboard_post. inflate creates the views and passes the
 * root to bind, which looks up nine required children in a fixed order, including a
 * YouTubePlayerView from the android-youtube-player library. The binding is built only if every
 * lookup succeeds. Otherwise bind throws an exception naming the first missing id. Callers reach
 * the view tree only through these final fields and getRoot.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public final class FragmentMaxboardPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final CardView postCardView;

  @NonNull
  public final TextView postContent;

  @NonNull
  public final TextView postDate;

  @NonNull
  public final ImageView postImg;

  @NonNull
  public final ImageView postImgClose;

  @NonNull
  public final TextView postTitle;

  @NonNull
  public final TextView postUpdateDate;

  @NonNull
  public final YouTubePlayerView youtubePlayerView;

  /**
   * Private so that the only way to get an instance is through bind, which has already ensured
   * that no argument is null.
   */
  private FragmentMaxboardPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull CardView postCardView,
      @NonNull TextView postContent, @NonNull TextView postDate, @NonNull ImageView postImg,
      @NonNull ImageView postImgClose, @NonNull TextView postTitle, @NonNull TextView postUpdateDate,
      @NonNull YouTubePlayerView youtubePlayerView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.postCardView = postCardView;
    this.postContent = postContent;
    this.postDate = postDate;
    this.postImg = postImg;
    this.postImgClose = postImgClose;
    this.postTitle = postTitle;
    this.postUpdateDate = postUpdateDate;
    this.youtubePlayerView = youtubePlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMaxboardPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, and with no parent its XML layout attributes get no matching
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMaxboardPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater, so this call returns the layout root itself, which
    // bind needs, and not the parent.
    View root = inflater.inflate(R.layout.fragment_maxboard_post, parent, false);
    // With true, the parent must be non-null or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMaxboardPostBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so after a break it still identifies the view that was not
    // found.
    int id;
    // A failed lookup breaks out of this block to the throw below; the return inside is reached
    // only when all nine views exist.
    missingId: {
      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.post_card_view;
      CardView postCardView = ViewBindings.findChildViewById(rootView, id);
      if (postCardView == null) {
        break missingId;
      }

      id = R.id.post_content;
      TextView postContent = ViewBindings.findChildViewById(rootView, id);
      if (postContent == null) {
        break missingId;
      }

      id = R.id.post_date;
      TextView postDate = ViewBindings.findChildViewById(rootView, id);
      if (postDate == null) {
        break missingId;
      }

      id = R.id.post_img;
      ImageView postImg = ViewBindings.findChildViewById(rootView, id);
      if (postImg == null) {
        break missingId;
      }

      id = R.id.post_img_close;
      ImageView postImgClose = ViewBindings.findChildViewById(rootView, id);
      if (postImgClose == null) {
        break missingId;
      }

      id = R.id.post_title;
      TextView postTitle = ViewBindings.findChildViewById(rootView, id);
      if (postTitle == null) {
        break missingId;
      }

      id = R.id.post_update_date;
      TextView postUpdateDate = ViewBindings.findChildViewById(rootView, id);
      if (postUpdateDate == null) {
        break missingId;
      }

      id = R.id.youtube_player_view;
      // The local's type fixes the cast. A view with this id that is not a YouTubePlayerView
      // throws ClassCastException, not the missing-view error.
      YouTubePlayerView youtubePlayerView = ViewBindings.findChildViewById(rootView, id);
      if (youtubePlayerView == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found; a non-ConstraintLayout root
      // fails with ClassCastException.
      return new FragmentMaxboardPostBinding((ConstraintLayout) rootView, linearLayout, postCardView,
          postContent, postDate, postImg, postImgClose, postTitle, postUpdateDate,
          youtubePlayerView);
    }
    // getResourceName turns the int id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
