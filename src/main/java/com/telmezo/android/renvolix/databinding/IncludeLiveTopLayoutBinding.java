/*
 * Holds typed references to the twenty-two views of include_live_top_layout so callers can reach
 * them without repeated lookups. There are two ways to get one. Callers can inflate the layout
 * into a parent, which then becomes the root, or they can call bind on a view that already
 * contains those views. bind resolves the ids in a fixed order and builds the holder only when
 * every one is found. The first id that cannot be found stops the lookups and is reported by its
 * resource name in a NullPointerException. The references are final, so they are never re-resolved
 * after construction.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.live.widget.LiveAudienceView;
import com.telmezo.android.renvolix.live.widget.LiveHamburgerView;
import com.telmezo.android.renvolix.liveroom.widget.FujiMountainView;

public final class IncludeLiveTopLayoutBinding implements ViewBinding {
  /**
   * This is the view that bind searched. After inflate it is the caller's parent rather than a
   * view created from the layout, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView anchorMessageBadgeCount;

  @NonNull
  public final FrameLayout avatarGestureContainer;

  @NonNull
  public final FrameLayout avatarViewContainer;

  @NonNull
  public final FujiMountainView fujiMountain;

  /**
   * This is a ConstraintLayout Group, so changing its visibility also changes the visibility of
   * every view it references.
   */
  @NonNull
  public final Group layoutHotGroup;

  @NonNull
  public final ImageView layoutTaskIv;

  @NonNull
  public final TextView layoutTaskUnread;

  @NonNull
  public final TextView liveFireTv;

  @NonNull
  public final TextView liveGiftTv;

  @NonNull
  public final LiveHamburgerView liveHamburger;

  @NonNull
  public final LiveAudienceView liveVideoUsers;

  @NonNull
  public final ImageView liveWishBottleIv;

  @NonNull
  public final ImageView loadingStreamBg;

  @NonNull
  public final ImageView settingIv;

  @NonNull
  public final RecyclerView singViewDebug;

  @NonNull
  public final TextView singViewDebugControl;

  /**
   * ViewStub.inflate swaps the stub out of the hierarchy for the inflated content, so this
   * reference keeps pointing at the detached stub. Use the view that inflate returns instead. The
   * same holds for stubPkProgress and stubTraffic.
   */
  @NonNull
  public final ViewStub stubDownBaseForNormal;

  @NonNull
  public final ViewStub stubPkProgress;

  @NonNull
  public final ViewStub stubTraffic;

  @NonNull
  public final TextView tvMuteTip;

  @NonNull
  public final TextView txtWelfareTime;

  @NonNull
  public final TextView wishBottleTv;

  /**
   * The constructor is private, so instances come only from bind, which passes views it actually
   * found under rootView.
   */
  private IncludeLiveTopLayoutBinding(@NonNull View rootView,
      @NonNull TextView anchorMessageBadgeCount, @NonNull FrameLayout avatarGestureContainer,
      @NonNull FrameLayout avatarViewContainer, @NonNull FujiMountainView fujiMountain,
      @NonNull Group layoutHotGroup, @NonNull ImageView layoutTaskIv,
      @NonNull TextView layoutTaskUnread, @NonNull TextView liveFireTv,
      @NonNull TextView liveGiftTv, @NonNull LiveHamburgerView liveHamburger,
      @NonNull LiveAudienceView liveVideoUsers, @NonNull ImageView liveWishBottleIv,
      @NonNull ImageView loadingStreamBg, @NonNull ImageView settingIv,
      @NonNull RecyclerView singViewDebug, @NonNull TextView singViewDebugControl,
      @NonNull ViewStub stubDownBaseForNormal, @NonNull ViewStub stubPkProgress,
      @NonNull ViewStub stubTraffic, @NonNull TextView tvMuteTip, @NonNull TextView txtWelfareTime,
      @NonNull TextView wishBottleTv) {
    this.rootView = rootView;
    this.anchorMessageBadgeCount = anchorMessageBadgeCount;
    this.avatarGestureContainer = avatarGestureContainer;
    this.avatarViewContainer = avatarViewContainer;
    this.fujiMountain = fujiMountain;
    this.layoutHotGroup = layoutHotGroup;
    this.layoutTaskIv = layoutTaskIv;
    this.layoutTaskUnread = layoutTaskUnread;
    this.liveFireTv = liveFireTv;
    this.liveGiftTv = liveGiftTv;
    this.liveHamburger = liveHamburger;
    this.liveVideoUsers = liveVideoUsers;
    this.liveWishBottleIv = liveWishBottleIv;
    this.loadingStreamBg = loadingStreamBg;
    this.settingIv = settingIv;
    this.singViewDebug = singViewDebug;
    this.singViewDebugControl = singViewDebugControl;
    this.stubDownBaseForNormal = stubDownBaseForNormal;
    this.stubPkProgress = stubPkProgress;
    this.stubTraffic = stubTraffic;
    this.tvMuteTip = tvMuteTip;
    this.txtWelfareTime = txtWelfareTime;
    this.wishBottleTv = wishBottleTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The layout's views are added directly into parent, and bind then searches parent. As a result
   * the binding's root is parent itself, and the lookups also see any children parent already
   * held.
   */
  @NonNull
  public static IncludeLiveTopLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This inflate always attaches, so a parent is required; the explicit check gives a named
    // failure if a null arrives despite the annotation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // When its root is non-null, the two-argument LayoutInflater.inflate attaches the views and
    // returns that root. That is why the result is ignored and parent is handed to bind directly.
    inflater.inflate(R.layout.include_live_top_layout, parent);
    return bind(parent);
  }

  /**
   * rootView may be any view that contains the ids below. ViewBindings.findChildViewById searches
   * only the descendants of rootView, so rootView itself can never satisfy a lookup.
   */
  @NonNull
  public static IncludeLiveTopLayoutBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block so the missing id can be reported.
    int id;
    // Lookups stop at the first null, so when several ids are absent only the earliest in this
    // sequence is reported and the later ones are never checked.
    missingId: {
      id = R.id.anchor_message_badge_count;
      TextView anchorMessageBadgeCount = ViewBindings.findChildViewById(rootView, id);
      if (anchorMessageBadgeCount == null) {
        break missingId;
      }

      id = R.id.avatar_gesture_container;
      FrameLayout avatarGestureContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarGestureContainer == null) {
        break missingId;
      }

      id = R.id.avatar_view_container;
      FrameLayout avatarViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarViewContainer == null) {
        break missingId;
      }

      id = R.id.fuji_mountain;
      FujiMountainView fujiMountain = ViewBindings.findChildViewById(rootView, id);
      if (fujiMountain == null) {
        break missingId;
      }

      id = R.id.layoutHotGroup;
      Group layoutHotGroup = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotGroup == null) {
        break missingId;
      }

      id = R.id.layoutTaskIv;
      ImageView layoutTaskIv = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskIv == null) {
        break missingId;
      }

      id = R.id.layoutTaskUnread;
      TextView layoutTaskUnread = ViewBindings.findChildViewById(rootView, id);
      if (layoutTaskUnread == null) {
        break missingId;
      }

      id = R.id.liveFireTv;
      TextView liveFireTv = ViewBindings.findChildViewById(rootView, id);
      if (liveFireTv == null) {
        break missingId;
      }

      id = R.id.liveGiftTv;
      TextView liveGiftTv = ViewBindings.findChildViewById(rootView, id);
      if (liveGiftTv == null) {
        break missingId;
      }

      id = R.id.liveHamburger;
      LiveHamburgerView liveHamburger = ViewBindings.findChildViewById(rootView, id);
      if (liveHamburger == null) {
        break missingId;
      }

      id = R.id.liveVideoUsers;
      LiveAudienceView liveVideoUsers = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoUsers == null) {
        break missingId;
      }

      id = R.id.live_wish_bottle_iv;
      ImageView liveWishBottleIv = ViewBindings.findChildViewById(rootView, id);
      if (liveWishBottleIv == null) {
        break missingId;
      }

      id = R.id.loading_stream_bg;
      ImageView loadingStreamBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingStreamBg == null) {
        break missingId;
      }

      id = R.id.setting_iv;
      ImageView settingIv = ViewBindings.findChildViewById(rootView, id);
      if (settingIv == null) {
        break missingId;
      }

      id = R.id.singViewDebug;
      RecyclerView singViewDebug = ViewBindings.findChildViewById(rootView, id);
      if (singViewDebug == null) {
        break missingId;
      }

      id = R.id.singViewDebugControl;
      TextView singViewDebugControl = ViewBindings.findChildViewById(rootView, id);
      if (singViewDebugControl == null) {
        break missingId;
      }

      id = R.id.stubDownBaseForNormal;
      ViewStub stubDownBaseForNormal = ViewBindings.findChildViewById(rootView, id);
      if (stubDownBaseForNormal == null) {
        break missingId;
      }

      id = R.id.stubPkProgress;
      ViewStub stubPkProgress = ViewBindings.findChildViewById(rootView, id);
      if (stubPkProgress == null) {
        break missingId;
      }

      id = R.id.stubTraffic;
      ViewStub stubTraffic = ViewBindings.findChildViewById(rootView, id);
      if (stubTraffic == null) {
        break missingId;
      }

      id = R.id.tvMuteTip;
      TextView tvMuteTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMuteTip == null) {
        break missingId;
      }

      id = R.id.txtWelfareTime;
      TextView txtWelfareTime = ViewBindings.findChildViewById(rootView, id);
      if (txtWelfareTime == null) {
        break missingId;
      }

      id = R.id.wish_bottle_tv;
      TextView wishBottleTv = ViewBindings.findChildViewById(rootView, id);
      if (wishBottleTv == null) {
        break missingId;
      }

      // Reaching this line means all twenty-two lookups succeeded, so no partially filled binding
      // can be returned.
      return new IncludeLiveTopLayoutBinding(rootView, anchorMessageBadgeCount,
          avatarGestureContainer, avatarViewContainer, fujiMountain, layoutHotGroup, layoutTaskIv,
          layoutTaskUnread, liveFireTv, liveGiftTv, liveHamburger, liveVideoUsers, liveWishBottleIv,
          loadingStreamBg, settingIv, singViewDebug, singViewDebugControl, stubDownBaseForNormal,
          stubPkProgress, stubTraffic, tvMuteTip, txtWelfareTime, wishBottleTv);
    }
    // For example, if every view except wish_bottle_tv is found, id still holds
    // R.id.wish_bottle_tv here. getResourceName turns it into a package:id/wish_bottle_tv string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
