/*
 * Binds the views of the item_danmaku_management layout to typed fields, so callers can reach them
 * without repeated lookups. Either inflate overload creates the view tree and hands its root to
 * bind. bind looks up eight children by id and builds the binding through the private constructor;
 * it can also be called directly on a view that is already inflated. The binding holds references
 * only, so it belongs to the one view tree it was built from. getRoot returns the ConstraintLayout
 * that itemDanmakuManagementRoot also points to.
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
import com.telmezo.android.renvolix.widget.RoundCornerImageView;

public final class ItemDanmakuManagementBinding implements ViewBinding {
  /**
   * Top of the bound tree; returned by getRoot and, as the same object, also exposed as
   * itemDanmakuManagementRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundCornerImageView itemDanmakuManagementAvatar;

  @NonNull
  public final TextView itemDanmakuManagementContent;

  @NonNull
  public final View itemDanmakuManagementContentDivider;

  @NonNull
  public final ImageView itemDanmakuManagementGif;

  @NonNull
  public final ImageView itemDanmakuManagementLike;

  @NonNull
  public final LinearLayout itemDanmakuManagementLikeContainer;

  @NonNull
  public final TextView itemDanmakuManagementLikeCount;

  /**
   * Not filled by an id lookup: bind casts the root view itself, so this is the same instance as
   * rootView.
   */
  @NonNull
  public final ConstraintLayout itemDanmakuManagementRoot;

  @NonNull
  public final ImageView itemDanmakuManagementSelect;

  /**
   * Only bind calls this, and only after every lookup succeeded, so each argument is non-null.
   */
  private ItemDanmakuManagementBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundCornerImageView itemDanmakuManagementAvatar,
      @NonNull TextView itemDanmakuManagementContent,
      @NonNull View itemDanmakuManagementContentDivider,
      @NonNull ImageView itemDanmakuManagementGif, @NonNull ImageView itemDanmakuManagementLike,
      @NonNull LinearLayout itemDanmakuManagementLikeContainer,
      @NonNull TextView itemDanmakuManagementLikeCount,
      @NonNull ConstraintLayout itemDanmakuManagementRoot,
      @NonNull ImageView itemDanmakuManagementSelect) {
    this.rootView = rootView;
    this.itemDanmakuManagementAvatar = itemDanmakuManagementAvatar;
    this.itemDanmakuManagementContent = itemDanmakuManagementContent;
    this.itemDanmakuManagementContentDivider = itemDanmakuManagementContentDivider;
    this.itemDanmakuManagementGif = itemDanmakuManagementGif;
    this.itemDanmakuManagementLike = itemDanmakuManagementLike;
    this.itemDanmakuManagementLikeContainer = itemDanmakuManagementLikeContainer;
    this.itemDanmakuManagementLikeCount = itemDanmakuManagementLikeCount;
    this.itemDanmakuManagementRoot = itemDanmakuManagementRoot;
    this.itemDanmakuManagementSelect = itemDanmakuManagementSelect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDanmakuManagementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDanmakuManagementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and attaching is always false here; with true,
    // LayoutInflater would return the parent instead of the inflated root, and bind would search
    // the wrong tree. A true attachToParent needs a non-null parent, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_danmaku_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDanmakuManagementBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id holding the first view that
    // was not found; children are checked in field order and the first gap ends the search.
    missingId: {
      id = R.id.itemDanmakuManagementAvatar;
      RoundCornerImageView itemDanmakuManagementAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemDanmakuManagementAvatar == null) {
        break missingId;
      }

      id = R.id.itemDanmakuManagementContent;
      TextView itemDanmakuManagementContent = ViewBindings.findChildViewById(rootView, id);
      if (itemDanmakuManagementContent == null) {
        break missingId;
      }

      id = R.id.itemDanmakuManagementContentDivider;
      View itemDanmakuManagementContentDivider = ViewBindings.findChildViewById(rootView, id);
      if (itemDanmakuManagementContentDivider == null) {
        break missingId;
      }

      id = R.id.itemDanmakuManagementGif;
      ImageView itemDanmakuManagementGif = ViewBindings.findChildViewById(rootView, id);
      if (itemDanmakuManagementGif == null) {
        break missingId;
      }

      id = R.id.itemDanmakuManagementLike;
      ImageView itemDanmakuManagementLike = ViewBindings.findChildViewById(rootView, id);
      if (itemDanmakuManagementLike == null) {
        break missingId;
      }

      id = R.id.itemDanmakuManagementLikeContainer;
      LinearLayout itemDanmakuManagementLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemDanmakuManagementLikeContainer == null) {
        break missingId;
      }

      id = R.id.itemDanmakuManagementLikeCount;
      TextView itemDanmakuManagementLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (itemDanmakuManagementLikeCount == null) {
        break missingId;
      }

      // This cast throws ClassCastException, not the missing-view error, if the layout's root is
      // not a ConstraintLayout.
      ConstraintLayout itemDanmakuManagementRoot = (ConstraintLayout) rootView;

      id = R.id.itemDanmakuManagementSelect;
      ImageView itemDanmakuManagementSelect = ViewBindings.findChildViewById(rootView, id);
      if (itemDanmakuManagementSelect == null) {
        break missingId;
      }

      return new ItemDanmakuManagementBinding((ConstraintLayout) rootView,
          itemDanmakuManagementAvatar, itemDanmakuManagementContent, itemDanmakuManagementContentDivider, itemDanmakuManagementGif, itemDanmakuManagementLike,
          itemDanmakuManagementLikeContainer, itemDanmakuManagementLikeCount, itemDanmakuManagementRoot,
          itemDanmakuManagementSelect);
    }
    // getResourceName turns the numeric id into its package:type/name form. If only the select
    // icon is absent, the message ends in id/itemDanmakuManagementSelect.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
