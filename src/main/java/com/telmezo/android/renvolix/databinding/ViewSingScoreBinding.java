/*
 * Binds the view_sing_score layout, resolving every required child beneath a FrameLayout root into
 * public final fields in one pass. The children fall into groups: containers kept as plain View,
 * level and medal images, ranking and score TextViews, four ConstraintLayout Guidelines, and three
 * skill slots numbered 0 to 2, each with a DonutProgress, an ImageView, a score TextView and a
 * description TextView. bind checks each id in field order and stops at the first absent one, so a
 * layout edit that removes or renames an id fails at bind time rather than later at use. Several
 * ids here are also resolved by ViewSingScoreResultBinding.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.DonutProgress;
import com.telmezo.android.renvolix.section.sing.view.SingResultDimensionView;

/**
 * A view binding for {@code view_sing_score.xml}
 */
public final class ViewSingScoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * clSkill, llRankResult and llScoreRelult are typed as plain View, so only View methods such as
   * setVisibility are available without a cast.
   */
  @NonNull
  public final View clSkill;

  @NonNull
  public final View llRankResult;

  @NonNull
  public final View llScoreRelult;

  /**
   * The id sing_result_dimension is also resolved by ViewSingScoreResultBinding; each binding
   * holds the reference found in its own tree.
   */
  @NonNull
  public final SingResultDimensionView singResultDimension;

  /**
   * sing_result_level and the light, particle and plating images after it are four independent
   * ImageView fields, and bind requires all four, so removing one from the layout breaks bind even
   * if no caller uses it.
   */
  @NonNull
  public final ImageView singResultLevel;

  @NonNull
  public final ImageView singResultLevelLight;

  @NonNull
  public final ImageView singResultLevelParticle;

  @NonNull
  public final ImageView singResultLevelPlating;

  @NonNull
  public final ImageView singResultMedalMedal;

  @NonNull
  public final TextView singResultMedalMedalTxt;

  @NonNull
  public final TextView singResultRanking;

  @NonNull
  public final TextView singResultRankingAll;

  @NonNull
  public final TextView singResultRankingTxt;

  @NonNull
  public final TextView singResultScore;

  @NonNull
  public final TextView singResultScoreAvg;

  @NonNull
  public final View singResultScoreContainer;

  /**
   * The four Guidelines are exposed as androidx Guideline objects, so callers can move them at
   * runtime with methods such as setGuidelinePercent rather than through generic layout params.
   */
  @NonNull
  public final Guideline singResultScoreGuide0;

  @NonNull
  public final Guideline singResultScoreGuide1;

  @NonNull
  public final Guideline singResultScoreGuide2;

  @NonNull
  public final Guideline singResultScoreGuide3;

  @NonNull
  public final TextView singResultScoreTxt;

  @NonNull
  public final View singResultSkillContainer;

  /**
   * Skill fields share an index across slots: slot 0 is singResultSkillProgress0,
   * singResultSkillProgress0Img, singResultSkillScore0 and singResultSkillScore0Desc, and slots 1
   * and 2 follow the same pattern. The binding links them only through the naming of their ids.
   */
  @NonNull
  public final DonutProgress singResultSkillProgress0;

  @NonNull
  public final ImageView singResultSkillProgress0Img;

  @NonNull
  public final DonutProgress singResultSkillProgress1;

  @NonNull
  public final ImageView singResultSkillProgress1Img;

  @NonNull
  public final DonutProgress singResultSkillProgress2;

  @NonNull
  public final ImageView singResultSkillProgress2Img;

  @NonNull
  public final TextView singResultSkillScore0;

  @NonNull
  public final TextView singResultSkillScore0Desc;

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
   * Parameters arrive in the same order as the lookups in bind; because many share a type,
   * swapping two View, TextView or ImageView arguments would compile and silently swap fields.
   */
  private ViewSingScoreBinding(@NonNull FrameLayout rootView, @NonNull View clSkill, @NonNull View llRankResult, @NonNull View llScoreRelult, @NonNull SingResultDimensionView singResultDimension, @NonNull ImageView singResultLevel, @NonNull ImageView singResultLevelLight, @NonNull ImageView singResultLevelParticle, @NonNull ImageView singResultLevelPlating, @NonNull ImageView singResultMedalMedal, @NonNull TextView singResultMedalMedalTxt, @NonNull TextView singResultRanking, @NonNull TextView singResultRankingAll, @NonNull TextView singResultRankingTxt, @NonNull TextView singResultScore, @NonNull TextView singResultScoreAvg, @NonNull View singResultScoreContainer, @NonNull Guideline singResultScoreGuide0, @NonNull Guideline singResultScoreGuide1, @NonNull Guideline singResultScoreGuide2, @NonNull Guideline singResultScoreGuide3, @NonNull TextView singResultScoreTxt, @NonNull View singResultSkillContainer, @NonNull DonutProgress singResultSkillProgress0, @NonNull ImageView singResultSkillProgress0Img, @NonNull DonutProgress singResultSkillProgress1, @NonNull ImageView singResultSkillProgress1Img, @NonNull DonutProgress singResultSkillProgress2, @NonNull ImageView singResultSkillProgress2Img, @NonNull TextView singResultSkillScore0, @NonNull TextView singResultSkillScore0Desc, @NonNull TextView singResultSkillScore1, @NonNull TextView singResultSkillScore1Desc, @NonNull TextView singResultSkillScore2, @NonNull TextView singResultSkillScore2Desc, @NonNull TextView singResultSkillTitleNumber) {
    this.rootView = rootView;
    this.clSkill = clSkill;
    this.llRankResult = llRankResult;
    this.llScoreRelult = llScoreRelult;
    this.singResultDimension = singResultDimension;
    this.singResultLevel = singResultLevel;
    this.singResultLevelLight = singResultLevelLight;
    this.singResultLevelParticle = singResultLevelParticle;
    this.singResultLevelPlating = singResultLevelPlating;
    this.singResultMedalMedal = singResultMedalMedal;
    this.singResultMedalMedalTxt = singResultMedalMedalTxt;
    this.singResultRanking = singResultRanking;
    this.singResultRankingAll = singResultRankingAll;
    this.singResultRankingTxt = singResultRankingTxt;
    this.singResultScore = singResultScore;
    this.singResultScoreAvg = singResultScoreAvg;
    this.singResultScoreContainer = singResultScoreContainer;
    this.singResultScoreGuide0 = singResultScoreGuide0;
    this.singResultScoreGuide1 = singResultScoreGuide1;
    this.singResultScoreGuide2 = singResultScoreGuide2;
    this.singResultScoreGuide3 = singResultScoreGuide3;
    this.singResultScoreTxt = singResultScoreTxt;
    this.singResultSkillContainer = singResultSkillContainer;
    this.singResultSkillProgress0 = singResultSkillProgress0;
    this.singResultSkillProgress0Img = singResultSkillProgress0Img;
    this.singResultSkillProgress1 = singResultSkillProgress1;
    this.singResultSkillProgress1Img = singResultSkillProgress1Img;
    this.singResultSkillProgress2 = singResultSkillProgress2;
    this.singResultSkillProgress2Img = singResultSkillProgress2Img;
    this.singResultSkillScore0 = singResultSkillScore0;
    this.singResultSkillScore0Desc = singResultSkillScore0Desc;
    this.singResultSkillScore1 = singResultSkillScore1;
    this.singResultSkillScore1Desc = singResultSkillScore1Desc;
    this.singResultSkillScore2 = singResultSkillScore2;
    this.singResultSkillScore2Desc = singResultSkillScore2Desc;
    this.singResultSkillTitleNumber = singResultSkillTitleNumber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingScoreBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no layout params from a parent until it
    // is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives parent only for layout params; attachToRoot is false, so the returned
    // view is the FrameLayout root that the cast in bind needs.
    View root = inflater.inflate(R.layout.view_sing_score, parent, false);
    if (attachToParent) {
      // Happens before bind, so a missing child is reported only after the root is already inside
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingScoreBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so that whichever lookup fails, id still names that view when
    // control jumps past the labeled block.
    int id;
    missingId: {
      id = R.id.cl_skill;
      // Lookups start at the root's children, so a cl_skill id set on the root itself would not be
      // found.
      View clSkill = ViewBindings.findChildViewById(rootView, id);
      if (clSkill == null) {
        break missingId;
      }

      id = R.id.ll_rank_result;
      View llRankResult = ViewBindings.findChildViewById(rootView, id);
      if (llRankResult == null) {
        break missingId;
      }

      id = R.id.ll_score_relult;
      View llScoreRelult = ViewBindings.findChildViewById(rootView, id);
      if (llScoreRelult == null) {
        break missingId;
      }

      id = R.id.sing_result_dimension;
      // The result is cast to SingResultDimensionView at this assignment, so a view of another
      // class under this id throws ClassCastException rather than taking the null path.
      SingResultDimensionView singResultDimension = ViewBindings.findChildViewById(rootView, id);
      if (singResultDimension == null) {
        break missingId;
      }

      id = R.id.sing_result_level;
      ImageView singResultLevel = ViewBindings.findChildViewById(rootView, id);
      if (singResultLevel == null) {
        break missingId;
      }

      id = R.id.sing_result_level_light;
      ImageView singResultLevelLight = ViewBindings.findChildViewById(rootView, id);
      if (singResultLevelLight == null) {
        break missingId;
      }

      id = R.id.sing_result_level_particle;
      ImageView singResultLevelParticle = ViewBindings.findChildViewById(rootView, id);
      if (singResultLevelParticle == null) {
        break missingId;
      }

      id = R.id.sing_result_level_plating;
      ImageView singResultLevelPlating = ViewBindings.findChildViewById(rootView, id);
      if (singResultLevelPlating == null) {
        break missingId;
      }

      id = R.id.sing_result_medal_medal;
      ImageView singResultMedalMedal = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.sing_result_ranking_txt;
      TextView singResultRankingTxt = ViewBindings.findChildViewById(rootView, id);
      if (singResultRankingTxt == null) {
        break missingId;
      }

      id = R.id.sing_result_score;
      // This R.id constant is also used by ViewSingScoreResultBinding, so both bindings depend on
      // an element with this id in their own layout.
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
      View singResultScoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (singResultScoreContainer == null) {
        break missingId;
      }

      id = R.id.sing_result_score_guide0;
      // Example: if the layout keeps sing_result_score_guide0 but drops sing_result_score_guide1,
      // the guide0 lookup succeeds, the guide1 lookup returns null and the exception names
      // id/sing_result_score_guide1; guide2 and guide3 are never looked up.
      Guideline singResultScoreGuide0 = ViewBindings.findChildViewById(rootView, id);
      if (singResultScoreGuide0 == null) {
        break missingId;
      }

      id = R.id.sing_result_score_guide1;
      Guideline singResultScoreGuide1 = ViewBindings.findChildViewById(rootView, id);
      if (singResultScoreGuide1 == null) {
        break missingId;
      }

      id = R.id.sing_result_score_guide2;
      Guideline singResultScoreGuide2 = ViewBindings.findChildViewById(rootView, id);
      if (singResultScoreGuide2 == null) {
        break missingId;
      }

      id = R.id.sing_result_score_guide3;
      Guideline singResultScoreGuide3 = ViewBindings.findChildViewById(rootView, id);
      if (singResultScoreGuide3 == null) {
        break missingId;
      }

      id = R.id.sing_result_score_txt;
      TextView singResultScoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (singResultScoreTxt == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_container;
      // Containers are looked up like leaves: each findChildViewById call starts again from the
      // root's children, so the work grows with the number of ids times the size of the tree.
      View singResultSkillContainer = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillContainer == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_progress0;
      // The lookup's generic result is cast to DonutProgress here, in the same way as for the
      // standard widgets.
      DonutProgress singResultSkillProgress0 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillProgress0 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_progress0_img;
      ImageView singResultSkillProgress0Img = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillProgress0Img == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_progress1;
      DonutProgress singResultSkillProgress1 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillProgress1 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_progress1_img;
      ImageView singResultSkillProgress1Img = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillProgress1Img == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_progress2;
      DonutProgress singResultSkillProgress2 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillProgress2 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_progress2_img;
      ImageView singResultSkillProgress2Img = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillProgress2Img == null) {
        break missingId;
      }

      // Within each slot the score is checked before its description, and all scores come after
      // the three progress-and-image pairs, so a layout missing both
      // sing_result_skill_progress2_img and sing_result_skill_score0 reports the image.
      id = R.id.sing_result_skill_score0;
      TextView singResultSkillScore0 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillScore0 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_score0_desc;
      TextView singResultSkillScore0Desc = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillScore0Desc == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_score1;
      TextView singResultSkillScore1 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillScore1 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_score1_desc;
      TextView singResultSkillScore1Desc = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillScore1Desc == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_score2;
      TextView singResultSkillScore2 = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillScore2 == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_score2_desc;
      TextView singResultSkillScore2Desc = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillScore2Desc == null) {
        break missingId;
      }

      id = R.id.sing_result_skill_title_number;
      // This is the last lookup; once it passes, every required view is present and the null path
      // can no longer be taken.
      TextView singResultSkillTitleNumber = ViewBindings.findChildViewById(rootView, id);
      if (singResultSkillTitleNumber == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The FrameLayout cast is the only check
      // left and throws ClassCastException if the layout's root is some other ViewGroup.
      return new ViewSingScoreBinding((FrameLayout) rootView, clSkill, llRankResult, llScoreRelult, singResultDimension, singResultLevel, singResultLevelLight, singResultLevelParticle, singResultLevelPlating, singResultMedalMedal, singResultMedalMedalTxt, singResultRanking, singResultRankingAll, singResultRankingTxt, singResultScore, singResultScoreAvg, singResultScoreContainer, singResultScoreGuide0, singResultScoreGuide1, singResultScoreGuide2, singResultScoreGuide3, singResultScoreTxt, singResultSkillContainer, singResultSkillProgress0, singResultSkillProgress0Img, singResultSkillProgress1, singResultSkillProgress1Img, singResultSkillProgress2, singResultSkillProgress2Img, singResultSkillScore0, singResultSkillScore0Desc, singResultSkillScore1, singResultSkillScore1Desc, singResultSkillScore2, singResultSkillScore2Desc, singResultSkillTitleNumber);
    }
    // getResourceName returns the package:type/entry form, so the message is the fixed prefix
    // followed by the package name, id/ and the entry name. It throws Resources.NotFoundException
    // if the root's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException signals a layout that does not match this binding, and the missing id
    // is carried only in its message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
