/*
 * Maps the ten views of the item_chat_message_share_member_invite_to_me layout onto typed fields.
 * The inflate overloads inflate that layout and end in bind, which also binds a root the caller
 * inflated. bind checks each id in order, throws for the first absent view, and otherwise
 * constructs the instance with all ten. Two of the fields are typed as plain View, so only View
 * methods are available on them without a cast.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemChatMessageShareMemberInviteToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView memberShareInviteAvatarL;

  @NonNull
  public final ImageView memberShareInviteAvatarLOfficial;

  @NonNull
  public final TextView memberShareInviteBtnUnuse;

  @NonNull
  public final ConstraintLayout memberShareInviteContainerL;

  @NonNull
  public final TextView memberShareInviteContentL;

  @NonNull
  public final TextView memberShareInviteJoinBtn;

  /**
   * Declared as View, so whatever view carries this id satisfies the field's type.
   */
  @NonNull
  public final View memberShareInviteJoinContainerSplitLine;

  @NonNull
  public final TextView memberShareInviteRejectBtn;

  /**
   * Also a plain View, like the field above, and handled the same way in bind.
   */
  @NonNull
  public final View memberShareInviteSplitLineL;

  @NonNull
  public final TextView memberShareInviteTitleL;

  /**
   * Private; bind passes in views it has already checked for null, one per field.
   */
  private ItemChatMessageShareMemberInviteToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView memberShareInviteAvatarL,
      @NonNull ImageView memberShareInviteAvatarLOfficial,
      @NonNull TextView memberShareInviteBtnUnuse,
      @NonNull ConstraintLayout memberShareInviteContainerL,
      @NonNull TextView memberShareInviteContentL, @NonNull TextView memberShareInviteJoinBtn,
      @NonNull View memberShareInviteJoinContainerSplitLine,
      @NonNull TextView memberShareInviteRejectBtn, @NonNull View memberShareInviteSplitLineL,
      @NonNull TextView memberShareInviteTitleL) {
    this.rootView = rootView;
    this.memberShareInviteAvatarL = memberShareInviteAvatarL;
    this.memberShareInviteAvatarLOfficial = memberShareInviteAvatarLOfficial;
    this.memberShareInviteBtnUnuse = memberShareInviteBtnUnuse;
    this.memberShareInviteContainerL = memberShareInviteContainerL;
    this.memberShareInviteContentL = memberShareInviteContentL;
    this.memberShareInviteJoinBtn = memberShareInviteJoinBtn;
    this.memberShareInviteJoinContainerSplitLine = memberShareInviteJoinContainerSplitLine;
    this.memberShareInviteRejectBtn = memberShareInviteRejectBtn;
    this.memberShareInviteSplitLineL = memberShareInviteSplitLineL;
    this.memberShareInviteTitleL = memberShareInviteTitleL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageShareMemberInviteToMeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageShareMemberInviteToMeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so its return value is always the layout's root; the
    // parent only shapes its layout params.
    View root = inflater.inflate(R.layout.item_chat_message_share_member_invite_to_me, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageShareMemberInviteToMeBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id first, so on a break id names the view that was absent; the first
    // absent view in this order is the one reported.
    missingId: {
      id = R.id.member_share_invite_avatar_l;
      // The found view is cast to the declared type on assignment, so a view of another type under
      // this id throws ClassCastException instead of taking the missing-view path.
      AvatarView memberShareInviteAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (memberShareInviteAvatarL == null) {
        break missingId;
      }

      id = R.id.member_share_invite_avatar_l_official;
      ImageView memberShareInviteAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (memberShareInviteAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.member_share_invite_btn_unuse;
      TextView memberShareInviteBtnUnuse = ViewBindings.findChildViewById(rootView, id);
      if (memberShareInviteBtnUnuse == null) {
        break missingId;
      }

      id = R.id.member_share_invite_container_l;
      ConstraintLayout memberShareInviteContainerL = ViewBindings.findChildViewById(rootView, id);
      if (memberShareInviteContainerL == null) {
        break missingId;
      }

      id = R.id.member_share_invite_content_l;
      TextView memberShareInviteContentL = ViewBindings.findChildViewById(rootView, id);
      if (memberShareInviteContentL == null) {
        break missingId;
      }

      id = R.id.member_share_invite_join_btn;
      TextView memberShareInviteJoinBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberShareInviteJoinBtn == null) {
        break missingId;
      }

      // Being typed as View, this lookup and the one for member_share_invite_split_line_l can fail
      // only by absence, never by type.
      id = R.id.member_share_invite_join_container_split_line;
      View memberShareInviteJoinContainerSplitLine = ViewBindings.findChildViewById(rootView, id);
      if (memberShareInviteJoinContainerSplitLine == null) {
        break missingId;
      }

      id = R.id.member_share_invite_reject_btn;
      TextView memberShareInviteRejectBtn = ViewBindings.findChildViewById(rootView, id);
      if (memberShareInviteRejectBtn == null) {
        break missingId;
      }

      id = R.id.member_share_invite_split_line_l;
      View memberShareInviteSplitLineL = ViewBindings.findChildViewById(rootView, id);
      if (memberShareInviteSplitLineL == null) {
        break missingId;
      }

      id = R.id.member_share_invite_title_l;
      TextView memberShareInviteTitleL = ViewBindings.findChildViewById(rootView, id);
      if (memberShareInviteTitleL == null) {
        break missingId;
      }

      // Runs only after all ten lookups returned a view; rootView is cast to FrameLayout here.
      return new ItemChatMessageShareMemberInviteToMeBinding((FrameLayout) rootView,
          memberShareInviteAvatarL, memberShareInviteAvatarLOfficial, memberShareInviteBtnUnuse,
          memberShareInviteContainerL, memberShareInviteContentL, memberShareInviteJoinBtn,
          memberShareInviteJoinContainerSplitLine, memberShareInviteRejectBtn,
          memberShareInviteSplitLineL, memberShareInviteTitleL);
    }
    // For a missing reject button this gives a name ending in id/member_share_invite_reject_btn,
    // placed after the fixed prefix in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
