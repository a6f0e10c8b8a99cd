/*
 * Binds the item_ugc_moment_song layout, a FrameLayout root with sixteen required child views, to
 * public final fields so callers reach each view through one object. Both inflate overloads
 * inflate the layout and call bind. bind looks up every id in a fixed order, from artist to
 * ugc_moment_song_title, and stops at the first absent one by throwing NullPointerException with
 * its resource name. The private constructor only stores what bind found, so a returned instance
 * has every field set and non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemUgcMomentSongBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final TextView canScore;

  /**
   * The view with id challenge_avatar must be a RoundCornerImageView or a subclass, or assigning
   * the lookup result throws ClassCastException.
   */
  @NonNull
  public final RoundCornerImageView challengeAvatar;

  /**
   * Its type is RelativeLayout, so the layout must use that class or a subclass for
   * challenge_avatar_container.
   */
  @NonNull
  public final RelativeLayout challengeAvatarContainer;

  @NonNull
  public final TextView challengeSingCount;

  @NonNull
  public final TextView hasHqmusic;

  @NonNull
  public final TextView isPriority;

  @NonNull
  public final LinearLayout songNamePart;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView ugcMomentSongDesc;

  /**
   * Typed as plain View, so any view class with this id is accepted without a cast failure.
   */
  @NonNull
  public final View ugcMomentSongDivider;

  @NonNull
  public final RoundCornerImageView ugcMomentSongImg;

  @NonNull
  public final TextView ugcMomentSongMore;

  @NonNull
  public final TextView ugcMomentSongSing;

  @NonNull
  public final TextView ugcMomentSongSingCount;

  @NonNull
  public final TextView ugcMomentSongTitle;

  /**
   * Only stores references; all lookups and checks happen in bind before this runs, so no argument
   * is ever null here.
   */
  private ItemUgcMomentSongBinding(@NonNull FrameLayout rootView, @NonNull TextView artist,
      @NonNull TextView canScore, @NonNull RoundCornerImageView challengeAvatar,
      @NonNull RelativeLayout challengeAvatarContainer, @NonNull TextView challengeSingCount,
      @NonNull TextView hasHqmusic, @NonNull TextView isPriority,
      @NonNull LinearLayout songNamePart, @NonNull TextView title,
      @NonNull TextView ugcMomentSongDesc, @NonNull View ugcMomentSongDivider,
      @NonNull RoundCornerImageView ugcMomentSongImg, @NonNull TextView ugcMomentSongMore,
      @NonNull TextView ugcMomentSongSing, @NonNull TextView ugcMomentSongSingCount,
      @NonNull TextView ugcMomentSongTitle) {
    this.rootView = rootView;
    this.artist = artist;
    this.canScore = canScore;
    this.challengeAvatar = challengeAvatar;
    this.challengeAvatarContainer = challengeAvatarContainer;
    this.challengeSingCount = challengeSingCount;
    this.hasHqmusic = hasHqmusic;
    this.isPriority = isPriority;
    this.songNamePart = songNamePart;
    this.title = title;
    this.ugcMomentSongDesc = ugcMomentSongDesc;
    this.ugcMomentSongDivider = ugcMomentSongDivider;
    this.ugcMomentSongImg = ugcMomentSongImg;
    this.ugcMomentSongMore = ugcMomentSongMore;
    this.ugcMomentSongSing = ugcMomentSongSing;
    this.ugcMomentSongSingCount = ugcMomentSongSingCount;
    this.ugcMomentSongTitle = ugcMomentSongTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUgcMomentSongBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root receives no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUgcMomentSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; a true attachToParent then adds the root, and
    // needs a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.item_ugc_moment_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUgcMomentSongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The sixteen lookups run in declaration order. For example, if the first seven succeed and
    // song_name_part is absent, id equals R.id.song_name_part when the block exits, and the later
    // eight views are not searched.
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

      id = R.id.has_hqmusic;
      TextView hasHqmusic = ViewBindings.findChildViewById(rootView, id);
      if (hasHqmusic == null) {
        break missingId;
      }

      id = R.id.is_priority;
      TextView isPriority = ViewBindings.findChildViewById(rootView, id);
      if (isPriority == null) {
        break missingId;
      }

      id = R.id.song_name_part;
      // A LinearLayout variable, so the view with id song_name_part must be a LinearLayout or
      // subclass.
      LinearLayout songNamePart = ViewBindings.findChildViewById(rootView, id);
      if (songNamePart == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ugc_moment_song_desc;
      TextView ugcMomentSongDesc = ViewBindings.findChildViewById(rootView, id);
      if (ugcMomentSongDesc == null) {
        break missingId;
      }

      id = R.id.ugc_moment_song_divider;
      // Unlike the other lookups, no narrower type is needed here, so this step fails only when
      // the id is not found at all.
      View ugcMomentSongDivider = ViewBindings.findChildViewById(rootView, id);
      if (ugcMomentSongDivider == null) {
        break missingId;
      }

      id = R.id.ugc_moment_song_img;
      // Same RoundCornerImageView type requirement as challenge_avatar applies to
      // ugc_moment_song_img.
      RoundCornerImageView ugcMomentSongImg = ViewBindings.findChildViewById(rootView, id);
      if (ugcMomentSongImg == null) {
        break missingId;
      }

      id = R.id.ugc_moment_song_more;
      TextView ugcMomentSongMore = ViewBindings.findChildViewById(rootView, id);
      if (ugcMomentSongMore == null) {
        break missingId;
      }

      id = R.id.ugc_moment_song_sing;
      TextView ugcMomentSongSing = ViewBindings.findChildViewById(rootView, id);
      if (ugcMomentSongSing == null) {
        break missingId;
      }

      id = R.id.ugc_moment_song_sing_count;
      TextView ugcMomentSongSingCount = ViewBindings.findChildViewById(rootView, id);
      if (ugcMomentSongSingCount == null) {
        break missingId;
      }

      id = R.id.ugc_moment_song_title;
      TextView ugcMomentSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (ugcMomentSongTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the cast needs the root to be a
      // FrameLayout.
      return new ItemUgcMomentSongBinding((FrameLayout) rootView, artist, canScore, challengeAvatar,
          challengeAvatarContainer, challengeSingCount, hasHqmusic, isPriority, songNamePart, title,
          ugcMomentSongDesc, ugcMomentSongDivider, ugcMomentSongImg, ugcMomentSongMore,
          ugcMomentSongSing, ugcMomentSongSingCount, ugcMomentSongTitle);
    }
    // getResourceName gives the package:id/entry string for the last id tried, which is the
    // missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
