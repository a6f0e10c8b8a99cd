/*
 * Holds typed references to the FrameLayout root of the item_chat_message_family_invite_from_me
 * layout and ten of its child views, among them an AvatarView, two ImageViews, a ProgressBar and a
 * RoundCornerImageView. Whether the layout is created through inflate or an existing view is
 * handed in, construction passes through bind, which finds every child by id before calling the
 * private constructor. A single missing id aborts bind with a NullPointerException naming that id,
 * so there is no partial binding. After construction the object just returns stored references and
 * performs no lookups.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessageFamilyInviteFromMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView familyInviteAvatarR;

  @NonNull
  public final ImageView familyInviteAvatarROfficial;

  /**
   * A ConstraintLayout nested inside the layout, separate from the FrameLayout that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout familyInviteContainerR;

  @NonNull
  public final RoundCornerImageView familyInviteCoverR;

  @NonNull
  public final TextView familyInviteGuideTextR;

  @NonNull
  public final TextView familyInviteNameR;

  @NonNull
  public final ImageView familyInviteResendR;

  /**
   * A ProgressBar stored next to the resend ImageView; the binding keeps both references and
   * leaves their visibility to the caller.
   */
  @NonNull
  public final ProgressBar familyInviteResendingR;

  @NonNull
  public final View familyInviteSplitLineR;

  @NonNull
  public final TextView familyInviteUserCountR;

  /**
   * Only bind calls this, after each of the ten lookups has returned non-null.
   */
  private ItemChatMessageFamilyInviteFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView familyInviteAvatarR, @NonNull ImageView familyInviteAvatarROfficial,
      @NonNull ConstraintLayout familyInviteContainerR,
      @NonNull RoundCornerImageView familyInviteCoverR, @NonNull TextView familyInviteGuideTextR,
      @NonNull TextView familyInviteNameR, @NonNull ImageView familyInviteResendR,
      @NonNull ProgressBar familyInviteResendingR, @NonNull View familyInviteSplitLineR,
      @NonNull TextView familyInviteUserCountR) {
    this.rootView = rootView;
    this.familyInviteAvatarR = familyInviteAvatarR;
    this.familyInviteAvatarROfficial = familyInviteAvatarROfficial;
    this.familyInviteContainerR = familyInviteContainerR;
    this.familyInviteCoverR = familyInviteCoverR;
    this.familyInviteGuideTextR = familyInviteGuideTextR;
    this.familyInviteNameR = familyInviteNameR;
    this.familyInviteResendR = familyInviteResendR;
    this.familyInviteResendingR = familyInviteResendingR;
    this.familyInviteSplitLineR = familyInviteSplitLineR;
    this.familyInviteUserCountR = familyInviteUserCountR;
  }

  /**
   * Returns the FrameLayout type rather than View, so callers get the concrete root without
   * casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageFamilyInviteFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent with no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageFamilyInviteFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; addView below
    // attaches the view itself and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message_family_invite_from_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageFamilyInviteFromMeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks out with id set to the failing id, and the code after the block
    // turns that into the exception.
    missingId: {
      id = R.id.family_invite_avatar_r;
      // findChildViewById returns a generic type, so if the view under this id is not an
      // AvatarView the assignment throws ClassCastException before the null check runs.
      AvatarView familyInviteAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteAvatarR == null) {
        break missingId;
      }

      id = R.id.family_invite_avatar_r_official;
      ImageView familyInviteAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteAvatarROfficial == null) {
        break missingId;
      }

      id = R.id.family_invite_container_r;
      ConstraintLayout familyInviteContainerR = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteContainerR == null) {
        break missingId;
      }

      id = R.id.family_invite_cover_r;
      RoundCornerImageView familyInviteCoverR = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteCoverR == null) {
        break missingId;
      }

      id = R.id.family_invite_guide_text_r;
      TextView familyInviteGuideTextR = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideTextR == null) {
        break missingId;
      }

      id = R.id.family_invite_name_r;
      TextView familyInviteNameR = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteNameR == null) {
        break missingId;
      }

      id = R.id.family_invite_resend_r;
      ImageView familyInviteResendR = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteResendR == null) {
        break missingId;
      }

      id = R.id.family_invite_resending_r;
      ProgressBar familyInviteResendingR = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteResendingR == null) {
        break missingId;
      }

      id = R.id.family_invite_split_line_r;
      View familyInviteSplitLineR = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteSplitLineR == null) {
        break missingId;
      }

      id = R.id.family_invite_user_count_r;
      TextView familyInviteUserCountR = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteUserCountR == null) {
        break missingId;
      }

      // The FrameLayout cast fails with ClassCastException for a root of another type.
      return new ItemChatMessageFamilyInviteFromMeBinding((FrameLayout) rootView,
          familyInviteAvatarR, familyInviteAvatarROfficial, familyInviteContainerR,
          familyInviteCoverR, familyInviteGuideTextR, familyInviteNameR, familyInviteResendR,
          familyInviteResendingR, familyInviteSplitLineR, familyInviteUserCountR);
    }
    // For example, a layout without the progress view reports a name ending in
    // :id/family_invite_resending_r.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
