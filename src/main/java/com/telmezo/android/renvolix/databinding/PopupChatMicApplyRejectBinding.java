/*
 * Binds popup_chat_mic_apply_reject, whose FrameLayout root is exposed both through getRoot and as
 * chatMicPopupContainer. bind looks up only one child, chatMicMoreBubble, and checks it directly
 * without a labeled block. On success both FrameLayout fields refer to the view that was passed
 * in.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.basic.view.HintBubbleView;

public final class PopupChatMicApplyRejectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HintBubbleView chatMicMoreBubble;

  /**
   * This is the root view itself, not a separate child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final FrameLayout chatMicPopupContainer;

  private PopupChatMicApplyRejectBinding(@NonNull FrameLayout rootView,
      @NonNull HintBubbleView chatMicMoreBubble, @NonNull FrameLayout chatMicPopupContainer) {
    this.rootView = rootView;
    this.chatMicMoreBubble = chatMicMoreBubble;
    this.chatMicPopupContainer = chatMicPopupContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupChatMicApplyRejectBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given container-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupChatMicApplyRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true, the addView below
    // adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_chat_mic_apply_reject, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupChatMicApplyRejectBinding bind(@NonNull View rootView) {
    // The lookup searches below rootView, so the bubble must be a descendant; a view of another
    // class under this id throws ClassCastException at this assignment.
    HintBubbleView chatMicMoreBubble = ViewBindings.findChildViewById(rootView, R.id.chat_mic_more_bubble);
    if (chatMicMoreBubble == null) {
      // With a single lookup the id is used directly, and its resource name is resolved only on
      // this failure path.
      String missingId = rootView.getResources().getResourceName(R.id.chat_mic_more_bubble);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout throws ClassCastException here, after the bubble has
    // already been found.
    FrameLayout chatMicPopupContainer = (FrameLayout) rootView;

    return new PopupChatMicApplyRejectBinding((FrameLayout) rootView, chatMicMoreBubble,
        chatMicPopupContainer);
  }
}
