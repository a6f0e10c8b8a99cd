/*
 * Turns an inflated single animator layout into a holder of six typed child views plus the root.
 * Callers either inflate it or pass an existing root to bind, which checks the views one at a
 * time. It builds the instance only when all six are present, and no field is reassigned after
 * construction.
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
 * Binds layout_common_game_single_animator from com.telmezo.basic.R, with iv_turn_me as an extra
 * required view. bind fails rather than returning a binding with any field null.
 */
public final class LayoutCommonGameSingleAnimatorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTurnOther;

  @NonNull
  public final FrameLayout flContentRight;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivTurnMe;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only path in, and each argument has already passed its null check.
   */
  private LayoutCommonGameSingleAnimatorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTurnOther, @NonNull FrameLayout flContentRight,
      @NonNull ImageView ivIcon, @NonNull ImageView ivTurnMe, @NonNull TextView tvIndex,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.clTurnOther = clTurnOther;
    this.flContentRight = flContentRight;
    this.ivIcon = ivIcon;
    this.ivTurnMe = ivTurnMe;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCommonGameSingleAnimatorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonGameSingleAnimatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: the parent only shapes the root's layout params, and
    // attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.layout_common_game_single_animator, parent, false);
    if (attachToParent) {
      // With attachToParent true and parent null, this call throws a NullPointerException, so
      // attaching needs a real container.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonGameSingleAnimatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // Checked after iv_icon and before tv_index, so a layout missing both iv_turn_me and
      // tv_index is reported as missing iv_turn_me.
      id = R.id.iv_turn_me;
      ImageView ivTurnMe = ViewBindings.findChildViewById(rootView, id);
      if (ivTurnMe == null) {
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

      // Reached only when all six lookups found a view; the root cast throws ClassCastException if
      // the layout's top element is not a ConstraintLayout.
      return new LayoutCommonGameSingleAnimatorBinding((ConstraintLayout) rootView, clTurnOther,
          flContentRight, ivIcon, ivTurnMe, tvIndex, tvName);
    }
    // The message is built from the resource name, not the raw int, so it shows an entry such as
    // id/tv_index rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
