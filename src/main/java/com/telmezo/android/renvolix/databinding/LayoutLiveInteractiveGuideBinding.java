/*
 * Holds typed references to the interactive-guide layout: a background view, an image, a text view
 * and a ConstraintLayout Group, plus the ConstraintLayout root under a second name. Inflating
 * builds the tree and passes its root to bind, which looks up the four children in order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class LayoutLiveInteractiveGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View interactiveGuideBg;

  @NonNull
  public final ImageView interactiveGuideIv;

  @NonNull
  public final TextView interactiveGuideTv;

  @NonNull
  public final Group liveGuideInteractive;

  @NonNull
  public final ConstraintLayout liveGuideInteractiveView;

  private LayoutLiveInteractiveGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull View interactiveGuideBg, @NonNull ImageView interactiveGuideIv,
      @NonNull TextView interactiveGuideTv, @NonNull Group liveGuideInteractive,
      @NonNull ConstraintLayout liveGuideInteractiveView) {
    this.rootView = rootView;
    this.interactiveGuideBg = interactiveGuideBg;
    this.interactiveGuideIv = interactiveGuideIv;
    this.interactiveGuideTv = interactiveGuideTv;
    this.liveGuideInteractive = liveGuideInteractive;
    this.liveGuideInteractiveView = liveGuideInteractiveView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveInteractiveGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveInteractiveGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the layout's own root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.layout_live_interactive_guide, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveInteractiveGuideBinding bind(@NonNull View rootView) {
    int id;
    // For example, if the background, image and text view are found but live_guide_interactive is
    // not, the break leaves id equal to R.id.live_guide_interactive.
    missingId: {
      id = R.id.interactive_guide_bg;
      View interactiveGuideBg = ViewBindings.findChildViewById(rootView, id);
      if (interactiveGuideBg == null) {
        break missingId;
      }

      id = R.id.interactive_guide_iv;
      ImageView interactiveGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (interactiveGuideIv == null) {
        break missingId;
      }

      id = R.id.interactive_guide_tv;
      TextView interactiveGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (interactiveGuideTv == null) {
        break missingId;
      }

      id = R.id.live_guide_interactive;
      Group liveGuideInteractive = ViewBindings.findChildViewById(rootView, id);
      if (liveGuideInteractive == null) {
        break missingId;
      }

      // Taken from the root itself instead of looked up, so it needs no null check and is the same
      // object as rootView; the cast fails with ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout liveGuideInteractiveView = (ConstraintLayout) rootView;

      return new LayoutLiveInteractiveGuideBinding((ConstraintLayout) rootView, interactiveGuideBg,
          interactiveGuideIv, interactiveGuideTv, liveGuideInteractive, liveGuideInteractiveView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
