/*
 * Binds three child views of the item_chat_message_greet layout, two TextViews and an AvatarView,
 * under a FrameLayout root. The inflate overloads build the tree and pass its root to bind. bind
 * finds the views in a fixed order and builds the holder only when all three exist, otherwise it
 * throws with the first missing id.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemChatMessageGreetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView friendGreetContentL;

  @NonNull
  public final TextView friendGreetTitleL;

  @NonNull
  public final AvatarView friendGreetUserAvatarL;

  /**
   * Private, so every instance has passed bind's null checks.
   */
  private ItemChatMessageGreetBinding(@NonNull FrameLayout rootView,
      @NonNull TextView friendGreetContentL, @NonNull TextView friendGreetTitleL,
      @NonNull AvatarView friendGreetUserAvatarL) {
    this.rootView = rootView;
    this.friendGreetContentL = friendGreetContentL;
    this.friendGreetTitleL = friendGreetTitleL;
    this.friendGreetUserAvatarL = friendGreetUserAvatarL;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageGreetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageGreetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater so bind always receives the layout's own root. Attaching is
    // done by addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_message_greet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageGreetBinding bind(@NonNull View rootView) {
    // Records the id of each lookup so a missing view can be named in the exception.
    int id;
    // Any null lookup breaks out here with id naming the view that was sought. For example, if the
    // title view were absent, friendGreetContentL would already be found and the message would
    // name friend_greet_title_l.
    missingId: {
      id = R.id.friend_greet_content_l;
      TextView friendGreetContentL = ViewBindings.findChildViewById(rootView, id);
      if (friendGreetContentL == null) {
        break missingId;
      }

      id = R.id.friend_greet_title_l;
      TextView friendGreetTitleL = ViewBindings.findChildViewById(rootView, id);
      if (friendGreetTitleL == null) {
        break missingId;
      }

      id = R.id.friend_greet_user_avatar_l;
      AvatarView friendGreetUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (friendGreetUserAvatarL == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout, which is also the type getRoot returns.
      return new ItemChatMessageGreetBinding((FrameLayout) rootView, friendGreetContentL,
          friendGreetTitleL, friendGreetUserAvatarL);
    }
    // Reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
