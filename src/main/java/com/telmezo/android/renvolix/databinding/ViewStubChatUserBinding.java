/*
 * Binds R.layout.view_stub_chat_user. inflate builds the tree, and bind resolves five children by
 * id into final fields: the follow button and text, two AvatarView instances and a plain View. The
 * ConstraintLayout root is exposed both through getRoot and as followInChat. bind returns only
 * when every child is found; otherwise it throws with the first missing id, so each field stays
 * non-null for the holder's lifetime.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;

public final class ViewStubChatUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView followBtn;

  @NonNull
  public final ConstraintLayout followInChat;

  @NonNull
  public final AvatarView followMineAvatar;

  @NonNull
  public final AvatarView followOtherAvatar;

  @NonNull
  public final View followSpace;

  @NonNull
  public final TextView followText;

  private ViewStubChatUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView followBtn,
      @NonNull ConstraintLayout followInChat, @NonNull AvatarView followMineAvatar,
      @NonNull AvatarView followOtherAvatar, @NonNull View followSpace,
      @NonNull TextView followText) {
    this.rootView = rootView;
    this.followBtn = followBtn;
    this.followInChat = followInChat;
    this.followMineAvatar = followMineAvatar;
    this.followOtherAvatar = followOtherAvatar;
    this.followSpace = followSpace;
    this.followText = followText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStubChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStubChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params, and attaching is done by addView below. A true
    // attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_stub_chat_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStubChatUserBinding bind(@NonNull View rootView) {
    // A missing required child breaks out with its id, which is reported below.
    int id;
    // Checks run in declaration order. For example, with both followMineAvatar and followText
    // missing, the message names followMineAvatar only.
    missingId: {
      id = R.id.followBtn;
      TextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a mismatched root type only surfaces once followBtn
      // has been found.
      ConstraintLayout followInChat = (ConstraintLayout) rootView;

      id = R.id.followMineAvatar;
      AvatarView followMineAvatar = ViewBindings.findChildViewById(rootView, id);
      if (followMineAvatar == null) {
        break missingId;
      }

      id = R.id.followOtherAvatar;
      AvatarView followOtherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (followOtherAvatar == null) {
        break missingId;
      }

      id = R.id.followSpace;
      // followSpace is typed as View, so any widget carrying that id satisfies the lookup.
      View followSpace = ViewBindings.findChildViewById(rootView, id);
      if (followSpace == null) {
        break missingId;
      }

      id = R.id.followText;
      TextView followText = ViewBindings.findChildViewById(rootView, id);
      if (followText == null) {
        break missingId;
      }

      return new ViewStubChatUserBinding((ConstraintLayout) rootView, followBtn, followInChat,
          followMineAvatar, followOtherAvatar, followSpace, followText);
    }
    // The break leaves id at the failed lookup, and getResourceName turns it into a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
