/*
 * Gives typed access to the twenty views of the item_song_favorite layout, whose root is a
 * LinearLayout. bind finds nineteen children by id under the root, in field order, and takes the
 * root itself as the twentieth, rootSongSelect. Any missing child ends the method with a
 * NullPointerException naming it. The inflate overloads only inflate the layout and optionally
 * attach it before passing it to bind, so every path to an instance goes through the same checks.
 * The private constructor only stores what bind found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSongFavoriteBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; it is the same object as the public rootSongSelect field, so
   * changes made through one show through the other.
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

  /**
   * Declared as a plain View, so bind accepts any view type under the divider id and callers get
   * only View methods.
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
  public final TextView isPriority;

  @NonNull
  public final TextView itemSongFavoriteIsOriginal;

  @NonNull
  public final LinearLayout llSongSelectContainer;

  @NonNull
  public final TextView memberDay;

  @NonNull
  public final TextView recommendReason;

  /**
   * Not found by id: bind fills it with the root cast to LinearLayout, so it refers to the whole
   * item rather than to a child.
   */
  @NonNull
  public final LinearLayout rootSongSelect;

  @NonNull
  public final TextView songFavoriteMemberLimitCover;

  @NonNull
  public final LinearLayout songNamePart;

  /**
   * Bound as a required Space; if the layout drops it, bind fails even though the view only takes
   * up room.
   */
  @NonNull
  public final Space spaceMemberLimitCover;

  @NonNull
  public final TextView textUse;

  @NonNull
  public final TextView title;

  /**
   * Takes the root twice, once as rootView and once as rootSongSelect; bind passes the same object
   * for both.
   */
  private ItemSongFavoriteBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull TextView canScore, @NonNull RoundCornerImageView challengeAvatar,
      @NonNull RelativeLayout challengeAvatarContainer, @NonNull TextView challengeSingCount,
      @NonNull View divider, @NonNull TextView earlyRemainTime, @NonNull TextView hasHqmusic,
      @NonNull RoundCornerImageView image, @NonNull TextView isPriority,
      @NonNull TextView itemSongFavoriteIsOriginal, @NonNull LinearLayout llSongSelectContainer,
      @NonNull TextView memberDay, @NonNull TextView recommendReason,
      @NonNull LinearLayout rootSongSelect, @NonNull TextView songFavoriteMemberLimitCover,
      @NonNull LinearLayout songNamePart, @NonNull Space spaceMemberLimitCover,
      @NonNull TextView textUse, @NonNull TextView title) {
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
    this.isPriority = isPriority;
    this.itemSongFavoriteIsOriginal = itemSongFavoriteIsOriginal;
    this.llSongSelectContainer = llSongSelectContainer;
    this.memberDay = memberDay;
    this.recommendReason = recommendReason;
    this.rootSongSelect = rootSongSelect;
    this.songFavoriteMemberLimitCover = songFavoriteMemberLimitCover;
    this.songNamePart = songNamePart;
    this.spaceMemberLimitCover = spaceMemberLimitCover;
    this.textUse = textUse;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes get no parent LayoutParams and the view is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the item root and not parent, which bind
    // needs for its LinearLayout cast; a true attachToParent then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_song_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSongFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup lets a break carry out the id that failed; for example, if
    // has_hqmusic is absent, the lookups stop there and image and every later id are never
    // searched.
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

      id = R.id.is_priority;
      TextView isPriority = ViewBindings.findChildViewById(rootView, id);
      if (isPriority == null) {
        break missingId;
      }

      id = R.id.item_song_favorite_is_original;
      TextView itemSongFavoriteIsOriginal = ViewBindings.findChildViewById(rootView, id);
      if (itemSongFavoriteIsOriginal == null) {
        break missingId;
      }

      // This LinearLayout is a separate child found by id, distinct from the LinearLayout root
      // used for rootSongSelect.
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

      // No id is assigned here, so this step cannot cause a break; if the root is not a
      // LinearLayout, the cast fails with ClassCastException rather than the missing-view
      // exception.
      LinearLayout rootSongSelect = (LinearLayout) rootView;

      id = R.id.song_favorite_member_limit_cover;
      TextView songFavoriteMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (songFavoriteMemberLimitCover == null) {
        break missingId;
      }

      id = R.id.song_name_part;
      LinearLayout songNamePart = ViewBindings.findChildViewById(rootView, id);
      if (songNamePart == null) {
        break missingId;
      }

      id = R.id.space_member_limit_cover;
      Space spaceMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (spaceMemberLimitCover == null) {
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

      // rootView is cast a second time for the constructor's first argument; both casts yield the
      // same instance.
      return new ItemSongFavoriteBinding((LinearLayout) rootView, artist, canScore, challengeAvatar,
          challengeAvatarContainer, challengeSingCount, divider, earlyRemainTime, hasHqmusic, image,
          isPriority, itemSongFavoriteIsOriginal, llSongSelectContainer, memberDay, recommendReason,
          rootSongSelect, songFavoriteMemberLimitCover, songNamePart, spaceMemberLimitCover,
          textUse, title);
    }
    // Only a break reaches here; id holds the failing lookup's id, which is turned into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
