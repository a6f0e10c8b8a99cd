/*
 * Binds a ConstraintLayout-rooted layout with a hint bubble, a background view, an image, a text
 * view and two ConstraintLayout helpers, a Group and a Guideline. bind requires all six children
 * and resolves them in declaration order. It fails with a NullPointerException naming the first
 * missing id, and the inflate overloads only build the tree and delegate to it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutAvatarModeMicOnTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * HintBubbleView comes from the basic view package. The view under this id must be that class,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final HintBubbleView avatarSetActionTip;

  /**
   * A ConstraintLayout Group applies visibility changes to the views it references together. It is
   * still bound like any other child and must carry this id.
   */
  @NonNull
  public final Group clickTipGroup;

  /**
   * A Guideline takes no screen space but is still a child view, so its absence fails bind like
   * any other missing child.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final View tipBg;

  @NonNull
  public final ImageView tipIv;

  @NonNull
  public final TextView tipTv;

  private LayoutAvatarModeMicOnTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull HintBubbleView avatarSetActionTip, @NonNull Group clickTipGroup,
      @NonNull Guideline guide, @NonNull View tipBg, @NonNull ImageView tipIv,
      @NonNull TextView tipTv) {
    this.rootView = rootView;
    this.avatarSetActionTip = avatarSetActionTip;
    this.clickTipGroup = clickTipGroup;
    this.guide = guide;
    this.tipBg = tipBg;
    this.tipIv = tipIv;
    this.tipTv = tipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAvatarModeMicOnTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater always gets false here so that it returns this layout's root. The root is
   * attached by addView only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static LayoutAvatarModeMicOnTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131560073, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAvatarModeMicOnTipBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets all six null checks jump to one shared error path instead of
    // repeating the throw.
    missingId: {
      id = R.id.avatar_set_action_tip;
      HintBubbleView avatarSetActionTip = ViewBindings.findChildViewById(rootView, id);
      if (avatarSetActionTip == null) {
        break missingId;
      }

      id = R.id.click_tip_group;
      Group clickTipGroup = ViewBindings.findChildViewById(rootView, id);
      if (clickTipGroup == null) {
        break missingId;
      }

      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.tip_bg;
      View tipBg = ViewBindings.findChildViewById(rootView, id);
      if (tipBg == null) {
        break missingId;
      }

      id = R.id.tip_iv;
      ImageView tipIv = ViewBindings.findChildViewById(rootView, id);
      if (tipIv == null) {
        break missingId;
      }

      id = R.id.tip_tv;
      TextView tipTv = ViewBindings.findChildViewById(rootView, id);
      if (tipTv == null) {
        break missingId;
      }

      // Constructed only after every lookup succeeded, so no field of the result is null.
      return new LayoutAvatarModeMicOnTipBinding((ConstraintLayout) rootView, avatarSetActionTip,
          clickTipGroup, guide, tipBg, tipIv, tipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
