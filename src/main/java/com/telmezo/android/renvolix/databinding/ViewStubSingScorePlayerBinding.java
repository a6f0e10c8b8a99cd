/*
 * Binds a view tree whose root is an ExoPlayer PlayerView and exposes it as vipBgPlayer as well as
 * through getRoot. Both inflate overloads pass the inflated root to bind. bind casts that single
 * view and looks up no children.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

/**
 * ViewStub绑定类
 */
public final class ViewStubSingScorePlayerBinding implements ViewBinding {
  /**
   * Holds the same PlayerView instance as vipBgPlayer.
   */
  @NonNull
  private final PlayerView rootView;

  @NonNull
  public final PlayerView vipBgPlayer;

  private ViewStubSingScorePlayerBinding(@NonNull PlayerView rootView,
      @NonNull PlayerView vipBgPlayer) {
    this.rootView = rootView;
    this.vipBgPlayer = vipBgPlayer;
  }

  @Override
  @NonNull
  public PlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubSingScorePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubSingScorePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but a real parent gives the root the parent's layout
    // params without adding it. The explicit addView that follows does the adding, and it needs a
    // non-null parent.
    View root = inflater.inflate(2131560772, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubSingScorePlayerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup happens, so any root that is not a PlayerView throws ClassCastException here
    // instead of the missing-view error.
    PlayerView vipBgPlayer = (PlayerView) rootView;

    return new ViewStubSingScorePlayerBinding((PlayerView) rootView, vipBgPlayer);
  }
}
