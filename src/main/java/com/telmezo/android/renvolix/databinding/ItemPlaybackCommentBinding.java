/*
 * Maps the item_playback_comment layout, whose root is a FrameLayout, to typed references to
 * seventeen views. The inflate overloads build the tree and call bind, which runs sixteen id
 * lookups in a fixed order. It throws a NullPointerException naming the first absent view, so
 * there is no partial binding and every field of a returned instance is set. The root is stored
 * twice, privately for getRoot and publicly as root, and all sixteen children are found under it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;
import com.telmezo.android.renvolix.widget.likeview.LikeView;

public final class ItemPlaybackCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same type as subCommentAvatar; the two are told apart only by their ids, comment_avatar and
   * sub_comment_avatar.
   */
  @NonNull
  public final AvatarView commentAvatar;

  /**
   * Typed only as View; bind requires it to exist but gives it no narrower type.
   */
  @NonNull
  public final View commentBanner;

  @NonNull
  public final LinearLayout layoutCommentInfo;

  @NonNull
  public final LikeView likeView;

  @NonNull
  public final TextView mainComment;

  /**
   * An ImageView, like subCommentFrameAnim; the two are told apart only by id.
   */
  @NonNull
  public final ImageView mainCommentFrameAnim;

  /**
   * Despite its name, typed as UserMarkWidgetViewGroup, not TextView.
   */
  @NonNull
  public final UserMarkWidgetViewGroup name;

  @NonNull
  public final TextView replyOfficialComment;

  @NonNull
  public final ConstraintLayout replyOfficialLayout;

  /**
   * The same object as the private rootView; bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView subComment;

  @NonNull
  public final AvatarView subCommentAvatar;

  @NonNull
  public final TextView subCommentEllipsize;

  @NonNull
  public final ImageView subCommentFrameAnim;

  @NonNull
  public final ConstraintLayout subCommentLayout;

  @NonNull
  public final TextView textLike;

  @NonNull
  public final TextView textTime;

  /**
   * Private and called only from bind, after all sixteen lookups have returned non-null views.
   * Argument order must match the parameter list, since several arguments share a type: swapping
   * two TextViews would still compile and bind the wrong views.
   */
  private ItemPlaybackCommentBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView commentAvatar, @NonNull View commentBanner,
      @NonNull LinearLayout layoutCommentInfo, @NonNull LikeView likeView,
      @NonNull TextView mainComment, @NonNull ImageView mainCommentFrameAnim,
      @NonNull UserMarkWidgetViewGroup name, @NonNull TextView replyOfficialComment,
      @NonNull ConstraintLayout replyOfficialLayout, @NonNull FrameLayout root,
      @NonNull TextView subComment, @NonNull AvatarView subCommentAvatar,
      @NonNull TextView subCommentEllipsize, @NonNull ImageView subCommentFrameAnim,
      @NonNull ConstraintLayout subCommentLayout, @NonNull TextView textLike,
      @NonNull TextView textTime) {
    this.rootView = rootView;
    this.commentAvatar = commentAvatar;
    this.commentBanner = commentBanner;
    this.layoutCommentInfo = layoutCommentInfo;
    this.likeView = likeView;
    this.mainComment = mainComment;
    this.mainCommentFrameAnim = mainCommentFrameAnim;
    this.name = name;
    this.replyOfficialComment = replyOfficialComment;
    this.replyOfficialLayout = replyOfficialLayout;
    this.root = root;
    this.subComment = subComment;
    this.subCommentAvatar = subCommentAvatar;
    this.subCommentEllipsize = subCommentEllipsize;
    this.subCommentFrameAnim = subCommentFrameAnim;
    this.subCommentLayout = subCommentLayout;
    this.textLike = textLike;
    this.textTime = textTime;
  }

  /**
   * Returns the FrameLayout, narrowing the View type the ViewBinding interface declares; it equals
   * the root field.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlaybackCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own; with attachToParent true the root is added here, so the
   * parent must be non-null in that case.
   */
  @NonNull
  public static ItemPlaybackCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playback_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlaybackCommentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in the order of the constructor's parameters, so the first missing one in that
      // order is the one reported; e.g. with both like_view and text_time absent the error names
      // like_view.
      id = R.id.comment_avatar;
      AvatarView commentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (commentAvatar == null) {
        break missingId;
      }

      id = R.id.comment_banner;
      View commentBanner = ViewBindings.findChildViewById(rootView, id);
      if (commentBanner == null) {
        break missingId;
      }

      id = R.id.layout_comment_info;
      LinearLayout layoutCommentInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCommentInfo == null) {
        break missingId;
      }

      id = R.id.like_view;
      LikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      id = R.id.main_comment;
      TextView mainComment = ViewBindings.findChildViewById(rootView, id);
      if (mainComment == null) {
        break missingId;
      }

      id = R.id.main_comment_frame_anim;
      ImageView mainCommentFrameAnim = ViewBindings.findChildViewById(rootView, id);
      if (mainCommentFrameAnim == null) {
        break missingId;
      }

      id = R.id.name;
      UserMarkWidgetViewGroup name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reply_official_comment;
      TextView replyOfficialComment = ViewBindings.findChildViewById(rootView, id);
      if (replyOfficialComment == null) {
        break missingId;
      }

      id = R.id.reply_official_layout;
      ConstraintLayout replyOfficialLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyOfficialLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, but only once the
      // nine lookups above have succeeded; a missing view among them is reported first.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.sub_comment;
      TextView subComment = ViewBindings.findChildViewById(rootView, id);
      if (subComment == null) {
        break missingId;
      }

      id = R.id.sub_comment_avatar;
      AvatarView subCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (subCommentAvatar == null) {
        break missingId;
      }

      id = R.id.sub_comment_ellipsize;
      TextView subCommentEllipsize = ViewBindings.findChildViewById(rootView, id);
      if (subCommentEllipsize == null) {
        break missingId;
      }

      id = R.id.sub_comment_frame_anim;
      ImageView subCommentFrameAnim = ViewBindings.findChildViewById(rootView, id);
      if (subCommentFrameAnim == null) {
        break missingId;
      }

      id = R.id.sub_comment_layout;
      ConstraintLayout subCommentLayout = ViewBindings.findChildViewById(rootView, id);
      if (subCommentLayout == null) {
        break missingId;
      }

      id = R.id.text_like;
      TextView textLike = ViewBindings.findChildViewById(rootView, id);
      if (textLike == null) {
        break missingId;
      }

      id = R.id.text_time;
      TextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      // Both rootView and root receive the same FrameLayout, one cast here and one above.
      return new ItemPlaybackCommentBinding((FrameLayout) rootView, commentAvatar, commentBanner,
          layoutCommentInfo, likeView, mainComment, mainCommentFrameAnim, name,
          replyOfficialComment, replyOfficialLayout, root, subComment, subCommentAvatar,
          subCommentEllipsize, subCommentFrameAnim, subCommentLayout, textLike, textTime);
    }
    // Runs only after a break; getResourceName turns the failed id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
