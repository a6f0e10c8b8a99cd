/*
 * Binds one recommended-room item layout: a ConstraintLayout root holding a LottieAnimationView
 * with a background view, a RoundCornerImageView icon and a name text. bind resolves those four
 * children by id, in that order, and builds the holder once all are found. Both inflate overloads
 * pass their inflated root through bind, so every path gets the same checks.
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

import com.airbnb.lottie.LottieAnimationView;
import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class LayoutRecommendRoomItemViewHolderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView roomItemAnim;

  @NonNull
  public final View roomItemAnimBg;

  @NonNull
  public final RoundCornerImageView roomItemIcon;

  @NonNull
  public final TextView roomItemName;

  private LayoutRecommendRoomItemViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView roomItemAnim, @NonNull View roomItemAnimBg,
      @NonNull RoundCornerImageView roomItemIcon, @NonNull TextView roomItemName) {
    this.rootView = rootView;
    this.roomItemAnim = roomItemAnim;
    this.roomItemAnimBg = roomItemAnimBg;
    this.roomItemIcon = roomItemIcon;
    this.roomItemName = roomItemName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecommendRoomItemViewHolderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecommendRoomItemViewHolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater. The root is added manually below, which keeps
    // the value passed to bind equal to the inflated layout root.
    View root = inflater.inflate(R.layout.layout_recommend_room_item_view_holder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecommendRoomItemViewHolderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup overwrites id before searching. After a break, id names the first of
    // room_item_anim, room_item_anim_bg, room_item_icon, room_item_name that was not found.
    missingId: {
      id = R.id.room_item_anim;
      LottieAnimationView roomItemAnim = ViewBindings.findChildViewById(rootView, id);
      if (roomItemAnim == null) {
        break missingId;
      }

      id = R.id.room_item_anim_bg;
      View roomItemAnimBg = ViewBindings.findChildViewById(rootView, id);
      if (roomItemAnimBg == null) {
        break missingId;
      }

      id = R.id.room_item_icon;
      RoundCornerImageView roomItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (roomItemIcon == null) {
        break missingId;
      }

      id = R.id.room_item_name;
      TextView roomItemName = ViewBindings.findChildViewById(rootView, id);
      if (roomItemName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it is
      // reached only after all child lookups succeed.
      return new LayoutRecommendRoomItemViewHolderBinding((ConstraintLayout) rootView, roomItemAnim,
          roomItemAnimBg, roomItemIcon, roomItemName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
