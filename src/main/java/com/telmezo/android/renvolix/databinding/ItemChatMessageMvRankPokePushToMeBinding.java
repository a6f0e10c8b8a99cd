/*
 * Wraps the item_chat_message_mv_rank_poke_push_to_me layout, a FrameLayout root with eleven
 * required children, in a binding with one public final field per child. inflate builds the tree
 * and always goes through bind. bind finds each child by id and gives either a complete binding or
 * an exception naming the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class ItemChatMessageMvRankPokePushToMeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; stored as FrameLayout after the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CftConstraintLayout clReward;

  /**
   * A Guideline is a View, so it is found and held like the other children and must be present for
   * bind to succeed.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final ImageView ivReward1;

  @NonNull
  public final ImageView ivReward2;

  @NonNull
  public final AvatarView pokePushAvatarL;

  @NonNull
  public final ImageView pokePushAvatarLOfficial;

  @NonNull
  public final ConstraintLayout pokePushContainerL;

  @NonNull
  public final TextView pokePushContentL;

  @NonNull
  public final CftTextButton pokePushDetailBtnL;

  @NonNull
  public final TextView pokePushTitleL;

  @NonNull
  public final TextView tvRank;

  /**
   * Invoked solely by bind after all eleven lookups succeed.
   */
  private ItemChatMessageMvRankPokePushToMeBinding(@NonNull FrameLayout rootView,
      @NonNull CftConstraintLayout clReward, @NonNull Guideline guideLine,
      @NonNull ImageView ivReward1, @NonNull ImageView ivReward2, @NonNull AvatarView pokePushAvatarL,
      @NonNull ImageView pokePushAvatarLOfficial, @NonNull ConstraintLayout pokePushContainerL,
      @NonNull TextView pokePushContentL, @NonNull CftTextButton pokePushDetailBtnL,
      @NonNull TextView pokePushTitleL, @NonNull TextView tvRank) {
    this.rootView = rootView;
    this.clReward = clReward;
    this.guideLine = guideLine;
    this.ivReward1 = ivReward1;
    this.ivReward2 = ivReward2;
    this.pokePushAvatarL = pokePushAvatarL;
    this.pokePushAvatarLOfficial = pokePushAvatarLOfficial;
    this.pokePushContainerL = pokePushContainerL;
    this.pokePushContentL = pokePushContentL;
    this.pokePushDetailBtnL = pokePushDetailBtnL;
    this.pokePushTitleL = pokePushTitleL;
    this.tvRank = tvRank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageMvRankPokePushToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageMvRankPokePushToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here, since attachToRoot is false;
    // attachToParent true then adds the root by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message_mv_rank_poke_push_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks eleven ids beneath rootView in order, stops at the first gap and needs rootView to be a
   * FrameLayout.
   */
  @NonNull
  public static ItemChatMessageMvRankPokePushToMeBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.cl_reward;
      CftConstraintLayout clReward = ViewBindings.findChildViewById(rootView, id);
      if (clReward == null) {
        break missingId;
      }

      // This id is written guideLine, unlike the snake_case ids around it, so a layout must use
      // exactly that spelling.
      id = R.id.guideLine;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_reward_1;
      ImageView ivReward1 = ViewBindings.findChildViewById(rootView, id);
      if (ivReward1 == null) {
        break missingId;
      }

      id = R.id.iv_reward_2;
      ImageView ivReward2 = ViewBindings.findChildViewById(rootView, id);
      if (ivReward2 == null) {
        break missingId;
      }

      id = R.id.poke_push_avatar_l;
      AvatarView pokePushAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (pokePushAvatarL == null) {
        break missingId;
      }

      id = R.id.poke_push_avatar_l_official;
      ImageView pokePushAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (pokePushAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.poke_push_container_l;
      ConstraintLayout pokePushContainerL = ViewBindings.findChildViewById(rootView, id);
      if (pokePushContainerL == null) {
        break missingId;
      }

      id = R.id.poke_push_content_l;
      TextView pokePushContentL = ViewBindings.findChildViewById(rootView, id);
      if (pokePushContentL == null) {
        break missingId;
      }

      id = R.id.poke_push_detail_btn_l;
      CftTextButton pokePushDetailBtnL = ViewBindings.findChildViewById(rootView, id);
      if (pokePushDetailBtnL == null) {
        break missingId;
      }

      id = R.id.poke_push_title_l;
      TextView pokePushTitleL = ViewBindings.findChildViewById(rootView, id);
      if (pokePushTitleL == null) {
        break missingId;
      }

      // tv_rank is also used by another item layout; the search stays inside this rootView, so the
      // shared name does not make the two clash.
      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemChatMessageMvRankPokePushToMeBinding((FrameLayout) rootView, clReward,
          guideLine, ivReward1, ivReward2, pokePushAvatarL, pokePushAvatarLOfficial,
          pokePushContainerL, pokePushContentL, pokePushDetailBtnL, pokePushTitleL, tvRank);
    }
    // On a break, id holds the first absent view, e.g. poke_push_detail_btn_l if only the button
    // were missing, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
