/*
 * Binds layout_feed_pet_cover, which exposes only its FrameLayout root and no child views. bind
 * does no lookups, so it never raises the missing-view error that the other bindings raise.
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

/**
 * A view binding for {@code layout_feed_pet_cover.xml}
 */
public final class LayoutFeedPetCoverBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutFeedPetCoverBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFeedPetCoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFeedPetCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, the root is added to parent
    // afterwards, so parent must be non-null.
    View root = inflater.inflate(R.layout.layout_feed_pet_cover, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFeedPetCoverBinding bind(@NonNull View rootView) {
    // The only way this can fail is the cast: any root that is not a FrameLayout throws
    // ClassCastException.
    return new LayoutFeedPetCoverBinding((FrameLayout) rootView);
  }
}
