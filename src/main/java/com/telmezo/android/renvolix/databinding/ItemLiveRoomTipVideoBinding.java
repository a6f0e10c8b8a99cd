/*
 * Binds item_live_room_tip_video, whose root is the tip TextView itself. Unlike
 * ItemLiveRoomTipBinding it has no FrameLayout and no trumpet image, only itemLiveRoomTipText,
 * which is the same object as getRoot. bind null-checks and casts without any lookup.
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

public final class ItemLiveRoomTipVideoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemLiveRoomTipText;

  private ItemLiveRoomTipVideoBinding(@NonNull TextView rootView,
      @NonNull TextView itemLiveRoomTipText) {
    this.rootView = rootView;
    this.itemLiveRoomTipText = itemLiveRoomTipText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomTipVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomTipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_room_tip_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomTipVideoBinding bind(@NonNull View rootView) {
    // Casting null succeeds, so without this check a null argument would yield null fields. It is
    // rejected here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root. A root that is not a TextView throws
    // ClassCastException.
    TextView itemLiveRoomTipText = (TextView) rootView;

    return new ItemLiveRoomTipVideoBinding((TextView) rootView, itemLiveRoomTipText);
  }
}
