/*
 * Wraps the view_audio_user_layout layout, whose root is a ConstraintLayout, and keeps direct
 * references to five of its child views. Callers either use one of the inflate overloads, which
 * both end in bind, or call bind on a view tree that already exists. bind looks up each child by
 * id in a fixed order and builds the binding only when all five are found; otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and set once in the
 * private constructor, so a binding always refers to the views of a single tree.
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
import com.tencent.qgame.animplayer.AnimView;

public final class ViewAudioUserLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimView avatarWaveAnimate;

  @NonNull
  public final ImageView currentMute;

  @NonNull
  public final TextView liveAudioAvatarName;

  @NonNull
  public final TextView liveAudioFollow;

  @NonNull
  public final AvatarView liveAudioHead;

  private ViewAudioUserLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView avatarWaveAnimate, @NonNull ImageView currentMute,
      @NonNull TextView liveAudioAvatarName, @NonNull TextView liveAudioFollow,
      @NonNull AvatarView liveAudioHead) {
    this.rootView = rootView;
    this.avatarWaveAnimate = avatarWaveAnimate;
    this.currentMute = currentMute;
    this.liveAudioAvatarName = liveAudioAvatarName;
    this.liveAudioFollow = liveAudioFollow;
    this.liveAudioHead = liveAudioHead;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false and attachment is done below, so the returned root is always the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.view_audio_user_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAudioUserLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The lookups run in declaration order, and the first null breaks out with id still holding
    // that view's id; for example, if currentMute and liveAudioFollow are both absent, the message
    // names only currentMute.
    missingId: {
      id = R.id.avatarWaveAnimate;
      AnimView avatarWaveAnimate = ViewBindings.findChildViewById(rootView, id);
      if (avatarWaveAnimate == null) {
        break missingId;
      }

      id = R.id.currentMute;
      ImageView currentMute = ViewBindings.findChildViewById(rootView, id);
      if (currentMute == null) {
        break missingId;
      }

      id = R.id.liveAudioAvatarName;
      TextView liveAudioAvatarName = ViewBindings.findChildViewById(rootView, id);
      if (liveAudioAvatarName == null) {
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

      // The cast requires the root of the tree to be a ConstraintLayout; any other root type
      // throws ClassCastException, even after all five children were found.
      return new ViewAudioUserLayoutBinding((ConstraintLayout) rootView, avatarWaveAnimate,
          currentMute, liveAudioAvatarName, liveAudioFollow, liveAudioHead);
    }
    // This line is reached only through a break, so id is the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
