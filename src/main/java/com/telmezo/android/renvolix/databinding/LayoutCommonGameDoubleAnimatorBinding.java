/*
 * Wraps an inflated game animator layout so callers reach five child views through typed final
 * fields instead of repeated lookups. Both inflate overloads end in bind, which checks each id in
 * a fixed order and either returns a complete binding or throws. getRoot hands back the view that
 * bind was given.
 */
package com.telmezo.android.renvolix.databinding;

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

import com.telmezo.basic.R;

/**
 * Holds the views of layout_common_game_double_animator, resolved through com.telmezo.basic.R.
 * Every field is non-null once built, because bind throws instead of returning a partial binding.
 */
public final class LayoutCommonGameDoubleAnimatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTurnOther;

  @NonNull
  public final FrameLayout flContentRight;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  private LayoutCommonGameDoubleAnimatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTurnOther, @NonNull FrameLayout flContentRight,
      @NonNull ImageView ivIcon, @NonNull TextView tvIndex, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clTurnOther = clTurnOther;
    this.flContentRight = flContentRight;
    this.ivIcon = ivIcon;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonGameDoubleAnimatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater has no container to build layout params for, so the root's
    // layout_ attributes from the file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonGameDoubleAnimatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params for that container type
    // without attaching; the next step does the attaching.
    View root = inflater.inflate(R.layout.layout_common_game_double_animator, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonGameDoubleAnimatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Ids are tried in field order: if iv_icon and tv_name are both absent, id still holds
      // iv_icon when the block is left, so only iv_icon is named.
      id = R.id.cl_turn_other;
      ConstraintLayout clTurnOther = ViewBindings.findChildViewById(rootView, id);
      if (clTurnOther == null) {
        break missingId;
      }

      id = R.id.fl_content_right;
      FrameLayout flContentRight = ViewBindings.findChildViewById(rootView, id);
      if (flContentRight == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast runs only after all five lookups pass, so a root that is not a ConstraintLayout
      // throws ClassCastException instead of the missing-view error.
      return new LayoutCommonGameDoubleAnimatorBinding((ConstraintLayout) rootView, clTurnOther,
          flContentRight, ivIcon, tvIndex, tvName);
    }
    // getResourceName returns the package:type/entry form, so the message ends in id/tv_name when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
