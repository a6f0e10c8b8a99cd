/*
 * Binds the activity_debug_like_effect_display layout: a FrameLayout root holding one LikeView.
 * inflate creates the tree and defers to bind. bind finds the LikeView by ID and constructs the
 * binding, or throws a NullPointerException carrying the resource name of R.id.like_view when it
 * is absent.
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
import com.telmezo.android.renvolix.widget.likeview.LikeView;

public final class ActivityDebugLikeEffectDisplayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as LikeView, so the view with ID like_view must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LikeView likeView;

  private ActivityDebugLikeEffectDisplayBinding(@NonNull FrameLayout rootView,
      @NonNull LikeView likeView) {
    this.rootView = rootView;
    this.likeView = likeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugLikeEffectDisplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugLikeEffectDisplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the root is added through addView after inflation, so parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.activity_debug_like_effect_display, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugLikeEffectDisplayBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one falls through to the error below.
    int id;
    missingId: {
      id = R.id.like_view;
      LikeView likeView = ViewBindings.findChildViewById(rootView, id);
      if (likeView == null) {
        break missingId;
      }

      // The FrameLayout cast is the last step and throws ClassCastException for any other root
      // type.
      return new ActivityDebugLikeEffectDisplayBinding((FrameLayout) rootView, likeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
