/*
 * Gives typed references to the five AppCompatImageView controls of the playback_control layout:
 * collect, cycle, next, play and previous. The layout's root is a RelativeLayout. Unlike the other
 * bindings here, inflate creates the layout's own root, optionally adds it to a parent, and binds
 * against that root. bind requires all five IDs and reports the first missing one by resource
 * name.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class PlaybackControlBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout so getRoot hands callers the concrete layout without a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView imageCollect;

  @NonNull
  public final AppCompatImageView imageCycle;

  @NonNull
  public final AppCompatImageView imageNext;

  @NonNull
  public final AppCompatImageView imagePlay;

  @NonNull
  public final AppCompatImageView imagePrevious;

  private PlaybackControlBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageCollect, @NonNull AppCompatImageView imageCycle,
      @NonNull AppCompatImageView imageNext, @NonNull AppCompatImageView imagePlay,
      @NonNull AppCompatImageView imagePrevious) {
    this.rootView = rootView;
    this.imageCollect = imageCollect;
    this.imageCycle = imageCycle;
    this.imageNext = imageNext;
    this.imagePlay = imagePlay;
    this.imagePrevious = imagePrevious;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaybackControlBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaybackControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout params, and attaching is done
    // separately below; this lets bind receive the layout's own root rather than the parent. A
    // true attachToParent needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.playback_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaybackControlBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_collect;
      AppCompatImageView imageCollect = ViewBindings.findChildViewById(rootView, id);
      if (imageCollect == null) {
        break missingId;
      }

      id = R.id.image_cycle;
      AppCompatImageView imageCycle = ViewBindings.findChildViewById(rootView, id);
      if (imageCycle == null) {
        break missingId;
      }

      id = R.id.image_next;
      AppCompatImageView imageNext = ViewBindings.findChildViewById(rootView, id);
      if (imageNext == null) {
        break missingId;
      }

      id = R.id.image_play;
      AppCompatImageView imagePlay = ViewBindings.findChildViewById(rootView, id);
      if (imagePlay == null) {
        break missingId;
      }

      id = R.id.image_previous;
      AppCompatImageView imagePrevious = ViewBindings.findChildViewById(rootView, id);
      if (imagePrevious == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; it runs only after all five lookups
      // have succeeded.
      return new PlaybackControlBinding((RelativeLayout) rootView, imageCollect, imageCycle,
          imageNext, imagePlay, imagePrevious);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
