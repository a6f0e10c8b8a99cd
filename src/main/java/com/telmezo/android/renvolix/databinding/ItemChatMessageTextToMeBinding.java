/*
 * Ties the layout item_chat_message_text_to_me to four typed view references. inflate builds the
 * tree and hands its root to bind. bind finds each view by id and builds the binding only if all
 * four exist; otherwise it throws with the first absent id. Its reward text view is found by
 * text_chat_reward_tv, the same id the from-me text binding looks up.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemChatMessageTextToMeBinding implements ViewBinding {
  /**
   * Returned by getRoot; all four public fields are descendants of it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textChatMessageL;

  @NonNull
  public final TextView textChatRewardTv;

  @NonNull
  public final AvatarView textUserAvatarL;

  @NonNull
  public final ImageView textUserAvatarLOfficial;

  private ItemChatMessageTextToMeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textChatMessageL, @NonNull TextView textChatRewardTv,
      @NonNull AvatarView textUserAvatarL, @NonNull ImageView textUserAvatarLOfficial) {
    this.rootView = rootView;
    this.textChatMessageL = textChatMessageL;
    this.textChatRewardTv = textChatRewardTv;
    this.textUserAvatarL = textUserAvatarL;
    this.textUserAvatarLOfficial = textUserAvatarLOfficial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout_ attributes produce no layout params.
   */
  @NonNull
  public static ItemChatMessageTextToMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageTextToMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the layout's own top view; the add below performs the attach
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_message_text_to_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageTextToMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With text_chat_message_l present but text_user_avatar_l and text_user_avatar_l_official both
    // absent, the break comes at text_user_avatar_l, since checks follow field order.
    missingId: {
      id = R.id.text_chat_message_l;
      TextView textChatMessageL = ViewBindings.findChildViewById(rootView, id);
      if (textChatMessageL == null) {
        break missingId;
      }

      id = R.id.text_chat_reward_tv;
      TextView textChatRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (textChatRewardTv == null) {
        break missingId;
      }

      id = R.id.text_user_avatar_l;
      AvatarView textUserAvatarL = ViewBindings.findChildViewById(rootView, id);
      if (textUserAvatarL == null) {
        break missingId;
      }

      id = R.id.text_user_avatar_l_official;
      ImageView textUserAvatarLOfficial = ViewBindings.findChildViewById(rootView, id);
      if (textUserAvatarLOfficial == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root is a FrameLayout.
      return new ItemChatMessageTextToMeBinding((FrameLayout) rootView, textChatMessageL,
          textChatRewardTv, textUserAvatarL, textUserAvatarLOfficial);
    }
    // The package:type/entry name makes the message point to the view in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
