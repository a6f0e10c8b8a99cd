/*
 * Binds layout_chat_avatar_action, rooted in a CftConstraintLayout, to five typed children: a
 * background View, two ImageViews, a CftTextButton and a RecyclerView. inflate creates the tree
 * unattached, optionally adds it to the parent, then delegates to bind. bind resolves the children
 * by ID in field order and breaks out of the labeled block at the first missing one, so its
 * resource name can go into a NullPointerException. The binding is constructed only when all five
 * exist.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.comfortwidget.widget.CftConstraintLayout;
import com.telmezo.comfortwidget.widget.CftTextButton;

public final class LayoutChatAvatarActionBinding implements ViewBinding {
  @NonNull
  private final CftConstraintLayout rootView;

  @NonNull
  public final View actionItemBg;

  @NonNull
  public final ImageView avatarActionDouble;

  @NonNull
  public final ImageView avatarActionSolo;

  @NonNull
  public final CftTextButton chatAvatarDoubleNoFollow;

  @NonNull
  public final RecyclerView chatAvatarRv;

  private LayoutChatAvatarActionBinding(@NonNull CftConstraintLayout rootView,
      @NonNull View actionItemBg, @NonNull ImageView avatarActionDouble,
      @NonNull ImageView avatarActionSolo, @NonNull CftTextButton chatAvatarDoubleNoFollow,
      @NonNull RecyclerView chatAvatarRv) {
    this.rootView = rootView;
    this.actionItemBg = actionItemBg;
    this.avatarActionDouble = avatarActionDouble;
    this.avatarActionSolo = avatarActionSolo;
    this.chatAvatarDoubleNoFollow = chatAvatarDoubleNoFollow;
    this.chatAvatarRv = chatAvatarRv;
  }

  @Override
  @NonNull
  public CftConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatAvatarActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null and false gives a root with no parent-derived layout params, left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatAvatarActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so this call returns the layout's top view. addView
    // does the attaching and throws when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_chat_avatar_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatAvatarActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.action_item_bg;
      // findChildViewById skips the root and searches below it. A null result jumps straight to
      // the exception path with id still set to this ID.
      View actionItemBg = ViewBindings.findChildViewById(rootView, id);
      if (actionItemBg == null) {
        break missingId;
      }

      id = R.id.avatar_action_double;
      ImageView avatarActionDouble = ViewBindings.findChildViewById(rootView, id);
      if (avatarActionDouble == null) {
        break missingId;
      }

      id = R.id.avatar_action_solo;
      ImageView avatarActionSolo = ViewBindings.findChildViewById(rootView, id);
      if (avatarActionSolo == null) {
        break missingId;
      }

      id = R.id.chat_avatar_double_no_follow;
      CftTextButton chatAvatarDoubleNoFollow = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatarDoubleNoFollow == null) {
        break missingId;
      }

      id = R.id.chat_avatar_rv;
      RecyclerView chatAvatarRv = ViewBindings.findChildViewById(rootView, id);
      if (chatAvatarRv == null) {
        break missingId;
      }

      // Reached only once all five lookups succeed. The root cast fails with ClassCastException
      // for a view that is not a CftConstraintLayout.
      return new LayoutChatAvatarActionBinding((CftConstraintLayout) rootView, actionItemBg,
          avatarActionDouble, avatarActionSolo, chatAvatarDoubleNoFollow, chatAvatarRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
