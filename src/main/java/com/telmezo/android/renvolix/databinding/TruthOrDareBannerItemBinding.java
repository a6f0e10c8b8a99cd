/*
 * View binding for a banner item whose ConstraintLayout root contains a Lottie animation view and
 * an ImageView. inflate always inflates without attaching, adds the root to the parent if asked,
 * and then calls bind. bind finds both children by id and throws with the resource name of the
 * first one missing. The class keeps only these view references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;

public final class TruthOrDareBannerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView truthBannerLottieView;

  @NonNull
  public final ImageView truthBannerSelectedIv;

  private TruthOrDareBannerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView truthBannerLottieView,
      @NonNull ImageView truthBannerSelectedIv) {
    this.rootView = rootView;
    this.truthBannerLottieView = truthBannerLottieView;
    this.truthBannerSelectedIv = truthBannerSelectedIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruthOrDareBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TruthOrDareBannerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching returns the item's own root, which bind casts. Attaching is done
    // separately with addView.
    View root = inflater.inflate(2131560638, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TruthOrDareBannerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so after a break it names the child that could not be
    // found.
    missingId: {
      id = R.id.truth_banner_lottie_view;
      LottieAnimationView truthBannerLottieView = ViewBindings.findChildViewById(rootView, id);
      if (truthBannerLottieView == null) {
        break missingId;
      }

      id = R.id.truth_banner_selected_iv;
      ImageView truthBannerSelectedIv = ViewBindings.findChildViewById(rootView, id);
      if (truthBannerSelectedIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type throws ClassCastException here
      // after both children were found.
      return new TruthOrDareBannerItemBinding((ConstraintLayout) rootView, truthBannerLottieView,
          truthBannerSelectedIv);
    }
    // Converts the numeric id into its resource name so the exception shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
