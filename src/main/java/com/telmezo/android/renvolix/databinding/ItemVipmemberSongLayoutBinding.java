/*
 * Inflates item_vipmember_song_layout, or binds a tree already inflated from it, and exposes
 * sixteen final view references over a LinearLayout root: ten TextViews, three LinearLayouts, a
 * RoundCornerImageView, a Space and a plain View. Fifteen of them come from id lookups in bind,
 * and one, rootSongSelect, is the root itself. bind returns only when every lookup succeeds.
 * Otherwise it throws, naming the first id that failed in the fixed order of the lookups.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemVipmemberSongLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView artist;

  @NonNull
  public final TextView canScore;

  /**
   * Typed as a plain View, so a view of any class carrying the divider id is accepted without a
   * cast failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView earlyRemainTime;

  @NonNull
  public final TextView hqTag;

  @NonNull
  public final RoundCornerImageView image;

  @NonNull
  public final LinearLayout llSongSelectContainer;

  @NonNull
  public final TextView memberDay;

  @NonNull
  public final TextView priorityTag;

  @NonNull
  public final TextView recommendReason;

  /**
   * Refers to the same LinearLayout as rootView and getRoot(); bind never looks it up by id.
   */
  @NonNull
  public final LinearLayout rootSongSelect;

  @NonNull
  public final LinearLayout songNamePart;

  @NonNull
  public final Space spaceMemberLimitCover;

  @NonNull
  public final TextView textUse;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView vipMemberLimitCover;

  /**
   * Only bind calls this, passing views it has already checked. The parameter order must match
   * that call exactly: many parameters share the TextView type, so a swap would still compile but
   * wire the wrong fields.
   */
  private ItemVipmemberSongLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView artist,
      @NonNull TextView canScore, @NonNull View divider, @NonNull TextView earlyRemainTime,
      @NonNull TextView hqTag, @NonNull RoundCornerImageView image,
      @NonNull LinearLayout llSongSelectContainer, @NonNull TextView memberDay,
      @NonNull TextView priorityTag, @NonNull TextView recommendReason,
      @NonNull LinearLayout rootSongSelect, @NonNull LinearLayout songNamePart,
      @NonNull Space spaceMemberLimitCover, @NonNull TextView textUse, @NonNull TextView title,
      @NonNull TextView vipMemberLimitCover) {
    this.rootView = rootView;
    this.artist = artist;
    this.canScore = canScore;
    this.divider = divider;
    this.earlyRemainTime = earlyRemainTime;
    this.hqTag = hqTag;
    this.image = image;
    this.llSongSelectContainer = llSongSelectContainer;
    this.memberDay = memberDay;
    this.priorityTag = priorityTag;
    this.recommendReason = recommendReason;
    this.rootSongSelect = rootSongSelect;
    this.songNamePart = songNamePart;
    this.spaceMemberLimitCover = spaceMemberLimitCover;
    this.textUse = textUse;
    this.title = title;
    this.vipMemberLimitCover = vipMemberLimitCover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipmemberSongLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from its resource
    // attributes, so callers add getRoot() themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipmemberSongLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root rather than the parent; the
    // parent is used only to build the root's layout params.
    View root = inflater.inflate(R.layout.item_vipmember_song_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent: passing true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipmemberSongLayoutBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.artist;
      // Each assignment casts the found view to the field's type, so a view that has the id but
      // the wrong class throws ClassCastException instead of taking the missing-view branch.
      TextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.can_score;
      TextView canScore = ViewBindings.findChildViewById(rootView, id);
      if (canScore == null) {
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

      id = R.id.hq_tag;
      TextView hqTag = ViewBindings.findChildViewById(rootView, id);
      if (hqTag == null) {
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

      id = R.id.member_day;
      TextView memberDay = ViewBindings.findChildViewById(rootView, id);
      if (memberDay == null) {
        break missingId;
      }

      id = R.id.priority_tag;
      TextView priorityTag = ViewBindings.findChildViewById(rootView, id);
      if (priorityTag == null) {
        break missingId;
      }

      id = R.id.recommend_reason;
      TextView recommendReason = ViewBindings.findChildViewById(rootView, id);
      if (recommendReason == null) {
        break missingId;
      }

      // The root cast sits between lookups. A root that is not a LinearLayout throws
      // ClassCastException after recommend_reason is found but before song_name_part is checked,
      // even if later ids are missing.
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

      id = R.id.vip_member_limit_cover;
      TextView vipMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (vipMemberLimitCover == null) {
        break missingId;
      }

      // The same root is passed twice, once as rootView and once as rootSongSelect.
      return new ItemVipmemberSongLayoutBinding((LinearLayout) rootView, artist, canScore, divider,
          earlyRemainTime, hqTag, image, llSongSelectContainer, memberDay, priorityTag,
          recommendReason, rootSongSelect, songNamePart, spaceMemberLimitCover, textUse, title,
          vipMemberLimitCover);
    }
    // Example: if hq_tag and title are both missing, id still holds the hq_tag value, so only
    // hq_tag is named; getResourceName turns the int into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
