/*
 * Binds a ConstraintLayout row with two TextViews, one named as a mic-on button and one as text.
 * inflate builds the tree from its layout resource, can add it to a parent, and then calls bind.
 * bind finds the button and then the text by id. It either returns a binding holding both views
 * and the root, or throws naming the first missing id.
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

public final class ItemLiveRoomOrderSingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLiveRoomOrderSingMicOnBtn;

  @NonNull
  public final TextView itemLiveRoomOrderSingText;

  private ItemLiveRoomOrderSingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLiveRoomOrderSingMicOnBtn,
      @NonNull TextView itemLiveRoomOrderSingText) {
    this.rootView = rootView;
    this.itemLiveRoomOrderSingMicOnBtn = itemLiveRoomOrderSingMicOnBtn;
    this.itemLiveRoomOrderSingText = itemLiveRoomOrderSingText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomOrderSingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomOrderSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here makes the inflater return the row itself; attaching it to the parent
    // would return the parent instead.
    View root = inflater.inflate(R.layout.item_live_room_order_sing, parent, false);
    if (attachToParent) {
      // The parent has to be non-null when attachToParent is true, since it is used directly here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomOrderSingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The order of lookups decides the message: if the button and text are both missing, only the
    // button's id is reported.
    missingId: {
      id = R.id.item_live_room_order_sing_mic_on_btn;
      TextView itemLiveRoomOrderSingMicOnBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomOrderSingMicOnBtn == null) {
        break missingId;
      }

      id = R.id.item_live_room_order_sing_text;
      TextView itemLiveRoomOrderSingText = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomOrderSingText == null) {
        break missingId;
      }

      // Binding succeeds only if the root is a ConstraintLayout; another root type throws
      // ClassCastException at this cast.
      return new ItemLiveRoomOrderSingBinding((ConstraintLayout) rootView,
          itemLiveRoomOrderSingMicOnBtn, itemLiveRoomOrderSingText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
