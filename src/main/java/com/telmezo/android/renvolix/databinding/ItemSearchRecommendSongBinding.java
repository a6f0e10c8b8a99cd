/*
 * Holds typed references to the views of the item_search_recommend_song layout, a RelativeLayout
 * root with text, image and container children. Callers either inflate the layout through one of
 * the inflate overloads or hand an already inflated root to bind. Both routes end in bind, which
 * looks up every required child by id and builds the instance. If any child is absent, bind throws
 * instead of returning a partly filled binding, so each public field is non-null once an instance
 * exists.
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

public final class ItemSearchRecommendSongBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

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
  public final TextView hasHqmusic;

  @NonNull
  public final RoundCornerImageView image;

  @NonNull
  public final LinearLayout llSongSelectContainer;

  @NonNull
  public final TextView memberDay;

  /**
   * Not looked up by id: bind casts the root itself into this field, so this field and getRoot()
   * return the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootSongSelect;

  @NonNull
  public final LinearLayout songNamePart;

  @NonNull
  public final TextView textUse;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind is the only path that creates an instance, and all fields arrive already
   * checked.
   */
  private ItemSearchRecommendSongBinding(@NonNull RelativeLayout rootView, @NonNull TextView artist,
      @NonNull TextView canScore, @NonNull RoundCornerImageView challengeAvatar,
      @NonNull RelativeLayout challengeAvatarContainer, @NonNull TextView challengeSingCount,
      @NonNull TextView hasHqmusic, @NonNull RoundCornerImageView image,
      @NonNull LinearLayout llSongSelectContainer, @NonNull TextView memberDay,
      @NonNull RelativeLayout rootSongSelect, @NonNull LinearLayout songNamePart,
      @NonNull TextView textUse, @NonNull TextView title) {
    this.rootView = rootView;
    this.artist = artist;
    this.canScore = canScore;
    this.challengeAvatar = challengeAvatar;
    this.challengeAvatarContainer = challengeAvatarContainer;
    this.challengeSingCount = challengeSingCount;
    this.hasHqmusic = hasHqmusic;
    this.image = image;
    this.llSongSelectContainer = llSongSelectContainer;
    this.memberDay = memberDay;
    this.rootSongSelect = rootSongSelect;
    this.songNamePart = songNamePart;
    this.textUse = textUse;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecommendSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // always left false here and done by hand below when asked, so bind always receives the
    // inflated root itself.
    View root = inflater.inflate(R.layout.item_search_recommend_song, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which needs a non-null parent for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecommendSongBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the next id in id before the lookup, so a break out of this labeled block
    // leaves id naming exactly the child that was not found. Lookups run in a fixed order, so when
    // several children are absent, only the first in that order is reported.
    missingId: {
      id = R.id.artist;
      TextView artist = ViewBindings.findChildViewById(rootView, R.id.artist);
      if (artist == null) {
        break missingId;
      }

      id = R.id.can_score;
      TextView canScore = ViewBindings.findChildViewById(rootView, R.id.can_score);
      if (canScore == null) {
        break missingId;
      }

      id = R.id.challenge_avatar;
      RoundCornerImageView challengeAvatar = ViewBindings.findChildViewById(rootView, R.id.challenge_avatar);
      if (challengeAvatar == null) {
        break missingId;
      }

      id = R.id.challenge_avatar_container;
      RelativeLayout challengeAvatarContainer = ViewBindings.findChildViewById(rootView, R.id.challenge_avatar_container);
      if (challengeAvatarContainer == null) {
        break missingId;
      }

      id = R.id.challenge_sing_count;
      TextView challengeSingCount = ViewBindings.findChildViewById(rootView, R.id.challenge_sing_count);
      if (challengeSingCount == null) {
        break missingId;
      }

      id = R.id.has_hqmusic;
      TextView hasHqmusic = ViewBindings.findChildViewById(rootView, R.id.has_hqmusic);
      if (hasHqmusic == null) {
        break missingId;
      }

      id = R.id.image;
      RoundCornerImageView image = ViewBindings.findChildViewById(rootView, R.id.image);
      if (image == null) {
        break missingId;
      }

      id = R.id.ll_song_select_container;
      LinearLayout llSongSelectContainer = ViewBindings.findChildViewById(rootView, R.id.ll_song_select_container);
      if (llSongSelectContainer == null) {
        break missingId;
      }

      id = R.id.member_day;
      TextView memberDay = ViewBindings.findChildViewById(rootView, R.id.member_day);
      if (memberDay == null) {
        break missingId;
      }

      // The root is taken directly rather than searched for. The cast throws ClassCastException if
      // the layout's root is not a RelativeLayout.
      RelativeLayout rootSongSelect = (RelativeLayout) rootView;

      id = R.id.song_name_part;
      LinearLayout songNamePart = ViewBindings.findChildViewById(rootView, R.id.song_name_part);
      if (songNamePart == null) {
        break missingId;
      }

      id = R.id.text_use;
      TextView textUse = ViewBindings.findChildViewById(rootView, R.id.text_use);
      if (textUse == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so rootView and rootSongSelect hold
      // the same object.
      return new ItemSearchRecommendSongBinding((RelativeLayout) rootView, artist, canScore,
          challengeAvatar, challengeAvatarContainer, challengeSingCount, hasHqmusic, image,
          llSongSelectContainer, memberDay, rootSongSelect, songNamePart, textUse, title);
    }
    // For example, if artist is found but can_score is not, id still holds R.id.can_score here.
    // getResourceName turns it into its full package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
