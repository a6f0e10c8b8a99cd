/*
 * Binds a ConstraintLayout row with two TextViews, one named as a button and one as content.
 * inflate builds the tree from its layout resource, can add it to a parent, and then hands it to
 * bind. bind looks up both children by id, button first. It then either wraps them with the root
 * or throws an exception naming the first id that is missing.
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

public final class ItemLiveRoomJoinedFamilyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLiveRoomJoinedFamilyBtn;

  @NonNull
  public final TextView itemLiveRoomJoinedFamilyContent;

  private ItemLiveRoomJoinedFamilyBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemLiveRoomJoinedFamilyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomJoinedFamilyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so this call returns the new view, not the parent, and bind then checks
    // that view's own children.
    View root = inflater.inflate(R.layout.item_live_room_joined_family, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomJoinedFamilyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming exactly the absent
    // view. If both views are missing, the button id is reported because it is checked first.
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

      // The cast expects the layout's root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException here.
      return new ItemLiveRoomJoinedFamilyBinding((ConstraintLayout) rootView,
          itemLiveRoomJoinedFamilyBtn, itemLiveRoomJoinedFamilyContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
