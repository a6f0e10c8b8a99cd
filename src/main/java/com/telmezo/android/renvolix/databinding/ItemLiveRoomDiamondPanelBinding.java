/*
 * Inflates the item_live_room_diamond_panel layout and keeps typed references to its
 * ConstraintLayout root, the statusTxt and userName TextViews and the userAvatar
 * RoundCornerImageView. Both inflate overloads end in bind, which finds each child by id once, so
 * callers read fields instead of searching the tree again. bind throws before any instance is
 * built if a child is absent, so every field of a returned binding is non-null.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemLiveRoomDiamondPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView statusTxt;

  @NonNull
  public final RoundCornerImageView userAvatar;

  @NonNull
  public final TextView userName;

  private ItemLiveRoomDiamondPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView statusTxt, @NonNull RoundCornerImageView userAvatar,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.statusTxt = statusTxt;
    this.userAvatar = userAvatar;
    this.userName = userName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomDiamondPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomDiamondPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params for that parent, while
    // attachToRoot stays false so that the inflated root, not the parent, is what gets bound.
    View root = inflater.inflate(R.layout.item_live_room_diamond_panel, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; the one-argument overload
      // passes null with false and never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomDiamondPanelBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // id is set before each lookup so a break leaves it on the failed one: if statusTxt and
    // userAvatar are found but userName is not, id holds R.id.userName on the error path.
    missingId: {
      id = R.id.statusTxt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      id = R.id.userAvatar;
      RoundCornerImageView userAvatar = ViewBindings.findChildViewById(rootView, id);
      if (userAvatar == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemLiveRoomDiamondPanelBinding((ConstraintLayout) rootView, statusTxt,
          userAvatar, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
