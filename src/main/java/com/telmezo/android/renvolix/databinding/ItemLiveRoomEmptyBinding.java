/*
 * Inflates the item_live_room_empty layout, whose root is a bare Space with no children to look
 * up. The binding only wraps that root, so inflate and bind do nothing beyond creating and casting
 * it.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;

public final class ItemLiveRoomEmptyBinding implements ViewBinding {
  @NonNull
  private final Space rootView;

  private ItemLiveRoomEmptyBinding(@NonNull Space rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Space getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params; attaching, if asked, happens on
    // the next lines.
    View root = inflater.inflate(R.layout.item_live_room_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomEmptyBinding bind(@NonNull View rootView) {
    // Explicit check so a null root fails with the message "rootView" instead of later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root view to be a Space; any other type throws ClassCastException.
    return new ItemLiveRoomEmptyBinding((Space) rootView);
  }
}
