/*
 * Binds the item_family_friend_invite layout, a ConstraintLayout holding a time text, an inviter
 * AvatarView, an ApplyActionButton and a description text. inflate creates the tree and defers to
 * bind. bind checks the four ids in a fixed order and returns a binding only when all are present;
 * otherwise it throws with the resource name of the first missing id.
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
import com.telmezo.android.renvolix.family.ui.widget.ApplyActionButton;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemFamilyFriendInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView friendInviteTime;

  @NonNull
  public final AvatarView inviterAvatar;

  /**
   * Typed as ApplyActionButton, so if msg_detail_action_btn sits on a view of another class, bind
   * fails with ClassCastException at the assignment rather than returning null.
   */
  @NonNull
  public final ApplyActionButton msgDetailActionBtn;

  @NonNull
  public final TextView msgDetailDes;

  private ItemFamilyFriendInviteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView friendInviteTime, @NonNull AvatarView inviterAvatar,
      @NonNull ApplyActionButton msgDetailActionBtn, @NonNull TextView msgDetailDes) {
    this.rootView = rootView;
    this.friendInviteTime = friendInviteTime;
    this.inviterAvatar = inviterAvatar;
    this.msgDetailActionBtn = msgDetailActionBtn;
    this.msgDetailDes = msgDetailDes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyFriendInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyFriendInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates using parent only for layout params, then attaches with addView when asked;
    // attachToParent true therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.item_family_friend_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyFriendInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order is time, avatar, action button, description. A layout lacking only msg_detail_des
    // passes three checks and breaks out with id set to msg_detail_des.
    missingId: {
      id = R.id.friend_invite_time;
      TextView friendInviteTime = ViewBindings.findChildViewById(rootView, id);
      if (friendInviteTime == null) {
        break missingId;
      }

      id = R.id.inviter_avatar;
      AvatarView inviterAvatar = ViewBindings.findChildViewById(rootView, id);
      if (inviterAvatar == null) {
        break missingId;
      }

      id = R.id.msg_detail_action_btn;
      ApplyActionButton msgDetailActionBtn = ViewBindings.findChildViewById(rootView, id);
      if (msgDetailActionBtn == null) {
        break missingId;
      }

      id = R.id.msg_detail_des;
      TextView msgDetailDes = ViewBindings.findChildViewById(rootView, id);
      if (msgDetailDes == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout root is not a ConstraintLayout.
      return new ItemFamilyFriendInviteBinding((ConstraintLayout) rootView, friendInviteTime,
          inviterAvatar, msgDetailActionBtn, msgDetailDes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
