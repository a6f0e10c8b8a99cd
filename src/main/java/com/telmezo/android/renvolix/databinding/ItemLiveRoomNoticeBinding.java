/*
 * Gives typed access to a ConstraintLayout row holding a button TextView and a content TextView.
 * inflate builds the tree from the notice layout, adds it to a parent only on request, and passes
 * it to bind. bind finds both children in order and returns them with the root. If a child is
 * missing, bind throws an exception naming the first absent id.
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

public final class ItemLiveRoomNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLiveRoomNoticeBtn;

  @NonNull
  public final TextView itemLiveRoomNoticeContent;

  private ItemLiveRoomNoticeBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemLiveRoomNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflated layout, not the parent, is returned and bound; a parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.item_live_room_notice, parent, false);
    if (attachToParent) {
      // Attaching is done separately, so a true attachToParent with a null parent throws at this
      // call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomNoticeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The button is looked up first. If it is missing, the content is never searched and the
    // message names the button's id.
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

      // The cast requires the layout root to be a ConstraintLayout; any other root throws
      // ClassCastException.
      return new ItemLiveRoomNoticeBinding((ConstraintLayout) rootView, itemLiveRoomNoticeBtn,
          itemLiveRoomNoticeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
