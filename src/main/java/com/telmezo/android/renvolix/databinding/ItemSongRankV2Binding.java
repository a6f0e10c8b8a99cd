/*
 * Binds the item_song_rank_v2 layout, a FrameLayout root holding twenty-one required child views
 * of stock, AndroidX, library and app widget types. inflate creates the tree detached and passes
 * its root to bind. bind looks up each child in turn and constructs the holder only after every
 * lookup succeeds. The first missing id ends binding with a NullPointerException naming that id. A
 * child whose real class doesn't match its field type fails with ClassCastException at its lookup.
 * All fields are final, so a binding keeps pointing at the same views for its whole life.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;
import com.telmezo.android.renvolix.widget.SimpleGradientTextView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;
import com.telmezo.comfortwidget.widget.CftLinearLayout;

/**
 * The binding wrapper of item_song_rank_v2.xml.
 */
public final class ItemSongRankV2Binding implements ViewBinding {
  /**
   * Root of the inflated tree, cast to FrameLayout in bind and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout itemSongRankRightContainer;

  @NonNull
  public final AvatarView songRankAvatar;

  @NonNull
  public final TextView songRankChorusDescription;

  @NonNull
  public final TextView songRankCoinsNum;

  @NonNull
  public final TextView songRankComment;

  @NonNull
  public final ConstraintLayout songRankContainer;

  @NonNull
  public final TextView songRankDescription;

  @NonNull
  public final CftLinearLayout songRankDescriptionContainer;

  @NonNull
  public final ImageView songRankGender;

  @NonNull
  public final TextView songRankGift;

  @NonNull
  public final ImageView songRankGuideArrow;

  @NonNull
  public final TextView songRankHqMusicLabel;

  /**
   * Typed as a plain LinearLayout, unlike the second info container, which is a
   * LinearLayoutCompat. Each field's type must match the XML element, or bind fails at the cast.
   */
  @NonNull
  public final LinearLayout songRankInfoContainer0;

  @NonNull
  public final LinearLayoutCompat songRankInfoContainer1;

  @NonNull
  public final KaraGradientTextView songRankNumber;

  @NonNull
  public final SimpleGradientTextView songRankPlayCountNum;

  @NonNull
  public final TextView songRankPlayCountText;

  @NonNull
  public final ImageView songRankPlayLabel;

  @NonNull
  public final TextView songRankScore;

  @NonNull
  public final UserMarkWidgetViewGroup songRankTitle;

  @NonNull
  public final TextView songRankVideoLabel;

