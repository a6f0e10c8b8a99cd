/*
 * Maps the include_live_audience_layout layout onto typed fields for the audience-side controls,
 * including a LiveQuickCommentWidget and a nested ConstraintLayout. Either inflate overload
 * creates the tree and passes it to bind. bind fetches twelve children by id in a fixed order and
 * returns the binding only if every one is found; otherwise it throws a NullPointerException
 * naming the first missing id. The root is kept in its own private field and exposed through
 * getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.widget.LiveQuickCommentWidget;

public final class IncludeLiveAudienceLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView audienceMessageBadgeCount;

  @NonNull
  public final TextView gameEntryUnreadCount;

  @NonNull
  public final ImageView giftFirstChargeTag;

  @NonNull
  public final ImageView liveAudiGameBtn;

  @NonNull
  public final TextView liveAudiGiftBtn;

  @NonNull
  public final TextView liveAudiSettingBtn;

  @NonNull
  public final TextView liveAudiSingBtn;

  @NonNull
  public final TextView liveCommentAudienceBtn;

  /**
   * A child container found by its own id, distinct from the root ConstraintLayout held in
   * rootView.
   */
  @NonNull
  public final ConstraintLayout liveGameCl;

  @NonNull
  public final AppCompatTextView liveRoomGameBtnTxt;

  @NonNull
  public final LiveQuickCommentWidget quickCommentWidget;

  @NonNull
  public final TextView tvLimitSpecialGiftRedPoint;

  private IncludeLiveAudienceLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView audienceMessageBadgeCount, @NonNull TextView gameEntryUnreadCount,
      @NonNull ImageView giftFirstChargeTag, @NonNull ImageView liveAudiGameBtn,
      @NonNull TextView liveAudiGiftBtn, @NonNull TextView liveAudiSettingBtn,
      @NonNull TextView liveAudiSingBtn, @NonNull TextView liveCommentAudienceBtn,
      @NonNull ConstraintLayout liveGameCl, @NonNull AppCompatTextView liveRoomGameBtnTxt,
      @NonNull LiveQuickCommentWidget quickCommentWidget,
      @NonNull TextView tvLimitSpecialGiftRedPoint) {
    this.rootView = rootView;
    this.audienceMessageBadgeCount = audienceMessageBadgeCount;
    this.gameEntryUnreadCount = gameEntryUnreadCount;
    this.giftFirstChargeTag = giftFirstChargeTag;
    this.liveAudiGameBtn = liveAudiGameBtn;
    this.liveAudiGiftBtn = liveAudiGiftBtn;
    this.liveAudiSettingBtn = liveAudiSettingBtn;
    this.liveAudiSingBtn = liveAudiSingBtn;
    this.liveCommentAudienceBtn = liveCommentAudienceBtn;
    this.liveGameCl = liveGameCl;
    this.liveRoomGameBtnTxt = liveRoomGameBtnTxt;
    this.quickCommentWidget = quickCommentWidget;
    this.tvLimitSpecialGiftRedPoint = tvLimitSpecialGiftRedPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLiveAudienceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveAudienceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the root pick up layout params from parent without
    // being added; adding happens only in the branch below.
    View root = inflater.inflate(R.layout.include_live_audience_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this fails with NullPointerException before
      // any lookup runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveAudienceLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      id = R.id.audience_message_badge_count;
      // The search covers rootView's descendants but not rootView itself, and a found view with
      // the wrong class fails the implicit cast with ClassCastException.
      TextView audienceMessageBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (audienceMessageBadgeCount == null) {
        break missingId;
      }

      id = R.id.game_entry_unread_count;
      TextView gameEntryUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (gameEntryUnreadCount == null) {
        break missingId;
      }

      id = R.id.gift_first_charge_tag;
      ImageView giftFirstChargeTag = ViewBindings.findChildViewById(rootView, id);
      if (giftFirstChargeTag == null) {
        break missingId;
      }

      id = R.id.live_audi_game_btn;
      ImageView liveAudiGameBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveAudiGameBtn == null) {
        break missingId;
      }

      id = R.id.live_audi_gift_btn;
      TextView liveAudiGiftBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveAudiGiftBtn == null) {
        break missingId;
      }

      id = R.id.live_audi_setting_btn;
      TextView liveAudiSettingBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveAudiSettingBtn == null) {
        break missingId;
      }

      id = R.id.live_audi_sing_btn;
      TextView liveAudiSingBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveAudiSingBtn == null) {
        break missingId;
      }

      id = R.id.live_comment_audience_btn;
      TextView liveCommentAudienceBtn = ViewBindings.findChildViewById(rootView, id);
      if (liveCommentAudienceBtn == null) {
        break missingId;
      }

      id = R.id.live_game_cl;
      // Because the search reaches all descendants, views looked up after this one are found
      // whether or not they sit inside liveGameCl.
      ConstraintLayout liveGameCl = ViewBindings.findChildViewById(rootView, id);
      if (liveGameCl == null) {
        break missingId;
      }

      id = R.id.live_room_game_btn_txt;
      AppCompatTextView liveRoomGameBtnTxt = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomGameBtnTxt == null) {
        break missingId;
      }

      id = R.id.quick_comment_widget;
      // A view with this id that is not a LiveQuickCommentWidget throws ClassCastException here;
      // it is not reported as missing.
      LiveQuickCommentWidget quickCommentWidget = ViewBindings.findChildViewById(rootView, id);
      if (quickCommentWidget == null) {
        break missingId;
      }

      id = R.id.tv_limit_special_gift_red_point;
      TextView tvLimitSpecialGiftRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvLimitSpecialGiftRedPoint == null) {
        break missingId;
      }

      // Casting rootView to ConstraintLayout happens only after all twelve lookups pass, so a root
      // of another class throws ClassCastException, not the missing-view exception.
      return new IncludeLiveAudienceLayoutBinding((ConstraintLayout) rootView,
          audienceMessageBadgeCount, gameEntryUnreadCount, giftFirstChargeTag, liveAudiGameBtn,
          liveAudiGiftBtn, liveAudiSettingBtn, liveAudiSingBtn, liveCommentAudienceBtn,
          liveGameCl, liveRoomGameBtnTxt, quickCommentWidget, tvLimitSpecialGiftRedPoint);
    }
    // id holds whichever lookup broke out first. If the badge count and the gift red point are
    // both absent, only audience_message_badge_count is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
