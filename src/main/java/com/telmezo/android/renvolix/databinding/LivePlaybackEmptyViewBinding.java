/*
 * Wraps a layout with no bound children, so the binding holds only its FrameLayout root. inflate
 * creates the layout, optionally adds it to parent, and passes the top view to bind, which checks
 * it for null and casts it.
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

public final class LivePlaybackEmptyViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LivePlaybackEmptyViewBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LivePlaybackEmptyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LivePlaybackEmptyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_playback_empty_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePlaybackEmptyViewBinding bind(@NonNull View rootView) {
    // With no child lookups there is no missing-id path, so null is the only input rejected here.
    // A root that is not a FrameLayout fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LivePlaybackEmptyViewBinding((FrameLayout) rootView);
  }
}
