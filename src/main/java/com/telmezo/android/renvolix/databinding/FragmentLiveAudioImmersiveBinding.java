/*
 * Holds typed references to the views of the fragment_live_audio_immersive layout, so callers do
 * not repeat id lookups. Either inflate overload inflates the layout and hands the root to bind.
 * bind finds each required child by id, wraps the overlay child in its own binding class, and
 * builds the instance through the private constructor. Every field is final and non-null, and a
 * missing child stops construction with an exception that names the absent id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UnTouchableRecycler;
import com.tencent.qgame.animplayer.AnimView;

public final class FragmentLiveAudioImmersiveBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimView avatarWaveAnimate;

  @NonNull
  public final UnTouchableRecycler immersiveLiveChat;

  @NonNull
  public final TextView liveAudioAvatarName;

  @NonNull
  public final ImageView liveAudioBg;

  @NonNull
  public final TextView liveAudioFollow;

  @NonNull
  public final AvatarView liveAudioHead;

  /**
   * This holds the binding of the overlay layout, not a view, and is built from the child found
   * under the stubImmersiveOverlay id; the overlay's own views are reached through it.
   */
  @NonNull
  public final LayoutImmersiveLiveOverlayBinding stubImmersiveOverlay;

  private FragmentLiveAudioImmersiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView avatarWaveAnimate, @NonNull UnTouchableRecycler immersiveLiveChat,
      @NonNull TextView liveAudioAvatarName, @NonNull ImageView liveAudioBg,
      @NonNull TextView liveAudioFollow, @NonNull AvatarView liveAudioHead,
      @NonNull LayoutImmersiveLiveOverlayBinding stubImmersiveOverlay) {
    this.rootView = rootView;
    this.avatarWaveAnimate = avatarWaveAnimate;
    this.immersiveLiveChat = immersiveLiveChat;
    this.liveAudioAvatarName = liveAudioAvatarName;
    this.liveAudioBg = liveAudioBg;
    this.liveAudioFollow = liveAudioFollow;
    this.liveAudioHead = liveAudioHead;
    this.stubImmersiveOverlay = stubImmersiveOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveAudioImmersiveBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveAudioImmersiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach set to false even when attachToParent is true, so the
    // parent only supplies layout params and the view is added by hand below. With attachToParent
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_live_audio_immersive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveAudioImmersiveBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. A break out of this labeled block therefore
    // leaves id holding the first view that was not found; the checks run in field order and stop
    // at the first miss.
    missingId: {
      id = R.id.avatarWaveAnimate;
      AnimView avatarWaveAnimate = ViewBindings.findChildViewById(rootView, id);
      if (avatarWaveAnimate == null) {
        break missingId;
      }

      id = R.id.immersiveLiveChat;
      UnTouchableRecycler immersiveLiveChat = ViewBindings.findChildViewById(rootView, id);
      if (immersiveLiveChat == null) {
        break missingId;
      }

      id = R.id.liveAudioAvatarName;
      TextView liveAudioAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioAvatarName == null) {
        break missingId;
      }

      id = R.id.liveAudioBg;
      ImageView liveAudioBg = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioBg == null) {
        break missingId;
      }

      id = R.id.liveAudioFollow;
      TextView liveAudioFollow = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioFollow == null) {
        break missingId;
      }

      id = R.id.liveAudioHead;
      AvatarView liveAudioHead = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioHead == null) {
        break missingId;
      }

      id = R.id.stubImmersiveOverlay;
      View stubImmersiveOverlay = ViewBindings.findChildViewById(rootView, id);
      if (stubImmersiveOverlay == null) {
        break missingId;
      }
      // Only the presence of the overlay child is checked here; turning it into the overlay's
      // fields is left to that class's bind.
      LayoutImmersiveLiveOverlayBinding binding_stubImmersiveOverlay = LayoutImmersiveLiveOverlayBinding.bind(stubImmersiveOverlay);

      // The cast runs only after every lookup has succeeded, and it throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentLiveAudioImmersiveBinding((ConstraintLayout) rootView, avatarWaveAnimate,
          immersiveLiveChat, liveAudioAvatarName, liveAudioBg, liveAudioFollow, liveAudioHead,
          binding_stubImmersiveOverlay);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so a missing liveAudioHead yields a message ending in
    // id/liveAudioHead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
