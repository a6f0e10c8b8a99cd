/*
 * Holds typed, non-null references to the dialog_fuji_mountain layout: a content ConstraintLayout,
 * close and reward images, and confirm, description, reward-name and title texts, plus the root
 * itself a second time as commonDialogStyle2. inflate creates the layout and sends its root to
 * bind, which may also be called directly. bind looks up seven children, throwing on the first one
 * missing, and otherwise returns a binding that never changes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class DialogFujiMountainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Holds the same object as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout commonDialogStyle2;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivReward;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvRewardName;

  @NonNull
  public final TextView tvTitle;

  private DialogFujiMountainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContent, @NonNull ConstraintLayout commonDialogStyle2,
      @NonNull ImageView ivClose, @NonNull ImageView ivReward, @NonNull TextView tvConfirm,
      @NonNull TextView tvDesc, @NonNull TextView tvRewardName, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clContent = clContent;
    this.commonDialogStyle2 = commonDialogStyle2;
    this.ivClose = ivClose;
    this.ivReward = ivReward;
    this.tvConfirm = tvConfirm;
    this.tvDesc = tvDesc;
    this.tvRewardName = tvRewardName;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFujiMountainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFujiMountainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; a given parent only shapes the root's layout params, and
    // addView below does any attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_fuji_mountain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFujiMountainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a lookup, so it needs no null check; a root that
      // is not a ConstraintLayout throws ClassCastException here, before the remaining lookups.
      ConstraintLayout commonDialogStyle2 = (ConstraintLayout) rootView;

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_reward;
      ImageView ivReward = ViewBindings.findChildViewById(rootView, id);
      if (ivReward == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_reward_name;
      TextView tvRewardName = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only if all seven lookups returned a view; rootView is passed twice, once as the
      // root and once as commonDialogStyle2.
      return new DialogFujiMountainBinding((ConstraintLayout) rootView, clContent,
          commonDialogStyle2, ivClose, ivReward, tvConfirm, tvDesc, tvRewardName, tvTitle);
    }
    // id holds the first missing view, e.g. the one for iv_reward if only that is absent, and
    // getResourceName names it in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
