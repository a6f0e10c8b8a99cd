/*
 * Ties the views of the R.layout.fragment_sing_score hierarchy to typed, final fields, so callers
 * reach them without their own findViewById calls. Either inflate overload builds the hierarchy
 * and hands its root to bind. bind looks up every required id under that root in a fixed order,
 * and only when all of them are found does it pass them to the private constructor. The root
 * ConstraintLayout is exposed twice, through getRoot() and through scoreParent, and one included
 * sub-layout is wrapped in its own IncludeSingResultVibratoBinding. A single missing id stops
 * binding with a NullPointerException that names that id's resource.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.sing.view.SingResultDimensionView;
import com.telmezo.android.renvolix.section.sing.widget.SingScoreRhythmView;
import com.telmezo.android.renvolix.section.sing.widget.SingScoreVocalRangeView;
import com.telmezo.android.renvolix.widget.DonutProgress;
import com.telmezo.comfortwidget.widget.CftTextButton;

/**
 * Instances come only from bind, because the constructor is private, so a binding that exists
 * always has every field filled. No field can be reassigned, and the object keeps plain references
 * to views that stay owned by their hierarchy.
 */
public final class FragmentSingScoreBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind, cast to ConstraintLayout. getRoot() returns it, and
   * scoreParent refers to the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required like every other view here: a layout variant without R.id.debug_score_info makes bind
   * throw, whatever else it contains.
   */
  @NonNull
  public final TextView debugScoreInfo;

  /**
   * Wraps the view found under the include's id. The nested binding's own fields reach the views
   * inside that include, so they are not duplicated as fields of this class.
   */
  @NonNull
  public final IncludeSingResultVibratoBinding includeSingResultVibrato;

  /**
   * Refers to the stub itself, not to what it inflates. After inflate() the stub is replaced in
   * the hierarchy, so callers must keep the view that inflate() returns, and a second inflate() on
   * the same stub throws IllegalStateException.
   */
  @NonNull
  public final ViewStub layoutRecordChallengeDefault;

  /**
   * Also a ViewStub, with the same rules: the field keeps pointing at the stub after inflation,
   * not at the inflated content.
   */
  @NonNull
  public final ViewStub layoutRecordChallengeGuide;

  /**
   * Typed as plain View, so only View methods are available without a cast, and bind accepts any
   * view class that carries this id.
   */
  @NonNull
  public final View layoutRecordChallengeGuideViewHolder;

  /**
   * Another ViewStub; its inflated content is reachable only through the return value of inflate()
   * or a later lookup by the inflated view's own id.
   */
  @NonNull
  public final ViewStub layoutRecordChallengeResult;

  /**
   * ViewStub; it can be inflated at most once for the life of this hierarchy.
   */
  @NonNull
  public final ViewStub layoutRecordChallengeRevival;

  /**
   * ViewStub; until inflate() or setVisibility(VISIBLE) is called on it, it takes no room and
   * draws nothing.
   */
  @NonNull
  public final ViewStub layoutRecordChallengeSkip;

  /**
   * ViewStub; like the other stubs, it must still be in the tree when bind runs, or the lookup for
   * its id fails.
   */
  @NonNull
  public final ViewStub publishLayoutBottomStub;

  /**
   * Same object as rootView and getRoot(). bind takes the root directly instead of searching for
   * it, because the child lookup never returns the view it starts from.
   */
  @NonNull
  public final ConstraintLayout scoreParent;

  /**
   * A descendant of the root, not the root itself, despite its name. findChildViewById only
   * searches below the view passed to bind.
   */
  @NonNull
  public final ConstraintLayout scoreResultRoot;

  @NonNull
  public final AppCompatImageView singResultBackground;

  @NonNull
  public final ConstraintLayout singResultCl;

  @NonNull
  public final AppCompatImageView singResultClose;

  /**
   * Each of four sections (comment, rhythm, vibrato and vocal range) has a ConstraintLayout
   * container plus the same set of views: a DefaultIv ImageView, a MemberTv CftTextButton, a Try
   * TextView and an Unlock CftTextButton. Code that handles the sections alike can rely on those
   * types.
   */
  @NonNull
  public final ConstraintLayout singResultCommentCl;

  @NonNull
  public final ImageView singResultCommentDefaultIv;

  @NonNull
  public final CftTextButton singResultCommentMemberTv;

  /**
   * Typed CftTextButton, not TextView as singResultRhythmTitle and singResultVocalRangeTitle are.
   * Code that treats all section titles alike must not assume one shared type.
   */
  @NonNull
  public final CftTextButton singResultCommentTitle;

  /**
   * A TextView, unlike the CftTextButton fields beside it in this section.
   */
  @NonNull
  public final TextView singResultCommentTry;

  @NonNull
  public final CftTextButton singResultCommentTv;

  @NonNull
  public final CftTextButton singResultCommentUnlock;

  @NonNull
  public final SingResultDimensionView singResultDimension;

  /**
   * First of four image views under the level prefix, alongside Light, Particle and Plating. Each
   * is a separate required lookup, so all four must exist in the layout.
   */
  @NonNull
  public final AppCompatImageView singResultLevel;

  @NonNull
  public final AppCompatImageView singResultLevelLight;

  @NonNull
  public final AppCompatImageView singResultLevelParticle;

  @NonNull
  public final AppCompatImageView singResultLevelPlating;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to every view it references. A
   * direct visibility change on a member can therefore be overridden when the group next updates.
   */
  @NonNull
  public final Group singResultMedalGroup;

  @NonNull
  public final AppCompatImageView singResultMedalMedal;

  @NonNull
  public final TextView singResultMedalMedalTxt;

  @NonNull
  public final TextView singResultRanking;

  @NonNull
  public final TextView singResultRankingAll;

  /**
   * Another Group; change the visibility of its members through it rather than one by one, for the
   * reason given at singResultMedalGroup.
   */
  @NonNull
  public final Group singResultRankingGroup;

  @NonNull
  public final TextView singResultRankingTxt;

  /**
   * Container of the rhythm section. Alongside the shared set of section views, this section also
   * has start and end TextViews and a SingScoreRhythmView.
   */
  @NonNull
  public final ConstraintLayout singResultRhythmCl;

  @NonNull
  public final ImageView singResultRhythmDefaultIv;

  @NonNull
  public final TextView singResultRhythmEndTv;

  @NonNull
  public final CftTextButton singResultRhythmMemberTv;

  @NonNull
  public final TextView singResultRhythmStartTv;

  @NonNull
  public final TextView singResultRhythmTitle;

  @NonNull
  public final TextView singResultRhythmTry;

  @NonNull
  public final CftTextButton singResultRhythmUnlock;

  @NonNull
  public final SingScoreRhythmView singResultRhythmView;

  @NonNull
  public final TextView singResultScore;

  @NonNull
  public final TextView singResultScoreAvg;

  /**
   * A nested ConstraintLayout found by child search. Constraints set on views inside it resolve
   * against it, not against the root.
   */
  @NonNull
  public final ConstraintLayout singResultScoreContainer;

  /**
   * Third Group in this binding; it follows the same visibility rule as the medal and ranking
   * groups.
   */
  @NonNull
  public final Group singResultScoreGroup;

  @NonNull
  public final TextView singResultScoreTxt;

  /**
   * Typed as plain View, as are singResultSkillBg1 and singResultSkillBg2, so any view class with
   * these ids satisfies bind.
   */
  @NonNull
  public final View singResultSkillBg0;

  @NonNull
  public final View singResultSkillBg1;

  @NonNull
  public final View singResultSkillBg2;

  @NonNull
  public final ConstraintLayout singResultSkillContainer;

  /**
   * Index 0 pairs with singResultSkillProgress0Img, singResultSkillScore0 and
   * singResultSkillScore0Desc. Indexes 1 and 2 follow the same scheme, except that only index 0
   * has a Space margin view.
   */
  @NonNull
  public final DonutProgress singResultSkillProgress0;

  @NonNull
  public final AppCompatImageView singResultSkillProgress0Img;

  @NonNull
  public final DonutProgress singResultSkillProgress1;

  @NonNull
  public final AppCompatImageView singResultSkillProgress1Img;

  @NonNull
  public final DonutProgress singResultSkillProgress2;

  @NonNull
  public final AppCompatImageView singResultSkillProgress2Img;

  @NonNull
  public final TextView singResultSkillScore0;

  @NonNull
  public final TextView singResultSkillScore0Desc;

  /**
   * Space draws nothing and only takes up room in the layout. This is the one index that has such
   * a view.
   */
  @NonNull
  public final Space singResultSkillScore0Margin;

  @NonNull
  public final TextView singResultSkillScore1;

  @NonNull
  public final TextView singResultSkillScore1Desc;

  @NonNull
  public final TextView singResultSkillScore2;

  @NonNull
  public final TextView singResultSkillScore2Desc;

  @NonNull
  public final TextView singResultSkillTitleNumber;

  /**
   * Container of the vibrato section. It is looked up separately from includeSingResultVibrato,
   * which is a different view with its own id.
   */
  @NonNull
  public final ConstraintLayout singResultVibratoCl;

  @NonNull
  public final ImageView singResultVibratoDefaultIv;

  @NonNull
  public final CftTextButton singResultVibratoMemberTv;

  @NonNull
  public final TextView singResultVibratoTry;

  @NonNull
  public final CftTextButton singResultVibratoUnlock;

  /**
   * Container of the vocal range section. Besides the shared set of section views, it also holds a
   * title TextView and a SingScoreVocalRangeView.
   */
  @NonNull
  public final ConstraintLayout singResultVocalRangeCl;

  @NonNull
  public final ImageView singResultVocalRangeDefaultIv;

  @NonNull
  public final CftTextButton singResultVocalRangeMemberTv;

  @NonNull
  public final TextView singResultVocalRangeTitle;

  @NonNull
  public final TextView singResultVocalRangeTry;

  @NonNull
  public final CftTextButton singResultVocalRangeUnlock;

  @NonNull
  public final SingScoreVocalRangeView singResultVocalRangeView;

  @NonNull
  public final AppCompatImageView singScoreBg;

  /**
   * A NestedScrollView accepts only one direct child, so any added content must go inside that
   * child rather than beside it.
   */
  @NonNull
  public final NestedScrollView singScoreScrollView;

  /**
   * ViewStub; once it is inflated, this field still refers to the stub, not to whatever it
   * becomes.
   */
  @NonNull
  public final ViewStub singScoreToolbar;

  /**
   * Space view: it takes up room and draws nothing.
   */
  @NonNull
  public final Space spaceHolder;

  /**
   * Plain View, so no subclass API is available without a cast.
   */
  @NonNull
  public final View statusBarView;

  /**
   * A ProgressBar bound like the others; showing or hiding it is left entirely to the caller.
   */
  @NonNull
  public final ProgressBar submitLoading;

  @NonNull
  public final ViewStub viewStubChallengePublish;

  /**
   * ViewStub; the same single-inflation rule as the other stubs applies.
   */
  @NonNull
  public final ViewStub viewStubVipBgPlayer;

  private FragmentSingScoreBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView debugScoreInfo, @NonNull IncludeSingResultVibratoBinding includeSingResultVibrato,
      @NonNull ViewStub layoutRecordChallengeDefault, @NonNull ViewStub layoutRecordChallengeGuide,
      @NonNull View layoutRecordChallengeGuideViewHolder,
      @NonNull ViewStub layoutRecordChallengeResult, @NonNull ViewStub layoutRecordChallengeRevival,
      @NonNull ViewStub layoutRecordChallengeSkip, @NonNull ViewStub publishLayoutBottomStub,
      @NonNull ConstraintLayout scoreParent, @NonNull ConstraintLayout scoreResultRoot,
      @NonNull AppCompatImageView singResultBackground,
      @NonNull ConstraintLayout singResultCl,
      @NonNull AppCompatImageView singResultClose, @NonNull ConstraintLayout singResultCommentCl,
      @NonNull ImageView singResultCommentDefaultIv, @NonNull CftTextButton singResultCommentMemberTv,
      @NonNull CftTextButton singResultCommentTitle, @NonNull TextView singResultCommentTry,
      @NonNull CftTextButton singResultCommentTv, @NonNull CftTextButton singResultCommentUnlock,
      @NonNull SingResultDimensionView singResultDimension,
      @NonNull AppCompatImageView singResultLevel, @NonNull AppCompatImageView singResultLevelLight,
      @NonNull AppCompatImageView singResultLevelParticle,
      @NonNull AppCompatImageView singResultLevelPlating, @NonNull Group singResultMedalGroup,
      @NonNull AppCompatImageView singResultMedalMedal, @NonNull TextView singResultMedalMedalTxt,
      @NonNull TextView singResultRanking, @NonNull TextView singResultRankingAll,
      @NonNull Group singResultRankingGroup, @NonNull TextView singResultRankingTxt,
      @NonNull ConstraintLayout singResultRhythmCl, @NonNull ImageView singResultRhythmDefaultIv,
      @NonNull TextView singResultRhythmEndTv, @NonNull CftTextButton singResultRhythmMemberTv,
      @NonNull TextView singResultRhythmStartTv, @NonNull TextView singResultRhythmTitle,
      @NonNull TextView singResultRhythmTry, @NonNull CftTextButton singResultRhythmUnlock,
      @NonNull SingScoreRhythmView singResultRhythmView, @NonNull TextView singResultScore,
      @NonNull TextView singResultScoreAvg, @NonNull ConstraintLayout singResultScoreContainer,
      @NonNull Group singResultScoreGroup, @NonNull TextView singResultScoreTxt,
      @NonNull View singResultSkillBg0, @NonNull View singResultSkillBg1,
      @NonNull View singResultSkillBg2, @NonNull ConstraintLayout singResultSkillContainer,
      @NonNull DonutProgress singResultSkillProgress0,
      @NonNull AppCompatImageView singResultSkillProgress0Img,
      @NonNull DonutProgress singResultSkillProgress1,
      @NonNull AppCompatImageView singResultSkillProgress1Img,
      @NonNull DonutProgress singResultSkillProgress2,
      @NonNull AppCompatImageView singResultSkillProgress2Img, @NonNull TextView singResultSkillScore0,
      @NonNull TextView singResultSkillScore0Desc, @NonNull Space singResultSkillScore0Margin,
      @NonNull TextView singResultSkillScore1, @NonNull TextView singResultSkillScore1Desc,
      @NonNull TextView singResultSkillScore2, @NonNull TextView singResultSkillScore2Desc,
      @NonNull TextView singResultSkillTitleNumber, @NonNull ConstraintLayout singResultVibratoCl,
      @NonNull ImageView singResultVibratoDefaultIv,
      @NonNull CftTextButton singResultVibratoMemberTv, @NonNull TextView singResultVibratoTry,
      @NonNull CftTextButton singResultVibratoUnlock,
      @NonNull ConstraintLayout singResultVocalRangeCl,
      @NonNull ImageView singResultVocalRangeDefaultIv,
      @NonNull CftTextButton singResultVocalRangeMemberTv, @NonNull TextView singResultVocalRangeTitle,
      @NonNull TextView singResultVocalRangeTry, @NonNull CftTextButton singResultVocalRangeUnlock,
      @NonNull SingScoreVocalRangeView singResultVocalRangeView,
      @NonNull AppCompatImageView singScoreBg, @NonNull NestedScrollView singScoreScrollView,
      @NonNull ViewStub singScoreToolbar, @NonNull Space spaceHolder, @NonNull View statusBarView,
      @NonNull ProgressBar submitLoading,
      @NonNull ViewStub viewStubChallengePublish, @NonNull ViewStub viewStubVipBgPlayer) {
    // rootView and scoreParent receive the same object from bind.
    this.rootView = rootView;
    this.debugScoreInfo = debugScoreInfo;
    // Stores the nested binding, not the include's root view. That view is reachable through the
    // nested binding's getRoot().
    this.includeSingResultVibrato = includeSingResultVibrato;
    this.layoutRecordChallengeDefault = layoutRecordChallengeDefault;
    this.layoutRecordChallengeGuide = layoutRecordChallengeGuide;
    this.layoutRecordChallengeGuideViewHolder = layoutRecordChallengeGuideViewHolder;
    this.layoutRecordChallengeResult = layoutRecordChallengeResult;
    this.layoutRecordChallengeRevival = layoutRecordChallengeRevival;
    this.layoutRecordChallengeSkip = layoutRecordChallengeSkip;
    this.publishLayoutBottomStub = publishLayoutBottomStub;
    this.scoreParent = scoreParent;
    this.scoreResultRoot = scoreResultRoot;
    this.singResultBackground = singResultBackground;
    this.singResultCl = singResultCl;
    this.singResultClose = singResultClose;
    this.singResultCommentCl = singResultCommentCl;
    this.singResultCommentDefaultIv = singResultCommentDefaultIv;
    this.singResultCommentMemberTv = singResultCommentMemberTv;
    this.singResultCommentTitle = singResultCommentTitle;
    this.singResultCommentTry = singResultCommentTry;
    this.singResultCommentTv = singResultCommentTv;
    this.singResultCommentUnlock = singResultCommentUnlock;
    this.singResultDimension = singResultDimension;
    this.singResultLevel = singResultLevel;
    this.singResultLevelLight = singResultLevelLight;
    this.singResultLevelParticle = singResultLevelParticle;
    this.singResultLevelPlating = singResultLevelPlating;
    this.singResultMedalGroup = singResultMedalGroup;
    this.singResultMedalMedal = singResultMedalMedal;
    this.singResultMedalMedalTxt = singResultMedalMedalTxt;
    this.singResultRanking = singResultRanking;
    this.singResultRankingAll = singResultRankingAll;
    this.singResultRankingGroup = singResultRankingGroup;
    this.singResultRankingTxt = singResultRankingTxt;
    this.singResultRhythmCl = singResultRhythmCl;
    this.singResultRhythmDefaultIv = singResultRhythmDefaultIv;
    this.singResultRhythmEndTv = singResultRhythmEndTv;
    this.singResultRhythmMemberTv = singResultRhythmMemberTv;
    this.singResultRhythmStartTv = singResultRhythmStartTv;
    this.singResultRhythmTitle = singResultRhythmTitle;
    this.singResultRhythmTry = singResultRhythmTry;
    this.singResultRhythmUnlock = singResultRhythmUnlock;
    this.singResultRhythmView = singResultRhythmView;
    this.singResultScore = singResultScore;
    this.singResultScoreAvg = singResultScoreAvg;
    this.singResultScoreContainer = singResultScoreContainer;
    this.singResultScoreGroup = singResultScoreGroup;
    this.singResultScoreTxt = singResultScoreTxt;
    this.singResultSkillBg0 = singResultSkillBg0;
    this.singResultSkillBg1 = singResultSkillBg1;
    this.singResultSkillBg2 = singResultSkillBg2;
    this.singResultSkillContainer = singResultSkillContainer;
    this.singResultSkillProgress0 = singResultSkillProgress0;
    this.singResultSkillProgress0Img = singResultSkillProgress0Img;
    this.singResultSkillProgress1 = singResultSkillProgress1;
    this.singResultSkillProgress1Img = singResultSkillProgress1Img;
    this.singResultSkillProgress2 = singResultSkillProgress2;
    this.singResultSkillProgress2Img = singResultSkillProgress2Img;
    this.singResultSkillScore0 = singResultSkillScore0;
    this.singResultSkillScore0Desc = singResultSkillScore0Desc;
    this.singResultSkillScore0Margin = singResultSkillScore0Margin;
    this.singResultSkillScore1 = singResultSkillScore1;
    this.singResultSkillScore1Desc = singResultSkillScore1Desc;
    this.singResultSkillScore2 = singResultSkillScore2;
    this.singResultSkillScore2Desc = singResultSkillScore2Desc;
    this.singResultSkillTitleNumber = singResultSkillTitleNumber;
    this.singResultVibratoCl = singResultVibratoCl;
    this.singResultVibratoDefaultIv = singResultVibratoDefaultIv;
    this.singResultVibratoMemberTv = singResultVibratoMemberTv;
    this.singResultVibratoTry = singResultVibratoTry;
    this.singResultVibratoUnlock = singResultVibratoUnlock;
    this.singResultVocalRangeCl = singResultVocalRangeCl;
    this.singResultVocalRangeDefaultIv = singResultVocalRangeDefaultIv;
    this.singResultVocalRangeMemberTv = singResultVocalRangeMemberTv;
    this.singResultVocalRangeTitle = singResultVocalRangeTitle;
    this.singResultVocalRangeTry = singResultVocalRangeTry;
    this.singResultVocalRangeUnlock = singResultVocalRangeUnlock;
    this.singResultVocalRangeView = singResultVocalRangeView;
    this.singScoreBg = singScoreBg;
    this.singScoreScrollView = singScoreScrollView;
    this.singScoreToolbar = singScoreToolbar;
    this.spaceHolder = spaceHolder;
    this.statusBarView = statusBarView;
    this.submitLoading = submitLoading;
    this.viewStubChallengePublish = viewStubChallengePublish;
    this.viewStubVipBgPlayer = viewStubVipBgPlayer;
  }

  /**
   * Satisfies ViewBinding and narrows the return type to ConstraintLayout. With the inflate
   * overloads it returns the inflated layout root, whether or not that root was attached to a
   * parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent. The root then gets no LayoutParams built from its own width and height
   * attributes, and a container that adds it later supplies its own.
   */
  @NonNull
  public static FragmentSingScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root rather than
    // parent. parent is still passed so that the root's LayoutParams are built for that parent
    // type.
    View root = inflater.inflate(R.layout.fragment_sing_score, parent, false);
    // With attachToParent true, parent must not be null: addView on a null parent throws
    // NullPointerException before any binding happens.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the root is attached, so if a lookup fails, the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Accepts any view inflated from this layout, including one whose inflation happened elsewhere;
   * it inflates nothing itself. A found view whose class differs from its field's type throws
   * ClassCastException at its assignment. An absent id throws NullPointerException after the
   * block.
   */
  @NonNull
  public static FragmentSingScoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // Labeled block: every break jumps past the final return to the throw below, with id still
    // holding the id that failed. The block can only be left by such a break or by its closing
    // return.
    missingId: {
      id = R.id.debug_score_info;
      // findChildViewById searches only the descendants of rootView, never rootView itself, and
      // returns null rather than throwing when no view has the id.
      TextView debugScoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (debugScoreInfo == null) {
        break missingId;
      }

      // The include's id belongs to the included layout's root view, so it is fetched as a plain
      // View and handed to the nested binding.
      id = R.id.include_sing_result_vibrato;
      View includeSingResultVibrato = ViewBindings.findChildViewById(rootView, id);
      if (includeSingResultVibrato == null) {
        break missingId;
      }
      // The nested bind checks the views inside the include and can throw its own missing-view
      // exception. A failure there is not routed through this block's id.
      IncludeSingResultVibratoBinding binding_includeSingResultVibrato = IncludeSingResultVibratoBinding.bind(includeSingResultVibrato);

      // Stub lookups succeed only while the stub is still in the tree. Once a stub has been
      // inflated, calling bind again on the same hierarchy fails here, unless another view now
      // carries the stub's id.
      id = R.id.layout_record_challenge_default;
      ViewStub layoutRecordChallengeDefault = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordChallengeDefault == null) {
        break missingId;
      }

      id = R.id.layout_record_challenge_guide;
      ViewStub layoutRecordChallengeGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordChallengeGuide == null) {
        break missingId;
      }

      // The resource name mixes camelCase into a snake_case id, so the R.id constant must be
      // written exactly as declared.
      id = R.id.layout_record_challenge_guideViewHolder;
      View layoutRecordChallengeGuideViewHolder = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordChallengeGuideViewHolder == null) {
        break missingId;
      }

      id = R.id.layout_record_challenge_result;
      ViewStub layoutRecordChallengeResult = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordChallengeResult == null) {
        break missingId;
      }

      id = R.id.layout_record_challenge_revival;
      ViewStub layoutRecordChallengeRevival = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordChallengeRevival == null) {
        break missingId;
      }

      id = R.id.layout_record_challenge_skip;
      ViewStub layoutRecordChallengeSkip = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecordChallengeSkip == null) {
        break missingId;
      }

      id = R.id.publish_layout_bottom_stub;
      ViewStub publishLayoutBottomStub = ViewBindings.findChildViewById(rootView, id);
      if (publishLayoutBottomStub == null) {
        break missingId;
      }

      // No lookup and no null check here. The root is used directly because the child search
      // cannot return it. A root that is not a ConstraintLayout throws ClassCastException at this
      // cast.
      ConstraintLayout scoreParent = (ConstraintLayout) rootView;

      // Must be a descendant with this id. The root does not count, even though scoreParent and
      // rootView already refer to a ConstraintLayout.
      id = R.id.score_result_root;
      ConstraintLayout scoreResultRoot = ViewBindings.findChildViewById(rootView, id);
      if (scoreResultRoot == null) {
        break missingId;
      }

      id = R.id.sing_result_background;
      AppCompatImageView singResultBackground = ViewBindings.findChildViewById(rootView, id);
      if (singResultBackground == null) {
        break missingId;
      }

      id = R.id.sing_result_cl;
      ConstraintLayout singResultCl = ViewBindings.findChildViewById(rootView, id);
      if (singResultCl == null) {
        break missingId;
      }

      id = R.id.sing_result_close;
      AppCompatImageView singResultClose = ViewBindings.findChildViewById(rootView, id);
      if (singResultClose == null) {
        break missingId;
      }

      id = R.id.sing_result_comment_cl;
      ConstraintLayout singResultCommentCl = ViewBindings.findChildViewById(rootView, id);
      if (singResultCommentCl == null) {
        break missingId;
      }

      id = R.id.sing_result_comment_default_iv;
      ImageView singResultCommentDefaultIv = ViewBindings.findChildViewById(rootView, id);
      if (singResultCommentDefaultIv == null) {
        break missingId;
      }

      id = R.id.sing_result_comment_member_tv;
      // CftTextButton lookups work like the others: the assignment inserts a cast, so a plain
      // TextView with this id throws ClassCastException, not NullPointerException.
      CftTextButton singResultCommentMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (singResultCommentMemberTv == null) {
        break missingId;
      }

      id = R.id.sing_result_comment_title;
      CftTextButton singResultCommentTitle = ViewBindings.findChildViewById(rootView, id);
      if (singResultCommentTitle == null) {
        break missingId;
      }

      id = R.id.sing_result_comment_try;
      TextView singResultCommentTry = ViewBindings.findChildViewById(rootView, id);
      if (singResultCommentTry == null) {
        break missingId;
      }

      id = R.id.sing_result_comment_tv;
      CftTextButton singResultCommentTv = ViewBindings.findChildViewById(rootView, id);
      if (singResultCommentTv == null) {
        break missingId;
      }

      id = R.id.sing_result_comment_unlock;
      CftTextButton singResultCommentUnlock = ViewBindings.findChildViewById(rootView, id);
      if (singResultCommentUnlock == null) {
        break missingId;
      }

      id = R.id.sing_result_dimension;
      SingResultDimensionView singResultDimension = ViewBindings.findChildViewById(rootView, id);
      if (singResultDimension == null) {
        break missingId;
      }

      id = R.id.sing_result_level;
      AppCompatImageView singResultLevel = ViewBindings.findChildViewById(rootView, id);
      if (singResultLevel == null) {
        break missingId;
      }

      id = R.id.sing_result_level_light;
      AppCompatImageView singResultLevelLight = ViewBindings.findChildViewById(rootView, id);
      if (singResultLevelLight == null) {
        break missingId;
      }

      id = R.id.sing_result_level_particle;
      AppCompatImageView singResultLevelParticle = ViewBindings.findChildViewById(rootView, id);
      if (singResultLevelParticle == null) {
        break missingId;
      }

      id = R.id.sing_result_level_plating;
      AppCompatImageView singResultLevelPlating = ViewBindings.findChildViewById(rootView, id);
      if (singResultLevelPlating == null) {
        break missingId;
      }

      id = R.id.sing_result_medal_group;
      // A Group is found like any view, because it sits in the hierarchy as a View child of its
      // ConstraintLayout even though it draws nothing.
      Group singResultMedalGroup = ViewBindings.findChildViewById(rootView, id);
      if (singResultMedalGroup == null) {
        break missingId;
      }

      id = R.id.sing_result_medal_medal;
      AppCompatImageView singResultMedalMedal = ViewBindings.findChildViewById(rootView, id);
      if (singResultMedalMedal == null) {
        break missingId;
      }

      id = R.id.sing_result_medal_medal_txt;
      TextView singResultMedalMedalTxt = ViewBindings.findChildViewById(rootView, id);
      if (singResultMedalMedalTxt == null) {
        break missingId;
      }

      id = R.id.sing_result_ranking;
      TextView singResultRanking = ViewBindings.findChildViewById(rootView, id);
      if (singResultRanking == null) {
        break missingId;
      }

      id = R.id.sing_result_ranking_all;
      TextView singResultRankingAll = ViewBindings.findChildViewById(rootView, id);
      if (singResultRankingAll == null) {
        break missingId;
      }

      id = R.id.sing_result_ranking_group;
      Group singResultRankingGroup = ViewBindings.findChildViewById(rootView, id);
      if (singResultRankingGroup == null) {
        break missingId;
      }

      id = R.id.sing_result_ranking_txt;
      TextView singResultRankingTxt = ViewBindings.findChildViewById(rootView, id);
      if (singResultRankingTxt == null) {
        break missingId;
      }

      id = R.id.sing_result_rhythm_cl;
      ConstraintLayout singResultRhythmCl = ViewBindings.findChildViewById(rootView, id);
      if (singResultRhythmCl == null) {
        break missingId;
      }

      id = R.id.sing_result_rhythm_default_iv;
      ImageView singResultRhythmDefaultIv = ViewBindings.findChildViewById(rootView, id);
      if (singResultRhythmDefaultIv == null) {
        break missingId;
      }

      id = R.id.sing_result_rhythm_end_tv;
      TextView singResultRhythmEndTv = ViewBindings.findChildViewById(rootView, id);
      if (singResultRhythmEndTv == null) {
        break missingId;
      }

      id = R.id.sing_result_rhythm_member_tv;
      CftTextButton singResultRhythmMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (singResultRhythmMemberTv == null) {
        break missingId;
      }

      id = R.id.sing_result_rhythm_start_tv;
      TextView singResultRhythmStartTv = ViewBindings.findChildViewById(rootView, id);
      if (singResultRhythmStartTv == null) {
        break missingId;
      }

      id = R.id.sing_result_rhythm_title;
      TextView singResultRhythmTitle = ViewBindings.findChildViewById(rootView, id);
      if (singResultRhythmTitle == null) {
        break missingId;
      }

      id = R.id.sing_result_rhythm_try;
      TextView singResultRhythmTry = ViewBindings.findChildViewById(rootView, id);
      if (singResultRhythmTry == null) {
        break missingId;
      }

      id = R.id.sing_result_rhythm_unlock;
      CftTextButton singResultRhythmUnlock = ViewBindings.findChildViewById(rootView, id);
      if (singResultRhythmUnlock == null) {
        break missingId;
      }

      id = R.id.sing_result_rhythm_view;
      // A view of another class with this id passes the null check and then fails at the cast
      // implied by this assignment.
      SingScoreRhythmView singResultRhythmView = ViewBindings.findChildViewById(rootView, id);
      if (singResultRhythmView == null) {
        break missingId;
      }

      id = R.id.sing_result_score;
      TextView singResultScore = ViewBindings.findChildViewById(rootView, id);
      if (singResultScore == null) {
        break missingId;
      }

      id = R.id.sing_result_score_avg;
      TextView singResultScoreAvg = ViewBindings.findChildViewById(rootView, id);
      if (singResultScoreAvg == null) {
        break missingId;
      }

      id = R.id.sing_result_score_container;
      ConstraintLayout singResultScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (singResultScoreContainer == null) {
        break missingId;
      }

      id = R.id.sing_result_score_group;
      Group singResultScoreGroup = ViewBindings.findChildViewById(rootView, id);
      if (singResultScoreGroup == null) {
        break missingId;
      }

      id = R.id.sing_result_score_txt;
      TextView singResultScoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (singResultScoreTxt == null) {
        break missingId;
      }

      // The three skill background lookups accept any view class, because the local and field
      // types are plain View.
      id = R.id.sing_result_skill_bg_0;
      View singResultSkillBg0 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillBg0 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_bg_1;
      View singResultSkillBg1 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillBg1 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_bg_2;
      View singResultSkillBg2 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillBg2 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_container;
      ConstraintLayout singResultSkillContainer = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillContainer == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_progress_0;
      // Progress views and their images are looked up in pairs for indexes 0, 1 and 2. If either
      // member of a pair is absent, bind fails on that member's own id.
      DonutProgress singResultSkillProgress0 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillProgress0 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_progress_0_img;
      AppCompatImageView singResultSkillProgress0Img = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillProgress0Img == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_progress_1;
      DonutProgress singResultSkillProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillProgress1 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_progress_1_img;
      AppCompatImageView singResultSkillProgress1Img = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillProgress1Img == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_progress_2;
      DonutProgress singResultSkillProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillProgress2 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_progress_2_img;
      AppCompatImageView singResultSkillProgress2Img = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillProgress2Img == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_score_0;
      TextView singResultSkillScore0 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillScore0 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_score_0_desc;
      TextView singResultSkillScore0Desc = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillScore0Desc == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_score_0_margin;
      // Only index 0 has a margin Space, so the layout must provide this id but needs no
      // counterpart for indexes 1 or 2.
      Space singResultSkillScore0Margin = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillScore0Margin == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_score_1;
      TextView singResultSkillScore1 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillScore1 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_score_1_desc;
      TextView singResultSkillScore1Desc = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillScore1Desc == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_score_2;
      TextView singResultSkillScore2 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillScore2 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_score_2_desc;
      TextView singResultSkillScore2Desc = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillScore2Desc == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_title_number;
      TextView singResultSkillTitleNumber = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillTitleNumber == null) {
        break missingId;
      }

      id = R.id.sing_result_vibrato_cl;
      // Every section container is checked before the views inside it are used. A layout that
      // drops a whole section therefore fails on that container's id first.
      ConstraintLayout singResultVibratoCl = ViewBindings.findChildViewById(rootView, id);
      if (singResultVibratoCl == null) {
        break missingId;
      }

      id = R.id.sing_result_vibrato_default_iv;
      ImageView singResultVibratoDefaultIv = ViewBindings.findChildViewById(rootView, id);
      if (singResultVibratoDefaultIv == null) {
        break missingId;
      }

      id = R.id.sing_result_vibrato_member_tv;
      CftTextButton singResultVibratoMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (singResultVibratoMemberTv == null) {
        break missingId;
      }

      id = R.id.sing_result_vibrato_try;
      TextView singResultVibratoTry = ViewBindings.findChildViewById(rootView, id);
      if (singResultVibratoTry == null) {
        break missingId;
      }

      id = R.id.sing_result_vibrato_unlock;
      CftTextButton singResultVibratoUnlock = ViewBindings.findChildViewById(rootView, id);
      if (singResultVibratoUnlock == null) {
        break missingId;
      }

      id = R.id.sing_result_vocal_range_cl;
      ConstraintLayout singResultVocalRangeCl = ViewBindings.findChildViewById(rootView, id);
      if (singResultVocalRangeCl == null) {
        break missingId;
      }

      id = R.id.sing_result_vocal_range_default_iv;
      ImageView singResultVocalRangeDefaultIv = ViewBindings.findChildViewById(rootView, id);
      if (singResultVocalRangeDefaultIv == null) {
        break missingId;
      }

      id = R.id.sing_result_vocal_range_member_tv;
      CftTextButton singResultVocalRangeMemberTv = ViewBindings.findChildViewById(rootView, id);
      if (singResultVocalRangeMemberTv == null) {
        break missingId;
      }

      id = R.id.sing_result_vocal_range_title;
      TextView singResultVocalRangeTitle = ViewBindings.findChildViewById(rootView, id);
      if (singResultVocalRangeTitle == null) {
        break missingId;
      }

      id = R.id.sing_result_vocal_range_try;
      TextView singResultVocalRangeTry = ViewBindings.findChildViewById(rootView, id);
      if (singResultVocalRangeTry == null) {
        break missingId;
      }

      id = R.id.sing_result_vocal_range_unlock;
      CftTextButton singResultVocalRangeUnlock = ViewBindings.findChildViewById(rootView, id);
      if (singResultVocalRangeUnlock == null) {
        break missingId;
      }

      id = R.id.sing_result_vocal_range_view;
      SingScoreVocalRangeView singResultVocalRangeView = ViewBindings.findChildViewById(rootView, id);
      if (singResultVocalRangeView == null) {
        break missingId;
      }

      id = R.id.sing_score_bg;
      AppCompatImageView singScoreBg = ViewBindings.findChildViewById(rootView, id);
      if (singScoreBg == null) {
        break missingId;
      }

      id = R.id.sing_score_scroll_view;
      NestedScrollView singScoreScrollView = ViewBindings.findChildViewById(rootView, id);
      if (singScoreScrollView == null) {
        break missingId;
      }

      id = R.id.sing_score_toolbar;
      // The toolbar is a stub, not a view: anything inside it exists only after the caller
      // inflates it.
      ViewStub singScoreToolbar = ViewBindings.findChildViewById(rootView, id);
      if (singScoreToolbar == null) {
        break missingId;
      }

      id = R.id.spaceHolder;
      // This id and statusBarView are camelCase, unlike most ids in this lookup chain, so their
      // R.id names must be kept as written.
      Space spaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder == null) {
        break missingId;
      }

      id = R.id.statusBarView;
      View statusBarView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarView == null) {
        break missingId;
      }

      id = R.id.submit_loading;
      ProgressBar submitLoading = ViewBindings.findChildViewById(rootView, id);
      if (submitLoading == null) {
        break missingId;
      }

      id = R.id.view_stub_challenge_publish;
      ViewStub viewStubChallengePublish = ViewBindings.findChildViewById(rootView, id);
      if (viewStubChallengePublish == null) {
        break missingId;
      }

      id = R.id.view_stub_vip_bg_player;
      // The last lookup; the view order here follows the fields, so the first absent view in this
      // sequence is the one reported.
      ViewStub viewStubVipBgPlayer = ViewBindings.findChildViewById(rootView, id);
      if (viewStubVipBgPlayer == null) {
        break missingId;
      }

      // Reached only after every lookup has succeeded. The root is cast again for the rootView
      // parameter, and scoreParent passes the same object a second time. Any new field needs a
      // matching local, lookup and argument in the same position as its constructor parameter.
      return new FragmentSingScoreBinding((ConstraintLayout) rootView, debugScoreInfo,
          binding_includeSingResultVibrato, layoutRecordChallengeDefault, layoutRecordChallengeGuide,
          layoutRecordChallengeGuideViewHolder, layoutRecordChallengeResult,
          layoutRecordChallengeRevival, layoutRecordChallengeSkip, publishLayoutBottomStub,
          scoreParent, scoreResultRoot, singResultBackground,
          singResultCl, singResultClose, singResultCommentCl,
          singResultCommentDefaultIv, singResultCommentMemberTv, singResultCommentTitle,
          singResultCommentTry, singResultCommentTv, singResultCommentUnlock, singResultDimension,
          singResultLevel, singResultLevelLight, singResultLevelParticle, singResultLevelPlating,
          singResultMedalGroup, singResultMedalMedal, singResultMedalMedalTxt, singResultRanking,
          singResultRankingAll, singResultRankingGroup, singResultRankingTxt, singResultRhythmCl,
          singResultRhythmDefaultIv, singResultRhythmEndTv, singResultRhythmMemberTv,
          singResultRhythmStartTv, singResultRhythmTitle, singResultRhythmTry,
          singResultRhythmUnlock, singResultRhythmView, singResultScore, singResultScoreAvg,
          singResultScoreContainer, singResultScoreGroup, singResultScoreTxt, singResultSkillBg0,
          singResultSkillBg1, singResultSkillBg2, singResultSkillContainer, singResultSkillProgress0,
          singResultSkillProgress0Img, singResultSkillProgress1, singResultSkillProgress1Img,
          singResultSkillProgress2, singResultSkillProgress2Img, singResultSkillScore0,
          singResultSkillScore0Desc, singResultSkillScore0Margin, singResultSkillScore1,
          singResultSkillScore1Desc, singResultSkillScore2, singResultSkillScore2Desc,
          singResultSkillTitleNumber, singResultVibratoCl, singResultVibratoDefaultIv,
          singResultVibratoMemberTv, singResultVibratoTry, singResultVibratoUnlock,
          singResultVocalRangeCl, singResultVocalRangeDefaultIv, singResultVocalRangeMemberTv,
          singResultVocalRangeTitle, singResultVocalRangeTry, singResultVocalRangeUnlock,
          singResultVocalRangeView, singScoreBg, singScoreScrollView, singScoreToolbar, spaceHolder,
          statusBarView,
          submitLoading, viewStubChallengePublish, viewStubVipBgPlayer);
    }
    // getResourceName turns the int id into the full resource name in package:type/entry form,
    // which a crash report can show in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers need no try block. Only the first missing view is reported, because
    // the labeled block is left at the first null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
