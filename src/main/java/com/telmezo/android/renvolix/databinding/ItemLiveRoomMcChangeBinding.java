/*
 * Binds a layout made of a single TextView, which serves as both the root and the content field.
 * inflate builds the view and passes it to bind, which does no child lookup and only casts the
 * root.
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

public final class ItemLiveRoomMcChangeBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemLiveRoomMcChangeContent;

  private ItemLiveRoomMcChangeBinding(@NonNull TextView rootView,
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
  public static ItemLiveRoomMcChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomMcChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_room_mc_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomMcChangeBinding bind(@NonNull View rootView) {
    // This explicit check gives a null root a clear message, even though the parameter is marked
    // non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There is no search by id because the root is the content view, so both fields refer to the
    // same object. A root of any other type throws ClassCastException.
    TextView itemLiveRoomMcChangeContent = (TextView) rootView;

    return new ItemLiveRoomMcChangeBinding((TextView) rootView, itemLiveRoomMcChangeContent);
  }
}
