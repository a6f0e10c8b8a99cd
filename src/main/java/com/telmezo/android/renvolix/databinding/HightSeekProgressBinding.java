/*
 * Binds hight_seek_progress, a FrameLayout root with five plain View children. inflate loads the
 * layout and hands the root to bind. bind looks each child up by ID and returns the holder only
 * when all five exist; otherwise it throws with the resource name of the first absent ID. Callers
 * reach the children through the public fields.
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

public final class HightSeekProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View, so only View methods are available without a cast.
   */
  @NonNull
  public final View backgroundView;

  @NonNull
  public final View endView;

  @NonNull
  public final View progressView;

  @NonNull
  public final View solidView;

  @NonNull
  public final View startView;

  private HightSeekProgressBinding(@NonNull FrameLayout rootView, @NonNull View backgroundView,
      @NonNull View endView, @NonNull View progressView, @NonNull View solidView,
      @NonNull View startView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.endView = endView;
    this.progressView = progressView;
    this.solidView = solidView;
    this.startView = startView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HightSeekProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent with attach false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HightSeekProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params for the root here; the root joins parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.hight_seek_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HightSeekProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The order of the lookups decides which ID is reported: if background_view and start_view
      // are both absent, the message names background_view.
      id = R.id.background_view;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.end_view;
      View endView = ViewBindings.findChildViewById(rootView, id);
      if (endView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.solid_view;
      View solidView = ViewBindings.findChildViewById(rootView, id);
      if (solidView == null) {
        break missingId;
      }

      id = R.id.start_view;
      View startView = ViewBindings.findChildViewById(rootView, id);
      if (startView == null) {
        break missingId;
      }

      // The root is cast after all lookups; a root that is not a FrameLayout throws
      // ClassCastException instead of the missing-ID error.
      return new HightSeekProgressBinding((FrameLayout) rootView, backgroundView, endView,
          progressView, solidView, startView);
    }
    // id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
