/*
 * Binds the quick mic-on item layout: an order status button, a KtvAvatarView, a FrameLayout
 * around the avatar and a second button, all under a ConstraintLayout root. inflate creates the
 * view tree and calls bind. bind fetches the four children by id one after another and returns a
 * binding only when every one is found. The shared id variable records the current lookup, so the
 * failure path can report exactly which view was missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.liveroom.view.KtvAvatarView;

public final class ItemRoomMicroSequenceQuickMicOnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemRoomMicroSequenceOrderStatusBtn;

  @NonNull
  public final KtvAvatarView itemRoomMicroSequenceQuickMicOnAvatar;

  @NonNull
  public final FrameLayout itemRoomMicroSequenceQuickMicOnAvatarSuppressContainer;

  @NonNull
  public final TextView itemRoomMicroSequenceQuickMicOnBtn;

  private ItemRoomMicroSequenceQuickMicOnBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemRoomMicroSequenceOrderStatusBtn,
      @NonNull KtvAvatarView itemRoomMicroSequenceQuickMicOnAvatar,
      @NonNull FrameLayout itemRoomMicroSequenceQuickMicOnAvatarSuppressContainer,
      @NonNull TextView itemRoomMicroSequenceQuickMicOnBtn) {
    this.rootView = rootView;
    this.itemRoomMicroSequenceOrderStatusBtn = itemRoomMicroSequenceOrderStatusBtn;
    this.itemRoomMicroSequenceQuickMicOnAvatar = itemRoomMicroSequenceQuickMicOnAvatar;
    this.itemRoomMicroSequenceQuickMicOnAvatarSuppressContainer = itemRoomMicroSequenceQuickMicOnAvatarSuppressContainer;
    this.itemRoomMicroSequenceQuickMicOnBtn = itemRoomMicroSequenceQuickMicOnBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRoomMicroSequenceQuickMicOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent, so the layout's own layout_ attributes get no container to
    // build layout parameters, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRoomMicroSequenceQuickMicOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the item root. When attachToParent is
    // true, the view is added to parent afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_room_micro_sequence_quick_mic_on, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRoomMicroSequenceQuickMicOnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.item_room_micro_sequence_order_status_btn;
      TextView itemRoomMicroSequenceOrderStatusBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomMicroSequenceOrderStatusBtn == null) {
        break missingId;
      }

      id = R.id.item_room_micro_sequence_quick_mic_on_avatar;
      // Lookups stop at the first absent id. If both this avatar and the btn view are missing,
      // only item_room_micro_sequence_quick_mic_on_avatar appears in the message.
      KtvAvatarView itemRoomMicroSequenceQuickMicOnAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomMicroSequenceQuickMicOnAvatar == null) {
        break missingId;
      }

      id = R.id.item_room_micro_sequence_quick_mic_on_avatar_suppress_container;
      // The generic lookup checks the FrameLayout type only on assignment. An id that points at
      // some other view class gives a ClassCastException instead of the missing-view error.
      FrameLayout itemRoomMicroSequenceQuickMicOnAvatarSuppressContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomMicroSequenceQuickMicOnAvatarSuppressContainer == null) {
        break missingId;
      }

      id = R.id.item_room_micro_sequence_quick_mic_on_btn;
      TextView itemRoomMicroSequenceQuickMicOnBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemRoomMicroSequenceQuickMicOnBtn == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemRoomMicroSequenceQuickMicOnBinding((ConstraintLayout) rootView,
          itemRoomMicroSequenceOrderStatusBtn, itemRoomMicroSequenceQuickMicOnAvatar,
          itemRoomMicroSequenceQuickMicOnAvatarSuppressContainer,
          itemRoomMicroSequenceQuickMicOnBtn);
    }
    // For example, a missing button gives
    // "com.telmezo.android.renvolix:id/item_room_micro_sequence_quick_mic_on_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
