/*
 * Inflates or adopts the health_statement_status_dialog_fragment tree, a ConstraintLayout root,
 * and exposes twelve of its descendants as final fields: a close image, a FrameLayout and ten text
 * views. inflate creates the tree without letting LayoutInflater attach it and passes the root to
 * bind. bind searches the ids in field order, stops at the first absent one to throw an exception
 * naming it, and otherwise passes every view to the private constructor. Nothing changes after
 * construction, so each inflated tree gets its own binding.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;

public final class HealthStatementStatusDialogFragmentBinding implements ViewBinding {
  /**
   * This is the layout root that getRoot returns to the host.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * This field is typed FrameLayout, so a layout that declares a different view class under this
   * id fails in bind with ClassCastException.
   */
  @NonNull
  public final FrameLayout layoutBackgroundStatus;

  /**
   * The three answered-on views each have their own id, and bind requires all three to be present.
   */
  @NonNull
  public final TextView tvAnsweredOn;

  @NonNull
  public final TextView tvAnsweredOnGMT;

  @NonNull
  public final TextView tvAnsweredOnTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNameTitle;

  @NonNull
  public final TextView tvSituationMainTitle;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvValidateUntil;

  @NonNull
  public final TextView tvValidateUntilGMT;

  @NonNull
  public final TextView tvValidateUntilTitle;

  /**
   * The constructor is private, so every instance comes from bind with all twelve views already
   * checked for null.
   */
  private HealthStatementStatusDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull FrameLayout layoutBackgroundStatus,
      @NonNull TextView tvAnsweredOn, @NonNull TextView tvAnsweredOnGMT,
      @NonNull TextView tvAnsweredOnTitle, @NonNull TextView tvName, @NonNull TextView tvNameTitle,
      @NonNull TextView tvSituationMainTitle, @NonNull TextView tvStatus,
      @NonNull TextView tvValidateUntil, @NonNull TextView tvValidateUntilGMT,
      @NonNull TextView tvValidateUntilTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.layoutBackgroundStatus = layoutBackgroundStatus;
    this.tvAnsweredOn = tvAnsweredOn;
    this.tvAnsweredOnGMT = tvAnsweredOnGMT;
    this.tvAnsweredOnTitle = tvAnsweredOnTitle;
    this.tvName = tvName;
    this.tvNameTitle = tvNameTitle;
    this.tvSituationMainTitle = tvSituationMainTitle;
    this.tvStatus = tvStatus;
    this.tvValidateUntil = tvValidateUntil;
    this.tvValidateUntilGMT = tvValidateUntilGMT;
    this.tvValidateUntilTitle = tvValidateUntilTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HealthStatementStatusDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the view gets no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HealthStatementStatusDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout root; with true LayoutInflater would return the
    // parent, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.health_statement_status_dialog_fragment, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HealthStatementStatusDialogFragmentBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which is reported below.
    int id;
    // When a lookup fails, its break leaves id at that lookup's id. For example, if tvStatus is
    // missing, id is R.id.tvStatus and the three validate-until lookups are skipped.
    missingId: {
      id = R.id.ivClose;
      // findChildViewById returns its result with an unchecked cast, so a view of the wrong class
      // under this id throws ClassCastException at this assignment instead of reaching the null
      // check.
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layoutBackgroundStatus;
      FrameLayout layoutBackgroundStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutBackgroundStatus == null) {
        break missingId;
      }

      id = R.id.tvAnsweredOn;
      TextView tvAnsweredOn = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsweredOn == null) {
        break missingId;
      }

      id = R.id.tvAnsweredOnGMT;
      TextView tvAnsweredOnGMT = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsweredOnGMT == null) {
        break missingId;
      }

      id = R.id.tvAnsweredOnTitle;
      TextView tvAnsweredOnTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAnsweredOnTitle == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNameTitle;
      TextView tvNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTitle == null) {
        break missingId;
      }

      id = R.id.tvSituationMainTitle;
      TextView tvSituationMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSituationMainTitle == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvValidateUntil;
      TextView tvValidateUntil = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateUntil == null) {
        break missingId;
      }

      id = R.id.tvValidateUntilGMT;
      TextView tvValidateUntilGMT = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateUntilGMT == null) {
        break missingId;
      }

      id = R.id.tvValidateUntilTitle;
      TextView tvValidateUntilTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvValidateUntilTitle == null) {
        break missingId;
      }

      // This cast requires the root to be a ConstraintLayout; it runs only after all twelve
      // lookups succeed.
      return new HealthStatementStatusDialogFragmentBinding((ConstraintLayout) rootView, ivClose,
          layoutBackgroundStatus, tvAnsweredOn, tvAnsweredOnGMT, tvAnsweredOnTitle, tvName,
          tvNameTitle, tvSituationMainTitle, tvStatus, tvValidateUntil, tvValidateUntilGMT,
          tvValidateUntilTitle);
    }
    // The message carries the full resource name of the first missing id, not the number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
