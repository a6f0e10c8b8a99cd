/*
 * Wraps a view tree inflated from R.layout.layout_song_detail_score_widget, whose root must be a
 * SongDetailScoreWidget, and exposes twelve of its descendants as final fields. Both inflate
 * overloads end in bind. bind looks up each descendant by ID in a fixed order and wraps the three
 * star-score views in nested VStarRatingBarBinding objects. If an ID cannot be found, bind throws
 * a NullPointerException naming the first one missing. The object holds no other state, and the
 * private constructor sets every field once.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.KaraFloatLayout;
import com.telmezo.android.renvolix.widget.SongDetailScoreWidget;

public final class LayoutSongDetailScoreWidgetBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which returns it typed as
   * SongDetailScoreWidget rather than as a plain View.
   */
  @NonNull
  private final SongDetailScoreWidget rootView;

  /**
   * Each of the three star-score fields holds a nested binding built over the view found under the
   * matching ID, not that view itself.
   */
  @NonNull
  public final VStarRatingBarBinding featureStarScore;

  @NonNull
  public final VStarRatingBarBinding musicStarScore;

  @NonNull
  public final VStarRatingBarBinding recordStarScore;

  @NonNull
  public final ConstraintLayout scoreContainer;

  @NonNull
  public final TextView scoreFeedbackCommit;

  @NonNull
  public final KaraFloatLayout scoreFeedbackContainer;

  @NonNull
  public final TextView scoreFeedbackTitle;

  @NonNull
  public final NestedScrollView scoreScrollFeedback;

  @NonNull
  public final ImageView scoreStarClose;

  @NonNull
  public final TextView scoreTitle;

  @NonNull
  public final View spaceHolder0;

  @NonNull
  public final View spaceHolder1;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field of a constructed
   * instance is null.
   */
  private LayoutSongDetailScoreWidgetBinding(@NonNull SongDetailScoreWidget rootView,
      @NonNull VStarRatingBarBinding featureStarScore,
      @NonNull VStarRatingBarBinding musicStarScore,
      @NonNull VStarRatingBarBinding recordStarScore,
      @NonNull ConstraintLayout scoreContainer, @NonNull TextView scoreFeedbackCommit,
      @NonNull KaraFloatLayout scoreFeedbackContainer, @NonNull TextView scoreFeedbackTitle,
      @NonNull NestedScrollView scoreScrollFeedback, @NonNull ImageView scoreStarClose,
      @NonNull TextView scoreTitle, @NonNull View spaceHolder0, @NonNull View spaceHolder1) {
    this.rootView = rootView;
    this.featureStarScore = featureStarScore;
    this.musicStarScore = musicStarScore;
    this.recordStarScore = recordStarScore;
    this.scoreContainer = scoreContainer;
    this.scoreFeedbackCommit = scoreFeedbackCommit;
    this.scoreFeedbackContainer = scoreFeedbackContainer;
    this.scoreFeedbackTitle = scoreFeedbackTitle;
    this.scoreScrollFeedback = scoreScrollFeedback;
    this.scoreStarClose = scoreStarClose;
    this.scoreTitle = scoreTitle;
    this.spaceHolder0 = spaceHolder0;
    this.spaceHolder1 = spaceHolder1;
  }

  @Override
  @NonNull
  public SongDetailScoreWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongDetailScoreWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the inflated root gets no parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongDetailScoreWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always done by the explicit addView below; parent must therefore be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_song_detail_score_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongDetailScoreWidgetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks straight out of this labeled block to the error path below. id is
    // assigned before each lookup, so after a break it still holds the ID that was not found.
    missingId: {
      id = R.id.feature_star_score;
      // A null result means no view with this ID exists under rootView, which sends control to the
      // error path.
      View featureStarScore = ViewBindings.findChildViewById(rootView, id);
      if (featureStarScore == null) {
        break missingId;
      }
      // Only the nested binding is kept; the raw view found here is not stored in any field.
      VStarRatingBarBinding binding_featureStarScore = VStarRatingBarBinding.bind(featureStarScore);

      id = R.id.music_star_score;
      View musicStarScore = ViewBindings.findChildViewById(rootView, id);
      if (musicStarScore == null) {
        break missingId;
      }
      VStarRatingBarBinding binding_musicStarScore = VStarRatingBarBinding.bind(musicStarScore);

      id = R.id.record_star_score;
      View recordStarScore = ViewBindings.findChildViewById(rootView, id);
      if (recordStarScore == null) {
        break missingId;
      }
      VStarRatingBarBinding binding_recordStarScore = VStarRatingBarBinding.bind(recordStarScore);

      id = R.id.score_container;
      ConstraintLayout scoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreContainer == null) {
        break missingId;
      }

      id = R.id.score_feedback_commit;
      TextView scoreFeedbackCommit = ViewBindings.findChildViewById(rootView, id);
      if (scoreFeedbackCommit == null) {
        break missingId;
      }

      id = R.id.score_feedback_container;
      KaraFloatLayout scoreFeedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (scoreFeedbackContainer == null) {
        break missingId;
      }

      id = R.id.score_feedback_title;
      TextView scoreFeedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreFeedbackTitle == null) {
        break missingId;
      }

      id = R.id.score_scroll_feedback;
      NestedScrollView scoreScrollFeedback = ViewBindings.findChildViewById(rootView, id);
      if (scoreScrollFeedback == null) {
        break missingId;
      }

      id = R.id.score_star_close;
      ImageView scoreStarClose = ViewBindings.findChildViewById(rootView, id);
      if (scoreStarClose == null) {
        break missingId;
      }

      id = R.id.score_title;
      TextView scoreTitle = ViewBindings.findChildViewById(rootView, id);
      if (scoreTitle == null) {
        break missingId;
      }

      id = R.id.space_holder_0;
      View spaceHolder0 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder0 == null) {
        break missingId;
      }

      id = R.id.space_holder_1;
      View spaceHolder1 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolder1 == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The cast throws ClassCastException if the
      // layout root is not a SongDetailScoreWidget.
      return new LayoutSongDetailScoreWidgetBinding((SongDetailScoreWidget) rootView,
          binding_featureStarScore, binding_musicStarScore, binding_recordStarScore,
          scoreContainer, scoreFeedbackCommit, scoreFeedbackContainer, scoreFeedbackTitle,
          scoreScrollFeedback, scoreStarClose, scoreTitle, spaceHolder0, spaceHolder1);
    }
    // Example: if score_title is absent, the first nine lookups pass and id still holds
    // R.id.score_title. getResourceName turns that into the full resource name ending in
    // id/score_title, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
