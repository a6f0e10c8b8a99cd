/*
 * Binds the score progress layout: a RelativeLayout root with an avatar image, two score TextViews
 * and a ProgressBar, each found by id and stored as a final field. inflate creates the view tree
 * and passes its root to bind. bind checks avatar_me, my_score, progress and top_score in that
 * order, and either builds the binding or throws a NullPointerException naming the first id not
 * found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutScoreProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundCornerImageView avatarMe;

  @NonNull
  public final TextView myScore;

  /**
   * The binding only holds this ProgressBar and sets neither its range nor its value.
   */
  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView topScore;

  private LayoutScoreProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundCornerImageView avatarMe, @NonNull TextView myScore,
      @NonNull ProgressBar progress, @NonNull TextView topScore) {
    this.rootView = rootView;
    this.avatarMe = avatarMe;
    this.myScore = myScore;
    this.progress = progress;
    this.topScore = topScore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScoreProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScoreProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root LayoutParams without attaching it;
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_score_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScoreProgressBinding bind(@NonNull View rootView) {
    // Keeps the last id tried, which is the failing one whenever the block is left by a break.
    int id;
    missingId: {
      // Worked case: if my_score is missing, avatar_me is found, id becomes R.id.my_score, that
      // lookup returns null, and the break skips progress and top_score, so the message names
      // my_score.
      id = R.id.avatar_me;
      RoundCornerImageView avatarMe = ViewBindings.findChildViewById(rootView, id);
      if (avatarMe == null) {
        break missingId;
      }

      id = R.id.my_score;
      TextView myScore = ViewBindings.findChildViewById(rootView, id);
      if (myScore == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.top_score;
      TextView topScore = ViewBindings.findChildViewById(rootView, id);
      if (topScore == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; another root type throws ClassCastException
      // here.
      return new LayoutScoreProgressBinding((RelativeLayout) rootView, avatarMe, myScore, progress,
          topScore);
    }
    // Resolves the id to its resource name, such as com.telmezo.android.renvolix:id/top_score,
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
