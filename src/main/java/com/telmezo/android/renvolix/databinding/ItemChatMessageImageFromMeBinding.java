/*
 * Binds five child views of the item_chat_message_image_from_me layout under a RelativeLayout
 * root. The inflate overloads build the tree and pass its root to bind. bind checks each view in
 * the constructor's parameter order and only then creates the holder. A missing view stops binding
 * with a NullPointerException that names its id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

/**
 * Immutable holder. Its fields are set once by the private constructor and are never reassigned.
 */
public final class ItemChatMessageImageFromMeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imageAvatarROfficial;

  @NonNull
  public final ImageView imageResendR;

  @NonNull
  public final ProgressBar imageResending;

  @NonNull
  public final RoundCornerImageView imageSdvR;

  @NonNull
  public final AvatarView imageUserAvatarR;

  /**
   * Private, so every instance comes from bind with all five views already verified as non-null.
   */
  private ItemChatMessageImageFromMeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imageAvatarROfficial, @NonNull ImageView imageResendR,
      @NonNull ProgressBar imageResending, @NonNull RoundCornerImageView imageSdvR,
      @NonNull AvatarView imageUserAvatarR) {
    this.rootView = rootView;
    this.imageAvatarROfficial = imageAvatarROfficial;
    this.imageResendR = imageResendR;
    this.imageResending = imageResending;
    this.imageSdvR = imageSdvR;
    this.imageUserAvatarR = imageUserAvatarR;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageImageFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no container layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageImageFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind always works on the layout's own root. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_chat_message_image_from_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageImageFromMeBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in this order, with imageAvatarROfficial first. If more than one view is absent,
    // the one named is the earliest here, not the one that appears first in the layout.
    missingId: {
      id = R.id.image_avatar_r_official;
      ImageView imageAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatarROfficial == null) {
        break missingId;
      }

      id = R.id.image_resend_r;
      ImageView imageResendR = ViewBindings.findChildViewById(rootView, id);
      if (imageResendR == null) {
        break missingId;
      }

      // ProgressBar is fetched by id like the image views. The generic lookup is cast to the
      // variable's type, so a view of another class with this id would throw a ClassCastException.
      id = R.id.image_resending;
      ProgressBar imageResending = ViewBindings.findChildViewById(rootView, id);
      if (imageResending == null) {
        break missingId;
      }

      id = R.id.image_sdv_r;
      RoundCornerImageView imageSdvR = ViewBindings.findChildViewById(rootView, id);
      if (imageSdvR == null) {
        break missingId;
      }

      id = R.id.image_user_avatar_r;
      AvatarView imageUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (imageUserAvatarR == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Getting past it and every check above is the only
      // way to return a binding.
      return new ItemChatMessageImageFromMeBinding((RelativeLayout) rootView, imageAvatarROfficial,
          imageResendR, imageResending, imageSdvR, imageUserAvatarR);
    }
    // Reached only by a break. The numeric id becomes its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
