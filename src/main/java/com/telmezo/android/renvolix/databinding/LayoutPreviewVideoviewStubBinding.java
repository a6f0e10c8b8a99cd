/*
 * Wraps the layout_preview_videoview_stub layout, whose only view is its MvVideoView root, and
 * exposes it as a typed field. The inflate overloads inflate the layout and pass its root to bind.
 * bind does no child lookups; it only checks for null and casts.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.view.MvVideoView;

public final class LayoutPreviewVideoviewStubBinding implements ViewBinding {
  @NonNull
  private final MvVideoView rootView;

  @NonNull
  public final MvVideoView videoView;

  private LayoutPreviewVideoviewStubBinding(@NonNull MvVideoView rootView,
      @NonNull MvVideoView videoView) {
    this.rootView = rootView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public MvVideoView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPreviewVideoviewStubBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPreviewVideoviewStubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_preview_videoview_stub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPreviewVideoviewStubBinding bind(@NonNull View rootView) {
    // Casting null would succeed and leave a binding holding null, so null is rejected here with a
    // message naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than MvVideoView throws ClassCastException here; the same object
    // then fills both fields.
    MvVideoView videoView = (MvVideoView) rootView;

    return new LayoutPreviewVideoviewStubBinding((MvVideoView) rootView, videoView);
  }
}
