/*
 * Binds the item_layout_room_edit_guide layout: a TextView, a HintBubbleView and the root
 * FrameLayout, which is exposed both through getRoot and as roomSingCloseGuideContainer. inflate
 * builds the layout and hands its root to bind. bind looks up the text before the bubble and
 * throws a NullPointerException naming the first id not found.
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
import com.telmezo.basic.view.HintBubbleView;

public final class ItemLayoutRoomEditGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView roomEditGuideTv;

  @NonNull
  public final HintBubbleView roomSingCloseGuide;

  @NonNull
  public final FrameLayout roomSingCloseGuideContainer;

  private ItemLayoutRoomEditGuideBinding(@NonNull FrameLayout rootView,
      @NonNull TextView roomEditGuideTv, @NonNull HintBubbleView roomSingCloseGuide,
      @NonNull FrameLayout roomSingCloseGuideContainer) {
    this.rootView = rootView;
    this.roomEditGuideTv = roomEditGuideTv;
    this.roomSingCloseGuide = roomSingCloseGuide;
    this.roomSingCloseGuideContainer = roomSingCloseGuideContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutRoomEditGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutRoomEditGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the method gets back the item root; the manual addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.item_layout_room_edit_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutRoomEditGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.room_edit_guide_tv;
      TextView roomEditGuideTv = ViewBindings.findChildViewById(rootView, id);
      if (roomEditGuideTv == null) {
        break missingId;
      }

      id = R.id.room_sing_close_guide;
      HintBubbleView roomSingCloseGuide = ViewBindings.findChildViewById(rootView, id);
      if (roomSingCloseGuide == null) {
        break missingId;
      }

      // The container needs no lookup: the root is cast and reused, so it must be a FrameLayout or
      // a ClassCastException is thrown.
      FrameLayout roomSingCloseGuideContainer = (FrameLayout) rootView;

      return new ItemLayoutRoomEditGuideBinding((FrameLayout) rootView, roomEditGuideTv,
          roomSingCloseGuide, roomSingCloseGuideContainer);
    }
    // Reached only through a break; id then holds room_edit_guide_tv or room_sing_close_guide,
    // whichever was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
