/*
 * Binds the score reach view layout, a FrameLayout root holding a required tip icon and tip text.
 * inflate creates the view tree, adds it to parent when asked, and hands the root to bind. bind
 * looks up each child by id and throws on the first one absent.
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

public final class LayoutScoreReachViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView scoreTipIcon;

  @NonNull
  public final TextView scoreTipText;

  private LayoutScoreReachViewBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView scoreTipIcon, @NonNull TextView scoreTipText) {
    this.rootView = rootView;
    this.scoreTipIcon = scoreTipIcon;
    this.scoreTipText = scoreTipText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutScoreReachViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutScoreReachViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent only shapes the LayoutParams; a null parent with
    // attachToParent true fails at the addView below.
    View root = inflater.inflate(R.layout.layout_score_reach_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutScoreReachViewBinding bind(@NonNull View rootView) {
    int id;
    // A null from either lookup breaks out of this block and skips the return, leaving id set to
    // the missing view's id.
    missingId: {
      id = R.id.score_tip_icon;
      ImageView scoreTipIcon = ViewBindings.findChildViewById(rootView, id);
      if (scoreTipIcon == null) {
        break missingId;
      }

      id = R.id.score_tip_text;
      TextView scoreTipText = ViewBindings.findChildViewById(rootView, id);
      if (scoreTipText == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new LayoutScoreReachViewBinding((FrameLayout) rootView, scoreTipIcon, scoreTipText);
    }
    // Turns the id into its full resource name, such as
    // com.telmezo.android.renvolix:id/score_tip_text, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
