/*
 * Binds a layout holding an image view and a Lottie animation view. The layout is inflated
 * straight into a required parent, and that parent then serves as the root that bind searches.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

public final class ViewLikeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  private ViewLikeBinding(@NonNull View rootView, @NonNull ImageView ivLike,
      @NonNull LottieAnimationView lottieAnimationView) {
    this.rootView = rootView;
    this.ivLike = ivLike;
    this.lottieAnimationView = lottieAnimationView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLikeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are added to parent, and bind(parent) then looks for the two children beneath it.
    inflater.inflate(2131560714, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewLikeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With two lookups, id ends as the first value if the image view is absent, otherwise as the
    // second.
    missingId: {
      id = 2131366958;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = 2131368224;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      return new ViewLikeBinding(rootView, ivLike, lottieAnimationView);
    }
    // Converts the recorded id into a resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
