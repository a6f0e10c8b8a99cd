/*
 * Binds the item_chat_message_lounge_invite_to_me layout, a FrameLayout root with twelve typed
 * child views, into one object. inflate turns the layout into a detached view tree, optionally
 * adds it to a parent, and calls bind. bind finds each child by id in a fixed sequence and either
 * returns a fully populated binding or throws an exception naming the first missing id. Compared
 * with the from-me lounge invite binding above, the fields here include a decision button group
 * with separate join and reject TextViews, and no resend views.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessageLoungeInviteToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView loungeInviteAvatar;

  /**
   * A ConstraintLayout Group only references other views in order to drive their visibility
   * together. It does not contain them, so the views it covers are still bound through their own
   * fields.
   */
  @NonNull
  public final Group loungeInviteBottomDecisionButtonGroup;

  @NonNull
  public final ConstraintLayout loungeInviteContainer;

  /**
   * loungeInviteJoinBtn and loungeInviteRejectBtn are TextViews, not Buttons. The binding
   * registers no listeners, so callers must set any click handling on them.
   */
  @NonNull
  public final TextView loungeInviteJoinBtn;

  /**
   * Two separator views are bound, loungeInviteJoinContainerSplitLine and loungeInviteSplitLine,
   * both typed as plain View.
   */
  @NonNull
  public final View loungeInviteJoinContainerSplitLine;

  @NonNull
  public final TextView loungeInviteLoungeMemberCount;

  @NonNull
  public final TextView loungeInviteLoungeName;

  @NonNull
  public final RoundCornerImageView loungeInviteOwnerImage;

  @NonNull
  public final TextView loungeInviteRejectBtn;

  @NonNull
  public final View loungeInviteSplitLine;

  @NonNull
  public final TextView loungeInviteState;

  @NonNull
  public final TextView loungeInviteTitle;

  /**
   * Private, and bind is its only caller, so every field is non-null once an instance exists.
   */
  private ItemChatMessageLoungeInviteToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView loungeInviteAvatar, @NonNull Group loungeInviteBottomDecisionButtonGroup,
      @NonNull ConstraintLayout loungeInviteContainer, @NonNull TextView loungeInviteJoinBtn,
      @NonNull View loungeInviteJoinContainerSplitLine,
      @NonNull TextView loungeInviteLoungeMemberCount, @NonNull TextView loungeInviteLoungeName,
      @NonNull RoundCornerImageView loungeInviteOwnerImage, @NonNull TextView loungeInviteRejectBtn,
      @NonNull View loungeInviteSplitLine, @NonNull TextView loungeInviteState,
      @NonNull TextView loungeInviteTitle) {
    this.rootView = rootView;
    this.loungeInviteAvatar = loungeInviteAvatar;
    this.loungeInviteBottomDecisionButtonGroup = loungeInviteBottomDecisionButtonGroup;
    this.loungeInviteContainer = loungeInviteContainer;
    this.loungeInviteJoinBtn = loungeInviteJoinBtn;
    this.loungeInviteJoinContainerSplitLine = loungeInviteJoinContainerSplitLine;
    this.loungeInviteLoungeMemberCount = loungeInviteLoungeMemberCount;
    this.loungeInviteLoungeName = loungeInviteLoungeName;
    this.loungeInviteOwnerImage = loungeInviteOwnerImage;
    this.loungeInviteRejectBtn = loungeInviteRejectBtn;
    this.loungeInviteSplitLine = loungeInviteSplitLine;
    this.loungeInviteState = loungeInviteState;
    this.loungeInviteTitle = loungeInviteTitle;
  }

  /**
   * Returns the FrameLayout root that bind received, which is the view to add to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageLoungeInviteToMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageLoungeInviteToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. With a non-null parent, the inflater
    // still supplies layout params from that parent before addView attaches the root.
    View root = inflater.inflate(R.layout.item_chat_message_lounge_invite_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageLoungeInviteToMeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      // The twelve lookups run in field order and stop at the first null, so later views are not
      // searched once one is missing.
      id = R.id.lounge_invite_avatar;
      AvatarView loungeInviteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteAvatar == null) {
        break missingId;
      }

      id = R.id.lounge_invite_bottom_decision_button_group;
      Group loungeInviteBottomDecisionButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteBottomDecisionButtonGroup == null) {
        break missingId;
      }

      id = R.id.lounge_invite_container;
      ConstraintLayout loungeInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteContainer == null) {
        break missingId;
      }

      id = R.id.lounge_invite_join_btn;
      TextView loungeInviteJoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteJoinBtn == null) {
        break missingId;
      }

      // This id is distinct from lounge_invite_split_line, which is looked up later. Both split
      // lines must exist in the layout for binding to succeed.
      id = R.id.lounge_invite_join_container_split_line;
      View loungeInviteJoinContainerSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteJoinContainerSplitLine == null) {
        break missingId;
      }

      id = R.id.lounge_invite_lounge_member_count;
      TextView loungeInviteLoungeMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteLoungeMemberCount == null) {
        break missingId;
      }

      id = R.id.lounge_invite_lounge_name;
      TextView loungeInviteLoungeName = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteLoungeName == null) {
        break missingId;
      }

      id = R.id.lounge_invite_owner_image;
      RoundCornerImageView loungeInviteOwnerImage = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteOwnerImage == null) {
        break missingId;
      }

      id = R.id.lounge_invite_reject_btn;
      TextView loungeInviteRejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteRejectBtn == null) {
        break missingId;
      }

      id = R.id.lounge_invite_split_line;
      View loungeInviteSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteSplitLine == null) {
        break missingId;
      }

      id = R.id.lounge_invite_state;
      TextView loungeInviteState = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteState == null) {
        break missingId;
      }

      id = R.id.lounge_invite_title;
      TextView loungeInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteTitle == null) {
        break missingId;
      }

      // Every local is non-null by this point. The FrameLayout cast throws ClassCastException if
      // the layout root is changed to another type.
      return new ItemChatMessageLoungeInviteToMeBinding((FrameLayout) rootView, loungeInviteAvatar,
          loungeInviteBottomDecisionButtonGroup, loungeInviteContainer, loungeInviteJoinBtn,
          loungeInviteJoinContainerSplitLine, loungeInviteLoungeMemberCount, loungeInviteLoungeName,
          loungeInviteOwnerImage, loungeInviteRejectBtn, loungeInviteSplitLine, loungeInviteState,
          loungeInviteTitle);
    }
    // The last id assigned before the break is the missing one. For example, with
    // lounge_invite_reject_btn absent, the exception message ends in
    // <package>:id/lounge_invite_reject_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
