/*
 * Wraps the inflated immersive live-video layout so callers get typed references to its chat list
 * and its nested overlay binding. Both inflate overloads funnel into bind. bind looks up each
 * child by id under the root and fails fast with the missing id's resource name if either child is
 * absent, so an instance exists only when both views were found.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.UnTouchableRecycler;

public final class FragmentLiveVideoImmersiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final UnTouchableRecycler immersiveLiveChat;

  @NonNull
  public final LayoutImmersiveLiveOverlayBinding stubImmersiveOverlay;

  private FragmentLiveVideoImmersiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull UnTouchableRecycler immersiveLiveChat,
      @NonNull LayoutImmersiveLiveOverlayBinding stubImmersiveOverlay) {
    this.rootView = rootView;
    this.immersiveLiveChat = immersiveLiveChat;
    this.stubImmersiveOverlay = stubImmersiveOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveVideoImmersiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveVideoImmersiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach=false lets the root take layout params from the parent,
    // while the actual add is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_live_video_immersive, parent, false);
    // When attachToParent is true the parent must be non-null, or addView throws a
    // NullPointerException despite the @Nullable annotation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveVideoImmersiveBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block; its id is then reported in the exception.
    int id;
    missingId: {
      id = R.id.immersive_live_chat;
      UnTouchableRecycler immersiveLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (immersiveLiveChat == null) {
        break missingId;
      }

      // The overlay is looked up as a plain View and handed to its own binding, whose bind
      // performs its own lookups for the overlay's children.
      id = R.id.stub_immersive_overlay;
      View stubImmersiveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (stubImmersiveOverlay == null) {
        break missingId;
      }
      LayoutImmersiveLiveOverlayBinding binding_stubImmersiveOverlay = LayoutImmersiveLiveOverlayBinding.bind(stubImmersiveOverlay);

      // The cast throws ClassCastException, not the missing-view exception, if the inflated root
      // is not a ConstraintLayout.
      return new FragmentLiveVideoImmersiveBinding((ConstraintLayout) rootView, immersiveLiveChat,
          binding_stubImmersiveOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
