/*
 * Inflates or wraps the fragment_interactive_game view tree and exposes typed references to its
 * FrameLayout root and its required descendants. These are containers, the chat and user lists,
 * gift button parts, hint bubbles, Lottie views, guidelines, and two nested bindings for included
 * layouts. Both inflate overloads end in bind, which looks the views up one by one in a fixed
 * order inside a labeled block. bind throws NullPointerException naming the first id not found,
 * and otherwise passes every reference to the private constructor. All fields are final and set
 * once, so a newly inflated tree needs its own bind call.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.widget.LiveRoomDanmuWidget;
import com.telmezo.android.renvolix.section.me.widget.OverlapUserPhotoWidget;
import com.telmezo.android.renvolix.widget.FadeEdgeRecyclerView;
import com.telmezo.basic.view.HintBubbleView;

public final class FragmentInteractiveGameBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same instance is also exposed as fgRootContainer.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Barrier barrierTopBottom;

  /**
   * Not found by id: bind casts the root to FrameLayout and assigns it here, so this is the root
   * view itself, not a child.
   */
  @NonNull
  public final FrameLayout fgRootContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout gameContainer;

  @NonNull
  public final RelativeLayout gameGiftBtnLayout;

  @NonNull
  public final FrameLayout gamePopContainer;

  @NonNull
  public final FadeEdgeRecyclerView gameRoomChatRv;

  @NonNull
  public final TextView giftBtnCntNum;

  @NonNull
  public final ImageView giftBtnIcon;

  @NonNull
  public final TextView giftNicknameTv;

  /**
   * Typed as plain View, so a view of any class carrying the gift_top_space id passes the lookup.
   */
  @NonNull
  public final View giftTopSpace;

  @NonNull
  public final ImageView giftUserIv;

  @NonNull
  public final HintBubbleView hintBubble1;

  @NonNull
  public final ConstraintLayout hintBubble1Fl;

  @NonNull
  public final HintBubbleView hintBubble2;

  @NonNull
  public final ConstraintLayout hintBubble2Fl;

  @NonNull
  public final HintBubbleView hintBubble4;

  @NonNull
  public final ConstraintLayout hintBubble4Fl;

  @NonNull
  public final OverlapUserPhotoWidget ivAudiencesNum;

  @NonNull
  public final LiveRoomDanmuWidget liveRoomDanmu;

  @NonNull
  public final LinearLayout llAudienceNum;

  @NonNull
  public final LottieAnimationView ltCountDown;

  @NonNull
  public final Space spaceTop;

  /**
   * Holds the nested binding of an included layout, not a view; it is built by
   * SudGameBottomLayoutBinding.bind from the view found under id sud_game_bottom_layout, and its
   * inner views are reached through it.
   */
  @NonNull
  public final SudGameBottomLayoutBinding sudGameBottomLayout;

  @NonNull
  public final Guideline sudGameHeight01;

  @NonNull
  public final Guideline sudGameHeight05;

  @NonNull
  public final Guideline sudGameHeight08;

  @NonNull
  public final Guideline sudGameHeight8;

  /**
   * Same pattern as sudGameBottomLayout, wrapping the view found under id
   * sud_game_operate_btn_layout.
   */
  @NonNull
  public final SudGameOperateBtnLayoutBinding sudGameOperateBtnLayout;

  @NonNull
  public final LottieAnimationView sudGameUnoDescLottie;

  @NonNull
  public final ConstraintLayout sudGameUnoDescLottieFl;

  @NonNull
  public final TextView tvAudienceNum;

  @NonNull
  public final TextView tvCreateRoomReadyTip;

  @NonNull
  public final ImageView userListMore;

  @NonNull
  public final RecyclerView userListRecycler;

  @NonNull
  public final ConstraintLayout viewContainer;

  /**
   * Private, so bind is the only way to build one; it stores references without checks and relies
   * on bind having confirmed each of them is non-null.
   */
  private FragmentInteractiveGameBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrierTopBottom, @NonNull FrameLayout fgRootContainer,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout gameContainer,
      @NonNull RelativeLayout gameGiftBtnLayout, @NonNull FrameLayout gamePopContainer,
      @NonNull FadeEdgeRecyclerView gameRoomChatRv, @NonNull TextView giftBtnCntNum,
      @NonNull ImageView giftBtnIcon, @NonNull TextView giftNicknameTv,
      @NonNull View giftTopSpace, @NonNull ImageView giftUserIv, @NonNull HintBubbleView hintBubble1,
      @NonNull ConstraintLayout hintBubble1Fl, @NonNull HintBubbleView hintBubble2,
      @NonNull ConstraintLayout hintBubble2Fl, @NonNull HintBubbleView hintBubble4,
      @NonNull ConstraintLayout hintBubble4Fl, @NonNull OverlapUserPhotoWidget ivAudiencesNum,
      @NonNull LiveRoomDanmuWidget liveRoomDanmu, @NonNull LinearLayout llAudienceNum,
      @NonNull LottieAnimationView ltCountDown, @NonNull Space spaceTop,
      @NonNull SudGameBottomLayoutBinding sudGameBottomLayout, @NonNull Guideline sudGameHeight01,
      @NonNull Guideline sudGameHeight05, @NonNull Guideline sudGameHeight08,
      @NonNull Guideline sudGameHeight8,
      @NonNull SudGameOperateBtnLayoutBinding sudGameOperateBtnLayout,
      @NonNull LottieAnimationView sudGameUnoDescLottie,
      @NonNull ConstraintLayout sudGameUnoDescLottieFl, @NonNull TextView tvAudienceNum,
      @NonNull TextView tvCreateRoomReadyTip, @NonNull ImageView userListMore,
      @NonNull RecyclerView userListRecycler, @NonNull ConstraintLayout viewContainer) {
    this.rootView = rootView;
    this.barrierTopBottom = barrierTopBottom;
    this.fgRootContainer = fgRootContainer;
    this.fragmentContainer = fragmentContainer;
    this.gameContainer = gameContainer;
    this.gameGiftBtnLayout = gameGiftBtnLayout;
    this.gamePopContainer = gamePopContainer;
    this.gameRoomChatRv = gameRoomChatRv;
    this.giftBtnCntNum = giftBtnCntNum;
    this.giftBtnIcon = giftBtnIcon;
    this.giftNicknameTv = giftNicknameTv;
    this.giftTopSpace = giftTopSpace;
    this.giftUserIv = giftUserIv;
    this.hintBubble1 = hintBubble1;
    this.hintBubble1Fl = hintBubble1Fl;
    this.hintBubble2 = hintBubble2;
    this.hintBubble2Fl = hintBubble2Fl;
    this.hintBubble4 = hintBubble4;
    this.hintBubble4Fl = hintBubble4Fl;
    this.ivAudiencesNum = ivAudiencesNum;
    this.liveRoomDanmu = liveRoomDanmu;
    this.llAudienceNum = llAudienceNum;
    this.ltCountDown = ltCountDown;
    this.spaceTop = spaceTop;
    this.sudGameBottomLayout = sudGameBottomLayout;
    this.sudGameHeight01 = sudGameHeight01;
    this.sudGameHeight05 = sudGameHeight05;
    this.sudGameHeight08 = sudGameHeight08;
    this.sudGameHeight8 = sudGameHeight8;
    this.sudGameOperateBtnLayout = sudGameOperateBtnLayout;
    this.sudGameUnoDescLottie = sudGameUnoDescLottie;
    this.sudGameUnoDescLottieFl = sudGameUnoDescLottieFl;
    this.tvAudienceNum = tvAudienceNum;
    this.tvCreateRoomReadyTip = tvCreateRoomReadyTip;
    this.userListMore = userListMore;
    this.userListRecycler = userListRecycler;
    this.viewContainer = viewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInteractiveGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and attachToParent false, so the root gets no layout params from a
    // container and the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInteractiveGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false in the inflater call, so it returns the layout root rather than the
    // parent. The parent only supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_interactive_game, parent, false);
    // attachToParent true requires a non-null parent, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInteractiveGameBinding bind(@NonNull View rootView) {
    // A missing required view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in a fixed order and each one overwrites id before searching. If several views
    // are missing, only the first in this order is named in the exception.
    missingId: {
      // findChildViewById searches under rootView and casts its result to the declared type. A
      // view that has this id but a different class throws ClassCastException at this assignment
      // instead of taking the missing-view path.
      id = R.id.barrier_TopBottom;
      Barrier barrierTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopBottom == null) {
        break missingId;
      }

      // The root gets no lookup; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout fgRootContainer = (FrameLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.game_container;
      FrameLayout gameContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameContainer == null) {
        break missingId;
      }

      id = R.id.game_gift_btn_layout;
      RelativeLayout gameGiftBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (gameGiftBtnLayout == null) {
        break missingId;
      }

      id = R.id.game_pop_container;
      FrameLayout gamePopContainer = ViewBindings.findChildViewById(rootView, id);
      if (gamePopContainer == null) {
        break missingId;
      }

      // Declared as FadeEdgeRecyclerView, so a view under this id that is not of that class fails
      // the cast at this assignment.
      id = R.id.game_room_chat_rv;
      FadeEdgeRecyclerView gameRoomChatRv = ViewBindings.findChildViewById(rootView, id);
      if (gameRoomChatRv == null) {
        break missingId;
      }

      id = R.id.gift_btn_cnt_num;
      TextView giftBtnCntNum = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnCntNum == null) {
        break missingId;
      }

      id = R.id.gift_btn_icon;
      ImageView giftBtnIcon = ViewBindings.findChildViewById(rootView, id);
      if (giftBtnIcon == null) {
        break missingId;
      }

      id = R.id.gift_nickname_tv;
      TextView giftNicknameTv = ViewBindings.findChildViewById(rootView, id);
      if (giftNicknameTv == null) {
        break missingId;
      }

      id = R.id.gift_top_space;
      View giftTopSpace = ViewBindings.findChildViewById(rootView, id);
      if (giftTopSpace == null) {
        break missingId;
      }

      id = R.id.gift_user_iv;
      ImageView giftUserIv = ViewBindings.findChildViewById(rootView, id);
      if (giftUserIv == null) {
        break missingId;
      }

      // Each hint bubble and its ConstraintLayout holder are looked up separately, and both are
      // required.
      id = R.id.hint_bubble_1;
      HintBubbleView hintBubble1 = ViewBindings.findChildViewById(rootView, id);
      if (hintBubble1 == null) {
        break missingId;
      }

      id = R.id.hint_bubble_1_fl;
      ConstraintLayout hintBubble1Fl = ViewBindings.findChildViewById(rootView, id);
      if (hintBubble1Fl == null) {
        break missingId;
      }

      id = R.id.hint_bubble_2;
      HintBubbleView hintBubble2 = ViewBindings.findChildViewById(rootView, id);
      if (hintBubble2 == null) {
        break missingId;
      }

      id = R.id.hint_bubble_2_fl;
      ConstraintLayout hintBubble2Fl = ViewBindings.findChildViewById(rootView, id);
      if (hintBubble2Fl == null) {
        break missingId;
      }

      id = R.id.hint_bubble_4;
      HintBubbleView hintBubble4 = ViewBindings.findChildViewById(rootView, id);
      if (hintBubble4 == null) {
        break missingId;
      }

      id = R.id.hint_bubble_4_fl;
      ConstraintLayout hintBubble4Fl = ViewBindings.findChildViewById(rootView, id);
      if (hintBubble4Fl == null) {
        break missingId;
      }

      id = R.id.iv_audiences_num;
      OverlapUserPhotoWidget ivAudiencesNum = ViewBindings.findChildViewById(rootView, id);
      if (ivAudiencesNum == null) {
        break missingId;
      }

      id = R.id.live_room_danmu;
      LiveRoomDanmuWidget liveRoomDanmu = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomDanmu == null) {
        break missingId;
      }

      id = R.id.ll_audience_num;
      LinearLayout llAudienceNum = ViewBindings.findChildViewById(rootView, id);
      if (llAudienceNum == null) {
        break missingId;
      }

      id = R.id.lt_count_down;
      LottieAnimationView ltCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ltCountDown == null) {
        break missingId;
      }

      // The id is space__top with a double underscore, while the field is spaceTop, so search for
      // the id spelling when tracing this view in the layout.
      id = R.id.space__top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      // The included layout's root is fetched as a plain View and wrapped afterwards, because the
      // field holds a binding rather than a view.
      id = R.id.sud_game_bottom_layout;
      View sudGameBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (sudGameBottomLayout == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. If it throws, the lookups after it
      // never run, and the exception comes from that call rather than from the end of this method.
      SudGameBottomLayoutBinding binding_sudGameBottomLayout = SudGameBottomLayoutBinding.bind(sudGameBottomLayout);

      // Each of the four Guideline lookups is required; a layout change that drops one makes bind
      // throw for its id.
      id = R.id.sud_game_height_01;
      Guideline sudGameHeight01 = ViewBindings.findChildViewById(rootView, id);
      if (sudGameHeight01 == null) {
        break missingId;
      }

      id = R.id.sud_game_height_05;
      Guideline sudGameHeight05 = ViewBindings.findChildViewById(rootView, id);
      if (sudGameHeight05 == null) {
        break missingId;
      }

      id = R.id.sud_game_height_08;
      Guideline sudGameHeight08 = ViewBindings.findChildViewById(rootView, id);
      if (sudGameHeight08 == null) {
        break missingId;
      }

      id = R.id.sud_game_height_8;
      Guideline sudGameHeight8 = ViewBindings.findChildViewById(rootView, id);
      if (sudGameHeight8 == null) {
        break missingId;
      }

      id = R.id.sud_game_operate_btn_layout;
      View sudGameOperateBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (sudGameOperateBtnLayout == null) {
        break missingId;
      }
      // Same wrapping as for the bottom layout, so a failure inside this nested bind also stops
      // the remaining lookups.
      SudGameOperateBtnLayoutBinding binding_sudGameOperateBtnLayout = SudGameOperateBtnLayoutBinding.bind(sudGameOperateBtnLayout);

      id = R.id.sud_game_uno_desc_lottie;
      LottieAnimationView sudGameUnoDescLottie = ViewBindings.findChildViewById(rootView, id);
      if (sudGameUnoDescLottie == null) {
        break missingId;
      }

      id = R.id.sud_game_uno_desc_lottie_fl;
      ConstraintLayout sudGameUnoDescLottieFl = ViewBindings.findChildViewById(rootView, id);
      if (sudGameUnoDescLottieFl == null) {
        break missingId;
      }

      id = R.id.tv_audience_num;
      TextView tvAudienceNum = ViewBindings.findChildViewById(rootView, id);
      if (tvAudienceNum == null) {
        break missingId;
      }

      id = R.id.tv_create_room_ready_tip;
      TextView tvCreateRoomReadyTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateRoomReadyTip == null) {
        break missingId;
      }

      id = R.id.user_list_more;
      ImageView userListMore = ViewBindings.findChildViewById(rootView, id);
      if (userListMore == null) {
        break missingId;
      }

      id = R.id.user_list_recycler;
      RecyclerView userListRecycler = ViewBindings.findChildViewById(rootView, id);
      if (userListRecycler == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required view was found, so the block returns
      // instead of falling through to the throw.
      id = R.id.view_container;
      ConstraintLayout viewContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewContainer == null) {
        break missingId;
      }

      // The root is cast again and passed both as rootView and as fgRootContainer, and the two
      // nested bindings go in place of their included views.
      return new FragmentInteractiveGameBinding((FrameLayout) rootView, barrierTopBottom,
          fgRootContainer, fragmentContainer, gameContainer, gameGiftBtnLayout, gamePopContainer,
          gameRoomChatRv, giftBtnCntNum, giftBtnIcon, giftNicknameTv, giftTopSpace, giftUserIv,
          hintBubble1, hintBubble1Fl, hintBubble2, hintBubble2Fl, hintBubble4, hintBubble4Fl,
          ivAudiencesNum, liveRoomDanmu, llAudienceNum, ltCountDown, spaceTop,
          binding_sudGameBottomLayout, sudGameHeight01, sudGameHeight05, sudGameHeight08,
          sudGameHeight8, binding_sudGameOperateBtnLayout, sudGameUnoDescLottie,
          sudGameUnoDescLottieFl, tvAudienceNum, tvCreateRoomReadyTip, userListMore,
          userListRecycler, viewContainer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException carrying the resource name, never a null or partly filled
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
