/*
 * Binds a ConstraintLayout row whose one required child is an ImageView. inflate creates the tree,
 * can add it to a parent, and then calls bind. bind looks up the image by id and either returns
 * the binding or throws naming the id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemLiveRoomMicAudioEmojiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView liveRoomMicAudioEmojiIv;

  private ItemLiveRoomMicAudioEmojiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView liveRoomMicAudioEmojiIv) {
    this.rootView = rootView;
    this.liveRoomMicAudioEmojiIv = liveRoomMicAudioEmojiIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomMicAudioEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomMicAudioEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so the return value is the inflated layout that bind searches,
    // not the parent.
    View root = inflater.inflate(R.layout.item_live_room_mic_audio_emoji, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomMicAudioEmojiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one child to check, the block ends either by returning or, if the image is absent,
    // by breaking out with id still holding its resource id.
    missingId: {
      id = R.id.live_room_mic_audio_emoji_iv;
      ImageView liveRoomMicAudioEmojiIv = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomMicAudioEmojiIv == null) {
        break missingId;
      }

      return new ItemLiveRoomMicAudioEmojiBinding((ConstraintLayout) rootView,
          liveRoomMicAudioEmojiIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
