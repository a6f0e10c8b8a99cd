/*
 * Binds the stub_singing_ground_progress_guide layout, whose root is the HintBubbleView itself;
 * bind only checks and casts the root, so no child lookup can fail.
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

public final class StubSingingGroundProgressGuideBinding implements ViewBinding {
  @NonNull
  private final HintBubbleView rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final HintBubbleView hbvSingingGroundGuide;

  private StubSingingGroundProgressGuideBinding(@NonNull HintBubbleView rootView,
      @NonNull HintBubbleView hbvSingingGroundGuide) {
    this.rootView = rootView;
    this.hbvSingingGroundGuide = hbvSingingGroundGuide;
  }

  @Override
  @NonNull
  public HintBubbleView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubSingingGroundProgressGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubSingingGroundProgressGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the root's layout params here; attaching waits for the check below, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_singing_ground_progress_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubSingingGroundProgressGuideBinding bind(@NonNull View rootView) {
    // Needed because casting null would pass and yield a binding with null fields; a root of
    // another type throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HintBubbleView hbvSingingGroundGuide = (HintBubbleView) rootView;

    return new StubSingingGroundProgressGuideBinding((HintBubbleView) rootView, hbvSingingGroundGuide);
  }
}
