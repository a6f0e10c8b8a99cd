/*
 * Binds R.layout.dialog_callwall_send_gift to ten typed child views, one of which is the app's own
 * AvatarView. inflate loads the layout and passes the root to bind. bind resolves the views in the
 * declared order and builds the binding only after all ten are found. The first missing view
 * raises a NullPointerException with its resource name, and the root must be a ConstraintLayout.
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

public final class DialogCallwallSendGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.dialog_share_song_avatar_bg, the only id in this class without the guide_
   * prefix. bind still requires it like the rest.
   */
  @NonNull
  public final ImageView dialogShareSongAvatarBg;

  @NonNull
  public final TextView guideActivity;

  @NonNull
  public final AvatarView guideAvatar;

  @NonNull
  public final TextView guideBottomContent;

  @NonNull
  public final ConstraintLayout guideCenterContainer;

  @NonNull
  public final ImageView guideClose;

  @NonNull
  public final TextView guideConfirm;

  @NonNull
  public final TextView guideContent;

  /**
   * Declared as a plain View, so only View methods apply to it.
   */
  @NonNull
  public final View guideSeparator;

  @NonNull
  public final TextView guideUsername;

  /**
   * Private, so every instance passes through the null checks in bind first.
   */
  private DialogCallwallSendGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dialogShareSongAvatarBg, @NonNull TextView guideActivity,
      @NonNull AvatarView guideAvatar, @NonNull TextView guideBottomContent,
      @NonNull ConstraintLayout guideCenterContainer, @NonNull ImageView guideClose,
      @NonNull TextView guideConfirm, @NonNull TextView guideContent, @NonNull View guideSeparator,
      @NonNull TextView guideUsername) {
    this.rootView = rootView;
    this.dialogShareSongAvatarBg = dialogShareSongAvatarBg;
    this.guideActivity = guideActivity;
    this.guideAvatar = guideAvatar;
    this.guideBottomContent = guideBottomContent;
    this.guideCenterContainer = guideCenterContainer;
    this.guideClose = guideClose;
    this.guideConfirm = guideConfirm;
    this.guideContent = guideContent;
    this.guideSeparator = guideSeparator;
    this.guideUsername = guideUsername;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached tree that no container owns until the caller adds it.
   */
  @NonNull
  public static DialogCallwallSendGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallwallSendGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to true, the inflater would return the parent, so it stays false and the
    // attach is done by hand below.
    View root = inflater.inflate(R.layout.dialog_callwall_send_gift, parent, false);
    // Requires a non-null parent whenever the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallwallSendGiftBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Breaking out skips the constructor call and carries the failing id to the throw.
    missingId: {
      id = R.id.dialog_share_song_avatar_bg;
      ImageView dialogShareSongAvatarBg = ViewBindings.findChildViewById(rootView, id);
      if (dialogShareSongAvatarBg == null) {
        break missingId;
      }

      id = R.id.guide_activity;
      TextView guideActivity = ViewBindings.findChildViewById(rootView, id);
      if (guideActivity == null) {
        break missingId;
      }

      id = R.id.guide_avatar;
      // The view at R.id.guide_avatar must be an AvatarView. A view of another class fails the
      // typed assignment with a ClassCastException instead of reaching the missing-view message.
      AvatarView guideAvatar = ViewBindings.findChildViewById(rootView, id);
      if (guideAvatar == null) {
        break missingId;
      }

      id = R.id.guide_bottom_content;
      TextView guideBottomContent = ViewBindings.findChildViewById(rootView, id);
      if (guideBottomContent == null) {
        break missingId;
      }

      id = R.id.guide_center_container;
      ConstraintLayout guideCenterContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideCenterContainer == null) {
        break missingId;
      }

      id = R.id.guide_close;
      ImageView guideClose = ViewBindings.findChildViewById(rootView, id);
      if (guideClose == null) {
        break missingId;
      }

      id = R.id.guide_confirm;
      TextView guideConfirm = ViewBindings.findChildViewById(rootView, id);
      if (guideConfirm == null) {
        break missingId;
      }

      id = R.id.guide_content;
      TextView guideContent = ViewBindings.findChildViewById(rootView, id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.guide_separator;
      View guideSeparator = ViewBindings.findChildViewById(rootView, id);
      if (guideSeparator == null) {
        break missingId;
      }

      id = R.id.guide_username;
      TextView guideUsername = ViewBindings.findChildViewById(rootView, id);
      if (guideUsername == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all ten lookups have succeeded.
      return new DialogCallwallSendGiftBinding((ConstraintLayout) rootView, dialogShareSongAvatarBg,
          guideActivity, guideAvatar, guideBottomContent, guideCenterContainer, guideClose,
          guideConfirm, guideContent, guideSeparator, guideUsername);
    }
    // Example: if guide_close is absent, the first five lookups succeed and id is left at
    // R.id.guide_close. getResourceName expands it to the full resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
