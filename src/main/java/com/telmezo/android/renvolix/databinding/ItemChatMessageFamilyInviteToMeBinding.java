/*
 * Inflates the item_chat_message_family_invite_to_me layout and holds typed references to its
 * FrameLayout root and to eight views found beneath it by id. Callers either use inflate, which
 * builds the view tree and passes its root to bind, or call bind on a tree they already have. bind
 * resolves every view once, so later code reads final fields instead of searching the tree. A
 * layout lacking any of the eight ids fails at once with a NullPointerException naming the first
 * absent one.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * The constructor is private, so instances come only from bind, and every field is set there once
 * and never reassigned.
 */
public final class ItemChatMessageFamilyInviteToMeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it is given to FrameLayout, so a root of any other
   * type throws ClassCastException after all eight lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView familyInviteAvatarL;

  @NonNull
  public final ImageView familyInviteAvatarLOfficial;

  @NonNull
  public final ConstraintLayout familyInviteContainerL;

  @NonNull
  public final RoundCornerImageView familyInviteCoverL;

  @NonNull
  public final TextView familyInviteGuideTextL;

  @NonNull
  public final TextView familyInviteNameL;

  @NonNull
  public final View familyInviteSplitLineL;

  @NonNull
  public final TextView familyInviteUserCountL;

  private ItemChatMessageFamilyInviteToMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView familyInviteAvatarL, @NonNull ImageView familyInviteAvatarLOfficial,
      @NonNull ConstraintLayout familyInviteContainerL,
      @NonNull RoundCornerImageView familyInviteCoverL, @NonNull TextView familyInviteGuideTextL,
      @NonNull TextView familyInviteNameL, @NonNull View familyInviteSplitLineL,
      @NonNull TextView familyInviteUserCountL) {
    this.rootView = rootView;
    this.familyInviteAvatarL = familyInviteAvatarL;
    this.familyInviteAvatarLOfficial = familyInviteAvatarLOfficial;
    this.familyInviteContainerL = familyInviteContainerL;
    this.familyInviteCoverL = familyInviteCoverL;
    this.familyInviteGuideTextL = familyInviteGuideTextL;
    this.familyInviteNameL = familyInviteNameL;
    this.familyInviteSplitLineL = familyInviteSplitLineL;
    this.familyInviteUserCountL = familyInviteUserCountL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageFamilyInviteToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so they are dropped; pass the parent through the three-argument form when one is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageFamilyInviteToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root itself, which bind needs, while parent still
    // supplies layout params; attaching here would return parent instead.
    View root = inflater.inflate(R.layout.item_chat_message_family_invite_to_me, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageFamilyInviteToMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself. It returns null when rootView is not a ViewGroup, and in that case bind stops here
      // and names familyInviteAvatarL.
      id = R.id.familyInviteAvatarL;
      AvatarView familyInviteAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteAvatarL == null) {
        break missingId;
      }

      id = R.id.familyInviteAvatarLOfficial;
      ImageView familyInviteAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteAvatarLOfficial == null) {
        break missingId;
      }

      id = R.id.familyInviteContainerL;
      ConstraintLayout familyInviteContainerL = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteContainerL == null) {
        break missingId;
      }

      id = R.id.familyInviteCoverL;
      RoundCornerImageView familyInviteCoverL = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteCoverL == null) {
        break missingId;
      }

      id = R.id.familyInviteGuideTextL;
      TextView familyInviteGuideTextL = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteGuideTextL == null) {
        break missingId;
      }

      id = R.id.familyInviteNameL;
      TextView familyInviteNameL = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteNameL == null) {
        break missingId;
      }

      id = R.id.familyInviteSplitLineL;
      View familyInviteSplitLineL = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteSplitLineL == null) {
        break missingId;
      }

      id = R.id.familyInviteUserCountL;
      TextView familyInviteUserCountL = ViewBindings.findChildViewById(rootView, id);
      if (familyInviteUserCountL == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null views.
      return new ItemChatMessageFamilyInviteToMeBinding((FrameLayout) rootView,
          familyInviteAvatarL, familyInviteAvatarLOfficial, familyInviteContainerL,
          familyInviteCoverL, familyInviteGuideTextL, familyInviteNameL, familyInviteSplitLineL,
          familyInviteUserCountL);
    }
    // For example, the message reads "Missing required view with ID:
    // com.telmezo.android.renvolix:id/familyInviteAvatarL".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception has no cause attached, so the resource name in the message is the sole pointer
    // to which id the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
