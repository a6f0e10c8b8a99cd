/*
 * Binds item_feed_need_load_new_data_layout, a FrameLayout root holding an ImageView, a TextView
 * and a ConstraintLayout. bind finds those three children by id, stores the root itself in
 * feedLoadMoreRoot, and throws if any child is absent. As a result, getRoot and feedLoadMoreRoot
 * return the same FrameLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for the view R.layout.item_feed_need_load_new_data_layout.
 */
public final class ItemFeedNeedLoadNewDataLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView feedLoadMoreIv;

  /**
   * Alias of rootView; no id lookup fills it.
   */
  @NonNull
  public final FrameLayout feedLoadMoreRoot;

  @NonNull
  public final TextView feedLoadMoreTvNumber;

  /**
   * Whatever view carries feed_load_more_view_bg is cast to ConstraintLayout, so any other class
   * there throws ClassCastException during bind.
   */
  @NonNull
  public final ConstraintLayout feedLoadMoreViewBg;

  private ItemFeedNeedLoadNewDataLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView feedLoadMoreIv, @NonNull FrameLayout feedLoadMoreRoot,
      @NonNull TextView feedLoadMoreTvNumber, @NonNull ConstraintLayout feedLoadMoreViewBg) {
    this.rootView = rootView;
    this.feedLoadMoreIv = feedLoadMoreIv;
    this.feedLoadMoreRoot = feedLoadMoreRoot;
    this.feedLoadMoreTvNumber = feedLoadMoreTvNumber;
    this.feedLoadMoreViewBg = feedLoadMoreViewBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedNeedLoadNewDataLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFeedNeedLoadNewDataLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_feed_need_load_new_data_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedNeedLoadNewDataLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_load_more_iv;
      ImageView feedLoadMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (feedLoadMoreIv == null) {
        break missingId;
      }

      // Cast after only the first lookup. A root that is not a FrameLayout throws
      // ClassCastException here even if a later child is missing, because this check comes before
      // the later lookups.
      FrameLayout feedLoadMoreRoot = (FrameLayout) rootView;

      id = R.id.feed_load_more_tv_number;
      TextView feedLoadMoreTvNumber = ViewBindings.findChildViewById(rootView, id);
      if (feedLoadMoreTvNumber == null) {
        break missingId;
      }

      id = R.id.feed_load_more_view_bg;
      ConstraintLayout feedLoadMoreViewBg = ViewBindings.findChildViewById(rootView, id);
      if (feedLoadMoreViewBg == null) {
        break missingId;
      }

      return new ItemFeedNeedLoadNewDataLayoutBinding((FrameLayout) rootView, feedLoadMoreIv,
          feedLoadMoreRoot, feedLoadMoreTvNumber, feedLoadMoreViewBg);
    }
    // The message names whichever of the three child ids failed; the root's own id is never
    // reported, because no lookup checks it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
