/*
 * Gives typed access to the ten child views of the item_message_content layout, whose root is a
 * ConstraintLayout. The inflate methods create the layout and hand its root to bind, while a
 * caller holding an existing root calls bind directly. bind finds each child by ID in a fixed
 * order and stops at the first one that is absent, throwing with that view's resource name. Only a
 * fully resolved set of views reaches the private constructor, so the public fields are never
 * null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.section.main.MsgRedPointWidget;
import com.telmezo.android.renvolix.widget.AvatarView;
import com.telmezo.android.renvolix.widget.UserMarkWidgetViewGroup;

public final class ItemMessageContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView itemMessageContentAvatar;

  @NonNull
  public final TextView itemMessageContentContent;

  @NonNull
  public final MsgRedPointWidget itemMessageContentNewCount;

  @NonNull
  public final TextView itemMessageContentTime;

  @NonNull
  public final UserMarkWidgetViewGroup itemMessageContentTitle;

  @NonNull
  public final ImageView itemMessageSendFailed;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View lineDivider;

  @NonNull
  public final AppCompatImageView topImgSign;

  @NonNull
  public final TextView tvTaskHint;

  /**
   * Takes views already checked by bind; nothing else can call it, so no field can be null.
   */
  private ItemMessageContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView itemMessageContentAvatar, @NonNull TextView itemMessageContentContent,
      @NonNull MsgRedPointWidget itemMessageContentNewCount,
      @NonNull TextView itemMessageContentTime,
      @NonNull UserMarkWidgetViewGroup itemMessageContentTitle,
      @NonNull ImageView itemMessageSendFailed, @NonNull ImageView ivIcon,
      @NonNull View lineDivider, @NonNull AppCompatImageView topImgSign,
      @NonNull TextView tvTaskHint) {
    this.rootView = rootView;
    this.itemMessageContentAvatar = itemMessageContentAvatar;
    this.itemMessageContentContent = itemMessageContentContent;
    this.itemMessageContentNewCount = itemMessageContentNewCount;
    this.itemMessageContentTime = itemMessageContentTime;
    this.itemMessageContentTitle = itemMessageContentTitle;
    this.itemMessageSendFailed = itemMessageSendFailed;
    this.ivIcon = ivIcon;
    this.lineDivider = lineDivider;
    this.topImgSign = topImgSign;
    this.tvTaskHint = tvTaskHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast, exposed with its concrete type instead of
    // plain View.
    return rootView;
  }

  @NonNull
  public static ItemMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the new root rather than the
    // parent; adding happens below only on request. Passing attachToParent true with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order and each writes id first. If both ivIcon and tvTaskHint are
      // absent, only ivIcon is reported, because the first break ends the block.
      id = R.id.itemMessageContentAvatar;
      AvatarView itemMessageContentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageContentAvatar == null) {
        break missingId;
      }

      id = R.id.itemMessageContentContent;
      TextView itemMessageContentContent = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageContentContent == null) {
        break missingId;
      }

      id = R.id.itemMessageContentNewCount;
      // Like every lookup here, the target type comes from the variable, so a view of another
      // class under this ID fails with ClassCastException.
      MsgRedPointWidget itemMessageContentNewCount = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageContentNewCount == null) {
        break missingId;
      }

      id = R.id.itemMessageContentTime;
      TextView itemMessageContentTime = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageContentTime == null) {
        break missingId;
      }

      id = R.id.itemMessageContentTitle;
      UserMarkWidgetViewGroup itemMessageContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageContentTitle == null) {
        break missingId;
      }

      id = R.id.itemMessageSendFailed;
      ImageView itemMessageSendFailed = ViewBindings.findChildViewById(rootView, id);
      if (itemMessageSendFailed == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.topImgSign;
      AppCompatImageView topImgSign = ViewBindings.findChildViewById(rootView, id);
      if (topImgSign == null) {
        break missingId;
      }

      id = R.id.tvTaskHint;
      TextView tvTaskHint = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskHint == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemMessageContentBinding((ConstraintLayout) rootView, itemMessageContentAvatar,
          itemMessageContentContent, itemMessageContentNewCount, itemMessageContentTime,
          itemMessageContentTitle, itemMessageSendFailed, ivIcon, lineDivider, topImgSign,
          tvTaskHint);
    }
    // Only reached through a break, with id holding the first missing ID; getResourceName renders
    // it as package:type/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
