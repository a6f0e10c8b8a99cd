/*
 * Binds the score challenge publish layout, a ConstraintLayout root holding one CftTextButton, so
 * callers reach the button through challengePublishBtn without their own id lookup. The inflate
 * methods inflate and optionally attach the layout, then hand the root to bind, which throws a
 * NullPointerException naming the id if the button is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class LayoutScoreChallengePublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CftTextButton challengePublishBtn;

  private LayoutScoreChallengePublishBinding(@NonNull ConstraintLayout rootView,
      @NonNull CftTextButton challengePublishBtn) {
    this.rootView = rootView;
    this.challengePublishBtn = challengePublishBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScoreChallengePublishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScoreChallengePublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, so parent supplies LayoutParams and addView
    // below does the adding; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.layout_score_challenge_publish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScoreChallengePublishBinding bind(@NonNull View rootView) {
    int id;
    // With one required view the labeled block keeps the same shape: a null lookup breaks to the
    // throw, otherwise the return runs.
    missingId: {
      id = R.id.challenge_publish_btn;
      CftTextButton challengePublishBtn = ViewBindings.findChildViewById(rootView, id);
      if (challengePublishBtn == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type throws ClassCastException at this
      // cast.
      return new LayoutScoreChallengePublishBinding((ConstraintLayout) rootView, challengePublishBtn);
    }
    // Reports the full resource name of the missing view, such as
    // com.telmezo.android.renvolix:id/challenge_publish_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
