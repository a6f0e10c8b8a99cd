/*
 * Binds the layout_slot_gift_small layout, which uses the same three child ids as
 * layout_slot_gift, to public final fields under a ConstraintLayout root. inflate builds the tree
 * and calls bind. bind finds bottom_line and the two LiveRoomGiftUnitView children in order, then
 * casts the root and builds the binding. If a child is absent, bind throws a NullPointerException
 * naming the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.LiveRoomGiftUnitView;

public final class LayoutSlotGiftSmallBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as androidx.legacy.widget.Space, so the bottom_line view in layout_slot_gift_small must
   * be that class; an android.widget.Space there makes the lookup throw ClassCastException.
   */
  @NonNull
  public final Space bottomLine;

  @NonNull
  public final LiveRoomGiftUnitView liveRoomGiftUnit0;

  @NonNull
  public final LiveRoomGiftUnitView liveRoomGiftUnit1;

  private LayoutSlotGiftSmallBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomLine,
      @NonNull LiveRoomGiftUnitView liveRoomGiftUnit0,
      @NonNull LiveRoomGiftUnitView liveRoomGiftUnit1) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.liveRoomGiftUnit0 = liveRoomGiftUnit0;
    this.liveRoomGiftUnit1 = liveRoomGiftUnit1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlotGiftSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for the root's LayoutParams even when not attaching; only attachToParent true
   * adds the view, and then a null parent throws NullPointerException.
   */
  @NonNull
  public static LayoutSlotGiftSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_slot_gift_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlotGiftSmallBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // The first null stops the block; with live_room_gift_unit_1 the only one missing, id ends as
    // R.id.live_room_gift_unit_1 and the message names it.
    missingId: {
      id = R.id.bottom_line;
      Space bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.live_room_gift_unit_0;
      LiveRoomGiftUnitView liveRoomGiftUnit0 = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomGiftUnit0 == null) {
        break missingId;
      }

      id = R.id.live_room_gift_unit_1;
      LiveRoomGiftUnitView liveRoomGiftUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (liveRoomGiftUnit1 == null) {
        break missingId;
      }

      // The root cast comes last, so a root of another ViewGroup class passes all three lookups
      // and then throws ClassCastException.
      return new LayoutSlotGiftSmallBinding((ConstraintLayout) rootView, bottomLine,
          liveRoomGiftUnit0, liveRoomGiftUnit1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
