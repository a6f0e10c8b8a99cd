/*
 * Binds the nineteen children of include_live_common_center, which is inflated straight into a
 * caller's ViewGroup instead of under a root of its own. inflate attaches the layout's views to
 * parent and then binds parent itself, so getRoot returns the caller's container, not a view from
 * the layout. bind looks up each child by id in a fixed order, including two Barriers, a
 * Guideline, a FragmentContainerView and a ViewStub. It throws a NullPointerException naming the
 * first id it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.live.widget.LiveControlView;
import com.telmezo.android.renvolix.widget.FadeEdgeRecyclerView;
import com.telmezo.android.renvolix.widget.SingleLineLyricView;
import com.telmezo.karabanner.Banner;
import com.telmezo.karabanner.indicator.CircleIndicator;

public final class IncludeLiveCommonCenterBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view bind was given, usually the parent passed to
   * inflate, and bind never casts it to a layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView audienceLyricCover;

  @NonNull
  public final LinearLayout audienceLyricLayout;

  @NonNull
  public final TextView audienceLyricMvTag;

  @NonNull
  public final ImageView audienceLyricProTag;

  @NonNull
  public final ImageView audienceLyricSpace;

  @NonNull
  public final TextView audienceLyricStatus;

  @NonNull
  public final ImageView audienceLyricSwitch;

  @NonNull
  public final SingleLineLyricView audienceLyricView;

  /**
   * A child container found by id, separate from rootView, which belongs to the caller.
   */
  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final CircleIndicator bannerIndicatorLive;

  @NonNull
  public final Banner bannerPagerLive;

  @NonNull
  public final FadeEdgeRecyclerView liveChatRv;

  @NonNull
  public final Barrier liveChatRvBarrier;

  @NonNull
  public final Guideline liveGuidelineCenter;

  @NonNull
  public final FragmentContainerView liveMonsterContainer;

  @NonNull
  public final Barrier liveTopBarrier;

  @NonNull
  public final TextView liveUserWelcomeHint;

  /**
   * Held as found at bind time; an inflated ViewStub removes itself from the hierarchy, so this
   * final reference keeps pointing at the detached stub afterwards.
   */
  @NonNull
  public final ViewStub stubAudioPkProgress;

  @NonNull
  public final LiveControlView topControlView;

  private IncludeLiveCommonCenterBinding(@NonNull View rootView,
      @NonNull ImageView audienceLyricCover, @NonNull LinearLayout audienceLyricLayout,
      @NonNull TextView audienceLyricMvTag, @NonNull ImageView audienceLyricProTag,
      @NonNull ImageView audienceLyricSpace, @NonNull TextView audienceLyricStatus,
      @NonNull ImageView audienceLyricSwitch, @NonNull SingleLineLyricView audienceLyricView,
      @NonNull ConstraintLayout bannerContainer, @NonNull CircleIndicator bannerIndicatorLive,
      @NonNull Banner bannerPagerLive, @NonNull FadeEdgeRecyclerView liveChatRv,
      @NonNull Barrier liveChatRvBarrier, @NonNull Guideline liveGuidelineCenter,
      @NonNull FragmentContainerView liveMonsterContainer, @NonNull Barrier liveTopBarrier,
      @NonNull TextView liveUserWelcomeHint, @NonNull ViewStub stubAudioPkProgress,
      @NonNull LiveControlView topControlView) {
    this.rootView = rootView;
    this.audienceLyricCover = audienceLyricCover;
    this.audienceLyricLayout = audienceLyricLayout;
    this.audienceLyricMvTag = audienceLyricMvTag;
    this.audienceLyricProTag = audienceLyricProTag;
    this.audienceLyricSpace = audienceLyricSpace;
    this.audienceLyricStatus = audienceLyricStatus;
    this.audienceLyricSwitch = audienceLyricSwitch;
    this.audienceLyricView = audienceLyricView;
    this.bannerContainer = bannerContainer;
    this.bannerIndicatorLive = bannerIndicatorLive;
    this.bannerPagerLive = bannerPagerLive;
    this.liveChatRv = liveChatRv;
    this.liveChatRvBarrier = liveChatRvBarrier;
    this.liveGuidelineCenter = liveGuidelineCenter;
    this.liveMonsterContainer = liveMonsterContainer;
    this.liveTopBarrier = liveTopBarrier;
    this.liveUserWelcomeHint = liveUserWelcomeHint;
    this.stubAudioPkProgress = stubAudioPkProgress;
    this.topControlView = topControlView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no overload without a parent, because the content has no root of its own to return
   * and must be placed into an existing container.
   */
  @NonNull
  public static IncludeLiveCommonCenterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation, so this check enforces it at runtime and fails with the
    // message parent before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, the two-argument inflate attaches the inflated content to parent; the
    // returned view is ignored because parent is what gets bound.
    inflater.inflate(R.layout.include_live_common_center, parent);
    // Binding parent means every lookup searches all of parent's descendants, including any views
    // the caller already had in it, not only those just inflated.
    return bind(parent);
  }

  @NonNull
  public static IncludeLiveCommonCenterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept in id.
    int id;
    missingId: {
      id = R.id.audience_lyric_cover;
      // findChildViewById searches below rootView only; a found view of another class fails the
      // implicit cast with ClassCastException instead of being reported as missing.
      ImageView audienceLyricCover = ViewBindings.findChildViewById(rootView, id);
      if (audienceLyricCover == null) {
        break missingId;
      }

      id = R.id.audience_lyric_layout;
      LinearLayout audienceLyricLayout = ViewBindings.findChildViewById(rootView, id);
      if (audienceLyricLayout == null) {
        break missingId;
      }

      id = R.id.audience_lyric_mv_tag;
      TextView audienceLyricMvTag = ViewBindings.findChildViewById(rootView, id);
      if (audienceLyricMvTag == null) {
        break missingId;
      }

      id = R.id.audience_lyric_pro_tag;
      ImageView audienceLyricProTag = ViewBindings.findChildViewById(rootView, id);
      if (audienceLyricProTag == null) {
        break missingId;
      }

      id = R.id.audience_lyric_space;
      ImageView audienceLyricSpace = ViewBindings.findChildViewById(rootView, id);
      if (audienceLyricSpace == null) {
        break missingId;
      }

      id = R.id.audience_lyric_status;
      TextView audienceLyricStatus = ViewBindings.findChildViewById(rootView, id);
      if (audienceLyricStatus == null) {
        break missingId;
      }

      id = R.id.audience_lyric_switch;
      ImageView audienceLyricSwitch = ViewBindings.findChildViewById(rootView, id);
      if (audienceLyricSwitch == null) {
        break missingId;
      }

      id = R.id.audience_lyric_view;
      SingleLineLyricView audienceLyricView = ViewBindings.findChildViewById(rootView, id);
      if (audienceLyricView == null) {
        break missingId;
      }

      id = R.id.banner_container;
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_indicator_live;
      CircleIndicator bannerIndicatorLive = ViewBindings.findChildViewById(rootView, id);
      if (bannerIndicatorLive == null) {
        break missingId;
      }

      id = R.id.banner_pager_live;
      Banner bannerPagerLive = ViewBindings.findChildViewById(rootView, id);
      if (bannerPagerLive == null) {
        break missingId;
      }

      id = R.id.live_chat_rv;
      FadeEdgeRecyclerView liveChatRv = ViewBindings.findChildViewById(rootView, id);
      if (liveChatRv == null) {
        break missingId;
      }

      id = R.id.live_chat_rv_barrier;
      // Barrier and Guideline are View subclasses in a ConstraintLayout, so they are looked up by
      // id like any other child and are just as required.
      Barrier liveChatRvBarrier = ViewBindings.findChildViewById(rootView, id);
      if (liveChatRvBarrier == null) {
        break missingId;
      }

      id = R.id.live_guideline_center;
      Guideline liveGuidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (liveGuidelineCenter == null) {
        break missingId;
      }

      id = R.id.live_monster_container;
      FragmentContainerView liveMonsterContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveMonsterContainer == null) {
        break missingId;
      }

      id = R.id.live_top_barrier;
      Barrier liveTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (liveTopBarrier == null) {
        break missingId;
      }

      id = R.id.live_user_welcome_hint;
      TextView liveUserWelcomeHint = ViewBindings.findChildViewById(rootView, id);
      if (liveUserWelcomeHint == null) {
        break missingId;
      }

      id = R.id.stub_audio_pk_progress;
      // The stub itself must still be in the hierarchy, so bind has to run before the stub is
      // inflated; inflate meets this by binding right after inflating.
      ViewStub stubAudioPkProgress = ViewBindings.findChildViewById(rootView, id);
      if (stubAudioPkProgress == null) {
        break missingId;
      }

      id = R.id.top_control_view;
      LiveControlView topControlView = ViewBindings.findChildViewById(rootView, id);
      if (topControlView == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View is accepted as root; a root that is not a
      // ViewGroup has no children, so the first lookup already fails.
      return new IncludeLiveCommonCenterBinding(rootView, audienceLyricCover, audienceLyricLayout,
          audienceLyricMvTag, audienceLyricProTag, audienceLyricSpace, audienceLyricStatus,
          audienceLyricSwitch, audienceLyricView, bannerContainer, bannerIndicatorLive,
          bannerPagerLive, liveChatRv, liveChatRvBarrier, liveGuidelineCenter, liveMonsterContainer,
          liveTopBarrier, liveUserWelcomeHint, stubAudioPkProgress, topControlView);
    }
    // id still holds the lookup that broke out. If the cover and the top control view are both
    // absent, only audience_lyric_cover is named, since it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
