/*
 * Wraps the inflated game over layout, a FrameLayout root with two plain Views, an ImageView and a
 * TextView, resolved together in bind. A caller either inflates through one of the inflate
 * overloads or passes an existing root to bind, and both routes give the same fully populated
 * binding.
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

/**
 * A view binding for {@code truth_or_dare_game_over_view.xml}
 */
public final class TruthOrDareGameOverViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * gameOverChangeSet and gameOverRestart are typed as plain View, so listeners can be set on them
   * but widget-specific methods need a cast.
   */
  @NonNull
  public final View gameOverChangeSet;

  @NonNull
  public final View gameOverRestart;

  @NonNull
  public final ImageView gameOverRestartIv;

  @NonNull
  public final TextView gameOverWaitTv;

  private TruthOrDareGameOverViewBinding(@NonNull FrameLayout rootView, @NonNull View gameOverChangeSet, @NonNull View gameOverRestart, @NonNull ImageView gameOverRestartIv, @NonNull TextView gameOverWaitTv) {
    this.rootView = rootView;
    this.gameOverChangeSet = gameOverChangeSet;
    this.gameOverRestart = gameOverRestart;
    this.gameOverRestartIv = gameOverRestartIv;
    this.gameOverWaitTv = gameOverWaitTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDareGameOverViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the caller must add getRoot() to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDareGameOverViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.truth_or_dare_game_over_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDareGameOverViewBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the code after it can still read the last id tried,
    // which is the one that failed.
    int id;
    missingId: {
      id = R.id.game_over_change_set;
      View gameOverChangeSet = ViewBindings.findChildViewById(rootView, id);
      if (gameOverChangeSet == null) {
        break missingId;
      }

      id = R.id.game_over_restart;
      View gameOverRestart = ViewBindings.findChildViewById(rootView, id);
      if (gameOverRestart == null) {
        break missingId;
      }

      id = R.id.game_over_restart_iv;
      ImageView gameOverRestartIv = ViewBindings.findChildViewById(rootView, id);
      if (gameOverRestartIv == null) {
        break missingId;
      }

      id = R.id.game_over_wait_tv;
      TextView gameOverWaitTv = ViewBindings.findChildViewById(rootView, id);
      if (gameOverWaitTv == null) {
        break missingId;
      }

      return new TruthOrDareGameOverViewBinding((FrameLayout) rootView, gameOverChangeSet, gameOverRestart, gameOverRestartIv, gameOverWaitTv);
    }
    // getResourceName gives the full name in package:type/entry form, for example ending in
    // :id/game_over_wait_tv when that TextView is absent; this line is only reached through a
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
