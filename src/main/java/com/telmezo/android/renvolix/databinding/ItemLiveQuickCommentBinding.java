/*
 * Binds a quick-comment item whose FrameLayout root holds three AvatarView slots, an emoji image,
 * an llEmoji LinearLayout and a quickComment text view. bind finds all six children by R.id in
 * field order and builds the binding only when every one exists, so callers can use each field
 * without null checks. Both inflate overloads inflate the layout and route the root through bind.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemLiveQuickCommentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The three avatar fields come from distinct ids, iv_avatar1 to iv_avatar3. bind requires all
   * three, so a layout with fewer slots cannot be bound by this class.
   */
  @NonNull
  public final AvatarView ivAvatar1;

  @NonNull
  public final AvatarView ivAvatar2;

  @NonNull
  public final AvatarView ivAvatar3;

  @NonNull
  public final RoundCornerImageView ivEmoji;

  @NonNull
  public final LinearLayout llEmoji;

  @NonNull
  public final TextView quickComment;

  /**
   * Private; arguments arrive only from bind after each has been checked for null.
   */
  private ItemLiveQuickCommentBinding(@NonNull FrameLayout rootView, @NonNull AvatarView ivAvatar1,
      @NonNull AvatarView ivAvatar2, @NonNull AvatarView ivAvatar3,
      @NonNull RoundCornerImageView ivEmoji, @NonNull LinearLayout llEmoji,
      @NonNull TextView quickComment) {
    this.rootView = rootView;
    this.ivAvatar1 = ivAvatar1;
    this.ivAvatar2 = ivAvatar2;
    this.ivAvatar3 = ivAvatar3;
    this.ivEmoji = ivEmoji;
    this.llEmoji = llEmoji;
    this.quickComment = quickComment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveQuickCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveQuickCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot false keeps the returned view as the
    // item root, which bind needs.
    View root = inflater.inflate(R.layout.item_live_quick_comment, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveQuickCommentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Lookups run in field order. With both ll_emoji and quick_comment absent, the exception names
    // ll_emoji.
    missingId: {
      id = R.id.iv_avatar1;
      AvatarView ivAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar1 == null) {
        break missingId;
      }

      id = R.id.iv_avatar2;
      AvatarView ivAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar2 == null) {
        break missingId;
      }

      id = R.id.iv_avatar3;
      AvatarView ivAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar3 == null) {
        break missingId;
      }

      id = R.id.iv_emoji;
      RoundCornerImageView ivEmoji = ViewBindings.findChildViewById(rootView, id);
      if (ivEmoji == null) {
        break missingId;
      }

      id = R.id.ll_emoji;
      LinearLayout llEmoji = ViewBindings.findChildViewById(rootView, id);
      if (llEmoji == null) {
        break missingId;
      }

      id = R.id.quick_comment;
      TextView quickComment = ViewBindings.findChildViewById(rootView, id);
      if (quickComment == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout or this cast throws ClassCastException.
      return new ItemLiveQuickCommentBinding((FrameLayout) rootView, ivAvatar1, ivAvatar2,
          ivAvatar3, ivEmoji, llEmoji, quickComment);
    }
    // The int id becomes its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
