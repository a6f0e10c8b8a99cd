/*
 * Attaches the playback_user_widget layout under a caller-supplied parent and gathers thirty-four
 * of its views into public final fields, typed to match how bind casts each lookup. inflate adds
 * the layout's views into the parent and binds the parent itself, so getRoot returns the group the
 * caller passed in. bind resolves the IDs in a fixed order inside a labeled block. The first
 * lookup that returns null ends the search, and a NullPointerException names that one ID. The
 * binding is built only when every view is present. Two of the fields are ViewStub placeholders,
 * and they resolve only while those stubs are still in the tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class PlaybackUserWidgetBinding implements ViewBinding {
  /**
   * Holds the view given to bind, which after inflate is the caller's parent group rather than a
   * view created here.
   */
  @NonNull
  private final View rootView;

  /**
   * Each public field holds the descendant with the matching R.id. All are assigned once in the
   * constructor and are non-null from then on.
   */
  @NonNull
  public final ImageView avatarGender;

  /**
   * avatarImage and userName use the widget classes AvatarView and UserMarkWidgetViewGroup. The
   * layout must declare a compatible class for these IDs, or bind fails with ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final AvatarView avatarImage;

  /**
   * Text fields here are typed AppCompatTextView, so a plain TextView under one of these IDs would
   * fail the cast in bind.
   */
  @NonNull
  public final AppCompatTextView fanCount;

  @NonNull
  public final LinearLayout followButton;

  @NonNull
  public final FrameLayout followMessageButton;

  @NonNull
  public final AppCompatTextView hashtagsTv;

  @NonNull
  public final ImageView hitBadge;

  @NonNull
  public final AppCompatTextView hitRank;

  @NonNull
  public final ImageView imgMvLevel;

  @NonNull
  public final ImageView imgPbFollowRecommend;

  @NonNull
  public final AppCompatTextView itemPlaybackMessage;

  @NonNull
  public final ImageView itemProfileMessageIc;

  @NonNull
  public final AppCompatTextView itemProfileSetting;

  @NonNull
  public final ImageView itemProfileSettingIc;

  @NonNull
  public final LinearLayout layoutFollow;

  @NonNull
  public final LinearLayout layoutHashtag;

  @NonNull
  public final FrameLayout layoutUser;

  @NonNull
  public final LinearLayout messageButton;

  @NonNull
  public final AppCompatTextView playMicLabel;

  @NonNull
  public final ImageView playbackFamilyLabelMoreIv;

  @NonNull
  public final AppCompatTextView playbackFamilyLabelTv;

  @NonNull
  public final AppCompatTextView shownCount;

  @NonNull
  public final ImageView singPin;

  @NonNull
  public final ImageView skilPin;

  @NonNull
  public final AppCompatTextView songCount;

  @NonNull
  public final AppCompatTextView textDesc;

  @NonNull
  public final AppCompatTextView textTime;

  @NonNull
  public final AppCompatTextView textTime2;

  @NonNull
  public final AppCompatTextView txtLimitShare;

  @NonNull
  public final AppCompatTextView txtLiving;

  @NonNull
  public final FrameLayout userAvatar;

  @NonNull
  public final UserMarkWidgetViewGroup userName;

  /**
   * Holds the ViewStub placeholder itself, not the view it later inflates. ViewStub.inflate
   * removes the stub from the tree, so callers use the view that inflate returns.
   */
  @NonNull
  public final ViewStub viewStubHqReward;

  @NonNull
  public final ViewStub viewStubProfileAvatarLottie;

  /**
   * The constructor is private, so instances come only from bind after all thirty-four lookups
   * have succeeded. Argument order matches both the field list and the lookup order.
   */
  private PlaybackUserWidgetBinding(@NonNull View rootView, @NonNull ImageView avatarGender,
      @NonNull AvatarView avatarImage, @NonNull AppCompatTextView fanCount,
      @NonNull LinearLayout followButton, @NonNull FrameLayout followMessageButton,
      @NonNull AppCompatTextView hashtagsTv, @NonNull ImageView hitBadge,
      @NonNull AppCompatTextView hitRank, @NonNull ImageView imgMvLevel,
      @NonNull ImageView imgPbFollowRecommend, @NonNull AppCompatTextView itemPlaybackMessage,
      @NonNull ImageView itemProfileMessageIc, @NonNull AppCompatTextView itemProfileSetting,
      @NonNull ImageView itemProfileSettingIc, @NonNull LinearLayout layoutFollow,
      @NonNull LinearLayout layoutHashtag, @NonNull FrameLayout layoutUser,
      @NonNull LinearLayout messageButton, @NonNull AppCompatTextView playMicLabel,
      @NonNull ImageView playbackFamilyLabelMoreIv, @NonNull AppCompatTextView playbackFamilyLabelTv,
      @NonNull AppCompatTextView shownCount, @NonNull ImageView singPin, @NonNull ImageView skilPin,
      @NonNull AppCompatTextView songCount, @NonNull AppCompatTextView textDesc,
      @NonNull AppCompatTextView textTime, @NonNull AppCompatTextView textTime2,
      @NonNull AppCompatTextView txtLimitShare, @NonNull AppCompatTextView txtLiving,
      @NonNull FrameLayout userAvatar, @NonNull UserMarkWidgetViewGroup userName,
      @NonNull ViewStub viewStubHqReward, @NonNull ViewStub viewStubProfileAvatarLottie) {
    this.rootView = rootView;
    this.avatarGender = avatarGender;
    this.avatarImage = avatarImage;
    this.fanCount = fanCount;
    this.followButton = followButton;
    this.followMessageButton = followMessageButton;
    this.hashtagsTv = hashtagsTv;
    this.hitBadge = hitBadge;
    this.hitRank = hitRank;
    this.imgMvLevel = imgMvLevel;
    this.imgPbFollowRecommend = imgPbFollowRecommend;
    this.itemPlaybackMessage = itemPlaybackMessage;
    this.itemProfileMessageIc = itemProfileMessageIc;
    this.itemProfileSetting = itemProfileSetting;
    this.itemProfileSettingIc = itemProfileSettingIc;
    this.layoutFollow = layoutFollow;
    this.layoutHashtag = layoutHashtag;
    this.layoutUser = layoutUser;
    this.messageButton = messageButton;
    this.playMicLabel = playMicLabel;
    this.playbackFamilyLabelMoreIv = playbackFamilyLabelMoreIv;
    this.playbackFamilyLabelTv = playbackFamilyLabelTv;
    this.shownCount = shownCount;
    this.singPin = singPin;
    this.skilPin = skilPin;
    this.songCount = songCount;
    this.textDesc = textDesc;
    this.textTime = textTime;
    this.textTime2 = textTime2;
    this.txtLimitShare = txtLimitShare;
    this.txtLiving = txtLiving;
    this.userAvatar = userAvatar;
    this.userName = userName;
    this.viewStubHqReward = viewStubHqReward;
    this.viewStubProfileAvatarLottie = viewStubProfileAvatarLottie;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the stored root without any new lookup.
    return rootView;
  }

  @NonNull
  public static PlaybackUserWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent before inflating, because the layout's views are attached straight
    // into it and the binding searches it afterward.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, inflate attaches the new views to parent. The return value is
    // discarded because bind works on parent directly.
    inflater.inflate(R.layout.playback_user_widget, parent);
    // bind sees every descendant of parent, including views that were there before this inflation.
    // An earlier child carrying one of these IDs would be matched first.
    return bind(parent);
  }

  @NonNull
  public static PlaybackUserWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so when a break leaves this labeled block, id still
    // names the view that was not found.
    missingId: {
      id = R.id.avatar_gender;
      // findChildViewById searches rootView's children and their subtrees but never matches
      // rootView itself. A view with the right ID but the wrong class throws at this assignment.
      ImageView avatarGender = ViewBindings.findChildViewById(rootView, id);
      if (avatarGender == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      AvatarView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.fan_count;
      AppCompatTextView fanCount = ViewBindings.findChildViewById(rootView, id);
      if (fanCount == null) {
        break missingId;
      }

      id = R.id.follow_button;
      LinearLayout followButton = ViewBindings.findChildViewById(rootView, id);
      if (followButton == null) {
        break missingId;
      }

      id = R.id.follow_message_button;
      // follow_message_button is bound as a FrameLayout, while follow_button just above is a
      // LinearLayout. Each ID is checked against its own declared class.
      FrameLayout followMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (followMessageButton == null) {
        break missingId;
      }

      id = R.id.hashtags_tv;
      AppCompatTextView hashtagsTv = ViewBindings.findChildViewById(rootView, id);
      if (hashtagsTv == null) {
        break missingId;
      }

      id = R.id.hit_badge;
      ImageView hitBadge = ViewBindings.findChildViewById(rootView, id);
      if (hitBadge == null) {
        break missingId;
      }

      id = R.id.hit_rank;
      AppCompatTextView hitRank = ViewBindings.findChildViewById(rootView, id);
      if (hitRank == null) {
        break missingId;
      }

      id = R.id.img_mv_level;
      ImageView imgMvLevel = ViewBindings.findChildViewById(rootView, id);
      if (imgMvLevel == null) {
        break missingId;
      }

      id = R.id.img_pb_follow_recommend;
      ImageView imgPbFollowRecommend = ViewBindings.findChildViewById(rootView, id);
      if (imgPbFollowRecommend == null) {
        break missingId;
      }

      id = R.id.item_playback_message;
      // Example: if every ID up to img_pb_follow_recommend resolves but item_playback_message is
      // missing, id holds R.id.item_playback_message at the break. The message then names that
      // entry, and the remaining IDs are never looked up.
      AppCompatTextView itemPlaybackMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemPlaybackMessage == null) {
        break missingId;
      }

      id = R.id.item_profile_message_ic;
      ImageView itemProfileMessageIc = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileMessageIc == null) {
        break missingId;
      }

      id = R.id.item_profile_setting;
      AppCompatTextView itemProfileSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileSetting == null) {
        break missingId;
      }

      id = R.id.item_profile_setting_ic;
      ImageView itemProfileSettingIc = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileSettingIc == null) {
        break missingId;
      }

      id = R.id.layout_follow;
      LinearLayout layoutFollow = ViewBindings.findChildViewById(rootView, id);
      if (layoutFollow == null) {
        break missingId;
      }

      id = R.id.layout_hashtag;
      LinearLayout layoutHashtag = ViewBindings.findChildViewById(rootView, id);
      if (layoutHashtag == null) {
        break missingId;
      }

      id = R.id.layout_user;
      FrameLayout layoutUser = ViewBindings.findChildViewById(rootView, id);
      if (layoutUser == null) {
        break missingId;
      }

      id = R.id.message_button;
      LinearLayout messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.play_mic_label;
      AppCompatTextView playMicLabel = ViewBindings.findChildViewById(rootView, id);
      if (playMicLabel == null) {
        break missingId;
      }

      id = R.id.playback_family_label_more_iv;
      ImageView playbackFamilyLabelMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (playbackFamilyLabelMoreIv == null) {
        break missingId;
      }

      id = R.id.playback_family_label_tv;
      AppCompatTextView playbackFamilyLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (playbackFamilyLabelTv == null) {
        break missingId;
      }

      id = R.id.shown_count;
      AppCompatTextView shownCount = ViewBindings.findChildViewById(rootView, id);
      if (shownCount == null) {
        break missingId;
      }

      id = R.id.sing_pin;
      ImageView singPin = ViewBindings.findChildViewById(rootView, id);
      if (singPin == null) {
        break missingId;
      }

      id = R.id.skil_pin;
      ImageView skilPin = ViewBindings.findChildViewById(rootView, id);
      if (skilPin == null) {
        break missingId;
      }

      id = R.id.song_count;
      AppCompatTextView songCount = ViewBindings.findChildViewById(rootView, id);
      if (songCount == null) {
        break missingId;
      }

      id = R.id.text_desc;
      AppCompatTextView textDesc = ViewBindings.findChildViewById(rootView, id);
      if (textDesc == null) {
        break missingId;
      }

      id = R.id.text_time;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.text_time2;
      // textTime2 is looked up separately from text_time, so the layout needs both IDs for bind to
      // succeed.
      AppCompatTextView textTime2 = ViewBindings.findChildViewById(rootView, id);
      if (textTime2 == null) {
        break missingId;
      }

      id = R.id.txt_limit_share;
      AppCompatTextView txtLimitShare = ViewBindings.findChildViewById(rootView, id);
      if (txtLimitShare == null) {
        break missingId;
      }

      id = R.id.txt_living;
      AppCompatTextView txtLiving = ViewBindings.findChildViewById(rootView, id);
      if (txtLiving == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      FrameLayout userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      // userName is a ViewGroup subclass, so its own children can also be reached by
      // findChildViewById. Any of them carrying one of these IDs could be matched there.
      UserMarkWidgetViewGroup userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewStub_hq_reward;
      // If bind runs again after this stub has been inflated, the stub is gone from the tree. The
      // lookup then returns null, and bind throws for viewStub_hq_reward, unless another view now
      // carries the ID.
      ViewStub viewStubHqReward = ViewBindings.findChildViewById(rootView, id);
      if (viewStubHqReward == null) {
        break missingId;
      }

      id = R.id.viewStub_profile_avatar_lottie;
      // Same rule as the other stub: this lookup succeeds only before
      // viewStub_profile_avatar_lottie has been inflated, or if some ViewStub still holds the ID.
      ViewStub viewStubProfileAvatarLottie = ViewBindings.findChildViewById(rootView, id);
      if (viewStubProfileAvatarLottie == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so each field of the new binding
      // is filled.
      return new PlaybackUserWidgetBinding(rootView, avatarGender, avatarImage, fanCount,
          followButton, followMessageButton, hashtagsTv, hitBadge, hitRank, imgMvLevel,
          imgPbFollowRecommend, itemPlaybackMessage, itemProfileMessageIc, itemProfileSetting,
          itemProfileSettingIc, layoutFollow, layoutHashtag, layoutUser, messageButton,
          playMicLabel, playbackFamilyLabelMoreIv, playbackFamilyLabelTv, shownCount, singPin,
          skilPin, songCount, textDesc, textTime, textTime2, txtLimitShare, txtLiving, userAvatar,
          userName, viewStubHqReward, viewStubProfileAvatarLottie);
    }
    // getResourceName converts the failed numeric ID to its "package:type/entry" name so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception reports a layout that lacks a required view, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
