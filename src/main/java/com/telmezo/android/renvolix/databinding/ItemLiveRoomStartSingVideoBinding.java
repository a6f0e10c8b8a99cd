/*
 * Wraps item_live_room_start_sing_video, whose root is a lone TextView. The binding exposes it
 * twice: through getRoot and as itemLiveRoomStartSingContent, the same field name
 * ItemLiveRoomStartSingBinding uses. bind performs no id lookup, only a null check and a cast.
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

public final class ItemLiveRoomStartSingVideoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemLiveRoomStartSingContent;

  private ItemLiveRoomStartSingVideoBinding(@NonNull TextView rootView,
      @NonNull TextView itemLiveRoomStartSingContent) {
    this.rootView = rootView;
    this.itemLiveRoomStartSingContent = itemLiveRoomStartSingContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomStartSingVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomStartSingVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_room_start_sing_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomStartSingVideoBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null argument would produce a binding
    // with null fields. Instead it fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root. A root of any other type throws ClassCastException
    // here.
    TextView itemLiveRoomStartSingContent = (TextView) rootView;

    return new ItemLiveRoomStartSingVideoBinding((TextView) rootView, itemLiveRoomStartSingContent);
  }
}
