/*
 * Binds the item_comment_msg_rv layout, whose root is a RelativeLayout, to twenty-one typed public
 * fields covering buttons, text, image, spacer and container views. inflate obtains the root and
 * passes it to bind. bind checks each required child by ID in a fixed order and throws a
 * NullPointerException naming the first missing one. itemMessage is not looked up: bind takes it
 * from the root by a cast, so itemMessage and getRoot return the same object. Once built, the
 * binding holds nothing beyond these final references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemCommentMsgRvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A Space takes room but draws nothing; it is still required, so bind fails if the layout drops
   * banner_space.
   */
  @NonNull
  public final Space bannerSpace;

  @NonNull
  public final View commentBanner;

  /**
   * Holds the same object as rootView, so anything set through it, such as visibility or padding,
   * applies to the whole item.
   */
  @NonNull
  public final RelativeLayout itemMessage;

  @NonNull
  public final Button msgBtnThanks;

  @NonNull
  public final AvatarView msgCommentAvatar;

  @NonNull
  public final ImageView msgCommentAvatarOfficial;

  @NonNull
  public final TextView msgCommentContent;

  @NonNull
  public final View msgCommentDivider;

  @NonNull
  public final Button msgCommentFollow;

  @NonNull
  public final TextView msgCommentMemberDayReward;

  @NonNull
  public final RoundCornerImageView msgCommentMvCover;

  @NonNull
  public final LinearLayout msgCommentMvLayout;

  @NonNull
  public final ImageView msgCommentMvPlay;

  @NonNull
  public final TextView msgCommentMvTitle;

  @NonNull
  public final TextView msgCommentMvViewCount;

  @NonNull
  public final TextView msgCommentName;

  @NonNull
  public final Button msgCommentReply;

  @NonNull
  public final TextView msgCommentTime;

  @NonNull
  public final RelativeLayout normalMsgLayout;

  @NonNull
  public final TextView replyOfficialComment;

  @NonNull
  public final ConstraintLayout replyOfficialLayout;

  /**
   * Private, so only bind creates instances, and only after every looked-up argument is non-null.
   * The rootView and itemMessage arguments are the same object.
   */
  private ItemCommentMsgRvBinding(@NonNull RelativeLayout rootView, @NonNull Space bannerSpace,
      @NonNull View commentBanner, @NonNull RelativeLayout itemMessage,
      @NonNull Button msgBtnThanks, @NonNull AvatarView msgCommentAvatar,
      @NonNull ImageView msgCommentAvatarOfficial, @NonNull TextView msgCommentContent,
      @NonNull View msgCommentDivider, @NonNull Button msgCommentFollow,
      @NonNull TextView msgCommentMemberDayReward,
      @NonNull RoundCornerImageView msgCommentMvCover,
      @NonNull LinearLayout msgCommentMvLayout, @NonNull ImageView msgCommentMvPlay,
      @NonNull TextView msgCommentMvTitle, @NonNull TextView msgCommentMvViewCount,
      @NonNull TextView msgCommentName, @NonNull Button msgCommentReply,
      @NonNull TextView msgCommentTime, @NonNull RelativeLayout normalMsgLayout,
      @NonNull TextView replyOfficialComment, @NonNull ConstraintLayout replyOfficialLayout) {
    this.rootView = rootView;
    this.bannerSpace = bannerSpace;
    this.commentBanner = commentBanner;
    this.itemMessage = itemMessage;
    this.msgBtnThanks = msgBtnThanks;
    this.msgCommentAvatar = msgCommentAvatar;
    this.msgCommentAvatarOfficial = msgCommentAvatarOfficial;
    this.msgCommentContent = msgCommentContent;
    this.msgCommentDivider = msgCommentDivider;
    this.msgCommentFollow = msgCommentFollow;
    this.msgCommentMemberDayReward = msgCommentMemberDayReward;
    this.msgCommentMvCover = msgCommentMvCover;
    this.msgCommentMvLayout = msgCommentMvLayout;
    this.msgCommentMvPlay = msgCommentMvPlay;
    this.msgCommentMvTitle = msgCommentMvTitle;
    this.msgCommentMvViewCount = msgCommentMvViewCount;
    this.msgCommentName = msgCommentName;
    this.msgCommentReply = msgCommentReply;
    this.msgCommentTime = msgCommentTime;
    this.normalMsgLayout = normalMsgLayout;
    this.replyOfficialComment = replyOfficialComment;
    this.replyOfficialLayout = replyOfficialLayout;
  }

  /**
   * Typed as RelativeLayout, matching the casts in bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentMsgRvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentMsgRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets the root's layout attributes become LayoutParams for that
    // parent, while false returns the root itself so bind receives it. Precondition: parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_comment_msg_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of checks decides the reported ID. With both msg_comment_time and
   * reply_official_layout absent, the message names msg_comment_time, because the block breaks
   * before reply_official_layout is looked up.
   */
  @NonNull
  public static ItemCommentMsgRvBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    missingId: {
      id = R.id.banner_space;
      Space bannerSpace = ViewBindings.findChildViewById(rootView, id);
      if (bannerSpace == null) {
        break missingId;
      }

      id = R.id.comment_banner;
      View commentBanner = ViewBindings.findChildViewById(rootView, id);
      if (commentBanner == null) {
        break missingId;
      }

      // Taken by cast rather than lookup because it is the root itself, not a child. The cast runs
      // after the first two lookups, so a root of another class throws ClassCastException only
      // once banner_space and comment_banner have both been found.
      RelativeLayout itemMessage = (RelativeLayout) rootView;

      id = R.id.msg_btn_thanks;
      Button msgBtnThanks = ViewBindings.findChildViewById(rootView, id);
      if (msgBtnThanks == null) {
        break missingId;
      }

      id = R.id.msg_comment_avatar;
      // The found view must be an AvatarView or a subclass. Assigning to this type inserts a
      // runtime class check, so a view of another class under this ID throws ClassCastException.
      AvatarView msgCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentAvatar == null) {
        break missingId;
      }

      id = R.id.msg_comment_avatar_official;
      ImageView msgCommentAvatarOfficial = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentAvatarOfficial == null) {
        break missingId;
      }

      id = R.id.msg_comment_content;
      TextView msgCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentContent == null) {
        break missingId;
      }

      id = R.id.msg_comment_divider;
      View msgCommentDivider = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentDivider == null) {
        break missingId;
      }

      id = R.id.msg_comment_follow;
      Button msgCommentFollow = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentFollow == null) {
        break missingId;
      }

      id = R.id.msg_comment_member_day_reward;
      TextView msgCommentMemberDayReward = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentMemberDayReward == null) {
        break missingId;
      }

      id = R.id.msg_comment_mv_cover;
      RoundCornerImageView msgCommentMvCover = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentMvCover == null) {
        break missingId;
      }

      id = R.id.msg_comment_mv_layout;
      // findChildViewById searches the whole tree under rootView. Views nested inside containers
      // such as this LinearLayout or normal_msg_layout are therefore found by the same call,
      // wherever they sit.
      LinearLayout msgCommentMvLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentMvLayout == null) {
        break missingId;
      }

      id = R.id.msg_comment_mv_play;
      ImageView msgCommentMvPlay = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentMvPlay == null) {
        break missingId;
      }

      id = R.id.msg_comment_mv_title;
      TextView msgCommentMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentMvTitle == null) {
        break missingId;
      }

      id = R.id.msg_comment_mv_view_count;
      TextView msgCommentMvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentMvViewCount == null) {
        break missingId;
      }

      id = R.id.msg_comment_name;
      TextView msgCommentName = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentName == null) {
        break missingId;
      }

      id = R.id.msg_comment_reply;
      Button msgCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentReply == null) {
        break missingId;
      }

      id = R.id.msg_comment_time;
      TextView msgCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (msgCommentTime == null) {
        break missingId;
      }

      id = R.id.normal_msg_layout;
      RelativeLayout normalMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (normalMsgLayout == null) {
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

      // Reached only after all twenty lookups succeed. rootView is cast again here with the same
      // result as itemMessage, so both constructor arguments refer to one view.
      return new ItemCommentMsgRvBinding((RelativeLayout) rootView, bannerSpace, commentBanner,
          itemMessage, msgBtnThanks, msgCommentAvatar, msgCommentAvatarOfficial, msgCommentContent,
          msgCommentDivider, msgCommentFollow, msgCommentMemberDayReward, msgCommentMvCover,
          msgCommentMvLayout, msgCommentMvPlay, msgCommentMvTitle, msgCommentMvViewCount,
          msgCommentName, msgCommentReply, msgCommentTime, normalMsgLayout, replyOfficialComment,
          replyOfficialLayout);
    }
    // Reached only through a break, e.g. "Missing required view with ID:
    // com.telmezo.android.renvolix:id/msg_btn_thanks" when that button is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown from bind, this also propagates out of inflate. With attachToParent true, the root
    // has already been added to parent by that point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
