/*
 * Inflates the item_live_room_finish_users layout and keeps its ConstraintLayout root with an
 * AvatarView and two TextViews, tvDuration and tvFollowStatus. Both inflate overloads hand the new
 * root to bind, which looks up the three children in a fixed order and stops at the first one
 * missing. bind throws in that case, so every binding it returns has all three fields non-null.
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
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemLiveRoomFinishUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView ivUserAvatar;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFollowStatus;

  private ItemLiveRoomFinishUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView ivUserAvatar, @NonNull TextView tvDuration,
      @NonNull TextView tvFollowStatus) {
    this.rootView = rootView;
    this.ivUserAvatar = ivUserAvatar;
    this.tvDuration = tvDuration;
    this.tvFollowStatus = tvFollowStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveRoomFinishUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveRoomFinishUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated root comes back itself; parent is passed only so its
    // layout params apply to that root.
    View root = inflater.inflate(R.layout.item_live_room_finish_users, parent, false);
    if (attachToParent) {
      // Runs only with attachToParent true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveRoomFinishUsersBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups stop at the first failure: if ivUserAvatar is found but tvDuration is not,
    // tvFollowStatus is never searched and id is R.id.tvDuration on the error path.
    missingId: {
      id = R.id.ivUserAvatar;
      AvatarView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvFollowStatus;
      TextView tvFollowStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowStatus == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ItemLiveRoomFinishUsersBinding((ConstraintLayout) rootView, ivUserAvatar,
          tvDuration, tvFollowStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
