/*
 * Binds a ConstraintLayout item holding one required TextView. inflate creates the views from the
 * layout and delegates to bind, which finds the text view by id under the root. It either returns
 * a binding holding both or throws naming the absent id.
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

public final class ItemLiveRoomChatMicOnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLiveRoomChatMicOnText;

  private ItemLiveRoomChatMicOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLiveRoomChatMicOnText) {
    this.rootView = rootView;
    this.itemLiveRoomChatMicOnText = itemLiveRoomChatMicOnText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomChatMicOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the views with no parent and leaves them unattached, so the root gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomChatMicOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_live_room_chat_mic_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomChatMicOnBinding bind(@NonNull View rootView) {
    // Reports the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.item_live_room_chat_mic_on_text;
      TextView itemLiveRoomChatMicOnText = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomChatMicOnText == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type makes bind fail with
      // ClassCastException.
      return new ItemLiveRoomChatMicOnBinding((ConstraintLayout) rootView,
          itemLiveRoomChatMicOnText);
    }
    // Reached only through the break, when id still holds the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
