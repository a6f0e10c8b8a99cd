/*
 * Holds typed references to the views of the item_sing_histroy layout so callers can reach each
 * child without repeated lookups. Both inflate overloads build the view tree and pass it to bind,
 * which finds every required child by id and hands them all to the private constructor. bind can
 * also be called on a tree that was inflated elsewhere. Every field is final and set once, so an
 * instance stays tied to the one root it was built from. A missing child ends binding with an
 * exception that names its resource id, so no partly filled instance is ever returned.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemSingHistroyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; its type is ConstraintLayout because bind casts the
   * supplied root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space guide;

  @NonNull
  public final TextView itemHistoryIsOriginal;

  @NonNull
  public final TextView itemHistoryMemberLimitCover;

  @NonNull
  public final RoundCornerImageView itemHistoryNetAvatar;

  @NonNull
  public final TextView itemHistoryNetChorusLabel;

  @NonNull
  public final TextView itemHistoryNetHighquality;

  @NonNull
  public final TextView itemHistoryNetMemberDay;

  @NonNull
  public final TextView itemHistoryNetName;

  @NonNull
  public final TextView itemHistoryNetOperate;

  @NonNull
  public final TextView itemHistoryNetPoint;

  @NonNull
  public final TextView itemHistoryNetPriority;

  @NonNull
  public final TextView itemHistoryNetScore;

  @NonNull
  public final TextView itemHistoryNetSinger;

  @NonNull
  public final LinearLayout joinChorusFeedMvTitleContainer;

  @NonNull
  public final Space spaceMemberLimitCover;

  /**
   * Private, so instances come only from bind, which passes a constructor argument only after
   * finding that view.
   */
  private ItemSingHistroyBinding(@NonNull ConstraintLayout rootView, @NonNull Space guide,
      @NonNull TextView itemHistoryIsOriginal, @NonNull TextView itemHistoryMemberLimitCover,
      @NonNull RoundCornerImageView itemHistoryNetAvatar,
      @NonNull TextView itemHistoryNetChorusLabel, @NonNull TextView itemHistoryNetHighquality,
      @NonNull TextView itemHistoryNetMemberDay, @NonNull TextView itemHistoryNetName,
      @NonNull TextView itemHistoryNetOperate, @NonNull TextView itemHistoryNetPoint,
      @NonNull TextView itemHistoryNetPriority, @NonNull TextView itemHistoryNetScore,
      @NonNull TextView itemHistoryNetSinger,
      @NonNull LinearLayout joinChorusFeedMvTitleContainer, @NonNull Space spaceMemberLimitCover) {
    this.rootView = rootView;
    this.guide = guide;
    this.itemHistoryIsOriginal = itemHistoryIsOriginal;
    this.itemHistoryMemberLimitCover = itemHistoryMemberLimitCover;
    this.itemHistoryNetAvatar = itemHistoryNetAvatar;
    this.itemHistoryNetChorusLabel = itemHistoryNetChorusLabel;
    this.itemHistoryNetHighquality = itemHistoryNetHighquality;
    this.itemHistoryNetMemberDay = itemHistoryNetMemberDay;
    this.itemHistoryNetName = itemHistoryNetName;
    this.itemHistoryNetOperate = itemHistoryNetOperate;
    this.itemHistoryNetPoint = itemHistoryNetPoint;
    this.itemHistoryNetPriority = itemHistoryNetPriority;
    this.itemHistoryNetScore = itemHistoryNetScore;
    this.itemHistoryNetSinger = itemHistoryNetSinger;
    this.joinChorusFeedMvTitleContainer = joinChorusFeedMvTitleContainer;
    this.spaceMemberLimitCover = spaceMemberLimitCover;
  }

  /**
   * Returns the exact root passed to bind; callers that inflated without attaching must add this
   * view to a parent themselves.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, so the root's own layout attributes get
   * no parent LayoutParams and the view is added nowhere.
   */
  @NonNull
  public static ItemSingHistroyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSingHistroyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; the parent only lets the root's layout attributes become
    // matching LayoutParams, and any attaching happens in the next step.
    View root = inflater.inflate(R.layout.item_sing_histroy, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the fifteen children in a fixed order, guide first and spaceMemberLimitCover last, and
   * stops at the first one absent, so only one missing id is reported even if several are missing.
   */
  @NonNull
  public static ItemSingHistroyBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id of the view that was
    // not found.
    int id;
    // A break from this labeled block skips the return and falls through to the error path;
    // reaching the return means every child was found.
    missingId: {
      id = R.id.guide;
      Space guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.item_history_is_original;
      TextView itemHistoryIsOriginal = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryIsOriginal == null) {
        break missingId;
      }

      id = R.id.item_history_member_limit_cover;
      TextView itemHistoryMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryMemberLimitCover == null) {
        break missingId;
      }

      id = R.id.item_history_net_avatar;
      // The lookup is generic, so the cast to RoundCornerImageView happens at this assignment; a
      // view with this id but another class fails here with ClassCastException instead of the
      // missing-id error.
      RoundCornerImageView itemHistoryNetAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetAvatar == null) {
        break missingId;
      }

      id = R.id.item_history_net_chorus_label;
      TextView itemHistoryNetChorusLabel = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetChorusLabel == null) {
        break missingId;
      }

      id = R.id.item_history_net_highquality;
      TextView itemHistoryNetHighquality = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetHighquality == null) {
        break missingId;
      }

      id = R.id.item_history_net_member_day;
      TextView itemHistoryNetMemberDay = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetMemberDay == null) {
        break missingId;
      }

      id = R.id.item_history_net_name;
      TextView itemHistoryNetName = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetName == null) {
        break missingId;
      }

      id = R.id.item_history_net_operate;
      TextView itemHistoryNetOperate = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetOperate == null) {
        break missingId;
      }

      id = R.id.item_history_net_point;
      TextView itemHistoryNetPoint = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetPoint == null) {
        break missingId;
      }

      id = R.id.item_history_net_priority;
      TextView itemHistoryNetPriority = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetPriority == null) {
        break missingId;
      }

      id = R.id.item_history_net_score;
      TextView itemHistoryNetScore = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetScore == null) {
        break missingId;
      }

      id = R.id.item_history_net_singer;
      TextView itemHistoryNetSinger = ViewBindings.findChildViewById(rootView, id);
      if (itemHistoryNetSinger == null) {
        break missingId;
      }

      id = R.id.join_chorus_feed_mv_title_container;
      LinearLayout joinChorusFeedMvTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (joinChorusFeedMvTitleContainer == null) {
        break missingId;
      }

      id = R.id.space_member_limit_cover;
      Space spaceMemberLimitCover = ViewBindings.findChildViewById(rootView, id);
      if (spaceMemberLimitCover == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // throws ClassCastException even after all lookups succeed.
      return new ItemSingHistroyBinding((ConstraintLayout) rootView, guide, itemHistoryIsOriginal,
          itemHistoryMemberLimitCover, itemHistoryNetAvatar, itemHistoryNetChorusLabel,
          itemHistoryNetHighquality, itemHistoryNetMemberDay, itemHistoryNetName,
          itemHistoryNetOperate, itemHistoryNetPoint, itemHistoryNetPriority, itemHistoryNetScore,
          itemHistoryNetSinger, joinChorusFeedMvTitleContainer, spaceMemberLimitCover);
    }
    // Turns the numeric id into its full resource name, for example one ending in
    // id/item_history_net_name if that text view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException, not a custom type, when the layout lacks a required
    // child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
