/*
 * Gives typed access to a ConstraintLayout row that has a button TextView and a content TextView.
 * It uses the same child ids as the plain joined-family row but inflates a different layout
 * resource. inflate creates the tree, attaches it to a parent only on request, and passes it to
 * bind. bind must find both children or it throws.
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

public final class ItemLiveRoomJoinedFamilyVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLiveRoomJoinedFamilyBtn;

  @NonNull
  public final TextView itemLiveRoomJoinedFamilyContent;

  private ItemLiveRoomJoinedFamilyVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLiveRoomJoinedFamilyBtn,
      @NonNull TextView itemLiveRoomJoinedFamilyContent) {
    this.rootView = rootView;
    this.itemLiveRoomJoinedFamilyBtn = itemLiveRoomJoinedFamilyBtn;
    this.itemLiveRoomJoinedFamilyContent = itemLiveRoomJoinedFamilyContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomJoinedFamilyVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomJoinedFamilyVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root instead of the parent, which is
    // the view bind has to search.
    View root = inflater.inflate(R.layout.item_live_room_joined_family_video, parent, false);
    if (attachToParent) {
      // This runs only when attachToParent is true, and that case requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomJoinedFamilyVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The button is checked before the content, so if both are absent the button's id is the one
    // reported.
    missingId: {
      id = R.id.item_live_room_joined_family_btn;
      TextView itemLiveRoomJoinedFamilyBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomJoinedFamilyBtn == null) {
        break missingId;
      }

      id = R.id.item_live_room_joined_family_content;
      TextView itemLiveRoomJoinedFamilyContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomJoinedFamilyContent == null) {
        break missingId;
      }

      return new ItemLiveRoomJoinedFamilyVideoBinding((ConstraintLayout) rootView,
          itemLiveRoomJoinedFamilyBtn, itemLiveRoomJoinedFamilyContent);
    }
    // getResourceName turns the stored int into the package:type/name form, so the message shows
    // the id's name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
