/*
 * Binds a ConstraintLayout item with two required TextViews, one named as a button and one as
 * text. Either inflate overload builds the views and hands the root to bind, which looks up the
 * button first and the text second. The first one missing stops the search and becomes the
 * exception message; otherwise both are stored with the root.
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

public final class ItemLiveRoomChatMicRequestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLiveRoomChatMicRequestBtn;

  @NonNull
  public final TextView itemLiveRoomChatMicRequestText;

  private ItemLiveRoomChatMicRequestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLiveRoomChatMicRequestBtn,
      @NonNull TextView itemLiveRoomChatMicRequestText) {
    this.rootView = rootView;
    this.itemLiveRoomChatMicRequestBtn = itemLiveRoomChatMicRequestBtn;
    this.itemLiveRoomChatMicRequestText = itemLiveRoomChatMicRequestText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomChatMicRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomChatMicRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without the inflater attaching; attaching is left to
    // addView, so the root reaches bind either way.
    View root = inflater.inflate(R.layout.item_live_room_chat_mic_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomChatMicRequestBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.item_live_room_chat_mic_request_btn;
      TextView itemLiveRoomChatMicRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomChatMicRequestBtn == null) {
        break missingId;
      }

      // Reassigning id before each lookup keeps the message accurate. If the button is found but
      // the text is not, the break leaves id at item_live_room_chat_mic_request_text, and that
      // name is reported.
      id = R.id.item_live_room_chat_mic_request_text;
      TextView itemLiveRoomChatMicRequestText = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomChatMicRequestText == null) {
        break missingId;
      }

      return new ItemLiveRoomChatMicRequestBinding((ConstraintLayout) rootView,
          itemLiveRoomChatMicRequestBtn, itemLiveRoomChatMicRequestText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
