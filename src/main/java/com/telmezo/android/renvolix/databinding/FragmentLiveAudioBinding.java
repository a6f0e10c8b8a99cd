/*
 * Binds the fragment_live_audio layout, whose ConstraintLayout root holds plain views, barriers,
 * guidelines, a group, three ViewStubs, a custom AudioTitleView and an included layout with its
 * own binding. inflate creates the tree and passes its root to bind. bind looks up each required
 * id among the root's descendants and throws on the first one absent. The included layout is found
 * as a plain View and handed to IncludeSeriesGiftLayoutBinding.bind before this binding is built.
 * After construction every field is non-null, and clContent is the root itself.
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
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.live.widget.AudioTitleView;

public final class FragmentLiveAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View audioLiveBgBlack;

  @NonNull
  public final Barrier barrierTopBottom;

  /**
   * Holds the same object as rootView; bind assigns it from a cast of the root, not from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final View commonAvatarBarrier;

  /**
   * A nested binding object rather than a view; the included root and its children are reached
   * through that binding.
   */
  @NonNull
  public final IncludeSeriesGiftLayoutBinding includeSeriesGiftLayout;

  @NonNull
  public final ViewStub liveAnchorBottomVs;

  @NonNull
  public final ViewStub liveAudienceBottomVs;

  @NonNull
  public final ImageView liveAudioBg;

  @NonNull
  public final View liveEndTimeBg;

  @NonNull
  public final TextView liveEndTimeDesc;

  /**
   * A constraint helper whose visibility and elevation are applied to the views it references, so
   * hiding it hides that set of views together.
   */
  @NonNull
  public final Group liveEndTimeGroup;

  @NonNull
  public final TextView liveEndTimeTime;

  @NonNull
  public final ImageView liveExit;

  /**
   * A Barrier, so its position follows the edges of the views it references instead of a set
   * offset or percent as with the Guideline fields.
   */
  @NonNull
  public final Barrier liveGuidelineBottom;

  @NonNull
  public final Guideline liveGuidelineBottom39;

  @NonNull
  public final AudioTitleView liveVideoAnchorLayer;

  @NonNull
  public final Guideline liveVideoTop;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final ViewStub stubTrafficCountDown;

  /**
   * A FrameLayout container; the binding only locates it, and any views placed inside it are not
   * tracked here.
   */
  @NonNull
  public final FrameLayout userViewContainer;

  private FragmentLiveAudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull View audioLiveBgBlack, @NonNull Barrier barrierTopBottom,
      @NonNull ConstraintLayout clContent, @NonNull View commonAvatarBarrier,
      @NonNull IncludeSeriesGiftLayoutBinding includeSeriesGiftLayout,
      @NonNull ViewStub liveAnchorBottomVs, @NonNull ViewStub liveAudienceBottomVs,
      @NonNull ImageView liveAudioBg, @NonNull View liveEndTimeBg,
      @NonNull TextView liveEndTimeDesc, @NonNull Group liveEndTimeGroup,
      @NonNull TextView liveEndTimeTime, @NonNull ImageView liveExit,
      @NonNull Barrier liveGuidelineBottom, @NonNull Guideline liveGuidelineBottom39,
      @NonNull AudioTitleView liveVideoAnchorLayer, @NonNull Guideline liveVideoTop,
      @NonNull View statusBarView, @NonNull ViewStub stubTrafficCountDown,
      @NonNull FrameLayout userViewContainer) {
    this.rootView = rootView;
    this.audioLiveBgBlack = audioLiveBgBlack;
    this.barrierTopBottom = barrierTopBottom;
    this.clContent = clContent;
    this.commonAvatarBarrier = commonAvatarBarrier;
    this.includeSeriesGiftLayout = includeSeriesGiftLayout;
    this.liveAnchorBottomVs = liveAnchorBottomVs;
    this.liveAudienceBottomVs = liveAudienceBottomVs;
    this.liveAudioBg = liveAudioBg;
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
    this.stubTrafficCountDown = stubTrafficCountDown;
    this.userViewContainer = userViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive the root's layout params; attaching separately keeps
    // the returned view the layout root, which bind needs.
    View root = inflater.inflate(com.telmezo.android.renvolix.R.layout.fragment_live_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveAudioBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order decides which missing id is reported: only the first absent one reaches
      // the exception, and later ones are not checked.
      id = R.id.audio_live_bg_black;
      View audioLiveBgBlack = ViewBindings.findChildViewById(rootView, id);
      if (audioLiveBgBlack == null) {
        break missingId;
      }

      id = R.id.barrierTopBottom;
      Barrier barrierTopBottom = ViewBindings.findChildViewById(rootView, id);
      if (barrierTopBottom == null) {
        break missingId;
      }

      // findChildViewById only visits descendants, so the root is obtained by cast; any root that
      // is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout clContent = (ConstraintLayout) rootView;

      id = R.id.common_avatar_barrier;
      View commonAvatarBarrier = ViewBindings.findChildViewById(rootView, id);
      if (commonAvatarBarrier == null) {
        break missingId;
      }

      // The include tag's id is searched as a normal view id; finding it only proves the included
      // root exists.
      id = R.id.include_series_gift_layout;
      View includeSeriesGiftLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeSeriesGiftLayout == null) {
        break missingId;
      }
      // Delegates checking of the included layout's children to that binding's bind. Anything it
      // throws propagates out of this method, bypassing the missing-id message below, and happens
      // before the remaining lookups here run.
      IncludeSeriesGiftLayoutBinding bindIncludeSeriesGiftLayout = IncludeSeriesGiftLayoutBinding.bind(includeSeriesGiftLayout);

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

      id = R.id.live_audio_bg;
      ImageView liveAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioBg == null) {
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
      // The custom AudioTitleView is resolved like the platform views; the generic lookup casts to
      // it, so a layout declaring a different class at this id fails with ClassCastException.
      AudioTitleView liveVideoAnchorLayer = ViewBindings.findChildViewById(rootView, id);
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

      // Like the two bottom stubs above, this stays only a placeholder until a caller inflates it.
      id = R.id.stub_traffic_count_down;
      ViewStub stubTrafficCountDown = ViewBindings.findChildViewById(rootView, id);
      if (stubTrafficCountDown == null) {
        break missingId;
      }

      id = R.id.user_view_container;
      FrameLayout userViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (userViewContainer == null) {
        break missingId;
      }

      // The included layout is stored as its binding object, bindIncludeSeriesGiftLayout, not as
      // the raw view found under its id.
      return new FragmentLiveAudioBinding((ConstraintLayout) rootView, audioLiveBgBlack,
          barrierTopBottom, clContent, commonAvatarBarrier, bindIncludeSeriesGiftLayout,
          liveAnchorBottomVs, liveAudienceBottomVs, liveAudioBg, liveEndTimeBg, liveEndTimeDesc,
          liveEndTimeGroup, liveEndTimeTime, liveExit, liveGuidelineBottom, liveGuidelineBottom39,
          liveVideoAnchorLayer, liveVideoTop, statusBarView, stubTrafficCountDown,
          userViewContainer);
    }
    // id still holds the lookup that failed, so the message names that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
