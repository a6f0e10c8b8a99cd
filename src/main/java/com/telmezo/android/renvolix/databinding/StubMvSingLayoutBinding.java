/*
 * Wraps an inflated stub_mv_sing_layout layout, exposing three avatar ImageViews, a
 * LottieAnimationView, a TextView and a generic View under a FrameLayout root. The one-argument
 * inflate delegates to the three-argument one, which inflates, optionally attaches, and calls
 * bind. bind searches for the six children in a fixed order inside a labeled block and breaks out
 * at the first one missing. The code after the block turns that id into a NullPointerException, so
 * a binding is built only when all six views exist.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.airbnb.lottie.LottieAnimationView;

/**
 * A view binding for {@code stub_mv_sing_layout.xml}
 */
public final class StubMvSingLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemMvSingAvatar1;

  @NonNull
  public final ImageView itemMvSingAvatar2;

  @NonNull
  public final ImageView itemMvSingAvatar3;

  @NonNull
  public final LottieAnimationView itemMvSingLottie;

  @NonNull
  public final TextView itemMvSingTv;

  /**
   * Typed as plain View, so any view class carrying this id binds without a cast.
   */
  @NonNull
  public final View itemMvSingView;

  private StubMvSingLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView itemMvSingAvatar1, @NonNull ImageView itemMvSingAvatar2, @NonNull ImageView itemMvSingAvatar3, @NonNull LottieAnimationView itemMvSingLottie, @NonNull TextView itemMvSingTv, @NonNull View itemMvSingView) {
    this.rootView = rootView;
    this.itemMvSingAvatar1 = itemMvSingAvatar1;
    this.itemMvSingAvatar2 = itemMvSingAvatar2;
    this.itemMvSingAvatar3 = itemMvSingAvatar3;
    this.itemMvSingLottie = itemMvSingLottie;
    this.itemMvSingTv = itemMvSingTv;
    this.itemMvSingView = itemMvSingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StubMvSingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because parent.addView runs. The inflater is
   * given parent only for layout params, with attachToRoot false.
   */
  @NonNull
  public static StubMvSingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.stub_mv_sing_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is avatar1, avatar2, avatar3, lottie, text, view, and only the first missing
   * child is reported even if several are absent.
   */
  @NonNull
  public static StubMvSingLayoutBinding bind(@NonNull View rootView) {
    // id is overwritten just before each lookup, so after a break it is the missing one. For
    // example, if all three avatars are found but item_mv_sing_lottie is not, the break leaves id
    // at R.id.item_mv_sing_lottie and the text and view lookups never run.
    int id;
    missingId: {
      id = R.id.item_mv_sing_avatar1;
      ImageView itemMvSingAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (itemMvSingAvatar1 == null) {
        break missingId;
      }

      id = R.id.item_mv_sing_avatar2;
      ImageView itemMvSingAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (itemMvSingAvatar2 == null) {
        break missingId;
      }

      id = R.id.item_mv_sing_avatar3;
      ImageView itemMvSingAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (itemMvSingAvatar3 == null) {
        break missingId;
      }

      id = R.id.item_mv_sing_lottie;
      LottieAnimationView itemMvSingLottie = ViewBindings.findChildViewById(rootView, id);
      if (itemMvSingLottie == null) {
        break missingId;
      }

      id = R.id.item_mv_sing_tv;
      TextView itemMvSingTv = ViewBindings.findChildViewById(rootView, id);
      if (itemMvSingTv == null) {
        break missingId;
      }

      id = R.id.item_mv_sing_view;
      View itemMvSingView = ViewBindings.findChildViewById(rootView, id);
      if (itemMvSingView == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. It throws ClassCastException if the layout root
      // is not a FrameLayout.
      return new StubMvSingLayoutBinding((FrameLayout) rootView, itemMvSingAvatar1, itemMvSingAvatar2, itemMvSingAvatar3, itemMvSingLottie, itemMvSingTv, itemMvSingView);
    }
    // Turns the numeric id left by the break into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
