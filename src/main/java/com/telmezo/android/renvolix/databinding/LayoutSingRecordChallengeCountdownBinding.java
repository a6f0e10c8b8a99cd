/*
 * Wraps the layout_sing_record_challenge_countdown layout, whose root is itself a
 * LottieAnimationView. No child lookup is needed. inflate inflates the layout and optionally
 * attaches it, and bind casts the root and stores it twice: once as the private root and once as
 * the public challengeCountdown field.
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

public final class LayoutSingRecordChallengeCountdownBinding implements ViewBinding {
  @NonNull
  private final LottieAnimationView rootView;

  @NonNull
  public final LottieAnimationView challengeCountdown;

  private LayoutSingRecordChallengeCountdownBinding(@NonNull LottieAnimationView rootView,
      @NonNull LottieAnimationView challengeCountdown) {
    this.rootView = rootView;
    this.challengeCountdown = challengeCountdown;
  }

  @Override
  @NonNull
  public LottieAnimationView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSingRecordChallengeCountdownBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSingRecordChallengeCountdownBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the Lottie root rather than the parent, which the cast in
    // bind depends on.
    View root = inflater.inflate(R.layout.layout_sing_record_challenge_countdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSingRecordChallengeCountdownBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at runtime, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the countdown view, so no id lookup can fail. bind fails only with a
    // ClassCastException when the root is some other type.
    LottieAnimationView challengeCountdown = (LottieAnimationView) rootView;

    return new LayoutSingRecordChallengeCountdownBinding((LottieAnimationView) rootView, challengeCountdown);
  }
}
