/*
 * Binds the activity_sing_score_landscape layout, whose only bound view is its root FrameLayout,
 * exposed both as getRoot() and as flContainer. inflate builds the tree and bind wraps it, with no
 * child lookups and no missing-id path.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ActivitySingScoreLandscapeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  private ActivitySingScoreLandscapeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingScoreLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingScoreLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sing_score_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingScoreLandscapeBinding bind(@NonNull View rootView) {
    // No lookups happen, so a null root is the only failure checked here; rootView is annotated
    // @NonNull but is still tested.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flContainer is the root cast directly, so it is the same object that getRoot returns, and
    // any non-FrameLayout root throws ClassCastException.
    FrameLayout flContainer = (FrameLayout) rootView;

    return new ActivitySingScoreLandscapeBinding((FrameLayout) rootView, flContainer);
  }
}
