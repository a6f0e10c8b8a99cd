/*
 * Binds the view_stub_profile_avatar_lottie layout, whose root is a single LottieAnimationView
 * held twice: as rootView for getRoot and as the public field itemProfileAvatarLottie. The inflate
 * overloads inflate the layout, optionally add it to a parent, and pass it to bind.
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

public final class ViewStubProfileAvatarLottieBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView itemProfileAvatarLottie;

  private ViewStubProfileAvatarLottieBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView itemProfileAvatarLottie) {
    this.rootView = rootView;
    this.itemProfileAvatarLottie = itemProfileAvatarLottie;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubProfileAvatarLottieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubProfileAvatarLottieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Adding happens afterwards, so a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_stub_profile_avatar_lottie, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubProfileAvatarLottieBinding bind(@NonNull View rootView) {
    // Only an explicit null is rejected here; a root that is not a LottieAnimationView fails in
    // the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LottieAnimationView itemProfileAvatarLottie = (LottieAnimationView) rootView;

    return new ViewStubProfileAvatarLottieBinding((LottieAnimationView) rootView,
        itemProfileAvatarLottie);
  }
}
