/*
 * Binds a chat-item layout with a ConstraintLayout root and exposes ten required descendants,
 * among them an avatar, name views, a label flow layout and three text views, as typed final
 * fields. Both inflate overloads create the view hierarchy and then delegate to bind, which
 * callers may also use directly on a view they inflated themselves. bind looks each child up one
 * after another and builds the instance only when every lookup succeeds. Because of that, each
 * public field is guaranteed non-null for the life of the binding, and getRoot returns the root
 * passed to bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.PokeFlowLayout;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemChatMicApplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so it can be any view class in the layout and callers get no
   * widget-specific methods from it.
   */
  @NonNull
  public final View dividerBottom;

  @NonNull
  public final UserMarkWidgetViewGroup itemUserListKtvName;

  @NonNull
  public final LinearLayout itemUserListKtvNameContainer;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final ImageView ivChatMicMore;

  @NonNull
  public final PokeFlowLayout rlUserLabels;

  @NonNull
  public final TextView tvChatMicAgree;

  @NonNull
  public final TextView tvChatMicReject;

  @NonNull
  public final TextView tvChatMicState;

  @NonNull
  public final TextView tvHolder;

  /**
   * Private; only bind calls it, after checking every argument for null.
   */
  private ItemChatMicApplyBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerBottom,
      @NonNull UserMarkWidgetViewGroup itemUserListKtvName,
      @NonNull LinearLayout itemUserListKtvNameContainer, @NonNull AvatarView ivAvatar,
      @NonNull ImageView ivChatMicMore, @NonNull PokeFlowLayout rlUserLabels,
      @NonNull TextView tvChatMicAgree, @NonNull TextView tvChatMicReject,
      @NonNull TextView tvChatMicState, @NonNull TextView tvHolder) {
    this.rootView = rootView;
    this.dividerBottom = dividerBottom;
    this.itemUserListKtvName = itemUserListKtvName;
    this.itemUserListKtvNameContainer = itemUserListKtvNameContainer;
    this.ivAvatar = ivAvatar;
    this.ivChatMicMore = ivChatMicMore;
    this.rlUserLabels = rlUserLabels;
    this.tvChatMicAgree = tvChatMicAgree;
    this.tvChatMicReject = tvChatMicReject;
    this.tvChatMicState = tvChatMicState;
    this.tvHolder = tvHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMicApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the row gets no parent-derived layout params and
    // is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMicApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create matching layout params; attaching is
    // left to the explicit addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_chat_mic_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMicApplyBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing one is reported by its ID.
    int id;
    // break missingId jumps past the return to the code after the block, so that code runs only
    // after a failed lookup.
    missingId: {
      id = R.id.divider_bottom;
      // findChildViewById searches the descendants of rootView, skips rootView itself, and returns
      // null when nothing matches. Its generic result is cast to each declared type on assignment,
      // so a view with the right ID but the wrong class throws ClassCastException here rather than
      // breaking out.
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.item_user_list_ktv_name;
      UserMarkWidgetViewGroup itemUserListKtvName = ViewBindings.findChildViewById(rootView, id);
      if (itemUserListKtvName == null) {
        break missingId;
      }

      id = R.id.item_user_list_ktv_name_container;
      LinearLayout itemUserListKtvNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemUserListKtvNameContainer == null) {
        break missingId;
      }

      // For example, if iv_avatar is absent, the first three lookups succeed, id becomes
      // R.id.iv_avatar, the break fires, and the six lookups after it never run.
      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_chat_mic_more;
      ImageView ivChatMicMore = ViewBindings.findChildViewById(rootView, id);
      if (ivChatMicMore == null) {
        break missingId;
      }

      id = R.id.rl_user_labels;
      PokeFlowLayout rlUserLabels = ViewBindings.findChildViewById(rootView, id);
      if (rlUserLabels == null) {
        break missingId;
      }

      id = R.id.tv_chat_mic_agree;
      TextView tvChatMicAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMicAgree == null) {
        break missingId;
      }

      id = R.id.tv_chat_mic_reject;
      TextView tvChatMicReject = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMicReject == null) {
        break missingId;
      }

      id = R.id.tv_chat_mic_state;
      TextView tvChatMicState = ViewBindings.findChildViewById(rootView, id);
      if (tvChatMicState == null) {
        break missingId;
      }

      id = R.id.tv_holder;
      TextView tvHolder = ViewBindings.findChildViewById(rootView, id);
      if (tvHolder == null) {
        break missingId;
      }

      // Every local is non-null at this point; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemChatMicApplyBinding((ConstraintLayout) rootView, dividerBottom,
          itemUserListKtvName, itemUserListKtvNameContainer, ivAvatar, ivChatMicMore, rlUserLabels,
          tvChatMicAgree, tvChatMicReject, tvChatMicState, tvHolder);
    }
    // Converts the failing numeric ID into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
