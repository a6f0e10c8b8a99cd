/*
 * Binds the layout_video_activity_guide_hint layout, a FrameLayout root holding a HintBubbleView,
 * to typed fields. inflate creates the tree and hands its root to bind, which finds the bubble by
 * id and casts the root. The root is stored twice, as rootView for getRoot() and as
 * videoActivityGuideHintContainer.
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
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutVideoActivityGuideHintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HintBubbleView videoActivityGuideHint;

  /**
   * Same object as rootView; bind fills it by cast, not by lookup.
   */
  @NonNull
  public final FrameLayout videoActivityGuideHintContainer;

  private LayoutVideoActivityGuideHintBinding(@NonNull FrameLayout rootView,
      @NonNull HintBubbleView videoActivityGuideHint,
      @NonNull FrameLayout videoActivityGuideHintContainer) {
    this.rootView = rootView;
    this.videoActivityGuideHint = videoActivityGuideHint;
    this.videoActivityGuideHintContainer = videoActivityGuideHintContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoActivityGuideHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutVideoActivityGuideHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root while parent still shapes its layout params.
    // The attach, if asked for, follows and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_video_activity_guide_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutVideoActivityGuideHintBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    // With a single lookup, the error can only name video_activity_guide_hint.
    missingId: {
      id = R.id.video_activity_guide_hint;
      HintBubbleView videoActivityGuideHint = ViewBindings.findChildViewById(rootView, id);
      if (videoActivityGuideHint == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, if the root is not a FrameLayout.
      FrameLayout videoActivityGuideHintContainer = (FrameLayout) rootView;

      return new LayoutVideoActivityGuideHintBinding((FrameLayout) rootView,
          videoActivityGuideHint, videoActivityGuideHintContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
