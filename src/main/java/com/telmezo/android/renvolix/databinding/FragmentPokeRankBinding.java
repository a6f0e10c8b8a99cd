/*
 * Binds the views of the fragment_poke_rank layout into typed, final fields so callers can reach
 * each child without repeated lookups. The inflate overloads inflate the layout and pass its root
 * to bind. bind looks up every required child by id in a fixed order, then either builds an
 * instance through the private constructor or throws on the first id it cannot find. Because bind
 * is the only path to the constructor, every field of a returned instance is non-null. The
 * layout's root must be a SmartRefreshLayout, and the refreshLayout field holds that same root
 * object.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraGradientTextView;
import com.telmezo.android.renvolix.widget.recyclerview.KaraRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class FragmentPokeRankBinding implements ViewBinding {
  /**
   * bind casts the view it receives to SmartRefreshLayout, so a layout whose top view is another
   * type fails with a ClassCastException before this field is set.
   */
  @NonNull
  private final SmartRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final AppCompatTextView bannerCountMills;

  @NonNull
  public final ConstraintLayout clRankSwitch;

  @NonNull
  public final AppCompatTextView countDownTip;

  @NonNull
  public final ImageView itemTabUniqueHot;

  @NonNull
  public final ImageView listBanner;

  @NonNull
  public final AppCompatTextView listBannerCountDown;

  @NonNull
  public final TextView pokeRankHistory;

  @NonNull
  public final TextView rankDescription;

  @NonNull
  public final TextView rankRealTime;

  @NonNull
  public final ImageView rankSwitchBg;

  @NonNull
  public final LinearLayout rankTemporary;

  @NonNull
  public final KaraGradientTextView rankTemporaryTv;

  /**
   * Bound from the id rank_temporary_tv_, which is a different id from rank_temporary_tv, the id
   * behind rankTemporaryTv.
   */
  @NonNull
  public final TextView rankTemporaryTv1;

  @NonNull
  public final TextView rankToday;

  @NonNull
  public final View rankTodayDot;

  @NonNull
  public final KaraRefreshHeader refreshHeader;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than
   * searching for a child.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FragmentContainerView todayHistoryContainer;

  @NonNull
  public final Guideline verticalGuide;

  /**
   * Private, so instances come only from bind, which passes only views it has already checked for
   * null.
   */
  private FragmentPokeRankBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull AppCompatTextView bannerCountMills,
      @NonNull ConstraintLayout clRankSwitch, @NonNull AppCompatTextView countDownTip,
      @NonNull ImageView itemTabUniqueHot, @NonNull ImageView listBanner,
      @NonNull AppCompatTextView listBannerCountDown, @NonNull TextView pokeRankHistory,
      @NonNull TextView rankDescription, @NonNull TextView rankRealTime,
      @NonNull ImageView rankSwitchBg, @NonNull LinearLayout rankTemporary,
      @NonNull KaraGradientTextView rankTemporaryTv, @NonNull TextView rankTemporaryTv1,
      @NonNull TextView rankToday, @NonNull View rankTodayDot,
      @NonNull KaraRefreshHeader refreshHeader, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull FragmentContainerView todayHistoryContainer, @NonNull Guideline verticalGuide) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.bannerCountMills = bannerCountMills;
    this.clRankSwitch = clRankSwitch;
    this.countDownTip = countDownTip;
    this.itemTabUniqueHot = itemTabUniqueHot;
    this.listBanner = listBanner;
    this.listBannerCountDown = listBannerCountDown;
    this.pokeRankHistory = pokeRankHistory;
    this.rankDescription = rankDescription;
    this.rankRealTime = rankRealTime;
    this.rankSwitchBg = rankSwitchBg;
    this.rankTemporary = rankTemporary;
    this.rankTemporaryTv = rankTemporaryTv;
    this.rankTemporaryTv1 = rankTemporaryTv1;
    this.rankToday = rankToday;
    this.rankTodayDot = rankTodayDot;
    this.refreshHeader = refreshHeader;
    this.refreshLayout = refreshLayout;
    this.todayHistoryContainer = todayHistoryContainer;
    this.verticalGuide = verticalGuide;
  }

  /**
   * Returns the top view of the inflated layout with its concrete type; this is the same instance
   * as refreshLayout.
   */
  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPokeRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout params from the XML and attaches
    // nothing, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPokeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always giving false lets the inflater build layout params that suit
    // parent without attaching; attaching is then done explicitly below. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_poke_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because attach was false, inflate returned the layout's own root, so bind receives that root
    // rather than parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPokeRankBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its id in id before searching, so a break out of this labelled block
    // leaves id naming the first view that was not found. The checks run in the order shown, and
    // once one view is missing, the later ones are never looked up.
    missingId: {
      id = R.id.appbar_layout;
      // findChildViewById returns null instead of throwing when no view below rootView carries the
      // id; the null checks rely on this.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bannerCountMills;
      AppCompatTextView bannerCountMills = ViewBindings.findChildViewById(rootView, id);
      if (bannerCountMills == null) {
        break missingId;
      }

      id = R.id.cl_rank_switch;
      ConstraintLayout clRankSwitch = ViewBindings.findChildViewById(rootView, id);
      if (clRankSwitch == null) {
        break missingId;
      }

      id = R.id.countDownTip;
      AppCompatTextView countDownTip = ViewBindings.findChildViewById(rootView, id);
      if (countDownTip == null) {
        break missingId;
      }

      id = R.id.item_tab_unique_hot;
      ImageView itemTabUniqueHot = ViewBindings.findChildViewById(rootView, id);
      if (itemTabUniqueHot == null) {
        break missingId;
      }

      id = R.id.list_banner;
      ImageView listBanner = ViewBindings.findChildViewById(rootView, id);
      if (listBanner == null) {
        break missingId;
      }

      id = R.id.listBannerCountDown;
      AppCompatTextView listBannerCountDown = ViewBindings.findChildViewById(rootView, id);
      if (listBannerCountDown == null) {
        break missingId;
      }

      id = R.id.poke_rank_history;
      TextView pokeRankHistory = ViewBindings.findChildViewById(rootView, id);
      if (pokeRankHistory == null) {
        break missingId;
      }

      id = R.id.rank_description;
      TextView rankDescription = ViewBindings.findChildViewById(rootView, id);
      if (rankDescription == null) {
        break missingId;
      }

      id = R.id.rank_real_time;
      TextView rankRealTime = ViewBindings.findChildViewById(rootView, id);
      if (rankRealTime == null) {
        break missingId;
      }

      id = R.id.rank_switch_bg;
      ImageView rankSwitchBg = ViewBindings.findChildViewById(rootView, id);
      if (rankSwitchBg == null) {
        break missingId;
      }

      id = R.id.rank_temporary;
      LinearLayout rankTemporary = ViewBindings.findChildViewById(rootView, id);
      if (rankTemporary == null) {
        break missingId;
      }

      id = R.id.rank_temporary_tv;
      KaraGradientTextView rankTemporaryTv = ViewBindings.findChildViewById(rootView, id);
      if (rankTemporaryTv == null) {
        break missingId;
      }

      // The trailing underscore is part of the id; it must match the layout exactly, or this
      // lookup breaks out.
      id = R.id.rank_temporary_tv_;
      TextView rankTemporaryTv1 = ViewBindings.findChildViewById(rootView, id);
      if (rankTemporaryTv1 == null) {
        break missingId;
      }

      id = R.id.rank_today;
      TextView rankToday = ViewBindings.findChildViewById(rootView, id);
      if (rankToday == null) {
        break missingId;
      }

      id = R.id.rank_today_dot;
      View rankTodayDot = ViewBindings.findChildViewById(rootView, id);
      if (rankTodayDot == null) {
        break missingId;
      }

      id = R.id.refresh_header;
      KaraRefreshHeader refreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (refreshHeader == null) {
        break missingId;
      }

      // No lookup is made here because the root itself is the refresh layout, so id is not
      // updated. The cast throws ClassCastException if the layout's top view is of another type.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.todayHistoryContainer;
      FragmentContainerView todayHistoryContainer = ViewBindings.findChildViewById(rootView, id);
      if (todayHistoryContainer == null) {
        break missingId;
      }

      id = R.id.vertical_guide;
      Guideline verticalGuide = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuide == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded, so every argument is non-null.
      return new FragmentPokeRankBinding((SmartRefreshLayout) rootView, appbarLayout,
          bannerCountMills, clRankSwitch, countDownTip, itemTabUniqueHot, listBanner,
          listBannerCountDown, pokeRankHistory, rankDescription, rankRealTime, rankSwitchBg,
          rankTemporary, rankTemporaryTv, rankTemporaryTv1, rankToday, rankTodayDot, refreshHeader,
          refreshLayout, todayHistoryContainer, verticalGuide);
    }
    // Turns the numeric id left by the failed lookup into its resource name so the message names
    // the missing view. The local variable can share the label's name because Java keeps labels in
    // a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once with NullPointerException instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
