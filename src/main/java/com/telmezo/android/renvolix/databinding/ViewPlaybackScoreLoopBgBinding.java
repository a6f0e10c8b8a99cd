/*
 * Wraps the single Banner in R.layout.view_playback_score_loop_bg, whose root bind requires to be
 * a FrameLayout. The inflate overloads inflate the layout and delegate to bind. bind either
 * returns a binding with a non-null banner or throws naming the missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.karabanner.Banner;

public final class ViewPlaybackScoreLoopBgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Banner banner;

  private ViewPlaybackScoreLoopBgBinding(@NonNull FrameLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPlaybackScoreLoopBgBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with no parent and does not attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPlaybackScoreLoopBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always passed as false, and the root is added manually when requested. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_playback_score_loop_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPlaybackScoreLoopBgBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup here, so any failure always reports R.id.banner.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a FrameLayout.
      return new ViewPlaybackScoreLoopBgBinding((FrameLayout) rootView, banner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
