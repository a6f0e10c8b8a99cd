/*
 * Gives typed access to the layout_preview_switch_sing_mode layout, a ConstraintLayout with four
 * required TextViews. Both inflate overloads inflate the layout and hand its root to bind. bind
 * looks up each child in a fixed order and either builds the binding with all four views or
 * throws, naming the first one not found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutPreviewSwitchSingModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btModeCancle;

  @NonNull
  public final TextView btModeSwitch;

  @NonNull
  public final TextView tvModeContent;

  @NonNull
  public final TextView tvModeTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view is present.
   */
  private LayoutPreviewSwitchSingModeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btModeCancle, @NonNull TextView btModeSwitch,
      @NonNull TextView tvModeContent, @NonNull TextView tvModeTitle) {
    this.rootView = rootView;
    this.btModeCancle = btModeCancle;
    this.btModeSwitch = btModeSwitch;
    this.tvModeContent = tvModeContent;
    this.tvModeTitle = tvModeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewSwitchSingModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewSwitchSingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only shapes the layout params; adding the view to parent is
    // left to the next lines and happens only when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_preview_switch_sing_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewSwitchSingModeBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id for the error message.
    int id;
    // A failed lookup breaks out of this labeled block past the constructor call, with id still
    // holding that lookup's id. For example, if tv_mode_content is missing, the first two lookups
    // succeed, id is left at R.id.tv_mode_content, and the error names that resource.
    missingId: {
      id = R.id.bt_mode_cancle;
      TextView btModeCancle = ViewBindings.findChildViewById(rootView, id);
      if (btModeCancle == null) {
        break missingId;
      }

      id = R.id.bt_mode_switch;
      TextView btModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btModeSwitch == null) {
        break missingId;
      }

      id = R.id.tv_mode_content;
      TextView tvModeContent = ViewBindings.findChildViewById(rootView, id);
      if (tvModeContent == null) {
        break missingId;
      }

      id = R.id.tv_mode_title;
      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvModeTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all four children are found, so a missing
      // child is reported before a wrong root type would be.
      return new LayoutPreviewSwitchSingModeBinding((ConstraintLayout) rootView, btModeCancle,
          btModeSwitch, tvModeContent, tvModeTitle);
    }
    // getResourceName turns the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
