/*
 * inflate creates layout_pelsabex_full_screen_animation and hands its root to bind. bind resolves
 * lav_turn_player and casts the root to ConstraintLayout. With a single required view, bind checks
 * it directly instead of using a labelled block, and it throws a NullPointerException carrying the
 * view's resource name when the view is absent.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;

/**
 * Wraps layout_pelsabex_full_screen_animation, whose only bound child is the Lottie view. bind
 * guarantees that view is non-null.
 */
public final class LayoutPelsabexFullScreenAnimationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lavTurnPlayer;

  private LayoutPelsabexFullScreenAnimationBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lavTurnPlayer) {
    this.rootView = rootView;
    this.lavTurnPlayer = lavTurnPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPelsabexFullScreenAnimationBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree unattached, so the caller has to add getRoot() to a container before the
    // animation view can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPelsabexFullScreenAnimationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_pelsabex_full_screen_animation, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPelsabexFullScreenAnimationBinding bind(@NonNull View rootView) {
    int id = R.id.lav_turn_player;
    LottieAnimationView lavTurnPlayer = ViewBindings.findChildViewById(rootView, id);
    if (lavTurnPlayer == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The ConstraintLayout cast is not checked earlier, so bind on a root of another type throws
    // ClassCastException here, after the lookup has succeeded.
    return new LayoutPelsabexFullScreenAnimationBinding((ConstraintLayout) rootView, lavTurnPlayer);
  }
}
