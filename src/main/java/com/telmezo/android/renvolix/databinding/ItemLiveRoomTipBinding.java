/*
 * Binds item_live_room_tip: a FrameLayout root holding a tip TextView and a trumpet ImageView.
 * Both inflate overloads end in bind, which looks up the two children in order, text first. It
 * returns a binding only when both exist; otherwise it throws, naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemLiveRoomTipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemLiveRoomTipText;

  @NonNull
  public final ImageView itemLiveRoomTipTrumpet;

  private ItemLiveRoomTipBinding(@NonNull FrameLayout rootView,
      @NonNull TextView itemLiveRoomTipText, @NonNull ImageView itemLiveRoomTipTrumpet) {
    this.rootView = rootView;
    this.itemLiveRoomTipText = itemLiveRoomTipText;
    this.itemLiveRoomTipTrumpet = itemLiveRoomTipTrumpet;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomTipBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params on the layout's root are not applied. Use the
    // three-argument form when the tip goes into a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps parent for layout params only. The addView below does the
    // attaching and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_live_room_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomTipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Suppose the text is present but the trumpet is not. The second break leaves id at
    // item_live_room_tip_trumpet, and that resource name ends up in the exception message.
    missingId: {
      id = R.id.item_live_room_tip_text;
      TextView itemLiveRoomTipText = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomTipText == null) {
        break missingId;
      }

      id = R.id.item_live_room_tip_trumpet;
      ImageView itemLiveRoomTipTrumpet = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomTipTrumpet == null) {
        break missingId;
      }

      // The root must be a FrameLayout; with any other root type this cast throws
      // ClassCastException after both lookups have succeeded.
      return new ItemLiveRoomTipBinding((FrameLayout) rootView, itemLiveRoomTipText,
          itemLiveRoomTipTrumpet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
