/*
 * Wraps a layout whose root is a LiveMGLifeCountWidget and exposes only that root, with no child
 * view fields. The inflate overloads inflate detached, add to the parent when asked, and call
 * bind, which checks for null and casts.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.match.game.LiveMGLifeCountWidget;

public final class LayoutLiveMgLifeCountWidgetBinding implements ViewBinding {
  @NonNull
  private final LiveMGLifeCountWidget rootView;

  private LayoutLiveMgLifeCountWidgetBinding(@NonNull LiveMGLifeCountWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LiveMGLifeCountWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveMgLifeCountWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveMgLifeCountWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is a separate addView call, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_live_mg_life_count_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveMgLifeCountWidgetBinding bind(@NonNull View rootView) {
    // With no children to look up, this null test and the cast below are the only checks made on
    // the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LiveMGLifeCountWidget throws ClassCastException here.
    return new LayoutLiveMgLifeCountWidgetBinding((LiveMGLifeCountWidget) rootView);
  }
}
