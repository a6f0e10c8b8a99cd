/*
 * Ties the layout item_chat_message_text_from_me to six typed view references. inflate builds the
 * tree and passes its root to bind. bind looks up each view by id and throws, naming the first one
 * not found, so a returned binding always has every field set. The root must be a FrameLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ItemChatMessageTextFromMeBinding implements ViewBinding {
  /**
   * Exposed by getRoot; the six public fields are views found beneath it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView textChatMessageR;

  @NonNull
  public final ImageView textChatResendR;

  @NonNull
  public final TextView textChatRewardTv;

  @NonNull
  public final ProgressBar textChatSending;

  @NonNull
  public final AvatarView textUserAvatarR;

  @NonNull
  public final ImageView textUserAvatarROfficial;

  /**
   * Private; bind calls it only after all six lookups returned a view.
   */
  private ItemChatMessageTextFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull TextView textChatMessageR, @NonNull ImageView textChatResendR,
      @NonNull TextView textChatRewardTv, @NonNull ProgressBar textChatSending,
      @NonNull AvatarView textUserAvatarR, @NonNull ImageView textUserAvatarROfficial) {
    this.rootView = rootView;
    this.textChatMessageR = textChatMessageR;
    this.textChatResendR = textChatResendR;
    this.textChatRewardTv = textChatRewardTv;
    this.textChatSending = textChatSending;
    this.textUserAvatarR = textUserAvatarR;
    this.textUserAvatarROfficial = textUserAvatarROfficial;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root are not applied as layout params.
   */
  @NonNull
  public static ItemChatMessageTextFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageTextFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so root stays the layout's own top view; the parent, when given, still
    // provides its layout params, and attaching is done below.
    View root = inflater.inflate(R.layout.item_chat_message_text_from_me, parent, false);
    if (attachToParent) {
      // parent has to be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageTextFromMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Order of checks decides the reported id: if text_chat_sending and text_user_avatar_r are
    // both absent, the message names text_chat_sending.
    missingId: {
      id = R.id.text_chat_message_r;
      TextView textChatMessageR = ViewBindings.findChildViewById(rootView, id);
      if (textChatMessageR == null) {
        break missingId;
      }

      id = R.id.text_chat_resend_r;
      ImageView textChatResendR = ViewBindings.findChildViewById(rootView, id);
      if (textChatResendR == null) {
        break missingId;
      }

      id = R.id.text_chat_reward_tv;
      TextView textChatRewardTv = ViewBindings.findChildViewById(rootView, id);
      if (textChatRewardTv == null) {
        break missingId;
      }

      id = R.id.text_chat_sending;
      ProgressBar textChatSending = ViewBindings.findChildViewById(rootView, id);
      if (textChatSending == null) {
        break missingId;
      }

      id = R.id.text_user_avatar_r;
      AvatarView textUserAvatarR = ViewBindings.findChildViewById(rootView, id);
      if (textUserAvatarR == null) {
        break missingId;
      }

      id = R.id.text_user_avatar_r_official;
      ImageView textUserAvatarROfficial = ViewBindings.findChildViewById(rootView, id);
      if (textUserAvatarROfficial == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException if the layout's root is of another type.
      return new ItemChatMessageTextFromMeBinding((FrameLayout) rootView, textChatMessageR,
          textChatResendR, textChatRewardTv, textChatSending, textUserAvatarR,
          textUserAvatarROfficial);
    }
    // Resolves id to its package:type/entry name so the message identifies the view instead of
    // showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
