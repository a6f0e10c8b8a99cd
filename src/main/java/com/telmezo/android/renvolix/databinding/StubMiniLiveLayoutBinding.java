/*
 * Wraps an inflated stub_mini_live_layout, exposing its FrameLayout root and one
 * MiniLivePlayerView child. The inflate overloads end in the three-argument one, which inflates
 * the layout, optionally adds it to a parent, and then calls bind. bind refuses to build a binding
 * unless the player view is present, so miniLivePlayer is never null.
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
import com.telmezo.android.renvolix.widget.MiniLivePlayerView;

/**
 * Binding for stub_mini_live_layout: the floating mini live player that the main and chat screens
 * inflate from their stubs.
 */
public final class StubMiniLiveLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MiniLivePlayerView miniLivePlayer;

  private StubMiniLiveLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull MiniLivePlayerView miniLivePlayer) {
    this.rootView = rootView;
    this.miniLivePlayer = miniLivePlayer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubMiniLiveLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent because addView is called on it.
   */
  @NonNull
  public static StubMiniLiveLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_mini_live_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds the player among the root's descendants and throws a NullPointerException naming the
   * resource when it is absent.
   */
  @NonNull
  public static StubMiniLiveLayoutBinding bind(@NonNull View rootView) {
    // The assignment to MiniLivePlayerView assumes that class is what the layout declares under
    // this id; a different class throws ClassCastException.
    MiniLivePlayerView miniLivePlayer = ViewBindings.findChildViewById(rootView, R.id.mini_live_player);
    if (miniLivePlayer == null) {
      String missingId = rootView.getResources().getResourceName(R.id.mini_live_player);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout root is not a FrameLayout.
    return new StubMiniLiveLayoutBinding((FrameLayout) rootView, miniLivePlayer);
  }
}
