/*
 * Gives typed, non-null access to the twenty-five required child views of the oke layout, so the
 * code using it can reach them without its own lookups. Both inflate overloads end in bind. Bind
 * looks up all twenty-five ids below the root in a fixed order and calls the private constructor
 * only if every one is found; the first missing id aborts with an exception naming it. None of
 * these views is the root itself, which is cast to ConstraintLayout only at construction.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.EmptyView;

public final class FragmentOkeBinding implements ViewBinding {
  /**
   * Always the layout root; getRoot returns it, and no public field aliases it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHotBalloonBg;

  /**
   * An animation view from the Lottie library. Like every other field here it is only bound as
   * found; this class loads and starts no animation.
   */
  @NonNull
  public final LottieAnimationView ivLottieHotBalloon;

  /**
   * Declared as a plain View, so only View methods such as visibility and background are available
   * without a cast.
   */
  @NonNull
  public final View okeBottomCoinBg;

  @NonNull
  public final TextView okeBottomCoinGet;

  @NonNull
  public final ImageView okeBottomCoinGetIv;

  /**
   * A Group is a ConstraintLayout helper that sets visibility on all the views it references at
   * once. Changing a member's visibility on its own can be undone by the Group when layout is
   * updated.
   */
  @NonNull
  public final Group okeBottomCoinGroup;

  @NonNull
  public final TextView okeBottomCoinRemain;

  @NonNull
  public final ImageView okeBottomCoinRemainIv;

  @NonNull
  public final TextView okeBottomCoinRemainTv;

  @NonNull
  public final ImageView okeCenterRightHideGift1;

  @NonNull
  public final TextView okeCenterRightHideGift1Tv;

  @NonNull
  public final ImageView okeCenterRightHideGift2;

  @NonNull
  public final TextView okeCenterRightHideGift2Tv;

  @NonNull
  public final TextView okeDesc;

  @NonNull
  public final EmptyView okeEmptyView;

  @NonNull
  public final View okeGift1Bg;

  @NonNull
  public final TextView okeGift1CountTv;

  @NonNull
  public final View okeGift2Bg;

  @NonNull
  public final TextView okeGift2CountTv;

  @NonNull
  public final View okeLeftBottomBg;

  @NonNull
  public final ImageView okeLeftTop;

  @NonNull
  public final View okeLeftTop10;

  @NonNull
  public final ImageView okeRightTop;

  @NonNull
  public final ImageView okeTitleIv;

  @NonNull
  public final View okeViewTop;

  /**
   * Callable only from bind, which has already checked all twenty-five views. Parameters follow
   * the lookup order and arguments are positional, so adding a view means keeping the field,
   * parameter and argument lists aligned.
   */
  private FragmentOkeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHotBalloonBg,
      @NonNull LottieAnimationView ivLottieHotBalloon, @NonNull View okeBottomCoinBg,
      @NonNull TextView okeBottomCoinGet, @NonNull ImageView okeBottomCoinGetIv,
      @NonNull Group okeBottomCoinGroup, @NonNull TextView okeBottomCoinRemain,
      @NonNull ImageView okeBottomCoinRemainIv, @NonNull TextView okeBottomCoinRemainTv,
      @NonNull ImageView okeCenterRightHideGift1, @NonNull TextView okeCenterRightHideGift1Tv,
      @NonNull ImageView okeCenterRightHideGift2, @NonNull TextView okeCenterRightHideGift2Tv,
      @NonNull TextView okeDesc, @NonNull EmptyView okeEmptyView, @NonNull View okeGift1Bg,
      @NonNull TextView okeGift1CountTv, @NonNull View okeGift2Bg,
      @NonNull TextView okeGift2CountTv, @NonNull View okeLeftBottomBg,
      @NonNull ImageView okeLeftTop, @NonNull View okeLeftTop10, @NonNull ImageView okeRightTop,
      @NonNull ImageView okeTitleIv, @NonNull View okeViewTop) {
    this.rootView = rootView;
    this.ivHotBalloonBg = ivHotBalloonBg;
    this.ivLottieHotBalloon = ivLottieHotBalloon;
    this.okeBottomCoinBg = okeBottomCoinBg;
    this.okeBottomCoinGet = okeBottomCoinGet;
    this.okeBottomCoinGetIv = okeBottomCoinGetIv;
    this.okeBottomCoinGroup = okeBottomCoinGroup;
    this.okeBottomCoinRemain = okeBottomCoinRemain;
    this.okeBottomCoinRemainIv = okeBottomCoinRemainIv;
    this.okeBottomCoinRemainTv = okeBottomCoinRemainTv;
    this.okeCenterRightHideGift1 = okeCenterRightHideGift1;
    this.okeCenterRightHideGift1Tv = okeCenterRightHideGift1Tv;
    this.okeCenterRightHideGift2 = okeCenterRightHideGift2;
    this.okeCenterRightHideGift2Tv = okeCenterRightHideGift2Tv;
    this.okeDesc = okeDesc;
    this.okeEmptyView = okeEmptyView;
    this.okeGift1Bg = okeGift1Bg;
    this.okeGift1CountTv = okeGift1CountTv;
    this.okeGift2Bg = okeGift2Bg;
    this.okeGift2CountTv = okeGift2CountTv;
    this.okeLeftBottomBg = okeLeftBottomBg;
    this.okeLeftTop = okeLeftTop;
    this.okeLeftTop10 = okeLeftTop10;
    this.okeRightTop = okeRightTop;
    this.okeTitleIv = okeTitleIv;
    this.okeViewTop = okeViewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOkeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build the root's layout params from, so the
    // caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOkeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that bind receives the layout root itself; when the
    // inflater attaches, it returns the parent instead.
    View root = inflater.inflate(R.layout.fragment_oke, parent, false);
    if (attachToParent) {
      // When attachToParent is true, a non-null parent is required for this manual attach.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOkeBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so the error below can name a missing one.
    int id;
    // Each lookup searches below rootView, and the first null breaks out to the throw, so later
    // ids are never checked. For example, if oke_desc and oke_view_top were both missing, the
    // message names only oke_desc, since it comes fourteenth of twenty-five.
    missingId: {
      id = R.id.iv_hot_balloon_bg;
      ImageView ivHotBalloonBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHotBalloonBg == null) {
        break missingId;
      }

      id = R.id.iv_lottie_hot_balloon;
      LottieAnimationView ivLottieHotBalloon = ViewBindings.findChildViewById(rootView, id);
      if (ivLottieHotBalloon == null) {
        break missingId;
      }

      id = R.id.oke_bottom_coin_bg;
      View okeBottomCoinBg = ViewBindings.findChildViewById(rootView, id);
      if (okeBottomCoinBg == null) {
        break missingId;
      }

      id = R.id.oke_bottom_coin_get;
      TextView okeBottomCoinGet = ViewBindings.findChildViewById(rootView, id);
      if (okeBottomCoinGet == null) {
        break missingId;
      }

      id = R.id.oke_bottom_coin_get_iv;
      ImageView okeBottomCoinGetIv = ViewBindings.findChildViewById(rootView, id);
      if (okeBottomCoinGetIv == null) {
        break missingId;
      }

      id = R.id.oke_bottom_coin_group;
      // The Group helper is in the tree with its own id, so it is found the same way as ordinary
      // views.
      Group okeBottomCoinGroup = ViewBindings.findChildViewById(rootView, id);
      if (okeBottomCoinGroup == null) {
        break missingId;
      }

      id = R.id.oke_bottom_coin_remain;
      TextView okeBottomCoinRemain = ViewBindings.findChildViewById(rootView, id);
      if (okeBottomCoinRemain == null) {
        break missingId;
      }

      id = R.id.oke_bottom_coin_remain_iv;
      ImageView okeBottomCoinRemainIv = ViewBindings.findChildViewById(rootView, id);
      if (okeBottomCoinRemainIv == null) {
        break missingId;
      }

      id = R.id.oke_bottom_coin_remain_tv;
      TextView okeBottomCoinRemainTv = ViewBindings.findChildViewById(rootView, id);
      if (okeBottomCoinRemainTv == null) {
        break missingId;
      }

      id = R.id.oke_center_right_hide_gift_1;
      ImageView okeCenterRightHideGift1 = ViewBindings.findChildViewById(rootView, id);
      if (okeCenterRightHideGift1 == null) {
        break missingId;
      }

      id = R.id.oke_center_right_hide_gift_1_tv;
      TextView okeCenterRightHideGift1Tv = ViewBindings.findChildViewById(rootView, id);
      if (okeCenterRightHideGift1Tv == null) {
        break missingId;
      }

      id = R.id.oke_center_right_hide_gift_2;
      ImageView okeCenterRightHideGift2 = ViewBindings.findChildViewById(rootView, id);
      if (okeCenterRightHideGift2 == null) {
        break missingId;
      }

      id = R.id.oke_center_right_hide_gift_2_tv;
      TextView okeCenterRightHideGift2Tv = ViewBindings.findChildViewById(rootView, id);
      if (okeCenterRightHideGift2Tv == null) {
        break missingId;
      }

      id = R.id.oke_desc;
      TextView okeDesc = ViewBindings.findChildViewById(rootView, id);
      if (okeDesc == null) {
        break missingId;
      }

      id = R.id.oke_empty_view;
      EmptyView okeEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (okeEmptyView == null) {
        break missingId;
      }

      id = R.id.oke_gift_1_bg;
      View okeGift1Bg = ViewBindings.findChildViewById(rootView, id);
      if (okeGift1Bg == null) {
        break missingId;
      }

      id = R.id.oke_gift_1_count_tv;
      TextView okeGift1CountTv = ViewBindings.findChildViewById(rootView, id);
      if (okeGift1CountTv == null) {
        break missingId;
      }

      id = R.id.oke_gift_2_bg;
      View okeGift2Bg = ViewBindings.findChildViewById(rootView, id);
      if (okeGift2Bg == null) {
        break missingId;
      }

      id = R.id.oke_gift_2_count_tv;
      TextView okeGift2CountTv = ViewBindings.findChildViewById(rootView, id);
      if (okeGift2CountTv == null) {
        break missingId;
      }

      id = R.id.oke_left_bottom_bg;
      View okeLeftBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (okeLeftBottomBg == null) {
        break missingId;
      }

      id = R.id.oke_left_top;
      ImageView okeLeftTop = ViewBindings.findChildViewById(rootView, id);
      if (okeLeftTop == null) {
        break missingId;
      }

      id = R.id.oke_left_top_10;
      View okeLeftTop10 = ViewBindings.findChildViewById(rootView, id);
      if (okeLeftTop10 == null) {
        break missingId;
      }

      id = R.id.oke_right_top;
      ImageView okeRightTop = ViewBindings.findChildViewById(rootView, id);
      if (okeRightTop == null) {
        break missingId;
      }

      id = R.id.oke_title_iv;
      ImageView okeTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (okeTitleIv == null) {
        break missingId;
      }

      id = R.id.oke_view_top;
      View okeViewTop = ViewBindings.findChildViewById(rootView, id);
      if (okeViewTop == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-five lookups. A root that is not a
      // ConstraintLayout fails with ClassCastException at this point rather than with the
      // missing-id message.
      return new FragmentOkeBinding((ConstraintLayout) rootView, ivHotBalloonBg, ivLottieHotBalloon,
          okeBottomCoinBg, okeBottomCoinGet, okeBottomCoinGetIv, okeBottomCoinGroup,
          okeBottomCoinRemain, okeBottomCoinRemainIv, okeBottomCoinRemainTv,
          okeCenterRightHideGift1, okeCenterRightHideGift1Tv, okeCenterRightHideGift2,
          okeCenterRightHideGift2Tv, okeDesc, okeEmptyView, okeGift1Bg, okeGift1CountTv, okeGift2Bg,
          okeGift2CountTv, okeLeftBottomBg, okeLeftTop, okeLeftTop10, okeRightTop, okeTitleIv,
          okeViewTop);
    }
    // getResourceName turns the integer id that failed into its package:type/entry name, for
    // example one ending in id/oke_desc, which is appended to the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
