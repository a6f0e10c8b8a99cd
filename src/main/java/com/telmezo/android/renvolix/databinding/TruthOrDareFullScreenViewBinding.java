/*
 * Wraps the inflated full screen layout, whose FrameLayout root holds an ImageView, a Lottie
 * animation view and an SVGA player view, and exposes each as a non-null field. bind finds all
 * three by id or throws, so a returned binding never lacks one of them.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code truth_or_dare_full_screen_view.xml}
 */
public final class TruthOrDareFullScreenViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView truthFullScreenCardView;

  /**
   * Class from the Lottie library; this binding only holds the reference and starts no animation.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView truthFullScreenLottieView;

  /**
   * Class from the SVGA player library, held the same way as the Lottie view.
   */
  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView truthFullScreenSvga;

  private TruthOrDareFullScreenViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView truthFullScreenCardView, @NonNull com.airbnb.lottie.LottieAnimationView truthFullScreenLottieView, @NonNull com.opensource.svgaplayer.SVGAImageView truthFullScreenSvga) {
    this.rootView = rootView;
    this.truthFullScreenCardView = truthFullScreenCardView;
    this.truthFullScreenLottieView = truthFullScreenLottieView;
    this.truthFullScreenSvga = truthFullScreenSvga;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDareFullScreenViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDareFullScreenViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout_ attributes be resolved against it even when the view
    // is not attached to it.
    View root = inflater.inflate(R.layout.truth_or_dare_full_screen_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDareFullScreenViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id naming the missing view; if the Lottie view is absent,
    // for example, the message ends in :id/truth_full_screen_lottie_view and the SVGA lookup is
    // never tried.
    missingId: {
      id = R.id.truth_full_screen_card_view;
      ImageView truthFullScreenCardView = ViewBindings.findChildViewById(rootView, id);
      if (truthFullScreenCardView == null) {
        break missingId;
      }

      id = R.id.truth_full_screen_lottie_view;
      com.airbnb.lottie.LottieAnimationView truthFullScreenLottieView = ViewBindings.findChildViewById(rootView, id);
      if (truthFullScreenLottieView == null) {
        break missingId;
      }

      id = R.id.truth_full_screen_svga;
      com.opensource.svgaplayer.SVGAImageView truthFullScreenSvga = ViewBindings.findChildViewById(rootView, id);
      if (truthFullScreenSvga == null) {
        break missingId;
      }

      return new TruthOrDareFullScreenViewBinding((FrameLayout) rootView, truthFullScreenCardView, truthFullScreenLottieView, truthFullScreenSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
