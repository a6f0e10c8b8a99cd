/*
 * Binds the view_sing_score_result layout to typed fields under a FrameLayout root: two containers
 * kept as plain View, a SingResultDimensionView, and several ImageView and TextView children.
 * inflate produces the tree, and bind resolves each required id in field order, throwing a
 * NullPointerException that names the first absent id. Six of its ids, from sing_result_dimension
 * to sing_result_score_avg, are the same R.id constants that ViewSingScoreBinding resolves, but
 * each binding reads them from its own tree.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.sing.view.SingResultDimensionView;

/**
 * A view binding for {@code view_sing_score_result.xml}
 */
public final class ViewSingScoreResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * clContainer and clScoreResult are plain View fields, so any layout-specific methods require a
   * cast by the caller.
   */
  @NonNull
  public final View clContainer;

  @NonNull
  public final View clScoreResult;

  /**
   * Required by bind like every other field, so a layout without iv_ad_cover cannot be bound by
   * this class at all.
   */
  @NonNull
  public final ImageView ivAdCover;

  @NonNull
  public final SingResultDimensionView singResultDimension;

  @NonNull
  public final ImageView singResultLevel;

  @NonNull
  public final TextView singResultRanking;

  @NonNull
  public final TextView singResultRankingAll;

  @NonNull
  public final TextView singResultScore;

  @NonNull
  public final TextView singResultScoreAvg;

  private ViewSingScoreResultBinding(@NonNull FrameLayout rootView, @NonNull View clContainer, @NonNull View clScoreResult, @NonNull ImageView ivAdCover, @NonNull SingResultDimensionView singResultDimension, @NonNull ImageView singResultLevel, @NonNull TextView singResultRanking, @NonNull TextView singResultRankingAll, @NonNull TextView singResultScore, @NonNull TextView singResultScoreAvg) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.clScoreResult = clScoreResult;
    this.ivAdCover = ivAdCover;
    this.singResultDimension = singResultDimension;
    this.singResultLevel = singResultLevel;
    this.singResultRanking = singResultRanking;
    this.singResultRankingAll = singResultRankingAll;
    this.singResultScore = singResultScore;
    this.singResultScoreAvg = singResultScoreAvg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSingScoreResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached, and attributes on the layout root that need
    // parent layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSingScoreResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the FrameLayout root; when attachToParent
    // is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.view_sing_score_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSingScoreResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_container;
      // Containers are resolved first, so a layout missing cl_container is reported by that id
      // even if later ids are also absent.
      View clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_score_result;
      View clScoreResult = ViewBindings.findChildViewById(rootView, id);
      if (clScoreResult == null) {
        break missingId;
      }

      id = R.id.iv_ad_cover;
      ImageView ivAdCover = ViewBindings.findChildViewById(rootView, id);
      if (ivAdCover == null) {
        break missingId;
      }

      id = R.id.sing_result_dimension;
      // Assigning the generic result casts it to SingResultDimensionView, so a mismatched class
      // under this id fails with ClassCastException, not with the missing-id message.
      SingResultDimensionView singResultDimension = ViewBindings.findChildViewById(rootView, id);
      if (singResultDimension == null) {
        break missingId;
      }

      id = R.id.sing_result_level;
      ImageView singResultLevel = ViewBindings.findChildViewById(rootView, id);
      if (singResultLevel == null) {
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

      // Reached only after all nine lookups succeed; the FrameLayout cast is the last check.
      return new ViewSingScoreResultBinding((FrameLayout) rootView, clContainer, clScoreResult, ivAdCover, singResultDimension, singResultLevel, singResultRanking, singResultRankingAll, singResultScore, singResultScoreAvg);
    }
    // Example: a layout lacking sing_result_ranking_all passes the first six lookups and produces
    // a message ending in id/sing_result_ranking_all, and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
