/*
 * Wraps the item_live_room_start_sing layout, whose root is itself the single TextView. The
 * binding exposes that one view both through getRoot and as itemLiveRoomStartSingContent. bind
 * does no child lookup; it only checks for null and casts.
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

public final class ItemLiveRoomStartSingBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemLiveRoomStartSingContent;

  private ItemLiveRoomStartSingBinding(@NonNull TextView rootView,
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
  public static ItemLiveRoomStartSingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomStartSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only supplies layout params. Attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_room_start_sing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomStartSingBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields hold the same object, so a change made through one shows in the other. A root
    // that is not a TextView throws ClassCastException.
    TextView itemLiveRoomStartSingContent = (TextView) rootView;

    return new ItemLiveRoomStartSingBinding((TextView) rootView, itemLiveRoomStartSingContent);
  }
}
