/*
 * Binds the views of the activity_sud_game_prepare layout to typed final fields, so callers reach
 * each view without their own findViewById calls. Both inflate methods end in bind, and bind can
 * also be called directly on a root that is already inflated. bind looks up thirty-two required
 * ids in a fixed order beneath the root. Only when every one is found does it pass them, with the
 * root cast to ConstraintLayout, to the private constructor. The first id that is missing stops
 * construction with a NullPointerException naming that resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.main.MsgRedPointWidget;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

/**
 * The constructor is private, so instances come only from bind. Every field is final, so a binding
 * keeps referring to the views of the root it was built from for its whole life.
 */
public final class ActivitySudGamePrepareBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is typed ConstraintLayout because bind casts the
   * inflated root to that type before storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgHolder;

  @NonNull
  public final LinearLayout gameEnterContainer;

  @NonNull
  public final TextView gameInviteBtn;

  /**
   * Only the reference is bound here. No adapter or layout manager is attached, so the caller must
   * set both before the list shows anything.
   */
  @NonNull
  public final RecyclerView gameUserRecList;

  @NonNull
  public final TextView gameUserRecTitle;

  @NonNull
  public final TextView gameUserUpdateBtn;

  @NonNull
  public final RoundCornerImageView headerBg;

  @NonNull
  public final TextView itemProfileUsername;

  @NonNull
  public final TextView rankEnter;

  @NonNull
  public final ImageView rankEnterArrow;

  @NonNull
  public final View rankLikeClickHolder;

  @NonNull
  public final TextView rankLikeCount;

  /**
   * A project widget found the same way as the platform views. Its type is checked by the cast in
   * bind, not by the lookup itself.
   */
  @NonNull
  public final MsgRedPointWidget rankLikeRedPoint;

  @NonNull
  public final TextView rankLikeTitle;

  @NonNull
  public final View rankMonthClickHolder;

  @NonNull
  public final TextView rankMonthCount;

  @NonNull
  public final TextView rankMonthTitle;

  @NonNull
  public final View rankTodayClickHolder;

  @NonNull
  public final TextView rankTodayCount;

  @NonNull
  public final TextView rankTodayTitle;

  @NonNull
  public final View rankVictoryClickHolder;

  @NonNull
  public final TextView rankVictoryCount;

  @NonNull
  public final TextView rankVictoryTitle;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Bound as a plain View with no subtype, so only View methods such as layout params or
   * visibility are available on it without a cast.
   */
  @NonNull
  public final View statusBarView;

  @NonNull
  public final ImageView toolbarBack;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final View toolbarContainerBg;

  @NonNull
  public final View toolbarContainerHolder;

  @NonNull
  public final ImageView toolbarRule;

  @NonNull
  public final AvatarView userAvatar;

  /**
   * Typed as UserMarkWidgetViewGroup rather than TextView, unlike itemProfileUsername, so text
   * cannot be set on it through the TextView API.
   */
  @NonNull
  public final UserMarkWidgetViewGroup userName;

  private ActivitySudGamePrepareBinding(@NonNull ConstraintLayout rootView, @NonNull View bgHolder,
      @NonNull LinearLayout gameEnterContainer, @NonNull TextView gameInviteBtn,
      @NonNull RecyclerView gameUserRecList, @NonNull TextView gameUserRecTitle,
      @NonNull TextView gameUserUpdateBtn, @NonNull RoundCornerImageView headerBg,
      @NonNull TextView itemProfileUsername, @NonNull TextView rankEnter,
      @NonNull ImageView rankEnterArrow, @NonNull View rankLikeClickHolder,
      @NonNull TextView rankLikeCount, @NonNull MsgRedPointWidget rankLikeRedPoint,
      @NonNull TextView rankLikeTitle, @NonNull View rankMonthClickHolder,
      @NonNull TextView rankMonthCount, @NonNull TextView rankMonthTitle,
      @NonNull View rankTodayClickHolder, @NonNull TextView rankTodayCount,
      @NonNull TextView rankTodayTitle, @NonNull View rankVictoryClickHolder,
      @NonNull TextView rankVictoryCount, @NonNull TextView rankVictoryTitle,
      @NonNull NestedScrollView scrollContainer, @NonNull View statusBarView,
      @NonNull ImageView toolbarBack, @NonNull FrameLayout toolbarContainer,
      @NonNull View toolbarContainerBg, @NonNull View toolbarContainerHolder,
      @NonNull ImageView toolbarRule, @NonNull AvatarView userAvatar,
      @NonNull UserMarkWidgetViewGroup userName) {
    this.rootView = rootView;
    this.bgHolder = bgHolder;
    this.gameEnterContainer = gameEnterContainer;
    this.gameInviteBtn = gameInviteBtn;
    this.gameUserRecList = gameUserRecList;
    this.gameUserRecTitle = gameUserRecTitle;
    this.gameUserUpdateBtn = gameUserUpdateBtn;
    this.headerBg = headerBg;
    this.itemProfileUsername = itemProfileUsername;
    this.rankEnter = rankEnter;
    this.rankEnterArrow = rankEnterArrow;
    this.rankLikeClickHolder = rankLikeClickHolder;
    this.rankLikeCount = rankLikeCount;
    this.rankLikeRedPoint = rankLikeRedPoint;
    this.rankLikeTitle = rankLikeTitle;
    this.rankMonthClickHolder = rankMonthClickHolder;
    this.rankMonthCount = rankMonthCount;
    this.rankMonthTitle = rankMonthTitle;
    this.rankTodayClickHolder = rankTodayClickHolder;
    this.rankTodayCount = rankTodayCount;
    this.rankTodayTitle = rankTodayTitle;
    this.rankVictoryClickHolder = rankVictoryClickHolder;
    this.rankVictoryCount = rankVictoryCount;
    this.rankVictoryTitle = rankVictoryTitle;
    this.scrollContainer = scrollContainer;
    this.statusBarView = statusBarView;
    this.toolbarBack = toolbarBack;
    this.toolbarContainer = toolbarContainer;
    this.toolbarContainerBg = toolbarContainerBg;
    this.toolbarContainerHolder = toolbarContainerHolder;
    this.toolbarRule = toolbarRule;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  /**
   * Returns the exact view that was passed to bind, narrowed from View to ConstraintLayout through
   * a covariant return type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no parent to build layout params from and the root is
   * left detached. The caller must place getRoot() into a hierarchy itself.
   */
  @NonNull
  public static ActivitySudGamePrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivitySudGamePrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachment is always false. The parent then only supplies layout
    // params, and inflate returns the layout's own root rather than the parent, which is what bind
    // needs.
    View root = inflater.inflate(R.layout.activity_sud_game_prepare, parent, false);
    if (attachToParent) {
      // The root is attached by hand only after inflation, so the child ends up in the parent just
      // as if inflate had attached it.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must hold every required id somewhere beneath it and must itself be a
   * ConstraintLayout. Otherwise this method throws instead of returning.
   */
  @NonNull
  public static ActivitySudGamePrepareBinding bind(@NonNull View rootView) {
    // Always holds the id currently being looked up. After a break it still names the lookup that
    // failed, which the error message below reads.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception. A
    // binding is returned only when all lookups succeed.
    missingId: {
      id = R.id.bgHolder;
      // findChildViewById is generic, so Java inserts a cast at this assignment. A view of the
      // wrong class under a matching id throws ClassCastException here instead of returning null.
      View bgHolder = ViewBindings.findChildViewById(rootView, id);
      if (bgHolder == null) {
        break missingId;
      }

      // Lookups stop at the first failure. For example, if bgHolder is found but
      // game_enter_container is not, id stays R.id.game_enter_container and the remaining thirty
      // lookups never run.
      id = R.id.game_enter_container;
      LinearLayout gameEnterContainer = ViewBindings.findChildViewById(rootView, id);
      if (gameEnterContainer == null) {
        break missingId;
      }

      id = R.id.game_invite_btn;
      TextView gameInviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (gameInviteBtn == null) {
        break missingId;
      }

      id = R.id.game_user_rec_list;
      RecyclerView gameUserRecList = ViewBindings.findChildViewById(rootView, id);
      if (gameUserRecList == null) {
        break missingId;
      }

      id = R.id.game_user_rec_title;
      TextView gameUserRecTitle = ViewBindings.findChildViewById(rootView, id);
      if (gameUserRecTitle == null) {
        break missingId;
      }

      id = R.id.game_user_update_btn;
      TextView gameUserUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (gameUserUpdateBtn == null) {
        break missingId;
      }

      id = R.id.header_bg;
      RoundCornerImageView headerBg = ViewBindings.findChildViewById(rootView, id);
      if (headerBg == null) {
        break missingId;
      }

      id = R.id.item_profile_username;
      TextView itemProfileUsername = ViewBindings.findChildViewById(rootView, id);
      if (itemProfileUsername == null) {
        break missingId;
      }

      id = R.id.rank_enter;
      TextView rankEnter = ViewBindings.findChildViewById(rootView, id);
      if (rankEnter == null) {
        break missingId;
      }

      id = R.id.rank_enter_arrow;
      ImageView rankEnterArrow = ViewBindings.findChildViewById(rootView, id);
      if (rankEnterArrow == null) {
        break missingId;
      }

      id = R.id.rank_like_click_holder;
      View rankLikeClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (rankLikeClickHolder == null) {
        break missingId;
      }

      id = R.id.rank_like_count;
      TextView rankLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (rankLikeCount == null) {
        break missingId;
      }

      id = R.id.rank_like_red_point;
      MsgRedPointWidget rankLikeRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (rankLikeRedPoint == null) {
        break missingId;
      }

      id = R.id.rank_like_title;
      TextView rankLikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankLikeTitle == null) {
        break missingId;
      }

      id = R.id.rank_month_click_holder;
      View rankMonthClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (rankMonthClickHolder == null) {
        break missingId;
      }

      id = R.id.rank_month_count;
      TextView rankMonthCount = ViewBindings.findChildViewById(rootView, id);
      if (rankMonthCount == null) {
        break missingId;
      }

      id = R.id.rank_month_title;
      TextView rankMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankMonthTitle == null) {
        break missingId;
      }

      id = R.id.rank_today_click_holder;
      View rankTodayClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (rankTodayClickHolder == null) {
        break missingId;
      }

      id = R.id.rank_today_count;
      TextView rankTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (rankTodayCount == null) {
        break missingId;
      }

      id = R.id.rank_today_title;
      TextView rankTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankTodayTitle == null) {
        break missingId;
      }

      id = R.id.rank_victory_click_holder;
      View rankVictoryClickHolder = ViewBindings.findChildViewById(rootView, id);
      if (rankVictoryClickHolder == null) {
        break missingId;
      }

      id = R.id.rank_victory_count;
      TextView rankVictoryCount = ViewBindings.findChildViewById(rootView, id);
      if (rankVictoryCount == null) {
        break missingId;
      }

      id = R.id.rank_victory_title;
      TextView rankVictoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (rankVictoryTitle == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.toolbar_back;
      ImageView toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_container;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_container_bg;
      View toolbarContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainerBg == null) {
        break missingId;
      }

      id = R.id.toolbar_container_holder;
      View toolbarContainerHolder = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainerHolder == null) {
        break missingId;
      }

      id = R.id.toolbar_rule;
      ImageView toolbarRule = ViewBindings.findChildViewById(rootView, id);
      if (toolbarRule == null) {
        break missingId;
      }

      id = R.id.user_avatar;
      AvatarView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.user_name;
      UserMarkWidgetViewGroup userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The root is cast only after all thirty-two lookups succeed. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not with the missing-view
      // exception.
      return new ActivitySudGamePrepareBinding((ConstraintLayout) rootView, bgHolder,
          gameEnterContainer, gameInviteBtn, gameUserRecList, gameUserRecTitle, gameUserUpdateBtn,
          headerBg, itemProfileUsername, rankEnter, rankEnterArrow, rankLikeClickHolder,
          rankLikeCount, rankLikeRedPoint, rankLikeTitle, rankMonthClickHolder, rankMonthCount,
          rankMonthTitle, rankTodayClickHolder, rankTodayCount, rankTodayTitle,
          rankVictoryClickHolder, rankVictoryCount, rankVictoryTitle, scrollContainer, statusBarView,
          toolbarBack, toolbarContainer, toolbarContainerBg, toolbarContainerHolder, toolbarRule,
          userAvatar, userName);
    }
    // getResourceName turns the numeric id into its package:type/entry form, for example one
    // ending in id/game_enter_container. The exception text thus names the layout id rather than a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
