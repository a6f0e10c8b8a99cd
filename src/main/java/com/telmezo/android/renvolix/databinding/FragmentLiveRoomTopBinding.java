/*
 * Binds the views of the fragment_live_room_top layout to typed final fields, so callers reach
 * each child without doing their own id lookups. Callers either inflate the layout through one of
 * the two inflate methods, which both end in bind, or call bind on a hierarchy they already hold.
 * bind looks up every required child in a fixed order and builds the instance only when all of
 * them are found; the first absent id ends the search and is reported by name in a
 * NullPointerException. The root is held in rootView and also exposed as liveRoomTopRoot, both
 * pointing at the same InterceptTouchEventConstraintLayout, and the nested include is wrapped in
 * its own IncludeSeriesGiftLayoutBinding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.ktv.KtvRoomCoinInfoView;
import com.telmezo.android.renvolix.section.ktv.KtvRoomInfoView;
import com.telmezo.android.renvolix.section.ktv.KtvRoomQuickGiftView;
import com.telmezo.android.renvolix.section.ktv.KtvTopUserView;
import com.telmezo.android.renvolix.widget.InterceptTouchEventConstraintLayout;

/**
 * Instances are built only by bind, through the private constructor, so every field comes from a
 * completed lookup and none is null once an object exists.
 */
public final class FragmentLiveRoomTopBinding implements ViewBinding {
  /**
   * Holds the same object that bind received, cast to InterceptTouchEventConstraintLayout; getRoot
   * hands it out, and liveRoomTopRoot refers to it too.
   */
  @NonNull
  private final InterceptTouchEventConstraintLayout rootView;

  @NonNull
  public final FrameLayout avatarMicOnUserGroupView;

  /**
   * The two barriers and spaceTop carry no content of their own, but bind looks them up like every
   * other view, so a layout without them fails bind just the same.
   */
  @NonNull
  public final Barrier barrierMatchTopAlign;

  @NonNull
  public final Barrier barrierTopBottom;

  @NonNull
  public final FrameLayout gameViewRoot;

  /**
   * Wraps the included layout's root in its own binding object rather than exposing the bare View;
   * the include's children are reached through that binding.
   */
  @NonNull
  public final IncludeSeriesGiftLayoutBinding includeSeriesGiftLayout;

  @NonNull
  public final ImageView ktvExit;

  @NonNull
  public final TextView ktvMoodTime;

  @NonNull
  public final LinearLayout ktvMoodTimeLayout;

  @NonNull
  public final ImageView ktvMore;

  @NonNull
  public final KtvRoomCoinInfoView ktvRoomCoinInfoView;

  @NonNull
  public final KtvRoomQuickGiftView ktvRoomQuickGiftView;

  @NonNull
  public final KtvTopUserView ktvTopUserView;

  @NonNull
  public final FrameLayout ktvUserRootTop;

  /**
   * Not looked up by id: bind casts the root to this type, so this field and getRoot return the
   * same view.
   */
  @NonNull
  public final InterceptTouchEventConstraintLayout liveRoomTopRoot;

  @NonNull
  public final TextView releaseManager;

  @NonNull
  public final KtvRoomInfoView roomInfoView;

  @NonNull
  public final Space spaceTop;

  /**
   * Each stub field keeps the ViewStub itself; after a stub is inflated Android swaps it out of
   * the hierarchy, and the views it produces are not bound here.
   */
  @NonNull
  public final ViewStub stubLoungeRoomHint;

  @NonNull
  public final ViewStub stubLoungeRoomJoinHint;

  @NonNull
  public final ViewStub stubLoungeRoomNewApplyHint;

  @NonNull
  public final ViewStub stubRoomEffectSwitchHint;

