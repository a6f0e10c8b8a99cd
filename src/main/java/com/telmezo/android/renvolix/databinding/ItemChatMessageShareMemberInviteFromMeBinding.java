/*
 * Gives typed access to the seven views of the item_chat_message_share_member_invite_from_me
 * layout. Both inflate overloads funnel into bind, which also accepts a root inflated elsewhere.
 * bind resolves each view by id in a fixed order and either throws for the first one missing or
 * passes all of them to the private constructor. A returned instance therefore always holds every
 * view, including the ImageView and ProgressBar for resending.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemChatMessageShareMemberInviteFromMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView memberShareAvatarR;

  @NonNull
  public final ImageView memberShareAvatarROfficial;

  @NonNull
  public final ConstraintLayout memberShareContainerR;

  @NonNull
  public final TextView memberShareContentR;

  @NonNull
  public final ImageView memberShareResendR;

  @NonNull
  public final ProgressBar memberShareResendingR;

  @NonNull
  public final TextView memberShareTitleR;

  /**
   * Private; reached only from bind once all seven views are known to be non-null.
   */
  private ItemChatMessageShareMemberInviteFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView memberShareAvatarR, @NonNull ImageView memberShareAvatarROfficial,
      @NonNull ConstraintLayout memberShareContainerR, @NonNull TextView memberShareContentR,
      @NonNull ImageView memberShareResendR, @NonNull ProgressBar memberShareResendingR,
      @NonNull TextView memberShareTitleR) {
    this.rootView = rootView;
    this.memberShareAvatarR = memberShareAvatarR;
    this.memberShareAvatarROfficial = memberShareAvatarROfficial;
    this.memberShareContainerR = memberShareContainerR;
    this.memberShareContentR = memberShareContentR;
    this.memberShareResendR = memberShareResendR;
    this.memberShareResendingR = memberShareResendingR;
    this.memberShareTitleR = memberShareTitleR;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageShareMemberInviteFromMeBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and the caller must add the
    // root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageShareMemberInviteFromMeBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed deliberately, so the inflater returns the layout's root rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_chat_message_share_member_invite_from_me, parent, false);
    // Requires parent to be non-null when the flag is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageShareMemberInviteFromMeBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup so that a break leaves it naming the absent view; order
    // matters because only the first failure is reported.
    missingId: {
      id = R.id.member_share_avatar_r;
      AvatarView memberShareAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (memberShareAvatarR == null) {
        break missingId;
      }

      id = R.id.member_share_avatar_r_official;
      ImageView memberShareAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (memberShareAvatarROfficial == null) {
        break missingId;
      }

      id = R.id.member_share_container_r;
      ConstraintLayout memberShareContainerR = ViewBindings.findChildViewById(rootView, id);
      if (memberShareContainerR == null) {
        break missingId;
      }

      id = R.id.member_share_content_r;
      TextView memberShareContentR = ViewBindings.findChildViewById(rootView, id);
      if (memberShareContentR == null) {
        break missingId;
      }

      id = R.id.member_share_resend_r;
      ImageView memberShareResendR = ViewBindings.findChildViewById(rootView, id);
      if (memberShareResendR == null) {
        break missingId;
      }

      id = R.id.member_share_resending_r;
      ProgressBar memberShareResendingR = ViewBindings.findChildViewById(rootView, id);
      if (memberShareResendingR == null) {
        break missingId;
      }

      id = R.id.member_share_title_r;
      TextView memberShareTitleR = ViewBindings.findChildViewById(rootView, id);
      if (memberShareTitleR == null) {
        break missingId;
      }

      // Only reached when none of the seven lookups returned null.
      return new ItemChatMessageShareMemberInviteFromMeBinding((FrameLayout) rootView,
          memberShareAvatarR, memberShareAvatarROfficial, memberShareContainerR, memberShareContentR,
          memberShareResendR, memberShareResendingR, memberShareTitleR);
    }
    // For a missing content view this yields a name ending in id/member_share_content_r, which
    // goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
