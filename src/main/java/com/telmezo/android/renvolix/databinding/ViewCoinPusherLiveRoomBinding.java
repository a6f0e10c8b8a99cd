/*
 * Holds typed references to the children of a coin pusher live room layout whose root must be a
 * ConstraintLayout: an animation view, an avatar, a name, a preparing row, a mute icon and an
 * owner tag. inflate creates the layout detached, adds it to the parent only when asked, and then
 * binds the new root. bind looks up each child in a fixed order, casts the root, and throws an
 * exception naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.view.KtvAvatarView;
import com.tencent.qgame.animplayer.AnimView;

public final class ViewCoinPusherLiveRoomBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot can return it without a cast; it is the inflated layout's
   * own root, not the parent.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AnimView avatarWaveAnimate;

  @NonNull
  public final KtvAvatarView currentHead;

  @NonNull
  public final TextView currentName;

  @NonNull
  public final LinearLayout currentPreparing;

  @NonNull
  public final ImageView othersMuteState;

  @NonNull
  public final TextView tagOwner;

  private ViewCoinPusherLiveRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnimView avatarWaveAnimate, @NonNull KtvAvatarView currentHead,
      @NonNull TextView currentName, @NonNull LinearLayout currentPreparing,
      @NonNull ImageView othersMuteState, @NonNull TextView tagOwner) {
    this.rootView = rootView;
    this.avatarWaveAnimate = avatarWaveAnimate;
    this.currentHead = currentHead;
    this.currentName = currentName;
    this.currentPreparing = currentPreparing;
    this.othersMuteState = othersMuteState;
    this.tagOwner = tagOwner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCoinPusherLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root parameters cannot be resolved against a container and
    // nothing is attached; the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCoinPusherLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root detached even when a parent is given; parent is then
    // used only to resolve the root's layout parameters.
    View root = inflater.inflate(R.layout.view_coin_pusher_live_room, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the view is added as parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCoinPusherLiveRoomBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup stores its id first, so a break leaves id naming the view that was not found;
    // the search runs only over root's descendants.
    missingId: {
      id = R.id.avatar_wave_animate;
      AnimView avatarWaveAnimate = ViewBindings.findChildViewById(rootView, id);
      if (avatarWaveAnimate == null) {
        break missingId;
      }

      id = R.id.current_head;
      KtvAvatarView currentHead = ViewBindings.findChildViewById(rootView, id);
      if (currentHead == null) {
        break missingId;
      }

      id = R.id.current_name;
      TextView currentName = ViewBindings.findChildViewById(rootView, id);
      if (currentName == null) {
        break missingId;
      }

      id = R.id.current_preparing;
      LinearLayout currentPreparing = ViewBindings.findChildViewById(rootView, id);
      if (currentPreparing == null) {
        break missingId;
      }

      id = R.id.others_mute_state;
      ImageView othersMuteState = ViewBindings.findChildViewById(rootView, id);
      if (othersMuteState == null) {
        break missingId;
      }

      id = R.id.tag_owner;
      TextView tagOwner = ViewBindings.findChildViewById(rootView, id);
      if (tagOwner == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new ViewCoinPusherLiveRoomBinding((ConstraintLayout) rootView, avatarWaveAnimate,
          currentHead, currentName, currentPreparing, othersMuteState, tagOwner);
    }
    // Example: with no view for current_name under the root, id is that id and the message ends
    // with a name such as package:id/current_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
