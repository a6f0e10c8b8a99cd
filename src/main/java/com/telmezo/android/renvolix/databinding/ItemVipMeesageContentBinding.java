/*
 * Gives typed access to the views of the item_vip_meesage_content layout. Both inflate overloads
 * build the view tree and pass it to bind, which resolves eight required children by id and hands
 * them, with the root, to the private constructor. bind can also wrap a tree inflated elsewhere.
 * The instance keeps nothing beyond these final references, so one binding belongs to exactly one
 * view tree.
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

public final class ItemVipMeesageContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView itemVipMessageContentAvatar;

  @NonNull
  public final TextView itemVipMessageContentContent;

  @NonNull
  public final MsgRedPointWidget itemVipMessageContentNewCount;

  @NonNull
  public final TextView itemVipMessageContentTime;

  @NonNull
  public final TextView itemVipMessageContentTitle;

  @NonNull
  public final ImageView itemVipMessageSendFailed;

  @NonNull
  public final AppCompatImageView itemVipTopImgSign;

  @NonNull
  public final View lineDivider;

  /**
   * Reached only from bind, after every argument has been checked non-null.
   */
  private ItemVipMeesageContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView itemVipMessageContentAvatar,
      @NonNull TextView itemVipMessageContentContent,
      @NonNull MsgRedPointWidget itemVipMessageContentNewCount,
      @NonNull TextView itemVipMessageContentTime, @NonNull TextView itemVipMessageContentTitle,
      @NonNull ImageView itemVipMessageSendFailed, @NonNull AppCompatImageView itemVipTopImgSign,
      @NonNull View lineDivider) {
    this.rootView = rootView;
    this.itemVipMessageContentAvatar = itemVipMessageContentAvatar;
    this.itemVipMessageContentContent = itemVipMessageContentContent;
    this.itemVipMessageContentNewCount = itemVipMessageContentNewCount;
    this.itemVipMessageContentTime = itemVipMessageContentTime;
    this.itemVipMessageContentTitle = itemVipMessageContentTitle;
    this.itemVipMessageSendFailed = itemVipMessageSendFailed;
    this.itemVipTopImgSign = itemVipTopImgSign;
    this.lineDivider = lineDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipMeesageContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from and attaches
    // nothing, so the caller must add the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipMeesageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater fit the root's LayoutParams to that
    // container, while the check below decides whether to add it, so it is added at most once.
    View root = inflater.inflate(R.layout.item_vip_meesage_content, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already in parent by now, so if bind throws for a missing child the root stays
    // attached.
    return bind(root);
  }

  @NonNull
  public static ItemVipMeesageContentBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is set before each lookup so that after a break it still names the lookup that failed; a
    // full pass returns from inside the block and never reaches the code after it.
    missingId: {
      id = R.id.itemVipMessageContentAvatar;
      // The lookup searches rootView's descendants and the result is cast to the variable's type,
      // so a view of another class under this id throws ClassCastException instead of the
      // missing-view error.
      AvatarView itemVipMessageContentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemVipMessageContentAvatar == null) {
        break missingId;
      }

      id = R.id.itemVipMessageContentContent;
      TextView itemVipMessageContentContent = ViewBindings.findChildViewById(rootView, id);
      if (itemVipMessageContentContent == null) {
        break missingId;
      }

      id = R.id.itemVipMessageContentNewCount;
      MsgRedPointWidget itemVipMessageContentNewCount = ViewBindings.findChildViewById(rootView, id);
      if (itemVipMessageContentNewCount == null) {
        break missingId;
      }

      // Checks run in field order and stop at the first miss: if both the time and title views
      // were absent, the error would name only R.id.itemVipMessageContentTime.
      id = R.id.itemVipMessageContentTime;
      TextView itemVipMessageContentTime = ViewBindings.findChildViewById(rootView, id);
      if (itemVipMessageContentTime == null) {
        break missingId;
      }

      id = R.id.itemVipMessageContentTitle;
      TextView itemVipMessageContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemVipMessageContentTitle == null) {
        break missingId;
      }

      id = R.id.itemVipMessageSendFailed;
      ImageView itemVipMessageSendFailed = ViewBindings.findChildViewById(rootView, id);
      if (itemVipMessageSendFailed == null) {
        break missingId;
      }

      id = R.id.itemVipTopImgSign;
      AppCompatImageView itemVipTopImgSign = ViewBindings.findChildViewById(rootView, id);
      if (itemVipTopImgSign == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; any other root type fails this cast.
      return new ItemVipMeesageContentBinding((ConstraintLayout) rootView,
          itemVipMessageContentAvatar, itemVipMessageContentContent, itemVipMessageContentNewCount,
          itemVipMessageContentTime, itemVipMessageContentTitle, itemVipMessageSendFailed,
          itemVipTopImgSign, lineDivider);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
