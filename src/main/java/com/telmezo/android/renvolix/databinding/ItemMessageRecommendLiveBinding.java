/*
 * Gives typed access to the eight child views of the item_message_recommend_live layout, rooted at
 * a ConstraintLayout. The inflate methods build the layout from the inflater and pass the root to
 * bind; bind also accepts a root inflated elsewhere. bind resolves each child by ID in turn and
 * throws at the first absent one, so an instance exists only when all eight were found. Its public
 * fields are final and never null.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.R;
import com.telmezo.android.renvolix.widget.MsgLiveRecyclerView;

public final class ItemMessageRecommendLiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView itemRecLiveContentAvatar;

  @NonNull
  public final TextView itemRecLiveContentContent;

  @NonNull
  public final TextView itemRecLiveContentTitle;

  @NonNull
  public final AppCompatImageView itemRecLiveExpand;

  /**
   * Declared as the custom MsgLiveRecyclerView, so the view under this ID must be that class or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final MsgLiveRecyclerView itemRecLiveList;

  @NonNull
  public final AppCompatImageView itemRecLiveTopImgSign;

  @NonNull
  public final View lineDivider;

  /**
   * Space draws nothing, yet it is still required: if it is absent under this ID, bind throws just
   * as for any other view.
   */
  @NonNull
  public final Space spaceHolderMargin0;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemMessageRecommendLiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView itemRecLiveContentAvatar,
      @NonNull TextView itemRecLiveContentContent, @NonNull TextView itemRecLiveContentTitle,
      @NonNull AppCompatImageView itemRecLiveExpand, @NonNull MsgLiveRecyclerView itemRecLiveList,
      @NonNull AppCompatImageView itemRecLiveTopImgSign, @NonNull View lineDivider,
      @NonNull Space spaceHolderMargin0) {
    this.rootView = rootView;
    this.itemRecLiveContentAvatar = itemRecLiveContentAvatar;
    this.itemRecLiveContentContent = itemRecLiveContentContent;
    this.itemRecLiveContentTitle = itemRecLiveContentTitle;
    this.itemRecLiveExpand = itemRecLiveExpand;
    this.itemRecLiveList = itemRecLiveList;
    this.itemRecLiveTopImgSign = itemRecLiveTopImgSign;
    this.lineDivider = lineDivider;
    this.spaceHolderMargin0 = spaceHolderMargin0;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, with ConstraintLayout as a narrowed return type.
    return rootView;
  }

  @NonNull
  public static ItemMessageRecommendLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached and without a parent's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageRecommendLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the new root, not the parent; a non-null parent
    // still supplies layout params, and attaching is done below. A true attachToParent with a null
    // parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_message_recommend_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageRecommendLiveBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step records the ID before looking it up, so a break leaves id naming that view; a
      // missing itemRecLiveList stops the lookups with id equal to R.id.itemRecLiveList.
      id = R.id.itemRecLiveContentAvatar;
      AppCompatImageView itemRecLiveContentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (itemRecLiveContentAvatar == null) {
        break missingId;
      }

      id = R.id.itemRecLiveContentContent;
      TextView itemRecLiveContentContent = ViewBindings.findChildViewById(rootView, id);
      if (itemRecLiveContentContent == null) {
        break missingId;
      }

      id = R.id.itemRecLiveContentTitle;
      TextView itemRecLiveContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemRecLiveContentTitle == null) {
        break missingId;
      }

      id = R.id.itemRecLiveExpand;
      AppCompatImageView itemRecLiveExpand = ViewBindings.findChildViewById(rootView, id);
      if (itemRecLiveExpand == null) {
        break missingId;
      }

      id = R.id.itemRecLiveList;
      MsgLiveRecyclerView itemRecLiveList = ViewBindings.findChildViewById(rootView, id);
      if (itemRecLiveList == null) {
        break missingId;
      }

      id = R.id.itemRecLiveTopImgSign;
      AppCompatImageView itemRecLiveTopImgSign = ViewBindings.findChildViewById(rootView, id);
      if (itemRecLiveTopImgSign == null) {
        break missingId;
      }

      id = R.id.lineDivider;
      View lineDivider = ViewBindings.findChildViewById(rootView, id);
      if (lineDivider == null) {
        break missingId;
      }

      id = R.id.spaceHolderMargin0;
      Space spaceHolderMargin0 = ViewBindings.findChildViewById(rootView, id);
      if (spaceHolderMargin0 == null) {
        break missingId;
      }

      // This cast needs the layout root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ItemMessageRecommendLiveBinding((ConstraintLayout) rootView,
          itemRecLiveContentAvatar, itemRecLiveContentContent, itemRecLiveContentTitle,
          itemRecLiveExpand, itemRecLiveList, itemRecLiveTopImgSign, lineDivider,
          spaceHolderMargin0);
    }
    // Only a break reaches here; getResourceName converts the failing numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
