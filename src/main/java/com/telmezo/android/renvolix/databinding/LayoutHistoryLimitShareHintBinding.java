/*
 * Binds the history-limit share-hint layout, whose root is itself a
 * HistoryLimitShareHintGuideWidget and has no looked-up children. Both inflate overloads create
 * the view and call bind. bind checks for null, casts the root and stores it as both rootView and
 * wishWallGuide.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.me.record.HistoryLimitShareHintGuideWidget;

public final class LayoutHistoryLimitShareHintBinding implements ViewBinding {
  @NonNull
  private final HistoryLimitShareHintGuideWidget rootView;

  /**
   * The same instance as rootView, cast from the root in bind.
   */
  @NonNull
  public final HistoryLimitShareHintGuideWidget wishWallGuide;

  private LayoutHistoryLimitShareHintBinding(@NonNull HistoryLimitShareHintGuideWidget rootView,
      @NonNull HistoryLimitShareHintGuideWidget wishWallGuide) {
    this.rootView = rootView;
    this.wishWallGuide = wishWallGuide;
  }

  @Override
  @NonNull
  public HistoryLimitShareHintGuideWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHistoryLimitShareHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHistoryLimitShareHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only; the view is added to it afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_history_limit_share_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutHistoryLimitShareHintBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java. Without this check a null root would slip into the
    // binding, and this check turns it into an immediate NullPointerException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is any other view class.
    HistoryLimitShareHintGuideWidget wishWallGuide = (HistoryLimitShareHintGuideWidget) rootView;

    return new LayoutHistoryLimitShareHintBinding((HistoryLimitShareHintGuideWidget) rootView,
        wishWallGuide);
  }
}
