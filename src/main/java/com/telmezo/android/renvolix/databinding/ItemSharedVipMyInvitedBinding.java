/*
 * Wraps the item_shared_vip_my_invited layout, exposing its add and cancel images, two AvatarView
 * instances, inviting and name texts, and a plain View for the place element. Construction flows
 * through bind, either directly or after one of the inflate overloads creates the root. bind
 * resolves the seven ids in declaration order, each assignment to id preceding its lookup, and
 * builds the binding only when all succeed; otherwise it throws naming the first absent id. The
 * binding keeps only references, so the views stay in the root's hierarchy.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemSharedVipMyInvitedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sharedVipMyInvitedAdd;

  @NonNull
  public final AvatarView sharedVipMyInvitedAvatar;

  @NonNull
  public final AvatarView sharedVipMyInvitedAvatarModifiers;

  @NonNull
  public final ImageView sharedVipMyInvitedCancel;

  @NonNull
  public final TextView sharedVipMyInvitedInviting;

  @NonNull
  public final TextView sharedVipMyInvitedName;

  /**
   * Typed as View rather than a widget subclass, so any kind of view carrying this id satisfies
   * bind.
   */
  @NonNull
  public final View sharedVipMyInvitedPlace;

  private ItemSharedVipMyInvitedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView sharedVipMyInvitedAdd, @NonNull AvatarView sharedVipMyInvitedAvatar,
      @NonNull AvatarView sharedVipMyInvitedAvatarModifiers,
      @NonNull ImageView sharedVipMyInvitedCancel, @NonNull TextView sharedVipMyInvitedInviting,
      @NonNull TextView sharedVipMyInvitedName, @NonNull View sharedVipMyInvitedPlace) {
    this.rootView = rootView;
    this.sharedVipMyInvitedAdd = sharedVipMyInvitedAdd;
    this.sharedVipMyInvitedAvatar = sharedVipMyInvitedAvatar;
    this.sharedVipMyInvitedAvatarModifiers = sharedVipMyInvitedAvatarModifiers;
    this.sharedVipMyInvitedCancel = sharedVipMyInvitedCancel;
    this.sharedVipMyInvitedInviting = sharedVipMyInvitedInviting;
    this.sharedVipMyInvitedName = sharedVipMyInvitedName;
    this.sharedVipMyInvitedPlace = sharedVipMyInvitedPlace;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSharedVipMyInvitedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must put getRoot() into a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSharedVipMyInvitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added by hand below, which
    // needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_shared_vip_my_invited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSharedVipMyInvitedBinding bind(@NonNull View rootView) {
    int id;
    // With seven lookups, a layout missing both cancel and name reports only
    // shared_vip_my_invited_cancel, since the break at the first failure ends the search before
    // name is tried.
    missingId: {
      id = R.id.shared_vip_my_invited_add;
      ImageView sharedVipMyInvitedAdd = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipMyInvitedAdd == null) {
        break missingId;
      }

      id = R.id.shared_vip_my_invited_avatar;
      AvatarView sharedVipMyInvitedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipMyInvitedAvatar == null) {
        break missingId;
      }

      id = R.id.shared_vip_my_invited_avatar_modifiers;
      // Both avatar fields are looked up as AvatarView; the generic lookup result is cast to that
      // type on assignment, so a view of another class under this id throws ClassCastException
      // instead of breaking out.
      AvatarView sharedVipMyInvitedAvatarModifiers = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipMyInvitedAvatarModifiers == null) {
        break missingId;
      }

      id = R.id.shared_vip_my_invited_cancel;
      ImageView sharedVipMyInvitedCancel = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipMyInvitedCancel == null) {
        break missingId;
      }

      id = R.id.shared_vip_my_invited_inviting;
      TextView sharedVipMyInvitedInviting = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipMyInvitedInviting == null) {
        break missingId;
      }

      id = R.id.shared_vip_my_invited_name;
      TextView sharedVipMyInvitedName = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipMyInvitedName == null) {
        break missingId;
      }

      id = R.id.shared_vip_my_invited_place;
      View sharedVipMyInvitedPlace = ViewBindings.findChildViewById(rootView, id);
      if (sharedVipMyInvitedPlace == null) {
        break missingId;
      }

      return new ItemSharedVipMyInvitedBinding((ConstraintLayout) rootView, sharedVipMyInvitedAdd,
          sharedVipMyInvitedAvatar, sharedVipMyInvitedAvatarModifiers, sharedVipMyInvitedCancel,
          sharedVipMyInvitedInviting, sharedVipMyInvitedName, sharedVipMyInvitedPlace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
