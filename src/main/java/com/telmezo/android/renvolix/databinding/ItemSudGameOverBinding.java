/*
 * Binds the views of the item_sud_game_over layout: a ConstraintLayout root holding one
 * AvatarView, four ImageViews and six TextViews, each exposed as a public final field. Both
 * inflate overloads end in bind. bind looks up every child by id and builds the binding only when
 * all eleven are found. Otherwise it throws, naming the first id it could not find. Callers keep
 * the returned object and reach the views through its fields and getRoot.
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
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemSudGameOverBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final ImageView ivThumbUp;

  @NonNull
  public final ImageView ivUnoNum;

  @NonNull
  public final TextView tvLikeTip;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSpyStatus;

  @NonNull
  public final TextView tvUnoNum;

  @NonNull
  public final TextView tvWin;

  private ItemSudGameOverBinding(@NonNull ConstraintLayout rootView, @NonNull AvatarView ivAvatar,
      @NonNull ImageView ivFollow, @NonNull ImageView ivRank, @NonNull ImageView ivThumbUp,
      @NonNull ImageView ivUnoNum, @NonNull TextView tvLikeTip, @NonNull TextView tvName,
      @NonNull TextView tvRank, @NonNull TextView tvSpyStatus, @NonNull TextView tvUnoNum,
      @NonNull TextView tvWin) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivFollow = ivFollow;
    this.ivRank = ivRank;
    this.ivThumbUp = ivThumbUp;
    this.ivUnoNum = ivUnoNum;
    this.tvLikeTip = tvLikeTip;
    this.tvName = tvName;
    this.tvRank = tvRank;
    this.tvSpyStatus = tvSpyStatus;
    this.tvUnoNum = tvUnoNum;
    this.tvWin = tvWin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSudGameOverBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no LayoutParams from any container,
    // and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSudGameOverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so its LayoutParams can be built from the root's layout attributes.
    // attachToRoot stays false so inflate returns the layout root itself rather than the parent,
    // and attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_sud_game_over, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent because addView is
      // called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSudGameOverBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a null result breaks out with id still holding the id that
    // failed. Lookups run in field order and stop at the first gap.
    missingId: {
      id = R.id.ivAvatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_follow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      // For example, if ivAvatar and iv_follow are found but ivRank is not, the break here leaves
      // id as R.id.ivRank, and the message below names that entry.
      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.iv_thumb_up;
      ImageView ivThumbUp = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbUp == null) {
        break missingId;
      }

      id = R.id.ivUnoNum;
      ImageView ivUnoNum = ViewBindings.findChildViewById(rootView, id);
      if (ivUnoNum == null) {
        break missingId;
      }

      id = R.id.tv_like_tip;
      TextView tvLikeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeTip == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_spy_status;
      TextView tvSpyStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSpyStatus == null) {
        break missingId;
      }

      id = R.id.tvUnoNum;
      TextView tvUnoNum = ViewBindings.findChildViewById(rootView, id);
      if (tvUnoNum == null) {
        break missingId;
      }

      id = R.id.tvWin;
      TextView tvWin = ViewBindings.findChildViewById(rootView, id);
      if (tvWin == null) {
        break missingId;
      }

      // The cast needs the bound view itself to be a ConstraintLayout; any other root type throws
      // ClassCastException here even when every child was found.
      return new ItemSudGameOverBinding((ConstraintLayout) rootView, ivAvatar, ivFollow, ivRank,
          ivThumbUp, ivUnoNum, tvLikeTip, tvName, tvRank, tvSpyStatus, tvUnoNum, tvWin);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
