/*
 * Wraps a layout whose root is itself a LottieAnimationView, so bind needs no child lookups. It
 * checks for null, casts the root and stores it twice, as the root and as immersiveAvatarLottie.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;

public final class ViewStubImmersiveAvatarLottieBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView immersiveAvatarLottie;

  private ViewStubImmersiveAvatarLottieBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView immersiveAvatarLottie) {
    this.rootView = rootView;
    this.immersiveAvatarLottie = immersiveAvatarLottie;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubImmersiveAvatarLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubImmersiveAvatarLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_stub_immersive_avatar_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubImmersiveAvatarLottieBinding bind(@NonNull View rootView) {
    // There is no lookup that could fail, so this null check is the only missing-view error; a
    // null root throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the named view; a root of any other type throws ClassCastException here.
    LottieAnimationView immersiveAvatarLottie = (LottieAnimationView) rootView;

    return new ViewStubImmersiveAvatarLottieBinding((LottieAnimationView) rootView,
        immersiveAvatarLottie);
  }
}
