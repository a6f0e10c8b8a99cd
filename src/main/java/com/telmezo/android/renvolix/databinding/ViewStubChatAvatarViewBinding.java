/*
 * Wraps R.layout.view_stub_chat_avatar_view, whose root is itself a ChatAvatarView, so no child
 * lookups are done. inflate, bind and getRoot all end with that one view, and both fields hold the
 * same object.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.chat.ChatAvatarView;

public final class ViewStubChatAvatarViewBinding implements ViewBinding {
  @NonNull
  private final ChatAvatarView rootView;

  @NonNull
  public final ChatAvatarView chatAvatarView;

  private ViewStubChatAvatarViewBinding(@NonNull ChatAvatarView rootView,
      @NonNull ChatAvatarView chatAvatarView) {
    this.rootView = rootView;
    this.chatAvatarView = chatAvatarView;
  }

  @Override
  @NonNull
  public ChatAvatarView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubChatAvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubChatAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens only through addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_stub_chat_avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubChatAvatarViewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what keeps a null root from producing a
    // holder with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast throws ClassCastException if the inflated root is not a ChatAvatarView.
    ChatAvatarView chatAvatarView = (ChatAvatarView) rootView;

    return new ViewStubChatAvatarViewBinding((ChatAvatarView) rootView, chatAvatarView);
  }
}
