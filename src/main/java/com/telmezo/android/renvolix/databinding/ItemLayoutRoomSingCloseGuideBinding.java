/*
 * Binds the item_layout_room_sing_close_guide layout: a HintBubbleView found by id
 * room_sing_close_guide, inside a FrameLayout root that is exposed both by getRoot and as
 * roomSingCloseGuideContainer. Callers either use inflate, which creates the views and then calls
 * bind, or call bind on an existing root. bind throws a NullPointerException naming the id if the
 * bubble is missing.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class ItemLayoutRoomSingCloseGuideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HintBubbleView roomSingCloseGuide;

  @NonNull
  public final FrameLayout roomSingCloseGuideContainer;

  private ItemLayoutRoomSingCloseGuideBinding(@NonNull FrameLayout rootView,
      @NonNull HintBubbleView roomSingCloseGuide,
      @NonNull FrameLayout roomSingCloseGuideContainer) {
    this.rootView = rootView;
    this.roomSingCloseGuide = roomSingCloseGuide;
    this.roomSingCloseGuideContainer = roomSingCloseGuideContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLayoutRoomSingCloseGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLayoutRoomSingCloseGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here makes inflate return the item root rather than parent; the optional addView below
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_layout_room_sing_close_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLayoutRoomSingCloseGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.room_sing_close_guide;
      HintBubbleView roomSingCloseGuide = ViewBindings.findChildViewById(rootView, id);
      if (roomSingCloseGuide == null) {
        break missingId;
      }

      // The container is cast, not looked up: the root itself serves as the container, so it must
      // be a FrameLayout.
      FrameLayout roomSingCloseGuideContainer = (FrameLayout) rootView;

      return new ItemLayoutRoomSingCloseGuideBinding((FrameLayout) rootView, roomSingCloseGuide,
          roomSingCloseGuideContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
