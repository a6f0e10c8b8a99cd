/*
 * Wraps a layout whose only view is its TextView root. getRoot and itemLiveRoomBecameAdminContent
 * return the same object. bind does a null check and a cast with no id lookup, so it can never
 * throw the missing-view error.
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

public final class ItemLiveRoomBecameAdminBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemLiveRoomBecameAdminContent;

  private ItemLiveRoomBecameAdminBinding(@NonNull TextView rootView,
      @NonNull TextView itemLiveRoomBecameAdminContent) {
    this.rootView = rootView;
    this.itemLiveRoomBecameAdminContent = itemLiveRoomBecameAdminContent;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomBecameAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomBecameAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_room_became_admin, parent, false);
    // attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomBecameAdminBinding bind(@NonNull View rootView) {
    // A null cast succeeds silently, so without this check a binding holding null would be
    // returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException. Both fields then hold the same
    // view.
    TextView itemLiveRoomBecameAdminContent = (TextView) rootView;

    return new ItemLiveRoomBecameAdminBinding((TextView) rootView, itemLiveRoomBecameAdminContent);
  }
}