  /**
   * Private so that only bind creates instances; it only stores references and checks nothing
   * itself, relying on bind to pass non-null views.
   */
  private FragmentLiveRoomTopBinding(@NonNull InterceptTouchEventConstraintLayout rootView,
      @NonNull FrameLayout avatarMicOnUserGroupView, @NonNull Barrier barrierMatchTopAlign,
      @NonNull Barrier barrierTopBottom, @NonNull FrameLayout gameViewRoot,
      @NonNull IncludeSeriesGiftLayoutBinding includeSeriesGiftLayout,
      @NonNull ImageView ktvExit, @NonNull TextView ktvMoodTime,
      @NonNull LinearLayout ktvMoodTimeLayout, @NonNull ImageView ktvMore,
      @NonNull KtvRoomCoinInfoView ktvRoomCoinInfoView,
      @NonNull KtvRoomQuickGiftView ktvRoomQuickGiftView, @NonNull KtvTopUserView ktvTopUserView,
      @NonNull FrameLayout ktvUserRootTop,
      @NonNull InterceptTouchEventConstraintLayout liveRoomTopRoot,
      @NonNull TextView releaseManager, @NonNull KtvRoomInfoView roomInfoView,
      @NonNull Space spaceTop, @NonNull ViewStub stubLoungeRoomHint,
      @NonNull ViewStub stubLoungeRoomJoinHint,
      @NonNull ViewStub stubLoungeRoomNewApplyHint, @NonNull ViewStub stubRoomEffectSwitchHint) {
    this.rootView = rootView;
    this.avatarMicOnUserGroupView = avatarMicOnUserGroupView;
    this.barrierMatchTopAlign = barrierMatchTopAlign;
    this.barrierTopBottom = barrierTopBottom;
    this.gameViewRoot = gameViewRoot;
    this.includeSeriesGiftLayout = includeSeriesGiftLayout;
    this.ktvExit = ktvExit;
    this.ktvMoodTime = ktvMoodTime;
    this.ktvMoodTimeLayout = ktvMoodTimeLayout;
    this.ktvMore = ktvMore;
    this.ktvRoomCoinInfoView = ktvRoomCoinInfoView;
    this.ktvRoomQuickGiftView = ktvRoomQuickGiftView;
    this.ktvTopUserView = ktvTopUserView;
    this.ktvUserRootTop = ktvUserRootTop;
    this.liveRoomTopRoot = liveRoomTopRoot;
    this.releaseManager = releaseManager;
    this.roomInfoView = roomInfoView;
    this.spaceTop = spaceTop;
    this.stubLoungeRoomHint = stubLoungeRoomHint;
    this.stubLoungeRoomJoinHint = stubLoungeRoomJoinHint;
    this.stubLoungeRoomNewApplyHint = stubLoungeRoomNewApplyHint;
    this.stubRoomEffectSwitchHint = stubRoomEffectSwitchHint;
  }

  @Override
  @NonNull
  public InterceptTouchEventConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static FragmentLiveRoomTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveRoomTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters come from it, while attaching is left
    // to the next step so that inflate returns, and bind receives, the layout's own root rather
    // than the parent.
    View root = inflater.inflate(R.layout.fragment_live_room_top, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already-inflated hierarchy; the lookups run in field order and stop at the first
   * absent view, so only that one is reported even if several are missing.
   */
  @NonNull
  public static FragmentLiveRoomTopBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.avatar_mic_on_user_group_view;
      FrameLayout avatarMicOnUserGroupView = ViewBindings.findChildViewById(rootView, id);
      if (avatarMicOnUserGroupView == null) {
        break missingId;
      }

      id = R.id.barrier_match_top_align;
      Barrier barrierMatchTopAlign = ViewBindings.findChildViewById(rootView, id);
      if (barrierMatchTopAlign == null) {
        break missingId;
      }

      id = R.id.barrier_top_bottom;
      Barrier barrierTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopBottom == null) {
        break missingId;
      }

      id = R.id.game_view_root;
      FrameLayout gameViewRoot = ViewBindings.findChildViewById(rootView, id);
      if (gameViewRoot == null) {
        break missingId;
      }

