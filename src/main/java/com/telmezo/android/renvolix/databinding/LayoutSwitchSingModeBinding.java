/*
 * Gives typed access to a mode-switch layout, a ConstraintLayout root with four TextViews: two
 * named as buttons (btModeCancle, btModeSwitch) plus a title and a content text. inflate builds
 * the tree and calls bind. bind finds the four children in field order and throws on the first
 * missing one, naming it. A successful bind yields an instance whose fields are all non-null and
 * final.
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

public final class LayoutSwitchSingModeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A TextView rather than a Button, and nothing in this class sets a click listener on it.
   */
  @NonNull
  public final TextView btModeCancle;

  @NonNull
  public final TextView btModeSwitch;

  @NonNull
  public final TextView tvModeContent;

  @NonNull
  public final TextView tvModeTitle;

  private LayoutSwitchSingModeBinding(@NonNull ConstraintLayout rootView,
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
  public static LayoutSwitchSingModeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root tag are not turned into LayoutParams. Use
    // the three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSwitchSingModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the inflated ConstraintLayout, not the
    // parent, when it reaches bind.
    View root = inflater.inflate(R.layout.layout_switch_sing_mode, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSwitchSingModeBinding bind(@NonNull View rootView) {
    // The first missing view's id is kept in id and reported after the block.
    int id;
    // The order of checks fixes which id is reported: with both button views missing, the message
    // names bt_mode_cancle.
    missingId: {
      TextView btModeCancle = ViewBindings.findChildViewById(rootView, R.id.bt_mode_cancle);
      if (btModeCancle == null) {
        id = R.id.bt_mode_cancle;
        break missingId;
      }

      TextView btModeSwitch = ViewBindings.findChildViewById(rootView, R.id.bt_mode_switch);
      if (btModeSwitch == null) {
        id = R.id.bt_mode_switch;
        break missingId;
      }

      TextView tvModeContent = ViewBindings.findChildViewById(rootView, R.id.tv_mode_content);
      if (tvModeContent == null) {
        id = R.id.tv_mode_content;
        break missingId;
      }

      TextView tvModeTitle = ViewBindings.findChildViewById(rootView, R.id.tv_mode_title);
      if (tvModeTitle == null) {
        id = R.id.tv_mode_title;
        break missingId;
      }

      // The cast happens only after all four lookups pass, so a root of another type throws
      // ClassCastException here and not earlier.
      return new LayoutSwitchSingModeBinding((ConstraintLayout) rootView, btModeCancle, btModeSwitch,
          tvModeContent, tvModeTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
