/*
 * Binds the stub_room_pk_progress layout, whose single view is the LiveRoomPkProgressView root;
 * inflate creates it and bind only casts the root, with no child lookups.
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

public final class StubRoomPkProgressBinding implements ViewBinding {
  @NonNull
  private final LiveRoomPkProgressView rootView;

  /**
   * Refers to the same view as rootView.
   */
  @NonNull
  public final LiveRoomPkProgressView roomPkProgress;

  private StubRoomPkProgressBinding(@NonNull LiveRoomPkProgressView rootView,
      @NonNull LiveRoomPkProgressView roomPkProgress) {
    this.rootView = rootView;
    this.roomPkProgress = roomPkProgress;
  }

  @Override
  @NonNull
  public LiveRoomPkProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static StubRoomPkProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StubRoomPkProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for its layout params without attaching; the attach step follows and
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.stub_room_pk_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StubRoomPkProgressBinding bind(@NonNull View rootView) {
    // Rejects null up front, because casting null to LiveRoomPkProgressView would not throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LiveRoomPkProgressView roomPkProgress = (LiveRoomPkProgressView) rootView;

    return new StubRoomPkProgressBinding((LiveRoomPkProgressView) rootView, roomPkProgress);
  }
}
