/*
 * Wraps the lyric guide layout from R.layout.layout_live_audience_guide_lyric. bind finds a
 * HintBubbleView and a TextView under the ConstraintLayout root and stores them with the root.
 * Both inflate overloads end in bind, so every returned binding has all of its fields set. A
 * missing child stops binding with a NullPointerException that names its id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class LayoutLiveAudienceGuideLyricBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HintBubbleView liveGuideLyric;

  @NonNull
  public final TextView liveGuideLyricTv;

  /**
   * Refers to the same ConstraintLayout object as rootView.
   */
  @NonNull
  public final ConstraintLayout liveGuideLyricView;

  private LayoutLiveAudienceGuideLyricBinding(@NonNull ConstraintLayout rootView,
      @NonNull HintBubbleView liveGuideLyric, @NonNull TextView liveGuideLyricTv,
      @NonNull ConstraintLayout liveGuideLyricView) {
    this.rootView = rootView;
    this.liveGuideLyric = liveGuideLyric;
    this.liveGuideLyricTv = liveGuideLyricTv;
    this.liveGuideLyricView = liveGuideLyricView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveAudienceGuideLyricBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveAudienceGuideLyricBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_live_audience_guide_lyric, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveAudienceGuideLyricBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the block.
    int id;
    missingId: {
      // If live_guide_lyric is absent, the live_guide_lyric_tv lookup never runs and id keeps
      // R.id.live_guide_lyric for the message.
      id = R.id.live_guide_lyric;
      HintBubbleView liveGuideLyric = ViewBindings.findChildViewById(rootView, id);
      if (liveGuideLyric == null) {
        break missingId;
      }

      id = R.id.live_guide_lyric_tv;
      TextView liveGuideLyricTv = ViewBindings.findChildViewById(rootView, id);
      if (liveGuideLyricTv == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A layout missing a child therefore
      // reports the missing id even when its root is not a ConstraintLayout, and a
      // ClassCastException appears only when both children exist.
      ConstraintLayout liveGuideLyricView = (ConstraintLayout) rootView;

      return new LayoutLiveAudienceGuideLyricBinding((ConstraintLayout) rootView, liveGuideLyric,
          liveGuideLyricTv, liveGuideLyricView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
