/*
 * Binds a one-view layout in which a TextView is both the root and the content field. inflate
 * inflates the video variant's resource and hands the result to bind, which only checks for null
 * and casts.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemLiveRoomMcChangeVideoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemLiveRoomMcChangeContent;

  private ItemLiveRoomMcChangeVideoBinding(@NonNull TextView rootView,
      @NonNull TextView itemLiveRoomMcChangeContent) {
    this.rootView = rootView;
    this.itemLiveRoomMcChangeContent = itemLiveRoomMcChangeContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomMcChangeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomMcChangeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the TextView itself and not the parent, which the
    // casts in bind rely on.
    View root = inflater.inflate(R.layout.item_live_room_mc_change_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomMcChangeVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, both stored fields point to the same TextView. A root that is
    // not a TextView fails here with ClassCastException.
    TextView itemLiveRoomMcChangeContent = (TextView) rootView;

    return new ItemLiveRoomMcChangeVideoBinding((TextView) rootView, itemLiveRoomMcChangeContent);
  }
}
