/*
 * Wraps the item_live_room_gain_manager layout, a ConstraintLayout root with two TextViews, in a
 * binding that exposes those TextViews as final fields. The inflate overloads inflate the XML and
 * then delegate to bind, which finds both children by id. If either lookup fails, no binding is
 * built and the missing id is reported in the exception.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemLiveRoomGainManagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLiveRoomGainManagerBtn;

  @NonNull
  public final TextView itemLiveRoomGainManagerContent;

  private ItemLiveRoomGainManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLiveRoomGainManagerBtn,
      @NonNull TextView itemLiveRoomGainManagerContent) {
    this.rootView = rootView;
    this.itemLiveRoomGainManagerBtn = itemLiveRoomGainManagerBtn;
    this.itemLiveRoomGainManagerContent = itemLiveRoomGainManagerContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomGainManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomGainManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to inflate even when attaching, so parent only sets the root's layout
    // params. The root is attached by addView afterwards, and that call fails with a
    // NullPointerException when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.item_live_room_gain_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomGainManagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run button first, then content, and each reassigns id. If both views are absent, the
    // message therefore names item_live_room_gain_manager_btn.
    missingId: {
      id = R.id.item_live_room_gain_manager_btn;
      TextView itemLiveRoomGainManagerBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomGainManagerBtn == null) {
        break missingId;
      }

      id = R.id.item_live_room_gain_manager_content;
      TextView itemLiveRoomGainManagerContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomGainManagerContent == null) {
        break missingId;
      }

      return new ItemLiveRoomGainManagerBinding((ConstraintLayout) rootView,
          itemLiveRoomGainManagerBtn, itemLiveRoomGainManagerContent);
    }
    // getResourceName converts the int id into its full package:type/name form, so the exception
    // text shows a readable resource name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
