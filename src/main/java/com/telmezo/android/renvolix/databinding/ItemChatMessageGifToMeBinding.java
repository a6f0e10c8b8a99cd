/*
 * Gives typed access to three child views of the item_chat_message_gif_to_me layout, whose root is
 * a FrameLayout. The inflate overloads create the tree and pass its root to bind. bind finds
 * gifSdvL, gifUserAvatarL and gifUserAvatarLOfficial in that order and builds the holder only when
 * none of them is absent.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemChatMessageGifToMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RoundCornerImageView gifSdvL;

  @NonNull
  public final AvatarView gifUserAvatarL;

  @NonNull
  public final ImageView gifUserAvatarLOfficial;

  /**
   * Private, so the only instances are those bind creates after every lookup has succeeded.
   */
  private ItemChatMessageGifToMeBinding(@NonNull FrameLayout rootView,
      @NonNull RoundCornerImageView gifSdvL, @NonNull AvatarView gifUserAvatarL,
      @NonNull ImageView gifUserAvatarLOfficial) {
    this.rootView = rootView;
    this.gifSdvL = gifSdvL;
    this.gifUserAvatarL = gifUserAvatarL;
    this.gifUserAvatarLOfficial = gifUserAvatarLOfficial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageGifToMeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no layout params until a container adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageGifToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call so that bind always receives the layout's own
    // root. When attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.item_chat_message_gif_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageGifToMeBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    // The block exits at the first lookup that returns null, and the id assigned just before that
    // lookup is the one the message names.
    missingId: {
      id = R.id.gif_sdv_l;
      RoundCornerImageView gifSdvL = ViewBindings.findChildViewById(rootView, id);
      if (gifSdvL == null) {
        break missingId;
      }

      id = R.id.gif_user_avatar_l;
      AvatarView gifUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (gifUserAvatarL == null) {
        break missingId;
      }

      id = R.id.gif_user_avatar_l_official;
      ImageView gifUserAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (gifUserAvatarLOfficial == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout, matching the return type of getRoot.
      return new ItemChatMessageGifToMeBinding((FrameLayout) rootView, gifSdvL, gifUserAvatarL,
          gifUserAvatarLOfficial);
    }
    // Runs only after a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
