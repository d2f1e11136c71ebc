/*
 * Binds the boarding-pass item layout to typed fields so callers reach its seven child views
 * without their own id lookups. An instance comes only from inflate, which inflates
 * R.layout.item_new_boarding_pass and passes the root to bind, or from calling bind on a view
 * already inflated from that layout. bind resolves every child id in a fixed order and either
 * returns a binding or throws, so a returned binding never holds a null view. Each field is
 * assigned once in the private constructor, and instances share no state.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;

public final class ItemNewBoardingPassBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind casts the root to ConstraintLayout, so a layout
   * whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemBoardingPassBgIcon;

  @NonNull
  public final MaterialButton itemBoardingPassBtnMap;

  @NonNull
  public final ConstraintLayout itemBoardingPassContainer;

  @NonNull
  public final ComposeView itemBoardingPassIconComposeView;

  @NonNull
  public final AppCompatImageView itemBoardingPassImgIcon;

  @NonNull
  public final TextView itemBoardingPassTxtContent;

  @NonNull
  public final TextView itemBoardingPassTxtTitle;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check
   * before being stored.
   */
  private ItemNewBoardingPassBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemBoardingPassBgIcon,
      @NonNull MaterialButton itemBoardingPassBtnMap,
      @NonNull ConstraintLayout itemBoardingPassContainer,
      @NonNull ComposeView itemBoardingPassIconComposeView,
      @NonNull AppCompatImageView itemBoardingPassImgIcon,
      @NonNull TextView itemBoardingPassTxtContent, @NonNull TextView itemBoardingPassTxtTitle) {
    this.rootView = rootView;
    this.itemBoardingPassBgIcon = itemBoardingPassBgIcon;
    this.itemBoardingPassBtnMap = itemBoardingPassBtnMap;
    this.itemBoardingPassContainer = itemBoardingPassContainer;
    this.itemBoardingPassIconComposeView = itemBoardingPassIconComposeView;
    this.itemBoardingPassImgIcon = itemBoardingPassImgIcon;
    this.itemBoardingPassTxtContent = itemBoardingPassTxtContent;
    this.itemBoardingPassTxtTitle = itemBoardingPassTxtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewBoardingPassBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewBoardingPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, which is what bind needs; attaching is done separately below. Passing true for
    // attachToParent with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.item_new_boarding_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewBoardingPassBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Every lookup sets id first and leaves the block on the first null, so only the earliest
    // missing view in this order is reported, and the ones after it are never looked up.
    missingId: {
      id = R.id.item_boarding_pass_bg_icon;
      ConstraintLayout itemBoardingPassBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemBoardingPassBgIcon == null) {
        break missingId;
      }

      id = R.id.item_boarding_pass_btn_map;
      MaterialButton itemBoardingPassBtnMap = ViewBindings.findChildViewById(rootView, id);
      if (itemBoardingPassBtnMap == null) {
        break missingId;
      }

      id = R.id.item_boarding_pass_container;
      ConstraintLayout itemBoardingPassContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemBoardingPassContainer == null) {
        break missingId;
      }

      id = R.id.item_boarding_pass_icon_compose_view;
      ComposeView itemBoardingPassIconComposeView = ViewBindings.findChildViewById(rootView, id);
      if (itemBoardingPassIconComposeView == null) {
        break missingId;
      }

      id = R.id.item_boarding_pass_img_icon;
      AppCompatImageView itemBoardingPassImgIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemBoardingPassImgIcon == null) {
        break missingId;
      }

      id = R.id.item_boarding_pass_txt_content;
      TextView itemBoardingPassTxtContent = ViewBindings.findChildViewById(rootView, id);
      if (itemBoardingPassTxtContent == null) {
        break missingId;
      }

      id = R.id.item_boarding_pass_txt_title;
      TextView itemBoardingPassTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemBoardingPassTxtTitle == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null.
      return new ItemNewBoardingPassBinding((ConstraintLayout) rootView, itemBoardingPassBgIcon,
          itemBoardingPassBtnMap, itemBoardingPassContainer, itemBoardingPassIconComposeView,
          itemBoardingPassImgIcon, itemBoardingPassTxtContent, itemBoardingPassTxtTitle);
    }
    // The numeric id is turned into its full resource name for the message; for example, a missing
    // title view yields a name ending in id/item_boarding_pass_txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
