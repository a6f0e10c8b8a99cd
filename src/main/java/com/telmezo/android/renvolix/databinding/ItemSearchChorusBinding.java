/*
 * Wraps one inflated item_search_chorus layout and exposes its required child views as final
 * fields, so callers reach them without repeated findViewById calls. The inflate overloads build
 * the view tree from the layout resource and hand it to bind. bind looks up each child by id in a
 * fixed order and passes them all to the private constructor. If any id is absent, bind throws
 * before any object is made, so every binding that exists holds all of its views. The root
 * RelativeLayout is reachable both through getRoot and through the itemSearchChorusRoot field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

/**
 * The constructor is private, so instances come only from bind. All fields are final, so a binding
 * stays tied to the one view tree it was built from, and a new inflation needs a new binding.
 */
public final class ItemSearchChorusBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. bind casts the passed view to RelativeLayout, so
   * a layout whose top element is another type throws ClassCastException inside bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so any view class under item_chorus_bottom_divider satisfies bind. The
   * other fields need their exact class or a subclass.
   */
  @NonNull
  public final View itemChorusBottomDivider;

  @NonNull
  public final ImageView itemChorusDynamicMore;

  @NonNull
  public final TextView itemDynamicTop;

  @NonNull
  public final TextView itemMomentMvLimitVisibleLabel;

  @NonNull
  public final AvatarView itemSearchChorusAvatar;

  @NonNull
  public final TextView itemSearchChorusContent;

  @NonNull
  public final TextView itemSearchChorusContentTopic;

  @NonNull
  public final ImageView itemSearchChorusFollow;

  @NonNull
  public final ImageView itemSearchChorusFriendTag;

  @NonNull
  public final RelativeLayout itemSearchChorusFuncContainer;

  @NonNull
  public final ImageView itemSearchChorusGender;

  @NonNull
  public final RelativeLayout itemSearchChorusInfoContainer;

  @NonNull
  public final TextView itemSearchChorusJoin;

  @NonNull
  public final TextView itemSearchChorusLimitVisible;

  @NonNull
  public final LinearLayout itemSearchChorusLlCenter;

  @NonNull
  public final TextView itemSearchChorusLock;

  @NonNull
  public final UserMarkWidgetViewGroup itemSearchChorusName;

  @NonNull
  public final LinearLayout itemSearchChorusNameLl;

  @NonNull
  public final TextView itemSearchChorusNum;

  /**
   * Same object as rootView. bind fills it by casting the root rather than by an id lookup, so no
   * missing-view check covers it.
   */
  @NonNull
  public final RelativeLayout itemSearchChorusRoot;

  /**
   * First of three RoundCornerImageView fields with separate ids (avatar1, avatar2, avatar3). bind
   * checks each on its own, so removing any one of them from the layout makes bind throw with that
   * id.
   */
  @NonNull
  public final RoundCornerImageView itemSearchChorusSongAvatar1;

  @NonNull
  public final RoundCornerImageView itemSearchChorusSongAvatar2;

  @NonNull
  public final RoundCornerImageView itemSearchChorusSongAvatar3;

  @NonNull
  public final TextView itemSearchChorusSongCommentCount;

  @NonNull
  public final RoundCornerImageView itemSearchChorusSongCover;

  @NonNull
  public final TextView itemSearchChorusSongGiftCount;

  @NonNull
  public final TextView itemSearchChorusSongGiftRank;

  @NonNull
  public final ImageView itemSearchChorusSongPlay;

  @NonNull
  public final TextView itemSearchChorusSongShareCount;

  @NonNull
  public final TextView itemSearchChorusSongTitle;

  @NonNull
  public final TextView itemSearchMicLabel;

  /**
   * ViewStub placeholders are looked up like any other view. Once a stub is inflated it removes
   * itself from its parent, so this field still points at the detached stub, and a second inflate
   * call on it throws IllegalStateException.
   */
  @NonNull
  public final ViewStub stubFeedMvLevelBorder;

  /**
   * The same stub rule holds here: after inflation the usable view is the one that the stub's
   * inflate call returns, not this field.
   */
  @NonNull
  public final ViewStub stubMvLevelNameplate;

  /**
   * Takes views that are already resolved and non-null, and does no lookup or check of its own.
   * That is why only bind calls it, and only after every lookup has passed.
   */
  private ItemSearchChorusBinding(@NonNull RelativeLayout rootView,
      @NonNull View itemChorusBottomDivider, @NonNull ImageView itemChorusDynamicMore,
      @NonNull TextView itemDynamicTop, @NonNull TextView itemMomentMvLimitVisibleLabel,
      @NonNull AvatarView itemSearchChorusAvatar, @NonNull TextView itemSearchChorusContent,
      @NonNull TextView itemSearchChorusContentTopic, @NonNull ImageView itemSearchChorusFollow,
      @NonNull ImageView itemSearchChorusFriendTag,
      @NonNull RelativeLayout itemSearchChorusFuncContainer, @NonNull ImageView itemSearchChorusGender,
      @NonNull RelativeLayout itemSearchChorusInfoContainer, @NonNull TextView itemSearchChorusJoin,
      @NonNull TextView itemSearchChorusLimitVisible, @NonNull LinearLayout itemSearchChorusLlCenter,
      @NonNull TextView itemSearchChorusLock, @NonNull UserMarkWidgetViewGroup itemSearchChorusName,
      @NonNull LinearLayout itemSearchChorusNameLl, @NonNull TextView itemSearchChorusNum,
      @NonNull RelativeLayout itemSearchChorusRoot,
      @NonNull RoundCornerImageView itemSearchChorusSongAvatar1,
      @NonNull RoundCornerImageView itemSearchChorusSongAvatar2,
      @NonNull RoundCornerImageView itemSearchChorusSongAvatar3,
      @NonNull TextView itemSearchChorusSongCommentCount,
      @NonNull RoundCornerImageView itemSearchChorusSongCover,
      @NonNull TextView itemSearchChorusSongGiftCount, @NonNull TextView itemSearchChorusSongGiftRank,
      @NonNull ImageView itemSearchChorusSongPlay, @NonNull TextView itemSearchChorusSongShareCount,
      @NonNull TextView itemSearchChorusSongTitle, @NonNull TextView itemSearchMicLabel,
      @NonNull ViewStub stubFeedMvLevelBorder, @NonNull ViewStub stubMvLevelNameplate) {
    this.rootView = rootView;
    this.itemChorusBottomDivider = itemChorusBottomDivider;
    this.itemChorusDynamicMore = itemChorusDynamicMore;
    this.itemDynamicTop = itemDynamicTop;
    this.itemMomentMvLimitVisibleLabel = itemMomentMvLimitVisibleLabel;
    this.itemSearchChorusAvatar = itemSearchChorusAvatar;
    this.itemSearchChorusContent = itemSearchChorusContent;
    this.itemSearchChorusContentTopic = itemSearchChorusContentTopic;
    this.itemSearchChorusFollow = itemSearchChorusFollow;
    this.itemSearchChorusFriendTag = itemSearchChorusFriendTag;
    this.itemSearchChorusFuncContainer = itemSearchChorusFuncContainer;
    this.itemSearchChorusGender = itemSearchChorusGender;
    this.itemSearchChorusInfoContainer = itemSearchChorusInfoContainer;
    this.itemSearchChorusJoin = itemSearchChorusJoin;
    this.itemSearchChorusLimitVisible = itemSearchChorusLimitVisible;
    this.itemSearchChorusLlCenter = itemSearchChorusLlCenter;
    this.itemSearchChorusLock = itemSearchChorusLock;
    this.itemSearchChorusName = itemSearchChorusName;
    this.itemSearchChorusNameLl = itemSearchChorusNameLl;
    this.itemSearchChorusNum = itemSearchChorusNum;
    this.itemSearchChorusRoot = itemSearchChorusRoot;
    this.itemSearchChorusSongAvatar1 = itemSearchChorusSongAvatar1;
    this.itemSearchChorusSongAvatar2 = itemSearchChorusSongAvatar2;
    this.itemSearchChorusSongAvatar3 = itemSearchChorusSongAvatar3;
    this.itemSearchChorusSongCommentCount = itemSearchChorusSongCommentCount;
    this.itemSearchChorusSongCover = itemSearchChorusSongCover;
    this.itemSearchChorusSongGiftCount = itemSearchChorusSongGiftCount;
    this.itemSearchChorusSongGiftRank = itemSearchChorusSongGiftRank;
    this.itemSearchChorusSongPlay = itemSearchChorusSongPlay;
    this.itemSearchChorusSongShareCount = itemSearchChorusSongShareCount;
    this.itemSearchChorusSongTitle = itemSearchChorusSongTitle;
    this.itemSearchMicLabel = itemSearchMicLabel;
    this.stubFeedMvLevelBorder = stubFeedMvLevelBorder;
    this.stubMvLevelNameplate = stubMvLevelNameplate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout parameters declared on the root element are not resolved
   * against any container. The three-argument form supplies a parent for that.
   */
  @NonNull
  public static ItemSearchChorusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; the view is added to it
   * afterwards by addView, and only when attachToParent is true. A true attachToParent needs a
   * non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static ItemSearchChorusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, and bind
    // needs that root as its argument.
    View root = inflater.inflate(R.layout.item_search_chorus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so a missing id still throws even though the root is already
    // attached to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree matches item_search_chorus, including one inflated elsewhere. It
   * resolves 32 child ids in the order shown, and the root itself fills itemSearchChorusRoot.
   */
  @NonNull
  public static ItemSearchChorusBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each lookup first stores its id in id, so a break leaves id holding exactly the one that was
    // not found. The break skips the return and falls through to the throw below the block. For
    // example, if item_search_chorus_follow and item_search_mic_label are both absent, the follow
    // check runs first and the message names only follow.
    missingId: {
      id = R.id.item_chorus_bottom_divider;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view with the right id but the wrong class throws ClassCastException rather than the
      // missing-view error.
      View itemChorusBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemChorusBottomDivider == null) {
        break missingId;
      }

      id = R.id.item_chorus_dynamic_more;
      ImageView itemChorusDynamicMore = ViewBindings.findChildViewById(rootView, id);
      if (itemChorusDynamicMore == null) {
        break missingId;
      }

      id = R.id.item_dynamic_top;
      TextView itemDynamicTop = ViewBindings.findChildViewById(rootView, id);
      if (itemDynamicTop == null) {
        break missingId;
      }

      id = R.id.item_moment_mv_limit_visible_label;
      TextView itemMomentMvLimitVisibleLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemMomentMvLimitVisibleLabel == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_avatar;
      AvatarView itemSearchChorusAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusAvatar == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_content;
      TextView itemSearchChorusContent = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusContent == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_content_topic;
      TextView itemSearchChorusContentTopic = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusContentTopic == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_follow;
      ImageView itemSearchChorusFollow = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusFollow == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_friend_tag;
      ImageView itemSearchChorusFriendTag = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusFriendTag == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_func_container;
      RelativeLayout itemSearchChorusFuncContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusFuncContainer == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_gender;
      ImageView itemSearchChorusGender = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusGender == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_info_container;
      RelativeLayout itemSearchChorusInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusInfoContainer == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_join;
      TextView itemSearchChorusJoin = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusJoin == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_limit_visible;
      TextView itemSearchChorusLimitVisible = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusLimitVisible == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_ll_center;
      LinearLayout itemSearchChorusLlCenter = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusLlCenter == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_lock;
      TextView itemSearchChorusLock = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusLock == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_name;
      UserMarkWidgetViewGroup itemSearchChorusName = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusName == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_name_ll;
      LinearLayout itemSearchChorusNameLl = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusNameLl == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_num;
      TextView itemSearchChorusNum = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusNum == null) {
        break missingId;
      }

      // The root is cast, not searched for, and this step sits between the num and song_avatar1
      // checks. A root that is not a RelativeLayout throws ClassCastException here, after the
      // first 19 lookups have passed, instead of reaching the missing-view error.
      RelativeLayout itemSearchChorusRoot = (RelativeLayout) rootView;

      id = R.id.item_search_chorus_song_avatar1;
      RoundCornerImageView itemSearchChorusSongAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusSongAvatar1 == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_song_avatar2;
      RoundCornerImageView itemSearchChorusSongAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusSongAvatar2 == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_song_avatar3;
      RoundCornerImageView itemSearchChorusSongAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusSongAvatar3 == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_song_comment_count;
      TextView itemSearchChorusSongCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusSongCommentCount == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_song_cover;
      RoundCornerImageView itemSearchChorusSongCover = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusSongCover == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_song_gift_count;
      TextView itemSearchChorusSongGiftCount = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusSongGiftCount == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_song_gift_rank;
      TextView itemSearchChorusSongGiftRank = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusSongGiftRank == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_song_play;
      ImageView itemSearchChorusSongPlay = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusSongPlay == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_song_share_count;
      TextView itemSearchChorusSongShareCount = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusSongShareCount == null) {
        break missingId;
      }

      id = R.id.item_search_chorus_song_title;
      TextView itemSearchChorusSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchChorusSongTitle == null) {
        break missingId;
      }

      id = R.id.item_search_mic_label;
      TextView itemSearchMicLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemSearchMicLabel == null) {
        break missingId;
      }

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

      // Reached only when every lookup returned non-null. The root cast repeats the one done for
      // itemSearchChorusRoot, so both arguments are the same object.
      return new ItemSearchChorusBinding((RelativeLayout) rootView, itemChorusBottomDivider,
          itemChorusDynamicMore, itemDynamicTop, itemMomentMvLimitVisibleLabel,
          itemSearchChorusAvatar, itemSearchChorusContent, itemSearchChorusContentTopic,
          itemSearchChorusFollow, itemSearchChorusFriendTag, itemSearchChorusFuncContainer,
          itemSearchChorusGender, itemSearchChorusInfoContainer, itemSearchChorusJoin,
          itemSearchChorusLimitVisible, itemSearchChorusLlCenter, itemSearchChorusLock,
          itemSearchChorusName, itemSearchChorusNameLl, itemSearchChorusNum, itemSearchChorusRoot,
          itemSearchChorusSongAvatar1, itemSearchChorusSongAvatar2, itemSearchChorusSongAvatar3,
          itemSearchChorusSongCommentCount, itemSearchChorusSongCover, itemSearchChorusSongGiftCount,
          itemSearchChorusSongGiftRank, itemSearchChorusSongPlay, itemSearchChorusSongShareCount,
          itemSearchChorusSongTitle, itemSearchMicLabel, stubFeedMvLevelBorder, stubMvLevelNameplate);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows the id's name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so it needs no throws clause and propagates out of both inflate
    // overloads as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
