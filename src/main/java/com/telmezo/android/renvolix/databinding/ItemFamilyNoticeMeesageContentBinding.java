/*
 * Turns the item_family_notice_meesage_content layout into typed references to nine child views:
 * an AvatarView, three TextViews, a MsgRedPointWidget, three image views and a plain divider View.
 * inflate builds the tree from the layout resource and gives its root to bind, which looks up each
 * child by id in a fixed order. bind either returns a binding with every field set or throws a
 * NullPointerException naming the first id that had no view, so no caller sees a partly filled
 * binding.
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

/**
 * Holds only view references and keeps no data of its own, so filling the views is left to the
 * code that holds the binding.
 */
public final class ItemFamilyNoticeMeesageContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView itemFamilyNoticeContentAvatar;

  @NonNull
  public final TextView itemFamilyNoticeContentContent;

  /**
   * Typed as MsgRedPointWidget, so the view at this id must be that class; a lookup that finds
   * another class fails with ClassCastException at the assignment in bind.
   */
  @NonNull
  public final MsgRedPointWidget itemFamilyNoticeContentNewCount;

  @NonNull
  public final ImageView itemFamilyNoticeContentRedDot;

  @NonNull
  public final TextView itemFamilyNoticeContentTime;

  @NonNull
  public final TextView itemFamilyNoticeContentTitle;

  @NonNull
  public final ImageView itemFamilyNoticeSendFailed;

  /**
   * AppCompatImageView here, while the red dot and send-failed views are plain ImageView; the cast
   * bind applies to each follows the declared type.
   */
  @NonNull
  public final AppCompatImageView itemFamilyTopImgSign;

  /**
   * Plain View, so any view class at line_divider satisfies the lookup.
   */
  @NonNull
  public final View lineDivider;

  private ItemFamilyNoticeMeesageContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView itemFamilyNoticeContentAvatar,
      @NonNull TextView itemFamilyNoticeContentContent,
      @NonNull MsgRedPointWidget itemFamilyNoticeContentNewCount,
      @NonNull ImageView itemFamilyNoticeContentRedDot,
      @NonNull TextView itemFamilyNoticeContentTime,
      @NonNull TextView itemFamilyNoticeContentTitle, @NonNull ImageView itemFamilyNoticeSendFailed,
      @NonNull AppCompatImageView itemFamilyTopImgSign, @NonNull View lineDivider) {
    this.rootView = rootView;
    this.itemFamilyNoticeContentAvatar = itemFamilyNoticeContentAvatar;
    this.itemFamilyNoticeContentContent = itemFamilyNoticeContentContent;
    this.itemFamilyNoticeContentNewCount = itemFamilyNoticeContentNewCount;
    this.itemFamilyNoticeContentRedDot = itemFamilyNoticeContentRedDot;
    this.itemFamilyNoticeContentTime = itemFamilyNoticeContentTime;
    this.itemFamilyNoticeContentTitle = itemFamilyNoticeContentTitle;
    this.itemFamilyNoticeSendFailed = itemFamilyNoticeSendFailed;
    this.itemFamilyTopImgSign = itemFamilyTopImgSign;
    this.lineDivider = lineDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFamilyNoticeMeesageContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFamilyNoticeMeesageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when a parent is given, so the returned view is always
    // the item root that bind expects.
    View root = inflater.inflate(R.layout.item_family_notice_meesage_content, parent, false);
    // Calls addView on parent, so this branch needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFamilyNoticeMeesageContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Nine lookups run in the order below; with both the title and the divider missing, the
    // exception names item_family_notice_content_title because it is checked first.
    missingId: {
      id = R.id.item_family_notice_content_avatar;
      AvatarView itemFamilyNoticeContentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyNoticeContentAvatar == null) {
        break missingId;
      }

      id = R.id.item_family_notice_content_content;
      TextView itemFamilyNoticeContentContent = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyNoticeContentContent == null) {
        break missingId;
      }

      id = R.id.item_family_notice_content_new_count;
      MsgRedPointWidget itemFamilyNoticeContentNewCount = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyNoticeContentNewCount == null) {
        break missingId;
      }

      id = R.id.item_family_notice_content_red_dot;
      ImageView itemFamilyNoticeContentRedDot = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyNoticeContentRedDot == null) {
        break missingId;
      }

      id = R.id.item_family_notice_content_time;
      TextView itemFamilyNoticeContentTime = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyNoticeContentTime == null) {
        break missingId;
      }

      id = R.id.item_family_notice_content_title;
      TextView itemFamilyNoticeContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyNoticeContentTitle == null) {
        break missingId;
      }

      id = R.id.item_family_notice_send_failed;
      ImageView itemFamilyNoticeSendFailed = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyNoticeSendFailed == null) {
        break missingId;
      }

      id = R.id.item_family_top_img_sign;
      AppCompatImageView itemFamilyTopImgSign = ViewBindings.findChildViewById(rootView, id);
      if (itemFamilyTopImgSign == null) {
        break missingId;
      }

      id = R.id.line_divider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast requires the layout's root to be a
      // ConstraintLayout.
      return new ItemFamilyNoticeMeesageContentBinding((ConstraintLayout) rootView,
          itemFamilyNoticeContentAvatar, itemFamilyNoticeContentContent,
          itemFamilyNoticeContentNewCount, itemFamilyNoticeContentRedDot,
          itemFamilyNoticeContentTime, itemFamilyNoticeContentTitle, itemFamilyNoticeSendFailed,
          itemFamilyTopImgSign, lineDivider);
    }
    // Converts the id left by the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
