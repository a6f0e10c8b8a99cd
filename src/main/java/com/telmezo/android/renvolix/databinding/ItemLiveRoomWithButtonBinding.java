/*
 * Binds the item_live_room_with_button layout, a ConstraintLayout root with two TextView children,
 * to typed fields. inflate builds the view tree and passes its root to bind. bind finds both
 * children once and throws a NullPointerException naming the first one it cannot find.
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

public final class ItemLiveRoomWithButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLiveRoomButton;

  @NonNull
  public final TextView itemLiveRoomButtonDesc;

  private ItemLiveRoomWithButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLiveRoomButton, @NonNull TextView itemLiveRoomButtonDesc) {
    this.rootView = rootView;
    this.itemLiveRoomButton = itemLiveRoomButton;
    this.itemLiveRoomButtonDesc = itemLiveRoomButtonDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomWithButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent and no attaching, so the root comes back detached and without
    // layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomWithButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. Adding to it is done below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_live_room_with_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomWithButtonBinding bind(@NonNull View rootView) {
    // A missing child leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.item_live_room_button;
      TextView itemLiveRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomButton == null) {
        break missingId;
      }

      id = R.id.item_live_room_button_desc;
      TextView itemLiveRoomButtonDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomButtonDesc == null) {
        break missingId;
      }

      // Reached only when both lookups found a view. The cast throws ClassCastException if the
      // root element is not a ConstraintLayout.
      return new ItemLiveRoomWithButtonBinding((ConstraintLayout) rootView, itemLiveRoomButton,
          itemLiveRoomButtonDesc);
    }
    // If item_live_room_button is absent, the second lookup never runs, so the message names that
    // first id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
