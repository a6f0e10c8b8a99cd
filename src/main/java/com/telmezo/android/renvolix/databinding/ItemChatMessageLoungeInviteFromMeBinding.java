/*
 * Binds the item_chat_message_lounge_invite_from_me layout, a FrameLayout root holding eleven
 * typed child views, to one object per inflated tree. inflate produces the tree and passes it to
 * bind. bind resolves every child by id and fails fast on the first id it cannot find. Callers
 * that already have a tree call bind directly. The result exposes the views as public final fields
 * and the root through getRoot, and holds no other state.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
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

public final class ItemChatMessageLoungeInviteFromMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView loungeInviteAvatar;

  /**
   * loungeInviteBottomButtonGroup is a ConstraintLayout Group, a helper that controls the
   * visibility of the views it references rather than acting as their parent. It is therefore
   * looked up like any leaf view.
   */
  @NonNull
  public final Group loungeInviteBottomButtonGroup;

  @NonNull
  public final ConstraintLayout loungeInviteContainer;

  @NonNull
  public final TextView loungeInviteLoungeMemberCount;

  @NonNull
  public final TextView loungeInviteLoungeName;

  @NonNull
  public final RoundCornerImageView loungeInviteOwnerImage;

  @NonNull
  public final ImageView loungeInviteResend;

  /**
   * loungeInviteResending is a ProgressBar bound next to the loungeInviteResend ImageView. The
   * binding only stores both and leaves their visibility to its callers.
   */
  @NonNull
  public final ProgressBar loungeInviteResending;

  /**
   * loungeInviteSplitLine is typed as a plain View, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View loungeInviteSplitLine;

  @NonNull
  public final TextView loungeInviteState;

  @NonNull
  public final TextView loungeInviteTitle;

  /**
   * The constructor is private. Instances come only from bind, which guarantees every argument is
   * non-null.
   */
  private ItemChatMessageLoungeInviteFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView loungeInviteAvatar, @NonNull Group loungeInviteBottomButtonGroup,
      @NonNull ConstraintLayout loungeInviteContainer,
      @NonNull TextView loungeInviteLoungeMemberCount, @NonNull TextView loungeInviteLoungeName,
      @NonNull RoundCornerImageView loungeInviteOwnerImage, @NonNull ImageView loungeInviteResend,
      @NonNull ProgressBar loungeInviteResending, @NonNull View loungeInviteSplitLine,
      @NonNull TextView loungeInviteState, @NonNull TextView loungeInviteTitle) {
    this.rootView = rootView;
    this.loungeInviteAvatar = loungeInviteAvatar;
    this.loungeInviteBottomButtonGroup = loungeInviteBottomButtonGroup;
    this.loungeInviteContainer = loungeInviteContainer;
    this.loungeInviteLoungeMemberCount = loungeInviteLoungeMemberCount;
    this.loungeInviteLoungeName = loungeInviteLoungeName;
    this.loungeInviteOwnerImage = loungeInviteOwnerImage;
    this.loungeInviteResend = loungeInviteResend;
    this.loungeInviteResending = loungeInviteResending;
    this.loungeInviteSplitLine = loungeInviteSplitLine;
    this.loungeInviteState = loungeInviteState;
    this.loungeInviteTitle = loungeInviteTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageLoungeInviteFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageLoungeInviteFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. Attaching is left to addView below, which is why a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message_lounge_invite_from_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageLoungeInviteFromMeBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on a missing view so that its id can be reported.
    int id;
    missingId: {
      // Eleven lookups follow in the same order as the fields. A missing view anywhere stops the
      // chain, so one NullPointerException reports one id even when several are absent.
      id = R.id.lounge_invite_avatar;
      AvatarView loungeInviteAvatar = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteAvatar == null) {
        break missingId;
      }

      id = R.id.lounge_invite_bottom_button_group;
      Group loungeInviteBottomButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteBottomButtonGroup == null) {
        break missingId;
      }

      id = R.id.lounge_invite_container;
      ConstraintLayout loungeInviteContainer = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteContainer == null) {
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

      id = R.id.lounge_invite_resend;
      ImageView loungeInviteResend = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteResend == null) {
        break missingId;
      }

      id = R.id.lounge_invite_resending;
      ProgressBar loungeInviteResending = ViewBindings.findChildViewById(rootView, id);
      if (loungeInviteResending == null) {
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

      // Argument order must match the constructor's parameter order. Several parameters share
      // types, so swapping two of the TextViews would still compile but bind the wrong views. The
      // FrameLayout cast throws ClassCastException if the layout root changes type.
      return new ItemChatMessageLoungeInviteFromMeBinding((FrameLayout) rootView, loungeInviteAvatar,
          loungeInviteBottomButtonGroup, loungeInviteContainer, loungeInviteLoungeMemberCount,
          loungeInviteLoungeName, loungeInviteOwnerImage, loungeInviteResend, loungeInviteResending,
          loungeInviteSplitLine, loungeInviteState, loungeInviteTitle);
    }
    // For example, if lounge_invite_resending is absent, the lookups before it succeed and id ends
    // at its value. The message then reads Missing required view with ID: followed by
    // <package>:id/lounge_invite_resending.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
