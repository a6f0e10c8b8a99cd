/*
 * Binds the item_ktv_choose_mv layout, rooted in a LinearLayout, to twenty typed public fields,
 * one of which is the root itself. Creation goes through inflate, which builds the tree from the
 * layout and passes its root to bind, or through bind called directly on an existing view. bind
 * fetches the nineteen children in a fixed order and stops at the first one that is absent,
 * reporting its resource name, so a holder that is returned has every field non-null. Only final
 * references are held; nothing is cached or changed after construction.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemKtvChooseMvBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final TextView canScore;

  /**
   * Typed with the project's RoundCornerImageView, so the view at challenge_avatar must be that
   * class or a subclass, or bind fails with ClassCastException when it assigns the lookup result.
   */
  @NonNull
  public final RoundCornerImageView challengeAvatar;

  @NonNull
  public final RelativeLayout challengeAvatarContainer;

  @NonNull
  public final TextView challengeSingCount;

  /**
   * Declared as plain View, so a view of any type at the divider id is accepted.
   */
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

  @NonNull
  public final TextView itemHistoryPoint;

  @NonNull
  public final TextView itemKtvChooseIsOriginal;

  @NonNull
  public final LinearLayout llSongSelectContainer;

  @NonNull
  public final TextView memberDay;

  @NonNull
  public final TextView recommendReason;

  /**
   * The same object as rootView, held under a second public name; getRoot and this field return
   * one instance.
   */
  @NonNull
  public final LinearLayout rootSongSelect;

  @NonNull
  public final LinearLayout songNamePart;

  @NonNull
  public final TextView textUse;

  @NonNull
  public final TextView title;

  /**
   * Private, so the only way in is bind, which has checked every argument for null before calling.
   */
  private ItemKtvChooseMvBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull TextView canScore, @NonNull RoundCornerImageView challengeAvatar,
      @NonNull RelativeLayout challengeAvatarContainer, @NonNull TextView challengeSingCount,
      @NonNull View divider, @NonNull TextView earlyRemainTime, @NonNull TextView hasHqmusic,
      @NonNull RoundCornerImageView image, @NonNull TextView isEarly, @NonNull TextView isPrivate,
      @NonNull TextView itemHistoryPoint, @NonNull TextView itemKtvChooseIsOriginal,
      @NonNull LinearLayout llSongSelectContainer, @NonNull TextView memberDay,
      @NonNull TextView recommendReason, @NonNull LinearLayout rootSongSelect,
      @NonNull LinearLayout songNamePart, @NonNull TextView textUse, @NonNull TextView title) {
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
    this.llSongSelectContainer = llSongSelectContainer;
    this.memberDay = memberDay;
    this.recommendReason = recommendReason;
    this.rootSongSelect = rootSongSelect;
    this.songNamePart = songNamePart;
    this.textUse = textUse;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKtvChooseMvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemKtvChooseMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here so the call returns the inflated root rather than parent; parent still
    // supplies layout params, so the root's layout attributes are applied.
    View root = inflater.inflate(R.layout.item_ktv_choose_mv, parent, false);
    if (attachToParent) {
      // Throws if attachToParent is true while parent is null, since parent is used without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKtvChooseMvBinding bind(@NonNull View rootView) {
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
      // Like every lookup here, this child must exist; if it is absent, the block ends and id
      // still equals R.id.divider for the error message.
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
      TextView itemHistoryPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryPoint == null) {
        break missingId;
      }

      id = R.id.item_ktv_choose_is_original;
      TextView itemKtvChooseIsOriginal = ViewBindings.findChildViewById(rootView, id);
      if (itemKtvChooseIsOriginal == null) {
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

      // The root is not looked up but cast directly, and this cast comes before the remaining
      // lookups, so a root that is not a LinearLayout throws ClassCastException here even when
      // song_name_part, text_use or title are also missing.
      LinearLayout rootSongSelect = (LinearLayout) rootView;

      id = R.id.song_name_part;
      LinearLayout songNamePart = ViewBindings.findChildViewById(rootView, id);
      if (songNamePart == null) {
        break missingId;
      }

      id = R.id.text_use;
      TextView textUse = ViewBindings.findChildViewById(rootView, id);
      if (textUse == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both casts yield the same
      // reference.
      return new ItemKtvChooseMvBinding((LinearLayout) rootView, artist, canScore, challengeAvatar,
          challengeAvatarContainer, challengeSingCount, divider, earlyRemainTime, hasHqmusic, image,
          isEarly, isPrivate, itemHistoryPoint, itemKtvChooseIsOriginal, llSongSelectContainer,
          memberDay, recommendReason, rootSongSelect, songNamePart, textUse, title);
    }
    // Only reached through a break, so id is the first missing child in lookup order; for example,
    // if can_score and title are both absent, the search stops at can_score and that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
