/*
 * Wraps one inflated chat-item layout whose root is a FrameLayout and exposes its four required
 * children as typed, final fields. Callers either go through one of the inflate overloads, which
 * always end in bind, or pass an already inflated view straight to bind. bind resolves every child
 * before the constructor runs, so a built instance never holds a null field, and any failed lookup
 * ends in an exception instead. getRoot hands back the same FrameLayout that bind received.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemChatMessageZogoAvatarToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView avatarChatMessageL;

  @NonNull
  public final TextView avatarChatSendL;

  @NonNull
  public final ConstraintLayout avatarClL;

  @NonNull
  public final AvatarView avatarUserAvatarL;

  /**
   * Private, so bind is the only way to build an instance; it stores the views it is given without
   * checking them again.
   */
  private ItemChatMessageZogoAvatarToMeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView avatarChatMessageL, @NonNull TextView avatarChatSendL,
      @NonNull ConstraintLayout avatarClL, @NonNull AvatarView avatarUserAvatarL) {
    this.rootView = rootView;
    this.avatarChatMessageL = avatarChatMessageL;
    this.avatarChatSendL = avatarChatSendL;
    this.avatarClL = avatarClL;
    this.avatarUserAvatarL = avatarUserAvatarL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageZogoAvatarToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not resolved against any container and the view
    // stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageZogoAvatarToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to the parent's type
    // without attaching anything; the addView below attaches only when asked. parent must be
    // non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.item_chat_message_zogo_avatar_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageZogoAvatarToMeBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.avatar_chat_message_l;
      TextView avatarChatMessageL = ViewBindings.findChildViewById(rootView, id);
      if (avatarChatMessageL == null) {
        break missingId;
      }

      id = R.id.avatar_chat_send_l;
      TextView avatarChatSendL = ViewBindings.findChildViewById(rootView, id);
      if (avatarChatSendL == null) {
        break missingId;
      }

      id = R.id.avatar_cl_l;
      ConstraintLayout avatarClL = ViewBindings.findChildViewById(rootView, id);
      if (avatarClL == null) {
        break missingId;
      }

      id = R.id.avatar_user_avatar_l;
      AvatarView avatarUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (avatarUserAvatarL == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the cast throws ClassCastException if the
      // given root is not a FrameLayout.
      return new ItemChatMessageZogoAvatarToMeBinding((FrameLayout) rootView, avatarChatMessageL,
          avatarChatSendL, avatarClL, avatarUserAvatarL);
    }
    // id still holds the last ID tried, so the message names exactly the child that failed. For
    // example, a missing avatar_cl_l gives a resource name of the form package:id/avatar_cl_l.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
