/*
 * Inflates or accepts a feed list item and resolves its child views into final fields, so callers
 * reach each child without repeated lookups. The inflate methods build the tree from
 * R.layout.item_join_chorus_feed and hand the root to bind. bind looks up every required child by
 * id in a fixed order and stops at the first one not found, throwing a NullPointerException with
 * that id's resource name. The root view must be a ConstraintLayout, because bind casts it, and it
 * is stored twice, as rootView and as joinChorusFeedRoot. The binding holds only view references
 * and adds no state of its own.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

/**
 * Every field is assigned once by the private constructor, and bind is the only caller of that
 * constructor, so an instance exists only after all required views were found.
 */
public final class ItemJoinChorusFeedBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind passes the same cast root for this field and for joinChorusFeedRoot,
   * so the two always refer to one object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guide1;

  @NonNull
  public final Guideline guide2;

  @NonNull
  public final TextView itemJoinChorusContentTopic;

  @NonNull
  public final AvatarView joinChorusFeedAvatar;

  @NonNull
  public final FrameLayout joinChorusFeedAvatarFl;

  /**
   * The three chorus avatar slots are separate fields with no array or list over them, and bind
   * requires each id on its own.
   */
  @NonNull
  public final RoundCornerImageView joinChorusFeedChorusAvatar1;

  @NonNull
  public final RoundCornerImageView joinChorusFeedChorusAvatar2;

  @NonNull
  public final RoundCornerImageView joinChorusFeedChorusAvatar3;

  @NonNull
  public final TextView joinChorusFeedChorusRank;

  @NonNull
  public final TextView joinChorusFeedCommentCount;

  @NonNull
  public final TextView joinChorusFeedContent;

  @NonNull
  public final ImageView joinChorusFeedFollow;

  @NonNull
  public final TextView joinChorusFeedFollowLimitVisible;

  @NonNull
  public final TextView joinChorusFeedFollowLock;

  @NonNull
  public final ImageView joinChorusFeedFriend;

  @NonNull
  public final RelativeLayout joinChorusFeedFuncContainer;

  @NonNull
  public final ImageView joinChorusFeedGender;

  @NonNull
  public final TextView joinChorusFeedGiftCount;

  @NonNull
  public final TextView joinChorusFeedHq;

  @NonNull
  public final ConstraintLayout joinChorusFeedInfoContainer;

  @NonNull
  public final TextView joinChorusFeedJoinBtn;

  @NonNull
  public final TextView joinChorusFeedLimitVisibleLabel;

  @NonNull
  public final TextView joinChorusFeedMemberDay;

  @NonNull
  public final TextView joinChorusFeedMemberLimit;

  @NonNull
  public final RoundCornerImageView joinChorusFeedMvCover;

  @NonNull
  public final CardView joinChorusFeedMvCoverCard;

  @NonNull
  public final ImageView joinChorusFeedMvPlay;

  @NonNull
  public final TextView joinChorusFeedMvTitle;

  @NonNull
  public final LinearLayout joinChorusFeedMvTitleContainer;

  @NonNull
  public final UserMarkWidgetViewGroup joinChorusFeedName;

  @NonNull
  public final LinearLayout joinChorusFeedNameContainer;

  @NonNull
  public final TextView joinChorusFeedPriority;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it can never be the cause of
   * the missing-view error.
   */
  @NonNull
  public final ConstraintLayout joinChorusFeedRoot;

  @NonNull
  public final TextView joinChorusFeedShareCount;

  @NonNull
  public final TextView joinChorusFeedSingCount;

  @NonNull
  public final TextView joinChorusFeedUserRecReason;

  /**
   * Holds the stub as found at bind time; a ViewStub replaces itself in the hierarchy when
   * inflated, so after inflation this field still points at the detached stub, not at the inflated
   * view.
   */
  @NonNull
  public final ViewStub stubFeedMvLevelBorder;

  @NonNull
  public final ViewStub stubMvLevelNameplate;

  /**
   * Performs no null checks, because bind leaves its block before calling this whenever a lookup
   * returns null.
   */
  private ItemJoinChorusFeedBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guide1,
      @NonNull Guideline guide2, @NonNull TextView itemJoinChorusContentTopic,
      @NonNull AvatarView joinChorusFeedAvatar, @NonNull FrameLayout joinChorusFeedAvatarFl,
      @NonNull RoundCornerImageView joinChorusFeedChorusAvatar1,
      @NonNull RoundCornerImageView joinChorusFeedChorusAvatar2,
      @NonNull RoundCornerImageView joinChorusFeedChorusAvatar3,
      @NonNull TextView joinChorusFeedChorusRank, @NonNull TextView joinChorusFeedCommentCount,
      @NonNull TextView joinChorusFeedContent, @NonNull ImageView joinChorusFeedFollow,
      @NonNull TextView joinChorusFeedFollowLimitVisible,
      @NonNull TextView joinChorusFeedFollowLock, @NonNull ImageView joinChorusFeedFriend,
      @NonNull RelativeLayout joinChorusFeedFuncContainer, @NonNull ImageView joinChorusFeedGender,
      @NonNull TextView joinChorusFeedGiftCount, @NonNull TextView joinChorusFeedHq,
      @NonNull ConstraintLayout joinChorusFeedInfoContainer,
      @NonNull TextView joinChorusFeedJoinBtn,
      @NonNull TextView joinChorusFeedLimitVisibleLabel,
      @NonNull TextView joinChorusFeedMemberDay,
      @NonNull TextView joinChorusFeedMemberLimit,
      @NonNull RoundCornerImageView joinChorusFeedMvCover,
      @NonNull CardView joinChorusFeedMvCoverCard, @NonNull ImageView joinChorusFeedMvPlay,
      @NonNull TextView joinChorusFeedMvTitle,
      @NonNull LinearLayout joinChorusFeedMvTitleContainer,
      @NonNull UserMarkWidgetViewGroup joinChorusFeedName,
      @NonNull LinearLayout joinChorusFeedNameContainer,
      @NonNull TextView joinChorusFeedPriority,
      @NonNull ConstraintLayout joinChorusFeedRoot,
      @NonNull TextView joinChorusFeedShareCount, @NonNull TextView joinChorusFeedSingCount,
      @NonNull TextView joinChorusFeedUserRecReason,
      @NonNull ViewStub stubFeedMvLevelBorder, @NonNull ViewStub stubMvLevelNameplate) {
    this.rootView = rootView;
    this.guide1 = guide1;
    this.guide2 = guide2;
    this.itemJoinChorusContentTopic = itemJoinChorusContentTopic;
    this.joinChorusFeedAvatar = joinChorusFeedAvatar;
    this.joinChorusFeedAvatarFl = joinChorusFeedAvatarFl;
    this.joinChorusFeedChorusAvatar1 = joinChorusFeedChorusAvatar1;
    this.joinChorusFeedChorusAvatar2 = joinChorusFeedChorusAvatar2;
    this.joinChorusFeedChorusAvatar3 = joinChorusFeedChorusAvatar3;
    this.joinChorusFeedChorusRank = joinChorusFeedChorusRank;
    this.joinChorusFeedCommentCount = joinChorusFeedCommentCount;
    this.joinChorusFeedContent = joinChorusFeedContent;
    this.joinChorusFeedFollow = joinChorusFeedFollow;
    this.joinChorusFeedFollowLimitVisible = joinChorusFeedFollowLimitVisible;
    this.joinChorusFeedFollowLock = joinChorusFeedFollowLock;
    this.joinChorusFeedFriend = joinChorusFeedFriend;
    this.joinChorusFeedFuncContainer = joinChorusFeedFuncContainer;
    this.joinChorusFeedGender = joinChorusFeedGender;
    this.joinChorusFeedGiftCount = joinChorusFeedGiftCount;
    this.joinChorusFeedHq = joinChorusFeedHq;
    this.joinChorusFeedInfoContainer = joinChorusFeedInfoContainer;
    this.joinChorusFeedJoinBtn = joinChorusFeedJoinBtn;
    this.joinChorusFeedLimitVisibleLabel = joinChorusFeedLimitVisibleLabel;
    this.joinChorusFeedMemberDay = joinChorusFeedMemberDay;
    this.joinChorusFeedMemberLimit = joinChorusFeedMemberLimit;
    this.joinChorusFeedMvCover = joinChorusFeedMvCover;
    this.joinChorusFeedMvCoverCard = joinChorusFeedMvCoverCard;
    this.joinChorusFeedMvPlay = joinChorusFeedMvPlay;
    this.joinChorusFeedMvTitle = joinChorusFeedMvTitle;
    this.joinChorusFeedMvTitleContainer = joinChorusFeedMvTitleContainer;
    this.joinChorusFeedName = joinChorusFeedName;
    this.joinChorusFeedNameContainer = joinChorusFeedNameContainer;
    this.joinChorusFeedPriority = joinChorusFeedPriority;
    this.joinChorusFeedRoot = joinChorusFeedRoot;
    this.joinChorusFeedShareCount = joinChorusFeedShareCount;
    this.joinChorusFeedSingCount = joinChorusFeedSingCount;
    this.joinChorusFeedUserRecReason = joinChorusFeedUserRecReason;
    this.stubFeedMvLevelBorder = stubFeedMvLevelBorder;
    this.stubMvLevelNameplate = stubMvLevelNameplate;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers need no cast to
   * use layout-specific methods.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root is not attached and its XML layout_ attributes are not
   * turned into layout params by any container.
   */
  @NonNull
  public static ItemJoinChorusFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemJoinChorusFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView below; the
    // parent is still passed so the root gets layout params generated by that parent.
    View root = inflater.inflate(R.layout.item_join_chorus_feed, parent, false);
    // With attachToParent true, parent has to be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, and its lookups search only beneath root, so the result is the
    // same whether or not root was added to parent.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, not only one from inflate; rootView must be a
   * ConstraintLayout, or the cast further down throws ClassCastException.
   */
  @NonNull
  public static ItemJoinChorusFeedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    // Lookups run in a fixed order, so when several ids are absent the error names the first in
    // this sequence; for example, with both guide2 and stub_mv_level_nameplate absent, it names
    // guide2.
    missingId: {
      id = R.id.guide1;
      // findChildViewById searches the children of rootView and never matches rootView itself; the
      // result type comes from the variable, so a view of another class under this id fails with
      // ClassCastException instead of null.
      Guideline guide1 = ViewBindings.findChildViewById(rootView, id);
      if (guide1 == null) {
        break missingId;
      }

      id = R.id.guide2;
      Guideline guide2 = ViewBindings.findChildViewById(rootView, id);
      if (guide2 == null) {
        break missingId;
      }

      id = R.id.item_join_chorus_content_topic;
      TextView itemJoinChorusContentTopic = ViewBindings.findChildViewById(rootView, id);
      if (itemJoinChorusContentTopic == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_avatar;
      AvatarView joinChorusFeedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedAvatar == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_avatar_fl;
      FrameLayout joinChorusFeedAvatarFl = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedAvatarFl == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_chorus_avatar_1;
      RoundCornerImageView joinChorusFeedChorusAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedChorusAvatar1 == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_chorus_avatar_2;
      RoundCornerImageView joinChorusFeedChorusAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedChorusAvatar2 == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_chorus_avatar_3;
      RoundCornerImageView joinChorusFeedChorusAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedChorusAvatar3 == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_chorus_rank;
      TextView joinChorusFeedChorusRank = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedChorusRank == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_comment_count;
      TextView joinChorusFeedCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedCommentCount == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_content;
      TextView joinChorusFeedContent = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedContent == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_follow;
      ImageView joinChorusFeedFollow = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedFollow == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_follow_limit_visible;
      TextView joinChorusFeedFollowLimitVisible = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedFollowLimitVisible == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_follow_lock;
      TextView joinChorusFeedFollowLock = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedFollowLock == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_friend;
      ImageView joinChorusFeedFriend = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedFriend == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_func_container;
      RelativeLayout joinChorusFeedFuncContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedFuncContainer == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_gender;
      ImageView joinChorusFeedGender = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedGender == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_gift_count;
      TextView joinChorusFeedGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedGiftCount == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_hq;
      TextView joinChorusFeedHq = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedHq == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_info_container;
      ConstraintLayout joinChorusFeedInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedInfoContainer == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_join_btn;
      TextView joinChorusFeedJoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedJoinBtn == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_limit_visible_label;
      TextView joinChorusFeedLimitVisibleLabel = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedLimitVisibleLabel == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_member_day;
      TextView joinChorusFeedMemberDay = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedMemberDay == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_member_limit;
      TextView joinChorusFeedMemberLimit = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedMemberLimit == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_mv_cover;
      RoundCornerImageView joinChorusFeedMvCover = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedMvCover == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_mv_cover_card;
      CardView joinChorusFeedMvCoverCard = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedMvCoverCard == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_mv_play;
      ImageView joinChorusFeedMvPlay = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedMvPlay == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_mv_title;
      TextView joinChorusFeedMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedMvTitle == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_mv_title_container;
      LinearLayout joinChorusFeedMvTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedMvTitleContainer == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_name;
      UserMarkWidgetViewGroup joinChorusFeedName = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedName == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_name_container;
      LinearLayout joinChorusFeedNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedNameContainer == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_priority;
      TextView joinChorusFeedPriority = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedPriority == null) {
        break missingId;
      }

      // The root is taken directly because findChildViewById does not return the root itself; this
      // cast comes partway through the sequence, so a root of another type fails here after the
      // earlier ids passed and before the later ones are checked.
      ConstraintLayout joinChorusFeedRoot = (ConstraintLayout) rootView;

      id = R.id.join_chorus_feed_share_count;
      TextView joinChorusFeedShareCount = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedShareCount == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_sing_count;
      TextView joinChorusFeedSingCount = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedSingCount == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_user_rec_reason;
      TextView joinChorusFeedUserRecReason = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedUserRecReason == null) {
        break missingId;
      }

      // Both stubs are required like any other view, so bind has to run while they are still in
      // the tree, before either has been inflated; once inflated, a stub leaves the hierarchy and
      // this lookup no longer returns it.
      id = R.id.stub_feed_mv_level_border;
      ViewStub stubFeedMvLevelBorder = ViewBindings.findChildViewById(rootView, id);
      if (stubFeedMvLevelBorder == null) {
        break missingId;
      }

      id = R.id.stub_mv_level_nameplate;
      ViewStub stubMvLevelNameplate = ViewBindings.findChildViewById(rootView, id);
      if (stubMvLevelNameplate == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast repeats the earlier one, and the
      // same object fills both the rootView and joinChorusFeedRoot slots.
      return new ItemJoinChorusFeedBinding((ConstraintLayout) rootView, guide1, guide2,
          itemJoinChorusContentTopic, joinChorusFeedAvatar, joinChorusFeedAvatarFl,
          joinChorusFeedChorusAvatar1, joinChorusFeedChorusAvatar2, joinChorusFeedChorusAvatar3,
          joinChorusFeedChorusRank, joinChorusFeedCommentCount, joinChorusFeedContent,
          joinChorusFeedFollow, joinChorusFeedFollowLimitVisible, joinChorusFeedFollowLock,
          joinChorusFeedFriend, joinChorusFeedFuncContainer, joinChorusFeedGender,
          joinChorusFeedGiftCount, joinChorusFeedHq, joinChorusFeedInfoContainer,
          joinChorusFeedJoinBtn, joinChorusFeedLimitVisibleLabel, joinChorusFeedMemberDay,
          joinChorusFeedMemberLimit, joinChorusFeedMvCover, joinChorusFeedMvCoverCard,
          joinChorusFeedMvPlay, joinChorusFeedMvTitle, joinChorusFeedMvTitleContainer,
          joinChorusFeedName, joinChorusFeedNameContainer, joinChorusFeedPriority, joinChorusFeedRoot,
          joinChorusFeedShareCount, joinChorusFeedSingCount, joinChorusFeedUserRecReason,
          stubFeedMvLevelBorder, stubMvLevelNameplate);
    }
    // id still holds the value set just before the lookup that failed; getResourceName turns it
    // into the package:type/entry form, and it throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise on bind's result for
    // every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
