/*
 * Attaches the playback_visualizer layout into a caller-supplied parent and binds three of its
 * views: two visualizer widgets and one ViewStub. inflate adds the views to the parent and binds
 * the parent itself. bind fails with a NullPointerException naming the first of the three IDs it
 * cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.media.dsp.visualizer.BarVisualizer;
import com.telmezo.basic.media.dsp.visualizer.CircleLineVisualizer;

public final class PlaybackVisualizerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircleLineVisualizer imageAnimationBlast;

  @NonNull
  public final BarVisualizer mvAnimationBlast;

  /**
   * Refers to the stub placeholder. Once ViewStub.inflate has run, the stub leaves the tree, and a
   * later bind on the same root would report viewStub_animation_blast as missing.
   */
  @NonNull
  public final ViewStub viewStubAnimationBlast;

  private PlaybackVisualizerBinding(@NonNull View rootView,
      @NonNull CircleLineVisualizer imageAnimationBlast, @NonNull BarVisualizer mvAnimationBlast,
      @NonNull ViewStub viewStubAnimationBlast) {
    this.rootView = rootView;
    this.imageAnimationBlast = imageAnimationBlast;
    this.mvAnimationBlast = mvAnimationBlast;
    this.viewStubAnimationBlast = viewStubAnimationBlast;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackVisualizerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are attached directly into it and then
    // searched there.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.playback_visualizer, parent);
    return bind(parent);
  }

  @NonNull
  public static PlaybackVisualizerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break out of this block carries the missing ID to the error
    // message. A wrong class at any of these IDs throws ClassCastException instead.
    missingId: {
      id = R.id.image_animation_blast;
      CircleLineVisualizer imageAnimationBlast = ViewBindings.findChildViewById(rootView, id);
      if (imageAnimationBlast == null) {
        break missingId;
      }

      id = R.id.mv_animation_blast;
      BarVisualizer mvAnimationBlast = ViewBindings.findChildViewById(rootView, id);
      if (mvAnimationBlast == null) {
        break missingId;
      }

      id = R.id.viewStub_animation_blast;
      ViewStub viewStubAnimationBlast = ViewBindings.findChildViewById(rootView, id);
      if (viewStubAnimationBlast == null) {
        break missingId;
      }

      return new PlaybackVisualizerBinding(rootView, imageAnimationBlast, mvAnimationBlast,
          viewStubAnimationBlast);
    }
    // getResourceName gives the "package:type/entry" form of the ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
