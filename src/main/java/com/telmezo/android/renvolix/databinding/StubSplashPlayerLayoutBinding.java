/*
 * Binds the stub_splash_player_layout layout, whose root is an ExoPlayer PlayerView; inflate
 * builds it and bind wraps the cast root with no child lookups.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.telmezo.android.renvolix.R;

public final class StubSplashPlayerLayoutBinding implements ViewBinding {
  @NonNull
  private final PlayerView rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final PlayerView splashPlayerView;

  private StubSplashPlayerLayoutBinding(@NonNull PlayerView rootView,
      @NonNull PlayerView splashPlayerView) {
    this.rootView = rootView;
    this.splashPlayerView = splashPlayerView;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubSplashPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubSplashPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without attaching; addView below runs only when
    // attachToParent is true and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.stub_splash_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubSplashPlayerLayoutBinding bind(@NonNull View rootView) {
    // Casting null would not throw, so null is rejected here; a root that is not a PlayerView
    // fails at the cast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    PlayerView splashPlayerView = (PlayerView) rootView;

    return new StubSplashPlayerLayoutBinding((PlayerView) rootView, splashPlayerView);
  }
}
