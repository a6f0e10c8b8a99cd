/*
 * Collects typed references to the twenty-one views of the include_fragment_av_common layout: a
 * RelativeLayout, three FrameLayouts, a SafeImageView, two ImageViews, two FragmentContainerViews,
 * four TextViews and eight ViewStubs. The layout is inflated directly into a caller-supplied
 * parent, and bind resolves every id under that parent in a fixed order, so the binding's root is
 * the parent itself. Binding is all or nothing: the first id that cannot be found stops it with an
 * exception naming that id, and no partial binding is returned.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.SafeImageView;

public final class IncludeFragmentAvCommonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RelativeLayout animateContainer;

  @NonNull
  public final FrameLayout chooseSongContainerFl;

  @NonNull
  public final SafeImageView enterAnimate;

  @NonNull
  public final FrameLayout enterAnimateContainer;

  @NonNull
  public final ImageView enterAnimateContainerBg;

  @NonNull
  public final ImageView enterKtvAnimationBg;

  @NonNull
  public final FrameLayout liveAnimContainer;

  /**
   * A ViewStub reference is useful only until the stub is inflated. Inflating removes the stub
   * from the hierarchy and puts the inflated view in its place, so afterwards this field no longer
   * points at a view on screen.
   */
  @NonNull
  public final ViewStub liveFireWorkTogether;

  /**
   * The binding only holds this container; any fragment placed in it is added elsewhere through a
   * FragmentManager.
   */
  @NonNull
  public final FragmentContainerView liveGiftEffectContainer;

  @NonNull
  public final TextView liveLoadingExit;

  @NonNull
  public final TextView liveLoadingRetry;

  @NonNull
  public final TextView liveLoadingText;

  @NonNull
  public final TextView liveNewMsgTip;

  @NonNull
  public final FragmentContainerView liveWishBottleContainer;

  /**
   * This stub and the six after it follow the same ViewStub rule: after inflate, use the view it
   * returns, not the stub.
   */
  @NonNull
  public final ViewStub stubLiveGuideAnchor;

  @NonNull
  public final ViewStub stubLiveGuideAudience;

  @NonNull
  public final ViewStub stubLiveGuideAudienceLyric;

  @NonNull
  public final ViewStub stubLiveGuideInteractive;

  @NonNull
  public final ViewStub stubPkResultContainer;

  @NonNull
  public final ViewStub stubPurchaseCountDownTip;

  @NonNull
  public final ViewStub stubSingPanel;

  /**
   * Only bind calls this private constructor, and only after every lookup has succeeded, so no
   * field is ever null.
   */
  private IncludeFragmentAvCommonBinding(@NonNull View rootView,
      @NonNull RelativeLayout animateContainer, @NonNull FrameLayout chooseSongContainerFl,
      @NonNull SafeImageView enterAnimate, @NonNull FrameLayout enterAnimateContainer,
      @NonNull ImageView enterAnimateContainerBg, @NonNull ImageView enterKtvAnimationBg,
      @NonNull FrameLayout liveAnimContainer, @NonNull ViewStub liveFireWorkTogether,
      @NonNull FragmentContainerView liveGiftEffectContainer, @NonNull TextView liveLoadingExit,
      @NonNull TextView liveLoadingRetry, @NonNull TextView liveLoadingText,
      @NonNull TextView liveNewMsgTip, @NonNull FragmentContainerView liveWishBottleContainer,
      @NonNull ViewStub stubLiveGuideAnchor, @NonNull ViewStub stubLiveGuideAudience,
      @NonNull ViewStub stubLiveGuideAudienceLyric, @NonNull ViewStub stubLiveGuideInteractive,
      @NonNull ViewStub stubPkResultContainer, @NonNull ViewStub stubPurchaseCountDownTip,
      @NonNull ViewStub stubSingPanel) {
    this.rootView = rootView;
    this.animateContainer = animateContainer;
    this.chooseSongContainerFl = chooseSongContainerFl;
    this.enterAnimate = enterAnimate;
    this.enterAnimateContainer = enterAnimateContainer;
    this.enterAnimateContainerBg = enterAnimateContainerBg;
    this.enterKtvAnimationBg = enterKtvAnimationBg;
    this.liveAnimContainer = liveAnimContainer;
    this.liveFireWorkTogether = liveFireWorkTogether;
    this.liveGiftEffectContainer = liveGiftEffectContainer;
    this.liveLoadingExit = liveLoadingExit;
    this.liveLoadingRetry = liveLoadingRetry;
    this.liveLoadingText = liveLoadingText;
    this.liveNewMsgTip = liveNewMsgTip;
    this.liveWishBottleContainer = liveWishBottleContainer;
    this.stubLiveGuideAnchor = stubLiveGuideAnchor;
    this.stubLiveGuideAudience = stubLiveGuideAudience;
    this.stubLiveGuideAudienceLyric = stubLiveGuideAudienceLyric;
    this.stubLiveGuideInteractive = stubLiveGuideInteractive;
    this.stubPkResultContainer = stubPkResultContainer;
    this.stubPurchaseCountDownTip = stubPurchaseCountDownTip;
    this.stubSingPanel = stubSingPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeFragmentAvCommonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate below attaches only when it is given a parent, and bind searches
    // that same parent, so a null parent is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with a root and no attach flag adds the content to parent. The inflater's return
    // value is ignored because bind works from parent.
    inflater.inflate(R.layout.include_fragment_av_common, parent);
    return bind(parent);
  }

  @NonNull
  public static IncludeFragmentAvCommonBinding bind(@NonNull View rootView) {
    int id;
    // Each id is tried in field order, and a null result breaks to the error path with id still
    // set. So if choose_song_container_fl is missing, that id is reported even when later ids are
    // missing too.
    missingId: {
      id = R.id.animate_container;
      RelativeLayout animateContainer = ViewBindings.findChildViewById(rootView, id);
      if (animateContainer == null) {
        break missingId;
      }

      id = R.id.choose_song_container_fl;
      FrameLayout chooseSongContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (chooseSongContainerFl == null) {
        break missingId;
      }

      // findChildViewById is generic, so a view with this id that is not a SafeImageView fails
      // with ClassCastException at this assignment.
      id = R.id.enter_animate;
      SafeImageView enterAnimate = ViewBindings.findChildViewById(rootView, id);
      if (enterAnimate == null) {
        break missingId;
      }

      id = R.id.enter_animate_container;
      FrameLayout enterAnimateContainer = ViewBindings.findChildViewById(rootView, id);
      if (enterAnimateContainer == null) {
        break missingId;
      }

      id = R.id.enter_animate_container_bg;
      ImageView enterAnimateContainerBg = ViewBindings.findChildViewById(rootView, id);
      if (enterAnimateContainerBg == null) {
        break missingId;
      }

      id = R.id.enter_ktv_animation_bg;
      ImageView enterKtvAnimationBg = ViewBindings.findChildViewById(rootView, id);
      if (enterKtvAnimationBg == null) {
        break missingId;
      }

      id = R.id.live_anim_container;
      FrameLayout liveAnimContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveAnimContainer == null) {
        break missingId;
      }

      // bind must run before any stub is inflated. An inflated ViewStub leaves the tree, and its
      // id is found afterwards only if the inflated view reuses it; otherwise this lookup returns
      // null.
      id = R.id.live_fire_work_together;
      ViewStub liveFireWorkTogether = ViewBindings.findChildViewById(rootView, id);
      if (liveFireWorkTogether == null) {
        break missingId;
      }

      // Fragment containers are looked up like plain views; nothing is attached to them here.
      id = R.id.live_gift_effect_container;
      FragmentContainerView liveGiftEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveGiftEffectContainer == null) {
        break missingId;
      }

      id = R.id.live_loading_exit;
      TextView liveLoadingExit = ViewBindings.findChildViewById(rootView, id);
      if (liveLoadingExit == null) {
        break missingId;
      }

      id = R.id.live_loading_retry;
      TextView liveLoadingRetry = ViewBindings.findChildViewById(rootView, id);
      if (liveLoadingRetry == null) {
        break missingId;
      }

      id = R.id.live_loading_text;
      TextView liveLoadingText = ViewBindings.findChildViewById(rootView, id);
      if (liveLoadingText == null) {
        break missingId;
      }

      id = R.id.live_new_msg_tip;
      TextView liveNewMsgTip = ViewBindings.findChildViewById(rootView, id);
      if (liveNewMsgTip == null) {
        break missingId;
      }

      id = R.id.live_wish_bottle_container;
      FragmentContainerView liveWishBottleContainer = ViewBindings.findChildViewById(rootView, id);
      if (liveWishBottleContainer == null) {
        break missingId;
      }

      id = R.id.stub_live_guide_anchor;
      ViewStub stubLiveGuideAnchor = ViewBindings.findChildViewById(rootView, id);
      if (stubLiveGuideAnchor == null) {
        break missingId;
      }

      id = R.id.stub_live_guide_audience;
      ViewStub stubLiveGuideAudience = ViewBindings.findChildViewById(rootView, id);
      if (stubLiveGuideAudience == null) {
        break missingId;
      }

      id = R.id.stub_live_guide_audience_lyric;
      ViewStub stubLiveGuideAudienceLyric = ViewBindings.findChildViewById(rootView, id);
      if (stubLiveGuideAudienceLyric == null) {
        break missingId;
      }

      id = R.id.stub_live_guide_interactive;
      ViewStub stubLiveGuideInteractive = ViewBindings.findChildViewById(rootView, id);
      if (stubLiveGuideInteractive == null) {
        break missingId;
      }

      id = R.id.stub_pk_result_container;
      ViewStub stubPkResultContainer = ViewBindings.findChildViewById(rootView, id);
      if (stubPkResultContainer == null) {
        break missingId;
      }

      id = R.id.stub_purchase_count_down_tip;
      ViewStub stubPurchaseCountDownTip = ViewBindings.findChildViewById(rootView, id);
      if (stubPurchaseCountDownTip == null) {
        break missingId;
      }

      id = R.id.stub_sing_panel;
      ViewStub stubSingPanel = ViewBindings.findChildViewById(rootView, id);
      if (stubSingPanel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above.
      // Swapping two arguments of the same type, such as two ViewStubs, would still compile, so
      // keep the order aligned.
      return new IncludeFragmentAvCommonBinding(rootView, animateContainer, chooseSongContainerFl,
          enterAnimate, enterAnimateContainer, enterAnimateContainerBg, enterKtvAnimationBg,
          liveAnimContainer, liveFireWorkTogether, liveGiftEffectContainer, liveLoadingExit,
          liveLoadingRetry, liveLoadingText, liveNewMsgTip, liveWishBottleContainer,
          stubLiveGuideAnchor, stubLiveGuideAudience, stubLiveGuideAudienceLyric,
          stubLiveGuideInteractive, stubPkResultContainer, stubPurchaseCountDownTip, stubSingPanel);
    }
    // getResourceName returns the package:type/entry form. For example, when only stub_sing_panel
    // fails, the message ends in id/stub_sing_panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
