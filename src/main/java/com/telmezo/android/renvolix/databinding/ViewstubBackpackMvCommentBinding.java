/*
 * Binds the seven children of the viewstub_backpack_mv_comment layout: five TextViews, one
 * AvatarView and one ImageView under a ConstraintLayout root. Inflation and lookup share one path:
 * both inflate overloads end in bind, and bind is the only caller of the private constructor. bind
 * checks the children in declaration order and stops at the first absent one. It throws with that
 * view's resource name, so a returned binding has every field non-null. The fields are final and
 * public, so callers read the views directly for as long as they keep the binding.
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

public final class ViewstubBackpackMvCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView backpackMvComment;

  @NonNull
  public final AvatarView backpackMvCommentAvatar;

  @NonNull
  public final TextView backpackMvCommentDesc;

  @NonNull
  public final ImageView backpackMvCommentLike;

  @NonNull
  public final TextView backpackMvCommentLikeNum;

  @NonNull
  public final TextView backpackMvCommentName;

  @NonNull
  public final TextView backpackMvCommentTop;

  /**
   * Private, so an instance can only come from bind, where every argument has already been checked
   * for null.
   */
  private ViewstubBackpackMvCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView backpackMvComment, @NonNull AvatarView backpackMvCommentAvatar,
      @NonNull TextView backpackMvCommentDesc, @NonNull ImageView backpackMvCommentLike,
      @NonNull TextView backpackMvCommentLikeNum, @NonNull TextView backpackMvCommentName,
      @NonNull TextView backpackMvCommentTop) {
    this.rootView = rootView;
    this.backpackMvComment = backpackMvComment;
    this.backpackMvCommentAvatar = backpackMvCommentAvatar;
    this.backpackMvCommentDesc = backpackMvCommentDesc;
    this.backpackMvCommentLike = backpackMvCommentLike;
    this.backpackMvCommentLikeNum = backpackMvCommentLikeNum;
    this.backpackMvCommentName = backpackMvCommentName;
    this.backpackMvCommentTop = backpackMvCommentTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubBackpackMvCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attachment; the caller owns placing the returned
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubBackpackMvCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so that inflate returns the new root and not the parent
    // it was added to.
    View root = inflater.inflate(R.layout.viewstub_backpack_mv_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubBackpackMvCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the exception.
    int id;
    // Lookups run in declaration order, and each one overwrites id first, so after a break id
    // holds the one lookup that returned null.
    missingId: {
      id = R.id.backpack_mv_comment;
      // findChildViewById searches every descendant of the root's children, so a match at any
      // depth counts; if rootView is not a ViewGroup, every lookup returns null and this first one
      // fails.
      TextView backpackMvComment = ViewBindings.findChildViewById(rootView, id);
      if (backpackMvComment == null) {
        break missingId;
      }

      id = R.id.backpack_mv_comment_avatar;
      AvatarView backpackMvCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (backpackMvCommentAvatar == null) {
        break missingId;
      }

      id = R.id.backpack_mv_comment_desc;
      TextView backpackMvCommentDesc = ViewBindings.findChildViewById(rootView, id);
      if (backpackMvCommentDesc == null) {
        break missingId;
      }

      id = R.id.backpack_mv_comment_like;
      // The declared local type decides the cast: a child with this id that is not an ImageView
      // throws ClassCastException here instead of being reported as missing.
      ImageView backpackMvCommentLike = ViewBindings.findChildViewById(rootView, id);
      if (backpackMvCommentLike == null) {
        break missingId;
      }

      id = R.id.backpack_mv_comment_like_num;
      TextView backpackMvCommentLikeNum = ViewBindings.findChildViewById(rootView, id);
      if (backpackMvCommentLikeNum == null) {
        break missingId;
      }

      id = R.id.backpack_mv_comment_name;
      TextView backpackMvCommentName = ViewBindings.findChildViewById(rootView, id);
      if (backpackMvCommentName == null) {
        break missingId;
      }

      id = R.id.backpack_mv_comment_top;
      TextView backpackMvCommentTop = ViewBindings.findChildViewById(rootView, id);
      if (backpackMvCommentTop == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a root of the wrong type is detected only
      // once every child has been found.
      return new ViewstubBackpackMvCommentBinding((ConstraintLayout) rootView, backpackMvComment,
          backpackMvCommentAvatar, backpackMvCommentDesc, backpackMvCommentLike,
          backpackMvCommentLikeNum, backpackMvCommentName, backpackMvCommentTop);
    }
    // Example: a layout lacking only backpack_mv_comment_like passes the first three lookups and
    // fails on the fourth, so the message names that view and the last three ids are never looked
    // up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
