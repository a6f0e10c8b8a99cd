/*
 * Binds the item_match_invite layout to four child views: a status text view, a
 * UserMarkWidgetViewGroup for the name, the LinearLayout with the name container's id, and an
 * AvatarView. inflate builds the tree, attaches it only when asked, then calls bind, which
 * resolves the ids in a fixed order. The first missing id ends bind with a NullPointerException
 * that names it, so a returned instance holds only non-null references.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemMatchInviteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView inviteStatus;

  /**
   * A UserMarkWidgetViewGroup rather than a TextView, so the name must be set through that
   * widget's API.
   */
  @NonNull
  public final UserMarkWidgetViewGroup itemUserListKtvName;

  /**
   * Found by its own id like any other child; the layout must keep both this container and the
   * name widget, because each is checked separately.
   */
  @NonNull
  public final LinearLayout itemUserListKtvNameContainer;

  @NonNull
  public final AvatarView ivAvatar;

  private ItemMatchInviteBinding(@NonNull ConstraintLayout rootView, @NonNull TextView inviteStatus,
      @NonNull UserMarkWidgetViewGroup itemUserListKtvName,
      @NonNull LinearLayout itemUserListKtvNameContainer, @NonNull AvatarView ivAvatar) {
    this.rootView = rootView;
    this.inviteStatus = inviteStatus;
    this.itemUserListKtvName = itemUserListKtvName;
    this.itemUserListKtvNameContainer = itemUserListKtvNameContainer;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMatchInviteBinding bind(@NonNull View rootView) {
    // id holds the id being looked up so the code after the block can name it when a view is
    // missing.
    int id;
    missingId: {
      // Order decides the report: with invite_status and ivAvatar both absent, only invite_status
      // is named.
      id = R.id.invite_status;
      TextView inviteStatus = ViewBindings.findChildViewById(rootView, id);
      if (inviteStatus == null) {
        break missingId;
      }

      id = R.id.item_user_list_ktv_name;
      UserMarkWidgetViewGroup itemUserListKtvName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserListKtvName == null) {
        break missingId;
      }

      id = R.id.item_user_list_ktv_name_container;
      LinearLayout itemUserListKtvNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemUserListKtvNameContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new ItemMatchInviteBinding((ConstraintLayout) rootView, inviteStatus,
          itemUserListKtvName, itemUserListKtvNameContainer, ivAvatar);
    }
    // getResourceName converts the numeric id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ItemMatchInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMatchInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false lets the parent provide layout params while inflate returns the item root for
    // bind; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_match_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
