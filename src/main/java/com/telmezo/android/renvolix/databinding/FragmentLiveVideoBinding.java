/*
 * Binds the views of the fragment_live_video layout to typed final fields. Both inflate methods
 * hand the inflated root to bind, which looks up each required child in a fixed order, wraps the
 * nested include in its own IncludeSeriesGiftLayoutBinding, and builds the instance only if
 * nothing is missing. The root is exposed twice, through getRoot and through clContent, which are
 * the same ConstraintLayout. A missing child stops the lookups and surfaces as a
 * NullPointerException naming the first absent id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.live.widget.VideoTitleView;

/**
 * Instances exist only after a fully successful bind, so a caller holding one can use every field
 * without null checks.
 */
public final class FragmentLiveVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierTopBottom;

  /**
   * Not a child: bind sets it to the root itself, so layout changes made through clContent apply
   * to the same view that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final Barrier commonAvatarBarrier;

  /**
   * fansClubFollowTip, liveAnchorBottomVs, liveAudienceBottomVs and the two stub fields at the end
   * hold ViewStub objects; once a stub is inflated it leaves the hierarchy, and the views it
   * creates are not reachable through this binding.
   */
  @NonNull
  public final ViewStub fansClubFollowTip;

  @NonNull
  public final IncludeSeriesGiftLayoutBinding includeSeriesGiftLayout;

  @NonNull
  public final ViewStub liveAnchorBottomVs;

  @NonNull
  public final ViewStub liveAudienceBottomVs;

  @NonNull
  public final View liveEndTimeBg;

  @NonNull
  public final TextView liveEndTimeDesc;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so toggling it
   * affects those views together; which views it lists is set in the layout, not here.
   */
  @NonNull
  public final Group liveEndTimeGroup;

  @NonNull
  public final TextView liveEndTimeTime;

  @NonNull
  public final ImageView liveExit;

  /**
   * findChildViewById returns the view cast to the declared type, so a layout entry of another
   * type here would fail with ClassCastException rather than with the missing-view message.
   */
  @NonNull
  public final Barrier liveGuidelineBottom;

  @NonNull
  public final Guideline liveGuidelineBottom39;

  @NonNull
  public final VideoTitleView liveVideoAnchorLayer;

  @NonNull
  public final Guideline liveVideoTop;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ViewStub stubQuickSendGiftButton;

  @NonNull
  public final ViewStub stubTrafficCountDown;

  /**
   * Private and called only from bind, which supplies twenty non-null arguments in this order; the
   * constructor itself performs no checks.
   */
  private FragmentLiveVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierTopBottom, @NonNull ConstraintLayout clContent,
      @NonNull Barrier commonAvatarBarrier, @NonNull ViewStub fansClubFollowTip,
      @NonNull IncludeSeriesGiftLayoutBinding includeSeriesGiftLayout,
      @NonNull ViewStub liveAnchorBottomVs, @NonNull ViewStub liveAudienceBottomVs,
      @NonNull View liveEndTimeBg, @NonNull TextView liveEndTimeDesc,
      @NonNull Group liveEndTimeGroup, @NonNull TextView liveEndTimeTime,
      @NonNull ImageView liveExit, @NonNull Barrier liveGuidelineBottom,
      @NonNull Guideline liveGuidelineBottom39, @NonNull VideoTitleView liveVideoAnchorLayer,
      @NonNull Guideline liveVideoTop, @NonNull View statusBarView,
      @NonNull ViewStub stubQuickSendGiftButton, @NonNull ViewStub stubTrafficCountDown) {
    this.rootView = rootView;
    this.barrierTopBottom = barrierTopBottom;
    this.clContent = clContent;
    this.commonAvatarBarrier = commonAvatarBarrier;
    this.fansClubFollowTip = fansClubFollowTip;
    this.includeSeriesGiftLayout = includeSeriesGiftLayout;
    this.liveAnchorBottomVs = liveAnchorBottomVs;
    this.liveAudienceBottomVs = liveAudienceBottomVs;
    this.liveEndTimeBg = liveEndTimeBg;
    this.liveEndTimeDesc = liveEndTimeDesc;
    this.liveEndTimeGroup = liveEndTimeGroup;
    this.liveEndTimeTime = liveEndTimeTime;
    this.liveExit = liveExit;
    this.liveGuidelineBottom = liveGuidelineBottom;
    this.liveGuidelineBottom39 = liveGuidelineBottom39;
    this.liveVideoAnchorLayer = liveVideoAnchorLayer;
    this.liveVideoTop = liveVideoTop;
    this.statusBarView = statusBarView;
    this.stubQuickSendGiftButton = stubQuickSendGiftButton;
    this.stubTrafficCountDown = stubTrafficCountDown;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout parameters from a container and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root that bind needs; when
    // attachToParent is true the root is added next, and a null parent then throws from addView.
    View root = inflater.inflate(R.layout.fragment_live_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root itself must be a ConstraintLayout, as the cast for clContent shows; a root of another
   * type fails with ClassCastException after barrierTopBottom is found, before the later lookups
   * run.
   */
  @NonNull
  public static FragmentLiveVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      id = R.id.barrier_top_bottom;
      Barrier barrierTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopBottom == null) {
        break missingId;
      }

      // The root is cast once here and again in the return statement; both casts give the same
      // object.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.common_avatar_barrier;
      Barrier commonAvatarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (commonAvatarBarrier == null) {
        break missingId;
      }

      id = R.id.fans_club_follow_tip;
      ViewStub fansClubFollowTip = ViewBindings.findChildViewById(rootView, id);
      if (fansClubFollowTip == null) {
        break missingId;
      }

      id = R.id.include_series_gift_layout;
      View includeSeriesGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeSeriesGiftLayout == null) {
        break missingId;
      }
      // Called only with a non-null view, since the null check just above breaks out first; what
      // the nested bind checks inside the include is up to that class.
      IncludeSeriesGiftLayoutBinding binding_includeSeriesGiftLayout = IncludeSeriesGiftLayoutBinding.bind(includeSeriesGiftLayout);

      id = R.id.live_anchor_bottom_vs;
      ViewStub liveAnchorBottomVs = ViewBindings.findChildViewById(rootView, id);
      if (liveAnchorBottomVs == null) {
        break missingId;
      }

      id = R.id.live_audience_bottom_vs;
      ViewStub liveAudienceBottomVs = ViewBindings.findChildViewById(rootView, id);
      if (liveAudienceBottomVs == null) {
        break missingId;
      }

      id = R.id.live_end_time_bg;
      View liveEndTimeBg = ViewBindings.findChildViewById(rootView, id);
      if (liveEndTimeBg == null) {
        break missingId;
      }

      id = R.id.live_end_time_desc;
      TextView liveEndTimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (liveEndTimeDesc == null) {
        break missingId;
      }

      id = R.id.live_end_time_group;
      Group liveEndTimeGroup = ViewBindings.findChildViewById(rootView, id);
      if (liveEndTimeGroup == null) {
        break missingId;
      }

      id = R.id.live_end_time_time;
      TextView liveEndTimeTime = ViewBindings.findChildViewById(rootView, id);
      if (liveEndTimeTime == null) {
        break missingId;
      }

      id = R.id.live_exit;
      ImageView liveExit = ViewBindings.findChildViewById(rootView, id);
      if (liveExit == null) {
        break missingId;
      }

      id = R.id.live_guideline_bottom;
      Barrier liveGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (liveGuidelineBottom == null) {
        break missingId;
      }

      id = R.id.live_guideline_bottom39;
      Guideline liveGuidelineBottom39 = ViewBindings.findChildViewById(rootView, id);
      if (liveGuidelineBottom39 == null) {
        break missingId;
      }

      id = R.id.live_video_anchor_layer;
      VideoTitleView liveVideoAnchorLayer = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoAnchorLayer == null) {
        break missingId;
      }

      id = R.id.live_video_top;
      Guideline liveVideoTop = ViewBindings.findChildViewById(rootView, id);
      if (liveVideoTop == null) {
        break missingId;
      }

      id = R.id.status_bar_view;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.stub_quick_send_gift_button;
      ViewStub stubQuickSendGiftButton = ViewBindings.findChildViewById(rootView, id);
      if (stubQuickSendGiftButton == null) {
        break missingId;
      }

      id = R.id.stub_traffic_count_down;
      ViewStub stubTrafficCountDown = ViewBindings.findChildViewById(rootView, id);
      if (stubTrafficCountDown == null) {
        break missingId;
      }

      // Reached only after all lookups succeed; clContent and the cast root passed first are the
      // same view.
      return new FragmentLiveVideoBinding((ConstraintLayout) rootView, barrierTopBottom, clContent,
          commonAvatarBarrier, fansClubFollowTip, binding_includeSeriesGiftLayout,
          liveAnchorBottomVs, liveAudienceBottomVs, liveEndTimeBg, liveEndTimeDesc,
          liveEndTimeGroup, liveEndTimeTime, liveExit, liveGuidelineBottom, liveGuidelineBottom39,
          liveVideoAnchorLayer, liveVideoTop, statusBarView, stubQuickSendGiftButton,
          stubTrafficCountDown);
    }
    // getResourceName gives the full name. For example, a missing exit button is reported as
    // "com.telmezo.android.renvolix:id/live_exit".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first absent id in lookup order appears in the message, so once it is added to the
    // layout, another missing view may be reported on the next run.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
