/*
 * Binds a ConstraintLayout row containing a button TextView and a content TextView. inflate
 * creates the view tree from its layout resource, adds it to a parent only when asked, and passes
 * it to bind. bind looks up the button and then the content by id. It either returns both views
 * with the root or throws an exception naming the first id it could not find.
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

public final class ItemLiveRoomPreviewSingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView itemLiveRoomPreviewSingBtn;

  @NonNull
  public final TextView itemLiveRoomPreviewSingContent;

  private ItemLiveRoomPreviewSingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemLiveRoomPreviewSingBtn,
      @NonNull TextView itemLiveRoomPreviewSingContent) {
    this.rootView = rootView;
    this.itemLiveRoomPreviewSingBtn = itemLiveRoomPreviewSingBtn;
    this.itemLiveRoomPreviewSingContent = itemLiveRoomPreviewSingContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomPreviewSingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomPreviewSingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so it returns the inflated row rather than the parent, and
    // bind works on that row.
    View root = inflater.inflate(R.layout.item_live_room_preview_sing, parent, false);
    if (attachToParent) {
      // Attaching is done here, so attachToParent true with a null parent throws at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomPreviewSingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each id is stored before its lookup, so a break carries the absent view's id out to the
    // message. When both views are missing, the button's id is reported because it is checked
    // first.
    missingId: {
      id = R.id.item_live_room_preview_sing_btn;
      TextView itemLiveRoomPreviewSingBtn = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomPreviewSingBtn == null) {
        break missingId;
      }

      id = R.id.item_live_room_preview_sing_content;
      TextView itemLiveRoomPreviewSingContent = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomPreviewSingContent == null) {
        break missingId;
      }

      // The cast expects the root to be a ConstraintLayout; any other type throws
      // ClassCastException here.
      return new ItemLiveRoomPreviewSingBinding((ConstraintLayout) rootView,
          itemLiveRoomPreviewSingBtn, itemLiveRoomPreviewSingContent);
    }
    // getResourceName gives the package:type/name string for the stored id, which makes the
    // exception name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
