/*
 * Binds the fragment_ktv_lucky_scroll_mine_reward_detail layout, whose root must be a
 * ConstraintLayout. Its ten required children include a close icon, an inner container, four text
 * fields, a list with its empty view and a SmartRefreshLayout. Callers either inflate the layout
 * through inflate or pass an existing tree to bind. bind searches the tree for each id in
 * alphabetical field order, stops at the first absent one and throws. When all ten are found it
 * passes them to the private constructor, so a returned binding never holds a null field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentKtvLuckyScrollMineRewardDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by the id backView, spelled in camel case unlike the other ids, so renaming it in
   * the layout means changing the R.id reference in bind too.
   */
  @NonNull
  public final View backView;

  @NonNull
  public final ImageView luckyScrollMineRewardClose;

  @NonNull
  public final ConstraintLayout luckyScrollMineRewardContainer;

  /**
   * The empty view and the list are separate required children, and the binding does not switch
   * between them.
   */
  @NonNull
  public final EmptyView luckyScrollMineRewardEmpty;

  @NonNull
  public final RecyclerView luckyScrollMineRewardList;

  @NonNull
  public final TextView luckyScrollMineRewardPlayCount;

  @NonNull
  public final TextView luckyScrollMineRewardRewardInfo;

  @NonNull
  public final TextView luckyScrollMineRewardTime;

  @NonNull
  public final TextView luckyScrollMineRewardTitle;

  /**
   * The same refresh_layout id is used by the choose-song binding. That causes no clash, because
   * each lookup searches only its own root's descendants.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Private, so instances come only from bind, after every argument has been checked as non-null.
   */
  private FragmentKtvLuckyScrollMineRewardDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backView, @NonNull ImageView luckyScrollMineRewardClose,
      @NonNull ConstraintLayout luckyScrollMineRewardContainer,
      @NonNull EmptyView luckyScrollMineRewardEmpty, @NonNull RecyclerView luckyScrollMineRewardList,
      @NonNull TextView luckyScrollMineRewardPlayCount,
      @NonNull TextView luckyScrollMineRewardRewardInfo, @NonNull TextView luckyScrollMineRewardTime,
      @NonNull TextView luckyScrollMineRewardTitle, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.backView = backView;
    this.luckyScrollMineRewardClose = luckyScrollMineRewardClose;
    this.luckyScrollMineRewardContainer = luckyScrollMineRewardContainer;
    this.luckyScrollMineRewardEmpty = luckyScrollMineRewardEmpty;
    this.luckyScrollMineRewardList = luckyScrollMineRewardList;
    this.luckyScrollMineRewardPlayCount = luckyScrollMineRewardPlayCount;
    this.luckyScrollMineRewardRewardInfo = luckyScrollMineRewardRewardInfo;
    this.luckyScrollMineRewardTime = luckyScrollMineRewardTime;
    this.luckyScrollMineRewardTitle = luckyScrollMineRewardTitle;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentKtvLuckyScrollMineRewardDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentKtvLuckyScrollMineRewardDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attaching turned off so the parent only provides LayoutParams. If
    // attachToParent is true the root is added in the next step, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_ktv_lucky_scroll_mine_reward_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKtvLuckyScrollMineRewardDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The first lookup also catches a root that is not a ViewGroup, since findChildViewById then
      // returns null and bind throws for this id.
      id = R.id.backView;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.lucky_scroll_mine_reward_close;
      ImageView luckyScrollMineRewardClose = ViewBindings.findChildViewById(rootView, id);
      if (luckyScrollMineRewardClose == null) {
        break missingId;
      }

      id = R.id.lucky_scroll_mine_reward_container;
      ConstraintLayout luckyScrollMineRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (luckyScrollMineRewardContainer == null) {
        break missingId;
      }

      id = R.id.lucky_scroll_mine_reward_empty;
      EmptyView luckyScrollMineRewardEmpty = ViewBindings.findChildViewById(rootView, id);
      if (luckyScrollMineRewardEmpty == null) {
        break missingId;
      }

      id = R.id.lucky_scroll_mine_reward_list;
      RecyclerView luckyScrollMineRewardList = ViewBindings.findChildViewById(rootView, id);
      if (luckyScrollMineRewardList == null) {
        break missingId;
      }

      id = R.id.lucky_scroll_mine_reward_play_count;
      TextView luckyScrollMineRewardPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (luckyScrollMineRewardPlayCount == null) {
        break missingId;
      }

      id = R.id.lucky_scroll_mine_reward_reward_info;
      TextView luckyScrollMineRewardRewardInfo = ViewBindings.findChildViewById(rootView, id);
      if (luckyScrollMineRewardRewardInfo == null) {
        break missingId;
      }

      id = R.id.lucky_scroll_mine_reward_time;
      TextView luckyScrollMineRewardTime = ViewBindings.findChildViewById(rootView, id);
      if (luckyScrollMineRewardTime == null) {
        break missingId;
      }

      id = R.id.lucky_scroll_mine_reward_title;
      TextView luckyScrollMineRewardTitle = ViewBindings.findChildViewById(rootView, id);
      if (luckyScrollMineRewardTitle == null) {
        break missingId;
      }

      // The last lookup; reaching the return below means all ten children were found.
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentKtvLuckyScrollMineRewardDetailBinding((ConstraintLayout) rootView, backView,
          luckyScrollMineRewardClose, luckyScrollMineRewardContainer, luckyScrollMineRewardEmpty,
          luckyScrollMineRewardList, luckyScrollMineRewardPlayCount, luckyScrollMineRewardRewardInfo,
          luckyScrollMineRewardTime, luckyScrollMineRewardTitle, refreshLayout);
    }
    // id still holds the failing lookup's id here. For example, a missing
    // lucky_scroll_mine_reward_time gives a message ending with that entry name after :id/.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
