/*
 * Binds a ConstraintLayout-rooted layout with an ImageView, a TextView and a second field that
 * refers to the root itself. The inflate overloads inflate the resource and pass the root to bind,
 * which finds the two children and throws naming the first missing id.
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

public final class LayoutRecordChallengeResultGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView challengeGuideIv;

  /**
   * Holds the same object as rootView, giving callers a public handle to the root under its own
   * field name.
   */
  @NonNull
  public final ConstraintLayout challengeGuideRoot;

  @NonNull
  public final TextView challengeResultGuideContent;

  private LayoutRecordChallengeResultGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView challengeGuideIv, @NonNull ConstraintLayout challengeGuideRoot,
      @NonNull TextView challengeResultGuideContent) {
    this.rootView = rootView;
    this.challengeGuideIv = challengeGuideIv;
    this.challengeGuideRoot = challengeGuideRoot;
    this.challengeResultGuideContent = challengeResultGuideContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordChallengeResultGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordChallengeResultGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws NullPointerException at addView; otherwise the
    // parent only supplies layout params until the root is attached.
    View root = inflater.inflate(R.layout.layout_record_challenge_result_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordChallengeResultGuideBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.challenge_guide_iv;
      ImageView challengeGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (challengeGuideIv == null) {
        break missingId;
      }

      // Taken directly from the root rather than searched for, since findChildViewById looks only
      // among the root's descendants and would not match the root's own id; this step cannot fail,
      // so id is not updated here.
      ConstraintLayout challengeGuideRoot = (ConstraintLayout) rootView;

      id = R.id.challenge_result_guide_content;
      TextView challengeResultGuideContent = ViewBindings.findChildViewById(rootView, id);
      if (challengeResultGuideContent == null) {
        break missingId;
      }

      return new LayoutRecordChallengeResultGuideBinding((ConstraintLayout) rootView,
          challengeGuideIv, challengeGuideRoot, challengeResultGuideContent);
    }
    // id holds either the ImageView's or the TextView's id, whichever lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
