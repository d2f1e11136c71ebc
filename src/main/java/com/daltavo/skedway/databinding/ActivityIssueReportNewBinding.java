/*
 * Gives typed access to the ten views of the activity_issue_report_new layout: labels, an editable
 * description field with its wrapper, a scrolling form, a progress bar, a button and a Compose
 * toolbar host. Both inflate overloads expand the layout detached, optionally add the root to a
 * parent, and call bind. bind resolves every view in a fixed order and builds the binding only if
 * all ten are present. Otherwise it throws a NullPointerException carrying the resource name of
 * the first view that was not found.
 */
package com.daltavo.skedway.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.daltavo.skedway.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class ActivityIssueReportNewBinding implements ViewBinding {
  /**
   * The layout's root view, which getRoot returns; callers pass it to the activity as its content
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amenitiesLabel;

  @NonNull
  public final LinearLayout amenitiesLayout;

  @NonNull
  public final TextInputEditText descriptionEdit;

  @NonNull
  public final TextInputLayout descriptionLayout;

  @NonNull
  public final NestedScrollView formLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton reportButton;

  @NonNull
  public final ComposeView reportToolbarComposeView;

  @NonNull
  public final TextView spaceName;

  @NonNull
  public final TextView spaceType;

  /**
   * Private; only bind calls it, after every view has been found.
   */
  private ActivityIssueReportNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView amenitiesLabel, @NonNull LinearLayout amenitiesLayout,
      @NonNull TextInputEditText descriptionEdit, @NonNull TextInputLayout descriptionLayout,
      @NonNull NestedScrollView formLayout, @NonNull ProgressBar progressBar,
      @NonNull MaterialButton reportButton, @NonNull ComposeView reportToolbarComposeView,
      @NonNull TextView spaceName, @NonNull TextView spaceType) {
    this.rootView = rootView;
    this.amenitiesLabel = amenitiesLabel;
    this.amenitiesLayout = amenitiesLayout;
    this.descriptionEdit = descriptionEdit;
    this.descriptionLayout = descriptionLayout;
    this.formLayout = formLayout;
    this.progressBar = progressBar;
    this.reportButton = reportButton;
    this.reportToolbarComposeView = reportToolbarComposeView;
    this.spaceName = spaceName;
    this.spaceType = spaceType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIssueReportNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's own layout attributes without a parent to resolve them
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIssueReportNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the result is this layout's root, which bind must receive; attaching
    // happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_issue_report_new, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but dereferenced here, so true requires a real parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIssueReportNewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // ViewBindings.findChildViewById searches the subtree of each child of rootView but never
      // rootView itself, so only descendants can match.
      id = R.id.amenities_label;
      TextView amenitiesLabel = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesLabel == null) {
        break missingId;
      }

      id = R.id.amenities_layout;
      LinearLayout amenitiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (amenitiesLayout == null) {
        break missingId;
      }

      // Found by its own id even if it sits deep inside another listed view, because the search
      // descends through every child subtree.
      id = R.id.description_edit;
      TextInputEditText descriptionEdit = ViewBindings.findChildViewById(rootView, id);
      if (descriptionEdit == null) {
        break missingId;
      }

      id = R.id.description_layout;
      TextInputLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.form_layout;
      NestedScrollView formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      // Any failed lookup from here on leaves id set to that view's id before the break.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.report_button;
      MaterialButton reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }

      id = R.id.report_toolbar_compose_view;
      ComposeView reportToolbarComposeView = ViewBindings.findChildViewById(rootView, id);
      if (reportToolbarComposeView == null) {
        break missingId;
      }

      id = R.id.space_name;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      id = R.id.space_type;
      TextView spaceType = ViewBindings.findChildViewById(rootView, id);
      if (spaceType == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded; the cast requires a ConstraintLayout root.
      return new ActivityIssueReportNewBinding((ConstraintLayout) rootView, amenitiesLabel,
          amenitiesLayout, descriptionEdit, descriptionLayout, formLayout, progressBar,
          reportButton, reportToolbarComposeView, spaceName, spaceType);
    }
    // For example, a missing report_button is reported by its full resource name rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
