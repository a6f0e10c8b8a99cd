/*
 * Binds a layout whose FrameLayout root holds a Lottie animation view and a BarVisualizer. The
 * root is exposed twice, through getRoot and as layoutImmersive, while bind finds the two children
 * by ID. inflate only inflates and optionally attaches before delegating to bind, which throws a
 * NullPointerException naming the first missing child.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.basic.media.dsp.visualizer.BarVisualizer;

public final class ViewStubImmersiveVisualizerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutImmersive;

  @NonNull
  public final LottieAnimationView visualizerAnimView;

  @NonNull
  public final BarVisualizer visualizerImmersive;

  private ViewStubImmersiveVisualizerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutImmersive, @NonNull LottieAnimationView visualizerAnimView,
      @NonNull BarVisualizer visualizerImmersive) {
    this.rootView = rootView;
    this.layoutImmersive = layoutImmersive;
    this.visualizerAnimView = visualizerAnimView;
    this.visualizerImmersive = visualizerImmersive;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubImmersiveVisualizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubImmersiveVisualizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflating, so bind receives the FrameLayout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.view_stub_immersive_visualizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubImmersiveVisualizerBinding bind(@NonNull View rootView) {
    // The root is taken by cast before any lookup, since findChildViewById skips the root itself.
    // A root that is not a FrameLayout fails here with ClassCastException before any ID is
    // checked.
    FrameLayout layoutImmersive = (FrameLayout) rootView;

    int id;
    // visualizerAnimView is checked first, so if both children are missing, the message names
    // visualizerAnimView.
    missingId: {
      id = R.id.visualizerAnimView;
      LottieAnimationView visualizerAnimView = ViewBindings.findChildViewById(rootView, id);
      if (visualizerAnimView == null) {
        break missingId;
      }

      id = R.id.visualizerImmersive;
      BarVisualizer visualizerImmersive = ViewBindings.findChildViewById(rootView, id);
      if (visualizerImmersive == null) {
        break missingId;
      }

      return new ViewStubImmersiveVisualizerBinding((FrameLayout) rootView, layoutImmersive,
          visualizerAnimView, visualizerImmersive);
    }
    // This is reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
