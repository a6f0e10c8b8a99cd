/*
 * Wraps the stub_room_pk_progress_audio layout, whose root is itself the LiveRoomPkProgressView,
 * so the binding does no child lookups: inflate builds the view and bind casts it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.widget.LiveRoomPkProgressView;

public final class StubRoomPkProgressAudioBinding implements ViewBinding {
  @NonNull
  private final LiveRoomPkProgressView rootView;

  /**
   * Same object as rootView, set from the same cast in bind.
   */
  @NonNull
  public final LiveRoomPkProgressView roomPkProgressAudio;

  private StubRoomPkProgressAudioBinding(@NonNull LiveRoomPkProgressView rootView,
      @NonNull LiveRoomPkProgressView roomPkProgressAudio) {
    this.rootView = rootView;
    this.roomPkProgressAudio = roomPkProgressAudio;
  }

  @Override
  @NonNull
  public LiveRoomPkProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubRoomPkProgressAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubRoomPkProgressAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens below, and attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.stub_room_pk_progress_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubRoomPkProgressAudioBinding bind(@NonNull View rootView) {
    // A cast of null would succeed without error, so this check is what stops a binding with null
    // fields from being built.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LiveRoomPkProgressView roomPkProgressAudio = (LiveRoomPkProgressView) rootView;

    return new StubRoomPkProgressAudioBinding((LiveRoomPkProgressView) rootView,
        roomPkProgressAudio);
  }
}
