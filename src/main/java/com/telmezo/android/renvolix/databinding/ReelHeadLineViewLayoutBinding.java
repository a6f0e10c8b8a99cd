/*
 * Wraps a FrameLayout whose children form two headline slots, each with a background FrameLayout,
 * a Lottie animation view and a TextView, and exposes them as final fields. Callers either inflate
 * a new tree, optionally attaching it to a parent, or bind an existing one. Both paths end in
 * bind, which resolves every child or throws with the name of the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;

public final class ReelHeadLineViewLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout headLine1Bg;

  @NonNull
  public final LottieAnimationView headLine1Lottie;

  @NonNull
  public final TextView headLine1Tv;

  @NonNull
  public final FrameLayout headLine2Bg;

  @NonNull
  public final LottieAnimationView headLine2Lottie;

  @NonNull
  public final TextView headLine2Tv;

  private ReelHeadLineViewLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout headLine1Bg, @NonNull LottieAnimationView headLine1Lottie,
      @NonNull TextView headLine1Tv, @NonNull FrameLayout headLine2Bg,
      @NonNull LottieAnimationView headLine2Lottie, @NonNull TextView headLine2Tv) {
    this.rootView = rootView;
    this.headLine1Bg = headLine1Bg;
    this.headLine1Lottie = headLine1Lottie;
    this.headLine1Tv = headLine1Tv;
    this.headLine2Bg = headLine2Bg;
    this.headLine2Lottie = headLine2Lottie;
    this.headLine2Tv = headLine2Tv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReelHeadLineViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReelHeadLineViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params, and the
    // returned root is the inflated view rather than the parent. Attaching is done explicitly
    // below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(2131560529, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReelHeadLineViewLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, leaving id at that child's resource
    // id for the error below.
    missingId: {
      id = R.id.head_line_1_bg;
      FrameLayout headLine1Bg = ViewBindings.findChildViewById(rootView, id);
      if (headLine1Bg == null) {
        break missingId;
      }

      id = R.id.head_line_1_lottie;
      LottieAnimationView headLine1Lottie = ViewBindings.findChildViewById(rootView, id);
      if (headLine1Lottie == null) {
        break missingId;
      }

      id = R.id.head_line_1_tv;
      TextView headLine1Tv = ViewBindings.findChildViewById(rootView, id);
      if (headLine1Tv == null) {
        break missingId;
      }

      id = R.id.head_line_2_bg;
      FrameLayout headLine2Bg = ViewBindings.findChildViewById(rootView, id);
      if (headLine2Bg == null) {
        break missingId;
      }

      id = R.id.head_line_2_lottie;
      LottieAnimationView headLine2Lottie = ViewBindings.findChildViewById(rootView, id);
      if (headLine2Lottie == null) {
        break missingId;
      }

      id = R.id.head_line_2_tv;
      TextView headLine2Tv = ViewBindings.findChildViewById(rootView, id);
      if (headLine2Tv == null) {
        break missingId;
      }

      // The cast requires the bound root to be a FrameLayout. Another root type raises
      // ClassCastException here, but only after all six children were found.
      return new ReelHeadLineViewLayoutBinding((FrameLayout) rootView, headLine1Bg, headLine1Lottie,
          headLine1Tv, headLine2Bg, headLine2Lottie, headLine2Tv);
    }
    // Converts the numeric id to its resource name for the message. For example, a missing
    // head_line_2_lottie is reported by that name even though the first three lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
