/*
 * Binds the playback layout, whose FrameLayout root must contain three FrameLayout children:
 * fragment_container, main_notification_container and playback_gift_effect_container. inflate
 * builds the tree from activity_playback. bind resolves the three ids in that order and throws for
 * the first one absent, so a returned binding always holds all three.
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

public final class ActivityPlaybackBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout mainNotificationContainer;

  @NonNull
  public final FrameLayout playbackGiftEffectContainer;

  private ActivityPlaybackBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout mainNotificationContainer,
      @NonNull FrameLayout playbackGiftEffectContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.mainNotificationContainer = mainNotificationContainer;
    this.playbackGiftEffectContainer = playbackGiftEffectContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is neither attached nor given layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation and only on request; attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlaybackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_notification_container;
      FrameLayout mainNotificationContainer = ViewBindings.findChildViewById(rootView, id);
      if (mainNotificationContainer == null) {
        break missingId;
      }

      id = R.id.playback_gift_effect_container;
      FrameLayout playbackGiftEffectContainer = ViewBindings.findChildViewById(rootView, id);
      if (playbackGiftEffectContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all three containers are found.
      return new ActivityPlaybackBinding((FrameLayout) rootView, fragmentContainer,
          mainNotificationContainer, playbackGiftEffectContainer);
    }
    // The thrown message carries the resource name of the absent id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
