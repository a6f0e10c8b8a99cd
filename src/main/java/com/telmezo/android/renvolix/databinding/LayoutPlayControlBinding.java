/*
 * Wraps an inflated play-control layout whose root FrameLayout is itself one of the exposed views,
 * alongside an ImageView and a DonutProgress. inflate produces the view from
 * R.layout.layout_play_control and passes it to bind. bind finds the two children by id and throws
 * a NullPointerException naming the first one missing.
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
import com.telmezo.android.renvolix.widget.DonutProgress;

public final class LayoutPlayControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView itemRecommendMvImageControl;

  @NonNull
  public final FrameLayout itemRecommendMvPlayControl;

  @NonNull
  public final DonutProgress itemRecommendMvProgressBar;

  private LayoutPlayControlBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView itemRecommendMvImageControl,
      @NonNull FrameLayout itemRecommendMvPlayControl,
      @NonNull DonutProgress itemRecommendMvProgressBar) {
    this.rootView = rootView;
    this.itemRecommendMvImageControl = itemRecommendMvImageControl;
    this.itemRecommendMvPlayControl = itemRecommendMvPlayControl;
    this.itemRecommendMvProgressBar = itemRecommendMvProgressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayControlBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the failure message can name the child that was absent.
    int id;
    missingId: {
      id = R.id.item_recommend_mv_image_control;
      ImageView itemRecommendMvImageControl = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvImageControl == null) {
        break missingId;
      }

      // No lookup here: this view is the root itself, so it cannot be missing and needs no check;
      // itemRecommendMvPlayControl and getRoot() return the same object.
      FrameLayout itemRecommendMvPlayControl = (FrameLayout) rootView;

      id = R.id.item_recommend_mv_progress_bar;
      DonutProgress itemRecommendMvProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (itemRecommendMvProgressBar == null) {
        break missingId;
      }

      // The root and the play-control argument are the same rootView cast twice; a root that is
      // not a FrameLayout has already thrown ClassCastException at the earlier cast.
      return new LayoutPlayControlBinding((FrameLayout) rootView, itemRecommendMvImageControl,
          itemRecommendMvPlayControl, itemRecommendMvProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutPlayControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the returned view is the layout root that bind needs; the
    // optional addView below does the attaching and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_play_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
