/*
 * Wraps the inflated countdown layout, a FrameLayout root with one Lottie animation view, so
 * callers reach that view through a typed field instead of a lookup by id.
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

/**
 * A view binding for {@code truth_or_dare_countdown_view.xml}
 */
public final class TruthOrDareCountdownViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Non-null once the binding exists, because bind throws rather than build a binding without this
   * view.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView truthCountDownLottieView;

  private TruthOrDareCountdownViewBinding(@NonNull FrameLayout rootView, @NonNull com.airbnb.lottie.LottieAnimationView truthCountDownLottieView) {
    this.rootView = rootView;
    this.truthCountDownLottieView = truthCountDownLottieView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDareCountdownViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root is detached and its layout_ attributes have no parent
    // to be resolved against, so the caller must attach getRoot() and size it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDareCountdownViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.truth_or_dare_countdown_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDareCountdownViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.truth_count_down_lottie_view;
      com.airbnb.lottie.LottieAnimationView truthCountDownLottieView = ViewBindings.findChildViewById(rootView, id);
      if (truthCountDownLottieView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; a root of another type makes this
      // line throw ClassCastException.
      return new TruthOrDareCountdownViewBinding((FrameLayout) rootView, truthCountDownLottieView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
