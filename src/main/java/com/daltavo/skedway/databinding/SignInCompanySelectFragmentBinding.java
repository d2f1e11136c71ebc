/*
 * Wraps the company selection layout: a ConstraintLayout root holding a next button, a cover
 * image, a RecyclerView and a selector text. inflate loads
 * R.layout.sign_in_company_select_fragment and passes it to bind, which resolves the four children
 * and throws if any is missing. No adapter, layout manager or listener is set here; callers
 * configure the RecyclerView and button through the public fields.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;

public final class SignInCompanySelectFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton selectorBtnNext;

  @NonNull
  public final ImageView selectorImgCover;

  @NonNull
  public final RecyclerView selectorRv;

  @NonNull
  public final TextView selectorTxtSelector;

  private SignInCompanySelectFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton selectorBtnNext, @NonNull ImageView selectorImgCover,
      @NonNull RecyclerView selectorRv, @NonNull TextView selectorTxtSelector) {
    this.rootView = rootView;
    this.selectorBtnNext = selectorBtnNext;
    this.selectorImgCover = selectorImgCover;
    this.selectorRv = selectorRv;
    this.selectorTxtSelector = selectorTxtSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInCompanySelectFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInCompanySelectFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; the manual addView below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sign_in_company_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInCompanySelectFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical order of the id names, and the first null breaks out with id
    // still set to it, so only that one is reported. Example: if selector_rv is absent, the button
    // and image are found, the text is never looked up, and the message names selector_rv.
    missingId: {
      id = R.id.selector_btn_next;
      MaterialButton selectorBtnNext = ViewBindings.findChildViewById(rootView, id);
      if (selectorBtnNext == null) {
        break missingId;
      }

      id = R.id.selector_img_cover;
      ImageView selectorImgCover = ViewBindings.findChildViewById(rootView, id);
      if (selectorImgCover == null) {
        break missingId;
      }

      id = R.id.selector_rv;
      RecyclerView selectorRv = ViewBindings.findChildViewById(rootView, id);
      if (selectorRv == null) {
        break missingId;
      }

      id = R.id.selector_txt_selector;
      TextView selectorTxtSelector = ViewBindings.findChildViewById(rootView, id);
      if (selectorTxtSelector == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new SignInCompanySelectFragmentBinding((ConstraintLayout) rootView, selectorBtnNext,
          selectorImgCover, selectorRv, selectorTxtSelector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
