/*
 * Binds the score challenge title bar layout, exposing its close ImageView and title TextView
 * under a ConstraintLayout root. Both inflate methods route to bind, which looks up the close view
 * first and the title second, and stops at the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutScoreChallengeTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView challengeClose;

  @NonNull
  public final TextView challengeTitle;

  private LayoutScoreChallengeTitleBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView challengeClose, @NonNull TextView challengeTitle) {
    this.rootView = rootView;
    this.challengeClose = challengeClose;
    this.challengeTitle = challengeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScoreChallengeTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScoreChallengeTitleBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for LayoutParams without attaching; the manual addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_score_challenge_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScoreChallengeTitleBarBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break the code below the block can report
    // which view was absent.
    int id;
    missingId: {
      id = R.id.challenge_close;
      ImageView challengeClose = ViewBindings.findChildViewById(rootView, id);
      if (challengeClose == null) {
        break missingId;
      }

      // Reached only once challenge_close was found; if both views are missing, the error names
      // challenge_close because it is checked first.
      id = R.id.challenge_title;
      TextView challengeTitle = ViewBindings.findChildViewById(rootView, id);
      if (challengeTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new LayoutScoreChallengeTitleBarBinding((ConstraintLayout) rootView, challengeClose,
          challengeTitle);
    }
    // getResourceName turns the numeric id into its full name, such as
    // com.telmezo.android.renvolix:id/challenge_title, so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
