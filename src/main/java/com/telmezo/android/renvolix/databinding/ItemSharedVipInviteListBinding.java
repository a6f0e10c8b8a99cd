/*
 * Gives typed access to the avatar, exit text, subtitle and title views of the
 * item_shared_vip_invite_list layout, rooted in a ConstraintLayout. Views come only from bind,
 * reached either directly with an existing view or through the inflate overloads. bind resolves
 * the four ids in order and throws on the first one absent, so every public field of a returned
 * binding is non-null.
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

public final class ItemSharedVipInviteListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView sharedVipInviteListAvatar;

  @NonNull
  public final TextView sharedVipInviteListExit;

  @NonNull
  public final TextView sharedVipInviteListSubtitle;

  @NonNull
  public final TextView sharedVipInviteListTitle;

  private ItemSharedVipInviteListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView sharedVipInviteListAvatar, @NonNull TextView sharedVipInviteListExit,
      @NonNull TextView sharedVipInviteListSubtitle, @NonNull TextView sharedVipInviteListTitle) {
    this.rootView = rootView;
    this.sharedVipInviteListAvatar = sharedVipInviteListAvatar;
    this.sharedVipInviteListExit = sharedVipInviteListExit;
    this.sharedVipInviteListSubtitle = sharedVipInviteListSubtitle;
    this.sharedVipInviteListTitle = sharedVipInviteListTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharedVipInviteListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params from XML are not applied and nothing
    // is attached; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharedVipInviteListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the layout's root params while
    // leaving the add to the explicit addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_shared_vip_invite_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharedVipInviteListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block turns every failed lookup into one exit: break skips the constructor, and
    // id still holds the failing resource, so a missing subtitle reports
    // shared_vip_invite_list_subtitle even though avatar and exit were found.
    missingId: {
      id = R.id.shared_vip_invite_list_avatar;
      AvatarView sharedVipInviteListAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInviteListAvatar == null) {
        break missingId;
      }

      id = R.id.shared_vip_invite_list_exit;
      TextView sharedVipInviteListExit = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInviteListExit == null) {
        break missingId;
      }

      id = R.id.shared_vip_invite_list_subtitle;
      TextView sharedVipInviteListSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInviteListSubtitle == null) {
        break missingId;
      }

      id = R.id.shared_vip_invite_list_title;
      TextView sharedVipInviteListTitle = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipInviteListTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here after all children were found.
      return new ItemSharedVipInviteListBinding((ConstraintLayout) rootView,
          sharedVipInviteListAvatar, sharedVipInviteListExit, sharedVipInviteListSubtitle,
          sharedVipInviteListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
