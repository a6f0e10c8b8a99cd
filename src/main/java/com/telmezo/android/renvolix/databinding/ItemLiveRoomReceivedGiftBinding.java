/*
 * Binds the item_live_room_received_gift layout, exposing a title, a RecyclerView and three plain
 * views under a FrameLayout root. bind looks up the five children in order and throws, naming the
 * first id not found. Because findChildViewById is generic, each result is assigned straight to
 * its field type. The inflate overloads differ only in whether a parent is supplied and the root
 * is attached.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code item_live_room_received_gift.xml}
 */
public final class ItemLiveRoomReceivedGiftBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View itemLiveRoomReceivedGiftDivider;

  @NonNull
  public final View itemLiveRoomReceivedGiftMore;

  @NonNull
  public final RecyclerView itemLiveRoomReceivedGiftRv;

  @NonNull
  public final View itemLiveRoomReceivedGiftSplit;

  @NonNull
  public final TextView itemLiveRoomReceivedGiftTitle;

  private ItemLiveRoomReceivedGiftBinding(@NonNull FrameLayout rootView, @NonNull View itemLiveRoomReceivedGiftDivider, @NonNull View itemLiveRoomReceivedGiftMore, @NonNull RecyclerView itemLiveRoomReceivedGiftRv, @NonNull View itemLiveRoomReceivedGiftSplit, @NonNull TextView itemLiveRoomReceivedGiftTitle) {
    this.rootView = rootView;
    this.itemLiveRoomReceivedGiftDivider = itemLiveRoomReceivedGiftDivider;
    this.itemLiveRoomReceivedGiftMore = itemLiveRoomReceivedGiftMore;
    this.itemLiveRoomReceivedGiftRv = itemLiveRoomReceivedGiftRv;
    this.itemLiveRoomReceivedGiftSplit = itemLiveRoomReceivedGiftSplit;
    this.itemLiveRoomReceivedGiftTitle = itemLiveRoomReceivedGiftTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomReceivedGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params set on the root in the layout are not applied by a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomReceivedGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added afterwards only on request, so bind always
    // receives the layout's root.
    View root = inflater.inflate(R.layout.item_live_room_received_gift, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomReceivedGiftBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so later children are not searched once one is missing.
    missingId: {
      id = R.id.item_live_room_received_gift_divider;
      View itemLiveRoomReceivedGiftDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomReceivedGiftDivider == null) {
        break missingId;
      }

      id = R.id.item_live_room_received_gift_more;
      View itemLiveRoomReceivedGiftMore = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomReceivedGiftMore == null) {
        break missingId;
      }

      id = R.id.item_live_room_received_gift_rv;
      // Assigned as a RecyclerView through the generic return type; if that id belongs to a
      // different view type, the assignment throws ClassCastException.
      RecyclerView itemLiveRoomReceivedGiftRv = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomReceivedGiftRv == null) {
        break missingId;
      }

      id = R.id.item_live_room_received_gift_split;
      View itemLiveRoomReceivedGiftSplit = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomReceivedGiftSplit == null) {
        break missingId;
      }

      id = R.id.item_live_room_received_gift_title;
      TextView itemLiveRoomReceivedGiftTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomReceivedGiftTitle == null) {
        break missingId;
      }

      // All five children are non-null here, and rootView must be a FrameLayout for the cast to
      // succeed.
      return new ItemLiveRoomReceivedGiftBinding((FrameLayout) rootView, itemLiveRoomReceivedGiftDivider, itemLiveRoomReceivedGiftMore, itemLiveRoomReceivedGiftRv, itemLiveRoomReceivedGiftSplit, itemLiveRoomReceivedGiftTitle);
    }
    // id still holds the last id tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
