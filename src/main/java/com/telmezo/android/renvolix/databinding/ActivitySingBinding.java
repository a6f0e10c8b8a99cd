/*
 * Holds typed references to the views of the activity_sing layout: a root FrameLayout with a
 * fragment container, a surface container, a GLSurfaceView and a pause-frame ImageView. Either
 * inflate creates the layout and passes its root to bind, or a caller passes an already inflated
 * root straight to bind. bind looks up each child by id in a fixed order and builds the object
 * only when all four are found, so every public field of an instance is non-null.
 */
package com.telmezo.android.renvolix.databinding;

import android.opengl.GLSurfaceView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.applovin.sdk.R;

public final class ActivitySingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout surfaceContainer;

  @NonNull
  public final GLSurfaceView surfaceView;

  @NonNull
  public final ImageView videoPauseFrame;

  private ActivitySingBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout surfaceContainer,
      @NonNull GLSurfaceView surfaceView, @NonNull ImageView videoPauseFrame) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.surfaceContainer = surfaceContainer;
    this.surfaceView = surfaceView;
    this.videoPauseFrame = videoPauseFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with the false flag lets the inflater build layout params for the root from
    // parent without attaching it, and attaching then happens on the next lines; if attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(com.telmezo.android.renvolix.R.layout.activity_sing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, so the error names the first absent view in lookup order.
    missingId: {
      id = com.telmezo.android.renvolix.R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = com.telmezo.android.renvolix.R.id.surfaceContainer;
      FrameLayout surfaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (surfaceContainer == null) {
        break missingId;
      }

      // This id comes from the imported R class, while the other lookups here use the app's own R,
      // so changing that import changes which id is searched.
      id = R.id.surface_view;
      GLSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
      if (surfaceView == null) {
        break missingId;
      }

      id = com.telmezo.android.renvolix.R.id.video_pause_frame;
      ImageView videoPauseFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoPauseFrame == null) {
        break missingId;
      }

      return new ActivitySingBinding((FrameLayout) rootView, fragmentContainer, surfaceContainer,
          surfaceView, videoPauseFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
