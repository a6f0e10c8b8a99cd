/*
 * Binds an inflated layout with a FrameLayout root to seven required child views, two of which are
 * held only as plain View. The inflate overloads create the tree and call bind. bind verifies each
 * child in field order and returns the binding or throws naming the first missing id. Callers use
 * the public fields for the children and getRoot for the whole item.
 */
package com.telmezo.android.renvolix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telmezo.android.renvolix.widget.AvatarView;

/**
 * Each field is assigned once in the private constructor from views bind found, so none can be
 * null on a built binding.
 */
public final class ItemChatMessageCommonInviteFromMeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AvatarView avatarRight;

  /**
   * Typed as plain View, so the lookup accepts any view class carrying this id.
   */
  @NonNull
  public final View clickArea;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewLine1;

  private ItemChatMessageCommonInviteFromMeBinding(@NonNull FrameLayout rootView,
      @NonNull AvatarView avatarRight, @NonNull View clickArea, @NonNull ImageView ivCover,
      @NonNull TextView tvDesc, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull View viewLine1) {
    this.rootView = rootView;
    this.avatarRight = avatarRight;
    this.clickArea = clickArea;
    this.ivCover = ivCover;
    this.tvDesc = tvDesc;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.viewLine1 = viewLine1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatMessageCommonInviteFromMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatMessageCommonInviteFromMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is deferred so bind sees the inflated
    // root rather than the parent.
    View root = inflater.inflate(2131559451, parent, false);
    // When true, parent must be non-null, because addView is called on it unchecked.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatMessageCommonInviteFromMeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // If, say, only the last lookup fails, six views are found and then discarded, and the message
    // names the seventh id.
    missingId: {
      id = 2131362513;
      AvatarView avatarRight = ViewBindings.findChildViewById(rootView, id);
      if (avatarRight == null) {
        break missingId;
      }

      id = 2131363706;
      View clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = 2131366873;
      // The ImageView local type fixes the generic result; a view with this id of another class
      // throws ClassCastException here.
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131372908;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = 2131373192;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = 2131373214;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131374018;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      // Requires a FrameLayout root; all seven children are confirmed non-null by this point.
      return new ItemChatMessageCommonInviteFromMeBinding((FrameLayout) rootView, avatarRight,
          clickArea, ivCover, tvDesc, tvStatus, tvTitle, viewLine1);
    }
    // id is left set by the lookup that broke out, so the name resolved here is the one reported
    // in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
