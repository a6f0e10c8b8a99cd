/*
 * Binds the sing_volume_guide layout, whose root is a single HintBubbleView exposed both as the
 * root and as volumeHintGuide. inflate builds the view and passes it to bind. bind only
 * null-checks and casts the root, so no child lookup can fail.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class SingVolumeGuideBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  @NonNull
  public final HintBubbleView volumeHintGuide;

  private SingVolumeGuideBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView volumeHintGuide) {
    this.rootView = rootView;
    this.volumeHintGuide = volumeHintGuide;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static SingVolumeGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SingVolumeGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params. The view is added on the next line when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.sing_volume_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingVolumeGuideBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any other root view type fails this cast with ClassCastException.
    HintBubbleView volumeHintGuide = (HintBubbleView) rootView;
    return new SingVolumeGuideBinding((HintBubbleView) rootView, volumeHintGuide);
  }
}
