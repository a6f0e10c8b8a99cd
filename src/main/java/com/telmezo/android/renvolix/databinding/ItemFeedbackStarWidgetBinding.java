/*
 * Binds the item_feedback_star_widget layout, whose root is a FeedbackStarWidget holding a commit
 * text, a container, a star description, a title and an included star rating bar. bind resolves
 * the plain children first, then wraps the star_score view in its own VStarRatingBarBinding, so
 * callers reach the rating bar's children through starScore. A missing id at any step ends the
 * lookup with an exception naming that id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.me.feedback.FeedbackStarWidget;

public final class ItemFeedbackStarWidgetBinding implements ViewBinding {
  @NonNull
  private final FeedbackStarWidget rootView;

  @NonNull
  public final TextView feedbackCommit;

  @NonNull
  public final ConstraintLayout feedbackContainer;

  @NonNull
  public final TextView feedbackStarDesc;

  @NonNull
  public final TextView feedbackTitle;

  /**
   * This is a nested binding, not a view. Its root is the star_score view found in bind.
   */
  @NonNull
  public final VStarRatingBarBinding starScore;

  private ItemFeedbackStarWidgetBinding(@NonNull FeedbackStarWidget rootView,
      @NonNull TextView feedbackCommit, @NonNull ConstraintLayout feedbackContainer,
      @NonNull TextView feedbackStarDesc, @NonNull TextView feedbackTitle,
      @NonNull VStarRatingBarBinding starScore) {
    this.rootView = rootView;
    this.feedbackCommit = feedbackCommit;
    this.feedbackContainer = feedbackContainer;
    this.feedbackStarDesc = feedbackStarDesc;
    this.feedbackTitle = feedbackTitle;
    this.starScore = starScore;
  }

  @Override
  @NonNull
  public FeedbackStarWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedbackStarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedbackStarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params during inflation. Attaching happens below and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_feedback_star_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedbackStarWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The plain children are checked in the order commit, container, description, title, before
      // star_score. For example, with feedback_title missing, star_score is never looked up.
      id = R.id.feedback_commit;
      TextView feedbackCommit = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCommit == null) {
        break missingId;
      }

      id = R.id.feedback_container;
      ConstraintLayout feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.feedback_star_desc;
      TextView feedbackStarDesc = ViewBindings.findChildViewById(rootView, id);
      if (feedbackStarDesc == null) {
        break missingId;
      }

      id = R.id.feedback_title;
      TextView feedbackTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedbackTitle == null) {
        break missingId;
      }

      id = R.id.star_score;
      // Looked up as a plain View, because only its nested binding is kept.
      View starScore = ViewBindings.findChildViewById(rootView, id);
      if (starScore == null) {
        break missingId;
      }
      // Runs after the null check, so VStarRatingBarBinding.bind never receives null. Nothing here
      // catches an exception it throws, so that exception leaves this method.
      VStarRatingBarBinding binding_starScore = VStarRatingBarBinding.bind(starScore);

      // The root must be a FeedbackStarWidget, or this cast throws ClassCastException.
      return new ItemFeedbackStarWidgetBinding((FeedbackStarWidget) rootView, feedbackCommit,
          feedbackContainer, feedbackStarDesc, feedbackTitle, binding_starScore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
