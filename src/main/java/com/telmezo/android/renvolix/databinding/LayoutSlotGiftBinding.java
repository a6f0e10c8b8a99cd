/*
 * Binds the layout_slot_gift layout to public final fields: a ConstraintLayout root holding a
 * Space with id bottom_line and two LiveRoomGiftUnitView children. inflate creates the tree and
 * passes it to bind, which finds the three ids in order and builds the binding. If any id is
 * absent, bind throws a NullPointerException naming the first one missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.LiveRoomGiftUnitView;

public final class LayoutSlotGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as android.widget.Space, whereas LayoutSlotGiftSmallBinding types the same id as
   * androidx.legacy.widget.Space, so each layout must use the class its own binding expects.
   */
  @NonNull
  public final Space bottomLine;

  @NonNull
  public final LiveRoomGiftUnitView liveRoomGiftUnit0;

  /**
   * Both gift unit fields share one class and differ only by the ids live_room_gift_unit_0 and
   * live_room_gift_unit_1.
   */
  @NonNull
  public final LiveRoomGiftUnitView liveRoomGiftUnit1;

  private LayoutSlotGiftBinding(@NonNull ConstraintLayout rootView, @NonNull Space bottomLine,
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
  public static LayoutSlotGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies the root's LayoutParams even when not attaching; attachToParent true with a
   * null parent throws at addView.
   */
  @NonNull
  public static LayoutSlotGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_slot_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlotGiftBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Example: with bottom_line present and live_room_gift_unit_0 absent, the block exits with id
    // set to R.id.live_room_gift_unit_0, so the exception names that id and unit 1 is never
    // checked.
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

      return new LayoutSlotGiftBinding((ConstraintLayout) rootView, bottomLine, liveRoomGiftUnit0,
          liveRoomGiftUnit1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
