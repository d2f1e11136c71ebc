package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;

public final class SignInChooseTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView companyLogo;

  @NonNull
  public final TextView titleChooseType;

  @NonNull
  public final MaterialButton typeSSOButton;

  @NonNull
  public final MaterialButton typeSkedwayButton;

  private SignInChooseTypeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView companyLogo, @NonNull TextView titleChooseType,
      @NonNull MaterialButton typeSSOButton, @NonNull MaterialButton typeSkedwayButton) {
    this.rootView = rootView;
    this.companyLogo = companyLogo;
    this.titleChooseType = titleChooseType;
    this.typeSSOButton = typeSSOButton;
    this.typeSkedwayButton = typeSkedwayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignInChooseTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignInChooseTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_in_choose_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignInChooseTypeFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.companyLogo;
      AppCompatImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.titleChooseType;
      TextView titleChooseType = ViewBindings.findChildViewById(rootView, id);
      if (titleChooseType == null) {
        break missingId;
      }

      id = R.id.typeSSOButton;
      MaterialButton typeSSOButton = ViewBindings.findChildViewById(rootView, id);
      if (typeSSOButton == null) {
        break missingId;
      }

      id = R.id.typeSkedwayButton;
      MaterialButton typeSkedwayButton = ViewBindings.findChildViewById(rootView, id);
      if (typeSkedwayButton == null) {
        break missingId;
      }

      return new SignInChooseTypeFragmentBinding((ConstraintLayout) rootView, companyLogo,
          titleChooseType, typeSSOButton, typeSkedwayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
