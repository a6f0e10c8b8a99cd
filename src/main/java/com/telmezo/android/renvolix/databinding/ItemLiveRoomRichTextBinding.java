/*
 * Wraps the item_live_room_rich_text layout, a FrameLayout root with one TextView. bind looks up
 * that single child and fails with a NullPointerException naming the id if it is missing.
 * Inflation always goes through bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

/**
 * A view binding for {@code item_live_room_rich_text.xml}
 */
public final class ItemLiveRoomRichTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView itemLiveRoomRichText;

  private ItemLiveRoomRichTextBinding(@NonNull FrameLayout rootView, @NonNull TextView itemLiveRoomRichText) {
    this.rootView = rootView;
    this.itemLiveRoomRichText = itemLiveRoomRichText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomRichTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and attached below only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.item_live_room_rich_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomRichTextBinding bind(@NonNull View rootView) {
    int id;
    // With only one child, the label block either returns the binding or falls through to the
    // exception.
    missingId: {
      id = R.id.item_live_room_rich_text;
      TextView itemLiveRoomRichText = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomRichText == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed to bind is not a FrameLayout.
      return new ItemLiveRoomRichTextBinding((FrameLayout) rootView, itemLiveRoomRichText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
