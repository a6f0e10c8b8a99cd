/*
 * Binds the item_ktv_choose_song layout, a LinearLayout root, to typed references for twenty-five
 * public views, one of which is the root itself. inflate builds the tree from the layout and hands
 * its root to bind, and bind may also be called on a view already inflated from it. The
 * twenty-four children are fetched in a fixed order, and the first absent id stops the search and
 * is named in the thrown exception. Otherwise, the private constructor receives every view.
 * Besides text and image views, the holder carries a Space and a ViewStub that was still in the
 * tree when bind ran.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemKtvChooseSongBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; rootSongSelect below refers to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final TextView canScore;

  @NonNull
  public final RoundCornerImageView challengeAvatar;

  @NonNull
  public final RelativeLayout challengeAvatarContainer;

  @NonNull
  public final TextView challengeSingCount;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView earlyRemainTime;

  @NonNull
  public final TextView hasHqmusic;

  @NonNull
  public final RoundCornerImageView image;

  @NonNull
  public final TextView isEarly;

  @NonNull
  public final TextView isPrivate;

  /**
   * Typed as AppCompatTextView, unlike the plain TextView fields, so the view at
   * item_history_point must be that class or a subclass; a plain TextView there makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView itemHistoryPoint;

  @NonNull
  public final TextView itemKtvChooseIsOriginal;

  @NonNull
  public final TextView itemKtvChooseSing;

  @NonNull
  public final LinearLayout llSongSelectContainer;

  @NonNull
  public final TextView memberDay;

  @NonNull
  public final TextView recommendReason;

  @NonNull
  public final LinearLayout rootSongSelect;

  @NonNull
  public final TextView songEarly;

  @NonNull
  public final LinearLayout songNamePart;

  @NonNull
  public final TextView songTabHolderSingNormal;

  @NonNull
  public final TextView songTabHolderSingVip;

  /**
   * A Space draws nothing, so this reference is only of use for its layout properties such as size
   * and visibility.
   */
  @NonNull
  public final Space spaceMemberLimitCover;

  /**
   * Refers to the stub as found at bind time. Inflating a ViewStub removes it from its parent and
   * puts the inflated view in its place, so after that this field points at a view no longer in
   * the tree.
   */
  @NonNull
  public final ViewStub stubItemKtvChooseIsMemberLimitCover;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; bind is the only caller. It passes views already checked for null, and it passes the
   * root twice, as rootView and as rootSongSelect.
   */
  private ItemKtvChooseSongBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull TextView canScore, @NonNull RoundCornerImageView challengeAvatar,
      @NonNull RelativeLayout challengeAvatarContainer, @NonNull TextView challengeSingCount,
      @NonNull View divider, @NonNull TextView earlyRemainTime, @NonNull TextView hasHqmusic,
      @NonNull RoundCornerImageView image, @NonNull TextView isEarly, @NonNull TextView isPrivate,
      @NonNull AppCompatTextView itemHistoryPoint, @NonNull TextView itemKtvChooseIsOriginal,
      @NonNull TextView itemKtvChooseSing, @NonNull LinearLayout llSongSelectContainer,
      @NonNull TextView memberDay, @NonNull TextView recommendReason,
      @NonNull LinearLayout rootSongSelect, @NonNull TextView songEarly,
      @NonNull LinearLayout songNamePart, @NonNull TextView songTabHolderSingNormal,
      @NonNull TextView songTabHolderSingVip, @NonNull Space spaceMemberLimitCover,
      @NonNull ViewStub stubItemKtvChooseIsMemberLimitCover, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.canScore = canScore;
    this.challengeAvatar = challengeAvatar;
    this.challengeAvatarContainer = challengeAvatarContainer;
    this.challengeSingCount = challengeSingCount;
    this.divider = divider;
    this.earlyRemainTime = earlyRemainTime;
    this.hasHqmusic = hasHqmusic;
    this.image = image;
    this.isEarly = isEarly;
    this.isPrivate = isPrivate;
    this.itemHistoryPoint = itemHistoryPoint;
    this.itemKtvChooseIsOriginal = itemKtvChooseIsOriginal;
    this.itemKtvChooseSing = itemKtvChooseSing;
    this.llSongSelectContainer = llSongSelectContainer;
    this.memberDay = memberDay;
    this.recommendReason = recommendReason;
    this.rootSongSelect = rootSongSelect;
    this.songEarly = songEarly;
    this.songNamePart = songNamePart;
    this.songTabHolderSingNormal = songTabHolderSingNormal;
    this.songTabHolderSingVip = songTabHolderSingVip;
    this.spaceMemberLimitCover = spaceMemberLimitCover;
    this.stubItemKtvChooseIsMemberLimitCover = stubItemKtvChooseIsMemberLimitCover;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKtvChooseSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKtvChooseSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the return value the inflated root rather than parent, while parent
    // still lets the root's layout attributes become layout params.
    View root = inflater.inflate(R.layout.item_ktv_choose_song, parent, false);
    if (attachToParent) {
      // parent has no null check, so it must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKtvChooseSongBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.artist;
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.can_score;
      TextView canScore = ViewBindings.findChildViewById(rootView, id);
      if (canScore == null) {
        break missingId;
      }

      id = R.id.challenge_avatar;
      RoundCornerImageView challengeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (challengeAvatar == null) {
        break missingId;
      }

      id = R.id.challenge_avatar_container;
      RelativeLayout challengeAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (challengeAvatarContainer == null) {
        break missingId;
      }

      id = R.id.challenge_sing_count;
      TextView challengeSingCount = ViewBindings.findChildViewById(rootView, id);
      if (challengeSingCount == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.early_remain_time;
      TextView earlyRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (earlyRemainTime == null) {
        break missingId;
      }

      id = R.id.has_hqmusic;
      TextView hasHqmusic = ViewBindings.findChildViewById(rootView, id);
      if (hasHqmusic == null) {
        break missingId;
      }

      id = R.id.image;
      RoundCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.is_early;
      TextView isEarly = ViewBindings.findChildViewById(rootView, id);
      if (isEarly == null) {
        break missingId;
      }

      id = R.id.is_private;
      TextView isPrivate = ViewBindings.findChildViewById(rootView, id);
      if (isPrivate == null) {
        break missingId;
      }

      id = R.id.item_history_point;
      // The assignment from the generic lookup carries a cast to AppCompatTextView, which is where
      // a mismatched view type would surface.
      AppCompatTextView itemHistoryPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryPoint == null) {
        break missingId;
      }

      id = R.id.item_ktv_choose_is_original;
      TextView itemKtvChooseIsOriginal = ViewBindings.findChildViewById(rootView, id);
      if (itemKtvChooseIsOriginal == null) {
        break missingId;
      }

      id = R.id.item_ktv_choose_sing;
      TextView itemKtvChooseSing = ViewBindings.findChildViewById(rootView, id);
      if (itemKtvChooseSing == null) {
        break missingId;
      }

      id = R.id.ll_song_select_container;
      LinearLayout llSongSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSongSelectContainer == null) {
        break missingId;
      }

      id = R.id.member_day;
      TextView memberDay = ViewBindings.findChildViewById(rootView, id);
      if (memberDay == null) {
        break missingId;
      }

      id = R.id.recommend_reason;
      TextView recommendReason = ViewBindings.findChildViewById(rootView, id);
      if (recommendReason == null) {
        break missingId;
      }

      // The root is taken as is rather than searched for, and it is cast at this point, so a
      // non-LinearLayout root fails here before song_early and the later ids are checked.
      LinearLayout rootSongSelect = (LinearLayout) rootView;

      id = R.id.song_early;
      TextView songEarly = ViewBindings.findChildViewById(rootView, id);
      if (songEarly == null) {
        break missingId;
      }

      id = R.id.song_name_part;
      LinearLayout songNamePart = ViewBindings.findChildViewById(rootView, id);
      if (songNamePart == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_sing_normal;
      TextView songTabHolderSingNormal = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderSingNormal == null) {
        break missingId;
      }

      id = R.id.song_tab_holder_sing_vip;
      TextView songTabHolderSingVip = ViewBindings.findChildViewById(rootView, id);
      if (songTabHolderSingVip == null) {
        break missingId;
      }

      id = R.id.space_member_limit_cover;
      Space spaceMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (spaceMemberLimitCover == null) {
        break missingId;
      }

      id = R.id.stub_item_ktv_choose_is_member_limit_cover;
      // This lookup succeeds only while the stub is still in the tree, which holds for a freshly
      // inflated layout; a root whose stub was already inflated and replaced could fail here with
      // this id reported.
      ViewStub stubItemKtvChooseIsMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (stubItemKtvChooseIsMemberLimitCover == null) {
        break missingId;
      }

      id = R.id.title;
      // title is the last lookup, so reaching the constructor below means all twenty-four child
      // lookups succeeded.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView is cast once more for the first argument; it is the same reference already cast
      // into rootSongSelect.
      return new ItemKtvChooseSongBinding((LinearLayout) rootView, artist, canScore, challengeAvatar,
          challengeAvatarContainer, challengeSingCount, divider, earlyRemainTime, hasHqmusic, image,
          isEarly, isPrivate, itemHistoryPoint, itemKtvChooseIsOriginal, itemKtvChooseSing,
          llSongSelectContainer, memberDay, recommendReason, rootSongSelect, songEarly, songNamePart,
          songTabHolderSingNormal, songTabHolderSingVip, spaceMemberLimitCover,
          stubItemKtvChooseIsMemberLimitCover, title);
    }
    // Reached only through a break. Because id is reassigned before each lookup, it names the one
    // that failed: with image missing, for instance, the search ends right after has_hqmusic
    // succeeds, and the message carries image's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
