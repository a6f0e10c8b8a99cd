/*
 * Binds the item_live_room_gain_manager_video layout, whose ConstraintLayout root holds two
 * TextViews, to typed fields. The layout uses the same two child ids as
 * item_live_room_gain_manager, but a separate layout resource is inflated. inflate creates the
 * root and hands it to bind, and bind resolves the button view first and the content view second.
 * Any id that does not resolve causes a NullPointerException that names it.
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

public final class ItemLiveRoomGainManagerVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLiveRoomGainManagerBtn;

  @NonNull
  public final TextView itemLiveRoomGainManagerContent;

  private ItemLiveRoomGainManagerVideoBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemLiveRoomGainManagerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomGainManagerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so it gets its layout params from parent without being
    // added to it, and it is attached on the next line only when asked. A true attachToParent with
    // a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_live_room_gain_manager_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomGainManagerVideoBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. At that
    // point id still holds the id that failed.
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

      return new ItemLiveRoomGainManagerVideoBinding((ConstraintLayout) rootView,
          itemLiveRoomGainManagerBtn, itemLiveRoomGainManagerContent);
    }
    // This line is reached only through a break, so id is always the id whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
