/*
 * Gives typed access to the views of the item_live_room_frame_video layout: a ConstraintLayout
 * root holding an ImageView, a TextView and a plain View. The inflate overloads build the layout
 * from XML and pass the new root to bind; callers that already have the root can call bind
 * directly. bind looks each child up by id in a fixed order. It either returns a binding whose
 * fields all point at views it found, or throws and names the first id it could not find.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemLiveRoomFrameVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemLiveRoomFrameAnim;

  @NonNull
  public final TextView itemLiveRoomTextName;

  @NonNull
  public final View view;

  private ItemLiveRoomFrameVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemLiveRoomFrameAnim, @NonNull TextView itemLiveRoomTextName,
      @NonNull View view) {
    this.rootView = rootView;
    this.itemLiveRoomFrameAnim = itemLiveRoomFrameAnim;
    this.itemLiveRoomTextName = itemLiveRoomTextName;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomFrameVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomFrameVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with attachToParent false in every case, so parent only supplies layout
    // params, and the root is added by hand on the next line. If attachToParent is true and parent
    // is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_live_room_frame_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomFrameVideoBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id looked up last, so after a break it names the first view that is
    // absent. For example, a layout without the name TextView reports item_live_room_text_name,
    // even if the plain View is also absent.
    missingId: {
      id = R.id.item_live_room_frame_anim;
      ImageView itemLiveRoomFrameAnim = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomFrameAnim == null) {
        break missingId;
      }

      id = R.id.item_live_room_text_name;
      TextView itemLiveRoomTextName = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomTextName == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new ItemLiveRoomFrameVideoBinding((ConstraintLayout) rootView, itemLiveRoomFrameAnim,
          itemLiveRoomTextName, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
