/*
 * Wraps a view tree whose root is itself a Lottie animation view. The root is exposed both through
 * getRoot and through the public lottieSing field. Both inflate overloads end in bind, which only
 * checks for null and casts the root, so both references point to the same view.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * ViewStub绑定类
 */
public final class ViewStubSingAnimBinding implements ViewBinding {
  /**
   * Same object as lottieSing; kept separately so getRoot can return it typed as
   * LottieAnimationView.
   */
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView lottieSing;

  private ViewStubSingAnimBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView lottieSing) {
    this.rootView = rootView;
    this.lottieSing = lottieSing;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubSingAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubSingAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching
    // happens in the next step, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131560771, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubSingAnimBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the only bound view, so a root of any other type fails here with
    // ClassCastException.
    LottieAnimationView lottieSing = (LottieAnimationView) rootView;

    return new ViewStubSingAnimBinding((LottieAnimationView) rootView, lottieSing);
  }
}
