/*
 * Wraps one inflated item_song_select layout, whose root must be a LinearLayout, and exposes its
 * child views as final fields so callers skip their own id lookups. Either inflate overload loads
 * the layout and hands the root to bind, or a caller passes an already inflated root to bind
 * directly. bind looks up each required child by id in a fixed order and stops at the first one
 * absent, throwing with that view's resource name. The private constructor runs only when every
 * lookup succeeds, so an instance never holds a null field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Holds references only and never sets text, images or visibility on the views it exposes.
 */
public final class ItemSongSelectBinding implements ViewBinding {
  /**
   * Same object as rootSongSelect, because bind passes the root view for both constructor
   * parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final View divider;

  @NonNull
  public final RoundCornerImageView image;

  @NonNull
  public final LinearLayout llSongSelectContainer;

  @NonNull
  public final LinearLayout rootSongSelect;

  @NonNull
  public final LinearLayout songNamePart;

  @NonNull
  public final Space spaceMemberLimitCover;

  /**
   * Each ViewStub field keeps pointing at its stub after the stub is inflated, since
   * ViewStub.inflate removes the stub from its parent; the inflated view has to come from
   * inflate's return value, not from these fields.
   */
  @NonNull
  public final ViewStub stubCanScore;

  @NonNull
  public final ViewStub stubChallengeAvatar;

  @NonNull
  public final ViewStub stubChallengeSingCount;

  @NonNull
  public final ViewStub stubEarlyRemainTime;

  @NonNull
  public final ViewStub stubHasHqmusic;

  @NonNull
  public final ViewStub stubIsOriginal;

  @NonNull
  public final ViewStub stubIsPriority;

  @NonNull
  public final ViewStub stubItemSongIsMemberLimitCover;

  @NonNull
  public final ViewStub stubMvSing;

  @NonNull
  public final ViewStub stubRecommendReason;

  @NonNull
  public final TextView textUse;

  @NonNull
  public final TextView title;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null.
   */
  private ItemSongSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull View divider, @NonNull RoundCornerImageView image,
      @NonNull LinearLayout llSongSelectContainer, @NonNull LinearLayout rootSongSelect,
      @NonNull LinearLayout songNamePart, @NonNull Space spaceMemberLimitCover,
      @NonNull ViewStub stubCanScore, @NonNull ViewStub stubChallengeAvatar,
      @NonNull ViewStub stubChallengeSingCount, @NonNull ViewStub stubEarlyRemainTime,
      @NonNull ViewStub stubHasHqmusic, @NonNull ViewStub stubIsOriginal,
      @NonNull ViewStub stubIsPriority, @NonNull ViewStub stubItemSongIsMemberLimitCover,
      @NonNull ViewStub stubMvSing, @NonNull ViewStub stubRecommendReason, @NonNull TextView textUse,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.divider = divider;
    this.image = image;
    this.llSongSelectContainer = llSongSelectContainer;
    this.rootSongSelect = rootSongSelect;
    this.songNamePart = songNamePart;
    this.spaceMemberLimitCover = spaceMemberLimitCover;
    this.stubCanScore = stubCanScore;
    this.stubChallengeAvatar = stubChallengeAvatar;
    this.stubChallengeSingCount = stubChallengeSingCount;
    this.stubEarlyRemainTime = stubEarlyRemainTime;
    this.stubHasHqmusic = stubHasHqmusic;
    this.stubIsOriginal = stubIsOriginal;
    this.stubIsPriority = stubIsPriority;
    this.stubItemSongIsMemberLimitCover = stubItemSongIsMemberLimitCover;
    this.stubMvSing = stubMvSing;
    this.stubRecommendReason = stubRecommendReason;
    this.textUse = textUse;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent LayoutParams to
   * resolve against and the root stays unattached.
   */
  @NonNull
  public static ItemSongSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while forcing attachToRoot to false lets the inflater build LayoutParams
    // for the parent's type without adding the view, and it keeps the return value the layout's
    // own root rather than the parent, which bind needs.
    View root = inflater.inflate(R.layout.item_song_select, parent, false);
    // attachToParent set to true needs a non-null parent, otherwise this addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the item_song_select root with every stub still uninflated: an inflated stub
   * is gone from the hierarchy, its lookup returns null and bind throws for that stub's id.
   */
  @NonNull
  public static ItemSongSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id still holding the id just searched. If divider is
    // absent, artist is found, id becomes R.id.divider, the break fires, the message names
    // divider, and no later view is looked up.
    missingId: {
      id = R.id.artist;
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.image;
      RoundCornerImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_song_select_container;
      LinearLayout llSongSelectContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSongSelectContainer == null) {
        break missingId;
      }

      // The root is taken by cast, not lookup, because ViewBindings.findChildViewById searches
      // only beneath rootView, never rootView itself; a root that is not a LinearLayout throws
      // ClassCastException here instead of the missing-view message.
      LinearLayout rootSongSelect = (LinearLayout) rootView;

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

      id = R.id.stub_can_score;
      ViewStub stubCanScore = ViewBindings.findChildViewById(rootView, id);
      if (stubCanScore == null) {
        break missingId;
      }

      id = R.id.stub_challenge_avatar;
      ViewStub stubChallengeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (stubChallengeAvatar == null) {
        break missingId;
      }

      id = R.id.stub_challenge_sing_count;
      ViewStub stubChallengeSingCount = ViewBindings.findChildViewById(rootView, id);
      if (stubChallengeSingCount == null) {
        break missingId;
      }

      id = R.id.stub_early_remain_time;
      ViewStub stubEarlyRemainTime = ViewBindings.findChildViewById(rootView, id);
      if (stubEarlyRemainTime == null) {
        break missingId;
      }

      id = R.id.stub_has_hqmusic;
      ViewStub stubHasHqmusic = ViewBindings.findChildViewById(rootView, id);
      if (stubHasHqmusic == null) {
        break missingId;
      }

      id = R.id.stub_is_original;
      ViewStub stubIsOriginal = ViewBindings.findChildViewById(rootView, id);
      if (stubIsOriginal == null) {
        break missingId;
      }

      id = R.id.stub_is_priority;
      ViewStub stubIsPriority = ViewBindings.findChildViewById(rootView, id);
      if (stubIsPriority == null) {
        break missingId;
      }

      id = R.id.stub_item_song_is_member_limit_cover;
      ViewStub stubItemSongIsMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (stubItemSongIsMemberLimitCover == null) {
        break missingId;
      }

      id = R.id.stub_mv_sing;
      ViewStub stubMvSing = ViewBindings.findChildViewById(rootView, id);
      if (stubMvSing == null) {
        break missingId;
      }

      id = R.id.stub_recommend_reason;
      ViewStub stubRecommendReason = ViewBindings.findChildViewById(rootView, id);
      if (stubRecommendReason == null) {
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

      return new ItemSongSelectBinding((LinearLayout) rootView, artist, divider, image,
              llSongSelectContainer, rootSongSelect, songNamePart, spaceMemberLimitCover,
              stubCanScore, stubChallengeAvatar, stubChallengeSingCount, stubEarlyRemainTime,
              stubHasHqmusic, stubIsOriginal, stubIsPriority, stubItemSongIsMemberLimitCover,
              stubMvSing, stubRecommendReason, textUse, title);
    }
    // Reached only through a break, so id is the first lookup that returned null; getResourceName
    // turns it into the package:type/entry name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