  /**
   * Called only from bind after all twenty-one lookups returned non-null, which is what makes
   * every field's NonNull annotation hold.
   */
  private ItemSongRankV2Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout itemSongRankRightContainer, @NonNull AvatarView songRankAvatar,
      @NonNull TextView songRankChorusDescription, @NonNull TextView songRankCoinsNum,
      @NonNull TextView songRankComment, @NonNull ConstraintLayout songRankContainer,
      @NonNull TextView songRankDescription,
      @NonNull CftLinearLayout songRankDescriptionContainer, @NonNull ImageView songRankGender,
      @NonNull TextView songRankGift, @NonNull ImageView songRankGuideArrow,
      @NonNull TextView songRankHqMusicLabel, @NonNull LinearLayout songRankInfoContainer0,
      @NonNull LinearLayoutCompat songRankInfoContainer1, @NonNull KaraGradientTextView songRankNumber,
      @NonNull SimpleGradientTextView songRankPlayCountNum, @NonNull TextView songRankPlayCountText,
      @NonNull ImageView songRankPlayLabel, @NonNull TextView songRankScore,
      @NonNull UserMarkWidgetViewGroup songRankTitle, @NonNull TextView songRankVideoLabel) {
    this.rootView = rootView;
    this.itemSongRankRightContainer = itemSongRankRightContainer;
    this.songRankAvatar = songRankAvatar;
    this.songRankChorusDescription = songRankChorusDescription;
    this.songRankCoinsNum = songRankCoinsNum;
    this.songRankComment = songRankComment;
    this.songRankContainer = songRankContainer;
    this.songRankDescription = songRankDescription;
    this.songRankDescriptionContainer = songRankDescriptionContainer;
    this.songRankGender = songRankGender;
    this.songRankGift = songRankGift;
    this.songRankGuideArrow = songRankGuideArrow;
    this.songRankHqMusicLabel = songRankHqMusicLabel;
    this.songRankInfoContainer0 = songRankInfoContainer0;
    this.songRankInfoContainer1 = songRankInfoContainer1;
    this.songRankNumber = songRankNumber;
    this.songRankPlayCountNum = songRankPlayCountNum;
    this.songRankPlayCountText = songRankPlayCountText;
    this.songRankPlayLabel = songRankPlayLabel;
    this.songRankScore = songRankScore;
    this.songRankTitle = songRankTitle;
    this.songRankVideoLabel = songRankVideoLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSongRankV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSongRankV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, which bind
    // needs. A non-null parent still supplies layout params. Attachment then happens by hand, so
    // parent must be non-null when attachToParent is true.
    View view = inflater.inflate(R.layout.item_song_rank_v2, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemSongRankV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The labeled block is the single failure exit. Each null lookup breaks out with id still set
    // to the id it searched for. Lookups run in alphabetical id order, so only the first missing
    // id in that order is reported, even when several are absent.
    missingId: {
      id = R.id.item_song_rank_right_container;
      // findChildViewById is generic, so the cast to the declared type happens at this assignment.
      // A view of another class throws ClassCastException here instead of returning null.
      ConstraintLayout itemSongRankRightContainer = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant of the root carries this id. The root itself is never
      // matched, because the search runs only through the root's children.
      if (itemSongRankRightContainer == null) {
        break missingId;
      }

      id = R.id.song_rank_avatar;
      AvatarView songRankAvatar = ViewBindings.findChildViewById(rootView, id);
      // Example: if song_rank_avatar is absent but the right container was found, id holds
      // R.id.song_rank_avatar when the break runs. The message then names song_rank_avatar, even
      // if later views such as song_rank_title are also missing.
      if (songRankAvatar == null) {
        break missingId;
      }

      id = R.id.song_rank_chorus_description;
      TextView songRankChorusDescription = ViewBindings.findChildViewById(rootView, id);
      if (songRankChorusDescription == null) {
        break missingId;
      }

      id = R.id.song_rank_coins_num;
      TextView songRankCoinsNum = ViewBindings.findChildViewById(rootView, id);
      if (songRankCoinsNum == null) {
        break missingId;
      }

      id = R.id.song_rank_comment;
      TextView songRankComment = ViewBindings.findChildViewById(rootView, id);
      if (songRankComment == null) {
        break missingId;
      }

      id = R.id.song_rank_container;
      ConstraintLayout songRankContainer = ViewBindings.findChildViewById(rootView, id);
      if (songRankContainer == null) {
        break missingId;
      }

      id = R.id.song_rank_description;
      TextView songRankDescription = ViewBindings.findChildViewById(rootView, id);
      if (songRankDescription == null) {
        break missingId;
      }

      id = R.id.song_rank_description_container;
      // This container comes from an external widget library, so the XML must use that same class
      // for the cast to succeed.
      CftLinearLayout songRankDescriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (songRankDescriptionContainer == null) {
        break missingId;
      }

      id = R.id.song_rank_gender;
      ImageView songRankGender = ViewBindings.findChildViewById(rootView, id);
      if (songRankGender == null) {
        break missingId;
      }

      id = R.id.song_rank_gift;
      TextView songRankGift = ViewBindings.findChildViewById(rootView, id);
      if (songRankGift == null) {
        break missingId;
      }

      id = R.id.song_rank_guide_arrow;
      ImageView songRankGuideArrow = ViewBindings.findChildViewById(rootView, id);
      if (songRankGuideArrow == null) {
        break missingId;
      }

      id = R.id.song_rank_hq_music_label;
      TextView songRankHqMusicLabel = ViewBindings.findChildViewById(rootView, id);
      if (songRankHqMusicLabel == null) {
        break missingId;
      }

      id = R.id.song_rank_info_container0;
      LinearLayout songRankInfoContainer0 = ViewBindings.findChildViewById(rootView, id);
      if (songRankInfoContainer0 == null) {
        break missingId;
      }

      id = R.id.song_rank_info_container1;
      // Must be a LinearLayoutCompat. Replacing it in XML with a plain LinearLayout would pass the
      // null check but throw ClassCastException at this assignment.
      LinearLayoutCompat songRankInfoContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (songRankInfoContainer1 == null) {
        break missingId;
      }

      id = R.id.song_rank_number;
      // The rank number and the play count below use two different gradient text classes from the
      // app's widget package, and each is cast to its own type.
      KaraGradientTextView songRankNumber = ViewBindings.findChildViewById(rootView, id);
      if (songRankNumber == null) {
        break missingId;
      }

      id = R.id.song_rank_play_count_num;
      SimpleGradientTextView songRankPlayCountNum = ViewBindings.findChildViewById(rootView, id);
      if (songRankPlayCountNum == null) {
        break missingId;
      }

      id = R.id.song_rank_play_count_text;
      TextView songRankPlayCountText = ViewBindings.findChildViewById(rootView, id);
      if (songRankPlayCountText == null) {
        break missingId;
      }

      id = R.id.song_rank_play_label;
      ImageView songRankPlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (songRankPlayLabel == null) {
        break missingId;
      }

      id = R.id.song_rank_score;
      TextView songRankScore = ViewBindings.findChildViewById(rootView, id);
      if (songRankScore == null) {
        break missingId;
      }

      id = R.id.song_rank_title;
      // The title is a custom view group. findChildViewById also reaches views nested below direct
      // children, so its position in the tree doesn't matter as long as the id is unique.
      UserMarkWidgetViewGroup songRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (songRankTitle == null) {
        break missingId;
      }

      id = R.id.song_rank_video_label;
      TextView songRankVideoLabel = ViewBindings.findChildViewById(rootView, id);
      if (songRankVideoLabel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after every lookup has passed. A
      // non-FrameLayout root therefore surfaces as a ClassCastException rather than as a
      // missing-view error.
      return new ItemSongRankV2Binding((FrameLayout) rootView, itemSongRankRightContainer,
          songRankAvatar, songRankChorusDescription, songRankCoinsNum, songRankComment,
          songRankContainer, songRankDescription, songRankDescriptionContainer, songRankGender,
          songRankGift, songRankGuideArrow, songRankHqMusicLabel, songRankInfoContainer0,
          songRankInfoContainer1, songRankNumber, songRankPlayCountNum, songRankPlayCountText,
          songRankPlayLabel, songRankScore, songRankTitle, songRankVideoLabel);
    }
    // id holds the last lookup attempted, the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
