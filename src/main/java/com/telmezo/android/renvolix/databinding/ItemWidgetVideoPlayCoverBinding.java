/*
 * Wraps an item layout whose root is a VideoPlayCoverWidget and that exposes no child views, so
 * the binding only gives typed access to that root through getRoot.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.singnew.publish.VideoPlayCoverWidget;

public final class ItemWidgetVideoPlayCoverBinding implements ViewBinding {
  @NonNull
  private final VideoPlayCoverWidget rootView;

  private ItemWidgetVideoPlayCoverBinding(@NonNull VideoPlayCoverWidget rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VideoPlayCoverWidget getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWidgetVideoPlayCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWidgetVideoPlayCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately after inflation so the parent only supplies layout params;
    // attachToParent true with a null parent throws on addView.
    View root = inflater.inflate(R.layout.item_widget_video_play_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWidgetVideoPlayCoverBinding bind(@NonNull View rootView) {
    // With no children to look up, the only checks are this null test and the cast below, which
    // throws ClassCastException if the root is not a VideoPlayCoverWidget.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemWidgetVideoPlayCoverBinding((VideoPlayCoverWidget) rootView);
  }
}
