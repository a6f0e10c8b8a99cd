/*
 * Holds typed references to the views of the activity_sing_preview layout, so callers reach them
 * through fields rather than repeated findViewById calls. An instance comes from inflate, which
 * inflates the layout and can add it to a parent, or from bind, which takes a root that is already
 * inflated; both paths end in bind. bind looks up each required ID below the root, in alphabetical
 * order of field name, and passes the results to the private constructor, so a returned instance
 * has no null field. If an ID is absent, bind stops at the first one and throws a
 * NullPointerException that names it. ViewStub fields keep pointing at the stubs after those are
 * inflated, so the views they produce must be taken from ViewStub.inflate, not from this object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.sing.SingScoreResultView;
import com.telmezo.android.renvolix.section.singnew.view.AIChorusEnterView;
import com.telmezo.android.renvolix.section.singnew.widget.RoundFrameLayout;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;
import com.telmezo.android.renvolix.widget.SingleLineLyricView;
import com.telmezo.basic.media.dsp.visualizer.BarVisualizer;

public final class ActivitySingPreviewBinding implements ViewBinding {
  /**
   * Same object as clRoot, because bind casts the one root view for both; it is private and
   * reached through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ViewStub removes itself from its parent when inflated, and this reference then points at a
   * detached stub. A second inflate on it throws IllegalStateException, so the inflated view must
   * be kept from the first call.
   */
  @NonNull
  public final ViewStub aiChorusViewStub;

  @NonNull
  public final ViewStub aiDuetViewStub;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ViewStub battleActivityGuideStub;

  @NonNull
  public final ImageView btnPlay;

  /**
   * Not found by ID: bind casts the root view itself into this field, so it is the same instance
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RoundCornerImageView editCoverIv;

  @NonNull
  public final FrameLayout editCoverLayout;

  @NonNull
  public final ImageView editCoverRedPoint;

  @NonNull
  public final TextView editCoverTv;

  @NonNull
  public final ViewStub firstRecommendGuideStub;

  @NonNull
  public final AppCompatImageView fitControlIv;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ViewStub guideMvEffectsLayoutStub;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final RoundCornerImageView imgEffect;

  @NonNull
  public final AppCompatImageView imgPublish;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final CoordinatorLayout layoutContent;

  @NonNull
  public final RoundFrameLayout layoutEffect;

  /**
   * Declared as a plain View, so the lookup accepts whatever widget type the layout uses for this
   * ID, and callers get only View methods without a cast.
   */
  @NonNull
  public final View layoutProgress;

  @NonNull
  public final LinearLayout layoutPublish;

  @NonNull
  public final ImageView limitRewardGuideRedPoint;

  @NonNull
  public final ViewStub limitRewardGuideStub;

  @NonNull
  public final ViewStub loginGuideStub;

  @NonNull
  public final SingleLineLyricView lyricView;

  @NonNull
  public final BarVisualizer mvAnimationBlast;

  @NonNull
  public final LottieAnimationView mvAnimationView;

  @NonNull
  public final ViewStub mvCdStub;

  @NonNull
  public final TextView mvTab;

  @NonNull
  public final ConstraintLayout newPublishExpireBtnContainer;

  @NonNull
  public final FrameLayout newUserGuideContainer;

  @NonNull
  public final TextView oldPublishExpireBtn;

  @NonNull
  public final AIChorusEnterView previewAI;

  @NonNull
  public final TextView previewLyricDistributeRl;

  @NonNull
  public final LinearLayout previewScore;

  @NonNull
  public final View previewTitleBg;

  @NonNull
  public final ImageView previewToolbarBack;

  @NonNull
  public final TextView previewToolbarTitle;

  @NonNull
  public final ViewStub publishExpireGuideStub;

  @NonNull
  public final TextView resingBtn;

  @NonNull
  public final AppCompatImageView rotateIv;

  @NonNull
  public final TextView scoreTab;

  /**
   * Progress callbacks and range are not set here; the SeekBar starts with whatever the layout XML
   * gives it.
   */
  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final FrameLayout singMvLayout;

  /**
   * A TextureView's SurfaceTexture becomes available only after the view is attached and laid out,
   * so anything that renders into it has to wait for its SurfaceTextureListener rather than use it
   * right after bind.
   */
  @NonNull
  public final TextureView singMvView;

  @NonNull
  public final AppCompatImageView singScoreIv;

  @NonNull
  public final SingScoreResultView singScoreView;

  @NonNull
  public final TextView songTab;

  @NonNull
  public final View statusBarView;

  @NonNull
  public final View tabIndicator;

  @NonNull
  public final View tabIndicator2;

  @NonNull
  public final View tabIndicator3;

  @NonNull
  public final ConstraintLayout tabLinearLayout;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final TextView toolbarEndImage;

  @NonNull
  public final TextView txtHqRewardTag;

  @NonNull
  public final TextView txtLimitShare;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtPublish;

  @NonNull
  public final TextView txtSave;

  @NonNull
  public final ViewStub uploadImageLayoutStub;

  /**
   * A ConstraintLayout Group draws nothing itself; changing its visibility or elevation applies to
   * every view it references in the layout, so hiding this field hides that whole set.
   */
  @NonNull
  public final Group videoControlLayout;

  @NonNull
  public final ViewStub videoHolderLayoutStub;

  @NonNull
  public final ViewStub videoViewStub;

  /**
   * The ViewPager2 has no adapter when bind returns; pages appear only after one is set on this
   * field.
   */
  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ViewStub viewStubHqClass;

  @NonNull
  public final ViewStub wishWallGuideStub;

  /**
   * Private, so the only way to build an instance is through bind, which has already checked every
   * argument for null; this constructor copies the references and checks nothing itself.
   */
  private ActivitySingPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewStub aiChorusViewStub, @NonNull ViewStub aiDuetViewStub,
      @NonNull AppBarLayout appBar, @NonNull ViewStub battleActivityGuideStub,
      @NonNull ImageView btnPlay, @NonNull ConstraintLayout clRoot,
      @NonNull RoundCornerImageView editCoverIv, @NonNull FrameLayout editCoverLayout,
      @NonNull ImageView editCoverRedPoint, @NonNull TextView editCoverTv,
      @NonNull ViewStub firstRecommendGuideStub, @NonNull AppCompatImageView fitControlIv,
      @NonNull FrameLayout fragmentContainer, @NonNull ViewStub guideMvEffectsLayoutStub,
      @NonNull ConstraintLayout headerLayout, @NonNull RoundCornerImageView imgEffect,
      @NonNull AppCompatImageView imgPublish, @NonNull LinearLayout layoutBottom,
      @NonNull CoordinatorLayout layoutContent, @NonNull RoundFrameLayout layoutEffect,
      @NonNull View layoutProgress, @NonNull LinearLayout layoutPublish,
      @NonNull ImageView limitRewardGuideRedPoint, @NonNull ViewStub limitRewardGuideStub,
      @NonNull ViewStub loginGuideStub, @NonNull SingleLineLyricView lyricView,
      @NonNull BarVisualizer mvAnimationBlast, @NonNull LottieAnimationView mvAnimationView,
      @NonNull ViewStub mvCdStub, @NonNull TextView mvTab,
      @NonNull ConstraintLayout newPublishExpireBtnContainer,
      @NonNull FrameLayout newUserGuideContainer, @NonNull TextView oldPublishExpireBtn,
      @NonNull AIChorusEnterView previewAI, @NonNull TextView previewLyricDistributeRl,
      @NonNull LinearLayout previewScore, @NonNull View previewTitleBg,
      @NonNull ImageView previewToolbarBack, @NonNull TextView previewToolbarTitle,
      @NonNull ViewStub publishExpireGuideStub, @NonNull TextView resingBtn,
      @NonNull AppCompatImageView rotateIv, @NonNull TextView scoreTab, @NonNull SeekBar seekBar,
      @NonNull FrameLayout singMvLayout, @NonNull TextureView singMvView,
      @NonNull AppCompatImageView singScoreIv, @NonNull SingScoreResultView singScoreView,
      @NonNull TextView songTab, @NonNull View statusBarView, @NonNull View tabIndicator,
      @NonNull View tabIndicator2, @NonNull View tabIndicator3,
      @NonNull ConstraintLayout tabLinearLayout, @NonNull ConstraintLayout toolbar,
      @NonNull TextView toolbarEndImage, @NonNull TextView txtHqRewardTag,
      @NonNull TextView txtLimitShare, @NonNull TextView txtProgress, @NonNull TextView txtPublish,
      @NonNull TextView txtSave, @NonNull ViewStub uploadImageLayoutStub,
      @NonNull Group videoControlLayout, @NonNull ViewStub videoHolderLayoutStub,
      @NonNull ViewStub videoViewStub, @NonNull ViewPager2 viewPager,
      @NonNull ViewStub viewStubHqClass, @NonNull ViewStub wishWallGuideStub) {
    // rootView and clRoot receive the same object, because bind passes the root view for both
    // parameters.
    this.rootView = rootView;
    this.aiChorusViewStub = aiChorusViewStub;
    this.aiDuetViewStub = aiDuetViewStub;
    this.appBar = appBar;
    this.battleActivityGuideStub = battleActivityGuideStub;
    this.btnPlay = btnPlay;
    this.clRoot = clRoot;
    this.editCoverIv = editCoverIv;
    this.editCoverLayout = editCoverLayout;
    this.editCoverRedPoint = editCoverRedPoint;
    this.editCoverTv = editCoverTv;
    this.firstRecommendGuideStub = firstRecommendGuideStub;
    this.fitControlIv = fitControlIv;
    this.fragmentContainer = fragmentContainer;
    this.guideMvEffectsLayoutStub = guideMvEffectsLayoutStub;
    this.headerLayout = headerLayout;
    this.imgEffect = imgEffect;
    this.imgPublish = imgPublish;
    this.layoutBottom = layoutBottom;
    this.layoutContent = layoutContent;
    this.layoutEffect = layoutEffect;
    this.layoutProgress = layoutProgress;
    this.layoutPublish = layoutPublish;
    this.limitRewardGuideRedPoint = limitRewardGuideRedPoint;
    this.limitRewardGuideStub = limitRewardGuideStub;
    this.loginGuideStub = loginGuideStub;
    this.lyricView = lyricView;
    this.mvAnimationBlast = mvAnimationBlast;
    this.mvAnimationView = mvAnimationView;
    this.mvCdStub = mvCdStub;
    this.mvTab = mvTab;
    this.newPublishExpireBtnContainer = newPublishExpireBtnContainer;
    this.newUserGuideContainer = newUserGuideContainer;
    this.oldPublishExpireBtn = oldPublishExpireBtn;
    this.previewAI = previewAI;
    this.previewLyricDistributeRl = previewLyricDistributeRl;
    this.previewScore = previewScore;
    this.previewTitleBg = previewTitleBg;
    this.previewToolbarBack = previewToolbarBack;
    this.previewToolbarTitle = previewToolbarTitle;
    this.publishExpireGuideStub = publishExpireGuideStub;
    this.resingBtn = resingBtn;
    this.rotateIv = rotateIv;
    this.scoreTab = scoreTab;
    this.seekBar = seekBar;
    this.singMvLayout = singMvLayout;
    this.singMvView = singMvView;
    this.singScoreIv = singScoreIv;
    this.singScoreView = singScoreView;
    this.songTab = songTab;
    this.statusBarView = statusBarView;
    this.tabIndicator = tabIndicator;
    this.tabIndicator2 = tabIndicator2;
    this.tabIndicator3 = tabIndicator3;
    this.tabLinearLayout = tabLinearLayout;
    this.toolbar = toolbar;
    this.toolbarEndImage = toolbarEndImage;
    this.txtHqRewardTag = txtHqRewardTag;
    this.txtLimitShare = txtLimitShare;
    this.txtProgress = txtProgress;
    this.txtPublish = txtPublish;
    this.txtSave = txtSave;
    this.uploadImageLayoutStub = uploadImageLayoutStub;
    this.videoControlLayout = videoControlLayout;
    this.videoHolderLayoutStub = videoHolderLayoutStub;
    this.videoViewStub = videoViewStub;
    this.viewPager = viewPager;
    this.viewStubHqClass = viewStubHqClass;
    this.wishWallGuideStub = wishWallGuideStub;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, which bind already
   * proved by its cast, so callers get ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater creates no LayoutParams for the root element, so the root's
   * own layout_width and layout_height are dropped until it is added to some container.
   */
  @NonNull
  public static ActivitySingPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the call returns the new root and not the
    // parent; a non-null parent is still used to build the root's LayoutParams from its layout_
    // attributes.
    View root = inflater.inflate(R.layout.activity_sing_preview, parent, false);
    // attachToParent true requires a non-null parent, because the next line calls addView on it
    // with no null check.
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws for a missing ID, the view
      // stays attached to parent.
      parent.addView(root);
    }
    // The root goes through bind whether or not it was attached, so both inflate overloads fail
    // the same way when a required view is absent.
    return bind(root);
  }

  @NonNull
  public static ActivitySingPreviewBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID that was
    // being looked up, which the code after the block turns into a name.
    int id;
    // Each break leaves this labeled block and falls through to the throw at its end; the only
    // normal exit is the return at its close.
    missingId: {
      // The ID is stored before each lookup, not after, so a break always leaves id at the view
      // that was just found missing; the lookups run in alphabetical order of field name, so only
      // the first missing one is reported.
      id = R.id.aiChorusViewStub;
      // findChildViewById searches the children of rootView and their subtrees, not rootView
      // itself, and returns null when no view has the ID. Its generic result is cast at this
      // assignment, so a view with the right ID but another type throws ClassCastException here.
      ViewStub aiChorusViewStub = ViewBindings.findChildViewById(rootView, id);
      if (aiChorusViewStub == null) {
        break missingId;
      }

      // The lookup uses the XML ID ai_duet_view_stub while the field is camel-cased as
      // aiDuetViewStub, so a search for the field name will not find the ID in the layout; the
      // same holds for the other snake-case IDs below.
      id = R.id.ai_duet_view_stub;
      ViewStub aiDuetViewStub = ViewBindings.findChildViewById(rootView, id);
      if (aiDuetViewStub == null) {
        break missingId;
      }

      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.battle_activity_guide_stub;
      ViewStub battleActivityGuideStub = ViewBindings.findChildViewById(rootView, id);
      if (battleActivityGuideStub == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      // Taken by casting the root instead of by lookup, because findChildViewById does not match
      // the root view itself. If bind is given a root that is not a ConstraintLayout, this throws
      // ClassCastException rather than reaching the missing-ID path.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.editCoverIv;
      RoundCornerImageView editCoverIv = ViewBindings.findChildViewById(rootView, id);
      if (editCoverIv == null) {
        break missingId;
      }

      id = R.id.editCoverLayout;
      FrameLayout editCoverLayout = ViewBindings.findChildViewById(rootView, id);
      if (editCoverLayout == null) {
        break missingId;
      }

      id = R.id.editCoverRedPoint;
      ImageView editCoverRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (editCoverRedPoint == null) {
        break missingId;
      }

      id = R.id.editCoverTv;
      TextView editCoverTv = ViewBindings.findChildViewById(rootView, id);
      if (editCoverTv == null) {
        break missingId;
      }

      // Another snake-case XML ID; as with ai_duet_view_stub, the field first_recommend_guide_stub
      // maps to is firstRecommendGuideStub.
      id = R.id.first_recommend_guide_stub;
      ViewStub firstRecommendGuideStub = ViewBindings.findChildViewById(rootView, id);
      if (firstRecommendGuideStub == null) {
        break missingId;
      }

      id = R.id.fitControlIv;
      AppCompatImageView fitControlIv = ViewBindings.findChildViewById(rootView, id);
      if (fitControlIv == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.guide_mv_effects_layout_stub;
      ViewStub guideMvEffectsLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (guideMvEffectsLayoutStub == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.imgEffect;
      RoundCornerImageView imgEffect = ViewBindings.findChildViewById(rootView, id);
      if (imgEffect == null) {
        break missingId;
      }

      id = R.id.imgPublish;
      AppCompatImageView imgPublish = ViewBindings.findChildViewById(rootView, id);
      if (imgPublish == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      CoordinatorLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.layoutEffect;
      RoundFrameLayout layoutEffect = ViewBindings.findChildViewById(rootView, id);
      if (layoutEffect == null) {
        break missingId;
      }

      // Declared as View, so any widget the layout puts at this ID passes the type check; only a
      // missing ID can stop bind here.
      id = R.id.layoutProgress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.layoutPublish;
      LinearLayout layoutPublish = ViewBindings.findChildViewById(rootView, id);
      if (layoutPublish == null) {
        break missingId;
      }

      id = R.id.limitRewardGuideRedPoint;
      ImageView limitRewardGuideRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (limitRewardGuideRedPoint == null) {
        break missingId;
      }

      id = R.id.limitRewardGuideStub;
      ViewStub limitRewardGuideStub = ViewBindings.findChildViewById(rootView, id);
      if (limitRewardGuideStub == null) {
        break missingId;
      }

      id = R.id.loginGuideStub;
      ViewStub loginGuideStub = ViewBindings.findChildViewById(rootView, id);
      if (loginGuideStub == null) {
        break missingId;
      }

      id = R.id.lyricView;
      SingleLineLyricView lyricView = ViewBindings.findChildViewById(rootView, id);
      if (lyricView == null) {
        break missingId;
      }

      id = R.id.mvAnimationBlast;
      BarVisualizer mvAnimationBlast = ViewBindings.findChildViewById(rootView, id);
      if (mvAnimationBlast == null) {
        break missingId;
      }

      id = R.id.mvAnimationView;
      LottieAnimationView mvAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (mvAnimationView == null) {
        break missingId;
      }

      id = R.id.mvCdStub;
      ViewStub mvCdStub = ViewBindings.findChildViewById(rootView, id);
      if (mvCdStub == null) {
        break missingId;
      }

      id = R.id.mvTab;
      TextView mvTab = ViewBindings.findChildViewById(rootView, id);
      if (mvTab == null) {
        break missingId;
      }

      id = R.id.newPublishExpireBtnContainer;
      ConstraintLayout newPublishExpireBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (newPublishExpireBtnContainer == null) {
        break missingId;
      }

      id = R.id.newUserGuideContainer;
      FrameLayout newUserGuideContainer = ViewBindings.findChildViewById(rootView, id);
      if (newUserGuideContainer == null) {
        break missingId;
      }

      id = R.id.oldPublishExpireBtn;
      TextView oldPublishExpireBtn = ViewBindings.findChildViewById(rootView, id);
      if (oldPublishExpireBtn == null) {
        break missingId;
      }

      // Requires the view with ID previewAI to be an AIChorusEnterView; a plain View at that ID
      // fails with ClassCastException at this assignment, not with the missing-ID exception.
      id = R.id.previewAI;
      AIChorusEnterView previewAI = ViewBindings.findChildViewById(rootView, id);
      if (previewAI == null) {
        break missingId;
      }

      id = R.id.previewLyricDistributeRl;
      TextView previewLyricDistributeRl = ViewBindings.findChildViewById(rootView, id);
      if (previewLyricDistributeRl == null) {
        break missingId;
      }

      id = R.id.previewScore;
      LinearLayout previewScore = ViewBindings.findChildViewById(rootView, id);
      if (previewScore == null) {
        break missingId;
      }

      id = R.id.previewTitleBg;
      View previewTitleBg = ViewBindings.findChildViewById(rootView, id);
      if (previewTitleBg == null) {
        break missingId;
      }

      id = R.id.previewToolbarBack;
      ImageView previewToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (previewToolbarBack == null) {
        break missingId;
      }

      id = R.id.previewToolbarTitle;
      TextView previewToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (previewToolbarTitle == null) {
        break missingId;
      }

      id = R.id.publishExpireGuideStub;
      ViewStub publishExpireGuideStub = ViewBindings.findChildViewById(rootView, id);
      if (publishExpireGuideStub == null) {
        break missingId;
      }

      id = R.id.resingBtn;
      TextView resingBtn = ViewBindings.findChildViewById(rootView, id);
      if (resingBtn == null) {
        break missingId;
      }

      id = R.id.rotateIv;
      AppCompatImageView rotateIv = ViewBindings.findChildViewById(rootView, id);
      if (rotateIv == null) {
        break missingId;
      }

      id = R.id.scoreTab;
      TextView scoreTab = ViewBindings.findChildViewById(rootView, id);
      if (scoreTab == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.singMvLayout;
      FrameLayout singMvLayout = ViewBindings.findChildViewById(rootView, id);
      if (singMvLayout == null) {
        break missingId;
      }

      // Lookup succeeds as soon as the TextureView is in the tree; whether its surface is ready is
      // not checked at bind time.
      id = R.id.singMvView;
      TextureView singMvView = ViewBindings.findChildViewById(rootView, id);
      if (singMvView == null) {
        break missingId;
      }

      id = R.id.singScoreIv;
      AppCompatImageView singScoreIv = ViewBindings.findChildViewById(rootView, id);
      if (singScoreIv == null) {
        break missingId;
      }

      id = R.id.singScoreView;
      SingScoreResultView singScoreView = ViewBindings.findChildViewById(rootView, id);
      if (singScoreView == null) {
        break missingId;
      }

      id = R.id.songTab;
      TextView songTab = ViewBindings.findChildViewById(rootView, id);
      if (songTab == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.tabIndicator;
      View tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.tabIndicator2;
      View tabIndicator2 = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator2 == null) {
        break missingId;
      }

      id = R.id.tabIndicator3;
      View tabIndicator3 = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator3 == null) {
        break missingId;
      }

      id = R.id.tabLinearLayout;
      ConstraintLayout tabLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLinearLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ConstraintLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarEndImage;
      TextView toolbarEndImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarEndImage == null) {
        break missingId;
      }

      id = R.id.txtHqRewardTag;
      TextView txtHqRewardTag = ViewBindings.findChildViewById(rootView, id);
      if (txtHqRewardTag == null) {
        break missingId;
      }

      id = R.id.txtLimitShare;
      TextView txtLimitShare = ViewBindings.findChildViewById(rootView, id);
      if (txtLimitShare == null) {
        break missingId;
      }

      id = R.id.txtProgress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txtPublish;
      TextView txtPublish = ViewBindings.findChildViewById(rootView, id);
      if (txtPublish == null) {
        break missingId;
      }

      id = R.id.txtSave;
      TextView txtSave = ViewBindings.findChildViewById(rootView, id);
      if (txtSave == null) {
        break missingId;
      }

      id = R.id.uploadImageLayoutStub;
      ViewStub uploadImageLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (uploadImageLayoutStub == null) {
        break missingId;
      }

      // A Group keeps its own ID, so it is found like any other child even though it is not drawn.
      id = R.id.videoControlLayout;
      Group videoControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoControlLayout == null) {
        break missingId;
      }

      id = R.id.videoHolderLayoutStub;
      ViewStub videoHolderLayoutStub = ViewBindings.findChildViewById(rootView, id);
      if (videoHolderLayoutStub == null) {
        break missingId;
      }

      id = R.id.videoViewStub;
      ViewStub videoViewStub = ViewBindings.findChildViewById(rootView, id);
      if (videoViewStub == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.viewStubHqClass;
      ViewStub viewStubHqClass = ViewBindings.findChildViewById(rootView, id);
      if (viewStubHqClass == null) {
        break missingId;
      }

      // Last lookup in the alphabetical order; reaching the return below means every required ID
      // resolved to a view of the declared type.
      id = R.id.wishWallGuideStub;
      ViewStub wishWallGuideStub = ViewBindings.findChildViewById(rootView, id);
      if (wishWallGuideStub == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout again for the rootView parameter; it is the same
      // object already stored in clRoot, and the earlier cast already succeeded.
      return new ActivitySingPreviewBinding((ConstraintLayout) rootView, aiChorusViewStub,
          aiDuetViewStub, appBar, battleActivityGuideStub, btnPlay, clRoot, editCoverIv,
          editCoverLayout, editCoverRedPoint, editCoverTv, firstRecommendGuideStub, fitControlIv,
          fragmentContainer, guideMvEffectsLayoutStub, headerLayout, imgEffect, imgPublish,
          layoutBottom, layoutContent, layoutEffect, layoutProgress, layoutPublish,
          limitRewardGuideRedPoint, limitRewardGuideStub, loginGuideStub, lyricView,
          mvAnimationBlast, mvAnimationView, mvCdStub, mvTab, newPublishExpireBtnContainer,
          newUserGuideContainer, oldPublishExpireBtn, previewAI, previewLyricDistributeRl,
          previewScore, previewTitleBg, previewToolbarBack, previewToolbarTitle,
          publishExpireGuideStub, resingBtn, rotateIv, scoreTab, seekBar, singMvLayout, singMvView,
          singScoreIv, singScoreView, songTab, statusBarView, tabIndicator, tabIndicator2,
          tabIndicator3, tabLinearLayout, toolbar, toolbarEndImage, txtHqRewardTag, txtLimitShare,
          txtProgress, txtPublish, txtSave, uploadImageLayoutStub, videoControlLayout,
          videoHolderLayoutStub, videoViewStub, viewPager, viewStubHqClass, wishWallGuideStub);
    }
    // Reached only through a break, with id holding the first missing ID. getResourceName gives
    // the package:type/entry form, so a missing appBar yields a message ending in id/appBar. An ID
    // that is not a resource at all would make this call throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so callers of bind and inflate are not made to
    // catch it, and a layout missing any required view fails at binding time and not at a later
    // field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