      id = R.id.include_series_gift_layout;
      View includeSeriesGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeSeriesGiftLayout == null) {
        break missingId;
      }
      // Runs only after the include's root was found, so the nested bind always gets a non-null
      // view; any check of the include's own children happens inside that call.
      IncludeSeriesGiftLayoutBinding binding_includeSeriesGiftLayout = IncludeSeriesGiftLayoutBinding.bind(includeSeriesGiftLayout);

      id = R.id.ktv_exit;
      ImageView ktvExit = ViewBindings.findChildViewById(rootView, id);
      if (ktvExit == null) {
        break missingId;
      }

      id = R.id.ktv_mood_time;
      TextView ktvMoodTime = ViewBindings.findChildViewById(rootView, id);
      if (ktvMoodTime == null) {
        break missingId;
      }

      id = R.id.ktv_mood_time_layout;
      LinearLayout ktvMoodTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (ktvMoodTimeLayout == null) {
        break missingId;
      }

      id = R.id.ktv_more;
      ImageView ktvMore = ViewBindings.findChildViewById(rootView, id);
      if (ktvMore == null) {
        break missingId;
      }

      id = R.id.ktvRoomCoinInfoView;
      KtvRoomCoinInfoView ktvRoomCoinInfoView = ViewBindings.findChildViewById(rootView, id);
      if (ktvRoomCoinInfoView == null) {
        break missingId;
      }

      id = R.id.ktvRoomQuickGiftView;
      KtvRoomQuickGiftView ktvRoomQuickGiftView = ViewBindings.findChildViewById(rootView, id);
      if (ktvRoomQuickGiftView == null) {
        break missingId;
      }

      id = R.id.ktvTopUserView;
      KtvTopUserView ktvTopUserView = ViewBindings.findChildViewById(rootView, id);
      if (ktvTopUserView == null) {
        break missingId;
      }

      id = R.id.ktv_user_root_top;
      FrameLayout ktvUserRootTop = ViewBindings.findChildViewById(rootView, id);
      if (ktvUserRootTop == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, before the later lookups run,
      // instead of producing the missing-view message.
      InterceptTouchEventConstraintLayout liveRoomTopRoot = (InterceptTouchEventConstraintLayout) rootView;

      id = R.id.release_manager;
      TextView releaseManager = ViewBindings.findChildViewById(rootView, id);
      if (releaseManager == null) {
        break missingId;
      }

      id = R.id.room_info_view;
      KtvRoomInfoView roomInfoView = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoView == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.stub_lounge_room_hint;
      ViewStub stubLoungeRoomHint = ViewBindings.findChildViewById(rootView, id);
      if (stubLoungeRoomHint == null) {
        break missingId;
      }

      id = R.id.stub_lounge_room_join_hint;
      ViewStub stubLoungeRoomJoinHint = ViewBindings.findChildViewById(rootView, id);
      if (stubLoungeRoomJoinHint == null) {
        break missingId;
      }

      id = R.id.stub_lounge_room_new_apply_hint;
      ViewStub stubLoungeRoomNewApplyHint = ViewBindings.findChildViewById(rootView, id);
      if (stubLoungeRoomNewApplyHint == null) {
        break missingId;
      }

      id = R.id.stub_room_effect_switch_hint;
      ViewStub stubRoomEffectSwitchHint = ViewBindings.findChildViewById(rootView, id);
      if (stubRoomEffectSwitchHint == null) {
        break missingId;
      }

      // The cast root is passed twice, as rootView and as liveRoomTopRoot, so both fields hold one
      // object.
      return new FragmentLiveRoomTopBinding((InterceptTouchEventConstraintLayout) rootView,
          avatarMicOnUserGroupView, barrierMatchTopAlign, barrierTopBottom, gameViewRoot,
          binding_includeSeriesGiftLayout, ktvExit, ktvMoodTime, ktvMoodTimeLayout, ktvMore,
          ktvRoomCoinInfoView, ktvRoomQuickGiftView, ktvTopUserView, ktvUserRootTop,
          liveRoomTopRoot, releaseManager, roomInfoView, spaceTop, stubLoungeRoomHint,
          stubLoungeRoomJoinHint, stubLoungeRoomNewApplyHint, stubRoomEffectSwitchHint);
    }
    // getResourceName returns the full name. For example, an absent ktvExit is reported as
    // "com.telmezo.android.renvolix:id/ktv_exit", which points straight at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals that the non-null fields could not all be filled; the message
    // joins the fixed prefix with the resource name from the previous line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
