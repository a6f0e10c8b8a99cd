/*
 * Wraps a layout whose root is a lone TextView so callers get that view through typed fields
 * instead of lookups. Both inflate overloads build the view from the layout resource and pass it
 * to bind, which needs no child search because the root itself is the content view.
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

public final class ItemLiveRoomBecameAdminVideoBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemLiveRoomBecameAdminContent;

  private ItemLiveRoomBecameAdminVideoBinding(@NonNull TextView rootView,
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
  public static ItemLiveRoomBecameAdminVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomBecameAdminVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build the root's layout params from the
    // parent. The addView below does the attaching, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.item_live_room_became_admin_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomBecameAdminVideoBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView itemLiveRoomBecameAdminContent = (TextView) rootView;

    return new ItemLiveRoomBecameAdminVideoBinding((TextView) rootView,
        itemLiveRoomBecameAdminContent);
  }
}
