/*
 * Binds the view_stub_room_animate layout, whose root is one LottieAnimationView exposed both by
 * getRoot and as the public field roomAnimate, which reference the same object. inflate creates
 * the view and bind wraps it.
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

public final class ViewStubRoomAnimateBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView roomAnimate;

  private ViewStubRoomAnimateBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView roomAnimate) {
    this.rootView = rootView;
    this.roomAnimate = roomAnimate;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubRoomAnimateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubRoomAnimateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView afterwards, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_room_animate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubRoomAnimateBinding bind(@NonNull View rootView) {
    // This is the only check before the cast; a non-null root of another class throws
    // ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LottieAnimationView roomAnimate = (LottieAnimationView) rootView;

    return new ViewStubRoomAnimateBinding((LottieAnimationView) rootView, roomAnimate);
  }
}
