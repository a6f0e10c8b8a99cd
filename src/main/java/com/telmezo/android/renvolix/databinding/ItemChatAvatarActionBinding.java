/*
 * Keeps typed references to the icon and label of the item_chat_avatar_action layout and to its
 * ConstraintLayout root. The root is also kept a second time as actionRoot. inflate creates the
 * views and calls bind. bind casts the root, looks up the two children by id, and throws with the
 * first id it cannot find.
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

public final class ItemChatAvatarActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object as rootView, cast from the view passed to bind. ViewBindings.findChildViewById
   * searches only inside the root, so the root's own id cannot be found by lookup.
   */
  @NonNull
  public final ConstraintLayout actionRoot;

  @NonNull
  public final ImageView chatAvatarActionIv;

  @NonNull
  public final TextView chatAvatarActionNameTv;

  /**
   * Private; rootView and actionRoot always receive the same object from bind.
   */
  private ItemChatAvatarActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout actionRoot, @NonNull ImageView chatAvatarActionIv,
      @NonNull TextView chatAvatarActionNameTv) {
    this.rootView = rootView;
    this.actionRoot = actionRoot;
    this.chatAvatarActionIv = chatAvatarActionIv;
    this.chatAvatarActionNameTv = chatAvatarActionNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAvatarActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAvatarActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's root; attaching happens only through
    // the addView call below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_chat_avatar_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast runs before any lookup, so a root that is not a ConstraintLayout throws
   * ClassCastException before the children are checked.
   */
  @NonNull
  public static ItemChatAvatarActionBinding bind(@NonNull View rootView) {
    // The root view itself is the action root.
    ConstraintLayout actionRoot = (ConstraintLayout) rootView;

    int id;
    // id holds the current lookup, so after a break it names the missing view; the icon is checked
    // before the label.
    missingId: {
      id = R.id.chat_avatar_action_iv;
      ImageView chatAvatarActionIv = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatarActionIv == null) {
        break missingId;
      }

      id = R.id.chat_avatar_action_name_tv;
      TextView chatAvatarActionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatarActionNameTv == null) {
        break missingId;
      }

      return new ItemChatAvatarActionBinding((ConstraintLayout) rootView, actionRoot,
          chatAvatarActionIv, chatAvatarActionNameTv);
    }
    // Builds a message such as "Missing required view with ID:
    // com.telmezo.android.renvolix:id/chat_avatar_action_name_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
