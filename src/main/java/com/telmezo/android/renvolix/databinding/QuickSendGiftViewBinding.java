/*
 * Wraps an inflated quick_send_gift_view layout so callers reach its FrameLayout root, two
 * LottieAnimationView children and a QuarterCircleView through typed fields. Every inflate
 * overload funnels into the three-argument one, which inflates the layout and hands the root to
 * bind. bind can also be called on a view inflated elsewhere. The private constructor sets each
 * field once, and bind reaches it only after all three children have been found.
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
import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.live.widget.QuarterCircleView;

/**
 * A view binding for {@code quick_send_gift_view.xml}
 */
public final class QuickSendGiftViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LottieAnimationView ivCountDown;

  @NonNull
  public final LottieAnimationView ivGift;

  @NonNull
  public final QuarterCircleView quarterCircleView;

  private QuickSendGiftViewBinding(@NonNull FrameLayout rootView, @NonNull LottieAnimationView ivCountDown, @NonNull LottieAnimationView ivGift, @NonNull QuarterCircleView quarterCircleView) {
    this.rootView = rootView;
    this.ivCountDown = ivCountDown;
    this.ivGift = ivGift;
    this.quarterCircleView = quarterCircleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSendGiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always attaches the new view to parent, so parent must be non-null because addView is called
   * on it.
   */
  @NonNull
  public static QuickSendGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  /**
   * When attachToParent is true a null parent makes parent.addView throw NullPointerException;
   * when it is false, parent only shapes the layout params.
   */
  @NonNull
  public static QuickSendGiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // without adding the view, and the separate addView below does the attaching.
    View root = inflater.inflate(R.layout.quick_send_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches the root's descendants for each required child in the order listed, and the first one
   * not found ends the search with a NullPointerException naming its resource.
   */
  @NonNull
  public static QuickSendGiftViewBinding bind(@NonNull View rootView) {
    // id holds the id last searched for, so after a break it names the missing view. For example,
    // if iv_count_down is found but iv_gift is not, the break leaves id at R.id.iv_gift and
    // quarter_circle_view is never looked up.
    int id;
    missingId: {
      id = R.id.iv_count_down;
      LottieAnimationView ivCountDown = ViewBindings.findChildViewById(rootView, id);
      if (ivCountDown == null) {
        break missingId;
      }

      id = R.id.iv_gift;
      LottieAnimationView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.quarter_circle_view;
      QuarterCircleView quarterCircleView = ViewBindings.findChildViewById(rootView, id);
      if (quarterCircleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout, and any other root type throws
      // ClassCastException here.
      return new QuickSendGiftViewBinding((FrameLayout) rootView, ivCountDown, ivGift, quarterCircleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
