/*
 * Provides typed fields for the seven required views of the item_chat_message_zogo_avatar_from_me
 * layout. Either inflate overload inflates the layout and passes the root to bind. bind looks each
 * view up by id in a fixed order and returns a binding holding them and the root, which must be a
 * FrameLayout. If any view is absent, it throws instead, naming the first missing id, so no
 * binding ever holds a null view.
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

public final class ItemChatMessageZogoAvatarFromMeBinding implements ViewBinding {
  /**
   * Root passed to bind after the FrameLayout cast; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView avatarChatMessageR;

  @NonNull
  public final ImageView avatarChatResendR;

  @NonNull
  public final TextView avatarChatSendR;

  @NonNull
  public final ProgressBar avatarChatSending;

  @NonNull
  public final ConstraintLayout avatarClR;

  @NonNull
  public final AvatarView avatarUserAvatarR;

  @NonNull
  public final ImageView chatAvatarROfficial;

  /**
   * Private and positional, so bind is the only way in and must pass the views in this order;
   * swapping two of the same type would compile but mismatch the fields.
   */
  private ItemChatMessageZogoAvatarFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView avatarChatMessageR, @NonNull ImageView avatarChatResendR,
      @NonNull TextView avatarChatSendR, @NonNull ProgressBar avatarChatSending,
      @NonNull ConstraintLayout avatarClR, @NonNull AvatarView avatarUserAvatarR,
      @NonNull ImageView chatAvatarROfficial) {
    this.rootView = rootView;
    this.avatarChatMessageR = avatarChatMessageR;
    this.avatarChatResendR = avatarChatResendR;
    this.avatarChatSendR = avatarChatSendR;
    this.avatarChatSending = avatarChatSending;
    this.avatarClR = avatarClR;
    this.avatarUserAvatarR = avatarUserAvatarR;
    this.chatAvatarROfficial = chatAvatarROfficial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageZogoAvatarFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent without attaching, so the root carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageZogoAvatarFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater; when attachToParent is true, addView below attaches the
    // root and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_chat_message_zogo_avatar_from_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageZogoAvatarFromMeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup leaves id at that view's id and breaks to the throw, so a layout missing
    // avatarClR and chatAvatarR_official reports only avatarClR.
    missingId: {
      id = R.id.avatarChatMessageR;
      TextView avatarChatMessageR = ViewBindings.findChildViewById(rootView, id);
      if (avatarChatMessageR == null) {
        break missingId;
      }

      id = R.id.avatarChatResendR;
      ImageView avatarChatResendR = ViewBindings.findChildViewById(rootView, id);
      if (avatarChatResendR == null) {
        break missingId;
      }

      id = R.id.avatarChatSendR;
      TextView avatarChatSendR = ViewBindings.findChildViewById(rootView, id);
      if (avatarChatSendR == null) {
        break missingId;
      }

      id = R.id.avatarChatSending;
      ProgressBar avatarChatSending = ViewBindings.findChildViewById(rootView, id);
      if (avatarChatSending == null) {
        break missingId;
      }

      id = R.id.avatarClR;
      ConstraintLayout avatarClR = ViewBindings.findChildViewById(rootView, id);
      if (avatarClR == null) {
        break missingId;
      }

      id = R.id.avatarUserAvatarR;
      AvatarView avatarUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (avatarUserAvatarR == null) {
        break missingId;
      }

      // The layout id chatAvatarR_official maps to field chatAvatarROfficial.
      id = R.id.chatAvatarR_official;
      ImageView chatAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatarROfficial == null) {
        break missingId;
      }

      // Reached only when all seven views were found; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new ItemChatMessageZogoAvatarFromMeBinding((FrameLayout) rootView, avatarChatMessageR,
          avatarChatResendR, avatarChatSendR, avatarChatSending, avatarClR, avatarUserAvatarR,
          chatAvatarROfficial);
    }
    // Yields a full resource name such as package:id/avatarChatSendR when that view was missing,
    // and the exception message uses it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
