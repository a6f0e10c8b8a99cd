/*
 * Gives typed access to the video variant of the notice row, a ConstraintLayout with a button
 * TextView and a content TextView. It uses the same ids as the plain notice row but a different
 * layout resource. inflate creates and optionally attaches the tree, and bind checks both children
 * before it builds the binding.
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

public final class ItemLiveRoomNoticeVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLiveRoomNoticeBtn;

  @NonNull
  public final TextView itemLiveRoomNoticeContent;

  private ItemLiveRoomNoticeVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLiveRoomNoticeBtn, @NonNull TextView itemLiveRoomNoticeContent) {
    this.rootView = rootView;
    this.itemLiveRoomNoticeBtn = itemLiveRoomNoticeBtn;
    this.itemLiveRoomNoticeContent = itemLiveRoomNoticeContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomNoticeVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomNoticeVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false, the inflater returns the notice layout itself, which bind can then
    // search by id.
    View root = inflater.inflate(R.layout.item_live_room_notice_video, parent, false);
    if (attachToParent) {
      // This line is reached only with attachToParent true, which needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomNoticeVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The id is reassigned before each lookup, so after a break it names the first view that was
    // not found, with the button checked before the content.
    missingId: {
      id = R.id.item_live_room_notice_btn;
      TextView itemLiveRoomNoticeBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomNoticeBtn == null) {
        break missingId;
      }

      id = R.id.item_live_room_notice_content;
      TextView itemLiveRoomNoticeContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomNoticeContent == null) {
        break missingId;
      }

      return new ItemLiveRoomNoticeVideoBinding((ConstraintLayout) rootView, itemLiveRoomNoticeBtn,
          itemLiveRoomNoticeContent);
    }
    // The resource name is resolved only on this failure path, and it puts the missing id's name
    // into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
