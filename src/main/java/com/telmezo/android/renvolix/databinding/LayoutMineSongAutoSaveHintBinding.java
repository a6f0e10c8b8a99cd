/*
 * Binds the song auto-save hint layout, whose root FrameLayout is also exposed as the container
 * field. No child lookups are needed, so bind only checks for null and casts.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class LayoutMineSongAutoSaveHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, since bind passes the one cast root for both.
   */
  @NonNull
  public final FrameLayout mineSongAutoSaveHintContainer;

  private LayoutMineSongAutoSaveHintBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mineSongAutoSaveHintContainer) {
    this.rootView = rootView;
    this.mineSongAutoSaveHintContainer = mineSongAutoSaveHintContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMineSongAutoSaveHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMineSongAutoSaveHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates without attaching and calls addView only when asked, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.layout_mine_song_auto_save_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMineSongAutoSaveHintBinding bind(@NonNull View rootView) {
    // There is no child lookup that would fail on a null root, and casting null succeeds, so
    // without this check a null argument would produce a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    FrameLayout mineSongAutoSaveHintContainer = (FrameLayout) rootView;

    return new LayoutMineSongAutoSaveHintBinding((FrameLayout) rootView,
        mineSongAutoSaveHintContainer);
  }
}
