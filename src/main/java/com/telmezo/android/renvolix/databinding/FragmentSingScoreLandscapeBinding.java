/*
 * Holds the views of the fragment_sing_score_landscape layout as typed, non-null fields. The
 * layout contains several SVGA animation views, avatar and text views, a card list, score and
 * button widgets, and one included reward-card layout. inflate builds the tree and passes it to
 * bind; bind can also take an existing tree. bind runs 26 id lookups in alphabetical id order and
 * stops at the first that returns null. It also takes clParent from the root itself. The included
 * reward card is wrapped in its own ItemRewardCardBinding, and the instance is built only once
 * every view has been found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.sing.view.SingScoreView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;
import com.opensource.svgaplayer.SVGAImageView;

public final class FragmentSingScoreLandscapeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SVGAImageView cardGuangyingSvga;

  @NonNull
  public final SVGAImageView cardLightBrustSvga;

  @NonNull
  public final SVGAImageView cardRanshaoSvga;

  @NonNull
  public final SVGAImageView cardSaoguangSvga;

  @NonNull
  public final SVGAImageView cardStarLightSvga;

  /**
   * Not looked up by id: bind sets it to the root view, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clParent;

  @NonNull
  public final ConstraintLayout clRewardCard;

  @NonNull
  public final ConstraintLayout clSvga;

  @NonNull
  public final ConstraintLayout clUserGroup;

  @NonNull
  public final CftConstraintLayout flCardContainer;

  @NonNull
  public final SVGAImageView frameSaoguangSvga;

  /**
   * A Guideline is a ConstraintLayout helper view, yet it still has to be present in the tree or
   * bind fails.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final RoundCornerImageView ivAvatar;

  @NonNull
  public final ImageView ivCardLightBg;

  @NonNull
  public final ImageView ivPoke;

  @NonNull
  public final ImageView ivTip;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final CftTextButton resingBtn;

  @NonNull
  public final RecyclerView rvCard;

  @NonNull
  public final SingScoreView scoreView;

  @NonNull
  public final CftTextButton singResultClose;

  @NonNull
  public final AppCompatImageView singScoreBg;

  /**
   * Nested binding for the included reward-card layout found under temp_card_view; the card's
   * inner views are reached through it.
   */
  @NonNull
  public final ItemRewardCardBinding tempCardView;

  @NonNull
  public final TextView tvLotteryTip;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final RoundCornerImageView viewAvatarBg;

  /**
   * Private, so every instance comes from bind, with all 27 view arguments already found and the
   * nested card binding already built.
   */
  private FragmentSingScoreLandscapeBinding(@NonNull ConstraintLayout rootView,
      @NonNull SVGAImageView cardGuangyingSvga, @NonNull SVGAImageView cardLightBrustSvga,
      @NonNull SVGAImageView cardRanshaoSvga, @NonNull SVGAImageView cardSaoguangSvga,
      @NonNull SVGAImageView cardStarLightSvga, @NonNull ConstraintLayout clParent,
      @NonNull ConstraintLayout clRewardCard, @NonNull ConstraintLayout clSvga,
      @NonNull ConstraintLayout clUserGroup, @NonNull CftConstraintLayout flCardContainer,
      @NonNull SVGAImageView frameSaoguangSvga, @NonNull Guideline guideLine,
      @NonNull RoundCornerImageView ivAvatar, @NonNull ImageView ivCardLightBg,
      @NonNull ImageView ivPoke, @NonNull ImageView ivTip, @NonNull LinearLayout llContent,
      @NonNull CftTextButton resingBtn, @NonNull RecyclerView rvCard,
      @NonNull SingScoreView scoreView, @NonNull CftTextButton singResultClose,
      @NonNull AppCompatImageView singScoreBg, @NonNull ItemRewardCardBinding tempCardView,
      @NonNull TextView tvLotteryTip, @NonNull TextView tvNickname, @NonNull TextView tvUserId,
      @NonNull RoundCornerImageView viewAvatarBg) {
    this.rootView = rootView;
    this.cardGuangyingSvga = cardGuangyingSvga;
    this.cardLightBrustSvga = cardLightBrustSvga;
    this.cardRanshaoSvga = cardRanshaoSvga;
    this.cardSaoguangSvga = cardSaoguangSvga;
    this.cardStarLightSvga = cardStarLightSvga;
    this.clParent = clParent;
    this.clRewardCard = clRewardCard;
    this.clSvga = clSvga;
    this.clUserGroup = clUserGroup;
    this.flCardContainer = flCardContainer;
    this.frameSaoguangSvga = frameSaoguangSvga;
    this.guideLine = guideLine;
    this.ivAvatar = ivAvatar;
    this.ivCardLightBg = ivCardLightBg;
    this.ivPoke = ivPoke;
    this.ivTip = ivTip;
    this.llContent = llContent;
    this.resingBtn = resingBtn;
    this.rvCard = rvCard;
    this.scoreView = scoreView;
    this.singResultClose = singResultClose;
    this.singScoreBg = singScoreBg;
    this.tempCardView = tempCardView;
    this.tvLotteryTip = tvLotteryTip;
    this.tvNickname = tvNickname;
    this.tvUserId = tvUserId;
    this.viewAvatarBg = viewAvatarBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingScoreLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither given container layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingScoreLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params while inflation itself never attaches. addView below does the
    // attaching when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sing_score_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSingScoreLandscapeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still holding that view's id. Only a run where all
    // 26 lookups succeed reaches the return. With cl_svga and tv_nickname both missing, the
    // message would name cl_svga, because the alphabetical order reaches it first.
    missingId: {
      id = R.id.card_guangying_svga;
      SVGAImageView cardGuangyingSvga = ViewBindings.findChildViewById(rootView, id);
      if (cardGuangyingSvga == null) {
        break missingId;
      }

      id = R.id.card_light_brust_svga;
      SVGAImageView cardLightBrustSvga = ViewBindings.findChildViewById(rootView, id);
      if (cardLightBrustSvga == null) {
        break missingId;
      }

      id = R.id.card_ranshao_svga;
      SVGAImageView cardRanshaoSvga = ViewBindings.findChildViewById(rootView, id);
      if (cardRanshaoSvga == null) {
        break missingId;
      }

      id = R.id.card_saoguang_svga;
      SVGAImageView cardSaoguangSvga = ViewBindings.findChildViewById(rootView, id);
      if (cardSaoguangSvga == null) {
        break missingId;
      }

      id = R.id.card_star_light_svga;
      SVGAImageView cardStarLightSvga = ViewBindings.findChildViewById(rootView, id);
      if (cardStarLightSvga == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below rootView, so a lookup would never find
      // the root itself. The root is therefore cast directly. A root that is not a
      // ConstraintLayout throws a ClassCastException here, after the five SVGA lookups and before
      // the rest.
      ConstraintLayout clParent = (ConstraintLayout) rootView;

      id = R.id.cl_reward_card;
      ConstraintLayout clRewardCard = ViewBindings.findChildViewById(rootView, id);
      if (clRewardCard == null) {
        break missingId;
      }

      id = R.id.cl_svga;
      ConstraintLayout clSvga = ViewBindings.findChildViewById(rootView, id);
      if (clSvga == null) {
        break missingId;
      }

      id = R.id.cl_user_group;
      ConstraintLayout clUserGroup = ViewBindings.findChildViewById(rootView, id);
      if (clUserGroup == null) {
        break missingId;
      }

      id = R.id.fl_card_container;
      // findChildViewById is generic, so each assignment casts to the declared field type. A view
      // of the wrong class under this id throws a ClassCastException here rather than returning
      // null.
      CftConstraintLayout flCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (flCardContainer == null) {
        break missingId;
      }

      id = R.id.frame_saoguang_svga;
      SVGAImageView frameSaoguangSvga = ViewBindings.findChildViewById(rootView, id);
      if (frameSaoguangSvga == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      RoundCornerImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_card_light_bg;
      ImageView ivCardLightBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCardLightBg == null) {
        break missingId;
      }

      id = R.id.iv_poke;
      ImageView ivPoke = ViewBindings.findChildViewById(rootView, id);
      if (ivPoke == null) {
        break missingId;
      }

      id = R.id.iv_tip;
      ImageView ivTip = ViewBindings.findChildViewById(rootView, id);
      if (ivTip == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.resing_btn;
      CftTextButton resingBtn = ViewBindings.findChildViewById(rootView, id);
      if (resingBtn == null) {
        break missingId;
      }

      id = R.id.rv_card;
      RecyclerView rvCard = ViewBindings.findChildViewById(rootView, id);
      if (rvCard == null) {
        break missingId;
      }

      id = R.id.score_view;
      SingScoreView scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = R.id.sing_result_close;
      CftTextButton singResultClose = ViewBindings.findChildViewById(rootView, id);
      if (singResultClose == null) {
        break missingId;
      }

      id = R.id.sing_score_bg;
      AppCompatImageView singScoreBg = ViewBindings.findChildViewById(rootView, id);
      if (singScoreBg == null) {
        break missingId;
      }

      id = R.id.temp_card_view;
      // The included card layout's root is fetched as a plain View and only then wrapped, because
      // its typed access comes from the nested binding.
      View tempCardView = ViewBindings.findChildViewById(rootView, id);
      if (tempCardView == null) {
        break missingId;
      }
      // The card binding is built in the middle of the lookups, after its own null check, so it
      // exists before the four lookups that follow it.
      ItemRewardCardBinding bindingTempCardView = ItemRewardCardBinding.bind(tempCardView);

      id = R.id.tv_lottery_tip;
      TextView tvLotteryTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLotteryTip == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.view_avatar_bg;
      RoundCornerImageView viewAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (viewAvatarBg == null) {
        break missingId;
      }

      // Casting rootView again yields the same object already held in clParent, so rootView and
      // clParent always point to one view.
      return new FragmentSingScoreLandscapeBinding((ConstraintLayout) rootView, cardGuangyingSvga,
          cardLightBrustSvga, cardRanshaoSvga, cardSaoguangSvga, cardStarLightSvga, clParent,
          clRewardCard, clSvga, clUserGroup, flCardContainer, frameSaoguangSvga, guideLine, ivAvatar,
          ivCardLightBg, ivPoke, ivTip, llContent, resingBtn, rvCard, scoreView, singResultClose,
          singScoreBg, bindingTempCardView, tvLotteryTip, tvNickname, tvUserId, viewAvatarBg);
    }
    // getResourceName maps the id left by the failed lookup to its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
