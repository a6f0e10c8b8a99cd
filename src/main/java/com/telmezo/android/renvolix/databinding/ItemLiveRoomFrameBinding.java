/*
 * Inflates the item_live_room_frame layout and exposes its ConstraintLayout root with one
 * ImageView, itemLiveRoomFrameAnim. Both inflate overloads pass the new root to bind, which checks
 * that this child exists before building the binding, so a returned instance never holds a null
 * field.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;

public final class ItemLiveRoomFrameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView itemLiveRoomFrameAnim;

  private ItemLiveRoomFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView itemLiveRoomFrameAnim) {
    this.rootView = rootView;
    this.itemLiveRoomFrameAnim = itemLiveRoomFrameAnim;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root here, so the returned view is the root itself; parent
    // only sets its layout params.
    View root = inflater.inflate(R.layout.item_live_room_frame, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null then.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomFrameBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // With a single child, the only way out to the error path leaves id as
    // R.id.item_live_room_frame_anim.
    missingId: {
      id = R.id.item_live_room_frame_anim;
      ImageView itemLiveRoomFrameAnim = ViewBindings.findChildViewById(rootView, id);
      if (itemLiveRoomFrameAnim == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ItemLiveRoomFrameBinding((ConstraintLayout) rootView, itemLiveRoomFrameAnim);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
