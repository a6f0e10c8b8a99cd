/*
 * Wraps the immersive_fragment_view_stub_guide layout, whose root is itself a PlaybackPlayerHint,
 * so no child lookups happen. The root field and viewStubImmersiveGuide both point at that same
 * object and can be used interchangeably.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.playback.opt.PlaybackPlayerHint;

public final class ImmersiveFragmentViewStubGuideBinding implements ViewBinding {
  @NonNull
  private final PlaybackPlayerHint rootView;

  @NonNull
  public final PlaybackPlayerHint viewStubImmersiveGuide;

  private ImmersiveFragmentViewStubGuideBinding(@NonNull PlaybackPlayerHint rootView,
      @NonNull PlaybackPlayerHint viewStubImmersiveGuide) {
    this.rootView = rootView;
    this.viewStubImmersiveGuide = viewStubImmersiveGuide;
  }

  @Override
  @NonNull
  public PlaybackPlayerHint getRoot() {
    return rootView;
  }

  @NonNull
  public static ImmersiveFragmentViewStubGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImmersiveFragmentViewStubGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.immersive_fragment_view_stub_guide, parent, false);
    // attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImmersiveFragmentViewStubGuideBinding bind(@NonNull View rootView) {
    // No id lookup exists that could fail first, so a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the guide view itself; a root of any other type throws ClassCastException at
    // this cast.
    PlaybackPlayerHint viewStubImmersiveGuide = (PlaybackPlayerHint) rootView;

    return new ImmersiveFragmentViewStubGuideBinding((PlaybackPlayerHint) rootView, viewStubImmersiveGuide);
  }
}
